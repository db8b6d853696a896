/*
 * Tracks character formatting while an RTF reader walks its groups: a stack of W_rPr objects holds
 * one property set per open group, and the top entry is the one control words change. begingroup
 * clones the top and endgroup pops it, and both then reload the cached bdr, shd and rFonts fields
 * from the new top so later control words edit the right objects. The two handleControlWord
 * overloads dispatch on the control word key and return false for keys they leave to others. Font
 * keys depend on state set by earlier keys: the current direction and the character area picked
 * beforehand decide which rFonts slot gets the font name. makeCompleteProperties attaches the
 * cached border, shading and font objects to the current rPr before it is used or cloned.
 */
package com.tf.write.filter.rtf.destinations;

import com.tf.common.i18n.LanguageCode;
import com.tf.common.i18n.TFLocale;
import com.tf.write.filter.Debug;
import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.util.CHPStack;
import com.tf.write.filter.rtf.util.CPGUtility;
import com.tf.write.filter.xmlmodel.XColor;
import com.tf.write.filter.xmlmodel.w.HLangCode;
import com.tf.write.filter.xmlmodel.w.StyleCharacter;
import com.tf.write.filter.xmlmodel.w.W_bdr;
import com.tf.write.filter.xmlmodel.w.W_font;
import com.tf.write.filter.xmlmodel.w.W_rFonts;
import com.tf.write.filter.xmlmodel.w.W_rPr;
import com.tf.write.filter.xmlmodel.w.W_shd;
import com.tf.write.filter.xmlmodel.w.W_style;

import java.util.Locale;

public class CHP extends Destination{

	/**
	 * One W_rPr per open group; the top is what get_rPr returns, new_rPr replaces it and push_rPr
	 * pushes a clone of it.
	 */
	private CHPStack chp_stack = null;
	/**
	 * Receives each W_bdr made by key 194, so later border control words fill in that object.
	 */
	private BRC      brc       = null;

	public final static Boolean TRUE = Boolean.TRUE;
	public final static Boolean FALSE = Boolean.FALSE;
	
	/**
	 * Font chosen most recently by key 26 or 420; getCurrentCharset reads it, and new_rPr resets
	 * it to the reader's default font.
	 */
	private W_font  	  font;
	/**
	 * These three caches may be created lazily by make_shd or make_rFonts without being attached
	 * to the current rPr; they reach it only through makeCompleteProperties, makeSimpleProperties
	 * or clone_rPr.
	 */
	private W_bdr   	  bdr   = null;
	private W_shd   	  shd   = null;
	private W_rFonts 	  rFonts= null;
	/**
	 * Stays -1 until key 460 arrives with a value other than -1; a later -1 reuses this value and
	 * prevFitTextId.
	 */
	private int    	prevFitText = -1;
	private int    	prevFitTextId = -1;

	/**
	 * Only 661 (left to right) and 1002 (right to left) are ever stored; font keys act only on
	 * these two values.
	 */
	private int currDirection = 661;
	/**
	 * -1 means no character area chosen; begingroup and new_rPr reset it, keys 278, 554 and 658
	 * set it, and key 420 leaves it at 658.
	 */
	private int curCharArea = -1;
	/**
	 * Set by key 420 so that a key 26 seen later in the same group is ignored; begingroup clears
	 * it.
	 */
	private boolean passControlWordlF = false;
	
	/**
	 * Builds its own BRC when none is supplied.
	 */
	public CHP(RTFReader reader){
		this(reader, new BRC(reader));
	}
	
	/**
	 * The stack must exist before new_rPr runs, because new_rPr seeds it with the default entry;
	 * from then on the stack holds at least that entry.
	 */
	public CHP(RTFReader reader, BRC brc) {
		super(reader);
		chp_stack = new CHPStack();
		this.brc = brc;
		new_rPr();
	}

