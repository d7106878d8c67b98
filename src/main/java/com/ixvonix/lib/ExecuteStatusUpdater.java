/*
 * Fills each painting brief's status, update time, percentage and puzzle fields from saved
 * execution states, either as the source of an RxJava Single over a paged list or through the
 * static helpers. subscribe reads the painting states from PaintingTaskManager and the puzzle
 * states from the database on the subscribing thread. It then updates the briefs in place and
 * emits the same list, or fails with "list is empty". The three-argument updateBriefs does the
 * matching for both paths: each brief takes its first row with the same id from the table for its
 * kind.
 */
package com.ixvonix.lib;

import com.norsalix.art.database.JigsawDataBase;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.database.entity.JigsawExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import java.io.IOException;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

import androidx.paging.PagedList;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ExecuteStatusUpdater implements SingleOnSubscribe {
    /**
     * Paged list of briefs, possibly null, changed in place by subscribe.
     */
    public final PagedList briefs;

    public ExecuteStatusUpdater(PagedList dailyDataResult) {
        this.briefs = dailyDataResult;
    }

    @Override // com.ixvonix.lib.SingleCreator
    public final void subscribe(SingleEmitter singleEmitter) throws IOException {
        AbstractList abstractList = this.briefs;
        Intrinsics.checkNotNullParameter(singleEmitter, "it");
        // Both tables are read before the null or empty check, so an empty list still costs two
        // reads.
        List<ExecuteState> executeStates = PaintingTaskManager.INSTANCE.getExecuteStates();
        List<JigsawExecuteState> allExecuteStates = JigsawAppDataBase.Companion.getInstance().getDao().getAll();
        if (abstractList != null) {
            updateBriefs(abstractList, executeStates, allExecuteStates);
        }
        // A null or empty list is reported as an error, never as an empty success.
        if (abstractList == null || abstractList.isEmpty()) {
            Throwable th = new Throwable("list is empty");
            // tryOnError returns false when the downstream is already disposed; the error then
            // goes to RxJava's global handler instead of being lost.
            if (!singleEmitter.tryOnError(th)) {
                RxJavaPlugins.onError(th);
                return;
            }
            return;
        }
        singleEmitter.onSuccess(abstractList);
    }

    /** Reads both tables, then copies each brief's progress from them. */
    public static void updateBriefs(Iterable briefs) throws IOException {
        updateBriefs(briefs, PaintingTaskManager.INSTANCE.getExecuteStates(), JigsawDataBase.Companion.getInstance().jigsawExecuteDao().getAll());
    }

    /**
     * Copies each brief's progress from its stored state: a jigsaw brief's from its puzzle row, any
     * other from its painting row. The lists of My Works, the modules and search read it too.
     */
    public static void updateBriefs(Iterable briefs, List<ExecuteState> executeStates, List<JigsawExecuteState> allExecuteStates) {
        Iterator it = briefs.iterator();
        if (it != null) {
            while (it.hasNext()) {
                PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) it.next();
                // Defaults for a brief with no matching row: status None, time 0, percentage 0 and
                // cleared puzzle fields, which overwrite whatever the brief held before.
                ExecuteStatus executeStatus = ExecuteStatus.None;
                long lastUpdateTime = 0;
                int piecesResId = 0;
                boolean isRotate = false;
                boolean isLandscape = false;
                int percentage = 0;
                if (paintingTaskBrief.isJigsaw()) {
                    Iterator<JigsawExecuteState> it2 = allExecuteStates.iterator();
                    while (it2.hasNext()) {
                        JigsawExecuteState jigsawExecuteState = it2.next();
                        // areEqual also copes with null ids; the break below means only the first
                        // matching row is used.
                        if (Intrinsics.areEqual(jigsawExecuteState.executeId, paintingTaskBrief.getId())) {
                            piecesResId = JigsawStatusKt.getPieceCountResId(jigsawExecuteState);
                            isRotate = JigsawStatusKt.isFavorite(jigsawExecuteState);
                            isLandscape = JigsawStatusKt.isCompleted(jigsawExecuteState);
                            executeStatus = ExecuteStatus.valueOf(jigsawExecuteState.status);
                            lastUpdateTime = jigsawExecuteState.updatedTime;
                            // A puzzle gets a percentage only while Processing with pieces used;
                            // otherwise it stays 0 even when a row matched.
                            if (executeStatus == ExecuteStatus.Processing && JigsawStatusKt.hasUsedPieces(jigsawExecuteState)) {
                                int completionPercent = JigsawStatusKt.getCompletionPercent(jigsawExecuteState);
                                // started work shows at least 1%
                                percentage = completionPercent == 0 ? 1 : completionPercent;
                            }
                            break;
                        }
                    }
                } else {
                    for (ExecuteState executeState : executeStates) {
                        if (Intrinsics.areEqual(executeState.id, paintingTaskBrief.getId())) {
                            executeStatus = ExecuteStatus.valueOf(executeState.status);
                            lastUpdateTime = executeState.updatedTime;
                            // An empty executedRegions string leaves the percentage at 0.
                            if (executeStatus == ExecuteStatus.Processing && executeState.executedRegions.length() > 0) {
                                List regions = StringsKt.split(executeState.executedRegions, new String[]{","}, false, 0);
                                // A zero sectionCount is skipped, which avoids a division by zero,
                                // and so is a region count above it; both leave 0.
                                if (executeState.sectionCount > 0 && regions.size() <= executeState.sectionCount) {
                                    // Integer division rounds down: 2 of 3 sections gives 66, and
                                    // 3 of 400 gives 0, which the next check raises to 1.
                                    percentage = (regions.size() * 100) / executeState.sectionCount;
                                    if (percentage == 0) {
                                        percentage = 1;
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
                // All six fields are written for every brief, matched or not.
                paintingTaskBrief.setJigsawPiecesResId(piecesResId);
                paintingTaskBrief.setJigsawIsRotate(isRotate);
                paintingTaskBrief.setJigsawIsLandscape(isLandscape);
                paintingTaskBrief.setExecuteStatus(executeStatus);
                paintingTaskBrief.setLastUpdateTime(lastUpdateTime);
                paintingTaskBrief.setPercentage(percentage);
            }
        }
    }
}
