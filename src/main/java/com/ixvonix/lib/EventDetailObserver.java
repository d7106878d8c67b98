/*
 * Reacts to each load result for a module event on its detail screen by switching between the
 * loading, list and empty views. On success it replaces the adapter's collapsed positions with the
 * claimed-reward indices and its groups with the event's group list. It then collects the finished
 * groups whose reward is still unclaimed. If the activity is resumed it opens the finish screen at
 * once; otherwise it stores the finish data on the activity. After any result other than loading,
 * it records whether a refresh is needed and, when the list is empty, triggers one automatic
 * refresh.
 */
package com.ixvonix.lib;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.free.jigsaw.puzzles.games.halloween.R;
import com.norsalix.art.activity.ModuleEventDetailActivity;
import com.norsalix.art.activity.ModuleEventFinishActivity;
import com.norsalix.art.model.Group;
import com.norsalix.art.model.ModuleEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EventDetailObserver implements Observer<Resource<ModuleEvent>> {
	public final ModuleEventDetailActivity activity;

	public EventDetailObserver(ModuleEventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChanged(Resource<ModuleEvent> obj) {
		ModuleEventDetailActivity this$0 = this.activity;
		Resource<ModuleEvent> loadResult = obj;
		ModuleEventDetailActivity companion = ModuleEventDetailActivity.COMPANION;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		// Every part of this debug text tolerates a null result, so a null update reaches the
		// status check below without throwing.
		StringBuilder sb = new StringBuilder().append("onChange, status: ").append(loadResult == null ? null : loadResult.status).append(", message: ").append(loadResult == null ? null : loadResult.message).append(", data: ");
		ModuleEvent moduleEvent = loadResult == null ? null : (ModuleEvent) loadResult.data;
		List<Group> eventGroups = moduleEvent == null ? null : moduleEvent.getGroupList();
		Integer valueOf;
		if (eventGroups == null) {
			valueOf = null;
		} else {
			valueOf = Integer.valueOf(eventGroups.size());
		}
		sb.append(valueOf).toString();
		LoadState loadStatus = loadResult == null ? null : loadResult.status;
		// A null result or a null status leaves every view unchanged.
		if (loadStatus != null) {
			// While loading, the list stays visible and the empty view is hidden. The spinner is
			// shown only when isLoadingAd is false.
			if (loadStatus == LoadState.LOADING) {
				// Each view field is re-read and throws an uninitialized-property error when null,
				// so the views must be bound before the first update arrives.
				ViewGroup access$getRvTaskList$p = this$0.rvTaskList;
				if (access$getRvTaskList$p != null) {
					access$getRvTaskList$p.setVisibility(0);
					View access$getEmptyView$p = this$0.emptyView;
					if (access$getEmptyView$p != null) {
						access$getEmptyView$p.setVisibility(8);
						if (!this$0.isLoadingAd) {
							ViewGroup access$getLoading$p = this$0.loading;
							if (access$getLoading$p != null) {
								access$getLoading$p.setVisibility(0);
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("loadingView");
								throw null;
							}
						}
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("emptyView");
						throw null;
					}
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
					throw null;
				}
			} else {
				// Only SUCCESS refills the adapter. Any other status that is not loading skips
				// straight to the shared view update below.
				if (loadStatus == LoadState.SUCCESS) {
					EventDetailAdapter adapter = this$0.eventGroupListAdapter;
					if (adapter != null) {
						ModuleEvent moduleEvent2 = (ModuleEvent) loadResult.data;
						Set claimedRewardSet = moduleEvent2 == null ? null : moduleEvent2.getClaimedRewardSet();
						// A null event or a null set becomes an empty set, so the collapsed
						// positions are cleared rather than kept from the previous result.
						if (claimedRewardSet == null) {
							claimedRewardSet = Collections.emptySet();
						}
						Intrinsics.checkNotNullParameter(claimedRewardSet, "indexList");
						// The set is cleared before adding, so the adapter holds exactly this
						// result's claimed indices.
						adapter.collapsedPositions.clear();
						adapter.collapsedPositions.addAll(claimedRewardSet);
						EventDetailAdapter adapter2 = this$0.eventGroupListAdapter;
						if (adapter2 != null) {
							ModuleEvent moduleEvent3 = (ModuleEvent) loadResult.data;
							List groupList = moduleEvent3 == null ? null : moduleEvent3.getGroupList();
							if (groupList == null) {
								groupList = Collections.emptyList();
							}
							Intrinsics.checkNotNullParameter(groupList, "list");
							adapter2.groups.clear();
							adapter2.groups.addAll(groupList);
							// A single full refresh runs after both collections have been
							// replaced.
							adapter2.notifyDataSetChanged();
							ModuleEvent moduleEvent4 = (ModuleEvent) loadResult.data;
							if (moduleEvent4 != null) {
								// names of finished groups whose reward has not been claimed yet
								ArrayList arrayList = new ArrayList();
								int index = 0;
								// Each group's position in the list is matched against the
								// claimed-reward indices. For example, groups A (finished), B
								// (finished) and C, with the claimed set {0}, yield only B.
								for (Object obj2 : moduleEvent4.getGroupList()) {
									int i = index + 1;
									if (index < 0) {
										CollectionsKt.throwIndexOverflow();
										throw null;
									}
									Group group = (Group) obj2;
									if (group.isFinished() && !moduleEvent4.getClaimedRewardSet().contains(Integer.valueOf(index))) {
										arrayList.add(group.getName());
									}
									index = i;
								}
								// Nothing is shown when every finished group has already been
								// claimed.
								if (!arrayList.isEmpty()) {
									String stringExtra = this$0.getIntent().getStringExtra("extra_module_theme_id");
									if (stringExtra == null) {
										stringExtra = "";
									}
									String stringExtra2 = this$0.getIntent().getStringExtra("extra_module_title");
									// Names are joined with quote, space, ampersand, space, quote
									// between them, so A and B become A" & "B. The module title
									// from the intent fills the second format argument.
									String string = this$0.getString(R.string.module_event_finish_subtitle, new Object[]{TextUtils.join("\" & \"", arrayList), stringExtra2});
									Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.module_event_finish_subtitle, finishGroupNameList.joinToString(\"\\\" & \\\"\"), title)");
									// The number passed on is 30 for each listed group, so two
									// groups give 60.
									int size = arrayList.size() * 30;
									// When the activity is not resumed, the theme id, the subtitle
									// and the number go into pendingFinishResult, and the first
									// name goes into pendingTitle.
									if (this$0.isResumed) {
										ModuleEventFinishActivity companion2 = ModuleEventFinishActivity.Companion;
										String firstName = (String) CollectionsKt.getOrNull(arrayList, 0);
										// Only the first listed group's name is passed, and an
										// empty string is used when there is none.
										this$0.startActivity(ModuleEventFinishActivity.createIntent(this$0, stringExtra, string, size, firstName != null ? firstName : ""));
									} else {
										this$0.pendingFinishResult = new Triple<>(stringExtra, string, size);
										String str = (String) CollectionsKt.getOrNull(arrayList, 0);
										if (str == null) {
											str = "";
										}
										this$0.pendingTitle = str;
									}
								}
							}
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("eventGroupListAdapter");
							throw null;
						}
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("eventGroupListAdapter");
						throw null;
					}
				}
				// needsRefresh follows whether this result is an error. It is set for SUCCESS and
				// for every other status that is not loading.
				this$0.needsRefresh = loadResult.isError();
				EventDetailAdapter adapter3 = this$0.eventGroupListAdapter;
				if (adapter3 != null) {
					int itemCount = adapter3.getItemCount();
					// An empty adapter hides the list and the spinner, shows the empty view, stops
					// the refresh indicator, re-enables pull-to-refresh and clears isLoadingAd.
					if (itemCount == 0) {
						ViewGroup access$getRvTaskList$p2 = this$0.rvTaskList;
						if (access$getRvTaskList$p2 != null) {
							access$getRvTaskList$p2.setVisibility(8);
							ViewGroup access$getLoading$p2 = this$0.loading;
							if (access$getLoading$p2 != null) {
								access$getLoading$p2.setVisibility(8);
								View access$getEmptyView$p2 = this$0.emptyView;
								if (access$getEmptyView$p2 != null) {
									access$getEmptyView$p2.setVisibility(0);
									SwipeRefreshLayout access$getSwipeLayout$p = this$0.swipeLayout;
									if (access$getSwipeLayout$p != null) {
										access$getSwipeLayout$p.setRefreshing(false);
										SwipeRefreshLayout access$getSwipeLayout$p2 = this$0.swipeLayout;
										if (access$getSwipeLayout$p2 != null) {
											access$getSwipeLayout$p2.setEnabled(true);
											this$0.isLoadingAd = false;
											// isHandled limits the automatic refresh to the first
											// empty result, so later empty results do not trigger
											// further refreshes.
											if (!this$0.isHandled) {
												this$0.refresh();
												this$0.isHandled = true;
												EventTracker.COMPANION.logEventDefault(EventTracker.COMPANION, "NoData_AutoRefresh_onCreate", null, 2);
											}
										} else {
											Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
											throw null;
										}
									} else {
										Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
										throw null;
									}
								} else {
									Intrinsics.throwUninitializedPropertyAccessException("emptyView");
									throw null;
								}
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("loadingView");
								throw null;
							}
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
							throw null;
						}
					} else {
						// When there are items, the list is shown, the spinner and empty view are
						// hidden, and pull-to-refresh is disabled.
						ViewGroup access$getRvTaskList$p3 = this$0.rvTaskList;
						if (access$getRvTaskList$p3 != null) {
							access$getRvTaskList$p3.setVisibility(0);
							ViewGroup access$getLoading$p3 = this$0.loading;
							if (access$getLoading$p3 != null) {
								access$getLoading$p3.setVisibility(8);
								View access$getEmptyView$p3 = this$0.emptyView;
								if (access$getEmptyView$p3 != null) {
									access$getEmptyView$p3.setVisibility(8);
									SwipeRefreshLayout access$getSwipeLayout$p3 = this$0.swipeLayout;
									if (access$getSwipeLayout$p3 != null) {
										access$getSwipeLayout$p3.setRefreshing(false);
										SwipeRefreshLayout access$getSwipeLayout$p4 = this$0.swipeLayout;
										if (access$getSwipeLayout$p4 != null) {
											access$getSwipeLayout$p4.setEnabled(false);
											this$0.isLoadingAd = false;
										} else {
											Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
											throw null;
										}
									} else {
										Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
										throw null;
									}
								} else {
									Intrinsics.throwUninitializedPropertyAccessException("emptyView");
									throw null;
								}
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("loadingView");
								throw null;
							}
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("rvTaskList");
							throw null;
						}
					}
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("eventGroupListAdapter");
					throw null;
				}
			}
		}
	}
}
