package com.bridavo.doctor.ui.usehelp

import app.base.common.util.ToastUtil
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

/** Tells the user when the help video cannot be played. */
class PlayerEventListener : Player.Listener {
    override fun onPlayerError(error: PlaybackException) = ToastUtil.show("视频播放失败")
}
