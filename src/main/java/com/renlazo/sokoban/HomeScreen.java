/*
 * Home menu activity that sets up advertising, may show a rating prompt, plays entry animations
 * and handles the menu buttons. onCreate pushes a request configuration into the shared
 * MobileAdsSettingManager, then starts or joins its initialization; the listener it registers
 * builds an adaptive banner once initialization completes. An interstitial is loaded at startup
 * and again after each dismissal or failed show through InterstitialAdCallback. play shows the
 * ready interstitial, loads the level text into LevelData and opens LevelScreen. Back opens an
 * exit screen whose result finishes this activity and releases the cached tile bitmaps.
 */
package com.renlazo.sokoban;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import ads.AdError;
import ads.AdRequest;
import ads.AdSize;
import ads.RequestConfiguration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import client.BackgroundInitTask;
import client.ClientSingleton;
import client.IMobileAdsSettingManager;
import client.InitializationListenerStub;
import client.MobileAdsSettingManager;
import client.RequestConfigurationParcel;
import client.SerialInitTask;

import common.AdExecutors;
import common.AdLogger;
import common.AdapterCreator;
import common.Flags;
import common.InitSwitches;
import data.LevelData;

import initialization.OnInitializationCompleteListener;

import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;

import app.sokoban.support.AdViewShower;
import app.sokoban.support.Constants;
import app.sokoban.support.DismissDialogListener;
import app.sokoban.support.RateDialogListener;
import app.sokoban.support.TileBitmapCache;

