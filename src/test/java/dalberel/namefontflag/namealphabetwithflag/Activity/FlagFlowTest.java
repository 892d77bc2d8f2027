/*
 * Drives the flag screens under Robolectric. The screens pass the choice between them through the
 * static Utils.data and Utils.clicked_pos, which a test either sets directly or checks after a
 * click. Each helper builds a fresh activity, clicks a view and reads the intent that the
 * activity's shadow recorded as started. That intent is then used to build the next screen.
 */
package dalberel.namefontflag.namealphabetwithflag.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ImageView;

import dalberel.namefontflag.namealphabetwithflag.Adapter.FrameModel;
import dalberel.namefontflag.namealphabetwithflag.Adapter.Utils;
import dalberel.namefontflag.namealphabetwithflag.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The choice of set, its list of thumbnails, the grid of its asset folder and the Back keys. */
@RunWith(RobolectricTestRunner.class)
public class FlagFlowTest {

    @Test
    public void eachChoiceListsItsOwnThumbnails() {
        // The list screen is built from the intent that the "i" click started, as Android would
        // start it.
        Intent list = choose(R.id.iv_i);
        assertEquals("i", Utils.data);
        assertEquals(FlagSelectActivity.class.getName(), list.getComponent().getClassName());
        // Five rows for "i" and three for "p" match the lengths of iThumb and pThumb, so the row
        // count follows Utils.data.
        assertThumbnails(list, R.drawable.ind1, R.drawable.ind2, R.drawable.ind3, R.drawable.ind4, R.drawable.ind5);

        list = choose(R.id.iv_p);
        assertEquals("p", Utils.data);
        assertThumbnails(list, R.drawable.pak1, R.drawable.pak2, R.drawable.pak3);
    }

    @Test
    public void tappedRowPicksTheAssetFolderOfTheGrid() {
        Utils.data = "i";
        FlagSelectActivity list = Robolectric.buildActivity(FlagSelectActivity.class).setup().get();
        // Pending main-looper work must run so the RecyclerView lays out its rows;
        // findViewHolderForAdapterPosition returns null for rows not yet laid out.
        shadowOf(getMainLooper()).idle();
        ((RecyclerView) list.findViewById(R.id.recyclerViewHome)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Row index 1 with data "i" names folder ind2, because the folder suffix is the index plus
        // one.
        assertEquals(1, Utils.clicked_pos);
        Intent grid = shadowOf(list).getNextStartedActivity();
        assertEquals(FontActivity.class.getName(), grid.getComponent().getClassName());
        assertTrue(list.isFinishing());
        // FontActivity reads the folder from the Utils statics when it is created, not from the
        // intent. That is why the same intent later yields pak3 once the statics change.
        assertCells(grid, "assets://ind2/ind2_1.png", "assets://ind2/ind2_2.png", "assets://ind2/ind2_3.png");

        Utils.data = "p";
        Utils.clicked_pos = 2;
        // Row 2 of "p" is pak3, which holds two files.
        assertCells(grid, "assets://pak3/pak3_1.png", "assets://pak3/pak3_2.png");
    }

    @Test
    public void tappedCellOpensTheViewerAtItsPosition() {
        Utils.data = "p";
        Utils.clicked_pos = 0;
        FontActivity font = Robolectric.buildActivity(FontActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ((GridView) font.findViewById(R.id.PipGrid)).getChildAt(1).performClick();

        Intent view = shadowOf(font).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), view.getComponent().getClassName());
        // fromAsset tells the viewer to load from the assets folder named by the statics, rather
        // than from a saved file.
        assertTrue(view.getBooleanExtra("fromAsset", false));
        assertEquals(1, view.getIntExtra("position", -1));
        assertTrue(font.isFinishing());
    }

    @Test
    public void backOnEachScreenOpensTheScreenTheCodeNames() {
        // The statics are set first so that screens which read them on creation find a real asset
        // folder.
        Utils.data = "i";
        Utils.clicked_pos = 0;
        assertBack(FlagMainActivity.class, R.id.iv_back, MainActivity.class);
        assertBack(FlagSelectActivity.class, R.id.iv_back, FlagMainActivity.class);
        assertBack(FontActivity.class, R.id.iv_back, FlagSelectActivity.class);
        // ViewActivity and MyCreation use their own back view ids, not iv_back.
        assertBack(ViewActivity.class, R.id.back, FontActivity.class);
        assertBack(MyCreation.class, R.id.creation_back, MainActivity.class);

        // Hardware Back on the choice screen leads to the same screen as its back view.
        FlagMainActivity choice = Robolectric.buildActivity(FlagMainActivity.class).setup().get();
        choice.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
    }

    private static Intent choose(int button) {
        FlagMainActivity choice = Robolectric.buildActivity(FlagMainActivity.class).setup().get();
        choice.findViewById(button).performClick();
        // Each step finishes the screen it leaves, so every helper asserts isFinishing.
        assertTrue(choice.isFinishing());
        return shadowOf(choice).getNextStartedActivity();
    }

    private static void assertThumbnails(Intent intent, int... thumbnails) {
        FlagSelectActivity list = Robolectric.buildActivity(FlagSelectActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.recyclerViewHome);
        assertEquals(thumbnails.length, rows.getAdapter().getItemCount());
        for (int i = 0; i < thumbnails.length; i++) {
            // Scrolling and idling bring row i on screen, so its view holder exists.
            // getCreatedFromResId then compares the drawable with the expected resource id.
            rows.scrollToPosition(i);
            shadowOf(getMainLooper()).idle();
            ImageView row = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_full_image);
            assertEquals(thumbnails[i], shadowOf(row.getDrawable()).getCreatedFromResId());
        }
    }

    private static void assertCells(Intent intent, String... paths) {
        FontActivity font = Robolectric.buildActivity(FontActivity.class, intent).setup().get();
        GridView cells = font.findViewById(R.id.PipGrid);
        String[] shown = new String[cells.getAdapter().getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = ((FrameModel) cells.getAdapter().getItem(i)).FramePath;
        }
        assertArrayEquals(paths, shown);
    }

    private static void assertBack(Class<? extends Activity> screen, int backButton, Class<? extends Activity> target) {
        // The screen is built without an intent, so it relies only on the statics.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        activity.findViewById(backButton).performClick();
        assertEquals(target.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
