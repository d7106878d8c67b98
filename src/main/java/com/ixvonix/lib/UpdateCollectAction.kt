package com.ixvonix.lib

import com.norsalix.art.database.entity.ResourceState
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.ResourceStatus
import io.reactivex.functions.Action

/**
 * Saves a card's collected state (1 collected, 0 not) with the time of the change; a picture not
 * stored yet is stored from its brief.
 */
class UpdateCollectAction(private val item: PaintingTaskBrief, private val isCollect: Int) : Action {
    override fun run() {
        val resourceState = ResourceState(
            item.id, item.title, item.preview, item.previewClean, item.previewFinish, item.finish, item.url,
            ResourceStatus.None.name, null, isCollect.toLong(), System.currentTimeMillis(), item.sub_script,
            item.taskType, item.previewAnimation, item.showGray, item.diamondPrice, item.music, false,
            item.createdAt, item.likes, item.owner, item.ugcReported, item.ugcLiked, item.ugcOwn, item.blind
        )
        AppDatabaseHolder.get().resourceStateDao().markCollected(resourceState, isCollect)
    }
}
