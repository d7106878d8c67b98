/*
 * Single source that looks up a painting resource by id through PaintingTaskManager2 each time it
 * is subscribed. It emits the resource when one is found and an error otherwise.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

public final class ResourceLookupSource implements SingleCreator {
    public final String id;

    @Override
    public final void subscribe(rf3 emitter) {
        String id = this.id;
        String tag = TaskFinishedWithRecommendListActivity.TAG;
        // A null id or emitter throws NullPointerException before any lookup.
        Intrinsics.checkNotNullParameter(id, "$id");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // The lookup runs at subscription, not at construction, so each subscriber sees the
        // current state.
        String resource = PaintingTaskManager2.Companion.findResource(id);
        // A missing resource ends the single with an error.
        if (resource != null) {
            ((dh3.a) emitter).b(resource);
        } else {
            emitter.onError(new Throwable("resource is null"));
        }
    }

    public ResourceLookupSource(String id) {
        this.id = id;
    }
}
