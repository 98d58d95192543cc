/*
 * Shows a screen of four promotional images with exit and cancel buttons. onCreate reads a
 * persisted counter, advances it and saves it, then uses half of it as the starting index into the
 * image list. Each opening therefore shows a different run of four consecutive images. This
 * activity listens to two animations that start each other when they end, which keeps the four
 * views pulsing. Click handling lives in separate listener objects that each receive this
 * activity. openMarketPage is a static helper that opens a store details page for a package name.
 */
package com.renlazo.sokoban;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import app.sokoban.support.ExitClickListener;
import app.sokoban.support.LevelSlotOneClickListener;
import app.sokoban.support.LevelSlotTwoClickListener;
import app.sokoban.support.LevelSlotThreeClickListener;
import app.sokoban.support.ResultExitListener;
import app.sokoban.support.ResultCancelListener;

public class ExitActivity extends Activity implements Animation.AnimationListener{
	public int[] adImages;
	/**
	 * Same length (13) and same labeled order as adImages, so an index into one matches an entry
	 * in the other.
	 */
	public String[] adPackages = {"com.sampleapps.photoblur", //ad_photo_blur
						   "com.sampleapps.smscollection", //ad_sms_collection
						   "com.sampleapps.transparentscreen", //ad_transparent_scr
						   "com.sampledev.siminfo", //ad_sim_info
						   "com.sampledev.photobackground", //ad_photo_back
						   "com.sampleapps.mobilenumbertraker", //ad_call_tracker
						   "com.sampleapps.callernamespeaker", //ad_caller_name
						   "com.sampleapps.analogclock", //ad_analog_clock
						   "com.sampleapps.applock", //ad_app_lock
						   "com.sampleapps.photopencilsketchfree", //ad_pencil_sketch
						   "com.sampleapps.fancytextfree", //ad_fancy_text
						   "com.sampleapps.lovelivewallpaper", //ad_my_name
						   "com.sampleapps.smspopupspeaker", //ad_taking_sms
	};
	public ImageView adViewOne;
	public ImageView adViewTwo;
	public ImageView adViewThree;
	public ImageView adViewFour;
	public Button exitButton;
	public Button cancelButton;
	public Animation zoomInAnimation;
	public Animation zoomOutAnimation;
	public static final int ZERO = 0;
	/**
	 * Holds the counter read from preferences; after onCreate it is one of 0, 3, 6, 9, 12, 15 or
	 * 18.
	 */
	public long adCycle = 1;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exit);
		
		adImages = new int[] {
							  R.drawable.ad_photo_blur, //ad_photo_blur
							  R.drawable.ad_sms_collection, //ad_sms_collection
							  R.drawable.ad_transparent_scr, //ad_transparent_scr
							  R.drawable.ad_sim_info, //ad_sim_info
							  R.drawable.ad_photo_back, //ad_photo_back
							  R.drawable.ad_call_tracker, //ad_call_tracker
		  					  R.drawable.ad_caller_name, //ad_caller_name
		  					  R.drawable.ad_analog_clock, //ad_analog_clock
		  					  R.drawable.ad_app_lock, //ad_app_lock
		  					  R.drawable.ad_pencil_sketch, //ad_pencil_sketch
		  					  R.drawable.ad_fancy_text, //ad_fancy_text
		  					  R.drawable.ad_my_name, //ad_my_name
		  					  R.drawable.ad_taking_sms, //ad_taking_sms
		};
		
		// Advance the stored ad offset by 3 each time, wrapping to 0 after 18
        SharedPreferences pref = getSharedPreferences("ExitActivity", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        adCycle = pref.getLong("exit_ad_count", 0);
        adCycle += 3;
        // Example: a stored 15 becomes 18 and is kept, while a stored 18 becomes 21 and is reset
        // to 0. A first launch (nothing stored, default 0) saves 3.
        if (adCycle <= 18) {
        	editor.putLong("exit_ad_count", adCycle);
        } else {
        	adCycle = 0;
        	editor.putLong("exit_ad_count", adCycle);
        }
        // commit writes the value synchronously before the views are set up.
        editor.commit();
		
		zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
		zoomInAnimation.setAnimationListener(this);
		
		zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
		zoomOutAnimation.setAnimationListener(this);
		
		adViewOne = (ImageView)findViewById(R.id.imageViewAdOne);
		adViewTwo = (ImageView)findViewById(R.id.imageViewAdTwo);
		adViewThree = (ImageView)findViewById(R.id.imageViewAdThree);
		adViewFour = (ImageView)findViewById(R.id.imageViewAdFour);
		
		// adCycle/2 gives starting indices 1, 3, 4, 6, 7 and 9 for counters 3 to 18, and 0 for
		// counter 0. The largest start, 9, reaches index 12, the last of the 13 images.
		adViewOne.setImageResource(adImages[ZERO+(int)(adCycle/2)]);
		adViewTwo.setImageResource(adImages[ZERO+1+(int)(adCycle/2)]);
		adViewThree.setImageResource(adImages[ZERO+2+(int)(adCycle/2)]);
		adViewFour.setImageResource(adImages[ZERO+3+(int)(adCycle/2)]);
		
		adViewOne.startAnimation(zoomInAnimation);
		adViewTwo.startAnimation(zoomInAnimation);
		adViewThree.startAnimation(zoomInAnimation);
		adViewFour.startAnimation(zoomInAnimation);
		
		exitButton = (Button)findViewById(R.id.imageViewExit);
		cancelButton = (Button)findViewById(R.id.imageViewCancel);
		
		// Each listener is given this activity; the listener class decides what a tap does.
		adViewOne.setOnClickListener(new ExitClickListener(this));
		adViewTwo.setOnClickListener(new LevelSlotOneClickListener(this));
		adViewThree.setOnClickListener(new LevelSlotTwoClickListener(this));
		adViewFour.setOnClickListener(new LevelSlotThreeClickListener(this));
		exitButton.setOnClickListener(new ResultExitListener(this));
		cancelButton.setOnClickListener(new ResultCancelListener(this));
	}

	@Override
	public final void onAnimationEnd(Animation anim) {
		// Each end starts the other animation on all four views, giving an endless zoom-in,
		// zoom-out loop. The identity checks depend on these two exact instances loaded in
		// onCreate.
		if (anim == zoomInAnimation) {
			adViewOne.startAnimation(zoomOutAnimation);
			adViewTwo.startAnimation(zoomOutAnimation);
			adViewThree.startAnimation(zoomOutAnimation);
			adViewFour.startAnimation(zoomOutAnimation);
		}
		if (anim == zoomOutAnimation) {
			adViewOne.startAnimation(zoomInAnimation);
			adViewTwo.startAnimation(zoomInAnimation);
			adViewThree.startAnimation(zoomInAnimation);
			adViewFour.startAnimation(zoomInAnimation);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
	
	public static void openMarketPage (ExitActivity ea, String packageName) {
		// Builds an ACTION_VIEW intent for a market details URI with the package id appended, and
		// starts it from the given activity.
		Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id="+packageName));
		ea.startActivity(goToMarket);
	}
	
	@Override
	public final void onWindowFocusChanged (boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

}
