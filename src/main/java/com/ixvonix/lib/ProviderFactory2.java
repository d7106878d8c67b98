package com.ixvonix.lib;

import android.content.Context;

/**
 * Factory interface for creating data providers
 */
public interface ProviderFactory2
{
	/**
	 * Create data provider for the given holder
	 *
	 * @param context context
	 * @param holder the holder to create the provider for
	 * @return a provider
	 */
	DataProvider create(final Context context, final Refreshable holder);
}
