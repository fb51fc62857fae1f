/*
 * Builds the auto-focus marker named by a class-name string in CameraView's styled attributes,
 * creating it reflectively through its no-argument constructor.
 */
package camera.marker;

import android.content.res.TypedArray;

import com.otaliastudios.cameraview.R;

public class AutoFocusConfig
{
    public MarkerListener autoFocusMarker = null;

    public AutoFocusConfig(final TypedArray array)
    {
        final String autoFocusMarker = array.getString(R.styleable.CameraView_cameraAutoFocusMarker);
        if (autoFocusMarker != null)
        {
            // Any failure, such as an unknown class, no accessible no-arg constructor or a class
            // that is not a MarkerListener, is swallowed and leaves the marker null.
            try
            {
                final Class<?> markerClass = Class.forName(autoFocusMarker);
                this.autoFocusMarker = (MarkerListener) markerClass.newInstance();
            } catch (Exception ignored)
            {
            }
        }
    }

    public MarkerListener getAutoFocusMarker()
    {
        return autoFocusMarker;
    }
}
