/*
 * A photo picker grid. Photos sit three per row, followed by an add button and an "n/max" count
 * label, all kept as this group's own children. Tapping the add button offers album or camera and
 * starts the chosen activity from the hosting Activity with PHOTO_SDCARD or PHOTO_CAMARE. That
 * Activity must pass its onActivityResult arguments to onResult, which turns the returned image
 * into a PhotoView. Each PhotoView has a small remove button, and adding or removing a photo
 * through addPhoto, onResult or the remove button ends in photoNumChange, which refreshes the
 * label and the add button. onMeasure derives all sizes from the width, and onLayout reuses them.
 */
package net.renvavio.app.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.renvavio.app.R;

public class PhotoGroup extends ViewGroup {
	// init values
	public static final int PHOTO_SDCARD = 1001;
	public static final int PHOTO_CAMARE = 1002;
	/**
	 * Pixel inset applied on the top and left edges only, to the add button and to each photo's
	 * image.
	 */
	private static final int mViewPadding = 5;

	private Context mContext;
	private int mPadding;
	private int mLeftMargin;
	private int mTopMargin;
	/**
	 * Cell edge length, set in onMeasure to a quarter of the width and also read by
	 * PhotoView.onLayout.
	 */
	private int mPhoteSize;
	private int maxPhotoNum = 9;
	private boolean mReadonly = false;

	private ImageView mAddButton;
	private TextView mTextView;

