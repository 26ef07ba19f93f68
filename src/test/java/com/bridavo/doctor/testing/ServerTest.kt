package com.bridavo.doctor.testing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.UserSession
import com.bridavo.doctor.bean.mine.UserBean
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Base of the job tests: one stand-in server per test class, the app pointed at it, the doctor logged in. */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {
    companion object {
        lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StubServer.start()
            System.setProperty("sodoctor.baseUrl", server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Before
    fun logIn() {
        UserSession.setToken(server.token)
        UserSession.setOrganizationCode("ORG301")
        UserSession.setUser(UserBean(userId = "U1001", doctorId = "D2001", phone = "13800138000", docType = "1"))
    }

    /** The server's own state, to set a seed for one test. */
    @Suppress("UNCHECKED_CAST")
    fun <T> seed(name: String) = StubServer::class.java.getDeclaredField(name).apply { isAccessible = true }.get(server) as T

    /** Runs the main looper until [done] holds (network answers arrive on other threads), at most 10 s. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The first value [data] gives an observer, once the network has answered. */
    fun <T> await(data: LiveData<T>): T? {
        val got = mutableListOf<T?>()
        data.observeForever { got.add(it) }
        waitFor { got.isNotEmpty() }
        return got[0]
    }

    /** Shows [popup] the way the app does, XPopup.Builder(its activity)[.atView(anchor)].asCustom(popup).show(). */
    fun <T : BasePopupView> show(popup: T, anchor: View? = null): T {
        XPopup.Builder(popup.context).atView(anchor).asCustom(popup).show()
        settle()
        return popup
    }

    /** A 120 px high view, the content of a plain activity ([host]), to anchor popups. */
    val anchor by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().let { View(it).apply { it.setContentView(this, ViewGroup.LayoutParams(-1, 120)) } } }
    val host get() = anchor.context as AppCompatActivity

    /** The texts of view [id] in the rows [list] shows. */
    fun rowTexts(list: RecyclerView, id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    /** Taps row [position] of [list]. */
    fun tapRow(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    /** Lets pending network calls finish and the main looper settle. */
    fun settle() {
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(60) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Text of the latest toast: blankj ToastUtils puts it in the toast's own view. */
    @Suppress("DEPRECATION")
    fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** The shown view, not an edit field, whose text is [text]; null if none. */
    fun Activity.findText(text: String): View? = findText(window.decorView, text)

    /** The activity the given one started last, as an intent's component class name. */
    fun nextStarted(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className
}
