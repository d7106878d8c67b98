/*
 * A base class for exceptions that record no stack trace at construction, because fillInStackTrace
 * returns null without capturing one.
 */
package com.ixvonix.lib;

public abstract class SafeException extends Exception {
    public static final boolean isTestEnvironment = System.getProperty("surefire.test.class.path") != null;
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
