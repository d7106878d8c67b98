package com.ixvonix.lib;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.database.entity.JigsawExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import java.io.IOException;
import java.util.List;

public final class PaintingTaskStatusEmitter implements SingleCreator {
    public final DailyDataResult dailyDataResult;

    public PaintingTaskStatusEmitter(DailyDataResult dailyDataResult) {
        this.dailyDataResult = dailyDataResult;
    }

    // Fills in each brief's progress from the stored execute states, then emits the list
    @Override
    public void subscribe(ResultEmitter resultEmitter) throws IOException {
        Iterable dailyDataResult = this.dailyDataResult;
        RuntimeChecks.checkParameterNotNull(resultEmitter, "it");
        PaintingTaskManager paintingTaskManager = PaintingTaskManager.INSTANCE;
        List<ExecuteState> executeStates = paintingTaskManager.getExecuteStates();
        List<JigsawExecuteState> jigsawStates = JigsawDataBaseHolder.Companion.getInstance().getDao().getAllStates();
        // A brief with no matching stored state keeps the defaults: None status, time 0, 0
        // percent.
        if (dailyDataResult != null) {
            for (PaintingTaskBrief paintingTaskBrief : (Iterable<PaintingTaskBrief>) dailyDataResult) {
                ExecuteStatus executeStatus = ExecuteStatus.None;
                long updatedTime = 0L;
                int percentage = 0;
                int piecesResId = 0;
                boolean isFavorite = false;
                boolean isCompleted = false;
                if (paintingTaskBrief.isJigsaw()) {
                    for (JigsawExecuteState next : jigsawStates) {
                        // Only the first state whose executeId matches is used.
                        if (RuntimeChecks.areEqual(next.executeId, paintingTaskBrief.getId())) {
                            piecesResId = JigsawStatusKt.getPieceCountResId(next);
                            isFavorite = JigsawStatusKt.isFavorite(next);
                            isCompleted = JigsawStatusKt.isCompleted(next);
                            // Enum valueOf throws IllegalArgumentException if the stored status is
                            // not an exact constant name.
                            executeStatus = ExecuteStatus.valueOf(next.status);
                            updatedTime = next.updatedTime;
                            if (executeStatus == ExecuteStatus.Processing && JigsawStatusKt.hasUsedPieces(next)) {
                                int completionPercent = JigsawStatusKt.getCompletionPercent(next);
                                // Started but rounding to 0 percent is shown as 1, so it differs
                                // from untouched.
                                percentage = completionPercent == 0 ? 1 : completionPercent;
                            }
                            break;
                        }
                    }
                } else {
                    for (ExecuteState executeState : executeStates) {
                        if (RuntimeChecks.areEqual(executeState.executeId, paintingTaskBrief.getId())) {
                            executeStatus = ExecuteStatus.valueOf(executeState.status);
                            updatedTime = executeState.updatedTime;
                            if (executeStatus == ExecuteStatus.Processing && executeState.executedRegions.length() > 0) {
                                List regions = StringExtensions.split(executeState.executedRegions, new String[]{","}, false, 0, 6);
                                // Guards against dividing by zero and against more regions than
                                // sections; either case leaves 0 percent. For example, 50 of 200
                                // regions gives 25, and 3 of 400 gives 0, which is shown as 1.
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
                // Every brief is marked as UGC, jigsaw or not.
                paintingTaskBrief.setUgc(true);
                paintingTaskBrief.setExecuteStatus(executeStatus);
                paintingTaskBrief.setLastUpdateTime(updatedTime);
                paintingTaskBrief.setPercentage(percentage);
            }
        }
        // A null list emits an error; if the subscriber is already gone, the error goes to the
        // global hook instead.
        if (dailyDataResult == null) {
            Throwable th = new Throwable("list is empty");
            EmitterSingle.Emitter emitter = (EmitterSingle.Emitter) resultEmitter;
            if (!emitter.tryOnError(th)) {
                ErrorHooks.onError(th);
                return;
            }
            return;
        }
        ((EmitterSingle.Emitter) resultEmitter).onSuccess(dailyDataResult);
    }
}
