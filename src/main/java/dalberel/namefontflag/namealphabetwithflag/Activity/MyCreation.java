/*
 * Gallery screen that lists the .jpg images saved in a folder named after the app on external
 * storage and shows them in a grid. onCreate initialises the image loader and runs
 * LoadSavedImagesTask, which shows a progress dialog, scans the folder on a background thread,
 * then builds a SaveGallaryAlbumAdapter from the paths and that loader. onResume rebuilds the
 * banner and interstitial ads just as MainActivity does and turns the keep-screen-on flag back on.
 * Back starts a new MainActivity instead of returning to one.
 */
package dalberel.namefontflag.namealphabetwithflag.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import dalberel.namefontflag.namealphabetwithflag.Adapter.AdServerScan;
import dalberel.namefontflag.namealphabetwithflag.Adapter.SaveGallaryAlbumAdapter;
import dalberel.namefontflag.namealphabetwithflag.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;

public class MyCreation extends Activity implements AdListener, InterstitialAdListener {
    /**
     * Static, so the list is shared by every instance of this activity; getFromSdcard clears and
     * refills it.
     */
    public static ArrayList<String> imagePaths = new ArrayList<String>();
    public SaveGallaryAlbumAdapter imageadapter;
    ImageLoader imgLoader;
    Context ctx;
    ImageView creation_back;
    TextView creation_title;
    File[] listFile;
    GridView Image_list;
    AdView adView;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private com.facebook.ads.AdView fbadView;
    private InterstitialAd fbinterstitialAd;
    LinearLayout adSpace;
    /**
     * Assigned on the background thread in doInBackground and read on the main thread in
     * onPostExecute.
     */
    ArrayList<String> imgList;
    LoadSavedImagesTask loadTask;


    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Old banners are removed before loadAds adds new ones, so repeated resumes don't stack ad
        // views.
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

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        // The screen is kept on while this activity is visible. onStop clears the flag, and
        // onResume sets it again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Image_list = findViewById(R.id.Image_list);
        creation_title = findViewById(R.id.creation_title);
        creation_back = findViewById(R.id.creation_back);
        adSpace = findViewById(R.id.adv);
        adSpace.setOrientation(LinearLayout.VERTICAL);
        // The loader must be initialised before LoadSavedImagesTask hands it to the adapter.
        initImageLoader();

        // ctx must be set before the task executes, because onPreExecute uses it to build the
        // progress dialog.
        ctx = this;

        creation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        loadTask = new LoadSavedImagesTask();
        loadTask.execute();

    }

    /**
     * Unlike the task, this adds the absolute path of every entry in the folder with no extension
     * filter; if the folder is absent, the shared list is returned empty.
     */
    public ArrayList<String> getFromSdcard() {
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_name));
        imagePaths.clear();
        if (file.isDirectory()) {
            listFile = file.listFiles();

            for (int i = 0; i < listFile.length; i++) {
                imagePaths.add(listFile[i].getAbsolutePath());
            }
        }
        return imagePaths;
    }

    private void initImageLoader() {
        Log.d("test", "init image loader");
        // RGB_565 uses 2 bytes per pixel instead of 4, so a 1000x1000 image takes about 2 MB
        // rather than 4 MB; images fade in over 400 ms.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory()
                .cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(400)).build();
        // WeakMemoryCache holds bitmaps through weak references, so the garbage collector can
        // reclaim them under memory pressure.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        // ImageLoader is a process-wide singleton, and this configuration applies to every later
        // use of it.
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(config);

    }

    @Override
    public void onBackPressed() {
        // MainActivity finished itself when it opened this screen, so back starts a new instance
        // rather than relying on the back stack.
        Intent back = new Intent(getApplicationContext(), MainActivity.class);
        back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(back);
        finish();
    }

    // Collects saved .jpg creations from the app folder, newest first
    class LoadSavedImagesTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Stays null when the activity was already finishing in onPreExecute, which is why later
         * dismiss calls check it first.
         */
        ProgressDialog pd = null;
        Cursor ecursor = null;

        protected void onPreExecute() {
            if (!isFinishing()) {
                pd = new ProgressDialog(ctx);
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.setCanceledOnTouchOutside(true);
                pd.show();
            }
        }

        protected Boolean doInBackground(Void... params) {
            // The same folder that getFromSdcard reads: the external storage root plus "/" plus
            // the app_name string.
            String path = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_name);
            imgList = new ArrayList<>();
            File f = new File(path);

            // A missing folder, or a null result from list(), leaves imgList empty, and the grid
            // then gets an empty adapter.
            if (f.exists()) {
                String[] names = f.list();
                if (names != null) {
                    for (String all : names) {
                        File f2 = new File(f.getPath() + "/" + all);

                        // The match is on the raw suffix and is case-sensitive: "a.jpg" is kept,
                        // while "b.png" and "c.JPG" are skipped.
                        if (f2.getName().endsWith("jpg")) {
                            imgList.add(f2.getPath());
                        }
                    }
                }
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }

            // Reverses the order in which File.list returned the names.
            Collections.reverse(imgList);

            // The adapter is given the loader set up in initImageLoader, which has already run in
            // onCreate.
            imageadapter = new SaveGallaryAlbumAdapter(MyCreation.this, imgList, imgLoader);
            Image_list.setAdapter(imageadapter);
        }
    }

    private void showInterstitial() {
        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
            fbinterstitialAd.show();
        } else {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    private void loadAds() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AdServerScan.aBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adSpace.addView(adView);
        adView.loadAd(adRequest);

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(AdServerScan.aInt);
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest1 = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest1);
        }

        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }

        fbinterstitialAd = new InterstitialAd(this, AdServerScan.fInt);
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));

        fbadView = new com.facebook.ads.AdView(this, AdServerScan.fBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(fbadView);
        fbadView.setAdListener(this);
        fbadView.loadAd();
    }

    @Override
    public void onDestroy() {
        // Clears the disc and memory caches of the shared loader singleton.
        if (imgLoader != null) {
            imgLoader.clearDiscCache();
            imgLoader.clearMemoryCache();
        }
        if (adView != null) {
            adView.destroy();
        }
        if (fbadView != null) {
            fbadView.destroy();
            fbadView = null;
        }
        // A progress dialog still up from the folder scan goes with this window.
        if (loadTask.pd != null) {
            loadTask.pd.dismiss();
        }
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Clearing the flag when the screen leaves view lets the device sleep; onResume sets it
        // again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

    /**
     * This activity is the listener for both Audience Network ads, and each callback is empty, so
     * ad results leave the grid unchanged.
     */
    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
