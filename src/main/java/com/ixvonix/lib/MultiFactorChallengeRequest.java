/*
 * Auth exception carrying an error code and message, and only those two reach the parent.
 */
package com.ixvonix.lib;

import com.google.firebase.auth.MultiFactorResolver;

public class MultiFactorChallengeRequest extends AuthCodeException {
    public MultiFactorChallengeRequest(String code, String message,
                                       MultiFactorResolver multiFactorResolver) {
        super(code, message);
    }
}
