package obneza;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Menu screen: the two ad banners and the Play entry; OK or a touch on Play starts a game. Holds
 * the banners, their links and the exit screen's panel, which the game screen draws too.
 */
public class MenuCanvas extends Canvas {

    /**
     * Set once by the constructor. If one image fails, it and the ones after it stay null.
     */
    public static Image bottomAdImg, topAdImg, iFScreen;
    public static String topAdURL, bottomAdURL;
    private ObneZa AppMidlet;
    private Font menuFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
    /**
     * Size of the Play box, centred on the screen; both paint and touch use it.
     */
    private int playW = 100, playH = 40;

    MenuCanvas(ObneZa appMidlet) {
        setFullScreenMode(true);
        AppMidlet = appMidlet;
        try {
            topAdImg = Image.createImage("/res/ads/top.png");
            bottomAdImg = Image.createImage("/res/ads/bottom.png");
            iFScreen = Image.createImage("/res/items/exit.png");
        } catch (IOException ex) {
            System.out.println("Exception MenuCanvas " + ex);
        }
        // The ad links are settings: MIDlet attributes in the jar's manifest.
        topAdURL = AppMidlet.getAppProperty("Ad-Top-URL");
        bottomAdURL = AppMidlet.getAppProperty("Ad-Bottom-URL");
    }

    protected void paint(Graphics g) {
        int W = getWidth();
        int H = getHeight();
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, W, H);
        g.drawImage(topAdImg, W / 2, 0, Graphics.HCENTER | Graphics.TOP);
        g.drawImage(bottomAdImg, W / 2, H, Graphics.HCENTER | Graphics.BOTTOM);

        g.setFont(menuFont);
        g.setColor(255, 255, 255);
        // A quarter of the way down: y 80 on a 320-high screen.
        g.drawString("ObneZa", W / 2, H / 4, Graphics.HCENTER | Graphics.TOP);
        g.setColor(0, 255, 0); //Play is the selected item
        g.drawRect(W / 2 - playW / 2, H / 2 - playH / 2, playW, playH);
        // The text top sits half a line above the centre, so the text lands in the middle of the
        // box.
        g.drawString("Play", W / 2, H / 2 - menuFont.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
    }

    protected void keyPressed(int keyCode) {
        // -5 is the OK key.
        if (keyCode == -5) {
            AppMidlet.StartGameScreen();
        }
    }

    protected void pointerReleased(int x, int y) {
        // A release inside the Play box. On 240 x 320 that is x 70-170, y 140-180.
        if (Math.abs(x - getWidth() / 2) <= playW / 2 && Math.abs(y - getHeight() / 2) <= playH / 2) {
            AppMidlet.StartGameScreen();
        }
    }
}
