/*
 * Checks the product detail screen for products chosen by id. Each test builds an intent carrying
 * ProductDetailActivity.ID and reads text views only when they are VISIBLE, so a hidden field
 * reads as null. A product with all price tiers and a description shows every tier and the web
 * view. A product with fewer tiers hides the extra tier and colour views and shows placeholder
 * note text. Missing or unknown ids produce error toasts.
 */
package net.renvavio.app.view.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.renvavio.app.AppTestBase;
import net.renvavio.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class ProductDetailActivityTest extends AppTestBase {

    private ProductDetailActivity open(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra(ProductDetailActivity.ID, id);
        return start(ProductDetailActivity.class, intent);
    }

    private String text(ProductDetailActivity activity, int id) {
        TextView view = activity.findViewById(id);
        // Returns null for a view that is hidden (GONE or INVISIBLE), so one assertion covers both
        // visibility and text.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void showsTiersColoursSellerAndDescription() {
        ProductDetailActivity activity = open(1003);
        // The data arrives later, so the checks start only once the title shows the expected
        // product.
        idleUntil(() -> "真皮男士商务鞋".equals(text(activity, R.id.mtv_title)));
        assertEquals("10双以上", text(activity, R.id.tv_moq1));
        assertEquals("￥178.00", text(activity, R.id.tv_moq3_price));
        assertEquals("深蓝", text(activity, R.id.tv_color4));
        assertEquals("晋江鞋厂", text(activity, R.id.tv_saler_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wv_detail).getVisibility());
        // When a description is present, the web view is shown and the plain note text is hidden.
        assertEquals(null, text(activity, R.id.tv_note));
        assertEquals("客服", texts(activity.findViewById(R.id.tb_1)).get(0));
        assertEquals("收藏", texts(activity.findViewById(R.id.tb_2)).get(0));
        assertEquals("进货单", texts(activity.findViewById(R.id.tb_3)).get(0));
    }

    @Test
    public void fewerTiersAndNoDescription() {
        ProductDetailActivity activity = open(1004);
        idleUntil(() -> "暂无描述".equals(text(activity, R.id.tv_note)));
        // Product 1004 has fewer price tiers and colours, so the second tier view and the third
        // colour view are hidden.
        assertEquals(null, text(activity, R.id.tv_moq2));
        assertEquals(null, text(activity, R.id.tv_color3));
        assertEquals(View.GONE, activity.findViewById(R.id.wv_detail).getVisibility());
    }

    @Test
    public void missingOrUnknownIdIsToasted() {
        // Started without an ID extra, the screen shows its toast at once. An unknown id such as
        // 999 shows its toast only after the lookup, so that case waits.
        start(ProductDetailActivity.class);
        assertEquals("数据异常,错误操作,请返回！", toast());
        open(999);
        idleUntil(() -> "商品不存在".equals(toast()));
    }

    @Test
    public void toolbarOpensServiceDialogOrComingSoon() {
        ProductDetailActivity activity = open(1001);
        click(activity.findViewById(R.id.tb_1));
        assertEquals(true, ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The ids mix tb_ and tv_ prefixes as the layout names them. Each one must show the
        // coming-soon toast.
        for (int id : new int[] {R.id.tb_2, R.id.tb_3, R.id.tv_4, R.id.tv_5, R.id.tv_buy}) {
            org.robolectric.shadows.ShadowToast.reset();
            click(activity.findViewById(id));
            assertEquals("敬请期待！", toast());
        }
    }
}
