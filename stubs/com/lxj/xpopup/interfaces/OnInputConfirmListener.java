// Stand-in for XPopup's OnInputConfirmListener (com.lxj.xpopup), written for this project.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
