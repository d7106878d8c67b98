/*
 * ViewModel keyed by one task id that exposes two LiveData: a brief that is built once at
 * construction on an RxJava io thread, and a task_info observation that is created on first
 * access.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTaskBrief
import io.reactivex.schedulers.Schedulers

/**
 * The finished screen's view of one picture: its brief (title, preview, type, blind), read from
 * the stored resource state in the background, and its task_info row (list key and daily tag).
 */
class PaintingTaskBriefViewModel(application: Application, val taskId: String) : AndroidViewModel(application) {
    /**
     * postValue is used because the value arrives from the background thread. If no stored state
     * matches taskId, nothing is posted and observers never get a value.
     */
    val taskBrief: LiveData<PaintingTaskBrief> = MutableLiveData<PaintingTaskBrief>().also { liveData ->
        Schedulers.io().scheduleDirect {
            val state = AppComponent2.get().database().resourceStateDao().getById(taskId)
            if (state != null) {
                val brief = PaintingTaskBrief()
                brief.id = state.id
                // A null title or preview becomes an empty string; every other field is copied as
                // it is, nulls included.
                brief.title = state.title ?: ""
                brief.preview = state.preview ?: ""
                brief.previewClean = state.previewClean
                brief.previewFinish = state.previewFinish
                brief.finish = state.finish
                brief.url = state.url
                brief.sub_script = state.subScript
                brief.taskType = state.taskType
                brief.previewAnimation = state.previewAnimation
                brief.showGray = state.showGray
                brief.unitPrice = state.unitPrice
                brief.music = state.music
                brief.createdAt = state.createdAt
                brief.likes = state.likes
                brief.owner = state.owner
                brief.blind = state.blind
                liveData.postValue(brief)
            }
        }
    }

    /**
     * The DAO query is set up only when this is first read, and later reads return the same
     * LiveData.
     */
    val lazyExistingBrief: Lazy<LiveData<TaskInfo>> = lazy {
        AppComponent2.get().database().taskInfoDao().observeById(taskId)
    }
}
