// Stand-in for the WaveSwipeRefreshLayout library (jp.co.recruit_lifestyle), which is not served:
// a layout holding one list; pulling the list down past a threshold while it is at its top starts
// a refresh and calls the listener. Only the members the app calls.
package jp.co.recruit_lifestyle.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out only its first child, filling the whole layout, and takes over a downward drag only
 * when that child cannot scroll further up and no refresh is running; releasing after at least 64
 * dp starts the refresh and calls the listener. Unlike the library, which draws a wave, this stub
 * draws only a flat bar in the wave colour, up to half the threshold deep, with a still dot in the
 * first scheme colour.
 */
public class WaveSwipeRefreshLayout extends ViewGroup {

    /** Called when a pull starts a refresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colorScheme = new int[0];
    private float downY = -1;
    private float pulled;
    private final float threshold;

    public WaveSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public WaveSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        threshold = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows or hides the refresh state; setting it does not call the listener (as a pull does). */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (!refreshing) pulled = 0;
        invalidate();
    }

    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        invalidate();
    }

    public void setColorSchemeColors(int... colors) {
        colorScheme = colors;
        invalidate();
    }

    private View target() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean targetCanScrollUp() {
        View t = target();
        return t != null && t.canScrollVertically(-1);
    }

    private void startRefresh() {
        setRefreshing(true);
        if (listener != null) listener.onRefresh();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        View t = target();
        if (t != null) {
            t.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = target();
        if (child != null) child.layout(0, 0, r - l, b - t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || targetCanScrollUp()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulled = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return downY >= 0 && ev.getY() - downY > 0;
            default:
                downY = -1;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0) downY = ev.getY();
                pulled = Math.max(0, ev.getY() - downY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                boolean enough = downY >= 0 && ev.getY() - downY >= threshold;
                downY = -1;
                pulled = 0;
                invalidate();
                if (enough) startRefresh();
                return true;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                pulled = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float height = refreshing ? threshold / 2 : Math.min(pulled, threshold) / 2;
        if (height > 0) {
            canvas.drawRect(0, 0, getWidth(), height, wavePaint);
            if (colorScheme.length > 0) {
                Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                p.setColor(colorScheme[0]);
                canvas.drawCircle(getWidth() / 2f, height, height / 3, p);
            }
        }
    }
}
