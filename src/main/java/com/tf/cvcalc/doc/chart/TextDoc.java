package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.doc.chart.rec.AIRec;
import com.tf.cvcalc.doc.chart.rec.FontxRec;
import com.tf.cvcalc.doc.chart.rec.ObjectLinkRec;
import com.tf.cvcalc.doc.chart.rec.PosRec;
import com.tf.cvcalc.doc.chart.rec.SeriesTextRec;
import com.tf.cvcalc.doc.chart.rec.TextRec;

import java.util.ArrayList;

/**
 * Text 정보, AXislabel, DataLabel의 text, Legend entry의 text 등의 text 정보
 */
public class TextDoc extends NodeDoc {
	
	/**
	 * Never null when built through the one- or two-argument constructors. clone() copies it
	 * without a null check.
	 */
	private AIRec textFormula; //< Text의 AI레코드
	
	private DataLabelDoc dataLabelDoc; //< Text에 대한 DataLabel
	
	private FrameDoc textFrameDoc; //< Text에 대한 Frame

	private ObjectLinkRec attachedInfo;
	
	private SeriesTextRec seriesTextRec;
	
	private PosRec posRec; //< Text 위치
	private TextRec textRec; //< Text에 대한 Option
	private FontxRec fontIndex; //< Text에 대한 FontIndex
	
	private Strun[] textRuns; //< Run들로 이루어진 Text 문자열 배열
	
	/**
	 * {@link TextDoc}를 생성한다.
	 * 
	 * @param root
	 *            Doctree의 root
	 */
	public TextDoc(ChartDoc root) {
		// Starts with a fresh TextRec, then applies the two-argument defaults.
		this(root, new TextRec());
	}
	
	/**
	 * {@link TextDoc}를 생성한다.
	 * 
	 * @param root
	 *            Doctree의 root
	 * @param textOption
	 *            해당 Text레코드
	 */
	public TextDoc(ChartDoc root, TextRec textOption) {
		// Default position is PosRec(2, 2), and the default formula is an AIRec linked as
		// AI_LINKID_SERIESTITLE.
		this(root, 
				textOption, 
				new PosRec((short) 2, (short) 2),
				new AIRec(AIRec.AI_LINKID_SERIESTITLE));
	}
	
	/**
	 * {@link TextDoc}를 생성한다.
	 * 
	 * @param root
	 *            Doctree의 root
	 * @param textOption
	 *            해당 Text의 {@link TextRec}레코드
	 * @param posRec
	 *            해당 Text의 {@link PosRec}레코드
	 * @param aiRec
	 *            해당 Text의 {@link AIRec}레코드
	 */
	public TextDoc(ChartDoc root, TextRec textOption, PosRec posRec, AIRec aiRec) {
		// FontxRec, SeriesTextRec, link info, frame, data label and runs all start as null.
		super(root);
		this.textRec = textOption;
		this.posRec = posRec;
		textFormula = aiRec;
	}

	/**
	 * 동일한 textDoc인지 여부를 판단하여 additionalTextDoc을 반환한다.
	 * 
	 * @param dataLabelDoc 검색조건
	 * @return 같은 링크 정보를 가진 TextDoc, 없으면 null
	 */
	private static TextDoc getAdditionalTextDoc(TextDoc dataLabelDoc) {
		// Returns the first TextDoc in the root's list whose ObjectLinkRec matches on link object,
		// variable 1 and variable 2. Returns null if the list is null, nothing matches, or either
		// side has no link info.
		TextDoc additionalTextDoc = null;
		ArrayList<TextDoc> textDocList = dataLabelDoc.getRoot().getTextDocList();
		if (textDocList != null) {
			for (int i=0; i<textDocList.size(); i++) {
				TextDoc tempTextDoc = textDocList.get(i);
				if (tempTextDoc != null && tempTextDoc.getAttachedInfo() != null
						&& dataLabelDoc.getAttachedInfo() != null 
						&& tempTextDoc.getAttachedInfo().getLinkObject() == dataLabelDoc.getAttachedInfo().getLinkObject()
						&& tempTextDoc.getAttachedInfo().getLinkVariable1() == dataLabelDoc.getAttachedInfo().getLinkVariable1() 
						&& tempTextDoc.getAttachedInfo().getLinkVariable2() == dataLabelDoc.getAttachedInfo().getLinkVariable2()) {
					additionalTextDoc = tempTextDoc;
					break;
				}
			}
		}
		return additionalTextDoc;
	}

