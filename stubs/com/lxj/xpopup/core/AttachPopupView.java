// Stand-in for XPopup's AttachPopupView (com.lxj.xpopup), written for this project.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import com.lxj.xpopup.enums.PopupPosition;

/** A popup next to the Builder's atView: below it, or above it with PopupPosition.Top; offsetY moves it down. */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        View anchor = popupInfo.atView;
        if (anchor == null) {
            super.initPopupContent();
            return;
        }
        int[] at = anchorOffset(anchor);
        View parent = (View) getParent();
        boolean top = popupInfo.popupPosition == PopupPosition.Top;
        LayoutParams lp = place(LayoutParams.WRAP_CONTENT, (top ? Gravity.BOTTOM : Gravity.TOP) | Gravity.START);
        lp.leftMargin = Math.max(0, Math.min(at[0], parent.getWidth() - getPopupWidth()));
        if (top) lp.bottomMargin = parent.getHeight() - at[1] + popupInfo.offsetY;
        else lp.topMargin = at[1] + anchor.getHeight() + popupInfo.offsetY;
    }
}
