/*
 * A dialog click handler that deletes the forced remote-config value for the key shown in a view
 * holder's row, then asks the user to restart. It builds the preference key from the row's key
 * text and finds a Context through a chain of fallbacks. It then removes that key from the
 * misc_prefs shared preferences and shows a long toast using the row's own context.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.norsalix.art.PaintingApplication;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class ClearForceValueListener implements DialogInterface.OnClickListener {
	public final RemoteConfigAdapter.ValueViewHolder holder;

	public ClearForceValueListener(RemoteConfigAdapter.ValueViewHolder holder) {
		this.holder = holder;
	}

	@Override public final void onClick(DialogInterface dialog, int which) {
		RemoteConfigAdapter.ValueViewHolder holder = this.holder;
		Intrinsics.checkNotNullParameter(holder, "this$0");
		CharSequence keyText = holder.getKeyView().getText();
		Intrinsics.checkNotNullExpressionValue(keyText, "tvKey.text");
		// The key is the row text appended to a fixed prefix; for example, a row showing showAds
		// gives prefFirebaseForceValue_showAds.
		String key = Intrinsics.stringPlus("prefFirebaseForceValue_", keyText);
		Intrinsics.checkNotNullParameter(key, "key");
		WeakReference<Context> contextRef = ContextHolder.contextRef;
		Context context;
		if (contextRef == null) {
			context = null;
		} else {
			context = contextRef.get();
		}
		// The weak reference may be unset or already cleared. The next fallback is
		// AppContextProvider, and the last is the application's static appContext, which must be
		// non-null by then or checkNotNull throws.
		if (context == null) {
			context = AppContextProvider.getContext();
		}
		if (context == null) {
			PaintingApplication.Companion companion = PaintingApplication.Companion;
			context = PaintingApplication.appContext;
			Intrinsics.checkNotNull(context);
		}
		// Mode 0 is Context.MODE_PRIVATE, and the file is always opened through the application
		// context, whichever source supplied the Context.
		SharedPreferences preferences = PreferenceUtils.wrap(context.getApplicationContext().getSharedPreferences("misc_prefs", 0));
		Intrinsics.checkNotNullExpressionValue(preferences,
				"context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
		preferences.edit().remove(key).apply();
		ToastHelper.Companion toastHelper = ToastHelper.Companion;
		Context itemContext = holder.itemView.getContext();
		Intrinsics.checkNotNullExpressionValue(itemContext, "itemView.context");
		toastHelper.makeToast(itemContext, "Restart app to take effect.", 1).show();
	}
}
