package com.ixvonix.lib;

public final class SharedRepositoryInitializer extends Lambda implements ResultSupplier {
    public static final SharedRepositoryInitializer INSTANCE = new SharedRepositoryInitializer();

    public SharedRepositoryInitializer() {
        super(0);
    }

    /**
     * Creates the shared BannerListManager on the first call and reuses the stored one afterwards,
     * so callers get the same banner LiveData.
     */
    @Override
    public Object invoke() {
        if (BannerListManagerHolder.instance == null) {
            BannerListManagerHolder.instance = new BannerListManager();
        }
        return BannerListManagerHolder.instance.bannerLiveData;
    }

}
