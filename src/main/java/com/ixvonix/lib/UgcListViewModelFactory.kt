package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the UGC page's UgcListViewModel for its page number.
 */
class UgcListViewModelFactory(private val application: Application, private val page: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = UgcListViewModel(application, page) as T
}
