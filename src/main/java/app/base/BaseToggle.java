/*
 * Declares an abstract on/off state that subclasses report through isEnabled.
 */
package app.base;

public abstract class BaseToggle {
    public abstract boolean isEnabled();

    public final void setEnabled(boolean enabled) {
        throw null;
    }
}
