/*
 * Builds list numbering from a paragraph numbering group. The constructor prepares a one-level
 * list definition whose level has index 0, level text "%1" and fresh paragraph, run and legacy
 * property objects. Valued control words then fill in start, font, size, bold, italic, legacy
 * indent and level, while flag words set number format, justification or the single-level type.
 * Two inner destinations add literal text before or after the number. On close, the built
 * definition and list are registered with the reader, unless the group gave a list or level index,
 * in which case only those indices are copied to the paragraph.
 */
package com.tf.write.filter.rtf.destinations.list;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.xmlmodel.w.W_legacy;
import com.tf.write.filter.xmlmodel.w.W_list;
import com.tf.write.filter.xmlmodel.w.W_listDef;
import com.tf.write.filter.xmlmodel.w.W_listPr;
import com.tf.write.filter.xmlmodel.w.W_lvl;
import com.tf.write.filter.xmlmodel.w.W_pPr;
import com.tf.write.filter.xmlmodel.w.W_rPr;

/**
 * {\pn}
 */

public class Dst_PN extends Destination {
    /**
     * Paragraph list properties supplied by the caller; close writes the list index and possibly
     * the level index here.
     */
    private W_listPr para_listPr;
    /**
     * listDef holds curLvl as its only level, and the constructor attaches the three property
     * objects to curLvl, so setting fields on them edits that level directly.
     */
    private W_listDef listDef;
    private W_list list;
    private W_lvl curLvl;
    private W_pPr curLvl_pPr;
    private W_rPr curLvl_rPr;
    private W_legacy curLvl_legacy;
    private boolean useHangingInd = false;
    /**
     * -1 means the group did not give the value; close tests both against -1 to choose between
     * registering a new list and reusing given indices.
     */
    private int ls = -1, ilvl = -1;
    
    /**
     * the constructor
     * @param parser
     */
    public Dst_PN(RTFReader parser, W_listPr para_listPr) {
        super(parser);
        this.para_listPr = para_listPr;
        listDef = new W_listDef();
        list = new W_list();
        curLvl = new W_lvl();
        curLvl_pPr = new W_pPr();
        curLvl_rPr = new W_rPr();
        curLvl_legacy = new W_legacy();
        
        curLvl.set_ilvl(0);
        // "%1" is the text the inner destinations wrap; before text "(" and after text ")" turn it
        // into "(%1)".
        curLvl.set_lvlText("%1");
        curLvl.set_pPr(curLvl_pPr);
        curLvl.set_rPr(curLvl_rPr);
        curLvl.set_legacy(curLvl_legacy);
        listDef.addLVL(curLvl);
    }

    @Override
    public void close() {
        // When neither index was given, addListDef's result becomes the list's ilst and addList's
        // result becomes the paragraph's ilfo. Otherwise the built definition is dropped; for
        // example ls 3 with no ilvl sets ilfo 3 and leaves ilvl untouched.
        if(ls == -1 && ilvl == -1){
            list.set_ilst(getReader().addListDef(listDef));
            para_listPr.set_ilfo(getReader().addList(list));
            
        }else{
            if(ls != -1) para_listPr.set_ilfo(ls);
            if(ilvl != -1) para_listPr.set_ilvl(ilvl);
        }
    }

    @Override
    public void open() {
        
    }

    @Override
    public void begingroup() {
        
    }

    @Override
    public void endgroup() {
        
    }
    
    @Override
    public boolean handleControlWord(ControlWord controlWord, int painter_id) {
        boolean isHandled = true;
        switch (controlWord.getKey()) {
            
            case 660:{
            		// The parameter is kept as the list index for close; a parameter of -1 cannot
            		// be told apart from an absent one.
            		ls = painter_id;
            		break;
            }
            case 574:{
            	    ilvl = painter_id;
            		break;
            }
            case 903:{
                    curLvl.set_start(painter_id);
            		break;
            }
            case 864:{
                    // An unknown font index leaves all run fonts unset.
                    if(getReader().getFont(painter_id) != null)
                    {
                        String fontName = getReader().getFont(painter_id).get_name();
                        // The same name goes into all four script font slots.
                        curLvl_rPr.set_rFonts_ascii(fontName);
                        curLvl_rPr.set_rFonts_h_ansi(fontName);
                        curLvl_rPr.set_rFonts_fareast(fontName);
                        curLvl_rPr.set_rFonts_cs(fontName);
                    }
            		break;
            }
            case 879:{
                    // The parameter is one-based, so 1 gives level 0.
                    curLvl.set_ilvl(painter_id-1);
                    break;
            }
            case 865:{
                    // value is given in half-points
                    float size = painter_id/2f; 
                    curLvl_rPr.set_sz(size);
                    curLvl_rPr.set_sz_cs(size);
                    break;
            }
            case 849:{
                    // Any nonzero parameter turns bold on, so both 1 and 5 enable it; only 0 turns
                    // it off.
                    if(painter_id == 0){
                        curLvl_rPr.set_b(false);
                    }else{
                        curLvl_rPr.set_b(true);
                    }
                    break;
            }
            case 873:{
                    // Same rule as bold: only 0 turns italic off.
                    if(painter_id == 0){
                        curLvl_rPr.set_i(false);
                    }else{
                        curLvl_rPr.set_i(true);
                    }
                    break;
            }
            case 874:{
                // The parameter is stored unchanged as the legacy indent.
                curLvl_legacy.set_legacyIndent(painter_id);
                break;
            }
            default:
            		isHandled = false;
                	break;
            
        }
        return isHandled;
    }

