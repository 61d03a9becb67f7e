// Stand-in for Android-PickerView's TimePickerView (the library is not served): a dialog with the
// platform's date and time pickers (spinners) for the wheels asked for; confirming hands the picked
// moment to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar date;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.date = date;
    }

    public void show() {
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Holo's pickers are spinners (no calendar or clock face), so both fit a phone's dialog
        Context spinners = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light);
        final DatePicker datePicker = new DatePicker(spinners);
        datePicker.setCalendarViewShown(false);
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        final TimePicker timePicker = new TimePicker(spinners);
        timePicker.setIs24HourView(true);
        timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(date.get(Calendar.MINUTE));
        if (type[0] || type[1] || type[2]) layout.addView(datePicker);
        if (type[3] || type[4]) layout.addView(timePicker);
        new AlertDialog.Builder(context).setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Calendar picked = (Calendar) date.clone();
                    picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            timePicker.getHour(), timePicker.getMinute(), 0);
                    listener.onTimeSelect(picked.getTime(), layout);
                }).show();
    }
}