public class HomeScreen extends Activity {
	public static final int NONE =0;
	public ImageView penguinHeader, playButton, settingsButton, moreButton, rateButton;
	/**
	 * Holds the latest loaded interstitial. It is null until a load succeeds, after a load fails,
	 * and once InterstitialAdCallback sees the ad shown, so play shows each loaded ad at most
	 * once.
	 */
	public InterstitialAd interstitialAd;

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A non-null value is always saved, and onCreate only checks for null. A recreated
		// activity therefore skips the interstitial load and the launch counting. The value's
		// content is only logged.
		outState.putSerializable("isToLoadAd", "false");
	}

	/**
	 * Starts an asynchronous load. The result arrives in InterstitialContentCallback, which stores
	 * it in interstitialAd.
	 */
	public final void loadInterstitialAd() {
		AdRequest.Builder builder = new AdRequest.Builder();
		final AdRequest adRequest = new AdRequest(builder);
		InterstitialAd.load(
				HomeScreen.this,
				getString(R.string.ADMOB_INTERSTITIAL_ID),
				adRequest,
				new InterstitialContentCallback()
		);
	}

	final class InterstitialContentCallback extends InterstitialAdLoadCallback {
		// Lets the full screen content callback reach this activity
		final HomeScreen screen = HomeScreen.this;

		@Override
		public final void onAdFailedToLoad(AdError error) {
			Log.i("Ads", error.message);
			// No retry is started here, so after a failed load no ad is ready until another load
			// is requested.
			interstitialAd = null;
		}

		@Override
		public final void onAdLoaded(Object ad) {
			interstitialAd = (InterstitialAd) ad;
			Log.i("Ads", "onAdLoaded");
			// The content callback clears the field when the ad is shown and requests the next ad
			// on dismissal or a failed show.
			interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(this));
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_screen);

		List<String> testDeviceIds = new ArrayList<>();
		RequestConfiguration requestConfiguration
				= new RequestConfiguration(1, "G", testDeviceIds);
		MobileAdsSettingManager configManager = MobileAdsSettingManager.getInstance();
		// The swap and the remote push run under managerLock, the same lock the initialization
		// block below holds while it reads requestConfiguration. The push happens only if a remote
		// manager already exists and the previous tag was not 1; otherwise initialization sends
		// the configuration later.
		synchronized (configManager.managerLock) {
			RequestConfiguration oldConfiguration = configManager.requestConfiguration;
			configManager.requestConfiguration = requestConfiguration;
			IMobileAdsSettingManager remoteManager = configManager.remoteManager;
			if (remoteManager != null && oldConfiguration.tagForChildDirectedTreatment != 1) {
				try {
					remoteManager.setRequestConfiguration(new RequestConfigurationParcel(requestConfiguration));
				} catch (RemoteException e) {
					AdLogger.error("Unable to set request configuration parcel.", e);
				}
			}
		}

		// Runs once ads initialization is done, either at once below or later from initListeners.
		// It sizes a banner for the screen and adds it, hidden, to adViewLayout.
		OnInitializationCompleteListener initializationListener
				= new OnInitializationCompleteListener() {
			@Override
			public final void onInitializationComplete() {
				Context context = HomeScreen.this;
				ViewGroup adViewLayout = (LinearLayout) findViewById(R.id.adViewLayout);
				AdView adView = new AdView(context);
				adView.setAdUnitId(context.getString(R.string.ADMOB_BANNER_ID));

				Display display = getWindowManager().getDefaultDisplay();
				DisplayMetrics outMetrics = new DisplayMetrics();
				display.getMetrics(outMetrics);
				// Width in dp, for example 1080 px at density 3.0 gives 360.
				int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);

				Resources resources = (context.getApplicationContext() != null ? context.getApplicationContext()
						: context).getResources();
				DisplayMetrics displayMetrics;
				int screenHeight;
				if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
						&& resources.getConfiguration() != null) {
					// Screen height in dp; -1 marks metrics that could not be read, which yields
					// AdSize.INVALID.
					screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
				} else {
					screenHeight = -1;
				}

				// Anchored adaptive banner size for the current orientation
				AdSize adSize;
				if (screenHeight == -1) {
					adSize = AdSize.INVALID;
				} else {
					// The height is capped at 90 and at 15% of the screen height, and raised to at
					// least 50. For a 360 x 640 dp screen: maxHeight = min(90, 96) = 90, height =
					// round(360 / 320 * 50) = 56, so the size is 360 x 56.
					int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
					int height;
					// Above 655 dp the 728:90 ratio is used, above 526 the 468:60 ratio, and at or
					// below 432 the 320:50 ratio. Widths in the two gaps between these bands get
					// the fixed heights 81 and 68.
					if (adWidth > 655) {
						height = Math.round(adWidth / 728.0F * 90.0F);
					} else if (adWidth > 632) {
						height = 81;
					} else if (adWidth > 526) {
						height = Math.round(adWidth / 468.0F * 60.0F);
					} else if (adWidth > 432) {
						height = 68;
					} else {
						height = Math.round(adWidth / 320.0F * 50.0F);
					}
					adSize = new AdSize(adWidth, Math.max(Math.min(height, maxHeight), 50));
				}
				adSize.anchoredAdaptive = true;

				adView.setAdSize(adSize);
				adView.setVisibility(View.GONE);
				adView.setAdListener(new AdViewShower(adView));
				AdRequest.Builder builder = new AdRequest.Builder();
				adView.loadAd(new AdRequest(builder));
				adViewLayout.addView(adView);
			}
		};

		MobileAdsSettingManager initManager = MobileAdsSettingManager.getInstance();
		boolean startInitialization = false;
		// Under initLock only one caller starts initialization. If it is already running, the
		// listener waits in initListeners. If it has not started, this call marks it running and
		// starts it below. If it has finished, the listener runs at once on this thread.
		synchronized (initManager.initLock) {
			if (initManager.initializing) {
				initManager.initListeners.add(initializationListener);
			} else if (!initManager.initialized) {
				initManager.initializing = true;
				initManager.initListeners.add(initializationListener);
				startInitialization = true;
			} else {
				initManager.getInitializationStatus();
				initializationListener.onInitializationComplete();
			}
		}
		if (startInitialization) {
			synchronized (initManager.managerLock) {
				try {
					initManager.createRemoteManager(this);
					initManager.remoteManager.registerInitializationListener(new InitializationListenerStub(initManager));
					initManager.remoteManager.setAdapterCreator(new AdapterCreator());
					RequestConfiguration configuration = initManager.requestConfiguration;
					// A tag of -1 is skipped; any other configuration is sent to the newly created
					// remote manager.
					if (configuration.tagForChildDirectedTreatment != -1) {
						try {
							initManager.remoteManager.setRequestConfiguration(new RequestConfigurationParcel(configuration));
						} catch (RemoteException e) {
							AdLogger.error("Unable to set request configuration parcel.", e);
						}
					}
				} catch (RemoteException e) {
					// A failure is only logged; the flag setup and the choice of initialization
					// thread still run.
					AdLogger.warn("MobileAdsSettingManager initialization failed", e);
				}
				Flags.initialize(this);
				// Initialization leaves the calling thread only when a switch and the async flag
				// are both true. The background executor is tried before the serial one; otherwise
				// initialization runs synchronously inside onCreate.
				if ((Boolean) InitSwitches.background.get()
						&& (Boolean) ClientSingleton.instance.flags.get(Flags.asyncInitialization)) {
					AdLogger.debug("Initializing on bg thread");
					AdExecutors.background.execute(new BackgroundInitTask(initManager, this, initializationListener));
				} else if ((Boolean) InitSwitches.serial.get()
						&& (Boolean) ClientSingleton.instance.flags.get(Flags.asyncInitialization)) {
					AdExecutors.serial.execute(new SerialInitTask(initManager, this, initializationListener));
				} else {
					AdLogger.debug("Initializing on calling thread");
					initManager.initializeOnCallingThread(this);
				}
			}
		}

		Log.d("log outer ", savedInstanceState+"");
		if(savedInstanceState != null) {
			Log.d("log ", savedInstanceState.getSerializable("isToLoadAd")+"");
		}
		// Only a start without saved state loads the interstitial and counts a launch toward the
		// rating prompt.
		if(savedInstanceState == null
				|| savedInstanceState.getSerializable("isToLoadAd") == null) {

			loadInterstitialAd();

			String packageName = Constants.packageName;
			String PREFS_NAME = "apprater";
			String PREF_DONT_SHOW_AGAIN = "dontshowagain";
			String PREF_DATE_FIRST_LAUNCH = "date_firstlaunch";
			String PREF_LAUNCH_COUNT_TIMES = "launch_count";
			// With zero days the date check always passes once the count is reached. Counts 1 and
			// 2 are only saved; the dialog appears at count 3 and on every counted launch after
			// that, while PREF_DONT_SHOW_AGAIN stays false.
			long DAYS_UNTIL_PROMPT = 0;
			long LAUNCHES_UNTIL_PROMPT = 3;
			SharedPreferences prefs = getSharedPreferences(PREFS_NAME, 0);
			if(prefs.getBoolean(PREF_DONT_SHOW_AGAIN, false))
			{
				// Dialog won't be displayed
			}else{
				SharedPreferences.Editor editor = prefs.edit();
				// Increment launch counter
				long launch_count = prefs.getLong(PREF_LAUNCH_COUNT_TIMES, 0) + 1;
				editor.putLong(PREF_LAUNCH_COUNT_TIMES, launch_count);
				// Get date of first launch
				Long date_firstLaunch = prefs.getLong(PREF_DATE_FIRST_LAUNCH, 0);
				// A stored 0 means no first launch has been recorded, so the current time is saved
				// once and kept on later launches.
				if (date_firstLaunch == 0)
				{
					date_firstLaunch = System.currentTimeMillis();
					editor.putLong(PREF_DATE_FIRST_LAUNCH, date_firstLaunch);
				}
				// Wait at least n days before opening
				if (launch_count >= LAUNCHES_UNTIL_PROMPT)
				{
					if (System.currentTimeMillis() >= date_firstLaunch +
							(DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000))
					{
						//showing the dialog

						final Dialog dialog = new Dialog(HomeScreen.this);
						dialog.setTitle("Rate Pengban Game");

						LinearLayout ll = new LinearLayout(HomeScreen.this);
						ll.setOrientation(LinearLayout.VERTICAL);
						ll.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));

						TextView tv = new TextView(HomeScreen.this);
						tv.setText("If you enjoy using Pengban Game, please take a moment to rate it. Thanks for your support!");
						tv.setPadding(4,0,4,10);
						tv.setTextColor(Color.BLACK);
						ll.addView(tv);

						Button b1 = new Button(HomeScreen.this);
						b1.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
						b1.setText("Rate Pengban Game");
						// The rate listener receives this editor and the dialog, so it can write
						// to the same preferences file.
						b1.setOnClickListener(
								new RateDialogListener(HomeScreen.this,
										editor, dialog));
						ll.addView(b1);

						Button b2 = new Button(HomeScreen.this);
						b2.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
						b2.setText("Remind me later");
						b2.setOnClickListener(
								new DismissDialogListener(dialog));
						ll.addView(b2);

						dialog.setContentView(ll);
						dialog.show();

					}
				}
				editor.commit();
			}
		}

		// Each view gets its own fade, except moreButton and rateButton, which share
		// alphaAnimation4.
		Animation alphaAnimation1 = AnimationUtils.loadAnimation(this, R.anim.alpha_1);
		Animation alphaAnimation2 = AnimationUtils.loadAnimation(this, R.anim.alpha_2);
		Animation alphaAnimation3 = AnimationUtils.loadAnimation(this, R.anim.alpha_3);
		Animation alphaAnimation4 = AnimationUtils.loadAnimation(this, R.anim.alpha_4);

		penguinHeader = (ImageView) findViewById(R.id.penguin_header);
		playButton = (ImageView) findViewById(R.id.play);
		settingsButton = (ImageView) findViewById(R.id.settings);
		moreButton = (ImageView) findViewById(R.id.more);
		rateButton = (ImageView)findViewById(R.id.rate);
		
		penguinHeader.startAnimation(alphaAnimation1);
		playButton.startAnimation(alphaAnimation2);
		settingsButton.startAnimation(alphaAnimation3);
		moreButton.startAnimation(alphaAnimation4);
		rateButton.startAnimation(alphaAnimation4);

		// When alphaAnimation4 ends, play and settings start scale animations that replace their
		// fades.
		alphaAnimation4.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				Animation scaleAnimation1 = AnimationUtils.loadAnimation(HomeScreen.this, R.anim.scale_1);
				Animation scaleAnimation2 = AnimationUtils.loadAnimation(HomeScreen.this, R.anim.scale_2);

				playButton.startAnimation(scaleAnimation1);
				settingsButton.startAnimation(scaleAnimation2);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.home_screen, menu);
		return true;
	}

	/**
	 * Shows the ready interstitial, if any, then rereads the level resource on every call.
	 * Separator lines are appended without a newline, so splitting yields one string per level
	 * with newline-terminated rows. Lines "#", the separator, "#" give
	 * "#\n--------------------#\n", which splits into "#\n" and "#\n".
	 */
	public void play(View v) {
		if (interstitialAd != null) {
			interstitialAd.show(HomeScreen.this);
		}
		String allLevels = null;
		InputStream inputStream = getResources().openRawResource(R.raw.level3);
		InputStreamReader inputreader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputreader);
		String line;
		StringBuffer stringBuffer = new StringBuffer();
		int maxLevelLength = 0;
		try {
			while ((line = buffreader.readLine()) != null) {

				if (!line.contains("--------------------")) {
					stringBuffer.append(line + "\n");
				} else {
					stringBuffer.append(line);
				}

				maxLevelLength = Math.max(maxLevelLength, line.length());
			}
			buffreader.close();
		} catch (IOException e) {
			// On IOException the reader is not closed, and the text read so far is still split and
			// published.
			e.printStackTrace();
		}
		allLevels = stringBuffer.toString();
		String levels[] = allLevels.split("--------------------");
		Log.d("all levels....>>>>>>>>>", "" + levels.length);
		LevelData.levels = levels;

		startActivity(new Intent(HomeScreen.this, LevelScreen.class));
	}

	public void rateApp(View v) {
		// startActivity throws ActivityNotFoundException if no installed app handles the market
		// scheme.
		startActivity(new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + getClass().getPackage().getName())));
	}

	public void moreApps(View v) {
		startActivity(new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("market://search?q=pub:Sample+Studio")));
	}

	public void settings(View v) {
		startActivity(new Intent(HomeScreen.this, SettingScreen.class));
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only this request code paired with this result code shuts down; any other pair is
		// ignored.
		if(requestCode == 52443 && resultCode == 52441) {
			
			finish();
			// After finish, every cached tile bitmap is recycled and the cache is emptied, so
			// bitmaps fetched before this point must not be drawn again.
			Enumeration<Bitmap> tileBitmaps = TileBitmapCache.bitmapCache.elements();
			while (tileBitmaps.hasMoreElements())
				tileBitmaps.nextElement().recycle();
			TileBitmapCache.bitmapCache.clear();
			System.gc();	
		}
	}

	/**
	 * Back opens the exit screen; its Exit button answers 52441, which onActivityResult handles.
	 */
	@Override
	public final void onBackPressed() {
		startActivityForResult(new Intent(HomeScreen.this, ExitActivity.class), 52443);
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
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}


}
