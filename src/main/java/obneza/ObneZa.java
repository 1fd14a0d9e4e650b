package obneza;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: shows the loading screen, then the menu, and starts games on its one game canvas.
 */
public class ObneZa extends MIDlet {

    private Display display;
    private MenuCanvas menuCanvas;
    private MyGameCanvas gameCanvas;

    public void startApp() {
        // startApp also runs on resume after a pause; the display check keeps this to the first
        // start.
        if (display == null) {
            display = Display.getDisplay(this);
            display.setCurrent(new LoadingCanvas(this));
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public void StartMenuScreen() {
        // The first call comes from the loading screen, which stays up while the screens load.
        if (menuCanvas == null) {
            menuCanvas = new MenuCanvas(this);
            // The game canvas is made here too, so StartGameScreen can count on it.
            gameCanvas = new MyGameCanvas(this);
        }
        display.setCurrent(menuCanvas);
    }

    public void StartGameScreen() {
        if (FullScreenAd.adImg == null) {
            // Closing the full-screen ad drops its image, so the next game over loads it again.
            new FullScreenAd(this).LoadImages(gameCanvas.ScreenW, gameCanvas.ScreenH);
        }
        // Resets the screen even when the last game ended on the ad.
        MyGameCanvas.CurrentScreen = MyGameCanvas.GScreen;
        gameCanvas.setInitials();
        display.setCurrent(gameCanvas);
    }
}
