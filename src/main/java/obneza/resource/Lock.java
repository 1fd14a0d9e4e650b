package obneza.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import obneza.LoadingCanvas;
import obneza.MyGameCanvas;

/**
 * A player lock or a ball. Images 0-3 are the locks and 4-7 the balls; lock i matches ball i + 4.
 * Frames 0-4 are growth stages, 4 full size. Locks orbit the centre; a ball grows, shaking while
 * it grows, then bounces (xOn and yOn are its directions, right and down when on).
 */
public class Lock {

    private static final int FRAMES = 5;
    private static final int GRID = 3; //the frames stand in a 3 x 3 grid, the last four cells unused
    private static final int START_STEP = 4; //degrees a frame round the orbit
    private MyGameCanvas gameCanvas;
    private Image lockImg;
    private Sprite lockSprite;
    private int angle, angleStep = START_STEP;
    private int shakeX = 2;
    private boolean growB, shakeB, xOn, yOn;

    public Lock(MyGameCanvas gameCanvas) {
        this.gameCanvas = gameCanvas;
    }

    /**
     * i picks the image: 0-3 are locks and 4-7 are balls. A frame is a tenth of the screen width,
     * 24 px on 240, in a 72 px sheet.
     */
    public void load(int i) {
        int size = gameCanvas.ScreenW / 10;
        lockImg = LoadingCanvas.loadImage("/res/items/lock/lock" + i + ".png", GRID * size, GRID * size);
    }

    public void createSprite() {
        // MicroEmulator's pixel-level collision finds a frame only in a grid of as many rows as
        // columns, so the frames are not side by side; the sequence keeps to the five of them.
        lockSprite = new Sprite(lockImg, lockImg.getWidth() / GRID, lockImg.getHeight() / GRID);
        // Without this, the sequence would run all nine cells, four of them empty.
        lockSprite.setFrameSequence(new int[] {0, 1, 2, 3, 4});
    }

    public Sprite getSprite() {
        return lockSprite;
    }

    public void draw(Graphics g) {
        lockSprite.paint(g);
    }

    /**
     * Also resets the orbit speed, so a new game starts at START_STEP.
     */
    public void setInitialAngle(int degrees) {
        angle = degrees;
        angleStep = START_STEP;
    }

    public void rotate(int cx, int cy, int radius) {
        // (cx, cy) is where the sprite's corner would be at the orbit centre.
        angle = (angle + angleStep) % 360;
        double rad = Math.toRadians(angle);
        // The cast truncates toward zero. At radius 50 and 45 degrees the offset is 35 each way.
        lockSprite.setPosition(cx + (int) (radius * Math.cos(rad)), cy + (int) (radius * Math.sin(rad)));
    }

    public void increaseAngle() {
        // Each call adds one degree a frame; nothing here caps it.
        angleStep++;
    }

    public void setGrow(boolean growB) {
        this.growB = growB;
        // Going back to not grown restarts from the smallest frame.
        if (!growB) {
            lockSprite.setFrame(0);
        }
    }

    public boolean isGrown() {
        return growB;
    }

    public void grow() {
        // One stage a call; a ball shakes while it grows, up to the call after it is grown.
        shakeB = !growB;
        if (!growB) {
            lockSprite.nextFrame();
            // Grown after four calls from frame 0. After that, nextFrame is no longer called, so
            // the frame never wraps.
            growB = lockSprite.getFrame() == FRAMES - 1;
        }
    }

    public void setShake(boolean shakeB) {
        this.shakeB = shakeB;
    }

    /**
     * Moves -2, then +2, so the ball is back in its place every two calls.
     */
    public void shake() {
        if (shakeB) {
            shakeX = -shakeX; //back and forth round its place
            lockSprite.move(shakeX, 0);
        }
    }

    public void alive() {
        // A grown lock or ball pulses between its last two frames.
        if (growB) {
            lockSprite.setFrame(lockSprite.getFrame() == FRAMES - 1 ? FRAMES - 2 : FRAMES - 1);
        }
    }

    public void setXOn(boolean xOn) {
        this.xOn = xOn;
    }

    public void setYOn(boolean yOn) {
        this.yOn = yOn;
    }

    public boolean isXOn() {
        return xOn;
    }

    public boolean isYOn() {
        return yOn;
    }
}
