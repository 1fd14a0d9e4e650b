/*
 * Plays the game through the phone harness: steering, catching balls and stars on the locks,
 * losing life, and the difficulty steps at multiples of 301 points. Most tests clear() the balls
 * and stars first, so only their own moves touch the locks.
 */
package obneza;

import static obneza.Phone.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import obneza.resource.Lock;
import obneza.resource.Sparkle;
import obneza.resource.Star;

public class PlayTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        start("240", "320");
    }

    /**
     * Holds the key three frames and compares only the sign of the centre's move, so speed doesn't
     * matter; after release the centre must stay put.
     */
    static void assertSteers(MyGameCanvas game, int key, int dx, int dy) throws Exception {
        int x = (Integer) get(game, "mCenterBallX"), y = (Integer) get(game, "mCenterBallY");
        display().keyPressed(key);
        frames(3);
        assertEquals(dx, Integer.signum((Integer) get(game, "mCenterBallX") - x));
        assertEquals(dy, Integer.signum((Integer) get(game, "mCenterBallY") - y));
        display().keyReleased(key);
        frames(2);
        assertStill(game);
    }

    static void assertStill(MyGameCanvas game) throws Exception {
        Object x = get(game, "mCenterBallX"), y = get(game, "mCenterBallY");
        frames(3);
        assertEquals(x, get(game, "mCenterBallX"));
        assertEquals(y, get(game, "mCenterBallY"));
    }

    @Test
    public void keypadAndDragSteerTheCentre() throws Exception {
        MyGameCanvas game = play();
        clear(game);
        // '8' moves the centre down, '2' up, '6' right and '4' left.
        assertSteers(game, '8', 0, 1);
        assertSteers(game, '2', 0, -1);
        assertSteers(game, '6', 1, 0);
        assertSteers(game, '4', -1, 0);

        int x = (Integer) get(game, "mCenterBallX"), y = (Integer) get(game, "mCenterBallY");
        // A drag down and right moves the centre that way; the release stops it.
        display().pointerPressed(120, 160);
        frames(1);
        display().pointerDragged(150, 190);
        frames(3);
        assertTrue((Integer) get(game, "mCenterBallX") > x);
        assertTrue((Integer) get(game, "mCenterBallY") > y);
        display().pointerReleased(150, 190);
        frames(2);
        assertStill(game);
    }

    @Test
    public void grownBallOnItsOwnLockScoresWithSparkle() throws Exception {
        MyGameCanvas game = play();
        clear(game);
        final Lock ball = ((Lock[]) get(game, "bounceBall"))[1];
        run(() -> {
            // Away from the locks and not yet grown, the ball grows a stage a frame; the delta of
            // 2 allows for its 2-pixel shake.
            ball.getSprite().setVisible(true);
            ball.getSprite().setPosition(20, 60);
        });
        frames(2);
        assertFalse(ball.isGrown());
        assertEquals(20, ball.getSprite().getX(), 2); //it shakes in its place while it grows
        waitFor("the ball to grow", () -> ball.isGrown());
        double score = MyGameCanvas.score;
        hit(game, 1, 1);
        waitFor("the catch", () -> !ball.getSprite().isVisible());
        // A grown ball on its own lock scores 20 and hides, with the sparkle where it was caught.
        assertEquals(score + 20, MyGameCanvas.score, 0);
        final Sparkle sparkle = (Sparkle) get(game, "gameSparkle");
        assertTrue(sparkle.getSprite().isVisible());
        assertFalse(ball.isGrown()); //it grows again when it comes back
        // The sparkle's four frames play out, then it hides and clears its flag for the next
        // catch.
        waitFor("the sparkle to end, ready for the next", () -> !sparkle.getSparkleB() && !sparkle.getSprite().isVisible());
    }

    @Test
    public void ballsOnOtherLocksCostLifeUntilGameOver() throws Exception {
        MyGameCanvas game = play();
        loseGame(game);
        // Four wrong matches take life from 80 to 0 and end the game.
        assertEquals(0, get(game, "mPlayerLife"));
        assertEquals(Boolean.TRUE, get(game, "gameoverB"));
    }

    @Test
    public void starOnALockScoresACoin() throws Exception {
        MyGameCanvas game = play();
        clear(game);
        final Star star = ((Star[]) get(game, "gameStar"))[0];
        final Lock lock = ((Lock[]) get(game, "gamePlayerBall"))[2];
        double score = MyGameCanvas.score;
        run(() -> {
            star.getSprite().setVisible(true);
            // A star put on a lock is caught: 20 points and one coin.
            star.getSprite().setPosition(lock.getSprite().getX(), lock.getSprite().getY());
        });
        waitFor("the catch", () -> !star.getSprite().isVisible());
        assertEquals(score + 20, MyGameCanvas.score, 0);
        assertEquals(1, get(game, "mCoinGain"));
    }

    @Test
    public void everyMultipleOf301SpeedsUpTheOrbitAndAddsAStarAndABall() throws Exception {
        MyGameCanvas game = play();
        clear(game);
        Lock lock = ((Lock[]) get(game, "gamePlayerBall"))[0];
        int step = (Integer) get(lock, "angleStep");
        for (int level = 1; level <= 3; level++) {
            final double score = 301 * level;
            // Sets the score between frames, then waits until the game has added a point to it.
            run(() -> MyGameCanvas.score = score);
            waitFor("the difficulty step", () -> MyGameCanvas.score == score + 1);
            // Each level adds one to lock 0's orbit step, and the star and ball limits go 3, 4, 4,
            // never past 4.
            assertEquals(step + level, get(lock, "angleStep"));
            assertEquals(Math.min(2 + level, 4), get(game, "mStarLimit"));
            assertEquals(Math.min(2 + level, 4), get(game, "mBounceBallLimit"));
        }
    }
}
