// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup), written for this project.
package com.lxj.xpopup.core;

import android.content.Context;

/** A dialog in the middle of the screen. */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
