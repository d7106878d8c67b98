package com.ixvonix.lib;

import android.view.View;

/** The Explorer's empty view button: loads the module list again from the server. */
public final class EmptyRetryListener implements View.OnClickListener {
    public final ModuleListFragment fragment;

    public EmptyRetryListener(ModuleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.moduleListViewModel.setEnabled(true);
    }
}
