/*
 * Splash screen that also holds app-wide static state: the article picked for details, the shared
 * article list and a flag for the one interstitial ad per process. onCreate shows the splash full
 * screen, starts Mobile Ads initialization, and opens HomeTV either on a tap or 500 ms later.
 */
package myapps.frajatv.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class FrajaTVActivity extends Activity {
	/**
	 * Set to true by HomeTV once an interstitial is shown, so later HomeTV instances in the same
	 * process skip it.
	 */
	public static boolean ads_showed = false;
	public static Article static_article;
	public static XmlParser xml;
	/**
	 * Created when the class loads and shared by Favoris, which swaps its contents, and by
	 * DetailsFavoris.
	 */
	public static XmlParserURL resxml = new XmlParserURL();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.main);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.main);

		// A tap finishes the splash first, so the delayed runnable's isFinishing check stops a
		// second HomeTV.
		findViewById(R.id.splash).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				FrajaTVActivity.this.finish();

				Intent nextScreen = new Intent(FrajaTVActivity.this,
						HomeTV.class);
				FrajaTVActivity.this
						.startActivity(nextScreen);
			}
		});

		//initialize ads
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
				Log.i("_ADS", "_ADS initialize ");
			}
		});

		Handler newHandler = new Handler();
		// After 500 ms HomeTV opens on its own, unless a tap has already finished the splash.
		// This path does not finish the splash.
		newHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (FrajaTVActivity.this.isFinishing())
					return;

				Intent nextScreen = new Intent(FrajaTVActivity.this,
						HomeTV.class);
				FrajaTVActivity.this
						.startActivity(nextScreen);
			}
		}, 500);

	}



}
