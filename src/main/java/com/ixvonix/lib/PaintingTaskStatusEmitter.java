/*
 * Acts as the source of a Single. It takes a paged list of painting task briefs, reads every
 * stored execute state and jigsaw state, and writes status, last update time, percentage and
 * jigsaw fields onto each brief in place. The same list is then emitted. Jigsaw briefs are matched
 * on executeId and others on id, and the first match in each list wins. Because the briefs are
 * mutated, holders of the list see the changes. A null list is reported as an error.
 */
package com.ixvonix.lib;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.database.entity.JigsawExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import java.io.IOException;
import java.util.List;

import androidx.paging.PagedList;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PaintingTaskStatusEmitter implements SingleOnSubscribe {
    public final PagedList dailyDataResult;

    public PaintingTaskStatusEmitter(PagedList dailyDataResult) {
        this.dailyDataResult = dailyDataResult;
    }

    // Fills in each brief's progress from the stored execute states, then emits the list
    @Override
    public void subscribe(SingleEmitter resultEmitter) throws IOException {
        Iterable dailyDataResult = this.dailyDataResult;
        Intrinsics.checkNotNullParameter(resultEmitter, "it");
        PaintingTaskManager paintingTaskManager = PaintingTaskManager.INSTANCE;
        // Both state lists are read once up front. Each brief then scans them linearly, so the
        // cost grows with the number of briefs times the number of states.
        List<ExecuteState> executeStates = paintingTaskManager.getExecuteStates();
        List<JigsawExecuteState> jigsawStates = JigsawAppDataBase.Companion.getInstance().getDao().getAll();
        if (dailyDataResult != null) {
            for (PaintingTaskBrief paintingTaskBrief : (Iterable<PaintingTaskBrief>) dailyDataResult) {
                // These defaults stay when no stored state matches: None, update time 0,
                // percentage 0, and jigsaw fields cleared.
                ExecuteStatus executeStatus = ExecuteStatus.None;
                long updatedTime = 0L;
                int percentage = 0;
                int piecesResId = 0;
                boolean isFavorite = false;
                boolean isCompleted = false;
                if (paintingTaskBrief.isJigsaw()) {
                    for (JigsawExecuteState next : jigsawStates) {
                        if (Intrinsics.areEqual(next.executeId, paintingTaskBrief.getId())) {
                            piecesResId = JigsawStatusKt.getPieceCountResId(next);
                            isFavorite = JigsawStatusKt.isFavorite(next);
                            isCompleted = JigsawStatusKt.isCompleted(next);
                            // valueOf throws for a status string that is not a constant name.
                            // Single.create routes an exception thrown from subscribe to the
                            // subscriber's onError.
                            executeStatus = ExecuteStatus.valueOf(next.status);
                            updatedTime = next.updatedTime;
                            if (executeStatus == ExecuteStatus.Processing && JigsawStatusKt.hasUsedPieces(next)) {
                                int completionPercent = JigsawStatusKt.getCompletionPercent(next);
                                // A started jigsaw whose computed percent is 0 shows 1, so it
                                // reads as begun rather than untouched.
                                percentage = completionPercent == 0 ? 1 : completionPercent;
                            }
                            break;
                        }
                    }
                } else {
                    for (ExecuteState executeState : executeStates) {
                        if (Intrinsics.areEqual(executeState.id, paintingTaskBrief.getId())) {
                            executeStatus = ExecuteStatus.valueOf(executeState.status);
                            updatedTime = executeState.updatedTime;
                            if (executeStatus == ExecuteStatus.Processing && executeState.executedRegions.length() > 0) {
                                // executedRegions is a comma-separated list, and the percentage is
                                // its count times 100 divided by sectionCount using integer
                                // division. For example, 3 regions of 7 sections gives 300/7 = 42,
                                // and 1 region of 200 sections gives 0, which is raised to 1.
                                List regions = StringsKt.split(executeState.executedRegions, new String[]{","}, false, 0);
                                // The calculation is skipped when sectionCount is 0, which would
                                // divide by zero, or when there are more regions than sections,
                                // which would exceed 100. In both cases the percentage stays 0.
                                if (executeState.sectionCount > 0 && regions.size() <= executeState.sectionCount) {
                                    int size = (regions.size() * 100) / executeState.sectionCount;
                                    if (size == 0) {
                                        size = 1;
                                    }
                                    percentage = size;
                                }
                            }
                            break;
                        }
                    }
                }
                paintingTaskBrief.setJigsawPiecesResId(piecesResId);
                paintingTaskBrief.setJigsawIsRotate(isFavorite);
                paintingTaskBrief.setJigsawIsLandscape(isCompleted);
                // Every brief is marked UGC, whether or not a stored state matched.
                paintingTaskBrief.setUgc(true);
                paintingTaskBrief.setExecuteStatus(executeStatus);
                paintingTaskBrief.setLastUpdateTime(updatedTime);
                paintingTaskBrief.setPercentage(percentage);
            }
        }
        if (dailyDataResult == null) {
            Throwable th = new Throwable("list is empty");
            SingleEmitter emitter = resultEmitter;
            // If the subscriber is already disposed, tryOnError returns false and the error goes
            // to the global RxJavaPlugins handler instead.
            if (!emitter.tryOnError(th)) {
                RxJavaPlugins.onError(th);
                return;
            }
            return;
        }
        resultEmitter.onSuccess(dailyDataResult);
    }
}
