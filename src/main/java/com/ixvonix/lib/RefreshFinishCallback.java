/*
 * Ends the pull-to-refresh on a RefreshLayout according to the owning UgcFragment's load status.
 * SUCCESS finishes it as succeeded and ERROR as failed.
 */
package com.ixvonix.lib;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshFinishCallback implements OnRefreshListener {
    public final UgcFragment owner;

    public RefreshFinishCallback(UgcFragment ownerFragment) {
        this.owner = ownerFragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshable) {
        UgcFragment ownerFragment = this.owner;
        Intrinsics.checkNotNullParameter(ownerFragment, "this$0");
        Intrinsics.checkNotNullParameter(refreshable, "it");
        LoadState state = ownerFragment.status;
        // Any other status returns without finishing, so the refresh indicator keeps running.
        if (state != LoadState.SUCCESS && state != LoadState.ERROR) {
            return;
        }
        refreshable.finishRefresh(state == LoadState.SUCCESS);
    }
}
