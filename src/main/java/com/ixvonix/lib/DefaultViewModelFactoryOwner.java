package com.ixvonix.lib;

/**
 * Exposes the factory an owner supplies for creating its view models.
 */
public interface DefaultViewModelFactoryOwner {
    ViewModelProvider.Factory getDefaultViewModelProviderFactory();
}
