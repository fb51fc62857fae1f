/*
 * Holds one crop setup: the outer bounds, the crop rectangle, a rotation and a scale, with the two
 * RectF objects stored as the references passed in.
 */
package app.image;

import android.graphics.RectF;

public class CropRegion {

    public RectF bounds;
    public float scale;
    public RectF cropRect;
    public float rotation;

    /**
     * The argument order (bounds, cropRect, rotation, scale) differs from the order the fields are
     * declared in.
     */
    public CropRegion(RectF bounds, RectF cropRect, float rotation, float scale) {
        this.bounds = bounds;
        this.cropRect = cropRect;
        this.rotation = rotation;
        this.scale = scale;
    }

    public RectF getBounds() {
        return bounds;
    }

    public float getScale() {
        return scale;
    }

    public RectF getCropRect() {
        return cropRect;
    }

    public float getRotation() {
        return rotation;
    }

}
