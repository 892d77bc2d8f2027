/*
 * Shows one flag image taken from the app's assets and lets the user save it as a JPEG under
 * external storage. The asset folder comes from the static Utils.data and Utils.clicked_pos
 * values, and the file index comes from the "position" intent extra. onCreate lists that folder
 * and decodes the chosen file into the static bmp, which both the ImageView and the save task
 * read. Ads are rebuilt on each onResume, and a successful save opens MyCreation, shows a loaded
 * interstitial and finishes.
 */
package dalberel.namefontflag.namealphabetwithflag.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import dalberel.namefontflag.namealphabetwithflag.Adapter.AdServerScan;
import dalberel.namefontflag.namealphabetwithflag.Adapter.Utils;
import dalberel.namefontflag.namealphabetwithflag.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumSet;

public class ViewActivity extends Activity implements AdListener, InterstitialAdListener
{

	/**
	 * Static, so it outlives a single instance; set in onCreate and compressed later on the save
	 * task's background thread.
	 */
	public static Bitmap bmp;
	ImageView img,save,back;
	LinearLayout adSpace;
	AdView adView;
	private com.google.android.gms.ads.InterstitialAd interstitialAd;
	private com.facebook.ads.AdView fbadView;
	private InterstitialAd fbinterstitialAd;
	private String[] flagAsset;
	/**
	 * Index into flagAsset, read from the "position" extra in onCreate.
	 */
	int selected;
	String path;

