package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;

import com.norsalix.art.activity.DeveloperActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listens for clicks on the load ad button inside the developer activity
 */
public final class DeveloperClickListener2 implements View.OnClickListener {
    /**
     * The developer screen that owns the ad container being refreshed.
     */
    public final DeveloperActivity activity;

    public DeveloperClickListener2(@NonNull DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DeveloperActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The container is cleared before the new request is made. Otherwise a previously loaded
        // ad would stay on screen while the new one loads.
        activity.clearAdContainer();
        // Request an ad with a developer callback
        AdUtils.Holder.INSTANCE.loadNativeAd(
                activity,
                "",
                new DeveloperNativeAdListener(activity),
                false
        );
    }
}
