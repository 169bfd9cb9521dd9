/*
 * Checks the four steps of publishing a request. Step 1 must list ten styles with none selected.
 * Step 2 allows at most one selected row, and tapping that row again clears it. Step 3 uses a
 * multiple-choice list, and submitting prints the checked materials to standard output, which the
 * test captures. Step 4 need only open without finishing.
 */
package net.renvavio.app.view.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.renvavio.app.AppTestBase;
import net.renvavio.app.R;

import org.junit.Test;

public class PublishRequestStepsTest extends AppTestBase {

    /**
     * A row counts as selected only when its selected image is VISIBLE and its unselected image is
     * INVISIBLE (not GONE), so the helper checks both images.
     */
    private static boolean selected(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return row.findViewById(R.id.select_image_view).getVisibility() == View.VISIBLE
                && row.findViewById(R.id.unselect_image_view).getVisibility() == View.INVISIBLE;
    }

    @Test
    public void step1ListsTheStyles() {
        ListView list = start(BuyerPublishRequestActivity1.class).findViewById(R.id.list_view);
        assertEquals(10, list.getCount());
        // Style names run from 款式0 upward, so the last of the ten rows, position 9, is 款式9.
        assertEquals("款式9", texts(list.getAdapter().getView(9, null, list)).get(0));
        assertTrue(!selected(list, 0));
    }

    @Test
    public void step2SelectsARowAndASecondTapClearsIt() {
        ListView list = start(BuyerPublishRequestActivity2.class).findViewById(R.id.list_view);
        assertEquals("款式0", texts(list.getAdapter().getView(0, null, list)).get(0));
        // Passes a null view, so the click handler must work from the position alone.
        list.performItemClick(null, 3, 3);
        assertTrue(selected(list, 3));
        // Selecting 5 must clear 3, so only one row is ever selected.
        list.performItemClick(null, 5, 5);
        assertTrue(selected(list, 5) && !selected(list, 3));
        list.performItemClick(null, 5, 5);
        assertTrue(!selected(list, 5));
    }

    @Test
    public void step3PrintsTheChosenMaterials() {
        BuyerPublishRequestActivity3 activity = start(BuyerPublishRequestActivity3.class);
        ListView list = activity.findViewById(R.id.lv_material);
        assertEquals(ListView.CHOICE_MODE_MULTIPLE, list.getChoiceMode());
        list.setItemChecked(0, true);
        list.setItemChecked(1, true);
        list.setItemChecked(2, true);
        // Unchecking position 2 leaves 0, 1 and 7 checked, so the printed text must not include
        // material 2.
        list.setItemChecked(2, false);
        list.setItemChecked(7, true);
        android.widget.ImageView banner = activity.findViewById(R.id.iv_net_image);
        // Submits only after the banner image has a drawable.
        idleUntil(() -> banner.getDrawable() != null);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, so the text printed during the click reaches the buffer before it is
        // read.
        System.setOut(new PrintStream(printed, true));
        try {
            click(activity.findViewById(R.id.btn_submit));
        } finally {
            // Restores the real stdout even if the click throws, so later tests still print
            // normally.
            System.setOut(out);
        }
        assertEquals("皮反绒革", printed.toString().trim());
        click(activity.findViewById(R.id.btn_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void step4Opens() {
        assertTrue(!start(BuyerPublishRequestActivity4.class).isFinishing());
    }
}
