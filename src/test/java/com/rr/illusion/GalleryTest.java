/*
 * Robolectric tests that open each picture gallery through Main's menu and check everything the
 * screen does. open launches a new Main, clicks a menu entry and builds whatever activity the
 * started intent names. swipe and doubleTap send raw touch events to the image view, and shown
 * reads back which drawable resource it holds. assertGallery runs the full check over an ordered
 * picture list, and each test calls it with one menu id and that entry's pictures.
 */
package com.rr.illusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** Opens the screen of a menu entry from the intent that Main starts. */
    @SuppressWarnings("unchecked")
    static Activity open(int menuId) throws ClassNotFoundException {
        // Every call launches a new Main, so each screen opened here is a new activity instance
        // with its own picture index and help panel.
        Main main = MainTest.launch().get();
        main.findViewById(menuId).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The class comes from the intent Main actually started, so the test follows whatever
        // screen Main targets; this cast is why the method suppresses unchecked warnings.
        Class<? extends Activity> screen =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static int shown(Activity activity) {
        ImageView imageView = activity.findViewById(R.id.imageView);
        // getCreatedFromResId gives the resource id the drawable was loaded from, which the
        // asserts compare with R.drawable ids.
        return shadowOf(imageView.getDrawable()).getCreatedFromResId();
    }

    static void touch(View view, long downTime, long time, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, x, y, 0));
    }

    /**
     * Sends down, move and up over 20 ms from (200,300), with the move at the halfway point; for
     * example dx 300, dy 0 ends at (500,300). Screen y grows downward, so a negative dy is a swipe
     * up.
     */
    static void swipe(Activity activity, float dx, float dy) {
        View view = activity.findViewById(R.id.imageView);
        long t = SystemClock.uptimeMillis();
        touch(view, t, t, MotionEvent.ACTION_DOWN, 200, 300);
        touch(view, t, t + 10, MotionEvent.ACTION_MOVE, 200 + dx / 2, 300 + dy / 2);
        touch(view, t, t + 20, MotionEvent.ACTION_UP, 200 + dx, 300 + dy);
    }

    /**
     * Two taps at the same point, each 50 ms long, with the second starting 100 ms after the
     * first.
     */
    static void doubleTap(Activity activity) {
        View view = activity.findViewById(R.id.imageView);
        long t = SystemClock.uptimeMillis();
        touch(view, t, t, MotionEvent.ACTION_DOWN, 200, 300);
        touch(view, t, t + 50, MotionEvent.ACTION_UP, 200, 300);
        touch(view, t + 100, t + 100, MotionEvent.ACTION_DOWN, 200, 300);
        touch(view, t + 100, t + 150, MotionEvent.ACTION_UP, 200, 300);
    }

    /**
     * Leaving a gallery must start Main with the slideinx2/slideoutx2 pair and finish the gallery.
     */
    static void assertBackToMain(Activity activity) {
        assertEquals(Main.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.slideinx2, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slideoutx2, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        assertTrue(activity.isFinishing());
    }

    /** Checks everything a gallery screen does, opened from Main's menu entry, over its pictures. */
    static void assertGallery(int menuId, int... pictures) throws ClassNotFoundException {
        int last = pictures.length - 1;
        Activity activity = open(menuId);
        View help = activity.findViewById(R.id.menu1_help1);
        assertEquals(View.VISIBLE, help.getVisibility());
        assertEquals(pictures[0], shown(activity));

        // Right and up go forward and stop at the last picture; left and down go back to the first.
        for (int i = 1; i <= pictures.length; i++) {
            // Odd i swipes up and even i swipes right, and both move forward. With 3 pictures, i=1
            // shows picture 1, i=2 shows picture 2, and i=3 stays on picture 2 because the index
            // is clamped.
            swipe(activity, i % 2 == 0 ? 300 : 0, i % 2 == 0 ? 0 : -300);
            assertEquals(pictures[Math.min(i, last)], shown(activity));
        }
        // Even i swipes left and odd i swipes down. In Java, -1 % 2 is -1, so the last pass (i =
        // -1) swipes down. With 3 pictures this shows pictures 1, 0 and then 0 again at the
        // first-picture bound.
        for (int i = last - 1; i >= -1; i--) {
            swipe(activity, i % 2 == 0 ? -300 : 0, i % 2 == 0 ? 0 : 300);
            assertEquals(pictures[Math.max(i, 0)], shown(activity));
        }
        // Volume-down goes forward and wraps to the first picture.
        for (int i = 1; i <= pictures.length; i++) {
            MainTest.press(activity, KeyEvent.KEYCODE_VOLUME_DOWN);
            // Counting starts at picture 0, where the backward loop ended; with 3 pictures the
            // presses show 1, 2 and then 0.
            assertEquals(pictures[i % pictures.length], shown(activity));
        }

        // The help panel hides by itself 8 s after the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
        // At 7.9 s the panel must still be visible, and after 200 ms more (8.1 s) it must be gone.
        assertEquals(View.VISIBLE, help.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, help.getVisibility());
        // Runs the shared immersive-bar check on a newly opened screen of the same entry.
        MainTest.assertBarsHiddenAgain(open(menuId));

        // Each control gets a new screen, so the panel is visible before its click and any hiding
        // comes from that click alone.
        for (int id : new int[] {R.id.text_lock, R.id.menu1_help2}) {
            activity = open(menuId);
            activity.findViewById(id).performClick();
            assertEquals(View.GONE, activity.findViewById(R.id.menu1_help1).getVisibility());
        }
        // The double tap goes to the screen last opened by the loop above.
        doubleTap(activity);
        assertBackToMain(activity);
        // Volume-up and back each get a new screen, and each must lead back to Main.
        for (int key : new int[] {KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_BACK}) {
            activity = open(menuId);
            MainTest.press(activity, key);
            assertBackToMain(activity);
        }
    }

    @Test
    public void rgb() throws ClassNotFoundException {
        assertGallery(R.id.menu1, R.drawable.rgb1, R.drawable.rgb2, R.drawable.rgb3);
    }

    @Test
    public void perew() throws ClassNotFoundException {
        assertGallery(R.id.menu2, R.drawable.perew1, R.drawable.perew2, R.drawable.perew3);
    }

    @Test
    public void stat() throws ClassNotFoundException {
        // With 13 pictures, the clamping and wrapping checks run over a much longer list.
        assertGallery(R.id.menu3, R.drawable.stat1, R.drawable.stat2, R.drawable.stat3, R.drawable.stat4,
                R.drawable.stat5, R.drawable.stat6, R.drawable.stat7, R.drawable.stat8, R.drawable.stat9,
                R.drawable.stat10, R.drawable.stat11, R.drawable.stat12, R.drawable.stat13);
    }

    @Test
    public void pict() throws ClassNotFoundException {
        assertGallery(R.id.menu4, R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, R.drawable.pic4,
                R.drawable.pic5, R.drawable.pic6, R.drawable.pic7);
    }
}
