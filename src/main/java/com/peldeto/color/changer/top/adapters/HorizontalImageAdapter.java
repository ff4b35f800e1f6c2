/*
 * Builds a horizontal strip of the images saved in the "Hair Color Changer" folder on external
 * storage. The constructor scans the folder once through getArtworks and keeps the result in
 * savedfiles, which getCount and getView then read. Files added to the folder later do not appear
 * until a new adapter is built.
 */
package com.peldeto.color.changer.top.adapters;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peldeto.color.changer.top.R;
import com.rennorio.haircolorchanger.Artwork;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class HorizontalImageAdapter extends BaseAdapter {
	private Context context;

	public static Integer[] mImageIds = { R.drawable.icon, R.drawable.icon };

	private LayoutInflater l_Inflater;
	private static ViewHolder holder;

	public ArrayList<Artwork> savedfiles;

	public HorizontalImageAdapter(Context context) {
		this.context = context;
		l_Inflater = LayoutInflater.from(context);
		savedfiles = getArtworks();

	}

	/**
	 * Every entry the folder lists, whether file or subfolder, becomes one Artwork holding its
	 * absolute path. A missing or unreadable folder yields an empty list, so getCount returns 0.
	 */
	public ArrayList<Artwork> getArtworks() {
		ArrayList<Artwork> artworks = new ArrayList<Artwork>();
		File imgFile = new File(Environment.getExternalStorageDirectory(),
				"Hair Color Changer");

		if (imgFile != null && imgFile.isDirectory()) {
			File[] files = imgFile.listFiles();
			// listFiles() returns null when the directory cannot be read
			if (files != null) {
				for (File file : files) {

					Artwork p = new Artwork();
					p.setOriginalImagePath(file.getAbsolutePath());
					artworks.add(p);
				}
			}

		}

		// This reverses whatever order listFiles returned, and the platform does not fix that
		// order.
		Collections.reverse(artworks);

		return artworks;
	}

	@Override
	public int getCount() {

		return savedfiles.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row already carries its ViewHolder as its tag, so only new rows are inflated
		// and searched for the ImageView.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = l_Inflater.inflate(R.layout.horizontal_view, null);

			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.imageView1);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The stored absolute path is parsed as a Uri, and the ImageView loads it again on every
		// bind.
		holder.imageView.setImageURI(Uri.parse(savedfiles.get(position)
				.getOriginalImagePath()));

		return convertView;
	}

	private static class ViewHolder {
		ImageView imageView;
	}
}
