/*
 * Immutable bundle of an executor, a task DAO, a network client and a transaction runner, each set
 * once at construction and exposed as a public final field.
 */
package com.ixvonix.lib;

import java.util.concurrent.Executor;

public class ExecutorConfig {
    public final Executor executor;
    public final TaskDao cacheStore;
    public final NetworkClient networkClient;
    public final TransactionRunner logger;

    public ExecutorConfig(Executor executor, TaskDao taskDao, NetworkClient networkClient, TransactionRunner transactionRunner) {
        this.executor = executor;
        this.cacheStore = taskDao;
        this.networkClient = networkClient;
        this.logger = transactionRunner;
    }
}
