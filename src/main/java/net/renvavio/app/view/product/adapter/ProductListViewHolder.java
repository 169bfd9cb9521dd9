/*
 * Holds one product row's views so that ProductListAdapter can keep them as the row's tag.
 */
package net.renvavio.app.view.product.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import net.renvavio.app.widget.MixtureTextView;

public class ProductListViewHolder {
    MixtureTextView mtx;
    TextView tv_moq;
    TextView tv_price;
    TextView tv_sum;
    ImageView iv;
}
