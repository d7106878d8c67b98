package com.ixvonix.lib;

import androidx.lifecycle.Observer;

/**
 * Pictures of a module of the Explorer arrived (its ModuleContentLoader): the module list is
 * published again from its cache, so ModuleObserver hands the pictures to the rows.
 */
public final class ModuleContentObserver implements Observer<Resource> {
    public final ModuleListFragment fragment;

    public ModuleContentObserver(ModuleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource result) {
        if (result != null && result.status == LoadState.SUCCESS && fragment.moduleListViewModel != null) {
            fragment.moduleListViewModel.setEnabled(false);
        }
    }
}
