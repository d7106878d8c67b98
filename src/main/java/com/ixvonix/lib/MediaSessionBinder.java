/*
 * Abstract death recipient that is reachable from its callback objects only through weak
 * references. The constructor wraps this object in a WeakOwnerRef and passes that wrapper to a new
 * MediaCallbackProxy, so the proxy's reference alone never keeps the binder alive. The nested stub
 * receives IMediaControllerCallback calls and resolves its owner through a WeakReference in each
 * one.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.IMediaControllerCallback;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class MediaSessionBinder implements IBinder.DeathRecipient {

    public MediaSessionBinder() {
        WeakOwnerRef ownerRef = new WeakOwnerRef(this);
        new MediaCallbackProxy<>(ownerRef);
    }

    @Override
    public void binderDied() {}

    /**
     * As an IMediaControllerCallback.Stub this is a Binder, so its methods are invoked through
     * Binder dispatch rather than by direct calls from this class.
     */
    public static class MediaControllerCallbackStub extends IMediaControllerCallback.Stub {

        /**
         * The stub does not set this field. It must be assigned before the first callback arrives,
         * or owner.get() throws NullPointerException, and get() yields null once the owner has
         * been collected.
         */
        public WeakReference<MediaSessionBinder> owner;

        @Override
        public void onExtrasChanged(Bundle bundle) throws RemoteException {
            MediaSessionBinder binder = owner.get();
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> list) throws RemoteException {
            MediaSessionBinder binder = owner.get();
        }

        @Override
        public void onQueueTitleChanged(CharSequence charSequence) throws RemoteException {
            MediaSessionBinder binder = owner.get();
        }

        @Override
        public void onVolumeInfoChanged(ParcelableVolumeInfo info) throws RemoteException {
            MediaSessionBinder binder = owner.get();
        }

        @Override
        public void w0() throws RemoteException {
            MediaSessionBinder binder = owner.get();
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) throws RemoteException {
            MediaSessionBinder binder = owner.get();
        }
    }

    public static class WeakOwnerRef implements Marker8 {

        public final WeakReference<MediaSessionBinder> ownerRef;

        public WeakOwnerRef(MediaSessionBinder owner) {
            // Only a weak link is kept, so holding this wrapper does not stop the owner from being
            // garbage collected.
            this.ownerRef = new WeakReference<>(owner);
        }

    }

}
