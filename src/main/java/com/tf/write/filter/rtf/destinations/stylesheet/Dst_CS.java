/*
 * Builds a character style from one stylesheet entry. Control words go first to the STD base and
 * then to a CHP collector, which is given a BRC made here. On close, the completed run properties,
 * name, aliases, generated style id and flags are copied into a StyleCharacter. That style is
 * registered with the reader, keyed by this destination, and with the word document. A based-on
 * link is made here only when the base style is already registered.
 */
package com.tf.write.filter.rtf.destinations.stylesheet;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.BRC;
import com.tf.write.filter.rtf.destinations.CHP;
import com.tf.write.filter.xmlmodel.w.StyleCharacter;
import com.tf.write.filter.xmlmodel.w.W_rPr;
import com.tf.write.filter.xmlmodel.w.W_style;

public class Dst_CS extends STD{

	private CHP chp = null;
	private BRC brc = null;
	private StyleCharacter rStyle = null;
 
	public Dst_CS(RTFReader rdr, int istd){
		
		super(rdr,istd);
	
		rStyle = new StyleCharacter();
		brc = new BRC(getReader());
		chp = new CHP(getReader(),brc);
		
	}
	
	public void begingroup() {
		
	}

	public void close() {
		
		super.close();
		
		W_rPr rPr = chp.makeCompleteProperties();
		if(chp != null)
			rStyle.set_rPr(rPr);
	
		rStyle.set_name(get_name());
		rStyle.set_aliases(get_aliases());
		rStyle.set_styleId(getReader().getStyIDMgr().generateStyleID(get_name()));
		
		if(isAutoupd()) rStyle.set_autoRedefine(true);
		if(isHidden()) rStyle.set_hidden(true);
		if(isSemihidden()) rStyle.set_semiHidden(true);
		if(isPersonal()) rStyle.set_personal(true);
		if(isCompose()) rStyle.set_personalCompose(true);
		if(isReply()) rStyle.set_personalReply(true);
		if(get_rsid() >= 0) rStyle.set_rsid(get_rsid());

		// The entry named "Default Paragraph Font" becomes the default character style, and both
		// font-size properties are removed from its run properties, so it carries no size of its
		// own.
		if(get_name().equals("Default Paragraph Font")){
			rStyle.set_default(true);
			if( rPr != null){
				rPr.removeProperty(W_rPr.PROP_KEY_sz);
				rPr.removeProperty(W_rPr.PROP_KEY_sz_cs);
			}
		}
		
		// basedon 적용
		if(get_basedon() != -1){
			// A self-reference is skipped by comparing with rStyle; a base that is missing or not
			// a character style, or a style without run properties, gets no link here and relies
			// on Dst_STYLESHEET.close.
			W_style exiStyle = getReader().getStyle(get_basedon());
			// basedon이 현재 스타일과 동일한 경우 자기 자신을 참조함
			if((exiStyle instanceof StyleCharacter) && exiStyle != rStyle && rStyle.get_rPr() != null)
				rStyle.get_rPr().set_rStyleForRTF((StyleCharacter)exiStyle);				
		}

		// Both registrations happen after the based-on step, and the reader entry keyed by this
		// destination is what Dst_STYLESHEET.close later walks.
		getReader().addStyle(this, rStyle);						
		getReader().getWordDocument().addStyle(rStyle);
	}

	public void endgroup() {
		
	}

	public boolean handleControlWord(ControlWord word) {

		if(super.handleControlWord(word))
			return true;
	
		if(chp.handleControlWord(word))
			return true;
		
		return false;
	}

	public boolean handleControlWord(ControlWord word, int value) {

		if(super.handleControlWord(word,value))
			return true;
		
		if(chp.handleControlWord(word,value))
			return true;
		
		return false;
	}
	
	public void open() {
		
	}
}
