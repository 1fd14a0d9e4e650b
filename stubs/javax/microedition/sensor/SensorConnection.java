/*
 * Stand-in for the JSR 256 device API, which no registry serves. MyGameCanvas only declares a
 * field of this type, so the game compiles against it; it is kept out of the game jar.
 */
package javax.microedition.sensor;

/**
 * Empty here, unlike the JSR 256 interface, which declares getData.
 */
public interface SensorConnection {
}
