/*
 * Drives the stylesheet group: each control word met directly in it opens a new style-entry
 * destination on the reader, and close() then resolves cross-references across every registered
 * entry. For each STD key in the reader's style table, it maps the next and based-on indices to
 * style ids. It then links the entry's properties to its base according to the entry kind
 * (paragraph, character or table) and records the base. Entries without a base are collected and,
 * after the loop, each is asked to set all its properties again.
 */
package com.tf.write.filter.rtf.destinations.stylesheet;

import com.tf.write.filter.Debug;
import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.xmlmodel.w.StyleCharacter;
import com.tf.write.filter.xmlmodel.w.StyleParagraph;
import com.tf.write.filter.xmlmodel.w.StyleTable;
import com.tf.write.filter.xmlmodel.w.W_style;

import java.util.Enumeration;
import java.util.Vector;

public class Dst_STYLESHEET extends Destination{

	/**
	 * Filled during close(), with one element for each entry whose based-on index is negative.
	 */
	private Vector nobasedonStyles = new Vector();// based on이 걸리지 않은 sty들

	public Dst_STYLESHEET(RTFReader rdr){	
		super(rdr);
	}
	
	public void begingroup() {
		// do nothing
	}

	public void close() {
		
		Enumeration keys = getReader().getStyleTable().keys();
		STD oStd = null;
		STD std = null;
		W_style sty = null;
		
		// Keys are the STD destinations and values their built W_style, so each entry is processed
		// with both its raw indices and its style object.
		while(keys.hasMoreElements()){
			
			oStd = (STD)keys.nextElement();
			sty = (W_style)getReader().getStyleTable().get(oStd);
			
			std = oStd;
			
			// next 설정
			if(std.get_next() >= 0){
				// An index that resolves to no id leaves next unset; only when Debug.DEBUG is set
				// is an assertion raised.
				if(getReader().getStyleID(std.get_next()) != null){
					sty.set_next(getReader().getStyleID(std.get_next()));
				}				
				else{
					if(Debug.DEBUG){
						Debug.ASSERT(false,"null",true);
					}
				}
			}
			
			// basedon 설정
			if(std.get_basedon() >= 0){
				if(getReader().getStyleID(std.get_basedon()) != null){
					W_style exiStyle = getReader().getStyle(std.get_basedon());
					// Paragraph entries get the base as pStyle, their tabs cleared and the base
					// run properties as parent. Character entries merge the base through
					// set_rStyleForRTF. Table entries attach the base to each of their five
					// property sets that exists.
					if(exiStyle != sty){// basedon이 현재 스타일과 동일한 경우 자기 자신을 참조함
						if(std instanceof Dst_S){
							if(exiStyle instanceof StyleParagraph){
								
								// 기반 스타일만 연결하고 속성은 아직 merge하지 않는다
								if(((StyleParagraph)sty).get_pPr() != null){
									((StyleParagraph)sty).get_pPr().set_pStyle((StyleParagraph)exiStyle);
									((StyleParagraph)sty).get_pPr().setClearTab();									
								}								
								if(((StyleParagraph)sty).get_rPr() != null){
									((StyleParagraph)sty).get_rPr().setParagraphStyle_rPr(((StyleParagraph)exiStyle).get_rPr());											
								}
							}
						}
						else if(std instanceof Dst_CS){
							if(exiStyle instanceof StyleCharacter){
								if(((StyleCharacter) sty).get_rPr()!=null){
									
									// Merge
									((StyleCharacter) sty).get_rPr().set_rStyleForRTF((StyleCharacter)exiStyle);	
								}
							}							
						}
						else if(std instanceof Dst_TS){
							if(exiStyle instanceof StyleTable){
								if(((StyleTable)sty).get_rPr() != null){	
									((StyleTable)sty).get_rPr().setTableStyle_rPr(((StyleTable)exiStyle).get_rPr());
								}
								if(((StyleTable)sty).get_pPr() != null){
									((StyleTable)sty).get_pPr().setTableStyle_pPr(((StyleTable)exiStyle).get_pPr());
									((StyleTable)sty).get_pPr().setClearTab();
								}
								if(((StyleTable)sty).get_tblPr() != null){
									((StyleTable)sty).get_tblPr().setTblStyle((StyleTable)exiStyle);
								}
								if(((StyleTable)sty).get_trPr() != null){
									((StyleTable)sty).get_trPr().setTblStyle((StyleTable)exiStyle);
								}
								if(((StyleTable)sty).get_tcPr() != null){
									((StyleTable)sty).get_tcPr().setTblStyle((StyleTable)exiStyle);
								}									
							}
						}					
						// basedon 설정
						sty.set_basedOn(exiStyle.get_styleId());

						// The id and the base object are recorded for every non-self base that
						// resolves, even when its kind does not match the entry's.
						sty.setBasedonStyle(exiStyle);
					}					
				}				
				else{
					if(Debug.DEBUG){
						Debug.ASSERT(false,"null",true);
					}
				}
			}
			else{
				// For example, an entry with based-on -1 lands here and is revisited after the
				// loop.
				nobasedonStyles.add(sty);
			}
		}
		
		// Runs only after every entry in the table has been linked.
		for(int i = 0; i < nobasedonStyles.size(); i++){
			((W_style)nobasedonStyles.get(i)).setAllPropertiesAgain();
		}
	}

	public void endgroup() {
		// do nothing
	}

	/**
	 * Any parameterless word directly in the stylesheet starts an index-0 paragraph entry and
	 * replays the word there, so this method always reports the word as handled.
	 */
	public boolean handleControlWord(ControlWord word) {
		
		getReader().changeDestination( new Dst_S(getReader()));
		getReader().currentDestination().handleControlWord(word);
		
		return true;
	}

	public boolean handleControlWord(ControlWord word, int value) {
		
		boolean ret = false;
		switch(word.getKey()){	
		
		// Each of the three listed keys opens the matching entry kind with the value as its style
		// index; e.g. value 3 yields a Dst_S, Dst_CS or Dst_TS for index 3.
		case 1010 :
			getReader().changeDestination( new Dst_S(getReader(),value) );
			ret = true;
			break;
		case 269 :
			getReader().changeDestination( new Dst_CS(getReader(),value) );
			ret = true;
			break;
		case 1270 :
			getReader().changeDestination( new Dst_TS(getReader(),value) );
			ret = true;
			break;
		// Any other key starts an index-0 paragraph entry, and the result of replaying the word
		// there becomes this method's result.
		default :
			getReader().changeDestination( new Dst_S(getReader()));
			ret = getReader().currentDestination().handleControlWord(word,value);
			break;
		}
		return ret;
	}

	public void handleText(String text) {
		// do nothing
	}
	
	public void open() {
		// do nothing
	}
}
