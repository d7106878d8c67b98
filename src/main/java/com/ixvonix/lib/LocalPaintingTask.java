/*
 * Manages the cache and saved progress of one locally stored jigsaw task. isCacheComplete checks
 * the task folder on disk, reloadTask and restartTask wipe stored state on
 * SchedulerHolder.singleScheduler and report a Boolean on the main thread through a StateObserver,
 * and loadTaskConfig rebuilds piece states from the saved JigsawExecuteState row. The observer
 * stores each new subscription in loadDisposable, which the next reload or restart disposes first,
 * so only the latest of these jobs delivers its result.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.text.TextUtils;

import com.norsalix.art.database.JigsawDataBase;
import com.norsalix.art.database.entity.JigsawExecuteState;
import com.norsalix.art.jigsaw.JigsawPending;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.JigsawTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LocalPaintingTask extends TaskResourceCache {
    public LocalPaintingTask(Application application, String id, PaintingTaskBrief paintingTaskBrief) {
        super(application, id, paintingTaskBrief);
        Intrinsics.checkNotNullParameter(application, "appContext");
        Intrinsics.checkNotNullParameter(id, "id");
    }

    @Override
    public boolean isCacheComplete() {
        // Ready only when the task path is non-empty, names an existing directory, and that
        // directory holds both a finished marker file and thumbs.jpg; any missing piece returns
        // false.
        String taskPath = PaintingTaskStorage.getTaskPath(this.appContext, this.taskId);
        if (TextUtils.isEmpty(taskPath)) {
            return false;
        }
        File file = new File(taskPath);
        if (!file.exists() || !file.isDirectory()) {
            return false;
        }
        File finishedFile = new File(file.getPath() + "/finished");
        File thumbsFile = new File(file.getPath() + "/thumbs.jpg");
        if (!finishedFile.exists() || !thumbsFile.exists()) {
            return false;
        }
        return true;
    }

    @Override
    public void reloadTask(boolean keepResources, ResultCallback4<? super Boolean> resultCallback) {
        // An empty id answers FALSE synchronously on the calling thread without touching storage.
        if (TextUtils.isEmpty(this.taskId)) {
            resultCallback.onSuccess(Boolean.FALSE);
            return;
        }
        Disposable disposable = this.loadDisposable;
        // Disposing the previous job stops its result reaching the callback; the new Disposable
        // arrives through StateObserver.onSubscribe.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The work below runs on the single scheduler and the result is observed on the main
        // thread, so the callback is invoked on the main thread.
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) {
                Intrinsics.checkNotNullParameter(emitter, "emitter");
                System.currentTimeMillis();
                PaintingTaskManager paintingTaskManager = PaintingTaskManager.INSTANCE;
                // Read first; it is one of the three counts combined into the result.
                int executeCount = paintingTaskManager.getExecuteCount(LocalPaintingTask.this.taskId);
                String id = LocalPaintingTask.this.taskId;
                Intrinsics.checkNotNullParameter(id, "id");
                int deletedStates = JigsawDataBase.Companion.getInstance().jigsawExecuteDao().deleteById(id);
                int resourceCount = 0;
                // Keeping resources records how many exist; otherwise their status is reset to
                // None and resourceCount stays 0.
                if (keepResources) {
                    resourceCount = paintingTaskManager.getResourceCount(LocalPaintingTask.this.taskId);
                } else {
                    paintingTaskManager.updateResourceStatus(LocalPaintingTask.this.taskId, ResourceStatus.None);
                }
                System.currentTimeMillis();
                String taskIdToClear = LocalPaintingTask.this.taskId;
                Intrinsics.checkNotNullParameter(taskIdToClear, "id");
                AppDatabaseHolder.get().taskInfoDao().deleteById(taskIdToClear);
                LocalPaintingTask.this.clearCache(true);
                // True if anything existed to clear: e.g. executeCount 0, deletedStates 1,
                // resourceCount 0 gives true, while all three at 0 gives false.
                emitter.onSuccess(Boolean.valueOf(executeCount > 0 || deletedStates > 0 || resourceCount > 0));
            }
        }).subscribeOn(SchedulerHolder.singleScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new StateObserver(resultCallback, this));
    }

    @Override
    public void restartTask(ResultCallback4<? super Boolean> resultCallback) {
        if (TextUtils.isEmpty(this.taskId)) {
            resultCallback.onSuccess(Boolean.FALSE);
            return;
        }
        Disposable disposable = this.loadDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) {
                Intrinsics.checkNotNullParameter(emitter, "emitter");
                System.currentTimeMillis();
                // The resource status is reset only when clearCache reports true.
                if (LocalPaintingTask.this.clearCache(true)) {
                    PaintingTaskManager.INSTANCE.updateResourceStatus(LocalPaintingTask.this.taskId, ResourceStatus.None);
                }
                String id = LocalPaintingTask.this.taskId;
                Intrinsics.checkNotNullParameter(id, "id");
                int deletedStates = JigsawDataBase.Companion.getInstance().jigsawExecuteDao().deleteById(id);
                System.currentTimeMillis();
                // Succeeds for any count of 0 or more, so a task with no saved state still reports
                // true.
                emitter.onSuccess(Boolean.valueOf(deletedStates >= 0));
            }
        }).subscribeOn(SchedulerHolder.singleScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new StateObserver(resultCallback, this));
    }

    @Override
    public void loadTaskConfig() throws IOException {
        ScreenOrientation screenOrientation = ScreenOrientation.LANDSCAPE;
        ScreenOrientation screenOrientation2 = ScreenOrientation.PORTRAIT;
        OnOff onOff = OnOff.TRUE;
        OnOff onOff2 = OnOff.FALSE;
        // Parsed first, then the saved state row, if any, is applied on top.
        JigsawTask.Companion.parseTask(this.paintingTask);
        String id = this.taskId;
        Intrinsics.checkNotNullParameter(id, "id");
        JigsawExecuteState state = JigsawDataBase.Companion.getInstance().jigsawExecuteDao().getById(id);
        // No saved row: the task starts fresh with status None and every element PENDING.
        if (state == null) {
            this.paintingTask.setExecuteStatus(ExecuteStatus.None);
            JigsawTask jigsawTask = (JigsawTask) this.paintingTask;
            // (a restarted task's pieces, pinned before, go back to the tray too)
            List<JigsawElement> elementList = jigsawTask.getJigsawElementList().elementList;
            // Presized to the element count; the pending list keeps element order and carries each
            // element's id and rotateDirection.
            ArrayList<JigsawPending> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(elementList, 10));
            for (JigsawElement element : elementList) {
                element.setState(ElementState.PENDING);
                arrayList.add(new JigsawPending(element.elementId, element.rotateDirection));
            }
            jigsawTask.setPendingJigsawInfo(arrayList);
        } else {
            boolean sectionOn = false;
            // ExecuteStatus.valueOf and PaintingTemplate.valueOf throw IllegalArgumentException if
            // the stored name matches no constant.
            this.paintingTask.setExecuteStatus(ExecuteStatus.valueOf(state.status));
            ((JigsawTask) this.paintingTask).setJigsawBackground(state.background);
            // The same template, rotate and orientation values go both to JigsawTask.Companion and
            // to this task's element list.
            JigsawTask.Companion.setTemplate(PaintingTemplate.valueOf(state.template));
            // Rotation and orientation are stored as ints: 1 maps to TRUE and LANDSCAPE, any other
            // value to FALSE and PORTRAIT.
            JigsawTask.Companion.setRotate(state.rotate == 1 ? onOff : onOff2);
            JigsawTask.Companion.setScreenOrientation(state.screenOrientation == 1 ? screenOrientation : screenOrientation2);
            ((JigsawTask) this.paintingTask).getJigsawElementList().template = PaintingTemplate.valueOf(state.template);
            JigsawElementList jigsawElementList = ((JigsawTask) this.paintingTask).getJigsawElementList();
            if (state.rotate == 1) {
                // Reuses onOff2, already passed to setRotate above, as the value for the element
                // list.
                onOff2 = onOff;
            }
            Intrinsics.checkNotNullParameter(onOff2, "<set-?>");
            jigsawElementList.rotate = onOff2;
            JigsawElementList jigsawElementList2 = ((JigsawTask) this.paintingTask).getJigsawElementList();
            if (state.screenOrientation == 1) {
                screenOrientation2 = screenOrientation;
            }
            Intrinsics.checkNotNullParameter(screenOrientation2, "<set-?>");
            jigsawElementList2.screenOrientation = screenOrientation2;
            JigsawElementList jigsawElementList3 = ((JigsawTask) this.paintingTask).getJigsawElementList();
            // Any stored value other than 1 leaves sectionOn false.
            if (state.sectionOn == 1) {
                sectionOn = true;
            }
            jigsawElementList3.sectionOn = sectionOn;
            Iterator<JigsawElement> it2 = ((JigsawTask) this.paintingTask).getJigsawElementList().elementList.iterator();
            while (it2.hasNext()) {
                JigsawElement next = it2.next();
                Iterable<JigsawPending> iterable = state.pending;
                // The pending ids are collected again for each element.
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (JigsawPending jigsawPending : iterable) {
                    arrayList2.add(jigsawPending.id);
                }
                // Pending wins over pinned, then floating is the fallback; e.g. with pinned ids
                // [7, 3] and 3 not pending, element 3 becomes PINNED with pinnedIndex 1.
                if (arrayList2.contains(next.elementId)) {
                    next.setState(ElementState.PENDING);
                } else if (state.pinned.contains(next.elementId)) {
                    next.setState(ElementState.PINNED);
                    next.pinnedIndex = state.pinned.indexOf(next.elementId);
                } else {
                    next.setState(ElementState.FLOATING);
                }
            }
            ((JigsawTask) this.paintingTask).setFloatingJigsawInfo(state.floating);
            ((JigsawTask) this.paintingTask).setPendingJigsawInfo(state.pending);
            // Executed images stored by older saved versions are discarded.
            if (state.savedVersion < 14) {
                // For savedVersion 13 or lower the executed image is removed when it exists; 14
                // and above keep it.
                File file = new File(this.paintingTask.getExecutedPath(this.appContext));
                if (file.exists()) {
                    file.delete();
                }
            }
            // Runs last, once status, settings and element states are all restored.
            this.paintingTask.checkExecuteStatus();
        }
    }

    /** Seconds played on the open jigsaw (its screen's timer, JigsawProgressObserver). */
    public int playSeconds;

    /**
     * Overwrites playSeconds with the latest value instead of adding to it.
     */
    public final void update(int seconds) {
        playSeconds = seconds;
    }
}
