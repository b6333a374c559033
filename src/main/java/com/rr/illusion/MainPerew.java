package com.rr.illusion;

/**
 * The gallery of the perew pictures: MainRGB's screen with its own pictures.
 */
public class MainPerew extends MainRGB {

	public MainPerew() {
		pictures = new int[] {R.drawable.perew1, R.drawable.perew2, R.drawable.perew3};
	}
}
