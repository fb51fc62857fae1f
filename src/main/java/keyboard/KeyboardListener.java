package keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a callback each time the soft keyboard opens or closes over an activity: the keyboard is
 * taken as open while the window's visible frame is more than a sixth shorter than its root view.
 */
public final class KeyboardListener {

    public interface Callback {
        void onVisibilityChanged(boolean isOpen);
    }

    private KeyboardListener() {
    }

    public static void observe(Activity activity, Callback callback) {
        View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean open;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                int rootHeight = content.getRootView().getHeight();
                boolean nowOpen = rootHeight - visible.height() > rootHeight / 6;
                if (nowOpen != open) {
                    open = nowOpen;
                    callback.onVisibilityChanged(nowOpen);
                }
            }
        });
    }
}
