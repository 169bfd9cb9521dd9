package net.renvavio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One row of the stock page.
 */
public class StockItem extends TextView {

    public StockItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
