/*
 * Callback interface that receives a result as two Boolean flags.
 */
package app.dialogs;

public interface PairResultListener {
    void onResult(Boolean isPositive, Boolean isWarning);
}
