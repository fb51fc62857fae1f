/*
 * Frame layout holding marker views keyed by integer id; it creates them through a ViewFactory and
 * positions them by translation.
 */
package camera.marker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

public class MarkerLayout extends FrameLayout
{
    @SuppressLint("UseSparseArrays")
    public final HashMap<Integer, View> childViews = new HashMap<>();

    public MarkerLayout(Context context)
    {
        super(context);
    }

    /**
     * Only index 1 is positioned; other ids just have their animation cleared. Example: point
     * (300, 400) and a 100x60 view give translation (250, 370), with the half-size using integer
     * division and the result truncated to whole pixels.
     */
    public void moveViewTo(final int index, final PointF[] points)
    {
        final View view = childViews.get(index);
        if (view == null) return;
        view.clearAnimation();
        // the view with index 1 is centred on the first point
        if (index == 1)
        {
            final PointF point = points[0];
            final float tx = (int) (point.x - view.getWidth() / 2);
            final float ty = (int) (point.y - view.getHeight() / 2);
            view.setTranslationX(tx);
            view.setTranslationY(ty);
        }
    }

    /**
     * Replacing an id first detaches the old view; a new view is stored and added only when the
     * factory exists and returns non-null.
     */
    public void setChildView(final int viewId, final ViewFactory factory)
    {
        final View old_view = childViews.get(viewId);
        if (old_view != null)
        {
            removeView(old_view);
        }
        if (factory == null) return;
        final View view = factory.createView(getContext(), this);
        if (view != null)
        {
            childViews.put(viewId, view);
            addView(view);
        }
    }
}
