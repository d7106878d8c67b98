/*
 * Positions a constraint barrier from the edges of the widgets it references. resolve() links the
 * barrier's resolution node after the chosen edge of each referenced widget, and links the
 * barrier's own start and end after that node. apply() then sets the node to the smallest or
 * largest of those edge values plus the margin. updateDimension() copies the node value into the
 * widget's x or y, and reset() drops the target and clears the node so resolve() can wire it
 * again.
 */
package com.ixvonix.lib;

import androidx.constraintlayout.solver.widgets.ResolutionNode;

public class BarrierAnchor extends WidgetAnchor {
    @Override
    public boolean isResolved() {
        // Reports unresolved whatever the node's own resolved flag says.
        return false;
    }

    public BarrierAnchor(Widget widget) {
        super(widget);
    }

    @Override
    public void resolve() {
        Widget widget = this.widget;
        // Widgets that aren't barriers leave the node untouched.
        if (widget instanceof BarrierWidget) {
            this.variable.resolved = true;
            BarrierWidget barrierWidget = (BarrierWidget) widget;
            // barrierType picks the edge. 0 uses each referenced widget's horizontal start (LEFT),
            // 1 its horizontal end (RIGHT), 2 its vertical start (TOP) and 3 its vertical end
            // (BOTTOM). Any other value marks the node resolved but links nothing.
            int i = barrierWidget.barrierType;
            boolean z = barrierWidget.allowsGoneWidgets;
            int i2 = 0;
            if (i != 0) {
                if (i == 1) {
                    this.variable.type = ResolutionNode.Type.RIGHT;
                    while (i2 < barrierWidget.referencedCount) {
                        Widget widget2 = barrierWidget.referencedWidgets[i2];
                        // Referenced widgets with visibility 8 (GONE) are skipped unless the
                        // barrier allows gone widgets.
                        if (z || widget2.visibility != 8) {
                            ResolutionNode node = widget2.horizontal.end;
                            // The link is stored on both nodes: the edge lists the barrier as a
                            // dependent, and the barrier lists the edge as a dependency. apply()
                            // reads only the dependency list.
                            node.dependents.add(this.variable);
                            this.variable.dependencies.add(node);
                        }
                        i2++;
                    }
                    // The barrier's own start and end become dependents of its node, so they take
                    // its value rather than feeding into the min/max.
                    addDependency(this.widget.horizontal.start);
                    addDependency(this.widget.horizontal.end);
                } else if (i == 2) {
                    this.variable.type = ResolutionNode.Type.TOP;
                    while (i2 < barrierWidget.referencedCount) {
                        Widget widget3 = barrierWidget.referencedWidgets[i2];
                        if (z || widget3.visibility != 8) {
                            ResolutionNode node2 = widget3.vertical.start;
                            node2.dependents.add(this.variable);
                            this.variable.dependencies.add(node2);
                        }
                        i2++;
                    }
                    addDependency(this.widget.vertical.start);
                    addDependency(this.widget.vertical.end);
                } else if (i == 3) {
                    this.variable.type = ResolutionNode.Type.BOTTOM;
                    while (i2 < barrierWidget.referencedCount) {
                        Widget widget4 = barrierWidget.referencedWidgets[i2];
                        if (z || widget4.visibility != 8) {
                            ResolutionNode node3 = widget4.vertical.end;
                            node3.dependents.add(this.variable);
                            this.variable.dependencies.add(node3);
                        }
                        i2++;
                    }
                    addDependency(this.widget.vertical.start);
                    addDependency(this.widget.vertical.end);
                }
            } else {
                this.variable.type = ResolutionNode.Type.LEFT;
                while (i2 < barrierWidget.referencedCount) {
                    Widget widget5 = barrierWidget.referencedWidgets[i2];
                    if (z || widget5.visibility != 8) {
                        ResolutionNode node4 = widget5.horizontal.start;
                        node4.dependents.add(this.variable);
                        this.variable.dependencies.add(node4);
                    }
                    i2++;
                }
                addDependency(this.widget.horizontal.start);
                addDependency(this.widget.horizontal.end);
            }
        }
    }

    public final void addDependency(ResolutionNode node) {
        // This is the reverse of the links made in resolve(): the given node depends on this
        // barrier. It is not added to this node's dependencies, so apply() ignores it.
        this.variable.dependents.add(node);
        node.dependencies.add(this.variable);
    }

    @Override
    public void apply(Chainable chainable) {
        // Unlike resolve(), this casts without a check, so it throws ClassCastException for a
        // widget that isn't a barrier.
        BarrierWidget barrierWidget = (BarrierWidget) this.widget;
        int i3 = barrierWidget.barrierType;
        int i4 = -1;
        int i5 = 0;
        // Scans all dependency values for the min and max, with -1 marking the min as unset. E.g.
        // values 10, 40 and 25 with margin 8 give 18 for types 0 and 2 and 48 for the others. With
        // no dependencies the min stays -1 and the max 0.
        for (ResolutionNode node : this.variable.dependencies) {
            int i6 = node.value;
            if (i4 == -1 || i6 < i4) {
                i4 = i6;
            }
            if (i5 < i6) {
                i5 = i6;
            }
        }
        if (i3 == 0 || i3 == 2) {
            this.variable.setValue(i4 + barrierWidget.margin);
            return;
        }
        this.variable.setValue(i5 + barrierWidget.margin);
    }

    @Override
    public void updateDimension() {
        Widget widget = this.widget;
        if (widget instanceof BarrierWidget) {
            int i = ((BarrierWidget) widget).barrierType;
            // Types 0 and 1 are horizontal barriers and write x; every other type writes y.
            if (i == 0 || i == 1) {
                widget.x = this.variable.value;
            } else {
                widget.y = this.variable.value;
            }
        }
    }

    @Override
    public void reset() {
        this.target = null;
        this.variable.clear();
    }
}
