package com.rennorio.haircolorchanger;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The hair colour (applySaturation, then applySoftLight) and the photo effects of the effects
 * strip. Each method returns new pixels or a new bitmap and leaves its argument as it was.
 */
public class EffectsTo {

	/** Exponent 1/GAMMA on each colour channel: mid tones lighten, black and white stay. */
	static final double GAMMA = 1.8;

	/**
	 * Each pixel made grey: its luminance in R, G and B, alpha kept.
	 */
	public static int[] applySaturation(int[] pix) {
		int[] result = new int[pix.length];
		for (int i = 0; i < pix.length; i++) {
			int c = pix[i];
			int grey = Math.round(0.299f * Color.red(c) + 0.587f * Color.green(c)
					+ 0.114f * Color.blue(c));
			result[i] = Color.argb(Color.alpha(c), grey, grey, grey);
		}
		return result;
	}

	/**
	 * Soft light of the colour (r,g,b) over each pixel of base, alpha taken from pix: a colour
	 * darker than mid grey darkens the base, a lighter one lightens it.
	 */
	public static int[] applySoftLight(int[] pix, int[] base, int r, int g, int b) {
		int[] result = new int[pix.length];
		for (int i = 0; i < pix.length; i++) {
			int c = base[i];
			result[i] = Color.argb(Color.alpha(pix[i]), softLight(r, Color.red(c)),
					softLight(g, Color.green(c)), softLight(b, Color.blue(c)));
		}
		return result;
	}

	private static int softLight(int top, int bottom) {
		float s = top / 255f;
		float d = bottom / 255f;
		return Math.round(255 * ((1 - 2 * s) * d * d + 2 * s * d));
	}

	public static Bitmap getApplySaturatedBmp(Bitmap src) {
		return toBitmap(applySaturation(pixels(src)), src);
	}

	public static Bitmap getSepiaBmp(Bitmap src) {
		int[] pix = pixels(src);
		for (int i = 0; i < pix.length; i++) {
			int c = pix[i];
			int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
			pix[i] = Color.argb(Color.alpha(c),
					Math.min(255, Math.round(0.393f * r + 0.769f * g + 0.189f * b)),
					Math.min(255, Math.round(0.349f * r + 0.686f * g + 0.168f * b)),
					Math.min(255, Math.round(0.272f * r + 0.534f * g + 0.131f * b)));
		}
		return toBitmap(pix, src);
	}

	// Blend1 to Blend5: a fixed colour laid over the photo in soft light.
	public static Bitmap getFirstBlendedBmp(Bitmap src) {
		return blend(src, 255, 140, 0);
	}

	public static Bitmap getSecBlendedBmp(Bitmap src) {
		return blend(src, 0, 120, 255);
	}

	public static Bitmap getThirdBlendedBmp(Bitmap src) {
		return blend(src, 255, 0, 150);
	}

	public static Bitmap getFourthBlendedBmp(Bitmap src) {
		return blend(src, 40, 200, 80);
	}

	public static Bitmap getFifthBlendedBmp(Bitmap src) {
		return blend(src, 150, 60, 220);
	}

	private static Bitmap blend(Bitmap src, int r, int g, int b) {
		int[] pix = pixels(src);
		return toBitmap(applySoftLight(pix, pix, r, g, b), src);
	}

	public static Bitmap getGammaFilter(Bitmap src) {
		int[] table = new int[256];
		for (int i = 0; i < 256; i++) {
			table[i] = (int) Math.round(255 * Math.pow(i / 255.0, 1 / GAMMA));
		}
		int[] pix = pixels(src);
		for (int i = 0; i < pix.length; i++) {
			int c = pix[i];
			pix[i] = Color.argb(Color.alpha(c), table[Color.red(c)],
					table[Color.green(c)], table[Color.blue(c)]);
		}
		return toBitmap(pix, src);
	}

	private static int[] pixels(Bitmap src) {
		int w = src.getWidth();
		int h = src.getHeight();
		int[] pix = new int[w * h];
		src.getPixels(pix, 0, w, 0, 0, w, h);
		return pix;
	}

	private static Bitmap toBitmap(int[] pix, Bitmap src) {
		return Bitmap.createBitmap(pix, src.getWidth(), src.getHeight(),
				Bitmap.Config.ARGB_8888);
	}
}
