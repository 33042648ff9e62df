/*
 * Solves a layout widget's vertical position and height as a small dependency graph of start, end,
 * size and a baseline node. update builds the graph: it resolves fixed or measured heights and
 * links start and end to their anchor targets with margins. Where a value must wait, it registers
 * listeners, on the parent's height for percent and on the horizontal width for ratio.
 * onDependencyUpdate runs as those nodes resolve: it fills in a pending height, then places start
 * and end between their targets using the vertical bias. applyDimension copies the solved top into
 * the widget; clear and resetState undo resolution for another pass.
 */
package unnamed;

import java.util.ArrayList;

public final class VerticalRun extends LayoutRun {
    /**
     * Baseline node: linked to start at baselineDistance, or to a baseline target when the
     * widget's baseline anchor is set.
     */
    public AnchorNode dimension;
    /**
     * Created in update only for widgets with a baseline; serves as the scaling source when
     * baseline and start are linked to each other.
     */
    public BaselineSizeNode runListener;

    public VerticalRun(LayoutWidget widgetRun) {
        super(widgetRun);
    }

    @Override
    public final void onDependencyUpdate(NodeListener dependency) {
        // When RunTypes.ordinal gives 3, solving goes to updateCenter with the top and bottom
        // anchors; every other run type takes the general path below.
        if (RunTypes.ordinal(this.runType) != 3) {
            SizeNode size = this.size;
            // Behaviour 3 with a ready, unresolved size derives the height here.
            // matchDefaultHeight 2 takes a percent of the parent's height; 3 uses the ratio
            // against the resolved width.
            if (size.readyToSolve && !size.resolved && this.behaviour == 3) {
                LayoutWidget widget = this.widget;
                int heightMode = widget.matchDefaultHeight;
                if (heightMode != 2) {
                    if (heightMode == 3) {
                        AnchorNode widthNode = widget.horizontalRun.size;
                        if (widthNode.resolved) {
                            int ratioSide = widget.ratioSide;
                            int height;
                            float width;
                            float ratio;
                            float scaled;
                            // ratioSide 0 gives width * ratio; ratioSide 1 and -1 give width /
                            // ratio; any other value resolves height 0. Adding 0.5 before the int
                            // cast rounds positive values to nearest. Example: width 200, ratio
                            // 2.0, side -1 gives 100.5, truncated to 100.
                            if (ratioSide != -1) {
                                if (ratioSide == 0) {
                                    scaled = widthNode.value * widget.ratio;
                                    height = (int) (scaled + 0.5F);
                                } else if (ratioSide != 1) {
                                    height = 0;
                                } else {
                                    width = widthNode.value;
                                    ratio = widget.ratio;
                                    scaled = width / ratio;
                                    height = (int) (scaled + 0.5F);
                                }
                            } else {
                                width = widthNode.value;
                                ratio = widget.ratio;
                                scaled = width / ratio;
                                height = (int) (scaled + 0.5F);
                            }
                            size.resolve(height);
                        }
                    }
                } else {
                    LayoutWidget parent = widget.parent;
                    if (parent != null) {
                        AnchorNode parentSize = parent.verticalRun.size;
                        if (parentSize.resolved) {
                            float percent = widget.matchPercentHeight;
                            // Example: a parent height of 600 with matchPercentHeight 0.25 gives
                            // 150.5, cast to 150. Nothing happens until the parent's size is
                            // resolved.
                            size.resolve((int) (parentSize.value * percent + 0.5F));
                        }
                    }
                }
            }
            AnchorNode start = this.start;
            boolean startReady = start.readyToSolve;
            ArrayList startTargets = start.targets;
            if (startReady) {
                AnchorNode end = this.end;
                boolean endReady = end.readyToSolve;
                ArrayList endTargets = end.targets;
                // Runs only once both ends are ready and at least one of start, end or size is
                // still open.
                if (endReady && (!start.resolved || !end.resolved || !size.resolved)) {
                    if (!size.resolved && this.behaviour == 3) {
                        LayoutWidget widget = this.widget;
                        // Outside a vertical chain and with matchDefaultWidth 0, the widget spans
                        // its targets. Start and end take target plus margin, and the size is
                        // their gap. Example: targets 0 and 500 with margins 8 and -8 give start
                        // 8, end 492, size 484.
                        if (widget.matchDefaultWidth == 0 && !widget.isInVerticalChain()) {
                            AnchorNode startTarget = (AnchorNode) startTargets.get(0);
                            AnchorNode endTarget = (AnchorNode) endTargets.get(0);
                            int startValue = startTarget.value + start.margin;
                            int endValue = endTarget.value + end.margin;
                            start.resolve(startValue);
                            end.resolve(endValue);
                            size.resolve(endValue - startValue);
                            return;
                        }
                    }
                    // matchType 1 caps the height at the wrapped size by taking the smaller of the
                    // available gap and wrapValue. Example: available 300 and wrap 120 give 120.
                    if (!size.resolved && this.behaviour == 3 && this.matchType == 1 && startTargets.size() > 0 && endTargets.size() > 0) {
                        AnchorNode startTarget = (AnchorNode) startTargets.get(0);
                        AnchorNode endTarget = (AnchorNode) endTargets.get(0);
                        int startValue = startTarget.value + start.margin;
                        int available = endTarget.value + end.margin - startValue;
                        int wrapValue = size.wrapValue;
                        if (available < wrapValue) {
                            size.resolve(available);
                        } else {
                            size.resolve(wrapValue);
                        }
                    }
                    // start = startPos + (endPos - startPos - size) * bias, rounded, and end
                    // follows at start + size. Example: 0 to 500 with size 100 and bias 0.5 gives
                    // 200.5, so start 200 and end 300.
                    if (size.resolved && startTargets.size() > 0 && endTargets.size() > 0) {
                        AnchorNode startTarget = (AnchorNode) startTargets.get(0);
                        AnchorNode endTarget = (AnchorNode) endTargets.get(0);
                        int startPosition = startTarget.value;
                        int startValue = start.margin + startPosition;
                        int endPosition = endTarget.value;
                        int endValue = end.margin + endPosition;
                        float bias = this.widget.verticalBias;
                        // Both sides on the same target: center without margins
                        if (startTarget == endTarget) {
                            bias = 0.5F;
                        } else {
                            startPosition = startValue;
                            endPosition = endValue;
                        }
                        start.resolve((int) ((endPosition - startPosition - size.value) * bias + (startPosition + 0.5F)));
                        end.resolve(start.value + size.value);
                    }
                }
            }
            return;
        }
        LayoutWidget widget = this.widget;
        updateCenter(widget.topAnchor, widget.bottomAnchor, 1);
    }

