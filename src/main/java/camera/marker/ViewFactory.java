/*
 * Single-method factory; MarkerLayout adds each non-null view it returns as a child.
 */
package camera.marker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ViewFactory {
    public View createView(final Context context, final ViewGroup container);
}
