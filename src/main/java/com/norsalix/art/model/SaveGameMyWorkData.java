/*
 * Holds a save-game snapshot of resource states and execute states as two lists and moves them
 * between that snapshot and the app database. Companion.getLocalData builds a snapshot from every
 * row of both DAOs. applyToLocal writes the lists back with insertAll. mergeLocalData either
 * replaces the lists with the database rows or merges those rows into them by id. JSON goes
 * through SaveGameMyWorkData$$JsonObjectMapper, which builds the object with the no-argument
 * constructor and fills it through the setters.
 */
package com.norsalix.art.model;

import android.content.Context;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ixvonix.lib.AppDatabaseHolder;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.NoOp;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.database.entity.ResourceState;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public final class SaveGameMyWorkData extends SaveGameBaseData {
	public static final Companion Companion = new Companion(null);

	public static final class Companion {
		private Companion() {
		}

		public Companion(NoOp kDefaultConstructorMarker) {
			this();
		}

		public final SaveGameMyWorkData getLocalData(Context context) {
			Intrinsics.checkNotNullParameter(context, "context");
			// The DAO results are copied into new ArrayLists to match the field types, resources
			// first and executes second, in the constructor's order.
			return new SaveGameMyWorkData(
					new ArrayList<ResourceState>(AppDatabaseHolder.get().resourceStateDao().getAll()),
					new ArrayList<ExecuteState>(AppDatabaseHolder.get().executeStateDao().getAll())
			);
		}

		/**
		 * Only checks that the context is non-null and touches no stored data.
		 */
		public final void clearLocalData(Context context) {
			Intrinsics.checkNotNullParameter(context, "context");
		}
	}

	@JsonField(name = { "resource_list" })
	private ArrayList<ResourceState> resourceList;

	@JsonField(name = { "execute_list" })
	private ArrayList<ExecuteState> executeList;

	public final ArrayList<ResourceState> getResourceList() {
		return this.resourceList;
	}

	public final void setResourceList(ArrayList<ResourceState> resourceList) {
		this.resourceList = resourceList;
	}

	public final ArrayList<ExecuteState> getExecuteList() {
		return this.executeList;
	}

	public final void setExecuteList(ArrayList<ExecuteState> executeList) {
		this.executeList = executeList;
	}

	/**
	 * Constructs a new instance. No parameters specified.
	 */
	public SaveGameMyWorkData() {
		// Mask 3 sets bits 1 and 2, so the marker constructor below turns both lists into null.
		this(null, null, 3, null);
	}

	/**
	 * Constructs a new instance. All parameters specified.
	 */
	public SaveGameMyWorkData(ArrayList<ResourceState> resourceList, ArrayList<ExecuteState> executeList) {
		this.resourceList = resourceList;
		this.executeList = executeList;
	}

	@Override
	public void applyToLocal(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		ArrayList<ResourceState> list1 = this.resourceList;
		// Null or empty lists are skipped, so insertAll is only called with at least one row.
		if (list1 != null && !list1.isEmpty()) {
			AppDatabaseHolder.get().resourceStateDao().insertAll(list1);
		}

		ArrayList<ExecuteState> list2 = this.executeList;
		if (list2 != null && !list2.isEmpty()) {
			AppDatabaseHolder.get().executeStateDao().insertAll(list2);
		}
	}

	@Override
	public void mergeLocalData(Context context, boolean useLocal, boolean flag) {
		Intrinsics.checkNotNullParameter(context, "context");
		// When useLocal is true, the database wins and both lists are replaced by fresh copies of
		// its rows. When it is false, the saved lists are kept and the database rows are merged
		// into them.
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
				// Each database row is matched to a saved entry by a linear search on id;
				// Intrinsics.areEqual also treats two null ids as equal. A match is updated in
				// place and anything else is appended. Example: saved {A,B} and local {B,C} give
				// {A,B,C}, with A left at status None and B updated from local. Appended rows are
				// searched by later iterations, so a second local row with the same id merges into
				// the first.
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
		// Execute states merge the same way by id, using mergeFrom and without resetting anything
		// first.
		List<ExecuteState> localExecutes = AppDatabaseHolder.get().executeStateDao().getAll();
		if (useLocal) {
			this.executeList = new ArrayList<>(localExecutes);
		} else {
			ArrayList<ExecuteState> al = this.executeList;
			if (al == null) {
				this.executeList = new ArrayList<>(localExecutes);
			} else if (!useLocal) {
				for (ExecuteState localState : localExecutes) {
					notFound = true;
					for (ExecuteState savedState : al) {
						if (Intrinsics.areEqual(localState.id, savedState.id)) {
							notFound = false;
							savedState.mergeFrom(localState);
							break;
						}
					}
					if (notFound) {
						al.add(localState);
					}
				}
				this.executeList = al;
			}
		}
	}

	/**
	 * Bit 1 of i replaces list1 with null and bit 2 replaces list2. For example, i = 2 keeps list1
	 * and nulls list2.
	 */
	public SaveGameMyWorkData(ArrayList list1, ArrayList list2, int i, NoOp kDefaultConstructorMarker) {
		this((i & 1) != 0 ? null : list1, (i & 2) != 0 ? null : list2);
	}
}
