/*
 * On click, reads the text the holder's default value view currently shows and passes it to the
 * holder's value dialog.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the value dialog of a remote config entry when it is clicked
 */
public final class ModuleNameClickListener implements View.OnClickListener {
    public final RemoteConfigAdapter.ValueViewHolder owner;

    public ModuleNameClickListener(@NonNull RemoteConfigAdapter.ValueViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        RemoteConfigAdapter.ValueViewHolder owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The text is read at click time, so changes made to the view after binding are picked up.
        String configValue = owner.getDefaultValueView().getText().toString();
        owner.showValueDialog(configValue);
    }
}
