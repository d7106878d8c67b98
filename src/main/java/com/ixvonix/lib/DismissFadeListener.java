/*
 * Fades the owning push alert's view from fully opaque to transparent over 500 ms with an
 * accelerating curve once the dialog is dismissed, handing the animation's events to a
 * FadeOutAnimationListener bound to the same dialog.
 */
package com.ixvonix.lib;

import android.content.DialogInterface;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.util.Objects;

public class DismissFadeListener implements DialogInterface.OnDismissListener {

	public final PushAlertDialog owner;

	public DismissFadeListener(PushAlertDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		PushAlertDialog dialog = this.owner;
		// Throws NullPointerException before any animation is built if the listener was created
		// without an owner.
		Objects.requireNonNull(dialog);
		Animation fadeOut = new AlphaAnimation(1f, 0f);
		fadeOut.setDuration(500);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setAnimationListener(new FadeOutAnimationListener(dialog));
		dialog.alertView.startAnimation(fadeOut);
	}
}
