package obneza;

/**
 * Build-time canvas size. MyGameCanvas lays out for this size and treats any other as an
 * orientation change.
 */
public class Constants {

    /**
     * Tests start the emulator at 240 x 320 to play, and at 320 x 240 to see the warning.
     */
    public static final int CANVAS_WIDTH = 240;
    public static final int CANVAS_HEIGHT = 320;
}
