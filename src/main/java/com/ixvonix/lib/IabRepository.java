package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * The app's entry to in-app billing for the store screens and dialogs: connect() makes sure the
 * screen's billing model exists (it connects to Play billing when created, so prices and owned
 * purchases arrive before the user taps anything). Huawei's billing runs only on devices with
 * Huawei Mobile Services; this build carries no HMS client, so there it stays off.
 */
public final class IabRepository {
    public static final Companion Companion = new Companion();
    public static final Companion INSTANCE = Companion;
    public static final Companion COMPANION = Companion;
    /** Package of Huawei Mobile Services. */
    public static final String HMS_PACKAGE = "com.huawei.hwid";

    private static volatile IabRepository instance;

    public final Context context;
    /** True once initHuaweiBilling found Huawei Mobile Services on the device. */
    public boolean huaweiServicesPresent;

    private IabRepository(Context context) {
        this.context = context;
    }

    public static final class Companion {
        private Companion() {
        }

        public IabRepository getInstance(Context context) {
            IabRepository repository = instance;
            if (repository == null) {
                synchronized (IabRepository.class) {
                    repository = instance;
                    if (repository == null) {
                        repository = new IabRepository(context.getApplicationContext());
                        instance = repository;
                    }
                }
            }
            return repository;
        }
    }

    /** Connects the screen to Play billing through its BillingViewModel. */
    public void connect(Activity activity) {
        if (activity instanceof FragmentActivity) {
            new ViewModelProvider((FragmentActivity) activity).get(BillingViewModel.class);
        }
    }

    /** Looks for Huawei Mobile Services; without them (and without an HMS client here) nothing starts. */
    public void initHuaweiBilling(Activity activity) {
        huaweiServicesPresent = AppUtils.isPackageInstalled(activity, HMS_PACKAGE);
    }
}