	/**
	 * 해당텍스트(dataLabelDoc)의 폰트 색상 값을 반환한다. (Font, Defaulttext순으로 확인한다.)
	 * @param dataLabelDoc 검색조건
	 * @return 폰트 색상 값
	 */
	public static short getFontColorIndex(TextDoc dataLabelDoc) {
		// Needs a non-null argument, because getRoot() is called on it. The lookup order is: own
		// FontxRec, then the linked TextDoc, then the root's default text.
		return getFontColorIndex(dataLabelDoc, dataLabelDoc.getRoot().getDefaultText());
	}

	private static short getFontColorIndex(TextDoc dataLabelDoc, TextDoc defaultTextDoc) {
		// The color is taken from a TextDoc only when it has a FontxRec. Otherwise its instance
		// getFontColorIndex() reports -1.
		if (hasFontxRec(dataLabelDoc) == true) {
			return dataLabelDoc.getFontColorIndex();
		} else { // check additional dataLabelDoc
			TextDoc additionalDataLabelDoc = getAdditionalTextDoc(dataLabelDoc); 
			if (additionalDataLabelDoc!=null && hasFontxRec(additionalDataLabelDoc) == true) {
				return additionalDataLabelDoc.getFontColorIndex();
			}
		}
		// The last fallback reads the default text's TextRec color even when the default text has
		// no FontxRec.
		return defaultTextDoc.getTextOption().getTextColorIndex();
	}
	
	/**
	 * 해당텍스트(dataLabelDoc)의 폰트 번호를 리턴하시오. (Font, Defaulttext순으로 확인합니다.)
	 * @param dataLabelDoc 검색조건
	 * @return 폰트 번호
	 */
	public static short getFontIndex(TextDoc dataLabelDoc) {
		return getFontIndex(dataLabelDoc, dataLabelDoc.getRoot().getDefaultText());
	}

	private static short getFontIndex(TextDoc dataLabelDoc, TextDoc defaultTextDoc) {
		// -1 means "no FontxRec here". It moves the lookup on to the linked TextDoc, then the
		// default text.
		short fontIndex = -1;
		if (dataLabelDoc != null) {
			fontIndex = dataLabelDoc.getFontIndex();
		}
		if (fontIndex == -1) {
			TextDoc additionalDataLabelDoc = getAdditionalTextDoc(dataLabelDoc);
			if (additionalDataLabelDoc != null) {
				fontIndex = additionalDataLabelDoc.getFontIndex(); // check additional dataLabelDoc
				if (fontIndex != -1) {
					return fontIndex;
				}
			}
			fontIndex = defaultTextDoc.getFontIndex();
			// Neither source has a font, so index 0 is used. This method never returns -1 on this
			// path.
			if (fontIndex == -1) {
				// fall back to the first font
				fontIndex = 0;
			}
		}
		return fontIndex;
	}

	/**
	 * 해당 TextDoc(dataLabelDoc)에 FontxRec이 있는지 여부를 결정한다.
	 * @param dataLabelDoc 검색조건
	 * @return 검색결과
	 */
	public static boolean hasFontxRec(TextDoc dataLabelDoc) {
		if (dataLabelDoc != null && dataLabelDoc.getFontxRec() != null) {
			return true;
		}
		return false;
	}

	/**
	 * 해당 TextDoc(dataLabelDoc)의 선택된 폰트사이즈가 자동설정인지 아닌지 여부를 결정한다.
	 * @param dataLabelDoc 검색조건
	 * @return 검색결과
	 */
	public static boolean isFontAutoScaling(TextDoc dataLabelDoc) {
		return isFontAutoScaling(dataLabelDoc, 
				dataLabelDoc.getRoot().getDefaultText());
	}

	/**
	 * Checks only the TextDoc itself, then the default text, skipping the linked TextDoc. With no
	 * FontxRec in either, the result is true.
	 */
	private static boolean isFontAutoScaling(TextDoc dataLabelDoc, TextDoc defaultTextDoc) {
		FontxRec font = dataLabelDoc.getFontxRec();
		if (font == null) {
			font = defaultTextDoc.getFontxRec();
		}
		return font == null ? true : font.isFontAutoScaling();
	}

	/**
	 * 해당 TextDoc에 SeriesTextRec 레코드가 있는지 여부를 결정한다.
	 * @param dataLabelDoc 대상 TextDoc
	 * @return 검색결과
	 */
	public static boolean isTextExist(TextDoc dataLabelDoc) {
		// Tests the SeriesTextRec (returned by getTextRec()), not the TextRec option record.
		if (dataLabelDoc != null && dataLabelDoc.getTextRec() != null) {
			return true;
		}
		return false;
	}
	
