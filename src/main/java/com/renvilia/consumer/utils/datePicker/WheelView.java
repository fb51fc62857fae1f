/*
 * The wheel's position is currentItem plus scrollingOffset, a pixel shift of the content. Drags
 * and Scroller animations (fling, snap and programmatic scroll, advanced in computeScroll) all go
 * through doScroll. doScroll turns the offset into whole-item steps, so the current item is the
 * row nearest the middle. A scroll session runs from startScrolling to finishScrolling, firing
 * scroll-start, scroll-end and index events, and justify snaps a leftover offset to zero. Drawing
 * rebuilds the row layout for the visible range and paints it shifted so the current row is
 * centred.
 */
package com.renvilia.consumer.utils.datePicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import wheel.ItemsRange;
import wheel.OnWheelChangedListener;
import wheel.OnWheelIndexListener;
import wheel.OnWheelScrollListener;
import wheel.WheelViewRecycler;

/**
 * A vertical wheel that shows visibleItems rows of its adapter, with the current item in the
 * middle. It scrolls by drag and fling, snaps to the nearest item when let go, and scrolls to a
 * tapped row. The item views sit in a LinearLayout that is drawn shifted by the scroll offset;
 * rows that leave it go to a WheelViewRecycler and are handed back to the adapter for reuse.
 */
public class WheelView extends View {

    /** Supplies the wheel's rows. */
    public interface ViewAdapter {
        int getItemsCount();

        /** The row for index (0..count-1); convertView is a recycled row or null. */
        View getItem(int index, View convertView, ViewGroup parent);

        /** A blank row shown past the ends of a wheel that is not cyclic. */
        View getEmptyItem(View convertView, ViewGroup parent);
    }

    /** Rows of plain centred text. */
    public static class TextAdapter implements ViewAdapter {
        /**
         * A copy: null gives an empty adapter, and later edits to the caller's list do not show.
         */
        public final List<String> items = new ArrayList<>();
        public final Context context;
        /**
         * Size and colour apply only to rows made after they are set; recycled TextViews come back
         * as they are.
         */
        public int textSizeSp = 18;
        public int textColor = Color.BLACK;

        public TextAdapter(Context context, List<String> items) {
            this.context = context;
            if (items != null) {
                this.items.addAll(items);
            }
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            TextView view = textView(convertView);
            view.setText(items.get(index));
            return view;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            TextView view = textView(convertView);
            view.setText("");
            return view;
        }

        private TextView textView(View convertView) {
            if (convertView instanceof TextView) {
                return (TextView) convertView;
            }
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            view.setTextColor(textColor);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setLines(1);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }
    }

    /**
     * Milliseconds for a programmatic scroll; a snap back (justify) takes half, 200.
     */
    private static final int SCROLL_DURATION = 400;

    private ViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = 5;
    private boolean cyclic = false;

    private LinearLayout itemsLayout;
    /**
     * Adapter index (possibly negative or past the end) of the row at the top of itemsLayout;
     * onDraw uses it to place the current row.
     */
    private int firstItem;
    /**
     * Measured height of the first row, 0 until a layout runs; animated scrolls, taps and doScroll
     * need it, and they fall back or do nothing while it is 0.
     */
    private int itemHeight = 0;
    /**
     * Pixels the content is shifted from having the current row centred; positive moves it down,
     * showing earlier items. doScroll keeps it within about half a row, except when it is pulled
     * past an end.
     */
    private int scrollingOffset = 0;

