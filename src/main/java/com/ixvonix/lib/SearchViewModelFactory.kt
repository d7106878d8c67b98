package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Gives the search screen the app's one search resource (AppContainer.searchResource), so that what
 * AppContainer does with it after a deletion (reloadSearch, findTaskBrief) reaches the results the
 * screen shows.
 */
class SearchViewModelFactory(application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(SearchViewModel::class.java)) { "not a search model: $modelClass" }
        return AppContainer.searchResource as T
    }
}
