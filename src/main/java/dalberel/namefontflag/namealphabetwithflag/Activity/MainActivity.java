/*
 * Home screen that fetches one promoted entry from a remote endpoint, shows its icon and label in
 * a tappable, pulsing block, and hosts banner and interstitial ads. onCreate starts the Volley
 * request in setUpApps, whose response fills the static fields of AdServerScan and then calls
 * updateUI to draw them; the block's click handler later reads the same fields. onResume tears
 * down the previous banners and calls loadAds, so each return to the screen builds fresh ad
 * objects. Both navigation buttons start another screen, show whichever interstitial has loaded,
 * and finish this activity.
 */
package dalberel.namefontflag.namealphabetwithflag.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import dalberel.namefontflag.namealphabetwithflag.Adapter.AdServerScan;
import dalberel.namefontflag.namealphabetwithflag.R;

import java.util.EnumSet;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements AdListener, InterstitialAdListener {

    ImageView start, my_creation, adImage;
    LinearLayout adBlock, adSpace;
    TextView adText;
    AdView adView;
    private com.facebook.ads.AdView fbadView;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private InterstitialAd fbinterstitialAd;
    Animation zoomin, zoomout;
    String adAc;

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate; clearing adSpace and the Audience Network
        // banner here keeps banners from piling up, because loadAds adds new ones on every call.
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
        setContentView(R.layout.activity_main);

        adAc = getResources().getString(R.string.adAc);
        setUpApps(adAc);

        adSpace = findViewById(R.id.adv);
        adSpace.setOrientation(LinearLayout.VERTICAL);

        zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        zoomout = AnimationUtils.loadAnimation(this, R.anim.zoomout);

        adBlock = findViewById(R.id.ad_block);
        adImage = findViewById(R.id.ad_image);
        adText = findViewById(R.id.ad_text);

        adBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store link uses whatever AdServerScan.ad_url holds at tap time, which is the
                // vid_url of the last entry once setUpApps has succeeded.
                Uri uri = Uri.parse("market://details?id=" + AdServerScan.ad_url);
                Log.e("adURI", uri.toString());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            }
        });

        // Only the promo block is hidden when offline at creation; setUpApps has already queued
        // its request and will still fill the block if it succeeds.
        if (!isNetworkAvailable()) {
            adBlock.setVisibility(View.GONE);
        }

        start = findViewById(R.id.iv_start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, FlagMainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                // The interstitial is shown after the next screen is started so it appears over
                // it; finish() ends this screen, and MyCreation's back handler starts a fresh
                // MainActivity.
                showInterstitial();
                finish();
            }
        });

        my_creation = findViewById(R.id.my_work);
        my_creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, MyCreation.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                showInterstitial();
                finish();

            }
        });

        adImage.startAnimation(zoomin);

        // zoomin and zoomout restart each other so the ad image pulses continuously
        zoomin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                adImage.startAnimation(zoomout);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        zoomout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                adImage.startAnimation(zoomin);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // A null active network counts as offline; a network that is still connecting counts as
        // available.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    // Fetches the promoted app entry for the given category and stores it in AdServerScan
    private void setUpApps(String adCat) {
        // Paths are appended directly to moreapplink, so that resource must end with a slash; with
        // adCat "x" the query part reads "api/video_subcategory.php?category=x".
        String url = getString(R.string.moreapplink) +
                "api/video_subcategory.php" +
                "?category=" +
                adCat;
        Log.e("Name Url", url);
        Log.w(getClass().getName(), url);

        StringRequest request = new StringRequest(
                Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley delivers this callback on the main thread after onCreate has
                        // returned, so adImage and adText are already bound when updateUI runs.
                        Log.e("Response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a "success" value of "1" counts as success; any other value
                            // goes to the else branch.
                            if (Objects.equals(jsonObject.getString("success"), "1")) {
                                JSONArray videoArray = jsonObject.getJSONArray("video");
                                // Each entry overwrites the same three static fields, so after the
                                // loop they hold the last array element; an empty array leaves
                                // earlier values in place and updateUI still runs.
                                for (int i = 0; i < videoArray.length(); i++) {

                                    JSONObject video = videoArray.getJSONObject(i);
                                    String vidUrl = video.getString("vid_url");
                                    String subCat = video.getString("subcategory");

                                    AdServerScan.ad_image = video.getString("subcategory_icon");
                                    AdServerScan.ad_text = subCat;
                                    AdServerScan.ad_url = vidUrl;

                                    Log.e("ad_image", AdServerScan.ad_image);
                                    Log.e("ad_text", AdServerScan.ad_text);
                                    Log.e("ad_url", AdServerScan.ad_url);

                                }
                                updateUI();
                            } else {
                                // On failure the "video" field is used as the toast text; if that
                                // key is missing, getString throws and the catch below handles it.
                                Toast.makeText(MainActivity.this, jsonObject.getString("video"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing key is only printed, and the block keeps
                            // its placeholder icon and previous text.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkResponse networkResponse = error.networkResponse;
                        // networkResponse is null when no HTTP response arrived, such as a timeout
                        // or no connection, so only HTTP error statuses produce a toast.
                        if (networkResponse != null) {
                            Log.e("Status code", String.valueOf(networkResponse.statusCode));
                            Toast.makeText(getApplicationContext(), String.valueOf(networkResponse.statusCode), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        // A new queue is created per call; onCreate calls setUpApps once per activity instance.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    private void updateUI() {
        // The icon URL is moreapplink + "images/subcategory/" + the stored file name; the launcher
        // icon appears while loading and stays if the load fails.
        Picasso.get()
                .load(getResources().getString(R.string.moreapplink) + "images/subcategory/" + AdServerScan.ad_image)
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)
                .into(adImage);

        adText.setText(AdServerScan.ad_text);
    }

    /**
     * The Audience Network interstitial takes priority, and the Google one is tried only when the
     * first has not loaded; if neither is ready, nothing is shown and navigation goes ahead.
     */
    private void showInterstitial() {
        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
            fbinterstitialAd.show();
        } else {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    /**
     * Builds a new Google banner, Google interstitial, Audience Network interstitial and Audience
     * Network banner on every call, with unit IDs read from AdServerScan's static fields.
     */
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

        // The previous Audience Network interstitial is destroyed before its replacement is
        // created.
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }

        fbinterstitialAd = new InterstitialAd(this, AdServerScan.fInt);
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));

        fbadView = new com.facebook.ads.AdView(this, AdServerScan.fBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // The Audience Network banner goes into banner_container, from which onResume removes the
        // previous one.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(fbadView);
        fbadView.setAdListener(this);
        fbadView.loadAd();
    }

    @Override
    public void onDestroy() {
        // Releases the ad objects still held when the activity ends.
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
     * This activity is the listener for both Audience Network ads, and every callback is empty, so
     * loads, errors and clicks do not change the screen.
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
