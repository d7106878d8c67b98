/*
 * Fixes the second type argument of BaseDataSource to DataSourceInfo.
 */
package com.ixvonix.lib;

public interface DataSource3<T> extends BaseDataSource<T, DataSourceInfo> {
}
