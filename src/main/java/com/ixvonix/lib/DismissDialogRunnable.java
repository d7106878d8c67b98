/*
 * Runnable that dismisses a PushAlertDialog only when the dialog's alertView exists and
 * AppStateHolder.current() is non-null, and otherwise does nothing.
 */
package com.ixvonix.lib;

public class DismissDialogRunnable implements Runnable {

    public final PushAlertDialog dialog;

    public DismissDialogRunnable(PushAlertDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void run(){
        if (dialog.alertView!=null && AppStateHolder.current()!=null){
            dialog.dismiss();
        }
    }
}