	@Override
	public Object clone(ChartDoc root)
	{
		// Starts from the two-argument defaults, then replaces each field with a copy of this
		// one's.
		TextDoc textDoc = new TextDoc(root);
		// textRec, posRec and textFormula are cloned without null checks, so all three must be set
		// before clone().
		textDoc.textRec = (TextRec)this.textRec.clone();
		textDoc.posRec = (PosRec)this.posRec.clone();
		
		if(null != this.fontIndex)
		{
			textDoc.fontIndex = (FontxRec)this.fontIndex.clone();
		}
		
		if(null != this.textRuns)
		{
			textDoc.textRuns = new Strun[this.textRuns.length];
			
			for(int inx = 0; inx < this.textRuns.length; inx++)
			{
				textDoc.textRuns[inx] = new Strun(this.textRuns[inx].getRunStart(), this.textRuns[inx].getRunLimit(), this.textRuns[inx].getFontIndex());
			}
		}
		
		textDoc.textFormula = (AIRec)this.textFormula.clone();
		
		if(null != this.seriesTextRec)
		{
			textDoc.seriesTextRec = (SeriesTextRec)this.seriesTextRec.clone();
		}
		
		if(null != this.textFrameDoc)
		{
			// The frame and data label are cloned against the new root, not this one.
			textDoc.textFrameDoc = (FrameDoc)this.textFrameDoc.clone(root);
		}

		if(null != this.attachedInfo)
		{
			textDoc.attachedInfo = (ObjectLinkRec)this.attachedInfo.clone();
		}
		
		if(null != this.dataLabelDoc)
		{
			textDoc.dataLabelDoc = (DataLabelDoc)this.dataLabelDoc.clone(root);
		}
		
		return textDoc;
	}
	
	/**
	 * 어떤 객체와 링크 되었는지 정보가 들어있다.
	 * 
	 * @return 객체 링크정보
	 */
	public final ObjectLinkRec getAttachedInfo() {
		return attachedInfo;
	}

	/**
	 * 해당 데이터 레이블(text)이 속한 카테고리 인덱스를 구한다.
	 * 
	 * @return 해당 데이터 레이블(text)이 속한 카테고리 인덱스 
	 */
	public short getCategoryIndex() {
		// Needs link info to be set. Link variable 2 is the category index, matching
		// isBelongingTheSeriesAndCategory.
		ObjectLinkRec attachedInfoRec = getAttachedInfo();
		return attachedInfoRec.getLinkVariable2();
	}

	/**
	 * 해당 TextDoc에 DataLabel옵션이 있는경우 DataLabel옵션을 반환한다.
	 * @return TextDoc에 해당하는 DataLabel옵션
	 */
	public DataLabelDoc getDataLabelDoc() {
		return dataLabelDoc;
	}
	
	/**
	 * 현재 TextDoc의 폰트 컬러를 반환한다.
	 * 	- {@link TextDoc#getFontColorIndex(TextDoc)}와는 다름
	 * 
	 * @return TextDoc의 폰트 컬러, FontxRec이 없으면 -1
	 */
	protected short getFontColorIndex() {
		// Reports the TextRec color only when a FontxRec is set. Otherwise it returns -1 even
		// though textRec holds a color.
		if (textRec != null && fontIndex != null) {
			return textRec.getTextColorIndex();
		}
		return -1;
	}

	/**
	 * 현재 TextDoc의 폰트 번호를 반환한다.
	 *	- {@link TextDoc#getFontIndex(TextDoc)}와는 다름
	 * @return 현재 TextDoc의 폰트 번호
	 */
	protected short getFontIndex() {
		// -1 is the "no FontxRec" sentinel that the static getFontIndex relies on.
		if (fontIndex != null) {
			return fontIndex.getFontIndex();
		}
		return -1;
	}
	
	/**
	 * Text의 {@link FontxRec}레코드를 반환한다.
	 * 
	 * @return 해당 TextDoc의 {@link FontxRec}, 설정되어있지 않는경우 null반환
	 */
	public final FontxRec getFontxRec() {
		return fontIndex;
	}
	
	/**
	 * 데이터 레이블의 위치를 반환한다.
	 * @return 레이블 위치
	 */
	public byte getLabelPlacement() {
		// Needs a non-null TextRec.
		return textRec.getLabelPlacement();
	}
	
	/**
	 * Text 위치 정보 레코드를 반환한다.
	 * 
	 * @return PosRec의 레코드
	 */
	public final PosRec getPosition() {
		return posRec;
	}
	
	// The series index with which data label belongs.
	public short getSeriesIndex() {
		ObjectLinkRec attachedInfoRec = getAttachedInfo();
		// Needs link info to be set. Link variable 1 is the series index.
		return attachedInfoRec.getLinkVariable1();
	}
	
