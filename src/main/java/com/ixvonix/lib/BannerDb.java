/*
 * Holds one cached banner row as an immutable value: the interface exposes the seven columns
 * through getters, and Impl keeps them in final fields set once by its constructor.
 * BannersLocalSource builds an Impl from each BannerInfo when caching, and narrows type and
 * priority back to int when reading rows.
 */
package com.ixvonix.lib;

/**
 * A row of the banner cache table BannerDb (see BannerDatabaseImpl.Schema), as SQLDelight's
 * generated row type: type and priority are SQLite integers, so longs.
 */
public interface BannerDb {
    String getId();

    String getTitle();

    long getType();

    String getBannerImg();

    String getReferenceKey();

    /**
     * BannerRowMapper passes url without the null check it gives the other string columns, so this
     * getter may return null.
     */
    String getUrl();

    long getPriority();

    final class Impl implements BannerDb {
        private final String id;
        private final String title;
        private final long type;
        private final String bannerImg;
        private final String referenceKey;
        private final String url;
        private final long priority;

        /**
         * Stores the arguments as given, with no checks.
         */
        public Impl(String id, String title, long type, String bannerImg, String referenceKey, String url, long priority) {
            this.id = id;
            this.title = title;
            this.type = type;
            this.bannerImg = bannerImg;
            this.referenceKey = referenceKey;
            this.url = url;
            this.priority = priority;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public long getType() {
            return type;
        }

        @Override
        public String getBannerImg() {
            return bannerImg;
        }

        @Override
        public String getReferenceKey() {
            return referenceKey;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public long getPriority() {
            return priority;
        }
    }
}
