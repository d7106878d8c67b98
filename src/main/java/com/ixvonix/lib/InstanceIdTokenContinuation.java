/*
 * Runs after a token task succeeds. It encodes the received token with the app version and the
 * current time, then stores it in shared preferences under a key built from the subtype,
 * authorized entity and scope. It passes on a finished task holding the id and the token.
 */
package com.ixvonix.lib;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

public final class InstanceIdTokenContinuation 
    implements SuccessContinuation 
{
  
  public final FirebaseInstanceId instanceId;
  public final String authorizedEntity;
  public final String scope;
  public final String id;

  public InstanceIdTokenContinuation(
      FirebaseInstanceId instanceId, String authorizedEntity, String scope, String id) {
    this.instanceId = instanceId;
    this.authorizedEntity = authorizedEntity;
    this.scope = scope;
    this.id = id;
  }

  @Override
  public final Task then(Object o) {
    FirebaseInstanceId instanceId = this.instanceId;
    String authorizedEntity = this.authorizedEntity;
    String scope = this.scope;
    String id = this.id;
    String token = (String) o;
    InstanceIdStore tokenStore = FirebaseInstanceId.b;
    String subtype = instanceId.q();
    String appVersion = instanceId.g.getAppVersion();
    // Locking the shared store keeps this encode-and-commit step from interleaving with other
    // writers that lock the same store.
    synchronized (tokenStore) {
      String encodeToken = TokenEncoder.encode(token, appVersion, System.currentTimeMillis());
      // When encoding gives null nothing is saved, but the token is still returned below.
      if (encodeToken != null) {
        SharedPreferences.Editor edit = tokenStore.preferences.edit();
        edit.putString(InstanceIdStore.createTokenKey(subtype, authorizedEntity, scope), encodeToken);
        edit.commit();
      }
    }
    return Tasks.forResult(new TokenResult(id, token));
  }
}
