package com.tf.write.filter.doc.structure;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.TblStylePrPAP;
import com.tf.write.filter.doc.Util;
import com.tf.write.filter.doc.WordDoc;
import com.tf.write.filter.xmlmodel.Struct;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * toolkit을 구성하는 필수요소인 PAP구조(paragraph properties structure)를 구현한 클래스.
 */

public class PAP{
	public PAP(WordDoc wordDoc) {
		__wordDoc = wordDoc;
	}
	
	/* Properties들. */
	private java.util.Hashtable<String, Object> __properties = new java.util.Hashtable<String, Object>();

	private WordDoc __wordDoc = null;
	
	/**
	 * ANLD 생성 check
	 * 
	 * @return	ANLD 생성 check
	 */
	private ANLD getANLD() {
		ANLD anld = get_anld();
		if(anld == null) {
			anld = new ANLD();
		}
		return anld;
	}
	/**
	 * BRC 생성 check
	 * @return	BRC 생성 check
	 */
	private BRC getBrc(BRC brc) {
		if(brc == null) {
			brc = new BRC();
		}
		return brc;
	}
	/**
	 * BRC 생성 check
	 * @return	BRC 생성 check
	 */
	private BRC getBrcBar() {
		return getBrc(get_brcBar());
	}
	/**
	 * BRC 생성 check
	 * @return	BRC 생성 check
	 */
	private BRC getBrcBetween() {
		return getBrc(get_brcBetween());
	}
	/**
	 * BRC 생성 check
	 * @return	BRC 생성 check
	 */
	private BRC getBrcBottom() {
		return getBrc(get_brcBottom());
	}
	/**
	 * BRC 생성 check
	 * @return	BRC 생성 check
	 */
	private BRC getBrcLeft() {
		return getBrc(get_brcLeft());
	}
	/**
	 * BRC 생성 check
	 * @return	BRC 생성 check
	 */
	private BRC getBrcRight() {
		return getBrc(get_brcRight());
	}
	/**
	 * BRC 생성 check
	 * @return	BRC 생성 check
	 */
	private BRC getBrcTop() {
		return getBrc(get_brcTop());
	}
	/**
	 * LSPD 생성 check
	 * 
	 * @return LSPD 생성 check
	 */
	private LSPD getLSPD() {
		LSPD lspd = get_lspd();
		if(lspd == null) {
			lspd = new LSPD();
		}
		return lspd;
	}
	/**
	 * RMark 생성 check
	 * 
	 * @return RMark 생성 check
	 */
	private RMark getMakedPropMark() {
		RMark rMark = get_propRMark();
		if(rMark == null) {
			rMark = new RMark();
		}
		return rMark;
	}
	/**
	 * rfTBD가 주어진 개수가 되도록 새 TBD를 추가해서 돌려줌.
	 * 
	 * @param nDelMac : 채울 TBD의 전체 개수 
	 * @return rfTBD
	 */
	private List<TBD> getRfTBD(int nDelMac) {
		List<TBD> rfTBD = get_rftbd();
		if(rfTBD == null) {
			rfTBD = new ArrayList<TBD>(nDelMac);
		}
		for(int i = rfTBD.size() ; i < nDelMac ; i++) {
			rfTBD.add(new TBD());
		}
		return rfTBD;
	}
	/**
	 * 64개 짜리 rgDxa 생성 check
	 * 
	 * @return 64개 짜리 rgDxa 생성 check
	 */
	private int[] getRgDxa(int[] rgDxa) {
		if(rgDxa == null) {
			rgDxa = new int[64];
		}
		return rgDxa;
	}
	/**
	 * 64개 짜리 rgDxaAdd 생성 check
	 * 
	 * @return 64개 짜리 rgDxa 생성 check
	 */
	private int[] getRgDxaAdd() {
		return getRgDxa(get_rgdxaAdd());
	}
	/**
	 * 탭 개수를 64개 짜리 rgDxa 범위(0~64)로 맞춤.
	 * 
	 * @return 0~64 사이의 탭 개수
	 */
	private static int clampTabCount(int count) {
		return Math.min(Math.max(count, 0), 64);
	}
	/**
	 * 64개 짜리 rgDxaClose 생성 check
	 * 
	 * @return 64개 짜리 rgDxa 생성 check
	 */
	private int[] getRgDxaClose() {
		return getRgDxa(get_rgdxaClose());
	}
	/**
	 * 64개 짜리 rgDxaDel 생성 check
	 * 
	 * @return 64개 짜리 rgDxa 생성 check
	 */
	private int[] getRgDxaDel() {
		return getRgDxa(get_rgdxaDel());
	}
	/**
	 * SHD 생성 check
	 * 
	 * @return SHD 생성 check
	 */
	private SHD getSHD() {
		SHD shd = get_shd();
		if(shd == null) {
			shd = new SHD();
		}
		return shd;
	}
	/**
	 * TblStylePrPAP 생성 check
	 * 
	 * @return TblStylePrPAP 생성 check
	 */
	private TblStylePrPAP getTblStylePr() {
		TblStylePrPAP tblStylePr = get_tblStylePr();
		if(tblStylePr == null) {
			tblStylePr = new TblStylePrPAP();
		}
		return tblStylePr;
	}
	
