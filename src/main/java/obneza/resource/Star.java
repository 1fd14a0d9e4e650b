package obneza.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import obneza.LoadingCanvas;
import obneza.MyGameCanvas;

/**
 * A star (coin): an animated sprite that bounces round the screen; xOn and yOn are its
 * directions, right and down when on.
 */
public class Star {

    private static final int GRID = 2; //four frames in a 2 x 2 grid, see Lock.createSprite()
    private MyGameCanvas gameCanvas;
    private Image starImg;
    private Sprite starSprite;
    private boolean xOn, yOn;

    public Star(MyGameCanvas gameCanvas) {
        this.gameCanvas = gameCanvas;
    }

    public void load() {
        // A frame is a fifteenth of the screen width: 16 px on 240, in a 32 x 32 sheet.
        int size = gameCanvas.ScreenW / 15;
        starImg = LoadingCanvas.loadImage("/res/items/star.png", GRID * size, GRID * size);
    }

    public void createSprite() {
        // The default frame sequence plays all four cells of the sheet.
        starSprite = new Sprite(starImg, starImg.getWidth() / GRID, starImg.getHeight() / GRID);
    }

    public Sprite getSprite() {
        return starSprite;
    }

    public void draw(Graphics g) {
        starSprite.paint(g);
    }

    /**
     * The direction flags are only stored here; the caller moves the sprite.
     */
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