    @Override
    public boolean handleControlWord(ControlWord controlWord) {
        // cases that break fall through to "not handled"
        switch (controlWord.getKey()) {
            case 845:{
                curLvl.set_nfc(12);
                return true;
            }
            case 846:{
                curLvl.set_nfc(20);
                return true;
            }
            case 847:{
                curLvl.set_nfc(12);
                return true;
            }
            case 848:{
                curLvl.set_nfc(20);
                return true;
            }
            case 853:{
                curLvl.set_nfc(6);
        		break;
            }
            case 855:{
                curLvl.set_nfc(25);
                return true;
            }
            case 856:{
                curLvl.set_nfc(18);
                return true;
            }
            case 862:{
                curLvl.set_nfc(0);
        		break;
            }
            case 863:{
                curLvl.set_nfc(19);
                return true;
            }
            case 866:{
                curLvl.set_nfc(24);
                return true;
            }
            case 868:{
                curLvl.set_nfc(26);
                return true;
            }
            case 869:{
                curLvl.set_nfc(27);
                return true;
            }
            case 870:{
                curLvl.set_nfc(28);
                return true;
            }
            case 871:{
                curLvl.set_nfc(29);
                return true;
            }
            case 872:{
                useHangingInd = true;
        		break;
            }
            case 875:{
                curLvl.set_nfc(13);
                return true;
            }
            case 876:{
                curLvl.set_nfc(21);
                return true;
            }
            case 877:{
                curLvl.set_nfc(4);
        		break;
            }
            case 878:{
                curLvl.set_nfc(2);
        		break;
            }
            case 881:{
                // This is the only key that changes the list definition rather than the level.
                listDef.set_plt("SingleLevel");
        		break;
            }
            case 884:{
                curLvl.set_nfc(5);
        		break;
            }
            case 885:{
                curLvl.set_nfc(7);
        		break;
            }
            case 887:{
                curLvl.set_lvlJc(1);
                return true;
            }
            case 888:{
                curLvl.set_lvlJc(0);
                return true;
            }
            case 889:{
                curLvl.set_lvlJc(2);
                return true;
            }
            case 906:{
                    // Both text destinations receive curLvl itself, so their edits change the
                    // level already held in listDef.
                    getReader().changeDestination(new Dst_PNTXTA(getReader(), curLvl));
                return true;
            }
            case 907:{
                    getReader().changeDestination(new Dst_PNTXTB(getReader(), curLvl));
                return true;
            }
            case 908:{
                curLvl.set_nfc(3);
        		break;
            }
            case 909:{
                curLvl.set_nfc(1);
        		break;
            }
            case 921:{
                    curLvl.set_nfc(30);
                return true;
            }
            case 922:{
                    curLvl.set_nfc(31);
                return true;
            }
            case 923:{
                    curLvl.set_nfc(32);
                return true;
            }
            default:
            break;
        }

        return false;
    }


    /**
     * Plain text inside the numbering group itself is discarded.
     */
    @Override
    public void handleText(String text) {
    }
    
    /**
     * Inserts text in front of the level text. Each instance starts its insertion point at 0, so a
     * second group of this kind inserts at the very front again.
     */
    class Dst_PNTXTB extends Destination {
		W_lvl level;
		/**
		 * Number of characters this instance has already inserted; later chunks go after them but
		 * before the original level text.
		 */
		int prefixLen = 0;

        public Dst_PNTXTB(RTFReader parser, W_lvl level) {
            super(parser);
            this.level = level;
    	}

    	@Override
    	public void close() {
    	}

    	@Override
    	public void open() {}

    	@Override
    	public void begingroup() {
        
        }

    	@Override
    	public void endgroup() {
        
        }
    
        @Override
        public boolean handleControlWord(ControlWord controlWord, int painter_id) {
    	    return false;
        }
    
        @Override
        public boolean handleControlWord(ControlWord controlWord) {
    	    return false;
        }

    	@Override
    	public void handleText(String text) {
    			// The chunks of this group go in front of the current level text in arrival order, so
    			// chunks "a" then "b" on "%1" give "ab%1".
    			String cur = level.get_lvlText();
    			level.set_lvlText(cur.substring(0, prefixLen)+text+cur.substring(prefixLen));
    			prefixLen += text.length();
    	}
    }

    /**
     * Appends every text chunk to the end of the level text, so "a" then "b" on "%1" give "%1ab".
     */
    class Dst_PNTXTA extends Destination {
		W_lvl level;

        public Dst_PNTXTA(RTFReader parser, W_lvl level) {
            super(parser);
            this.level = level;
    	}

    	@Override
    	public void close() {
    	}

    	@Override
    	public void open() {}

    	@Override
    	public void begingroup() {
        
        }

    	@Override
    	public void endgroup() {
        
        }
    
        @Override
        public boolean handleControlWord(ControlWord controlWord, int painter_id) {
    	    return false;
        }
    
        @Override
        public boolean handleControlWord(ControlWord controlWord) {
    	    return false;
        }

    	@Override
    	public void handleText(String text) {
    			level.set_lvlText(level.get_lvlText()+text);
    	}
    }
}
