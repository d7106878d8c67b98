/*
 * Coroutine body that sends a like or unlike for one painting brief, stores the brief with the new
 * liked flag in the local database and then refreshes local lists on the main dispatcher. create
 * and invoke each build a fresh copy bound to the caller's continuation and record the scope,
 * which invokeSuspend uses to launch RefreshLocalUgcCoroutine. The request uses a blocking execute
 * call, so this body belongs on a thread that may block.
 */
package com.ixvonix.lib;

import com.norsalix.art.database.entity.ResourceState;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import retrofit2.Call;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(c = "com.norsalix.art.activity.fragment.UgcPreviewDialogFragment$onViewCreated$5$1", f = "UgcPreviewDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class LikeUgcCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PaintingTaskBrief brief;
    // true sends 1 to the like endpoint and false sends -1; the same flag is written into the
    // stored row.
    public final boolean liked;

    // Set only on copies made by create or invoke, and read by invokeSuspend as the scope for the
    // refresh launch.
    public Object scope;

    public LikeUgcCoroutine(final PaintingTaskBrief brief, final boolean liked, Continuation<? super LikeUgcCoroutine> continuation3) {
        super(2, (Continuation) continuation3);
        this.brief = brief;
        this.liked = liked;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {

        // A new instance per start gives each run its own continuation and scope while brief and
        // liked are passed on by reference.
        LikeUgcCoroutine copy = new LikeUgcCoroutine(brief, liked, (Continuation) completion);
        copy.scope = value;
        return (Continuation<Unit>) (Continuation) copy;
    }

    @Override
    public Object invoke(Object value, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) value;
        Continuation continuation = (Continuation) completion;
        LikeUgcCoroutine copy = new LikeUgcCoroutine(brief, liked, continuation);
        copy.scope = coroutineScope;
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows if the coroutine was resumed with a failure, before any request is sent.
            ResultKt.throwOnFailure(result);
            CoroutineScope scope = (CoroutineScope) this.scope;

            Call <ResultData<String>> call = RequestManager.INSTANCE.getColorApi()
                .likeUgc(brief.getId(), liked ? 1 : -1);

            // Blocks until the server answers; a network failure throws here and skips the
            // database write and the refresh.
            Response<ResultData<String>> response = call.execute();
            String tag = UgcPreviewDialog.TAG;
            brief.getId();
            response.isSuccessful();

            PaintingTaskManager taskManager = PaintingTaskManager.INSTANCE;
            PaintingTaskBrief brief = this.brief;
            boolean liked = this.liked;

            Intrinsics.checkNotNullParameter(brief, "item");
            // Copies every field of the brief into a row with status None, an empty string and
            // false in two fixed slots, and the chosen liked value.
            ResourceState taskResource = new ResourceState(
                brief.getId(),
                brief.getTitle(),
                brief.getPreview(),
                brief.getPreviewClean(),
                brief.getPreviewFinish(),
                brief.getFinish(),
                brief.getUrl(),
                ResourceStatus.None.name(),
                "",
                Long.valueOf(brief.isCollect()),
                Long.valueOf(brief.getCollectTime()),
                brief.getSub_script(),
                brief.getTaskType(),
                brief.getPreviewAnimation(),
                brief.getShowGray(),
                brief.getDiamondPrice(),
                brief.getMusic(),
                false,
                brief.getCreatedAt(),
                brief.getLikes(),
                brief.getOwner(),
                brief.getUgcReported(),
                liked,
                brief.getUgcOwn(),
                brief.getBlind());

            AppDatabaseHolder.get().resourceStateDao().insert(taskResource);
            // Launched only after the insert has returned, on the main dispatcher within the
            // caller's scope.
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new RefreshLocalUgcCoroutine(null));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Errors from the request or the insert reach the coroutine machinery unchanged; the
            // throw statement is never completed because sneakyThrow always throws.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions of the blocking request without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
