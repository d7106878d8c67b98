/*
 * Saves a jigsaw task's progress as an RxJava Single. On subscribe it adds stored play time to
 * this session's time and logs a finish event for completed tasks. It then writes a state row
 * through the DAO: the floating groups come from the view list, while pending and pinned pieces
 * and the board settings come from the task's element list. If pieces are still loose, it also
 * writes the renderer's cached bitmap as a PNG. The emitter gets true only when the row id is
 * non-negative and the snapshot step did not fail.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.norsalix.art.database.JigsawDataBase;
import com.norsalix.art.database.entity.JigsawExecuteState;
import com.norsalix.art.jigsaw.JigsawFloating;
import com.norsalix.art.jigsaw.JigsawPending;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.JigsawTask;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * All inputs are captured at construction, and the work runs in subscribe, once for each
 * subscription.
 */
public final class ExecuteStateSaver implements SingleOnSubscribe<Boolean> {
    public final LocalPaintingTask taskHolder;
    public final List<BillingRotator> floatingElementViewList;
    public final JigsawPieceRenderer snapshotHolder;

    public ExecuteStateSaver(LocalPaintingTask localPaintingTask, List<BillingRotator> list,
                             JigsawPieceRenderer jigsawPieceRenderer) {
        this.taskHolder = localPaintingTask;
        this.floatingElementViewList = list;
        this.snapshotHolder = jigsawPieceRenderer;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) throws IOException {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        System.currentTimeMillis();
        ExecuteStatus executeStatus = this.taskHolder.paintingTask.getExecuteStatus();
        int useTimeSecondsAndClean = this.taskHolder.paintingTask.getUseTimeSecondsAndClean();
        String id = this.taskHolder.taskId;
        Intrinsics.checkNotNullParameter(id, "id");
        JigsawExecuteState savedState = JigsawDataBase.Companion.getInstance().jigsawExecuteDao().getById(id);
        // A stored row with positive seconds adds them to this session, e.g. 40 + 120 = 160. A
        // stored row with zero or negative seconds sets the total to -1, which suppresses the
        // finish event below.
        if (savedState != null) {
            int savedSeconds = savedState.seconds;
            if (savedSeconds > 0) {
                useTimeSecondsAndClean += savedSeconds;
            } else {
                useTimeSecondsAndClean = -1;
            }
        }
        // Only a Done status with positive total time is logged, carrying the task id, the seconds
        // and the template's ordinal.
        if (ExecuteStatus.Done == executeStatus && useTimeSecondsAndClean > 0) {
            EventTracker.Companion tracker = EventTracker.COMPANION;
            Bundle bundle = new Bundle();
            TaskResourceCache cache = this.taskHolder;
            bundle.putString("cardName", cache.taskId);
            bundle.putInt("time", useTimeSecondsAndClean);
            bundle.putInt("button", ((JigsawTask) cache.paintingTask).getJigsawElementList().template.ordinal());
            tracker.logEvent("TaskFinishedActivity_PaintingFinished", bundle);
        }
        TaskResourceCache cache = this.taskHolder;
        String taskId = cache.taskId;
        JigsawElementList jigsawElementList = ((JigsawTask) cache.paintingTask).getJigsawElementList();
        List<BillingRotator> viewList = this.floatingElementViewList;

        Intrinsics.checkNotNullParameter(taskId, "id");
        Intrinsics.checkNotNullParameter(jigsawElementList, "jigsawElementList");
        Intrinsics.checkNotNullParameter(viewList, "floatingElementViewList");
        Intrinsics.checkNotNullParameter(executeStatus, "status");

        // Each floating group becomes one record: its pieces' element ids, its current x and y as
        // floats, and its rotate direction.
        Iterator<BillingRotator> iterator = viewList.iterator();

        ArrayList floatingList = new ArrayList();
        while (iterator.hasNext()) {
            BillingRotator next = iterator.next();
            Iterable<JigsawElement> elements = next.getJigsawElementList();
            // collectionSizeOrDefault presizes the list to the collection's size, or to 10 when
            // the iterable is not a Collection.
            ArrayList elementIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(elements, 10));
            Iterator<JigsawElement> elementIterator = elements.iterator();

            while (elementIterator.hasNext()) {
                elementIds.add(elementIterator.next().elementId);
            }
            floatingList.add(new JigsawFloating(elementIds, (float) next.getCurrentPosition().x, (float) next.getCurrentPosition().y, next.getRotateDirection()));
        }

