/*
 * A RelativeLayout row combining an image and two text lines. Its setters look up those children
 * by id and set their content, so the children must already be inflated into it before any setter
 * runs.
 */
package net.renvavio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.renvavio.app.R;
import net.renvavio.app.log.LogManager;
import net.renvavio.app.log.Logger;

/**
 * 自定义组合控件ImageText
 */
public class MyItemRelativeLayout extends RelativeLayout {
    private Logger logger = LogManager.getLogger(getClass());
    
    public MyItemRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyItemRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyItemRelativeLayout(Context context) {
        super(context);
    }
    
    /**
     * Writes each XML attribute's name and value to the debug log, one line per attribute, in the
     * order the AttributeSet reports them.
     */
    private void LoggerAttrs(AttributeSet attrs) {
        int count = attrs.getAttributeCount();
        String name ;
        String value;
        for (int i = 0; i < count; i++) {
            name = attrs.getAttributeName(i);
            value = attrs.getAttributeValue(i);
            this.logger.d("logger name:" + name + "  value:" + value);
        }
    }
    
    /**
     * Throws a NullPointerException if the layout holds no view with that id; the same holds for
     * both text setters.
     */
    public void setImage(int rid) {
        ((ImageView) this.findViewById(R.id.iv_view_my)).setImageResource(rid);
    }
    public void setText1(String str) {
        ((TextView)this.findViewById(R.id.tv_view_my)).setText(str);
    }
    public void setText2(String str) {
        ((TextView)this.findViewById(R.id.tv_view_my2)).setText(str);
    }
}
