/*
 * Lists the sub-categories of the flag group chosen on the previous screen and opens FontActivity
 * for a tapped position. onCreate reads the shared Utils.data value ("i" or "p"), refills the
 * shared Utils.all_list from the matching thumbnail array and hands it to HomeAdapter. The
 * adapter's click callback stores the position in Utils.clicked_pos, where FontActivity reads it.
 * On every resume, loadAds rebuilds the banners and loads a new Google and a new Facebook
 * interstitial, and showInterstitial shows one of them on the way out.
 */
package dalberel.namefontflag.namealphabetwithflag.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import dalberel.namefontflag.namealphabetwithflag.Adapter.AdServerScan;
import dalberel.namefontflag.namealphabetwithflag.Adapter.HomeAdapter;
import dalberel.namefontflag.namealphabetwithflag.Adapter.Utils;
import dalberel.namefontflag.namealphabetwithflag.R;

import java.util.EnumSet;

public class FlagSelectActivity extends Activity implements AdListener, InterstitialAdListener {

    /**
     * Vertical list, bound in onCreate to the shared Utils.all_list through HomeAdapter.
     */
    private RecyclerView recyclerViewHome;
    private HomeAdapter homeAdapter;
    LinearLayout adSpace;
    AdView adView;
    ImageView iv_back;
    @Override
    protected void onResume() {
        super.onResume();
        // Old banners are removed and destroyed before loadAds, so each resume leaves one banner
        // of each kind.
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
        setContentView(R.layout.activity_i);

        // Must run before the list setup below, because it assigns recyclerViewHome.
        findView();


        adSpace = findViewById(R.id.adv);
        adSpace.setOrientation(LinearLayout.VERTICAL);




        // The list is static and shared, so it is emptied first; otherwise coming back here would
        // append new entries after the old ones.
        Utils.all_list.clear();

        // Only "i" and "p" fill the list, and any other value leaves it empty. Each loop adds one
        // entry per array element, so a five-element iThumb gives a list of size 5.
        if(Utils.data.equalsIgnoreCase("i")) {
            for (int i = 0; i < Utils.iThumb.length; i++) {
                Utils.all_list.add(Utils.iThumb);
            }
        }
        if(Utils.data.equalsIgnoreCase("p")) {
            for (int i = 0; i < Utils.pThumb.length; i++) {
                Utils.all_list.add(Utils.pThumb);
            }
        }

        recyclerViewHome.setVisibility(View.VISIBLE);

        recyclerViewHome.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // AdapterItem receives the tapped position and drives the move to FontActivity.
        homeAdapter = new HomeAdapter(this, Utils.all_list, new AdapterItem());
        recyclerViewHome.setAdapter(homeAdapter);
        homeAdapter.notifyDataSetChanged();
    }


    /**
     * Wires the back image to onBackPressed and looks up the list view; it needs setContentView to
     * have run.
     */
    private void findView() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        recyclerViewHome = findViewById(R.id.recyclerViewHome);
    }

    /**
     * Google interstitial, recreated on every loadAds call.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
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
        // A request is sent only when this object is neither loading nor already holding an ad.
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
    /**
     * Prefers the Facebook interstitial and falls back to the Google one. If neither has finished
     * loading, nothing is shown and navigation still goes ahead.
     */
    private void showInterstitial() {
        if(fbinterstitialAd!=null && fbinterstitialAd.isAdLoaded()) {
            fbinterstitialAd.show();
        } else if (interstitialAd!=null && interstitialAd.isLoaded())
        {interstitialAd.show();}
    }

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

    /**
     * Starts FontActivity with the position as the "image_id" extra, then tries an interstitial
     * before finishing this screen.
     */
    private void go2FontActivity(String imageId) {
        Intent callMain = new Intent(this, FontActivity.class);
        callMain.putExtra("image_id", imageId);
        callMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(callMain);
        showInterstitial();
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent callMain = new Intent(this, FlagMainActivity.class);
        callMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(callMain);
        finish();
    }

    class AdapterItem implements HomeAdapter.OnItemClickListener{
        @Override

        public void onItemClick(View view, int clicked_pos) {
            // Must be stored before go2FontActivity, because FontActivity.getAssetflag chooses its
            // asset folder from this static value.
            Utils.clicked_pos = clicked_pos;
            go2FontActivity(String.valueOf(Utils.clicked_pos));
        }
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
