package dalberel.namefontflag.namealphabetwithflag;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Starts the app under Robolectric as Android would: the manifest's launcher activity, with
 * Picasso's provider set up first. Waits up to five seconds for the promoted app and two more for
 * its icon, then saves the screen as target/start.png. It asserts nothing; the README names the
 * command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The launch screen's pulse restarts itself forever: frames follow the clock, not idle().
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class, context.getPackageName() + ".com.squareup.picasso");
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        TextView adText = activity.findViewById(R.id.ad_text);
        for (int i = 0; i < 50 && adText.getText().length() == 0; i++) {
            runMainLooper();
        }
        // Picasso hands its image over after a short batching delay.
        for (int i = 0; i < 20; i++) {
            runMainLooper();
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void runMainLooper() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
