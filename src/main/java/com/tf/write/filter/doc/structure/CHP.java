/*
 * Holds the character formatting of one run as named entries in a single Hashtable. It fills that
 * table by decoding character property opcodes (sprms) from a Struct byte buffer in
 * uncompressCHPXOpCode, which also returns how many operand bytes were used. It also turns the
 * stored raw codes into output values such as colors, underline indices, font hints and text
 * effects. Getters return null for keys that were never set. Revision marks and the saved propsRM
 * snapshot are built across several opcodes, so their final contents depend on the order the
 * opcodes are decoded in.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.TblStylePrCHP;
import com.tf.write.filter.doc.Util;
import com.tf.write.filter.doc.WordDoc;
import com.tf.write.filter.xmlmodel.Struct;
import com.tf.write.filter.xmlmodel.XColor;

import java.util.Hashtable;

/**
 * Character Properties
 */
public class CHP
{
    /**
     * returns the brc object
     * if the brc object doesn't exist, creates it first.
     */
    private BRC getBRC()
    {
        // The new BRC is not put into the table here; the opcode 101 and 114 branches fill it and
        // then call set_brc, so a border entry appears only once data has been read into it.
        BRC ret = get_brc();
        if (ret ==null) ret = new BRC();
        return ret;    
    }

    /**
     * returns the rgb from the struct
     */
    private int getColor(Struct data, int offset) {
        
        // Packs three consecutive unsigned bytes with the first one highest, so bytes 0x12, 0x34,
        // 0x56 give 0x123456; the byte after them is not read (opcode 112 checks that fourth byte
        // itself).
        int color = 0;
        color |= data.getUINT8At(offset++) << 16;
        color |= data.getUINT8At(offset++) << 8;
        color |= data.getUINT8At(offset);
        
        return color;
    }

    /**
     * returns the shd object
     * if the shd object doesn't exist, creates it first.
     */
    private SHD getSHD()
    {
        // As with getBRC, a missing SHD is returned without being stored; opcodes 102 and 113 fill
        // it and store it with set_shd.
        SHD ret = get_shd();
        if (ret ==null) ret = new SHD();
        return ret;    
    }

    /**
     * returns the TblStylePrCHP object.
     * if the TblStylePrCHP object doesn't exist, create it first.
     */
    private TblStylePrCHP getTblStylePrCHP()
    {
        // The fresh object is stored only by the opcode 133 branch, after setTblStylePr has been
        // called on it.
        TblStylePrCHP ret = get_tblStylePr();
        if (ret ==null) ret = new TblStylePrCHP();
        return ret;    
    }

    /**
     * returns xstDispFldRMark
     * if it doesn't exist, creates it first.
     */
    private char[] getXstDispFldRMark() {

        // A missing array gets 16 slots, matching the 16 characters the opcode 98 branch writes
        // before it stores the array.
        char[] ret = get_xstDispFldRMark();
        if (ret ==null) ret = new char[16];
        return ret;    
    }

    /**
     * Resolves an on/off value; 0x80 and 0x81 take (or negate) the value inherited from the styles.
     */
    public static boolean isEffect(int value, int styleName, PAP pap, CHP chp, WordDoc doc)
    {
		// 0 and 1 are literal off and on; 0x80 takes and 0x81 inverts the styles' inheritance
		// lookup for styleName with the given PAP and CHP, so 0x81 over an inherited "on" yields
		// false. Any other value reaches the debug assertion and yields false.
		switch (value)
    	{
	    	case 0:
	    		return false;
	    	
	    	case 1:
	    		return true;

	    	case 0x80:
	    		return doc.getStyles().is_inheritedEffectStyles(styleName, pap, chp, doc);

	    	case 0x81:
	    		return !doc.getStyles().is_inheritedEffectStyles(styleName, pap, chp, doc);
    	}
		if (JDebug.DEBUG) JDebug.ASSERT(false, "Invalid Value", true);
    	return false;
    }
    
    /**
     * Variant for callers with no document. It treats 2 and -0x7F as on besides 1, and it fixes
     * 0x80 as off and 0x81 as on. The revision-mark checks isRMark, isRMarkDel and isPropRMark
     * read their fRMark flag through this table.
     */
    public static boolean isEffectEtc(int value)
    {
		switch (value)
    	{
	    	case 0:
	    		return false;
	    	
        	case -0x7F:
	    	case 1:
	    	case 2:
	    		return true;

	    	case 0x80:
	    		return false;

	    	case 0x81:
	    		return true;
    	}
		if (JDebug.DEBUG) JDebug.ASSERT(false, "Invalid Value - EffectEtc: " + value, true);
    	return false;
    }
    
    /**
     * Uses the same value table as isEffectEtc(int), except that 0x80 and 0x81 ask the styles'
     * inheritance lookup for the given STD instead of returning fixed results.
     */
    public static boolean isEffectEtc(int value, int styleName, STD pap, WordDoc doc)
    {
		switch (value)
    	{
	    	case 0:
	    		return false;
	    	
        	case -0x7F:
	    	case 1:
	    	case 2:
	    		return true;

	    	case 0x80:
	    		return doc.getStyles().is_inheritedEffectStyles(styleName, pap, doc);

	    	case 0x81:
	    		return !doc.getStyles().is_inheritedEffectStyles(styleName, pap, doc);
    	}
		if (JDebug.DEBUG) JDebug.ASSERT(false, "Invalid Value - EffectEtc: " + value, true);
    	return false;
    }
    
    /**
     * makes a RMark obj if it dosen't exist.
     */
    private RMark makeRMark(RMark rmark) {
        // The new RMark is not stored here. Each getMaked... caller in uncompressCHPXOpCode sets
        // one field on it and then stores it, so opcodes that touch the same mark (for example the
        // flag, ibst and date of rMark) build up a single object.
        if (rmark==null) rmark = new RMark();
        return rmark;    
    }
    
    /**
     * Empties the table in place, after which isEmptyProperties returns true and every getter
     * returns null.
     */
    public void clearProperties()
    {
    	__properties.clear();
    }

    /**
     * The only store for character properties, keyed by property name. A missing key means the
     * property is unset. Values are Integer, Long, Boolean, XColor, char[] or property objects,
     * depending on the key. keepTrackingProperties replaces this table with a new one instead of
     * editing it.
     */
    private Hashtable<String, Object> __properties;
    
    /**
     * Starts with no properties, so every getter returns null until a setter or an opcode stores a
     * value.
     */
    public CHP()
    {
        /* which properties contain character formatting information. */
        __properties = new Hashtable<String, Object>();
    }
    
    @Override
    public Object clone()
    {
        // Hashtable.clone copies the table but not its values. shd, brc and asianLayout are then
        // replaced with their own clones so the copy can change them independently. Other object
        // values, such as the RMark entries, propsRM and tblStylePr, remain shared between the
        // original and the copy.
        CHP chp = new CHP();
        chp.__properties = (Hashtable) __properties.clone();
        
        if (get_shd() != null) {
            chp.set_shd(get_shd().clone());
        }
        
        if (get_brc() != null) {
            chp.set_brc(get_brc().clone());
        }
               
        if (get_asianLayout() != null) {
            chp.set_asianLayout(get_asianLayout().clone());
        }
        
        return chp;
    }

    /**
     * @return the font color for ico
     */
    public XColor getFontColor()
    {
    	// Maps ico 0 to 16 onto a named XColor, with 0 meaning automatic; for example ico 6 gives
    	// XColor.RED and ico 0x10 gives XColor.SILVER. Other values are reported through
    	// JDebug.ASSERT and fall back to XColor.AUTO.
    	switch (get_ico())
        {  
        case 0x0:
            return XColor.AUTO;
        case 0x1:
            return XColor.BLACK;
        case 0x2:
            return XColor.BLUE;
        case 0x3:
            return XColor.AQUA;
        case 0x4:
            return XColor.LIME;
        case 0x5:
            return XColor.FUCHSIA;
        case 0x6:
            return XColor.RED;
        case 0x7:
            return XColor.YELLOW;
        case 0x8:
            return XColor.WHITE;
        case 0x9:
            return XColor.NAVY;
        case 0xA:
            return  XColor.TEAL;
        case 0xB:
            return XColor.GREEN;
        case 0xC:
            return XColor.PURPLE;
        case 0xD:
            return XColor.MAROON;
        case 0xE:
            return XColor.OLIVE;
        case 0xF:
            return XColor.GRAY;
        case 0x10:
            return XColor.SILVER;
        }
        JDebug.ASSERT(false, "Invalid Value", true);
        return XColor.AUTO;
    }
    
