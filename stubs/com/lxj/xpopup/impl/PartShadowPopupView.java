// Stand-in for XPopup's PartShadowPopupView (com.lxj.xpopup), written for this project.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import com.lxj.xpopup.core.BasePopupView;

/** A full-width drop-down under the Builder's atView, shading only the screen below the anchor. */
public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        place(LayoutParams.MATCH_PARENT, Gravity.TOP);
        View anchor = popupInfo.atView;
        if (anchor != null) ((LayoutParams) getLayoutParams()).topMargin = anchorOffset(anchor)[1] + anchor.getHeight();
    }
}
