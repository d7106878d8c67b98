/*
 * Models a jigsaw painting task whose pieces are built on first demand from settings held in a
 * static companion shared by all tasks. The task reports a fixed 2048 width, with the height taken
 * from the template's row-to-grid ratio. It also keeps floating and pending piece info lists and
 * derives its execute status from how many pieces are pinned or still pending.
 */
package com.norsalix.art.model;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.EmptyList;
import com.ixvonix.lib.JigsawElementList;
import kotlin.Lazy;
import com.ixvonix.lib.OnOff;
import com.ixvonix.lib.PaintingTemplate;
import com.ixvonix.lib.ScreenOrientation;
import kotlin.LazyKt;
import kotlin.math.MathKt;
import com.norsalix.art.jigsaw.JigsawFloating;
import com.norsalix.art.jigsaw.JigsawPending;

import java.util.ArrayList;
import java.util.List;

public final class JigsawTask extends PaintingTask {

    /**
     * Companion settings are process-wide and mutable; a task reads them only when its element
     * list is first built, so later changes leave an existing list as it is.
     */
    public static final Companion Companion = new Companion();
    @Override
    public boolean isJigsaw() {
        return true;
    }


    /**
     * Kotlin Lazy holding the JigsawElementList; its initializer runs once, on the first
     * getJigsawElementList call.
     */
    private final Lazy jigsawElementList$delegate;

    public final JigsawElementList getJigsawElementList() {
        return (JigsawElementList) jigsawElementList$delegate.getValue();
    }

    public JigsawTask(Context context, String id, String title, Integer taskType) {
        super(context, id, title);
        this.taskType = taskType;
        jigsawElementList$delegate = LazyKt.lazy(new JigsawElementListInitializer(context));
    }

    public JigsawTask(Context context, String id, String title, Integer taskType, int mask, DefaultConstructorMarker marker) {
        // Mask bit 4 means no title was given, so the id doubles as the title.
        this(context, id, (mask & 4) != 0 ? id : title, taskType);
    }

    @Override
    public int getWidth(int width) {
        // The argument is ignored and the width is always 2048.
        return 2048;
    }

    @Override
    public int getHeight(int height) {
        // A template with 8 rows on a grid of 6 gives a ratio of 1.333 and a height of 2731.
        return MathKt.roundToInt(2048 * getHeightWidthRatio());
    }

    public final float getHeightWidthRatio() {
        // The float cast keeps the division from truncating to an integer.
        return (float)getJigsawElementList().template.getRowCount() / getJigsawElementList().template.getGridSize();
    }

    public final int getBorderWidth() {
        // Only taskType 2 gets 25; null or any other value gets 34.
        return ((taskType != null) && (taskType == 2)) ? 25 : 34;
    }

    private String jigsawBackground = "";

    public final String getJigsawBackground() {
        return jigsawBackground;
    }

    public final void setJigsawBackground(String str) {
        jigsawBackground = str;
    }

    private final Integer taskType;

    public static final class Companion {
        private Companion() {

        }

        private PaintingTemplate template = PaintingTemplate.TEMPLATE6x6;
        public final PaintingTemplate getTemplate() {
            return template;
        }
        public final void setTemplate(PaintingTemplate value) {
            template = value;
        }

        private OnOff rotate = OnOff.FALSE;
        public final OnOff getRotate() {
            return rotate;
        }
        public final void setRotate(OnOff value) {
            rotate = value;
        }

        private ScreenOrientation screenOrientation = ScreenOrientation.PORTRAIT;
        public final ScreenOrientation getScreenOrientation() {
            return screenOrientation;
        }
        public final void setScreenOrientation(ScreenOrientation value) {
            screenOrientation = value;
        }

        private boolean sectionOn = false;
        public final boolean getSectionOn() {
            return sectionOn;
        }
        public final void setSectionOn(boolean value) {
            sectionOn = value;
        }

        public final void parseTask(PaintingTask paintingTask) {
            paintingTask.setSectionInfoStatus(Status.READY);
        }
    }

    private List<JigsawFloating> floatingJigsawInfo;
    private List<JigsawPending>  pendingJigsawInfo;

    public final List<JigsawFloating> getFloatingJigsawInfo() {
        return floatingJigsawInfo;
    }

    public final void setFloatingJigsawInfo(List<JigsawFloating> info) {
        floatingJigsawInfo = info;
    }

    public final List<JigsawPending> getPendingJigsawInfo() {
        return pendingJigsawInfo;
    }

    public final void setPendingJigsawInfo(List<JigsawPending> info) {
        pendingJigsawInfo = info;
    }

    {
        // Both lists start empty when the object is built, so the getters return a list until a
        // setter replaces it.
        pendingJigsawInfo = EmptyList.INSTANCE;
        floatingJigsawInfo = EmptyList.INSTANCE;
    }

    @Override
    public void checkExecuteStatus() {
        JigsawElementList jigsawGroup = getJigsawElementList();
        // All pieces pinned means Done. Otherwise the task becomes Processing once the pending
        // count differs from the total, and while every piece is still pending the status is left
        // as it is.
        if (jigsawGroup.pinnedElements().size() == jigsawGroup.elementList.size()) {
            setExecuteStatus(ExecuteStatus.Done);
        } else if (((ArrayList) jigsawGroup.pendingElements()).size() != jigsawGroup.elementList.size()) {
            setExecuteStatus(ExecuteStatus.Processing);
        }

        // The start time is stamped on the first check that finds it zero and then kept.
        if (getStartColorTime() == 0L) {
            setStartColorTime(System.currentTimeMillis());
        }
    }
}
