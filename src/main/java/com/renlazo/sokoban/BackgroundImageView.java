/*
 * Draws one shared background bitmap stretched to fill the view. onLayout records the view size
 * and, only while the static bitmap is still null, decodes the drawable at a size matched to the
 * view. The first instance to lay out therefore loads the image, and later instances reuse it.
 * onDraw does nothing until that bitmap exists; in landscape it turns the image a quarter so a
 * portrait-shaped source still covers the wider view.
 */
package com.renlazo.sokoban;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.sokoban.support.ImageUtils;

public class BackgroundImageView extends View {
	
	public int viewWidth;
	public int viewHeight;
	/**
	 * Static, so one bitmap is shared by every instance; in this class it is assigned only in
	 * onLayout.
	 */
	public static Bitmap backgroundBitmap;
	
	public BackgroundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
    public final void onDraw(Canvas canvas) {		
		if (backgroundBitmap == null) return;
		// The string round trip turns the int size into a float, so the scale ratios below are not
		// cut down by integer division.
		Float myViewWidth = Float.parseFloat(getWidth() + "");
		Float myViewHeight = Float.parseFloat(getHeight() + "");
		Matrix matrix;
		Paint paint;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			matrix = new Matrix();
			// Rotating by -90 about (w/2, w/2) maps (x, y) to (y, w - x), so the turned image
			// starts at the origin, h wide and w tall; the scale then maps h to the view width and
			// w to the view height.
			matrix.preRotate(-90, backgroundBitmap.getWidth()/2, backgroundBitmap.getWidth()/2);
			matrix.postScale(myViewWidth/backgroundBitmap.getHeight(), myViewHeight/backgroundBitmap.getWidth());
		    paint = new Paint();
		    canvas.drawBitmap(backgroundBitmap, matrix, paint);
		} else {
			matrix = new Matrix();
			matrix.postScale(myViewWidth/backgroundBitmap.getWidth(), myViewHeight/backgroundBitmap.getHeight());
		    paint = new Paint();
		    canvas.drawBitmap(backgroundBitmap, matrix, paint);
		}
		
        Paint paint3 = new Paint();
        paint3.setStyle(Paint.Style.FILL);
        paint3.setColor(Color.RED);
    }
	
	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		viewWidth = this.getWidth();
		viewHeight = this.getHeight();
		
		if (backgroundBitmap ==  null) {
			// Decode again at a larger size if the sampled bitmap came out too small
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// Width and height are passed swapped because the image is drawn turned a quarter.
				backgroundBitmap = ImageUtils.decodeSampledBitmap(getResources(), R.drawable.all_screen_bg, viewHeight, viewWidth);
				// Example: a 1920x1080 landscape view asks for 1080x1920; a 540x960 result is
				// below both 972 and 1728, so it is recycled and decoded again for 1620x2880.
				if (backgroundBitmap.getWidth() < viewHeight*0.9 && backgroundBitmap.getHeight() < viewWidth*0.9) {
					backgroundBitmap.recycle();
					backgroundBitmap = ImageUtils.decodeSampledBitmap(getResources(), R.drawable.all_screen_bg, (int)(viewHeight*1.5), (int)(viewWidth*1.5));
				}
			} else {
				backgroundBitmap = ImageUtils.decodeSampledBitmap(getResources(), R.drawable.all_screen_bg, viewWidth, viewHeight);
				if (backgroundBitmap.getWidth() < viewWidth*0.9 && backgroundBitmap.getHeight() < viewHeight*0.9) {
					backgroundBitmap.recycle();
					backgroundBitmap = ImageUtils.decodeSampledBitmap(getResources(), R.drawable.all_screen_bg, (int)(viewWidth*1.5), (int)(viewHeight*1.5));
				}
			}
		}
	}
}
