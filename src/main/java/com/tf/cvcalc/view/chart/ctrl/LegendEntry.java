package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.Rectangle;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.IndexedDataSeriesDoc;
import com.tf.cvcalc.doc.chart.LegendDoc;
import com.tf.cvcalc.doc.chart.LegendExceptionDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.NodeDoc;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.doc.chart.constant.ILegend;
import com.tf.cvcalc.doc.chart.rec.FontxRec;
import com.tf.cvcalc.view.chart.LegendEntryView;
import com.tf.cvcalc.view.chart.RootView;
import com.tf.cvcalc.view.chart.ctrl.text.AttributedChartText;
import com.tf.cvcalc.view.chart.ctrl.text.ChartTextPaintInfo;
import com.tf.cvcalc.view.chart.ctrl.util.IChartFontResizable;

/**
 * 범례 key를 제외한 범례 항목에 대한 컨트롤. 범례 key는 {@link LegendEntryKey}를 참고.
 */
public class LegendEntry extends CompositeNode implements IChartFontResizable, ILegend {
    /** 범례 항목 텍스트 */
    private String entryText;

    /** 항목 인텍스 */
    private int entryIndex;

    /** EntryKey의 자식 인덱스. 없으면 -1. */
    private int indexEntryKey = -1;

    /** 자동으로 지정된 색상이 있는지 여부 */
    private boolean autoColor;

    /** 초기화 시점의 폰트 인덱스 */
    private short initialFontIndex;

    /** 텍스트 영역 (텍스트 객체가 아님) */
    private Rectangle entryTextBounds = new Rectangle();

    /** 해당 텍스트 영역에 텍스트를 그리기 위해서 필요한 정보 */
    private ChartTextPaintInfo textPaintInfo;

    /** 텍스트 영역에 그려질 텍스트의 정보 */
    private AttributedChartText atText;

    // =========================================================================
    // Constructor
    // =========================================================================
    /**
     * Legend entry 객체를 생성한다.
     */
    public LegendEntry(Node model, AbstractNode node) {
        // The grandparent must already be a Legend here, because init reads its model and font
        // settings through the parent chain.
        super(model, node);
        init();
        this.painter = new LegendEntryView(this);
    }

    // =========================================================================
    // Private Method
    // =========================================================================
    /**
     * 범례 텍스트를 측정하기 위한 정보를 준비한다.
     */
    private void calcEntryText() {
        RootView root = getRootView();
        if (textPaintInfo == null) {
            textPaintInfo = new ChartTextPaintInfo(root.getCellFontMgr(), root.getFormatStrMgr(), root.getPalette());
        }

        // The string is captured only when atText is first built; later calls refresh the colour
        // and alignment but not the text.
        if (atText == null) {
            atText = new AttributedChartText(getEntryText());
        }

        atText.setColorIndex(getFontColorIndex());
        atText.setWrap(true);
        atText.setHAlign((byte) 1);
        atText.setVAlign((byte) 2);
    }

    private ChartDoc getChartDoc() {
        // The model must be a NodeDoc so the chart root can be reached.
        return ((NodeDoc) getModel()).getRoot();
    }

    /**
     * 차트의 기본 텍스트 정보를 리턴한다.
     */
    private TextDoc getDefaultDoc() {
        return getChartDoc().getDefaultText();
    }

    /**
     * Legend Entry 객체의 정보들을 초기화한다.
     */
    private void init() {
        // The font index is captured once so that changeFontSizeScale always scales from the
        // starting size. Applying scale 1.2 twice gives 1.2 times the initial size, not 1.44.
        initialFontIndex = getFontIndex();

        // Legend로부터 전달받아오는 값이다.
        LegendDoc legendDoc = (LegendDoc) ((Legend) getParent().getParent()).getModel();
        if (legendDoc.getText() != null && legendDoc.getText().getTextOption() != null) {
            autoColor = legendDoc.getText().getTextOption().isTextAutoColor();
        } else {
            // Without legend text or a text option, the entry has no automatic colour.
            autoColor = false;
        }
    }

    /**
     * data table이 없고, 해당 범례 항목에 대한 예외 처리가 있으면 true를 리턴한다.
     * 
     */
    private boolean isExistLegendEx() {
        // A legend exception is ignored whenever the legend contains a data table; colour and font
        // then come from the legend or the chart defaults.
        Legend pNode = (Legend) getParent().getParent();
        boolean isData = !pNode.isDataTableContained();
        LegendExceptionDoc tempDoc = isData ? getLegendExceptionDoc() : null;

        if (isData && tempDoc != null) {
            return true;
        } else {
            return false;
        }
    }

