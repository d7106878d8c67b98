/*
 * Holds the banner cache in SQLDelight: the constructor hands the driver to TransacterImpl and
 * builds BannerQueries over this transacter and the same driver, while Schema defines the single
 * BannerDb table at version 1.
 */
package com.ixvonix.lib;

import com.squareup.sqldelight.TransacterImpl;
import com.squareup.sqldelight.db.SqlDriver;

import kotlin.jvm.internal.Intrinsics;

/**
 * The banner cache database (SQLDelight): one table, BannerDb, reached through bannerQueries.
 */
public final class BannerDatabaseImpl extends TransacterImpl {
    public final BannerQueries bannerQueries;

    public BannerDatabaseImpl(SqlDriver driver) {
        super(driver);
        Intrinsics.checkNotNullParameter(driver, "driver");
        this.bannerQueries = new BannerQueries(this, driver);
    }

    public static final class Schema implements SqlDriver.Schema {
        public static final Schema INSTANCE = new Schema();

        @Override
        public int getVersion() {
            // Raising this number makes SQLDelight call migrate for existing databases instead of
            // create.
            return 1;
        }

        @Override
        public void create(SqlDriver driver) {
            Intrinsics.checkNotNullParameter(driver, "driver");
            // id is the primary key, so a banner id is stored at most once; url is the only
            // nullable column; 0 means no bound parameters.
            driver.execute(null, "CREATE TABLE BannerDb (\n  id TEXT NOT NULL PRIMARY KEY,\n  title TEXT NOT NULL,\n  type INTEGER NOT NULL,\n  banner_img TEXT NOT NULL,\n  reference_key TEXT NOT NULL,\n  url TEXT,\n  priority INTEGER NOT NULL\n)", 0, null);
        }

        @Override
        public void migrate(SqlDriver driver, int oldVersion, int newVersion) {
            Intrinsics.checkNotNullParameter(driver, "driver");
        }
    }
}
