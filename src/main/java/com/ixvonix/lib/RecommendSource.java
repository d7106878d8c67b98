package com.ixvonix.lib;

import com.norsalix.art.model.RecTaskBriefList;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * The pictures recommended after one finished picture (the content server's getRecResourcesByRes,
 * with each one's own progress: RecommendTaskLoader).
 */
public final class RecommendSource implements SingleOnSubscribe<RecTaskBriefList> {
    public final String taskId;

    public RecommendSource(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public void subscribe(SingleEmitter<RecTaskBriefList> emitter) throws Exception {
        new RecommendTaskLoader(new RecommendCache(taskId)).subscribe(emitter);
    }
}