        // Pending pieces keep their id and rotate direction; pinned pieces below are stored by id
        // alone.
        ArrayList pendingList = new ArrayList();
        for (JigsawElement jigsawElement : jigsawElementList.pendingElements()) {
            pendingList.add(new JigsawPending(jigsawElement.elementId, jigsawElement.rotateDirection));
        }

        String statusName = executeStatus.name();
        long savedAt = System.currentTimeMillis();
        // Column count comes from the template's grid size and row count from its row count.
        int columnCount = jigsawElementList.template.getGridSize();
        int rowCount = jigsawElementList.template.getRowCount();
        String templateName = jigsawElementList.template.name();
        String backgroundName = jigsawElementList.background.name();
        Iterable<JigsawElement> pinnedElements = jigsawElementList.pinnedElements();
        ArrayList pinnedIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(pinnedElements, 10));
        for (JigsawElement jigsawElement : pinnedElements) {
            pinnedIds.add(jigsawElement.elementId);
        }

        // only the first two enum constants are stored; any other value is unexpected
        int rotateOrdinal = jigsawElementList.rotate.ordinal();
        int rotateValue;
        // Ordinal 0 maps to 0 and ordinal 1 to 1; a third constant throws, which fails the whole
        // subscribe before anything is saved.
        if (rotateOrdinal != 0) {
            if (rotateOrdinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            rotateValue = 1;
        } else {
            rotateValue = 0;
        }
        // Screen orientation uses the same two-value mapping and throws the same way.
        int orientationOrdinal = jigsawElementList.screenOrientation.ordinal();
        int orientationValue;
        if (orientationOrdinal != 0) {
            if (orientationOrdinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            orientationValue = 1;
        } else {
            orientationValue = 0;
        }

        // The row holds the id, status name, save time, grid size, template and background names,
        // the three piece lists, the mapped rotate and orientation codes and the section flag as 1
        // or 0; the other integers are passed as fixed values.
        JigsawExecuteState state = new JigsawExecuteState(taskId, statusName, savedAt,
                columnCount, rowCount,
                templateName, backgroundName,
                pinnedIds, pendingList, floatingList,
                1, 0, rotateValue, orientationValue,
                jigsawElementList.sectionOn ? 1 : 0, 2048);
        // The returned row id decides the database half of the result: a negative id makes the
        // emitted value false.
        long rowId = JigsawDataBase.Companion.getInstance().jigsawExecuteDao().saveState(state);
        boolean snapshotSaved = true;
        JigsawPieceRenderer snapshot = this.snapshotHolder;
        // The snapshot step is skipped when there is no renderer, or when no floating and no
        // pending pieces remain; snapshotSaved then stays true.
        if (!(snapshot == null || (snapshot.task.getJigsawElementList().floatingElements().isEmpty() && snapshot.task.getJigsawElementList().pendingElements().isEmpty()))) {
            Context applicationContext = this.taskHolder.appContext;
            Intrinsics.checkNotNullParameter(applicationContext, "context");
            Bitmap bitmap = snapshot.cachedBitmap;
            // A null cached bitmap also skips the write without changing the result.
            if (bitmap != null) {
                String executedPath = this.taskHolder.paintingTask.getExecutedPath(applicationContext);
                File file = new File(executedPath);
                String executedTmpPath = this.taskHolder.paintingTask.getExecutedTmpPath(applicationContext);
                // The PNG goes to a temporary path first and replaces the final file only if
                // compress reports success, so a failed write leaves the previous image in place.
                // PNG is lossless, so the quality of 100 has no effect.
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(executedTmpPath);
                    snapshotSaved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    // Flush and close errors are swallowed; only compress's result and a
                    // FileNotFoundException change snapshotSaved.
                    try {
                        fileOutputStream.flush();
                    } catch (IOException ignored) {
                    } finally {
                        try {
                            fileOutputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    File tmpFile = new File(executedTmpPath);
                    if (snapshotSaved) {
                        file.delete();
                        tmpFile.renameTo(file);
                    }
                    // Removes any temporary file left behind, for instance after compress fails.
                    tmpFile.delete();

                } catch (FileNotFoundException ignored) {
                    // If the temporary path cannot be opened, the snapshot counts as not saved.
                    snapshotSaved = false;
                }
            }
        }

        System.currentTimeMillis();
        // E.g. row id 12 with a written snapshot emits true, while row id -1 emits false even if
        // the PNG was written.
        Boolean saved = rowId >= 0L && snapshotSaved;
        emitter.onSuccess(saved);

    }
}
