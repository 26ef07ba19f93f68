// Stand-in for XPopup's XPopup (com.lxj.xpopup), written for this project.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class XPopup {
    /** Collects a popup's options; asCustom/asInputConfirm hand them to the popup, show() shows it. */
    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder atView(View atView) { info.atView = atView; return this; }

        public Builder autoDismiss(boolean autoDismiss) { info.autoDismiss = autoDismiss; return this; }

        public Builder dismissOnBackPressed(boolean dismiss) { info.dismissOnBackPressed = dismiss; return this; }

        public Builder dismissOnTouchOutside(boolean dismiss) { info.dismissOnTouchOutside = dismiss; return this; }

        public Builder hasShadowBg(boolean hasShadowBg) { info.hasShadowBg = hasShadowBg; return this; }

        public Builder isDestroyOnDismiss(boolean destroy) { info.isDestroyOnDismiss = destroy; return this; }

        public Builder isTouchThrough(boolean touchThrough) { info.isTouchThrough = touchThrough; return this; }

        public Builder offsetY(int offsetY) { info.offsetY = offsetY; return this; }

        public Builder popupPosition(PopupPosition position) { info.popupPosition = position; return this; }

        // Keyboard, drag and theme options: this stand-in has no keyboard handling, dragging or dark theme.
        public Builder autoFocusEditText(boolean autoFocus) { return this; }

        public Builder autoOpenSoftInput(boolean autoOpen) { return this; }

        public Builder enableDrag(boolean enableDrag) { return this; }

        public Builder isDarkTheme(boolean dark) { return this; }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }

        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence content, CharSequence inputContent,
                CharSequence hint, OnInputConfirmListener confirmListener, OnCancelListener cancelListener, int bindLayoutId) {
            // A bindLayoutId of 0 inflates no layout in this stub, unlike XPopup, which then uses
            // its own built-in input-confirm layout.
            InputConfirmPopupView popup = new InputConfirmPopupView(context, bindLayoutId, title, content, inputContent,
                    hint, confirmListener, cancelListener);
            popup.popupInfo = info;
            return popup;
        }
    }
}
