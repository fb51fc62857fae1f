// Stand-in for the tooltip library it.sephiroth.android.library.tooltip, which is not served: a popup
// with a text beside an anchor view that closes by itself after a while or on a touch.
// Only the members the app calls (AppHelper.showTooltip).
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {

    private Tooltip() {
    }

    /** Where the tooltip stands relative to its anchor. */
    public enum Gravity { TOP }

    /** What closes the tooltip before its time is up. */
    public enum ClosePolicy { TOUCH_ANYWHERE }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipView(context, builder);
    }

    /** The settings of one tooltip; build() ends the chain. */
    public static final class Builder {
        final int id;
        int styleId;
        View anchor;
        Gravity gravity = Gravity.TOP;
        long activateDelay, showDelay, showDuration;
        ClosePolicy closePolicy = ClosePolicy.TOUCH_ANYWHERE;
        CharSequence text;
        int maxWidth;
        boolean arrow;

        public Builder(int id) {
            this.id = id;
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder anchor(View view, Gravity gravity) {
            this.anchor = view;
            this.gravity = gravity;
            return this;
        }

        /** Touches are ignored for this long after the tooltip shows. */
        public Builder activateDelay(long millis) {
            this.activateDelay = millis;
            return this;
        }

        public Builder showDelay(long millis) {
            this.showDelay = millis;
            return this;
        }

        /** How a touch closes it, and after how many milliseconds it closes by itself (0: never). */
        public Builder closePolicy(ClosePolicy policy, long showDuration) {
            this.closePolicy = policy;
            this.showDuration = showDuration;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder maxWidth(int pixels) {
            this.maxWidth = pixels;
            return this;
        }

        /** A small arrow under the text pointing at the anchor. */
        public Builder withArrow(boolean arrow) {
            this.arrow = arrow;
            return this;
        }

        /** The app asks for no overlay behind its tooltips, and this stand-in draws none. */
        public Builder withOverlay(boolean overlay) {
            return this;
        }

        public Builder build() {
            if (anchor == null) {
                throw new IllegalStateException("a tooltip needs an anchor view");
            }
            return this;
        }
    }

    /** The popup of one tooltip. */
    public static final class TooltipView {
        private final Builder builder;
        private final PopupWindow window;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private long shownAt;

        TooltipView(Context context, Builder builder) {
            this.builder = builder;
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
            TextView text = new TextView(context, null, 0, builder.styleId);
            text.setText(builder.text);
            if (builder.maxWidth > 0) {
                text.setMaxWidth(builder.maxWidth);
            }
            content.addView(text);
            if (builder.arrow) {
                TextView arrow = new TextView(context);
                arrow.setText("\u25BC");
                content.addView(arrow);
            }
            window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // ClosePolicy.TOUCH_ANYWHERE: a touch outside or on the tooltip closes it.
            window.setOutsideTouchable(true);
            window.setTouchInterceptor((v, event) -> {
                if (SystemClock.uptimeMillis() - shownAt >= builder.activateDelay) {
                    hide();
                }
                return true;
            });
        }

        public void show() {
            handler.postDelayed(this::showNow, builder.showDelay);
        }

        public void hide() {
            handler.removeCallbacksAndMessages(null);
            if (window.isShowing()) {
                window.dismiss();
            }
        }

        private void showNow() {
            View anchor = builder.anchor;
            if (anchor.getWindowToken() == null) {
                return;
            }
            View content = window.getContentView();
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int[] at = new int[2];
            anchor.getLocationOnScreen(at);
            // Centred over the anchor (Gravity.TOP), its bottom edge on the anchor's top edge.
            int x = at[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2;
            int y = at[1] - content.getMeasuredHeight();
            window.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
            shownAt = SystemClock.uptimeMillis();
            if (builder.showDuration > 0) {
                handler.postDelayed(this::hide, builder.showDuration);
            }
        }
    }
}
