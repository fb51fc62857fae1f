/*
 * Converts scored rectangles to a chosen type and maps single points.
 */
package geometry;

import android.graphics.PointF;
import android.graphics.RectF;

public interface ProposalMapper<T> {
    T mapRect(RectF rect, int score);
    PointF mapPoint(PointF pt);
}
