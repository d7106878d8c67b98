/*
 * Declares a single getter for a default ViewModelProvider.Factory.
 */
package com.ixvonix.lib;

import androidx.lifecycle.ViewModelProvider;

public interface DefaultViewModelFactoryOwner {
    ViewModelProvider.Factory getDefaultViewModelProviderFactory();
}
