package com.ixvonix.lib;

public final class ConfigFactory implements DatabaseOpenHelper.Factory {
    @Override
    public DatabaseOpenHelper create(DatabaseOpenHelper.Configuration configuration) {
        return new FrameworkOpenHelper(configuration.context, configuration.name, configuration.callback, configuration.useNoBackupDirectory);
    }
}
