/*
 * Builds a table style from one stylesheet entry. Control words are offered to the STD base and
 * then to the border, character, paragraph, table, row and cell collectors, in that order. Words
 * none of them take are checked against a small set of cell-shading and table-reset keys. On
 * close, each collector's properties are completed and copied into a StyleTable with the name,
 * aliases, generated id and flags. The style is registered with the reader and the document and
 * then linked to a registered table-style base.
 */
package com.tf.write.filter.rtf.destinations.stylesheet;

import com.tf.write.filter.Debug;
import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.BRC;
import com.tf.write.filter.rtf.destinations.CHP;
import com.tf.write.filter.rtf.destinations.PAP;
import com.tf.write.filter.rtf.destinations.table.TAP;
import com.tf.write.filter.rtf.destinations.table.TCP;
import com.tf.write.filter.rtf.destinations.table.TRP;
import com.tf.write.filter.xmlmodel.w.StyleTable;
import com.tf.write.filter.xmlmodel.w.W_style;
import com.tf.write.filter.xmlmodel.w.W_tblPr;
import com.tf.write.filter.xmlmodel.w.W_tblStylePr;

public class Dst_TS extends STD{

	private StyleTable styleTable = null;
	private W_tblStylePr tblStylePr = null;
	
	private BRC brc = null;
	private CHP chp = null;
	private PAP pap = null;
	private TAP tap = null;
	private TRP trp = null;
	private TCP tcp = null;
	
	
	public Dst_TS(RTFReader rdr, int istd){
		super(rdr,istd);
		
		styleTable = new StyleTable();
		
		// The same BRC object is passed to the character, paragraph, table and cell collectors;
		// the row collector gets none.
		brc = new BRC(getReader());
		chp = new CHP(getReader(),brc);
		pap = new PAP(getReader(),brc);
		tap = new TAP(getReader(),brc);
		trp = new TRP(getReader());
		tcp = new TCP(getReader(),brc);
		
		// The table, row and cell collectors are initialized before any word arrives; the
		// paragraph collector uses initParaProps(false), as in Dst_S.
		tap.init();
		trp.init();
		tcp.init();
		pap.initParaProps(false);
	}
	
	public void begingroup() {
		
	}

	public void close() {
		
		super.close();
		
		// The return values of these three calls are not used; the properties are read afterwards
		// through getTblPr, get_trPr and get_tcPr.
		tap.makeCompleteProperties();
				
		trp.makeCompleteProperties();
		tcp.makeCompleteProperties();
		
		if(chp.get_rPr() != null){
			styleTable.set_rPr(chp.makeCompleteProperties());
		}

		if(pap.get_pPr()!= null){
			styleTable.set_pPr(pap.makeCompleteProperties());
		}
		
		if(tap.getTblPr() != null){
			W_tblPr tblPr = tap.getTblPr();
			// The layout property is removed before the table properties go into the style, so the
			// style carries no table layout.
			tblPr.removeProperty(W_tblPr.PROP_KEY_tblLayout);
			styleTable.set_tblPr(tblPr);
		}
		
		if(trp.get_trPr() != null){
			styleTable.set_trPr(trp.get_trPr());
		}
		if(tcp.get_tcPr() != null){
			styleTable.set_tcPr(tcp.get_tcPr());
		}

		styleTable.set_name(get_name());
		styleTable.set_aliases(get_aliases());
		styleTable.set_styleId(getReader().getStyIDMgr().generateStyleID(get_name()));
		if(isAutoupd()) styleTable.set_autoRedefine(true);
		if(isHidden()) styleTable.set_hidden(true);
		if(isSemihidden()) styleTable.set_semiHidden(true);
		if(isPersonal()) styleTable.set_personal(true);
		if(isCompose()) styleTable.set_personalCompose(true);
		if(isReply()) styleTable.set_personalReply(true);
		if(get_rsid() >= 0) styleTable.set_rsid(get_rsid());
		if(get_index() == 0) styleTable.set_default(true);
		
		// Registration comes before the base lookup, so an entry based on itself finds its own
		// StyleTable and the identity check skips it.
		getReader().addStyle(this, styleTable);
		getReader().getWordDocument().addStyle(styleTable);
		
		// basedon 적용
		if(get_basedon() != -1){
			W_style exiStyle = getReader().getStyle(get_basedon());
			// A base that is missing or of another kind gets no link here; Dst_STYLESHEET.close
			// links the entries again once all are registered.
			if(exiStyle instanceof StyleTable){
				if(exiStyle != styleTable){ // basedon이 현재 스타일과 동일한 경우 자기 자신을 참조함
					StyleTable baseStyle = (StyleTable)getReader().getStyle(get_basedon());
					
					// 기반 스타일만 연결하고 속성은 아직 merge하지 않는다
					if(styleTable.get_rPr() != null){	
						styleTable.get_rPr().setTableStyle_rPr(baseStyle.get_rPr());
					}
					if(styleTable.get_pPr() != null){
						styleTable.get_pPr().setTableStyle_pPr(baseStyle.get_pPr());
					}
					if(styleTable.get_tblPr() != null){
						styleTable.get_tblPr().setTblStyle(baseStyle);
					}
					if(styleTable.get_trPr() != null){
						styleTable.get_trPr().setTblStyle(baseStyle);
					}
					if(styleTable.get_tcPr() != null){
						styleTable.get_tcPr().setTblStyle(baseStyle);
					}
				}				
			}
		}
	}

