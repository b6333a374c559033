/*
 * Shows a full-screen gallery of seven pictures, with a help overlay on top at first. The field
 * col holds the index of the picture shown, from 0 for pic1 to 6 for pic7. Swipes, caught by
 * OnSwipeTouchListener, and the volume-down key change col and load the matching drawable. Volume
 * up, Back and a double tap each open Main and finish this screen. The system bars are hidden in
 * onResume; whenever they reappear, hideUiRunnable is posted to hide them again two seconds later.
 */
package com.rr.illusion;

import android.annotation.TargetApi;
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

/**
 * Also listens for system bar visibility changes on the decor view, which is how the bars get
 * re-hidden after the user reveals them.
 */
public class MainPict extends Activity implements
		View.OnSystemUiVisibilityChangeListener {

	public static final String APP_PREFERENCES = "mysettings";
	public static final String APP_PREFERENCES_ORIENT = "orient";
	private SharedPreferences mSettings;
	private int mOrient;
	AlertDialog Dialog1;

	public LinearLayout Help1;
	public LinearLayout Help2;
	public TextView text_lock;

	/**
	 * Index of the picture shown, kept in 0..6 by every handler that changes it; it starts at 0,
	 * which selects pic1.
	 */
	int col = 0;
	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/*---установка свойств окна---*/

		mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);

		setContentView(R.layout.main_pict);

		// Keep screen on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);


		imageView = findViewById(R.id.imageView);
		// The anonymous subclass overrides the four swipe hooks that GestureListener.onFling
		// calls; right and up step forward, left and down step back.
		imageView.setOnTouchListener(new OnSwipeTouchListener(MainPict.this) {
			@Override
			public boolean onSwipeTop() {
				col++;

				// Clamps at the last picture instead of wrapping: with col at 6, a swipe gives 7,
				// which is set back to 6, so pic7 stays.
				if (col >= 7) {
					col = 6;
				}

				if (col == 0) {
					imageView.setImageResource(R.drawable.pic1);
				}
				if (col == 1) {
					imageView.setImageResource(R.drawable.pic2);
				}
				if (col == 2) {
					imageView.setImageResource(R.drawable.pic3);
				}
				if (col == 3) {
					imageView.setImageResource(R.drawable.pic4);
				}
				if (col == 4) {
					imageView.setImageResource(R.drawable.pic5);
				}
				if (col == 5) {
					imageView.setImageResource(R.drawable.pic6);
				}
				if (col == 6) {
					imageView.setImageResource(R.drawable.pic7);
				}

				return true;
			}

			@Override
			public boolean onSwipeBottom() {
				col--;

				// Clamps at the first picture: with col at 0, a swipe gives -1, which is set back
				// to 0, so pic1 stays.
				if (col < 0) {
					col = 0;
				}

				if (col == 0) {
					imageView.setImageResource(R.drawable.pic1);
				}
				if (col == 1) {
					imageView.setImageResource(R.drawable.pic2);
				}
				if (col == 2) {
					imageView.setImageResource(R.drawable.pic3);
				}
				if (col == 3) {
					imageView.setImageResource(R.drawable.pic4);
				}
				if (col == 4) {
					imageView.setImageResource(R.drawable.pic5);
				}
				if (col == 5) {
					imageView.setImageResource(R.drawable.pic6);
				}
				if (col == 6) {
					imageView.setImageResource(R.drawable.pic7);
				}

				return true;
			}

			@Override
			public boolean onSwipeLeft() {
				col--;

				// Same backward step and clamp at 0 as a downward swipe.
				if (col < 0) {
					col = 0;
				}

				if (col == 0) {
					imageView.setImageResource(R.drawable.pic1);
				}
				if (col == 1) {
					imageView.setImageResource(R.drawable.pic2);
				}
				if (col == 2) {
					imageView.setImageResource(R.drawable.pic3);
				}
				if (col == 3) {
					imageView.setImageResource(R.drawable.pic4);
				}
				if (col == 4) {
					imageView.setImageResource(R.drawable.pic5);
				}
				if (col == 5) {
					imageView.setImageResource(R.drawable.pic6);
				}
				if (col == 6) {
					imageView.setImageResource(R.drawable.pic7);
				}

				return true;
			}

			@Override
			public boolean onSwipeRight() {

				col++;

				// Same forward step and clamp at 6 as an upward swipe.
				if (col >= 7) {
					col = 6;
				}

				if (col == 0) {
					imageView.setImageResource(R.drawable.pic1);
				}
				if (col == 1) {
					imageView.setImageResource(R.drawable.pic2);
				}
				if (col == 2) {
					imageView.setImageResource(R.drawable.pic3);
				}
				if (col == 3) {
					imageView.setImageResource(R.drawable.pic4);
				}
				if (col == 4) {
					imageView.setImageResource(R.drawable.pic5);
				}
				if (col == 5) {
					imageView.setImageResource(R.drawable.pic6);
				}
				if (col == 6) {
					imageView.setImageResource(R.drawable.pic7);
				}

				return true;
			}

		});

		Help1 = findViewById(R.id.menu1_help1);
		Help2 = findViewById(R.id.menu1_help2);
		text_lock = findViewById(R.id.text_lock);

		// The overlay is hidden by a tap on Help2 or text_lock, or by the timer started below,
		// whichever comes first.
		Help1.setVisibility(View.VISIBLE);
		Help2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Help1.setVisibility(View.GONE);
			}
		});

		text_lock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Help1.setVisibility(View.GONE);
			}
		});

		// Hides the help overlay about eight seconds after the screen is created.
		reverseTimer(7);

	}

	// таймер
	public void reverseTimer(int Seconds) {

		// The total adds one extra second: 7 gives 7 * 1000 + 1000 = 8000 ms, ticking each 1000 ms
		// with nothing done per tick.
		new CountDownTimer(Seconds * 1000 + 1000, 1000) {
			public void onTick(long millisUntilFinished) {

			}

			// Sets the overlay to GONE even if a tap has already hidden it, which leaves it
			// hidden.
			public void onFinish() {
				Help1.setVisibility(View.GONE);
			}
		}.start();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {

			Intent intent = new Intent().setClass(this, Main.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slideinx2, R.anim.slideoutx2);
			finish();
		}

		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

			// Unlike the swipes, this key wraps around: col 6 goes to 7 and then back to 0, so
			// pic7 is followed by pic1.
			col++;

			if (col >= 7) {
				col = 0;
			}

			if (col == 0) {
				imageView.setImageResource(R.drawable.pic1);
			}
			if (col == 1) {
				imageView.setImageResource(R.drawable.pic2);
			}
			if (col == 2) {
				imageView.setImageResource(R.drawable.pic3);
			}
			if (col == 3) {
				imageView.setImageResource(R.drawable.pic4);
			}
			if (col == 4) {
				imageView.setImageResource(R.drawable.pic5);
			}
			if (col == 5) {
				imageView.setImageResource(R.drawable.pic6);
			}
			if (col == 6) {
				imageView.setImageResource(R.drawable.pic7);
			}

		}

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent intent = new Intent().setClass(this, Main.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slideinx2, R.anim.slideoutx2);
			finish();
		}

		// Returns true for every key code, so no key event reaches the superclass handling, not
		// even ones not matched above.
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onResume() {

		super.onResume();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window ww = getWindow();
			if (ww != null) {
				View v = ww.getDecorView();
				if (v != null) {
					// Hides the navigation and status bars; the sticky immersive flag lets a swipe
					// from the edge show them for a moment without clearing the flags.
					int visibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

					// On API 27 and above the layout is also told to extend under where the status
					// bar would be.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
						visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
					}

					v.setSystemUiVisibility(visibility);
				}
			}
		}

	}


	/**
	 * Compatibly turn on/off fullscreen view.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void setSystemUiFlags(boolean show) {
		// Flags are built up by API level, so older devices get only the flags they know about.
		View decor = getWindow().getDecorView();
		int flags = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_FULLSCREEN;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}

		// Unless the bars are to be shown, they are dimmed with LOW_PROFILE on top of the other
		// flags.
		if (!show && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			flags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
		}

		// A pending hideUiRunnable is dropped when the bars are to be shown, or when the flags
		// would not change anything.
		if (flags == decor.getSystemUiVisibility() || show) {
			// The decor view's handler can be null when the view is not attached, so the removal
			// is skipped then.
			Handler handler = decor.getHandler();
			if (handler != null) {
				handler.removeCallbacks(hideUiRunnable);
			}
		}

		// Flags are applied even when they equal the current ones.
		decor.setSystemUiVisibility(flags);
	}

	/**
	 * One shared instance, so the removeCallbacks in setSystemUiFlags cancels the same runnable
	 * posted by onSystemUiVisibilityChange.
	 */
	Runnable hideUiRunnable = new HideUiRunnable();

	/**
	 * Runnable for hiding ui resources.
	 */
	class HideUiRunnable implements Runnable {
		@Override
		public void run() {
			setSystemUiFlags(false);
		}
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		View decor = getWindow().getDecorView();
		if (decor != null) {
			// Any visibility change, including the one caused by hiding the bars, posts the
			// runnable again; run reapplies the hidden flags plus LOW_PROFILE after 2000 ms.
			decor.getHandler().postDelayed(hideUiRunnable, 2000);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	public class OnSwipeTouchListener implements View.OnTouchListener {

		private final GestureDetector gestureDetector;

		public OnSwipeTouchListener(Context context) {
			gestureDetector = new GestureDetector(context, new GestureListener());
		}

		public boolean onTouch(final View v, final MotionEvent event) {
			// The result of the detector decides whether this view keeps getting the rest of the
			// touch gesture.
			return gestureDetector.onTouchEvent(event);
		}

		private final class GestureListener extends
				GestureDetector.SimpleOnGestureListener {

			private static final int SWIPE_THRESHOLD = 100;
			private static final int SWIPE_VELOCITY_THRESHOLD = 100;

			/**
			 * Returning true on the first touch keeps later events of the gesture coming, without
			 * which onFling and onDoubleTap would not fire.
			 */
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,
								   float velocityX, float velocityY) {

				boolean result = false;
				try {
					float diffY = e2.getY() - e1.getY();
					float diffX = e2.getX() - e1.getX();
					// The axis with the larger travel wins; a tie goes to the vertical branch.
					// Example: diffX 150, diffY -40, velocityX 300 passes both 100 thresholds and,
					// being positive, counts as a right swipe.
					if (Math.abs(diffX) > Math.abs(diffY)) {
						if (Math.abs(diffX) > SWIPE_THRESHOLD
								&& Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
							if (diffX > 0) {
								result = onSwipeRight();
							} else {
								result = onSwipeLeft();
							}
						}
					} else {
						if (Math.abs(diffY) > SWIPE_THRESHOLD
								&& Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
							// Screen y grows downward, so a positive diffY means the finger moved
							// down.
							if (diffY > 0) {
								result = onSwipeBottom();
							} else {
								result = onSwipeTop();
							}
						}
					}
				} catch (Exception exception) {
					// Any exception while reading the events is printed and the fling is reported
					// as not handled.
					exception.printStackTrace();
				}
				return result;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Double tap leaves for Main with the same slide animation as the Back and
				// volume-up keys.
				Intent intent = new Intent().setClass(MainPict.this,
						Main.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slideinx2, R.anim.slideoutx2);
				finish();

				return true;
			}

		}

		/**
		 * Default hooks return false, so a fling is reported as not handled unless a subclass
		 * overrides them.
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
	}

}
