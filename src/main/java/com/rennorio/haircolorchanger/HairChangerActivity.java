/*
 * Shows the photo held in MainActivity.bitmap in a PaintView and lets the user recolor hair on it,
 * save it as a PNG and share it. The user first marks an area with Select, undo and redo. Next
 * then swaps the toolbar to Paint, Erase, Effects and Save. Select, Paint and Erase attach one
 * shared touch listener that hands touches to PaintView, while Zoom and Effects detach it.
 * Tutorial overlays appear only while SharedPreferences flags allow, an interstitial ad shows as
 * soon as it loads, and SaveImage writes the file off the main thread before offering a share.
 */
package com.rennorio.haircolorchanger;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.peldeto.color.changer.top.R;
import com.peldeto.color.changer.top.adapters.HorizontalImageAdapterEffects;
import com.peldeto.color.changer.top.adapters.HorizontalImageAdapterHairColor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Most fields are filled in bindView and addListener and are then read by the anonymous listeners,
 * so those two methods must run before any button can be pressed.
 */
public class HairChangerActivity extends Activity {
	PaintView paintView;
	LinearLayout undo_redulinear, nextlinear, savelinear, eraserlinear,
			selectlinear, paintlinear, zoomlinear, effectlinear, colorLinear;
	ImageButton redu, undo, zoom, effect, select, paint, eraser, back, next,
			save;

	/**
	 * A 100x100 scaled copy of the source photo, rebuilt on each onCreate; being static, it can be
	 * read without a reference to the activity.
	 */
	public static Bitmap smallBitmap;
	HorizontalView haircolorlist, effeclist;
	View apptxt;
	SharedPreferences sharedPreferences;
	/**
	 * Read once in bindView from the "FirsTime" key, which defaults to true. Overlay clicks commit
	 * new values, but this field is not reread, so they only take effect on the next onCreate.
	 */
	boolean firsttime;
	/**
	 * Tutorial overlays, each tied to the preference key of the same name; a false value stops
	 * that overlay from showing again.
	 */
	RelativeLayout relativeone, relativeone2, relativeone3, relativeone4;

	static {
		// Constructs an EffectsTo once, when this class is first loaded and before any onCreate;
		// the instance is not kept, so only what its constructor does matters.
		new EffectsTo();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before bindView and addListener look up views, and bindView must
		// run before addListener, which uses paintView, haircolorlist and the overlays.
		setContentView(R.layout.activity_hair_color_changer);
		loadAd();
		bindView();
		init();
		addListener();
	}

	/**
	 * Clears the highlight on all five tool panels and then highlights one. Any id other than the
	 * four listed cases, R.id.zoomlinear included, falls to the default and highlights zoom.
	 */
	private void changebackground(int id) {
		zoomlinear.setBackgroundColor(Color.TRANSPARENT);
		selectlinear.setBackgroundColor(Color.TRANSPARENT);
		paintlinear.setBackgroundColor(Color.TRANSPARENT);
		eraserlinear.setBackgroundColor(Color.TRANSPARENT);
		effectlinear.setBackgroundColor(Color.TRANSPARENT);
		String selColor = "#80baed";
		switch (id) {
		case R.id.selectlinear:
			selectlinear.setBackgroundColor(Color.parseColor(selColor));
			break;
		case R.id.paintlinear:
			paintlinear.setBackgroundColor(Color.parseColor(selColor));

			break;
		case R.id.eraserlinear:
			eraserlinear.setBackgroundColor(Color.parseColor(selColor));

			break;
		case R.id.effectlinear:
			effectlinear.setBackgroundColor(Color.parseColor(selColor));

			break;

		default:
			zoomlinear.setBackgroundColor(Color.parseColor(selColor));
			break;
		}

	}

