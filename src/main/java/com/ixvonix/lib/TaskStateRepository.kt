package com.ixvonix.lib

import androidx.lifecycle.LiveData
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.PaintingTask

/**
 * The load state of one task's resources, as AppContainer holds them: asking starts the load of a
 * task not held yet, so the task is ready when its screen opens.
 */
object TaskStateRepository {
    fun getTaskLiveData(id: String): LiveData<Resource<PaintingTask>> {
        return AppContainer.getPaintingTask(PaintingApplication.instance!!, id)
    }
}
