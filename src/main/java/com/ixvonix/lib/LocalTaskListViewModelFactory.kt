package com.ixvonix.lib

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes a My Works page's LocalTaskListViewModel for its page number.
 */
class LocalTaskListViewModelFactory(private val page: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LocalTaskListViewModel(page) as T
}
