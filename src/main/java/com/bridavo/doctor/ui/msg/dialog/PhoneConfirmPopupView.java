package com.bridavo.doctor.ui.msg.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.example.sodoctor.R;
import com.lxj.xpopup.core.CenterPopupView;

import com.blankj.utilcode.util.ColorUtils;

public final class PhoneConfirmPopupView  extends CenterPopupView {
    public final PhoneConfirmListener listener;
    public final String phoneNum;

    public PhoneConfirmPopupView(@NonNull Context context, String phoneNum, PhoneConfirmListener listener) {
        super(context);
        this.phoneNum = phoneNum;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_msg_phone_confim;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both buttons call dismiss() before notifying, and a null listener is allowed.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener!=null){
                listener.onCancel();
            }
        });

        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener!=null){
                listener.onConfirm();
            }
        });

        // Three pieces are appended; the setForegroundColor(...) call follows only the phoneNum piece, so the
        // mainColor value applies to the number between the two fixed texts.
        SpanUtils.with(findViewById(R.id.tv_content))
                .append("根据通信隐私协议，请使用 ")
                .append(phoneNum).setForegroundColor(ColorUtils.getColor(R.color.mainColor))
                .append(" 向患者拨打电话；").create();

    }


    /**
     * onConfirm carries no number; the caller already holds the one shown.
     */
    public interface PhoneConfirmListener{
        void onCancel();
        void onConfirm();
    }
}
