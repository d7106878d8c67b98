/*
 * Pushes known anchor values through a graph of ConstraintWidget objects so that dependents can be
 * placed without a full solve. The horizontal and vertical walks read a widget's anchor values and
 * visit each anchor in the a_3 set of an anchor whose c flag is set. For each dependent they
 * compute two edges from that value, the d() offsets and the dependent's size, pass them to F or
 * G, and recurse into the dependent so values flow down the chain. Dependents tied on both sides
 * go through the centring and aligned helpers, which end by re-entering the walk. canSolveDirectly
 * decides when a dependent is first handed to ConstraintWidgetContainer.X.
 */
package com.ixvonix.lib;

import java.util.HashSet;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;

public class ConstraintChainSolver {
    public static ConstraintSolver.MeasureParams sSharedCache = new ConstraintSolver.MeasureParams();

    /**
     * Returns true when both axes count as fixed, or when S is above zero and at least one axis is
     * fixed. An axis is fixed when its behaviour value is 1 or 2, or when it is 3 with l (or m) at
     * 0, S at 0 and u(0) (or u(1)) true, or when z() (or A()) holds. Example: horizontal behaviour
     * 1 and vertical behaviour 3 with m = 2 give only horizontalFixed, so the result is false
     * unless S is positive or A() holds.
     */
    public static boolean canSolveDirectly(ConstraintWidget widget) {
        boolean horizontalFixed;
        boolean verticalFixed;
        boolean ratioFixed;
        boolean bothFixed;
        int horizontalBehaviour = widget.m();
        int verticalBehaviour = widget.q();
        ConstraintWidget rootConstraintWidget = widget.P;
        ConstraintWidgetContainer parent = rootConstraintWidget != null ? (ConstraintWidgetContainer) rootConstraintWidget : null;
        if (parent != null) {
            parent.m();
        }
        if (parent != null) {
            parent.q();
        }
        if (horizontalBehaviour == 1 || horizontalBehaviour == 2 || ((horizontalBehaviour == 3 && widget.l == 0 && widget.S == 0.0f && widget.u(0)) || widget.z())) {
            horizontalFixed = true;
        } else {
            horizontalFixed = false;
        }
        if (verticalBehaviour == 1 || verticalBehaviour == 2 || ((verticalBehaviour == 3 && widget.m == 0 && widget.S == 0.0f && widget.u(1)) || widget.A())) {
            verticalFixed = true;
        } else {
            verticalFixed = false;
        }
        // One fixed axis is enough when S is positive, so S = 1.5 with only the vertical axis
        // fixed still returns true.
        if (widget.S > 0.0f && (horizontalFixed || verticalFixed)) {
            ratioFixed = true;
        } else {
            ratioFixed = false;
        }
        if (horizontalFixed && verticalFixed) {
            bothFixed = true;
        } else {
            bothFixed = false;
        }
        if (ratioFixed || bothFixed) {
            return true;
        }
        return false;
    }

