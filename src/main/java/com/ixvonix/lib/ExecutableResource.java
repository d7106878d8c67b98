/*
 * Declares a ResultCallback3 that can be executed, closed and asked for its ResultCallback2.
 */
package com.ixvonix.lib;

public interface ExecutableResource extends ResultCallback3 {
    ResultCallback2 getResult();

    void close();

    void execute();
}
