/*
 * Builds a new ContextConfig on every get() from one Context and one ContextBundle, pulled from
 * the two injected suppliers in that order.
 */
package com.ixvonix.lib;

import android.content.Context;

public final class ContextConfigFactory implements Supplier {
	public final Supplier<Context> contextProvider;

	public final Supplier<ContextBundle> configProvider;


	public ContextConfigFactory(Supplier<Context> contextProvider, Supplier<ContextBundle> configProvider) {
		this.contextProvider = contextProvider;
		this.configProvider = configProvider;
	}

	/**
	 * Nothing is cached; both suppliers are asked again on each call.
	 */
	@Override
	public Object get() {
		Context context = (Context)this.contextProvider.get();
		ContextBundle config = (ContextBundle)this.configProvider.get();
		return new ContextConfig(context, config);
	}
}
