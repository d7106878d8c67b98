/*
 * Tracks work constraints through seven controllers built on the application context. replace
 * points each controller at a new set of work specs and makes this object their listener.
 * isConstrained scans the controllers for a work spec id, and reset clears their matched ids and
 * detaches them from their trackers. Each method holds one lock, so these calls never interleave.
 */
package com.ixvonix.lib;

import android.content.Context;

import androidx.work.impl.model.WorkSpec;

import java.util.List;
import androidx.work.impl.constraints.controllers.ConstraintController;

/**
 * Work constraints tracker.
 */
public class WorkConstraintsTracker implements ConstraintController.Listener {

    public final Object lock;
    public final ItemChangeListener controller;
    public final ConstraintController<?>[] trackers;

    public WorkConstraintsTracker(Context context, ConstraintConfig taskExecutor, ItemChangeListener workConstraintsCallback) {
        // Create the trackers
        Context appContext = context.getApplicationContext();
        controller = workConstraintsCallback;
        trackers = new ConstraintController<?>[]{
            new BatteryNotLowController(appContext, taskExecutor),
            new BatteryChargingController(appContext, taskExecutor),
            new StorageNotLowController(appContext, taskExecutor),
            new NetworkConstraintController(appContext, taskExecutor),
            new UnmeteredNetworkTracker(appContext, taskExecutor),
            new NetworkNotRoamingController(appContext, taskExecutor),
            new NetworkStateController(appContext, taskExecutor),
        };
        lock = new Object();
    }

    /**
     * @param workSpecId The work specification id to check
     * @return {@code true} Iff all of the constraint controllers allow that {@link WorkSpec} to run
     */
    public boolean isConstrained(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController<?> constraintController : trackers) {
                Object currentState = constraintController.currentValue;
                // A controller counts only if it has a value, judges that value valid, and lists
                // this id among its matches. The first such controller ends the scan with false.
                // Otherwise the result is true, including when no controller tracks the id.
                if (currentState != null && constraintController.isValid(currentState)
                        && constraintController.matchingWorkSpecIds.contains(workSpecId)) {
                    Logger2.getLogger().debug(TAG,
                            String.format("Work %s constrained by %s", workSpecId,
                                    constraintController.getClass().getSimpleName()));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Replaces the constraint trackers with new sets of {@link WorkSpec}s.
     *
     * @param workSpecs The new work specification which need tracking.
     */
    public void replace(List<WorkSpec> workSpecs) {
        synchronized (lock) {
            // Each controller that had a listener is first detached and updated with no listener,
            // before its specs change.
            for (ConstraintController controller : trackers) {
                if (controller.listener != null) {
                    controller.listener = null;
                    controller.updateState();
                }
            }
            for (ConstraintController<?> controller : trackers) {
                controller.setTrackedWorkSpecs(workSpecs);
            }
            // Then each controller not already listening to this tracker gets it as listener and
            // updates again against the new specs.
            for (ConstraintController controller : trackers) {
                if (controller.listener != this) {
                    controller.listener = this;
                    controller.updateState();
                }
            }
        }
    }

    /** Resets the state back to default. */
    public void reset() {
        synchronized (lock) {
            for (ConstraintController controller : trackers) {
                // Controllers with no matched ids are skipped, so only those that still had work
                // are unregistered.
                if (!controller.matchingWorkSpecIds.isEmpty()) {
                    controller.matchingWorkSpecIds.clear();
                    controller.tracker.removeListener(controller);
                }
            }
        }
    }

    public static final String TAG = Logger2.createTag("WorkConstraintsTracker");
}
