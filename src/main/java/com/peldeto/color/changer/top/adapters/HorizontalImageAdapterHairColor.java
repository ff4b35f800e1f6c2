/*
 * Supplies the hair-color swatch strip, where each row shows one drawable from mImageIds. The
 * arrays are public and static, so they can be read without an adapter instance. The field
 * initializer builds a first mImageIds list and the static block then replaces it. Only the
 * replacement is ever seen by getCount and getView. The replacement and mhashcolorsIds each hold
 * 80 entries.
 */
package com.peldeto.color.changer.top.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peldeto.color.changer.top.R;

public class HorizontalImageAdapterHairColor extends BaseAdapter {
	private Context context;
	private static ImageView imageView;
	/**
	 * This array is built during class initialization but replaced before any code outside the
	 * class can see it, because the static block below runs right after the field initializers, in
	 * textual order.
	 */
	public static Integer[] mImageIds = { R.drawable.gallery_icon,
			R.drawable.hadder_color, R.drawable.haircolor, R.drawable.hc01,
			R.drawable.hc02, R.drawable.hc03, R.drawable.hc04, R.drawable.hc05,
			R.drawable.hc06, R.drawable.hc07, R.drawable.hc08, R.drawable.hc09,
			R.drawable.footer, R.drawable.four, R.drawable.frames,
			R.drawable.gallery, R.drawable.hc10, R.drawable.hc11,
			R.drawable.hc12, R.drawable.hc13, R.drawable.hc14,
			R.drawable.hc15, R.drawable.hc16, R.drawable.hc17,
			R.drawable.hc18, R.drawable.hc19, R.drawable.hc41,
			R.drawable.hc42, R.drawable.hc43, R.drawable.hc44,
			R.drawable.hc45, R.drawable.hc46, R.drawable.hc47,
			R.drawable.hc48, R.drawable.hc49, R.drawable.hc50,
			R.drawable.hc51, R.drawable.hc52, R.drawable.hc53,
			R.drawable.hc54, R.drawable.hc55, R.drawable.hc56,
			R.drawable.hc57, R.drawable.hc58, R.drawable.hc59,
			R.drawable.hc60, R.drawable.hc61, R.drawable.hc62,
			R.drawable.hc63, R.drawable.hc20, R.drawable.hc21,
			R.drawable.hc22, R.drawable.hc23, R.drawable.hc24,
			R.drawable.hc25, R.drawable.hc26, R.drawable.hc27,
			R.drawable.hc28, R.drawable.hc29, R.drawable.hc30,
			R.drawable.hc31, R.drawable.hc32, R.drawable.hc33,
			R.drawable.hc34, R.drawable.hc35, R.drawable.hc36,
			R.drawable.hc37, R.drawable.hc38, R.drawable.hc39,
			R.drawable.hc40, R.drawable.hc64, R.drawable.hc65,
			R.drawable.hc66, R.drawable.hc67, R.drawable.hc68,
			R.drawable.hc69, R.drawable.hc70, R.drawable.hc71,
			R.drawable.hc72, R.drawable.hc73 };

	/**
	 * Eighty strings, each made of three comma-separated integers, and nothing in this class
	 * parses them. The replacement mImageIds also has 80 entries, so any position from 0 to 79 is
	 * a valid index into both arrays.
	 */
	public static String[] mhashcolorsIds = { "78,63,32", "78,49,29",
			"93,56,37", "107,33,68", "126,62,26", "141,114,135", "142,81,111",
			"155,155,154", "157,120,52", "159,96,29", "68,183,169",
			"89,174,161", "46,23,139", "60,49,127", "60,16,17", "47,100,51",
			"105,161,181", "114,212,184", "115,181,85", "145,173,152",
			"33,29,27", "38,28,27", "40,10,2", "41,11,9", "65,92,64",
			"66,28,34", "134,41,51", "15,57,49", "160,184,137", "165,11,84",
			"165,95,61", "161,37,30", "168,89,74", "170,77,43", "171,60,50",
			"171,122,81", "171,67,29", "174,120,56", "175,102,139",
			"181,186,44", "185,191,76", "178,48,75", "176,133,80",
			"184,131,75", "185,36,76", "185,72,63", "191,191,191",
			"194,143,114", "201,125,57", "200,118,107", "66,46,39",
			"9,26,19", "105,46,66", "128,45,46", "135,62,138", "130,25,29",
			"135,19,11", "135,35,31", "135,83,44", "35,23,23", "39,38,38",
			"40,23,33", "51,37,83", "70,152,73", "88,87,85", "103,89,89",
			"114,70,50", "115,56,86", "119,67,83", "133,72,80", "205,96,173",
			"206,146,160", "207,168,108", "213,177,72", "208,2,2",
			"212,146,111", "228,190,117", "243,230,18", "246,209,154",
			"255,199,60" };

