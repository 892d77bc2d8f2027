package dalberel.namefontflag.namealphabetwithflag.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import dalberel.namefontflag.namealphabetwithflag.Adapter.FrameModel;
import dalberel.namefontflag.namealphabetwithflag.Adapter.HNYImageAdapter;
import dalberel.namefontflag.namealphabetwithflag.Adapter.Utils;
import dalberel.namefontflag.namealphabetwithflag.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;

public class FontActivity extends Activity implements AdListener, InterstitialAdListener {



    /**
     * Paths relative to the assets root, such as "ind1/a.png". Filled in getAssetflag and indexed
     * the same as the first entries of frameList.
     */
    String flagAsset[];
    /**
     * Grid items; starts empty and is filled once per onCreate by getAssetflag.
     */
    ArrayList<FrameModel> frameList = new ArrayList<>();
    GridView flagGrid;
    ImageLoader imgLoader;
    HNYImageAdapter adapter;
    LinearLayout adSpace;
    AdView adView;
    ImageView iv_back;
    @Override
    protected void onResume() {
        super.onResume();
        // Drops the previous banners before loadAds builds new ones, so each resume leaves one of
        // each kind.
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
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abc);
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        adSpace = findViewById(R.id.adv);
        adSpace.setOrientation(LinearLayout.VERTICAL);
        // Order matters. findView sets flagGrid, getAssetflag fills frameList and flagAsset,
        // and initImageLoader sets imgLoader; the adapter below needs all three.
        findView();
        getAssetflag();
        initImageLoader();

