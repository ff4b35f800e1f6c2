/*
 * Shows a strip of previews of the current photo, one per effect, with every preview rendered in
 * advance. The constructor reads the shared HairChangerActivity.smallBitmap and runs it through
 * the EffectsTo filters into effectappbitmap. getView only picks the prepared bitmap for a
 * position. smallBitmap must therefore be set before the adapter is built.
 */
package com.peldeto.color.changer.top.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peldeto.color.changer.top.R;
import com.rennorio.haircolorchanger.EffectsTo;
import com.rennorio.haircolorchanger.HairChangerActivity;

public class HorizontalImageAdapterEffects extends BaseAdapter {
	private Context context;
	private static ImageView imageView;
	public static Integer[] mImageIds = { R.drawable.eye1, R.drawable.eye2,
			R.drawable.eye3, R.drawable.eye4, R.drawable.eye5, R.drawable.eye6,
			R.drawable.eye7, R.drawable.eye8, R.drawable.eye9,
			R.drawable.eye10, R.drawable.eye11, R.drawable.eye12,
			R.drawable.eye13, R.drawable.eye14, R.drawable.sye15

	};
	/**
	 * Nine labels, one per slot of effectappbitmap. In this class only their count is used, to
	 * size that array and to answer getCount.
	 */
	String[] meffectsname = { "Color", "GrayScale", "Sepia", "Blend1",
			"Blend2", "Blend3", "Blend4", "Blend5", "Gamma" };

	Bitmap[] effectappbitmap = new Bitmap[meffectsname.length];
	private LayoutInflater l_Inflater;
	private static ViewHolder holder;

	public HorizontalImageAdapterEffects(Context context) {
		this.context = context;
		l_Inflater = LayoutInflater.from(context);

		initializeeffecbitmaps();
	}

	/**
	 * Slot 0 holds smallBitmap itself, unfiltered. Slots 1 to 8 each pass their filter a separate
	 * immutable ARGB_8888 copy, so no filter receives the shared bitmap. If smallBitmap is null,
	 * slot 0 becomes null and the first copy call throws NullPointerException.
	 */
	private void initializeeffecbitmaps() {
		effectappbitmap[0] = HairChangerActivity.smallBitmap;

		effectappbitmap[1] = EffectsTo.getApplySaturatedBmp(HairChangerActivity.smallBitmap.copy(Bitmap.Config.ARGB_8888, false));
		effectappbitmap[2] = EffectsTo.getSepiaBmp(HairChangerActivity.smallBitmap
				.copy(Bitmap.Config.ARGB_8888, false));
		effectappbitmap[3] = EffectsTo
				.getFirstBlendedBmp(HairChangerActivity.smallBitmap
						.copy(Bitmap.Config.ARGB_8888, false));
		effectappbitmap[4] = EffectsTo
				.getSecBlendedBmp(HairChangerActivity.smallBitmap
						.copy(Bitmap.Config.ARGB_8888, false));
		effectappbitmap[5] = EffectsTo
				.getThirdBlendedBmp(HairChangerActivity.smallBitmap
						.copy(Bitmap.Config.ARGB_8888, false));
		effectappbitmap[6] = EffectsTo
				.getFourthBlendedBmp(HairChangerActivity.smallBitmap
						.copy(Bitmap.Config.ARGB_8888, false));

		effectappbitmap[7] = EffectsTo
				.getFifthBlendedBmp(HairChangerActivity.smallBitmap
						.copy(Bitmap.Config.ARGB_8888, false));

		effectappbitmap[8] = EffectsTo.getGammaFilter(HairChangerActivity.smallBitmap
				.copy(Bitmap.Config.ARGB_8888, false));
	}

	@Override
	public int getCount() {
		// Nine rows match the nine filled slots, so every position getView receives, 0 to 8, is a
		// valid index into effectappbitmap.
		return meffectsname.length;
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

		// A recycled row already carries its ViewHolder tag, so only new rows are inflated and
		// searched for R.id.icon.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = l_Inflater.inflate(
					R.layout.collage_background_list_item, null);

			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.icon);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// No filtering happens here; the row just shows the bitmap prepared in the constructor.
		holder.imageView.setImageBitmap(effectappbitmap[position]);
		return convertView;
	}

	private static class ViewHolder {
		ImageView imageView;
	}
}
