/*
 * Runs SQL for the BannerDb table through a SqlDelight driver. getAllBanners returns a Query built
 * over the shared queries list. deleteAll and insertBanner each execute a statement under a
 * numeric identifier, then call notifyQueries with the same identifier and a lambda. The lambda
 * supplies the list of queries whose listeners are told the table changed.
 */
package com.ixvonix.lib;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.QueryKt;
import com.squareup.sqldelight.TransacterImpl;
import com.squareup.sqldelight.db.SqlDriver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BannerQueries extends TransacterImpl implements BannerDbQueries {

    public final SqlDriver driver;

    public final BannerDatabaseImpl database;

    /**
     * Queries created by getAllBanners share this list. CopyOnWriteArrayList lets notification
     * iterate over it while entries are added or removed on other threads.
     */
    public final List<Query<?>> queries;


    public BannerQueries(BannerDatabaseImpl database, SqlDriver driver) {
        super(driver);
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(driver, "driver");
        this.database = database;
        this.driver = driver;
        this.queries = new CopyOnWriteArrayList<>();
    }

    @Override
    public Query<BannerDb> getAllBanners() {
        // The seven-argument mapper is wrapped in BannerRowMapper, which is the adapter the Query
        // is given for its rows.
        BannerDbMapper mapper = BannerDbMapper.INSTANCE;
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        List<Query<?>> queries = this.queries;
        SqlDriver driver = this.driver;
        BannerRowMapper adapter = new BannerRowMapper(mapper);
        Intrinsics.checkNotNullParameter(queries, "queries");
        Intrinsics.checkNotNullParameter(driver, "driver");
        Intrinsics.checkNotNullParameter("Banner.sq", "fileName");
        Intrinsics.checkNotNullParameter("getAllBanners", "label");
        Intrinsics.checkNotNullParameter("SELECT * FROM BannerDb", "query");
        Intrinsics.checkNotNullParameter(adapter, "mapper");
        // Each call returns a new Query object. All of them share this instance's list and driver,
        // under the same identifier, file name, label and SQL.
        return QueryKt.Query(1782343750, queries, driver, "Banner.sq", "getAllBanners", "SELECT * FROM BannerDb", adapter);
    }

    @Override
    public void deleteAll() {
        // The statement has 0 parameters, so no binder is needed. Notification follows only after
        // execute returns.
        driver.execute(484238598, "DELETE FROM BannerDb", 0, null);
        notifyQueries(484238598, new DeleteAllQueries());
    }

    @Override
    public void insertBanner(BannerDb bannerDb) {
        Intrinsics.checkNotNullParameter(bannerDb, "BannerDb");
        // The SQL declares 7 parameters, and BannerInsertBinder fills them from bannerDb.
        driver.execute(-1933936741, "INSERT INTO BannerDb (id, title, type, banner_img, reference_key, url, priority)\nVALUES (?, ?, ?, ?, ?, ?, ?)", 7, new BannerInsertBinder(bannerDb));
        notifyQueries(-1933936741, new InsertBannerQueries());
    }

    /**
     * Both lambdas fetch the list through database.bannerQueries, not this.queries, so they notify
     * whichever instance the database holds.
     */
    private final class DeleteAllQueries extends Lambda implements Function0 {
        DeleteAllQueries() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return BannerQueries.this.database.bannerQueries.queries;
        }
    }


    private final class InsertBannerQueries extends Lambda implements Function0 {
        InsertBannerQueries() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return BannerQueries.this.database.bannerQueries.queries;
        }
    }

}
