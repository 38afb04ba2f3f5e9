/*
 * Checks the error-code screen opened from a home card. It lists 30 codes, and a search narrows
 * the list and clearing it restores all 30. Tapping a row opens a detail dialog whose source list
 * mixes text rows and picture rows, and tapping a picture opens a zoom dialog. Rows are read
 * through HomeTest.row, so each is scrolled into view and bound before its views are read.
 */
package cn.talnetra.tooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.talnetra.tooling.activity.ErrorInfoActivity;

import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The error code screen: list, search, and the detail dialog with its pictures. */
@RunWith(RobolectricTestRunner.class)
public class ErrorInfoTest {

    /**
     * Reads the code text of the row at this position once HomeTest.row has scrolled it into view
     * and bound it.
     */
    static String code(RecyclerView list, int position) {
        return ((TextView) HomeTest.row(list, position).findViewById(R.id.error_info_code_tv)).getText().toString();
    }

    @Test
    public void listSearchAndDetailWithPictures() throws Exception {
        // A plain code rather than the HR admin form.
        Activity home = HomeTest.home("D4E5F6");
        HomeTest.tap(home, R.id.main_welcome_cv_item_rv, R.string.ts_xp_co_wu_ma_ia_xp);
        Activity errors = LoginTest.next(home);
        assertEquals(ErrorInfoActivity.class, errors.getClass());
        RecyclerView list = errors.findViewById(R.id.error_info_rv);
        assertEquals(30, list.getAdapter().getItemCount());
        assertEquals("D1", code(list, 0));

        SearchView search = errors.findViewById(R.id.error_info_search_sv);
        // The query keeps its leading space and lower case; nine matches, running from F2 to F28,
        // show that neither stops a match.
        search.setQuery(" f2", false);
        ShadowLooper.idleMainLooper();
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("F2", code(list, 0));
        assertEquals("F28", code(list, 8));
        // An empty query brings back the full list of 30.
        search.setQuery("", false);
        ShadowLooper.idleMainLooper();
        assertEquals(30, list.getAdapter().getItemCount());

        search.setQuery("e7", false);
        ShadowLooper.idleMainLooper();
        // "e7" narrows the list to a single row, which is then tapped to open its detail.
        assertEquals(1, list.getAdapter().getItemCount());
        HomeTest.row(list, 0).performClick();
        ShadowLooper.idleMainLooper();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        assertEquals("E7", ((TextView) detail.findViewById(R.id.error_info_bean_code_tv)).getText().toString());
        assertEquals("Communication fault between indoor and outdoor units",
                ((TextView) detail.findViewById(R.id.error_info_bean_description)).getText().toString());
        RecyclerView sources = detail.findViewById(R.id.error_info_bean_source_rv);
        // Six source entries; row 0 is a text entry and row 4 a picture entry.
        assertEquals(6, sources.getAdapter().getItemCount());
        View text = HomeTest.row(sources, 0);
        // Each source row shows either its text view or its image view, with the other one gone.
        assertEquals(View.VISIBLE, text.findViewById(R.id.error_info_bean_ad_item_description_tv).getVisibility());
        assertEquals(View.GONE, text.findViewById(R.id.error_info_bean_ad_item_description_iv).getVisibility());
        View picture = HomeTest.row(sources, 4).findViewById(R.id.error_info_bean_ad_item_description_iv);
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertEquals(View.GONE, HomeTest.row(sources, 4).findViewById(R.id.error_info_bean_ad_item_description_tv).getVisibility());
        // Glide loads the picture on its own threads.
        for (int i = 0; i < 100 && ((ImageView) picture).getDrawable() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(((ImageView) picture).getDrawable());

        picture.performClick();
        ShadowLooper.idleMainLooper();
        Dialog zoom = ShadowDialog.getLatestDialog();
        // The zoom opens as a second dialog, separate from the detail dialog.
        assertTrue(zoom != detail && zoom.isShowing());
        // The zoom dialog's content holds the PhotoView as its first child, and it shows the
        // loaded picture.
        PhotoView photo = (PhotoView) ((ViewGroup) zoom.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(photo.getDrawable());
    }
}
