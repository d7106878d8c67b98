package com.ixvonix.lib;

public interface CallerFrame {

    /**
     * Returns another CallerFrame, so frames can be chained one to the next.
     */
    CallerFrame getCallerFrame();
}