    // =========================================================================

    /**
     * 텍스트의 크기를 scale에 서 정의된 비율 만큼 증가 또는 감소시킨다.
     * 
     * @param fontMgr
     *            폰트 관리자 오브젝트
     * @param scale
     *            오토 스케일링을 구하기 위한 차트 스케일값.
     */
    @Override
    public void changeFontSizeScale(CellFontMgr fontMgr, float scale) {
        if (isFontAutoScaling() == true) {
            LegendExceptionDoc legendxns = getLegendExceptionDoc();
            if (legendxns != null) {
                TextDoc textDoc = legendxns.getLegendXnText();
                if (textDoc != null) {
                    if (textDoc.getFontxRec() != null) {
                        FontxRec fontxRec = textDoc.getFontxRec();
                        // Scaling writes only into the legend exception's own FontxRec. If the
                        // entry has no exception text or no FontxRec, nothing changes, even when
                        // the inherited font auto-scales.
                        fontxRec.setFontIndex(fontMgr.changeFontSize(getInitFontIndex(), scale));
                    }
                }
            }
        }
    }

    /**
     * 범례 텍스트 정보를 리턴한다.
     */
    public AttributedChartText getAttributedChartText() {
        return atText;
    }

    /**
     * 범례 텍스트를 그리기 위한 정보를 리턴한다.
     */
    public ChartTextPaintInfo getChartTextPaintInfo() {
        return textPaintInfo;
    }

    /**
     * 범례 텍스트 아이템의 번호를 리턴한다.
     */
    public int getEntryIndex() {
        return entryIndex;
    }

    /**
     * 범례 텍스트 아이템에 대응하는 범례 키의 객체를 리턴한다.
     */
    public LegendEntryKey getEntryKeyView() {
        // This is only valid after loadChildren has added a key; otherwise indexEntryKey is -1.
        return (LegendEntryKey) getChild(indexEntryKey);
    }

    /**
     * 범례 텍스트 아이템의 텍스트를 리턴한다.
     */
    public String getEntryText() {
        return entryText;
    }

    /**
     * 범례 텍스트 아이템이 출력되는 위치를 리턴한다.
     */
    public Rectangle getEntryTextBounds() {
        return entryTextBounds;
    }

    /**
     * 해당 범례 아이템의 텍스트 색상을 리턴한다.
     */
    public short getFontColorIndex() {
        TextDoc textDoc = null;

        if (isExistLegendEx()) {
            textDoc = getLegendExceptionDoc().getLegendXnText();
        }

        // The lookup order is legend exception, then legend text, then chart default text.
        // Whichever TextDoc is found first must carry a text option.
        if (textDoc == null) {
            LegendDoc legendDoc = (LegendDoc) getParent().getParent().getModel();
            textDoc = legendDoc.getText();
        }

        if (textDoc == null) {
            textDoc = getDefaultDoc();
        }

        return textDoc.getTextOption().getTextColorIndex();
    }

    /**
     * 해당 범례 아이템의 텍스트의 font index값을 리턴한다.
     */
    public short getFontIndex() {
        TextDoc textDoc = null;
        FontxRec fontxRec = null;

        if (isExistLegendEx()) {
            textDoc = getLegendExceptionDoc().getLegendXnText();
            if (textDoc != null) {
                fontxRec = textDoc.getFontxRec();
                if (fontxRec != null) {
                    return fontxRec.getFontIndex();
                }
            }
        }

        // The fallback moves on per FontxRec, not per TextDoc, so an exception or legend text
        // without a FontxRec still falls through to the next level. The chart default text must
        // have a FontxRec.
        if (textDoc == null || fontxRec == null) {
            LegendDoc legendDoc = (LegendDoc) getParent().getParent().getModel();
            textDoc = legendDoc.getText();
            if (textDoc != null) {
                fontxRec = textDoc.getFontxRec();
                if (fontxRec != null) {
                    return fontxRec.getFontIndex();
                }
            }
        }

        if (textDoc == null || fontxRec == null) {
            textDoc = getDefaultDoc();
            fontxRec = textDoc.getFontxRec();
        }

        return fontxRec.getFontIndex();
    }

    /**
     * 초기화되었을 때의 font index값을 리턴한다.
     */
    public short getInitFontIndex() {
        return initialFontIndex;
    }

