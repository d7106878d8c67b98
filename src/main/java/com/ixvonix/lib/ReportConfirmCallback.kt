package com.ixvonix.lib

import android.widget.Toast
import com.free.jigsaw.puzzles.games.halloween.R
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A confirmed report of a user's picture: it is sent to the content server; once accepted the
 * picture is kept as reported (so the lists leave it out), the preview closes and a toast tells it.
 */
class ReportConfirmCallback(
    private val taskId: String,
    private val owner: UgcPreviewDialog
) : ReportConfirmDialog.Listener {

    override fun onConfirm() {
        RequestManager.INSTANCE.colorApi.reportUgc(taskId).enqueue(object : Callback<ResultData<String>> {
            override fun onResponse(call: Call<ResultData<String>>, response: Response<ResultData<String>>) {
                val context = owner.context ?: return
                if (!response.isSuccessful) {
                    ToastHelper.makeText(context, R.string.ugc_report_failed, Toast.LENGTH_SHORT).show()
                    return
                }
                owner.task?.let { task ->
                    task.ugcReported = true
                    Completable.fromAction { PaintingTaskManager.updateResourceCollected(task, true) }
                        .subscribeOn(Schedulers.io())
                        .subscribe({ AppContainer.refreshResources() }, {})
                }
                ToastHelper.makeText(context, R.string.ugc_report_success, Toast.LENGTH_SHORT).show()
                owner.dismissAllowingStateLoss()
            }

            override fun onFailure(call: Call<ResultData<String>>, t: Throwable) {
                val context = owner.context ?: return
                ToastHelper.makeText(context, R.string.ugc_report_failed, Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onCancel() {}
}