        adapter = new HNYImageAdapter(this, frameList, imgLoader);
        flagGrid.setAdapter(adapter);


    }

    /**
     * Opens ViewActivity for the item at position in frameList. Items whose IsAvailable is false
     * are ignored, and the screen stays open.
     */
    public void itemClickOnGrid(int position) {
        FrameModel model = frameList.get(position);
        // Built from the stored path for every item, but only the non-asset branch uses it,
        // reading its parent directory.
        File file = new File(model.FramePath);
        if (model.IsAvailable) {
            Intent ca = new Intent(FontActivity.this, ViewActivity.class);
            // Positions below flagAsset.length are asset items, so ViewActivity gets their index;
            // later positions are treated as files and get their parent folder path. Example: with
            // 10 asset names, position 4 sends fromAsset true and position 4.
            if (position < flagAsset.length) {
                ca.putExtra("fromAsset", true);
                ca.putExtra("position", position);
            } else {
                ca.putExtra("dirPath", file.getParentFile().getAbsolutePath());
            }
            startActivity(ca);
            // The interstitial is tried after ViewActivity starts and before this screen finishes.
            showInterstitial();
            finish();
        }

    }

    private void findView() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        flagGrid = findViewById(R.id.PipGrid);
    }

    /**
     * Sets up the shared loader with memory and disc caching, RGB_565 bitmaps (2 bytes per pixel
     * instead of 4 for ARGB_8888), a 400 ms fade-in and a weak-reference memory cache. It must run
     * before the adapter is built, since the adapter receives imgLoader.
     */
    private void initImageLoader() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory().cacheOnDisc()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(400))
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(options)
                .build();
        // getInstance returns a process-wide singleton, so this configuration applies to every
        // user of ImageLoader.
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(config);
    }

    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Tries Facebook first and Google as the fallback; if neither is loaded, nothing is shown.
     */
    private void showInterstitial() {
        if(fbinterstitialAd!=null && fbinterstitialAd.isAdLoaded()) {
            fbinterstitialAd.show();
        } else if (interstitialAd!=null && interstitialAd.isLoaded())
        {interstitialAd.show();}
    }
    /**
     * Builds a Google smart banner in adSpace, a Google interstitial, a Facebook interstitial with
     * video caching and a Facebook banner 50 dp high in banner_container, then starts all four
     * loads.
     */
    private void loadAds() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AdServerScan.aBanner);

        // Create an ad request.
        AdRequest request = new AdRequest.Builder().build();

        // Add the AdView to the view hierarchy. The view will have no size
        // until the ad is loaded.
        adSpace.addView(adView);

        // Start loading the ad in the background.
        adView.loadAd(request);

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(AdServerScan.aInt);
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }

        //loading facebook interstitial ad
        if(fbinterstitialAd!=null){
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }
        fbinterstitialAd = new InterstitialAd(this, AdServerScan.fInt);
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));

        //loading facebook ad
        fbadView = new com.facebook.ads.AdView(this, AdServerScan.fBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(fbadView);
        fbadView.setAdListener(this);
        fbadView.loadAd();

    }
    private InterstitialAd fbinterstitialAd;
    private com.facebook.ads.AdView fbadView;
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if(fbadView!=null){
            fbadView.destroy();
            fbadView = null;
        }
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
        }
        super.onDestroy();
    }

    void getAssetflag() {

        if (Utils.data.equalsIgnoreCase("i")) {

            // A listing error is printed, and flagAsset keeps its previous value.
            try {
                if (Utils.clicked_pos == 0) {
                    flagAsset = getAssets().list("ind1");
                }
                if (Utils.clicked_pos == 1) {
                    flagAsset = getAssets().list("ind2");
                }
                if (Utils.clicked_pos == 2) {
                    flagAsset = getAssets().list("ind3");
                }
                if (Utils.clicked_pos == 3) {
                    flagAsset = getAssets().list("ind4");
                }
                if (Utils.clicked_pos == 4) {
                    flagAsset = getAssets().list("ind5");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        if (Utils.data.equalsIgnoreCase("p")) {

            try {
                if (Utils.clicked_pos == 0) {
                    flagAsset = getAssets().list("pak1");
                }
                if (Utils.clicked_pos == 1) {
                    flagAsset = getAssets().list("pak2");
                }
                if (Utils.clicked_pos == 2) {
                    flagAsset = getAssets().list("pak3");
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // This pass must use the same folder as the first, because it rewrites the names listed
        // there; the position tests repeat the mapping above.
        if (Utils.data.equalsIgnoreCase("i")) {

            if (Utils.clicked_pos == 0) {
                for (int i = 0; i < flagAsset.length; i++) {
                    flagAsset[i] = "ind1" + "/" + flagAsset[i];
                    frameList.add(new FrameModel("assets://" + flagAsset[i], true));
                }
            }
            if (Utils.clicked_pos == 1) {
                for (int i = 0; i < flagAsset.length; i++) {
                    flagAsset[i] = "ind2" + "/" + flagAsset[i];
                    frameList.add(new FrameModel("assets://" + flagAsset[i], true));
                }
            }

            if (Utils.clicked_pos == 2) {
                for (int i = 0; i < flagAsset.length; i++) {
                    flagAsset[i] = "ind3" + "/" + flagAsset[i];
                    frameList.add(new FrameModel("assets://" + flagAsset[i], true));
                }
            }

            if (Utils.clicked_pos == 3) {
                for (int i = 0; i < flagAsset.length; i++) {
                    flagAsset[i] = "ind4" + "/" + flagAsset[i];
                    frameList.add(new FrameModel("assets://" + flagAsset[i], true));
                }
            }
            if (Utils.clicked_pos == 4) {
                for (int i = 0; i < flagAsset.length; i++) {
                    flagAsset[i] = "ind5" + "/" + flagAsset[i];
                    frameList.add(new FrameModel("assets://" + flagAsset[i], true));
                }
            }

        }

        if (Utils.data.equalsIgnoreCase("p")) {

            if (Utils.clicked_pos == 0) {
                for (int i = 0; i < flagAsset.length; i++) {
                    flagAsset[i] = "pak1" + "/" + flagAsset[i];
                    frameList.add(new FrameModel("assets://" + flagAsset[i], true));
                }
            }
            if (Utils.clicked_pos == 1) {
                for (int i = 0; i < flagAsset.length; i++) {
                    flagAsset[i] = "pak2" + "/" + flagAsset[i];
                    frameList.add(new FrameModel("assets://" + flagAsset[i], true));
                }
            }

            if (Utils.clicked_pos == 2) {
                for (int i = 0; i < flagAsset.length; i++) {
                    flagAsset[i] = "pak3" + "/" + flagAsset[i];
                    frameList.add(new FrameModel("assets://" + flagAsset[i], true));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent callMain = new Intent(this, FlagSelectActivity.class);
        callMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(callMain);
        finish();
    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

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
