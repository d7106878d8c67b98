/*
 * Builds the jigsaw piece list from the template's asset when invoked. It deserializes the stored
 * piece outlines into Paths and turns each one into a JigsawElement with rounded bounds, a
 * cell-centre offset and a rotation, then orders the pieces. Settings come from JigsawTask's
 * static companion at the moment invoke runs, so changes made before that first call take effect.
 * Pieces are either fully shuffled or, in sectioned multi-column mode, grouped cell by cell with a
 * shuffle inside each cell.
 */
package com.norsalix.art.model;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import com.ixvonix.lib.JigsawElement;
import com.ixvonix.lib.JigsawElementList;
import kotlin.jvm.internal.Lambda;
import com.ixvonix.lib.Mode;
import kotlin.NoWhenBranchMatchedException;
import com.ixvonix.lib.OnOff;
import com.ixvonix.lib.PaintingTemplate;
import kotlin.random.Random;
import com.ixvonix.lib.ScreenOrientation;
import kotlin.math.MathKt;
import com.norsalix.art.jigsaw.JigsawRotateDirection;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class JigsawElementListInitializer extends Lambda<JigsawElementList> implements Function0<JigsawElementList> {
    private final Context context;

    public JigsawElementListInitializer(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final JigsawElementList invoke() {
        // The shared companion settings are read now, not at construction, and sectionOn is passed
        // as the multiColumn flag.
        return getJigsawElementList(this.context, JigsawTask.Companion.getTemplate(), JigsawTask.Companion.getRotate(), JigsawTask.Companion.getScreenOrientation(), JigsawTask.Companion.getSectionOn());
    }

    private JigsawElementList getJigsawElementList(Context context, PaintingTemplate template, OnOff rotate, ScreenOrientation screenOrientation, boolean multiColumn) {
        ArrayList jigsawElementList = new ArrayList();
        Iterable paths;
        // Any failure opening or decoding the asset is reported to Crashlytics and yields an empty
        // path list, so the result has no pieces instead of throwing.
        try (InputStream inputStream = context.getAssets().open(template.getAssetFileName());
             ObjectInputStream objectInputStream = new ObjectInputStream(inputStream)) {
            ShortPathList shortPathList = new ShortPathList(null, 1, null);
            ShortPath[] shortPathArray = shortPathList.read(objectInputStream).getArray();
            int length = shortPathArray.length;
            ArrayList pathList = new ArrayList(length);
            paths = pathList;
            for (int i = 0; i < length; i++) {
                ShortPath item = shortPathArray[i];
                pathList.add(item.toPath());
            }
            objectInputStream.close();
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Get jigsaw from assets exception: " + exception.getMessage()));
            paths = EmptyList.INSTANCE;
        }

        int gridSize = template.getGridSize();
        // Each grid cell is 2 * stepSize wide, 2048 across in total: with gridSize 6, stepSize is
        // about 170.67 and a cell about 341.33.
        float stepSize = 1024.0F / gridSize;
        int index = 0;

        // The running index fixes each piece's cell in row-major order and also becomes its id.
        for (Object item : paths) {
            int i = index;
            index = index + 1;
            Path path = (Path) item;
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            int row = i / gridSize;
            int col = i % gridSize;
            // Offset from the piece's bounding-box corner to its cell centre: index 7 on a 6-wide
            // grid gives row 1 and col 1, so centerX = 3 * 170.67 - left, that is 512 - left.
            float centerX = (col * 2 + 1) * stepSize - bounds.left;
            float centerY = (row * 2 + 1) * stepSize - bounds.top;
            PointF center = new PointF(centerX, centerY);
            JigsawRotateDirection rotateDirection;
            // Ordinal 1 picks a random rotation, ordinal 0 keeps the piece unrotated.
            switch (rotate.ordinal()) {
                case 1:
                    rotateDirection = CollectionsKt.random(JigsawRotateDirection.all, Random.Default);
                    break;
                case 0:
                    rotateDirection = JigsawRotateDirection.Companion.fromDegree(0);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            // Position and size are rounded to whole pixels, and the Path is passed on as read.
            jigsawElementList.add(new JigsawElement(String.valueOf(i),template, rotateDirection,
                    MathKt.roundToInt(bounds.left),
                    MathKt.roundToInt(bounds.top),
                    MathKt.roundToInt(bounds.right - bounds.left),
                    MathKt.roundToInt(bounds.bottom - bounds.top),
                    path,
                    center));
        }
        // Cell grouping needs both multi-column support from the template and the sectionOn
        // setting.
        if (template.isMultiColumn(context) && multiColumn) {
            // Order the pieces cell by cell, shuffled within each cell.
            int multiColumnSpanCount = template.getSpanCount(context);
            ArrayList multiColumnJigsawList = new ArrayList();
            if (multiColumnSpanCount > 0) {
                int row = 0;
                // Visits spanCount by spanCount cells row by row, appending each cell's pieces as
                // one shuffled block.
                do {
                    int currentRow = row;
                    ++row;

                    if (multiColumnSpanCount > 0) {
                        int col = 0;
                        do {
                            int currentCol = col;
                            ++col;

                            ArrayList cellElements = new ArrayList();
                            Iterable elements = jigsawElementList;
                            Iterator iterator = elements.iterator();

                            while (iterator.hasNext()) {
                                Object element = iterator.next();
                                JigsawElement jigsawElement = (JigsawElement) element;
                                // JigsawElement.isInCell decides membership. A piece that matches
                                // no cell is left out of the final list, and one that matches
                                // several appears once per matching cell.
                                if (jigsawElement.isInCell(currentRow, currentCol, multiColumnSpanCount)) {
                                    cellElements.add(element);
                                }
                            }

                            Collection randomSelectList = CollectionsKt.shuffled(cellElements);
                            multiColumnJigsawList.addAll(randomSelectList);
                        } while (col < multiColumnSpanCount);
                    }
                } while (row < multiColumnSpanCount);
            }

            // The grouped order replaces the built list in place before it is wrapped.
            jigsawElementList.clear();
            jigsawElementList.addAll(multiColumnJigsawList);
        } else {
            // Without cell grouping the whole list is shuffled once.
            Collections.shuffle(jigsawElementList);
        }
        // Every list starts in Mode.DEFAULT and carries the settings used to build it.
        return new JigsawElementList(template, jigsawElementList, Mode.DEFAULT, rotate, screenOrientation, multiColumn);
    }
}
