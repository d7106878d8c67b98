/*
 * Runs a unit of work inside one transaction and returns its result.
 */
package com.ixvonix.lib;

public interface TransactionRunner {

    public interface Work<T> {
        T execute();
    }

    <T> T runInTransaction(Work<T> work);
}
