package com.ixvonix.lib;

import java.util.Set;

/**
 * Coroutine body that runs BillingRepository.processPurchases on the captured purchase set.
 */
@DebugMetadata(c = "com.monti.lib.iab.billingrepo.BillingRepository$processPurchasesAsync$1", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
public final class ProcessPurchasesContinuation extends SuspendLambda implements TwoArgFunction {
    public CoroutineScope p$;
    public final BillingRepository repository;
    public final Set purchases;

    // Each invoke builds a fresh instance, so runs share no state. The scope goes into p$.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation3 continuation = (Continuation3) obj2;
        ProcessPurchasesContinuation continuationVar = new ProcessPurchasesContinuation(repository, purchases, continuation);
        continuationVar.p$ = (CoroutineScope) obj;
        return continuationVar.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation3<UnitValue> create(Object obj, Continuation3<?> continuation) {
        ProcessPurchasesContinuation continuationVar = new ProcessPurchasesContinuation(repository, purchases, continuation);
        continuationVar.p$ = (CoroutineScope) obj;
        return (Continuation3<UnitValue>) (Continuation3) continuationVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resume value is a failure, it is rethrown before any work is done.
        CommonUtils.throwOnFailure(obj);
        BillingRepository.processPurchases(repository, purchases);
        return UnitValue.INSTANCE;
    }

    public ProcessPurchasesContinuation(BillingRepository billingRepository, Set set, Continuation3 continuation) {
        // The arity is 2: the scope and the continuation.
        super(2, continuation);
        this.repository = billingRepository;
        this.purchases = set;
    }
}
