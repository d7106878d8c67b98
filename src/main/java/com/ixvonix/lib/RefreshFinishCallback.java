package com.ixvonix.lib;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshFinishCallback implements RefreshCallback {
    public final OwnerFragment owner;

    public RefreshFinishCallback(OwnerFragment ownerFragment) {
        this.owner = ownerFragment;
    }

    @Override // com.ixvonix.lib.RefreshCallback
    public final void onLoadStateChanged(Refreshable refreshable) {
        OwnerFragment ownerFragment = this.owner;
        OwnerFragment companion = OwnerFragment.Companion;
        Intrinsics.checkNotNullParameter(ownerFragment, "this$0");
        Intrinsics.checkNotNullParameter(refreshable, "it");
        LoadState state = ownerFragment.status;
        LoadState loadState = LoadState.SUCCESS;
        // Only a settled status ends the refresh. SUCCESS or ERROR finishes it, and any other
        // status returns with the layout still refreshing. The flag passed on is true only for
        // SUCCESS.
        if (state != loadState && state != LoadState.ERROR) {
            return;
        }
        ((SmartRefreshLayout) refreshable).p(state == loadState);
    }
}
