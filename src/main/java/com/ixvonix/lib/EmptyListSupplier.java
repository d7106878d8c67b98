/*
 * Zero-argument supplier that returns a new, empty ArrayList on every invoke, so callers never
 * share a list.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import kotlin.jvm.internal.Lambda;

public final class EmptyListSupplier extends Lambda implements ResultSupplier {
	public static final EmptyListSupplier INSTANCE = new EmptyListSupplier();

	public EmptyListSupplier() {
		super(0);
	}

	@Override
	public Object invoke() {
		return new ArrayList<>();
	}
}
