/*
 * Runs MainActivity against an HttpServer bound to the host and port parsed from the moreapplink
 * string, so the app's promoted-app request reaches the test. Each test sets status or body before
 * building the activity, and the handler records the query it received. Results that arrive from
 * the network are awaited with Looping.until. Animation frames move only as runFrames advances the
 * clock.
 */
package dalberel.namefontflag.namealphabetwithflag.Activity;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import dalberel.namefontflag.namealphabetwithflag.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** The launch screen against a server of the test's own on the port that moreapplink names. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Started before each test and stopped after it, so each test binds the port afresh.
     */
    private HttpServer server;
    /**
     * The three fields are volatile because the server thread reads status and body and writes
     * query, while the test thread does the reverse.
     */
    private volatile int status = 200;
    /**
     * The default reply is a success with an empty list, so tests that ignore the promoted app
     * still get valid JSON.
     */
    private volatile String body = "{\"success\":\"1\",\"video\":[]}";
    private volatile String query;

    @Before
    public void setUp() throws IOException {
        // The ad image pulses forever: frames follow the clock instead of running on every idle().
        ShadowChoreographer.setPaused(true);
        // Picasso takes its context from this provider, so it must be registered under the app's
        // authority before any activity asks Picasso for an image.
        Robolectric.setupContentProvider(PicassoProvider.class, "dalberel.namefontflag.namealphabetwithflag.com.squareup.picasso");
        Uri link = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.moreapplink));
        // A backlog of 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress(link.getHost(), link.getPort()), 0);
        // Only two paths are served, and any other request gets a 404. The first entry's icon is
        // never fetched successfully, which is harmless because only the last entry is shown.
        server.createContext("/api/video_subcategory.php", exchange -> {
            query = exchange.getRequestURI().getQuery();
            reply(exchange, status, body.getBytes(UTF_8));
        });
        // A width of 30 lets a test tell this icon apart from any placeholder drawable.
        server.createContext("/images/subcategory/second.png", exchange -> reply(exchange, 200, png(30, 20)));
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 frees the port at once for the next test.
        server.stop(0);
    }

    @Test
    public void launchScreenShowsBannersAndPulsesTheAdImage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The pause and resume round trip checks that resuming adds no second banner: each
        // container must still hold exactly one ad view.
        MainActivity activity = controller.pause().resume().get();

        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.adv)).getChildCount());
        assertTrue(((LinearLayout) activity.findViewById(R.id.adv)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.banner_container)).getChildCount());
        assertTrue(((LinearLayout) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof com.facebook.ads.AdView);
        ImageView adImage = activity.findViewById(R.id.ad_image);
        Animation zoomin = adImage.getAnimation();
        // Frames advance only with the clock because the choreographer is paused. After 1000 ms
        // the zoom-in has been replaced by another animation, and after 1000 ms more the same
        // zoom-in object is back, so the pulse reuses its animations.
        runFrames(1000);
        assertNotSame(zoomin, adImage.getAnimation());
        runFrames(1000);
        assertSame(zoomin, adImage.getAnimation());
    }

    @Test
    public void promotedAppShowsTheLastEntryAndOpensItsStorePage() throws Exception {
        body = "{\"success\":\"1\",\"video\":["
                + "{\"vid_url\":\"org.example.first\",\"subcategory\":\"First\",\"subcategory_icon\":\"first.png\"},"
                + "{\"vid_url\":\"org.example.second\",\"subcategory\":\"Second\",\"subcategory_icon\":\"second.png\"}]}";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView adText = activity.findViewById(R.id.ad_text);
        ImageView adImage = activity.findViewById(R.id.ad_image);

        // "Second" is the last entry in the array, so the screen shows the final element and not
        // the first.
        Looping.until(() -> adText.getText().toString().equals("Second"));
        // The request carries "category=" followed by the adAc string.
        assertEquals("category=" + activity.getString(R.string.adAc), query);
        Looping.until(() -> {
            Drawable icon = adImage.getDrawable();
            // A 30-pixel-wide bitmap proves the served icon, not a placeholder, reached the
            // ImageView.
            return icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap().getWidth() == 30;
        });

        activity.findViewById(R.id.ad_block).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The store URI is built from the shown entry's vid_url.
        assertEquals("market://details?id=org.example.second", market.getDataString());
    }

    @Test
    public void otherSuccessToastsTheVideoField() throws Exception {
        // When success is anything but "1", video holds a message that is shown as a toast.
        body = "{\"success\":\"0\",\"video\":\"No apps here\"}";
        Robolectric.buildActivity(MainActivity.class).setup();

        Looping.until(() -> "No apps here".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void httpErrorToastsItsStatusCode() throws Exception {
        status = 503;
        Robolectric.buildActivity(MainActivity.class).setup();

        // The status code is toasted as bare digits.
        Looping.until(() -> "503".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void offlineHidesThePromotedApp() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network means offline, and the ad block is already GONE right after setup.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.ad_block).getVisibility());
    }

    @Test
    public void startAndMyCreationOpenTheirScreensAndFinish() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.iv_start).performClick();
        assertEquals(FlagMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.my_work).performClick();
        assertEquals(MyCreation.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static void runFrames(int millis) {
        // Twenty-millisecond steps approximate real frames; 1000 ms gives 50 steps.
        for (int i = 0; i < millis; i += 20) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static void reply(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        // The length is fixed in the headers, and closing the body in try-with-resources completes
        // the exchange.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Encodes a black RGB image of the given size with ImageIO, giving real PNG bytes that Picasso
     * can decode.
     */
    private static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