	/**
	* RGB 값이 들어 왔을 때, highlight 에 대한 map 된 값을 return 해주는 메소드       
	* @param value	RGB 값
	* @return int
	*/
	private int get_highlightValue(String value){
		int result = 0;
		if 	   (value.equals("000000")) result = 1;
		else if(value.equals("0000FF")) result = 2;
		else if(value.equals("00FFFF")) result = 3;
		else if(value.equals("00FF00")) result = 4;
		else if(value.equals("FF00FF")) result = 5;
		else if(value.equals("FF0000")) result = 6;
		else if(value.equals("FFFF00")) result = 7;
		else if(value.equals("FFFFFF")) result = 8;
		else if(value.equals("000080")) result = 9;
		else if(value.equals("008080")) result = 10;
		else if(value.equals("008000")) result = 11;
		else if(value.equals("800080")) result = 12;
		else if(value.equals("800000")) result = 13;
		else if(value.equals("808000")) result = 14;
		else if(value.equals("808080")) result = 15;
		else if(value.equals("C0C0C0")) result = 16;
		else Debug.ASSERT(false, "highlight 값이 잘못 되었습니다... (RGB value : " + value + ")");

		return result;
	}

	/**
	* rFonts가 있으면 그 reference 를 리턴하고 없으면 새로 만드는 메소드       
	* @return W_rFonts
	*/
	private W_rFonts make_rFonts() {
		// Created on first use only; the new object is not attached to the current rPr here.
		if (this.rFonts == null) {
            this.rFonts = new W_rFonts();
        }

		return this.rFonts;
		
	}

	/**
	* shd 가 있으면 그 reference 를 리턴하고 없으면 새로 만드는 메소드       
	* @return W_shd
	*/
	private W_shd make_shd() {
		// Same lazy rule as make_rFonts: a new W_shd is kept in the field and attached later.
		if (this.shd == null) {
            this.shd = new W_shd();
        }

		return this.shd;
	}

	/**
	 * makeCompleteProperties must run before push_rPr so that pending border, shading and fonts
	 * are attached to the parent and copied into the child; the caches are then reloaded from the
	 * new top entry.
	 */
	public void begingroup() {
		this.curCharArea = -1;
		this.makeCompleteProperties();
		push_rPr();
		W_rPr child_chp = get_rPr();
		this.bdr	 = child_chp.get_bdr();
		this.shd	 = child_chp.get_shd();
		this.rFonts = child_chp.get_rFonts();
		passControlWordlF = false;
	}
	/**
	 * Returns a copy with the pending border, shading and fonts attached, leaving later edits to
	 * the live entry out of the copy.
	 */
	public W_rPr clone_rPr(){
		return (W_rPr)makeCompleteProperties().clone();		
	}

	public void close(){	
	}

	/**
	 * After the pop, a border, shading or font object that the child group made but never attached
	 * is lost, and the caches point at the parent's objects again.
	 */
	public void endgroup() {
		pop_rPr();
		W_rPr array_chp = get_rPr();
		this.bdr	  = array_chp.get_bdr();
		this.shd	  = array_chp.get_shd();
		this.rFonts = array_chp.get_rFonts();
	}

	/**
	 * Order of choice: the font picked by a font key, then the reader's default font, then the
	 * reader's own charset name.
	 */
	public String getCurrentCharset(){
        String charsetName = null;
		if(font != null){
			charsetName = CPGUtility.fontCharsetCode2JavaCharsetName(font.get_charset());
		}else if(getReader().getDefaultFont() != null){			
			charsetName = CPGUtility.fontCharsetCode2JavaCharsetName(getReader().getDefaultFont().get_charset());
		}else {
		    charsetName = getReader().getCharset();			 
		}
		
		return charsetName;
	}

	/**
	* 현재의 character formatting properties 를 return하는 메소드       
	* @return W_rPr
	*/
	public W_rPr get_rPr() {
        // On an empty stack a new W_rPr is returned that is not stored anywhere, so setters called
        // on it have no lasting effect.
        return chp_stack.empty() ? new W_rPr() : chp_stack.peek();
	} 

