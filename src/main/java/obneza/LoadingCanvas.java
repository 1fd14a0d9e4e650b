package obneza;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Loading screen: shown while the images load, then it hands over to the menu. Holds the pause
 * and back icons of the game screen and the image scaling that all screens use.
 */
public class LoadingCanvas extends Canvas implements Runnable {

    public static Image pause, back;
    private ObneZa AppMidlet;
    private boolean loadB;

    LoadingCanvas(ObneZa appMidlet) {
        setFullScreenMode(true);
        AppMidlet = appMidlet;
    }

    protected void showNotify() {
        // Loading starts once this screen is up, so the menu always comes after it.
        if (!loadB) {
            loadB = true;
            // Loading runs off the event thread so this screen can paint in the meantime.
            new Thread(this).start();
        }
    }

    /**
     * A missing icon is only logged, and the menu still follows.
     */
    public void run() {
        try {
            pause = Image.createImage("/res/items/button/pause.png");
            back = Image.createImage("/res/items/button/back.png");
        } catch (IOException ex) {
            System.out.println("Exception LoadingCanvas " + ex);
        }
        AppMidlet.StartMenuScreen();
    }

    protected void paint(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
    }

    /**
     * Nearest-neighbour scaling. width and height must be at least 1 for the RGB image to be made.
     */
    public static Image scaleImage(Image src, int width, int height) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        int[] srcRGB = new int[srcW * srcH];
        src.getRGB(srcRGB, 0, srcW, 0, 0, srcW, srcH);
        // Each pixel takes the nearest source pixel, alpha included.
        int[] rgb = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Start of the source row in srcRGB. Scaling 100 rows to 50, y 10 reads source row 20.
            int srcRow = (y * srcH / height) * srcW;
            for (int x = 0; x < width; x++) {
                // x < width keeps x * srcW / width below srcW, so the index stays inside its row.
                rgb[y * width + x] = srcRGB[srcRow + x * srcW / width];
            }
        }
        // true keeps the alpha, so transparent pixels stay transparent.
        return Image.createRGBImage(rgb, width, height, true);
    }

    /** The image at name scaled to width x height, or null (with a message) when it can't load. */
    public static Image loadImage(String name, int width, int height) {
        try {
            return scaleImage(Image.createImage(name), width, height);
        } catch (IOException ex) {
            System.out.println("Exception loadImage " + name + " " + ex);
            return null;
        }
    }
}
