/*
 * Computes the difference between two list snapshots when run, then posts a task to the owner's
 * main thread executor that commits the new list. The generation number ties each result to its
 * request, so a commit happens only if no later request has raised the owner's
 * maxScheduledGeneration since.
 */
package com.ixvonix.lib;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import androidx.recyclerview.widget.AsyncListDiffer;

public class DiffResultRunnable implements Runnable {
	public final List oldList;
	public final List newList;
	public final int generation;
	public final Runnable commitCallback;
	public final AsyncListDiffer owner;
	public DiffResultRunnable(AsyncListDiffer owner, List oldList, List newList, int generation, Runnable commitCallback) {
		this.owner = owner;
		this.oldList = oldList;
		this.newList = newList;
		this.generation = generation;
		this.commitCallback = commitCallback;
	}

	@Override
	public void run() {
		final DiffUtilCompat.DiffResult result = DiffUtilCompat.calculateDiff(new DiffUtilCompat.Callback() {
			public int getOldListSize() {
				return DiffResultRunnable.this.oldList.size();
			}

			public int getNewListSize() {
				return DiffResultRunnable.this.newList.size();
			}

			public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
				Object oldItem = DiffResultRunnable.this.oldList.get(oldItemPosition);
				Object newItem = DiffResultRunnable.this.newList.get(newItemPosition);
				// Two nulls count as the same item, and a null paired with a non-null raises
				// AssertionError, so the item callback is only ever given non-null items.
				if (oldItem != null && newItem != null) {
					return DiffResultRunnable.this.owner.callback.diffCallback.areItemsTheSame(oldItem, newItem);
				} else if (oldItem == null && newItem == null) {
					return true;
				} else {
					throw new AssertionError();
				}
			}

			public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
				Object oldItem = DiffResultRunnable.this.oldList.get(oldItemPosition);
				Object newItem = DiffResultRunnable.this.newList.get(newItemPosition);
				if (oldItem != null && newItem != null) {
					return DiffResultRunnable.this.owner.callback.diffCallback.areContentsTheSame(oldItem, newItem);
				}
				// Unlike areItemsTheSame, a null against a non-null here simply reports different
				// contents.
				return oldItem == null && newItem == null;
			}

			public Object getChangePayload(int oldItemPosition, int newItemPosition) {
				Object oldItem = DiffResultRunnable.this.oldList.get(oldItemPosition);
				Object newItem = DiffResultRunnable.this.newList.get(newItemPosition);
				if (oldItem != null && newItem != null) {
					// No change payload is used
					Objects.requireNonNull(DiffResultRunnable.this.owner.callback.diffCallback);
					return null;
				} else {
					throw new AssertionError();
				}
			}
		}, true);
		owner.mainThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// A later submission raises maxScheduledGeneration, so a stale result is dropped;
				// e.g. a generation 3 result arriving after request 4 was scheduled changes
				// nothing.
				if (owner.maxScheduledGeneration == generation) {
					// Captured before the swap so onCurrentListChanged receives the list that was
					// shown until now.
					List previousList = owner.readOnlyList;
					owner.list = newList;
					owner.readOnlyList = Collections.unmodifiableList(newList);
					// Updates are dispatched only after both list fields point at newList, so
					// callbacks that read the owner already see the new items.
					result.dispatchUpdatesTo(owner.updateCallback);
					owner.onCurrentListChanged(previousList, commitCallback);
				}
			}
		});
	}
}
