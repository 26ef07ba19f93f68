// Stand-in for XPopup's OnCancelListener (com.lxj.xpopup), written for this project.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
