/*
 * Checks the ad links on a 240 by 320 phone, through the URLs the MIDlet asks the host to open,
 * and the way from game over through the full-screen ad to the exit screen.
 */
package obneza;

import static obneza.Phone.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class AdsTest {

    static final String TOP = "http://localhost:8080/ads/top", BOTTOM = "http://localhost:8080/ads/bottom",
            FULL = "http://localhost:8080/ads/fullscreen";

    @BeforeClass
    public static void startPhone() throws Exception {
        start("240", "320");
    }

    /**
     * Waits until the newest request is this URL, then clears the list so a later check can't
     * match an old request.
     */
    static void assertRequested(final String url) throws Exception {
        waitFor(url, () -> !requests.isEmpty() && requests.lastElement().equals(url));
        requests.clear();
    }

    @Test
    public void bannersPauseAndOpenTheirLinks() throws Exception {
        MyGameCanvas game = play();
        // A tap on the top banner opens its link and pauses play; the tap in the middle band
        // resumes play before the bottom banner is tried.
        tap(120, 10);
        assertRequested(TOP);
        assertEquals(Boolean.TRUE, get(game, "gamePauseB"));
        tap(120, 160);
        tap(120, 300);
        assertRequested(BOTTOM);
        assertEquals(Boolean.TRUE, get(game, "gamePauseB"));
        tap(120, 160);

        // The keypad reaches the same links: up then OK opens the top one, down twice then OK the
        // bottom one.
        key(-1);
        key(-5);
        assertRequested(TOP);
        key(-2);
        key(-2);
        key(-5);
        assertRequested(BOTTOM);
    }

    @Test
    public void gameOverShowsTheAdThenTheExitScreen() throws Exception {
        MyGameCanvas game = play();
        loseGame(game);
        frames(5);
        assertEquals(MyGameCanvas.GScreen, MyGameCanvas.CurrentScreen); //the game-over image first
        waitFor("the ad", () -> MyGameCanvas.CurrentScreen == MyGameCanvas.FSAScreen);
        key(-5);
        assertRequested(FULL);
        tap(120, 160);
        assertRequested(FULL);
        // The close box is 240 / 8 = 30 pixels square, from x 210 to the right edge and y under
        // 30, so (230, 10) is inside it.
        tap(230, 10); //the close box
        waitFor("the exit screen", () -> MyGameCanvas.gameExitB);
        assertEquals(MyGameCanvas.GScreen, MyGameCanvas.CurrentScreen);

        key(-7);
        waitFor("the menu", () -> current() instanceof MenuCanvas);
        play();
        assertEquals(1, (int) MyGameCanvas.score);
        assertNotNull(FullScreenAd.adImg);
    }

    @Test
    public void playAfterLeavingTheAdStartsAFreshGame() throws Exception {
        MyGameCanvas game = play();
        loseGame(game);
        waitFor("the ad", () -> MyGameCanvas.CurrentScreen == MyGameCanvas.FSAScreen);
        play();
        assertEquals(MyGameCanvas.GScreen, MyGameCanvas.CurrentScreen);
        assertEquals(Boolean.FALSE, get(game, "gameoverB"));
        assertEquals(80, get(game, "mPlayerLife"));
    }

    @Test
    public void gameOverWithoutAdImageGoesStraightToTheExitScreen() throws Exception {
        MyGameCanvas game = play();
        // Drops the ad image between frames.
        run(() -> FullScreenAd.adImg = null);
        loseGame(game);
        waitFor("the exit screen", () -> {
            assertEquals(MyGameCanvas.GScreen, MyGameCanvas.CurrentScreen);
            return MyGameCanvas.gameExitB;
        });
    }
}
