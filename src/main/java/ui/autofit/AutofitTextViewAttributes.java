package ui.autofit;

public final class AutofitTextViewAttributes {
    /**
     * Indexes into the AutofitTextView array below; each must match its entry's position.
     */
    public static final int AutofitTextView_minTextSize = 0;
    public static final int AutofitTextView_precision = 1;
    public static final int AutofitTextView_sizeToFit = 2;
    // Attribute resource ids for minTextSize, precision and sizeToFit, in that order
    public static final int[] AutofitTextView = {
            2130903946,
            2130904020,
            2130904148
    };
}
