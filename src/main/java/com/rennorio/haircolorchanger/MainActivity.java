package com.rennorio.haircolorchanger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Toast;

import com.peldeto.color.changer.top.R;
import com.peldeto.color.changer.top.adapters.HorizontalImageAdapter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The start: pick a photo from the gallery, or a saved picture, and open it in the editor.
 */
public class MainActivity extends Activity {
	/** The photo being edited; HairChangerActivity needs it set before it starts. */
	public static Bitmap bitmap;

	static final int PICK_IMAGE = 1;

	HorizontalView savedlist;
	HorizontalImageAdapter savedAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		findViewById(R.id.gallery).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, PICK_IMAGE);
			}
		});
		savedlist = (HorizontalView) findViewById(R.id.savedlist);
		savedlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				openEditor(Uri.fromFile(new File(savedAdapter.savedfiles.get(
						position).getOriginalImagePath())));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The adapter reads the folder once, so a picture saved in the editor shows on return.
		savedAdapter = new HorizontalImageAdapter(this);
		savedlist.setAdapter(savedAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null
				&& data.getData() != null) {
			openEditor(data.getData());
		} else {
			Toast.makeText(this, "No picture picked", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Decodes the picture into bitmap and starts the editor; one that does not decode starts
	 * nothing.
	 */
	void openEditor(Uri uri) {
		Bitmap picked = null;
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			picked = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (picked == null) {
			Toast.makeText(this, "The picture could not be opened", Toast.LENGTH_SHORT).show();
			return;
		}
		bitmap = picked;
		startActivity(new Intent(this, HairChangerActivity.class));
	}
}
