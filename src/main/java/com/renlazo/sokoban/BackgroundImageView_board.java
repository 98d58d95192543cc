/*
 * Stretches the play board image over the whole view, turning it a quarter in landscape. The board
 * has its own static field, so it loads and is cached separately from the full-screen background.
 * The first onLayout that finds the field null decodes the drawable at a size matched to the view.
 * onDraw draws nothing until then.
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

public class BackgroundImageView_board extends View {
	
	public int viewWidth;
	public int viewHeight;
	/**
	 * Shared by every instance; once decoded it is reused and is not decoded again on later
	 * layouts.
	 */
	public static Bitmap boardBitmap;
	
	public BackgroundImageView_board(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
    public final void onDraw(Canvas canvas) {
		
		if (boardBitmap == null) return;
		// Converted to float so the width and height ratios keep their fractions.
		Float myViewWidth = Float.parseFloat(getWidth() + "");
		Float myViewHeight = Float.parseFloat(getHeight() + "");
		Matrix matrix;
		Paint paint;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			matrix = new Matrix();
			// With the pivot at (w/2, w/2), a point (x, y) moves to (y, w - x), so the rotated
			// board fills 0..h across and 0..w down before scaling.
			matrix.preRotate(-90, boardBitmap.getWidth()/2, boardBitmap.getWidth()/2);
			matrix.postScale(myViewWidth/boardBitmap.getHeight(), myViewHeight/boardBitmap.getWidth());
		    paint = new Paint();
		    canvas.drawBitmap(boardBitmap, matrix, paint);
		} else {
			matrix = new Matrix();
			matrix.postScale(myViewWidth/boardBitmap.getWidth(), myViewHeight/boardBitmap.getHeight());
		    paint = new Paint();
		    canvas.drawBitmap(boardBitmap, matrix, paint);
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
		
		if (boardBitmap ==  null) {
			// Decode again at a larger size if the sampled bitmap came out too small
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// Landscape requests height then width, to match the rotated drawing.
				boardBitmap = ImageUtils.decodeSampledBitmap(getResources(), R.drawable.play_board_bg, viewHeight, viewWidth);
				if (boardBitmap.getWidth() < viewHeight*0.9 && boardBitmap.getHeight() < viewWidth*0.9) {
					boardBitmap.recycle();
					boardBitmap = ImageUtils.decodeSampledBitmap(getResources(), R.drawable.play_board_bg, (int)(viewHeight*1.5), (int)(viewWidth*1.5));
				}
			} else {
				boardBitmap = ImageUtils.decodeSampledBitmap(getResources(), R.drawable.play_board_bg, viewWidth, viewHeight);
				// Both sides must fall short for a retry: a 1080x1920 portrait view with a 540x960
				// decode gets a new decode for 1620x2880, but a 1000x960 result is kept because
				// 1000 is not below 972.
				if (boardBitmap.getWidth() < viewWidth*0.9 && boardBitmap.getHeight() < viewHeight*0.9) {
					boardBitmap.recycle();
					boardBitmap = ImageUtils.decodeSampledBitmap(getResources(), R.drawable.play_board_bg, (int)(viewWidth*1.5), (int)(viewHeight*1.5));
				}
			}
		}
	}

}
