/*
 * Single-choice version of the sample list. Clicking a row stores its text in selectData, or
 * clears it when that row is already selected. The adapter is then told to redraw, and every row
 * compares its text with selectData again. Because the selection is kept as text, not position, it
 * survives row recycling.
 */
package net.renvavio.app.view.buyer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.renvavio.app.BaseActivity;
import net.renvavio.app.R;

public class BuyerPublishRequestActivity2 extends BaseActivity {

    private ListView listView;

    // 选中的数据
    private String selectData;

    View.OnClickListener listener;
    /**
     * Needs listView from onInitView, which sets the layout and finds the list.
     */
    @Override
    protected void onInitData() {
        // 数据初始化
        List<String> dataList = new ArrayList<String>();

        for (int i = 0; i < 10; i++) {
            dataList.add("款式" + i);
        }

        listView.setAdapter(new DataBaseAdapter(dataList));

        // 列表点击事件：再次点击已选项则取消选中
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Reads the list through getData because the adapter's getItem returns null.
                List<String> dataList = ((DataBaseAdapter) adapterView.getAdapter()).getData();
                String dataString = dataList.get(position);
                // Toggle example: with selectData null, clicking "款式3" selects it and row 3 shows
                // as selected. A second click sets selectData to "", which matches no row, so all
                // rows show as unselected.
                if (dataString.equals(selectData)) {
                    selectData = "";
                } else {
                    selectData = dataString;
                }

                ((DataBaseAdapter) adapterView.getAdapter()).notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onInitView() {
        setContentView(R.layout.activity_buyer_publish_request_2);
        listView = (ListView) findViewById(R.id.list_view);
    }

    @Override
    protected void onShow() {

    }

    @Override
    protected void onHide() {

    }

    class DataBaseAdapter extends BaseAdapter {

        private List<String> dataList;

        public DataBaseAdapter(List<String> datas) {
            this.dataList = datas;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            // Always returns null; the click handler uses getData instead.
            return null;
        }

        public List<String> getData() {
            return this.dataList;
        }

        @Override
        public long getItemId(int postion) {
            return postion;
        }

        @Override
        public View getView(int position, View currentView, ViewGroup parent) {
            // Reuses the recycled row when one is given; otherwise inflates a new
            // BuyerPublishRequestItem3 with no parent.
            BuyerPublishRequestItem3 item3 = (BuyerPublishRequestItem3) currentView;
            if(item3==null) {
                item3 = (BuyerPublishRequestItem3) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_buyer_publish_request3, null);
            }
            Boolean isSelect = false;
            String dataString = dataList.get(position);
            if (dataString.equals(selectData)) {
                isSelect = true;
            }
            item3.setData(isSelect, dataString);
            return item3;
        }
    }

}
