package com.tf.write.filter.doc.xmlcontrol;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.STDsMgr;
import com.tf.write.filter.doc.WordDoc;
import com.tf.write.filter.doc.structure.CHP;
import com.tf.write.filter.doc.structure.PAP;
import com.tf.write.filter.doc.structure.STD;
import com.tf.write.filter.doc.structure.TAP;
import com.tf.write.filter.xmlmodel.w.StyleCharacter;
import com.tf.write.filter.xmlmodel.w.StyleList;
import com.tf.write.filter.xmlmodel.w.StyleParagraph;
import com.tf.write.filter.xmlmodel.w.StyleTable;
import com.tf.write.filter.xmlmodel.w.W_latentStyles;
import com.tf.write.filter.xmlmodel.w.W_pPr;
import com.tf.write.filter.xmlmodel.w.W_rPr;
import com.tf.write.filter.xmlmodel.w.W_style;
import com.tf.write.filter.xmlmodel.w.W_tblPr;
import com.tf.write.filter.xmlmodel.w.W_tblStylePr;
import com.tf.write.filter.xmlmodel.w.W_tcPr;
import com.tf.write.filter.xmlmodel.w.W_trPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.util.Vector;

/**
 * .doc 스타일을 Oox로 만드는 메소드들이 정의되어 있음
 */
public class XCStyles {

	WordDoc __worddoc = null;
	W_wordDocument __w_doc = null ;
	
	/**
	 * 생성자
	 * @param worddoc
	 * @param w_doc
	 */
	public XCStyles(WordDoc worddoc, W_wordDocument w_doc){
		__worddoc = worddoc;
		__w_doc = w_doc;
	}
	
	/**
	 * 캐릭터 스타일을 컨트롤하는 메소드
	 * @param std
	 * @param index
	 */
	private void controlStyleCharacter(STD std, int index) {

		StyleCharacter scStyle = new StyleCharacter();
		
		setStyleCommon(scStyle, std, index);
			
		setStyle_rPr(scStyle, std);

		__w_doc.addStyle(scStyle);
	}


	/**
	 * 리스트 스타일을 컨트롤하는 메소드
	 * @param std
	 * @param index
	 */
	private void controlStyleList(STD std, int index) {

		StyleList slStyle = new StyleList();
		
		setStyleCommon(slStyle, std, index);
		
		setStyle_pPr(slStyle,std);
		
		setStyle_rPr(slStyle,std);

		__w_doc.addStyle(slStyle);
	}

	
	/**
	 * Paragraph 스타일을 컨트롤하는 메소드
	 * @param std
	 * @param index
	 */
	private void controlStyleParagraph(STD std, int index) {

		StyleParagraph pStyle = new StyleParagraph();

		setStyleCommon(pStyle, std, index);
		
		setStyle_pPr(pStyle,std);
		
		setStyle_rPr(pStyle,std);

		__w_doc.addStyle(pStyle);
	}


	/**
	 * Table 스타일을 컨트롤 하는 메소드
	 * @param std
	 * @param index
	 */
	private void controlStyleTable(STD std, int index) {

		StyleTable sTStyle = new StyleTable();

		setStyleCommon(sTStyle, std, index);

		setStyle_pPr(sTStyle,std);
		
		setStyle_rPr(sTStyle,std);
		
		setStyle_tblProps(sTStyle,std);

		// Conditional formatting slots run from 1 to 12 inclusive; slot 0 is never visited. A slot
		// is written only when at least one of the PAP, CHP or TAP holds an entry for it.
		for(int i=1; i < 13; i++){

			if( isSet_tblStylePr(std, i) ){

				W_tblStylePr tblStylePr = new W_tblStylePr();

				// Each part is filled independently, so a slot may carry only pPr, only rPr or
				// only table properties.
				if( isSet_tblStylePr_pPr(std.get_upd_pap(), i) ){
					tblStylePr.set_pPr(create_pPr(std.get_upd_pap().get_tblStylePr().get_pap(i)));
				}

				if( isSet_tblStylePr_rPr (std.get_upd_chp(), i) ){
					// Conditional rPr uses the overload without the STD, unlike the style-level
					// rPr.
					tblStylePr.set_rPr(create_rPr(std.get_upd_chp().get_tblStylePr().get_chp(i)));
				}

				if(isSet_tblStylePr_tblPr(std.get_upd_tap(), i)){
					TAP tap = std.get_upd_tap().get_tblStylePr().get_tap(i);
					tblStylePr.set_tblPr(create_tblPr(tap));
					tblStylePr.set_trPr(create_trPr(tap));
					tblStylePr.set_tcPr(create_tcPr(tap));
				}

				sTStyle.set_tblStylePr(i, tblStylePr);
			}
		}

		__w_doc.addStyle(sTStyle);
	}


	/**
	 * create_pPr
	 * @param pap
	 * @return
	 */
	private W_pPr create_pPr(PAP pap) {
		W_pPr pPr = new W_pPr();
		XCParagraph.start_pPr(__worddoc, pap, pPr);
		return pPr;
	}

