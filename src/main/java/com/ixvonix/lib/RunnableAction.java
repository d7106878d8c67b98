/*
 * Adapts an action object to Runnable; run just calls its a method.
 */
package com.ixvonix.lib;

public class RunnableAction implements Runnable  {

    public final fd.d action;

    public RunnableAction(fd transition, fd.d action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.a();
    }

}
