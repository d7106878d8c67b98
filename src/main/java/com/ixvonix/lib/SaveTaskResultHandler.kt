package com.ixvonix.lib

import com.norsalix.art.model.PaintingTask
import io.reactivex.functions.Consumer

/**
 * The outcome of saving a painting (PaintingTaskViewModel.saveTask): the lists that may show it are
 * loaded again; a save on leaving releases the renderer and the task's cached resources; then the
 * listener hears the result and the task may be saved or deleted again.
 */
class SaveTaskResultHandler(
    private val task: PaintingTask,
    private val releaseOnFinish: Boolean,
    private val loader: TaskResourceCache,
    private val renderer: PaintingRenderer?,
    private val listener: AppContainer.DeleteResultListener?
) : Consumer<Boolean> {
    /** The jigsaw's renderer (PaintingTaskSaver), released like [renderer] on a save on leaving. */
    private var jigsawRenderer: JigsawPieceRenderer? = null

    constructor(
        task: PaintingTask,
        releaseOnFinish: Boolean,
        loader: TaskResourceCache,
        jigsawRenderer: JigsawPieceRenderer?,
        listener: AppContainer.DeleteResultListener?
    ) : this(task, releaseOnFinish, loader, null as PaintingRenderer?, listener) {
        this.jigsawRenderer = jigsawRenderer
    }

    override fun accept(result: Boolean) {
        if (result) {
            AppContainer.invalidateAllTaskLists()
            AppContainer.refreshResources()
        }
        if (releaseOnFinish) {
            renderer?.release()
            jigsawRenderer?.release()
            if (AppContainer.taskResources[task.id] === loader) {
                AppContainer.taskResources.remove(task.id)
            }
        }
        listener?.onResult(result)
        AppContainer.pendingDeletions.remove(task.id)
    }
}
