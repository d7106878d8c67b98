/*
 * Open-helper factory whose create call builds a new FrameworkOpenHelper from the configuration's
 * context, database name, callback and no-backup-directory flag.
 */
package com.ixvonix.lib;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class ConfigFactory implements SupportSQLiteOpenHelper.Factory {
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkOpenHelper(configuration.context, configuration.name, configuration.callback, configuration.useNoBackupDirectory);
    }
}