	public void endgroup() {
		
	}

	public boolean handleControlWord(ControlWord word) {

		// The first collector that accepts a word consumes it, so a key known to several
		// collectors is handled only by the earliest one in this chain.
		if(super.handleControlWord(word)){
			return true;
		}
		else if(brc.handleControlWord(word)){
			return true;
		}
		else if(chp.handleControlWord(word)){
			return true;
		}
		else if(pap.handleControlWord(word)){
			return true;
		}
		else if(tap.handleControlWord(word)){
			return true;
		}
		else if(trp.handleControlWord(word)){
			return true;
		}
		else if(tcp.handleControlWord(word)){
			return true;
		}
				
		boolean ret = false;
		// 셀 음영 패턴
		switch( word.getKey() ){
			// Each listed key sets a fixed shading value on the cell shading returned by
			// tcp.make_shd().
			case 1271 : {
				tcp.make_shd().set_val(109);
				ret = true;
			}
			break;
			case 1272 : {
				tcp.make_shd().set_val(111);
				ret = true;
			}
			break;
			case 1273 : {
				tcp.make_shd().set_val(112);
				ret = true;
			}
			break;
			case 1274 : {
				tcp.make_shd().set_val(103);
				ret = true;
			}
			break;
			case 1275 : {
				tcp.make_shd().set_val(105);
				ret = true;
			}
			break;
			case 1276 : {
				tcp.make_shd().set_val(106);
				ret = true;
			}
			break;
			case 1277 : {
				tcp.make_shd().set_val(104);
				ret = true;
			}
			break;
			case 1278 : {
				tcp.make_shd().set_val(101);
				ret = true;
			}
			break;
			case 1279 : {
				tcp.make_shd().set_val(102);
				ret = true;
			}
			break;
			case 1280 : {
				tcp.make_shd().set_val(110);
				ret = true;
			}
			break;
			case 1281 : {
				tcp.make_shd().set_val(107);
				ret = true;
			}
			break;
			case 1282 : {
				tcp.make_shd().set_val(108);
				ret = true;
			}
			break;
			// Calls tap.init() again partway through the entry, as the constructor does at the
			// start.
			case 1320 : {
				tap.init();
				ret = true;
			}
			break;
		}
		return ret;
	}

