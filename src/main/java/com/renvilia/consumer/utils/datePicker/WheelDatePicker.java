/*
 * The year wheel gets a fixed list once. The month wheel is cyclic and is refilled when the locale
 * changes; the day wheel is cyclic and is rebuilt by fillDays whenever month or year moves. Wheel
 * change events flow into onWheelChanged, which resizes the day wheel first and then reports the
 * date. The settingUp flag silences that path while the code itself moves wheels.
 */
package com.renvilia.consumer.utils.datePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Three wheels side by side: day, month, year. It starts on today's date, with years from 100
 * before this year to 20 after it. Months are named in the picker's locale; the day wheel always
 * holds the days of the chosen month and year, so 31 March moved to February becomes 28 or 29.
 * The listener is told of every change the user makes (not of the starting date).
 */
public class WheelDatePicker extends LinearLayout {

    /**
     * Indexes are the wheels' positions; dayOfMonth is 1..31, monthOfYear 1..12, year as written.
     */
    public interface OnDateChangedListener {
        void onDateChanged(WheelDatePicker picker, int dayIndex, int monthIndex, int yearIndex,
                           int dayOfMonth, int monthOfYear, int year);
    }

    public static final int YEARS_BEFORE = 100;
    public static final int YEARS_AFTER = 20;

    public final WheelView dayWheel;
    public final WheelView monthWheel;
    public final WheelView yearWheel;
    public final int firstYear;
    public final int lastYear;

    private Locale locale = Locale.getDefault();
    private OnDateChangedListener onDateChangedListener;
    /**
     * True while code, not the user, moves the wheels.
     */
    private boolean settingUp;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Calendar today = Calendar.getInstance();
        // Year index 0; with this year as Y the list runs from Y-100 to Y+20, 121 entries.
        firstYear = today.get(Calendar.YEAR) - YEARS_BEFORE;
        lastYear = today.get(Calendar.YEAR) + YEARS_AFTER;

        dayWheel = new WheelView(context);
        monthWheel = new WheelView(context);
        yearWheel = new WheelView(context);
        // Weights 1 : 2 : 1.5 split the width, the month names getting the most.
        addView(dayWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(monthWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f));
        addView(yearWheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.5f));

        List<String> years = new ArrayList<>();
        for (int y = firstYear; y <= lastYear; y++) {
            years.add(String.valueOf(y));
        }
        settingUp = true;
        yearWheel.setViewAdapter(new WheelView.TextAdapter(context, years));
        monthWheel.setCyclic(true);
        dayWheel.setCyclic(true);
        fillMonths();
        // This year's index is always YEARS_BEFORE, 100.
        yearWheel.setCurrentItem(today.get(Calendar.YEAR) - firstYear);
        // Calendar months count from 0, matching the month wheel's indexes.
        monthWheel.setCurrentItem(today.get(Calendar.MONTH));
        // Must follow the year and month, since fillDays reads both to size the day list.
        fillDays();
        dayWheel.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);
        settingUp = false;

        // Listeners are attached only now, after the starting date is set; the day wheel passes
        // false because a day change never alters the month's length.
        monthWheel.addChangingListener((wheel, oldValue, newValue) -> onWheelChanged(true));
        yearWheel.addChangingListener((wheel, oldValue, newValue) -> onWheelChanged(true));
        dayWheel.addChangingListener((wheel, oldValue, newValue) -> onWheelChanged(false));
    }

    /** Names the months in this locale's words. */
    public void setLocale(Locale locale) {
        this.locale = locale == null ? Locale.getDefault() : locale;
        // The month index is kept across the new adapter; while settingUp is true, any change
        // event this raises is ignored.
        int month = monthWheel.getCurrentItem();
        settingUp = true;
        fillMonths();
        monthWheel.setCurrentItem(month);
        settingUp = false;
    }

    public void setVisibleItems(int count) {
        dayWheel.setVisibleItems(count);
        monthWheel.setVisibleItems(count);
        yearWheel.setVisibleItems(count);
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.onDateChangedListener = listener;
    }

    private void fillMonths() {
        // getMonths can return 13 entries (the last empty for a 12-month calendar), so only the
        // first 12 are taken.
        String[] names = new DateFormatSymbols(locale).getMonths();
        List<String> months = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            String name = names[i];
            // Capitalises the first letter in the locale, so a lowercase name like enero becomes
            // Enero.
            months.add(name.isEmpty() ? name : name.substring(0, 1).toUpperCase(locale) + name.substring(1));
        }
        monthWheel.setViewAdapter(new WheelView.TextAdapter(getContext(), months));
    }

    /** Gives the day wheel the days of the chosen month; keeps the day, or the month's last one. */
    private void fillDays() {
        Calendar calendar = Calendar.getInstance();
        // clear drops the time fields and set picks day 1, so getActualMaximum gives the month's
        // length: 29 for February of a leap year, 28 otherwise.
        calendar.clear();
        calendar.set(firstYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        WheelView.ViewAdapter adapter = dayWheel.getViewAdapter();
        // Same length: the wheel and its position stay untouched.
        if (adapter != null && adapter.getItemsCount() == days) {
            return;
        }
        int day = dayWheel.getCurrentItem();
        List<String> list = new ArrayList<>();
        for (int d = 1; d <= days; d++) {
            list.add(String.format(Locale.US, "%02d", d));
        }
        // The flag is restored, not cleared, because the constructor calls this with settingUp
        // already true.
        boolean wasSettingUp = settingUp;
        settingUp = true;
        dayWheel.setViewAdapter(new WheelView.TextAdapter(getContext(), list));
        // Keeps the day where it fits; day index 30 (the 31st) with 28 days becomes 27, the 28th.
        dayWheel.setCurrentItem(Math.min(day, days - 1));
        settingUp = wasSettingUp;
    }

    private void onWheelChanged(boolean monthOrYear) {
        if (settingUp) {
            return;
        }
        if (monthOrYear) {
            // Resized before reading dayIndex, so the listener gets the clamped day.
            fillDays();
        }
        if (onDateChangedListener != null) {
            int dayIndex = dayWheel.getCurrentItem();
            int monthIndex = monthWheel.getCurrentItem();
            int yearIndex = yearWheel.getCurrentItem();
            // Indexes 27, 1, 100 report day 28, month 2, year firstYear + 100.
            onDateChangedListener.onDateChanged(this, dayIndex, monthIndex, yearIndex,
                    dayIndex + 1, monthIndex + 1, firstYear + yearIndex);
        }
    }
}
