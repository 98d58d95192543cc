/*
 * Fixed-size view that draws a cached tile bitmap as its background with a minutes:seconds count
 * on top. startTimer schedules a tick every second on a java.util.Timer thread; each tick advances
 * the count under the view's lock and requests a redraw. cancelTimer stops both the timer and the
 * task and clears them. Call cancelTimer before startTimer again, because startTimer replaces both
 * fields without cancelling.
 */
package com.renlazo.sokoban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

import app.sokoban.support.ImageUtils;
import app.sokoban.support.TileBitmapCache;

public class TimerView extends View {

	public int seconds = 0, minutes = 0;
	public Paint textPaint = new Paint();
	public Rect bounds;
    

    /**
     * Pads each part to two digits, so 3 minutes 7 seconds gives "03 : 07"; values above 99 get
     * wider.
     */
    public synchronized String getTime(){
		
		String time;
		if(seconds > 9){
			time = "" + seconds;
		}else{
			time = "0" + seconds;
		}
		
		String min;
		if(minutes > 9){
			min = "" + minutes;
		}else{
			min = "0" + minutes;
		}
		
		time = min + " : " + time;
		return time;
	}
	
	public TimerView(Context context, AttributeSet attrs) {
		
		super(context, attrs, 0);
	}
	
	public Timer timer;
	public TickTask timerTask;
	
	public final void cancelTimer() {
		
		if (timer != null) {
			
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			
			timerTask.cancel();
			timerTask = null;
		}
	}
	
	public final void startTimer() {
		
		timer = new Timer();
		timerTask = new TickTask();
		
		// The first tick comes one second after the start, then one every second.
		timer.schedule(timerTask, 1000, 1000);
	}

	private class TickTask extends TimerTask {
		
		@Override
		public void run() {
			
            // Runs on the Timer thread, so redraw uses postInvalidate, not invalidate. Seconds
            // wrap at 60 into minutes, under the lock that getTime takes.
            synchronized (TimerView.this) {
                seconds += 1;
                if (seconds > 59) {
                    minutes += 1;
                    seconds = 0;
                }
            }
            postInvalidate();
		}
	}
	
	public int getMin() {
		
		return minutes;
	}
	
	public int getSeconds() {
		
		return seconds;
	}
	
	public void setMin(int minutes) {
		
		this.minutes = minutes;
	}
	
	public void setSeconds(int seconds) {
	
		this.seconds = seconds;
	}
	
	@Override
	public final void onDraw(Canvas canvas) {

		Bitmap timerImage = TileBitmapCache.getTileBitmap(getContext(), 500);
		canvas.drawBitmap(timerImage, null, bounds, null);
		
		String time = getTime();
		float x = ImageUtils.dpToPixels(getContext(), 3);  
		// The baseline sits three quarters of the way down, using integer division, raised by 2
		// dp. For a 60 px tall view that is 30 + 15 = 45 px before the offset.
		float y = getHeight() / 2 + getHeight() / 4 - ImageUtils.dpToPixels(getContext(), 2);  
		canvas.drawText(time, x, y, textPaint);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		int width = ImageUtils.dpToPixels(getContext(), 54);
		int height = ImageUtils.dpToPixels(getContext(), 30);
		setMeasuredDimension(width, height);
		// bounds is created only here, so onDraw depends on a measure pass having run first.
		bounds = new Rect(0, 0, width, height);
	}
	

}
