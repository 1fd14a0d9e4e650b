package obneza;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.game.Sprite;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import obneza.resource.Lock;
import obneza.resource.Star;
import obneza.resource.WrongMatch;

/**
 * Runs ObneZa in MicroEmulator's headless launcher, with the jar's manifest as its settings, and
 * plays it through the host's key and pointer events. One MIDlet a JVM.
 */
class Phone {

    /**
     * Refreshed by every current() call; null until the MIDlet runs.
     */
    static ObneZa midlet;
    static final Vector shown = new Vector(); //screen classes in the order they were current
    static final Vector requests = new Vector(); //URLs the MIDlet asked the host to open

    static void start(String width, String height) throws Exception {
        // Every host message is taken as a request, with its last word as the URL.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable t) {
                requests.add(text.substring(text.lastIndexOf(' ') + 1));
            }
        });
        // --usesystemclassloader lets the tests read the MIDlet's own static fields.
        Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad", "target/classes/META-INF/MANIFEST.MF",
                "--resizableDevice", width, height, "obneza.ObneZa"});
        // Polls every millisecond for up to 20 s, recording each screen once in order.
        long end = System.currentTimeMillis() + 20000;
        while (!(current() instanceof MenuCanvas) && System.currentTimeMillis() < end) {
            Object screen = current();
            if (screen != null && (shown.isEmpty() || shown.lastElement() != screen.getClass())) {
                shown.add(screen.getClass());
            }
            Thread.sleep(1);
        }
        shown.add(current().getClass());
    }

    static Displayable current() {
        midlet = (ObneZa) MIDletBridge.getCurrentMIDlet();
        return midlet == null ? null : Display.getDisplay(midlet).getCurrent();
    }

    static DisplayAccess display() {
        // Input goes into the emulated display the way the phone's keys and touch would send it.
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    static void waitFor(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    static void frames(int n) throws InterruptedException {
        // A frame is counted as 50 ms of wall time.
        Thread.sleep(50L * n);
    }

    static void key(int code) throws InterruptedException {
        display().keyPressed(code);
        // The pauses let the game loop see the key down before it comes up.
        frames(2);
        display().keyReleased(code);
        frames(2);
    }

    static void tap(int x, int y) throws InterruptedException {
        display().pointerPressed(x, y);
        frames(2);
        display().pointerReleased(x, y);
        frames(2);
    }

    /** Runs the job on the event thread, between two frames of the game loop. */
    static void run(final Runnable job) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // callSerially runs the job on the event thread, after any pending paint.
        Display.getDisplay(midlet).callSerially(new Runnable() {
            public void run() {
                job.run();
                done.countDown();
            }
        });
        // Blocks until the job has run, so the caller sees its effect.
        done.await();
    }

    /** Back to the menu through the back button, then Play. */
    static void toMenuAndPlay() throws Exception {
        if (!(current() instanceof MenuCanvas)) {
            // The back icon at the bottom right on 240 x 320.
            tap(230, 310);
        }
        waitFor("the menu", () -> current() instanceof MenuCanvas);
        key(-5);
    }

    /** Play from the menu, with Ready waited out: returns the running game. */
    static MyGameCanvas play() throws Exception {
        toMenuAndPlay();
        waitFor("play", () -> current() instanceof MyGameCanvas && MyGameCanvas.gameBeginB);
        return (MyGameCanvas) current();
    }

    /** Hides every ball and star, so that only the test's own moves touch the locks. */
    static void clear(MyGameCanvas game) throws Exception {
        final Lock[] balls = (Lock[]) get(game, "bounceBall");
        final Star[] stars = (Star[]) get(game, "gameStar");
        run(() -> {
            for (int i = 0; i < balls.length; i++) {
                // setGrow(false) also puts each ball back to frame 0.
                balls[i].setGrow(false);
                balls[i].getSprite().setVisible(false);
                stars[i].getSprite().setVisible(false);
            }
        });
    }

    /** Puts ball b, grown, onto lock l: the next frame finds them touching. */
    static void hit(MyGameCanvas game, int b, int l) throws Exception {
        final Lock ball = ((Lock[]) get(game, "bounceBall"))[b];
        final Sprite lock = ((Lock[]) get(game, "gamePlayerBall"))[l].getSprite();
        run(() -> {
            ball.setGrow(true);
            ball.getSprite().setVisible(true);
            // The same corner as the lock, so the two sprites overlap.
            ball.getSprite().setPosition(lock.getX(), lock.getY());
        });
    }

    /** Four wrong matches, each waited out to the end of its blink: life is gone. */
    static void loseGame(MyGameCanvas game) throws Exception {
        clear(game);
        final WrongMatch wrong = (WrongMatch) get(game, "wrongMatch");
        // Four wrong matches take life from 80 to 0.
        for (int i = 0; i < 4; i++) {
            hit(game, 0, 1);
            waitFor("a wrong match", () -> wrong.isWrongMatch());
            waitFor("its blink to end", () -> !wrong.isWrongMatch());
        }
    }

    /**
     * Reads a private field by name. Only fields declared on o's own class are found.
     */
    static Object get(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static void set(Object o, String name, Object value) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }
}