	/**
	 * initChildView must run here, because the add button and label have to be the last two
	 * children for the photo insert index and the count arithmetic to hold.
	 */
	public PhotoGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initChildView();
	}

	/**
	 * Hides the add button and label and sets the flag that makes both onLayout methods skip the
	 * add button and the remove buttons; nothing in this class clears the flag again.
	 */
	public void setReadOnly() {
		mAddButton.setVisibility(GONE);
		mTextView.setVisibility(GONE);
		mReadonly = true;
		invalidate();
	}

	private void initChildView() {
		// add button
		mAddButton = new ImageView(mContext);
		mAddButton.setScaleType(ImageView.ScaleType.FIT_XY);
		mAddButton.setImageResource(R.drawable.btn_add_photo);
		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mAddButton.setLayoutParams(params);
		// add button listener
		mAddButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				final CharSequence[] items = { "相册", "相机" };
				AlertDialog dlg = new AlertDialog.Builder(mContext)
						.setTitle("选择图片来源").setItems(items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The cast requires the group to have been created with an
								// Activity context; which is 0 for the first item, the album, and
								// any other index opens the camera.
								Activity activity = (Activity) mContext;
								// sdcard
								if (which == 0) {
									Intent it = new Intent(Intent.ACTION_PICK);
									it.setType("image/*");
									activity.startActivityForResult(it, PHOTO_SDCARD);
								}
								// camera
								else {
									Intent it = new Intent(
											MediaStore.ACTION_IMAGE_CAPTURE);
									activity.startActivityForResult(it, PHOTO_CAMARE);
								}

							}
						}).create();
				dlg.show();
			}
		});
		addView(mAddButton);

		// text view
		mTextView = new TextView(mContext);
		mTextView.setTextColor(Color.rgb(224, 224, 224));
		mTextView.setTextSize(17);
		// Only the add button has been added at this point, so the count is 1 - 1 = 0 and the
		// label starts as "0/9".
		mTextView.setText((getChildCount() - 1) + "/" + maxPhotoNum);
		LayoutParams params2 = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mTextView.setLayoutParams(params2);
		addView(mTextView);
	}

	public void addPhoto(String jpgPath) {
		// Index getChildCount() - 2 puts the photo just before the add button, which keeps the
		// photos first, in the order they were added, and the add button and label last.
		addView(new PhotoView(mContext, jpgPath), getChildCount() - 2);
		photoNumChange();
	}

	/**
	 * Expects the arguments of the hosting Activity's onActivityResult; a null intent adds nothing
	 * and leaves the label unchanged.
	 */
	public void onResult(int requestCode, int resultCode, Intent data) {
		if (data == null)
			return;

		if (requestCode == PHOTO_SDCARD) {
			Uri selectedImage = data.getData();
			String[] filePathColumns = { MediaStore.Images.Media.DATA };
			// An album result is turned into a file path through the DATA column of the picked
			// URI, and the PhotoView constructor then decodes that file.
			Cursor c = mContext.getContentResolver().query(selectedImage,
					filePathColumns, null, null, null);
			// A provider that gives no cursor, no row or no path column adds nothing.
			if (c == null)
				return;
			try {
				int columnIndex = c.getColumnIndex(filePathColumns[0]);
				if (!c.moveToFirst() || columnIndex == -1)
					return;
				String imagePath = c.getString(columnIndex);
				addView(new PhotoView(mContext, imagePath), getChildCount() - 2);
			} finally {
				// The cursor is closed on every path out of the try, including the early return.
				c.close();
			}
		} else if (requestCode == PHOTO_CAMARE) {
			Uri uri = data.getData();

			// With no URI, the camera's small bitmap is read from the "data" extra; with a URI,
			// the full image is loaded from the content resolver.
			if (uri == null) {
				// use bundle to get data
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					Bitmap bitmap = (Bitmap) bundle.get("data");
					addView(new PhotoView(mContext, bitmap), getChildCount() - 2);

				} else {
					Toast.makeText(mContext.getApplicationContext(), "err****", Toast.LENGTH_LONG)
							.show();
				}
			} else {
				// Some camera apps return a content address instead of the bitmap extra.
				try {
					Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
					addView(new PhotoView(mContext, bitmap), getChildCount() - 2);
				} catch (IOException e) {
					Toast.makeText(mContext.getApplicationContext(), "err****", Toast.LENGTH_LONG)
							.show();
				}
			}
		}
		// Reached after every branch except the early returns, so the label and add button reflect
		// the photo just inserted.
		photoNumChange();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// init children view layout
		int count = getChildCount();
		// Child i goes to column i % 3 and row i / 3. With a width of 400, onMeasure gives a left
		// margin of 20, a top margin of 13, padding 8 and size 100, so index 4 lands at left 108 +
		// 20 = 128 and top 108 + 13 = 121.
		for (int index = 0; index <= count; index++) {
			View child = getChildAt(index);

			// width num
			int widthIndex = index % 3;
			// height num
			int heightIndex = index / 3;
			// left
			int _left = (mPhoteSize + mPadding) * widthIndex + mLeftMargin;
			// top
			int _top = (mPhoteSize + mPadding) * heightIndex + mTopMargin;

			// PhotoView is a ViewGroup, so the only ImageView child is the add button; the label
			// is a TextView and is placed separately below.
			if (child instanceof ImageView && !mReadonly)
				// the add button is inset by mViewPadding
				child.layout(_left + mViewPadding, _top + mViewPadding, mPhoteSize + _left, mPhoteSize
						+ _top);
			else if (child instanceof PhotoView)
				child.layout(_left, _top, mPhoteSize + _left, mPhoteSize + _top);
		}

		// count text view position
		if (count - 2 == maxPhotoNum)
			count--;

		// With n = count - 2 photos, the add button sits at index n, and the label goes one cell
		// to its right, with its bottom level with the bottom of that row. When the grid is full
		// the add button is hidden, so count is reduced first and the label follows the last photo
		// instead: with 9 of 9 photos and a width of 400, n becomes 8 and left is 2 * 108 + 20 +
		// 108 = 344.
		int _left = (count - 2) % 3 * (mPhoteSize + mPadding) + mLeftMargin
				+ mPhoteSize + mPadding;
		int _top = (count - 2) / 3 * (mPhoteSize + mPadding) + mTopMargin
				+ mPhoteSize - mTextView.getMeasuredHeight();
		mTextView.layout(_left, _top, _left + mTextView.getMeasuredWidth(), _top
				+ mTextView.getMeasuredHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// get the ui-specific width
		int measureWidth = MeasureSpec.getSize(widthMeasureSpec);

		// decide the left , top, padding by widget width
		mLeftMargin = measureWidth / 20;
		mTopMargin = measureWidth / 30;
		mPadding = measureWidth / 50;

		// decide the photo size
		mPhoteSize = measureWidth / 4;

		// get the widget final height size
		int rowsNum = (int) Math.ceil((double) getImageCount() / 3);
		// Rows count the visible photos plus the add button while it is shown; for 4 photos and
		// the button that is ceil(5 / 3) = 2, and with a width of 400 the height is 2 * (100 + 13)
		// + 13 = 239.
		int measureHeight = rowsNum * (mPhoteSize + mTopMargin) + mTopMargin;

		// set measure sizes
		setMeasuredDimension(measureWidth, measureHeight);

		// measure text view
		mTextView.measure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Counts visible PhotoView and ImageView children, which means the photos plus the add button
	 * while it is visible; the label is a TextView and is never counted.
	 */
	public int getImageCount() {
		int ct = 0;
		for (int i = 0; i < super.getChildCount(); ++i) {
			if (getChildAt(i).getVisibility() == View.VISIBLE
					&& (getChildAt(i) instanceof PhotoView ||
							getChildAt(i) instanceof ImageView))
				++ct;
		}
		return ct;
	}

	private void photoNumChange() {
		// getChildCount() - 2 is the photo count because the add button and label are always the
		// last two children; the add button is hidden once that count equals the limit exactly.
		if (getChildCount() - 2 == maxPhotoNum)
			mAddButton.setVisibility(GONE);
		else
			mAddButton.setVisibility(VISIBLE);

		mTextView.setText((getChildCount() - 2) + "/" + maxPhotoNum);
	}

	/**
	 * The new limit shows in the label and the add button only at the next photoNumChange.
	 */
	public void setMaxPhoto(int maxPhoto) {
		maxPhotoNum = maxPhoto;
	}

	/**
	 * One grid cell: the photo's bitmap fills the cell, and a small button in its top left corner
	 * removes the cell from the grid.
	 */
	class PhotoView extends ViewGroup implements View.OnClickListener {
		private ImageView mImageView;
		private ImageButton mImageButton;
		private Bitmap mBitmap;

		@SuppressLint("DrawAllocation")
		public PhotoView(Context context, String filename) {
			super(context);
			// BitmapFactory.decodeFile returns null for a file it cannot decode; that null is kept
			// and later returned by getBitmap.
			mBitmap = BitmapFactory.decodeFile(filename);
			initChildren();
		}

		public PhotoView(Context context, Bitmap bitmap) {
			super(context);
			mBitmap = bitmap;
			initChildren();
		}

		public Bitmap getBitmap() {
			return mBitmap;
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			// In read-only mode the remove button is never given bounds, so it keeps a zero size;
			// otherwise it takes a fixed 20 by 20 pixel box in the corner.
			if (!mReadonly)
				mImageButton.layout(0, 0, 20, 20);
			
			mImageView.layout(mViewPadding, mViewPadding, mPhoteSize, mPhoteSize);
		}

		protected void initChildren() {				
			mImageView = new ImageView(mContext);
			mImageView.setImageBitmap(mBitmap);
			mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			LayoutParams params = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			mImageView.setLayoutParams(params);
			// The image is added before the button, so the button is drawn on top of it.
			addView(mImageView);

			mImageButton = new ImageButton(mContext);
			mImageButton.setBackgroundResource(R.drawable.icon_signup);
			mImageButton.setScaleType(ImageView.ScaleType.CENTER);
			LayoutParams params2 = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			mImageButton.setLayoutParams(params2);
			mImageButton.setOnClickListener(this);
			addView(mImageButton);
		}

		@Override
		public void onClick(View v) {
			// Removing this cell shifts the later photos down one index, and the next layout pass
			// moves them into the freed position.
			PhotoGroup.this.removeView(this);
			photoNumChange();
		}
	}
	
	public List<Bitmap> getBitmapList () {
		List<Bitmap> list = new ArrayList<Bitmap>();
		View child;
		int count = getChildCount();
		// Bitmaps come back in child order, which is the order the photos were added, because new
		// ones are always inserted just before the add button.
		for (int index = 0; index <= count; index++) {			
			child = getChildAt(index);
						
			if (child instanceof PhotoView) {
				list.add(((PhotoView)child).getBitmap());
			}
		}
		
		return list;
	}
	
	
}
