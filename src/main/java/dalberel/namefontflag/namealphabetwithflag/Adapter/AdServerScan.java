/*
 * Holds ad settings in two forms: private instance fields with getters and setters (app id, AdMob
 * banner, interstitial and reward ids, their com.facebook.ads counterparts, and a test-ads
 * status), and public static strings that other code reads directly. Nothing in this class copies
 * instance values into the statics, so each static holds whatever a caller last assigned to it.
 */
package dalberel.namefontflag.namealphabetwithflag.Adapter;

/**
 * The instance fields hold one set of ad ids. The static fields are the ones read when ads load:
 * ViewActivity reads aBanner, aInt, fBanner and fInt.
 */
public class AdServerScan {

    public String getappId() {
        return appId;
    }

    public void setappId(String appId) {
        this.appId = appId;
    }

    private String appId;

    public String getadmobBanner() {
        return admobBanner;
    }

    public void setadmobBanner(String admobBanner) {
        this.admobBanner = admobBanner;
    }

    private String admobBanner;

    public String getadmobInt() {
        return admobInt;
    }

    public void setadmobInt(String admobInt) {
        this.admobInt = admobInt;
    }

    private String admobInt;

    public String getadmobReward() {
        return admobReward;
    }

    public void setadmobReward(String admobReward) {
        this.admobReward = admobReward;
    }

    private String admobReward;

    public String getfbBanner() {
        return fbBanner;
    }

    public void setfbBanner(String fbBanner) {
        this.fbBanner = fbBanner;
    }

    private String fbBanner;

    public String getfbInt() {
        return fbInt;
    }

    public void setfbInt(String fbInt) {
        this.fbInt = fbInt;
    }

    private String fbInt;

    public String getfbReward() {
        return fbReward;
    }

    public void setfbReward(String fbReward) {
        this.fbReward = fbReward;
    }

    private String fbReward;

    public String getTestAdsStatus() {
        return testAdsStatus;
    }

    public void setTestAdsStatus(String testAdsStatus) {
        this.testAdsStatus = testAdsStatus;
    }

    /**
     * Stored as a String rather than a boolean, so any comparison against it is a string match.
     */
    private String testAdsStatus;

    // Apps Ids
    public static String aId = "";

    // Admob Ads Ids
    public static String aBanner = "";
    public static String aInt = "";
    public static String aReward = "";

    // Facebook Ads Ids
    public static String fBanner = "";
    public static String fInt = "";
    public static String fReward = "";

    // Custom Ads Values
    public static String ad_url = "";
    public static String ad_image = "";
    public static String ad_text = "";
}
