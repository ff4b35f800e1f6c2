package com.rennorio.haircolorchanger;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Shared helpers and constants for the project.
 */
public class Utility {
    /**
     * Applies the bundled font to the given view on the UI thread.
     *
     * @param c       Context, must be an Activity
     * @param text    TextView / EditText / Button
     */
    public static void setFont(Context c, final View text) {
        // The context must be an Activity, otherwise the cast throws ClassCastException.
        final Context context = c;
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The font is loaded from assets again on every call.
                Typeface tf = Typeface.createFromAsset(context.getAssets(),
                        "GEORGIAI.TTF");
                // Views that are not TextViews are left unchanged.
                if (text instanceof TextView) {
                    TextView txt = (TextView) text;

                    txt.setTypeface(tf);
                    txt.postInvalidate();
                } else if (text instanceof EditText) {
                    EditText txt = (EditText) text;

                    txt.setTypeface(tf);
                    txt.postInvalidate();
                } else if (text instanceof Button) {
                    Button txt = (Button) text;
                    txt.setTypeface(tf);
                    txt.postInvalidate();
                }
            }
        });

    }

    public static final String DEV_ACC_NAME = "Example Studio";
}