    public int getHighlightColor()
    {
    	// For 0 to 16 the highlight index passes through unchanged (0xA returns 10). The switch
    	// only rejects values outside that range, which assert and return 0.
    	switch (get_icoHighlight())
        {
        case 0x0:
            return 0;
        case 0x1:
            return 1;
        case 0x2:
            return 2;
        case 0x3:
            return 3;
        case 0x4:
            return 4;
        case 0x5:
            return 5;
        case 0x6:
            return 6;
        case 0x7:
            return 7;
        case 0x8:
            return 8;
        case 0x9:
            return 9;
        case 0xA:
            return 10;
        case 0xB:
            return 11;
        case 0xC:
            return 12;
        case 0xD:
            return 13;
        case 0xE:
            return 14;
        case 0xF:
            return 15;
        case 0x10:
            return 16;
        }
        JDebug.ASSERT(false, "Invalid Value", true);
        return 0;	
   }

    /**
     * Returns the stored display-field revision mark, or a new unstored RMark that opcode 98 fills
     * and then stores.
     */
    public RMark getMakedDispFldRMark()
    {
    	return makeRMark(get_dispFldRMark());
    }
    
    /**
     * Returns propRMark, or a fresh unstored one for opcodes 87 and 137 to fill.
     */
    public RMark getMakedPropRMark()
    {
    	return makeRMark(get_propRMark());
    }
    
    /**
     * Shared by opcodes 1, 4 and 5, which each set one field of the insertion mark.
     */
    public RMark getMakedRMark()
    {
    	return makeRMark(get_rMark());
    }
    
    /**
     * Shared by opcodes 0, 99 and 100, which each set one field of the deletion mark.
     */
    public RMark getMakedRMarkDel()
    {
    	return makeRMark(get_rMarkDel());
    }

    /**
     * @return the underline type for kul
     */
    public int getUnderlineType()
    {  
    	// Translates the stored kul code into the output underline index, and the mapping is not
    	// in order: kul 0 gives 17, kul 1 gives 0, kul 4 gives 4 and kul 6 gives 3. Codes not
    	// listed, such as 5 or 8, assert in debug mode and return 0.
    	switch (get_kul())
        {    
        case 0:
            return 17;
        case 1:
            return 0;
        case 2:
            return 1;
        case 3:
            return 2;
        case 4:
            return 4;
        case 6:
            return 3;
        case 7:
            return 6;
        case 9:
            return 10;
        case 10:
            return 12;
        case 11:
            return 14;
        case 20:
            return 5;
        case 23:
            return 7;
        case 25:
            return 11;
        case 26:
            return 13;
        case 27:
            return 15;
        case 39:
            return 8;
        case 43:
            return 16;
        case 55:
            return 9;
        }
        if (JDebug.DEBUG) JDebug.ASSERT(false, "Invalid Value", true);
        return 0;
    }

  
    /**
     * @return Returns the asianLayout.
     */
    public AsianLayout get_asianLayout() {
        // Set by opcode 120 with a fresh AsianLayout each time; clone gives the copy its own clone
        // of it.
        return (AsianLayout)__properties.get("asianLayout");
    }

    public int get_br_clear()
    {   
    	// Only line-break modes 0 to 3, as stored by opcode 121, pass through unchanged. Anything
    	// else asserts in debug mode and becomes 0.
    	switch (get_lineBreakMode())
        {
        case 0:
            return 0;
        case 1:
            return 1;
        case 2:
            return 2;
        case 3:
            return 3;
	    }
        if (JDebug.DEBUG) JDebug.ASSERT(false, "Invalid Value: line break mode: " + get_lineBreakMode().intValue(), true);
        return 0;
    }

    public BRC get_brc() {
        return (BRC)__properties.get("brc");
    }

    /**
     * cpg - Code page.
     */
    public Integer get_cpg() {
        // Set from a signed 16-bit read by opcode 107.
        return (Integer)__properties.get("cpg");
    }

    public RMark get_dispFldRMark() {
        return (RMark)__properties.get("dispFldRMark");
    }

    public Integer get_dxaSpace() {
        return (Integer)__properties.get("dxaSpace");
    }

    /**
     * returns kcd if it is between 0 and 2, otherwise 0.
     */
    public int get_em()
    {
        // kcd comes from opcode 52 as a signed byte. 0, 1 and 2 pass through (kcd 2 returns 2),
        // while negative or larger values become 0.
        if (get_kcd().intValue() >= 0 && get_kcd().intValue() <= 2)
        {
            return get_kcd().intValue();
        }
        if (JDebug.DEBUG) JDebug.ASSERT(false, "Invalid Value", true);
        return 0;
    }

    public Integer get_fBiDi() {
        return (Integer)__properties.get("fBiDi");
    }
    
    public Integer get_fBold() {
        return (Integer)__properties.get("fBold");
    }

    public Integer get_fBoldBi() {
        return (Integer)__properties.get("fBoldBi");
    }

    public Integer get_fCaps() {
        return (Integer)__properties.get("fCaps");
    }

    public Integer get_fChsDiff() {
        return (Integer)__properties.get("fChsDiff");
    }

    public Integer get_fComplexScript() {
        return (Integer)__properties.get("fComplexScript");
    }

    public Integer get_fDStrike() {
        return (Integer)__properties.get("fDStrike");
    }

    public Integer get_fData() {
        return (Integer)__properties.get("fData");
    }

    public Integer get_fDiacColor() {
        return (Integer)__properties.get("fDiacColor");
    }

    public Integer get_fEmboss() {
        return (Integer)__properties.get("fEmboss");
    }

    public Integer get_fFldVanish() {
        return (Integer)__properties.get("fFldVanish");
    }

    public Integer get_fFtcAsciSym() {
        // The key is spelled "fFtcAsciiSym", the same key set_fFtcAsciSym writes, so this getter
        // and that setter stay paired despite the method name.
        return (Integer)__properties.get("fFtcAsciiSym");
    }
    
    public Integer get_fHasOldProps() {
        // Written by set_fHasOldProps from opcode 131 and read as a flag through isFHasOldProps.
        return (Integer)__properties.get("fHasOldProps");
    }

    public Integer get_fImprint() {
        return (Integer)__properties.get("fImprint");
    }

    public Integer get_fItalic() {
        return (Integer)__properties.get("fItalic");
    }

    public Integer get_fItalicBi() {
        return (Integer)__properties.get("fItalicBi");
    }

    public Integer get_fLvlPicBulletId() {
        return (Integer)__properties.get("fLvlPicBulletId");
    }
    
    public Integer get_fNoProof() {
        return (Integer)__properties.get("fNoProof");
    }

    public Integer get_fObj() {
        return (Integer)__properties.get("fObj");
    }

    public Integer get_fOle2() {
        return (Integer)__properties.get("fOle2");
    }

    public Integer get_fOutline() {
        return (Integer)__properties.get("fOutline");
    }

    public Integer get_fShadow() {
        return (Integer)__properties.get("fShadow");
    }

    public Integer get_fSmallCaps() {
        return (Integer)__properties.get("fSmallCaps");
    }

    public Integer get_fSpec() {
        return (Integer)__properties.get("fSpec");
    }

    public Integer get_fSpecVanish() {
        return (Integer)__properties.get("fSpecVanish");
    }

    /**
     * @return Returns the fStrike.
     */
    public Integer get_fStrike() {
        return (Integer) __properties.get("fStrike");
    }

    public Integer get_fUsePgsuSettings() {
        return (Integer)__properties.get("fUsePgsuSettings");
    }

    public Integer get_fVanish() {
        return (Integer)__properties.get("fVanish");
    }

    public Integer get_fWebHidden() {
        return (Integer)__properties.get("fWebHidden");
    }

    public Long get_fcPic() {
        // Kept as a Long because opcode 3 reads it as an unsigned 32-bit value that may not fit an
        // int.
        return (Long)__properties.get("fcPic");
    }

    public Integer get_fitText_id() {
        return (Integer)__properties.get("fitText_id");
    }

    public Integer get_fitText_val() {
        return (Integer)__properties.get("fitText_val");
    }

    public Integer get_ftcAscii() {
        return (Integer)__properties.get("ftcAscii");
    }

    public Integer get_ftcBi() {
        return (Integer)__properties.get("ftcBi");
    }

    public Integer get_ftcFE() {
        return (Integer)__properties.get("ftcFE");
    }

    public Integer get_ftcOther() {
        return (Integer)__properties.get("ftcOther");
    }

