/*
 * Caches per-group download state for one namespace, keyed by group id, behind a single lock.
 * Groups are held by weak references, so an entry lasts only while some caller still holds the
 * group. A missing or collected group is rebuilt from the downloads that the provider's database
 * lists for that id. getOrCreateGroup creates groups on demand, updateGroup creates and then
 * refreshes, updateExistingGroup refreshes only what is still cached, and clearCollected and clear
 * prune the map.
 */
package com.ixvonix.lib;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.model.FetchGroupInfo;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class FetchGroupManager {
    /**
     * Guards groupMap; every method that reads or changes the map synchronizes on this object.
     */
    public final Object lock = new Object();
    /**
     * Maps group id to a weak group reference. LinkedHashMap keeps the ids in insertion order.
     */
    public final Map<Integer, WeakReference<FetchGroupInfo>> groupMap = new LinkedHashMap<>();

    public final String namespace;
    public final DownloadProvider downloadProvider;

    public FetchGroupManager(String namespace, DownloadProvider downloadProvider) {
        Intrinsics.checkParameterIsNotNull(namespace, "namespace");
        Intrinsics.checkParameterIsNotNull(downloadProvider, "downloadProvider");
        this.namespace = namespace;
        this.downloadProvider = downloadProvider;
    }

    // drops entries whose group has been garbage collected
    public final void clearCollected() {
        synchronized (lock) {
            Iterator<Map.Entry<Integer, WeakReference<FetchGroupInfo>>> iterator = groupMap.entrySet().iterator();
            while (iterator.hasNext()) {
                // get() returns null once the collector has reclaimed the group, and that is the
                // signal to remove the entry.
                if (iterator.next().getValue().get() == null) {
                    iterator.remove();
                }
            }
        }
    }

    public final void clear() {
        synchronized (lock) {
            groupMap.clear();
        }
    }

    /**
     * Returns the live cached group for groupId. Otherwise it builds a new group, fills it from
     * database.getByGroup with no triggering download, and caches it weakly. A collected entry is
     * simply overwritten by the put, and reason is passed through to update.
     */
    public final FetchGroupInfo getOrCreateGroup(int groupId, final o23 reason) {
        FetchGroupInfo group;
        Intrinsics.checkParameterIsNotNull(reason, "reason");
        synchronized (lock) {
            WeakReference<FetchGroupInfo> groupRef = groupMap.get(groupId);
            FetchGroupInfo group2 = null;
            if (groupRef != null) {
                group2 = groupRef.get();
            }
            // Example: the first call for id 7 builds and stores a group. A second call for 7,
            // made while the first result is still referenced, returns that same object without
            // touching the database.
            if (group2 != null) {
                group = group2;
            } else {
                group = new FetchGroupInfo(groupId, namespace);
                group.update(downloadProvider.database.getByGroup(groupId), null, reason);
                groupMap.put(groupId, new WeakReference<>(group));
            }
        }
        return group;
    }

    /**
     * Gets or creates the group, then refreshes it from getGroupDownloads with the given download.
     * A group created here is therefore updated twice: first from the database alone, then with
     * the download. Both steps run under one hold of the lock, because the nested synchronized in
     * getOrCreateGroup re-enters the same monitor on the same thread.
     */
    public final FetchGroupHandle updateGroup(int groupId, Download download, final o23 reason) {
        Intrinsics.checkParameterIsNotNull(download, "download");
        Intrinsics.checkParameterIsNotNull(reason, "reason");
        FetchGroupInfo group;
        synchronized (lock) {
            group = getOrCreateGroup(groupId, reason);
            group.update(downloadProvider.getGroupDownloads(groupId, download), download, reason);
        }
        // The group is returned through the FetchGroupHandle interface that FetchGroupInfo
        // implements.
        return group;
    }

    /**
     * Unlike updateGroup, this never creates a group. If the id has no entry or its group was
     * collected, the call does nothing and no downloads are fetched.
     */
    public final void updateExistingGroup(int groupId, Download download, final o23 reason) {
        Intrinsics.checkParameterIsNotNull(download, "download");
        Intrinsics.checkParameterIsNotNull(reason, "reason");
        synchronized (lock) {
            WeakReference<FetchGroupInfo> groupRef = groupMap.get(groupId);
            FetchGroupInfo existingGroup = null;
            if (groupRef != null) {
                existingGroup = groupRef.get();
            }
            if (existingGroup != null) {
                existingGroup.update(downloadProvider.getGroupDownloads(groupId, download), download, reason);
            }
        }
    }

}
