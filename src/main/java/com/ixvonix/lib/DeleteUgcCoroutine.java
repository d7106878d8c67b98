/*
 * A coroutine body that asks the server to delete one user-generated item. On a successful
 * response it hands the local cleanup to DeleteUgcDialogCoroutine on the main dispatcher. create
 * and invoke both build a copy that stores the launching scope in coroutineScope, which
 * invokeSuspend needs in order to launch the follow-up coroutine. The network call is Retrofit's
 * blocking execute, so the coroutine's thread waits for the response.
 */
package com.ixvonix.lib;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import retrofit2.Response;
import android.text.TextUtils;
import java.util.Collections;
import androidx.fragment.app.FragmentActivity;

@DebugMetadata(c = "com.norsalix.art.activity.fragment.UgcPreviewDialogFragment$deleteOwnUgc$1$onConfirm$1",
        f = "UgcPreviewDialogFragment.kt", l = {},
        m = "invokeSuspend")
public final class DeleteUgcCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // This must be set by create or invoke before invokeSuspend runs, because it is the scope the
    // follow-up coroutine is launched in.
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
    public final Continuation<Unit> create(Object p1,
                                                 Continuation<?> completion) {
        DeleteUgcCoroutine create = new DeleteUgcCoroutine(this.ugcId,
                this.dialog,
                this.scope, (Continuation) completion);
        create.coroutineScope = p1;
        return (Continuation<Unit>) (Continuation) create;
    }

    @Override
    public Object invoke(Object p1,
                          Object p2) {
        DeleteUgcCoroutine create = new DeleteUgcCoroutine(this.ugcId,
                this.dialog,
                this.scope, (Continuation) p2);
        create.coroutineScope = p1;
        Unit unit = Unit.INSTANCE;
        // invoke runs the body at once on the new copy instead of starting it through the
        // coroutine machinery, and returns Unit rather than the body's result.
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            CoroutineScope launchScope = (CoroutineScope) this.coroutineScope;
            // This blocks until the server answers. Joining a one-element list yields just the id,
            // for example "u123" with no commas.
            Response<ResultData<String>> response =
                    RequestManager.INSTANCE
                            .getColorApi()
                            .deleteUgc(TextUtils.join(",", Collections.singletonList(this.ugcId)))
                            .execute();
            String tag = UgcPreviewDialog.TAG;
            // The local delete below runs only when the server answers with a success status;
            // a thrown exception also stops it.
            if (!response.isSuccessful()) {
                return Unit.INSTANCE;
            }

            Schedulers schedulers = Schedulers.INSTANCE;
            // Local deletion and dismissal of the dialog happen in the launched coroutine on the
            // main dispatcher. This body returns as soon as that coroutine is launched.
            BuildersKt.launch(launchScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DeleteUgcDialogCoroutine(this.ugcId,
                            this.dialog, this.scope, null));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any failure, including an IOException from execute, is rethrown unchanged, so the
            // coroutine completes exceptionally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // declared return type only lets callers write throw.
        throw (T) thrown;
    }
}
