/*
 * Click handler for storage access. If write-external-storage permission is missing, it logs an
 * event and asks the fragment to request it. If the permission is already held, it calls the
 * fragment's onPermissionGranted directly.
 */
package com.ixvonix.lib;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class PermissionRequestClickListener implements View.OnClickListener {
    public final FragmentActivity parentActivity;
    public final StorageFragment owner;

    public PermissionRequestClickListener(FragmentActivity hostActivity, StorageFragment storageFragment) {
        this.parentActivity = hostActivity;
        this.owner = storageFragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity hostActivity = this.parentActivity;
        StorageFragment storageFragment = this.owner;
        Intrinsics.checkNotNullParameter(hostActivity, "$parentActivity");
        Intrinsics.checkNotNullParameter(storageFragment, "this$0");
        if (!PreferenceUtils.hasPermission(hostActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Analytics.logEvent("Permissions_show");
            // Fragment.requestPermissions delivers the user's answer to this fragment's
            // onRequestPermissionsResult with request code 1003.
            storageFragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1003);
            return;
        }
        // This is reached only when the permission is already held, so no dialog is shown.
        storageFragment.onPermissionGranted();
    }
}
