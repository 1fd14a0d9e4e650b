/*
 * Runs one round of a full-screen MIDP game in which four player sprites orbit a centre the player
 * steers, while coloured bounce balls and stars appear, grow and move around the screen. A Timer
 * schedules GameAnimation every 50 ms. paint picks what to draw from the static CurrentScreen: the
 * game or the full-screen ad. gameDrawSection both draws and advances the game: it rotates the
 * orbit, checks collisions and bounds, and runs spawning, but only while the phase flags allow
 * play. Key and pointer handlers only set direction and phase flags (upB, gamePauseB, gameBeginB
 * and others), which the next draw pass reads. Round state such as bounds, life, Random and limits
 * is set only by setInitials, which needs the images and sprites that the constructor loads first.
 */
package obneza;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.sensor.SensorConnection;

import obneza.resource.Background;
import obneza.resource.GameOver;
import obneza.resource.Lock;
import obneza.resource.Sparkle;
import obneza.resource.Star;
import obneza.resource.WrongMatch;

public class MyGameCanvas extends Canvas {

    Timer timer;
    /**
     * Set to 15 on screens 320 px tall or less and to 0 otherwise; it is subtracted from the y =
     * 50 line that carries the top ad, score and coin icon, and added to the bottom ad position,
     * so both bands move 15 px toward the edges on short screens.
     */
    public static int AdsHeightDisplacement = 0;
    /**
     * Index 0 decides whether up/down keys can reach the top ad band (selectedMenu 0), index 1 the
     * bottom band (MaxMenuItem + 1); read only by selectedMenuMinMaxValue.
     */
    public static boolean[] isAdsOn = {true, true};
    /**
     * Screen ids compared with CurrentScreen; pointerReleased handles RScreen with the same branch
     * as GScreen, and paint draws only the white background for it.
     */
    public static int GScreen = 1,  RScreen = 2,  FSAScreen = 3;
    public static int CurrentScreen = GScreen;
    /**
     * score is 1 at round start, gains 20 per matched ball or star, and gains 1 more each time
     * gameDifficulty fires; it is drawn truncated to int.
     */
    public static double score, MAXscore = 0;
    public static boolean gameBeginB = true;
    /**
     * Sizes come from Constants, not from the device; sizeChanged compares the real canvas size
     * against them.
     */
    public int ScreenH = Constants.CANVAS_HEIGHT;
    public int ScreenW = Constants.CANVAS_WIDTH;
    public int screenLongSide, screenShortSide;
    /**
     * 0 is the top ad band, MaxMenuItem (1) is the game itself, MaxMenuItem + 1 is the bottom ad
     * band; drawAds underlines the selected band.
     */
    private int MaxMenuItem = 1,  selectedMenu = 1;
    /**
     * False when the canvas size differs from Constants; paint then shows only the orientation
     * message, and key presses, key releases and pointer releases do nothing.
     */
    private boolean screen_size = true;
    private Font ResultFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private int mMaxPlayerBall = 4, mMaxBounceBall = 4, mMaxStar = 4;
    private ObneZa AppMidlet;
    private Background gameBackground;
    /**
     * Player ball i and bounce ball j form a match only when i == j (see checkCollision), so both
     * arrays must keep the same order.
     */
    private Lock[] gamePlayerBall = new Lock[mMaxPlayerBall];
    private Lock[] bounceBall = new Lock[mMaxBounceBall];
    private Star[] gameStar = new Star[mMaxStar];
    private Sparkle gameSparkle;
    private GameOver gameOver;
    private WrongMatch wrongMatch;
    private FullScreenAd fsa;
    /**
     * Steering flags set by keys '2', '4', '6' and '8' and by dragging, and read by checkBound on
     * each active frame; a pointer release clears all four.
     */
    private boolean upB, downB, rightB, leftB;
    private SensorConnection mSensorCon;
    boolean moveLeftB, moveRightB;
    /**
     * Top-left of the orbit centre and the orbit radius passed to each player ball's rotate call.
     */
    private int mCenterBallX, mCenterBallY, mRadiusBall;
    /**
     * Frame counter shared by several phases: the ready countdown, the wrong-match flash, the
     * game-over delay and AIOfGame's spawn cadence; each phase resets it, so only one phase may
     * use it at a time.
     */
    private int mGameTimer;
    /**
     * Round-robin index of the next bounce ball and star slot to spawn, wrapped by the current
     * limits.
     */
    private int mBallNo, mStarNo;
    /**
     * Life starts at ScreenH / 4 and falls by ScreenH / 16 per wrong match; for ScreenH 320 that
     * is 80 and 20 (four misses), for 300 it is 75 and 18, so the fifth miss takes it from 3 to
     * -15.
     */
    private int mPlayerLife, mDecLifeRec;
    /**
     * Spawn rectangle for bounce balls; AIOfGame passes its width and height to Random.nextInt, so
     * both must be positive.
     */
    private int mBoundLeft, mBoundRight, mBoundUp, mBoundDown;
    /**
     * Limits are how many bounce balls and stars are active; they start at 2 and gameDifficulty
     * raises them by one at a time to the array sizes.
     */
    private int mBallMoveSpeed, mStarLimit, mBounceBallLimit;
    private Random mGameRandomVar;
    private boolean gameoverB, gamePauseB, gameReadyB;
    /**
     * Two-frame coin icon: checkCollision sets frame 1 when a star is caught, and gameDrawSection
     * puts it back to 0 right after painting, so the flash lasts one frame.
     */
    private Sprite blinkSprite;
    private Image blinkImage, totalScoreImage, imgReady, imgPause;
    int selectedMenuMinValue, selectedMenuMaxValue;
    static boolean gameExitB;
    private int touchStatus;
    /**
     * Offset of the current drag point from the point saved in pointerPressed, not from the
     * previous drag event.
     */
    private int deltaX, deltaY, pressX, pressY;
    //Coin varible
    private int mCoinGain;
    private Font gameFont;