	public boolean handleControlWord(ControlWord word, int value) {

		if(super.handleControlWord(word,value)){
			return true;
		}
		else if(brc.handleControlWord(word,value)){
			return true;
		}
		else if(chp.handleControlWord(word,value)){
			return true;
		}
		else if(pap.handleControlWord(word,value)){
			return true;
		}
		else if(tap.handleControlWord(word,value)){
			return true;
		}
		else if(trp.handleControlWord(word,value)){
			return true;
		}
		else if(tcp.handleControlWord(word,value)){
			return true;
		}
		
		
		
		boolean ret = false;
		switch( word.getKey() ){

			// 셀 음영 채우기 색
			case 1297 :{
				// The value is a colour-table index resolved through getReader().getColor; e.g.
				// value 2 sets the fill to the reader's colour for index 2.
				tcp.make_shd().set_fill(getReader().getColor(value));
				ret = true;
			}
			break;
			
			// 셀 음영 패턴 색
			case 1298 :{
				tcp.make_shd().set_color(getReader().getColor(value));
				ret = true;
			}
			break;			
			// 셀 음영 비율
			case 1307 :{
				// The value is divided by 100 with integer division, and only a listed quotient is
				// stored: 2500 gives 25 and sets 25, and 1250 gives 12 and sets 12. By contrast,
				// 999 gives 9, which is unlisted, and 0 to 99 give 0, whose case is empty, so in
				// those cases the shading is left untouched.
				switch(value / 100){
					case 0: {
					}
					break;
					case 5: {
						tcp.make_shd().set_val(value/100);
					}
					break;
					case 10: {
						tcp.make_shd().set_val(value/100);
					}
					break;
					case 12: {
						tcp.make_shd().set_val(value/100);
					}
					break;
					case 15: {
						tcp.make_shd().set_val(value/100);
					}
					break;
					case 20: {
						tcp.make_shd().set_val(value/100);
					}
					break;
					case 25: {
						tcp.make_shd().set_val(value/100);
					}
					break;
					case 30: {						
						tcp.make_shd().set_val(value/100);
					}
					break;
					case 35: {
						tcp.make_shd().set_val(value/100);
					}
					break;
					case 37: {
						tcp.make_shd().set_val(value/100);
					}
					break;
					case 40: {
						tcp.make_shd().set_val(value/100);
					}
					break;
					case 45: {
						tcp.make_shd().set_val(value/100);
					}
					break;
					case 50: {
						tcp.make_shd().set_val(value/100);
					}
					break;
					case 55: {
						tcp.make_shd().set_val(value/100);
					}
					break;
					case 60: {
						tcp.make_shd().set_val(value/100);
					}
					break;
					case 62: {
						tcp.make_shd().set_val(value/100);
					}
					break;
					case 65: {
						tcp.make_shd().set_val(value/100);
					}
					break;
					case 70: {
						tcp.make_shd().set_val(value/100);
					}
					break;
					case 75: {
						tcp.make_shd().set_val(value/100);
					}
					break;
					case 80: {
						tcp.make_shd().set_val(value/100);
					}
					break;
					case 85: {
						tcp.make_shd().set_val(value/100);
					}
					break;
					case 87: {
						tcp.make_shd().set_val(value/100);
					}
					break;
					case 90: {
						tcp.make_shd().set_val(value/100);
					}
					break;
					case 95: {
						tcp.make_shd().set_val(value/100);
					}
					break;
					case 100: {
						tcp.make_shd().set_val(value/100);
					}
					break;
				}				
				// The word counts as handled whatever the quotient, even when no case set
				// anything.
				ret = true;
			}
			break;
			
			case 1308 :{
				// These two keys are consumed without effect; only when Debug.DEBUG is set does an
				// assertion report the ignored keyword.
				if(Debug.DEBUG) Debug.ASSERT(false,"무시됨 : "+word.getKeyword());				
				ret = true;
			}
			break;
			case 1309 :{
				if(Debug.DEBUG) Debug.ASSERT(false,"무시됨 : "+word.getKeyword());				
				ret = true;
			}
			break;
		}
		return ret;
	}

	public void open() {
		
	}
}