    public Integer get_ftcSym() {
        return (Integer)__properties.get("ftcSym");
    }

    /**
     * Returns the font hint for idctHint.
     * 
     * Possible return value : "default", "fareast", "cs"
     *
     * @return hint
     *
     */
    public String get_hint()
    {
        String hint;
    	// Codes 0 and 18 both map to "default", 1 to "fareast" and 2 to "cs". Any other code
    	// asserts in debug mode and also yields "default".
    	switch (get_idctHint())
        {
        case 0:
        	hint = "default";
        	break;
        case 1:
        	hint = "fareast";
        	break;
        case 2:
        	hint = "cs";
        	break;
        case 18:
        	hint = "default";
        	break;

        default:
        	if (JDebug.DEBUG) JDebug.ASSERT(false, "Invalid Value -- _idctHint : " + get_idctHint().intValue(), true);
        	hint = "default";
        	break;
        }
    	return hint;
    }
    
    public Integer get_hps() {
        // Font size as last written by opcodes 63, 67, 73, 74 or 77; get_sz returns it unchanged.
        return (Integer)__properties.get("hps");
    }

    public Integer get_hpsBi() {
        return (Integer)__properties.get("hpsBi");
    }

    public Integer get_hpsKern() {
        return (Integer)__properties.get("hpsKern");
    }

    public Integer get_hpsPos() {
        // Set by opcode 69 from a signed 16-bit read, or by opcode 63 unless that opcode's
        // position byte is 128.
        return (Integer)__properties.get("hpsPos");
    }

    public Integer get_ico() {
        return (Integer)__properties.get("ico");
    }
    /**
     * @return Returns the icoBi.
     */
    public Integer get_icoBi() {
        return (Integer)__properties.get("icoBi");
    }
    /**
     * @return Returns the icoHighlight.
     */
    public Integer get_icoHighlight() {
        // Set by opcode 12, and one of the few entries that keepTrackingProperties keeps.
        return (Integer)__properties.get("icoHighlight");
    }
    /**
     * @return Returns the icoRGB.
     */
    public XColor get_icoRGB() {
        // Holds either a color packed by getColor or XColor.AUTO, depending on the fourth operand
        // byte of opcode 112.
        return (XColor)__properties.get("icoRGB");
    }

    public Integer get_idctHint() {
        // Set by opcode 111 from a signed byte, kept by keepTrackingProperties, and translated to
        // a name by get_hint.
        return (Integer)__properties.get("idctHint");
    }

    public Integer get_idslRMReason() {
        return (Integer)__properties.get("idslRMReason");
    }

    public Integer get_iss() {
        return (Integer)__properties.get("iss");
    }
    /**
     * CHP'istd' property indicate the character style.
     */
    public Integer get_istd()
    {
        // Set by opcode 48, just after the table may have been cut down by keepTrackingProperties.
        return (Integer)__properties.get("istd");
    }

    public Integer get_kcd() {
        return (Integer)__properties.get("kcd");
    }
    /**
     * Underline type
     */
    public Integer get_kul() {
        return (Integer)__properties.get("kul");
    }

    public Integer get_lidBi() {
        return (Integer)__properties.get("lidBi");
    }

    public Integer get_lidDefault() {
        return (Integer)__properties.get("lidDefault");
    }

    public Integer get_lidFE() {
        return (Integer)__properties.get("lidFE");
    }

    public Integer get_lineBreakMode() {
        // Set by opcode 121 and range-checked by get_br_clear.
        return (Integer)__properties.get("lineBreakMode");
    }

    public Integer get_lvlPicBulletId() {
        return (Integer)__properties.get("lvlPicBulletId");
    }

    public RMark get_propRMark() {
        return (RMark)__properties.get("propRMark");
    }
    /**
     * CHP saved for the property revision mark
     */
    public CHP get_propsRM() {
        // Snapshot of this CHP, taken by opcodes 87 and 131 while a property revision mark is on.
        // Because it is a clone made at that moment, it holds only the properties decoded before
        // that point, including its own propRMark.
        return (CHP)__properties.get("propsRM");
    }

    public RMark get_rMark() {
        return (RMark)__properties.get("rMark");
    }

    public RMark get_rMarkDel() {
        return (RMark)__properties.get("rMarkDel");
    }

    public Integer get_sfxtText() {
        return (Integer)__properties.get("sfxtText");
    }

    public SHD get_shd() {
        return (SHD)__properties.get("shd");
    }
    /**
     * @return Returns the skipPropRM.
     */
    public Boolean get_skipPropRM() {
        // Stays null until set_skipPropRM is called; isSkipPropRM treats null as false.
        return (Boolean)__properties.get("skipPropRM");
    }
    /**
     * @return Returns the skipRM.
     */
    public Boolean get_skipRM() {
        return (Boolean)__properties.get("skipRM");
    }
    /**
     * @return Returns the skipRMDel.
     */
    public Boolean get_skipRMDel() {
        return (Boolean)__properties.get("skipRMDel");
    }

    /**
     * Returns the font size (hps)
     * 
     * @return font-size
     */
    public int get_sz()
    {
        // Returns hps in whatever unit the opcodes stored it. The debug check only rejects
        // negative sizes.
        if (JDebug.DEBUG) JDebug.ASSERT(get_hps().intValue() >= 0, "Invalid Value: chp._hps", true);
        return get_hps().intValue();
    }

    public TblStylePrCHP get_tblStylePr() {
        return (TblStylePrCHP)__properties.get("tblStylePr");
    }
    /**
     * get the text effect for sfxtText
     */
    public int get_text_effect()
    {  
    	// Reorders sfxtText codes into output indices: 0 stays 0, 1 and 2 swap to 2 and 1, 3
    	// becomes 6, and 4, 5 and 6 shift down to 3, 4 and 5. Other codes assert in debug mode and
    	// give 0.
    	switch (get_sfxtText())
        {
        case 0:
            return 0;
        case 1:
            return 2;
        case 2:
            return 1;
        case 3:
            return 6;
        case 4:
            return 3;
        case 5:
            return 4;
        case 6:
            return 5;
	    }
        if (JDebug.DEBUG) JDebug.ASSERT(false, "Invalid Value", true);
		return 0;
    }
    
    public Integer get_underlineColor() {
        // Packed by getColor from three bytes with the first one highest, so bytes 0x00 0x80 0xFF
        // are stored as 0x0080FF.
        return (Integer)__properties.get("underlineColor");
    }
    
    public int get_vertAlign()
    {
        // The 0 to 2 range check runs only when JDebug.DEBUG is set; otherwise iss from opcode 72
        // is returned exactly as stored.
        if (JDebug.DEBUG)
        {
	        switch (get_iss())
	        {
	        case 0:
	        case 1:
	        case 2:
	            break;
	        default:
	            JDebug.ASSERT(false, "Invalid Value: chp._iss", true);
	        }
        }
        return get_iss().intValue();
    }

    /**
     * getWidth(Horizontal stretch in percent) 
     */
    public Integer get_wCharScale() {
        // Set by opcode 82 from an unsigned 16-bit read.
        return (Integer)__properties.get("wCharScale");
    }

    public Integer get_xchSym() {
        return (Integer)__properties.get("xchSym");
    }

    public char[] get_xstDispFldRMark() {
        // The 16-character array filled by opcode 98; the same array instance is reused and
        // overwritten on a later opcode 98.
        return (char[])__properties.get("xstDispFldRMark");
    }
    
    public boolean isData()
    {
        // A missing fData counts as false; otherwise Util.isONOrOFF decides from its int value.
        return get_fData() == null ? false : Util.isONOrOFF(get_fData().intValue());
    }

    public boolean isEmptyProperties() {
        return __properties.isEmpty();
    }

    /**
     * Same null-to-false rule as isData, applied to the flag set by opcode 131.
     */
    public boolean isFHasOldProps() {
        return get_fHasOldProps() != null ? Util.isONOrOFF(get_fHasOldProps().intValue()) : false;
    }

    /**
     * True when any one of the three language ids is present, whatever its value. Opcode 95 sets
     * lidBi, 109 or 115 set lidDefault, and 110 or 116 set lidFE.
     */
    public boolean isLang() {
        return get_lidDefault() != null || get_lidFE() != null || get_lidBi() != null;
    }

    public boolean isNoProof()
    {
        // Passes the Integer object rather than an int to Util.isONOrOFF, so handling of an unset
        // value is left to that overload.
        return Util.isONOrOFF(get_fNoProof());
    }

    public boolean isObj()
    {
        return get_fObj() == null ? false : Util.isONOrOFF(get_fObj().intValue());
    }