	public boolean handleControlWord(ControlWord controlWord) {

		int keyWord = controlWord.getKey();
		
		switch (keyWord) {
			// Handles control words without a parameter; returns true when the key was used here.
			case 178: get_rPr().set_snapToGrid(true); return true;

			//Shading
			case 182: this.make_shd().set_val(110); return true;
			case 183: this.make_shd().set_val(111); return true;
			case 184: this.make_shd().set_val(112); return true;
			case 185: this.make_shd().set_val(104); return true;
			case 186: this.make_shd().set_val(105); return true;
			case 187: this.make_shd().set_val(106); return true;
			case 188: this.make_shd().set_val(103); return true;
			case 189: this.make_shd().set_val(101); return true;
			case 190: this.make_shd().set_val(102); return true;
			case 191: this.make_shd().set_val(109); return true;
			case 192: this.make_shd().set_val(107); return true;
			case 193: this.make_shd().set_val(108); return true;

			//Borders
			case 194:
				// A new border replaces any earlier one, is attached at once and handed to brc,
				// which fills in the details.
				this.bdr = new W_bdr();
				get_rPr().set_bdr(this.bdr);
				this.brc.setBorder(this.bdr);
				return true;

			//character area used by the next font control word
			case 278:
			// The key itself is stored and read by the next font key to choose the rFonts slot.
			case 554:
			case 658:
				curCharArea = keyWord;
				return true;

			//Direction of character
			case 661: currDirection = keyWord; get_rPr().set_rtl(false); return true;
			// The chosen direction also decides, in keys 26 and 420, whether the font goes to the
			// cs slot.
			case 1002: currDirection = keyWord; get_rPr().set_rtl(true); return true;
			
			//Non-proofing
			case 707: get_rPr().set_noProof(true); return true;

			//Character positioning
			case 711: get_rPr().set_vertAlign(0); return true;
			case 1147: get_rPr().set_vertAlign(2); return true;
			case 1151: get_rPr().set_vertAlign(1); return true;

			// 17 is the same value new_rPr uses as the default underline.
			case 1339: get_rPr().set_u(17); return true;

			case 1372: get_rPr().set_webHidden(true); return true;
					
			default:
				break;
		}
		return false;
	}

