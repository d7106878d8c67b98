/*
 * Stops one piece of background work by its id. Inside a single WorkDatabase transaction, it moves
 * a RUNNING spec back to ENQUEUED, asks the work processor to stop it, and logs whether the stop
 * took effect.
 */
package com.ixvonix.lib;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpecDao;

public class WorkStopper implements Runnable {
    public static final String TAG = Logger2.tagWithPrefix("StopWorkRunnable");
    public WorkManagerCore processor;
    public String workSpecId;

    public WorkStopper(
             WorkManagerCore processor,
             String workSpecId) {
        this.processor = processor;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        WorkDatabase workDatabase = processor.workDatabase;

        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        // The state change and the stop share one transaction; if stopWork throws, the transaction
        // ends without being marked successful, so the state change is rolled back.
        workDatabase.beginTransaction();
        try {
            // A running worker is put back to ENQUEUED before it is stopped.
            if (workSpecDao.getState(workSpecId) == WorkStatus.State.RUNNING) {
                workSpecDao.setState(WorkStatus.State.ENQUEUED, workSpecId);
            }
            boolean isStopped = processor.workProcessor.stopWork(workSpecId);
            Logger2.get().debug(TAG, String.format("StopWorkRunnable for %s; Processor.stopWork = %s",
                    workSpecId,
                    isStopped));
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
    }
}
