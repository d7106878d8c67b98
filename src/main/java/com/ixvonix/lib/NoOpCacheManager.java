/*
 * Provides a CacheManager that does nothing. Every recording and logging method ignores its
 * arguments. hasKey always reports false, while isReady and isAllowed always report true.
 * getDirectories returns one shared directory set whose getters all return null.
 */
package com.ixvonix.lib;

import java.io.File;

public final class NoOpCacheManager implements CacheManager {
        public static final CacheDirectories nullDirectories = new NullDirectories();

        /**
         * Every getter returns null, so code using these paths must check for null before building
         * files from them.
         */
        public static final class NullDirectories implements CacheDirectories {
            @Override 
            public File getRootDir() {
                return null;
            }
            @Override 
            public File getSessionDir() {
                return null;
            }
            @Override 
            public File getLogDir() {
                return null;
            }
            @Override 
            public File getReportDir() {
                return null;
            }
            @Override 
            public File getTempDir() {
                return null;
            }
            @Override 
            public File getDataDir() {
                return null;
            }
        }

        @Override 
        public void recordTimestamp(String event, String category, long timestamp) {
        }

        @Override 
        public void logEvent(String cat, int severity, String scope, int type, long expected, long ms, boolean success, int deviation, String unit, String result) {
        }

        @Override 
        public void setFlag(String key, String category, String messageTemplate, boolean present) {
        }

        @Override 
        public boolean hasKey(String key) {
            // False here but true from isReady and isAllowed: no key is ever found, yet any key
            // passes readiness and permission checks.
            return false;
        }

        @Override 
        public boolean isReady(String key) {
            return true;
        }

        @Override 
        public boolean isAllowed(String key) {
            return true;
        }

        @Override 
        public void recordError(String key, String category, String eventId, String scope, String detail, int count, String result) {
        }

        @Override 
        public CacheDirectories getDirectories(String key) {
            return nullDirectories;
        }
    }
