// Stand-in for XPopup's PopupPosition (com.lxj.xpopup), written for this project.
package com.lxj.xpopup.enums;

/** Where an attached popup sits against its anchor; without one it sits below. */
public enum PopupPosition {
    Top
}
