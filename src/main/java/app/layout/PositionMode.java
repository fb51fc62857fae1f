/*
 * Declares two constants, ABSOLUTE and RELATIVE_TO_SENSOR, carrying no data or methods.
 */
package app.layout;

public enum PositionMode {
    ABSOLUTE,
    RELATIVE_TO_SENSOR
}
