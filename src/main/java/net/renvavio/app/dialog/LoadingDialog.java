/*
 * Shows a dialog that cannot be cancelled, uses the ProcessDialog style and animates its loading
 * view from each start until the dialog stops.
 */
package net.renvavio.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import net.renvavio.app.BaseDialog;
import net.renvavio.app.R;

public class LoadingDialog extends BaseDialog {
	private Animation anim;
	private View loadingView;

	public LoadingDialog(Context context) {
		super(context, R.style.ProcessDialog);
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_loading);
		loadingView = findViewById(R.id.iv_loading);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A fresh Animation is loaded on every start; Android runs onCreate before the first
		// onStart, so loadingView is already set here.
		anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_load_dialog);
		loadingView.startAnimation(anim);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancelling ends the animation begun in onStart.
		anim.cancel();
	}
}
