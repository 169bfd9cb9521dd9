/*
 * Shows ten sample choices, "款式0" to "款式9", in a list. Each row is drawn by DataBaseAdapter as a
 * BuyerPublishRequestItem3. A row is marked when its text equals selectData. equals(null) is
 * false, so while selectData is null no row is marked. The click listener has an empty body.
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

public class BuyerPublishRequestActivity1 extends BaseActivity {


    private ListView listView;

    // 选中的数据
    private String selectData;

    /**
     * Needs listView, which onInitView assigns. If this ran first, setAdapter would throw a
     * NullPointerException.
     */
    @Override
    protected void onInitData() {
        // 数据初始化
        List<String> dataList = new ArrayList<String>();

        for (int i = 0; i < 10; i++) {
            dataList.add("款式" + i);
        }

        listView.setAdapter(new DataBaseAdapter(dataList));

        // 列表点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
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
            // Always returns null, so row data is read from the list through getData.
            return null;
        }

        public List<String> getData() {
            return this.dataList;
        }

        @Override
        public long getItemId(int postion) {
            // Row ids are simply the positions.
            return postion;
        }

        @Override
        public View getView(int position, View currentView, ViewGroup parent) {
            // Recycled rows from this adapter are always BuyerPublishRequestItem3, because that is
            // all getView returns. The inflated layout's root must be that class or the cast
            // fails.
            BuyerPublishRequestItem3 item3 = (BuyerPublishRequestItem3) currentView;
            if(item3==null) {
                item3 = (BuyerPublishRequestItem3) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_buyer_publish_request3, null);
            }
            Boolean isSelect = false;
            // An equal string marks the row, so two rows with the same text would both show as
            // selected.
            String dataString = dataList.get(position);
            if (dataString.equals(selectData)) {
                isSelect = true;
            }
            item3.setData(isSelect, dataString);
            return item3;
        }
    }

}
