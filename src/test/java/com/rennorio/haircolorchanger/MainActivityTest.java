/*
 * Checks the start screen. It is the app's launch activity, its Gallery button asks the system for
 * an image, and it opens the editor with the picked picture. A cancelled or undecodable pick
 * starts nothing. Saved pictures show in the list after the screen resumes and open on a tap. Each
 * test clears MainActivity.bitmap first, so a picture left over from an earlier test cannot pass a
 * check.
 */
package com.rennorio.haircolorchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.peldeto.color.changer.top.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void setUp() {
		MainActivity.bitmap = null;
		ShadowPausedAsyncTask.overrideExecutor(HairChangerActivityTest.DIRECT);
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		// The package's launch intent must resolve to this activity.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		activity = controller.get();
	}

	/**
	 * Writes a 30x20 PNG of one colour. It makes the missing parent folders first, so it can also
	 * write into the folder of saved pictures.
	 */
	static File png(File file, int color) throws IOException {
		Bitmap picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		picture.eraseColor(color);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/** Taps Gallery and answers the system's picker. */
	void pick(int resultCode, Intent data) {
		activity.findViewById(R.id.gallery).performClick();
		Intent asked = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
		assertEquals("image/*", asked.getType());
		// Hands the picker's answer back as the result of the request above.
		shadowOf(activity).receiveResult(asked, resultCode, data);
	}

	void assertEditorOpensWith(int color) {
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(HairChangerActivity.class.getName(), started.getComponent().getClassName());
		// Reads the static field, since the editor takes its photo from there.
		assertEquals(color, MainActivity.bitmap.getPixel(3, 3));
		HairChangerActivity editor = Robolectric.buildActivity(HairChangerActivity.class, started)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The editor's own bitmap must hold the same picture, which shows that decoding and the
		// hand-over worked.
		assertEquals(color, editor.paintView.paintbitmap.getPixel(3, 3));
	}

	@Test
	public void galleryPickOpensEditorWithPicture() throws IOException {
		File picture = png(new File(activity.getCacheDir(), "picked.png"), Color.BLUE);
		pick(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		assertEditorOpensWith(Color.BLUE);
	}

	@Test
	public void cancelledPickOrNoImageStartsNothing() throws IOException {
		// A cancelled pick takes the branch that shows a toast and starts nothing.
		pick(Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(activity).getNextStartedActivity());
		File text = new File(activity.getCacheDir(), "notes.png");
		FileOutputStream out = new FileOutputStream(text);
		out.write("not a picture".getBytes());
		out.close();
		// Reaches openEditor, but the bytes do not decode, so a second toast shows and bitmap
		// stays null.
		pick(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(MainActivity.bitmap);
		// One toast for the cancelled pick and one for the unreadable file.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void savedPictureShowsOnReturnAndOpens() throws IOException {
		// The folder starts empty.
		assertEquals(0, activity.savedlist.getAdapter().getCount());
		png(new File(Environment.getExternalStorageDirectory(), "Hair Color Changer/a.png"),
				Color.GREEN);
		// onResume builds a new adapter, which reads the folder again and finds the file written
		// above.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, activity.savedlist.getAdapter().getCount());
		ImageView shownPicture = (ImageView) activity.savedlist.getChildAt(0);
		// Width 30 matches the PNG written by png().
		assertEquals(30, shownPicture.getDrawable().getIntrinsicWidth());
		// A tap goes through savedlist's item listener, which turns the entry's path into a file
		// URI for openEditor.
		activity.savedlist.performItemClick(shownPicture, 0, 0);
		assertEditorOpensWith(Color.GREEN);
	}
}
