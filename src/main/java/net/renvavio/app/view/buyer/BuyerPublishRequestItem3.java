/*
 * Row view that shows a name and one of two marker images. onFinishInflate finds the text and the
 * two images among the inflated children. setData sets the name and makes exactly one image
 * visible. Rows must come from layout inflation: built from a Context alone, the fields stay null
 * and setData throws.
 */
package net.renvavio.app.view.buyer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.renvavio.app.R;

public class BuyerPublishRequestItem3 extends RelativeLayout {

    private TextView textView;
    private ImageView unselectImageView;
    private ImageView selectImageView;

    public BuyerPublishRequestItem3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuyerPublishRequestItem3(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textView = (TextView) findViewById(R.id.name);
        unselectImageView = (ImageView) findViewById(R.id.unselect_image_view);
        selectImageView = (ImageView) findViewById(R.id.select_image_view);
    }

    /**
     * INVISIBLE keeps the hidden image's space, so the row layout does not shift on toggling. A
     * null isSelected throws when unboxed.
     */
    public void setData(Boolean isSelected, String name){
        textView.setText(name);

        if (isSelected) {
            selectImageView.setVisibility(VISIBLE);
            unselectImageView.setVisibility(INVISIBLE);
        } else {
            unselectImageView.setVisibility(VISIBLE);
            selectImageView.setVisibility(INVISIBLE);
        }
    }
}
