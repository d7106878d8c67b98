/*
 * Coroutine body that opens a task by id from a list fragment. It first resolves the task brief.
 * Then, depending on the brief's execute status, it starts the jigsaw activity directly, or shows
 * a non-cancelable orientation dialog whose JigsawOrientationListener starts the activity later,
 * or shows a non-cancelable task detail dialog. invoke and create each build a fresh instance with
 * the same id, activity and fragment. invoke runs the body at once, and the body has no suspension
 * point.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.JigsawLandscapeTaskActivity;
import com.norsalix.art.activity.JigsawTaskActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import androidx.fragment.app.FragmentActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment$openTask$1", f = "PaintingTaskListContainerFragment.kt", l = {}, m = "invokeSuspend")
public final class OpenTaskContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

	public final String taskId;

	public final FragmentActivity activity;

	public final TaskListContainerFragment fragment;

	// The arity 2 passed to SuspendLambda matches Function2's two arguments: a coroutine scope and
	// a continuation.
	public OpenTaskContinuation(String str, FragmentActivity paintingTaskListActivity, TaskListContainerFragment paintingTaskListContainerFragment, Continuation<? super OpenTaskContinuation> continuation) {
		super(2, (Continuation) continuation);
		this.taskId = str;
		this.activity = paintingTaskListActivity;
		this.fragment = paintingTaskListContainerFragment;
	}

	@Override
	public Object invoke(Object coroutineScope, Object objectt) {
		Continuation continuation = (Continuation) objectt;
		return new OpenTaskContinuation(this.taskId, this.activity, this.fragment, continuation).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// Rethrows if the coroutine was resumed with a failure, before any UI work starts.
		ResultKt.throwOnFailure(obj);
		// Look the task up locally first, then fall back to the second source
		PaintingTaskBrief paintingTask2 = PaintingTaskManager.INSTANCE.getPaintingTaskBrief(this.taskId);
		if (paintingTask2 == null) {
			paintingTask2 = AppContainer.Statics.findTaskBrief(this.taskId);
			if (paintingTask2 == null) {
				// A task found in neither source ends the coroutine silently, with no screen
				// shown.
				return Unit.INSTANCE;
			}
		}
		FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
		// The cases depend on the declaration order of the status enum, so reordering its
		// constants changes which branch runs.
		switch (paintingTask2.getExecuteStatus().ordinal()) {
			case 1:
				Fragment fragment = this.fragment;
				FragmentActivity context = this.activity;
				String id = this.taskId;
				// Here the orientation comes from the stored brief, with no prompt, unlike case 0.
				boolean land = paintingTask2.getJigsawIsLandscape();
				String from = "push";
				JigsawTaskActivity jigsawTaskActivity = JigsawTaskActivity.Companion;
				Intent intent = land ? CommonUtils.newIntentWithExtra(context, JigsawLandscapeTaskActivity.class, "extra_id", id) : CommonUtils.newIntentWithExtra(context, JigsawTaskActivity.class, "extra_id", id);
				intent.putExtra("from", from);
				fragment.startActivity(intent);
				break;
			case 0:
				ChooseTemplateDialog companion = ChooseTemplateDialog.INSTANCE;
				ChooseTemplateDialog companion2 = new ChooseTemplateDialog();
				// Not cancelable, so back presses and outside taps do not dismiss it.
				companion2.setCancelable(false);
				Bundle bundle = new Bundle();
				// The dialog gets the id and preview through its arguments bundle under "key_id"
				// and "key_preview"; the listener is set directly on its field instead.
				bundle.putString("key_id", paintingTask2.getId());
				bundle.putString("key_preview", paintingTask2.getPreview(false));
				companion2.setArguments(bundle);
				companion2.listener = new JigsawOrientationListener(paintingTask2, this.fragment, this.activity, this.taskId);

				companion2.show(supportFragmentManager, "choose_template");

				break;
			case 2:
				TaskDetailDialogFragment.Companion companion3 = TaskDetailDialogFragment.Companion;
				TaskDetailDialogFragment taskDetailDialogFragment = TaskDetailDialogFragment.newInstance(paintingTask2.getId());
				taskDetailDialogFragment.setCancelable(false);
				taskDetailDialogFragment.show(supportFragmentManager, "task_detail_dialog");
				break;
			default:
				break;
		}
		return Unit.INSTANCE;
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new OpenTaskContinuation(taskId, activity, fragment, (Continuation) continuation);
	}

}
