/*
 * Pairs a rectangle with an integer score and orders such pairs highest score first. Supports
 * clipping to image bounds and reprojection through a ProposalMapper as the bounding box of the
 * four mapped corners.
 */
package geometry;

import android.graphics.PointF;
import android.graphics.RectF;

import app.image.ImageSize;

public class ScoredRect implements Comparable<ScoredRect>{
    public final RectF rect;
    public final int score;

    public ScoredRect(RectF rect, int score) {
        this.rect = rect;
        this.score = score;
    }

    /**
     * Overlap is taken edge by edge; with no overlap the result has left above right or top above
     * bottom and is kept as is.
     */
    public ScoredRect intersect(RectF other) {
        RectF res = new RectF();
        res.set(
                Math.max(other.left, rect.left),
                Math.max(other.top, rect.top),
                Math.min(other.right, rect.right),
                Math.min(other.bottom, rect.bottom)
        );
        return new ScoredRect(res, score);
    }

    public ScoredRect clipToImage(ImageSize imageDetails) {
        return intersect(new RectF(0, 0, imageDetails.getWidth(), imageDetails.getHeight()));
    }

    @Override
    public int compareTo(ScoredRect other) {
        // Negating the ascending comparison gives descending order, so scores 1000 and 100 sort as
        // 1000 then 100.
        return -Integer.valueOf(score).compareTo(other.score);
    }

    public ScoredRect transform(ProposalMapper mapper) {
        PointF point = new PointF();
        // Starts from inverted extremes so the first included corner sets all four edges.
        RectF res = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);

        // each mapped point is reused as the input for the next corner
        point.set(rect.left, rect.top);
        point = mapper.mapPoint(point);
        includePoint(res, point);
        point.set(rect.right, rect.top);
        point = mapper.mapPoint(point);
        includePoint(res, point);
        point.set(rect.right, rect.bottom);
        point = mapper.mapPoint(point);
        includePoint(res, point);
        point.set(rect.left, rect.bottom);
        includePoint(res, mapper.mapPoint(point));

        return new ScoredRect(res, score);
    }

    /**
     * Grows res just enough to contain point.
     */
    public final void includePoint(RectF res, PointF point) {
        res.left = Math.min(res.left, point.x);
        res.top = Math.min(res.top, point.y);
        res.right = Math.max(res.right, point.x);
        res.bottom = Math.max(res.bottom, point.y);
    }
}
