/*
 * Drives the editor the way a user does: taps on its buttons, finger strokes in photo coordinates
 * and answers to its dialogs. Each check compares what the view draws at a photo point with the
 * plain photo colour or with the colour hair() works out for a swatch. Every test starts from a
 * uniform 200x150 photo placed in MainActivity.bitmap before launch. Both DIRECT and the looper
 * idling keep the asynchronous steps in step with the assertions.
 */
package com.rennorio.haircolorchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.peldeto.color.changer.top.R;
import com.peldeto.color.changer.top.adapters.HorizontalImageAdapterHairColor;

import java.io.File;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class HairChangerActivityTest {
	/**
	 * The one colour of the test photo. Its grey is 0.299*200 + 0.587*160 + 0.114*120 = 167.4, so
	 * 167.
	 */
	static final int PHOTO = Color.rgb(200, 160, 120);

	/** Runs an AsyncTask's background step at once; idle() then runs onPostExecute. */
	static final Executor DIRECT = new Executor() {
		@Override
		public void execute(Runnable command) {
			command.run();
		}
	};

	HairChangerActivity activity;
	PaintView paintView;

	@Before
	public void setUp() {
		// Background work then runs at once on the caller.
		ShadowPausedAsyncTask.overrideExecutor(DIRECT);
		Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
		photo.eraseColor(PHOTO);
		// Must be set before launch, because the editor takes its photo from this field.
		MainActivity.bitmap = photo;
		activity = launch();
		paintView = (PaintView) activity.findViewById(R.id.paintview);
	}

	HairChangerActivity launch() {
		HairChangerActivity a = Robolectric.buildActivity(HairChangerActivity.class).setup().get();
		// Runs the work posted while the activity started, such as onPostExecute.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	void click(int id) {
		click(activity.findViewById(id));
	}

	static void click(View button) {
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws the view as the screen does after each change. */
	Bitmap draw() {
		Bitmap screen = Bitmap.createBitmap(paintView.getWidth(), paintView.getHeight(),
				Bitmap.Config.ARGB_8888);
		paintView.draw(new Canvas(screen));
		return screen;
	}

	/** What the view shows at a point of the photo. */
	int shown(float x, float y) {
		Bitmap screen = draw();
		// Adds 0.5 so the photo pixel's centre is mapped to the screen, not its corner.
		float[] p = { x + 0.5f, y + 0.5f };
		paintView.getImageViewMatrix().mapPoints(p);
		return screen.getPixel((int) p[0], (int) p[1]);
	}

	/** One finger through the given photo points, as touches on the view. */
	void stroke(float... xy) {
		draw();
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < xy.length; i += 2) {
			float[] p = { xy[i], xy[i + 1] };
			paintView.getImageViewMatrix().mapPoints(p);
			// The first point is the finger going down, the last is it lifting, and every point
			// between is a move. The event times grow with i.
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			paintView.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, p[0], p[1], 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
		draw();
	}

	void lasso() {
		// A square with corners at 20 and 120. Point (70,70) is inside it and (180,140) is
		// outside.
		stroke(20, 20, 120, 20, 120, 120, 20, 120);
	}

	static int hair(int swatch) {
		// Each swatch is a string of "r,g,b". The expected hair colour is the photo made grey,
		// then that colour in soft light over it.
		String[] s = HorizontalImageAdapterHairColor.mhashcolorsIds[swatch].split(",");
		int[] pix = { PHOTO };
		return EffectsTo.applySoftLight(pix, EffectsTo.applySaturation(pix),
				Integer.parseInt(s[0]), Integer.parseInt(s[1]), Integer.parseInt(s[2]))[0];
	}

	@Test
	public void opensWithSwatchZeroStripsAndFont() {
		// The colour of swatch 0 is already worked out over the whole photo, while the screen
		// still shows the plain photo.
		assertEquals(hair(0), paintView.mainbitmap.getPixel(5, 5));
		assertEquals(PHOTO, shown(70, 70));
		for (int id : new int[] { R.id.undo_redulinear, R.id.nextlinear, R.id.savelinear,
				R.id.eraserlinear, R.id.selectlinear, R.id.paintlinear, R.id.zoomlinear,
				R.id.effectlinear, R.id.apptxt, R.id.relativeone2, R.id.relativeone3,
				R.id.relativeone4, R.id.tvSelect, R.id.tvPaint, R.id.tvErase, R.id.tvEffects }) {
			assertNotNull(activity.findViewById(id));
		}
		// Eighty hair swatches.
		assertEquals(80, activity.haircolorlist.getAdapter().getCount());
		assertEquals(View.GONE, activity.findViewById(R.id.colorLinear).getVisibility());
		TextView label = (TextView) activity.findViewById(R.id.tvZoom);
		assertNotEquals(android.graphics.Typeface.DEFAULT, label.getTypeface());
	}

	@Test
	public void swatchTapRecolours() {
		click(R.id.select);
		lasso();
		activity.haircolorlist.performItemClick(null, 40, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(hair(40), shown(70, 70));
		// Swatches 0 and 40 differ, so the check above can fail.
		assertNotEquals(hair(0), hair(40));
	}

	@Test
	public void selectShowsColourInsideAndUndoRedo() {
		click(R.id.select);
		lasso();
		assertEquals(hair(0), shown(70, 70));
		// Outside the lasso the photo is unchanged.
		assertEquals(PHOTO, shown(180, 140));
		click(R.id.undo);
		assertEquals(PHOTO, shown(70, 70));
		click(R.id.redu);
		assertEquals(hair(0), shown(70, 70));
		// replayed strokes keep the mode they were drawn in
		paintView.setEraser(true);
		assertEquals(hair(0), shown(70, 70));
	}

	@Test
	public void nextSwapsToolbars() {
		click(R.id.next);
		for (int id : new int[] { R.id.selectlinear, R.id.undo_redulinear, R.id.nextlinear }) {
			assertNotEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
		for (int id : new int[] { R.id.paintlinear, R.id.eraserlinear, R.id.effectlinear,
				R.id.savelinear, R.id.zoomlinear }) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
	}

	@Test
	public void paintStrokeTakesSeekBarWidthAndPanelToggles() {
		click(R.id.next);
		click(R.id.paint);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.colorLinear).getVisibility());
		((SeekBar) activity.findViewById(R.id.seekstrokewidth)).setProgress(3);
		stroke(20, 75, 100, 75, 180, 75);
		// 10 px off the line: inside a 30 px stroke, outside a 10 px one
		assertEquals(hair(0), shown(100, 85));
		assertEquals(PHOTO, shown(100, 130));
		// After two more taps the colour panel is hidden.
		click(R.id.paint);
		click(R.id.paint);
		assertEquals(View.GONE, activity.findViewById(R.id.colorLinear).getVisibility());
	}

	@Test
	public void eraserBringsOriginalBack() {
		click(R.id.next);
		click(R.id.paint);
		stroke(20, 75, 180, 75);
		assertEquals(hair(0), shown(100, 75));
		click(R.id.eraser);
		stroke(20, 75, 180, 75);
		// Erasing along the same line brings back the photo pixel.
		assertEquals(PHOTO, shown(100, 75));
	}

	@Test
	public void zoomTouchesPaintNothing() {
		click(R.id.select);
		click(R.id.zoom);
		lasso();
		// In zoom mode the lasso touches colour nothing.
		assertEquals(PHOTO, shown(70, 70));
	}

	@Test
	public void effectsStripHasNinePreviewsAndTapSetsEffect() {
		click(R.id.next);
		click(R.id.effect);
		assertEquals(View.VISIBLE, activity.effeclist.getVisibility());
		assertEquals(9, activity.effeclist.getAdapter().getCount());
		activity.effeclist.performItemClick(null, 2, 0);
		Bitmap one = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		one.eraseColor(PHOTO);
		// Position 2 is sepia, and it reaches a point outside any selection. For this photo that
		// is 224, 200, 156.
		assertEquals(EffectsTo.getSepiaBmp(one).getPixel(0, 0), shown(180, 140));
	}

	AlertDialog save() {
		click(R.id.select);
		lasso();
		click(R.id.next);
		click(R.id.save);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void saveWritesPngThenShareYesSends() throws Exception {
		AlertDialog share = save();
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Hair Color Changer")
				.listFiles();
		assertEquals(1, saved.length);
		// The name is four digits, then five two-digit groups joined by underscores, then .png.
		assertTrue(saved[0].getName().matches("\\d{4}(_\\d\\d){5}\\.png"));
		Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
		// The PNG holds the photo's own pixels, so photo coordinates index it directly, not screen
		// ones.
		assertEquals(hair(0), png.getPixel(70, 70));
		assertEquals(PHOTO, png.getPixel(180, 140));
		assertEquals("Share Picture", shadowOf(share).getTitle());
		click(share.getButton(AlertDialog.BUTTON_POSITIVE));
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("image/png", sent.getType());
		Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
		// The shared picture goes out as a content URI that the resolver can read back.
		assertEquals("content", stream.getScheme());
		png = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(stream));
		assertEquals(hair(0), png.getPixel(70, 70));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void saveShareNoCloses() {
		click(save().getButton(AlertDialog.BUTTON_NEGATIVE));
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backAsksThenYesCloses() {
		click(R.id.back);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(exit).getMessage().toString().startsWith("Are You Sure ?"));
		click(exit.getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void firstRunOverlayHidesForGood() {
		// The overlay shows on the first run. Once tapped away it stays hidden, even in a new
		// launch.
		assertEquals(View.VISIBLE, activity.relativeone.getVisibility());
		click(R.id.relativeone);
		assertEquals(View.GONE, activity.relativeone.getVisibility());
		assertEquals(View.GONE, launch().findViewById(R.id.relativeone).getVisibility());
	}
}