	/**
	 * The ad is shown from onAdLoaded, as soon as loading finishes, whatever the user is doing at
	 * that moment; a failed load is ignored and the editor carries on.
	 */
	private void loadAd() {

		final InterstitialAd interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_inter));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (interstitial != null && interstitial.isLoaded())
					interstitial.show();

			}

			@Override
			public void onAdFailedToLoad(int i) {
			}
		});
	}

	/**
	 * Also reached from the on-screen back button. The dialog cannot be cancelled, so the user
	 * must choose: "Yes" finishes the activity and "No" only closes the dialog.
	 */
	public void onBackPressed() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Alert");
		alertDialogBuilder
				.setMessage("Are You Sure ? Do you want to exit?")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	private void bindView() {
		// Depends on MainActivity.bitmap having been set before this activity starts. The 100x100
		// size is fixed and ignores the aspect ratio, and true requests filtered scaling.
		Bitmap bitmap = MainActivity.bitmap;

		smallBitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
		colorLinear = (LinearLayout) findViewById(R.id.colorLinear);
		undo_redulinear = (LinearLayout) findViewById(R.id.undo_redulinear);
		nextlinear = (LinearLayout) findViewById(R.id.nextlinear);
		savelinear = (LinearLayout) findViewById(R.id.savelinear);
		eraserlinear = (LinearLayout) findViewById(R.id.eraserlinear);
		selectlinear = (LinearLayout) findViewById(R.id.selectlinear);
		paintlinear = (LinearLayout) findViewById(R.id.paintlinear);
		zoomlinear = (LinearLayout) findViewById(R.id.zoomlinear);
		effectlinear = (LinearLayout) findViewById(R.id.effectlinear);
		apptxt = findViewById(R.id.apptxt);
		sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		firsttime = sharedPreferences.getBoolean("FirsTime", true);
		relativeone = (RelativeLayout) findViewById(R.id.relativeone);

		// The first overlay shows only in the first-time phase and only until it has been tapped
		// once. The tap hides it and commits false under "Relativeone", so later launches skip it.
		if (firsttime) {

			if (sharedPreferences.getBoolean("Relativeone", true)) {

				relativeone.setVisibility(View.VISIBLE);
				relativeone.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						relativeone.setVisibility(View.GONE);
						SharedPreferences.Editor editor = sharedPreferences
								.edit();
						editor.putBoolean("Relativeone", false);
						editor.commit();
					}
				});
			}
		}
		relativeone2 = (RelativeLayout) findViewById(R.id.relativeone2);
		relativeone3 = (RelativeLayout) findViewById(R.id.relativeone3);
		relativeone4 = (RelativeLayout) findViewById(R.id.relativeone4);
		paintView = (PaintView) findViewById(R.id.paintview);
		paintView.setImageBitmap(bitmap);
		// Starts with swatch index 0, so PaintView has a hair selection before the user taps the
		// list.
		paintView.setHairSelect(0);

		haircolorlist = (HorizontalView) findViewById(R.id.hairselectlist);
		haircolorlist
				.setAdapter(new HorizontalImageAdapterHairColor(
						getApplicationContext()));
	}

	private void addListener() {

		haircolorlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list position is passed unchanged, so the adapter's swatch order must match
				// the indices PaintView understands.
				paintView.setHairSelect(position);

			}
		});
		effeclist = (HorizontalView) findViewById(R.id.effeclist);
		effeclist
				.setAdapter(new HorizontalImageAdapterEffects(
						getApplicationContext()));
		effeclist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions 1 to 8 each copy MainActivity.bitmap into a new mutable ARGB_8888
				// bitmap and filter that copy. Effects therefore never stack: choosing position 2
				// after position 1 gives sepia on the source, not on the saturated result.
				switch (position) {
				case 1:
					Bitmap copyOfcurrentBitmap = MainActivity.bitmap.copy(
							Bitmap.Config.ARGB_8888, true);
					Bitmap saturate2Bitmap = EffectsTo
							.getApplySaturatedBmp(copyOfcurrentBitmap);

					paintView.setImageBitmap1(saturate2Bitmap);
					break;
				case 2:
					Bitmap original4 = MainActivity.bitmap.copy(
							Bitmap.Config.ARGB_8888, true);
					Bitmap filtered4 = EffectsTo.getSepiaBmp(original4);
					paintView.setImageBitmap1(filtered4);

					break;
				case 3:
					Bitmap original1 = MainActivity.bitmap.copy(
							Bitmap.Config.ARGB_8888, true);
					Bitmap filtered1 = EffectsTo
							.getFirstBlendedBmp(original1);
					paintView.setImageBitmap1(filtered1);

					break;
				case 4:
					Bitmap original = MainActivity.bitmap.copy(
							Bitmap.Config.ARGB_8888, true);
					Bitmap filtered = EffectsTo.getSecBlendedBmp(original);
					paintView.setImageBitmap1(filtered);

					break;

				case 5:
					Bitmap original5 = MainActivity.bitmap.copy(
							Bitmap.Config.ARGB_8888, true);
					Bitmap filtered5 = EffectsTo
							.getThirdBlendedBmp(original5);
					paintView.setImageBitmap1(filtered5);

					break;

				case 6:
					Bitmap original3 = MainActivity.bitmap.copy(
							Bitmap.Config.ARGB_8888, true);
					Bitmap filtered3 = EffectsTo
							.getFourthBlendedBmp(original3);
					paintView.setImageBitmap1(filtered3);

					break;
				case 7:
					Bitmap original8 = MainActivity.bitmap.copy(
							Bitmap.Config.ARGB_8888, true);
					Bitmap filtered8 = EffectsTo
							.getFifthBlendedBmp(original8);
					paintView.setImageBitmap1(filtered8);

					break;
				case 8:
					Bitmap originalB = MainActivity.bitmap.copy(
							Bitmap.Config.ARGB_8888, true);
					Bitmap filteredB = EffectsTo.getGammaFilter(originalB);

					paintView.setImageBitmap1(filteredB);

					break;

				default:
					// Position 0 and any position above 8 restore the unfiltered source, passing
					// MainActivity.bitmap itself rather than a copy.
					paintView.setImageBitmap1(MainActivity.bitmap);
					break;
				}

			}
		});
		zoom = (ImageButton) findViewById(R.id.zoom);
		zoom.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Removing the listener stops touches from reaching onTouchPaint, so no stroke is
				// drawn while zoom is active.
				paintView.setOnTouchListener(null);
				colorLinear.setVisibility(View.GONE);

				effeclist.setVisibility(View.GONE);
				changebackground(R.id.zoomlinear);
			}
		});
		effect = (ImageButton) findViewById(R.id.effect);
		effect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (firsttime) {
					if (sharedPreferences.getBoolean("Relativeone4", true)) {

						relativeone4.setVisibility(View.VISIBLE);
						relativeone4.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								relativeone4.setVisibility(View.GONE);
								SharedPreferences.Editor editor = sharedPreferences
										.edit();
								editor.putBoolean("Relativeone4", false);
								int count = sharedPreferences
										.getInt("count", 0);
								// FirsTime is cleared only once the stored "count" is 4 or more;
								// otherwise the count is written back as read. The same rule
								// appears in each later overlay.
								if (count >= 4) {
									editor.putBoolean("FirsTime", false);
								} else {
									editor.putInt("count", count);
								}
								editor.commit();

							}
						});
					}
				}
				colorLinear.setVisibility(View.GONE);

				// Effects shows both the swatch list and the effect list and detaches the touch
				// listener, so tapping the image does not paint while an effect is chosen.
				haircolorlist.setVisibility(View.VISIBLE);
				effeclist.setVisibility(View.VISIBLE);
				changebackground(R.id.effectlinear);
				paintView.setOnTouchListener(null);
			}
		});
		select = (ImageButton) findViewById(R.id.select);
		select.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (firsttime) {
					if (sharedPreferences.getBoolean("Relativeone2", true)) {

						relativeone2.setVisibility(View.VISIBLE);
						relativeone2.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								relativeone2.setVisibility(View.GONE);
								SharedPreferences.Editor editor = sharedPreferences
										.edit();
								editor.putBoolean("Relativeone2", false);
								int count = sharedPreferences
										.getInt("count", 0);
								if (count >= 4) {
									editor.putBoolean("FirsTime", false);
								} else {
									editor.putInt("count", count);
								}
								editor.commit();

							}
						});
					}
				}
				colorLinear.setVisibility(View.GONE);
				effeclist.setVisibility(View.GONE);
				// Eraser is turned off before select mode is turned on, and the shared
				// touchListener is attached so that touches reach onTouchPaint.
				paintView.setEraser(false);
				paintView.setSelelect(true);
				paintView.setOnTouchListener(touchListener);
				changebackground(R.id.selectlinear);
			}
		});
		paint = (ImageButton) findViewById(R.id.paint);
		paint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (firsttime) {
					// Paint uses the same "Relativeone2" overlay and key as Select, so dismissing
					// it from either button stops it from showing for both.
					if (sharedPreferences.getBoolean("Relativeone2", true)) {

						relativeone2.setVisibility(View.VISIBLE);
						relativeone2.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								relativeone2.setVisibility(View.GONE);
								SharedPreferences.Editor editor = sharedPreferences
										.edit();
								editor.putBoolean("Relativeone2", false);
								int count = sharedPreferences
										.getInt("count", 0);
								if (count >= 4) {
									editor.putBoolean("FirsTime", false);
								} else {
									editor.putInt("count", count);
								}
								editor.commit();

							}
						});
					}
				}
				changebackground(R.id.paintlinear);
				// Unlike Select, this does not call setSelelect, so PaintView keeps whatever
				// select flag was last set.
				paintView.setEraser(false);
				paintView.setOnTouchListener(touchListener);
				effeclist.setVisibility(View.GONE);
				// Each press of paint toggles the color panel.
				if (colorLinear.getVisibility() == View.VISIBLE) {
					colorLinear.setVisibility(View.GONE);
				} else {
					colorLinear.setVisibility(View.VISIBLE);

				}
			}
		});
		eraser = (ImageButton) findViewById(R.id.eraser);
		eraser.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (firsttime) {
					if (sharedPreferences.getBoolean("Relativeone3", true)) {

						relativeone3.setVisibility(View.VISIBLE);
						relativeone3.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								relativeone3.setVisibility(View.GONE);
								SharedPreferences.Editor editor = sharedPreferences
										.edit();
								editor.putBoolean("Relativeone3", false);
								int count = sharedPreferences
										.getInt("count", 0);
								if (count >= 4) {
									editor.putBoolean("FirsTime", false);
								} else {
									editor.putInt("count", count);
								}
								editor.commit();

							}
						});
					}
				}
				changebackground(R.id.eraserlinear);
				colorLinear.setVisibility(View.GONE);
				effeclist.setVisibility(View.GONE);
				// The same touch path as Paint, with PaintView switched into eraser mode.
				paintView.setEraser(true);
				paintView.setOnTouchListener(touchListener);

			}
		});
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		save = (ImageButton) findViewById(R.id.save);
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The constructor shows the progress dialog at once on the UI thread; execute then
				// runs onPreExecute, the background save and onPostExecute in that order.
				new SaveImage(true).execute();

			}
		});
		next = (ImageButton) findViewById(R.id.next);
		next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves from the selection stage to the editing stage. nextlinear becomes
				// INVISIBLE, keeping its space, while the select and undo/redo panels become GONE.
				nextlinear.setVisibility(View.INVISIBLE);
				selectlinear.setVisibility(View.GONE);
				undo_redulinear.setVisibility(View.GONE);
				savelinear.setVisibility(View.VISIBLE);
				paintlinear.setVisibility(View.VISIBLE);
				eraserlinear.setVisibility(View.VISIBLE);
				effectlinear.setVisibility(View.VISIBLE);
				apptxt.setVisibility(View.VISIBLE);
				paintView.next = true;
				// Runs zoom's click handler, so the editing stage opens with zoom highlighted, no
				// touch listener and both panels hidden.
				zoom.performClick();
			}
		});

		undo = (ImageButton) findViewById(R.id.undo);
		undo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				paintView.onClickUndo();

			}
		});
		redu = (ImageButton) findViewById(R.id.redu);
		redu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				paintView.onClickRedo();

			}
		});
		seekstrokewidth = (SeekBar) findViewById(R.id.seekstrokewidth);
		seekstrokewidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// A progress of 0 or below is raised to 1 before scaling by 10. Progress 0 and 1
				// both give a width of 10, and progress 5 gives 50.
				int strokevalue = progress;

				if (strokevalue <= 0) {
					strokevalue = 1;
				}
				strokevalue *= 10;
				paintView.setstrokewidth(strokevalue);

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	/**
	 * Assigned in addListener; declaring it after its use is fine because it is only read at run
	 * time.
	 */
	SeekBar seekstrokewidth;

	/**
	 * Applies Utility.setFont to the five tool labels; it needs setContentView to have run so that
	 * the views exist.
	 */
	private void init() {
		Utility.setFont(this, findViewById(R.id.tvZoom));
		Utility.setFont(this, findViewById(R.id.tvSelect));
		Utility.setFont(this, findViewById(R.id.tvEffects));
		Utility.setFont(this, findViewById(R.id.tvErase));
		Utility.setFont(this, findViewById(R.id.tvPaint));
	}

	/**
	 * Shared by Select, Paint and Erase. Every touch hides the color panel, so a panel opened with
	 * Paint closes at the first stroke. The onTouchPaint result becomes the return value, which
	 * decides whether the view consumes the gesture.
	 */
	View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			colorLinear.setVisibility(View.GONE);
			return paintView.onTouchPaint(event);
		}
	};

	/**
	 * These four lifecycle overrides only call through to Activity and add no behaviour.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	/**
	 * onPreExecute takes the bitmap on the UI thread, doInBackground writes it to external
	 * storage, and onPostExecute dismisses the dialog and reports the outcome back on the UI
	 * thread.
	 */
	class SaveImage extends AsyncTask<Void, Void, Void> {
		private ProgressDialog dialog;
		/**
		 * Stays false unless compress reports success, and onPostExecute branches on it.
		 */
		boolean isSaved = false;
		Bitmap bmp = null;
		boolean isShare = false;
		String fileName = null;

		public SaveImage(boolean isShare) {
			this.isShare = isShare;
			this.dialog = ProgressDialog.show(HairChangerActivity.this,
					getString(R.string.saving_title),
					getString(R.string.saving_to_sd), true);
		}

		/**
		 * Asks the media scanner to index the new file so that gallery apps list it; no MIME type
		 * or completion callback is passed.
		 */
		private void updateMedia(String filename) {
			MediaScannerConnection.scanFile(HairChangerActivity.this,
					new String[] { filename }, null, null);
		}

		protected Void doInBackground(Void... unused) {
			File sdCard = null;
			File dir = null;
			FileOutputStream fOut = null;
			// Files go into a "Hair Color Changer" folder at the root of external storage, which
			// is created along with any missing parents if absent.
			sdCard = Environment.getExternalStorageDirectory();
			dir = new File(sdCard.toString() + "/Hair Color Changer");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			try {
				// The name is a year_month_day_hour_minute_second timestamp with a .png extension,
				// so names are distinct only to the second.
				SimpleDateFormat s = new SimpleDateFormat(
						"yyyy_MM_dd_HH_mm_ss");
				Date date = new Date();
				String format = s.format(date);
				fileName = dir.getAbsolutePath() + "/" + format + ".png";

			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				fOut = new FileOutputStream(fileName);
				// For PNG the quality argument of 90 is ignored, because the format is lossless;
				// isSaved takes compress's boolean result.
				isSaved = bmp.compress(Bitmap.CompressFormat.PNG, 90, fOut);
				fOut.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return (null);
		}

		@Override
		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);
			// The progress dialog is dismissed first, so it closes whether or not the save worked.
			dialog.dismiss();
			// The media scan and the share prompt follow only a successful save; both of the
			// prompt's buttons close the activity.
			if (isSaved) {
				updateMedia(fileName);
				Toast.makeText(HairChangerActivity.this, "Picture Is Saved!",
						1000).show();
				Toast.makeText(HairChangerActivity.this,
						"Picture Is Saved!", 1000).show();
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						HairChangerActivity.this);
				alertDialogBuilder.setTitle("Share Picture");
				alertDialogBuilder
						.setMessage(
								"Your Picture has been saved in Gallery. Do you want to share this image?")
						.setCancelable(false)
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {

										// The authority is the package name plus ".fileprovider";
										// it must match a declared FileProvider whose paths cover
										// the save folder, or getUriForFile throws
										// IllegalArgumentException.
										Uri fileUri = FileProvider.getUriForFile(
												HairChangerActivity.this,
												getPackageName() + ".fileprovider",
												new File(fileName));
										Intent shareIntent = new Intent(
												Intent.ACTION_SEND);
										// The activity finishes right after startActivity, so the
										// share chooser opens in its own task.
										shareIntent
												.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										shareIntent.putExtra(
												Intent.EXTRA_STREAM,
												fileUri);
										// The type matches the PNG written by doInBackground.
										shareIntent.setType("image/png");
										startActivity(shareIntent);
										finish();
									}
								})
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										finish();
									}
								});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			} else {
				// On failure no prompt appears and the activity stays open, so the user can try
				// saving again.
				Toast.makeText(HairChangerActivity.this, "Picture Is Not Saved!",
						1000).show();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The bitmap is fetched here, on the UI thread, before the background work, so
			// doInBackground never touches the view.
			bmp = paintView.getsavingBitmap();
		}
	}
}
