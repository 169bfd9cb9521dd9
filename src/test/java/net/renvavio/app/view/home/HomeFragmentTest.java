/*
 * Checks the home screen inside WelcomeActivity. @Before starts the activity and holds off until
 * the product grid has items, so every test starts with the five products loaded. The header tabs
 * open filter rows, and choosing an option narrows the grid. shown() compares the grid's product
 * ids before and after each change. The tests also cover the product tap, the contact dialog, the
 * coming-soon entries and scrolling back to the top.
 */
package net.renvavio.app.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import net.renvavio.app.AppTestBase;
import net.renvavio.app.R;
import net.renvavio.app.WelcomeActivity;
import net.renvavio.app.model.GoodsResultModel;
import net.renvavio.app.view.product.ProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeFragmentTest extends AppTestBase {
    /**
     * Both fields are set again in open before each test, so no state carries over between tests.
     */
    private WelcomeActivity activity;
    private GridView grid;

    @Before
    public void open() {
        activity = start(WelcomeActivity.class);
        grid = activity.findViewById(R.id.gv_search_result_list);
        idleUntil(() -> grid.getCount() > 0);
    }

    /**
     * Returns product ids in grid order, so comparing lists checks both membership and order.
     */
    private List<Long> shown() {
        List<Long> ids = new ArrayList<Long>();
        for (int i = 0; i < grid.getCount(); i++) {
            ids.add(((GoodsResultModel) grid.getItemAtPosition(i)).getProduct_id());
        }
        return ids;
    }

    /**
     * Assumes every child of the option row is a TextView and picks the one whose text matches
     * exactly. An unknown option fails with the option text as the message.
     */
    private void choose(int row, String option) {
        LinearLayout options = activity.findViewById(row);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (((TextView) options.getChildAt(i)).getText().toString().equals(option)) {
                List<Long> before = shown();
                click(options.getChildAt(i));
                // Cancel may leave the grid as it was, so for 取消 the condition is true at once.
                // The caller then waits for the result itself.
                idleUntil(() -> !shown().equals(before) || option.equals("取消"));
                return;
            }
        }
        throw new AssertionError(option);
    }

    @Test
    public void gridShowsProductsWithPictures() {
        assertEquals(List.of(1001L, 1002L, 1003L, 1004L, 1005L), shown());
        List<String> first = texts(grid.getChildAt(0));
        assertEquals(List.of("真皮女士单鞋", "10双起批", "￥128.00", "近30天售35双"), first);
        android.widget.ImageView picture = grid.getChildAt(0).findViewById(R.id.iv);
        // The cell has its picture only once its drawable is a RoundedDrawable, which
        // RoundedBitmapDisplayer produces.
        idleUntil(() -> picture.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
    }

    @Test
    public void filtersNarrowTheGridAndCancelLiftsThem() {
        TextView quality = activity.findViewById(R.id.tv_home_quality);
        click(quality);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_search1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_search2).getVisibility());
        assertEquals(activity.getResources().getColor(R.color.red), quality.getCurrentTextColor());
        choose(R.id.ll_search1, "真皮");
        // For example, the 真皮 option keeps only products 1001 and 1003 of the five. The tab text
        // then shows the choice followed by spaces and an arrow.
        assertEquals(List.of(1001L, 1003L), shown());
        assertEquals("真皮   ▼", quality.getText().toString());

        click(activity.findViewById(R.id.tv_home_type));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_search3).getVisibility());
        choose(R.id.ll_search3, "男鞋");
        // The type filter narrows the filtered list further, so 男鞋 leaves only 1003.
        assertEquals(List.of(1003L), shown());

        click(quality);
        choose(R.id.ll_search1, "取消");
        // Cancelling the quality filter keeps the type filter, so the grid widens to 1003 and 1004
        // rather than all five. Afterwards the filter panel is hidden.
        idleUntil(() -> shown().equals(List.of(1003L, 1004L)));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_home_list3).getVisibility());
    }

    @Test
    public void sameHeaderTwiceClosesTheRows() {
        TextView style = activity.findViewById(R.id.tv_home_style);
        click(style);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_home_list3).getVisibility());
        click(style);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_home_list3).getVisibility());
        // A second tap on the same tab closes the panel and resets the tab colour to black.
        assertEquals(activity.getResources().getColor(R.color.black), style.getCurrentTextColor());
    }

    @Test
    public void productTapOpensItsDetail() throws Exception {
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped cell at position 2 is the third product, 1003. A default of 0 makes a missing
        // extra fail the check.
        assertEquals(1003L, intent.getLongExtra(ProductDetailActivity.ID, 0));
    }

    @Test
    public void contactDialogDialsAsksForQqAndCloses() {
        click(activity.findViewById(R.id.tb_2));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.iv4));
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        // Makes Robolectric throw ActivityNotFoundException for intents that no activity handles.
        // Starting QQ then fails, and the app shows its install prompt.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(dialog.findViewById(R.id.iv5));
        assertEquals("请确认是否已安装手机QQ", toast());
        click(dialog.findViewById(R.id.iv_close));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void otherEntriesAreComingSoonAndReturnTopScrolls() {
        for (int id : new int[] {R.id.tb_3, R.id.tb_4, R.id.tb_5, R.id.iv_title_my_order, R.id.tv_title_location}) {
            // Clears the previous toast so that toast() reports the one from this click, not the
            // last one.
            org.robolectric.shadows.ShadowToast.reset();
            click(activity.findViewById(id));
            assertEquals("敬请期待！", toast());
        }
        ScrollView sv = activity.findViewById(R.id.sv);
        sv.scrollTo(0, 900);
        click(activity.findViewById(R.id.iv_return_top));
        // Runs the main looper one second ahead so that the scroll started by the click can
        // advance before the position is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        sv.computeScroll();
        assertEquals(20, sv.getScrollY());
    }
}
