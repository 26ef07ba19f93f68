package com.bridavo.doctor.testing

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.example.sodoctor.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Settles until the server has had nothing to answer for 200 ms. */
fun ServerTest.calm() {
    do settle() while (!ServerTest.server.quiet(200))
}

/** Clicks [v] once the app's 1 s click throttle has passed, then lets the answers arrive. */
fun ServerTest.tap(v: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    v.performClick()
    calm()
}

/** Confirms the dialog shown last. */
fun ServerTest.confirm() = tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

/** The message of the dialog shown last. */
fun dialogMessage(): String = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

/** The activity that [a] started last, created, resumed and settled. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> ServerTest.follow(a: Activity): T {
    val i = checkNotNull(shadowOf(a).nextStartedActivity) { "nothing started" }
    return Robolectric.buildActivity(Class.forName(i.component!!.className) as Class<T>, i).setup().get().also { calm() }
}

/** Runs a screen's own start(activity, ...) from a plain host activity; returns the screen. */
fun <T : Activity> ServerTest.launch(start: (Activity) -> Unit): T =
    Robolectric.buildActivity(Activity::class.java).setup().get().let { start(it); follow(it) }

/** The list [id] of [a], laid out so that its rows exist. */
fun rows(a: Activity, id: Int): RecyclerView = a.findViewById<RecyclerView>(id).apply { measure(0, 0); layout(0, 0, 1080, 8000) }

/** The shown TextView under [root], not an edit field, whose text is exactly [text]. */
fun findText(root: View, text: String): View? = if (root is TextView && root !is EditText && root.isShown && root.text.toString() == text) root
    else (root as? ViewGroup)?.children?.firstNotNullOfOrNull { findText(it, text) }

/** Taps what shows [text] under [root] (the nearest view with a click listener: a row, a button). */
fun ServerTest.tap(root: View, text: String) {
    var v = checkNotNull(findText(root, text)) { "no $text" }
    while (!v.hasOnClickListeners()) v = v.parent as View
    tap(v)
}

/** Settles, then taps what shows [text] in [a]. */
fun ServerTest.tap(a: Activity, text: String) {
    settle()
    tap(a.window.decorView, text)
}

/** Runs [block] while the stand-in's list [name] holds [extra] more copies of its last entry. */
fun ServerTest.withCopies(name: String, extra: Int, block: () -> Unit) {
    val list = seed<MutableList<MutableMap<String, Any?>>>(name)
    repeat(extra) { list.add(list.last().toMutableMap()) }
    try { block() } finally { repeat(extra) { list.removeAt(list.size - 1) } }
}

/** The rows [list] holds after one load-more that fails (sent to a path the stand-in does not serve) and one that succeeds. */
fun ServerTest.rowsAfterFailedLoadMore(list: SmartRefreshLayout): Int {
    for (url in listOf(ServerTest.server.baseUrl + "down/", ServerTest.server.baseUrl)) {
        System.setProperty("sodoctor.baseUrl", url)
        list.autoLoadMore()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        calm()
    }
    return list.findViewById<RecyclerView>(R.id.rv_list).adapter!!.itemCount
}
