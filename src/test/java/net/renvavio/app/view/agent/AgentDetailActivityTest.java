/*
 * Checks AgentDetailActivity's two tabs and its demo content. The indicators must carry their
 * labels. Switching tabs must show one content view and one bottom bar and hide the others. The
 * demo data must fill the text fields and put one bitmap in each photo group. The close button
 * must finish the activity.
 */
package net.renvavio.app.view.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import net.renvavio.app.AppTestBase;
import net.renvavio.app.R;
import net.renvavio.app.widget.PhotoGroup;

import org.junit.Test;

public class AgentDetailActivityTest extends AppTestBase {

    @Test
    public void twoTabsSwitchTheViewsAndTheDemoFillsThem() {
        AgentDetailActivity activity = start(AgentDetailActivity.class);
        TabHost tabs = activity.findViewById(android.R.id.tabhost);
        // Two tabs, one indicator view for each.
        assertEquals(2, tabs.getTabWidget().getTabCount());
        // Each indicator's label is the first text found inside its tab view.
        assertEquals("我的需求", texts(tabs.getTabWidget().getChildTabViewAt(0)).get(0));
        assertEquals("厂家回复", texts(tabs.getTabWidget().getChildTabViewAt(1)).get(0));
        // The demo data fills the class field with 这是类别 and the price range field with 1~15.
        assertEquals("这是类别", ((TextView) activity.findViewById(R.id.et_clazz)).getText().toString());
        assertEquals("1~15", ((TextView) activity.findViewById(R.id.et_cust_region_price)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_view_left).getVisibility());

        // Tab 1 swaps both the content (left to right) and the bottom bar (1 to 2); tab 0 swaps
        // them back.
        tabs.setCurrentTab(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_view_right).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_view_left).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom_2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom_1).getVisibility());
        tabs.setCurrentTab(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom_1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom_2).getVisibility());

        // Both photo groups are checked the same way: one bitmap each, with the child at index 2
        // hidden.
        for (int id : new int[] {R.id.pg_agent_photo, R.id.pg_agent_vender_photo}) {
            PhotoGroup photos = activity.findViewById(id);
            assertEquals(View.GONE, photos.getChildAt(2).getVisibility());
            assertEquals(1, photos.getBitmapList().size());
        }
        // Closing finishes the activity.
        click(activity.findViewById(R.id.ibtn_close));
        assertTrue(activity.isFinishing());
    }
}
