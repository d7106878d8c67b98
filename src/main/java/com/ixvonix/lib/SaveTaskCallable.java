package com.ixvonix.lib;

import android.graphics.Bitmap;

import com.norsalix.art.database.JigsawDataBase;
import com.norsalix.art.database.entity.JigsawExecuteState;
import com.norsalix.art.jigsaw.JigsawFloating;
import com.norsalix.art.jigsaw.JigsawPending;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.JigsawTask;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.view.JigsawElementView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Saves a jigsaw board for PaintingTaskSaver.saveTask (run on the io threads): the placed pieces in
 * order, the floating pieces handed over (each where it lies on the board, with its rotation) and the
 * pieces still waiting in the tray go to jigsaw_execute_state. While the puzzle is unfinished, the
 * renderer's picture of the board is kept as the task's executed image (written to the tmp path,
 * then renamed). Answers false when the resource holds no jigsaw.
 */
public final class SaveTaskCallable implements Callable<Boolean> {
    public final TaskResourceCache resource;
    public final List<JigsawElementView> floatingViews;
    public final JigsawPieceRenderer renderer;

    public SaveTaskCallable(TaskResourceCache resource, List<JigsawElementView> floatingViews, JigsawPieceRenderer renderer) {
        this.resource = resource;
        this.floatingViews = floatingViews;
        this.renderer = renderer;
    }

    @Override
    public Boolean call() throws Exception {
        PaintingTask task = resource.paintingTask;
        if (!(task instanceof JigsawTask)) {
            return false;
        }
        JigsawTask jigsawTask = (JigsawTask) task;
        JigsawElementList list = jigsawTask.getJigsawElementList();
        List<String> pinned = new ArrayList<>();
        for (JigsawElement element : list.pinnedElements()) {
            pinned.add(element.elementId);
        }
        List<JigsawFloating> floating = new ArrayList<>();
        for (JigsawElementView view : floatingViews) {
            JigsawElement element = view.element;
            floating.add(new JigsawFloating(Collections.singletonList(element.elementId),
                    element.offset.x, element.offset.y, view.getRotateDirection()));
        }
        List<JigsawPending> pending = new ArrayList<>();
        for (JigsawElement element : list.pendingElements()) {
            pending.add(new JigsawPending(element.elementId, element.rotateDirection));
        }
        ExecuteStatus status = jigsawTask.getExecuteStatus();
        JigsawExecuteState state = new JigsawExecuteState(resource.taskId, status.name(), System.currentTimeMillis(),
                list.template.getGridSize(), list.template.getRowCount(), list.template.name(), list.background.name(),
                pinned, pending, floating, 1, 0,
                list.rotate == OnOff.TRUE ? 1 : 0, list.screenOrientation == ScreenOrientation.LANDSCAPE ? 1 : 0,
                list.sectionOn ? 1 : 0, 2048);
        JigsawDataBase.Companion.getInstance().jigsawExecuteDao().saveState(state);

        Bitmap board = renderer == null ? null : renderer.cachedBitmap;
        if (status != ExecuteStatus.Done && board != null && !board.isRecycled()) {
            File tmpFile = new File(jigsawTask.getExecutedTmpPath(resource.appContext));
            try (FileOutputStream out = new FileOutputStream(tmpFile)) {
                board.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }
            File file = new File(jigsawTask.getExecutedPath(resource.appContext));
            file.delete();
            tmpFile.renameTo(file);
        }
        return true;
    }
}