    /**
     * Walks the dependents of the left anchor and then, unless the widget is a Guideline, those of
     * the right anchor, placing each from the anchor value read at entry. First, a non-container
     * widget for which y() holds and canSolveDirectly is true is passed to
     * ConstraintWidgetContainer.X with fresh MeasureParams; the same check is repeated for every
     * dependent.
     */
    public static void solveHorizontalAnchors(ConstraintWidget widget, ConstraintSolver.MeasureCallback measureCallback, boolean isRtl) {
        if (!(widget instanceof ConstraintWidgetContainer) && widget.y() && canSolveDirectly(widget)) {
            ConstraintWidgetContainer.X(widget, measureCallback, new ConstraintSolver.MeasureParams(), 0);
        }
        ConstraintAnchor left = widget.i(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor right = widget.i(ConstraintAnchor.Type.RIGHT);
        // leftValue and rightValue are read once here and reused for every dependent visited in
        // the loops below.
        int leftValue = left.c();
        int rightValue = right.c();
        HashSet<ConstraintAnchor> leftDependents = left.a_3;
        // A side is walked only when its anchor has a dependent set and its c flag is set;
        // otherwise that side is skipped.
        if (leftDependents != null && left.c) {
            for (ConstraintAnchor anchor : leftDependents) {
                ConstraintWidget dependent = anchor.d;
                boolean canSolve = canSolveDirectly(dependent);
                if (dependent.y() && canSolve) {
                    ConstraintWidgetContainer.X(dependent, measureCallback, new ConstraintSolver.MeasureParams(), 0);
                }
                // A dependent with horizontal behaviour 3 that canSolveDirectly rejects never
                // reaches the plain cases below. It goes to solveLeftAligned only if p and o are
                // non-negative, c0 is 8 or (l is 0 and S is 0), w() and A are false, and the
                // target of its opposite side has c set.
                if (dependent.m() == 3 && !canSolve) {
                    if (dependent.m() == 3 && dependent.p >= 0 && dependent.o >= 0 && (dependent.c0 == 8 || (dependent.l == 0 && dependent.S == 0.0f)) && !dependent.w() && !dependent.A) {
                        ConstraintAnchor start = dependent.D;
                        ConstraintAnchor endTarget;
                        boolean bothResolved;
                        // bothResolved is true when the walked anchor is D and F's target has c
                        // set, or when the walked anchor is F and D's target has c set; any other
                        // anchor gives false.
                        if (anchor != start || (endTarget = dependent.F.f) == null || !endTarget.c) {
                            if (anchor == dependent.F) {
                                ConstraintAnchor startTarget = start.f;
                                bothResolved = startTarget != null && startTarget.c;
                            } else {
                                bothResolved = false;
                            }
                        } else {
                            bothResolved = true;
                        }
                        if (bothResolved && !dependent.w()) {
                            solveLeftAligned(widget, measureCallback, dependent, isRtl);
                        }
                    }
                    continue;
                }
                // Dependents for which y() holds are skipped after the optional X call above.
                if (dependent.y()) {
                    continue;
                }
                ConstraintAnchor start = dependent.D;
                // Only D is attached and F has no target, so the left edge is leftValue plus D.d()
                // and the right edge adds r(); leftValue 100, d() 8 and r() 50 give F(108, 158).
                if (anchor == start && dependent.F.f == null) {
                    int x1 = start.d() + leftValue;
                    dependent.F(x1, dependent.r() + x1);
                    solveHorizontalAnchors(dependent, measureCallback, isRtl);
                    continue;
                }
                ConstraintAnchor end = dependent.F;
                // Only F is attached, so the right edge is leftValue minus F.d() and the left edge
                // is that minus r(); leftValue 100, d() 8 and r() 50 give F(42, 92).
                if (anchor == end && start.f == null) {
                    int x2 = leftValue - end.d();
                    dependent.F(x2 - dependent.r(), x2);
                    solveHorizontalAnchors(dependent, measureCallback, isRtl);
                    continue;
                }
                // With both sides attached, centring from the D side runs only when F's target
                // already has c set and w() is false.
                if (anchor == start) {
                    ConstraintAnchor endTarget = end.f;
                    if (endTarget != null && endTarget.c && !dependent.w()) {
                        centerBetweenAnchors(measureCallback, dependent, isRtl);
                    }
                }
            }
        }
        // A Guideline returns here, so dependents of its right anchor are never walked.
        if (widget instanceof Guideline) {
            return;
        }
        HashSet<ConstraintAnchor> rightDependents = right.a_3;
        if (rightDependents != null && right.c) {
            for (ConstraintAnchor anchor : rightDependents) {
                ConstraintWidget dependent = anchor.d;
                boolean canSolve = canSolveDirectly(dependent);
                if (dependent.y() && canSolve) {
                    ConstraintWidgetContainer.X(dependent, measureCallback, new ConstraintSolver.MeasureParams(), 0);
                }
                ConstraintAnchor start = dependent.D;
                ConstraintAnchor endTarget;
                boolean bothResolved;
                // bothResolved is computed up front in this loop because both the behaviour-3
                // branch and the final centring branch use it.
                if (anchor != start || (endTarget = dependent.F.f) == null || !endTarget.c) {
                    if (anchor == dependent.F) {
                        ConstraintAnchor startTarget = start.f;
                        bothResolved = startTarget != null && startTarget.c;
                    } else {
                        bothResolved = false;
                    }
                } else {
                    bothResolved = true;
                }
                if (dependent.m() == 3 && !canSolve) {
                    if (dependent.m() == 3 && dependent.p >= 0 && dependent.o >= 0 && (dependent.c0 == 8 || (dependent.l == 0 && dependent.S == 0.0f)) && !dependent.w() && !dependent.A
                            && bothResolved && !dependent.w()) {
                        solveLeftAligned(widget, measureCallback, dependent, isRtl);
                    }
                    continue;
                }
                if (dependent.y()) {
                    continue;
                }
                if (anchor == start && dependent.F.f == null) {
                    // Same placement as on the left side but from rightValue; rightValue 300, d()
                    // 0 and r() 40 give F(300, 340).
                    int x1 = start.d() + rightValue;
                    dependent.F(x1, dependent.r() + x1);
                    solveHorizontalAnchors(dependent, measureCallback, isRtl);
                    continue;
                }
                ConstraintAnchor end = dependent.F;
                if (anchor == end && start.f == null) {
                    int x2 = rightValue - end.d();
                    dependent.F(x2 - dependent.r(), x2);
                    solveHorizontalAnchors(dependent, measureCallback, isRtl);
                    continue;
                }
                // Centring here runs when bothResolved holds from either the D side or the F side,
                // not only from D as in the left loop.
                if (bothResolved && !dependent.w()) {
                    centerBetweenAnchors(measureCallback, dependent, isRtl);
                }
            }
        }
    }

    /**
     * Places a dependent attached on both sides at bias Z between its two targets. When both
     * target values are equal, the bias is forced to 0.5 and the raw values without the d()
     * offsets are used; otherwise the offsets are applied. Example: targets 0 and 200, d() 10 on
     * each side, width 60 and bias 0.5 give start 10 and end 190, then x1 = (int)(0.5*120+0.5)+10
     * = 70, so F(70, 130).
     */
    public static void centerBetweenAnchors(ConstraintSolver.MeasureCallback measureCallback, ConstraintWidget widget, boolean isRtl) {
        float bias = widget.Z;
        int startTargetValue = widget.D.f.c();
        int endTargetValue = widget.F.f.c();
        int startValue = widget.D.d() + startTargetValue;
        int endValue = endTargetValue - widget.F.d();
        if (startTargetValue == endTargetValue) {
            bias = 0.5f;
        } else {
            startTargetValue = startValue;
            endTargetValue = endValue;
        }
        int width = widget.r();
        // When start exceeds end the sign is -1, so x1 = start - offset and the second edge is x1
        // - width, giving the edges in descending order.
        int x1 = (startTargetValue > endTargetValue ? -1 : 1) * (int) (bias * (startTargetValue > endTargetValue ? startTargetValue - endTargetValue - width : endTargetValue - startTargetValue - width) + 0.5f) + startTargetValue;
        widget.F(x1, startTargetValue > endTargetValue ? x1 - width : x1 + width);
        solveHorizontalAnchors(widget, measureCallback, isRtl);
    }

    /**
     * Sizes and places a dependent across the span from its D target plus D.d() to its F target
     * minus F.d(); a negative span leaves it untouched. Unless c0 is 8, the width starts at r().
     * It becomes Z*0.5 times the parent's r() when l is 2, or the whole span when l is 0, and is
     * then clamped to at least o and, if p is positive, at most p. Example: span 20 to 220, l 0, o
     * 0, p 150 and bias 0.3 give width 150 and x1 = 20 + (int)(0.3*50+0.5) = 35, so F(35, 185).
     */
    public static void solveLeftAligned(ConstraintWidget widget, ConstraintSolver.MeasureCallback measureCallback, ConstraintWidget widget2, boolean isRtl) {
        float bias = widget2.Z;
        int startTargetValue = widget2.D.f.c();
        int start = widget2.D.d() + startTargetValue;
        int end = widget2.F.f.c() - widget2.F.d();
        if (end >= start) {
            int width = widget2.r();
            if (widget2.c0 != 8) {
                int defaultWidth = widget2.l;
                if (defaultWidth == 2) {
                    // parentWidth is r() of widget itself when it is a container, else r() of
                    // widget.P; Z 0.4 and parentWidth 500 give width 100.
                    int parentWidth = widget instanceof ConstraintWidgetContainer ? widget.r() : widget.P.r();
                    width = (int) (widget2.Z * 0.5f * parentWidth);
                } else if (defaultWidth == 0) {
                    width = end - start;
                }
                width = Math.max(widget2.o, width);
                int maxWidth = widget2.p;
                if (maxWidth > 0) {
                    width = Math.min(maxWidth, width);
                }
            }
            int x1 = start + (int) (bias * (end - start - width) + 0.5f);
            widget2.F(x1, width + x1);
            solveHorizontalAnchors(widget2, measureCallback, isRtl);
        }
    }

    /**
     * Vertical form of centerBetweenAnchors: a0 is the bias, E and G are the sides, l() is the
     * height, and y1 and y2 go to G. Example: targets 0 and 300 with zero offsets, height 100 and
     * bias 0.25 give offset (int)(0.25*200+0.5) = 50, so G(50, 150). A reversed span subtracts the
     * offset and puts y2 below y1.
     */
    public static void centerVertically(ConstraintSolver.MeasureCallback measureCallback, ConstraintWidget widget) {
        float bias = widget.a0;
        int startTargetValue = widget.E.f.c();
        int endTargetValue = widget.G.f.c();
        int startValue = widget.E.d() + startTargetValue;
        int endValue = endTargetValue - widget.G.d();
        if (startTargetValue == endTargetValue) {
            bias = 0.5f;
        } else {
            startTargetValue = startValue;
            endTargetValue = endValue;
        }
        int height = widget.l();
        int offset = (int) (bias * (startTargetValue > endTargetValue ? startTargetValue - endTargetValue - height : endTargetValue - startTargetValue - height) + 0.5f);
        int y1 = startTargetValue + offset;
        int y2 = y1 + height;
        if (startTargetValue > endTargetValue) {
            y1 = startTargetValue - offset;
            y2 = y1 - height;
        }
        widget.G(y1, y2);
        solveVerticalAnchors(widget, measureCallback);
    }

    /**
     * Vertical form of solveLeftAligned using E, G, a0, m, r, s and l(). With m at 2 the height is
     * a0*0.5 times the parent's l(), so a0 0.5 and parent height 400 give 100 before the clamps to
     * r and s.
     */
    public static void solveTopAligned(ConstraintWidget widget, ConstraintSolver.MeasureCallback measureCallback, ConstraintWidget widget2) {
        float bias = widget2.a0;
        int startTargetValue = widget2.E.f.c();
        int start = widget2.E.d() + startTargetValue;
        int end = widget2.G.f.c() - widget2.G.d();
        if (end >= start) {
            int height = widget2.l();
            if (widget2.c0 != 8) {
                int defaultHeight = widget2.m;
                if (defaultHeight == 2) {
                    height = (int) (bias * 0.5f * (widget instanceof ConstraintWidgetContainer ? widget.l() : widget.P.l()));
                } else if (defaultHeight == 0) {
                    height = end - start;
                }
                height = Math.max(widget2.r, height);
                int maxHeight = widget2.s;
                if (maxHeight > 0) {
                    height = Math.min(maxHeight, height);
                }
            }
            int y1 = start + (int) (bias * (end - start - height) + 0.5f);
            widget2.G(y1, height + y1);
            solveVerticalAnchors(widget2, measureCallback);
        }
    }

    /**
     * Same walk as the horizontal one, but over the top and bottom anchors with E, G, q(), x(),
     * l() and G in place of their horizontal counterparts. It is followed by a third pass over the
     * baseline anchor.
     */
    public static void solveVerticalAnchors(ConstraintWidget widget, ConstraintSolver.MeasureCallback measureCallback) {
        if (!(widget instanceof ConstraintWidgetContainer) && widget.y() && canSolveDirectly(widget)) {
            ConstraintWidgetContainer.X(widget, measureCallback, new ConstraintSolver.MeasureParams(), 0);
        }
        ConstraintAnchor top = widget.i(ConstraintAnchor.Type.TOP);
        ConstraintAnchor bottom = widget.i(ConstraintAnchor.Type.BOTTOM);
        int topValue = top.c();
        int bottomValue = bottom.c();
        HashSet<ConstraintAnchor> topDependents = top.a_3;
        if (topDependents != null && top.c) {
            for (ConstraintAnchor anchor : topDependents) {
                ConstraintWidget dependent = anchor.d;
                boolean canSolve = canSolveDirectly(dependent);
                if (dependent.y() && canSolve) {
                    ConstraintWidgetContainer.X(dependent, measureCallback, new ConstraintSolver.MeasureParams(), 0);
                }
                if (dependent.q() == 3 && !canSolve) {
                    if (dependent.q() == 3 && dependent.s >= 0 && dependent.r >= 0 && (dependent.c0 == 8 || (dependent.m == 0 && dependent.S == 0.0f)) && !dependent.x() && !dependent.A) {
                        ConstraintAnchor start = dependent.E;
                        ConstraintAnchor endTarget;
                        boolean bothResolved;
                        if (anchor != start || (endTarget = dependent.G.f) == null || !endTarget.c) {
                            if (anchor == dependent.G) {
                                ConstraintAnchor startTarget = start.f;
                                bothResolved = startTarget != null && startTarget.c;
                            } else {
                                bothResolved = false;
                            }
                        } else {
                            bothResolved = true;
                        }
                        if (bothResolved && !dependent.x()) {
                            solveTopAligned(widget, measureCallback, dependent);
                        }
                    }
                    continue;
                }
                if (dependent.y()) {
                    continue;
                }
                ConstraintAnchor start = dependent.E;
                if (anchor == start && dependent.G.f == null) {
                    int y1 = start.d() + topValue;
                    dependent.G(y1, dependent.l() + y1);
                    solveVerticalAnchors(dependent, measureCallback);
                    continue;
                }
                ConstraintAnchor end = dependent.G;
                if (anchor == end && start.f == null) {
                    int y2 = topValue - end.d();
                    dependent.G(y2 - dependent.l(), y2);
                    solveVerticalAnchors(dependent, measureCallback);
                    continue;
                }
                if (anchor == start) {
                    ConstraintAnchor endTarget = end.f;
                    if (endTarget != null && endTarget.c) {
                        centerVertically(measureCallback, dependent);
                    }
                }
            }
        }
        // A Guideline returns here, skipping both the bottom pass and the baseline pass.
        if (widget instanceof Guideline) {
            return;
        }
        HashSet<ConstraintAnchor> bottomDependents = bottom.a_3;
        if (bottomDependents != null && bottom.c) {
            for (ConstraintAnchor anchor : bottomDependents) {
                ConstraintWidget dependent = anchor.d;
                boolean canSolve = canSolveDirectly(dependent);
                if (dependent.y() && canSolve) {
                    ConstraintWidgetContainer.X(dependent, measureCallback, new ConstraintSolver.MeasureParams(), 0);
                }
                ConstraintAnchor start = dependent.E;
                ConstraintAnchor endTarget;
                boolean bothResolved;
                if (anchor != start || (endTarget = dependent.G.f) == null || !endTarget.c) {
                    if (anchor == dependent.G) {
                        ConstraintAnchor startTarget = start.f;
                        bothResolved = startTarget != null && startTarget.c;
                    } else {
                        bothResolved = false;
                    }
                } else {
                    bothResolved = true;
                }
                if (dependent.q() == 3 && !canSolve) {
                    if (dependent.q() == 3 && dependent.s >= 0 && dependent.r >= 0 && (dependent.c0 == 8 || (dependent.m == 0 && dependent.S == 0.0f)) && !dependent.x() && !dependent.A
                            && bothResolved && !dependent.x()) {
                        solveTopAligned(widget, measureCallback, dependent);
                    }
                    continue;
                }
                if (dependent.y()) {
                    continue;
                }
                if (anchor == start && dependent.G.f == null) {
                    // Placement from bottomValue follows the top loop; bottomValue 400, E.d() 16
                    // and l() 48 give G(416, 464).
                    int y1 = start.d() + bottomValue;
                    dependent.G(y1, dependent.l() + y1);
                    solveVerticalAnchors(dependent, measureCallback);
                    continue;
                }
                ConstraintAnchor end = dependent.G;
                if (anchor == end && start.f == null) {
                    int y2 = bottomValue - end.d();
                    dependent.G(y2 - dependent.l(), y2);
                    solveVerticalAnchors(dependent, measureCallback);
                    continue;
                }
                if (bothResolved && !dependent.x()) {
                    centerVertically(measureCallback, dependent);
                }
            }
        }
        // In the baseline pass only dependents whose own H is the walked anchor are handled. Those
        // with behaviour 3 that canSolveDirectly rejects, and those for which y() holds, are
        // skipped.
        ConstraintAnchor baseline = widget.i(ConstraintAnchor.Type.BASELINE);
        if (baseline.a_3 != null && baseline.c) {
            int baselineValue = baseline.c();
            for (ConstraintAnchor anchor : baseline.a_3) {
                ConstraintWidget dependent = anchor.d;
                boolean canSolve = canSolveDirectly(dependent);
                if (dependent.y() && canSolve) {
                    ConstraintWidgetContainer.X(dependent, measureCallback, new ConstraintSolver.MeasureParams(), 0);
                }
                if (dependent.q() == 3 && !canSolve || dependent.y() || anchor != dependent.H) {
                    continue;
                }
                // When the y field is set, the edges come from the baseline value: y1 =
                // baselineValue - W and y2 = y1 + R. Baseline 120, W 20 and R 60 give 100 and 160,
                // which go to E.j and G.j, with V set to y1, H.b set to 120, and H.c and the
                // dependent's i set to true.
                if (dependent.y) {
                    int y1 = baselineValue - dependent.W;
                    int y2 = dependent.R + y1;
                    dependent.V = y1;
                    dependent.E.j(y1);
                    dependent.G.j(y2);
                    ConstraintAnchor dependentBaseline = dependent.H;
                    dependentBaseline.b = baselineValue;
                    dependentBaseline.c = true;
                    dependent.i = true;
                }
                try {
                    solveVerticalAnchors(dependent, measureCallback);
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
    }
}
