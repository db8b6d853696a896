/*
 * Wraps a TextDoc model for a chart text element, mostly through getters that read alignment,
 * rotation, colour, font and frame from the model on each call. calcTextInfo turns the model into
 * an AttributedChartText plus a ChartTextPaintInfo and reuses both objects across calls. The
 * TextFrameView painter reads both through their getters, so these return null until calcTextInfo
 * has run once. The font index captured at construction is the base for changeFontSizeScale. The
 * usage value, set from outside, decides whether the text wraps.
 */
package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.Rectangle;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.cvcalc.doc.chart.FrameDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.doc.chart.rec.FontxRec;
import com.tf.cvcalc.view.chart.RootView;
import com.tf.cvcalc.view.chart.TextFrameView;
import com.tf.cvcalc.view.chart.ctrl.text.AttributedChartText;
import com.tf.cvcalc.view.chart.ctrl.text.ChartTextPaintInfo;
import com.tf.cvcalc.view.chart.ctrl.util.IChartFontResizable;
import com.tf.cvcalc.view.chart.util.CVChartUtils;

/**
 * {@link TextDoc}를 감싸는 컨트롤러 클래스. 
 * 텍스트를 뷰로 변환한다.
 * 
 */
public class TextFrame extends AbstractNode implements IChartFontResizable {
	
	/** 폰트 색 auto 여부. textOption에서 읽는다.*/
	private boolean autoColor;
	/** 초기 폰트 인덱스 */
	private short initialFontIndex;
	/** 용법 값. */
	private byte usage;

	/**
	 * Both fields are created lazily on the first calcTextInfo call and reused after that.
	 */
	private ChartTextPaintInfo chartTextPaintInfo;
	private AttributedChartText attrChartText;
	
	public TextFrame(Node model, AbstractNode parent) {
		super(model, parent);
		// init runs before the painter is created, so the initial font index and auto colour come
		// from the model as it stood when constructed.
		init();
		painter = new TextFrameView(this);
	}
	
	private void init(){
		// 폰트사이즈 변경때문에 처음 폰트 인덱스를 저장해둔다. 
		this.initialFontIndex = getFontIndex();
		
		// With no text doc or no text option, the colour is treated as not automatic.
		if (getTextDoc() != null && getTextDoc().getTextOption() != null)
			autoColor = getTextDoc().getTextOption().isTextAutoColor();
		else
			autoColor = false;
	}

	private boolean isUsedTitle(){
		// Usage values 6, 9, 10 and 11 count as titles, which turns on wrapping in calcTextInfo.
		switch (getUsage()) {
		case 6: 
		case 9:
		case 10: 
		case 11:
			return true;
		default:
			return false;
		}
	}
	
	/**
	 * 그노드의 정보를 계산한다. 
	 * 컨버팅한다고 보면된다. 화면에의 출력용 정보로 변환한다.
	 */
	public void calcTextInfo(){
		RootView rootView = getRootView();
		TextDoc textDoc = getTextDoc();
		
		// The paint info is built once from the root view's font manager, format string manager
		// and palette, and later calls keep that instance.
		if (chartTextPaintInfo == null)
			chartTextPaintInfo = new ChartTextPaintInfo( 
					rootView.getCellFontMgr(), rootView.getFormatStrMgr(), rootView.getPalette());
		
		String textString = getText(); // 뷰 상의 텍스트 문자열을 얻는다.
		// The existing attributed text is kept and only its string is replaced.
		if (attrChartText == null)
			attrChartText = new AttributedChartText(textString);
		else
			attrChartText.setText(textString);
		
		attrChartText.setColorIndex(getTextColorIndex());
		attrChartText.setHAlign(getHorizontalAlign());
		attrChartText.setVAlign(getVerticalAlign());
		attrChartText.setRotation(getTextRotation());
		
		// The model's text runs are copied on each call, and textDoc must not be null here.
		attrChartText.setTextRuns(textDoc.getTextRuns());
		
		// Wrapping is only ever set to true here, never back to false.
		if (isUsedTitle())
			attrChartText.setWrap(true);
	}
	
	
	@Override
	public void changeFontSizeScale(CellFontMgr cellFontMgr, float scale) {
		// Nothing changes unless the model has font auto scaling on. The model's font record is
		// then updated in place with the index that the font manager returns for the initial font
		// at the given scale.
		if (this.isFontAutoScaling()) {
			FontxRec fontxRec = ((TextDoc)getModel()).getFontxRec();
			if (fontxRec != null) {
				fontxRec.setFontIndex(cellFontMgr.changeFontSize(getInitFontIndex(), scale));
			}
		}
	}

	public AttributedChartText getAttributedCharText() {
		return this.attrChartText;
	}

	public ChartTextPaintInfo getChartTextPaintInfo() {
		return chartTextPaintInfo;
	}

	public short getFontIndex() {
		return TextDoc.getFontIndex(getTextDoc());
	}

	public FrameDoc getFrameDoc() {
		return getTextDoc().getTextFrame();
	}

	/**
	 * @return the horizontalAlign
	 */
	public final byte getHorizontalAlign() {
		// Unlike init, this and the other alignment and rotation getters expect a non-null text
		// option.
		return getTextDoc().getTextOption().getHorizontalAlign();
	}

	public short getInitFontIndex() {
		return initialFontIndex;
	}

	public String getText() {
		return CVChartUtils.getTextString(getTextDoc(), getRootView());
	}

	public Rectangle getTextBounds() {
		return super.getBounds();
	}

	public short getTextColorIndex() {		
		return TextDoc.getFontColorIndex(getTextDoc());
	}

	public TextDoc getTextDoc() {
		return (TextDoc)getModel();
	}

	/**
	 * @return the textRotation
	 */
	public final short getTextRotation() {
		return getTextDoc().getTextOption().getTextRotation();
	}

	/**
	 * @return the usage
	 */
	public byte getUsage() {
		return usage;
	}

	/**
	 * @return the verticalAlign
	 */
	public final byte getVerticalAlign() {
		return getTextDoc().getTextOption().getVerticalAlign();
	}

	public boolean hasShadow() {
		return getFrameDoc().hasShadow();
	}

	public boolean isAutoColor() {
		return autoColor;
	}

	public boolean isFontAutoScaling() {
		return TextDoc.isFontAutoScaling(getTextDoc());
	}

	/**
	 * @param usage the usage to set
	 */
	public void setUsage(byte usage) {
		this.usage = usage;
	}

	
}