    /**
     * Order matters: full-screen mode comes first so the sizes read afterwards are the full-screen
     * ones; the sub-objects must exist before loadImage loads them; and the timer starts last.
     * Round state is not set here but in setInitials.
     */
    MyGameCanvas(ObneZa appMidlet) {
        setFullScreenMode(true);
        sizeChanged(getWidth(), getHeight()); // the host reports only later changes of size
        AppMidlet = appMidlet;
        // Short screens get the 15 px shift that moves the ad bands and score line toward the
        // edges.
        if (ScreenH <= 320) {
            AdsHeightDisplacement = 15;
        } else {
            AdsHeightDisplacement = 0;
        }
        // Long and short sides do not depend on orientation; setInitials takes the orbit radius
        // from the long side.
        if (ScreenW < ScreenH) {
            screenShortSide = ScreenW;
            screenLongSide = ScreenH;
        } else {
            screenShortSide = ScreenH;
            screenLongSide = ScreenW;
        }

        // Screens 240 px tall or less use the small bold font for the coin and score numbers.
        if (ScreenH <= 240) {
            gameFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
            gameFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }
        fsa = new FullScreenAd(AppMidlet);
        gameBackground = new Background(this);

        for (int i = 0; i < mMaxPlayerBall; i++) {
            gamePlayerBall[i] = new Lock(this);
        }

        for (int i = 0; i < mMaxBounceBall; i++) {
            bounceBall[i] = new Lock(this);
        }

        for (int i = 0; i < mMaxStar; i++) {
            gameStar[i] = new Star(this);
        }

        gameSparkle = new Sparkle(this);
        wrongMatch = new WrongMatch(this);
        gameOver = new GameOver(this);

        //TO SET THE SELECTED MENU ITEM MIN MAX VALUE
        //USING TO CHECK ADS FLAG ON OFF
        selectedMenuMinMaxValue();


        // loadImage must run before createSprite, because blinkSprite is built from blinkImage.
        loadImage();
        createSprite();
        startTimer();


    }

