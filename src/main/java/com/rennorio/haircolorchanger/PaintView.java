/*
 * A touch-zoomable image view that lets the user paint or erase a mask over a photo to reveal a
 * recoloured version beneath. Finished strokes are drawn into canvasBitmap, which onDraw punches
 * out of a copy of the original image (paintbitmap) using DST_OUT. The result is layered over
 * mainbitmap, which setHairSelect replaces with a recoloured bitmap on a background thread. Undo
 * and redo move paths between two lists, and strokes are replayed on each draw while next is
 * false. MainActivity.bitmap must be set before this view is constructed.
 */
package com.rennorio.haircolorchanger;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.peldeto.color.changer.top.adapters.HorizontalImageAdapterHairColor;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaintView extends ImageViewTouch {

    /**
     * Finished strokes in drawing order; each one keys its own width in sizeMap and its own paint
     * copy in paintMap.
     */
    ArrayList<Path> paths = new ArrayList<Path>();
    /**
     * Strokes removed by undo; this redo stack is emptied when a new stroke starts.
     */
    ArrayList<Path> undonePaths = new ArrayList<Path>();
    Map<Path, Integer> sizeMap = new HashMap<Path, Integer>();
    Map<Path, Paint> paintMap = new HashMap<Path, Paint>();

    private Path drawPath;
    private Paint drawPaint;
    private Path visiblepath;
    private Paint visiblepaint;
    private Paint canvasPaint;

    private Canvas drawCanvas;
    private Canvas resultCanvas;
    public Bitmap mainbitmap;
    public Bitmap paintbitmap;
    public Bitmap canvasBitmap, resultBitmap;
    private Paint colorpaint;

    /**
     * Holds the image matrix's mapping of the view's top-left and bottom-right corners, refreshed
     * in each onDraw and read by onTouchPaint.
     */
    private float[] m_transformedPoints = new float[4];

    Xfermode mde = null;
    /**
     * Initialised before the constructor body runs, so setupDrawing starts both paints at width
     * 10.
     */
    private Integer strockwidth = 10;

    Context mContext;

    /**
     * Copies MainActivity.bitmap twice as mutable ARGB_8888 bitmaps and creates two transparent
     * bitmaps of the same size to hold the mask and the composite.
     */
    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        setupDrawing();

        int w = MainActivity.bitmap.getWidth();
        int h = MainActivity.bitmap.getHeight();

        mainbitmap = MainActivity.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        paintbitmap = MainActivity.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        drawCanvas = new Canvas(canvasBitmap);
        resultCanvas = new Canvas(resultBitmap);
    }
    /**
     * When true, strokes are drawn into the mask at ACTION_UP, and onDraw neither clears nor
     * replays the stroke list.
     */
    protected boolean next = false;

    private void setupDrawing() {
        drawPath = new Path();
        visiblepath = new Path();

        drawPaint = new Paint();
        visiblepaint = new Paint();

        drawPaint.setStrokeWidth(strockwidth); // brush or eraser size
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);

        visiblepaint.setStrokeWidth(strockwidth); // brush or eraser size
        visiblepaint.setStyle(Paint.Style.STROKE);
        visiblepaint.setStrokeJoin(Paint.Join.ROUND);
        visiblepaint.setStrokeCap(Paint.Cap.ROUND);
        visiblepaint.setColor(Color.RED);

        // Gives drawn strokes a red glow with a radius of 15.
        drawPaint.setShadowLayer(15, 0, 0, Color.RED);

        canvasPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT removes the destination wherever the mask has alpha, so painted areas become
        // see-through in the composite.
        canvasPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        colorpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colorpaint.setColor(Color.RED);

    }

    public void clearPaint() {
        // CLEAR ignores the colour and sets every pixel of the mask to transparent.
        drawCanvas.drawColor(Color.GREEN, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    /**
     * Draws the composite over a copy of mainbitmap using colorpaint, so the alpha set through
     * setcoloralha affects only the saved image.
     */
    Bitmap getsavingBitmap() {
        Bitmap bitmap = mainbitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas c = new Canvas(bitmap);
        c.drawBitmap(resultBitmap, 0, 0, colorpaint);
        return bitmap;
    }

    // redo method
    public void onClickRedo() {
        if (undonePaths.size() > 0) {
            paths.add(undonePaths.remove(undonePaths.size() - 1));
            invalidate();
        }
    }

    // undo method
    public void onClickUndo() {
        // Undo shows on screen only through the replay in onDraw, which runs while next is false.
        if (paths.size() > 0) {
            undonePaths
                    .add(paths.remove(paths.size() - 1));
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        m_transformedPoints[0] = 0;
        m_transformedPoints[1] = 0;
        m_transformedPoints[2] = getWidth();
        m_transformedPoints[3] = getHeight();
        getImageViewMatrix().mapPoints(m_transformedPoints);

        canvas.drawBitmap(mainbitmap, getImageViewMatrix(), null);
        // Restores the full image on every frame, since the previous frame's DST_OUT pass cut
        // holes in the composite.
        resultCanvas.drawBitmap(paintbitmap, 0, 0, null);

        if (!next) {
            clearPaint();
            for (Path p : paths) {
                // Each stroke's saved width is applied again, so later width changes leave strokes
                // that are already drawn unaltered.
                paintMap.get(p).setStrokeWidth(sizeMap.get(p));
                drawCanvas.drawPath(p, paintMap.get(p));
            }
        }

        resultCanvas.drawBitmap(canvasBitmap, 0, 0, canvasPaint);
        resultCanvas.drawPath(drawPath, visiblepaint);

        canvas.drawBitmap(resultBitmap, getImageViewMatrix(), null);
    }

    public boolean onTouchPaint(MotionEvent event) {

        // Reverses the zoom's scale and offset. For example, with a 2x zoom and no offset on a
        // view 500 wide, the mapped span is 0 to 1000, so a touch at 400 maps to 400/1000×500 =
        // 200.
        float touchX = (((event.getX() - m_transformedPoints[0]) / (m_transformedPoints[2] - m_transformedPoints[0])) * getWidth());
        float touchY = (((event.getY() - m_transformedPoints[1]) / (m_transformedPoints[3] - m_transformedPoints[1])) * getHeight());

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starting a new stroke removes the redo history.
                undonePaths.clear();
                drawPath.moveTo(touchX, touchY);
                visiblepath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                drawPath.lineTo(touchX, touchY);
                visiblepath.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                drawPath.lineTo(touchX, touchY);
                visiblepath.lineTo(event.getX(), event.getY());
                if (next) {
                    drawCanvas.drawPath(drawPath, drawPaint);
                }
                paths.add(drawPath);
                sizeMap.put(drawPath, strockwidth);
                // The copied paint keeps this stroke's eraser mode and style even if drawPaint
                // changes later.
                paintMap.put(drawPath, new Paint(drawPaint));
                // The finished Path is now held in paths and keys sizeMap and paintMap, so
                // reusing it would change the stored stroke.
                drawPath = new Path();
                visiblepath.reset();
                drawPath.reset();
                break;
            default:
                return false;
        }

        invalidate();
        return true;
    }

    /**
     * CLEAR strokes erase pixels from the mask, so the original image shows again there; a null
     * xfermode paints normally.
     */
    public void setEraser(boolean isEraser) {
        drawPaint.setStyle(Paint.Style.STROKE);
        visiblepaint.setStrokeWidth(drawPaint.getStrokeWidth());
        visiblepaint.setColor(Color.WHITE);
        visiblepaint.setAlpha(100);
        if (isEraser) {
            drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            drawPaint.setXfermode(null);
        }
    }

    public void setHairSelect(final int index) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPostExecute(Void result) {
                if (pd != null) {
                    pd.dismiss();
                    invalidate();
                }
            }

            private ProgressDialog pd;

            @Override
            protected void onPreExecute() {
                pd = new ProgressDialog(mContext);
                pd.setTitle("Processing...");
                pd.setMessage("Please wait.");
                pd.setCancelable(false);
                pd.setIndeterminate(true);
                pd.show();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Each entry is split on commas, and its first three parts are parsed as integers,
                // which throws if a part is not numeric.
                String[] s = HorizontalImageAdapterHairColor.mhashcolorsIds[index].split(",");
                int w = MainActivity.bitmap.getWidth();
                int h = MainActivity.bitmap.getHeight();
                int[] pix = new int[w * h];
                MainActivity.bitmap.getPixels(pix, 0, w, 0, 0, w, h);

                int[] result1 = EffectsTo.applySaturation(pix);
                int[] result = EffectsTo.applySoftLight(pix, result1, Integer.parseInt(s[0]), Integer.parseInt(s[1]), Integer.parseInt(s[2]));

                // Replaces mainbitmap from the worker thread; onPostExecute then redraws the view
                // on the UI thread.
                mainbitmap = Bitmap.createBitmap(result, MainActivity.bitmap.getWidth(), MainActivity.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                return null;
            }

        }.execute();
    }

    public void setImageBitmap1(Bitmap bp) {
        // onDraw draws this bitmap at 0,0 onto the composite, which is sized from
        // MainActivity.bitmap.
        paintbitmap = bp;
        invalidate();
    }

    public void setSelelect(boolean b) {
        visiblepaint.setStrokeWidth(5);
        visiblepaint.setColor(Color.RED);
        visiblepaint.setAlpha(255);
        // FILL makes later strokes fill the area enclosed by the finger's path, so a loop around a
        // region selects all of it.
        drawPaint.setStyle(Paint.Style.FILL);
    }

    public void setcoloralha(int i) {
        colorpaint.setAlpha(i);
        invalidate();
    }

    public void setstrokewidth(int i) {
        // Stores the width so that it is recorded in sizeMap when the next stroke ends.
        strockwidth = i;
        drawPaint.setStrokeWidth(i);
        visiblepaint.setStrokeWidth(drawPaint.getStrokeWidth());
    }
}
