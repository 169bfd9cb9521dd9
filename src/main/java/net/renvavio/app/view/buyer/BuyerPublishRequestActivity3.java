/*
 * Material choice screen. xUtils sets the layout and injects the image and the list. onInitData
 * fills the list with twenty entries, four materials repeated five times, and shows them with a
 * plain ArrayAdapter. Multiple-choice mode lets the ListView track checked rows itself. A remote
 * picture is loaded into the image view. Submit joins the checked names and prints them; back
 * closes the screen.
 */
package net.renvavio.app.view.buyer;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.renvavio.app.BaseActivity;
import net.renvavio.app.R;
import net.renvavio.app.network.HttpHelper;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_buyer_publish_request_3)
public class BuyerPublishRequestActivity3 extends BaseActivity {

    @ViewInject(R.id.iv_net_image)
    private ImageView iv_net_image;
    @ViewInject(R.id.lv_material)
    private ListView lv_material;
    /**
     * Names repeat, so rows are told apart only by position and the submitted text can repeat a
     * name.
     */
    private List<String> list_material;

    @Override
    protected void onInitData() {
        list_material = new ArrayList<String>();
        list_material.add("皮");
        list_material.add("反绒");
        list_material.add("移膜");
        list_material.add("革");
        list_material.add("皮");
        list_material.add("反绒");
        list_material.add("移膜");
        list_material.add("革");
        list_material.add("皮");
        list_material.add("反绒");
        list_material.add("移膜");
        list_material.add("革");
        list_material.add("皮");
        list_material.add("反绒");
        list_material.add("移膜");
        list_material.add("革");
        list_material.add("皮");
        list_material.add("反绒");
        list_material.add("移膜");
        list_material.add("革");

        // 设置列表显示，
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,R.layout.view_select_item,list_material);
        // Checked state is kept by the ListView by position, not by the adapter, so the adapter
        // needs no selection field.
        lv_material.setAdapter(arrayAdapter);

        // 设置列表为多选
        lv_material.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // FIT_XY stretches the picture on both axes to fill the view, ignoring its aspect ratio.
        ImageOptions imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY).build();
        // Passes the address through HttpHelper.resolve before xUtils loads it into iv_net_image.
        x.image().bind(iv_net_image, HttpHelper.resolve("http://www.shoe-vendor.example/static/member/images/login/login_post2.png"),imageOptions);
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onShow() {

    }

    @Override
    protected void onHide() {

    }

    @Event(value = {R.id.btn_submit, R.id.btn_back})
    private void submitClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Keys come back in ascending position order; a row checked and then unchecked keeps
                // its key with the value false.
                SparseBooleanArray checkedPositions = lv_material.getCheckedItemPositions();
                // Names are joined with no separator; checking positions 0 and 2 gives "皮移膜".
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < checkedPositions.size(); i++) {
                    int position = checkedPositions.keyAt(i);
                    if (checkedPositions.valueAt(i)) {
                        sb.append(list_material.get(position));
                    }
                }
                // The result only goes to standard output; nothing is sent or passed on.
                System.out.println(sb) ;
                break;
            case R.id.btn_back:
                // Only the back button closes the screen; submit leaves it open.
                this.finish();
                break;
        }
    }

    /**
     * 点击事件
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.lv_material)
    private void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        // Prints the clicked row; the check mark is toggled by the ListView, not here.
        System.out.println(view);
    }
}
