package com.ixvonix.lib;

public final class BannerInsertBinder extends Lambda implements Function1 {

    public final BannerDb banner;

    public BannerInsertBinder(BannerDb banner) {
        super(1);
        this.banner = banner;
    }

    @Override
    public Object invoke(Object o) {
        StatementBinder execute = (StatementBinder) o;
        Intrinsics.e(execute, "$this$execute");
        // Indices 1 to 7 follow the column order of the INSERT in insertBanner.
        execute.onStringResult(1, banner.getId());
        execute.onStringResult(2, banner.getTitle());
        execute.onLongResult(3, banner.getType());
        execute.onStringResult(4, banner.getBannerImg());
        execute.onStringResult(5, banner.getReferenceKey());
        execute.onStringResult(6, banner.getUrl());
        execute.onLongResult(7, banner.getPriority());
        // Returns Unit because the caller expects a Function1 result.
        return Unit.INSTANCE;
    }
}