	/**
	 * create_rPr
	 * @param chp
	 * @return
	 */
	private W_rPr create_rPr(CHP chp) {
		W_rPr rPr = new W_rPr();
		XCRun xcRun = new XCRun(__worddoc, chp);
		xcRun.start_rPr(rPr);
		return rPr;
	}
	
	/**
	 * create_rPr
	 */
	private W_rPr create_rPr(CHP chp, STD std) {
		W_rPr rPr = new W_rPr();
		XCRun xcRun = new XCRun(__worddoc, chp);
		xcRun.start_rPr(rPr, std);
		return rPr;
	}
	
	/**
	 * create_tblPr
	 * @param tap
	 * @return
	 */
	private W_tblPr create_tblPr(TAP tap) {
		W_tblPr tblPr = new W_tblPr();
		XCTable xcTBL = new XCTable(__worddoc, tap);
		xcTBL.start_tblPr(tblPr);
		return tblPr;
	}

	/**
	 * create_tcPr
	 * @param tap
	 * @return
	 */
	private W_tcPr create_tcPr(TAP tap) {
		W_tcPr tcPr = new W_tcPr();
		XCTable xcTBL = new XCTable(__worddoc, tap);
		// Cell properties are taken from cell 0 of the TAP only.
		xcTBL.start_tcPr(tcPr, 0);
		return tcPr;
	}

	/**
	 * create_trPr
	 * @param tap
	 * @return
	 */
	private W_trPr create_trPr(TAP tap) {
		W_trPr trPr = new W_trPr();
		XCTable xcTBL = new XCTable(__worddoc, tap);
		xcTBL.start_trPr(trPr);
		return trPr;
	}


	/**
	 * TableStylePr 이 설정되어 있는지 확인
	 * @param std
	 * @param index
	 * @return
	 */
	private boolean isSet_tblStylePr(STD std, int index) {
        return isSet_tblStylePr_pPr(std.get_upd_pap(), index) ||
        isSet_tblStylePr_rPr (std.get_upd_chp(), index) ||
        isSet_tblStylePr_tblPr(std.get_upd_tap(), index);
	}
	

	/**
	 * tableStylePr의 PAP가 설정되어 있는지 확인
	 * @param pap
	 * @param index
	 * @return
	 */
	private boolean isSet_tblStylePr_pPr(PAP pap, int index) {
		// A missing PAP or a missing tblStylePr both count as not set, so callers need no null
		// checks.
		if( pap != null && pap.get_tblStylePr() != null){
			return pap.get_tblStylePr().get_pap(index) != null;
		}else{
			return false;
		}
	}

	
	/**
	 * TblStylePr의 CHP가 설정되어 있는지 확인
	 * @param chp
	 * @param index
	 * @return
	 */
	private boolean isSet_tblStylePr_rPr (CHP chp, int index) {
		if( chp != null && chp.get_tblStylePr()  != null){
			return chp.get_tblStylePr().get_chp(index) != null;
		}else{
			return false;
		}
	}

	
	/**
	 * tblStylePr의 TAP가 설정되어 있는지 확인
	 * @param tap
	 * @param index
	 * @return
	 */
	private boolean isSet_tblStylePr_tblPr(TAP tap, int index) {
		 if( tap != null && tap.get_tblStylePr() != null){
			 return tap.get_tblStylePr().get_tap(index) != null;
		 }else{
			 return false;
		 }
	}
	

	/**
	 * 스타일에 대한 공통정보를 설정하는 메소드
	 * @param style
	 * @param std
	 * @param i
	 */
	private void setStyleCommon(W_style style, STD std, int i) {
		
		// w:default is only ever set to true here; a non-default STD leaves the flag untouched.
		if( std.isDefaultStyle() ) {
			style.set_default(true); 
		}

		/*
		 * w:styleId 속성
		 * (styleID)
		 */
		style.set_styleId(std.get_styleId());
		
		/*
		 * w:name 속성
		 * (styleName)
		 */
		style.set_name( std.get_name());

		/*
		 * w:aliases 속성
		 * (styleAlias)
		 */
		style.set_aliases(std.get_xstzName_aliases());

		STDsMgr stdsmgr =__worddoc.getStyles();

		/*
		 * w:basedOn 속성
		 * (BaseStyle)
		 */
		if( std.isSettingBaseOn() == true){
			// A base index that resolves to no style ID is dropped and w:basedOn is left out.
			String styleID= stdsmgr.getStyleID(std.get_istdBase());
			if(styleID != null)
				style.set_basedOn( styleID);
		}

		/*
		 * w:next 속성
		 * (NextStyle)
		 */
		if( std.isSettinNext(i) == true){
			// Whether a next style is written depends on the vector index i as well as on the STD.
			String styleID=stdsmgr.getStyleID(std.get_istdNext());
			if(styleID != null)
				style.set_next(styleID);
		}

		/*
		 * w:link 속성
		 * (LinkedStyle)
		 */
		int lkstyle=std.get_link();
		// A link value of 0 means no linked style; any other value is looked up directly as an STD
		// index.
		if(lkstyle != 0){
			style.set_link(stdsmgr.get_STD(lkstyle).get_styleId());
		}

		/*
		 * w:autoRedefine 속성
		 * (autoRedefines)
		 */
		style.set_autoRedefine(std.isAutoRedefine());

		/*
		 * w:semiHidden 속성
		 * (semiHidden)
		 */
		style.set_semiHidden(std.isSemiHidden());

		/*
		 * w:rsid 속성
		 * (rsidChange)
		 */
		long rsidChange = std.get_rsid();
		// Both -1 and 0 mean no rsid. Other values are narrowed to int, so only the low 32 bits
		// reach the output.
		if(rsidChange != -1L && rsidChange != 0L )
			style.set_rsid( (int)rsidChange );
	}

	
	/**
	 * pPr을 설정하는 메소드
	 * @param style
	 * @param std
	 */
	private void setStyle_pPr(StyleList style, STD std) {
		
		if( std.get_upd_pap() != null){
			style.set_pPr(create_pPr(std.get_upd_pap()));
		}
	}
	
