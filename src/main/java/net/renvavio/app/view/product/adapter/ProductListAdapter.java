/*
 * Supplies rows for an Android list from a list of GoodsResultModel that the caller passes in; the
 * adapter keeps that list by reference, so getCount and getItem read it directly. getView reuses
 * recycled rows through a ProductListViewHolder kept as the row's tag. It fills in the name,
 * minimum order, price, 30-day sales and image only when the layout id is
 * R.layout.view_produet_list_item. For any other layout id the inflated row is returned without
 * data.
 */
package net.renvavio.app.view.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.renvavio.app.R;
import net.renvavio.app.log.LogManager;
import net.renvavio.app.log.Logger;
import net.renvavio.app.model.GoodsResultModel;
import net.renvavio.app.widget.MixtureTextView;

public class ProductListAdapter extends BaseAdapter {

    // HTML template for one product item; |...| marks the placeholders
    private static final String STATIC_HTML = "<html><head lang=\"en\"><title></title>" +
            "<style>*{margin:0;padding:0;font-family:\"Helvetica Neue\",\"Microsoft YaHei\"}" +
            ".itembox{width:255px;height:382px;margin-left:10px;background-color:#fff;float:left}" +
            ".itembox_img{width:255px;height:250px}" +
            ".itembox_title{width:245px" +
            ";height:55px;font-size:20px;" +
            "margin-left:10px;overflow:hidden;" +
            "text-overflow:ellipsis;" +
            "display:-webkit-box;" +
            "-webkit-line-clamp:2;" +
            "-webkit-box-orient:vertical;" +
            "" +
            "line-height:25px" +
            ";background-image:url(\"\");background-repeat:no-repeat}" +
            ".itembox_title img{width:50px;height:25px}" +
            "body{background-color:#f5f5f5}" +
            ".itembox_cont{color:#999;font-size:15px;height:30px;padding-left:10px;line-height:30px}" +
            ".itembox_pri{padding-left:10px;padding-right:10px;line-height:30px}" +
            ".itembox_pri img{margin-left:90px}" +
            ".cont_1{color:#ff4e00;font-size:16px}" +
            ".cont_2{color:#ff4e00;font-size:20px}" +
            ".cont_3{color:#999;font-size:16px;float:right}</style></head><body>" +
            "<div class=\"itembox\"><img class=\"itembox_img\" src=\"|image|\">" +
            "<div class=\"itembox_title\"><img src=\"|image2|\">|title|</div>" +
            "<div class=\"itembox_cont\">|moq|</div>" +
            "<div class=\"itembox_pri\"><span class=\"cont_1\">¥</span>" +
            " <span class=\"cont_2\">|price|</span> <img src=\"|image3|\">" +
            " <span class=\"cont_3\">|location|</span></div></div></body></html>";
    /**
     * One logger per concrete adapter class, used only for the per-row debug trace in getView.
     */
    private Logger logger =LogManager.getLogger(getClass());
    /**
     * Chosen by the caller; getView binds data only for one specific layout id.
     */
    private int layoutId;
    private Context context;
    private List<GoodsResultModel> list;

    /**
     * The list must be non-null, because getCount calls size() on it without a check.
     */
    public ProductListAdapter(Context context, int layoutId, List<GoodsResultModel> list) {
        this.context = context;
        this.layoutId = layoutId;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GoodsResultModel getItem(final int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The check avoids building the message string on every row when debug output is off.
        if (logger.isDebugEnable()) {
            logger.d("position=" + position);
        }
        ProductListViewHolder viewHolder;
        // A null convertView means there is no recycled row, so a new one is inflated and gets a
        // fresh holder as its tag; recycled rows hand that holder back from getTag.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(layoutId,null);
            viewHolder=new ProductListViewHolder();
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ProductListViewHolder) convertView.getTag();
        }
        if (layoutId==R.layout.view_produet_list_item){
            viewHolder.mtx=(MixtureTextView)convertView.findViewById(R.id.mtx);
            viewHolder.mtx.setText(getItem(position).getProduct_name());
            viewHolder.tv_moq=(TextView)convertView.findViewById(R.id.tv_moq);
            // Minimum quantity, unit name and a fixed suffix are joined with no separator; for
            // example, min_num 10 and unit "box" give "10box" followed by the suffix.
            viewHolder.tv_moq.setText(getItem(position).getMin_num()+getItem(position).getUnit_name()+"起批");
            viewHolder.tv_price=(TextView)convertView.findViewById(R.id.tv_price);
            // Shows the maximum price after a full-width currency sign, not a price range.
            viewHolder.tv_price.setText("￥"+getItem(position).getMax_price());
            viewHolder.tv_sum=(TextView)convertView.findViewById(R.id.tv_sum);
            // A fixed prefix, then the sales count, then the unit name, again with no separators.
            viewHolder.tv_sum.setText("近30天售"+getItem(position).getSum()+getItem(position).getUnit_name());
            viewHolder.iv=(ImageView)convertView.findViewById(R.id.iv);
            // Universal Image Loader loads the image asynchronously into the view. The ImageLoader
            // singleton must be configured with init before its first displayImage call, or that
            // call throws.
            ImageLoader.getInstance().displayImage(getItem(position).getFile_path(),viewHolder.iv);

        }


        return convertView;
    }
}
