/*
 * Shows a group of jigsaw elements as one composited image, sizes itself from the elements' target
 * bounds, and snaps the group into place when it is moved near a pinned neighbor. newInstance sets
 * the fields and then calls setElementListSync, which recomputes targetLeftTop/targetRightBottom
 * and distanceToTarget, renders a bitmap on the calling thread and posts it to the main thread.
 * moveElements and applyTranslation update the translation and currentPosition, and pinning
 * triggers a background re-render through loadBitmap. getStatus derives one group state from the
 * element states, and that state drives measuring, the shadow margin and whether a drag may start.
 * updateTargetBounds must run before renderBitmap or a measure pass, because both read those
 * bounds.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norsalix.art.jigsaw.JigsawRotateDirection;

import java.util.List;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class BillingRotator extends AppCompatImageView {

    public static final BillingRotator Companion = null;
    public static final String TAG = BillingRotator.class.getSimpleName();

    public boolean landscape;

    public Float anchorX;
    public Float anchorY;
    /**
     * Set when a drag begins, so later touch events only refresh the drag shadow instead of
     * starting a second drag.
     */
    public boolean dragging;
    /**
     * Multiplies every non-PENDING desired size; renderBitmap draws at the elements' own sizes and
     * scales the result by this.
     */
    public float elementScale;
    public float baseScale;
    /**
     * Current zoom; getZoomInScale divides it by baseScale, so newInstance starting it equal to
     * baseScale gives a ratio of 1.
     */
    public float zoom;
    public PaintingTemplate template;
    public JigsawRotateDirection rotateDirection;
    public @Nullable ElementCallback callback;
    /**
     * Refreshed by onLayout only when the view's bounds change.
     */
    public int[] windowLocation;
    public final Paint elementPaint;
    /**
     * Draws the downscaled shadow copy underneath the elements; renderBitmap resets its
     * shadow-layer offset for each rotation.
     */
    public final Paint shadowPaint;
    public final Bitmap.Config bitmapConfig;
    public final BitmapFactory.Options decodeOptions;
    public OnOff rotate;
    public JigsawPieceRenderer jigsawDrawingFacility;
    public final Point targetLeftTop; //最小的targetX及最小的targetY
    public final Point targetRightBottom; //最大的targetX+width及最大的targetY+height
    /** 最小的targetX - currentPos.x, 最小的targetY - currentPos.y */
    public Point distanceToTarget; //到达终点需要移动的距离
    /**
     * Group position in puzzle coordinates; applyTranslation writes truncated ints into this
     * object in place.
     */
    public Point currentPosition;

    /**
     * Stays null until setElementListSync runs; measuring, getStatus and the move methods iterate
     * it without a null check.
     */
    public List<JigsawElement> jigsawElementList;

    /**
     * computeOffset is called on every non-PENDING measure; a non-null result replaces the bounds
     * span with the returned offset, leaving only the margin term.
     */
    public interface ElementCallback {
        PointF computeOffset(Point targetLeftTop, Point targetRightBottom);

        void onDragStart(BillingRotator view);

        void onDragEnd(BillingRotator view);
    }

    /**
     * moveElements calls onMoveEnd once the group pins; applyTranslation calls onMoveStep only
     * when its update flag is set.
     */
    public interface PositionListener {
        void onMoveEnd();

        void onMoveStep(boolean fromUser);
    }

    /**
     * Called on the main thread after the new bitmap is set, and not called at all if the load
     * fails.
     */
    public interface BitmapCallback {
        void onBitmapReady();
    }

    public BillingRotator(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask) {
        // attrs is ignored and null is passed instead; bit 4 of defaultsMask replaces defStyleAttr
        // with 0.
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        BuildersKt.launch(
                GlobalScope.INSTANCE,
                Dispatchers.getMain(),
                CoroutineStart.DEFAULT,
                new ElementTouchSetupCoroutine(this, null));
        windowLocation = new int[2];
        elementPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        shadowPaint.setShadowLayer(20, 5, 5, Color.DKGRAY);
        int alphaColor = Color.parseColor("#800B0B0B");
        // SRC_IN keeps the filter color only where the element bitmap has alpha, so the shadow
        // takes the pieces' outline as a translucent dark tint.
        shadowPaint.setColorFilter(new PorterDuffColorFilter(alphaColor, PorterDuff.Mode.SRC_IN));
        shadowPaint.setDither(true);

        bitmapConfig = Bitmap.Config.ARGB_8888;
        decodeOptions = new BitmapFactory.Options();
        // getConfig returns bitmapConfig, so that field must be assigned first; moving this line
        // above it would store null.
        decodeOptions.inPreferredConfig = getConfig();

        targetLeftTop = new Point();
        targetRightBottom = new Point();
        distanceToTarget = new Point();
        currentPosition = new Point();

        // Gives getZoomInScale a non-zero divisor for views not built through newInstance.
        baseScale = 1;
        zoom = 1;

        rotate = OnOff.FALSE;
        rotateDirection = JigsawRotateDirection.zero;
    }

    /**
     * Public access to the private zoom ratio.
     */
    public static float zoomInScaleOf(BillingRotator view) {
        return view.getZoomInScale();
    }

    public static void applyElementListSync(BillingRotator view, List<JigsawElement> jigsawElementList) {
        view.setElementListSync(jigsawElementList);
    }

    /**
     * 非PINNED状态下开始拖拽, 拖拽中则更新拖拽影子
     */
    public static void startOrUpdateDrag(BillingRotator view, MotionEvent event) {
        if (view.getStatus() != ElementState.PINNED) {
            if (!view.dragging) {
                view.dragging = true;
                // From API 24, startDragAndDrop is used and the shadow can be refreshed on each
                // event; below that, startDrag is used and the shadow stays as first built. The
                // view itself is passed as the local state.
                if (Build.VERSION.SDK_INT >= 24) {
                    view.startDragAndDrop(null, view.createDragShadow(view, event), view, View.DRAG_FLAG_OPAQUE);
                } else {
                    view.startDrag(null, view.createDragShadow(view, event), view, View.DRAG_FLAG_OPAQUE);
                }
            } else if (Build.VERSION.SDK_INT >= 24) {
                view.updateDragShadow(view.createDragShadow(view, event));
            }
        }
    }

    public static final BillingRotator newInstance(
            @NonNull Context context,
            @NonNull List<JigsawElement> jigsawElementList,
            @NonNull BitmapRegionDecoder regionDecoder,
            @NonNull JigsawPieceRenderer jigsawDrawingFacility,
            float elementScale,
            float baseScale,
            @NonNull PaintingTemplate template,
            @NonNull OnOff rotate,
            @NonNull JigsawRotateDirection rotateDirection,
            boolean landscape,
            @NonNull ElementCallback callback) {
        // Mask 6 has bit 4 set, so the constructor uses defStyleAttr 0.
        BillingRotator view = new BillingRotator(context, null, 0, 6);
        view.jigsawDrawingFacility = jigsawDrawingFacility;
        view.elementScale = elementScale;
        view.baseScale = baseScale;
        // Starting zoom at baseScale makes the zoom-in ratio exactly 1 until setZoom changes it.
        view.zoom = baseScale;
        view.template = template;
        view.rotate = rotate;
        view.setRotateDirection(rotateDirection);
        view.setLandscape(landscape);
        view.callback = callback;
        // Must come last, since it renders and measures using the renderer, template, scale,
        // rotation and callback set above.
        applyElementListSync(view, jigsawElementList);
        return view;
    }

    public static void applyTranslationWithDefaults(
            BillingRotator view,
            PointF pointViewTranslation,
            PointF positionOfCoordinate,
            float zoomRate,
            boolean update,
            PositionListener cb,
            boolean fromUser,
            int defaultsMask) {
        // Bit 0x20 forces fromUser to true; for example, mask 0x20 with fromUser false still
        // reports a user move.
        view.applyTranslation(
                pointViewTranslation,
                positionOfCoordinate,
                zoomRate,
                update,
                cb,
                (defaultsMask & 0x20) != 0 ? true : fromUser);
    }

    public static void loadBitmapWithDefaults(
            BillingRotator view, BitmapCallback cb, boolean skipShadow, int defaultsMask) {
        // Bit 1 of defaultsMask drops the callback. Bit 2 of defaultsMask forces skipShadow to false.
        view.loadBitmap((defaultsMask & 1) != 0 ? null : cb, (defaultsMask & 2) != 0 ? false : skipShadow);
    }

    private void setElementListSync(@NonNull List<JigsawElement> jigsawElementList) {
        anchorX = null;
        anchorY = null;
        // The list must be set before the bounds and distance are recomputed from it.
        setJigsawElementList(jigsawElementList);
        //使用新的elements, load新的bitmap
        updateTargetBounds();
        updateDistanceToTarget();
        // Renders on the calling thread with the shadow allowed; only setImageBitmap is deferred
        // to the main dispatcher by the coroutine.
        final Bitmap bitmap = renderBitmap(false);
        BuildersKt.launch(
                GlobalScope.INSTANCE,
                Dispatchers.getMain(),
                CoroutineStart.DEFAULT,
                new ElementListSyncCoroutine(this, bitmap, null));
    }

    /**
     * @param positionOfCoordinate 该位置对应整块拼图的Pos
     */
    public final boolean moveElements(
            @NonNull PointF positionOfCoordinate,
            float zoomRate,
            boolean update,
            @NonNull PositionListener cb,
            boolean fromUser,
            boolean forcePin) {
        // Each element's state is reset first, so a pin comes only from this call's distance check
        // or forcePin. An element pins when it has a pinned neighbor and its puzzle position lies
        // within 75 of its target.
        updateDistanceToTarget();
        boolean pinned = false;
        // In a parent other than LinearLayout the elements reset to FLOATING; in a LinearLayout,
        // or with no ViewGroup parent, they reset to PENDING.
        boolean discardIfNoPinnedNeighbor = hasNonLinearParent();
        for (JigsawElement jc : getJigsawElementList()) {
            if (discardIfNoPinnedNeighbor) {
                jc.setState(ElementState.FLOATING);
            } else {
                jc.setState(ElementState.PENDING);
            }
            float elementScreenX;
            float elementScreenY;
            boolean rotated =
                    getRotateDirection().cwDegree != 0;
            if (rotated) {
                //旋转状态下不做吸附
            } else {
                elementScreenX = jc.targetX + positionOfCoordinate.x - targetLeftTop.x; //对应Element位于每个整块拼图上的位置 + 整块当前位置
                elementScreenY = jc.targetY + positionOfCoordinate.y - targetLeftTop.y;
                PointF elementOffset = jc.offset;
                ElementState cache = jc.state;
                if (cache == ElementState.PINNED) {
                    pinned = true;
                } else {
                    elementOffset.x = elementScreenX;
                    elementOffset.y = elementScreenY;
                    // Example: targetX 300, targetLeftTop.x 100, positionOfCoordinate.x 150 and
                    // matching y give an offset x of 350; it is 50 from the target, under 75, so
                    // the element pins if a neighbor is pinned.
                    boolean autoMoveEnable =
                            jc.hasPinnedNeighbor()
                                    && (PreferenceUtils.distance(
                                    jc.targetX, jc.targetY, elementOffset.x, elementOffset.y)
                                    < 75);
                    if (autoMoveEnable) {
                        jc.setState(ElementState.PINNED);
                        pinned = true;
                    }
                }
            }
            //forcePin仅在至少有一个元素时生效
            pinned = pinned || forcePin;
            //pinned只要命中一个则就命中
            Intrinsics.stringPlus("setCurrentPosition foreach pinned=", pinned);
        }

        // One pinned element pins the whole group, re-renders it and ends the move.
        if (pinned) {
            pinAll();
            cb.onMoveEnd();
            return true;
        }

        // Programmatic moves stop here without snapping.
        if (!fromUser) {
            return false;
        }
        // For each unpinned element within 75 of its target, the group is shifted by that
        // element's gap. Each shift reads the current translation, so several qualifying elements
        // add up.
        for (JigsawElement jc : getJigsawElementList()) {
            PointF elementOffset = jc.offset;
            float ox = elementOffset.x;
            float oy = elementOffset.y;
            PointF safeOffset = null;
            if (jc.state != ElementState.PINNED && jc.hasPinnedNeighbor()) {
                float deltaX = jc.targetX - ox;
                float deltaY = jc.targetY - oy;
                if ((PreferenceUtils.distance(ox, oy, jc.targetX, jc.targetY) < 75)) {
                    safeOffset = new PointF(deltaX, deltaY);
                }
            }
            if (safeOffset != null) {
                // The translation moves by the gap times zoomRate while the puzzle position moves
                // by the raw gap; with a gap of (30, -10) and zoomRate 2, translation shifts by
                // (60, -20) and position by (30, -10).
                float tx = getTranslationX() + safeOffset.x * zoomRate;
                float ty = getTranslationY() + safeOffset.y * zoomRate;
                applyTranslation(
                        new PointF(tx, ty),
                        new PointF(
                                positionOfCoordinate.x + safeOffset.x, positionOfCoordinate.y + safeOffset.y),
                        zoomRate,
                        update,
                        cb,
                        false);
            }
        }
        return false;
    }

    public final View.DragShadowBuilder createDragShadow(View view, MotionEvent event) {
        // The touch point is rounded to whole pixels before it goes to the shadow builder.
        return new ElementDragShadowBuilder(
                view, MathKt.roundToInt(event.getX()), MathKt.roundToInt(event.getY()));
    }

    public final void applyTranslation(
            @NonNull PointF pointViewTranslation,
            @NonNull PointF positionOfCoordinate,
            float zoomRate,
            boolean update,
            @NonNull PositionListener cb,
            boolean fromUser) {

        setTranslationX(pointViewTranslation.x);
        setTranslationY(pointViewTranslation.y);
        Point currentPosition = this.currentPosition;
        // The cast truncates toward zero: 12.9 becomes 12 and -3.7 becomes -3.
        currentPosition.x = (int) positionOfCoordinate.x;
        currentPosition.y = (int) positionOfCoordinate.y;
        // Without update the distance stays stale and no step is reported.
        if (!update) {
            return;
        }
        updateDistanceToTarget();
        cb.onMoveStep(fromUser);
    }

    public final void floatAll() {
        // Skips the re-render when the group is already FLOATING.
        if (getStatus() != ElementState.FLOATING) {
            for (JigsawElement jigsawElement : getJigsawElementList()) {
                jigsawElement.setState(ElementState.FLOATING);
            }
            loadBitmap(null, false);
        }
    }

    public final void pinAll() {
        for (JigsawElement jigsawElement : getJigsawElementList()) {
            jigsawElement.setState(ElementState.PINNED);
        }
        // Re-renders without a callback and with the shadow allowed; the status is now PINNED, so
        // the image has no margin.
        loadBitmap(null, false);
    }

    public final void loadBitmap(final BitmapCallback cb, boolean skipShadow) {
        BitmapLoader bitmapLoader = new BitmapLoader(this, skipShadow);
        // Bitmap work runs on the shared single scheduler, so loads execute one after another; the
        // result is applied on the main thread.
        new CallableSingle<>(bitmapLoader)
                .subscribeOn(SchedulerHolder.singleScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new SingleObserver<Bitmap>() {

                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                Intrinsics.checkNotNullParameter(d, "d");
                            }

                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                Intrinsics.checkNotNullParameter(bitmap, "bitmap");
                                setImageBitmap(bitmap);
                                if (cb != null) {
                                    cb.onBitmapReady();
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                Intrinsics.checkNotNullParameter(e, "e");
                                Intrinsics.stringPlus("setupBitmap onError ", e.getMessage());
                                // On failure the image is left unchanged and the callback is
                                // skipped; the exception is only recorded.
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        });
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Caches the window position only when the bounds changed, so it can lag behind moves that
        // don't change the layout.
        if (changed) {
            getLocationInWindow(windowLocation);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = getDesiredWidth();
        int desiredHeight = getDesiredHeight();
        // The measure specs are ignored. For ninety and twoSeventy, width and height are swapped
        // to match the rotated bitmap; for example, a desired 300x200 is measured as 200x300.
        if (Intrinsics.areEqual(rotateDirection, JigsawRotateDirection.zero)
                || Intrinsics.areEqual(rotateDirection, JigsawRotateDirection.oneEighty)) {
            setMeasuredDimension(desiredWidth, desiredHeight);
        } else {
            setMeasuredDimension(desiredHeight, desiredWidth);
        }
    }

    private int getDesiredWidth() {
        Point topLeft = targetLeftTop;
        Point rightBottom = targetRightBottom;
        int diffX = rightBottom.x - topLeft.x;
        int realWidth;
        // PENDING uses the template's display scale over the raw bounds span, with no margin and
        // no zoom.
        if (getStatus() == ElementState.PENDING) {
            realWidth = MathKt.roundToInt(
                    template.getDisplayScale(getContext(), jigsawDrawingFacility.index) * diffX);
        } else {
            // The 20-pixel margin matches the shadow room renderBitmap adds to FLOATING groups;
            // PINNED gets none.
            int zoomPlaceHolder =
                    ((getStatus() == ElementState.FLOATING) ? 20 : 0);
            float taskWidth = jigsawDrawingFacility.getTask().getWidth(2048);
            // The task width as a fraction of width plus both borders; for example, 1000 with
            // border 25 gives 1000 / 1050, about 0.952.
            float lineWidth =
                    taskWidth
                            / (jigsawDrawingFacility.getTask().getBorderWidth() * 2 + taskWidth);
            PointF offset =
                    callback == null
                            ? null
                            : callback.computeOffset(targetLeftTop, targetRightBottom);
            boolean sectionAvailable =
                    jigsawDrawingFacility
                            .getTask()
                            .getJigsawElementList()
                            .isSectionAvailable(getContext());
            // With an offset from the callback, only the scaled margin counts, plus offset.x.
            if (offset != null) {
                //有偏移时只计入边距部分
                if (sectionAvailable) {
                    realWidth = MathKt.roundToInt(
                            zoomPlaceHolder * elementScale * zoom * lineWidth + offset.x);
                } else {
                    realWidth = MathKt.roundToInt(
                            zoomPlaceHolder * elementScale * getZoomInScale() + offset.x);
                }
            } else if (sectionAvailable) {
                realWidth = MathKt.roundToInt(
                        (diffX + zoomPlaceHolder) * elementScale * zoom * lineWidth);
            } else {
                // Example: span 200, FLOATING, elementScale 0.5, zoom ratio 1.5 gives (200 + 20) ×
                // 0.5 × 1.5 = 165.
                realWidth = MathKt.roundToInt(
                        (diffX + zoomPlaceHolder) * elementScale * getZoomInScale());
            }
        }
        return realWidth;
    }

    private int getDesiredHeight() {
        Point topLeft = targetLeftTop;
        Point rightBottom = targetRightBottom;
        // Mirrors getDesiredWidth using y, task height and offset.y.
        int diffY = rightBottom.y - topLeft.y;
        int realHeight;
        if (getStatus() == ElementState.PENDING) {
            realHeight = MathKt.roundToInt(
                    template.getDisplayScale(getContext(), jigsawDrawingFacility.index) * diffY);
        } else {
            int zoomPlaceHolder = ((getStatus() == ElementState.FLOATING) ? 20 : 0);
            float taskHeight = jigsawDrawingFacility.getTask().getHeight(2048);
            float lineWidth =
                    taskHeight
                            / (jigsawDrawingFacility.getTask().getBorderWidth() * 2 + taskHeight);
            PointF offset =
                    callback == null
                            ? null
                            : callback.computeOffset(targetLeftTop, targetRightBottom);
            boolean sectionAvailable =
                    jigsawDrawingFacility
                            .getTask()
                            .getJigsawElementList()
                            .isSectionAvailable(getContext());
            if (offset != null) {
                //有偏移时只计入边距部分
                if (sectionAvailable) {
                    realHeight = MathKt.roundToInt(
                            zoomPlaceHolder * elementScale * zoom * lineWidth + offset.y);
                } else {
                    realHeight = MathKt.roundToInt(
                            zoomPlaceHolder * elementScale * getZoomInScale() + offset.y);
                }
            } else if (sectionAvailable) {
                realHeight = MathKt.roundToInt(
                        (diffY + zoomPlaceHolder) * elementScale * zoom * lineWidth);
            } else {
                realHeight = MathKt.roundToInt(
                        (diffY + zoomPlaceHolder) * elementScale * getZoomInScale());
            }
        }
        return realHeight;
    }

    /**
     * compute min targetX and min targetY, as target point.
     */
    public final void updateDistanceToTarget() {
        // With an empty list the minimums stay Integer.MAX_VALUE and the subtraction below can
        // wrap.
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        for (JigsawElement jc : getJigsawElementList()) {
            minX = Math.min(minX, jc.targetX);
            minY = Math.min(minY, jc.targetY);
        }
        // Example: smallest target (100, 40) and current position (70, 55) give a distance of (30,
        // -15). A new Point is stored, so earlier references keep the old value.
        distanceToTarget = new Point(minX - currentPosition.x, minY - currentPosition.y);
    }

    public final void updateTargetBounds() {
        // MIN_VALUE marks a bound not yet set; an empty list leaves all four bounds at MIN_VALUE.
        int x0 = Integer.MIN_VALUE;
        int y0 = Integer.MIN_VALUE;
        int x1 = Integer.MIN_VALUE;
        int y1 = Integer.MIN_VALUE;
        for (JigsawElement jc : getJigsawElementList()) {
            if (x0 == Integer.MIN_VALUE || jc.targetX < x0) {
                x0 = jc.targetX;
            }
            if (y0 == Integer.MIN_VALUE || jc.targetY < y0) {
                y0 = jc.targetY;
            }
            if (x1 == Integer.MIN_VALUE || jc.targetX + jc.width > x1) {
                x1 = jc.targetX + jc.width;
            }
            if (y1 == Integer.MIN_VALUE || jc.targetY + jc.height > y1) {
                y1 = jc.targetY + jc.height;
            }
        }
        // Example: elements at (0, 0) size 100x80 and (100, 0) size 90x80 give leftTop (0, 0) and
        // rightBottom (190, 80).
        targetLeftTop.x = x0;
        targetLeftTop.y = y0;
        targetRightBottom.x = x1;
        targetRightBottom.y = y1;
    }

    public final Bitmap renderBitmap(boolean skipShadow) {
        System.currentTimeMillis();
        // Only a FLOATING group gets the 20-pixel shadow room, in both the composite and the
        // desired size.
        boolean hasShadow = getStatus() == ElementState.FLOATING;
        int extraWidth = (hasShadow ? 20 : 0);
        int extraHeight = (hasShadow ? 20 : 0);
        Point elementCanvasBoundary =
                new Point(targetRightBottom.x - targetLeftTop.x + extraWidth,
                        targetRightBottom.y - targetLeftTop.y + extraHeight);
        // The composite is drawn at the elements' own pixel sizes and scaled to the desired size
        // later.
        Bitmap elementCanvasBitmap =
                Bitmap.createBitmap(elementCanvasBoundary.x, elementCanvasBoundary.y, bitmapConfig);
        Canvas elementCanvas = new Canvas(elementCanvasBitmap);
        int canvasWidth = elementCanvasBitmap.getWidth();
        int canvasHeight = elementCanvasBitmap.getHeight();
        int size = getJigsawElementList().size();
        //为留出shadow的空间进行偏移
        int xOffset = 0;
        int yOffset = 0;

        if (hasShadow) {
            // The padding goes left for oneEighty and twoSeventy and top for ninety and oneEighty,
            // so after the final clockwise rotation the spare 20 pixels always end up on the right
            // and bottom.
            boolean horizontal =
                    Intrinsics.areEqual(rotateDirection, JigsawRotateDirection.oneEighty)
                            || Intrinsics.areEqual(rotateDirection, JigsawRotateDirection.twoSeventy);
            xOffset = horizontal ? 20 : 0;
            boolean vertical = Intrinsics.areEqual(rotateDirection, JigsawRotateDirection.ninety)
                    || Intrinsics.areEqual(rotateDirection, JigsawRotateDirection.oneEighty);
            yOffset = vertical ? 20 : 0;
        }

        for (JigsawElement jigsawElement : getJigsawElementList()) {
            //计算相对坐标
            int relativeX = jigsawElement.targetX - targetLeftTop.x + xOffset;
            int relativeY = jigsawElement.targetY - targetLeftTop.y + yOffset;
            // The renderer draws at the origin, so the canvas is moved to each element's offset
            // and moved back.
            elementCanvas.translate(relativeX, relativeY);
            jigsawDrawingFacility.renderJigsawElement(
                    elementCanvas, jigsawElement, jigsawElement.width, jigsawElement.height, elementPaint);
            elementCanvas.translate(-relativeX, -relativeY);
        }

        long endCompose = System.currentTimeMillis();

        long startCropCompose = System.currentTimeMillis();
        int desiredWidth = getDesiredWidth();
        int desiredHeight = getDesiredHeight();
        // The output takes the measured size, not the composite size, so the image fills the view.
        Bitmap resultBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
        Canvas resultCanvas = new Canvas(resultBitmap);
        long finishCreate = System.currentTimeMillis();
        System.currentTimeMillis();

        //添加影子
        if (hasShadow && !skipShadow) {
            // The shadow source is a half-size copy stretched back to the full bounds, which keeps
            // the blurred layer cheap.
            int thumbnailWidth = elementCanvasBitmap.getWidth() / 2;
            int thumbnailHeight = elementCanvasBitmap.getHeight() / 2;
            Bitmap smallBitmap =
                    Bitmap.createScaledBitmap(elementCanvasBitmap, thumbnailWidth, thumbnailHeight, true);
            if (smallBitmap != null) {
                // The offsets are chosen before rotation so the shadow falls down-right on screen:
                // ninety's (5, -5) and oneEighty's (-5, -5) both become (5, 5) once rotated.
                float dx =
                        Intrinsics.areEqual(rotateDirection, JigsawRotateDirection.zero)
                                || Intrinsics.areEqual(rotateDirection, JigsawRotateDirection.ninety)
                                ? 5
                                : Intrinsics.areEqual(rotateDirection, JigsawRotateDirection.oneEighty)
                                || Intrinsics.areEqual(rotateDirection, JigsawRotateDirection.twoSeventy)
                                ? -5
                                : 5;
                float dy =
                        Intrinsics.areEqual(rotateDirection, JigsawRotateDirection.zero)
                                || Intrinsics.areEqual(rotateDirection, JigsawRotateDirection.twoSeventy)
                                ? 5
                                : Intrinsics.areEqual(rotateDirection, JigsawRotateDirection.ninety)
                                || Intrinsics.areEqual(rotateDirection, JigsawRotateDirection.oneEighty)
                                ? -5
                                : 5;
                Rect boundaries = new Rect(0, 0, desiredWidth, desiredHeight);
                shadowPaint.setShadowLayer(20, dx, dy, Color.DKGRAY);
                // The shadow is drawn first so the elements drawn next cover it.
                resultCanvas.drawBitmap(smallBitmap, null, boundaries, shadowPaint);
                smallBitmap.recycle();
                smallBitmap = null;
            } else {
                FirebaseCrashlytics.getInstance()
                        .recordException(new IllegalArgumentException("smallBitmap is null"));
            }
            System.currentTimeMillis();
            System.currentTimeMillis();
        }

        Rect boundaries = new Rect(0, 0, desiredWidth, desiredHeight);
        // The composite is scaled into the output and then recycled, so it can't be used again.
        resultCanvas.drawBitmap(elementCanvasBitmap, null, boundaries, elementPaint);
        elementCanvasBitmap.recycle();
        elementCanvasBitmap = null;

        long endCropCompose = System.currentTimeMillis();

        //可根据需要旋转
        int degree = rotateDirection.cwDegree;
        // Rotating by 90 or 270 swaps the bitmap's width and height, matching the swap in
        // onMeasure.
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            resultBitmap = Bitmap.createBitmap(
                    resultBitmap, 0, 0, resultBitmap.getWidth(), resultBitmap.getHeight(), matrix, true);
        }
        return resultBitmap;
    }

    private float getZoomInScale() {
        // Example: baseScale 0.8 and zoom 1.2 give 1.5.
        return zoom / baseScale;
    }

    public final void setZoom(float zoom, boolean requestLayout) {
        this.zoom = zoom;
        // The desired size depends on zoom, so skipping the layout request keeps the old measured
        // size.
        if (requestLayout) {
            requestLayout();
        }
    }

    public final Point getDistanceToTarget() {
        return distanceToTarget;
    }

    public final Point getCurrentPosition() {
        return currentPosition;
    }

    public final void setCurrentPosition(@NonNull Point currentPosition) {
        // The stored Point is later changed in place by applyTranslation, so the caller's object
        // sees those writes.
        Intrinsics.checkNotNullParameter(currentPosition, "<set-?>");
        this.currentPosition = currentPosition;
    }

    public final void setDistanceToTarget(@NonNull Point distanceToTarget) {
        Intrinsics.checkNotNullParameter(distanceToTarget, "<set-?>");
        this.distanceToTarget = distanceToTarget;
    }

    public final List<JigsawElement> getJigsawElementList() {
        return jigsawElementList;
    }

    public final void setJigsawElementList(@NonNull List<JigsawElement> jigsawElementList) {
        Intrinsics.checkNotNullParameter(jigsawElementList, "<set-?>");
        this.jigsawElementList = jigsawElementList;
    }

    public final void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public final Bitmap.Config getConfig() {
        return bitmapConfig;
    }

    public final BitmapFactory.Options getOptions() {
        return decodeOptions;
    }

    @NonNull
    public final Point getTargetLeftTopPoint() {
        return targetLeftTop;
    }

    public final boolean hasNonLinearParent() {
        ViewParent p = getParent();
        // Any ViewGroup other than LinearLayout counts; a detached view returns false.
        if (p instanceof ViewGroup) {
            return !(p instanceof LinearLayout);
        } else {
            return false;
        }
    }

    public final JigsawRotateDirection getRotateDirection() {
        return rotateDirection;
    }

    public final void setRotateDirection(@NonNull JigsawRotateDirection rotateDirection) {
        Intrinsics.checkNotNullParameter(rotateDirection, "<set-?>");
        this.rotateDirection = rotateDirection;
    }

    /**
     * 任一元素PINNED则为PINNED, 全部PENDING则为PENDING, 否则为FLOATING
     */
    public final ElementState getStatus() {
        // PINNED is checked across every element before anything else, so one pinned element wins
        // over any mix; an empty list returns PENDING.
        final ElementState PENDING = ElementState.PENDING;
        final ElementState PINNED = ElementState.PINNED;
        for (JigsawElement element : getJigsawElementList()) {
            if (element.state == PINNED) {
                return PINNED;
            }
        }
        for (JigsawElement element : getJigsawElementList()) {
            if (element.state != PENDING) {
                return ElementState.FLOATING;
            }
        }
        return PENDING;
    }

    public final int getColCount() {
        //90和270度需要交换尺寸
        return (Intrinsics.areEqual(
                rotateDirection, JigsawRotateDirection.ninety)
                || Intrinsics.areEqual(rotateDirection, JigsawRotateDirection.twoSeventy))
                ? getElementListRowCount()
                : getElementListColCount();
    }

    public final int getRowCount() {
        return (Intrinsics.areEqual(rotateDirection, JigsawRotateDirection.ninety)
                || Intrinsics.areEqual(rotateDirection, JigsawRotateDirection.twoSeventy))
                ? getElementListColCount()
                : getElementListRowCount();
    }

    /**
     * 列数
     */
    public final int getElementListColCount() {
        List<JigsawElement> elementList = getJigsawElementList();
        if (elementList.isEmpty()) {
            return 0;
        }
        // Returns the span of getRow values, max - min + 1; rows 2, 3 and 5 give 4, because gaps
        // are counted.
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (JigsawElement element : getJigsawElementList()) {
            min = (element.getRow() < min) ? element.getRow() : min;
            max = (element.getRow() > max) ? element.getRow() : max;
        }
        return max - min + 1;
    }

    /**
     * 行数
     */
    public final int getElementListRowCount() {
        List<JigsawElement> elementList = getJigsawElementList();
        if (elementList.isEmpty()) {
            return 0;
        }
        // Same span logic over getColumn values.
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (JigsawElement element : getJigsawElementList()) {
            min = (element.getColumn() < min) ? element.getColumn() : min;
            max = (element.getColumn() > max) ? element.getColumn() : max;
        }
        return max - min + 1;
    }
}
