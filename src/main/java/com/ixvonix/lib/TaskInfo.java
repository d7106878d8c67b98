package com.ixvonix.lib;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the task_info table: the list a picture was opened from (its key, daily tag) and whether
 * it belongs to a module or to the user-made pictures.
 */
@Entity(tableName = "task_info")
public final class TaskInfo {
    @PrimaryKey
    @ColumnInfo(name = "id")
    public String id;

    @ColumnInfo(name = "task_list_key")
    public String taskListKey;

    @ColumnInfo(name = "daily_tag")
    public int dailyTag;

    @ColumnInfo(name = "is_module")
    public int isModule;

    @ColumnInfo(name = "is_ugc")
    public int isUgc;

    public TaskInfo(String id, String taskListKey, int dailyTag, int isModule, int isUgc) {
        this.id = id;
        this.taskListKey = taskListKey;
        this.dailyTag = dailyTag;
        this.isModule = isModule;
        this.isUgc = isUgc;
    }
}
