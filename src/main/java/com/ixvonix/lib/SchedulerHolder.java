/*
 * Sets up the default RxJava io, computation, single and new-thread schedulers when the class is
 * first loaded. Each scheduler sits in its own holder class, so it is built only when its
 * factory's call runs. Each factory goes through the matching RxJavaPlugins init hook, which lets
 * an installed init handler supply a different scheduler.
 */
package com.ixvonix.lib;

import java.util.concurrent.Callable;
import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

public final class SchedulerHolder {
    public static final Scheduler ioScheduler;
    public static final Scheduler computationScheduler;
    public static final Scheduler singleScheduler;

    static {
        // The init hooks reject a null factory or a null result, so every Callable here must
        // return a scheduler.
        ioScheduler = RxJavaPlugins.initIoScheduler(new IoFactory());
        computationScheduler = RxJavaPlugins.initComputationScheduler(new ComputationFactory());
        singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleFactory());
        TrampolineScheduler instance = TrampolineScheduler.instance();
        RxJavaPlugins.initNewThreadScheduler(new NewThreadFactory());
    }

    public static final class IoFactory implements Callable<Scheduler> {
        @Override
        public final Scheduler call() throws Exception {
            return IoHolder.scheduler;
        }
    }

    public static final class IoHolder {
        /**
         * Built on first access to IoHolder, which happens only inside IoFactory.call.
         */
        public static final Scheduler scheduler = new IoScheduler();
    }

    public static final class ComputationFactory implements Callable<Scheduler> {
        @Override
        public final Scheduler call() throws Exception {
            return ComputationHolder.scheduler;
        }
    }

    public static final class ComputationHolder {
        public static final Scheduler scheduler = new ComputationScheduler();
    }

    public static final class SingleFactory implements Callable<Scheduler> {
        @Override
        public final Scheduler call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    public static final class SingleHolder {
        public static final Scheduler scheduler = new SingleScheduler();
    }

    public static final class NewThreadFactory implements Callable<Scheduler> {
        @Override
        public final Scheduler call() throws Exception {
            return NewThreadHolder.scheduler;
        }
    }

    public static final class NewThreadHolder {
        public static final Scheduler scheduler = new NewThreadScheduler();
    }

}
