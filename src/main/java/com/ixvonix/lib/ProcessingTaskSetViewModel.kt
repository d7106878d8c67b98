package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped view of the ids of the tasks being processed (reloaded or deleted) by
 * AppContainer. Every name callers read stands for the one shared LiveData, not a copy.
 */
class ProcessingTaskSetViewModel : ViewModel() {
    @JvmField
    val taskSet: LiveData<Set<String>> = AppContainer.pendingDeletions.idsLiveData

    @JvmField
    val tags2: LiveData<Set<String>> = taskSet

    @JvmField
    val processingTaskSets: LiveData<Set<String>> = taskSet
}
