/*
 * Checked exception carrying a message and optionally the exception that caused it.
 */
package com.ixvonix.lib;

public class TaskException extends Exception {
    public TaskException(String str) {
        super(str);
    }

    public TaskException(String str, Exception exc) {
        super(str, exc);
    }
}
