/*
 * Holds a save-game snapshot of resource states and syncs it with the resource table in the app
 * database. getLocalData copies every row into a snapshot, and applyToLocal writes a non-empty
 * list back with insertAll. mergeLocalData either replaces the list with the database rows or
 * merges those rows into it by id. JSON conversion uses the no-argument constructor and
 * setResourceList.
 */
package com.norsalix.art.model;

import android.content.Context;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ixvonix.lib.AppDatabaseHolder;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.NoOp;
import com.norsalix.art.database.entity.ResourceState;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public final class SaveGameResourceData extends SaveGameBaseData {
	public static final Companion Companion = new Companion(null);

	public static final class Companion {
		private Companion() {
		}

		public Companion(NoOp kDefaultConstructorMarker) {
			this();
		}

		public final SaveGameResourceData getLocalData(Context context) {
			Intrinsics.checkNotNullParameter(context, "context");
			// The DAO result is copied into a new ArrayList to match the field's type.
			return new SaveGameResourceData(
					new ArrayList<ResourceState>(
							AppDatabaseHolder.get().resourceStateDao().getAll()
					)
			);
		}

		public final void clearLocalData(Context context) {
			Intrinsics.checkNotNullParameter(context, "context");
		}
	}

	@JsonField(name = { "resource_list" })
	private ArrayList<ResourceState> resourceList;

	public final ArrayList<ResourceState> getResourceList() {
		return this.resourceList;
	}

	public final void setResourceList(ArrayList<ResourceState> resourceList) {
		this.resourceList = resourceList;
	}

	/**
	 * Constructs a new instance. No parameters specified.
	 */
	public SaveGameResourceData() {
		// Mask 1 makes the marker constructor pass null, so the list starts null.
		this(null, 1, null);
	}

	/**
	 * Constructs a new instance. All parameters specified.
	 */
	public SaveGameResourceData(ArrayList<ResourceState> resourceList) {
		this.resourceList = resourceList;
	}

	@Override
	public void applyToLocal(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		ArrayList<ResourceState> list = this.resourceList;
		// Null or empty lists are skipped, so insertAll never receives an empty list.
		if (list != null && !list.isEmpty()) {
			AppDatabaseHolder.get().resourceStateDao().insertAll(list);
		}
	}

	@Override
	public void mergeLocalData(Context context, boolean useLocal, boolean flag) {
		Intrinsics.checkNotNullParameter(context, "context");
		// useLocal true replaces the list with the database rows. A null saved list is also
		// replaced, so the result is never null.
		List<ResourceState> localResources = AppDatabaseHolder.get().resourceStateDao().getAll();
		boolean notFound;
		if (useLocal) {
			this.resourceList = new ArrayList<>(localResources);
		} else {
			ArrayList<ResourceState> rl = this.resourceList;
			if (rl == null) {
				this.resourceList = new ArrayList<>(localResources);
			} else {
				// reset the status of every saved entry before the local states are merged in
				for (ResourceState savedState : rl) {
					savedState.status = ResourceStatus.None.name();
				}
				// Rows match on id through a linear search. A matching saved entry is updated in
				// place, and an unmatched row is appended. For example, saved {A,B} and local
				// {B,C} give {A,B,C}.
				for (ResourceState itsr : localResources) {
					notFound = true;
					for (ResourceState savedState : rl) {
						if (Intrinsics.areEqual(itsr.id, savedState.id)) {
							notFound = false;
							savedState.updateFrom(itsr);
							break;
						}
					}
					if (notFound) {
						rl.add(itsr);
					}
				}
				this.resourceList = rl;
			}
		}
	}

	/**
	 * Bit 1 of i replaces list with null; i = 0 keeps it.
	 */
	public SaveGameResourceData(ArrayList list,  int i,  NoOp kDefaultConstructorMarker) {
		this((i & 1) != 0 ? null : list);
	}
}
