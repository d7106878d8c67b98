/*
 * Builds a fresh SchedulingDispatcher on each get call from five suppliers. Each supplier is asked
 * at call time, not at construction, so every dispatcher receives whatever the suppliers return at
 * that moment.
 */
package com.ixvonix.lib;

import java.util.concurrent.Executor;

public final class EventStoreProvider implements Supplier {
   public final Supplier<Executor> executorProvider;
   public final Supplier<ValueLookup> delegateProvider;
   public final Supplier<TaskScheduler> storeProvider;
   public final Supplier<TaskDao> clockProvider;
   public final Supplier<TransactionRunner> schedulerStartProvider;

   public EventStoreProvider(Supplier<Executor> executorProvider, Supplier<ValueLookup> delegateProvider, Supplier<TaskScheduler> storeProvider, Supplier<TaskDao> clockProvider, Supplier<TransactionRunner> schedulerStartProvider) {
      this.executorProvider = executorProvider;
      this.delegateProvider = delegateProvider;
      this.storeProvider = storeProvider;
      this.clockProvider = clockProvider;
      this.schedulerStartProvider = schedulerStartProvider;
   }

   @Override
   public Object get() {
      // Results are fetched and passed in constructor order. Go by the types, not the field names:
      // storeProvider yields the TaskScheduler and clockProvider the TaskDao.
      Executor executor = this.executorProvider.get();
      ValueLookup lookup = this.delegateProvider.get();
      TaskScheduler scheduler = this.storeProvider.get();
      TaskDao taskDao = this.clockProvider.get();
      TransactionRunner runner = this.schedulerStartProvider.get();
      return new SchedulingDispatcher(executor, lookup, scheduler, taskDao, runner);
   }
}
