/*
 * Hands the provider a DailyListViewModel built on the stored application.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the Daily tab's DailyListViewModel.
 */
class DailyListViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    /**
     * Whatever class is requested, this model is returned; the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DailyListViewModel(application) as T
}