    public boolean isOle2()
    {
        return get_fOle2() == null ? false : Util.isONOrOFF(get_fOle2().intValue());
    }

    /**
     * True only when a property revision mark exists and its fRMark flag counts as on under the
     * document-free isEffectEtc table, where 0x81 is on and 0x80 is off.
     */
    public boolean isPropRMark() {
        return get_propRMark() != null ? isEffectEtc(get_propRMark().getFRMark().intValue()) : false;
    }
    
    /**
     * Same rule as isPropRMark, applied to the insertion mark built by opcodes 1, 4 and 5.
     */
    public boolean isRMark() {
        return get_rMark() != null ? isEffectEtc(get_rMark().getFRMark().intValue()) : false;
    }
    
    /**
     * Same rule, applied to the deletion mark built by opcodes 0, 99 and 100.
     */
    public boolean isRMarkDel() {
        return get_rMarkDel() != null ? isEffectEtc(get_rMarkDel().getFRMark().intValue()) : false;
    }
    
    /**
     * A skip flag that was never set counts as false.
     */
    public boolean isSkipPropRM() {
        return get_skipPropRM() != null ? get_skipPropRM().booleanValue() : false;
    }
    
    public boolean isSkipRM() {
        return get_skipRM() != null ? get_skipRM().booleanValue() : false;
    }
        
    public boolean isSkipRMDel() {
        return get_skipRMDel() != null ? get_skipRMDel().booleanValue() : false;
    }

    /**
     * Reads fUsePgsuSettings, set by opcode 104, through the Integer overload of Util.isONOrOFF,
     * as isNoProof does.
     */
    public boolean isSnapToGrid()
    {
        return Util.isONOrOFF(get_fUsePgsuSettings());
    }

    /**
     * <code>fSpecVanish</code>
     */
    public boolean isSpecVanish() {
        return Util.isONOrOFF(get_fSpecVanish());
    }

    /**
     * fSpec can come from opcode 85 directly, or is forced to 1 by opcodes 3 and 9.
     */
    public boolean isSpecialChar() {
        return get_fSpec() == null ? false : Util.isONOrOFF(get_fSpec().intValue());
    }

    /**
     * @param doc the document whose PAP and CHP are used to resolve inherited values
     * @return whether the text is hidden
     */
    public boolean is_vanish(WordDoc doc) {
        // Resolves fVanish through isEffect with the document's current PAP and CHP, so the values
        // 0x80 and 0x81 defer to the styles lookup. The style argument is always 0x000c here.
        return isEffect(get_fVanish(), 0x000c, doc.getPAP(), doc.getCHP(), doc);
    }

    /**
     * Cuts the properties down to the hint, the highlight and the four revision entries (rMark,
     * rMarkDel, propRMark, propsRM), and drops everything else. Opcode 48 calls this before it
     * applies a new istd when old properties are tracked. The entries kept are the same object
     * instances, not copies.
     */
    public void keepTrackingProperties()
    {
        CHP temp = new CHP();

        if (null != get_idctHint())
        	temp.set_idctHint(get_idctHint());

        if (null != get_icoHighlight())
        	temp.set_icoHighlight(get_icoHighlight());

        if (get_rMark() != null)
        	temp.set_rMark(get_rMark());

        if (get_rMarkDel() != null)
        	temp.set_rMarkDel(get_rMarkDel());

        if (get_propRMark() != null)
        	temp.set_propRMark(get_propRMark());

        if (get_propsRM() != null)
        	temp.set_propsRM(get_propsRM());
        
        // Takes over the temporary CHP's new table instead of copying entries back into the old
        // one, so any other reference to the old table sees no change.
        __properties = temp.__properties;
    }

    public void set_asianLayout(AsianLayout al) {
        __properties.put("asianLayout", al);
    }
    
    public void set_brc(BRC brc) {
        __properties.put("brc", brc);
    }

    public void set_cpg(int cpg) {
        __properties.put("cpg", new Integer(cpg));
    }

    public void set_dispFldRMark(RMark dispFldRMark) {
        __properties.put("dispFldRMark", dispFldRMark);
    }
    public void set_dxaSpace(int dxaSpace) {
        __properties.put("dxaSpace", new Integer(dxaSpace));
    }
    
    public void set_fBiDi(int fBidi) {
        __properties.put("fBiDi", new Integer(fBidi));
    }
    public void set_fBold(int fBold) {
        __properties.put("fBold", new Integer(fBold));
    }
    public void set_fBoldBi(int fBoldBi) {
        __properties.put("fBoldBi", new Integer(fBoldBi));
    }
    public void set_fCaps(int fCaps) {
        __properties.put("fCaps", new Integer(fCaps));
    }
    public void set_fChsDiff(int fChsDiff) {
        __properties.put("fChsDiff", new Integer(fChsDiff));
    }
    public void set_fComplexScript(int fComplexScript) {
        __properties.put("fComplexScript", new Integer(fComplexScript));
    }
    public void set_fDStrike(int fDStrike) {
        __properties.put("fDStrike", new Integer(fDStrike));
    }
    public void set_fData(int fData) {
        __properties.put("fData", new Integer(fData));
    }
    public void set_fDiacColor(int fDiacColor) {
        __properties.put("fDiacColor", new Integer(fDiacColor));
    }
    public void set_fEmboss(int fEmboss) {
        __properties.put("fEmboss", new Integer(fEmboss));
    }
    public void set_fFldVanish(int fFldVanish) {
        __properties.put("fFldVanish", new Integer(fFldVanish));
    }
    public void set_fFtcAsciSym(int fFtcAsciSym) {
        __properties.put("fFtcAsciiSym", new Integer(fFtcAsciSym));
    }
    public void set_fHasOldProps(int fHasOldProps) {
        // Boxed automatically rather than with new Integer; the getter's Integer cast works either
        // way.
        __properties.put("fHasOldProps", fHasOldProps);
    }
    public void set_fHighlight(int fHighlight) {
        __properties.put("fHighlight", new Integer(fHighlight));
    }

