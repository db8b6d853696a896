package com.tf.thinkdroid.show.text;

import com.tf.awt.Rectangle;
import com.tf.common.renderer.Attr;
import com.tf.common.renderer.Renderer;
import com.tf.common.renderer.Stroke;
import com.tf.common.renderer.UnderlinePainter;
import com.tf.drawing.IShape;
import com.tf.drawing.MSOColor;
import com.tf.show.text.AttributeSet;
import com.tf.show.text.BadLocationException;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.Element;
import com.tf.show.text.Position;
import com.tf.show.text.ShowStyleConstants;
import com.tf.thinkdroid.show.ShowUtils;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class LineView extends AbstractView {

    /** X Position of text inside the line */
    private int mTextX;
    /** X position of bullet. */
    private int mBulletX;
    /** end char offset */
    private int mEndOffset;
    /** start char offset */
    private int mStartOffset;
    /** list of run views */
    private ArrayList<RunView> mChildren;
    /** real width of line, used for justify */
    private int mRealWidth;
    /** number of space runs in the line, used for justify */
    private int mNumSpaces = 0;
    /** last non-space index */
    private int mLastIdxOfNonspace = -1;
    /** ascent */
    private float mAscent;
    /** descent */
    private float mDescent;
    
    /** caret attribute */
    private static Attr CARET_ATTR = null;
    /** 입력 중인 글자 attribute */
    private static Attr COMPOSING_ATTR = null;

    /**
     * @param parent
     */
    public LineView(AbstractView parent) {
        super(parent, parent.getElement());
    }
    
    /**
     * Returns the baseline of the height of the given parameter + ascent.
     * @param y
     * @return
     */
    private int getBaseline(int y) {
        int zoomedAscent = Math.round(getZoomedAscent());
        return Math.round(ShowUtils.twipToPixel(zoomedAscent + y));
    }

    /**
     * Returns the drawing width of runview.
     * @param runIdx
     * @param x
     * @param zoom
     * @param isComposing 입력 중인 글자 유무
     * @return
     */
    private int getRunViewWidth(int runIdx, int x, float zoom, boolean isComposing) {
        try {
            final RunView runView = get(runIdx);
            Attr attr = runView.attr.clone();
            Prop2Attr.applyZoomFactor(attr, zoom);
            
            // 한 글자 또는 '\t', 공백에 따라서 반환값이 달라진다.
            String valueOfRun;
            valueOfRun = getDocument().getText(runView.startOffset + getElement().getStartOffset(), runView.endOffset - runView.startOffset);
            final Element parent = getElement();
            int align = ShowStyleConstants.getAlignment(parent.getAttributes());
            
            // alignment 3: justify
            if (runIdx < mLastIdxOfNonspace && align == 3 
                    && parent.getEndOffset() > getEndOffset() && valueOfRun.charAt(0) == ' ') {
                float extra = ShowUtils.twipToPixel(Math.round((getWidth() - ParagraphView.LINE_MARGIN - getRealWidth() - mTextX) / mNumSpaces * zoom));

                float fontWidth = attr.getStringWidth(valueOfRun);
                return Math.round(Math.max(extra, 0.0F) + fontWidth);
            } else if (valueOfRun.charAt(0) == '\t') {
                if (runView.width < 0) {
                    runView.width = Renderer.getTabWidth(Math.round(ShowUtils.twipToPixel(800)), getRunViewX(runIdx, x, 1.0f, isComposing), Math.round(ShowUtils.twipToPixel(getWidth())));
                }
                return Math.round(runView.width * zoom);
            } else if (!Renderer.isLineEndChar(valueOfRun.charAt(0))) {
                float fontWidth = attr.getStringWidth(valueOfRun);
                return Math.round(fontWidth);
            } else if (isComposing && Renderer.isLineEndChar(valueOfRun.charAt(0))) {
                return Math.round(attr.getStringWidth("¶"));
            }
            
        } catch (BadLocationException e) {
            e.printStackTrace();
        }
        return 0;
    }
    
    /**
     * Returns x value of runView as pixel.
     * @param runIdx
     * @param zoom
     * @param isComposing 입력 중인 글자 유무
     * @return
     */
    private int getRunViewX(int runIdx, int x, float zoom, boolean isComposing) {
        int right = Math.round(ShowUtils.twipToPixel(mTextX) * zoom);
        for (int i = 0; i < runIdx; i++) {
            int curWidth = getRunViewWidth(i, x, zoom, isComposing);
            right += curWidth;
        }
        return x + right;
    }
    
    /**
     * @param originPos
     * @return
     */
    private Range getTopOrBottomPosition(Range originPos) {
        Range retPos = null;
        Rectangle rect = getRootView().modelToView(originPos.getMark(), originPos.getMarkBias());
        if (rect != null) {
            AbstractView cur = this;
            int x = 0, y = 0;
            do {
                x += cur.getX();
                y += cur.getY();
                cur = cur.getParent();
            } while (cur != null);
            
            retPos = viewToModel(x, y, ShowUtils.pixelToTwip(rect.x / getRootView().getZoomFactor()), y);
        }
        return retPos;
    }
    
    /**
     * Returns the underline info.
     * @param idx index
     * @param x x parameter
     * @param y y parameter
     * @param renderer renderer
     * @return
     */
    private UnderlinePainter.UnderlineInfo getUnderlineInfo(int idx, int x, int y, Renderer renderer) {
        UnderlinePainter.UnderlineInfo info = null;
        
        final Attr attr = get(idx).attr;
        float zoom = getRootView().getZoomFactor();
        // underline type 17: no underline
        if (attr.getUnderline() != null && attr.getUnderline().getType() != 17) {
            info = new UnderlinePainter.UnderlineInfo();
            int pixelX = Math.round(ShowUtils.twipToPixel(x));
            info.x = getRunViewX(idx, pixelX, zoom, false) / zoom;
            float runViewWidth = getRunViewWidth(idx, pixelX, zoom, false) / zoom;
            info.width = runViewWidth;
            info.underlineOffset = getUnderlineOffset(y, zoom);
            info.underlineWeight = getUnderlineWeight(attr.getFontSize());
            info.underlineStyle = attr.getUnderline().getType();
            info.underlineColor = attr.getUnderline().getColor();
            
            if (attr.isShadow()) {
                info.shadowType = UnderlinePainter.ShadowType.shadow;
            } else if (attr.isEmboss()) {
                info.shadowType = UnderlinePainter.ShadowType.emboss;
            } else if (attr.isEngrave()) {
                info.shadowType = UnderlinePainter.ShadowType.engrave;
            }
        }
        return info;
    }
    
    /**
     * Returns the offset of underline.
     * @param y 해당 underline y값
     * @param zoom 확대/축소 factor
     * @return underline offset
     */
    private float getUnderlineOffset(int y, float zoom) {
        return getBaseline(y) / zoom;
    }

    /**
     * Returns the width of underline.
     * @param fontSize 글자 크기
     * @return float 밑줄의 폭
     */
    private float getUnderlineWeight(float fontSize) {
        return fontSize / 15;
    }

    /**
     * Returns the x of position. 
     * @param x x의 시작 위치. (pixel)
     * @param pos 찾으려는 pos
     * @param zoom 현재의 zoom 값.
     * @param isComposing 입력 중인 글자 유무(tab, 한 글자, 공백에 따라서 달라진다)
     * @return
     */
    private int getXOfPosition(int x, int pos, Position.Bias posBias, float zoom, 
            boolean isComposing) {
        
        int i = 0;
        
        // pos값이 offset 바깥쪽에 있으면 RunView의 size가 나온다.
        for (; i < size() && pos >= get(i).startOffset + getElement().getStartOffset(); i++);
        
        // not include startOffset of RunView
        i--;
        
        int right = getRunViewX(i, x, zoom, isComposing);
        if (!(i < 0 || get(i).startOffset + getElement().getStartOffset() >= pos)) {
            try {
                Attr attr = get(i).attr.clone();
                Prop2Attr.applyZoomFactor(attr, zoom);
                String valueOfRun = getDocument().getText(get(i).startOffset + getElement().getStartOffset(), pos - get(i).startOffset - getElement().getStartOffset());
                right += attr.getStringWidth(isComposing && Renderer.isLineEndChar(valueOfRun.charAt(0)) ? "¶" : valueOfRun);
            } catch (BadLocationException e) {
                e.printStackTrace();
            }
        }
        return right;
    }
    
    /**
     * Loads information.
     */
    private void load() {
        // lazy binding
        if (mChildren == null) {
            mChildren = new ArrayList<RunView>();
            
            int p0 = getStartOffset();
            int p1 = getEndOffset();
            Element parent = getElement();
            int elementStartOffset = parent.getStartOffset();
            
            IShape shapeObject = getDocument().getShapeObject();
            
            final DefaultStyledDocument doc = getDocument();
            try {
            
                // split the line into runs
                while (p0 < p1) {
                    RunView runView = new RunView();
                    int elementIndex = parent.getElementIndex(p0);
                    Element child = parent.getElement(elementIndex);
    
                    // set the runView's startOffset to be relative to the parent
                    runView.startOffset = p0 - elementStartOffset;
                    runView.endOffset = Math.min(child.getEndOffset(), p1)
                            - elementStartOffset;
    
                    // create the attribute
                    Attr attr = getRootView().getRendererFactory().newAttr();
                    Prop2Attr.convert(shapeObject, child, attr, 1.0F);
                    runView.attr = attr;
                    mChildren.add(runView);
                    
                    // offset말고 추가적으로 공백이 있는지 체크하여 end offset을 지정한다.
                    String text = getDocument().getText(p0, runView.endOffset + elementStartOffset - p0);
                    StringTokenizer st = new StringTokenizer(text, " \t\n", true);
                    int whitespace = -1;
                    if (st.hasMoreElements()) {
                        String token = st.nextToken();
                        if (text.length() != token.length()) {
                            whitespace = token.length();
                        }
                    }
                    // 공백이 맨 앞에 있으면 공백 한 글자만 run으로 만든다.
                    if (whitespace == 0 && text.length() > 1) {
                        runView.endOffset = ++p0 - elementStartOffset; 
                    } else if (whitespace > 0) {
                        // end the run before the whitespace.
                        runView.endOffset = p0 + whitespace - elementStartOffset;
                    }
                    if (text.charAt(0) != ' ') {
                        mLastIdxOfNonspace = mChildren.size() - 1;
                    }
                    p0 = runView.endOffset + elementStartOffset;
                }
    
                // justify의 경우 space를 계산해 놓는다.
                if (ShowStyleConstants.getAlignment(parent.getAttributes()) == 3) {
                    for (int i = 0; i < mLastIdxOfNonspace; i++) {
                        if (doc.getText(get(i).startOffset + elementStartOffset,1).charAt(0) == ' ') {
                            mNumSpaces++;
                        }
                    }
                }
                
            } catch (BadLocationException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Draws the bullet.
     * @param renderer the renderer to handle drawing
     * @param baseline baseline y
     */
    private void paintBullet(Renderer renderer, int baseline) {
        final Element element = getElement();
        final AttributeSet elemAttrSet = element.getAttributes();
        boolean draw = getViewIndex() == 0 && ShowStyleConstants.isBulletOn(elemAttrSet);
        
        // 글자 없는 문단에서는 캐럿이 문단 안에 있을 때만 불릿을 출력함.
        if (draw && element.getEndOffset() - element.getStartOffset() == 1) {
            Selection sel = getRootView().getSelection();
            Range range = sel.current();
            
            if (getRootView().getCaret() == null 
                    || range == null || range.isSelection()
                    || getStartOffset() > range.getStartOffset() 
                    || getEndOffset() <= range.getEndOffset()) {
                draw = false;
            }
        }
        
        // 실제 불렛 출력
        if (draw) {
            int bulletX = Math.round(ShowUtils.twipToPixel(mBulletX) * getRootView().getZoomFactor());
            
            // 불렛 출력시에는 각 글자별 attribute가 아니라 해당 불렛의 attribute를 새로 만들어 설정한다.
            Attr bulletAttr = getRootView().getRendererFactory().newAttr();
            bulletAttr.setFontSize(Prop2Attr.getBulletSizeInPixel(element));
            Prop2Attr.applyZoomFactor(bulletAttr, getRootView().getZoomFactor());
            // font color 가져오기
            Element firstChild = element.getElement(0);
            long fontColorIndex = ShowStyleConstants.getFontColorIndex(firstChild.getAttributes());
            // setting bullet color
            long bulletColor = ShowStyleConstants.isBulletColorOn(elemAttrSet) ? ShowStyleConstants.getBulletColorIndex(elemAttrSet) : fontColorIndex;
            bulletAttr.setColor(new MSOColor((int) bulletColor).toRGBColor(getDocument().getShapeObject(), 0xff).getRGB());
            
            renderer.setAttr(bulletAttr);
            renderer.drawText("•", bulletX, baseline, 0.0F);
        }
    }
    
    /**
     * Paints the selection and caret.
     * @param renderer the renderer to handle drawing
     * @param x x position
     * @param y y position
     */
    private void paintSelection(Renderer renderer, int x, int y) {
        if (CARET_ATTR == null) {
            CARET_ATTR = renderer.newAttr();
            CARET_ATTR.setColor(0xFF000000);
            CARET_ATTR.setXORMode(true);
            
            COMPOSING_ATTR = renderer.newAttr();
            Stroke stroke = new Stroke();
            stroke.setStrokeWidth(3.0F);
            COMPOSING_ATTR.setStroke(stroke);
            COMPOSING_ATTR.setColor(0xFF000000);
        }

        int p0 = getStartOffset();
        int p1 = getEndOffset();
        
        int pixelX = Math.round(ShowUtils.twipToPixel(x));
        int pixelY = Math.round(ShowUtils.twipToPixel(y));
        int zoomedHeight = Math.round(ShowUtils.twipToPixel(getZoomedHeight()));
        
        Selection selection = getRootView().getSelection();
        // 선택 영역 그리기(복수 선택 처리)
        if (selection.hasSelection()) {
            final Range[] ranges = selection.getRanges();
            final Range currentRange = selection.current();
            for (int idx = 0; idx < ranges.length; idx++) {
            	Range testRange = ranges[idx];
            	if (testRange.isSelection() && (p0 <= testRange.getStartOffset() && p1 > testRange.getStartOffset() || 
                        p0 < testRange.getEndOffset() && p1 >= testRange.getEndOffset() || 
                        p0 >= testRange.getStartOffset() && p1 <= testRange.getEndOffset())) {

                    // 선택 영역 상태
                    int start = Math.max(p0, testRange.getStartOffset());
                    int end = Math.min(p1, testRange.getEndOffset());
                    int startX = getXOfPosition(pixelX, start, Position.Bias.Forward, getRootView().getZoomFactor(), true);
                    int endX = getXOfPosition(pixelX, end, Position.Bias.Backward, getRootView().getZoomFactor(), true);
                    
                    // IME 입력 중인지 여부
                    if (testRange.isComposing()) {
                        renderer.setAttr(COMPOSING_ATTR);
                        renderer.drawLine(startX, pixelY + zoomedHeight, endX, pixelY + zoomedHeight);
                    } else {
                        boolean isPrimary = testRange.equals(currentRange);
                        paintSelection(renderer, startX, pixelY, endX - startX, 
                        		zoomedHeight, isPrimary);
                    }
                }
                
            }
        }
        
        // 캐럿 그리기
        if (getRootView().getCaret() != null && getRootView().getCaret().isPaintable()) {
        	Range range = selection.current();
            // 캐럿이 있는 지점이 현재 라인에 있는 경우.
            if (range != null && (!range.isSelection() || range.isComposing())) {
                int caret = Math.max(range.getDotBias() == Position.Bias.Forward
                        ? range.getDot()
                        : range.getDot() - 1, 0);
                if (p0 <= caret && p1 > caret) {
                    int cursorX = getXOfPosition(pixelX, caret, Position.Bias.Forward, getRootView().getZoomFactor(), true);
                    renderer.setAttr(CARET_ATTR);
                    
                    // IME 입력 도중의 캐럿
                    RunView runView = contains(getRootView().getInputContextElement().getStartOffset());
                    if (runView != null) {
                        Attr attr = runView.attr.clone();
                        Prop2Attr.applyZoomFactor(attr, getRootView().getZoomFactor());
                        Attr.FontMetricsInt fmetrics = attr.getFontMetricsIntForLineHeight();

                        pixelY = Math.round(getBaseline(ShowUtils.pixelToTwip(pixelY)) - Math.abs(fmetrics.ascent));
                        
                        // 캐럿 높이를 글꼴 높이에 맞춘다
                        int lineHeight = Math.abs(fmetrics.ascent) + Math.abs(fmetrics.descent);
                        zoomedHeight = Math.abs(fmetrics.leading) + lineHeight;
                    }
                    
                    renderer.fillRect(cursorX, pixelY, 2, zoomedHeight);    // draw caret
                }
            }
        }
    }
    
    /**
     * underline 그리기(이전, 이후 underline attr와 겹치는지 체크함)
     * @param renderer renderer 렌더러
     * @param x x 값
     * @param y y 값
     * @param i index 현재 인덱스
     * @return int 계산된 runView
     */
    private int paintUnderline(Renderer renderer, int x, int y, int i) {
        int ret = i;
        UnderlinePainter.UnderlineInfo info = getUnderlineInfo(i, x, y, renderer);
        
        if (info != null) {
            ret = i;
            for (int idx = i + 1; idx < size(); idx++) {
                final UnderlinePainter.UnderlineInfo tmpInfo = getUnderlineInfo(idx, x, y, renderer);
                if (tmpInfo != null && tmpInfo.underlineStyle == info.underlineStyle &&
                        tmpInfo.underlineColor == info.underlineColor && 
                        tmpInfo.shadowType == info.shadowType) {
                    
                    info.width += tmpInfo.width;
                    info.underlineOffset = Math.max(info.underlineOffset, tmpInfo.underlineOffset);
                    info.underlineWeight = Math.max(info.underlineWeight, tmpInfo.underlineWeight);
                    ret = idx;
                } else {
                    // 밑줄 attr가 다른 것이 나오면 계산에서 탈락.
                    break;
                }
            }
            // 이전 밑줄 attr가 같은 경우는 길이가 변하지 않고, 최대 밑줄 offset과 두께만 구한다.
            for (int idx = i - 1; idx >= 0; idx--) {
                final UnderlinePainter.UnderlineInfo tmpInfo = getUnderlineInfo(idx, x, y, renderer);
                if (tmpInfo != null && tmpInfo.underlineStyle == info.underlineStyle) {
                    info.underlineOffset = Math.max(info.underlineOffset, tmpInfo.underlineOffset);
                    info.underlineWeight = Math.max(info.underlineWeight, tmpInfo.underlineWeight);
                } else {
                    break;
                }
            }
            // 이후 밑줄 attr가 같은 경우는 길이가 변하지 않고, 최대 밑줄 offset과 두께만 구한다.
            for (int idx = ret + 1; idx < size(); idx++) {
                final UnderlinePainter.UnderlineInfo tmpInfo = getUnderlineInfo(idx, x, y, renderer);
                if (tmpInfo != null && tmpInfo.underlineStyle == info.underlineStyle) {
                    info.underlineOffset = Math.max(info.underlineOffset, tmpInfo.underlineOffset);
                    info.underlineWeight = Math.max(info.underlineWeight, tmpInfo.underlineWeight);
                } else {
                    break;
                }
            }
            
            UnderlinePainter.paintUnderline(info, renderer, getRootView()
                    .getZoomFactor());
        }
        return ret;
    }

    /**
     * Draws all of the underlines.
     * @param renderer the renderer to handle drawing
     * @param x the x
     * @param y the y
     */
    private void paintUnderlines(Renderer renderer, int x, int y) {
        int i = 0;
        while (i < size()) {
            final Attr attr = get(i).attr;
            if (attr.getUnderline() != null && 
                    attr.getUnderline().getType() != 17) {
                i = paintUnderline(renderer, x, y, i);
            }
            i++;
        }
    }

    /**
     * Gets the run view containing the location.
     * @param loc location in document
     * @return the run
     */
    public RunView contains(int loc) {
        int n = size();
        int elementStartOffset = getElement().getStartOffset();
        loc -= elementStartOffset;
        for (int i = 0; i < n; i++) {
            if (loc >= get(i).startOffset && loc < get(i).endOffset) {
                return get(i);
            }
        }
        return null;
    }

    /**
     * Gets the run.
     * @param i the number of the run to be obtained
     * @return the run
     */
    public RunView get(int i) {
        if (i >= 0 && i < size()) {
            return mChildren.get(i);
        }
        return null;
    }

    /**
     * @return
     */
    public float getAscent() {
        return mAscent;
    }
    
    @Override
    public Range getBeginPosition() {
        return new Range(getStartOffset(), Position.Bias.Forward,
                getStartOffset(), Position.Bias.Forward);
    }

    @Override
    public Range getBottomPosition(Range currentPos) {
        return getTopOrBottomPosition(currentPos);
    }
    
    /**
     * @return descent of the View
     */
    public float getDescent() {
        return mDescent;
    }
    
    
    /**
     * @return
     */
    @Override
    public int getEndOffset() {
        return getElement().getStartOffset() + mEndOffset;
    }
    
    @Override
    public Range getEndPosition() {
        return new Range(getEndOffset() - 1, Position.Bias.Forward,
                getEndOffset() - 1, Position.Bias.Forward);
    }
    
    @Override
    public int getHeight() {
        return Math.round(getAscent() + getDescent());
    }
    
    @Override
    public Range getLine(int index, Position.Bias bias) {
        return new Range(getStartOffset(), Position.Bias.Forward, getEndOffset(),
                Position.Bias.Backward);
    }

    @Override
    public Range getNextPosition(int direction, Range currentPos,
            Range fixPoint) {
        
        Range ret = null;
        switch (direction) {
            case 0:
                if (currentPos.getDot() != getStartOffset()){ 
                    ret = new Range(currentPos.getDot() - 1, Position.Bias.Forward,
                            currentPos.getDot() - 1, Position.Bias.Forward);
                }
                break;
            case 1:
                if (currentPos.getDot() < getEndOffset() - 1){
                    if (!(getElement().getEndOffset() == getEndOffset() && currentPos.getDot() == getEndOffset() - 1)) {
                        ret = new Range(currentPos.getDot() + 1, Position.Bias.Forward,
                                currentPos.getDot() + 1, Position.Bias.Forward);
                    }
                }
                break;
            case 2:
            case 3:
                break;
        }
        return ret;
    }
    
    /**
     * @return
     */
    public int getRealWidth() {
        return mRealWidth;
    }
    
    /**
     * Returns the offset of block.
     * @return
     */
    public int getRelativeEndOffset() {
        return mEndOffset;
    }
    
    /**
     * Returns the offset of block.
     * @return
     */
    public int getRelativeStartOffset() {
        return mStartOffset;
    }

    /**
     * @return
     */
    @Override
    public int getStartOffset() {
        return getElement().getStartOffset() + mStartOffset;
    }
    
    /**
     * Returns the position in this line at the x of the given range's mark.
     */
    @Override
    public Range getTopPosition(Range currentPos) {
        return getTopOrBottomPosition(currentPos);
    }

    /**
     * Returns the ascent of zoom factor.
     * @return 현재 줌 팩터의 ascent값
     */
    public float getZoomedAscent() {
        return getAscent() * getRootView().getZoomFactor();
    }

    /**
     * Returns the Descent of zoom factor.
     * @return 현재 줌 팩터의 descent 값
     */
    public float getZoomedDescent() {
        return getDescent() * getRootView().getZoomFactor();
    }
    
    @Override
    public Rectangle modelToView(int y, int height, int pos, Position.Bias bias) {
        load();
        
        Rectangle rect = new Rectangle();
        int x = Math.round(ShowUtils.twipToPixel(getZoomedX() + y));
        rect.x = getXOfPosition(x, pos, bias, getRootView().getZoomFactor(), false);
        rect.y = Math.round(ShowUtils.twipToPixel(getZoomedY() + height));
        rect.width = 1;
        rect.height = Math.round(ShowUtils.twipToPixel(getZoomedHeight()));
        
        return rect;
    }
    
    /**
     * @param renderer the renderer to handle drawing
     * @param x the x offset in twips
     * @param y the y offset in twips
     */
    @Override
	public void paint(Renderer renderer, Rectangle clip, int x, int y) {
        load();
        
        int elementStartOffset = getElement().getStartOffset();
        if (mChildren != null && mChildren.size() > 0) {
            // setup the context
            int left = getZoomedX() + x;
            int top = getZoomedY() + y;
            int baseline = getBaseline(top);
            
            int curX = getRunViewX(0, Math.round(ShowUtils.twipToPixel(left)), getRootView().getZoomFactor(), false);
            
            // draw bullet
            paintBullet(renderer, baseline);
            // draw selection and caret
            paintSelection(renderer, left, top);

            final DefaultStyledDocument doc = getDocument();
            final RootView root = getRootView();
            try {
                
                int curWidth;
                // paint each view
                for (int i = 0; i < mChildren.size(); i++) {

                    // don't render beyond the clipping area
                    if (clip.x + clip.width < Math.round(ShowUtils.pixelToTwip(curX))) {
                        break;
                    }

                    RunView curRunView = get(i);
                    String valueOfRun = 
                        doc.getText(curRunView.startOffset + elementStartOffset, curRunView.endOffset - curRunView.startOffset);
                    
                    Attr attr = curRunView.attr.clone();
                    Prop2Attr.applyZoomFactor(attr, root.getZoomFactor());
                    renderer.setAttr(attr);
                    
                    // 줄 끝 문자로 시작하는 run은 그리지 않는다.
                    curWidth = 0;
                    if (Renderer.isLineEndChar(valueOfRun.charAt(0))) {
                        ;
                    } else if (valueOfRun.charAt(0) == '\t') {
                        curWidth = getRunViewWidth(i, Math.round(ShowUtils.twipToPixel(left)), root.getZoomFactor(), false);
                        renderer.drawText("", curX, baseline, curWidth);
                    } else {
                        // line break 하나가 끝에 들어 있는 경우는 line break 제외
                        valueOfRun = valueOfRun.endsWith("\u000b") ? valueOfRun.substring(0, valueOfRun.length() - 1)
                                : valueOfRun.endsWith("\n") ? valueOfRun.substring(0, valueOfRun.length() - 1) : valueOfRun;
                        curWidth = getRunViewWidth(i, Math.round(ShowUtils.twipToPixel(left)), root.getZoomFactor(), false);
                        renderer.drawText(valueOfRun, curX, baseline, curWidth);
                    }
                    curX += curWidth;
                }
            } catch (BadLocationException e) {
                e.printStackTrace();
            }
            // draw underline
            paintUnderlines(renderer, left, top);
        }
    }
    
    /**
     * @param ascent
     */
    public void setAscent(float ascent) {
        mAscent = ascent;
    }
    
    /**
     * @param bulletX
     */
    public void setBulletX(int bulletX) {
        mBulletX = bulletX;
    }

    /**
     * Sets the descent of the View
     * @param descent the descent
     */
    public void setDescent(float descent) {
        mDescent = descent;
    }

    /**
     * @param realWidth
     */
    public void setRealWidth(int realWidth) {
        mRealWidth = realWidth;
    }
    
    /**
     * @param runEndOffset
     */
    public void setRelativeEndOffset(int runEndOffset) {
        mEndOffset = runEndOffset;
    }
    
    /**
     * @param runStartOffset
     */
    public void setRelativeStartOffset(int runStartOffset) {
        mStartOffset = runStartOffset;
    }
    
    /**
     * @param textX
     */
    public void setTextX(int textX) {
        mTextX = textX;
    }

    /**
     * Returns the view's length
     * @return
     */
    public int size() {
        return mChildren != null ? mChildren.size() : 0;
    }

    @Override
    public Range viewToModel(int y, int height, int x, int width) {
        load();
        
        y += getZoomedX();
        height += getZoomedY();
        int pixelY = Math.round(ShowUtils.twipToPixel(y));
        int pixelX = Math.round(ShowUtils.twipToPixel(x));
        
        float zoomFactor = getRootView().getZoomFactor();
        int n = size();
        int width0, width1;
        for (int i = 0; i < n; i++) {
            width0 = getRunViewX(i, pixelY, zoomFactor, false);
            width1 = getRunViewWidth(i, pixelY, zoomFactor, false);
            if (width0 <= pixelX && width0 + width1 > pixelX) {
                
                int p0 = get(i).startOffset + getElement().getStartOffset();
                int p1 = get(i).endOffset + getElement().getStartOffset();
                
                int curX = width0;
                int nextX = 0;
                // the first character starts at the run's x, so check from the second one
                for (int idx = p0 + 1; idx < p1; ++idx) {
                    nextX = getXOfPosition(pixelY, idx, Position.Bias.Forward, zoomFactor, false);
                    if (!(curX <= pixelX && nextX > pixelX)) {
                        curX = nextX;
                        ++p0;
                    } else {
                        break;
                    }
                }
                
                return new Range(p0, Position.Bias.Forward, p0, Position.Bias.Forward);
            }
        }
        
        if (y + getRealWidth() * zoomFactor <= x) {
            if (getElement().getEndOffset() == getEndOffset()) {
                return new Range(getElement().getEndOffset() - 1, Position.Bias.Forward,
                        getElement().getEndOffset() - 1, Position.Bias.Forward);
            } else {
                return new Range(getEndOffset(), Position.Bias.Backward,
                        getEndOffset(), Position.Bias.Backward);
            }
        }
        
        return new Range(getStartOffset(), Position.Bias.Forward, getStartOffset(), Position.Bias.Forward);
    }
    
    private class RunView {

        /** run 폭 */
        private int width = -1;
        
        private int startOffset;
        private int endOffset;
        
        private Attr attr;
    }
}
