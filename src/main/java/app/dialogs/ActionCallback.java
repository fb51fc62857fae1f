package app.dialogs;

/**
 * What runs when the user answers a dialog or a call completes.
 */
public interface ActionCallback {
    void call();
}
