package com.rr.illusion;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A gallery of illusion pictures, the same kind of screen as MainPict. MainPerew shows its own
 * pictures through this class.
 */
@SuppressWarnings("deprecation")
public class MainRGB extends Activity implements
		View.OnSystemUiVisibilityChangeListener {

	public LinearLayout Help1;
	public LinearLayout Help2;
	public TextView text_lock;

	/** The pictures in the order they are shown; col is the index of the one shown. */
	int[] pictures = {R.drawable.rgb1, R.drawable.rgb2, R.drawable.rgb3};
	int col = 0;
	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_pict);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);

		imageView = (ImageView) findViewById(R.id.imageView);
		imageView.setImageResource(pictures[col]);
		final GestureDetector gestureDetector = new GestureDetector(this, new GestureListener());
		imageView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});

		Help1 = (LinearLayout) findViewById(R.id.menu1_help1);
		Help2 = (LinearLayout) findViewById(R.id.menu1_help2);
		text_lock = (TextView) findViewById(R.id.text_lock);
		Help1.setVisibility(View.VISIBLE);
		View.OnClickListener hideHelp = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Help1.setVisibility(View.GONE);
			}
		};
		Help2.setOnClickListener(hideHelp);
		text_lock.setOnClickListener(hideHelp);

		reverseTimer(7);
	}

	/** Shows picture col + step; swipes stop at the first and last picture. */
	boolean swipe(int step) {
		col = Math.max(0, Math.min(pictures.length - 1, col + step));
		imageView.setImageResource(pictures[col]);
		return true;
	}

	void toMain() {
		startActivity(new Intent().setClass(this, Main.class));
		overridePendingTransition(R.anim.slideinx2, R.anim.slideoutx2);
		finish();
	}

	public void reverseTimer(int Seconds) {
		// reverseTimer(7) runs 8000 ms before it hides the help panel, as in MainPict.
		new CountDownTimer(Seconds * 1000 + 1000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				Help1.setVisibility(View.GONE);
			}
		}.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_BACK) {
			toMain();
		}
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			// Unlike the swipes, the volume-down key wraps from the last picture to the first.
			col = (col + 1) % pictures.length;
			imageView.setImageResource(pictures[col]);
		}
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		int visibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		if (Build.VERSION.SDK_INT >= 27) {
			visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		}
		getWindow().getDecorView().setSystemUiVisibility(visibility);
	}

	/** Hides the bars again, dimmed with LOW_PROFILE, as MainPict's setSystemUiHidden(false). */
	public void setSystemUiHidden(boolean hidden) {
		View decor = getWindow().getDecorView();
		int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		if (!hidden) {
			flags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
		}
		if (flags == decor.getSystemUiVisibility() || hidden) {
			Handler handler = decor.getHandler();
			if (handler != null) {
				handler.removeCallbacks(hideUiRunnable);
			}
		}
		decor.setSystemUiVisibility(flags);
	}

	Runnable hideUiRunnable = new HideUiRunnable();

	class HideUiRunnable implements Runnable {
		@Override
		public void run() {
			setSystemUiHidden(false);
		}
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		// The bars are hidden again 2000 ms after each change.
		getWindow().getDecorView().getHandler().postDelayed(hideUiRunnable, 2000);
	}

	private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

		private static final int SWIPE_THRESHOLD = 100;
		private static final int SWIPE_VELOCITY_THRESHOLD = 100;

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			float diffY = e2.getY() - e1.getY();
			float diffX = e2.getX() - e1.getX();
			// Right and up go to the next picture, left and down to the previous one.
			if (Math.abs(diffX) > Math.abs(diffY)) {
				if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
					return swipe(diffX > 0 ? 1 : -1);
				}
			} else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
				return swipe(diffY > 0 ? -1 : 1);
			}
			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			toMain();
			return true;
		}
	}
}