    public void set_fImprint(int fImprint) {
        __properties.put("fImprint", new Integer(fImprint));
    }
    public void set_fItalic(int fItalic) {
        __properties.put("fItalic", new Integer(fItalic));
    }
    public void set_fItalicBi(int fItalicBi) {
        __properties.put("fItalicBi", new Integer(fItalicBi));
    }
    public void set_fLvlPicBulletId(int fLvlPicBulletId) {
        __properties.put("fLvlPicBulletId", new Integer(fLvlPicBulletId));
    }
    public void set_fNoProof(int fNoProof) {
        __properties.put("fNoProof", new Integer(fNoProof));
    }
    public void set_fObj(int fObj) {
        __properties.put("fObj", new Integer(fObj));
    }
    public void set_fOle2(int fOle2) {
        __properties.put("fOle2", new Integer(fOle2));
    }
    public void set_fOutline(int fOutline) {
        __properties.put("fOutline", new Integer(fOutline));
    }
    public void set_fShadow(int fShadow) {
        __properties.put("fShadow", new Integer(fShadow));
    }
    public void set_fSmallCaps(int fSmallCaps) {
        __properties.put("fSmallCaps", new Integer(fSmallCaps));
    }
    public void set_fSpec(int fSpec) {
        __properties.put("fSpec", new Integer(fSpec));
    }
    /**
     * <code>fSpecVanish</code>
     * 
     * @param fSpecVanish
     *            <code>fSpecVanish</code>
     */
    public void set_fSpecVanish(int fSpecVanish) {
        __properties.put("fSpecVanish", new Integer(fSpecVanish));
    }
    public void set_fStrike(int fStrike) {
        __properties.put("fStrike", new Integer(fStrike));
    }
    public void set_fUsePgsuSettings(int fUsePgsuSettings) {
        __properties.put("fUsePgsuSettings", new Integer(fUsePgsuSettings));
    }
    public void set_fVanish(int fVanish) {
        __properties.put("fVanish", new Integer(fVanish));
    }
    public void set_fWebHidden(int fWebHidden) {
        __properties.put("fWebHidden", new Integer(fWebHidden));
    }
    public void set_fcObj(long fcObj) {
        // Long, like fcPic, because opcode 3 passes the same unsigned 32-bit value to both.
        __properties.put("fcObj", new Long(fcObj));
    }
    public void set_fcPic(long fcPic) {
        __properties.put("fcPic", new Long(fcPic));
    }
    public void set_fitText_id(int fitText_id) {
        __properties.put("fitText_id", new Integer(fitText_id));
    }
    public void set_fitText_val(int fitText_val) {
        __properties.put("fitText_val", new Integer(fitText_val));
    }
    public void set_ftcAscii(int ftcAscii) {
        __properties.put("ftcAscii", new Integer(ftcAscii));
    }
    public void set_ftcBi(int ftcBi) {
        __properties.put("ftcBi", new Integer(ftcBi));
    }
    public void set_ftcFE(int ftcFE) {
        __properties.put("ftcFE", new Integer(ftcFE));
    }
    public void set_ftcOther(int ftcOther) {
        __properties.put("ftcOther", new Integer(ftcOther));
    }
    public void set_ftcSym(int ftcSym) {
        __properties.put("ftcSym", new Integer(ftcSym));
    }
    public void set_hps(int hps) {
        __properties.put("hps", new Integer(hps));
    }
    public void set_hpsBi(int hpsBi) {
        __properties.put("hpsBi", new Integer(hpsBi));
    }
    public void set_hpsKern(int hpsKern) {
        __properties.put("hpsKern", new Integer(hpsKern));
    }
    public void set_hpsPos(int hpsPos) {
        __properties.put("hpsPos", new Integer(hpsPos));
    }
    public void set_ico(int ico) {
        __properties.put("ico", new Integer(ico));
    }
    public void set_icoBi(int icoBi) {
        __properties.put("icoBi", new Integer(icoBi));
    }
    public void set_icoHighlight(int icoHighlight) {
        __properties.put("icoHighlight", new Integer(icoHighlight));
    }
    public void set_icoRGB(XColor icoRGB) {
        __properties.put("icoRGB", icoRGB);
    }
    public void set_idctHint(int idctHint) {
        __properties.put("idctHint", new Integer(idctHint));
    }
    public void set_idslRMReason(int idslRMReason) {
        __properties.put("idslRMReason", new Integer(idslRMReason));
    }
    public void set_iss(int iss) {
        __properties.put("iss", new Integer(iss));
    }
    public void set_istd(int istd) {
        __properties.put("istd", new Integer(istd));
    }
    public void set_kcd(int kcd) {
        __properties.put("kcd", new Integer(kcd));
    }
    public void set_kul(int kul) {
        __properties.put("kul", new Integer(kul));
    }
    public void set_lTagObj(long lTagObj) {
        __properties.put("lTagObj", new Long(lTagObj));
    }
    public void set_lidBi(int lidBi) {
        __properties.put("lidBi", new Integer(lidBi));
    }
    public void set_lidDefault(int lidDefault) {
        __properties.put("lidDefault", new Integer(lidDefault));
    }
    public void set_lidFE(int lidFE) {
        __properties.put("lidFE", new Integer(lidFE));
    }
    public void set_lineBreakMode(int lineBreakMode) {
        __properties.put("lineBreakMode", new Integer(lineBreakMode));
    }
    public void set_lvlPicBulletId(int lvlPicBulletId) {
        __properties.put("lvlPicBulletId", new Integer(lvlPicBulletId));
    }
    public void set_propRMark(RMark propRMark) {
        __properties.put("propRMark", propRMark);
    }
    public void set_propsRM(CHP propsRM) {
        __properties.put("propsRM", propsRM);
    }
    public void set_rMark(RMark rMark) {
        __properties.put("rMark", rMark);
    }
    public void set_rMarkDel(RMark rMarkDel) {
        __properties.put("rMarkDel", rMarkDel);
    }
    public void set_sfxtText(int sfxtText) {
        __properties.put("sfxtText", new Integer(sfxtText));
    }
    public void set_shd(SHD shd) {
        __properties.put("shd", shd);
    }
    /**
     * <code>skipPropRM</code>
     * 
     * @param skipPropRM
     *            <code>skipPropRM</code>
     */
    public void set_skipPropRM(boolean skipPropRM) {
        // Autoboxed to Boolean, so get_skipPropRM returns null only while this has never been
        // called.
        __properties.put("skipPropRM", skipPropRM);
    }
    /**
     * <code>skipRM</code>
     * 
     * @param skipRM
     *            <code>skipRM</code>
     */
    public void set_skipRM(boolean skipRM) {
        __properties.put("skipRM", skipRM);
    }
    /**
     * <code>skipRMDel</code>
     * 
     * @param skipRMDel
     *            <code>skipRMDel</code>
     */
    public void set_skipRMDel(boolean skipRMDel) {
        __properties.put("skipRMDel", skipRMDel);
    }
    /**
     * @param tblStylePr The tblStylePr to set.
     */
    public void set_tblStylePr(TblStylePrCHP tblStylePr) {
        __properties.put("tblStylePr", tblStylePr);
    }
    public void set_underlineColor(int underlineColor) {
        __properties.put("underlineColor", new Integer(underlineColor));
    }
    public void set_wCharScale(int wCharScale) {
        __properties.put("wCharScale", new Integer(wCharScale));
    }
    public void set_xchSym(int xchSym) {
        __properties.put("xchSym", new Integer(xchSym));
    }
    public void set_xstDispFldRMark(char[] xstDispFldRMark) {
        __properties.put("xstDispFldRMark", xstDispFldRMark);
    }
    /**
     * CHPX의 opcode를 uncompress한다.
     * Returns the operand size.
     */
    public int uncompressCHPXOpCode(int opCode, Struct data, int opCodeOffset) {

        // Every read below treats offset as the position of the operand's first byte. ret is the
        // number of operand bytes used, which the code after the switch replaces for fixed-size
        // classes.
        int offset = opCodeOffset;
        int ret = 0;

        // The opcode holds three fields: bits 10 to 12 are sgc, bits 13 to 15 are spra, and bits 0
        // to 8 are the id. For example 0x0835 gives sgc 2, spra 0 and id 0x35, which is 53 and
        // sets fBold.
        int sgc = (0x1C00 & opCode) >> 10;

        // only character sprms (sgc == 2) are handled
        if (2 != sgc) 
        {
            // A non-character opcode changes no property and reports 0 operand bytes.
            return 0;
        }

        int spra = (0xE000 & opCode) >> 13;
        int id = 0x01FF & opCode;

        // Each case stores its decoded operand. Cases with a leading length byte set ret to that
        // length plus one; the others rely on the spra-based size applied after the switch.
        switch (id) 
        {
            case 0:
                // Read unsigned, so a byte of 0x81 is stored as 129, which isEffectEtc counts as
                // on.
                RMark dr = getMakedRMarkDel();
                dr.setFRMark(data.getUINT8At(offset));
                set_rMarkDel(dr);
                if (JDebug.DUMP) System.out.println("fRMarkDel: " + dr.getFRMark());
                break;
            case 1:
                // Read signed, so a byte of 0x81 becomes -127; isEffectEtc also lists -0x7F as on,
                // so the result matches the unsigned read in case 0.
                dr = getMakedRMark();
                dr.setFRMark(data.getINT8At(offset));
                set_rMark(dr);
                if (JDebug.DUMP) System.out.println("fRMark: " + dr.getFRMark());
                break;
            case 2:
                set_fFldVanish(data.getINT8At(offset));
                if (JDebug.DUMP) System.out.println("fFldVanish: " + get_fFldVanish().intValue());
                break;
            case 3:
            	{
    	        	// One unsigned 32-bit value is stored as the picture position, the object
    	        	// position and the tag all at once, and the run is marked special.
    	        	long v = data.getUINT32At(offset);
            		set_fcPic(v);
            		set_fcObj(v);
            		set_lTagObj(v);
            		set_fSpec(1);
    	            if (JDebug.DUMP) System.out.println("PIcLocation(fcPic, fcObj, lTagObj, fSpec): " + data.getUINT32At(offset));
            	}
                break;
            case 4:
                // Sets ibst on the same rMark used by cases 1 and 5, so the flag, ibst and date
                // end up in one object whatever order they arrive in.
                dr = getMakedRMark();
                dr.setIbst(data.getINT16At(offset));
                set_rMark(dr);
                if (JDebug.DUMP) System.out.println("ibstRMark: " + dr.getIbst());
                break;
            case 5:
                dr = getMakedRMark();
                dr.setDttm(data, offset);
                set_rMark(dr);
                if (JDebug.DUMP) System.out.println("dttmRMark: " + dr.getDttm().getHDate().toString());
                break;
            case 6:
                set_fData(data.getINT8At(offset));
                if (JDebug.DUMP) System.out.println("fData: " + get_fData().intValue());
                break;
            case 7:
                set_idslRMReason(data.getINT16At(offset));
                if (JDebug.DUMP) System.out.println("idslRMark: " + get_idslRMReason().intValue());
                break;
            case 8:
                set_fChsDiff(data.getUINT8At(offset));
                // The two bytes after the flag are read only for the dump output.
                int chse = data.getUINT16At(offset + 1);
                if (JDebug.DUMP) System.out.println("chsDiff:  " + get_fChsDiff() + " chse:" + chse);
                break;
            case 9:
                // A 16-bit font index followed by a 16-bit character code, four bytes in all; the
                // run is also marked special.
                set_ftcSym(data.getUINT16At(offset));
                set_xchSym(data.getUINT16At(offset + 2));
                set_fSpec(1);
                if (JDebug.DUMP) System.out.println("ftcSym:  " + get_ftcSym().intValue() + " xchSym:" + get_xchSym().intValue() + " fSpec");
                break;
            case 10:
                set_fOle2(data.getUINT8At(offset));
                if (JDebug.DUMP) System.out.println("fOle2:  " + get_fOle2().intValue());
                break;
            case 11:
                break;
            case 12:
                set_icoHighlight(data.getINT8At(offset));
                if (JDebug.DUMP) System.out.println("icoHighlight:  " + get_icoHighlight().intValue());
                // A nonzero index also records fHighlight as 1. An index of 0 leaves any earlier
                // fHighlight entry in place.
                if (get_icoHighlight().intValue() != 0) set_fHighlight(1);
                break;
            case 14:
            	// the FC where the object starts
            	set_fcObj(data.getINT32At(offset));
                break;
            case 16:
            	set_fFtcAsciSym(data.getUINT8At(offset));
                if (JDebug.DUMP) System.out.println("fFtcAsciSymb:  " + get_fFtcAsciSym().intValue());
            	break;
            case 17:
            	set_fWebHidden(data.getUINT8At(offset));
                if (JDebug.DUMP) System.out.println("webHidden:  " + get_fWebHidden().intValue());
            	break;
            // Recognised but ignored, like cases 11 and 61; their operands are skipped by the spra
            // size after the switch.
            case 21:
            case 22:
            case 23:
                break;
            case 24:
                set_fSpecVanish(data.getUINT8At(offset));
                break;
            case 48:
            	// Before the new character style is set, the table is cut down to the revision
            	// entries when old properties are tracked and a property revision is on, so
            	// properties from the earlier style do not carry over.
            	if (isFHasOldProps() && isPropRMark()) keepTrackingProperties();
                set_istd(data.getINT16At(offset));
                break;
            case 49:
                // Only the length byte is read and the content is skipped; a length of 4 returns
                // 5.
                ret = data.getUINT8At(offset) + 1;
                break;
            case 50:
                {
                    // Reads only the length for the return value, then sets the basic toggles,
                    // underline and color back to 0 without reading the operand content.
                    int size = data.getUINT8At(offset);
                    ret = size + 1;
                    if (JDebug.DUMP) System.out.println("~~~~~~~~~~~ : " + size);
                    set_fBold(0);
                    set_fItalic(0);
                    set_fOutline(0);
                    set_fStrike(0);
                    set_fShadow(0);
                    set_fSmallCaps(0);
                    set_fCaps(0);
                    set_fVanish(0);
                    set_kul(0);
                    set_ico(0);
                }
                break;
            case 51:
                // Dumped only; no property changes.
                if (JDebug.DUMP) System.out.println("plain: " + data.getUINT8At(offset));
                break;
            case 52:
                set_kcd(data.getINT8At(offset));
                if (JDebug.DUMP) System.out.println("kcd: " + data.getINT8At(offset));
                break;
            case 53:
                set_fBold(data.getUINT8At(offset));
                if (JDebug.DUMP) System.out.println("fBold: " + get_fBold().intValue());
                break;
            case 54:
                set_fItalic(data.getUINT8At(offset));
                if (JDebug.DUMP) System.out.println("fItalic: " + get_fItalic().intValue());
                break;
            case 55:
                set_fStrike(data.getUINT8At(offset));
                if (JDebug.DUMP) System.out.println("fStrike: " + get_fStrike().intValue());
                break;
            case 56:
                set_fOutline(data.getUINT8At(offset));
                if (JDebug.DUMP) System.out.println("fOutline: " + get_fOutline().intValue());
                break;
            case 57:
                set_fShadow(data.getUINT8At(offset));
                if (JDebug.DUMP) System.out.println("fShadow: " + get_fShadow().intValue());
                break;
            case 58:
                set_fSmallCaps(data.getUINT8At(offset));
                if (JDebug.DUMP) System.out.println("fSmallCaps: " + get_fSmallCaps().intValue());
                break;
            case 59:
                set_fCaps(data.getUINT8At(offset));
                if (JDebug.DUMP) System.out.println("fCaps: " + get_fCaps().intValue());
                break;
            case 60:
                set_fVanish(data.getUINT8At(offset));
                if (JDebug.DUMP) System.out.println("fVanish: " + get_fVanish().intValue());
                break;
            case 61:
                break;
            case 62:
                set_kul(data.getINT8At(offset));
                if (JDebug.DUMP) System.out.println("kul: " + data.getINT8At(offset));
                break;
            case 63:
                {
                    // The low byte of the first 16-bit word becomes hps and the third byte becomes
                    // hpsPos. For a word of 0x0218 with a third byte of 0x80, hps becomes 0x18
                    // (24) and hpsPos 128 is not stored; an hps of 0 likewise leaves the size as
                    // it was.
                    short value = (short) data.getINT16At(offset);
                    short hps = (short) (value & 0x000000FF);
                    short change = (short) ((value & 0x0000FE00) >> 9);
                    short hpsPos = (short) data.getUINT8At(offset + 2);

                    if (hps != 0)
                        set_hps(hps);
                    if (hpsPos != 128)
                        set_hpsPos(hpsPos);
                }
                break;
            case 64:
                set_dxaSpace(data.getINT16At(offset));
                if (JDebug.DUMP) System.out.println("dxaSpace: " + data.getINT16At(offset));
                break;
            case 66:
            	if (JDebug.DUMP) System.out.println("ico(0): " + data.getINT8At(offset));
                // Signed byte, so values above 0x7F are stored as negatives, which getFontColor
                // rejects.
                set_ico(data.getINT8At(offset));
                break;
            case 67:
                // Replaces hps outright with an unsigned 16-bit value, unlike opcodes 74 and 77,
                // which adjust the current value.
                set_hps(data.getUINT16At(offset));
                if (JDebug.DUMP) System.out.println("hps: " + get_hps().intValue());
            	break;
            case 68:
                {
                    // Read only for the dump output; no property changes, as in cases 70 and 78.
                    short hps = (short) (data.getUINT8At(offset));
                    if (JDebug.DUMP) {
                        System.out.println(hps);
                    }
                }
                break;
            case 69:
                set_hpsPos(data.getINT16At(offset));
                if (JDebug.DUMP) System.out.println("hpsPos: " + data.getINT16At(offset));
                break;
            case 70:
                {
                    short hpsPos = (short) (data.getUINT8At(offset));
                    if (JDebug.DUMP) {
                        System.out.println(hpsPos);
                    }
                }
                break;
            case 71:
                {  
                    // Walks over an embedded opcode list without applying any of it. The length
                    // byte gives the list size, and the return value is that size plus one.
                    int newOffset = offset + 1;
                    int optionSize = data.getUINT8At(offset);
                    // The size is clamped to the bytes left in data, so a length byte of 20 with
                    // only 10 bytes after it gives optionSize 10 and a return value of 11.
                    optionSize = Math.min(optionSize, data.getSize() - newOffset);
                    ret = optionSize + 1;

                    // Each pass uses up a two-byte opcode and then its operand. The loop stops
                    // once 2 or fewer bytes remain, so a shorter trailing fragment is left unread.
                    while (optionSize > 2) 
                    {
                        int nopCode = data.getINT16At(newOffset);
                        int s = (0xE000 & nopCode) >> 13;
                        int t = (0x1C00 & nopCode) >> 10;

                        newOffset += 2;
                        optionSize -= 2;

                        if (JDebug.DUMP)
                        {
                            if (t == 2) System.out.println("\t****sprms-Majority(CHP): "
                                    + Integer.toHexString(nopCode));
                            else System.out.println("\t****sprms-Majority(???): "
                                    + Integer.toHexString(nopCode));
                        }

                        int operandSize = 0;
                        // A variable-length operand (spra 6) carries its own length, and the +1
                        // counts the length field itself. One opcode reads that length as 16 bits
                        // and all others as a byte; fixed sizes come from
                        // WordDoc.getSpraOperandSize.
                        if (s == 6) {
                            if ((nopCode & 0xFFFF) == 0xD608) {
                                operandSize = data.getUINT16At(newOffset) + 1;
                            } else {
                                operandSize = data.getUINT8At(newOffset) + 1;
                            }
                        } else {
                            operandSize = WordDoc.getSpraOperandSize(s);
                        }

                        // A size of zero or less moves nothing, but the loop still advances
                        // because the opcode's own two bytes were already consumed.
                        if (0 < operandSize) {
                            optionSize -= operandSize;
                            newOffset += operandSize;
                        }
                    }
                }
                break;
            case 72:
                // Signed byte, checked for the range 0 to 2 only by get_vertAlign under debug.
                set_iss(data.getINT8At(offset));
                if (JDebug.DUMP) System.out.println("iss(vertAlign): " + data.getINT8At(offset));
                break;
            case 73:
                {
                    // After the length byte, the next two bytes are read unsigned as the new hps;
                    // the rest of the operand is skipped by ret.
                    int size = data.getUINT8At(offset);
                    ret = size + 1;
                    if (JDebug.DUMP) System.out.println("~~~~~~~~~~~ : " + size);
                    set_hps(data.getUINT16At(offset + 1));
                }
                break;
            case 74:
            	{
                    // Adds the unsigned byte after the length byte to the current size, using 20
                    // when no size is set, then clamps the result to 8 through 32766. A current
                    // hps of 24 with a byte of 4 gives 28; a byte that pushes the size past 32766
                    // stores 32766.
                    int size = data.getUINT8At(offset);
                    ret = size + 1;
                    if (size > 0)
                    {
                        if (get_hps() == null) set_hps(20);
                        int hps = get_hps().intValue();
                        set_hps(data.getUINT8At(offset + 1) + hps);
                    }
                    // keep the size between 8 and 32766
                    if (get_hps().intValue() < 8)
                    {
                        set_hps(8);
                    }
                    else if (get_hps().intValue() > 32766)
                    {
                        set_hps(32766);
                    }
            	}
                break;
            case 75:
                set_hpsKern(data.getINT16At(offset));
                if (JDebug.DUMP) System.out.println("hpsKern: " + get_hpsKern());
                break;
            case 76:
                ret = data.getUINT8At(offset) + 1;
                break;
            case 77:
                // Scales the current size by a signed percentage, using 20 when none is set.
                // Integer division truncates, so hps 25 at 150 gives 37.
                if (get_hps() == null) set_hps(20);
                set_hps(get_hps().intValue() * data.getINT16At(offset) / 100);
                break;
            case 78:
                {
                    short value = (short) data.getINT16At(offset);
                    if (JDebug.DUMP) {
                        System.out.println(value);
                    }
                }
                break;
            case 79:
                // The three font slots from opcodes 79, 80 and 81 are each read as signed 16-bit
                // values.
                set_ftcAscii(data.getINT16At(offset));
                if (JDebug.DUMP) System.out.println("ftcAscii: " + data.getINT16At(offset));
                break;
            case 80:
            	set_ftcFE(data.getINT16At(offset));
                if (JDebug.DUMP) System.out.println("ftcFE: " + data.getINT16At(offset));
            	break;
            case 81:
                set_ftcOther(data.getINT16At(offset));
                if (JDebug.DUMP) System.out.println("ftcOther: " + data.getINT16At(offset));
                break;
            case 82:
            	// Read unsigned, so a percentage such as 200 is stored as is.
            	set_wCharScale(data.getUINT16At(offset));
                if (JDebug.DUMP) System.out.println("wCharScale: " + data.getUINT16At(offset));
            	break;
            case 83:
                set_fDStrike(data.getUINT8At(offset));
                if (JDebug.DUMP) System.out.println("fDStrike: " + get_fDStrike().intValue());
                break;
            case 84:
                set_fImprint(data.getUINT8At(offset));
                if (JDebug.DUMP) System.out.println("fImprint: " + get_fImprint().intValue());
                break;
            case 85:
                // Unlike cases 3 and 9, which force fSpec to 1, this stores the signed operand
                // byte as given.
                set_fSpec(data.getINT8At(offset));
                if (JDebug.DUMP) System.out.println("fSpec: " + data.getINT8At(offset));
                break;
            case 86:
                set_fObj(data.getINT8At(offset));
                if (JDebug.DUMP) System.out.println("fObj:  " + get_fObj().intValue());
                break;
            case 87:
                {
                	// The length byte is read signed, and the revision data starts at the next
                	// byte. When the mark counts as on, the whole current CHP, including this
                	// propRMark, is cloned into propsRM as the saved property state.
                	ret = data.getINT8At(offset) + 1;
                    dr = getMakedPropRMark();
                    dr.setData(data, offset + 1);	// 두번째 바이트
                    set_propRMark(dr);
                    if (isPropRMark()) set_propsRM((CHP) this.clone());
                    if (JDebug.DUMP) System.out.println(dr.toString("PropRMark(fHasOldProps?)"));
                }
                break;
            case 88:
                set_fEmboss(data.getUINT8At(offset));
                if (JDebug.DUMP) System.out.println("fEmboss: " + get_fEmboss().intValue());
                break;
            case 89:
                set_sfxtText(data.getINT8At(offset));
                if (JDebug.DUMP) System.out.println("sfxText: " + get_sfxtText().intValue());
                break;
            case 90:
                set_fBiDi(data.getUINT8At(offset));
                if (JDebug.DUMP) System.out.println("fBiDi(rtl): " + get_fBiDi().intValue());
                break;
            case 91:
                // Signed byte from the operand, stored without any check.
                set_fDiacColor(data.getINT8At(offset));
                if (JDebug.DUMP) System.out.println(get_fDiacColor());
                break;
            case 92:
                set_fBoldBi(data.getUINT8At(offset));
                if (JDebug.DUMP) System.out.println("fBoldBi: " + get_fBoldBi().intValue());
                break;
            case 93:
                set_fItalicBi(data.getUINT8At(offset));
                if (JDebug.DUMP) System.out.println("fItalicBi: " + get_fItalicBi().intValue());
                break;
            case 94:
                set_ftcBi(data.getINT16At(offset));
                if (JDebug.DUMP) System.out.println("ftcBi: " + get_ftcBi());
                break;
            case 95:
                set_lidBi(data.getINT16At(offset));
                if (JDebug.DUMP) System.out.println("lidBi: 0x" + get_lidBi());
                break;
            case 96:
                set_icoBi(data.getINT16At(offset));
                if (JDebug.DUMP) System.out.println("icoBi: " + get_icoBi().intValue());
                break;
            case 97:
                set_hpsBi(data.getINT16At(offset));
                if (JDebug.DUMP) System.out.println("hpsBi: " + get_hpsBi());
                break;
            case 98:
            	{
                    // After the length byte come 7 bytes of revision data read by RMark.setData,
                    // and then 16 16-bit values, so the loop reads the 32 bytes starting at offset
                    // + 8.
                    int newOffset = offset + 1;
                    ret = data.getUINT8At(offset) + 1;
                    dr = getMakedDispFldRMark();
                    dr.setData(data, newOffset);
                    set_dispFldRMark(dr);
                    if (JDebug.DUMP) System.out.println(dr.toString("DispFldRMark"));
                    // the 16 characters follow the 7 bytes of the revision mark
                    newOffset += 7;
                    char[] xst = getXstDispFldRMark();
                    for (int k = 0; k < 16; k++)
                    {
                        // Each signed 16-bit value is narrowed to a char, so a read of -1 becomes
                        // 0xFFFF.
                        xst[k] = (char) data.getINT16At(newOffset);
                        newOffset += 2;
                    }
                    set_xstDispFldRMark(xst);
            	}
                break;
            case 99:
                // Adds ibst to the same deletion mark that cases 0 and 100 also write to.
                dr = getMakedRMarkDel();
                dr.setIbst(data.getINT16At(offset));
                set_rMarkDel(dr);
                if (JDebug.DUMP) System.out.println("ibstRMarkDel: " + dr.getIbst());
                break;
            case 100:
                dr = getMakedRMarkDel();
                dr.setDttm(data, offset);
                set_rMarkDel(dr);
                if (JDebug.DUMP) System.out.println("dttmRMarkDel: " + dr.getDttm().getHDate().toString());
                break;
            case 101:
            	{
	                if (JDebug.DUMP) System.out.println("Brc ");
	                // The existing BRC is updated if present. The bytes it reads are not counted
	                // here; the spra size after the switch covers them.
	                BRC brc = getBRC();
	                brc.setData(data, offset);
	                set_brc(brc);
            	}
                break;
            case 102:
            	{
                    // Same reuse pattern as case 101, for shading.
                    SHD shd = getSHD();
                    shd.setData(data, offset);
                    set_shd(shd);
                    if (JDebug.DUMP) System.out.println("shd : ");
            	}
            	break;
            case 103:
                if (JDebug.DUMP) System.out.println("??? : " + data.getUINT16At(offset));
                break;
            case 104:
                // Signed byte, read later by isSnapToGrid.
                set_fUsePgsuSettings(data.getINT8At(offset));
                if (JDebug.DUMP) System.out.println("fUsePgsuSettings(snapToGrid) : " + get_fUsePgsuSettings().intValue());
                break;
            case 107:
                set_cpg(data.getINT16At(offset));
                if (JDebug.DUMP) System.out.println("cpg(\uc124\uc815\uc548\ub428) : " + get_cpg().intValue());
                break;
            case 109:
            	// Read signed here, while opcode 115 writes the same key from an unsigned read.
            	// Whichever opcode comes later sets the stored value.
            	set_lidDefault(data.getINT16At(offset));
                if (JDebug.DUMP) System.out.println("lidDefault(1): 0x" + Integer.toHexString(data.getINT16At(offset)));
                break;
            case 110:
                set_lidFE(data.getINT16At(offset));
                if (JDebug.DUMP) System.out.println("lidFE(1): 0x" + Integer.toHexString(data.getINT16At(offset)));
                break;
            case 111:
                set_idctHint(data.getINT8At(offset));
                if (JDebug.DUMP) System.out.println("idctHint: " + Integer.toHexString(data.getINT8At(offset)));
                break;
            case 112:
                // The fourth byte chooses between an explicit and an automatic color. Only when it
                // is 0 are the first three bytes packed by getColor, so 0xFF 0x00 0x00 0x00 gives
                // an XColor built from 0xFF0000; any nonzero fourth byte stores XColor.AUTO.
                if (data.getUINT8At(offset + 3) == 0x00) 
                {
                	set_icoRGB(new XColor(getColor(data, offset)));
                } 
                else 
                {
                	set_icoRGB(XColor.AUTO);
                }
                if (JDebug.DUMP) System.out.println("ico(3)  text color: " + get_icoRGB().toString());
                break;
            case 113:
            	{
                    // The shading data starts after the length byte and goes through setNewData
                    // rather than setData.
                    ret = data.getUINT8At(offset) + 1;
                    SHD shd = getSHD();
                    shd.setNewData(data, offset + 1);
                    set_shd(shd);
                    if (JDebug.DUMP) System.out.println("shd(new color) : ");
            	}
            	break;
            case 114:
            	{
                    // Same layout as case 113, for borders.
                    ret = data.getUINT8At(offset) + 1;
                    BRC brc = getBRC();
                    brc.setNewData(data, offset + 1);
                    set_brc(brc);
            	}
                break;
            case 115:
                // Unsigned counterpart of case 109 for the same key, so 0xFFFF is stored as 65535
                // here but as -1 there.
                set_lidDefault(data.getUINT16At(offset));
                if (JDebug.DUMP) System.out.println("lidDefault(2): 0x" + Integer.toHexString(get_lidDefault().intValue()));
                break;
            case 116:
                set_lidFE(data.getUINT16At(offset));
                if (JDebug.DUMP) System.out.println("lidFE(2): 0x" + Integer.toHexString(get_lidFE().intValue()));
                break;
            case 117:
                set_fNoProof(data.getUINT8At(offset));
                if (JDebug.DUMP) System.out.println("fNoProof:  " + get_fNoProof().intValue());
            	break;
            case 118:
                // After the length byte come two signed 32-bit values: the value at offset + 1 and
                // the id at offset + 5.
                ret = data.getUINT8At(offset) + 1;
                set_fitText_val((int) data.getINT32At(offset + 1));
                set_fitText_id((int) data.getINT32At(offset + 5));
                if (JDebug.DUMP) System.out.println("fitText  val: " + get_fitText_val().intValue() + "  id: " + data.getINT32At(offset + 5));
                break;
            case 119:
                // Only the first three bytes are packed; unlike case 112, the fourth byte is not
                // checked.
                set_underlineColor(getColor(data, offset));
                if (JDebug.DUMP) System.out.println("underline RGB:  0x" + Integer.toHexString(get_underlineColor().intValue()));
            	break;
            case 120:
            	{
            		// Always replaces any earlier layout with a new object, unlike the border and
            		// shading cases, which update the existing one.
            		ret = data.getUINT8At(offset) + 1;
                	AsianLayout al = new AsianLayout();
                	al.setData(data, offset + 1);
            		set_asianLayout(al);
            		if (JDebug.DUMP) al.dump();
            	}
            	break;
            case 121:
                // Unsigned byte, read later through get_br_clear.
                set_lineBreakMode(data.getUINT8At(offset));
                if (JDebug.DUMP) System.out.println("br-clear: " + get_lineBreakMode().intValue());
                break;
            case 130:
                set_fComplexScript(data.getUINT8At(offset));
                if (JDebug.DUMP) System.out.println("fComplexScript:  " + get_fComplexScript().intValue());
                break;
            case 131:
                // Case 87 takes a snapshot as soon as the revision mark is on. This case takes a
                // fresh one when the flag arrives later and both conditions hold, so propsRM then
                // reflects the properties decoded up to this opcode.
                set_fHasOldProps(data.getUINT8At(offset));
                if (isFHasOldProps() && isPropRMark()) set_propsRM((CHP) this.clone());
                if (JDebug.DUMP) System.out.println("fHasOldProps: " + get_fHasOldProps());
                break;
            case 133:
            	{
                    // After the length byte, a 16-bit type is read and the remaining size - 2
                    // bytes are passed to setTblStylePr. An existing TblStylePrCHP is reused when
                    // one is present.
                    int newOffset = offset + 1;
                    int size = data.getUINT8At(offset);
                    ret = size + 1;
                    if (JDebug.DUMP)
                    {
                        System.out.println("tblStylePr\uc758 run \uc18d\uc131\ub4e4~~~~~~~~~~~ : " + size);
                        System.out.println("type : " + Integer.toHexString(data.getINT16At(newOffset)));
                    }
                    TblStylePrCHP tblStylePrCHP = getTblStylePrCHP();
                    int type = data.getUINT16At(newOffset);
                    newOffset += 2;
                    tblStylePrCHP.setTblStylePr(type, data, newOffset, size - 2);
                    set_tblStylePr(tblStylePrCHP);
            	}
                break;
            case 134:
                // Dumped only; no property changes.
                if (JDebug.DUMP) System.out.println(Integer.toHexString(data.getUINT8At(offset)));
                break;
            case 135:
                // The unsigned 32-bit value is cast to int, so values above Integer.MAX_VALUE are
                // stored as negatives.
                set_lvlPicBulletId((int) data.getUINT32At(offset));
                if (JDebug.DUMP) System.out.println("lvlPicBulletId: " + get_lvlPicBulletId().intValue());
                break;
            case 136:
                set_fLvlPicBulletId(data.getUINT16At(offset));
                if (JDebug.DUMP) System.out.println("fLvlPicBulletId: " + get_fLvlPicBulletId().intValue());
                break;
            case 137:
                {
                	// Fills propRMark the same way as case 87, but takes no propsRM snapshot.
                	ret = data.getINT8At(offset) + 1;
                    dr = getMakedPropRMark();
                    dr.setData(data, offset + 1);
                    set_propRMark(dr);
                    if (JDebug.DUMP) System.out.println(dr.toString("propRMark"));
                }
                break;

            default:
                
                // Unknown ids change no property. For variable-length ones the length byte is
                // still read, so ret covers the operand.
                if (JDebug.DEBUG) JDebug.NOTIFY("Character\uc758 \uc0c8\ub85c\uc6b4 \uc18d\uc131\uc774 \uc788\ub124\uc694.------------------------------------------------------------------------------------");
                if (spra == 6) ret = data.getUINT8At(offset) + 1;
                break;
        }

        // only variable-length operands (spra 6) use the size read from the data
        if (spra != 6) ret = WordDoc.getSpraOperandSize(spra);

        // For spra 6 this is the length-plus-one set by the matched case, or 0 if that case set
        // none. For every other spra, the fixed size replaced whatever the case set.
        return ret;
    }
}
