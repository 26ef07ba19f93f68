// Stand-in for XPopup's InputConfirmPopupView (com.lxj.xpopup), written for this project.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/**
 * A dialog with a text field over the caller's layout, which holds the views tv_title, tv_content
 * (hidden when the content is empty), et_input, tv_cancel and tv_confirm. Cancel always closes it;
 * confirm hands over the trimmed input and closes it unless autoDismiss is off.
 */
public class InputConfirmPopupView extends CenterPopupView {
    private final int bindLayoutId;
    private final CharSequence title, content, inputContent, hint;
    private final OnInputConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private EditText editText;

    public InputConfirmPopupView(Context context, int bindLayoutId, CharSequence title, CharSequence content,
            CharSequence inputContent, CharSequence hint, OnInputConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.title = title;
        this.content = content;
        this.inputContent = inputContent;
        this.hint = hint;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected int getImplLayoutId() { return bindLayoutId; }

    /** The input field; null until the popup is first shown. */
    public EditText getEditText() { return editText; }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) find("tv_title")).setText(title);
        TextView tvContent = find("tv_content");
        tvContent.setText(content);
        tvContent.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        editText = find("et_input");
        editText.setText(inputContent);
        editText.setHint(hint);
        find("tv_cancel").setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        });
        find("tv_confirm").setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm(editText.getText().toString().trim());
            if (popupInfo.autoDismiss) dismiss();
        });
    }

    private <T extends View> T find(String id) {
        return findViewById(getResources().getIdentifier(id, "id", getContext().getPackageName()));
    }
}
