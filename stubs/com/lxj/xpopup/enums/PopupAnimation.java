// Stand-in for XPopup's PopupAnimation (com.lxj.xpopup), written for this project.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
