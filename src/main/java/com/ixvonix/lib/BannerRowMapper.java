/*
 * Turns a cursor positioned on one banner row into a BannerDb. It reads each column by index and
 * passes the seven values to the stored Function7 in that function's parameter order, then casts
 * the result. The indices must match the SELECT's column order.
 */
package com.ixvonix.lib;

import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reads one row of "SELECT * FROM BannerDb" in column order (id, title, type, banner_img,
 * reference_key, url, priority) and hands the values to the row mapper.
 */
public final class BannerRowMapper extends Lambda<BannerDb> implements Function1<SqlCursor, BannerDb> {
    public final Function7 mapper;

    public BannerRowMapper(Function7 mapper) {
        // Arity 1, because invoke takes only the cursor.
        super(1);
        this.mapper = mapper;
    }

    @Override
    public BannerDb invoke(SqlCursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        String id = cursor.getString(0);
        // A null in a required column throws here, before the mapper is reached.
        Intrinsics.checkNotNull(id);
        String title = cursor.getString(1);
        Intrinsics.checkNotNull(title);
        Long type = cursor.getLong(2);
        Intrinsics.checkNotNull(type);
        String bannerImg = cursor.getString(3);
        Intrinsics.checkNotNull(bannerImg);
        String referenceKey = cursor.getString(4);
        Intrinsics.checkNotNull(referenceKey);
        Long priority = cursor.getLong(6);
        Intrinsics.checkNotNull(priority);
        // url is read inline from index 5 with no null check, so it is the only value that can
        // reach the mapper as null.
        return (BannerDb) mapper.invoke(id, title, type, bannerImg, referenceKey, cursor.getString(5), priority);
    }
}
