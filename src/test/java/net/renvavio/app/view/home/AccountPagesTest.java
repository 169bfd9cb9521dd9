/*
 * Checks the account pages by placing each fragment in WelcomeActivity's content area and tapping
 * its entries. MyFragment and My2Fragment share five entry ids, and each entry must start a set
 * activity. The two fragments differ only in the text of their product manager row and their extra
 * row. StockFragment must show its title bar and three content children, and the last child must
 * be a visible StockItem.
 */
package net.renvavio.app.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import net.renvavio.app.AppTestBase;
import net.renvavio.app.BaseFragment;
import net.renvavio.app.R;
import net.renvavio.app.WelcomeActivity;
import net.renvavio.app.view.buyer.BuyerOrderListActivity;
import net.renvavio.app.view.register.LoginActivity;
import net.renvavio.app.view.register.RegisterComplete1Activity;
import net.renvavio.app.view.register.RegisterComplete2Activity;
import net.renvavio.app.view.register.RegisterComplete3Activity;
import net.renvavio.app.widget.StockItem;

import org.junit.Test;

/**
 * The account pages, hosted in WelcomeActivity's fl_content through its fragment manager.
 */
public class AccountPagesTest extends AppTestBase {

    private WelcomeActivity host(BaseFragment fragment) {
        WelcomeActivity activity = start(WelcomeActivity.class);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
        // Views are looked up only after the fragment has resumed, because it is replaced in
        // asynchronously and has no views before then.
        idleUntil(() -> fragment.isResumed());
        return activity;
    }

    private void assertEntriesOpen(BaseFragment fragment) {
        WelcomeActivity activity = host(fragment);
        // ids and opens are parallel arrays. Each tap is paired with the activity at the same
        // index.
        int[] ids = {R.id.tv_my_login, R.id.iv_my_complate1, R.id.iv_my_complate2, R.id.iv_my_complate3, R.id.tv_my_order};
        Class<?>[] opens = {LoginActivity.class, RegisterComplete1Activity.class, RegisterComplete2Activity.class,
                RegisterComplete3Activity.class, BuyerOrderListActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(fragment.findViewById(ids[i]));
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // activity started by the tap just before it.
            assertEquals(opens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void myFragmentShowsEntriesAndOpensThem() {
        MyFragment fragment = new MyFragment();
        assertEntriesOpen(fragment);
        assertEquals(List.of("快速需求发布", "我的需求发布"), texts(fragment.findViewById(R.id.layout_my_product_manager)));
        assertEquals(List.of("收货地址"), texts(fragment.findViewById(R.id.layout_my_address)));
    }

    @Test
    public void my2FragmentShowsEntriesAndOpensThem() {
        My2Fragment fragment = new My2Fragment();
        assertEntriesOpen(fragment);
        assertEquals(List.of("商品管理", "便捷管理供应产品"), texts(fragment.findViewById(R.id.layout_my_product_manager)));
        assertEquals(List.of("客户的需求单"), texts(fragment.findViewById(R.id.layout_my_request_list)));
    }

    @Test
    public void stockFragmentShowsTitleAndRows() {
        StockFragment fragment = new StockFragment();
        host(fragment);
        // Only the first three texts are compared, so later rows may add more text without
        // breaking the check.
        assertEquals(List.of("返回", "进货单", "编辑"), texts(fragment.getView()).subList(0, 3));
        LinearLayout content = (LinearLayout) fragment.findViewById(R.id.ll_content);
        assertEquals(3, content.getChildCount());
        assertTrue(content.getChildAt(2) instanceof StockItem);
        assertEquals(View.VISIBLE, content.getChildAt(2).getVisibility());
    }
}
