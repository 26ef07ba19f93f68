/*
 * Shows one help entry, whose id arrives as the "id" extra. The view model's LiveData delivers the
 * detail: its "sortName-title" fills the description, and its video URI plays in an ExoPlayer
 * bound to the layout's player view. The fullscreen button flips the requested orientation, and
 * the resulting configuration change moves the player view between its own container and the
 * window's content root while toggling the status bar. The player is paused in onPause and
 * released in onDestroy, and start is the entry point that builds the intent.
 */
package com.bridavo.doctor.ui.usehelp

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import com.example.sodoctor.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.bridavo.doctor.bean.help.HelpListBean
import com.bridavo.doctor.common.BaseVBActivity
import com.bridavo.doctor.databinding.ActivityUseHelpDetailBinding
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.DebouncingUtils
import lib.shared.app.viewmodel.HelpViewModel
import java.io.Serializable

/**
 *    desc   : 使用帮助详情页面
 */
class UseHelpDetailActivity : BaseVBActivity<ActivityUseHelpDetailBinding>() {
    private val viewModel: HelpViewModel by viewModels()

    /**
     * Built on first access, which happens when initPlayer binds it to the view. Every later use
     * shares this one instance until onDestroy releases it.
     */
    private val exoPlayer by lazy {
        ExoPlayer.Builder(this).build()
    }

    private val fullscreenButton by lazy { findViewById<ImageView>(R.id.exo_fullscreen) }
    /**
     * Falls back to 0 when the extra is absent, for example when start was called with a null id.
     */
    private val helpId by lazy { intent.getIntExtra("id", 0) }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBarView.setOnLeftBtnClickListener { finish() }

        initPlayer()

        fullscreenButton.setOnClickListener(::onFullscreenClick)
    }

    private fun initPlayer() {
        binding.videoView.player = exoPlayer
        // The listener is added before the detail request, so it is already in place when media is
        // set.
        exoPlayer.addListener(PlayerEventListener())
        observeHelpDetail()
    }

    private fun observeHelpDetail() {
        showLoading()
        // The loading indicator shown here is hidden in onDetailLoaded on every delivery, whatever
        // the value.
        viewModel.getHelpDetail(helpId).observe(this, ::onDetailLoaded)
    }

    /**
     * Anything that is not a HelpListBean, including null, only hides loading. A bean with a null
     * video sets the description but plays nothing.
     */
    private fun onDetailLoaded(it: Any?) {
        hideLoading()
        val bean = it as? HelpListBean
        bean?.also {
            binding.tvDescription.text = "${bean.sortName}-${bean.title}"
            bean.video?.also {
                exoPlayer.setMediaItem(MediaItem.fromUri(it))
                exoPlayer.prepare()
                exoPlayer.play()
            }
        }
    }

    private fun onFullscreenClick(view: View) {
        // Taps that fall within the debounce window are ignored, so a burst of taps makes one
        // orientation request.
        if (DebouncingUtils.isValid(view)) {
            toggleOrientation()
        }
    }

    private fun toggleOrientation() {
        // Only a current landscape orientation goes back to portrait; portrait or undefined
        // orientation requests landscape.
        requestedOrientation = when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

            else -> {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }

    /**
     * Runs when the activity receives the change itself instead of being recreated. A view can
     * have only one parent, so the player view is removed from its current parent before it is
     * added elsewhere; otherwise addView would throw.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            BarUtils.setStatusBarVisibility(this, false)
            fullscreenButton.setImageResource(R.drawable.exo_ic_fullscreen_exit)
            val rootView = findViewById<ViewGroup>(android.R.id.content)
            binding.videoView.let { playerView ->
                val parent = playerView.parent
                val viewGroup: ViewGroup = parent as ViewGroup
                viewGroup.removeView(playerView)
                val lp = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Appended last to the content root at full size, so it draws over the rest of the
                // page.
                rootView.addView(binding.videoView, lp)
            }
        } else {
            BarUtils.setStatusBarVisibility(this, true)
            fullscreenButton.setImageResource(R.drawable.exo_ic_fullscreen_enter)
            binding.videoView.let { playerView ->
                val parent = playerView.parent
                val viewGroup: ViewGroup = parent as ViewGroup
                viewGroup.removeView(playerView)
                val lp = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Index 0 puts the player view back beneath any other children of the container.
                binding.flVideoContainer.addView(binding.videoView, 0, lp)
            }
        }
    }

    override fun initData() {
        loadData(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is not usable after release.
        exoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        // Pausing keeps the prepared media, so playback can resume from the same position.
        exoPlayer.pause()
    }

    companion object {
        /**
         * Does nothing when the activity is null.
         */
        fun start(activity: Activity?, id: Int?) {
            if (activity == null) return
            val pairs = arrayOf<Pair<String, Any?>?>("id" to id)
            val intent = Intent(activity, UseHelpDetailActivity::class.java)
            // Put each extra according to its value type
            for (pair in pairs) {
                if (pair != null) {
                    // A null id, or any value whose type has no branch, adds no extra. Arrays are
                    // put as Serializable.
                    when (val value = pair.second) {
                        is Int -> intent.putExtra(pair.first, value)
                        is Long -> intent.putExtra(pair.first, value)
                        is Boolean -> intent.putExtra(pair.first, value)
                        is String -> intent.putExtra(pair.first, value)
                        is Parcelable -> intent.putExtra(pair.first, value)
                        is Array<*> -> intent.putExtra(pair.first, value as Serializable)
                    }
                }
            }
            activity.startActivity(intent)
        }
    }
}
