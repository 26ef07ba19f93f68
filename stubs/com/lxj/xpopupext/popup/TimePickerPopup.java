// Stand-in for XPopupExt's TimePickerPopup (com.lxj.xpopupext), written for this project.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.TimePickerListener;
import java.util.Calendar;
import java.util.Date;

/** A bottom sheet with a date picker kept within the date range, a cancel and a confirm button. */
public class TimePickerPopup extends BottomPopupView {
    /** The fields picked; a date (year, month, day) is the only one there is. */
    public enum Mode { YMD }

    private Calendar startDate, endDate, defaultDate;
    private TimePickerListener listener;

    public TimePickerPopup(Context context) {
        super(context);
    }

    public TimePickerPopup setDateRange(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerPopup setDefaultDate(Calendar date) {
        defaultDate = date;
        return this;
    }

    /**
     * The mode is ignored and only a date is picked, unlike XPopupExt, whose picker shows the
     * fields of the mode given, such as hours and minutes.
     */
    public TimePickerPopup setMode(Mode mode) { return this; }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context c = getContext();
        // A platform DatePicker stands in for XPopupExt's wheel columns.
        DatePicker picker = new DatePicker(c);
        if (startDate != null) picker.setMinDate(startDate.getTimeInMillis());
        if (endDate != null) picker.setMaxDate(endDate.getTimeInMillis());
        Calendar d = defaultDate != null ? defaultDate : Calendar.getInstance();
        picker.init(d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH), (v, y, m, day) -> {
            if (listener != null) listener.onTimeChanged(date(y, m, day));
        });
        TextView cancel = button("取消"), confirm = button("确定");
        cancel.setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
            dismiss();
        });
        confirm.setOnClickListener(v -> {
            if (listener != null) listener.onTimeConfirm(date(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()), v);
            dismiss();
        });
        LinearLayout bar = new LinearLayout(c);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.addView(bar);
        box.addView(picker);
        ((ViewGroup) getPopupContentView()).addView(box);
    }

    private TextView button(String text) {
        TextView b = new TextView(getContext());
        b.setText(text);
        b.setGravity(Gravity.CENTER);
        b.setPadding(0, 32, 0, 32);
        return b;
    }

    private static Date date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        return c.getTime();
    }
}
