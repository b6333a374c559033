package com.rr.illusion;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

/**
 * A gallery of illusion pictures: MainPict's screen (help panel, full screen, the way back to Main)
 * with its own pictures. MainPerew shows its pictures through this class.
 */
public class MainRGB extends MainPict {

	/** The pictures in the order they are shown; col is the index of the one shown. */
	int[] pictures = {R.drawable.rgb1, R.drawable.rgb2, R.drawable.rgb3};
	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		imageView = findViewById(R.id.imageView);
		imageView.setImageResource(pictures[col]);
		// Right and up go to the next picture, left and down to the previous one.
		imageView.setOnTouchListener(new OnSwipeTouchListener(this) {
			@Override
			public boolean onSwipeRight() {
				return swipe(1);
			}

			@Override
			public boolean onSwipeLeft() {
				return swipe(-1);
			}

			@Override
			public boolean onSwipeTop() {
				return swipe(1);
			}

			@Override
			public boolean onSwipeBottom() {
				return swipe(-1);
			}
		});
	}

	/** Shows picture col + step; swipes stop at the first and last picture. */
	boolean swipe(int step) {
		col = Math.max(0, Math.min(pictures.length - 1, col + step));
		imageView.setImageResource(pictures[col]);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
			return super.onKeyDown(keyCode, event);
		}
		// Unlike the swipes, the volume-down key wraps from the last picture to the first.
		col = (col + 1) % pictures.length;
		imageView.setImageResource(pictures[col]);
		return true;
	}
}
