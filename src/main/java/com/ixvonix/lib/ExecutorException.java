/*
 * Wraps an exception thrown by an executor in an unchecked exception and keeps it as the cause.
 */
package com.ixvonix.lib;

public class ExecutorException extends RuntimeException{
    public ExecutorException(Exception exception){
        super("An exception was thrown by an Executor",exception);
    }
}
