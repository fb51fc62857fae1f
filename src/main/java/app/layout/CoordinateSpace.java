/*
 * Declares four fixed constants, BASE, SENSOR, VIEW and OUTPUT, with no fields or behaviour.
 */
package app.layout;

public enum CoordinateSpace {
    BASE,
    SENSOR,
    VIEW,
    OUTPUT;
}