	// Replaces the initial list with the swatch order actually shown
	static {
		// The resulting order is hc05 to hc16, then hc01 to hc04, hc17 to hc26, hc48 to hc70, hc27
		// to hc47, and finally hc71 to hc80, 80 ids in all. getView shows them in exactly this
		// order. Adding an id here without adding a string to mhashcolorsIds makes the two lengths
		// differ.
		mImageIds = new Integer[] { R.drawable.hc05, R.drawable.hc06,
				R.drawable.hc07, R.drawable.hc08, R.drawable.hc09,
				R.drawable.hc10, R.drawable.hc11, R.drawable.hc12,
				R.drawable.hc13, R.drawable.hc14, R.drawable.hc15,
				R.drawable.hc16, R.drawable.hc01, R.drawable.hc02,
				R.drawable.hc03, R.drawable.hc04, R.drawable.hc17,
				R.drawable.hc18, R.drawable.hc19, R.drawable.hc20,
				R.drawable.hc21, R.drawable.hc22, R.drawable.hc23,
				R.drawable.hc24, R.drawable.hc25, R.drawable.hc26,
				R.drawable.hc48, R.drawable.hc49, R.drawable.hc50,
				R.drawable.hc51, R.drawable.hc52, R.drawable.hc53,
				R.drawable.hc54, R.drawable.hc55, R.drawable.hc56,
				R.drawable.hc57, R.drawable.hc58, R.drawable.hc59,
				R.drawable.hc60, R.drawable.hc61, R.drawable.hc62,
				R.drawable.hc63, R.drawable.hc64, R.drawable.hc65,
				R.drawable.hc66, R.drawable.hc67, R.drawable.hc68,
				R.drawable.hc69, R.drawable.hc70, R.drawable.hc27,
				R.drawable.hc28, R.drawable.hc29, R.drawable.hc30,
				R.drawable.hc31, R.drawable.hc32, R.drawable.hc33,
				R.drawable.hc34, R.drawable.hc35, R.drawable.hc36,
				R.drawable.hc37, R.drawable.hc38, R.drawable.hc39,
				R.drawable.hc40, R.drawable.hc41, R.drawable.hc42,
				R.drawable.hc43, R.drawable.hc44, R.drawable.hc45,
				R.drawable.hc46, R.drawable.hc47, R.drawable.hc71,
				R.drawable.hc72, R.drawable.hc73, R.drawable.hc74,
				R.drawable.hc75, R.drawable.hc76, R.drawable.hc77,
				R.drawable.hc78, R.drawable.hc79, R.drawable.hc80 };
	}

	private LayoutInflater l_Inflater;
	private static ViewHolder holder;

	/**
	 * Nothing is precomputed here; rows are filled straight from the static id array.
	 */
	public HorizontalImageAdapterHairColor(Context context) {
		this.context = context;
		l_Inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// This runs after class initialization, so it reads the replacement array and returns 80.
		return mImageIds.length;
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
			holder.imageView = (ImageView) convertView.findViewById(R.id.icon);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The drawable for this position is loaded each time a row is bound. Positions come from
		// getCount, so they stay within 0 to 79.
		holder.imageView.setImageResource(mImageIds[position]);
		return convertView;
	}

	private static class ViewHolder {
		ImageView imageView;
	}
}