	@Override
	protected void onResume() {
		super.onResume();
		// Old banners are torn down before loadAds builds new ones, so repeated resumes do not
		// stack banner views in the containers.
		adSpace.removeAllViews();
		if (adView != null) {
			adView.destroy();
			adView = null;
		}
		if (fbadView != null) {
			((LinearLayout) findViewById(R.id.banner_container)).removeView(fbadView);
			fbadView.destroy();
			fbadView = null;
		}

		loadAds();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view);
		// Keeps the display on while this activity's window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		back=findViewById(R.id.back);

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});

		save=findViewById(R.id.save);

		save.setOnClickListener(onclickSave);

		img=findViewById(R.id.displayimage);

		adSpace = findViewById(R.id.adv);
		adSpace.setOrientation(LinearLayout.VERTICAL);

		// Folder mapping: "i" with clicked_pos 0..4 gives ind1..ind5, and "p" with 0..2 gives
		// pak1..pak3. Any other combination leaves flagAsset unset.
		if(Utils.data.equalsIgnoreCase("i")){

			try {
				if (Utils.clicked_pos == 0) {
					flagAsset = getApplicationContext().getAssets().list("ind1");
				}
				if (Utils.clicked_pos == 1) {
					flagAsset = getApplicationContext().getAssets().list("ind2");
				}
				if (Utils.clicked_pos == 2) {
					flagAsset = getApplicationContext().getAssets().list("ind3");
				}
				if (Utils.clicked_pos == 3) {
					flagAsset = getApplicationContext().getAssets().list("ind4");
				}
				if (Utils.clicked_pos == 4) {
					flagAsset = getApplicationContext().getAssets().list("ind5");
				}


			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(Utils.data.equalsIgnoreCase("p")){

			try {
				if (Utils.clicked_pos == 0) {
					flagAsset = getApplicationContext().getAssets().list("pak1");
				}
				if (Utils.clicked_pos == 1) {
					flagAsset = getApplicationContext().getAssets().list("pak2");
				}
				if (Utils.clicked_pos == 2) {
					flagAsset = getApplicationContext().getAssets().list("pak3");
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}


		// Defaults to 0 when the intent has no "position" extra; for example data "p", clicked_pos
		// 1 and position 3 open pak2/ plus the fourth name in the listing.
		selected=getIntent().getIntExtra("position",0);

		Log.e("UTILLLLLL",Utils.data);
		Log.e("UTILLLLLL POSSSS",Utils.clicked_pos+"");
		Log.e("selected",selected+"");

		// The data/clicked_pos checks are repeated so the path prefix names the same folder that
		// was listed, since AssetManager.list returns bare file names.
		try {
			if(Utils.data.equalsIgnoreCase("i")) {
				if (Utils.clicked_pos == 0) {
					bmp = BitmapFactory.decodeStream(getApplicationContext().getAssets().open("ind1/" + flagAsset[selected]));
				}
				if (Utils.clicked_pos == 1) {
					bmp = BitmapFactory.decodeStream(getApplicationContext().getAssets().open("ind2/" + flagAsset[selected]));
				}
				if (Utils.clicked_pos == 2) {
					bmp = BitmapFactory.decodeStream(getApplicationContext().getAssets().open("ind3/" + flagAsset[selected]));
				}
				if (Utils.clicked_pos == 3) {
					bmp = BitmapFactory.decodeStream(getApplicationContext().getAssets().open("ind4/" + flagAsset[selected]));
				}
				if (Utils.clicked_pos == 4) {
					bmp = BitmapFactory.decodeStream(getApplicationContext().getAssets().open("ind5/" + flagAsset[selected]));
				}
			}

			if(Utils.data.equalsIgnoreCase("p")) {
				if (Utils.clicked_pos == 0) {
					bmp = BitmapFactory.decodeStream(getApplicationContext().getAssets().open("pak1/" + flagAsset[selected]));
				}
				if (Utils.clicked_pos == 1) {
					bmp = BitmapFactory.decodeStream(getApplicationContext().getAssets().open("pak2/" + flagAsset[selected]));
				}
				if (Utils.clicked_pos == 2) {
					bmp = BitmapFactory.decodeStream(getApplicationContext().getAssets().open("pak3/" + flagAsset[selected]));
				}
			}

			img.setImageBitmap(bmp);

		}catch (IOException e) {
			e.printStackTrace();
		}



	}

	View.OnClickListener onclickSave=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// File writing runs off the main thread, and onPostExecute brings the result back to
			// the main thread for the toast and navigation.
			new AsyncTask<Void,Void,Boolean>()
			{
				@SuppressLint("SimpleDateFormat")
				@Override
				protected Boolean doInBackground(Void... params) {

					// The name has one-second resolution, so two saves in the same second write
					// the same file and the later one replaces it.
					String timeStamp = new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date());
					// The folder is named after the app_name string and sits under the external
					// storage root; mkdirs creates any missing parents.
					File myDir=new File(Environment.getExternalStorageDirectory()+"/"+getResources().getString(R.string.app_name));

					if(!myDir.exists()){
						myDir.mkdirs();
					}

					try {
						FileOutputStream out = new FileOutputStream(new File(myDir, ("flag" + timeStamp + ".jpg")));
						// Quality 100 is the top of JPEG's 0–100 range.
						bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
						out.close();

						/** scanning saved image **/
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
							Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
							Uri contentUri = Uri.fromFile(new File(myDir, ("flag" + timeStamp + ".jpg")));

							// path is assigned only on this branch.
							path= Environment.getExternalStorageDirectory()+"/"+getResources().getString(R.string.app_name)+"/flag"+timeStamp+".jpg";
							mediaScanIntent.setData(contentUri);
							sendBroadcast(mediaScanIntent);
						} else {
							sendBroadcast(new Intent(
									Intent.ACTION_MEDIA_MOUNTED,
									Uri.fromFile(new File(myDir, ("flag" + timeStamp + ".jpg")))));
						}
						/**scanning saved image ends**/

						return true;
					} catch (IOException e) {
						// A missing or unwritable target, or a failed write, returns false, which
						// leads to the error toast.
						return false;
					}


				}

				@Override
				protected void onPostExecute(Boolean result) {
					// On success, MyCreation is started, an interstitial is shown if one is ready,
					// and this activity finishes so going back from MyCreation does not return
					// here.
					if (result) {
						Toast.makeText(getApplicationContext(), "Saving Image...", Toast.LENGTH_SHORT).show();
						Intent i = new Intent(ViewActivity.this,MyCreation.class);
						startActivity(i);
						showInterstitial();
						finish();
					} else {
						Toast.makeText(ViewActivity.this, "Error. did not found sdcard to save image", Toast.LENGTH_SHORT).show();
					}
					super.onPostExecute(result);
				}

			}.execute();
		}
	};


	@Override
	public void onBackPressed() {
		// Replaces the default back behaviour: FontActivity is started with CLEAR_TOP and
		// CLEAR_TASK and this activity finishes.
		Intent i = new Intent(ViewActivity.this,FontActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
			Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		finish();
	}


	// Show Interstitial Ads
	private void showInterstitial() {

		// The com.facebook.ads interstitial is tried first and the Google one only when it is not
		// ready; if neither has loaded, nothing is shown.
		if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
			fbinterstitialAd.show();

		} else if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	// Load banner and interstitial Ads
	private void loadAds() {
		// Load Banner Ad
		adView = new AdView(this);
		// SMART_BANNER sizes the banner to the screen width; the unit id is read from the static
		// AdServerScan.aBanner at load time.
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AdServerScan.aBanner);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		adSpace.addView(adView);
		adView.loadAd(adRequest);

		// Load interstitial Ads
		interstitialAd = new com.google.android.gms.ads.InterstitialAd(
				ViewActivity.this);
		interstitialAd.setAdUnitId(AdServerScan.aInt);
		if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
			AdRequest ifRequest = new AdRequest.Builder()

					.build();
			interstitialAd.loadAd(ifRequest);
		}

		// Load Facebook Ad
		if (fbinterstitialAd != null) {
			fbinterstitialAd.destroy();
			fbinterstitialAd = null;
		}

		// create the interstitial ad
		fbinterstitialAd = new InterstitialAd(this, AdServerScan.fInt);
		// This activity's listener callbacks are empty, so load results trigger nothing;
		// showInterstitial checks isAdLoaded when it is needed.
		fbinterstitialAd.setAdListener(this);
		// CacheFlag.VIDEO asks the library to prefetch video content along with the ad.
		fbinterstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));

		// Load facebook banner Ad
		fbadView = new com.facebook.ads.AdView(this, AdServerScan.fBanner,
				com.facebook.ads.AdSize.BANNER_HEIGHT_50);

		// Find the Ad Container
		LinearLayout adContainer = findViewById(R.id.banner_container);
		// The same container onResume removes fbadView from before the next load.
		adContainer.addView(fbadView);

		fbadView.setAdListener(this);
		fbadView.loadAd();
	}

	@Override
	public void onDestroy() {
		// Releases both banners and the com.facebook.ads interstitial; the Google interstitial
		// gets no destroy call here.
		if (adView != null) {
			adView.destroy();
		}
		if (fbadView != null) {
			fbadView.destroy();
			fbadView = null;
		}
		if (fbinterstitialAd != null) {
			fbinterstitialAd.destroy();
		}
		super.onDestroy();
	}



	/**
	 * These callbacks, along with the ones below, are no-ops required by AdListener and
	 * InterstitialAdListener.
	 */
	@Override
	public void onError(Ad ad, AdError adError) {

	}

	@Override
	public void onAdLoaded(Ad ad) {

	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onLoggingImpression(Ad ad) {

	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onInterstitialDismissed(Ad ad) {

	}
}
