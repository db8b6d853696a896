package com.tf.write.view;

import com.tf.awt.Dimension;
import com.tf.awt.Insets;
import com.tf.common.i18n.CharacterType;
import com.tf.common.renderer.Attr;
import com.tf.common.renderer.Renderer;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IClientTextbox;
import com.tf.drawing.IShape;
import com.tf.write.drawing.DrawingUtilities;
import com.tf.write.model.BadLocationException;
import com.tf.write.model.DrawingClientTextBox;
import com.tf.write.model.Segment;
import com.tf.write.model.SegmentCache;
import com.tf.write.model.Story;
import com.tf.write.model.XML;
import com.tf.write.model.properties.RunPropertiesResolver;
import com.tf.write.model.util.ModelUtils;
import com.tf.write.util.Converter;

import java.util.HashMap;

/**
 * The CompositeView laying out the lines of a paragraph.
 */
public class ParagraphView extends AbstractCompositeView {
    
    /** extra width added to each line, in twips */
    private static final int LINE_MARGIN = Math.round(Converter.px2twip(10.0f));
    
    /**
     * Constructs an instance.
     * 
     * @param parent
     *            parent View
     * @param element
     *            relative Element
     * @param wrappingWidth
     *            wrapping width in twips
     */
    public ParagraphView(AbstractView parent, Story.Element element, int wrappingWidth) {
        super(parent, element, Axis.topToBottom, wrappingWidth);
    }
    
