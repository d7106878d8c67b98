/*
 * A coroutine body that passes a set of purchases to BillingRepository.processPurchases. invoke
 * builds a fresh instance bound to the given scope and continuation and runs it at once. create
 * only builds the instance, for the coroutine machinery to start later. The body has no suspension
 * point, so it finishes in a single step.
 */
package com.ixvonix.lib;

import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.monti.lib.iab.billingrepo.BillingRepository$processPurchasesAsync$1", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
public final class ProcessPurchasesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope p$;
    public final BillingRepository repository;
    public final Set purchases;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        // A new instance per call keeps p$ and the continuation state separate between runs.
        ProcessPurchasesContinuation continuationVar = new ProcessPurchasesContinuation(repository, purchases, continuation);
        continuationVar.p$ = (CoroutineScope) obj;
        return continuationVar.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ProcessPurchasesContinuation continuationVar = new ProcessPurchasesContinuation(repository, purchases, continuation);
        continuationVar.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) continuationVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value holds a failure, before any purchase is processed.
        ResultKt.throwOnFailure(obj);
        BillingRepository.processPurchases(repository, purchases);
        return Unit.INSTANCE;
    }

    public ProcessPurchasesContinuation(BillingRepository billingRepository, Set set, Continuation continuation) {
        super(2, continuation);
        this.repository = billingRepository;
        this.purchases = set;
    }
}
