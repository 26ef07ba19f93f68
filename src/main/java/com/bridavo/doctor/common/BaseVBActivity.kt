package com.bridavo.doctor.common

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.base.common.dialog.LoadingDialog
import com.bridavo.doctor.bean.event.IEventBusEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Calls the static inflate(args) of the binding class, the first type argument of owner's base class. */
@Suppress("UNCHECKED_CAST")
internal fun <VB> inflateBinding(owner: Any, vararg args: Any?): VB {
    var t: Type = owner.javaClass.genericSuperclass
    while (t !is ParameterizedType) t = (t as Class<*>).genericSuperclass
    return (t.actualTypeArguments[0] as Class<*>).methods
        .first { it.name == "inflate" && it.parameterCount == args.size }.invoke(null, *args) as VB
}

/** Blocks handed each event posted on the EventBus, on the main thread, from the first add until clear. */
internal class EventBlocks {
    private val blocks = mutableListOf<(Any) -> Unit>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: Any) = blocks.toList().forEach { it(e) }

    fun add(block: (Any) -> Unit) {
        if (blocks.isEmpty()) EventBus.getDefault().register(this)
        blocks += block
    }

    fun clear() {
        if (blocks.isNotEmpty()) EventBus.getDefault().unregister(this)
        blocks.clear()
    }
}

/** Shows the binding VB; then calls initView, initListener, initObserver and initData. */
abstract class BaseVBActivity<VB : ViewBinding> : AppCompatActivity() {
    @get:JvmName("vb") // leaves getBinding() to the function below, so both forms compile
    val binding: VB by lazy { createBinding(layoutInflater) }
    fun getBinding(): VB = binding
    private var loading: Dialog? = null
    private val events = EventBlocks()

    protected open fun createBinding(inflater: LayoutInflater): VB = inflateBinding(this, inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
        initListener()
        initObserver()
        initData()
    }

    open fun initView(savedInstanceState: Bundle?) {}
    open fun initListener() {}
    open fun initObserver() {}
    open fun initData() {}
    open fun loadData(isRefresh: Boolean) {}

    fun showLoading() {
        if (!isFinishing) (loading ?: LoadingDialog(this).also { loading = it }).show()
    }

    fun hideLoading() {
        loading?.dismiss()
    }

    /** Hands every IEventBusEvent posted on the EventBus to block, on the main thread, until onDestroy. */
    fun observeEvent(block: (IEventBusEvent) -> Unit) = events.add { if (it is IEventBusEvent) block(it) }

    override fun onDestroy() {
        events.clear()
        hideLoading()
        super.onDestroy()
    }
}
