package com.ixvonix.lib;

/**
 * Marks the preferences as completed on success; errors and subscriptions only get null checks.
 */
public final class CompletionObserver implements CompletionListener {
    @Override
    public void onComplete() {
        AppManager.INSTANCE.getPreferences().setCompleted(true);
    }

    @Override
    public void onError(Throwable e) {
        KotlinIntrinsics.checkNotNullParameter(e, "e");
    }

    @Override
    public void onSubscribe(Disposable2 d) {
        KotlinIntrinsics.checkNotNullParameter(d, "d");
    }
}
