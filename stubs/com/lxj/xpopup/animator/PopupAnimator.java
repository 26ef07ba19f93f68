// Stand-in for XPopup's PopupAnimator (com.lxj.xpopup), written for this project.
package com.lxj.xpopup.animator;

import android.view.View;

/** Animates a popup's content in when the popup shows. */
public abstract class PopupAnimator {
    protected final View targetView;
    protected final int animationDuration;

    public PopupAnimator(View targetView, int animationDuration) {
        this.targetView = targetView;
        this.animationDuration = animationDuration;
    }

    public abstract void animateShow();
}
