/*
 * Keeps the wrong-match marker: load() scales its image to a square an eighth of the screen wide,
 * setPosition() places its top-left corner, and the flag says whether it shows.
 */
package obneza.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import obneza.LoadingCanvas;
import obneza.MyGameCanvas;

/**
 * Wrong-match image, drawn where a ball hit a lock of another colour while the flag is on.
 */
public class WrongMatch {

    private MyGameCanvas gameCanvas;
    private Image wrongMatchImg;
    private int x, y;
    private boolean wrongMatchB;

    public WrongMatch(MyGameCanvas gameCanvas) {
        this.gameCanvas = gameCanvas;
    }

    public void load() {
        // At a 240-pixel-wide screen the marker is 30 by 30.
        int size = gameCanvas.ScreenW / 8;
        wrongMatchImg = LoadingCanvas.loadImage("/res/items/wrongmatch.png", size, size);
    }

    /**
     * draw() ignores the flag, so checking isWrongMatch() is left to the caller.
     */
    public void draw(Graphics g) {
        g.drawImage(wrongMatchImg, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void setWrongMatch(boolean wrongMatchB) {
        this.wrongMatchB = wrongMatchB;
    }

    public boolean isWrongMatch() {
        return wrongMatchB;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
