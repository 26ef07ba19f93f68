// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup), written for this project.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/** A full-width sheet at the bottom of the screen. */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        place(LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
    }
}
