/*
 * Starts the phone at 320 by 240, the sides of Constants swapped, and expects the game to stay on
 * Ready: sixty frames after Play, screen_size is false and play has not begun.
 */
package obneza;

import static obneza.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class OrientationTest {

    @Test
    public void otherCanvasSizeShowsWarningAndStopsPlay() throws Exception {
        start("320", "240");
        key(-5);
        waitFor("the game", () -> current() instanceof MyGameCanvas);
        MyGameCanvas game = (MyGameCanvas) current();
        frames(60);
        assertEquals(Boolean.FALSE, get(game, "screen_size"));
        assertEquals(Boolean.TRUE, get(game, "gameReadyB"));
        assertFalse(MyGameCanvas.gameBeginB);
    }
}
