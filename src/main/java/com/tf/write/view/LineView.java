package com.tf.write.view;

import com.tf.awt.Dimension;
import com.tf.awt.Insets;
import com.tf.awt.Rectangle;
import com.tf.common.i18n.TFLocale;
import com.tf.common.renderer.Attr;
import com.tf.common.renderer.Renderer;
import com.tf.common.renderer.Stroke;
import com.tf.common.renderer.Underline;
import com.tf.common.renderer.UnderlinePainter;
import com.tf.drawing.AutoShape;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IClientTextbox;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IShape;
import com.tf.write.constant.IDelimiterSymbols;
import com.tf.write.drawing.DrawingUtilities;
import com.tf.write.model.BadLocationException;
import com.tf.write.model.Document;
import com.tf.write.model.DrawingClientTextBox;
import com.tf.write.model.Position;
import com.tf.write.model.Range;
import com.tf.write.model.Segment;
import com.tf.write.model.SegmentCache;
import com.tf.write.model.Story;
import com.tf.write.model.XML;
import com.tf.write.model.properties.ParagraphPropertiesResolver;
import com.tf.write.model.properties.RunPropertiesResolver;
import com.tf.write.model.struct.Shade;
import com.tf.write.model.util.InputContextResolver;
import com.tf.write.model.util.ModelUtils;
import com.tf.write.util.Converter;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class LineView extends AbstractView {

    private static int NEW_LINE_ARRAY[][] = null;
    private static int SOFT_BREAK_ARRAY[][] = null;
    private static int TAB_ARRAY[][] = null;
    private static Attr CARET_ATTR = null;
    private static Attr CARET_ATTR2 = null;

    private static Attr COMPOSING_ATTR = null;

    private int mStartOffset;
    private int mEndOffset;

    private float mAscent;
    private float mDescent;
    private float mRealWidth;
    private float mZoomFactor = -1;

    private ArrayList<RunView> mChildren;

    private int mNumSpaces = 0;
    private int mLastIdxOfNonspace = -1;

    private boolean mHasUnderlines = false;

    private boolean mHasTextShades = false;

    public LineView(AbstractView aView, int aIndex) {
        super(aView, aIndex);
    }

    private float getAccumulativeWidth(int toIdx, float zoomFactor, boolean force, boolean measure) {
        float out = 0f;
        for (int i = 0; i < toIdx; i++) {
            out += getRunViewWidth(i, zoomFactor, force, measure);
        }
        return out;
    }

    private float getBaseline(float paintBaseline) {
        return getZoomedAscent() + paintBaseline;
    }

    private Rectangle getRunShadingBounds(int idx, float originX, float originY) {
        float zoomFactor = mZoomFactor;

        int x = Math.round(Converter.twip2px(getRunViewX(idx, originX, zoomFactor, false, false)));
        int width = Math.round(Converter.twip2px(getRunViewWidth(idx, zoomFactor, false, false)));
        int height = Math.round(Converter.twip2px(getZoomedAscent() + getZoomedDescent()));

        int y = Math.round(Converter.twip2px(originY));

        return new Rectangle(x, y, width, height);
    }

    /**
     * Returns the width of a run view. When isModify is set, the width is measured again and stored.
     */
    private float getRunViewWidth(int idx, float zoomFactor, boolean isEndofline, boolean isModify) {
        RunView childView = get(idx);
        Segment seg = SegmentCache.getSharedSegment();
        try {
            boolean isFlowView = getRootView().isFlowView();
            Story.Element run = getElement();
            int runStart = run.getStartOffset();
            run.getStory().getText(runStart + childView.startOffset, childView.endOffset - childView.startOffset, seg);
            char startChar = seg.charAt(0);
            int align = ParagraphPropertiesResolver.getAlign(run);

            if (isModify) {
                if (startChar == '\t') {
                    childView.width = Renderer.getTabWidth(Math.round(800.0F * zoomFactor), Math
                            .round(this.getAccumulativeWidth(idx, zoomFactor, isEndofline, isModify)), getWrappingWidth());
                } else if (startChar == '\u0001') {

                    long shapeID = RunPropertiesResolver.getShape(run.getChildElementByTag(runStart
                            + childView.startOffset, XML.Tag.w_r));
                    IDrawingContainer drawingContainer = run.getDocument().getDrawingGroupContainer().getDrawingContainer(0);
                    if (shapeID != -1) {
                        IShape shape = drawingContainer.findShape(shapeID);
                        if (shape != null) {
                            Dimension physicalDimension = DrawingUtilities.getAutoShapeNetDimension(shape);
                            if (physicalDimension != null) {
                                childView.width = physicalDimension.width * (isFlowView ? 1 : zoomFactor);
                            }
                        }
                    }
                } else if (!Renderer.isLineEndChar(startChar)) {
                    Attr attr0 = childView.attr.clone();
                    Prop2Attr.applyZoomFactor(attr0, zoomFactor);
                    if (attr0.isAllCaps()) {
                        String lang = RunPropertiesResolver.getLangVal(run.getChildElementByTag(runStart
                                + childView.startOffset, XML.Tag.w_r));
                        childView.width = Converter.px2twip(attr0.getStringWidth(ModelUtils.toUpperCase(new String(seg.array,
                                seg.offset, seg.count), lang)));
                    } else if (attr0.isSmallCaps()) {
                        String lang = RunPropertiesResolver.getLangVal(run.getChildElementByTag(runStart
                                + childView.startOffset, XML.Tag.w_r));
                        Attr attr = attr0.clone();
                        float smallCapsFontSize = Prop2Attr.getSmallCapsFontSize(attr0);
                        attr.setFontSize(smallCapsFontSize);

                        int len = seg.length();
                        float sumWidth = 0;
                        for (int j = 0; j < len; j++) {
                            char ch = seg.charAt(j);
                            if (Character.isLowerCase(ch)) {
                                sumWidth +=
                                        attr.getStringWidth(String.valueOf(ModelUtils.toUpperCase(ch,lang)));
                            } else {
                                sumWidth += attr0.getStringWidth(String.valueOf(ch));
                            }
                        }
                        childView.width = Converter.px2twip(sumWidth);
                    } else {
                        childView.width = Converter.px2twip(attr0.getStringWidth(new String(seg.array, seg.offset, seg.count)));
                    }

                } else if (Renderer.isLineEndChar(startChar)) {
                    Attr attr = childView.attr.clone();
                    Prop2Attr.applyZoomFactor(attr, zoomFactor);
                    if (RunPropertiesResolver.getRunProperties(
                            run.getChildElementByTag(runStart + childView.startOffset, XML.Tag.w_r)).getRunType() == 7) {
                        childView.width = Converter.px2twip(attr.getStringWidth("\u00A7"));

                    } else {
                        childView.width = Converter.px2twip(attr.getStringWidth("\u00B6"));
                    }
                }
                return childView.width;
            }
            // justify
            if (!isEndofline && Renderer.isLineEndChar(startChar)) {
                return 0;
            }
            if (run.getEndOffset() > getEndOffset() && align == 3 && startChar == ' '
                    && idx < mLastIdxOfNonspace) {
                float expand = (getWrappingWidth() - getRealWidth()) / mNumSpaces;
                expand = !isFlowView ? expand * zoomFactor : expand;

                return childView.width + Math.max(expand, 0);
            }
            return childView.width;
        } catch (BadLocationException e) {
            e.printStackTrace();
            return childView.width;
        } finally {
            SegmentCache.releaseSharedSegment(seg);
        }
    }

    private float getRunViewX(int idx, float offsetX, float zoomFactor, boolean force, boolean isModify) {
        float out = 0;
        Story.Element run = getElement();

        int justification = ParagraphPropertiesResolver.getAlign(run);
        if (justification == 1) {
            out += (getWrappingWidth() - getRealWidth())
                    * (getRootView().isFlowView() ? 1 : zoomFactor) / 2f;
        } else if (justification == 2) {
            out += (getWrappingWidth() - getRealWidth())
                    * (getRootView().isFlowView() ? 1 : zoomFactor);
        }
        for (int i = 0; i < idx; i++) {
            out += getRunViewWidth(i, zoomFactor, force, isModify);
        }
        return out + offsetX;
    }

    private Range getTopOrBottomPosition(Range position) {
        Rectangle rect = getRootView().modelToView(position.getStory(), position.getMark(), position.getMarkBias());
        if (rect != null) {
            AbstractView parent = this;
            float finalX = 0, finalY = 0;
            while ((parent = parent.getParent()) != null) {
                finalX += parent.getZoomedX();
                finalY += parent.getZoomedY();
            }
            return viewToModel(finalX, finalY, Converter.px2twip(rect.x), finalY);
        }
        return null;
    }

    private UnderlinePainter.UnderlineInfo getUnderlineInfo(int idx, float x, float y, Renderer renderer) {
        UnderlinePainter.UnderlineInfo ui = null;
        if (get(idx).endOffset + getElement().getStartOffset() == getElement().getEndOffset()) {
            return ui;
        }
        Attr attr = get(idx).attr;
        float zoom = mZoomFactor;
        if (attr.getUnderline() != null && attr.getUnderline().getType() != 17) {
            ui = new UnderlinePainter.UnderlineInfo();

            ui.x = Math.round(Converter.twip2px(getRunViewX(idx, x, zoom, false, false) / zoom));
            ui.width = Math.round(Converter.twip2px(getRunViewWidth(idx, zoom, false, false) / zoom));
            ui.underlineOffset = Math.round(Converter.twip2px(getUnderlineOffset(y, zoom)));
            ui.underlineWeight = this.getUnderlineWeight(attr.getFontSize());
            ui.underlineStyle = attr.getUnderline().getType();

            int displayMode = getRootView().getDisplayMode();
            if (displayMode == 1) {
                ui.underlineColor = -14606047;
            } else if (displayMode == 2) {
                ui.underlineColor = -4672606;
            } else {
                ui.underlineColor = attr.getUnderline().getColor();
            }

            if (attr.isShadow()) {
                ui.shadowType = UnderlinePainter.ShadowType.shadow;
            } else if (attr.isEmboss()) {
                ui.shadowType = UnderlinePainter.ShadowType.emboss;
            } else if (attr.isEngrave()) {
                ui.shadowType = UnderlinePainter.ShadowType.engrave;
            }
        }
        return ui;
    }

    private float getUnderlineOffset(float y, float zoomFactor) {
        return getBaseline(y) / zoomFactor;
    }

    private float getUnderlineWeight(float fontSize) {
        return fontSize / 15;
    }

    private float getXOfPosition(float x, int position, Position.Bias bias, float zoomFactor, boolean force, boolean isModify) {
        Story.Element run = getElement();
        int runStart = run.getStartOffset();
        int len = size();

        int i;
        for (i = 0; i < len; i++) {
            if (position < get(i).startOffset + runStart) {
                break;
            }
        }
        int idx = i - 1;

        float px = getRunViewX(idx, x, zoomFactor, force, isModify);

        if (idx >= 0 && get(idx).startOffset + runStart < position) {
            // The position is not the first of the child.
            // calculate the width of the child until the position.
            RunView childView = get(idx);
            try {
                Attr attr = childView.attr.clone();
                Prop2Attr.applyZoomFactor(attr, zoomFactor);
                String substr = run.getStory().getText(childView.startOffset + runStart, position
                        - childView.startOffset - runStart);
                if (force && Renderer.isLineEndChar(substr.charAt(0))) {
                    if (RunPropertiesResolver.getRunProperties(
                            run.getChildElementByTag(childView.startOffset + runStart, XML.Tag.w_r)).getRunType() == 7) {
                        substr = "\u00A7";
                    } else {
                        substr = "\u00B6";
                    }
                }

                if (attr.isSmallCaps()) {
                    String lang = RunPropertiesResolver.getLangVal(run.getChildElementByTag(childView.startOffset + runStart, XML.Tag.w_r));
                    Attr smallCapsAttr = attr.clone();
                    float smallCapsFontSize = Prop2Attr.getSmallCapsFontSize(attr);
                    smallCapsAttr.setFontSize(smallCapsFontSize);

                    float sumWidth = 0;
                    for (int j = 0; j < substr.length(); j++) {
                        char ch = substr.charAt(j);
                        if (Character.isLowerCase(ch)) {
                            sumWidth +=
                                    smallCapsAttr.getStringWidth(String.valueOf(ModelUtils.toUpperCase(ch,lang)));
                        } else {
                            sumWidth += attr.getStringWidth(String.valueOf(ch));
                        }
                    }
                    px += Converter.px2twip(sumWidth);
                } else {
                    if (attr.isAllCaps()) {
                        String lang = RunPropertiesResolver.getLangVal(run.getChildElementByTag(childView.startOffset
                                + runStart, XML.Tag.w_r));
                        px += Converter.px2twip(attr.getStringWidth(ModelUtils.toUpperCase(substr, lang)));
                    } else {
                        px += Converter.px2twip(attr.getStringWidth(substr));
                    }
                }

            } catch (BadLocationException e) {
                e.printStackTrace();
            }
        }
        return px;
    }

    private void invalidate() {
        mZoomFactor = getRootView().getZoomFactor();
        int len = size();
        for (int i = 0; i < len; i++) {
            RunView runChild = get(i);
            runChild.width = this.getRunViewWidth(i, mZoomFactor, false, true);
        }
    }

    private synchronized void load(float offsetX) {
        if (mChildren == null) {

            mZoomFactor = getRootView().getZoomFactor();
            mChildren = new ArrayList<RunView>();

            int startOffset = getStartOffset();
            int endOffset = getEndOffset();

            Story.Element run = getElement();
            Story mlModel = run.getStory();
            int runStart = run.getStartOffset();
            boolean isFlowView = getRootView().isFlowView();

            /*
             * Zooming.
             */
            float usedZoom = mZoomFactor;

            getRootView().getRendererFactory().newAttr();
            try {
                int len = 0;
                while (startOffset < endOffset) {
                    int elIdx = run.getElementIndex(startOffset);
                    Story.Element el = run.getElement(elIdx);

                    if (isSupported(el)) {
                        RunView childView;
                        Shade defaultShade = RunPropertiesResolver.getShade(el);
                        if (defaultShade != null) {
                            childView = new HeavyRunView();
                            ((HeavyRunView) childView).shade = defaultShade;
                            if (!mHasTextShades) {
                                mHasTextShades = true;
                            }
                        } else {
                            childView = new RunView();
                        }
                        childView.startOffset = startOffset - runStart;
                        childView.endOffset = Math.min(el.getEndOffset(), endOffset) - runStart;

                        Attr attr = getRootView().getRendererFactory().newAttr();

                        Prop2Attr.convert(el, attr, 1);
                        if (!mHasUnderlines && attr.getUnderline() != null) {
                            mHasUnderlines = true;
                        }

                        childView.attr = attr;
                        mChildren.add(childView);

                        // handle the RunTextBox
                        if (RunPropertiesResolver.getShape(el) != -1) {
                            IDrawingContainer container = el.getDocument().getDrawingGroupContainer().getDrawingContainer(0);
                            IShape shape = container.findShape(RunPropertiesResolver.getShape(el));
                            if (shape != null) {
                            Dimension physicalDimension = DrawingUtilities.getAutoShapeNetDimension(shape);
                            Rectangle logicalBounds = DrawingUtilities.getBounds(shape);

                            // Asume that position will be 0 0 always.
                            logicalBounds.y = logicalBounds.x = 0;
                            Rectangle originalBounds = new Rectangle(logicalBounds.x, logicalBounds.y,
                                    logicalBounds.width, logicalBounds.height);

                            boolean rotate = DrawingUtilities.needBoundsRotation2Top(shape);
                            if (rotate) {
                                DrawingUtilities.rotateBounds(originalBounds, (Math.PI / 2));
                            }

                            // Since layout calculate width of LineView based on
                            // advance, we have to
                            // calculate Advance here
                            int ox = Math.round(getAccumulativeWidth(size() - 1, isFlowView ? usedZoom : 1, false, true))
                                    + Math.round(originalBounds.x * (isFlowView ? usedZoom : 1));

                            int oy =
                                    Math.round(getAscent()
                                            - (physicalDimension.height + originalBounds.y)
                                            * (isFlowView ? usedZoom : 1));

                            loadTextBox(container.findShape(RunPropertiesResolver.getShape(el)), null, ox, oy);
                            }
                        }

                        String strSeg = mlModel.getText(startOffset, childView.endOffset + runStart - startOffset);

                        // split the run at the first space or tab
                        StringTokenizer st = new StringTokenizer(strSeg, " \t", true);
                        int spacePos = -1;
                        if (st.hasMoreElements()) {
                            String firstToken = st.nextToken();
                            if (strSeg.length() != firstToken.length()) {
                                spacePos = firstToken.length();
                            }
                        }
                        if (spacePos == 0 && strSeg.length() > 1) {
                            startOffset++;
                            childView.endOffset = startOffset - runStart;
                        } else if (spacePos > 0) {
                            childView.endOffset = startOffset + spacePos - runStart;
                        }
                        if (strSeg.length() > 0 && strSeg.charAt(0) != ' ') {
                            mLastIdxOfNonspace = mChildren.size() - 1;
                        }
                        startOffset = childView.endOffset + runStart;
                    } else {
                        startOffset = el.getEndOffset();
                    }
                    len++;
                }
                if ((ParagraphPropertiesResolver.getAlign(run) == 3)) {
                    for (int i = 0; i < mLastIdxOfNonspace; i++) {
                        RunView ce = get(i);
                        if (mlModel.getText(ce.startOffset + runStart, 1).charAt(0) == ' ') {
                            mNumSpaces++;
                        }
                    }
                }
                invalidate();
            } catch (BadLocationException e) {
                e.printStackTrace();
            }
        } else {
            if (mZoomFactor != getRootView().getZoomFactor()) {
                invalidate();
            }
        }
    }

    /**
     * Lays out the text box stories of the given shape relative to this line.
     *
     * @param shape the shape holding the text boxes
     * @param boundsZoomed the bounds of the top shape, or null to take them from the shape
     * @param dx the x offset in this line
     * @param dy the y offset in this line
     */
    private void loadTextBox(IShape shape, Rectangle boundsZoomed, int dx, int dy) {
        boolean isFlowView = getRootView().isFlowView();
        float usedZoom = mZoomFactor;
        Rectangle originalBounds;
        if (boundsZoomed == null) {
            originalBounds = DrawingUtilities.getBounds(shape);
            // Bounds here is in logical scale. Some calculation is performed in
            // physical scale.
            if (isFlowView) {
                originalBounds.x = (int) (originalBounds.x * usedZoom);
                originalBounds.y = (int) (originalBounds.y * usedZoom);
                originalBounds.width = (int) (originalBounds.width * usedZoom);
                originalBounds.height = (int) (originalBounds.height * usedZoom);
            }
        } else {
            originalBounds = boundsZoomed;
        }

        if (shape instanceof GroupShape) {
            GroupShape grpShape = (GroupShape) shape;
            int count = grpShape.countChildren();

            for (int i = 0; i < count; i++) {
                IShape childShape = grpShape.getChild(i);
                loadTextBox(childShape, originalBounds, dx, dy);
            }
        } else {
            IClientTextbox ctb = shape.getClientTextbox();

            if (ctb != null && ctb instanceof DrawingClientTextBox) {
                int storyID = ((DrawingClientTextBox) ctb).getTextBoxStory();
                TextboxStoryView storyView = (TextboxStoryView) getRootView().getDocumentView().getStoryView(storyID);

                if (storyView != null) {
                    Rectangle bounds = ((AutoShape) shape).getTextboxRect().getTextBoxBounds(shape, DrawingUtilities.getBounds(shape));
                    if (isFlowView) {
                        bounds.x = (int) (bounds.x * usedZoom);
                        bounds.y = (int) (bounds.y * usedZoom);
                        bounds.width = (int) (bounds.width * usedZoom);
                        bounds.height = (int) (bounds.height * usedZoom);
                    }

                    bounds.x -= originalBounds.x;
                    bounds.y -= originalBounds.y;

                    Insets insets;
                    if (shape.getTextFormat() == null || shape.getTextFormat().getMargin() == null) {
                        insets = null;
                    } else {
                        Insets margin = shape.getTextFormat().getMargin();
                        insets = DrawingUtilities.rotateMargin(shape, margin.left, margin.right, margin.top, margin.bottom);
                        if (isFlowView) {
                            insets.left = (int) (insets.left * usedZoom);
                            insets.right = (int) (insets.right * usedZoom);
                            insets.top = (int) (insets.top * usedZoom);
                            insets.bottom = (int) (insets.bottom * usedZoom);
                        }
                    }

                    // Calculate relative coordinates and size

                    int x = dx + (insets != null ? insets.left : 0) + bounds.x;
                    int y = dy + (insets != null ? insets.top : 0) + bounds.y;

                    int width = bounds.width - (insets != null ? insets.left + insets.right : 0);
                    int height = bounds.height - (insets != null ? insets.top + insets.bottom : 0);

                    storyView.setRelativeXFromLine(x);
                    storyView.setRelativeYFromLine(y);
                    storyView.setWidth(width);
                    storyView.setHeight(height);
                }
            }
        }
    }

    private void paintLineBreakFormattingMark(Renderer renderer, int ox, int oy) {
        if (NEW_LINE_ARRAY == null) {
            float displayDensity = getRootView().getRendererFactory().getDensity();
            NEW_LINE_ARRAY = new int[][]{{Math.round(0 * displayDensity),
                    Math.round(displayDensity * -4), Math.round(displayDensity * 5), Math.round(displayDensity * -4)},

                    {Math.round(displayDensity * 1), Math.round(displayDensity * -5), Math.round(displayDensity * 1),
                            Math.round(displayDensity * -3)},
                    {Math.round(displayDensity * 2), Math.round(displayDensity * -6), Math.round(displayDensity * 2),
                            Math.round(displayDensity * -2)},
                    {Math.round(displayDensity * 6), Math.round(displayDensity * -8), Math.round(displayDensity * 6),
                            Math.round(displayDensity * -5)},};
        }
        Attr attr = getRootView().getRendererFactory().newAttr();
        attr.setColor(-8355712);
        renderer.setAttr(attr);
        for (int i = 0; i < NEW_LINE_ARRAY.length; i++) {
            renderer.drawLine(NEW_LINE_ARRAY[i][0] + ox, NEW_LINE_ARRAY[i][1] + oy, NEW_LINE_ARRAY[i][2] + ox,
                    NEW_LINE_ARRAY[i][3] + oy);
        }
    }

    private void paintSelection(Renderer renderer, float x, float y) {
        if (CARET_ATTR == null) {
            CARET_ATTR = renderer.newAttr();
            Stroke stroke = new Stroke();
            stroke.setStrokeWidth(2f);
            CARET_ATTR.setStroke(stroke);
            CARET_ATTR.setColor(-16777216);
            CARET_ATTR.setXORMode(true);
            /*
             * Create indicator for more selection locations.
             */
            CARET_ATTR2 = renderer.newAttr();
            Stroke stroke1 = new Stroke();
            stroke1.setStrokeWidth(2f);
            CARET_ATTR2.setStroke(stroke1);
            CARET_ATTR2.setColor(-16777216);

            COMPOSING_ATTR = renderer.newAttr();
            Stroke stroke2 = new Stroke();
            stroke2.setStrokeWidth(3f);
            COMPOSING_ATTR.setStroke(stroke2);
            COMPOSING_ATTR.setColor(-16777216);
        }
        Story.Element run = getElement();

        Document doc = run.getDocument();

        int startOffset = getStartOffset();
        int endOffset = getEndOffset();
        float h = getZoomedHeight();

        /*
         * Selection feature
         */
        boolean isIndicatorPaintable = false;
        if (doc.getSelection().hasSelection()) {
            Range[] ranges = doc.getSelection().getRanges();
            Range current = doc.getSelection().current();
            for (int i = 0; i < ranges.length; i++) {
                Range pos = ranges[i];

                if (pos.isSelection() && run.getStory().getID() == pos.getStory()) {
                    if ((startOffset <= pos.getStartOffset() && endOffset > pos.getStartOffset())
                            || (startOffset < pos.getEndOffset() && endOffset >= pos.getEndOffset())
                            || (startOffset >= pos.getStartOffset() && endOffset <= pos.getEndOffset())) {

                        int start = Math.max(startOffset, pos.getStartOffset());
                        int end = Math.min(endOffset, pos.getEndOffset());

                        float start_x =
                                getXOfPosition(x, start, Position.Bias.Forward, mZoomFactor, true, false);
                        float end_x = getXOfPosition(x, end, Position.Bias.Backward, mZoomFactor, true, false);

                        if (pos.isComposing()) {
                            renderer.setAttr(COMPOSING_ATTR);
                            int paintY = Math.round(Converter.twip2px(getZoomedAscent() + y + getZoomedDescent()));
                            renderer.drawLine(Math.round(Converter.twip2px(start_x)), paintY,
                                    Math.round(Converter.twip2px(end_x)), paintY);
                        } else {
                            paintSelection(renderer, start_x, y, end_x - start_x, h, pos.equals(current));
                            isIndicatorPaintable = true;
                        }
                    }
                }
            }

        }

        /*
         * Caret feature
         */
        Range current = getRootView().getDocument().getSelection().current();
        if (current != null
                && (getRootView().isCaretPaintable() && (!current.isSelection() || current.isComposing()) || isIndicatorPaintable)) {
            int currPos = Math.max(
                    current.getDotBias() == Position.Bias.Forward ? current.getDot() : current.getDot() - 1, 0);
            if (current.getStory() == run.getStory().getID() && startOffset <= currPos && endOffset > currPos) {
                // caret pos
                float caretX = getXOfPosition(x, currPos, Position.Bias.Forward, mZoomFactor, true, false);
                renderer.setAttr(isIndicatorPaintable ? CARET_ATTR2 : CARET_ATTR);
                int pixelCaretX = Math.round(Converter.twip2px(caretX));
                int pixelY = Math.round(Converter.twip2px(y));
                int pixelH = Math.round(Converter.twip2px(h));
                if (!isIndicatorPaintable) {
                    // fit the caret to the font of the input context run
                    Story.Element inputContextRun = InputContextResolver.getInputContextRun(doc);
                    if (inputContextRun != null) {
                        RunView ce = contains(inputContextRun.getStartOffset());
                        if (ce != null) {
                            Attr attr = ce.attr.clone();
                            Prop2Attr.applyZoomFactor(attr, getRootView().getZoomFactor());
                            Attr.FontMetricsInt alm = attr.getFontMetricsIntForLineHeight();
                            pixelY = Math.round(Converter.twip2px(getBaseline(y)) - Math.abs(alm.ascent));
                            pixelH =
                                    Math.abs(alm.ascent) + Math.abs(alm.descent)
                                            + Math.abs(alm.leading);
                        }
                    }
                }
                if (!isIndicatorPaintable && InputContextResolver.isItalic(doc)) {
                    renderer.drawLine(pixelCaretX + (pixelH / 5), pixelY, pixelCaretX, pixelH + pixelY);
                } else {
                    renderer.drawLine(pixelCaretX, pixelY, pixelCaretX, pixelH + pixelY);
                }
                // line ruler
                if (isIndicatorPaintable) {
                    int dx = Math.round(3 * getRootView().getRendererFactory().getDensity());
                    renderer.drawLine(pixelCaretX, pixelY, pixelCaretX - dx, pixelY - dx);
                    renderer.drawLine(pixelCaretX - dx, pixelY - dx, pixelCaretX + dx, pixelY - dx);
                    renderer.drawLine(pixelCaretX + dx, pixelY - dx, pixelCaretX, pixelY);
                }
            }
        }
    }

    private void paintSoftLineBreakFormattingMark(Renderer renderer, int ox, int oy) {
        if (SOFT_BREAK_ARRAY == null) {
            float displayDensity = getRootView().getRendererFactory().getDensity();
            SOFT_BREAK_ARRAY = new int[][]{{Math.round(displayDensity * 4), Math.round(displayDensity * -8),
                    Math.round(displayDensity * 4), Math.round(displayDensity * 0)},

                    {Math.round(displayDensity * 2), Math.round(displayDensity * -3), Math.round(displayDensity * 6),
                            Math.round(displayDensity * -3)},
                    {Math.round(displayDensity * 3), Math.round(displayDensity * -2), Math.round(5 * displayDensity),
                            Math.round(displayDensity * -2)},};
        }
        Attr attr = getRootView().getRendererFactory().newAttr();
        attr.setColor(-8355712);
        renderer.setAttr(attr);
        for (int i = 0; i < SOFT_BREAK_ARRAY.length; i++) {
            renderer.drawLine(SOFT_BREAK_ARRAY[i][0] + ox, SOFT_BREAK_ARRAY[i][1] + oy, SOFT_BREAK_ARRAY[i][2] + ox,
                    SOFT_BREAK_ARRAY[i][3] + oy);
        }
    }

    private void paintTabFormattingMark(Renderer renderer, int ox, int oy, int tabWidth) {
        float displayDensity = getRootView().getRendererFactory().getDensity();
        if (TAB_ARRAY == null) {
            TAB_ARRAY = new int[][]{{Math.round(displayDensity * 6), Math.round(displayDensity * -2),
                    Math.round(displayDensity * 7), Math.round(displayDensity * -2)},

                    {Math.round(displayDensity * 6), Math.round(displayDensity * -1), Math.round(displayDensity * 8),
                            Math.round(displayDensity * -1)},
                    {Math.round(displayDensity * 0), Math.round(displayDensity * 0), Math.round(displayDensity * 9),
                            Math.round(displayDensity * 0)},
                    {Math.round(displayDensity * 6), Math.round(displayDensity * 1), Math.round(displayDensity * 8),
                            Math.round(displayDensity * 1)},
                    {Math.round(6 * displayDensity), Math.round(2 * displayDensity), Math.round(displayDensity * 7),
                            Math.round(displayDensity * 2)},};
        }
        ox += Math.round((tabWidth - displayDensity * 10) / 2f);
        oy -= Math.round(Converter.twip2px(getZoomedAscent()) / 2f);

        Attr attr = getRootView().getRendererFactory().newAttr();
        attr.setColor(-8355712);
        renderer.setAttr(attr);
        for (int i = 0; i < TAB_ARRAY.length; i++) {
            renderer.drawLine(TAB_ARRAY[i][0] + ox, TAB_ARRAY[i][1] + oy, TAB_ARRAY[i][2] + ox,
                    TAB_ARRAY[i][3] + oy);
        }
    }

    private void paintTextBox(IShape shape, float dx, float dy, Renderer renderer) {
        if (shape instanceof GroupShape) {
            GroupShape grpShape = (GroupShape) shape;
            int count = grpShape.countChildren();

            for (int i = 0; i < count; i++) {
                IShape child = grpShape.getChild(i);

                paintTextBox(child, dx, dy, renderer);
            }
        } else {
            IClientTextbox ctb = shape.getClientTextbox();

            if (ctb != null && ctb instanceof DrawingClientTextBox) {
                int storyId = ((DrawingClientTextBox) ctb).getTextBoxStory();

                TextboxStoryView storyView = (TextboxStoryView) getRootView().getDocumentView().getStoryView(storyId);

                if (storyView != null) {
                    float x = dx + storyView.getZoomedRelativeXFromLine();
                    float y = dy + storyView.getZoomedRelativeYFromLine();
                    float w = storyView.getZoomedWidth();
                    float h = storyView.getZoomedHeight();

                    renderer.pushClip(Math.round(Converter.twip2px(x)), Math.round(Converter.twip2px(y)),
                            Math.round(Converter.twip2px(w)), Math.round(Converter.twip2px(h)));
                    storyView.paint(renderer, new Rectangle(Math.round(x), Math.round(y), Math.round(w), Math.round(h)),
                            x, y);
                    renderer.popClip();
                }
            }
        }
    }

    /**
     * Paint all shading of texts in this line
     */
    private void paintTextShading(Renderer renderer, float originX, float originY) {
        int size = size();

        // The shading where to paint
        Rectangle currentShadingBounds = null;
        Shade previousShade = null;

        for (int i = 0; i < size; i++) {
            RunView runView = get(i);
            Shade currentShade = null;
            if (runView != null) {
                if (runView instanceof HeavyRunView) {
                    currentShade = ((HeavyRunView) runView).shade;
                }
                if (currentShade != null) {
                    if (previousShade != null) {
                        if (previousShade.equals(currentShade)) {
                            currentShadingBounds.add(getRunShadingBounds(i, originX, originY));
                        } else {
                            ShadePainter.shade(renderer, currentShadingBounds, previousShade);
                            currentShadingBounds = getRunShadingBounds(i, originX, originY);
                        }
                    } else {
                        currentShadingBounds = getRunShadingBounds(i, originX, originY);
                    }
                } else {
                    if (previousShade != null) {
                        ShadePainter.shade(renderer, currentShadingBounds, previousShade);
                    }
                    currentShadingBounds = null;
                }
            } else {
                if (previousShade != null && currentShadingBounds != null) {
                    ShadePainter.shade(renderer, currentShadingBounds, previousShade);
                }
                currentShadingBounds = null;
            }
            previousShade = currentShade;
        }

        if (previousShade != null && currentShadingBounds != null) {
            ShadePainter.shade(renderer, currentShadingBounds, previousShade);
        }
    }

    /**
     * Paints the underline starting at the given run, joined with the following runs of the same style.
     *
     * @return the index of the last run painted
     */
    private int paintUnderline(Renderer renderer, float ox, float y, int idx) {
        int out = idx;
        UnderlinePainter.UnderlineInfo startEl = getUnderlineInfo(idx, ox, y, renderer);
        if (startEl != null) {
            int len = size();
            int endIdx = idx;
            for (int j = idx + 1; j < len; j++) {
                UnderlinePainter.UnderlineInfo el = getUnderlineInfo(j, ox, y, renderer);
                if (el == null || el.underlineStyle != startEl.underlineStyle
                        || el.underlineColor != startEl.underlineColor || el.shadowType != startEl.shadowType) {
                    break;
                }
                startEl.width += el.width;
                startEl.underlineOffset = Math.max(startEl.underlineOffset, el.underlineOffset);
                startEl.underlineWeight = Math.max(startEl.underlineWeight, el.underlineWeight);
                out = endIdx = j;
            }

            for (int j = idx - 1; j >= 0; j--) {
                UnderlinePainter.UnderlineInfo el = getUnderlineInfo(j, ox, y, renderer);
                if (el == null || el.underlineStyle != startEl.underlineStyle) {
                    break;
                }
                startEl.underlineOffset = Math.max(startEl.underlineOffset, el.underlineOffset);
                startEl.underlineWeight = Math.max(startEl.underlineWeight, el.underlineWeight);
            }

            for (int j = endIdx + 1; j < len; j++) {
                UnderlinePainter.UnderlineInfo el = getUnderlineInfo(j, ox, y, renderer);
                if (el == null || el.underlineStyle != startEl.underlineStyle) {
                    break;
                }
                startEl.underlineOffset = Math.max(startEl.underlineOffset, el.underlineOffset);
                startEl.underlineWeight = Math.max(startEl.underlineWeight, el.underlineWeight);
            }

            UnderlinePainter.paintUnderline(startEl, renderer, mZoomFactor);
        }
        return out;
    }

    private void paintUnderlines(Renderer renderer, float ox, float y) {
        int len = size();
        for (int i = 0; i < len; i++) {
            Underline u = get(i).attr.getUnderline();
            if (u != null && u.getType() != 17) {
                i = paintUnderline(renderer, ox, y, i);
            }
        }
    }

    private TextboxStoryView viewToTextbox(IShape shape, float x, float y, float offsetX, float offsetY) {
        if (shape instanceof GroupShape) {
            GroupShape grpShape = (GroupShape) shape;
            int count = grpShape.countChildren();

            for (int i = 0; i < count; i++) {
                IShape child = grpShape.getChild(i);

                TextboxStoryView result = viewToTextbox(child, x, y, offsetX, offsetY);

                if (result != null) {
                    return result;
                }
            }
        } else if (shape != null) {
            IClientTextbox ctb = shape.getClientTextbox();

            if (ctb != null && ctb instanceof DrawingClientTextBox) {
                int storyId = ((DrawingClientTextBox) ctb).getTextBoxStory();

                TextboxStoryView storyView = (TextboxStoryView) getRootView().getDocumentView().getStoryView(storyId);

                if (storyView == null) {
                    return null;
                }
                float boundX = x + storyView.getZoomedRelativeXFromLine();
                float boundY = y + storyView.getZoomedRelativeYFromLine();
                float boundW = storyView.getZoomedWidth();
                float boundH = storyView.getZoomedHeight();

                if (boundX <= offsetX && boundY <= offsetY && boundX + boundW > offsetX && boundY + boundH > offsetY) {
                    return storyView;
                }
            }
        }

        return null;
    }

    private static class HeavyRunView extends RunView {
        private Shade shade;
    }

    /**
     * The class for managing attribute information and drawing attribute information.
     */
    private static class RunView {
        private Attr attr;

        // relative offset to this Element
        private int startOffset;
        // relative offset to this Element
        private int endOffset;
        private float width = -1;
    }

    public RunView contains(int position) {
        int len = size();
        RunView out = null;
        position -= getElement().getStartOffset();
        for (int i = 0; i < len; i++) {
            if (position >= get(i).startOffset && position < get(i).endOffset) {
                out = get(i);
                break;
            }
        }
        return out;
    }

    public RunView get(int index) {
        return index >= 0 && index < size() ? mChildren.get(index) : null;
    }

    /**
     * Gets the ascent from parent's baseline to the top of this view.
     *
     * @return the ascent.
     */
    public float getAscent() {
        return mAscent;
    }

    @Override
    public Range getBeginPosition() {

        return new Range(getElement().getStory().getID(), getStartOffset(), Position.Bias.Forward, getStartOffset(),
                Position.Bias.Forward);
    }

    @Override
    public Range getBottomPosition(Range position) {
        return getTopOrBottomPosition(position);
    }

    /**
     * Gets the descent from parent's baseline to the bottom of the document.
     *
     * @return the descent from the baseline to the bottom of the document.
     */
    public float getDescent() {
        return mDescent;
    }

    @Override
    public int getEndOffset() {
        return getElement().getStartOffset() + mEndOffset;
    }

    @Override
    public Range getEndPosition() {
        return new Range(getElement().getStory().getID(), getEndOffset() - 1, Position.Bias.Forward, getEndOffset() - 1,
                Position.Bias.Forward);
    }

    @Override
    public int getHeight() {
        return Math.round(getAscent() + getDescent());
    }

    @Override
    public Range getLine(int startor, int endor, Position.Bias dir) {
        return new Range(startor, getStartOffset(), Position.Bias.Forward, getEndOffset(), Position.Bias.Backward);
    }

    @Override
    public Range getNextPosition(int direction, Range position, Range bounds) {
        Range out = null;
        switch (direction) {
            case 0:
                if (position.getDot() != getStartOffset()) {
                    out =
                            new Range(position.getStory(), position.getDot() - 1, Position.Bias.Forward, position
                                    .getDot()
                                    - 1, Position.Bias.Forward);
                }
                break;

            case 1:
                if ((position.getDot() < getEndOffset() - 1)
                        && ((getElement().getEndOffset() != getEndOffset()) || (position.getDot() < getEndOffset() - 1))) {
                    out =
                            new Range(position.getStory(), position.getDot() + 1, Position.Bias.Forward, position
                                    .getDot()
                                    + 1, Position.Bias.Forward);
                }
                break;
        }
        return out;
    }

    public float getRealWidth() {
        return mRealWidth;
    }

    /**
     * Gets the end offset relative to an owner Element.
     *
     * @return the relative end offset.
     */
    public int getRelativeEndOffset() {
        return mEndOffset;
    }

    /**
     * @return mStartOffset
     */
    public int getRelativeStartOffset() {
        return mStartOffset;
    }

    @Override
    public AbstractView getScrollableView(float x, float y, float dx, float dy) {
        return (getWidth()) < (getRealWidth()) ? this : null;
    }

    @Override
    public int getStartOffset() {
        return getElement().getStartOffset() + mStartOffset;
    }

    @Override
    public Range getTopPosition(Range position) {
        return getTopOrBottomPosition(position);
    }

    public float getZoomedAscent() {
        return getRootView().isFlowView() ? getAscent() : getAscent() * mZoomFactor;
    }

    public float getZoomedDescent() {
        return getRootView().isFlowView() ? getDescent() : getDescent() * mZoomFactor;
    }

    @Override
    public Rectangle modelToView(float dx, float dy, int position, int offset, Position.Bias bias) {
        load(dx + getZoomedX());
        float ox = dx + (getZoomedX() + mScrollX);
        float oy = dy + getZoomedY();
        Rectangle out = new Rectangle();

        out.x = Math.round(Converter.twip2px(getXOfPosition(ox, offset, bias, mZoomFactor, false, false)));
        out.y = Math.round(Converter.twip2px(oy));
        out.width = 1;
        out.height = Math.round(Converter.twip2px(getZoomedHeight()));

        return out;
    }

    @Override
    public void paint(Renderer renderer, Rectangle bounds, float dx, float dy) {
        load(dx + getZoomedX());
        float ox = dx + (getZoomedX() + mScrollX);
        float oy = dy + getZoomedY();

        RootView root = getRootView();
        float zoom = root.getZoomFactor();
        boolean showMark = root.isAllMarksVisible();
        Story.Element run = getElement();
        int displayMode = getRootView().getDisplayMode();
        int startOffset = run.getStartOffset();
        int size = mChildren.size();
        if (mChildren == null || size <= 0) {
            return;
        }
        float baseline = getBaseline(oy);
        float x = getRunViewX(0, ox, zoom, false, false);

        if (mHasTextShades) {
            paintTextShading(renderer, ox, oy);
        }

        /*
         * Paint Selction
         */
        paintSelection(renderer, ox, oy);

        Story story = run.getStory();

        IDrawingContainer container = story.getDocument().getDrawingGroupContainer().getDrawingContainer(0);

        for (int i = 0; i < size; i++) {
            try {
                // stop at the first run beyond the paint bounds
                if (bounds.x + bounds.width < x) {
                    break;
                }

                RunView childView = get(i);
                int cix = childView.startOffset + startOffset;
                String chars = story.getText(cix, childView.endOffset - childView.startOffset);
                Story.Element childRun = run.getElement(run.getElementIndex(cix));
                float w = 0;

                if (chars.charAt(0) == '\u0001') {
                    long shapeID = RunPropertiesResolver.getShape(childRun);

                    if (shapeID != -1) {
                        IShape shape = container.findShape(shapeID);

                        if (shape != null) {
                            Dimension physicalDimension = DrawingUtilities.getAutoShapeNetDimension(shape);

                            // Asume that actual bounds position will be 0 0 always.
                            // Bounds here is in logical scale
                            Rectangle logicalBounds = DrawingUtilities.getBounds(shape);
                            logicalBounds.y = logicalBounds.x = 0;

                            Rectangle originalBounds =
                                    new Rectangle(logicalBounds.x, logicalBounds.y, logicalBounds.width, logicalBounds.height);

                            boolean rotate = DrawingUtilities.needBoundsRotation2Top(shape);
                            if (rotate) {
                                DrawingUtilities.rotateBounds(originalBounds, Math.PI / 2);
                            }

                            int itemImageX = Math.round(Converter.twip2px(x + originalBounds.x * zoom));
                            int itemImageY =
                                    Math.round(Converter.twip2px(baseline
                                            - (originalBounds.y + physicalDimension.height) * zoom));
                            int itemImageWidth = Math.round(Converter.twip2px(logicalBounds.width * zoom));
                            int itemImageHeight = Math.round(Converter.twip2px(logicalBounds.height * zoom));
                            w = physicalDimension.width * zoom;

                            if (root.isPicturePlaceholdersVisible() || root.willNotDrawHeavyElements()) {
                                renderer.setAttr(root.getRendererFactory().newAttr());
                                renderer.drawRect(itemImageX, itemImageY, itemImageWidth, itemImageHeight);
                            } else {
                                renderer.drawShape(shape, itemImageX, itemImageY, itemImageWidth, itemImageHeight, zoom);
                            }

                            paintTextBox(shape, ox, oy, renderer);
                        }
                    }
                } else {
                    Attr attr = childView.attr.clone();

                    if (displayMode == 1) {
                        attr.setColor(-14606047);
                    } else if (displayMode == 2) {
                        attr.setColor(-4672606);
                    }

                    Prop2Attr.applyZoomFactor(attr, zoom);
                    renderer.setAttr(attr);

                    if (chars.charAt(0) == '\n') {
                        if (showMark) {
                            if (RunPropertiesResolver.getRunProperties(childRun).getRunType() == 7) {
                                attr.setItalic(false);
                                renderer.setAttr(attr);
                                renderer.drawText("\u00A7", Math.round(Converter.twip2px(x)),
                                        Math.round(Converter.twip2px(baseline)), 0);
                            } else {
                                if (TFLocale.isCJK()) {
                                    paintLineBreakFormattingMark(renderer, Math.round(Converter.twip2px(x)), Math
                                            .round(Converter.twip2px(baseline)));
                                } else {
                                    attr.setItalic(false);
                                    renderer.setAttr(attr);
                                    // Checks whether the parent has the w_tc tag and whether the
                                    // run's end offset
                                    // is the same as the parent's end offset
                                    String pilcrow = "\u00B6";
                                    Story.Element parent = childRun.getParentElementByTag(XML.Tag.w_tc);
                                    if ((parent != null) && (parent.getEndOffset() == childRun.getEndOffset())) {
                                        pilcrow = "\u00A4";
                                    }
                                    renderer.drawText(pilcrow, Math.round(Converter.twip2px(x)),
                                            Math.round(Converter.twip2px(baseline)), 0);
                                }
                            }
                        }

                    } else if (chars.charAt(0) == '\t') {
                        w = getRunViewWidth(i, zoom, false, false);
                        if (attr.isStrikethrough() || attr.isDStrikethrough()) {
                            renderer.drawText("", Math.round(Converter.twip2px(x)), Math.round(Converter.twip2px(baseline)),
                                    Math.round(Converter.twip2px(w)));
                        }

                        if (showMark) {
                            paintTabFormattingMark(renderer, Math.round(Converter.twip2px(x)),
                                    Math.round(Converter.twip2px(baseline)), Math.round(Converter.twip2px(w)));
                        }
                    } else {

                        if (chars.charAt(0) == ' ') {
                            w = getRunViewWidth(i, zoom, false, false);
                            if (showMark) {
                                renderer.drawText("\u00b7", Math.round(Converter.twip2px(x)),
                                        Math.round(Converter.twip2px(baseline)), Math.round(Converter.twip2px(w)));
                            } else {
                                if (attr.isStrikethrough() || attr.isDStrikethrough()) {
                                    renderer.drawText(chars, Math.round(Converter.twip2px(x)),
                                            Math.round(Converter.twip2px(baseline)), Math.round(Converter.twip2px(w)));
                                }
                            }
                        } else {

                            boolean softBreak = false;
                            if (chars.endsWith(IDelimiterSymbols.SOFTBREAK_STRING)) {
                                chars =
                                        chars.substring(0, chars.length()
                                                - IDelimiterSymbols.SOFTBREAK_STRING.length());

                                softBreak = true;
                            }
                            w = getRunViewWidth(i, zoom, false, false);

                            if (attr.isSmallCaps()) {
                                String lang = RunPropertiesResolver.getLangVal(childRun);
                                int fontX = Math.round(Converter.twip2px(x));
                                int fontY = Math.round(Converter.twip2px(baseline));
                                Attr smallCapsAttr = attr.clone();
                                float smallCapsFontSize = Prop2Attr.getSmallCapsFontSize(attr);
                                smallCapsAttr.setFontSize(smallCapsFontSize);

                                for (int j = 0; j < chars.length(); j++) {
                                    char ch = chars.charAt(j);
                                    if (Character.isLowerCase(ch)) {
                                        ch = ModelUtils.toUpperCase(ch, lang);
                                        float chWidth = smallCapsAttr.getStringWidth(String.valueOf(ch));
                                        renderer.setAttr(smallCapsAttr);
                                        renderer.drawText(String.valueOf(ch), fontX, fontY, chWidth);

                                        fontX += Math.round(chWidth);
                                    } else {
                                        float chWidth = attr.getStringWidth(String.valueOf(ch));
                                        renderer.setAttr(attr);
                                        renderer.drawText(String.valueOf(ch), fontX, fontY, chWidth);

                                        fontX += Math.round(chWidth);
                                    }
                                }
                            } else {
                                renderer.drawText(attr.isAllCaps() ? ModelUtils.toUpperCase(chars, RunPropertiesResolver
                                        .getLangVal(childRun)) : chars, Math.round(Converter.twip2px(x)), Math
                                        .round(Converter.twip2px(baseline)), Math.round(Converter.twip2px(w)));
                            }

                            if (showMark) {
                                if (softBreak) {
                                    if (TFLocale.isCJK()) {
                                        paintSoftLineBreakFormattingMark(renderer, Math.round(Converter.twip2px(x)), Math
                                                .round(Converter.twip2px(baseline)));
                                    } else {
                                        paintLineBreakFormattingMark(renderer, Math.round(Converter.twip2px(x)), Math
                                                .round(Converter.twip2px(baseline)));
                                    }
                                }
                            }
                        }
                    }
                }
                x += w;
            } catch (BadLocationException ble) {
                ble.printStackTrace();
                break;
            }
        }

        if (mHasUnderlines) {
            paintUnderlines(renderer, ox, oy);
        }
    }

    /**
     * Sets the ascent.
     *
     * @param offset the ascent to set. The ascent of parent is the interval between the parent's baseline and
     * the top of this view.
     */
    public void setAscent(float offset) {
        mAscent = offset;
    }

    /**
     * Sets the descent.
     *
     * @param offset the descent to set. The descent of parent is the interval between the parent's baseline and
     * the bottom of this view.
     */
    public void setDescent(float offset) {
        mDescent = offset;
    }

    public void setRealWidth(float width) {
        mRealWidth = width;
    }

    /**
     * Sets the end offset relative to an owner Element.
     *
     * @param offset the relative endoffset to set.
     */
    public void setRelativeEndOffset(int offset) {
        mEndOffset = offset;
    }

    /**
     * Sets the start offset relative to an owner Element.
     *
     * @param offset the relative startoffset to set.
     */
    public void setRelativeStartOffset(int offset) {
        mStartOffset = offset;
    }

    @Override
    public void setScrollX(float offset) {
        mScrollX += Math.round(offset);
        mScrollX = Math.min(0, mScrollX);
        mScrollX = Math.round(Math.max(getWrappingWidth() - getRealWidth() - Converter.px2twip(2.0F), mScrollX));
    }

    public int size() {
        return mChildren != null ? mChildren.size() : 0;
    }

    @Override
    public Range viewToModel(float dx, float dy, float offsetX, float offsetY) {

        load(dx + getZoomedX());
        float ox = dx + (getZoomedX() + mScrollX);
        float oy = dy + getZoomedY();

        float zm = mZoomFactor;

        Story.Element run = getElement();
        int runStart = run.getStartOffset();
        int runEnd = run.getEndOffset();

        Range pos = null;
        boolean isFlowLayout = getRootView().isFlowView();
        int childCount = size();
        for (int i = 0; i < childCount; i++) {
            float realOX = getRunViewX(i, ox, zm, false, false);
            float width = getRunViewWidth(i, zm, false, false);

            if (realOX <= offsetX && realOX + width > offsetX) {
                int cix = get(i).startOffset + runStart;
                Story.Element childRun = run.getChildElementByTag(cix, XML.Tag.w_r);

                TextboxStoryView textboxView = null;
                if (RunPropertiesResolver.getShape(childRun) != -1) {
                    IDrawingContainer container = childRun.getDocument().getDrawingGroupContainer().getDrawingContainer(0);
                    IShape shape = container.findShape(RunPropertiesResolver.getShape(childRun));

                    textboxView = viewToTextbox(shape, ox, oy, offsetX, offsetY);
                }

                if (textboxView == null) {
                    cix = get(i).startOffset + runStart;
                    int cix1 = get(i).endOffset + runStart;

                    int j = cix;
                    for (int k = cix + 1; cix1 > k; j++, k++) {

                        float xOfPosition = getXOfPosition(ox, k, Position.Bias.Forward, zm, false, false);

                        if (realOX <= offsetX && xOfPosition > offsetX) {
                            break;
                        }

                        realOX = xOfPosition;
                    }
                    pos = new Range(run.getStory().getID(), j, Position.Bias.Forward, j, Position.Bias.Forward);

                    return pos;
                } else {
                    pos =
                            textboxView.viewToModel(textboxView.getZoomedRelativeXFromLine() + ox, textboxView
                                    .getZoomedRelativeYFromLine()
                                    + oy, offsetX, offsetY);
                    return pos;
                }

            }
        }

        float caretX = isFlowLayout ? getRealWidth() : getRealWidth() * zm;
        if (caretX + ox <= offsetX) {
            if (runEnd == getEndOffset()) {
                pos =
                        new Range(run.getStory().getID(), runEnd - 1, Position.Bias.Forward, runEnd - 1,
                                Position.Bias.Forward);
            } else {
                pos =
                        new Range(run.getStory().getID(), getEndOffset(), Position.Bias.Backward, getEndOffset(),
                                Position.Bias.Backward);
            }
        } else if (ox > offsetX) {
            pos =
                    new Range(run.getStory().getID(), getStartOffset(), Position.Bias.Forward,
                            getStartOffset(), Position.Bias.Forward);

        }
        return pos;
    }
}
