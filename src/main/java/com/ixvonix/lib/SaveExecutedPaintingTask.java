/*
 * An RxJava Single source that records a painting task's progress and saves its images. It reads
 * the sections info, status and elapsed seconds from the task, combines the seconds with any
 * stored execute state, logs analytics events, and inserts a new execute state. If a renderer is
 * given and sections remain unexecuted, it also writes the current bitmap and a thumbnail through
 * temporary files. The emitted Boolean says whether the insert returned a non-negative id;
 * failures while saving images do not change it.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class SaveExecutedPaintingTask implements SingleOnSubscribe<Boolean> {
	public final TaskResourceCache params;
	public final PaintingRenderer renderer;

	public SaveExecutedPaintingTask(TaskResourceCache loadParams, PaintingRenderer renderer) {
		this.params = loadParams;
		this.renderer = renderer;
	}

	@Override public void subscribe(SingleEmitter<Boolean> emitter) {
		Intrinsics.checkNotNullParameter(emitter, "emitter");
		String sectionsInfo = params.paintingTask.getExecutedSectionsInfo();
		ExecuteStatus status = params.paintingTask.getExecuteStatus();
		int timeCompletedSeconds = params.paintingTask.getUseTimeSecondsAndClean();
		ExecuteState executeState = PaintingTaskManager.INSTANCE.getExecuteState(params.taskId);
		// Stored seconds are added to this session's seconds; for example, 120 stored plus 30 now
		// gives 150. A stored value of 0 or less forces -1, which also stops the finished event
		// below.
		if (executeState != null) {
			if (executeState.seconds > 0) {
				timeCompletedSeconds += executeState.seconds;
			}
			else {
				timeCompletedSeconds = -1;
			}
		}
		else {
			// With no stored state, a first-back event is logged carrying only this session's
			// seconds.
			Bundle bundle = new Bundle();
			bundle.putString("cardName", params.taskId);
			bundle.putInt("time", timeCompletedSeconds);
			EventTracker.COMPANION.logEvent("PaintingTaskActivity_FirstBack", bundle);
		}

		// Logged only when the status is Done and the total is positive, so the -1 case above
		// never logs completion.
		if (ExecuteStatus.Done == status && timeCompletedSeconds > 0) {
			Bundle bundle = new Bundle();
			bundle.putString("cardName", params.taskId);
			bundle.putInt("time", timeCompletedSeconds);
			EventTracker.COMPANION.logEvent("TaskFinishedActivity_PaintingFinished", bundle);
		}

		// Inserted before any image is written, so the emitted result reflects only this insert.
		long id = PaintingTaskManager.INSTANCE.insertExecuteState(params.taskId, sectionsInfo,
				status, params.paintingTask.getSectionCount(), timeCompletedSeconds);

		if (this.renderer != null) {
			// Images are saved only while some sections remain unexecuted; a fully executed
			// painting skips both files.
			if (this.renderer.paintingTask.getExecutedSectionCount() != this.renderer.paintingTask
					.getSectionCount()) {
				try {
					Bitmap bitmap;
					// In outline mode the base bitmap is saved as it is; checkNotNullParameter
					// throws if appContext is null.
					if (this.renderer.outlineMode) {
						Intrinsics.checkNotNullParameter(params.appContext, "context");
						bitmap = this.renderer.baseBitmap;
					}
					else {
						bitmap = this.renderer.getOverlayBitmap(params.appContext);
					}
					if (bitmap != null) {
						Bitmap.Config config = bitmap.getConfig();
						String outputPath;
						if (config == Bitmap.Config.RGB_565) {
							outputPath = params.paintingTask.getExecuted565Path(params.appContext);
						}
						else {
							outputPath = params.paintingTask.getExecutedPath(params.appContext);
						}
						File outputFile = new File(outputPath);
						// The PNG is written to a temporary path and renamed into place. The
						// target is removed once the temporary file is written because
						// File.renameTo does not overwrite on every file system.
						outputPath = params.paintingTask.getExecutedTmpPath(params.appContext);
						// A FileNotFoundException here jumps to the outer catch, which also skips
						// the thumbnail.
						FileOutputStream outputStream = new FileOutputStream(outputPath);
						// If compress returns false, written stays false and the rename below is
						// skipped, leaving the previous file in place.
						boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
						try {
							outputStream.flush();
						} catch (IOException e) {
							// a failed flush keeps the previous image
							written = false;
						} finally {
							try {
								outputStream.close();
							} catch (IOException e) {
								// a failed close is ignored
							}
						}
						File tmpFile = new File(outputPath);
						if (written) {
							outputFile.delete();
							tmpFile.renameTo(outputFile);
						}
						// This removes the temp file when the rename was skipped or failed; after
						// a successful rename, nothing is left at this path.
						tmpFile.delete();
					}

					// The thumbnail is saved even when the main bitmap was null.
					Bitmap thumbnailBitmap = renderer.createThumbnail(params.appContext);
					String previewPath = params.paintingTask.getPreviewPath(params.appContext);
					String previewTmpPath = params.paintingTask.getPreviewTmpPath(params.appContext);
					FileOutputStream previewStream = new FileOutputStream(previewTmpPath);
					thumbnailBitmap.compress(Bitmap.CompressFormat.PNG, 100, previewStream);
					// Recycling here is fine, because compress has already encoded the pixels into
					// the stream.
					thumbnailBitmap.recycle();
					try {
						previewStream.flush();
					} catch (IOException e) {
						// a failed flush is ignored
					} finally {
						try {
							previewStream.close();
						} catch (IOException e) {
							// a failed close is ignored
						}
					}
					File previewFile = new File(previewPath);
					File previewTmpFile = new File(previewTmpPath);
					previewTmpFile.renameTo(previewFile);
					// The temp file is deleted whether or not the rename succeeded.
					previewTmpFile.delete();
				}
				catch (FileNotFoundException e) {
					// a file that cannot be opened ends the saving of the remaining images
				}
			}
		}

		// Unchecked exceptions thrown above escape subscribe, and RxJava's create operator reports
		// them as an error instead of this value.
		emitter.onSuccess(id >= 0L);
	}
}
