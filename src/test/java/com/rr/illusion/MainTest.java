/*
 * Robolectric tests of Main, the launcher menu: its layout, the screen each entry opens, the exit
 * flows with and without a network, volume-key navigation, the back-key double press and the
 * immersive bars. MENU, WORDS and SCREENS are read by the same index. launch, press and
 * assertBarsHiddenAgain are also called from GalleryTest, so changing them affects both test
 * classes.
 */
package com.rr.illusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * MENU and WORDS line up entry by entry. SCREENS has only four classes because the fifth
     * entry, Exit, opens no screen.
     */
    static final int[] MENU = {R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4, R.id.menu5};
    static final String[] WORDS = {"RGB", "Perew", "Stat", "Pict", "Exit"};
    static final Class<?>[] SCREENS = {MainRGB.class, MainPerew.class, MainStat.class, MainPict.class};

    /** Starts the app as the launcher does: the MAIN/LAUNCHER activity of the manifest. */
    static ActivityController<Main> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails unless the manifest's launcher activity is Main; setup then takes the activity
        // through create, start and resume.
        assertEquals(Main.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Main.class, intent).setup();
    }

    static int shownRes(View view) {
        // Entries show their state through the background: btnall when plain, btnall_sel when
        // highlighted and btnall_sel2 when opened.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static void press(Activity activity, int keyCode) {
        // Sends down then up, like a real key press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    static void assertHome(Intent intent) {
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        // ACTION_MAIN with CATEGORY_HOME is the intent for going to the home screen, which is how
        // the tests recognise that the app has exited.
        assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void startShowsFiveLabelledEntriesAboveTheBanner() {
        Main main = launch().get();
        View adView = main.findViewById(R.id.adView);
        for (int i = 0; i < MENU.length; i++) {
            ViewGroup entry = main.findViewById(MENU[i]);
            assertEquals(WORDS[i], ((TextView) entry.getChildAt(0)).getText().toString());
            assertEquals(R.drawable.btnall, shownRes(entry));
            // Each entry's bottom edge must be at or above the banner's top edge.
            assertTrue(entry.getBottom() <= adView.getTop());
        }
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertTrue(adView.getHeight() > 0 && adView.getBackground() != null);
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void menuEntriesOpenTheirScreensAndFinishMain() {
        // Each entry needs its own Main because clicking an entry finishes Main.
        for (int i = 0; i < SCREENS.length; i++) {
            Main main = launch().get();
            main.findViewById(MENU[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(SCREENS[i].getName(), next.getComponent().getClassName());
            // The forward transition uses slideinx/slideoutx, unlike the slideinx2 pair used when
            // a gallery goes back to Main.
            assertEquals(R.anim.slideinx, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
            assertEquals(R.anim.slideoutx, shadowOf(main).getPendingTransitionExitAnimationResourceId());
            assertTrue(main.isFinishing());
        }
    }

    @Test
    public void exitShowsTheDialogThenTheInterstitialThenHome() {
        Main main = launch().get();
        main.findViewById(R.id.menu5).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing may start while the dialog is up.
        assertNull(shadowOf(main).getNextStartedActivity());

        // idle runs the tasks posted to the main looper, among them the load that
        // InterstitialAd.loadAd posts. Only after that must the dialog be closed and home started.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertHome(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void exitWithoutNetworkGoesHomeAtOnce() {
        Main main = launch().get();
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the test expects no dialog and an immediate home intent.
        shadowOf(manager).setActiveNetworkInfo(null);
        main.findViewById(R.id.menu5).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertHome(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void volumeDownMovesTheHighlightAndWrapsVolumeUpOpensIt() {
        Main main = launch().get();
        // Step s must highlight entry s % 5 alone. The first press highlights entry 0, and the
        // sixth (step 5) wraps back to entry 0.
        for (int step = 0; step < 6; step++) {
            press(main, KeyEvent.KEYCODE_VOLUME_DOWN);
            for (int i = 0; i < MENU.length; i++) {
                int expected = i == step % 5 ? R.drawable.btnall_sel : R.drawable.btnall;
                assertEquals(expected, shownRes(main.findViewById(MENU[i])));
            }
        }
        // The seventh press moves the highlight to entry 1 (menu2), so volume-up must open
        // MainPerew and mark that entry with btnall_sel2.
        press(main, KeyEvent.KEYCODE_VOLUME_DOWN);
        press(main, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(R.drawable.btnall_sel2, shownRes(main.findViewById(R.id.menu2)));
        assertEquals(MainPerew.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void volumeUpOnEntryFiveExitsAndAfterAResumeDoesNothing() {
        ActivityController<Main> controller = launch();
        Main main = controller.get();
        // Five presses highlight entry 4, which is Exit.
        for (int i = 0; i < 5; i++) {
            press(main, KeyEvent.KEYCODE_VOLUME_DOWN);
        }
        // After a pause and resume, volume-up must start nothing and Exit must show as plain, so
        // the test expects the resume to drop the highlight.
        controller.pause().resume();
        press(main, KeyEvent.KEYCODE_VOLUME_UP);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
        assertEquals(R.drawable.btnall, shownRes(main.findViewById(R.id.menu5)));

        for (int i = 0; i < 5; i++) {
            press(main, KeyEvent.KEYCODE_VOLUME_DOWN);
        }
        // Without a network, Exit must go home at once, as in exitWithoutNetworkGoesHomeAtOnce.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        press(main, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(R.drawable.btnall_sel2, shownRes(main.findViewById(R.id.menu5)));
        assertHome(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        Main main = launch().get();
        press(main, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the exit3 toast.
        assertEquals(main.getString(R.string.exit3), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        Thread.sleep(2100); // Main times the presses by System.currentTimeMillis, which Robolectric does not fake
        // This press comes more than two seconds after the first, so it must count as a new first
        // press and not exit.
        press(main, KeyEvent.KEYCODE_BACK);
        assertFalse(main.isFinishing());

        // This third press comes within two seconds of the second, so it starts the exit: the
        // dialog shows first, and home follows only after the looper is idled.
        press(main, KeyEvent.KEYCODE_BACK);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing()); // not while the dialog and the ad are still to come

        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertHome(shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
    }

    /** Shared by every screen: immersive flags on resume, and the bars hidden again 2 s after they show. */
    static void assertBarsHiddenAgain(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // These four flags are the immersive state that every screen must have after resuming.
        int immersive = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        assertEquals(immersive, decor.getSystemUiVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the re-hides that the start itself sets off are over

        decor.setSystemUiVisibility(0); // the bars show
        decor.dispatchSystemUiVisibilityChanged(0);
        // At 1.9 s after the bars show they must still be visible, and at 2.1 s the immersive
        // flags must be back together with LOW_PROFILE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(0, decor.getSystemUiVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(immersive | View.SYSTEM_UI_FLAG_LOW_PROFILE, decor.getSystemUiVisibility());
    }

    @Test
    public void mainHidesTheBarsAgain() {
        assertBarsHiddenAgain(launch().get());
    }
}
