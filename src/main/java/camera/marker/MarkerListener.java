/*
 * Marker contract: builds its own view as a ViewFactory and receives touch and click callbacks
 * carrying an AutoFocusTrigger and a point.
 */
package camera.marker;

import android.graphics.PointF;

import com.otaliastudios.cameraview.markers.AutoFocusTrigger;

public interface MarkerListener extends ViewFactory {
    public void onMarkerTouched(final AutoFocusTrigger marker, boolean start, final PointF point) ;
    public void onMarkerClicked(final AutoFocusTrigger marker, final PointF point);

}