    @Override
    public final void applyDimension() {
        AnchorNode start = this.start;
        // Only the top is written back, and only once start is resolved; the height is not written
        // here.
        if (start.resolved) {
            this.widget.positionY = start.value;
        }
    }

    @Override
    public final void clear() {
        // Drops the group and clears all four nodes so update can rebuild the graph.
        this.group = null;
        this.start.clear();
        this.end.clear();
        this.dimension.clear();
        this.size.clear();
        this.resolved = false;
    }

    @Override
    public final boolean isResolvable() {
        // Any behaviour other than 3 is resolvable; behaviour 3 only when matchDefaultHeight is 0.
        return this.behaviour != 3 || this.widget.matchDefaultHeight == 0;
    }

    public final void resetState() {
        // Unlike clear, keeps the group and does not clear the size. The size keeps its value but
        // is marked unresolved, while start, end and baseline are cleared and also marked
        // unresolved.
        this.resolved = false;
        AnchorNode start = this.start;
        start.clear();
        start.resolved = false;
        AnchorNode end = this.end;
        end.clear();
        end.resolved = false;
        AnchorNode baseline = this.dimension;
        baseline.clear();
        baseline.resolved = false;
        this.size.resolved = false;
    }

    @Override
    public final String toString() {
        return "VerticalRun " + this.widget.debugName;
    }

