/*
 * A toolbar entry whose icon and label children are looked up by id once inflation finishes, so it
 * must be created from XML that contains them before any setter is called.
 */
package net.renvavio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.renvavio.app.R;

public class ToolBarItem extends RelativeLayout {
    private TextView text;
    private View icon;

    public ToolBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.icon = findViewById(R.id.v_icon);
        this.text = (TextView)findViewById(R.id.tv_text);
    }

    public void setText(int txt_id) {
        text.setText(txt_id);
    }

    public void setText(CharSequence txt) {
        text.setText(txt);
    }

    public void setIcon(int icon_id) {
        icon.setBackgroundResource(icon_id);
        icon.setScaleX(0.7f);
        icon.setScaleY(0.7f);
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection swaps the label between two fixed opaque colours before the base class records
        // the new state.
        text.setTextColor(selected ? 0xFFF77106 : 0xFF777676);
        super.setSelected(selected);
    }
}
