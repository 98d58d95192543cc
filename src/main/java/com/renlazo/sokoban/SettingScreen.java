/*
 * Settings activity with sound and vibration toggles, stored as booleans in the private
 * "soundPreference" file. Each click flips the stored value, swaps the icon and commits at once.
 * onResume redraws both icons from the file, and a missing key counts as on.
 */
package com.renlazo.sokoban;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

public class SettingScreen extends Activity {
	
	public ImageView soundButton, vibrationButton;
	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_screen);
		
		prefs = getSharedPreferences("soundPreference",MODE_PRIVATE);
		// One editor serves both toggles; each click commits right after its put.
		editor = prefs.edit();
	
		soundButton = (ImageView) findViewById(R.id.soundButton);
		vibrationButton = (ImageView) findViewById(R.id.vibrationButton);
		
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.setting_screen, menu);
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
	
	public void soundButton(View v) {
		
		// Reads the current value, defaulting to true, and writes its opposite; the icon shows the
		// new state.
		if(prefs.getBoolean("soundStatus", true)) {
			soundButton.setImageResource(R.drawable.off);
			editor.putBoolean("soundStatus",false);}
		else {
			soundButton.setImageResource(R.drawable.on);
			editor.putBoolean("soundStatus",true);}
		
		editor.commit();
	}  
	
	public void vibrationButton(View v) {
		
		if(prefs.getBoolean("vibrationStatus", true)) {
			vibrationButton.setImageResource(R.drawable.off);
			editor.putBoolean("vibrationStatus",false);}
		else {
			vibrationButton.setImageResource(R.drawable.on);
			editor.putBoolean("vibrationStatus",true);}
		
		editor.commit();
	}
	
	@Override
	public final void onResume(){
		super.onResume();
		
		// Icons are set here rather than in onCreate, so they also reflect values changed while
		// the activity was paused.
		if(prefs.getBoolean("soundStatus", true))
			soundButton.setImageResource(R.drawable.on);
		else
			soundButton.setImageResource(R.drawable.off);
		
		if(prefs.getBoolean("vibrationStatus", true))
			vibrationButton.setImageResource(R.drawable.on);
		else
			vibrationButton.setImageResource(R.drawable.off);
	}
	
	@Override
	public final void onPause(){
		super.onPause();
	}

}