    @Override
    public final void update() {
        AnchorNode dimension = this.dimension;
        LayoutWidget widget = this.widget;
        boolean measured = widget.measured;
        SizeNode size = this.size;
        // A widget that has already been measured fixes the height at once from getHeight.
        if (measured) {
            size.resolve(widget.getHeight());
        }
        boolean sizeResolved = size.resolved;
        ArrayList sizeListeners = size.listeners;
        ArrayList sizeTargets = size.targets;
        AnchorNode end = this.end;
        AnchorNode start = this.start;
        if (!sizeResolved) {
            LayoutWidget current = this.widget;
            // The vertical behaviour comes from behaviours[1] and is refreshed on every update
            // while the size is open.
            this.behaviour = current.behaviours[1];
            if (current.hasBaseline) {
                this.runListener = new BaselineSizeNode(this);
            }
            int mode = this.behaviour;
            if (mode != 3) {
                // Behaviour 4 under a parent with behaviour 1 fills the parent, and the run is
                // fully built here. Start and end link to the parent's with the top margin and the
                // negated bottom margin. The height is the parent's height minus both margins;
                // example: parent 800 with margins 16 and 24 gives 760.
                if (mode == 4) {
                    LayoutWidget parent = this.widget.parent;
                    if (parent != null && parent.behaviours[1] == 1) {
                        int height = parent.getHeight() - this.widget.topAnchor.getMargin() - this.widget.bottomAnchor.getMargin();
                        LayoutRun.link(start, parent.verticalRun.start, this.widget.topAnchor.getMargin());
                        LayoutRun.link(end, parent.verticalRun.end, -this.widget.bottomAnchor.getMargin());
                        size.resolve(height);
                        return;
                    }
                }
                // Behaviour 1 takes the widget's own height directly.
                if (mode == 1) {
                    size.resolve(this.widget.getHeight());
                }
            }
        } else if (this.behaviour == 4) {
            LayoutWidget current = this.widget;
            LayoutWidget parent = current.parent;
            if (parent != null && parent.behaviours[1] == 1) {
                LayoutRun.link(start, parent.verticalRun.start, current.topAnchor.getMargin());
                LayoutRun.link(end, parent.verticalRun.end, -this.widget.bottomAnchor.getMargin());
                return;
            }
        }
        boolean resolvedNow = size.resolved;
        // With the size resolved and the widget measured, position nodes are linked with fixed
        // offsets and no listeners are registered. Anchor slots 2, 3 and 4 are the top, bottom and
        // baseline anchors used below.
        if (resolvedNow) {
            LayoutWidget current = this.widget;
            if (current.measured) {
                WidgetAnchor[] anchors = current.anchors;
                WidgetAnchor topAnchor = anchors[2];
                WidgetAnchor topTarget = topAnchor.target;
                if (topTarget != null && anchors[3].target != null) {
                    boolean inChain = current.isInVerticalChain();
                    LayoutWidget owner = this.widget;
                    // In a chain only the margins are stored, and positions come from elsewhere.
                    // Otherwise each side links to its target and is flagged delegatesToRun.
                    if (inChain) {
                        start.margin = owner.anchors[2].getMargin();
                        end.margin = -this.widget.anchors[3].getMargin();
                    } else {
                        AnchorNode startTarget = LayoutRun.targetOf(owner.anchors[2]);
                        if (startTarget != null) {
                            LayoutRun.link(start, startTarget, this.widget.anchors[2].getMargin());
                        }
                        AnchorNode endTarget = LayoutRun.targetOf(this.widget.anchors[3]);
                        if (endTarget != null) {
                            LayoutRun.link(end, endTarget, -this.widget.anchors[3].getMargin());
                        }
                        start.delegatesToRun = true;
                        end.delegatesToRun = true;
                    }
                    LayoutWidget baselineOwner = this.widget;
                    if (baselineOwner.hasBaseline) {
                        LayoutRun.link(dimension, start, baselineOwner.baselineDistance);
                        return;
                    }
                    return;
                }
                // Top only: end is linked to start with the known height as offset.
                if (topTarget != null) {
                    AnchorNode startTarget = LayoutRun.targetOf(topAnchor);
                    if (startTarget != null) {
                        LayoutRun.link(start, startTarget, this.widget.anchors[2].getMargin());
                        LayoutRun.link(end, start, size.value);
                        LayoutWidget baselineOwner = this.widget;
                        if (baselineOwner.hasBaseline) {
                            LayoutRun.link(dimension, start, baselineOwner.baselineDistance);
                            return;
                        }
                    }
                    return;
                }
                WidgetAnchor bottomAnchor = anchors[3];
                // Bottom only: start is linked to end with the negated height, placing it the
                // height above.
                if (bottomAnchor.target != null) {
                    AnchorNode endTarget = LayoutRun.targetOf(bottomAnchor);
                    if (endTarget != null) {
                        LayoutRun.link(end, endTarget, -this.widget.anchors[3].getMargin());
                        LayoutRun.link(start, end, -size.value);
                    }
                    LayoutWidget baselineOwner = this.widget;
                    if (baselineOwner.hasBaseline) {
                        LayoutRun.link(dimension, start, baselineOwner.baselineDistance);
                        return;
                    }
                    return;
                }
                WidgetAnchor baselineAnchor = anchors[4];
                // Baseline only: the baseline node copies its target, start sits baselineDistance
                // above it, and end follows by the height.
                if (baselineAnchor.target != null) {
                    AnchorNode baselineTarget = LayoutRun.targetOf(baselineAnchor);
                    if (baselineTarget != null) {
                        LayoutRun.link(dimension, baselineTarget, 0);
                        LayoutRun.link(start, dimension, -this.widget.baselineDistance);
                        LayoutRun.link(end, start, size.value);
                        return;
                    }
                    return;
                }
                // With no vertical constraint, a non-helper widget with a parent and no target on
                // anchor 7 keeps its own Y offset from the parent's start.
                if (!(current instanceof HelperWidget) && current.parent != null && current.anchor(7).target == null) {
                    LayoutWidget owner = this.widget;
                    LayoutRun.link(start, owner.parent.verticalRun.start, owner.getY());
                    LayoutRun.link(end, start, size.value);
                    LayoutWidget baselineOwner = this.widget;
                    if (baselineOwner.hasBaseline) {
                        LayoutRun.link(dimension, start, baselineOwner.baselineDistance);
                        return;
                    }
                }
                return;
            }
        }
        // Size still open under behaviour 3: the size waits on another node, and start and end
        // become its listeners. matchDefaultHeight 2 waits on the parent's height.
        // matchDefaultHeight 3, outside a chain and unless the width also uses 3, waits on this
        // widget's width.
        if (!resolvedNow && this.behaviour == 3) {
            LayoutWidget current = this.widget;
            int heightMode = current.matchDefaultHeight;
            if (heightMode != 2) {
                if (heightMode == 3 && !current.isInVerticalChain()) {
                    LayoutWidget owner = this.widget;
                    if (owner.matchDefaultWidth != 3) {
                        AnchorNode widthNode = owner.horizontalRun.size;
                        sizeTargets.add(widthNode);
                        widthNode.listeners.add(size);
                        size.delegatesToRun = true;
                        sizeListeners.add(start);
                        sizeListeners.add(end);
                    }
                }
            } else {
                LayoutWidget parent = current.parent;
                if (parent != null) {
                    AnchorNode parentSize = parent.verticalRun.size;
                    sizeTargets.add(parentSize);
                    parentSize.listeners.add(size);
                    size.delegatesToRun = true;
                    sizeListeners.add(start);
                    sizeListeners.add(end);
                }
            }
        } else {
            // In every other case this run listens on the size, so onDependencyUpdate fires when
            // the size resolves.
            size.addListener(this);
        }
        // Second pass: position nodes are linked through linkScaled, so their offsets follow the
        // size or baseline node once those resolve rather than fixed numbers.
        LayoutWidget current = this.widget;
        WidgetAnchor[] anchors = current.anchors;
        WidgetAnchor topAnchor = anchors[2];
        WidgetAnchor topTarget = topAnchor.target;
        // With top and bottom both set outside a chain, the run listens to both targets. runType
        // becomes 4, leaving placement to onDependencyUpdate.
        if (topTarget != null && anchors[3].target != null) {
            boolean inChain = current.isInVerticalChain();
            LayoutWidget owner = this.widget;
            if (inChain) {
                start.margin = owner.anchors[2].getMargin();
                end.margin = -this.widget.anchors[3].getMargin();
            } else {
                AnchorNode startTarget = LayoutRun.targetOf(owner.anchors[2]);
                AnchorNode endTarget = LayoutRun.targetOf(this.widget.anchors[3]);
                if (startTarget != null) {
                    startTarget.addListener(this);
                }
                if (endTarget != null) {
                    endTarget.addListener(this);
                }
                this.runType = 4;
            }
            if (this.widget.hasBaseline) {
                linkScaled(dimension, start, 1, this.runListener);
            }
        } else if (topTarget != null) {
            AnchorNode startTarget = LayoutRun.targetOf(topAnchor);
            if (startTarget != null) {
                LayoutRun.link(start, startTarget, this.widget.anchors[2].getMargin());
                linkScaled(end, start, 1, size);
                if (this.widget.hasBaseline) {
                    linkScaled(dimension, start, 1, this.runListener);
                }
                // With behaviour 3, a positive ratio and a horizontal run also in behaviour 3, the
                // height waits on the width, and this run becomes the size's delegate.
                if (this.behaviour == 3) {
                    LayoutWidget owner = this.widget;
                    if (owner.ratio > 0.0F) {
                        LayoutRun horizontal = owner.horizontalRun;
                        if (horizontal.behaviour == 3) {
                            horizontal.size.listeners.add(size);
                            sizeTargets.add(this.widget.horizontalRun.size);
                            size.delegate = this;
                        }
                    }
                }
            }
        } else {
            WidgetAnchor bottomAnchor = anchors[3];
            if (bottomAnchor.target != null) {
                AnchorNode endTarget = LayoutRun.targetOf(bottomAnchor);
                if (endTarget != null) {
                    LayoutRun.link(end, endTarget, -this.widget.anchors[3].getMargin());
                    // Start is placed above end by the size, scaled by -1, so it moves whenever
                    // the height resolves.
                    linkScaled(start, end, -1, size);
                    if (this.widget.hasBaseline) {
                        linkScaled(dimension, start, 1, this.runListener);
                    }
                }
            } else {
                WidgetAnchor baselineAnchor = anchors[4];
                if (baselineAnchor.target != null) {
                    AnchorNode baselineTarget = LayoutRun.targetOf(baselineAnchor);
                    if (baselineTarget != null) {
                        LayoutRun.link(dimension, baselineTarget, 0);
                        linkScaled(start, dimension, -1, this.runListener);
                        linkScaled(end, start, 1, size);
                    }
                } else if (!(current instanceof HelperWidget)) {
                    LayoutWidget parent = current.parent;
                    if (parent != null) {
                        // No anchor set: a non-helper widget with a parent is offset from the
                        // parent's start by its own Y.
                        LayoutRun.link(start, parent.verticalRun.start, current.getY());
                        linkScaled(end, start, 1, size);
                        if (this.widget.hasBaseline) {
                            linkScaled(dimension, start, 1, this.runListener);
                        }
                        if (this.behaviour == 3) {
                            LayoutWidget owner = this.widget;
                            if (owner.ratio > 0.0F) {
                                LayoutRun horizontal = owner.horizontalRun;
                                if (horizontal.behaviour == 3) {
                                    horizontal.size.listeners.add(size);
                                    sizeTargets.add(this.widget.horizontalRun.size);
                                    size.delegate = this;
                                }
                            }
                        }
                    }
                }
            }
        }
        // A size with nothing to wait on is marked ready, so onDependencyUpdate may resolve it
        // straight away.
        if (sizeTargets.size() == 0) {
            size.readyToSolve = true;
        }
    }
}
