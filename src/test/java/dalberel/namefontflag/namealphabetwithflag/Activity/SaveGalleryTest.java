/*
 * Tests the viewer's Save and the MyCreation grid with native graphics, so bitmaps are really
 * decoded from assets and really encoded as JPEG. Both screens share one folder under external
 * storage named after app_name: Save writes into it and the gallery lists it. Saving and loading
 * finish later than the click or setup, so each test waits with Looping.until.
 */
package dalberel.namefontflag.namealphabetwithflag.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dalberel.namefontflag.namealphabetwithflag.Adapter.Utils;
import dalberel.namefontflag.namealphabetwithflag.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The viewer's Save and the gallery of saved images, with real image coding. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveGalleryTest {

    /**
     * Every test derives its paths and strings from the Robolectric application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the folder where Save writes and from which the gallery reads.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));

    @Test
    public void saveWritesAJpegOfTheShownAssetAndOpensTheGallery() throws Exception {
        Utils.data = "p";
        Utils.clicked_pos = 1;
        // Data "p" with clicked_pos 1 names folder pak2, and position 1 names its file pak2_2.png;
        // both indices are offset by one.
        Intent intent = new Intent(app, ViewActivity.class).putExtra("fromAsset", true).putExtra("position", 1);
        ViewActivity view = Robolectric.buildActivity(ViewActivity.class, intent).setup().get();
        Bitmap shown = BitmapFactory.decodeStream(app.getAssets().open("pak2/pak2_2.png"));
        // ViewActivity.bmp is a static holding the shown bitmap, and sameAs compares it pixel by
        // pixel with the asset decoded here.
        assertTrue(shown.sameAs(ViewActivity.bmp));

        view.findViewById(R.id.save).performClick();
        // The viewer finishes only after a successful save, so isFinishing marks completion.
        Looping.until(() -> view.isFinishing());

        assertEquals("Saving Image...", ShadowToast.getTextOfLatestToast());
        assertEquals(MyCreation.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The name is "flag", eight digits, then three two-digit groups separated by underscores,
        // ending in .jpg.
        assertTrue(saved[0].getName().matches("flag\\d{8}_\\d\\d_\\d\\d_\\d\\d\\.jpg"));
        BitmapFactory.Options jpeg = new BitmapFactory.Options();
        jpeg.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the header. The JPEG type and the asset's own dimensions
        // show the bitmap was saved unscaled.
        try (FileInputStream in = new FileInputStream(saved[0])) {
            BitmapFactory.decodeStream(in, null, jpeg);
        }
        assertEquals("image/jpeg", jpeg.outMimeType);
        assertEquals(shown.getWidth(), jpeg.outWidth);
        assertEquals(shown.getHeight(), jpeg.outHeight);
        // The first broadcast asks the media scanner to index exactly the saved file.
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
    }

    @Test
    public void unwritableTargetToastsTheError() throws Exception {
        Utils.data = "i";
        Utils.clicked_pos = 4;
        // A plain file at the folder's path leaves no directory to write into, so the save must
        // fail.
        assertTrue(folder.createNewFile());
        // Built without extras, so the viewer relies on the statics, which name ind5, the last of
        // five.
        ViewActivity view = Robolectric.buildActivity(ViewActivity.class).setup().get();

        view.findViewById(R.id.save).performClick();
        // Waits for any toast, then checks it is the error, with no screen started and the viewer
        // left open.
        Looping.until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Error. did not found sdcard to save image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(view).getNextStartedActivity());
        assertFalse(view.isFinishing());
    }

    @Test
    public void galleryShowsTheSavedJpgsInReversedListingOrder() throws Exception {
        // Before the folder exists, the gallery still sets an adapter, with zero items.
        GridView empty = Robolectric.buildActivity(MyCreation.class).setup().get().findViewById(R.id.Image_list);
        Looping.until(() -> empty.getAdapter() != null);
        assertEquals(0, empty.getAdapter().getCount());

        // mkdirs returning true shows the empty gallery did not create the folder.
        assertTrue(folder.mkdirs());
        // other.png holds JPEG data but is excluded, so the gallery filters by name, not by
        // content.
        for (String name : new String[] {"flag20260101_10_00_00.jpg", "flag20260102_10_00_00.jpg", "other.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        List<String> expected = new ArrayList<>();
        // The expected order comes from the same File.list call reversed, because the listing
        // order depends on the filesystem.
        for (String name : folder.list()) {
            if (name.endsWith(".jpg")) {
                expected.add(new File(folder, name).getPath());
            }
        }
        Collections.reverse(expected);

        ActivityController<MyCreation> controller = Robolectric.buildActivity(MyCreation.class).setup();
        MyCreation gallery = controller.get();
        // The progress dialog is shown while loading and must be dismissed by the time the adapter
        // is set.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        GridView grid = gallery.findViewById(R.id.Image_list);
        Looping.until(() -> grid.getAdapter() != null);
        assertFalse(progress.isShowing());
        String[] shown = new String[grid.getAdapter().getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = (String) grid.getAdapter().getItem(i);
        }
        assertEquals(expected, Arrays.asList(shown));
        // Two laid-out cells, with the second one's image set, show the loader displayed files
        // through the adapter.
        Looping.until(() -> grid.getChildCount() == 2
                && ((ImageView) grid.getChildAt(1).findViewById(R.id.ivpip_tiny)).getDrawable() != null);

        // A full stop-and-restart round trip must leave exactly one banner in the container.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, ((LinearLayout) gallery.findViewById(R.id.banner_container)).getChildCount());
    }
}
