/*
 * Hands out job scheduler ids from a counter kept in the androidx.work.util.id preferences, and
 * keeps each returned id within the caller's range.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.work.impl.utils.PreferenceUtils;

public class JobIdGenerator {
    public boolean initialized;
    public SharedPreferences preferences;
    public final Context context;

    public JobIdGenerator(Context context) {
        this.context = context;
    }

    /**
     * Opens the preferences once, lazily; nextId reads the preferences directly and needs this to
     * have run first.
     */
    public final void ensureInitialized() {
        if (!this.initialized) {
            this.preferences = PreferenceUtils.wrapPreferences(this.context.getSharedPreferences("androidx.work.util.id", 0));
            this.initialized = true;
        }

    }

    public final int nextId(String key) {
        int nextId = this.preferences.getInt(key, 0);
        int newValue;
        // At Integer.MAX_VALUE the stored counter wraps to 0 instead of overflowing.
        if (nextId == 2147483647) {
            newValue = 0;
        } else {
            newValue = nextId + 1;
        }

        this.preferences.edit().putInt(key, newValue).apply();
        // Returns the value read before the increment.
        return nextId;
    }

    public int nextJobId(int jobIdMin, int jobIdMax) {
        // Locking on the class rather than the instance keeps each read-and-increment from
        // interleaving with another instance's call.
        synchronized (JobIdGenerator.class) {
            this.ensureInitialized();
            int nextId = this.nextId("next_job_scheduler_id");
            // Example with range 10..20: a stored value of 25 returns 10 and stores 11 as the next
            // id.
            if (nextId < jobIdMin || nextId > jobIdMax) {
                int newNextId = jobIdMin + 1;
                this.preferences.edit().putInt("next_job_scheduler_id", newNextId).apply();
                nextId = jobIdMin;
            }

            return nextId;
        }
    }
}