	/**
	 * Text의 formula {@link AIRec}레코드를 반환한다.
	 *  
	 * @return formula 레코드
	 */
	public final AIRec getTextFormula() {
		return textFormula;
	}
	
	/**
	 * Text에 대한 FrameDoc을 반환한다.
	 * @return textFrameDoc	frame정보
	 */
	public final FrameDoc getTextFrame() {
		return textFrameDoc;
	}
	/**
	 * Text에 대한 옵션 설정값을 구한다.
	 * 
	 * @return Text에 대한 옵션.
	 */
	public final TextRec getTextOption() {
		return this.textRec;
	}

	/**
	 * Text 레코드를 반환한다.
	 *	@see SeriesTextRec
	 * @return 해당 TextDoc의 SeriesTextRec 레코드
	 */
	public final SeriesTextRec getTextRec() {
		return seriesTextRec;
	}
	/**
	 * text rotation.
	 */
	public short getTextRotation() {
		return textRec.getTextRotation();
	}
	/**
	 * {@link Strun}배열을 반환한다.
	 * 
	 * @return doc 스트링안의 폰트 설정에 대한 정보.
	 */
	public final Strun[] getTextRuns() {
		return textRuns;
	}
	
	/**
	 * 해당 문서에 해당 series index를 가지고 있는지 여부를 결정한다.
	 * 
	 * @param seriesIndex 검색조건
	 * @return 검색결과
	 */
	public boolean isBelongingTheSeries(int seriesIndex) {
		// Returns false when no link info is set.
		return attachedInfo != null && attachedInfo.getLinkVariable1() == seriesIndex;
	}
	
	/**
	 * 해당 문서가 해당 series index와 category index에 속하는지 여부를 결정한다.
	 * 
	 * @param seriesIndex 검색조건
	 * @param categoryIndex 검색조건
	 * @return 검색결과
	 */
	public boolean isBelongingTheSeriesAndCategory(int seriesIndex, int categoryIndex) {
		// Series must match link variable 1, and category must match link variable 2.
		return attachedInfo != null && attachedInfo.getLinkVariable1() == seriesIndex 
		&& attachedInfo.getLinkVariable2() == categoryIndex;
	}
	
	
	/**
	 * 개체 링크 정보를 설정한다.
	 * 
	 * @param attachedInfo 링크정보
	 */
	public final void setAttachedInfo(ObjectLinkRec attachedInfo) {
		this.attachedInfo = attachedInfo;
	}

	/**
	 * 해당 TextDoc에 DataLabel옵션을 지정한다.
	 * 
	 * @param dataLabelDoc DataLabel옵션
	 */
	public void setDataLabelDoc(DataLabelDoc dataLabelDoc) {
		this.dataLabelDoc = dataLabelDoc;
	}

	/**
	 * Text의 {@link FontxRec}레코드를 설정한다.
	 * @param fontIndex 해당 TextDoc의 FontxRec 레코드 설정값
	 */
	public final void setFontxRec(FontxRec fontIndex) {
		this.fontIndex = fontIndex;
	}
	
	/**
	 * Text 위치 정보 레코드를 설정한다.
	 * 
	 * @param posRec 해당 TextDoc의 PosRec 레코드 설정값
	 */
	public final void setPosition(PosRec posRec) {
		this.posRec = posRec;
	}
	/**
	 * SeriesTextRec를 설정한다.
	 * 
	 * @param seriesTextRec 해당 TextDoc의 SeriesTextRec 레코드 설정값
	 */
	public final void setText(SeriesTextRec seriesTextRec) {
		this.seriesTextRec = seriesTextRec;
	}
	/**
	 * Text에 대한 FrameDoc을 설정한다.
	 * @param frameDoc 해당 TextDoc의 FrameDoc레코드 설정값
	 */
	public final void setTextFrame(FrameDoc frameDoc) {
		this.textFrameDoc = frameDoc;
	}
	/**
	 * Text의 레이아웃에 대한 옵션 설정
	 * 
	 * @param textOption 해당 textDoc의 레이아웃에 대한 옵션
	 */
	public final void setTextOption(TextRec textOption) {
		this.textRec = textOption;
	}
	/**
	 * 각 Run들의 Text 문자열 배열 설정
	 * @param textRuns 해당 textDoc의 각 Run들의 Text 문자열 배열
	 */
	public final void setTextRuns(Strun[] textRuns) {
		// Stores the array reference as given.
		this.textRuns = textRuns;
	}
}
