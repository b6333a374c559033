/*
 * Shows one image at a time from a sequence of thirteen drawables (stat1 to stat13) and steps
 * through them with swipes on the image and with the volume-down key. The index col is shared by
 * all four swipe handlers and the key handler: swipes stop at either end, while volume-down wraps
 * from the last image back to the first. Volume-up, back and a double tap on the image each start
 * Main with a slide animation and finish this activity. The system bars are hidden in onResume,
 * and every system UI visibility change queues hideUiRunnable to hide them again two seconds
 * later.
 */
package com.rr.illusion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public class MainStat extends Activity implements View.OnSystemUiVisibilityChangeListener {

    /**
     * Index of the image on screen, 0 for stat1 up to 12 for stat13, so thirteen values in all.
     * Every swipe handler and onKeyDown change it, then pick the drawable from the new value.
     */
    int col=0;

    public static final String APP_PREFERENCES = "mysettings";

    private SharedPreferences mSettings;
    private int mOrient;
    public static final String APP_PREFERENCES_ORIENT = "orient";
    private ImageView imageView;
    public LinearLayout Help1;
    public LinearLayout Help2;
    AlertDialog Dialog1;
    public TextView text_lock;

    /**
     * A single shared instance, so removeCallbacks in hideSystemUi can cancel the copies that
     * onSystemUiVisibilityChange posted. A new Runnable would not match those queued entries.
     */
    Runnable hideUiRunnable = new HideUiRunnable();
    @SuppressWarnings("deprecation")
    @SuppressLint({"SourceLockedOrientationActivity", "DrawAllocation"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The settings are opened with MODE_PRIVATE, so they are private to this app.
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        setContentView(R.layout.main_stat);
        Window w = getWindow();
        // Keeps the display on for as long as this window is visible.
        w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // With this activity as the listener, each change to the bars' visibility arrives in
        // onSystemUiVisibilityChange and queues a delayed re-hide.
        w.getDecorView().setOnSystemUiVisibilityChangeListener(this);

        imageView = findViewById(R.id.imageView);
        // Anonymous subclass that overrides all four swipe hooks. Each returns true, so onFling
        // reports the gesture as consumed.
        imageView.setOnTouchListener(new OnSwipeTouchListener(this) {
            // Moves forward one image and stops at the last one. For example, col 11 becomes 12
            // and shows stat13; a further swipe gives 13, which is clamped back to 12, so stat13
            // is set again.
            public boolean onSwipeRight() {
                col++;
                if (col >= 12) {
                  col = 12;
               }
                if (col == 0){
                    imageView.setImageResource(R.drawable.stat1);
                }
                if (col == 1){
                    imageView.setImageResource(R.drawable.stat2);
                }
                if (col == 2){
                    imageView.setImageResource(R.drawable.stat3);
                }
                if (col == 3){
                    imageView.setImageResource(R.drawable.stat4);
                }
                if (col == 4){
                    imageView.setImageResource(R.drawable.stat5);
                }
                if (col == 5){
                    imageView.setImageResource(R.drawable.stat6);
                }
                if (col == 6){
                    imageView.setImageResource(R.drawable.stat7);
                }
                if (col == 7){
                    imageView.setImageResource(R.drawable.stat8);
                }
                if (col == 8){
                    imageView.setImageResource(R.drawable.stat9);
                }
                if (col == 9){
                    imageView.setImageResource(R.drawable.stat10);
                }
                if (col == 10){
                    imageView.setImageResource(R.drawable.stat11);
                }
                if (col == 11){
                    imageView.setImageResource(R.drawable.stat12);
                }
                if (col == 12){
                    imageView.setImageResource(R.drawable.stat13);
                }
                return true;
            }
            // An upward swipe does the same as a swipe to the right, moving forward and stopping
            // at stat13.
            public boolean onSwipeTop() {
                col++;
                if (col >= 12) {
                    col = 12;
                }
                if (col == 0){
                    imageView.setImageResource(R.drawable.stat1);
                }
                if (col == 1){
                    imageView.setImageResource(R.drawable.stat2);
                }
                if (col == 2){
                    imageView.setImageResource(R.drawable.stat3);
                }
                if (col == 3){
                    imageView.setImageResource(R.drawable.stat4);
                }
                if (col == 4){
                    imageView.setImageResource(R.drawable.stat5);
                }
                if (col == 5){
                    imageView.setImageResource(R.drawable.stat6);
                }
                if (col == 6){
                    imageView.setImageResource(R.drawable.stat7);
                }
                if (col == 7){
                    imageView.setImageResource(R.drawable.stat8);
                }
                if (col == 8){
                    imageView.setImageResource(R.drawable.stat9);
                }
                if (col == 9){
                    imageView.setImageResource(R.drawable.stat10);
                }
                if (col == 10){
                    imageView.setImageResource(R.drawable.stat11);
                }
                if (col == 11){
                    imageView.setImageResource(R.drawable.stat12);
                }
                if (col == 12){
                    imageView.setImageResource(R.drawable.stat13);
                }
                return true;
            }

            // Moves back one image and stops at the first one. For example, col 0 becomes -1,
            // which is clamped to 0, so stat1 is shown again.
            public boolean onSwipeBottom() {
                col--;
                if (col < 0){
                    col = 0;
                }
                if (col == 0){
                    imageView.setImageResource(R.drawable.stat1);
                }
                if (col == 1){
                    imageView.setImageResource(R.drawable.stat2);
                }
                if (col == 2){
                    imageView.setImageResource(R.drawable.stat3);
                }
                if (col == 3){
                    imageView.setImageResource(R.drawable.stat4);
                }
                if (col == 4){
                    imageView.setImageResource(R.drawable.stat5);
                }
                if (col == 5){
                    imageView.setImageResource(R.drawable.stat6);
                }
                if (col == 6){
                    imageView.setImageResource(R.drawable.stat7);
                }
                if (col == 7){
                    imageView.setImageResource(R.drawable.stat8);
                }
                if (col == 8){
                    imageView.setImageResource(R.drawable.stat9);
                }
                if (col == 9){
                    imageView.setImageResource(R.drawable.stat10);
                }
                if (col == 10){
                    imageView.setImageResource(R.drawable.stat11);
                }
                if (col == 11){
                    imageView.setImageResource(R.drawable.stat12);
                }
                if (col == 12){
                    imageView.setImageResource(R.drawable.stat13);
                }


                return true;
            }
            // A swipe to the left does the same as a downward swipe, moving back and stopping at
            // stat1.
            public boolean onSwipeLeft() {
                col--;
                if (col < 0){
                    col = 0;
                }
                if (col == 0){
                    imageView.setImageResource(R.drawable.stat1);
                }
                if (col == 1){
                    imageView.setImageResource(R.drawable.stat2);
                }
                if (col == 2){
                    imageView.setImageResource(R.drawable.stat3);
                }
                if (col == 3){
                    imageView.setImageResource(R.drawable.stat4);
                }
                if (col == 4){
                    imageView.setImageResource(R.drawable.stat5);
                }
                if (col == 5){
                    imageView.setImageResource(R.drawable.stat6);
                }
                if (col == 6){
                    imageView.setImageResource(R.drawable.stat7);
                }
                if (col == 7){
                    imageView.setImageResource(R.drawable.stat8);
                }
                if (col == 8){
                    imageView.setImageResource(R.drawable.stat9);
                }
                if (col == 9){
                    imageView.setImageResource(R.drawable.stat10);
                }
                if (col == 10){
                    imageView.setImageResource(R.drawable.stat11);
                }
                if (col == 11){
                    imageView.setImageResource(R.drawable.stat12);
                }
                if (col == 12){
                    imageView.setImageResource(R.drawable.stat13);
                }


                return true;
            }
        });

        Help1 = findViewById(R.id.menu1_help1);
        Help2 = findViewById(R.id.menu1_help2);
        text_lock = findViewById(R.id.text_lock);
        // Help1 is shown on start. Tapping Help2 or text_lock hides it, and so does the timer
        // started below, whichever comes first; a later hide leaves it as it is, already gone.
        Help1.setVisibility(View.VISIBLE);

        Help2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Help1.setVisibility(View.GONE);

            }
        });
        text_lock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Help1.setVisibility(View.GONE);
            }
        });

        // With an argument of 7, the countdown runs for 8000 ms before it hides Help1.
        reverseTimer(7);

    }

    /**
     * The countdown lasts Seconds * 1000 + 1000 ms with a tick every 1000 ms, for example 7 * 1000
     * + 1000 = 8000 ms. The ticks do nothing; only onFinish acts, by hiding Help1.
     */
    public void reverseTimer(int Seconds) {
        new CountDownTimer(Seconds * 1000 + 1000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                Help1.setVisibility(View.GONE);
            }

        }.start();
    }
    /**
     * Returns true for every key code, so every key is reported as handled, including keys not
     * tested here. The volume keys therefore change the picture or the screen instead of the
     * volume.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returns to Main with the slide animation and finishes this activity. There is no return
        // here, so the checks below still run, but no other key code matches.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            Intent intent = new Intent().setClass(MainStat.this, Main.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slideinx2, R.anim.slideoutx2);
            finish();
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Unlike the swipes, volume-down wraps around. col 12 becomes 13, which resets to 0,
            // so stat1 is shown after stat13.
            col++;
            if (col >= 13) {
                col = 0;
            }
            if (col == 0) {
                imageView.setImageResource(R.drawable.stat1);
            }
            if (col == 1) {
                imageView.setImageResource(R.drawable.stat2);
            }
            if (col == 2) {
                imageView.setImageResource(R.drawable.stat3);
            }
            if (col == 3) {
                imageView.setImageResource(R.drawable.stat4);
            }
            if (col == 4) {
                imageView.setImageResource(R.drawable.stat5);
            }
            if (col == 5) {
                imageView.setImageResource(R.drawable.stat6);
            }
            if (col == 6) {
                imageView.setImageResource(R.drawable.stat7);
            }
            if (col == 7) {
                imageView.setImageResource(R.drawable.stat8);
            }
            if (col == 8) {
                imageView.setImageResource(R.drawable.stat9);
            }
            if (col == 9) {
                imageView.setImageResource(R.drawable.stat10);
            }
            if (col == 10) {
                imageView.setImageResource(R.drawable.stat11);
            }
            if (col == 11) {
                imageView.setImageResource(R.drawable.stat12);
            }
            if (col == 12) {
                imageView.setImageResource(R.drawable.stat13);
            }

        }
            // The back key does the same as volume-up: it starts Main with the same animation and
            // then finishes this activity.
            if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent intent = new Intent().setClass(MainStat.this, Main.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slideinx2, R.anim.slideoutx2);
            finish();
            return true;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on each resume so the bars are hidden again whenever the activity comes back to
        // the front. Immersive sticky needs KitKat (API 19), and from API 27 (O_MR1) the layout is
        // also told to extend under the bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Hide the system bars in immersive sticky mode
            Window w = getWindow();
            if (w != null) {
                View preDecor = w.getDecorView();
                if (preDecor != null) {
                    int visibility;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                        preDecor.setSystemUiVisibility(visibility);

                    } else {
                        visibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                        preDecor.setSystemUiVisibility(visibility);

                    }

                }
            }

        }

    }



    /**
     * Builds the flags step by step by API level. From API 14 the navigation bar is hidden, from
     * API 16 fullscreen and layout fullscreen are added, and from API 19 immersive sticky is
     * added. When immediately is false, low profile is added too, so on API 19 and later a call
     * from hideUiRunnable sets all five flags.
     */
    public void hideSystemUi(boolean immediately) {
        View decorView = getWindow().getDecorView();

        int uiOptions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }  else uiOptions = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        if (!immediately && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }

        // If the bars are already in the wanted state, or the caller wants them hidden now, any
        // queued hideUiRunnable is dropped. This stops repeated re-hides; the flags are applied in
        // either case.
        if (uiOptions == decorView.getSystemUiVisibility() || immediately) {
            // getHandler returns null while the view is detached from a window, which is why the
            // removal is guarded.
            Handler hideHandler = decorView.getHandler();
            if (hideHandler != null) {
                hideHandler.removeCallbacks(hideUiRunnable);
            }
        }
        decorView.setSystemUiVisibility(uiOptions);
    }


    /**
     * Called for every visibility change, including those set by hideSystemUi itself. Each call
     * queues another hideUiRunnable 2000 ms later, and hideSystemUi removes those queued copies
     * once the flags already match.
     */
    public void onSystemUiVisibilityChange(int visibility) {
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            decorView.getHandler().postDelayed(hideUiRunnable, 2000);
        }
    }

    /**
     * Runs on the decor view's handler thread and hides the bars with the low-profile flag
     * included.
     */
    class HideUiRunnable implements Runnable {
        public void run() {
            hideSystemUi(false);
        }
    }



    /**
     * Hands every touch to a GestureDetector. Its GestureListener turns flings into the four swipe
     * hooks and handles double taps itself.
     */
    public class OnSwipeTouchListener implements View.OnTouchListener {

        private final GestureDetector gestureDetector;

        public OnSwipeTouchListener(Context ctx){
            // The detector calls GestureListener back from within onTouchEvent, on the thread that
            // delivers touches.
            gestureDetector = new GestureDetector(ctx, new GestureListener());
        }

        private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

            /**
             * Both limits are compared with plain values: the fling distance in pixels and the
             * fling speed in pixels per second.
             */
            private static final int SWIPE_THRESHOLD = 100;
            private static final int SWIPE_VELOCITY_THRESHOLD = 100;

            /**
             * Returning true from onDown tells the detector the gesture is wanted. Without it,
             * onTouch would return false on the first touch and the view would not receive the
             * rest of the gesture, so no fling or double tap would be seen.
             */
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;

                try {
                    float diffY = e2.getY() - e1.getY();
                    float diffX = e2.getX() - e1.getX();
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX)> SWIPE_VELOCITY_THRESHOLD) {
                            if (diffX > 0) {
                                result = onSwipeRight();
                            } else {
                                result = onSwipeLeft();
                            }
                        }
                    }
                    else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffY > 0) {
                            result = onSwipeBottom();
                        } else {
                            result = onSwipeTop();
                        }
                    }

                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                return result;
            }
            ///////// *double-click* ///////
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                    // A double tap on the image returns to Main, the same as the volume-up and
                    // back keys.
                    Intent intent = new Intent().setClass(MainStat.this, Main.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slideinx2, R.anim.slideoutx2);
                    finish();
                return true;
            }


        }

        /**
         * By default the hooks return false, which reports the fling as not consumed; only
         * subclasses that override them act on a swipe.
         */
        public boolean onSwipeRight() {
            return false;
        }

        public boolean onSwipeLeft() {
            return false;
        }

        public boolean onSwipeTop() {
            return false;
        }

        public boolean onSwipeBottom() {
            return false;
        }

        /**
         * Returns the detector's answer, which is true whenever the gesture was used, including
         * every initial down because onDown returns true.
         */
        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }

    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