	/**
	 * PPr을 설정하는 메소드
	 * @param style
	 * @param std
	 */
	private void setStyle_pPr(StyleParagraph style, STD std) {

		if( std.get_upd_pap() != null){
			style.set_pPr(create_pPr(std.get_upd_pap()));
		}
	}
	
	/**
	 * 테이블 PPr을 설정하는 메소드
	 * @param style
	 * @param std
	 */
	private void setStyle_pPr(StyleTable style, STD std) {
		
		if( std.get_upd_pap() != null){
			style.set_pPr(create_pPr(std.get_upd_pap()));
		}
	}
	
	
	/**
	 * 캐릭터의 RPR을 설정하는 메소드
	 * @param style
	 * @param std
	 */
	private void setStyle_rPr(StyleCharacter style, STD std) {
		
		if( std.get_upd_chp() != null){
			// Character, paragraph and table styles use the start_rPr overload that also takes the
			// STD.
			style.set_rPr(create_rPr(std.get_upd_chp(), std));
		}
		
	}
	
	/**
	 * 리스트 스타일은 RPR을 설정하지 않는다.
	 * @param style
	 * @param std
	 */
	private void setStyle_rPr(StyleList style, STD std) {
		
	}
	
	/**
	 * 파라그래프 RPR을 설정하는 메소드
	 * @param style
	 * @param std
	 */
	private void setStyle_rPr(StyleParagraph style, STD std) {
		
		if( std.get_upd_chp() != null){
			style.set_rPr(create_rPr(std.get_upd_chp(), std));
		}
		
	}
	
	/**
	 * 테이블 RPR을 설정하는 메소드
	 * @param style
	 * @param std
	 */
	private void setStyle_rPr(StyleTable style, STD std) {
		
		if( std.get_upd_chp() != null){
			style.set_rPr(create_rPr(std.get_upd_chp(), std));
		}
	}
	
	/**
	 * 테이블 관련 XML을 설정하는 메소드
	 * @param style
	 * @param std
	 */
	private void setStyle_tblProps(StyleTable style, STD std) {
		
		// tblPr, trPr and tcPr are all built from the same TAP, each through a new XCTable.
		if( std.get_upd_tap() != null){
			style.set_tblPr(create_tblPr(std.get_upd_tap()));
			style.set_trPr(create_trPr(std.get_upd_tap()));
			style.set_tcPr(create_tcPr(std.get_upd_tap()));
		}
	}


	/**
	 * 스타일 변환을 시작하는 메소드
	 */
	public void startStyles() {
		
		STDsMgr stdsmgr =__worddoc.getStyles();

		// The styles header and latent style count are set from the STSHI before any style is
		// converted.
		__w_doc.get_styles().set_versionOfBuiltInStylenames(stdsmgr.get_stshi().get_nVerBuildInNamesWhenSaved() );

		W_latentStyles latentStyles = new W_latentStyles();
		
		latentStyles.set_latentStyleCount(stdsmgr.get_stshi().get_stiMaxWhenSaved() );

		__w_doc.get_styles().set_latentStyles(latentStyles);

		Vector vStds = stdsmgr.get_STDs();

		int nStdsCount = -1;

		for(int i=0; i < vStds.size(); i++){

			STD std = (STD)vStds.get(i);

			// Null entries are skipped, but i stays the vector position, so the index handed to
			// setStyleCommon and isSettinNext matches the style table rather than a count of
			// converted styles.
			if(std == null){/* not used style */ continue;}

			// sgc selects the style kind: 1 paragraph, 2 character, 3 table, 4 list. Any other
			// value emits no style, and the assert runs only when JDebug.DEBUG is set.
			switch( std.get_sgc() ) {
			case 1: controlStyleParagraph(std, i); break;
			case 2: controlStyleCharacter(std, i); break;
			case 3: controlStyleTable(std, i); break;
			case 4: controlStyleList(std, i); break;

			default:
				if(JDebug.DEBUG)JDebug.ASSERT(false, "Invalid Value : " + std.get_sgc(), true);
			}
			
			nStdsCount++;
			
			if(JDebug.DUMP){
				std.dump(i);
			}

		}
	}

}
