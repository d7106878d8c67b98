package com.ixvonix.lib;

import java.util.ArrayList;

public final class EmptyListSupplier extends KotlinLambda implements ResultSupplier {
	public static final EmptyListSupplier INSTANCE = new EmptyListSupplier();

	public EmptyListSupplier() {
		super(0);
	}

	@Override
	public Object invoke() {
		return new ArrayList<>();
	}
}
