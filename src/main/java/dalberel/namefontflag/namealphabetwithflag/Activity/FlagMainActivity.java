/*
 * Shows the flag menu, where two image buttons store "i" or "p" in the shared Utils.data field and
 * open FlagSelectActivity, which reads that field to build its list. Back, from the key or the
 * iv_back image, goes to MainActivity instead of popping the stack. On every resume it drops the
 * existing Google and Facebook banners and builds fresh ones through loadAds, so onCreate must
 * have set adSpace first. The Facebook listener callbacks have empty bodies, so ad results change
 * nothing here.
 */
package dalberel.namefontflag.namealphabetwithflag.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import dalberel.namefontflag.namealphabetwithflag.Adapter.AdServerScan;
import dalberel.namefontflag.namealphabetwithflag.Adapter.Utils;
import dalberel.namefontflag.namealphabetwithflag.R;

public class FlagMainActivity extends Activity implements AdListener, InterstitialAdListener {

    /**
     * Holds the Google banner; it is set in onCreate and emptied on each resume before loadAds
     * adds a new banner.
     */
    LinearLayout adSpace;
    AdView adView;
    ImageView i,p;
    ImageView iv_back;

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the container and destroying the old views first keeps repeated resumes from
        // stacking extra banners.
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
        setContentView(R.layout.activity_second);

        adSpace = findViewById(R.id.adv);
        adSpace.setOrientation(LinearLayout.VERTICAL);
        i = findViewById(R.id.iv_i);
        i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(FlagMainActivity.this, FlagSelectActivity.class);
                // Set before startActivity so that FlagSelectActivity.onCreate sees "i" when it
                // picks its thumbnail array.
                Utils.data = "i";
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
                finish();
            }
        });
        p = findViewById(R.id.iv_p);
        p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(FlagMainActivity.this, FlagSelectActivity.class);
                // Same path as the "i" button, but "p" makes FlagSelectActivity use the pThumb
                // array.
                Utils.data = "p";
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
                finish();
            }
        });

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    @Override
    public void onBackPressed() {
        Intent in = new Intent(getApplicationContext(), MainActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
        finish();
    }

    /**
     * Adds a Google smart banner to adSpace and a Facebook banner 50 dp high to banner_container,
     * then starts both loads. The caller must remove earlier banners first, as onResume does.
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

        //loading facebook ad
        fbadView = new com.facebook.ads.AdView(this, AdServerScan.fBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(fbadView);
        fbadView.setAdListener(this);
        fbadView.loadAd();
    }

    /**
     * Facebook banner, null when none exists, so onResume and onDestroy test it before removing or
     * destroying it.
     */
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
        super.onDestroy();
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
