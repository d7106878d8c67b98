/*
 * On subscription, reads the collected resources of one type from the app database, synchronously
 * on the subscribing thread, and emits their ids as a set.
 */
package com.ixvonix.lib;

import com.norsalix.art.database.entity.ResourceState;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ResourceStateSource2 implements SingleOnSubscribe<Set<String>> {

    /**
     * The resource type to filter with.
     */
    public final int resourceType;

    /**
     * Constructor.
     *
     * @param resourceType the resource type to filter with
     */
    public ResourceStateSource2(int resourceType) {
        this.resourceType = resourceType;
    }

    @Override
    public final void subscribe(SingleEmitter<Set<String>> emitter) {
        // The database holder is looked up on every subscription, so each subscriber runs a fresh
        // query.
        Iterable<ResourceState> resourceStates =
                AppDatabaseHolder.get().resourceStateDao().getCollectedResources(resourceType);
        // LinkedHashSet drops duplicate ids but keeps first-seen order. If no rows are returned,
        // an empty set is emitted.
        final Set<String> ids = new LinkedHashSet<>();
        for (ResourceState resourceState : resourceStates) {
            ids.add(resourceState.id);
        }
        emitter.onSuccess(ids);
    }

}
