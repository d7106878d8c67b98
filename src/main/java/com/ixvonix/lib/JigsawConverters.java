package com.ixvonix.lib;

import androidx.room.TypeConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Room type converters of jigsaw_execute_state: the pinned piece ids are kept as one
 * comma-separated text.
 */
public final class JigsawConverters {
    /**
     * "a,b" gives ["a", "b"]; NULL or "" gives an empty list.
     */
    @TypeConverter
    public List<String> toStringList(String value) {
        if (value == null || value.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(value.split(",")));
    }
}
