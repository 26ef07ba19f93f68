package app.doctor.common.ext

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.common.core.base.LoadingUtils
import com.bridavo.doctor.common.EventBlocks
import com.bridavo.doctor.common.inflateBinding

/** Inflates the binding VB; then calls initView, initListener and initObserver. */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    lateinit var viewBinding: VB
        private set
    private val events = EventBlocks()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = inflateBinding(this, inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initListener()
        initObserver()
    }

    open fun initView(savedInstanceState: Bundle?) {}
    open fun initListener() {}
    open fun initObserver() {}

    /** Hands each event of type T posted on the EventBus to onEvent, on the main thread, while the view lives. */
    inline fun <reified T> listenEvent(crossinline onEvent: (T) -> Unit) = observe { if (it is T) onEvent(it) }

    @PublishedApi
    internal fun observe(block: (Any) -> Unit) = events.add(block)

    /** The page's data has arrived: ends the loading shown by LoadingUtils.show. */
    fun setLoaded(loaded: Boolean) {
        if (loaded) LoadingUtils.dismiss(this)
    }

    override fun onDestroyView() {
        events.clear()
        super.onDestroyView()
    }
}
