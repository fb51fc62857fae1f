package camera.marker;

import android.graphics.PointF;

/**
 * Touch and click callbacks; also creates its own marker view through ViewFactory.
 */
public interface MarkerListener extends ViewFactory {
    public void onMarkerTouched(final Marker marker, boolean start, final PointF point) ;
    public void onMarkerClicked(final Marker marker, final PointF point);

}
