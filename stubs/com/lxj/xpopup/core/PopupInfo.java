// Stand-in for XPopup's PopupInfo (com.lxj.xpopup), written for this project.
package com.lxj.xpopup.core;

import android.view.View;
import com.lxj.xpopup.enums.PopupPosition;

/** The options XPopup.Builder hands to a popup. */
public class PopupInfo {
    public boolean autoDismiss = true, dismissOnTouchOutside = true, dismissOnBackPressed = true, hasShadowBg = true;
    public boolean isDestroyOnDismiss, isTouchThrough;
    public View atView;
    public PopupPosition popupPosition;
    public int offsetY;
}
