package com.ixvonix.lib;


public interface Bootstrap {

    Logger logger = new Logger();

    boolean initialized = initialize();

    // Runs once when the interface is initialized
    static boolean initialize() {
        new Text(" ");
        return true;
    }
}
