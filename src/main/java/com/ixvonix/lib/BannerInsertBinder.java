/*
 * Binds one BannerDb's fields to the seven placeholders of the banner INSERT. It is the binder
 * that insertBanner passes to driver.execute.
 */
package com.ixvonix.lib;

import com.squareup.sqldelight.db.SqlPreparedStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BannerInsertBinder extends Lambda implements Function1 {

    public final BannerDb banner;

    public BannerInsertBinder(BannerDb banner) {
        super(1);
        this.banner = banner;
    }

    @Override
    public Object invoke(Object o) {
        SqlPreparedStatement execute = (SqlPreparedStatement) o;
        // The statement receiver is checked for null before any value is bound.
        Intrinsics.checkNotNullParameter(execute, "$this$execute");
        // The indexes must follow the column order of insertBanner's SQL: id, title, type,
        // banner_img, reference_key, url, priority. Unit is returned to satisfy Function1.
        execute.bindString(1, banner.getId());
        execute.bindString(2, banner.getTitle());
        execute.bindLong(3, Long.valueOf(banner.getType()));
        execute.bindString(4, banner.getBannerImg());
        execute.bindString(5, banner.getReferenceKey());
        execute.bindString(6, banner.getUrl());
        execute.bindLong(7, Long.valueOf(banner.getPriority()));
        return Unit.INSTANCE;
    }
}
