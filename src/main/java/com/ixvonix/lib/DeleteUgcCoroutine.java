package com.ixvonix.lib;

import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import retrofit2.Response;
import androidx.fragment.app.FragmentActivity;
import kotlin.coroutines.Continuation;

@CoroutineDebugInfo(c = "com.norsalix.art.activity.fragment.UgcPreviewDialogFragment$deleteOwnUgc$1$onConfirm$1",
        f = "UgcPreviewDialogFragment.kt", l = {},
        m = "invokeSuspend")
public final class DeleteUgcCoroutine extends SuspendLambdaBase implements TwoArgFunction {
    public Object coroutineScope;
    public final String ugcId;
    public final UgcPreviewDialog dialog;
    public final FragmentActivity scope;

    public DeleteUgcCoroutine(String ugcId,
                       UgcPreviewDialog dialog,
                       FragmentActivity scope,
                       Continuation<? super DeleteUgcCoroutine> completion) {
        super(2, (Continuation) completion);
        this.ugcId = ugcId;
        this.dialog = dialog;
        this.scope = scope;
    }

    @Override
    public final Continuation<UnitValue> create(Object p1,
                                                 Continuation<?> completion) {
        DeleteUgcCoroutine create = new DeleteUgcCoroutine(this.ugcId,
                this.dialog,
                this.scope, (Continuation) completion);
        // Keeps the launching scope so the follow-up coroutine is started from it.
        create.coroutineScope = p1;
        return (Continuation<UnitValue>) (Continuation) create;
    }

    @Override
    public Object invoke2(Object p1,
                          Object p2) {
        DeleteUgcCoroutine create = new DeleteUgcCoroutine(this.ugcId,
                this.dialog,
                this.scope, (Continuation) p2);
        create.coroutineScope = p1;
        UnitValue unit = UnitValue.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CollectionsKt.throwOnFailure(result);
            CoroutineScope $this$launch = (CoroutineScope) this.coroutineScope;
            // execute() is a blocking Retrofit call, so this body must run off the Android main
            // thread.
            Response<ResultData<String>> response =
                    RequestManager.INSTANCE
                            .getColorApi()
                            .deleteUgc(ArraysKt.joinToString(CollectionsKt.listOf(this.ugcId),
                                    ",",
                                    null,
                                    null,
                                    0,
                                    null,
                                    null,
                                    62))
                            .execute();
            String tag = UgcPreviewDialog.TAG;
            // The status is not checked. The local delete below runs whatever the server answers;
            // only a thrown exception stops it.
            response.isSuccessful();

            Schedulers schedulers = Schedulers.INSTANCE;
            CollectionsKt.launch($this$launch, MainDispatcherHolder.dispatcher,
                    null,
                    new DeleteUgcDialogCoroutine(this.ugcId,
                            this.dialog, this.scope, null),
                    2,
                    null);
            return UnitValue.INSTANCE;
        } catch (Throwable thrown) {
            // Any exception, checked or unchecked, propagates unchanged to the coroutine
            // machinery.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