    /**
     * 해당 범례 아이템의 범례 예외 처리 객체를 리턴한다.
     */
    public LegendExceptionDoc getLegendExceptionDoc() {
        IndexedDataSeriesDoc indexedSeriesDoc;
        SeriesDoc seriesDoc;
        indexedSeriesDoc = (IndexedDataSeriesDoc) getModel();
        seriesDoc = indexedSeriesDoc.getDataSeriesDoc();
        
        int legendType = ((Legend) getParent().getParent()).getLegendType();
        
        switch(legendType) {
        case 0:
            // Legend type 0 looks up the exception at point -1, and other types use this entry's
            // series index. The model must be an IndexedDataSeriesDoc.
            return seriesDoc.getLegendExceptionAtPoint(-1);
        default:
            return seriesDoc.getLegendExceptionAtPoint(indexedSeriesDoc.getSeriesIndex());
        }        
    }

    /**
     * 지정되어 있는 색상이 있는지 여부를 리턴한다.
     */
    public boolean isAutoColor() {
        return autoColor;
    }

    /**
     * EntryKey를 보여줘야 하는지 여부를 리턴한다.
     */
    public boolean isEntryKeyShowing() {
        return ((Legend) getParent().getParent()).isEntryKeyShowing();
    }

    /**
     * 자동으로 다른 색깔을 갖게 하는지 여부를 리턴한다.
     */
    public boolean isEntryVaryColor() {
        return ((Legend) getParent().getParent()).isEntryVaryColor();
    }

    /**
     * 해당 범례 아이템 텍스트의 폰트가 오토 스케일링되는지 여부를 리턴한다.
     */
    public boolean isFontAutoScaling() {
        TextDoc textDoc = null;
        FontxRec fontxRec = null;

        if (isExistLegendEx()) {
            textDoc = getLegendExceptionDoc().getLegendXnText();
            if (textDoc != null) {
                fontxRec = textDoc.getFontxRec();
                if (fontxRec != null) {
                    return fontxRec.isFontAutoScaling();
                }
            }
        }

        if (textDoc == null || fontxRec == null) {
            LegendDoc legendDoc = (LegendDoc) getParent().getParent().getModel();
            textDoc = legendDoc.getText();
            if (textDoc != null) {
                fontxRec = textDoc.getFontxRec();
                if (fontxRec != null) {
                    return fontxRec.isFontAutoScaling();
                }
            }
        }

        if (textDoc == null || fontxRec == null) {
            textDoc = getDefaultDoc();
            fontxRec = textDoc.getFontxRec();
        }
        return fontxRec.isFontAutoScaling();
    }

    /**
     * 자식들을 load 한다.
     */
    @Override
    public void loadChildren() {
        // Existing children are cleared first, so repeated loads do not add a second key.
        removeAll();

        IndexedDataSeriesDoc idx = (IndexedDataSeriesDoc) getModel();
        Legend lnd = (Legend) getParent().getParent();

        // Legend의 EntryKey Show 여부를 결정지어야 한다.
        if (isEntryKeyShowing()) {
            LegendEntryKey legendEntryKey = new LegendEntryKey(idx, this);
            legendEntryKey.setKeyIndex(getEntryIndex());
            legendEntryKey.setEntryVaryColor(isEntryVaryColor());
            // Usage is 1 when the legend contains a data table and 0 otherwise; LegendEntryKey
            // chooses its automatic colours by this value.
            legendEntryKey.setUsage(lnd.isDataTableContained() ? (byte) 1
                    : (byte) 0);
            legendEntryKey.setLegendType(lnd.getLegendType());
            // indexEntryKey changes only when a key is added; while keys are hidden it keeps its
            // value until resetAllIndex sets it to -1.
            indexEntryKey = add(legendEntryKey);
        }

        calcEntryText();
    }

    @Override
    public void resetAllIndex() {
        indexEntryKey = -1;
    }

    /**
     * 범례 텍스트 아이템의 번호를 설정한다.
     */
    public void setEntryIndex(int index) {
        entryIndex = index;
    }

    /**
     * 범례 텍스트의 텍스트를 설정한다.
     */
    public void setEntryText(String text) {
        entryText = text;
    }

    /**
     * 범례 텍스트 아이템이 출력되는 위치를 설정한다.
     */
    public void setEntryTextBounds(Rectangle bounds) {
        // Copies into the existing rectangle, so a reference returned by getEntryTextBounds stays
        // current.
        entryTextBounds.setBounds(bounds);
    }

}
