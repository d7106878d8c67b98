/*
 * Callback that takes the result of a PaintingTaskManager request and pushes the fragment's
 * modules into its adapter, then shows the list. On success the result is a set of ids, and every
 * item's collect flag is set from membership in that set first. On error the modules are shown
 * unchanged.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.model.Module;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ModuleListAdapter implements PaintingTaskManager.Callback2 {
	public final ModuleListFragment fragment;
	public final List<Module> modules;

	public ModuleListAdapter(ModuleListFragment fragment, List<Module> modules) {
		this.fragment = fragment;
		this.modules = modules;
	}

	@Override
	public void onError(Throwable error) {
		Intrinsics.checkNotNullParameter(error, "error");
		// Skips all UI work when the fragment has no activity or is being removed or detached, so
		// a late callback does nothing.
		if (this.fragment.getActivity() != null && !this.fragment.isRemoving() && !this.fragment.isDetached()) {
			ModuleAdapter adapter = this.fragment.moduleListAdapter;
			if (adapter == null) {
				// The fragment must set moduleListAdapter before this callback runs; otherwise
				// this throws.
				Intrinsics.throwUninitializedPropertyAccessException("moduleListAdapter");
				throw null;
			} else {
				adapter.updateModules(this.modules);
				ModuleListFragment.showModuleList(this.fragment);
			}
		}
	}

	@Override
	public void onSuccess(Object result) {
		Set result1 = (Set) result;
		Intrinsics.checkNotNullParameter(result1, "result");
		if (this.fragment.getActivity() != null && !this.fragment.isRemoving() && !this.fragment.isDetached()) {
			Iterator<Module> moduleIterator = this.modules.iterator();

			// Mark every item as collected or not according to the result set.
			while (moduleIterator.hasNext()) {
				Iterator itemIterator = moduleIterator.next().getItems().iterator();

				while (itemIterator.hasNext()) {
					PaintingTaskBrief item = (PaintingTaskBrief) itemIterator.next();
					// Flags are rewritten, not only set. With result {7}, an item with id 7 gets
					// 1, and one with id 9 gets 0 even if it was 1 before.
					if (result1.contains(item.getId())) {
						item.setCollect(1);
					} else {
						item.setCollect(0);
					}
				}
			}

			ModuleAdapter adapter = this.fragment.moduleListAdapter;
			if (adapter == null) {
				Intrinsics.throwUninitializedPropertyAccessException("moduleListAdapter");
				throw null;
			} else {
				adapter.updateModules(this.modules);
				ModuleListFragment.showModuleList(this.fragment);
			}
		}
	}
}