	/**
	 * Handles control words with a numeric parameter; isHanld turns false only for keys this
	 * switch does not know.
	 */
	public boolean handleControlWord(ControlWord controlWord, int parameter) {
		int keyWord = controlWord.getKey();
		boolean isHanld = true;
		switch (keyWord) {
			case 10:
				// On/off keys here and below treat 0 as off and every other value, negative ones
				// too, as on.
				if(parameter == 0) get_rPr().set_b_cs(false);
				else               get_rPr().set_b_cs(true);
				break;

			case 16:
				if(parameter == 0) get_rPr().set_em(0);
				else               get_rPr().set_em(2);
				break;

			case 17:
				if(parameter == 0) get_rPr().set_em(0);
				else               get_rPr().set_em(1);
				break;

			case 18:
				get_rPr().set_em(0); break;

			case 26:
				// Skipped when the index is not in the font table or key 420 set
				// passControlWordlF; the font field is still updated even if no slot is written.
				if(getReader().getFont(parameter) != null && !passControlWordlF){
					this.font = getReader().getFont(parameter);
					String fontName = this.font.get_name();
					if(this.currDirection == 661)
					{
						// With no area chosen (-1) no rFonts slot is written in left-to-right
						// mode.
						switch(curCharArea)
						{
						case 278 : this.make_rFonts().set_fareast(fontName);	  break;
						case 554 : this.make_rFonts().set_h_ansi(fontName);		  break;
						case 658 : this.make_rFonts().set_ascii(fontName);		  break;
						default:
							break;
						}
						passControlWordlF = false;
					}
					else if(this.currDirection == 1002)
					{
						// In right-to-left mode the name always goes to the cs slot, whatever area
						// was chosen.
						this.make_rFonts().set_cs(fontName);
					}
				}
				else {
					if(Debug.DEBUG)Debug.ASSERT(false, "out of index for font table", true);
				}
				break;

			case 28:
				// Halves the parameter as a float, e.g. 24 gives 12.0.
				get_rPr().set_sz_cs(parameter/2.f); break;

			case 58:
				if(parameter == 0) get_rPr().set_i_cs(false);
				else               get_rPr().set_i_cs(true);
				break;

			case 59: {
				Locale locale = LanguageCode.getLocale(parameter);
				// Unknown or non complex script locales are ignored here, unlike key 595 which
				// always stores something.
				if(locale != null && TFLocale.isComplexScript(locale)){
					get_rPr().set_lang_bidi(parameter);
				}
				break;
			}

			case 64:
				// Parameters 1 to 6 map onto effect values in a fixed order; any other value
				// leaves effect unchanged.
				switch(parameter){
				case 1: get_rPr().set_effect(2); break;
				case 2: get_rPr().set_effect(1); break;
				case 3: get_rPr().set_effect(6); break;
				case 4: get_rPr().set_effect(3); break;
				case 5: get_rPr().set_effect(4); break;
				case 6: get_rPr().set_effect(5); break;
				default:
					if(Debug.DEBUG)Debug.ASSERT(false, "invalid data in file...", true);
					break;
				}
				break;

			case 93:
				if(parameter == 0) get_rPr().set_b(false);
				else               get_rPr().set_b(true);
				break;

			case 169:
				if(parameter == 0) this.get_rPr().set_caps(false);
				else               this.get_rPr().set_caps(true);
				break;

			case 176:
				// Colour is looked up in the reader's colour table by index.
				get_rPr().set_color(getReader().getColor(parameter));
				break;

			case 178:
				if(parameter == 0) get_rPr().set_snapToGrid(false);
				else               get_rPr().set_snapToGrid(true);
				break;

			case 180:
				get_rPr().set_w(parameter); break;

			case 195:
				this.make_shd().set_fill(getReader().getColor(parameter));
				break;

			case 196:
				this.make_shd().set_color(getReader().getColor(parameter));
				break;

			case 204:
				// Integer division, e.g. 2500 gives 25 and 99 gives 0.
				this.make_shd().set_val(parameter / 100);
				break;

			case 269: {
				W_style style = getReader().getStyle(parameter);
				W_rPr rPr = get_rPr();
				
				if(style != null){
					// The style id is always stored; the style object itself is stored only for
					// character styles.
					rPr.set_rStyle(style.get_styleId());
					
					if(style instanceof StyleCharacter){
						rPr.set_rStyleForRTF((StyleCharacter)style);
					}else if(Debug.DEBUG)
						Debug.ASSERT(false, "chracter style 자리에 다른 타입의 스타일 index가 들어옴.", true);
				}else if(Debug.DEBUG)
					Debug.ASSERT(getReader().getStyleID(parameter) != null, "그런 스타일 없음.. (style : "+parameter);

				break;
			}

			case 303:
				// Always stores a value of zero or below: 6 and -6 both give -6, unlike key 1350,
				// which keeps the sign.
				get_rPr().set_position(-Math.abs(parameter)); break;

			case 408:
				if(parameter == 0) get_rPr().set_emboss(false);
				else               get_rPr().set_emboss(true);
				break;

			case 417:
				// Quarter units times 20, e.g. 3 gives 0.75 * 20 = 15; the cast drops any
				// fraction.
				get_rPr().set_spacing((int)(parameter/4.f * 20.f)); break;

			case 418:
				get_rPr().set_spacing(parameter); break;

			case 420:
				if(getReader().getFont(parameter) != null && this.get_rPr() != null){
					// Set before the slot is chosen so that a later key 26 in this group leaves
					// the fonts alone.
					passControlWordlF = true;
					this.font = getReader().getFont(parameter);
					String fontName = this.font.get_name();
					if(this.currDirection == 661)
					{
						switch(curCharArea)
						{
						// With no area chosen, the name goes to both h_ansi and ascii; rFonts is
						// non-null here because make_rFonts has just run.
						case -1 : this.make_rFonts().set_h_ansi(fontName);
						this.rFonts.set_ascii(fontName);						  break;
						case 278 : this.make_rFonts().set_fareast(fontName);	  break;
						case 554 : this.make_rFonts().set_h_ansi(fontName);		  break;
						case 658 : this.make_rFonts().set_ascii(fontName);		  break;
						default:
							break;
						}
					}
					else if(this.currDirection == 1002)
					{
						this.make_rFonts().set_cs(fontName);
					}
				}
				else{
					if(Debug.DEBUG)Debug.ASSERT(false, "out of index for font table", true);
				}
				// Runs whether or not the font was found, so a following key 26 writes the ascii
				// slot.
				curCharArea = 658;
				break;

			case 460:
				// -1 reuses the last fitText value and id
				if(parameter == -1){
					get_rPr().set_fitText_val(this.prevFitText);
					get_rPr().set_fitText_id(this.prevFitTextId);
				}else{
					W_rPr rPr = get_rPr();
					this.prevFitText = parameter;
					rPr.set_fitText_val(parameter);
					// Each new value gets a fresh id from the reader, and later -1 runs reuse it;
					// a -1 before any value writes -1 for both.
					this.prevFitTextId = getReader().generateFitTextId();
					get_rPr().set_fitText_id(this.prevFitTextId);
				}
				break;

			case 500:
				get_rPr().set_sz(parameter/2.f); break;

			case 555: {
				XColor color = getReader().getColor(parameter);
				// "auto" maps to 0; otherwise the colour's RGB string goes through
				// get_highlightValue, so colours outside its 16 give 0.
				if(color.toString().equals("auto"))
					get_rPr().set_highlight(0);
				else
					get_rPr().set_highlight(get_highlightValue(color.toRGBString()));
				break;
			}

			case 572:
				if(parameter == 0) get_rPr().set_i(false);
				else               get_rPr().set_i(true);
				break;

			case 575:
				if(parameter == 0) get_rPr().set_imprint(false);
				else               get_rPr().set_imprint(true);
				break;

			case 590:
				// Integer division, e.g. 5 gives 2.
				get_rPr().set_kern(parameter/2); break;

			case 595: {
				Locale locale = LanguageCode.getLocale(parameter);
				// An unknown locale is tested as Locale.US; complex script languages go to
				// lang_bidi, all others to lang_val.
				if(TFLocale.isComplexScript(locale == null ? Locale.US : locale)){
					get_rPr().set_lang_bidi(parameter);
				}else{
					get_rPr().set_lang_val(parameter);
				}
				break;
			}

			case 596:
				get_rPr().set_lang_fareast(parameter);
				break;

			case 755:
				if(parameter == 0) get_rPr().set_outline(false);
				else               get_rPr().set_outline(true);
				break;

			case 1047:
				if(parameter == 0) get_rPr().set_smallCaps(false);
				else               get_rPr().set_smallCaps(true);
				break;
			
			case 1088:
				if(parameter == 0)  get_rPr().set_shadow(FALSE);
				else                get_rPr().set_shadow(TRUE); break;

			case 1139:
				if(parameter == 0) get_rPr().set_strike(false);
				else               get_rPr().set_strike(true);
				break;

			case 1140:
				if(parameter == 0) get_rPr().set_dstrike(false);
				else               get_rPr().set_dstrike(true);
				break;

			// underline
			case 1329:
				// For each underline key 0 restores the default 17 and any other value picks that
				// key's underline style.
				if(parameter == 0) get_rPr().set_u(17);
				else               get_rPr().set_u(0);
				break;

			case 1330:
				get_rPr().set_u_color(getReader().getColor(parameter));
				break;

			case 1331:
				if(parameter == 0) get_rPr().set_u(17);
				else               get_rPr().set_u(4);
				break;

			case 1332:
				if(parameter == 0) get_rPr().set_u(17);
				else               get_rPr().set_u(6);
				break;

			case 1333:
				if(parameter == 0) get_rPr().set_u(17);
				else               get_rPr().set_u(10);
				break;

			case 1334:
				if(parameter == 0) get_rPr().set_u(17);
				else               get_rPr().set_u(12);
				break;

			case 1335:
				if(parameter == 0) get_rPr().set_u(17);
				else               get_rPr().set_u(2);
				break;

			case 1337:
				if(parameter == 0) get_rPr().set_u(17);
				else               get_rPr().set_u(15);
				break;

			case 1338:
				if(parameter == 0) get_rPr().set_u(17);
				else               get_rPr().set_u(8);
				break;

			case 1340:
				if(parameter == 0) get_rPr().set_u(17);
				else               get_rPr().set_u(3);
				break;

			case 1341:
				if(parameter == 0) get_rPr().set_u(17);
				else               get_rPr().set_u(5);
				break;

			case 1342:
				if(parameter == 0) get_rPr().set_u(17);
				else               get_rPr().set_u(7);
				break;

			case 1343:
				if(parameter == 0) get_rPr().set_u(17);
				else               get_rPr().set_u(11);
				break;

			case 1344:
				if(parameter == 0) get_rPr().set_u(17);
				else               get_rPr().set_u(13);
				break;

			case 1345:
				if(parameter == 0) get_rPr().set_u(17);
				else               get_rPr().set_u(9);
				break;

			case 1346:
				if(parameter == 0) get_rPr().set_u(17);
				else               get_rPr().set_u(16);
				break;

			case 1347:
				if(parameter == 0) get_rPr().set_u(17);
				else               get_rPr().set_u(1);
				break;

			case 1348:
				if(parameter == 0) get_rPr().set_u(17);
				else               get_rPr().set_u(14);
				break;

			case 1350:
				get_rPr().set_position(parameter); break;

			case 1355:
				if(parameter == 0) get_rPr().set_vanish(false);
				else               get_rPr().set_vanish(true);
				break;
				
			case 10022:
				// Marks the reader's UCS state unsupported, then falls into default, so the method
				// returns false.
				getReader().getUCS().setUnsupported(512);
				// falls through: not handled here
            default :
                isHanld = false;
				break;
		}   
		
		return isHanld;
	}
	