    private void createLineView(int startOffset, int wrappingWidth, LineView lineView)
            throws BadLocationException {
        
        Story.Element paraElement = getElement();
        int paraStartOffset = paraElement.getStartOffset();
        int elementCount = paraElement.getElementCount();
        
        //Relative offset of Line Start
        int lineRelativeStartOffset = startOffset - paraStartOffset;
        lineView.setRelativeStartOffset(lineRelativeStartOffset);
        int lineRelativeEndOffset = lineRelativeStartOffset + 1;
        
        Story story = paraElement.getStory();
        getRootView().getRendererFactory().newAttr();
        
        float viewPixelWidth = Converter.twip2px(wrappingWidth);
        boolean flowView = getRootView().isFlowView();
        float zoomFactor = getRootView().getZoomFactor();
        HashMap<Integer, Float> relOffsetWidths = new HashMap<Integer, Float>();
        HashMap<Integer, Float> relOffsetFontHeights = new HashMap<Integer, Float>();
        HashMap<Integer, Float> relOffsetLineGaps = new HashMap<Integer, Float>();
        
        // last measured character; a line end until anything is measured
        char ch = '\n';
        Segment segment = SegmentCache.getSharedSegment();
        int index = paraElement.getElementIndex(startOffset);
        Attr smallCapsAttr = null;
        boolean lineEnded = false;
        int lastWordBoundaryOffset = -1;
        float lineViewPixelWidth = 0;
        
        //loop from here
        for (; index < elementCount; index++) {
            Story.Element paraChild = paraElement.getElement(index);
            
            if (isSupported(paraChild)) {
                story.getText(startOffset, paraChild.getEndOffset() - startOffset, segment);
                
                int segCount = segment.length();
                if (segCount == 0)
                    break;
                
                Attr attr = getRootView().getRendererFactory().newAttr();
                
                Prop2Attr.convertFormattingOnly(paraChild, attr, flowView ? zoomFactor : 1);
                if (attr.isSmallCaps()) {
                    smallCapsAttr = attr.clone();
                    smallCapsAttr.setFontSize(Prop2Attr.getSmallCapsFontSize(attr));
                }
                
                float charWidth = 0;
                String lang = RunPropertiesResolver.getLangVal(paraChild);
                
                float shapeHeight = 0;
                IShape shape = null;
                
                boolean measured = false;
                boolean lineDone = false;
                char cur = ch;
                
                for (int i = 0; i < segCount; i++) {
                    cur = segment.charAt(i);
                    
                    if (Renderer.isLineEndChar(cur)) {
                        
                        //gets relative offset. it is final pointer.
                        lineRelativeEndOffset = startOffset + i + 1 - paraStartOffset;
                        
                        //gets the last character offset.
                        int validCharRelOffset = lineRelativeEndOffset - 1;
                        relOffsetWidths.put(validCharRelOffset - lineRelativeStartOffset, 0.0f);
                        
                        lineEnded = true;
                        measured = true;
                        lineDone = true;
                        break;
                    }
                    
                    // placeholder character of a drawing object
                    if (cur == '\u0001') {
                        long shapeID = RunPropertiesResolver.getShape(paraChild);
                        
                        //finds the shape.
                        shape = story.getDocument().getDrawingGroupContainer()
                                .getDrawingContainer(0).findShape(shapeID);
                        
                        if (shape != null) {
                            //gets the net dimension.
                            Dimension rect = DrawingUtilities.getAutoShapeNetDimension(shape);
                            charWidth = Converter.twip2px(rect.width) * (flowView ? zoomFactor : 1);
                            shapeHeight = rect.height * (flowView ? zoomFactor : 1);
                        }
                    } else if (cur == '\t') {
                        int tabIndent = Math.round(Converter.twip2px(flowView ? 800.0f * zoomFactor : 800.0f));
                        int nowLineWidth = Math.round(lineViewPixelWidth);
                        int nowWrappingWidth = Math.round(viewPixelWidth);
                        charWidth = Renderer.getTabWidth(tabIndent, nowLineWidth, nowWrappingWidth);
                    } else {
                        
                        if (attr.isSmallCaps() && Character.isLowerCase(cur)) {
                            cur = ModelUtils.toUpperCase(cur, lang);
                            charWidth = smallCapsAttr.getStringWidth(String.valueOf(cur));
                        } else {
                            if (attr.isAllCaps() && Character.isLowerCase(cur)) {
                                cur = ModelUtils.toUpperCase(cur, lang);
                            }
                            
                            charWidth = attr.getStringWidth(String.valueOf(cur));
                        }
                    }
                    
                    //the character still fits into the line.
                    if (viewPixelWidth - lineViewPixelWidth > charWidth) {
                        
                        //gets relative offset. it is temporal pointer.
                        lineRelativeEndOffset = startOffset + i + 1 - paraStartOffset;
                        
                        //gets the last character offset.
                        int validCharRelOffset = lineRelativeEndOffset - 1;
                        
                        //input relativeOffset,boundswidth;
                        lineViewPixelWidth += charWidth;
                        relOffsetWidths.put(validCharRelOffset - lineRelativeStartOffset, charWidth);
                        
                        //true if the data needs a delimiter(space, tab and hyphen).
                        if (isWordBreaker(cur)) {
                            lastWordBoundaryOffset = lineRelativeEndOffset;
                        }
                        measured = true;
                        ch = cur;
                        continue;
                    }
                    
                    if (lineViewPixelWidth == 0) {
                        
                        //an empty line takes at least one character.
                        lineRelativeEndOffset = startOffset + i + 1 - paraStartOffset;
                        
                        //gets the last character offset.
                        int validCharRelOffset = lineRelativeEndOffset - 1;
                        
                        //input relativeOffset,boundswidth;
                        lineViewPixelWidth += charWidth;
                        relOffsetWidths.put(validCharRelOffset - lineRelativeStartOffset, charWidth);
                        
                        //true if the data needs a delimiter(space, tab and hyphen).
                        if (isWordBreaker(cur)) {
                            lastWordBoundaryOffset = lineRelativeEndOffset;
                        }
                        measured = true;
                    } else {
                        cur = ch;
                    }
                    lineDone = true;
                    break;
                }
                
                if (measured) {
                    Attr.FontMetricsInt fm = attr.getFontMetricsIntForLineHeight();
                    
                    if (shapeHeight > 0 && shape != null) {
                        relOffsetFontHeights.put(startOffset - paraStartOffset
                                - lineRelativeStartOffset,
                                Float.valueOf(shapeHeight));
                        
                        // the textbox of the drawing shape is measured here
                        loadTextBox(shape, lineView);
                    } else {
                        int height = Math.abs(fm.ascent);
                        relOffsetFontHeights.put(startOffset - paraStartOffset
                                - lineRelativeStartOffset, Converter.px2twip(height));
                    }
                    int fontLineGap = Math.abs(fm.descent) + Math.abs(fm.leading);
                    relOffsetLineGaps.put(startOffset - paraStartOffset - lineRelativeStartOffset,
                            Converter.px2twip(fontLineGap));
                }
                
                ch = cur;
                if (lineDone)
                    break;
            }
            startOffset = paraChild.getEndOffset();
        }
        
        if (!Renderer.isLineEndChar(ch)) {
            story.getText(paraStartOffset + lineRelativeEndOffset, 1, segment);
            char nxtCh = segment.charAt(0);                     
            if ((isWordBreaker(ch) || isCJK(ch) || isWordBreaker(nxtCh) || isCJK(nxtCh)) || (lastWordBoundaryOffset < 0)) {
                lastWordBoundaryOffset = lineRelativeEndOffset;
            }
            
        } else {
            lastWordBoundaryOffset = lineRelativeEndOffset;
        }
        
        lineView.setRelativeEndOffset(lastWordBoundaryOffset);
        
        float lineWidth = 0;
        float maxFontHeight = 0;
        float maxLineGap = 0;
        
        for (int i = 0; i < lastWordBoundaryOffset - lineRelativeStartOffset; i++) {
            
            // the closing line end character is not measured
            if (lineEnded && i > 0 && i == (lastWordBoundaryOffset - lineRelativeStartOffset - 1)) {
                break;
            }
            
            if (relOffsetWidths.containsKey(i)) {
                lineWidth += relOffsetWidths.get(i);
            }
            
            if (relOffsetFontHeights.containsKey(i)) {
                maxFontHeight = Math.max(maxFontHeight, relOffsetFontHeights.get(i));
            }
            
            if (relOffsetLineGaps.containsKey(i)) {
                maxLineGap = Math.max(maxLineGap, relOffsetLineGaps.get(i));
            }
        }
        lineView.setAscent(maxFontHeight);
        lineView.setDescent(maxLineGap);
        lineView.setRealWidth(Converter.px2twip(lineWidth));
        
        SegmentCache.releaseSharedSegment(segment);
    }
    
