/*
 * Compound row that inflates view_option_item and has xUtils inject its fields and click handler.
 * It keeps a growable list of option data that callers fill through add or addAll. The list is
 * read back through getData. Only the choose image triggers the listener, and the listener
 * receives this whole item, so callers can test for the ViewOptionItem type.
 */
package net.renvavio.app.view.agent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.renvavio.app.R;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ViewOptionItem extends RelativeLayout {
	@ViewInject(R.id.tv_star)
	private TextView mStar;
	@ViewInject(R.id.tv_title)
	private TextView mTitle;
	@ViewInject(R.id.tv_intro)
	private TextView mIntro;

	private View.OnClickListener mClickListener;

	private List<ViewOptionItemData> dataList = new ArrayList<ViewOptionItemData>();

	public ViewOptionItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_option_item, this);
		x.view().inject(this);
		initAttrs(context, attrs);
	}

	/**
	 * This constructor skips initAttrs, so the star, title and intro keep their layout defaults.
	 */
	public ViewOptionItem(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_option_item, this);
		x.view().inject(this);
	}

	public void initAttrs(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewOptionItem);
		// Without the attribute the star is INVISIBLE, so it still takes up its space in the row.
		boolean starDis = typedArray.getBoolean(R.styleable.ViewOptionItem_star, false);
		mStar.setVisibility(starDis ? View.VISIBLE : View.INVISIBLE);
		mTitle.setText(typedArray.getString(R.styleable.ViewOptionItem_title));
		mIntro.setText(typedArray.getString(R.styleable.ViewOptionItem_intro));
		// The TypedArray must be recycled after its values are read.
		typedArray.recycle();
	}
	
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		// Stores the listener instead of registering it on the layout, so taps on other parts of
		// the row do nothing.
		this.mClickListener = listener;
	}
	
	@Event(R.id.img_choose)
	private void chooseOnClick(View v) {
		if (this.mClickListener != null) {
			this.mClickListener.onClick(this);
		}
	}

	/**
	 * 添加选项
	 * 
	 * @param viewOptionItemData
	 */
	public ViewOptionItem add(ViewOptionItemData viewOptionItemData) {
		dataList.add(viewOptionItemData);
		// Returns this so that calls can be chained, as CreateAgentActivity does.
		return this;
	}

	/**
	 * 添加选项
	 * 
	 * @param viewOptionItemData
	 */
	public void addAll(Collection<ViewOptionItemData> viewOptionItemData) {
		dataList.addAll(viewOptionItemData);
	}

	/**
	 * 获取数据
	 * 
	 * @return
	 */
	public List<ViewOptionItemData> getData() {
		// Returns the live list, so changes callers make to it or to its entries change this
		// item's data.
		return dataList;
	}
}
