/*
 * Checks EffectsTo's pixel rules against hand-worked values on a fixed five-colour row. It also
 * checks that every Bitmap effect returns a new picture of the source's size and leaves the
 * source's pixels as they were.
 */
package com.rennorio.haircolorchanger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectsToTest {
	/**
	 * One row of five pixels: red, half-transparent blue, mid grey, black and white. The tests
	 * read them by index 0 to 4.
	 */
	static final int[] COLORS = { Color.RED, Color.argb(128, 0, 0, 255), Color.rgb(100, 100, 100),
			Color.BLACK, Color.WHITE };

	static Bitmap bitmap() {
		Bitmap b = Bitmap.createBitmap(COLORS.length, 1, Bitmap.Config.ARGB_8888);
		b.setPixels(COLORS, 0, COLORS.length, 0, 0, COLORS.length, 1);
		// Returns an immutable copy, so the effects can only read their source; a write to an
		// immutable bitmap throws.
		return b.copy(Bitmap.Config.ARGB_8888, false);
	}

	static int[] pixels(Bitmap b) {
		int[] pix = new int[b.getWidth()];
		b.getPixels(pix, 0, b.getWidth(), 0, 0, b.getWidth(), 1);
		return pix;
	}

	@Test
	public void saturationGivesLuminanceGreyKeepingAlpha() {
		int[] grey = EffectsTo.applySaturation(COLORS);
		// Red: 0.299*255 = 76.2, rounded to 76.
		assertEquals(Color.rgb(76, 76, 76), grey[0]);
		// Blue: 0.114*255 = 29.1 gives 29, and alpha 128 is kept.
		assertEquals(Color.argb(128, 29, 29, 29), grey[1]);
		assertEquals(Color.rgb(100, 100, 100), grey[2]);
	}

	@Test
	public void softLightDarkensWithDarkLightensWithLight() {
		int[] base = { Color.rgb(128, 128, 128), Color.rgb(64, 64, 64), Color.WHITE };
		int[] alpha = { Color.argb(90, 1, 2, 3), Color.BLACK, Color.BLACK };
		int[] dark = EffectsTo.applySoftLight(alpha, base, 0, 0, 0);
		int[] light = EffectsTo.applySoftLight(alpha, base, 255, 255, 255);
		int[] tone = EffectsTo.applySoftLight(alpha, base, 255, 128, 0);
		// Base 128 gives d = 0.502, and black on top gives d*d = 0.252, times 255 is 64. Alpha 90
		// comes from the first array, not from the base.
		assertEquals(Color.argb(90, 64, 64, 64), dark[0]);
		assertEquals(Color.argb(90, 192, 192, 192), light[0]);
		assertEquals(Color.rgb(16, 16, 16), dark[1]);
		assertEquals(Color.WHITE, light[2]);
		// A top of 128 is about mid grey, so the channel stays 128; blue 0 darkens to 64, as in
		// the dark case.
		assertEquals(Color.argb(90, 192, 128, 64), tone[0]);
	}

	@Test
	public void bitmapEffectsFollowTheirRulesAndLeaveArgumentAlone() {
		Bitmap src = bitmap();
		int[] before = pixels(src);
		int[] greyed = pixels(EffectsTo.getApplySaturatedBmp(src));
		assertEquals(Color.rgb(76, 76, 76), greyed[0]);
		int[] sepia = pixels(EffectsTo.getSepiaBmp(src));
		// Grey 100 times the row sums 1.351, 1.203 and 0.937 gives 135, 120 and 94.
		assertEquals(Color.rgb(135, 120, 94), sepia[2]);
		// White overflows red and green, which are clamped to 255; blue is 0.937*255 = 238.9, so
		// 239.
		assertEquals(Color.rgb(255, 255, 239), sepia[4]);
		int[] gamma = pixels(EffectsTo.getGammaFilter(src));
		// 100/255 raised to the power 1/1.8 is about 0.594, so red becomes about 151.
		assertTrue(Color.red(gamma[2]) > 100);
		assertEquals(Color.BLACK, gamma[3]);
		assertEquals(Color.WHITE, gamma[4]);
		assertEquals(128, Color.alpha(gamma[1]));
		Set<Integer> blends = new HashSet<Integer>();
		for (Bitmap blended : new Bitmap[] { EffectsTo.getFirstBlendedBmp(src),
				EffectsTo.getSecBlendedBmp(src), EffectsTo.getThirdBlendedBmp(src),
				EffectsTo.getFourthBlendedBmp(src), EffectsTo.getFifthBlendedBmp(src) }) {
			assertEquals(src.getWidth(), blended.getWidth());
			blends.add(pixels(blended)[2]);
		}
		// Grey 100 under each of the five blend colours must give five different pixels.
		assertEquals(5, blends.size());
		assertArrayEquals(before, pixels(src));
	}
}
