package obneza.resource;

import javax.microedition.lcdui.Image;

import obneza.LoadingCanvas;
import obneza.MyGameCanvas;

/**
 * Game-over image, drawn in the middle of the screen when life is gone.
 */
public class GameOver {

    private MyGameCanvas gameCanvas;
    private Image gameOverImg;

    public GameOver(MyGameCanvas gameCanvas) {
        this.gameCanvas = gameCanvas;
    }

    public void load() {
        // Two thirds of the width and a fifth of the height: 160 x 64 on 240 x 320.
        gameOverImg = LoadingCanvas.loadImage("/res/items/gameover.png", gameCanvas.ScreenW * 2 / 3, gameCanvas.ScreenH / 5);
    }

    /**
     * Null if the image failed to load.
     */
    public Image getImage() {
        return gameOverImg;
    }
}
