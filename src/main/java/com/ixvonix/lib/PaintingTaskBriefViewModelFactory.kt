/*
 * Gives a ViewModelProvider a PaintingTaskBriefViewModel built from the application and the single
 * task id the factory was created with.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the [PaintingTaskBriefViewModel] of one picture.
 */
class PaintingTaskBriefViewModelFactory(private val application: Application, private val taskId: String) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never read, so any requested class gets this model through an unchecked
        // cast.
        return PaintingTaskBriefViewModel(application, taskId) as T
    }
}
