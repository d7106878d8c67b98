package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModelProvider

/**
 * Makes BannerListViewModel with the application.
 */
class BannerListViewModelFactory(application: Application) : ViewModelProvider.AndroidViewModelFactory(application)
