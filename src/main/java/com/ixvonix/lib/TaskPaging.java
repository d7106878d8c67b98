package com.ixvonix.lib;

/**
 * Paging state of the task lists.
 */
public final class TaskPaging {

    /**
     * Kept across TaskBriefDataSource instances of one list: key is the last page loadAfter asked
     * for, so a reload after invalidate fetches pages 1 to key again.
     */
    public static final class TaskTracker {
        public int key;
    }
}
