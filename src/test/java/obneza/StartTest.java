/*
 * Checks start-up and play flow: loading before the menu, Ready before play, pausing and resuming,
 * and a new game after going back.
 */
package obneza;

import static obneza.Phone.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import obneza.resource.Lock;

public class StartTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        start("240", "320");
    }

    /**
     * Lock 0 orbits while play runs, so a change in its place over four frames shows the game
     * advancing.
     */
    static boolean advances(MyGameCanvas game) throws Exception {
        Lock lock = ((Lock[]) get(game, "gamePlayerBall"))[0];
        int x = lock.getSprite().getX(), y = lock.getSprite().getY();
        frames(4);
        return x != lock.getSprite().getX() || y != lock.getSprite().getY();
    }

    @Test
    public void startShowsLoadingThenMenu() {
        // start() records each screen class as it becomes current, up to the menu.
        assertEquals(LoadingCanvas.class, shown.firstElement());
        assertEquals(MenuCanvas.class, shown.lastElement());
    }

    @Test
    public void playShowsReadyThenRuns() throws Exception {
        toMenuAndPlay();
        waitFor("the game", () -> current() instanceof MyGameCanvas);
        MyGameCanvas game = (MyGameCanvas) current();
        // Twenty frames in, the game still shows Ready and nothing moves.
        frames(20);
        assertEquals(Boolean.TRUE, get(game, "gameReadyB"));
        assertFalse(MyGameCanvas.gameBeginB);
        assertFalse(advances(game));
        waitFor("play", () -> MyGameCanvas.gameBeginB);
        assertEquals(Boolean.FALSE, get(game, "gameReadyB"));
        assertTrue(advances(game));
    }

    @Test
    public void pauseAndResume() throws Exception {
        MyGameCanvas game = play();
        key('*');
        assertEquals(Boolean.TRUE, get(game, "gamePauseB"));
        assertFalse(advances(game));
        key('#');
        assertTrue(advances(game));

        // The pause icon sits bottom left; a tap in the middle band resumes.
        tap(10, 310); //the pause icon
        assertFalse(advances(game));
        tap(120, 160); //the middle band
        assertTrue(advances(game));

        // Up pauses with menu item 0 selected, down moves to item 1 and play stays paused; OK
        // resumes.
        key(-1);
        assertEquals(0, get(game, "selectedMenu"));
        assertFalse(advances(game));
        key(-2);
        assertEquals(1, get(game, "selectedMenu"));
        assertFalse(advances(game));
        key(-5);
        assertTrue(advances(game));
    }

    @Test
    public void backGoesToMenuAndPlayStartsAfresh() throws Exception {
        // -7 leaves by the back key; 0 only marks the tap on the back button.
        int[] backs = {-7, 0};
        for (int i = 0; i < backs.length; i++) {
            final MyGameCanvas game = play();
            // Score 41 and life 20 make the reset visible: after Play the score is 1 and life 80
            // again.
            run(() -> MyGameCanvas.score = 41);
            set(game, "mPlayerLife", 20);
            if (backs[i] == -7) {
                key(-7);
            } else {
                tap(230, 310); //the back button
            }
            waitFor("the menu", () -> current() instanceof MenuCanvas);
            play();
            assertEquals(1, (int) MyGameCanvas.score);
            assertEquals(80, get(game, "mPlayerLife"));
        }
    }
}
