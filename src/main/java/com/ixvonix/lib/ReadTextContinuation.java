/*
 * A resumable state holder for the suspending readText call. When resumed, it records the incoming
 * result and re-enters ResponseExtensions.readText, passing itself as the continuation.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.ktor.client.statement.HttpStatementKt", f = "HttpStatement.kt", l = {176}, m = "readText")
public final class ReadTextContinuation extends ContinuationImpl {
  public Object localValue;
  public Object result;
  public int label;

  public ReadTextContinuation(Continuation<? super ReadTextContinuation> continuation) {
    super((Continuation) continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    Object text;
    this.result = obj;
    // Setting the sign bit of label marks this continuation as resumed before readText is
    // re-entered with it.
    this.label |= Integer.MIN_VALUE;
    text = ResponseExtensions.readText(null, null, this);
    return text;
  }
}
