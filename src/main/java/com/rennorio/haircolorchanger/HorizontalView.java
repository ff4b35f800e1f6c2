package com.rennorio.haircolorchanger;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Horizontal, scrollable strip of an adapter's item views: the swatches, the effect previews and
 * the saved pictures. A tap on an item reaches the OnItemClickListener with its position.
 */
@SuppressWarnings("deprecation")
public class HorizontalView extends Gallery {

	public HorizontalView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
