package obneza;

import java.util.TimerTask;

/**
 * Timer task of the game loop: each run repaints the game canvas, whose paint() moves the game on.
 */
public class GameAnimation extends TimerTask {

    private MyGameCanvas gameCanvas;

    public GameAnimation(MyGameCanvas gameCanvas) {
        this.gameCanvas = gameCanvas;
    }

    /**
     * Runs on the timer's thread. repaint only asks for a paint; it does not draw here.
     */
    public void run() {
        gameCanvas.repaint();
    }
}
