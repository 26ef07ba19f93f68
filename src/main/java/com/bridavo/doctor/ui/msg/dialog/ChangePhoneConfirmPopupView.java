package com.bridavo.doctor.ui.msg.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.example.sodoctor.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.base.common.dialog.LoadingDialogKt;
import app.base.common.util.ToastUtil;
import com.blankj.utilcode.util.RegexUtils;

public final class ChangePhoneConfirmPopupView extends CenterPopupView {
    public final ChangePhoneListener listener;
    public final String phone;

    public ChangePhoneConfirmPopupView(@NonNull Context context, String phone, ChangePhoneListener listener) {
        super(context);
        this.phone = phone;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_msg_change_phone;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EditText etPhone = findViewById(R.id.et_phone);
        LoadingDialogKt.setInputText(etPhone,phone);
        // The empty check runs before RegexUtils.isMobileExact, so a blank field gets its own message and the listener
        // only ever receives text that passed both checks.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (TextUtils.isEmpty(etPhone.getText())) {
                ToastUtil.show("请输入电话号码");
                return;
            }
            if (!RegexUtils.isMobileExact(etPhone.getText())) {
                ToastUtil.show("电话号码不合规");
                return;
            }
            // dismiss() runs before the listener in both handlers; with a null listener a click only
            // calls dismiss().
            dismiss();
            if (listener!=null){
                listener.onConfirm(etPhone.getText().toString());
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener!=null){
                listener.onCancel();
            }
        });
    }



    public interface ChangePhoneListener{
        void onCancel();
        void onConfirm(String phone);
    }
}
