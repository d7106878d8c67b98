/*
 * Holds an ordered list of Intents together with a Context, and lets callers iterate over them.
 * The nested interface supplies a parent activity's Intent.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;

public final class IntentStack implements Iterable<Intent> {
	public final ArrayList<Intent> intents = new ArrayList<>();
	public final Context context;

	public IntentStack(Context context) {
		this.context = context;
	}

	public interface ParentActivityProvider {
		Intent getSupportParentActivityIntent();
	}

	@Override
	@Deprecated
	public Iterator<Intent> iterator() {
		return this.intents.iterator();
	}
}
