/*
 * Starts MainActivity against the test server at a fixed 360×800 dp size with native graphics. It
 * draws the window into app-start.png, one folder above the test class output, and checks the
 * mine-menu titles that the adapter fills from the server. launch() waits until the menu has rows,
 * then returns the activity with its titles in order. The second test sets the sodoctor.collection
 * system property and expects one extra row.
 */
package com.bridavo.doctor.ui.main

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.bridavo.doctor.bean.main.MineMenuItemBean
import com.bridavo.doctor.testing.ServerTest
import com.bridavo.doctor.ui.feedback.FeedBackActivity
import com.bridavo.doctor.ui.recipe.platform.AllPlatformRecipesActivity
import com.bridavo.doctor.ui.referral.AddReferralActivity
import com.bridavo.doctor.ui.referral.ReferralRecordActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.sodoctor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start command of the README: the launcher screen against the stand-in server, drawn to app-start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
class AppStartTest : ServerTest() {
    /**
     * Titles before the two referral rows.
     */
    private val primary = listOf("我的患者", "关注我的", "我的方案", "我的医助", "随访记录", "诊室设置", "收货地址")
    /**
     * Titles after the referral rows, and after the extra collection row when that row is present.
     */
    private val secondary = listOf("机构分享", "使用帮助", "用户协议", "隐私政策", "投诉举报", "需求反馈")

    private fun launch(): Pair<MainActivity, List<String>> {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        @Suppress("UNCHECKED_CAST")
        val adapter = a.findViewById<RecyclerView>(R.id.rv_menu).adapter as BaseQuickAdapter<MineMenuItemBean, *>
        // The menu is filled from a server answer on another thread, so it can be empty right
        // after setup.
        waitFor { adapter.itemCount > 0 }
        return a to adapter.data.map { it.title }
    }

    @Test
    fun S1_startShowsMineMenuAndOpensItsScreens() {
        val (a, titles) = launch()
        val root = a.window.decorView
        // The bitmap takes the size of the laid-out decor view, and native graphics mode makes
        // draw produce real pixels.
        val png = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // getResource("/") is the root of the test classes, and the image is written to that
        // root's parent folder.
        val out = File(File(javaClass.getResource("/")!!.toURI()).parentFile, "app-start.png")
        out.outputStream().use { png.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Mine menu, drawn to $out:\n" + titles.joinToString(" | "))
        assertEquals(primary + listOf("患者转诊", "转诊记录") + secondary, titles)

        val rv = a.findViewById<RecyclerView>(R.id.rv_menu)
        // Each title's row is tapped and the activity it starts is recorded. The first four titles
        // open these four screens in this order, and the last one starts nothing, which gives the
        // trailing null.
        assertEquals(listOf(FeedBackActivity::class, AddReferralActivity::class, ReferralRecordActivity::class, AllPlatformRecipesActivity::class)
            .map { it.java.name } + null, listOf("需求反馈", "患者转诊", "转诊记录", "我的方案", "我的患者").map { tapRow(rv, titles.indexOf(it)); nextStarted(a) })
    }

    @Test
    fun S1_collectionFlagAddsCollectionRow() {
        System.setProperty("sodoctor.collection", "true")
        try {
            assertEquals(primary + listOf("患者转诊", "转诊记录", "收款管理") + secondary, launch().second)
        } finally {
            System.clearProperty("sodoctor.collection")
        }
    }
}
