/*
 * Checks the help pages. The detail test opens article 3, checks its title and the video source
 * built from the server's base URL, and toggles fullscreen in both directions. The test applies
 * each matching configuration change itself and then checks where the player view sits. The sort
 * test checks that the sort popup hands back the tapped sort name and closes.
 */
package com.bridavo.doctor.ui.usehelp

import android.app.Activity
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import com.bridavo.doctor.bean.help.HelpSortListBean
import com.bridavo.doctor.testing.ServerTest
import com.bridavo.doctor.testing.tap
import com.example.sodoctor.R
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class UseHelpTest : ServerTest() {
    @Test
    fun H3_articleVideoAndFullscreenToggle() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        UseHelpDetailActivity.start(host, 3)
        // The detail page is built from the intent that start() fired.
        val c = Robolectric.buildActivity(UseHelpDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val a = c.get()
        waitFor { a.binding.tvDescription.text.isNotEmpty() }
        assertEquals("处方-如何转诊患者", a.binding.tvDescription.text.toString())
        val player = a.binding.videoView.player!!
        assertEquals(Uri.parse(server.baseUrl + "media/referral.mp4"), player.currentMediaItem?.localConfiguration?.uri)
        assertTrue(player.playWhenReady)
        val full = a.findViewById<View>(R.id.exo_fullscreen)
        tap(full)
        // Fullscreen only requests landscape; the test then applies the landscape qualifiers and
        // the configuration change itself.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.requestedOrientation)
        RuntimeEnvironment.setQualifiers("+land")
        c.configurationChange()
        // In landscape the player moves to the window's content root, and back in portrait it
        // returns to flVideoContainer.
        assertSame(a.findViewById(android.R.id.content), a.binding.videoView.parent)
        tap(full)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.requestedOrientation)
        RuntimeEnvironment.setQualifiers("+port")
        c.configurationChange()
        assertSame(a.binding.flVideoContainer, a.binding.videoView.parent)
    }

    @Test
    fun H3_sortPopupHandsBackThePick() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        var picked: String? = null
        val p = HelpChoiceSortPopupView(a, listOf(HelpSortListBean("处方"), HelpSortListBean("账户"))) { picked = it.sortName }
        // The popup is shown through XPopup, and the callback receives the tapped bean.
        XPopup.Builder(a).asCustom(p).show()
        tap(a, "账户")
        assertEquals("账户", picked)
        // The popup closes after a pick.
        assertFalse(p.isShow)
    }
}
