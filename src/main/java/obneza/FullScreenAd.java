package obneza;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen ad shown after game over: the ad image over the whole screen, with a close box at
 * the top right. OK or a tap on the ad opens its link; back or a tap on the close box closes it.
 */
public class FullScreenAd {

    public static Image adImg;
    private ObneZa AppMidlet;
    private String adURL;
    private int closeX, closeSize;
    private boolean closeTouchB;

    public FullScreenAd(ObneZa appMidlet) {
        AppMidlet = appMidlet;
        // Null when the manifest has no Ad-FullScreen-URL attribute.
        adURL = AppMidlet.getAppProperty("Ad-FullScreen-URL");
    }

    /**
     * Scales the ad to w x h and places the close box. At 240 wide the box is 30 px square at x
     * 210.
     */
    public void LoadImages(int w, int h) {
        // adImg stays null when the image can't load, and game over goes to the exit screen.
        adImg = LoadingCanvas.loadImage("/res/ads/fullscreen.png", w, h);
        closeSize = w / 8;
        closeX = w - closeSize;
    }

    public void DrawFullScreenAd(Graphics g) {
        g.drawImage(adImg, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setColor(0, 0, 0);
        g.fillRect(closeX, 0, closeSize, closeSize);
        g.setColor(255, 255, 255);
        // The cross is drawn 5 px in from the edges of the box.
        g.drawLine(closeX + 5, 5, closeX + closeSize - 6, closeSize - 6);
        g.drawLine(closeX + 5, closeSize - 6, closeX + closeSize - 6, 5);
    }

    public void keyPressed(int keyCode) {
        // -5 is OK and -7 is back, as on the menu and in the tests.
        if (keyCode == -5) {
            openURL();
        } else if (keyCode == -7) {
            close();
        }
    }

    // A tap acts on what it pressed: the close box closes, the ad opens its link.
    public void pointerTouch(int x, int y) {
        closeTouchB = isCloseBox(x, y);
    }

    /**
     * Closes only if the press also began in the close box.
     */
    public void pointerAction(int x, int y) {
        if (closeTouchB && isCloseBox(x, y)) {
            close();
        }
    }

    /**
     * Opens the link only when both the press and the release fall outside the close box.
     */
    public void pointerReleased(int x, int y) {
        if (!closeTouchB && !isCloseBox(x, y)) {
            openURL();
        }
    }

    /**
     * The box counts as the corner square: x from closeX to the right edge, y above closeSize.
     */
    private boolean isCloseBox(int x, int y) {
        return x >= closeX && y < closeSize;
    }

    /**
     * A request that throws is ignored, and the ad stays up.
     */
    private void openURL() {
        try {
            AppMidlet.platformRequest(adURL);
        } catch (Exception ee) {
        }
    }

    private void close() {
        // The game behind is over; without the ad image it shows the exit screen.
        MyGameCanvas.CurrentScreen = MyGameCanvas.GScreen;
        adImg = null;
    }
}
