/*
 * Client-side Binder proxy. The constructor hands the IBinder and a fixed interface descriptor to
 * zzb. Every method then follows one pattern: it takes a fresh Parcel from zza(), writes its
 * arguments, and passes a method-specific integer code with the parcel to zza(int, Parcel).
 * Strings are written with writeString, and all other objects, the AuthCallback included, go
 * through zzd.zza. The proxy keeps no state of its own, every method returns nothing, and any
 * RemoteException from zza reaches the caller unhandled.
 */
package com.ixvonix.lib;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.firebase_auth.zzb;
import com.google.android.gms.internal.firebase_auth.zzcn;
import com.google.android.gms.internal.firebase_auth.zzcr;
import com.google.android.gms.internal.firebase_auth.zzct;
import com.google.android.gms.internal.firebase_auth.zzcv;
import com.google.android.gms.internal.firebase_auth.zzd;
import com.google.android.gms.internal.firebase_auth.zzdj;
import com.google.android.gms.internal.firebase_auth.zzdn;
import com.google.android.gms.internal.firebase_auth.zzdp;
import com.google.android.gms.internal.firebase_auth.zzdr;
import com.google.android.gms.internal.firebase_auth.zzfy;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.PhoneAuthCredential;

public final class AuthRpcServiceProxy extends zzb implements AuthRpcService {
    public AuthRpcServiceProxy(IBinder binder) {
        // zzb keeps both the binder and this descriptor string, and every call below goes out
        // through zza on that base.
        super(binder, "com.google.firebase.auth.api.internal.IFirebaseAuthService");
    }

    @Override // com.ixvonix.lib.AuthRpcService
    public final void exchangeCustomToken(zzcn request, AuthCallback callback) throws RemoteException {
        // Arguments are written request first, then callback. Parcel data is read back in
        // sequence, so the receiving side must read in this same order, and reordering these
        // writes would shift every later field.
        Parcel parcel = zza();
        zzd.zza(parcel, request);
        zzd.zza(parcel, callback);
        // 101 is this method's code. The sixteen codes in this class are all different, and each
        // one has to stay paired with the method it selects on the service side.
        zza(101, parcel);
    }

    @Override // com.ixvonix.lib.AuthRpcService
    public final void getTokenResponse(zzdn request, AuthCallback callback) throws RemoteException {
        Parcel parcel = zza();
        zzd.zza(parcel, request);
        zzd.zza(parcel, callback);
        zza(108, parcel);
    }

    @Override // com.ixvonix.lib.AuthRpcService
    public final void getAccountInfo(zzcv request, AuthCallback callback) throws RemoteException {
        Parcel parcel = zza();
        zzd.zza(parcel, request);
        zzd.zza(parcel, callback);
        zza(124, parcel);
    }

    @Override // com.ixvonix.lib.AuthRpcService
    public final void setUserInfo(zzdj request, AuthCallback callback) throws RemoteException {
        Parcel parcel = zza();
        zzd.zza(parcel, request);
        zzd.zza(parcel, callback);
        zza(103, parcel);
    }

    @Override // com.ixvonix.lib.AuthRpcService
    public final void signInWithEmail(EmailAuthCredential emailAuthCredential, AuthCallback callback) throws RemoteException {
        Parcel parcel = zza();
        zzd.zza(parcel, emailAuthCredential);
        zzd.zza(parcel, callback);
        zza(29, parcel);
    }

    @Override // com.ixvonix.lib.AuthRpcService
    public final void startPhoneVerification(PhoneAuthCredential phoneAuthCredential, AuthCallback callback) throws RemoteException {
        Parcel parcel = zza();
        zzd.zza(parcel, phoneAuthCredential);
        zzd.zza(parcel, callback);
        zza(23, parcel);
    }

    @Override // com.ixvonix.lib.AuthRpcService
    public final void resetPasswordCode(String value, AuthCallback callback) throws RemoteException {
        Parcel parcel = zza();
        // Unlike most methods here, this one sends a bare String rather than a request object.
        // writeString accepts null and records it as a null marker, so a null value does not fail
        // at this point.
        parcel.writeString(value);
        zzd.zza(parcel, callback);
        zza(1, parcel);
    }

    @Override // com.ixvonix.lib.AuthRpcService
    public final void getOobConfirmationCode(zzct request, AuthCallback callback) throws RemoteException {
        Parcel parcel = zza();
        zzd.zza(parcel, request);
        zzd.zza(parcel, callback);
        zza(112, parcel);
    }

    @Override // com.ixvonix.lib.AuthRpcService
    public final void updatePhoneNumber(String value, PhoneAuthCredential phoneAuthCredential, AuthCallback callback) throws RemoteException {
        Parcel parcel = zza();
        // The string is written before the PhoneAuthCredential, so the service must read a string
        // first and then the credential.
        parcel.writeString(value);
        zzd.zza(parcel, phoneAuthCredential);
        zzd.zza(parcel, callback);
        zza(24, parcel);
    }

    @Override // com.ixvonix.lib.AuthRpcService
    public final void verifyPhoneNumber(zzcr request, AuthCallback callback) throws RemoteException {
        Parcel parcel = zza();
        zzd.zza(parcel, request);
        zzd.zza(parcel, callback);
        zza(111, parcel);
    }

    @Override // com.ixvonix.lib.AuthRpcService
    public final void signInWithEmailLink(String first, String second, String third, AuthCallback callback) throws RemoteException {
        Parcel parcel = zza();
        // The three strings are positional and carry nothing that tells them apart. Swapping
        // first, second and third at the call site would go unnoticed here.
        parcel.writeString(first);
        parcel.writeString(second);
        parcel.writeString(third);
        zzd.zza(parcel, callback);
        zza(11, parcel);
    }

    @Override // com.ixvonix.lib.AuthRpcService
    public final void updateEmail(String value, zzfy request, AuthCallback callback) throws RemoteException {
        Parcel parcel = zza();
        // zzfy is the same payload type as in setEmailAction, but here it comes after a string and
        // uses code 12. Only the leading string and the code separate the two calls.
        parcel.writeString(value);
        zzd.zza(parcel, request);
        zzd.zza(parcel, callback);
        zza(12, parcel);
    }

    @Override // com.ixvonix.lib.AuthRpcService
    public final void setIdTokenRequest(zzdr request, AuthCallback callback) throws RemoteException {
        Parcel parcel = zza();
        zzd.zza(parcel, request);
        zzd.zza(parcel, callback);
        zza(123, parcel);
    }

    @Override // com.ixvonix.lib.AuthRpcService
    public final void setLanguageCode(zzdp request, AuthCallback callback) throws RemoteException {
        Parcel parcel = zza();
        zzd.zza(parcel, request);
        zzd.zza(parcel, callback);
        zza(129, parcel);
    }

    @Override // com.ixvonix.lib.AuthRpcService
    public final void setEmailAction(zzfy request, AuthCallback callback) throws RemoteException {
        // This is the same zzfy payload type as updateEmail, but it is sent alone under code 3
        // with no leading string.
        Parcel parcel = zza();
        zzd.zza(parcel, request);
        zzd.zza(parcel, callback);
        zza(3, parcel);
    }

    @Override // com.ixvonix.lib.AuthRpcService
    public final void reloadUser(String first, String second, AuthCallback callback) throws RemoteException {
        Parcel parcel = zza();
        parcel.writeString(first);
        parcel.writeString(second);
        zzd.zza(parcel, callback);
        zza(8, parcel);
    }
}
