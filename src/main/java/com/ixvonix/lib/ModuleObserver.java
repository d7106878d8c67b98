/*
 * Reacts to each Resource published for a ModuleListFragment's module list according to its
 * LoadState. On success with modules, it makes sure each module has a ModuleContentLoader in the
 * shared AppContainer.moduleContentCaches map and copies cached items onto the modules. It then
 * opens a pending subpage or theme once no items are pending, and passes the list to
 * PaintingTaskManager through a ModuleListAdapter. A missing or empty list shows the empty state.
 * Error shows the empty state, loading shows the list and loading views, and a null Resource or
 * status changes nothing.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.ViewGroup;

import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ModuleEventDetailActivity;
import com.norsalix.art.model.ModuleList;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

public final class ModuleObserver implements Observer {
    public final ModuleListFragment fragment;

    public ModuleObserver(ModuleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        ModuleListFragment fragment = this.fragment;
        // o must be a Resource or null; anything else throws ClassCastException here.
        Resource result = (Resource) o;
        String tag = ModuleListFragment.TAG;
        // describes the change; the text is built but not used
        new StringBuilder().append("onChange, status: ").append(result == null ? null : result.status)
                .append(", message: ").append((Object) (result == null ? null : result.message))
                .append(", data: ").append((Object) (result == null ? null : (ModuleList) result.data)).toString();
        LoadState status;
        if (result == null) {
            status = null;
        } else {
            status = result.status;
        }
        if (status != null) {
            if (status == LoadState.SUCCESS) {
                ModuleList moduleList = (ModuleList) result.data;
                List<com.norsalix.art.model.Module> modules;
                if (moduleList == null) {
                    modules = null;
                } else {
                    modules = moduleList.getModulesList();
                }
                if (modules != null && !modules.isEmpty()) {
                    // The module JSON holds no pictures: each module's come from its contents
                    // cache (ColorApi.getModuleItems), made and loaded on first sight; once loaded,
                    // ModuleContentObserver publishes the list again and this pass hands them on.
                    boolean itemsPending = false;
                    for (com.norsalix.art.model.Module module : modules) {
                        // Loaders are keyed by module id, so only the first pass that sees an id
                        // creates one and attaches a ModuleContentObserver bound to the fragment's
                        // lifecycle. Later passes reuse that loader and add no further observers.
                        ModuleContentLoader loader = AppContainer.moduleContentCaches.get(module.getId());
                        if (loader == null) {
                            loader = new ModuleContentLoader(module.getId(), module.getModuleType());
                            AppContainer.moduleContentCaches.put(module.getId(), loader);
                            loader.liveData.observe(fragment, new ModuleContentObserver(fragment));
                        }
                        // There are three cases. Cached items are copied onto the module. No cache
                        // and a live value that is null or loading marks the pass as pending. No
                        // cache and a finished value leaves the module as it is and does not block
                        // navigation.
                        if (loader.cachedItems != null) {
                            module.setItems(loader.cachedItems.getItems());
                        } else if (loader.liveData.getValue() == null || loader.liveData.getValue().isLoading()) {
                            itemsPending = true;
                        }
                    }
                    // open the module or item that was requested before the list was loaded, once
                    // the modules' items are in (a theme key is looked up among them)
                    if (!itemsPending && (fragment.moveToSubpageKey != null || fragment.moveToSubThemeKey != null)) {
                        for (com.norsalix.art.model.Module module : modules) {
                            if (Intrinsics.areEqual(module.getId(), fragment.moveToSubpageKey)) {
                                Activity activity = fragment.getActivity();
                                if (activity != null) {
                                    activity.startActivity(ModuleDetailActivity.createModuleIntent(activity, module));
                                }
                            }
                            // The theme key is checked separately from the subpage key, so one
                            // pass can start both a module screen and an item screen.
                            if (fragment.moveToSubThemeKey != null) {
                                for (PaintingTaskBrief brief : module.getItems()) {
                                    if (Intrinsics.areEqual(brief.getId(), fragment.moveToSubThemeKey)) {
                                        Activity activity = fragment.getActivity();
                                        if (activity == null) {
                                            continue;
                                        }
                                        // Event modules open their item in
                                        // ModuleEventDetailActivity, all others in
                                        // ModuleDetailActivity.
                                        if (module.isEventContent()) {
                                            activity.startActivity(ModuleEventDetailActivity.createIntent(activity,
                                                    module.getId(), brief));
                                            continue;
                                        }
                                        activity.startActivity(ModuleDetailActivity.createIntent(activity,
                                                module.getModuleType(), module.getId(), brief));
                                    }
                                }
                            }
                        }
                        // Both keys are cleared even when no module matched or no activity was
                        // attached, so a request is tried in one complete pass only.
                        fragment.moveToSubpageKey = null;
                        fragment.moveToSubThemeKey = null;
                    }
                    PaintingTaskManager.INSTANCE.retrieveCollectListAsync(1, new ModuleListAdapter(fragment, modules));
                } else {
                    fragment.showEmptyState();
                }
                // Only the error branch leaves shouldRefreshOnStart true; success, whether the
                // list is empty or not, and loading both clear it.
                fragment.shouldRefreshOnStart = false;
            } else if (status == LoadState.ERROR) {
                fragment.showEmptyState();
                fragment.shouldRefreshOnStart = true;
            } else if (status == LoadState.LOADING) {
                ViewGroup rvModuleList = fragment.rvModuleList;
                // Throws UninitializedPropertyAccessException if the view was never assigned; the
                // throw below is not reached.
                if (rvModuleList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvModuleList");
                    throw null;
                }
                // 0 is View.VISIBLE and 8 is View.GONE.
                rvModuleList.setVisibility(0);
                ViewGroup emptyView = fragment.emptyView;
                if (emptyView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                    throw null;
                }
                emptyView.setVisibility(8);
                // If the fragment's isLoading is already true, the loading view is left as it is.
                if (!fragment.isLoading) {
                    ViewGroup loadingView = fragment.loadingView;
                    if (loadingView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                        throw null;
                    }
                    loadingView.setVisibility(0);
                }
                fragment.shouldRefreshOnStart = false;
            }
        }
    }
}
