/*
 * Carries a text string and its x and y offsets, and implements Parcelable so it can be packed
 * into a Parcel, such as an Intent extra or a Bundle, and rebuilt through CREATOR.
 */
package app.image;

import android.os.Parcel;
import android.os.Parcelable;

public class TextPosition implements Parcelable {

    public final String text;
    public final float offsetX;
    public final float offsetY;

    public TextPosition(String text, float offsetX, float offsetY) {
        this.text = text;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public String getText() {
        return text;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is text, offsetX, offsetY; the Parcel constructor reads in this same order,
        // so changing one without the other misreads every field.
        dest.writeString(this.text);
        dest.writeFloat(this.offsetX);
        dest.writeFloat(this.offsetY);
    }

    public TextPosition(Parcel in) {
        this.text = in.readString();
        this.offsetX = in.readFloat();
        this.offsetY = in.readFloat();
    }

    /**
     * Android looks up this public static field by name to rebuild instances, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<TextPosition> CREATOR =
            new Parcelable.Creator<TextPosition>() {
                @Override
                public TextPosition createFromParcel(Parcel source) {
                    return new TextPosition(source);
                }

                @Override
                public TextPosition[] newArray(int size) {
                    return new TextPosition[size];
                }
            };
}
