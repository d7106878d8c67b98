/*
 * When a Single subscribes, this loader fetches the recommended task list for a RecommendCache's
 * key. It then marks each task with the local progress recorded for it and emits the list without
 * finished tasks. Jigsaw tasks are matched by id against stored jigsaw states, and other tasks
 * against the painting execute states. A match sets status, update time and a percentage. Jigsaw
 * matches also set the piece resource and two flags. Failed responses, missing data and an empty
 * list end the Single with an error.
 */
package com.ixvonix.lib;

import com.norsalix.art.database.JigsawDataBase;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.database.entity.JigsawExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.RecTaskBriefList;
import com.norsalix.art.request.ColorApi;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Response;

public final class RecommendTaskLoader implements SingleOnSubscribe<RecTaskBriefList> {
    public final RecommendCache cache;

    public RecommendTaskLoader(RecommendCache cache) {
        this.cache = cache;
    }

    @Override
    public final void subscribe(SingleEmitter<RecTaskBriefList> emitter) throws IOException {
        RecommendCache this_ = cache;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        ColorApi api = RequestManager.INSTANCE.getColorApi();
        // The last argument (vip) is 1 when ads are switched off (the state StateNotifier sets) and 0
        // otherwise.
        Call<ResultData<RecTaskBriefList>> call = api.getRecommendTaskList(this_.key, !BuildConfigFlags.enabled ? 1 : 0);
        Response<ResultData<RecTaskBriefList>> response = call.execute();
        if (response.isSuccessful()) {
            ResultData result = response.body();
            RecTaskBriefList taskList = null;
            // A null body or null data leaves taskList null; execution then reaches the else
            // branch below, which fails with the HTTP message.
            RecTaskBriefList it = result == null ? null : (RecTaskBriefList) result.data;
            if (it != null) {
                taskList = it;
            }
            List<PaintingTaskBrief> fullList = taskList == null ? null : taskList.getFullList();
            if (fullList != null) {
                // query executeState
                List<ExecuteState> executeStateList = PaintingTaskManager.INSTANCE.getExecuteStates();
                List<JigsawExecuteState> jigsawExecuteStateList = JigsawDataBase.Companion.getInstance().jigsawExecuteDao().getAll();
                for (PaintingTaskBrief item : fullList) {
                    // Each task starts from these defaults, so a task with no local record gets
                    // them: no piece resource, false flags, status None, time 0 and 0 percent.
                    int pieceResId = 0;
                    boolean rotate = false;
                    boolean landscape = false;
                    int percentage = 0;
                    ExecuteStatus status = ExecuteStatus.None;
                    long updateTime = 0L;
                    if (item.isJigsaw()) {
                        JigsawExecuteState jigsawExecuteState = null;
                        // Linear scan; the first state whose executeId equals the task id is used.
                        Iterator<JigsawExecuteState> iterator = jigsawExecuteStateList.iterator();
                        while (iterator.hasNext()) {
                            JigsawExecuteState next = iterator.next();
                            if (Intrinsics.areEqual(next.executeId, item.getId())) {
                                jigsawExecuteState = next;
                                break;
                            }
                        }
                        if (jigsawExecuteState != null) {
                            pieceResId = JigsawStatusKt.getPieceCountResId(jigsawExecuteState);
                            // rotate takes isFavorite and landscape takes isCompleted; they are
                            // passed to setJigsawIsRotate and setJigsawIsLandscape below.
                            rotate = JigsawStatusKt.isFavorite(jigsawExecuteState);
                            landscape = JigsawStatusKt.isCompleted(jigsawExecuteState);
                            // valueOf throws IllegalArgumentException for a stored status that
                            // isn't an ExecuteStatus name, which fails the whole Single.
                            status = ExecuteStatus.valueOf(jigsawExecuteState.status);
                            updateTime = jigsawExecuteState.updatedTime;
                            // A percentage is computed only for a Processing puzzle with used
                            // pieces; a computed 0 becomes 1, so started work never shows 0%.
                            if (status == ExecuteStatus.Processing && JigsawStatusKt.hasUsedPieces(jigsawExecuteState)) {
                                percentage = JigsawStatusKt.getCompletionPercent(jigsawExecuteState);
                                if (percentage == 0) {
                                    percentage = 1;
                                }
                            }
                        }
                    } else {
                        for (ExecuteState state : executeStateList) {
                            if (Intrinsics.areEqual(state.id, item.getId())) {
                                status = ExecuteStatus.valueOf(state.status);
                                updateTime = state.updatedTime;
                                if (status == ExecuteStatus.Processing && state.executedRegions.length() > 0) {
                                    List<String> regionList = StringsKt.split(state.executedRegions, new String[]{","}, false, 0);
                                    // The percentage is the region count over the section count.
                                    // For example, 3 regions of 8 sections gives 300 / 8 = 37 with
                                    // integer division, and 1 of 200 gives 0, raised to 1. A zero
                                    // section count, or more regions than sections, leaves it at
                                    // 0.
                                    if (state.sectionCount > 0 && regionList.size() <= state.sectionCount) {
                                        int executedPercentage = regionList.size() * 100 / state.sectionCount;
                                        percentage = executedPercentage;
                                        if (executedPercentage == 0) {
                                            percentage = 1;
                                        }
                                    }
                                }
                                // Stops at the first state with a matching id.
                                break;
                            }
                        }
                    }
                    item.setJigsawPiecesResId(pieceResId);
                    item.setJigsawIsRotate(rotate);
                    item.setJigsawIsLandscape(landscape);
                    item.setExecuteStatus(status);
                    item.setLastUpdateTime(updateTime);
                    item.setPercentage(percentage);
                }
                // An empty server list fails with "list is empty". tryOnError returns false once
                // the Single is disposed, and the error then goes to RxJavaPlugins rather than
                // being dropped.
                if (fullList.isEmpty()) {
                    Throwable e = new Throwable("list is empty");
                    boolean isError = emitter.tryOnError(e);
                    if (!isError) {
                        RxJavaPlugins.onError(e);
                    }
                    return;
                }
                // Keeps every task whose status isn't Done; if all are Done the emitted list is
                // empty, unlike the empty-server-list case above, which errors.
                ArrayList list = new ArrayList();
                for (Object itemRef : fullList) {
                    PaintingTaskBrief taskBrief = (PaintingTaskBrief) itemRef;
                    if (!(taskBrief.getExecuteStatus() == ExecuteStatus.Done)) {
                        list.add(itemRef);
                    }
                }
                taskList.setFullList(list);
                emitter.onSuccess(taskList);
            } else {
                // Reached when the body or its data is null; the error carries the HTTP reason
                // phrase.
                String message = response.message();
                Throwable e = new Throwable(message);
                boolean isError = emitter.tryOnError(e);
                if (!isError) {
                    RxJavaPlugins.onError(e);
                }
            }
        } else {
            String message = response.message();
            Throwable e = new Throwable(message);
            boolean isError = emitter.tryOnError(e);
            if (!isError) {
                RxJavaPlugins.onError(e);
            }
        }
    }
}