	public void handleText(String str){
		// This destination takes no text; outside debug mode the text is silently dropped.
		if(Debug.DEBUG)Debug.ASSERT(false, "텍스트가 들어오면 안되는데 ㅡㅡ;", true);
	}

	
	/**
	* 현재 rPr 에 bdr, shd, rFonts 를 붙여서 리턴해주는 메소드       
	* @return W_rPr
	*/
	public W_rPr makeCompleteProperties(){
		// Changes and returns the live top entry, not a copy.
		W_rPr rPr = get_rPr();

		if(this.bdr!= null) rPr.set_bdr(this.bdr);
		if(this.shd!= null) rPr.set_shd(this.shd);
		if(this.rFonts != null) rPr.set_rFonts(this.rFonts);
		
		return rPr;
	}

	public W_rPr makeSimpleProperties(){
		// A new rPr carrying only border, shading and fonts, not placed on the stack.
		W_rPr rPr = new W_rPr();

		if(this.bdr!= null) rPr.set_bdr(this.bdr);
		if(this.shd!= null) rPr.set_shd(this.shd);
		if(this.rFonts != null) rPr.set_rFonts(this.rFonts);
		
		return rPr;
	}	
	
	/**
	* 기본 character formatting properties 를 new 하고 stack에 push() 하는 메소드
	* @return W_rPr
	*/
	public W_rPr new_rPr(){
		// Resets the caches and the area, builds defaults, and adds the document's default
		// languages when the reader has a Dst_RTF and the IDs are not empty.
		RTFReader reader = getReader();
		W_rPr chp = new W_rPr();

		curCharArea = -1;
		this.bdr    = null;
		this.shd    = null;
		this.rFonts = null;

		chp.set_b(FALSE);
		chp.set_b_cs(FALSE);
		chp.set_i(FALSE);
		chp.set_i_cs(FALSE);
		chp.set_color(XColor.AUTO);
		chp.set_u(17);
		chp.set_shadow(FALSE);
		chp.set_em(0); 

		Dst_RTF rtf = reader.getDstRTF();
		if(rtf != null)
		{
			if(!HLangCode.isEmptyLangID(rtf.getDOP().get_deflang()))
				chp.set_lang_val(rtf.getDOP().get_deflang());
			
			if(!HLangCode.isEmptyLangID(rtf.getDOP().get_deflangfe()))
				chp.set_lang_fareast(rtf.getDOP().get_deflangfe());
		}

		// Replaces the top entry instead of pushing, so stack depth stays the same and lower
		// entries are kept.
		if(!chp_stack.empty()){
			chp_stack.pop();
		}
		
		chp_stack.push(chp); 
		
		this.font = getReader().getDefaultFont(); 
		
		return chp;
	}

	public void open(){
		
	}		

	/**
	* stack 에서 pop 한 character formatting properties 를 return하는 메소드       
	* @return W_rPr
	*/
	public W_rPr pop_rPr(){
        // On an empty stack a new W_rPr is returned and nothing is removed.
        return chp_stack.empty() ? new W_rPr() : chp_stack.pop();
	}

	/**
	* push() 해주는 메소드       
	*/
	public void push_rPr(){
		// Does nothing on an empty stack.
		if (!chp_stack.empty())
			chp_stack.push((W_rPr)chp_stack.peek().clone());
	}	

	/**
	* rPr를 set해주는 메소드       
	*/
	public void set_rPr(W_rPr rPr){
		// Replaces the top entry and takes the border, shading and font caches from the given rPr.
		chp_stack.pop();
		chp_stack.push(rPr);
		this.bdr	  = rPr.get_bdr();
		this.shd	  = rPr.get_shd();
		this.rFonts = rPr.get_rFonts();
	}
}