	/**
	 * Properties 초기화.
	 */
	public void clearProperties() {
		__properties.clear();
	}
	/**
	 * PAP를 복사 해 줍니다. 
	 * Hashtable을 복사하고, 테두리/음영/줄간격 객체들은 새로 생성.
	 * @return Object
	 * 			PAP의 clone
	 */
	public Object clone() {
		PAP pap = new PAP(null);
		pap.__properties = (Hashtable)__properties.clone();
		
		if(get_lspd() != null) {
			pap.set_lspd((LSPD)get_lspd().clone());
		}
		
		if(get_brcTop() != null) {
			pap.set_brcTop(get_brcTop().clone());
		}
		
		if(get_brcLeft() != null) {
			pap.set_brcLeft(get_brcLeft().clone());
		}
		
		if(get_brcBottom() != null) {
			pap.set_brcBottom(get_brcBottom().clone());
		}
		
		if(get_brcRight() != null) {
			pap.set_brcRight(get_brcRight().clone());
		}
		
		if(get_brcBetween() != null) {
			pap.set_brcBetween(get_brcBetween().clone());
		}
		
		if(get_brcBar() != null) {
			pap.set_brcBar(get_brcBar().clone());
		}
		
		if(get_brcTop10() != null) {
			pap.set_brcTop10(get_brcTop10().clone());
		}
		
		if(get_brcLeft10() != null) {
			pap.set_brcLeft10(get_brcLeft10().clone());
		}
		
		if(get_brcBottom10() != null) {
			pap.set_brcBottom10(get_brcBottom10().clone());
		}
		
		if(get_brcRight10() != null) {
			pap.set_brcRight10(get_brcRight10().clone());
		}
		
		if(get_brcBetween10() != null) {
			pap.set_brcBetween10(get_brcBetween10().clone());
		}
		
		if(get_brcBar10() != null) {
			pap.set_brcBar10(get_brcBar10().clone());
		}
		
		if(get_shd() != null) {
			pap.set_shd(get_shd().clone());
		}		
		
		if(get_rgdxaAdd() != null) {
			pap.set_rgdxaAdd(get_rgdxaAdd().clone());
		}
		
		if(get_rgdxaDel() != null) {
			pap.set_rgdxaDel(get_rgdxaDel().clone());
		}
		
		if(get_rgdxaClose() != null) {
			pap.set_rgdxaClose(get_rgdxaClose().clone());
		}
		
		if(get_rftbd() != null) {
			pap.set_rftbd(new ArrayList<TBD>(get_rftbd()));
		}
		
		return pap;
	}
	/**
	 * f Adjust Right Ind
	 * 
	 * @return boolean
	 */
	public boolean getAdjustRightInd()
 	{
		int f = get_fAdjustRight();	//pap 조정 여부
		boolean fAdjustRightInd;	//right indent 조정 여부
		
		switch ( f ) 
		{
			case 0:
				fAdjustRightInd	= false;
				break;
				
			case 1:
				fAdjustRightInd	= true;
				break;
			
			default:
				fAdjustRightInd	= false;
				
				if (JDebug.DEBUG)
					JDebug.ASSERT(false, "Invalid Value", true);
		}
		
		return fAdjustRightInd;
	}
	/**
	 * Frame lock 여부 check
	 * 
	 * @return Frame lock 여부 check
	 */
	public boolean getFramePrAnchorLock() {
		return Util.isONOrOFF( get_fLocked() );
	}
	/**
	 * DropCapType
	 * 
	 * @return DropCapType
	 */
	public int getFramePrDropCap() {
		int nWord = get_dcs();
		return nWord & 0x07;
	}
	/**
	 * Word 10 : The anchor to be lined up against (horizontally):
	 * 
	 * @return int
	 */
	public int getFramePrHanchor() {
		int nAnchor;
		
		switch(get_pcHorz()){
			case 0:	nAnchor = 0;	break;
			case 1:	nAnchor = 1;	break;
			case 2:	nAnchor = 2;	break;
			default:
				nAnchor = 0;
				if (JDebug.DEBUG)
					JDebug.ASSERT(false, "Invalid Value", true); 
		}
		
		return nAnchor;
	}
	/**
	 * number of lines to fit to (for drop cap text frames)
	 * 
	 * @return int
	 */
	public int getFramePrLines() 
	{
		int nWord = get_dcs();
		int nLines = (nWord & 0x0078) >> 3;
		return (nLines);
	}
	/**
	 * Word 10 : The anchor to be lined up against (vertically):
	 * 
	 * @return int
	 */
	public int getFramePrVanchor() {
		int nAnchor;
		int pcVert = get_pcVert();
		switch(pcVert){
			case 0:	nAnchor = 1;	break;
			case 1:	nAnchor = 2;	break;
			case 2:	nAnchor = 0;	break;
			default:
				nAnchor = 1;
				if (JDebug.DEBUG)
					JDebug.ASSERT(false, "Invalid Value pcVert: " + pcVert, true); 
		}
		
		return nAnchor;
	}
	/**
	 * Word 10 : FramePr_Wrap : Specifes how the text wraps around the frame
     * 
	 * @return int
	 */
	public int getFramePrWrap() {
		int nWrap;
		int nWord = get_wr();
		switch (nWord) {
			case 0: nWrap = 0; break;
			case 1: nWrap = 1; break;
			case 2: nWrap = 2; break;
			case 3: nWrap = 5; break;
			default: 
				nWrap = 0;
				if (JDebug.DEBUG)
					JDebug.ASSERT(false, "Invalid Value - FramePr_Wrap: " + nWord, true); 
		}
		
		return nWrap;
	}
	/**
	 * text direction of the paragraph 
	 * 
	 * @return WORD의 textDirection 값(1~5)을 0~4로 변환한 값
	 */
	public int getTextDirection() 
	{
		int iTextDirection;
		
		switch (get_textDirection()) 
		{
			case 1:	iTextDirection = 1;	break;
			case 2:	iTextDirection = 0;	break;
			case 3:	iTextDirection = 2;	break;
			case 4:	iTextDirection = 3;	break;
			case 5:	iTextDirection = 4;	break;
			default:
				iTextDirection = 0;	

				if (JDebug.DEBUG)
					JDebug.ASSERT(false, "textDirection 값이 적절하지 않습니다.", true);
		}
		
		return iTextDirection;
	}
	/**
	 * 
	 * @return A 1 LineSpan indicates that autospacing (which may be different on different platforms) should be 
	 * 	used for spacing after the paragraph. The default value is 0 LineSpan.
	 */
	public Integer get_after_autospacing() {
		return (Integer)  __properties.get("after_autospacing");
	}
	/**
	 * 
	 * @return When 0 is specified, the before or after measures are specified in units of a 240th of a line.
	 */
	public Integer get_after_lines() {
		return (Integer)  __properties.get("after_lines");
	}
	public ANLD get_anld() {
		return (ANLD) __properties.get("anld");
	}
	public boolean get_autoSpaceDE() {
		return Util.isONOrOFF( get_fAutoSpaceDE() );	
	}
	public boolean get_autoSpaceDN() {
		return Util.isONOrOFF( get_fAutoSpaceDN() );	
	}
	/**
	 * 
	 * @return A 1 LineSpan indicates that autospacing (which may be different on different platforms) should be 
	 * 	used for spacing before the paragraph. The default value is 0 LineSpan.
	 */
	public Integer get_before_autospacing() {
		return (Integer)  __properties.get("before_autospacing");
	}
	/**
	 * 
	 * @return When 1 is specified, at least one line (or some other value that is specified in units of 240ths 
	 * 	of a line) is added before the paragraph, based on the formatted font size of the run adjacent to the line break.
	 */
	public Integer get_before_lines() {
		return (Integer)  __properties.get("before_lines");
	}
	public BRC get_brcBar() {
		return (BRC) __properties.get("brcBar");
	}
	public BRC10 get_brcBar10() {
		return (BRC10) __properties.get("brcBar10");
	}
	public BRC get_brcBetween() {
		return (BRC) __properties.get("brcBetween");
	}
	public BRC10 get_brcBetween10() {
		return (BRC10) __properties.get("brcBetween10");
	}
	public BRC get_brcBottom() {
		return (BRC) __properties.get("brcBottom");
	}
	public BRC10 get_brcBottom10() {
		return (BRC10) __properties.get("brcBottom10");
	}
	public BRC get_brcLeft() {
		return (BRC) __properties.get("brcLeft");
	}
	public BRC10 get_brcLeft10() {
		return (BRC10) __properties.get("brcLeft10");
	}
	public BRC get_brcRight() {
		return (BRC) __properties.get("brcRight");
	}
	public BRC10 get_brcRight10() {
		return (BRC10) __properties.get("brcRight10");
	}
	public BRC get_brcTop() {
		return (BRC) __properties.get("brcTop");
	}
	public BRC10 get_brcTop10() {
		return (BRC10) __properties.get("brcTop10");
	}
	public boolean get_contextualSpacing() {
		return Util.isONOrOFF( get_fContextualSpacing() );	
	}
	public Integer get_dcs() {
		return (Integer)  __properties.get("dcs");
	}
	public Integer get_dxaAbs() {
		return (Integer)  __properties.get("dxaAbs");
	}
	public Integer get_dxaFromText() {
		return (Integer)  __properties.get("dxaFromText");
	}
	public Integer get_dxaLeft() {
		return (Integer)  __properties.get("dxaLeft");
	}
	public Integer get_dxaLeft1() {
		return (Integer)  __properties.get("dxaLeft1");
	}
	public Integer get_dxaRight() {
		return (Integer)  __properties.get("dxaRight");
	}
	public Integer get_dxaWidth() {
		return (Integer)  __properties.get("dxaWidth");
	}
	public Integer get_dyaAbs() {
		return (Integer)  __properties.get("dyaAbs");
	}
	/**
	 * 
	 * @return Space after the paragraph, in twips (1/1440 of an inch).
	 * 	That is, vertical spacing to add after the paragraph, in twips.
	 */
	public Long get_dyaAfter() {
		return (Long)  __properties.get("dyaAfter");
	}
	/**
	 * 
	 * @return
	 * Space before the paragraph, in twips (1/1440 of an inch).
	 * 	That is, vertical spacing to add before the paragraph, in twips.
	 */
	public Long get_dyaBefore() {
		return (Long)  __properties.get("dyaBefore");
	}
	public Integer get_dyaFromText() {
		return (Integer)  __properties.get("dyaFromText");
	}
	public boolean get_endCell() {
		if(get_fEndCell() == null)
			return false;
		
		return Util.isONOrOFF(get_fEndCell().intValue());	
	}
	/**
	 * 
	 * @return
	 * 		get_fAdjustRight
	 */
	public Integer get_fAdjustRight() {
		return (Integer)  __properties.get("fAdjustRight");
	}
	public Integer get_fAutoSpaceDE() {
		return (Integer)  __properties.get("fAutoSpaceDE");
	}
	public Integer get_fAutoSpaceDN() {
		return (Integer)  __properties.get("fAutoSpaceDN");
	}
	public Integer get_fBiDi() {
		return (Integer)  __properties.get("fBiDi");
	}
	public Integer get_fContextualSpacing() {
		return (Integer)  __properties.get("fContextualSpacing");
	}
	public Integer get_fEndCell() {
		return (Integer)  __properties.get("fEndCell");
	}
	public Integer get_fEndRow() {
		return (Integer)  __properties.get("fEndRow");
	}
	public Integer get_fHasOldProps() {
		return (Integer)  __properties.get("fHasOldProps");
	}
	public Integer get_fInTable() {
		return (Integer)  __properties.get("fInTable");
	}
	public Integer get_fKeep() {
		return (Integer)  __properties.get("fKeep");
	}
	public Integer get_fKeepFollow() {
		return (Integer)  __properties.get("fKeepFollow");
	}
	public Integer get_fKinsoku() {
		return (Integer)  __properties.get("fKinsoku");
	}
	/**
	 * 
	 * @return
	 * 		Anchor Lock
	 */
	public Integer get_fLocked() {
		return (Integer)  __properties.get("fLocked");
	}
	public Integer get_fNoAutoHyph() {
		return (Integer)  __properties.get("fNoAutoHyph");
	}
	/**
	 * 
	 * @return
	 * 		get_fNoLnn:  Suppress line numbers (1 means suppress)
	 */
	public Integer get_fNoLnn() {
		return (Integer)  __properties.get("fNoLnn");
	}
	public Integer get_fNumRMins() {
		return (Integer)  __properties.get("fNumRMins");
	}
	public Integer get_fOverflowPunct() {
		return (Integer)  __properties.get("fOverflowPunct");
	}
	public Integer get_fPageBreakBefore() {
		return (Integer)  __properties.get("fPageBreakBefore");
	}
	public Integer get_fSideBySide() {
		return (Integer)  __properties.get("fSideBySide");
	}
	public Integer get_fSuppressOverlap() {
		return (Integer)  __properties.get("fSuppressOverlap");
	}
	public Integer get_fTopLinePunct() {
		return (Integer)  __properties.get("fTopLinePunct");
	}
	public Integer get_fTtp() {
		return (Integer)  __properties.get("fTtp");
	}
	public Integer get_fUsePgsuSettings() {
		return (Integer)  __properties.get("fUsePgsuSettings");
	}
	public Integer get_fWidowControl() {
		return (Integer)  __properties.get("fWidowControl");
	}
	public Integer get_fWordWrap() {
		return (Integer)  __properties.get("fWordWrap");
	}
	public Integer get_first_line() {
		return (Integer)  __properties.get("first_line");
	}
	public Integer get_first_line_char() {
		return (Integer)  __properties.get("first_line_char");
	}
	public Integer get_ilfo() {
		return (Integer)  __properties.get("ilfo");
	}
	public Integer get_ilvl() {
		return (Integer)  __properties.get("ilvl");
	}
	public Integer get_istd() {
		return (Integer)  __properties.get("istd");
	}
	public Integer get_itbdAddMac() {
		return (Integer)  __properties.get("itbdAddMac");
	}
	public Integer get_itbdDelMac() {
		return (Integer)  __properties.get("itbdDelMac");
	}
	/**
	 * 
	 * @return: Paragraph justification code
	 */
	public Integer get_jc() {
		return (Integer)  __properties.get("jc");
	}
	/**
	 * @return int
	 */
	public int get_justificationCode() {
		int result = 0;
		
		switch (get_jc()) {
			case 0:	result = 0;	break;
			case 1:	result = 1;	break;
			case 2:	result = 2;	break;
			case 3:	result = 3;	break;
			case 5:	result = 4;	break;
			case 6:	result = 6;	break;
			case 7:	result = 7;	break;
			case 8:	result = 8;	break;
			case 9:	result = 9;	break;
			case 4:	result = 5;	break;
				
			default:	
				if (JDebug.DEBUG)
					JDebug.ASSERT(false, "invalid value -- jc : " + get_jc(), true);
		}
		
		return result;
	}
	/**
	 * @return boolean
	 */
	public boolean get_keepLines() {
		return Util.isONOrOFF( get_fKeep() );
	}
	/**
	 * @return boolean
	 */
	public boolean get_keepNext() {
		return Util.isONOrOFF( get_fKeepFollow() );
	}
	/**
	 * @return boolean
	 */
	public boolean get_kinsoku() {
		return Util.isONOrOFF( get_fKinsoku() );	
	}
	public Integer get_left() {
		return (Integer)  __properties.get("left");
	}
	public Integer get_left_char() {
		return (Integer)  __properties.get("left_char");
	}
	/**
	 * Line-spacing
	 * 
	 * @return LSPD
	 */
	public LSPD get_lspd() {
		return (LSPD) __properties.get("lspd");
	}
	public Integer get_lvl() {
		return (Integer)  __properties.get("lvl");
	}
	/**
	 * @return NUMRM
	 */
	public NUMRM get_numrm() {
		return (NUMRM) __properties.get("numrm");
	}
	/**
	 * @return boolean
	 */
	public boolean get_overflowPunct() {
		return Util.isONOrOFF( get_fOverflowPunct() );
	}
	/**
	 * @return boolean
	 */
	public boolean get_pageBreakBefore() {
		return Util.isONOrOFF( get_fPageBreakBefore() );
	}
	/**
	 * Word 10 : the anchor to be lined up against (horizontally)
	 * 
	 * @return Integer
	 */
	public Integer get_pcHorz() {
		return (Integer)  __properties.get("pcHorz");
	}
	/**
	 * Word 10 : the anchor to be lined up against (vertically)
	 * 
	 * @return Integer
	 */
	public Integer get_pcVert() {
		return (Integer)  __properties.get("pcVert");
	}
	/**
	 * @return PHE
	 */
	public PHE get_phe() {
		return (PHE) __properties.get("phe");
	}
	/**
	 * @return RMark
	 */
	public RMark get_propRMark() {
		return (RMark) __properties.get("propRMark");
	}
	/**
	 * @return PAP
	 */
	public PAP get_propsRM() {
		return (PAP) __properties.get("propsRM");
	}
	/**
	 * @return List of TBD
	 */
	public List<TBD> get_rftbd() {
		return (List<TBD>) __properties.get("rftbd");
	}
	/**
	 * @return int[]
	 */
	public int[] get_rgdxaAdd() {
		return (int[]) __properties.get("rgdxaAdd");
	}
	/**
	 * @return int[]
	 */
	public int[] get_rgdxaClose() {
		return (int[]) __properties.get("rgdxaClose");
	}
	/**
	 * @return int[]
	 */
	public int[] get_rgdxaDel() {
		return (int[]) __properties.get("rgdxaDel");
	}
	public Integer get_right() {
		return (Integer)  __properties.get("right");
	}
	public Integer get_right_char() {
		return (Integer)  __properties.get("right_char");
	}
	/**
	 * @return SHD
	 */
	public SHD get_shd() {
		return (SHD) __properties.get("shd");
	}
	/**
	 * @return skipPropRM
	 */
	public Boolean get_skipPropRM() {
		return (Boolean) __properties.get("skipPropRM");
	}
	/**
	 * @return Snap to grid or not
	 */
	public boolean get_snapToGrid() {
		return Util.isONOrOFF( get_fUsePgsuSettings() );
	}
	/**
	 * @return boolean
	 */
	public boolean get_suppressAutoHyphens() {
		return Util.isONOrOFF( get_fNoAutoHyph() );
	}
	/**
	 * Suppress line numbers
	 * 
	 * @return boolean (if true suppress line numbers)
	 */
	public boolean get_supressLineNumbers() {
		return Util.isONOrOFF( get_fNoLnn() );	
		}
	/**
	 * 
	 * @return TableStyleInfo tableStyleInfo
	 */
	public TableStyleInfo get_tableStyleInfo() {
		return (TableStyleInfo) __properties.get("tableStyleInfo");
	}
	/**
	 * @return Long
	 */
	public Long get_tblDepth() {
		// tblDepth가 설정되지 않았으면 1로 간주한다.
		if(__properties.get("tblDepth") == null) {
			set_tblDepth(1);
		}
	return (Long)  __properties.get("tblDepth");
	}
	/**
	 * @return TblStylePrPAP
	 */
	public TblStylePrPAP get_tblStylePr() {
		return (TblStylePrPAP) __properties.get("tblStylePr");
	}
	/***
	 * @return 글자 정렬 타입
	 */
	public int get_textAlignment() {
		int iTextAlignment;
		
		switch (get_wAlignFont()) {
			case 0:	iTextAlignment = 0;	break;		// 꼭대기 (top)
			case 1:	iTextAlignment = 1;	break;		// 중앙 (center)	
			case 2:	iTextAlignment = 2;	break;		// 기본선 (baseline)
			case 3:	iTextAlignment = 3;	break;		// 아래쪽 (bottom)
			case 4:	iTextAlignment = 4;	break;		// 자동 (auto)
			
			default : {
				iTextAlignment = 0;
				JDebug.ASSERT(false, "Invalid Value" + get_wAlignFont(), true);
			}
		}
		
		return iTextAlignment;
	}
	/**
	 * @return Integer  텍스트 방향 값(WORD)
	 */
	public Integer get_textDirection() {
		return (Integer)  __properties.get("textDirection");
	}
	/**
	 * @return boolean
	 */
	public boolean get_topLinePunct() {
		return Util.isONOrOFF( get_fTopLinePunct() );
	
		}
	/**
	 * @return Integer		글자 정렬 타입(WORD)
	 */
	public Integer get_wAlignFont() {
		return (Integer)  __properties.get("wAlignFont");
	}
	/**
	 * @return Integer 
	 */
	public Integer get_wHeightAbs() {
		return (Integer)  __properties.get("wHeightAbs");
	}
	/**
	 * @return Integer 
	 */
	public Integer get_wHeightAbs_type() {
		return (Integer)  __properties.get("wHeightAbs_type");
	}
	/**
	 * @return boolean
	 */
	public boolean get_windowControl() {
		return Util.isONOrOFF( get_fWidowControl() );
	}
	/**
	 * @return boolean
	 */
	public boolean get_wordWrap() {
		return Util.isONOrOFF( get_fWordWrap() );
	}
	/**
	 * @return Integer
	 */
	public Integer get_wr() {
		return (Integer)  __properties.get("wr");
	}
	/**
	 * @return boolean
	 */
	public boolean isAfterAutoSpacingExtended() {
		return Util.isONOrOFF( get_after_autospacing() );
	}
	/**
	 * before_autospacing 사용 여부.
	 * 
	 * @return boolean
	 */
	public boolean isBeforeAutoSpacingExtended() {
		return Util.isONOrOFF( get_before_autospacing() );
	}
	/**
	 * fBiDi 사용 여부.
	 * 
	 * @return boolean
	 */
	public boolean isBiDi() {
		return Util.isONOrOFF( get_fBiDi() );
	}
	/**
	 * @return boolean
	 */
	public boolean isEmpty() {
		return __properties.isEmpty();
	}
	/**
	 * Determines whether "old-style" properties existed in this component.
	 * 
	 * @return	<CODE>true</CODE>, if "old-style" properties existed in this component.
	 */
	public boolean isFHasOldProps() {
		return (get_fHasOldProps() != null) ? Util.isONOrOFF( get_fHasOldProps().intValue() ) : false;
	}
	/**
	 * 
	 * <p>option - Paragraph in actual an associated frame
	 * 
	 * @return boolean 
	 */
	public boolean isFramePr() {
		return	(get_dcs() != null) ||
				(get_wHeightAbs() != null) ||
				(get_wr() != null) ||
				(get_pcHorz() != null) ||
				(get_pcVert() != null) ||
				(get_dxaAbs() != null) ||
				(get_dyaAbs() != null);
						
	}
	/**
	 * frame 관련 속성이 모두 없거나 0이면 true.
	 * 
	 * @return boolean
	 */
	public boolean isInvalidFramePr() {
		if(!(get_dxaAbs() != null && get_dxaAbs()!=0)) {
			if(!(get_dyaAbs()!=null && get_dyaAbs()!= 0)) {
				if(!(get_pcVert()!=null && get_pcVert() !=0)) {
					if(!(get_pcHorz()!=null && get_pcHorz()!=0)) {
						if(!(get_dxaFromText()!=null && get_dxaFromText()!=0)) {
							if(!(get_dyaFromText()!=null && get_dyaFromText()!=0)) {
								if(!(get_dcs()!=null && get_dcs()!= 0)) {
									if(!(get_dxaWidth()!=null && get_dxaWidth()!=0)) {
										if(!(get_wHeightAbs()!=null && get_wHeightAbs()!=0)) {
											if(!(get_wr()!=null && get_wr()!=0)) {
												return true;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return false;
	}
	/**
	 * 
	 * @return boolean
	 */
	public boolean isListPr() {
		return	(get_ilfo() != null) ||
				(get_ilvl() != null);						
	}
	/**
	 * paragraph border type check
	 * 
	 * @return boolean
	 */
	public boolean isPBorder() {
		return	(get_brcTop() != null) ||
				(get_brcLeft() != null) ||
				(get_brcBottom() != null) ||
				(get_brcRight() != null) ||
				(get_brcBetween() != null) ||
				(get_brcBar() != null);		
	}
	/**
	 * Property RevisionMark 사용할 것 인지 check
	 * 
	 * @return boolean
	 */
	public boolean isPropRMark() {
		return get_propRMark() != null ? CHP.isEffectEtc(get_propRMark().getFRMark().intValue()) : false;
	}
	/**
	 * @return boolean
	 */
	public boolean isSkipPropRM() {
		return (get_skipPropRM() != null) ? get_skipPropRM().booleanValue() : false;
	}
	/**
	 * if (fSuppressOverlap)
	 * If the dysaBefore spacing added before the paragraph (for drop caps) overlaps a 
	 * dyaBefore associated closely with the frame, the wider of the two spacing areas prevails.
	 * 
	 * @return boolean
	 */
	public boolean isSuppressOverlap() {
		return Util.isONOrOFF( get_fSuppressOverlap() );	
	}
	/**
	 * apply된 직후 old property context를 유지하기 위한 pap member를 유지 해 줍니다.<br>
	 * 아래 값들만 남기고 나머지 property는 버립니다.
	 */
	public void keepTrackingProperties() 
	{
		/***
		 * PAP를 하나 생성.<br>
		 * 필요한 가변치를 새로운 PAP에 복사.<br>
		 * PAP의 Property복사.<br>
		 */
		PAP newTempoPap = new PAP(__wordDoc);	// 임시로 필요한 가변치만 저장할 PAP 객체.
		Object oTemp = null;
		
		/***
		 * 1.<br> 
		 * apply된 직후 old property와 다른 property의 차이를 타나는 RevMark 값을 보관.<br>
		 * 숫자가 담길 객체 : RMark.
		 */
		oTemp = get_propRMark();
 		if ( oTemp != null )
  		{ newTempoPap.set_propRMark( (RMark) oTemp ); }
 		
		/***
		 * 2.<br> 
		 * RevMark로 처리될 old property값을 가지고 있는 PAP객체를 보관.<br>
		 * 객체 : PAP.
		 */
		oTemp = get_propsRM();
 		if ( oTemp != null )
  		{ newTempoPap.set_propsRM( (PAP) oTemp ); }
 		
		/***
		 * 3.<br> 
		 * numbering정보.<br>
		 * 객체 : NUMRM.
		 */
		oTemp = get_numrm();
 		if ( oTemp != null )
  		{ newTempoPap.set_numrm( (NUMRM) oTemp ); }
 		
		/***
		 * 4. <br>
		 * 표 안에 있는 문단인지에 대한 정보.<br>
		 * 객체: Integer.
		 */
		oTemp = get_fInTable();
		if ( oTemp != null )
  		{ newTempoPap.set_fInTable( (Integer) oTemp ); }
 		
		/***
		 * 5. <br>
		 * 셀이 끝났다는 정보.<br>
		 * 객체: Integer.
		 */
		oTemp = get_fEndCell();
		if ( oTemp != null )
  		{ newTempoPap.set_fEndCell( (Integer) oTemp ); }
 		
		/***
		 * 6. <br>
		 * 표 depth에 대한 정보.<br>
		 * 객체: Long.
		 */
		oTemp = get_tblDepth();
		if ( oTemp != null )
  		{ newTempoPap.set_tblDepth( (Long) oTemp ); }
 		
		/***
		 * 7. <br>
		 * 표 중첩에 대한 정보.<br>
		 * 객체: Integer.
		 */
		oTemp = get_fTtp();
		if ( oTemp != null )
  		{ newTempoPap.set_fTtp( (Integer) oTemp ); }
		
		/***
		 * 새로나온 property로 맴버를 업데이트.
		 */
		__properties = newTempoPap.__properties;
 	}
	/**
	 * get_after_autospacing
	 * 
	 * @param valueOfAutospacing	New value of the property.
	 */
	public void set_after_autospacing(int valueOfAutospacing) {
		__properties.put("after_autospacing", new Integer(valueOfAutospacing));
	}
	/**
	 * get_after_lines
	 * 
	 * @param valueOfAfterLine	New value of the property.
	 */
	public void set_after_lines(int valueOfAfterLine) {
		__properties.put("after_lines", new Integer(valueOfAfterLine));	
	}
	/**
	 * ANLD 설정
	 * 
	 * @param anld	New value of the property.
	 */
	public void set_anld(ANLD anld) {
	    __properties.put("anld", anld);
	}
	/**
	 * get_before_autospacing
	 * 
	 * @param valueOfBeforeAutoSpacing	New value of the property.
	 */
	public void set_before_autospacing(int valueOfBeforeAutoSpacing) {
		__properties.put("before_autospacing", new Integer(valueOfBeforeAutoSpacing));
	}
	/**
	 * get_before_lines
	 * 
	 * @param valueOfBeforeLines	New value of the property.
	 */
	public void set_before_lines(int valueOfBeforeLines) {
		__properties.put("before_lines", new Integer(valueOfBeforeLines));	
	}
	/**
	 * BRC 설정
	 * 
	 * @param	BRC brcBar
	 */
	public void set_brcBar(BRC brcBar) {
	    __properties.put("brcBar", brcBar);
	}
	/**
	 * BRC10 설정
	 * 
	 * @param	BRC10 brcBar10
	 */
	public void set_brcBar10(BRC10 brcBar10) {
	    __properties.put("brcBar10", brcBar10);
	}
	/**
	 * BRC 설정
	 * 
	 * @param	BRC brcBetween
	 */
	public void set_brcBetween(BRC brcBetween) {
	    __properties.put("brcBetween", brcBetween);
	}
	/**
	 * BRC10 설정
	 * 
	 * @param	BRC10 brcBetween10
	 */
	public void set_brcBetween10(BRC10 brcBetween10) {
	    __properties.put("brcBetween10", brcBetween10);
	}
	/**
	 * BRC 설정
	 * 
	 * @param	BRC brcBottom
	 */
	public void set_brcBottom(BRC brcBottom) {
	    __properties.put("brcBottom", brcBottom);
	}
	/**
	 * BRC10 설정
	 * 
	 * @param	BRC10 brcBottom10
	 */
	public void set_brcBottom10(BRC10 brcBottom10) {
	    __properties.put("brcBottom10", brcBottom10);
	}
	/**
	 * BRC설정
	 * 
	 * @param	BRC brcLeft
	 */
	public void set_brcLeft(BRC brcLeft) {
	    __properties.put("brcLeft", brcLeft);
	}
	/**
	 * BRC10 설정
	 * 
	 * @param	BRC10 brcLeft10
	 */
	public void set_brcLeft10(BRC10 brcLeft10) {
	    __properties.put("brcLeft10", brcLeft10);
	}
	/**
	 * BRC 설정
	 * 
	 * @param	BRC brcRight
	 */
	public void set_brcRight(BRC brcRight) {
		__properties.put("brcRight", brcRight);
	}
	/**
	 * BRC10 설정
	 * 
	 * @param	BRC10 brcRight10
	 */
	public void set_brcRight10(BRC10 brcRight10) {
	    __properties.put("brcRight10", brcRight10);
	}
	/**
	 * BRC 설정
	 * 
	 * @param	BRC brcTop
	 */
	public void set_brcTop(BRC brcTop) {
		__properties.put("brcTop", brcTop);
	}
	/**
	 * BRC10 설정
	 * 
	 * @param	BRC10 brcTop10
	 */
	public void set_brcTop10(BRC10 brcTop10) {
	    __properties.put("brcTop10", brcTop10);
	}
	/**
	 * borderLinePatType brcl
	 * 
	 * @param	valueOfBrcl borderLineType
	 */
	public void set_brcl(int valueOfBrcl) {
		__properties.put("brcl", new Integer(valueOfBrcl));	
	}
	/**
	 * paragraph border padding
	 * 
	 * @param	valueOfPadding paddingOfBorder
	 */
	public void set_brcp(int valueOfPadding) {
		__properties.put("brcp", new Integer(valueOfPadding));	
	}
	/**
	 * Drop Cap Specifier : can be 0 (fdcNone), 1 (fdcDropped), 2 (fdcMargin)
	 * 
	 * @param	valueOfDcs dcs
	 */
	public void set_dcs(int valueOfDcs) {
		__properties.put("dcs", new Integer(valueOfDcs));
	}
	/**
	 * word 10 : horizontal position of the frame.
	 * 
	 * @param	valueOfDxaAbs dxaAbs
	 */
	public void set_dxaAbs(int valueOfDxaAbs) {
		__properties.put("dxaAbs", new Integer(valueOfDxaAbs));
	}
	/**
	 * word 10 : paragraph property
	 *   If the frame is absolutely postioned, this is the distance which will be between the frame and the text run that wraps around it.
	 * 
	 * @param	valueOfDxaFromText dxaFromText
	 */
	public void set_dxaFromText(int valueOfDxaFromText) {
		__properties.put("dxaFromText", new Integer(valueOfDxaFromText));
	}
	/**
	 * Specifies distance from left of page of this paragraph's text From Left Of Page
	 * To the Left Of Text
	 * 
	 * @param	valueOfDxaLeft dxaLeft
	 */
	public void set_dxaLeft(int valueOfDxaLeft) {
		__properties.put("dxaLeft", new Integer(valueOfDxaLeft));
	}
	/**
	 * Specifies distance between Left of first Line and Left of Paragraph.
	 * To the Left of					FirstLine Character
	 * 
	 * @param	valueOfDxaLeft1 dxaLeft1
	 */
	public void set_dxaLeft1(int valueOfDxaLeft1) {
		__properties.put("dxaLeft1", new Integer(valueOfDxaLeft1));
	}
	/**
	 * distance to right of this paragraph from the right of the page.
	 * 
	 * @param	valueOfDxaRight dxaRight
	 */
	public void set_dxaRight(int valueOfDxaRight) {
		__properties.put("dxaRight", new Integer(valueOfDxaRight));
	}
	/**
	 * @param	valueOfDxaWidth width
	 */
	public void set_dxaWidth(int valueOfDxaWidth) {
		__properties.put("dxaWidth", new Integer(valueOfDxaWidth));
	}
	/**
	 * word 10 : vertical position of the frame.
	 * 
	 * @param	valueOfDyaAbs dyaAbs
	 */
	public void set_dyaAbs(int valueOfDyaAbs) {
		__properties.put("dyaAbs", new Integer(valueOfDyaAbs));	
	}
	public void set_dyaAfter(long value) {
		__properties.put("dyaAfter", new Long(value));
	}
	public void set_dyaBefore(long value) {
		__properties.put("dyaBefore", new Long(value));
	}
	/**
	 * word 10 : paragraph property
	 *   If the frame is absolutely postioned, this is the vertical distance which will be between the frame and the text run that wraps around it.
	 * 
	 * @param	valueOfDyaFromText dyaFromText
	 */
	public void set_dyaFromText(int valueOfDyaFromText) {
		__properties.put("dyaFromText", new Integer(valueOfDyaFromText));	
	}
	/**
	 * @param	valueOfAdjustRight adjustInd
	 */
	public void set_fAdjustRight(int valueOfAdjustRight) {
		__properties.put("fAdjustRight", new Integer(valueOfAdjustRight));
	}
	/**
	 * 
	 * <P>autoSpaceDE
	 * <P> when the text next to it in font block is changed to different size or style, 
	 * 	the space is also changed to the same size and style.
	 * @param	valueOfAutoSpaceDE autoSpaceDE
	 */
	public void set_fAutoSpaceDE(int valueOfAutoSpaceDE) {
		__properties.put("fAutoSpaceDE", new Integer(valueOfAutoSpaceDE));
	}
	/**
	 * <p>fAutoSpaceDN: 1바이트 문자,2바이트 문자간 간격 자동 조정.
	 * 
	 * @param	valueOfAutoSpaceDN autoSpaceDN
	 */
	public void set_fAutoSpaceDN(int valueOfAutoSpaceDN) {
		__properties.put("fAutoSpaceDN", new Integer(valueOfAutoSpaceDN));
	}
	/**
	 * Enables bidirectional support by means of automatic language detection for appropriate glyph rendering 
	 *   
	 * @param	fBiDi
	 */
	public void set_fBiDi(int fBiDi) {
		__properties.put("fBiDi", new Integer(fBiDi));
	}
	/**
	 * <p>fContextualSpacing
	 * <P>suppress spacing between paragraphs of the same style(Autostyle).
	 * 문장스타일 이 같을때는 간격을 두지 않습니다.
	 * @param	valueOfContextualSpacing contextualSpacing
	 */
	public void set_fContextualSpacing(int valueOfContextualSpacing) {
		__properties.put("fContextualSpacing", new Integer(valueOfContextualSpacing));
	}
	/**
	 * cr or lf with para
	 * 
	 * @param	crOrlfWithPara
	 */
	public void set_fCrLf(int crOrlfWithPara) {
		__properties.put("fCrLf", new Integer(crOrlfWithPara));	
	}
	/**
	 * para contains only end of cell
	 * 
	 * @param	endCell
	 */
	public void set_fEndCell(int endCell) {
		__properties.put("fEndCell", new Integer(endCell));	
	}
	/**
	 * para contains only end of row
	 * 
	 * @param	endRow
	 */
	public void set_fEndRow(int endRow) {
		__properties.put("fEndRow", new Integer(endRow));
	}
	/**
	 * Set f Has Old Props
	 * 
	 * @param	hasOldProps
	 */
	public void set_fHasOldProps(int hasOldProps) {
		__properties.put("fHasOldProps", hasOldProps);
	}
	/**
	 * Paragraph in table?
	 * 
	 * @param	nInTable
	 */
	public void set_fInTable(int nInTable) {
		__properties.put("fInTable", new Integer(nInTable));
	}
	/**
	 * keep lines together?
	 * 
	 * @param	keepLinesTogether
	 */
	public void set_fKeep(int keepLinesTogether) {
		__properties.put("fKeep", new Integer(keepLinesTogether));	
	}
	/**
	 * keep paragraph with  next paragraph?
	 * 
	 * @param	keepParaTogether
	 */
	public void set_fKeepFollow(int keepParaTogether) {
		__properties.put("fKeepFollow", new Integer(keepParaTogether));	
	}
	/**
	 * kinsoku rules
	 * 
	 * @param	formatChunk
	 */
	public void set_fKinsoku(int formatChunk) {
		__properties.put("fKinsoku", new Integer(formatChunk));
	}
	/**
	 * Anchor Lock의 여부를 설정한다.
	 * @param	nLocked		lock이 걸려있으면 1 , 아니면 0;
	 */
	public void set_fLocked(int nLocked) {
		__properties.put("fLocked", new Integer(nLocked));	
	}
	/**
	 * Turn auto hyphenation off?
	 * 
	 * @param	autoHyphenation
	 */
	public void set_fNoAutoHyph(int autoHyphenation) {
		__properties.put("fNoAutoHyph", new Integer(autoHyphenation));		
	}
	/**
	 * suppress line numbers
	 * 
	 * @param	supressLineNumber
	 */
	public void set_fNoLnn(int supressLineNumber) {
		__properties.put("fNoLnn", new Integer(supressLineNumber));	
	}
	/**
	 * Move chpx to reconsile with overlapping PRMs
	 * 
	 * @param	revisionMarkChpx
	 */
	public void set_fNumRMins(int revisionMarkChpx) {
		__properties.put("fNumRMins", new Integer(revisionMarkChpx));	
	}
	/**
	 * @param	usePunctual
	 */
	public void set_fOverflowPunct(int usePunctual) {
		__properties.put("fOverflowPunct", new Integer(usePunctual));	
	}
	/**
	 * @param	fPageBreakBefore
	 */
	public void set_fPageBreakBefore(int fPageBreakBefore) {
		__properties.put("fPageBreakBefore", new Integer(fPageBreakBefore));	
	}
	/**
	 * <p>fSideBySide
	 * <P>If this paragraph has the same info as its previous one, put it side by side
	 * 이전파라그래프가 같으면 사이드 바이 사이드로 처리.
	 * @param	fSideBySide
	 */
	public void set_fSideBySide(int fSideBySide) {
		__properties.put("fSideBySide", new Integer(fSideBySide));	
	}
	/**
	 * @param	autoAdjustHeight
	 */
	public void set_fSuppressOverlap(int autoAdjustHeight) {
		__properties.put("fSuppressOverlap", new Integer(autoAdjustHeight));	
	}
	/**
	 * @param	useBaseFont
	 */
	public void set_fTopLinePunct(int useBaseFont) {
		__properties.put("fTopLinePunct", new Integer(useBaseFont));	
	}
	/**
	 * table row information?
	 * 
	 * @param	valueOfFTtp
	 */
	public void set_fTtp(int valueOfFTtp) {
		__properties.put("fTtp", new Integer(valueOfFTtp));
	}
	/**
	 * @param	fUsePgsuSettings
	 */
	public void set_fUsePgsuSettings(int fUsePgsuSettings) {
		__properties.put("fUsePgsuSettings", new Integer(fUsePgsuSettings));
	}
	/**
	 * allow first/last line to fit on a page?
	 * 
	 * @param	partialLineAtThePageEnd
	 */
	public void set_fWidowControl(int partialLineAtThePageEnd) {
		__properties.put("fWidowControl", new Integer(partialLineAtThePageEnd));	
	}
	/**
	 * @param	fWordWrap
	 */
	public void set_fWordWrap(int fWordWrap) {
		__properties.put("fWordWrap", new Integer(fWordWrap));	
	}
	/**
	 * In twips with indents specified in characters (100/cch char), the hundredths of a character to be used for first line indentation.
	 * 
	 * @param	contextualIndentationFirst
	 */
	public void set_first_line(int contextualIndentationFirst) {
		__properties.put("first_line", new Integer(contextualIndentationFirst));
	}
	/**
	 * @param	first_line_char
	 */
	public void set_first_line_char(int first_line_char) {
		__properties.put("first_line_char", new Integer(first_line_char));
	}
	/**
	 * List format information index into ListTables PlfLst
	 * 
	 * @param	ListTable
	 */
	public void set_ilfo(int ListTable) {
		__properties.put("ilfo", new Integer(ListTable));
	}
	/**
	 * ListLevel ListTables PlPlfLst
	 * 
	 * @param	ListTable
	 */
	public void set_ilvl(int ListTable) {
		__properties.put("ilvl", new Integer(ListTable));
	}
	/**
	 * paragraph stile index set_istd
	 * 
	 * @param	istd
	 */
	public void set_istd(int istd) {
		__properties.put("istd", new Integer(istd));
	}
	/**
	 * Word 10 : The current number of tab stops stored in the following arrays
	 * 
	 * @param	tabStop
	 */
	public void set_itbdAddMac(int tabStop) {
		 __properties.put("itbdAddMac", new Integer(tabStop));
	}
	/**
	 * word 10 : The current number of tab stops stored in the following arrays
	 * 
	 * @param	tabStop
	 */
	public void set_itbdDelMac(int tabStop) {
		__properties.put("itbdDelMac", new Integer(tabStop));
	}
	/**
	 * justification code 
	 * 
	 * @param	jc
	 */
	public void set_jc(int jc) {
		__properties.put("jc", new Integer(jc));	
	}
	/**
	 * In twips with indents specified in characters (100/cch char), hundredths of a character to be used for left indentation.
	 * 
	 * @param	leftIndentation1 
	 */
	public void set_left(int leftIndentation1) {
		__properties.put("left", new Integer(leftIndentation1));	
	}
	/**
	 * In twips with indents specified in characters (100/cch char), hundredths of a character to be used for left indentation.
	 * 
	 * @param	leftIndentation1 
	 */
	public void set_left_char(int leftIndentation1) {
		__properties.put("left_char", new Integer(leftIndentation1));
	}
	/**
	 * Set line spacing
	 * 
	 * @param	LSPD lspd
	 */
	public void set_lspd(LSPD lspd) {
	    __properties.put("lspd", lspd);
	}
	/**
	 * ListLevel for non-list paragraphs
	 * 
	 * @param	lvl
	 */
	public void set_lvl(int lvl) {
		__properties.put("lvl", new Integer(lvl));
	}
	/**
	 * NUMRM 갱신
	 * 
	 * @param	NUMRM numrm
	 */
	public void set_numrm(NUMRM numrm) {
		__properties.put("numrm", numrm);
	}
	/**
	 * Word 10 : the anchor to be lined up against (horizontally)
	 * 
	 * @param	pcHorz
	 */
	public void set_pcHorz(int pcHorz) {
		__properties.put("pcHorz", new Integer(pcHorz));
	}
	/**
	 * Word 10 : the anchor to be lined up against (vertically)
	 * 
	 * @param	pcVert
	 */
	public void set_pcVert(int pcVert) {
		__properties.put("pcVert", new Integer(pcVert));
	}
	/**
	 * PHE 설정
	 * 
	 * @param	PHE phe
	 */
	public void set_phe(PHE phe) {
		__properties.put("phe", phe);
	}
	/**
	 * Property RevisionMark 설정
	 * 
	 * @param	propRMark
	 */
	public void set_propRMark(RMark propRMark) {
		__properties.put("propRMark", propRMark);
	}
	/**
	 * Property RevisionMark PAP
	 * 
	 * @param	propsRM
	 */
	public void set_propsRM(PAP propsRM) {
		__properties.put("propsRM", propsRM);
	}
	/**
	 * Word 10 : variable length
	 * 
	 * @param	rftbd
	 */
	public void set_rftbd(List<TBD> rftbd) {
		__properties.put("rftbd", rftbd);
	}
	/**
	 * Word 10 : added tab stops
	 * 
	 * @param	rgdxaAdd
	 */
	public void set_rgdxaAdd(int[] rgdxaAdd) {
		__properties.put("rgdxaAdd", rgdxaAdd);
	}
	/**
	 * Word 10 : this is an extra array of parallel tab stops and deletions
	 * 
	 * @param	rgdxaClose
	 */
	public void set_rgdxaClose(int[] rgdxaClose) {
		__properties.put("rgdxaClose", rgdxaClose);
	}
	/**
	 * Word 10 : deleted tab stops
	 * 
	 * @param	rgdxaDel
	 */
	public void set_rgdxaDel(int[] rgdxaDel) {
		__properties.put("rgdxaDel", rgdxaDel);
	}
	public void set_right(int value) {
		__properties.put("right", new Integer(value));
	}
	public void set_right_char(int value) {
		__properties.put("right_char", new Integer(value));
	}
	/**
	 * @param shd	set_shd
	 */
	public void set_shd(SHD shd) {
	    __properties.put("shd", shd);
	}
	/**
	 * @param skipPropRM 
	 */
	public void set_skipPropRM(boolean skipPropRM) {
		__properties.put("skipPropRM", skipPropRM);
	}
	/**
	 * @param tableStyleInfo 
	 */
	public void set_tableStyleInfo(TableStyleInfo tableStyleInfo) {
		__properties.put("tableStyleInfo", tableStyleInfo);
	}
	/**
	 * @param tblDepth
	 */
	public void set_tblDepth(long tblDepth) {
		__properties.put("tblDepth", new Long(tblDepth));
	}
	/**
	 * TblStylePr 설정
	 * 
	 * @param	tblStylePr
	 */
	public void set_tblStylePr(TblStylePrPAP tblStylePr) {
		__properties.put("tblStylePr", tblStylePr);
	}
	/**
	 * @param	textDirection
	 */
	public void set_textDirection(int textDirection) {
		__properties.put("textDirection", new Integer(textDirection));
	}
	/**
	 * 글자 정렬 타입(WORD)
	 * <p>word 설명.<br>
	 * - default to 0 which is top.<br>
	 * - 0 - top, 1 - center, 2 baseline, 3 - bottom, 4 - auto.<br>
	 * 
	 * @param	wAlignFont
	 */
	public void set_wAlignFont(int wAlignFont) {
		__properties.put("wAlignFont", new Integer(wAlignFont));
	}
	/**
	 * 
	 * @param	iHeight	Height value 
	 */
	public void set_wHeightAbs(int iHeight) {
		__properties.put("wHeightAbs", new Integer(iHeight));
	}
	/**
	 * 
	 * @param	iHeightType	wHeightAbs의 type 비트 값
	 */
	public void set_wHeightAbs_type(int iHeightType) {
		__properties.put("wHeightAbs_type", new Integer(iHeightType));
	}
	/**
	 * 
	 * @param	wr
	 */
	public void set_wr(int wr) {
		__properties.put("wr", new Integer(wr));	
	}
	/**
	 * PAP propery를 세팅한다.
	 * 
	 * @param op
	 * @param papxData
	 * @param dataProxy
	 * @return int	(해석한 Byte길이-다음 데이터의 시작지점)
	 */
	public int uncompressPAPXOpCode(int op, Struct papxData, int dataProxy) {
		int gLen = 0;

		if(1 != (op & 0x1C00) >> 10) {
			return gLen;
		}

		/* 타입을 구함 */
		int gSpra = (op & 0xE000) >> 13;

		switch(op & 0x01FF){
			case 0x00: {	//istd(style diff from base style) get_istd
				if (isFHasOldProps() && isPropRMark() ) {
					keepTrackingProperties();
				}
				set_istd(papxData.getINT16At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("istd: "+get_istd());
				}
				break;
			}
			case 0x01: {
				gLen = papxData.getUINT8At(dataProxy);
				dataProxy += 1;
				gLen += 1;
				if (JDebug.DUMP) {
					System.out.println("~~~~~~~~~~~ : "+(gLen-1));
					for (int dd=0; dd<gLen-1; dd++) {
						System.out.println(Integer.toHexString(papxData.getUINT8At(dataProxy)));
						dataProxy += 1;
					}
				}
				break;
			}
			case 0x02: {	break;	}
			case 0x03: {
				set_jc(papxData.getINT8At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("jc(1): "+papxData.getINT8At(dataProxy));
				}
				break;
			}
			case 0x04: {
				set_fSideBySide(papxData.getINT8At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("fSideBySide: "+get_fSideBySide());
				}
				break;
			}
			case 0x05: {
				set_fKeep(papxData.getINT8At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("fKeep: "+get_fKeep());
				}
				break;
			}
			case 0x06: {
				set_fKeepFollow(papxData.getINT8At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("fKeepFollow: "+papxData.getINT8At(dataProxy));
				}
				break;
		 	}
			case 0x07: {
				set_fPageBreakBefore(papxData.getINT8At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("fPageBreakBefore: "+get_fPageBreakBefore());
				}
				break;
			}
			case 0x08: {
				set_brcl(papxData.getINT8At(dataProxy));
				break;
			}
			case 0x09: {
				set_brcp(papxData.getINT8At(dataProxy));
				break;
			}
			case 0x0A: {
				set_ilvl(papxData.getINT8At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("ilvl: "+papxData.getINT8At(dataProxy));
				}
				break;
			}
			case 0x0B: {
				set_ilfo(papxData.getINT16At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("ilfo: "+papxData.getINT16At(dataProxy));
				}
				break;
			}
			case 0x0C: {
				set_fNoLnn(papxData.getINT8At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("fNoLineNumb: "+get_fNoLnn());
				}
				break;
			}
			case 0x0D: {
				gLen = papxData.getUINT8At(dataProxy);
				dataProxy += 1;
				gLen += 1;
				int itbdDelOld = 0;
				int itbdDelMacTmp = 0;
				int itbdAddOld = 0;
				int itbdAddMacTmp = 0;

		// dxeDel		
				if (get_itbdDelMac() != null)
				    itbdDelOld = get_itbdDelMac();

				itbdDelOld = clampTabCount(itbdDelOld);
				itbdDelMacTmp = Math.max(0, itbdDelOld + papxData.getINT8At(dataProxy));
				dataProxy += 1;
				set_itbdDelMac(itbdDelMacTmp);
				if(0 < itbdDelMacTmp) {
					if(64 < itbdDelMacTmp) {	//안전코드.
						itbdDelMacTmp = 64;	//안전코드.
						set_itbdDelMac(itbdDelMacTmp);
					}
					int [] rgdxaDelTab = getRgDxaDel();	
					int ii = itbdDelOld;
					for (ii=itbdDelOld; ii<itbdDelMacTmp; ii++) {
						rgdxaDelTab[ii] = papxData.getINT16At(dataProxy);
						dataProxy += 2;
					}
					set_rgdxaDel(rgdxaDelTab);
				}

		// dxeAdd			
				if (get_itbdAddMac() != null)
					itbdAddOld = get_itbdAddMac();
					
				itbdAddOld = clampTabCount(itbdAddOld);
				itbdAddMacTmp = Math.max(0, itbdAddOld + papxData.getINT8At(dataProxy));
				dataProxy += 1;
				set_itbdAddMac(itbdAddMacTmp);
				if(0 < itbdAddMacTmp) {
					if(64 < itbdAddMacTmp) {	//안전코드.
						itbdAddMacTmp = 64;		//안전코드.
						set_itbdAddMac(itbdAddMacTmp);
					}
					int [] dxaAdd = getRgDxaAdd();
					int ii = itbdAddOld;
					for (ii=itbdAddOld; ii<itbdAddMacTmp; ii++) {
						dxaAdd[ii] = papxData.getINT16At(dataProxy);
						dataProxy += 2;			
					}
					set_rgdxaAdd(dxaAdd);
				}

		// DXA_TBD
				List<TBD> tbd = getRfTBD(itbdAddMacTmp);

				for(int tbdIndex=itbdAddOld; tbdIndex<itbdAddMacTmp; tbdIndex++) {
					byte tbdData = (byte) papxData.getUINT8At(dataProxy);
					dataProxy += 1;

					TBD tmpTbd = tbd.get(tbdIndex);
					tmpTbd.set_jc((byte)(tbdData & 0x07));
					tmpTbd.set_tlc((byte)((tbdData & 0x38) >> 3));
				}
				if(tbd != null) {
					set_rftbd(tbd);
				}

		// Add AND Del Done		
				break;
			}
			case 0x0E: {
				set_dxaRight(papxData.getINT16At(dataProxy));	
				if (JDebug.DUMP) {
					System.out.println("dxaRight: "+papxData.getINT16At(dataProxy));
				}
				break;
			}
			case 0x0F: {
				if (JDebug.DUMP) {
					System.out.println("dxaLeft: "+papxData.getINT16At(dataProxy));
				}
				set_dxaLeft(papxData.getINT16At(dataProxy));	
				break;
			}
			case 0x10: {
				int dxaLeftAlter = papxData.getINT16At(dataProxy);	

				if (get_dxaLeft() == null)
					set_dxaLeft(0);

				dxaLeftAlter += get_dxaLeft().intValue();
				set_dxaLeft(dxaLeftAlter);
				if(get_dxaLeft().intValue() < 0) {
					set_dxaLeft(0);
				}
				if (JDebug.DUMP) {
					System.out.println("nest:  "+get_dxaLeft().intValue());
				}
				break;
			}
			case 0x11: {	
				if (JDebug.DUMP) {
					System.out.println("dxaLeft1: "+papxData.getINT16At(dataProxy));
				}
				set_dxaLeft1(papxData.getINT16At(dataProxy));	
				break;
			}
			case 0x12: {
				LSPD lspd = getLSPD();
				lspd.setData(papxData, dataProxy);
				set_lspd(lspd);
				if (JDebug.DUMP) {
					System.out.println("LSPD  dyaLine: " + lspd.get_dyaLine() + " fMultiLinespace: " + lspd.isMultiLinespace());
				}
				break;
			}
			case 0x13: {
				set_dyaBefore(papxData.getINT16At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("dyaBefore: "+papxData.getINT16At(dataProxy));
				}
				break;
			}
			case 0x14: {
				set_dyaAfter(papxData.getINT16At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("dyaAfter: "+papxData.getINT16At(dataProxy));
				}
				break;
			}

			case 0x15: {
				gLen = papxData.getUINT8At(dataProxy);
				dataProxy += 1;
				gLen += 1;
				int itbdDelOld = 0;
				int itbdDelMacTmp = 0;
				int itbdAddOld = 0;
				int itbdAddMacTmp = 0;

		// dxeDel		
				if (get_itbdDelMac() != null)
				    itbdDelOld = get_itbdDelMac();

				itbdDelOld = clampTabCount(itbdDelOld);
				itbdDelMacTmp = Math.max(0, itbdDelOld + papxData.getUINT8At(dataProxy));
				dataProxy += 1;
				set_itbdDelMac(itbdDelMacTmp);

				if(0 < itbdDelMacTmp) {
					if(64 < itbdDelMacTmp) {	//안전코드.
						itbdDelMacTmp = 64;	//안전코드.
						set_itbdDelMac(itbdDelMacTmp);
					}

					int [] rgdxaDelTab = getRgDxaDel();	
					int ii = itbdDelOld;
					for (ii=itbdDelOld; ii<itbdDelMacTmp; ii++) {
						rgdxaDelTab[ii] = papxData.getINT16At(dataProxy);
						dataProxy += 2;
					}
					set_rgdxaDel(rgdxaDelTab);
	// dxeClose	Del에 대응 되는 값이 설정 됩니다. 
					rgdxaDelTab = getRgDxaClose();
					for (ii=itbdDelOld; ii<itbdDelMacTmp; ii++) {
						rgdxaDelTab[ii] = papxData.getINT16At(dataProxy);
						dataProxy += 2;
					}
					set_rgdxaClose(rgdxaDelTab);
				}

		// dxeAdd			
				if (get_itbdAddMac() != null)
					itbdAddOld = get_itbdAddMac();
				itbdAddOld = clampTabCount(itbdAddOld);
				itbdAddMacTmp = Math.max(0, itbdAddOld +  papxData.getINT8At(dataProxy));
				dataProxy += 1;
				set_itbdAddMac(itbdAddMacTmp);

				if(0 < itbdAddMacTmp) {
					int [] dxaAdd = getRgDxaAdd();
					if(64 < itbdAddMacTmp) {	//안전코드.
						itbdAddMacTmp = 64;		//안전코드.
						set_itbdAddMac(itbdAddMacTmp);
					}
					int ii = itbdAddOld;
					for (ii=itbdAddOld; ii<itbdAddMacTmp; ii++) {
						dxaAdd[ii] = papxData.getINT16At(dataProxy);
						dataProxy += 2;			
					}
					set_rgdxaAdd(dxaAdd);
				}

		// DXA_TBD
				List<TBD> tbd = getRfTBD(itbdAddMacTmp);

				for(int tbdIndex=itbdAddOld; tbdIndex<itbdAddMacTmp; tbdIndex++) {
					byte tbdData = (byte) papxData.getINT8At(dataProxy);
					dataProxy += 1;

					TBD tmpTbd = tbd.get(tbdIndex);
					tmpTbd.set_jc((byte)(tbdData & 0x07));
					tmpTbd.set_tlc((byte)((tbdData & 0x38) >> 3));
				}
				if(tbd != null) {
					set_rftbd(tbd);
				}

		// Add AND Del Done		
				break;
			}
			case 0x16: {
				set_fInTable(papxData.getINT8At(dataProxy));	
				if (JDebug.DUMP) {
					System.out.println("fIntable: "+papxData.getINT8At(dataProxy));
				}
				break;
			}
			case 0x17: {
				set_fTtp(papxData.getINT8At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("fTtp: "+papxData.getINT8At(dataProxy));
				}
				break;
			}
			case 0x18: {
				set_dxaAbs(papxData.getINT16At(dataProxy));	
				if (JDebug.DUMP) {
					System.out.println("dxaAbs: "+papxData.getINT16At(dataProxy));
				}
				break;
			}

			case 0x19: {
				set_dyaAbs(papxData.getINT16At(dataProxy));	
				if (JDebug.DUMP) {
					System.out.println("dyaAbs: "+papxData.getINT16At(dataProxy));
				}
				break;
			}

			case 0x1A: {
				set_dxaWidth(papxData.getINT16At(dataProxy));	
				if (JDebug.DUMP) {
					System.out.println("dxaWidth: "+get_dxaWidth().intValue());
				}
				break;
			}

			case 0x1B: {
				int pcVertLR = papxData.getINT16At(dataProxy);

				set_pcVert((pcVertLR & 0x30)	>> 4);
				set_pcHorz((pcVertLR & 0xC0)	>> 6);

				if (JDebug.DUMP) {
					System.out.println("0x"+Integer.toHexString(pcVertLR) + "    pcVert: "+ get_pcVert().intValue() +"  pcHorz: " + get_pcHorz().intValue()) ;
				}

				break;
			}
			case 0x1C: {
				BRC10 brcTop10 = new BRC10();
				brcTop10.setData(papxData, dataProxy);
				set_brcTop10(brcTop10);
				break;
			}
			case 0x1D: {
				BRC10 brcLeft10 = new BRC10();
				brcLeft10.setData(papxData, dataProxy);
				set_brcLeft10(brcLeft10);
				if (JDebug.DUMP) {
					System.out.println("brcLeft10: ");
				}
				break;
			}
			case 0x1E: {	
				BRC10 brcBottom10 = new BRC10();
				brcBottom10.setData(papxData, dataProxy);
				set_brcBottom10(brcBottom10);
				if (JDebug.DUMP) {
					System.out.println("brcBottom10: ");
				}
				break;
			}
			case 0x1F: {
				BRC10 brcRight10 = new BRC10();
				brcRight10.setData(papxData, dataProxy);
				set_brcRight10(brcRight10);
				if (JDebug.DUMP) {
					System.out.println("brcRight10: ");
				}
				break;
			}
			case 0x20: {
				BRC10 brcBetween10 = new BRC10();
				brcBetween10.setData(papxData, dataProxy);
				set_brcBetween10(brcBetween10);
				break;
			}
			case 0x21: {
				BRC10 brcBar10 = new BRC10();
				brcBar10.setData(papxData, dataProxy);
				set_brcBar10(brcBar10);
				break;
			}

			case 0x22: {
				set_dxaFromText(papxData.getINT16At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("dxaFromText10: "+get_dxaFromText().intValue());
				}
				break;
			}

			case 0x23: {
				set_wr(papxData.getINT8At(dataProxy));	
				if (JDebug.DUMP) {
					System.out.println("wr: "+papxData.getINT8At(dataProxy));
				}
				break;
			}

			case 0x24: {
				BRC brcTop = this.getBrcTop();
				brcTop.setData(papxData, dataProxy);
				if (JDebug.DUMP) {
					System.out.println("brcTop : " +  4);
				}
				set_brcTop(brcTop);
				break;
			}
			case 0x25: {
				BRC brcLeft = this.getBrcLeft();
				brcLeft.setData(papxData, dataProxy);
				set_brcLeft(brcLeft);
				if (JDebug.DUMP) {
					System.out.println("brcLeft : " +  4);
				}
				break;
			}
			case 0x26: {	
				BRC brcBottom = this.getBrcBottom();
				brcBottom.setData(papxData, dataProxy);
				set_brcBottom(brcBottom);
				if (JDebug.DUMP) {
					System.out.println("brcBottom : " +  4);
				}
				break;
			}
			case 0x27: {
				BRC brcRight = this.getBrcRight();
				brcRight.setData(papxData, dataProxy);
				set_brcRight(brcRight);
				if (JDebug.DUMP) {
					System.out.println("brcRight : " +  4);
				}
				break;
			}
			case 0x28: {
				BRC brcBetween = this.getBrcBetween();
				brcBetween.setData(papxData, dataProxy);
				set_brcBetween(brcBetween);
				if (JDebug.DUMP) {
					System.out.println("brcBetween : " + 4);
				}
				break;
			}
			case 0x29: {
				BRC brcBar = this.getBrcBar();
				brcBar.setData(papxData, dataProxy);
				set_brcBar(brcBar);
				if (JDebug.DUMP) {
					System.out.println("brcBar : " + 4);
				}
				break;
			}
			case 0X2A: {
				set_fNoAutoHyph(papxData.getINT8At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("fNoAutoHyph : " + get_fNoAutoHyph());
				}
				break;
			}
			case 0x2B: {
				int wHeight = papxData.getUINT16At(dataProxy);
				set_wHeightAbs(wHeight & 0x7FFF);
				set_wHeightAbs_type((wHeight & 0x8000) >> 15);
				if (JDebug.DUMP) {
					System.out.println("------------------- wHeightAbs 설정해주세요 : " + get_wHeightAbs() + " wHeightAbs-type: " + get_wHeightAbs_type());
				}
				
				break;
			}
			case 0X2C: {
				set_dcs(papxData.getINT16At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("dcs: "+ get_dcs());
				}
				break;
			}
			
			case 0x2D: {
				SHD shd = this.getSHD();
				shd.setData(papxData, dataProxy);
				set_shd(shd);			
				if (JDebug.DUMP) {
					System.out.println("shd : ");
				}
				break;
			}
			case 0x2E: {
				set_dyaFromText(papxData.getINT16At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("dyaFromText: "+get_dyaFromText().intValue());
				}
				break;
			}

			case 0x2F: {
				set_dxaFromText(papxData.getINT16At(dataProxy));	
				if (JDebug.DUMP) {
					System.out.println("dxaFromText: "+papxData.getINT16At(dataProxy));
				}
				break;
			}

			case 0x30: {	
				set_fLocked(papxData.getINT8At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("fLocked: "+get_fLocked());
				}
				break;	
			}

			case 0x31: {
				if (JDebug.DUMP) {
					System.out.println("fWindowControl: "+papxData.getINT8At(dataProxy));
				}
				set_fWidowControl(papxData.getINT8At(dataProxy));
				break;
			}				
			case 0x32: {
				gLen = papxData.getUINT8At(dataProxy);
				dataProxy += 1;
				gLen += 1;
				if (JDebug.DUMP) {
					System.out.println("~~~~~~~~~~~ : "+(gLen-1));
					for (int dd=0; dd<gLen-1; dd++) {
						System.out.println(Integer.toHexString(papxData.getINT8At(dataProxy)));
						dataProxy += 1;
					}
				}
				break;
			}
			case 0x33: {//fKinsoku
				if (JDebug.DUMP) {
					System.out.println("fKinsoku: "+papxData.getINT8At(dataProxy));
				}
				set_fKinsoku(papxData.getINT8At(dataProxy));
				break;
			}				
			case 0x34: {
				if (JDebug.DUMP) {
					System.out.println("fWordWrap: "+papxData.getINT8At(dataProxy));
				}
				set_fWordWrap(papxData.getINT8At(dataProxy));
				break;
			}				
			case 0x35: {
				set_fOverflowPunct(papxData.getINT8At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("fOverflowPunct: "+papxData.getINT8At(dataProxy));
				}
				break;
			}

			case 0x36: {
				set_fTopLinePunct(papxData.getINT8At(dataProxy));	
				if (JDebug.DUMP) {
					System.out.println("fTopLinePunct: "+get_fTopLinePunct());
				}
				break;
			}
			case 0x37: {
				if (JDebug.DUMP) {
					System.out.println("fAutoSpaceDE: "+papxData.getINT8At(dataProxy));
				}
				set_fAutoSpaceDE(papxData.getINT8At(dataProxy));
				break;
			}
			case 0x38: {
				if (JDebug.DUMP) {
					System.out.println("fAutoSpaceDN: "+papxData.getINT8At(dataProxy));
				}
				set_fAutoSpaceDN(papxData.getINT8At(dataProxy));
				break;
			}
			case 0x39: {
				set_wAlignFont(papxData.getINT16At(dataProxy));	
				if (JDebug.DUMP) {
					System.out.println("wAlignFont: "+get_wAlignFont().intValue());
				}
				break;
			}
			case 0x3A: {
				set_textDirection(papxData.getINT16At(dataProxy));	
				if (JDebug.DUMP) {
					System.out.println("textDirection: "+get_textDirection());
					System.out.println("1:tb-rl, 2:lr-tb, 3:bt-lr, 4:lr-tb-v, 5:tb-rl-v");	
				}
				break;
			}				
			case 0x3B: {	break;	}						
			case 0x3E: {	
				gLen = papxData.getINT8At(dataProxy);
				dataProxy += 1;
				gLen += 1;
				if (JDebug.DUMP) {
					System.out.println("~~~~~~~~~~~ : "+(gLen-1));
				}

				ANLD anld = getANLD();
				anld.setData(papxData, dataProxy);
				set_anld(anld);

				break;
			}

			case 0x3F: {
					gLen = papxData.getINT8At(dataProxy);
					dataProxy += 1;
					gLen += 1;
				
					RMark propRMark = getMakedPropMark();
					propRMark.setData(papxData, dataProxy);
					set_propRMark(propRMark);
	
				if (JDebug.DUMP) {
					System.out.println(propRMark.toString("PropRMark"));
				}
				break;
			}
			case 0x40: {
				set_lvl(papxData.getINT8At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("lvl: "+papxData.getINT8At(dataProxy));
				}
				break;
			}
			case 0x41: {
				set_fBiDi(papxData.getUINT8At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("fBiDi: "+get_fBiDi());
				}
				break;
			}
			case 0x43: {
				set_fNumRMins(papxData.getINT8At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("fNumRMIns: "+get_fNumRMins());
				}
				break;
			}
			case 0x44: {	
				set_fCrLf(papxData.getINT8At(dataProxy));	
				break;
			}				
			case 0x45: {
				gLen = papxData.getUINT8At(dataProxy);
				dataProxy += 1;
				gLen += 1;
				if (gSpra == 6) {	//가변길이
					NUMRM numrm = new NUMRM();
					numrm.setData(papxData, dataProxy);
					set_numrm(numrm);
					if (JDebug.DUMP) {
						System.out.println(numrm.toString());
					}
				}
				break;					
			}

			case 0x46: {
				int fc = (int) papxData.getINT32At(dataProxy);

				if (null != __wordDoc)
				{
					Struct stmData = __wordDoc.get_DataStruct ();
					int length = stmData.getUINT16At(fc);
					fc += 2;
					
					byte[] bHuge = stmData.getBytesAt(fc, length);
					Struct hugePapx = new Struct(bHuge);

					// hugePapx sprm 해석.
					int hp = 0;
					while (length > 2 && hp + 2 <= bHuge.length) {
						int sprm = hugePapx.getUINT16At(hp);
						hp += 2;
						
						if (JDebug.DUMP) {
							if ( ((sprm & 0x1C00) >> 10) == 1 ) {
								System.out.println("\t****sprms-hugePapx(PAP): "+Integer.toHexString(sprm));
							}
							else if ( ((sprm & 0x1C00) >> 10) == 5 ) {
								System.out.println("\t****sprms-hugePapx(TAP): "+Integer.toHexString(sprm));
							}
							else {
								System.out.println("\t****sprms-hugePapx(???): "+Integer.toHexString(sprm));
							}
						}
						int sprmLen = __wordDoc.uncompressSPRMOpCode(sprm, hugePapx, hp);
						length -= 2;

						if (sprmLen > 0) {
							length -= sprmLen;
							hp += sprmLen;
						}
					}
				}
				else
				{
					if(JDebug.DEBUG)
						JDebug.ASSERT(false, "WordDoc이 null입니다.", true);
				}
				break;
			}

			case 0x47: {
				set_fUsePgsuSettings(papxData.getINT8At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("fUsePgsuSettiongs: "+papxData.getINT8At(dataProxy));
				}
				break;
			}
			case 0x48: {
				set_fAdjustRight(papxData.getINT8At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("fAdjustRight: "+get_fAdjustRight());
				}
				break;
			}

			case 0x49: {
				set_tblDepth(papxData.getINT32At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("tblDepth: "+papxData.getINT32At(dataProxy));
				}
				break;
			}

			case 0x4B: {
				if (JDebug.DUMP) {
					System.out.println("fEndCell: "+papxData.getINT8At(dataProxy));
				}
				set_fEndCell(papxData.getINT8At(dataProxy));
				break;
			}
			case 0x4C: {
				set_fEndRow(papxData.getINT8At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("fEndRow: "+papxData.getINT8At(dataProxy));
				}
				break;
			}

			case 0x4D: {
				gLen = papxData.getUINT8At(dataProxy);
				dataProxy += 1;
				gLen += 1;
				SHD shd = getSHD();
				shd.setNewData(papxData, dataProxy);
				set_shd(shd);
				
				break;
			}

			case 0x4E: {
				gLen = papxData.getUINT8At(dataProxy);
				dataProxy += 1;
				gLen += 1;
				BRC brcTop = this.getBrcTop();
				brcTop.setNewData(papxData, dataProxy);
				set_brcTop(brcTop);
				if (JDebug.DUMP) {
					System.out.println("brcTop(new border) : ");
				}
				break;
			}

			case 0x4F: {
				gLen = papxData.getUINT8At(dataProxy);
				dataProxy += 1;
				gLen += 1;
				BRC brcLeft = this.getBrcLeft();
				brcLeft.setNewData(papxData, dataProxy);
				set_brcLeft(brcLeft);
				if (JDebug.DUMP) {
					System.out.println("brcLeft(new border) : ");
				}
				break;
			}

			case 0x50: {
				gLen = papxData.getUINT8At(dataProxy);
				dataProxy += 1;
				gLen += 1;

				BRC brcBottom = this.getBrcBottom();
				brcBottom.setNewData(papxData, dataProxy);
				set_brcBottom(brcBottom);
				if (JDebug.DUMP) {
					System.out.println("brcBottom(new border) : ");
				}
				break;
			}

			case 0x51: {
				gLen = papxData.getUINT8At(dataProxy);
				dataProxy += 1;
				gLen += 1;

				BRC brcRight = this.getBrcRight();
				brcRight.setNewData(papxData, dataProxy);
				set_brcRight(brcRight);
				if (JDebug.DUMP) {
					System.out.println("brcRight(new border) : ");
				}
				break;
			}

			case 0x52: {
				gLen = papxData.getINT8At(dataProxy);
				dataProxy += 1;
				gLen += 1;

				BRC brcBetween = this.getBrcBetween();
				brcBetween.setNewData(papxData, dataProxy);
				set_brcBetween(brcBetween);
				if (JDebug.DUMP) {
					System.out.println("brcBetween(new border) : ");
				}
				break;
			}
			case 0x53: {
				gLen = papxData.getINT8At(dataProxy);
				dataProxy += 1;
				gLen += 1;

				BRC brcBar = this.getBrcBar();
				brcBar.setNewData(papxData, dataProxy);
				set_brcBar(brcBar);
				if (JDebug.DUMP) {
					System.out.println("brcBar(new border) : ");
				}
				break;
			}
			case 0x54: {
				break;
			}
			case 0x55: {
				set_right_char(papxData.getINT16At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("ind right-char: "+get_right_char());
				}
				break;
			}
			case 0x56: {
				set_left_char(papxData.getINT16At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("ind  left-char: "+get_left_char());
				}
				break;
			}
			case 0x57: {
				set_first_line_char(papxData.getINT16At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("first-line-char: "+get_first_line_char());
				}
				break;
			}
			case 0x58: {
				set_before_lines(papxData.getUINT16At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("before-lines: "+get_before_lines());
				}
				break;
			}
			case 0x59: {
				set_after_lines(papxData.getUINT16At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("after-lines: "+get_after_lines());
				}
				break;
			}
			case 0x5B: {
				set_before_autospacing(papxData.getUINT8At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("before-autospacing: "+get_before_autospacing());
				}
				break;
			}
			case 0x5C: {
				set_after_autospacing(papxData.getUINT8At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("after-autospacing: "+get_after_autospacing());
				}
				break;	
			}
			case 0x5D: {
				set_right(papxData.getINT16At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("ind right: "+get_right());
				}
				break;
			}
			case 0x5E: {
				set_left(papxData.getINT16At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("ind  left: "+get_left());
				}
				break;
			}
			case 0x60: {
				set_first_line(papxData.getINT16At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("first-line: "+get_first_line());
				}
				break;
			}
			case 0x61: {
				set_jc(papxData.getUINT8At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("jc(2): "+get_jc());
				}
				break;
			}
			case 0x62: {
				set_fSuppressOverlap(papxData.getUINT8At(dataProxy));
				if (JDebug.DUMP) {
					System.out.println("fSuppressOverlap: "+get_fSuppressOverlap());
				}
				break;
			}
			case 0x64: {
				set_fHasOldProps(papxData.getUINT8At(dataProxy));

				// 기존 프로퍼티의 백업.
				if( isFHasOldProps() && isPropRMark() )
					set_propsRM((PAP)clone());
					
				if (JDebug.DUMP) {
					System.out.println("fHasOldProps: "+get_fHasOldProps());
				}
				break;
			}
			case 0x65: {	break;	}
			case 0x66: {	// tblStylePr 관련...
					gLen = papxData.getUINT8At(dataProxy);
					dataProxy += 1;

					int type = papxData.getUINT16At(dataProxy);
					
					if (JDebug.DUMP) {
						System.out.println("tblStylePr의 paragraph 속성들~~~~~~~~~~~ : "+gLen);
						System.out.println("type : "+Integer.toHexString(papxData.getINT16At(dataProxy)));
					}
					dataProxy += 2;
					
					TblStylePrPAP tblStylePr = getTblStylePr();
					tblStylePr.setTblStylePr(type, papxData, dataProxy, gLen-2);
					set_tblStylePr(tblStylePr);
					gLen += 1;
					
					break;
			}
			case 0x67: {	
				break;	
			}
			case 0x6B: {
				break;
			}
			case 0x6C: {
				gLen = papxData.getUINT8At(dataProxy);
				dataProxy += 1;
				gLen += 1;
				TableStyleInfo tableStyleInfo = new TableStyleInfo();
				tableStyleInfo.setData(papxData, dataProxy);
				set_tableStyleInfo(tableStyleInfo);
				
				break;
			}
			case 0x6D: {	
				set_fContextualSpacing(papxData.getUINT8At(dataProxy));	
				if (JDebug.DUMP) {
					System.out.println("contextualSpacing: "+get_fContextualSpacing());
				}
				break;
			}								
			case 0x6F: {
				gLen = papxData.getINT8At(dataProxy);
				dataProxy += 1;
				gLen += 1;	
		
				RMark propRMark = getMakedPropMark();
				propRMark.setData(papxData, dataProxy);
				set_propRMark(propRMark);
	
				if (JDebug.DUMP) {
					System.out.println(propRMark.toString("PropRMark"));
				}
				break;
			}
			default:{
				if (JDebug.DEBUG) {
					JDebug.NOTIFY("Paragraph의 새로운 속성이 있네요.------------------------------------------------------------------------------------ "+Integer.toHexString(op));
				}
				if (gSpra == 6) {
					gLen = papxData.getUINT8At(dataProxy);
					dataProxy += 1;
					gLen += 1;
				}
				else {
					gLen = 0;
				}
			}
		}

		// 가변길이(spra 6)가 아니면 operand 크기는 spra로 정해진다.
		if (gSpra != 6) {
			gLen = WordDoc.getSpraOperandSize( gSpra );
		}
		return gLen;
	}
}
