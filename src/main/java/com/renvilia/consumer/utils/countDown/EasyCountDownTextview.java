/*
 * A row of five TextViews (hours, colon, minutes, colon, seconds) displays a seconds counter.
 * setTime loads the counter, and startTimer posts tick on a main-looper handler a second later.
 * Each tick counts down, redraws and reposts itself, until the counter hits zero or stopTimer
 * clears running and the pending post.
 */
package com.renvilia.consumer.utils.countDown;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * A countdown shown as "hh:mm:ss" that counts down once a second from the time set, and stops at
 * zero. The digits and the colons can be coloured apart.
 */
public class EasyCountDownTextview extends LinearLayout {

    private final TextView hours;
    private final TextView minutes;
    private final TextView seconds;
    private final TextView[] colons = new TextView[2];
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks finds the exact post made by startTimer or tick.
     */
    private final Runnable tick = this::tick;
    private long remainingSeconds;
    private boolean running;

    public EasyCountDownTextview(Context context) {
        this(context, null);
    }

    public EasyCountDownTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hours = addText("00");
        colons[0] = addText(":");
        minutes = addText("00");
        colons[1] = addText(":");
        seconds = addText("00");
    }

    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        addView(view);
        return view;
    }

    /** The time left, shown at once; days are counted into the hours. */
    public void setTime(int days, int hours, int minutes, int seconds) {
        // 24L makes the sum long; e.g. 1 day, 2 h, 3 min, 4 s gives ((24+2)*60+3)*60+4 = 93784.
        remainingSeconds = ((days * 24L + hours) * 60 + minutes) * 60 + seconds;
        show();
    }

    public void startTimer() {
        // Dropping any pending tick first keeps repeated starts from running two chains at double
        // speed.
        handler.removeCallbacks(tick);
        running = true;
        handler.postDelayed(tick, 1000);
    }

    public void stopTimer() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void tick() {
        if (!running) {
            return;
        }
        // Clamped, so a timer started at zero shows 00:00:00 and stops on its first tick.
        remainingSeconds = Math.max(0, remainingSeconds - 1);
        show();
        if (remainingSeconds == 0) {
            running = false;
        } else {
            handler.postDelayed(tick, 1000);
        }
    }

    private void show() {
        // Hours are not wrapped at 24: 93784 seconds shows 26:03:04.
        hours.setText(String.format(Locale.ROOT, "%02d", remainingSeconds / 3600));
        minutes.setText(String.format(Locale.ROOT, "%02d", remainingSeconds / 60 % 60));
        seconds.setText(String.format(Locale.ROOT, "%02d", remainingSeconds % 60));
    }

    public void setTypeFace(Typeface typeface) {
        for (TextView view : new TextView[]{hours, colons[0], minutes, colons[1], seconds}) {
            view.setTypeface(typeface);
        }
    }

    public void setTextColor(int color) {
        hours.setTextColor(color);
        // Colons keep their own colour; see setColonColor.
        minutes.setTextColor(color);
        seconds.setTextColor(color);
    }

    public void setColonColor(int color) {
        for (TextView colon : colons) {
            colon.setTextColor(color);
        }
    }
}
