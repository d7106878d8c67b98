/*
 * Remote interface extending IInterface. Every method returns void, takes a FirebaseAuthCallback
 * as its last parameter and may throw RemoteException, so results come back through the callback
 * rather than a return value. Most deprecated methods take plain strings or public Firebase types
 * such as ActionCodeSettings, PhoneAuthCredential and EmailAuthCredential. Most of the others take
 * one request object of a zz type.
 */
package com.ixvonix.lib;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.firebase_auth.zzbw;
import com.google.android.gms.internal.firebase_auth.zzbx;
import com.google.android.gms.internal.firebase_auth.zzbz;
import com.google.android.gms.internal.firebase_auth.zzcb;
import com.google.android.gms.internal.firebase_auth.zzcd;
import com.google.android.gms.internal.firebase_auth.zzcf;
import com.google.android.gms.internal.firebase_auth.zzch;
import com.google.android.gms.internal.firebase_auth.zzcj;
import com.google.android.gms.internal.firebase_auth.zzcl;
import com.google.android.gms.internal.firebase_auth.zzcn;
import com.google.android.gms.internal.firebase_auth.zzcp;
import com.google.android.gms.internal.firebase_auth.zzcr;
import com.google.android.gms.internal.firebase_auth.zzct;
import com.google.android.gms.internal.firebase_auth.zzcv;
import com.google.android.gms.internal.firebase_auth.zzcx;
import com.google.android.gms.internal.firebase_auth.zzcz;
import com.google.android.gms.internal.firebase_auth.zzdb;
import com.google.android.gms.internal.firebase_auth.zzdd;
import com.google.android.gms.internal.firebase_auth.zzdf;
import com.google.android.gms.internal.firebase_auth.zzdh;
import com.google.android.gms.internal.firebase_auth.zzdj;
import com.google.android.gms.internal.firebase_auth.zzdl;
import com.google.android.gms.internal.firebase_auth.zzdn;
import com.google.android.gms.internal.firebase_auth.zzdp;
import com.google.android.gms.internal.firebase_auth.zzdr;
import com.google.android.gms.internal.firebase_auth.zzdt;
import com.google.android.gms.internal.firebase_auth.zzdv;
import com.google.android.gms.internal.firebase_auth.zzdx;
import com.google.android.gms.internal.firebase_auth.zzdz;
import com.google.android.gms.internal.firebase_auth.zzeb;
import com.google.android.gms.internal.firebase_auth.zzed;
import com.google.android.gms.internal.firebase_auth.zzef;
import com.google.android.gms.internal.firebase_auth.zzfr;
import com.google.android.gms.internal.firebase_auth.zzfy;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.UserProfileChangeRequest;

/**
 * Any caller must handle RemoteException on every call, because each method declares it.
 */
public interface FirebaseAuthService extends IInterface {
    /**
     * Takes one request object and the callback. A RemoteException reports that the binder
     * transaction itself failed, which is separate from anything delivered through the callback.
     */
    void sendVerification(zzcb zzcb, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void updateEmail(String str, zzfy zzfy, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void fetchSignInMethods(String str, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void signInWithEmailLink(String str, String str2, String str3, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void reauthenticate(String str, String str2, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void getCurrentUser(FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void deleteUser(String str, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    /**
     * Takes one zzcr request, the same single-object shape as the other non-deprecated methods.
     */
    void verifyPhoneNumber(zzcr zzcr, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void signInWithCredential(zzcd zzcd, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void getUserData(String str, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void sendSignInLink(String str, ActionCodeSettings actionCodeSettings, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void linkCredential(zzcj zzcj, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void createUserWithCredential(zzbx zzbx, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void setAccountInfo(zzcz zzcz, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void unlinkProvider(String str, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    /**
     * Takes one zzdl request; like every method here, the value it yields comes only through the
     * callback.
     */
    void getAccessTokenResult(zzdl zzdl, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void updateProfile(zzdf zzdf, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void updatePhoneNumber(String str, PhoneAuthCredential phoneAuthCredential, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void changePassword(String str, String str2, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void sendPasswordReset(String str, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void updateUserProfile(String str, UserProfileChangeRequest userProfileChangeRequest, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void confirmPasswordReset(String str, String str2, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void getRecaptchaConfig(zzdt zzdt, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void checkActionCode(String str, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void startPhoneVerification(PhoneAuthCredential phoneAuthCredential, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void getProjectConfig(zzdh zzdh, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void applyActionCode(String str, String str2, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void setFirebaseUiVersion(zzed zzed, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void revokeToken(zzdx zzdx, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void sendPasswordResetEmail(String str, ActionCodeSettings actionCodeSettings, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void resetPasswordCode(String str, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void refreshIdToken(zzcf zzcf, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void signInWithEmail(EmailAuthCredential emailAuthCredential, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void getAccountInfo(zzcv zzcv, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void createAuthUri(zzbz zzbz, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void verifyAssertion(zzfr zzfr, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void deleteAccount(zzdb zzdb, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void getOobConfirmationCode(zzct zzct, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void fetchProvidersForEmail(String str, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void signInWithPassword(zzcl zzcl, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void sendEmailVerification(zzeb zzeb, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void sendSignInWithEmail(String str, String str2, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void getTokenResponse(zzdn zzdn, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void setPhoneNumber(zzcp zzcp, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void getEmailLinkState(zzdv zzdv, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void setIdTokenRequest(zzdr zzdr, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void startEmailSignIn(String str, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void setEmailAction(zzfy zzfy, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    /**
     * Not deprecated, though it takes a plain string; verifyCustomToken is the other such method.
     */
    void requestEmailSignIn(String str, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void reloadUser(String str, String str2, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void signOut(zzch zzch, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    /**
     * Takes a bare string without deprecation, the same shape as requestEmailSignIn.
     */
    void verifyCustomToken(String str, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void getPasswordPolicy(zzcx zzcx, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void setUserInfo(zzdj zzdj, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void updateAccount(zzdd zzdd, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void setTenantId(zzef zzef, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void setLanguageCode(zzdp zzdp, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void setPersistence(zzdz zzdz, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    @Deprecated
    void sendVerificationEmailLink(String str, ActionCodeSettings actionCodeSettings, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    void createUserRequest(zzbw zzbw, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;

    /**
     * Takes a zzcn request; there is no string form of this call.
     */
    void exchangeCustomToken(zzcn zzcn, FirebaseAuthCallback firebaseAuthCallback) throws RemoteException;
}
