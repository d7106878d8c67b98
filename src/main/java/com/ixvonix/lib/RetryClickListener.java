/*
 * On click, calls onBack on the fragment's back callback, and does nothing when no callback is
 * set.
 */
package com.ixvonix.lib;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
	public final ModuleFragment fragment;

	public RetryClickListener(ModuleFragment moduleFragment) {
		this.fragment = moduleFragment;
	}

	@Override
	public final void onClick(View view) {
		ModuleFragment moduleFragment = this.fragment;
		Intrinsics.checkNotNullParameter(moduleFragment, "this$0");
		ModuleAdapter.BackCallback backCallback = moduleFragment.callback;
		if (backCallback != null) {
			backCallback.onBack();
		}
	}
}