    /**
     * @param ch character to be compared
     * @return true if it is cjk range, false if not.
     */
    private boolean isCJK(char ch) {
        return CharacterType.getType(ch) == 1;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void loadChildren(int wrappingWidth) {
        Story.Element paraElement = getElement();
        int startOffset = getElement().getStartOffset();
        int paraEndOffset = getElement().getEndOffset();
        
        if (paraEndOffset - startOffset == 1
                && paraElement.getParentElement().getTag() == XML.Tag.w_tc && startOffset > 0) {
            // an empty cell paragraph that directly follows a table gets no lines.
            if (paraElement.getParentElement().getChildElementByTag(
                startOffset - 1, XML.Tag.w_tbl) != null) {
                return;
            }
        }
        
        // the position that the next View is set in.
        int y = 0;
        
        try {
            do {
                // first the LineView is set in the CompositeView and adds to
                // its children, after it measures the widthheight etc.
                LineView lineView = new LineView(this, wrappingWidth);
                createLineView(startOffset, wrappingWidth, lineView);
                
                lineView.setWidth(wrappingWidth + LINE_MARGIN);
                lineView.setY(y);
                y += lineView.getHeight();
                add(lineView);
                startOffset = lineView.getEndOffset();
                
            }
            // if the end offset of paragraph and that of View is not the
            // same,repeats this process.
            while (startOffset < paraEndOffset);
        } catch (BadLocationException e) {
            e.printStackTrace();
        }
    }
    
    private boolean isWordBreaker(char ch) {
        switch (ch) {
            case ' ':
            case '\t':
            case '-':
                return true;
        }
        return false;
    }
    
    private void loadTextBox(IShape shape, LineView lineView) {
        if (shape instanceof GroupShape) {
            GroupShape groupShape = (GroupShape) shape;
            int count = groupShape.countChildren();
            for (int i = 0; i < count; i++) {
                loadTextBox(groupShape.getChild(i), lineView);
            }
            
        } else {
            IClientTextbox textHolder = shape.getClientTextbox();
            if (textHolder != null && textHolder instanceof DrawingClientTextBox) {
                int textboxStory = ((DrawingClientTextBox) textHolder).getTextBoxStory();
                if (textboxStory == -1)
                    return;
                
                Story story = getElement().getDocument().getStory(textboxStory);
                
                float scaleFactor = 1;
                
                if (getRootView().isFlowView()) {
                    scaleFactor = getRootView().getZoomFactor();
                }
                
                int maxWidth = (int) Math.round(shape.getTextboxRect().getTextBoxBounds(shape,
                    DrawingUtilities.getBounds(shape)).getWidth()
                        * scaleFactor);
                
                if (shape.getTextFormat() != null && shape.getTextFormat().getMargin() != null) {
                    Insets margin = shape.getTextFormat().getMargin();
                    Insets twipMargin = DrawingUtilities.rotateMargin(shape,
                        Math.round(margin.left * scaleFactor),
                        Math.round(margin.right * scaleFactor),
                        Math.round(margin.top * scaleFactor),
                        Math.round(margin.bottom * scaleFactor));
                    maxWidth -= (twipMargin.left + twipMargin.right);
                }
                
                AbstractView view = new TextboxStoryView(story, lineView, maxWidth);
                view.loadChildren(maxWidth);
                
                getRootView().getDocumentView().setStoryView(textboxStory, (StoryView) view);
                
            }
        }

    }

    /**
     * Rebuilds this view from the paragraph that now holds its start offset.
     */
    @Override
    public void reloadChildren(int wrappingWidth) {
        Story.Element newParaElement = getElement().getStory().getLeafElement(getElement().getStartOffset()).getParentElementByTag(
            XML.Tag.w_p);
        
        AbstractView topView = getParent();
        
        close();
        
        // sets the newParaElement to the new ParagraphView.
        mElement = newParaElement;
        mParent = topView;
        mChildren = new AbstractView[1];
        mN = 0;
        
        // read the new Paragraph View
        loadChildren(wrappingWidth);
    }
}
