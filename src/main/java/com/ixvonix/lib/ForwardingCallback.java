/*
 * Adapts a generic value callback to TypefaceResultHandler by passing each value on as a
 * TypefaceLoader.TypefaceResult.
 */
package com.ixvonix.lib;

public class ForwardingCallback implements ValueCallback3 {
    public final TypefaceResultHandler delegate;

    public ForwardingCallback(TypefaceResultHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onValue(Object obj) {
        // Any other value type fails here with ClassCastException.
        TypefaceLoader.TypefaceResult result = (TypefaceLoader.TypefaceResult) obj;
        this.delegate.onTypefaceResult(result);
    }
}
