package obneza.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import obneza.LoadingCanvas;
import obneza.MyGameCanvas;

/**
 * Sparkle shown where a ball or a star was caught: its frames play once, then it hides.
 */
public class Sparkle {

    private static final int FRAMES = 4;
    private MyGameCanvas gameCanvas;
    private Image sparkleImg;
    private Sprite sparkleSprite;
    private boolean sparkleB;

    public Sparkle(MyGameCanvas gameCanvas) {
        this.gameCanvas = gameCanvas;
    }

    public void load() {
        // A frame is an eighth of the screen width: 30 px on 240, in a 120 x 30 strip.
        int size = gameCanvas.ScreenW / 8;
        sparkleImg = LoadingCanvas.loadImage("/res/items/sparkle.png", FRAMES * size, size); //frames side by side
    }

    public void createSprite() {
        // Four equal frames across in one row.
        sparkleSprite = new Sprite(sparkleImg, sparkleImg.getWidth() / FRAMES, sparkleImg.getHeight());
    }

    public Sprite getSprite() {
        return sparkleSprite;
    }

    public void draw(Graphics g) {
        sparkleSprite.paint(g);
    }

    public boolean getSparkleB() {
        return sparkleB;
    }

    public void setSparkleB(boolean sparkleB) {
        // sparkleEffect clears this after the last frame.
        this.sparkleB = sparkleB;
    }

    /**
     * One frame a call, so four calls take it from frame 0 to hidden.
     */
    public void sparkleEffect() {
        // After the last frame the sparkle hides and is ready for the next catch.
        if (sparkleSprite.getFrame() == FRAMES - 1) {
            sparkleSprite.setFrame(0);
            sparkleSprite.setVisible(false);
            sparkleB = false;
        } else {
            sparkleSprite.nextFrame();
        }
    }
}
