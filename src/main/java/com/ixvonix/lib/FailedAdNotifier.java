/*
 * Posted as a Runnable so it can tell the owner's listener, if one exists, that an ad failed with
 * the stored error code.
 */
package com.ixvonix.lib;

public class FailedAdNotifier implements Runnable
{
    public final AdHolder owner;
    public final int errorCode;

    @Override
    public void run()
    {
        // The listener is read when run is called, not when the object is built, so a listener
        // cleared in between gets no call.
        if (owner.listener != null)
            owner.listener.failedToReceiveAd(errorCode);
    }

    public FailedAdNotifier(AdHolder ah, int code)
    {
        owner = ah;
        errorCode = code;
    }
}
