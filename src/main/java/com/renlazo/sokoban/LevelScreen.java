/*
 * Level-selection activity that loads a banner into the layout's adView and keeps it hidden until
 * LevelScreenAdListener reveals it. It fades in the header and the list, and fills the list
 * through LevelAdapter using the saved level progress.
 */
package com.renlazo.sokoban;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import ads.AdRequest;

import app.sokoban.support.LevelAdapter;

public class LevelScreen extends Activity {
	
	public ImageView levelHeader;
	public ListView levelList;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level_screen);

		AdView adView = (AdView) findViewById(R.id.adView);
		// Hidden first so no banner space is taken before an ad arrives.
		adView.setVisibility(View.GONE);
		adView.setAdListener(new LevelScreenAdListener(adView));

		AdRequest.Builder builder = new AdRequest.Builder();
		final AdRequest adRequest = new AdRequest(builder);
		adView.loadAd(adRequest);
		
		levelHeader = (ImageView) findViewById(R.id.levelHeader);
		Animation alphaAnimation1 = AnimationUtils.loadAnimation(this, R.anim.alpha_1);
		Animation alphaAnimation2 = AnimationUtils.loadAnimation(this, R.anim.alpha_2);

		levelHeader.startAnimation(alphaAnimation1);
		

		// Progress is read from "levelState" in the private "levelPref" file and is 0 when nothing
		// is saved. It is read only here, so the list picks up new progress only when the activity
		// is created again.
		SharedPreferences levelPref = getSharedPreferences("levelPref", Activity.MODE_PRIVATE);
		Log.d("savedLevel........", ""+levelPref.getInt("levelState", 0));
		
		levelList = (ListView) findViewById(R.id.levelList);
		LevelAdapter levelAdapter = new LevelAdapter(LevelScreen.this, levelPref.getInt("levelState", 0));
		levelList.setAdapter(levelAdapter);
		
		RelativeLayout listLayout = (RelativeLayout) findViewById(R.id.listLayout);
		// The list container fades with the second animation, while the header uses the first.
		listLayout.startAnimation(alphaAnimation2);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.level_screen, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onResume() {
		super.onResume();
	}
	
	@Override
	public final void onPause(){
		super.onPause();
	}
}
