/*
 * Holds the game screen's background: load() scales its image to the canvas's ScreenW by ScreenH,
 * and draw() paints it from the top-left corner, so load() must come before the first draw.
 */
package obneza.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import obneza.LoadingCanvas;
import obneza.MyGameCanvas;

/**
 * Background image of the game screen, drawn first on each frame.
 */
public class Background {

    private MyGameCanvas gameCanvas;
    private Image backgroundImg;

    public Background(MyGameCanvas gameCanvas) {
        this.gameCanvas = gameCanvas;
    }

    public void load() {
        backgroundImg = LoadingCanvas.loadImage("/res/items/background.png", gameCanvas.ScreenW, gameCanvas.ScreenH);
    }

    public void draw(Graphics g) {
        g.drawImage(backgroundImg, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
}
