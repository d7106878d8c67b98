/*
 * Shared default values: no priority or network type, ascending sort, update-accordingly for
 * existing files, and default database, storage and namespace objects, with the namespace named
 * fetch2.
 */
package com.ixvonix.lib;


public final class FetchDefaults {
    public static final PriorityLevel priority = PriorityLevel.NONE;
    public static final NetworkTypeOption networkType = NetworkTypeOption.NONE;
    public static final SortDirection sortOrder = SortDirection.ASC;
    public static final FileExistAction fileExistAction = FileExistAction.UPDATE_ACCORDINGLY;
    public static final DatabaseManager<?, ?> databaseManager = new DefaultDatabaseManager(null, null, 3);
    public static final StorageConfig storageSettings = new DefaultStorageConfig(null, 0L, 3);
    public static final NamespaceConfig namespaceConfig = new DefaultNamespaceConfig(false, "fetch2");
}
