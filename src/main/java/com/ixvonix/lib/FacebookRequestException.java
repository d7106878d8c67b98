/*
 * SdkException that keeps the FacebookRequestError behind a failed request and shows that error's
 * fields and message in its string form.
 */
package com.ixvonix.lib;

import com.facebook.FacebookRequestError;

public class FacebookRequestException extends SdkException {
    private static final long serialVersionUID = 1;
    /**
     * toString dereferences this, so a null error passed to the constructor makes toString throw a
     * NullPointerException.
     */
    public final FacebookRequestError requestError;

    public FacebookRequestException(FacebookRequestError facebookRequestError, String str) {
        super(str);
        this.requestError = facebookRequestError;
    }

    @Override // java.lang.Object, java.lang.Throwable
    public final String toString() {
        StringBuilder builder = Analytics2.builderOf("{FacebookServiceException: ", "httpResponseCode: ");
        builder.append(this.requestError.h);
        builder.append(", facebookErrorCode: ");
        builder.append(this.requestError.i_2);
        builder.append(", facebookErrorType: ");
        builder.append(this.requestError.k);
        builder.append(", message: ");
        // The message comes from the error's a() call rather than from this exception's own
        // message.
        builder.append(this.requestError.a());
        builder.append("}");
        return builder.toString();
    }
}
