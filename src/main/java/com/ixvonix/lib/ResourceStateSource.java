/*
 * Loads, on the subscribing thread, the ids of collected resources of one type and, when
 * includeNames is false, a map from every task id to its dailyTag, then emits both as one
 * ResourceSnapshot.
 */
package com.ixvonix.lib;

import com.norsalix.art.database.entity.ResourceState;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ResourceStateSource implements SingleOnSubscribe<ResourceSnapshot> {
	public final int type;
	public final boolean includeNames;

	public ResourceStateSource(int type, boolean includeNames) {
		this.type = type;
		this.includeNames = includeNames;
	}

	@Override
	public final void subscribe(SingleEmitter<ResourceSnapshot> emitter) {
		 int resourceType = this.type;
		 boolean includeNamesLocal = this.includeNames;
		 Intrinsics.checkNotNullParameter(emitter, "emitter");
		 Iterable iterable = AppDatabaseHolder.get().resourceStateDao().getCollectedResources(resourceType);
		 // Insertion order follows the query result; a repeated id is kept once.
		 Set<String> set = new LinkedHashSet<>();
		 Iterator<ResourceState> iterator = iterable.iterator();
		 while(iterator.hasNext()) {
			set.add( iterator.next().id);
		 }
		 // Stays null when includeNames is true, so the snapshot then carries a null map.
		 Map<String, Integer> map = null;
		 if (!includeNamesLocal) {
				 List<TaskInfo> allTasks = AppDatabaseHolder.get().taskInfoDao().getAll();
				 map = new LinkedHashMap<>();
				 Iterator<TaskInfo> taskIterator = allTasks.iterator();
				 while(taskIterator.hasNext()) {
						TaskInfo task = taskIterator.next();
						// A repeated task id keeps the dailyTag of its last row.
						map.put( task.id, task.dailyTag);
				 }
		 }

		 emitter.onSuccess( new ResourceSnapshot(set, map));
	}
}