    /**
     * Sets the range that HandleUp and HandleDown cycle through: with both ads on it is 0..2, with
     * only the top ad off 1..2, and with both off 1..1, so the selection never leaves the game
     * row.
     */
    void selectedMenuMinMaxValue() {
        if (isAdsOn[0] == true) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }
        if (isAdsOn[1] == true) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }

    /**
     * Resets one round and enters the ready phase; it reads sprite sizes and
     * MenuCanvas.bottomAdImg, so images and sprites must already be created.
     */
    public void setInitials() {
        selectedMenu = 1;
        gameReadyB = true;
        gameBeginB = false;
        gamePauseB = false;
        gameoverB = false;
        gameExitB = false;

        upB = false;
        downB = false;
        rightB = false;
        leftB = false;

        mBoundLeft = 0;
        // Largest x that keeps a whole player-sized sprite on screen; the top bound reuses the
        // bottom ad's height as the top band height.
        mBoundRight = getWidth() - gamePlayerBall[0].getSprite().getWidth();
        mBoundUp = MenuCanvas.bottomAdImg.getHeight();
        mBoundDown = ScreenH - MenuCanvas.bottomAdImg.getHeight() - gamePlayerBall[0].getSprite().getHeight();
        mGameRandomVar = new Random();
        mPlayerLife = ScreenH / 4;
        mDecLifeRec = ScreenH / 16;

        for (int i = 0; i < mMaxPlayerBall; i++) {
            // Spreads the four orbit angles 360 / 4 = 90 degrees apart: 0, 90, 180 and 270; frame
            // 4 and grow set the starting look.
            gamePlayerBall[i].setInitialAngle(i * (360 / mMaxPlayerBall));
            gamePlayerBall[i].getSprite().setFrame(4);
            gamePlayerBall[i].setGrow(true);
        }
        // Puts the orbit centre so that a sprite placed on it sits in the middle of the canvas.
        mCenterBallX = getWidth() / 2 - gamePlayerBall[0].getSprite().getWidth() / 2;
        mCenterBallY = getHeight() / 2 - gamePlayerBall[0].getSprite().getHeight() / 2;
        // The orbit radius comes from the longer screen side, so it is the same in
        // either orientation.
        mRadiusBall = screenLongSide / 9;
        for (int i = 0; i < mMaxBounceBall; i++) {
            bounceBall[i].getSprite().setVisible(false);
            bounceBall[i].getSprite().setFrame(0);
            bounceBall[i].setGrow(false);
            bounceBall[i].setShake(false);
            // nextInt() % 200 lies in -199..199, so the absolute value is 0..199 and its parity
            // picks the starting horizontal direction with about even odds; the vertical direction
            // is drawn the same way below.
            int x = Math.abs(mGameRandomVar.nextInt() % 200);
            if (x % 2 == 0) {
                bounceBall[i].setXOn(false);
            } else if (x % 2 == 1) {
                bounceBall[i].setXOn(true);
            }
            x = Math.abs(mGameRandomVar.nextInt() % 200);
            if (x % 2 == 0) {
                bounceBall[i].setYOn(false);
            } else if (x % 2 == 1) {
                bounceBall[i].setYOn(true);
            }

        }
        for (int i = 0; i < mMaxStar; i++) {
            gameStar[i].getSprite().setVisible(false);
            int x = Math.abs(mGameRandomVar.nextInt() % 200);
            if (x % 2 == 0) {
                gameStar[i].setXOn(false);
            } else if (x % 2 == 1) {
                gameStar[i].setXOn(true);
            }
            x = Math.abs(mGameRandomVar.nextInt() % 200);
            if (x % 2 == 0) {
                gameStar[i].setYOn(false);
            } else if (x % 2 == 1) {
                gameStar[i].setYOn(true);
            }
        }
        // Starting the counter at 0 makes the ready countdown in gameDrawSection run its full
        // length.
        mGameTimer = 0;
        wrongMatch.setWrongMatch(false);
        gameSparkle.getSprite().setVisible(false);

        // Balls and stars move 1 px per axis each frame, and each limit starts at 4 / 2 = 2.
        mBallMoveSpeed = 1;
        mStarLimit = mMaxPlayerBall / 2;
        mBounceBallLimit = mMaxPlayerBall / 2;
        // Starting at 1 rather than 0 keeps gameDifficulty's score % 301 == 0 test from firing on
        // the first frame.
        score = 1;
        mCoinGain = 0;
        blinkSprite.setPosition(0, 50 - AdsHeightDisplacement);
    }//SET INITIALS

    /**
     * The parameters are ignored; the current size is read again, and any size other than the
     * Constants size blocks play and input.
     */
    protected void sizeChanged(int w, int h) {
        if (getWidth() == Constants.CANVAS_WIDTH && getHeight() == Constants.CANVAS_HEIGHT) {
            screen_size = true;
        } else {
            screen_size = false;
        }
    }//SIZE CHANGED

    private void showOrientationChange(Graphics g) {
        int W = getWidth();
        int H = getHeight();

        g.setColor(25, 25, 25);
        g.fillRect(0, 0, W, H);

        g.setColor(255, 255, 255); //SET WHITE COLOR
        g.drawString("screen orientation change", W / 2, 55, Graphics.HCENTER | Graphics.TOP);
        g.drawString("is not supported", W / 2, 75, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Please switch back to", W / 2, 95, Graphics.HCENTER | Graphics.TOP);
        g.drawString("previous screen orientation", W / 2, 115, Graphics.HCENTER | Graphics.TOP);
    }

    //...............................................Paint Method start here.../
    protected void paint(Graphics g) {

        if (screen_size == false) {
            gameBeginB = false;
            showOrientationChange(g);
        } else {
            g.setColor(25, 25, 25);
            g.fillRect(0, 0, ScreenW, ScreenH);
            g.setClip(0, 0, ScreenW, ScreenH);


            g.setColor(255, 255, 255);
            g.fillRect(0, 0, ScreenW, ScreenH);
            if (CurrentScreen == GScreen) {
                gameDrawSection(g);
            } else if (CurrentScreen == FSAScreen) {
                fsa.DrawFullScreenAd(g);
            }
        }

    }//Paint Method.................................../

    /**
     * Draws back to front (background, balls, stars, orbit, sparkle, coin icon, overlays, texts,
     * ads, buttons) and also drives the game phases from mGameTimer, so the logic moved here takes
     * effect on the next paint.
     */
    public void gameDrawSection(Graphics g) {

        gameBackground.draw(g);
        for (int i = 0; i < mBounceBallLimit; i++) {
            bounceBall[i].draw(g);
        }
        for (int i = 0; i < mStarLimit; i++) {
            if (gameStar[i].getSprite().isVisible()) {
                gameStar[i].draw(g);
            }
        }

        for (int i = 0; i < mMaxPlayerBall; i++) {
            gamePlayerBall[i].draw(g);
        }
        if (gameSparkle.getSprite().isVisible()) {
            gameSparkle.draw(g);
        }
        blinkSprite.paint(g);
        if (blinkSprite.getFrame() == 1) {//make the blinking sprite frame to normal frame
            blinkSprite.setFrame(0);
        }
        if (gamePauseB) {
            drawPause(g);
        }
        if (gameReadyB) {
            // Ready lasts 42 passes: the counter goes 0 to 40, the pass that sees 41 ends the
            // phase and sets it to 0, and the increment below leaves 1 for AIOfGame.
            drawReady(g);
            //SET GAME READY TIMER
            if (mGameTimer > 40) {
                gameReadyB = false;
                gameBeginB = true;
                mGameTimer = 0;
            }
            mGameTimer++;
        }
        // checkCollision sets the counter to 1; the warning is drawn when the count is not a
        // multiple of 4, which makes it blink, and the flash ends at 20, the first multiple of 4
        // above 17. Game over is decided only then, so a life that is already spent still waits
        // for the flash to end.
        if (wrongMatch.isWrongMatch()) {
            if (mGameTimer % 4 == 0) {
                if (mGameTimer > 17) {
                    wrongMatch.setWrongMatch(false);
                    mGameTimer = 1;
                    if (mPlayerLife <= 0) {
                        gameoverB = true;
                    }
                }
            } else {
                wrongMatch.draw(g);
            }
            mGameTimer++;
            //SET PLAYER LIFE ON VERTICAL
            lifeBarVertical(g);

        }
        drawTotalScore(g);
        g.setFont(gameFont);
        g.setColor(0, 0, 0);
        // The coin count is centred half a font size to the right of the middle of the first blink
        // frame, on the same line as the score image.
        g.drawString(mCoinGain + "", ((blinkImage.getWidth() / 2) + gameFont.getSize() / 2), 50 - AdsHeightDisplacement, Graphics.HCENTER | Graphics.TOP);
        g.drawString((int) score + "", (ScreenW / 2) - (gameFont.getSize() / 2), (50 - AdsHeightDisplacement) + (totalScoreImage.getHeight() / 2) - (gameFont.getHeight() / 2), Graphics.TOP | Graphics.LEFT);

        // Play advances only when every phase flag allows it, so pause, ready, wrong-match flash,
        // game over and exit all freeze the orbit, collisions and spawning.
        if (gameBeginB && !gameoverB && !gamePauseB && !gameReadyB && !gameExitB && !wrongMatch.isWrongMatch()) {

            for (int i = 0; i < mMaxPlayerBall; i++) {
                gamePlayerBall[i].rotate(mCenterBallX, mCenterBallY, mRadiusBall);
            }

            checkCollision();
            checkBound();
            AIOfGame();
            lifeBarVertical(g);
        }//GAME STARTED

        // After a flash ends with no life left, the counter goes on from 2, so the game-over image
        // stays for 58 passes; at 60 the game moves to the ad screen if an ad image is loaded,
        // otherwise it sets gameExitB, so the exit screen is drawn in this same pass.
        if (gameoverB) {
            if (mGameTimer % 60 == 0) {
                if (FullScreenAd.adImg != null) {
                    gameBeginB = false;
                    CurrentScreen = FSAScreen;
                } else { // no ad image loaded, show the exit screen instead
                    mGameTimer = 0;
                    gameoverB = false;
                    gameBeginB = false;
                    gameExitB = true;
                    System.out.println("Now Game Exit True : ");
                }
            } else {
                g.drawImage(gameOver.getImage(), getWidth() / 2 - gameOver.getImage().getWidth() / 2, ScreenH / 2 - gameOver.getImage().getHeight() / 2, Graphics.TOP | Graphics.LEFT);
                mGameTimer++;
            }
        }//GAME OVER




        // The exit screen covers the game, but the ads and back button are drawn after it and stay
        // visible; the pause button is hidden.
        if (gameExitB) {
            exit(g);
        }
        drawAds(g);
        drawBack(g);
        if (!gameExitB) {
            drawGamePause(g); //SET GAME PAUSE SIGN ON BOTTOM

        }
    }

    public void drawReady(Graphics g) {
        g.drawImage(imgReady, ScreenW / 2, ScreenH / 2, Graphics.VCENTER | Graphics.HCENTER);
    }

    public void drawPause(Graphics g) {
        g.drawImage(imgPause, ScreenW / 2 - imgPause.getWidth() / 2, ScreenH / 2 - imgPause.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
    }

    public void drawTotalScore(Graphics g) {

        g.drawImage(totalScoreImage, ScreenW / 2 - totalScoreImage.getWidth() / 2, 50 - AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
    }

    public void gameUpdate() {
    }

    /**
     * Spawning and effects follow mGameTimer: a bounce ball every 60 frames, a star every 50, star
     * animation, sparkle and growth every 2, alive every 7, and movement on every frame. If the
     * next slot is still visible, nothing spawns and the index is not advanced, so spawning waits
     * on that slot.
     */
    public void AIOfGame() {
        if (mGameTimer % 60 == 0) {
            if (bounceBall[mBallNo].getSprite().isVisible() == false) {
                bounceBall[mBallNo].getSprite().setVisible(true);
                // Random.nextInt(n) throws IllegalArgumentException when n <= 0, so the spawn
                // rectangle must have positive width and height.
                bounceBall[mBallNo].getSprite().setPosition(mGameRandomVar.nextInt(mBoundRight - mBoundLeft) + mBoundLeft, mGameRandomVar.nextInt(mBoundDown - mBoundUp) + mBoundUp);
                mBallNo++;
                if (mBallNo >= mBounceBallLimit) {
                    mBallNo = 0;
                }
            }
        }
        if (mGameTimer % 50 == 0) {
            if (gameStar[mStarNo].getSprite().isVisible() == false) {
                gameStar[mStarNo].getSprite().setVisible(true);
                // Star positions are 0..199 on each axis, whatever the screen size and spawn
                // bounds.
                gameStar[mStarNo].getSprite().setPosition(Math.abs(mGameRandomVar.nextInt() % 200), Math.abs(mGameRandomVar.nextInt()) % 200);
                mStarNo++;
                if (mStarNo >= mStarLimit) {
                    mStarNo = 0;
                }
            }
        }

        if (mGameTimer % 2 == 0) {
            for (int i = 0; i < mStarLimit; i++) {
                if (gameStar[i].getSprite().isVisible()) {
                    gameStar[i].getSprite().nextFrame();
                }
            }
            if (gameSparkle.getSparkleB()) {
                gameSparkle.sparkleEffect();
            }
            growingEffect();
        }
        if (mGameTimer % 7 == 0) {

            for (int i = 0; i < mMaxBounceBall; i++) {
                bounceBall[i].alive();
            }
            for (int i = 0; i < mMaxPlayerBall; i++) {
                gamePlayerBall[i].alive();
            }
        }
        bounceEffect();
        gameDifficulty();
        mGameTimer++;
    }

    /**
     * Fires when score is a multiple of 301. From 1, fifteen +20 hits give 301, and the +1 here
     * makes it 302; fifteen more give 602, and so on, so difficulty rises every fifteen scoring
     * hits and never twice on the same score.
     */
    public void gameDifficulty() {//++ Code For Increasing Game Difficulty Is here .................

        if (score % 301 == 0) {//301 Game Difficulty increases after achieving this score 
            for (int i = 0; i < mMaxPlayerBall; i++) {
                gamePlayerBall[i].increaseAngle();
            }
            if (mStarLimit < mMaxStar) {
                mStarLimit++;
                System.out.println("Star Limit " + mStarLimit);
            }
            if (mBounceBallLimit < mMaxBounceBall) {
                mBounceBallLimit++;
                System.out.println("mBounceLimit " + mBounceBallLimit);
            }
            score++;
            System.out.println("INCREASED GAME DIFFICULTY ::: " + score);
        }

    }//increase Game Difficulty

    /**
     * Only visible balls inside the current limit grow and shake, and only every second active
     * frame (see AIOfGame).
     */
    public void growingEffect() {

        for (int i = 0; i < mBounceBallLimit; i++) {
            if (bounceBall[i].getSprite().isVisible()) {
                bounceBall[i].grow();
                bounceBall[i].shake();
            }
        }
    }

    /**
     * Moves each grown ball and each visible star one step of mBallMoveSpeed on both axes, so they
     * travel at 45 degrees. Each sprite turns back when it touches the left or top edge at 0, the
     * right edge, or the top of the bottom ad band.
     */
    public void bounceEffect() {
        for (int i = 0; i < mBounceBallLimit; i++) {
            if (bounceBall[i].isGrown()) {//only move that ball which are grown 
                if (bounceBall[i].getSprite().getX() <= 0) {
                    bounceBall[i].setXOn(true);
                }
                if (bounceBall[i].getSprite().getY() <= 0) {
                    bounceBall[i].setYOn(true);
                }

                if (bounceBall[i].getSprite().getX() >= (ScreenW - bounceBall[i].getSprite().getWidth())) {
                    bounceBall[i].setXOn(false);
                }
                if (bounceBall[i].getSprite().getY() >= ((ScreenH - bounceBall[i].getSprite().getHeight()) - (MenuCanvas.bottomAdImg.getHeight()))) {
                    bounceBall[i].setYOn(false);
                }
                if (bounceBall[i].isXOn()) {
                    bounceBall[i].getSprite().move(mBallMoveSpeed, 0);
                } else {
                    bounceBall[i].getSprite().move(-mBallMoveSpeed, 0);
                }
                if (bounceBall[i].isYOn()) {
                    bounceBall[i].getSprite().move(0, mBallMoveSpeed);
                } else {
                    bounceBall[i].getSprite().move(0, -mBallMoveSpeed);
                }
            }
        }
        for (int i = 0; i < mStarLimit; i++) {
            if (gameStar[i].getSprite().isVisible()) {
                if (gameStar[i].getSprite().getX() <= 0) {
                    gameStar[i].setXOn(true);
                }
                if (gameStar[i].getSprite().getY() <= 0) {
                    gameStar[i].setYOn(true);
                }

                if (gameStar[i].getSprite().getX() >= (ScreenW - gameStar[i].getSprite().getWidth())) {
                    gameStar[i].setXOn(false);
                }
                if (gameStar[i].getSprite().getY() >= ((ScreenH - gameStar[i].getSprite().getHeight()) - (MenuCanvas.bottomAdImg.getHeight()))) {
                    gameStar[i].setYOn(false);
                }
                if (gameStar[i].isXOn()) {
                    gameStar[i].getSprite().move(mBallMoveSpeed, 0);
                } else {
                    gameStar[i].getSprite().move(-mBallMoveSpeed, 0);
                }
                if (gameStar[i].isYOn()) {
                    gameStar[i].getSprite().move(0, mBallMoveSpeed);
                } else {
                    gameStar[i].getSprite().move(0, -mBallMoveSpeed);
                }
            }
        }
    }

    /**
     * The outline is ScreenH / 2 tall and the fill is mPlayerLife * 2, so full life (ScreenH / 4)
     * fills it exactly. For ScreenW 240 the bar is at x = 15 - 5 = 10 and 5 px wide; fillRect
     * draws nothing for a height of zero or less.
     */
    public void lifeBarVertical(Graphics g) {
        g.setColor(255, 255, 0);
        g.fillRect(ScreenW / 16 - (ScreenW / 48), ScreenH / 4, ScreenW / 48, mPlayerLife * 2);
        g.setColor(255, 0, 0);
        g.drawRect(ScreenW / 16 - (ScreenW / 48), ScreenH / 4, ScreenW / 48, (ScreenH / 2));
        g.setColor(0, 0, 0);
    }

    /**
     * Both checks are pixel-level (collidesWith with true). Only grown bounce balls count. A hit
     * ball is hidden and its grow flag cleared, so it cannot hit again this frame and its slot can
     * respawn later. Every wrong hit in one frame costs life and sets the flash counter back to 1.
     */
    public void checkCollision() {
        for (int i = 0; i < mMaxPlayerBall; i++) {
            for (int j = 0; j < mBounceBallLimit; j++) {
                if (bounceBall[j].isGrown()) {
                    if (bounceBall[j].getSprite().collidesWith(gamePlayerBall[i].getSprite(), true)) {
                        // A ball is a match only when its index equals the player ball's index; a
                        // match scores 20 and sparkles, and any other index costs mDecLifeRec and
                        // starts the wrong-match flash.
                        if (j == i) {
                            activateSparkle(bounceBall[j].getSprite().getX(), bounceBall[j].getSprite().getY());
                            score = score + 20;
                        } else {
                            mPlayerLife = mPlayerLife - mDecLifeRec;
                            wrongMatch.setWrongMatch(true);
                            wrongMatch.setPosition(bounceBall[j].getSprite().getX(), bounceBall[j].getSprite().getY());
                            mGameTimer = 1;
                            System.out.println("mPlayerLife : " + mPlayerLife);
                        }

                        bounceBall[j].setGrow(false);
                        bounceBall[j].getSprite().setVisible(false);
                    }
                }
            }
        }  //SPRITE ON SPRITE COLLISION
        for (int i = 0; i < mMaxPlayerBall; i++) {
            for (int j = 0; j < mStarLimit; j++) {
                if (gameStar[j].getSprite().isVisible()) {
                    // Catching a star scores 20, adds one coin and flashes the coin icon; the star
                    // is hidden first so that another player ball in the same pass cannot catch it
                    // again.
                    if (gameStar[j].getSprite().collidesWith(gamePlayerBall[i].getSprite(), true)) {
                        gameStar[j].getSprite().setVisible(false);
                        activateSparkle(gameStar[j].getSprite().getX(), gameStar[j].getSprite().getY());
                        score = score + 20;
                        mCoinGain++;
                        blinkSprite.setFrame(1);//When Coin get this sprite frame is changes
                    }
                }
            }
        }//COIN AND PLAYERLOCK COLISION

    }

    /**
     * Only one sparkle runs at a time; a hit during a running sparkle gets none. The reference
     * pixel is the sprite centre, so the sparkle is centred on the given point, which is the hit
     * sprite's top-left corner.
     */
    public void activateSparkle(int x, int y) {
        if (gameSparkle.getSparkleB() == false) {
            gameSparkle.setSparkleB(true);
            gameSparkle.getSprite().setVisible(true);
            gameSparkle.getSprite().defineReferencePixel(gameSparkle.getSprite().getWidth() / 2, gameSparkle.getSprite().getHeight() / 2);
            gameSparkle.getSprite().setRefPixelPosition(x, y);
        }
    }

    public void checkCollisionFromAccel(int dirValue) {

    }

    /**
     * Moves the orbit centre ScreenH / 53 and ScreenW / 40 px per active frame for each held
     * direction (6 px each at 320 by 240). The edge test runs before the step, so the orbit can
     * pass an edge by up to one step; the top limit uses the bottom ad's height.
     */
    public void checkBound() {

        if (downB && mCenterBallY + mRadiusBall < ScreenH - MenuCanvas.bottomAdImg.getHeight()) {
            mCenterBallY = mCenterBallY + ScreenH / 53;
        }
        if (upB && mCenterBallY - mRadiusBall > MenuCanvas.bottomAdImg.getHeight()) {
            mCenterBallY = mCenterBallY - ScreenH / 53;
        }
        if (leftB && mCenterBallX - mRadiusBall > 0) {
            mCenterBallX = mCenterBallX - ScreenW / 40;
        }
        if (rightB && mCenterBallX + mRadiusBall < ScreenW) {
            mCenterBallX = mCenterBallX + ScreenW / 40;
        }
    }

    /**
     * Scales the overlay images to fractions of the screen, with the blink image twice as wide
     * because it holds two frames; if one createImage fails, the later ones in the try stay
     * unassigned, but the other objects still load.
     */
    public void loadImage() {
        try {
            blinkImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/blink.png"), 2 * (int) (0.175 * ScreenW), (int) (0.125 * ScreenH));
            totalScoreImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/score.png"), (int) (0.2916666666666667 * ScreenW), (int) (0.078125 * ScreenH));
            imgPause = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/pause.png"), (int) (0.7333333333333333 * ScreenW), (int) (0.3093750000 * ScreenH));
            imgReady = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/ready.png"), (int) (0.6666666666666666 * ScreenW), (int) (0.25 * ScreenH));
        } catch (IOException ex) {
            System.out.println("Exception loadImage--MyGameCanvas " + ex);
        }
        fsa.LoadImages(ScreenW, ScreenH);
        gameBackground.load();
        for (int i = 0; i < mMaxPlayerBall; i++) {
            gamePlayerBall[i].load(i);
        }
        for (int i = 0; i < mMaxBounceBall; i++) {
            // Bounce balls pass i + 4 and player balls pass i, so their images come from different
            // indices.
            bounceBall[i].load(i + 4);
        }
        for (int i = 0; i < mMaxStar; i++) {
            gameStar[i].load();
        }
        wrongMatch.load();
        gameSparkle.load();
        gameOver.load();
    }

    /**
     * Each sprite is built from the image loaded in loadImage, so this must run after it.
     */
    public void createSprite() {
        for (int i = 0; i < mMaxPlayerBall; i++) {
            gamePlayerBall[i].createSprite();
        }
        for (int i = 0; i < mMaxBounceBall; i++) {
            bounceBall[i].createSprite();
        }
        for (int i = 0; i < mMaxStar; i++) {
            gameStar[i].createSprite();
        }
        gameSparkle.createSprite();
        blinkSprite = new Sprite(blinkImage, blinkImage.getWidth() / 2, blinkImage.getHeight()); //two frames side by side in blink.png
        blinkSprite.setFrame(0);
    }

    /**
     * Pause button at the bottom left; pointerReleased tests the same corner, widened by 5 px.
     */
    public void drawGamePause(Graphics g) {
        g.drawImage(LoadingCanvas.pause, 0, ScreenH - LoadingCanvas.pause.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Covers the screen in black and shows the final score truncated to int around the vertical
     * centre.
     */
    public void exit(Graphics g) {
        g.setFont(ResultFont);
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, ScreenW, ScreenH);

        g.setColor(255, 255, 255);
        g.drawImage(MenuCanvas.iFScreen, ScreenW / 2, ScreenH / 2, Graphics.VCENTER | Graphics.HCENTER);
        g.drawString("Your Score is: " + (int) score, ScreenW / 2, ScreenH / 2 - ResultFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
        g.drawString("Press Back to Play Again", ScreenW / 2, ScreenH / 2 + ResultFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
    }

    /**
     * Underlines the top band when selectedMenu is 0 and the bottom band when it is MaxMenuItem +
     * 1, so key navigation shows which link OK will open.
     */
    private void drawAds(Graphics g) {
        try {
            if (selectedMenu == 0) {
                g.setColor(0, 255, 0);//Green color
                g.fillRect(0, 50 - AdsHeightDisplacement, ScreenW, 2);
            }
            if (selectedMenu == MaxMenuItem + 1) {
                g.setColor(0, 255, 0);
                g.fillRect(0, ScreenH - 50 - 2 + AdsHeightDisplacement, ScreenW, 2);
            }

            // The top ad ends just above y = 50 and the bottom ad starts at ScreenH - 50. Errors
            // while drawing are caught so a missing ad image does not stop the frame.
            g.drawImage(MenuCanvas.topAdImg, this.getWidth() / 2 - MenuCanvas.topAdImg.getWidth() / 2, 50 - AdsHeightDisplacement, Graphics.BOTTOM | Graphics.LEFT);

            g.drawImage(MenuCanvas.bottomAdImg, this.getWidth() / 2 - MenuCanvas.bottomAdImg.getWidth() / 2, ScreenH - 50 + AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);


        } catch (Exception e) {
            System.out.println("Exception drawAds with GameCanvas : " + e);
        }
    }

    /**
     * Back button at the bottom right; pointerPressed and pointerReleased test the same rectangle.
     */
    public void drawBack(Graphics g) {
        g.drawImage(LoadingCanvas.back, ScreenW - LoadingCanvas.back.getWidth(), ScreenH - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }
    
    /**
     * The null check keeps a second call from starting another timer; ticks begin after 100 ms and
     * repeat every 50 ms, at most 20 per second.
     */
    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new GameAnimation(this), 100, 50);
        }
    }

    /**
     * Saves the press point as the origin for pointerDragged. A press in the back corner opens the
     * menu at once; a press elsewhere goes to calculateSelectionItem while playing or paused, so a
     * tap in the centre band resumes play.
     */
    protected void pointerPressed(int x, int y) {
        if (CurrentScreen == FSAScreen) {
            fsa.pointerTouch(x, y);
        } else if (CurrentScreen == GScreen) {
            pressX = x;
            pressY = y;
        }
        if ((x > ScreenW - LoadingCanvas.back.getWidth()) && y > ScreenH - LoadingCanvas.back.getHeight()) {
            AppMidlet.StartMenuScreen();
        } else {
            if (gameBeginB || gamePauseB) {
                calculateSelectionItem(x, y);
            }
        }
    }

    /**
     * Processes the release in two passes. The first handles the pause button, the ad bands,
     * resuming from pause and clearing the steering flags, then repaints. The second passes the
     * release on to the ad screen, or handles the back corner.
     */
    protected void pointerReleased(int x, int y) {
        if (screen_size) {
            if (CurrentScreen != GScreen && CurrentScreen != RScreen) {
                if (CurrentScreen == FSAScreen) {
                    fsa.pointerAction(x, y);
                    System.out.println("Touch ---- " + gameExitB);
                }
            } else {
                if ((x < (LoadingCanvas.pause.getWidth() + 5)) && (y > ScreenH - (LoadingCanvas.pause.getHeight()))) {
                    gamePauseB = true;
                    gameBeginB = false;
                } else if (y < MenuCanvas.bottomAdImg.getHeight()) {
                    selectedMenu = 0;
                    openTopURL();
                } else if (y >= ScreenH - MenuCanvas.bottomAdImg.getHeight()) {
                    selectedMenu = MaxMenuItem + 1;
                    openBottomURL();
                }

                // The resume band is ScreenH / 2 plus or minus the pause image height, about 19%
                // to 81% of the height since that image is 0.309 ScreenH tall; it lies clear of
                // the pause button and the ad bands tested above.
                if ((x > 0 && x < ScreenW) && y > ScreenH / 2 - (imgPause.getHeight()) && y < ScreenH / 2 + (imgPause.getHeight()) && gamePauseB) {
                    gamePauseB = false;
                    gameBeginB = true;
                    selectedMenu = 1;
                }
                // Lifting the finger ends drag steering.
                upB = downB = leftB = rightB = false;
            }
            repaint();
        }


        if (screen_size) {
            // On the ad screen a release reaches both fsa.pointerAction above and
            // fsa.pointerReleased here.
            if (CurrentScreen != GScreen && CurrentScreen != RScreen) {
                fsa.pointerReleased(x, y);
            } else {
                moveLeftB = moveRightB = false;
                if ((x > ScreenW - LoadingCanvas.back.getWidth()) && y > (ScreenH - LoadingCanvas.back.getHeight())) {
                    gameBeginB = false;
                    AppMidlet.StartMenuScreen();
                }
            }
        }
    }

    /**
     * Number keys hold a steering direction until released; '#' resumes and '*' pauses; the
     * negative codes go to the menu, OK, up and down handlers or set moveLeftB or moveRightB.
     */
    public void keyPressedMenu(int keyCode) {
        switch (keyCode) {
            case -7:
                AppMidlet.StartMenuScreen();
                break;
            case -5:
                HandleOkKey();
                break;
            case -1:
                HandleUp();
                break;
            case -2:
                HandleDown();
                break;
            case '8':
                downB = true;
                break;
            case '2':
                upB = true;
                break;
            case '6':
                rightB = true;
                break;
            case '4':
                leftB = true;
                break;
            case '#':
                    gamePauseB = false;
                    gameBeginB = true;
                break;
            case '*':
                    gamePauseB = true;
                    gameBeginB = false;
                break;
            case -3:
                moveLeftB = true;
                break;
            case -4:
                moveRightB = true;
                break;
        }
    }

    /**
     * keyReleased calls this only while gameBeginB is true, so a direction key released during
     * pause or ready leaves its flag set until a pointer release clears it.
     */
    public void keyReleasedMenu(int key) {
        switch (key) {
            case -7:
                gameBeginB = false;
                AppMidlet.StartMenuScreen();
                break;
            case '8':
                downB = false;
                break;
            case '2':
                upB = false;
                break;
            case '6':
                rightB = false;
                break;
            case '4':
                leftB = false;
                break;
        }
    }

    /**
     * On the game screen keys go to keyPressedMenu, elsewhere to the ad screen; both paths
     * repaint.
     */
    protected void keyPressed(int keyCode) {
        if (screen_size) {
            if (CurrentScreen == GScreen) {
                keyPressedMenu(keyCode);
            } else {
                fsa.keyPressed(keyCode);
            }
            repaint();
        }
    }

    protected void keyReleased(int keyCode) {
        if (screen_size) {
            if (gameBeginB) {
                keyReleasedMenu(keyCode);
            }
        }
    }

    /**
     * On an ad band OK opens that link and pauses; on the game row it clears the pause and resumes
     * play.
     */
    public void HandleOkKey() {

        if (selectedMenu == 0) {
            openTopURL();
        } else if (selectedMenu == MaxMenuItem + 1) {
            openBottomURL();
        } else {
            if (gamePauseB) {
                gamePauseB = false;
            }
            selectedMenu = 1;
            gameBeginB = true;
        }
    }//for menu selection ok key handling

    /**
     * Moves the selection up, wrapping below the minimum to the maximum. With both ads on it goes
     * 1, 0, 2 (wrapped), 1, and every step leaves gamePauseB true, even back on the game row, so
     * play resumes only through OK, '#' or a tap.
     */
    public void HandleUp() {
        selectedMenu--;
        if (selectedMenu != MaxMenuItem) {
            gameBeginB = false;
            gamePauseB = true;
        }
        if (selectedMenu == MaxMenuItem) {
            gameBeginB = true;
        }
        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
        if (selectedMenu == MaxMenuItem && gamePauseB == false) {
            gamePauseB = true;
        }
    }//Handle Up Key On Menu Screen 

    /**
     * Moves the selection down, wrapping above the maximum to the minimum; the pause rules are the
     * same as in HandleUp, so returning to the game row leaves the game paused.
     */
    public void HandleDown() {
        selectedMenu++;
        if (selectedMenu != MaxMenuItem) {
            gameBeginB = false;
            gamePauseB = true;
        }
        if (selectedMenu == MaxMenuItem) {
            gameBeginB = true;
        }
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }
        if (selectedMenu == MaxMenuItem && gamePauseB == false) {
            gamePauseB = true;
        }
    }//Handle Down Key On Menu Screen

    /**
     * A point inside the centre band (the same band as in pointerReleased) clears the pause and
     * starts play, whether or not the game was paused.
     */
    void calculateSelectionItem(int x, int y) {
        if ((x > 0 && x < ScreenW) && y > ScreenH / 2 - (imgPause.getHeight()) && y < ScreenH / 2 + (imgPause.getHeight())) {
            if (gamePauseB) {
                gamePauseB = false;
            }
            selectedMenu = 1;
            gameBeginB = true;
        }
    }

    /**
     * The direction comes from the total offset since the press and flags are only set, never
     * cleared, until release. A drag right and then back left therefore sets both rightB and
     * leftB, and checkBound applies both steps. Every drag point in the centre band also resumes
     * play.
     */
    protected void pointerDragged(int x, int y) {

        calculateSelectionItem(x, y); 
        if (CurrentScreen == GScreen) {
            deltaX = x - pressX;
            deltaY = y - pressY;

            if (deltaX > 0) {
                rightB = true;//RIGHT
            } else if (deltaX < 0) {
                leftB = true; //LEFT
            }
            if (deltaY > 0) {
                downB = true;//DOWN
            } else if (deltaY < 0) {
                upB = true;//UP
            }

        }

    }

    /**
     * The game is paused before the platform request, so it stays frozen while the link is
     * handled; any exception from platformRequest is discarded and the game stays paused.
     */
    void openBottomURL() {
        gamePauseB = true;
        gameBeginB = false;
        try {
            AppMidlet.platformRequest(MenuCanvas.bottomAdURL);
        } catch (Exception ee) {
        }
    }

    /**
     * Does the same as openBottomURL for the top ad's link.
     */
    void openTopURL() {
        gamePauseB = true;
        gameBeginB = false;
        try {
            AppMidlet.platformRequest(MenuCanvas.topAdURL);
        } catch (Exception ee) {
        }
    }
}//CLASS
