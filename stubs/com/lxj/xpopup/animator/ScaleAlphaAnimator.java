// Stand-in for XPopup's ScaleAlphaAnimator (com.lxj.xpopup), written for this project.
package com.lxj.xpopup.animator;

import android.view.View;
import com.lxj.xpopup.enums.PopupAnimation;

/** Grows and fades the content in from its centre (the one PopupAnimation there is). */
public class ScaleAlphaAnimator extends PopupAnimator {
    public ScaleAlphaAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration);
    }

    @Override
    public void animateShow() {
        targetView.setScaleX(.85f);
        targetView.setScaleY(.85f);
        targetView.setAlpha(0);
        targetView.animate().scaleX(1).scaleY(1).alpha(1).setDuration(animationDuration).start();
    }
}