    private final WheelViewRecycler recycler = new WheelViewRecycler(this);
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private int lastScrollY;
    /**
     * True from the first movement of a scroll session until finishScrolling.
     */
    private boolean scrollingPerformed;
    /**
     * True while the Scroller runs a snap or a programmatic scroll, so its end closes the session
     * instead of snapping again.
     */
    private boolean justifying;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelIndexListener> indexListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling or snap; the session stays open, so the following
                // release justifies the offset.
                if (scrollingPerformed) {
                    scroller.forceFinished(true);
                    justifying = false;
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the old y minus the new, so it is negated: dragging down gives a
                // positive delta and shows earlier items.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                justifying = false;
                // A fling from y 0 with bounds too wide to stop it; computeScroll feeds each step
                // to doScroll.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postInvalidateOnAnimation();
                return true;
            }
        });
        // Without long-press, a finger held still before dragging still gets onScroll calls.
        gestureDetector.setIsLongpressEnabled(false);
        linePaint.setColor(0xFF9E9E9E);
        linePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public ViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(ViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidateItems();
        // currentItem is clamped here without telling the changing listeners; 30 with a new count
        // of 28 becomes 27.
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidateItems();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Jumps to index (wrapped on a cyclic wheel, clamped on a plain one). */
    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** With animated, scrolls there as a user would; without, jumps. */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // E.g. with 12 items, -1 becomes 11 and 13 becomes 1.
            index = wrap(index, count);
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        if (animated && itemHeight > 0) {
            int items = index - currentItem;
            if (cyclic) {
                // On a cyclic wheel the shorter way round is taken: from 11 to 0 of 12, -11 steps
                // become +1.
                int other = items > 0 ? items - count : items + count;
                if (Math.abs(other) < Math.abs(items)) {
                    items = other;
                }
            }
            scroll(items, SCROLL_DURATION);
        } else {
            // A jump drops any offset; changing listeners fire only if the index moved, index
            // listeners always.
            scrollingOffset = 0;
            changeCurrent(index);
            notifyIndex();
            invalidate();
        }
    }

    /** Scrolls by itemsToScroll rows (positive: later items) in time ms. */
    public void scroll(int itemsToScroll, int time) {
        // With no row height yet the move cannot be animated, so it jumps to the target index.
        if (itemHeight <= 0) {
            setCurrentItem(currentItem + itemsToScroll, false);
            return;
        }
        scroller.forceFinished(true);
        lastScrollY = 0;
        justifying = true;
        startScrolling();
        // Negative because a positive offset shows earlier items; adding scrollingOffset makes the
        // scroll end at offset 0. With 2 items, height 40 and offset 10 it scrolls -90, and
        // doScroll turns offset -80 into two steps forward, leaving 0.
        scroller.startScroll(0, 0, 0, -(itemsToScroll * itemHeight + scrollingOffset), time);
        postInvalidateOnAnimation();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    /** Told the index the wheel settles on, after a scroll ends or a jump. */
    public void addIndexListener(OnWheelIndexListener listener) {
        indexListeners.add(listener);
    }

    public void removeIndexListener(OnWheelIndexListener listener) {
        indexListeners.remove(listener);
    }

    /** Drops every row so the adapter is asked again (call after its data changed). */
    public void invalidateItems() {
        // Clears the recycler and rows; itemHeight 0 makes onDraw lay out and measure again.
        recycler.clearAll();
        if (itemsLayout != null) {
            itemsLayout.removeAllViews();
        }
        itemHeight = 0;
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    // ----------------------------------------------------------------- internals

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private static int wrap(int index, int count) {
        // Java's % keeps the sign, so a negative rest is shifted up: -13 with 12 gives -1, then
        // 11.
        index %= count;
        return index < 0 ? index + count : index;
    }

    private boolean isValidItemIndex(int index) {
        int count = itemsCount();
        return count > 0 && (cyclic || (index >= 0 && index < count));
    }

    private void changeCurrent(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Iterates a copy so a listener may add or remove listeners while being called.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private void notifyIndex() {
        for (OnWheelIndexListener listener : new ArrayList<>(indexListeners)) {
            listener.onIndexChanged(this, currentItem);
        }
    }

    private void startScrolling() {
        if (!scrollingPerformed) {
            scrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollStart(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrollingPerformed) {
            scrollingPerformed = false;
            justifying = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollEnd(this);
            }
            notifyIndex();
        }
        invalidate();
    }

    /** Moves the content by delta pixels (positive: towards earlier items). */
    private void doScroll(int delta) {
        int count = itemsCount();
        int height = itemHeight;
        if (count == 0 || height <= 0) {
            return;
        }
        // Example: plain wheel of 10, height 40, currentItem 5, offset 0, delta +70. steps 1 puts
        // pos at 4; rest 30 is over half a row, so pos becomes 3 and steps 2, and the offset left
        // is 70 - 80 = -10.
        scrollingOffset += delta;
        int steps = scrollingOffset / height;
        int pos = currentItem - steps;
        int rest = scrollingOffset % height;
        // A remainder up to half a row does not move the current item one further.
        if (Math.abs(rest) <= height / 2) {
            rest = 0;
        }
        if (cyclic) {
            if (rest > 0) {
                pos--;
                steps++;
            } else if (rest < 0) {
                pos++;
                steps--;
            }
            pos = wrap(pos, count);
        } else if (pos < 0) {
            steps = currentItem;
            pos = 0;
        } else if (pos >= count) {
            steps = currentItem - count + 1;
            pos = count - 1;
        } else if (pos > 0 && rest > 0) {
            pos--;
            steps++;
        } else if (pos < count - 1 && rest < 0) {
            pos++;
            steps--;
        }
        // Saved before changeCurrent, since a listener that calls back into this wheel can reset
        // scrollingOffset.
        int offset = scrollingOffset;
        changeCurrent(pos);
        scrollingOffset = offset - steps * height;
        // past an end of a plain wheel the content may be pulled at most one wheel height
        int limit = Math.max(getHeight(), height);
        if (scrollingOffset > limit) {
            scrollingOffset = limit;
        } else if (scrollingOffset < -limit) {
            scrollingOffset = -limit;
        }
        invalidate();
    }

    private void justify() {
        if (scrollingOffset == 0 || itemHeight <= 0) {
            finishScrolling();
            return;
        }
        lastScrollY = 0;
        justifying = true;
        // Scrolls the leftover offset back to 0 in 200 ms.
        scroller.startScroll(0, 0, 0, -scrollingOffset, SCROLL_DURATION / 2);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            int count = itemsCount();
            // A plain wheel showing space before its first item or after its last.
            boolean pastEnd = !cyclic && count > 0
                    && ((currentItem == 0 && scrollingOffset > 0)
                    || (currentItem == count - 1 && scrollingOffset < 0));
            // During a fling, going past an end stops it and snaps back; a snap already running is
            // left alone.
            if (!justifying && pastEnd) {
                scroller.forceFinished(true);
                justify();
            } else if (scroller.isFinished()) {
                // A finished snap or programmatic scroll clears any rounding rest and ends the
                // session; a fling that stops off-centre starts a snap.
                if (justifying || scrollingOffset == 0) {
                    scrollingOffset = 0;
                    finishScrolling();
                } else {
                    justify();
                }
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a scrolling parent from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Session state before this event; together with the state after it, this decides whether
        // the release snaps.
        boolean wasScrolling = scrollingPerformed;
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // A fling begun by this ACTION_UP leaves the Scroller running, so it is not snapped here.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            if (scrollingPerformed || wasScrolling) {
                justify();
            } else if (action == MotionEvent.ACTION_UP && itemHeight > 0) {
                // a tap on a row above or below the middle scrolls to that row
                int distance = (int) event.getY() - getHeight() / 2;
                // Rounds the tap's distance from the middle to whole rows. With height 40, 55 px
                // below gives (55+20)/40 = 1, while 15 px above gives (-15-20)/40 = 0 and nothing
                // happens.
                int items = (distance + (distance > 0 ? itemHeight / 2 : -itemHeight / 2)) / itemHeight;
                if (items != 0 && isValidItemIndex(currentItem + items)) {
                    scroll(items, SCROLL_DURATION);
                }
            }
        }
        return true;
    }

    /** Rows from half a wheel above the current item to half a wheel below, plus what the offset shows. */
    private ItemsRange getItemsRange() {
        // visibleItems 5 gives half 3, so rows current-3 to current+3 are built, one spare beyond
        // each visible edge.
        int half = visibleItems / 2 + 1;
        int first = currentItem - half;
        int last = currentItem + half;
        if (itemHeight > 0 && scrollingOffset != 0) {
            // Extra rows on the side the offset uncovers: offset 50 with height 40 adds 2 above.
            int extra = Math.abs(scrollingOffset) / itemHeight + 1;
            if (scrollingOffset > 0) {
                first -= extra;
            } else {
                last += extra;
            }
        }
        return new ItemsRange(first, last - first + 1);
    }

    /** Brings the row layout in line with the range; true if rows were added or removed. */
    private boolean rebuildItems() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        ItemsRange range = getItemsRange();
        int before = itemsLayout.getChildCount();
        // An empty layout is filled from the range's start. Otherwise the recycler takes out rows
        // outside the range, and its result is used as the index of the first row left.
        int first = before == 0 ? range.getFirst() : recycler.removeUnmatched(itemsLayout, firstItem, range);
        boolean updated = itemsLayout.getChildCount() != before;
        int kept = itemsLayout.getChildCount();
        if (kept == 0) {
            first = range.getFirst();
        }
        // Rows before the kept block go in at position 0 in falling order, so they end up
        // ascending.
        for (int i = first - 1; i >= range.getFirst(); i--) {
            itemsLayout.addView(getItemView(i), 0);
            updated = true;
        }
        for (int i = first + kept; i <= range.getLast(); i++) {
            itemsLayout.addView(getItemView(i));
            updated = true;
        }
        firstItem = range.getFirst();
        return updated;
    }

    private View getItemView(int index) {
        View view;
        if (isValidItemIndex(index)) {
            // wrap maps a cyclic index such as -1 to the last item; on a plain wheel, valid
            // indexes are already in range.
            view = viewAdapter.getItem(wrap(index, itemsCount()), recycler.pollItemView(), itemsLayout);
        } else {
            // Plain wheels get blank rows beyond their ends, so the first and last items can still
            // sit in the middle.
            view = viewAdapter.getEmptyItem(recycler.pollEmptyView(), itemsLayout);
        }
        // A recycled view may still have a parent, and addView rejects a view that has one.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * Exact width and unbounded height give the column its natural height; itemHeight is read from
     * the first row, so rows are taken as equally tall.
     */
    private void layoutItems(int width) {
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemsCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        rebuildItems();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        itemsLayout.measure(widthMode == MeasureSpec.UNSPECIFIED
                        ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        : MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (itemsLayout.getChildCount() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.max(itemsLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        // Tall enough for visibleItems rows plus padding, e.g. 5 × 40 = 200, then fitted to the
        // parent's spec.
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (itemsLayout != null && itemsCount() > 0) {
            layoutItems(right - left - getPaddingLeft() - getPaddingRight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemsCount() == 0) {
            return;
        }
        // The range follows currentItem and the offset, so rows are rebuilt on each draw. They are
        // laid out again when any changed or no height is known.
        if (rebuildItems() || itemHeight == 0) {
            layoutItems(getWidth() - getPaddingLeft() - getPaddingRight());
        }
        // Gives the y in the layout that lands at the top of the view, centring the current row.
        // currentItem 5, firstItem 2, height 40 and view 200 give 120 + (40-200)/2 = 40, so the
        // row's 120..160 is drawn at 80..120.
        int top = (currentItem - firstItem) * itemHeight + (itemHeight - getHeight()) / 2;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // Adding scrollingOffset moves the rows down by it, uncovering earlier items.
        canvas.translate(getPaddingLeft(), -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        float center = getHeight() / 2f;
        float half = itemHeight / 2f;
        canvas.drawLine(0, center - half, getWidth(), center - half, linePaint);
        canvas.drawLine(0, center + half, getWidth(), center + half, linePaint);
    }
}
