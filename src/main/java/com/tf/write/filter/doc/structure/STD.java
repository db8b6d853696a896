/*
 * Decodes one style definition record of a binary Word stylesheet and turns it into the names and
 * IDs used when writing a styles part. setData reads the fixed part of the record, then calls
 * _initExtendedSTDBase when the STSHI header's cbSTDBaseInFile says the base runs past those
 * fields, then _initStyleName, then hands the remaining bytes to UPD for the formatting. Each step
 * returns or advances one shared byte offset, so the steps must run in this order. Later,
 * makeStyleName and makeStyleID fill _name and _styleId from the sti table and the UI name. STSHI
 * supplies the header values that decide how much of each record is read.
 */
package com.tf.write.filter.doc.structure;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.Util;
import com.tf.write.filter.doc.WordDoc;
import com.tf.write.filter.xmlmodel.Struct;
import com.tf.write.filter.xmlmodel.w.StyIDMgr;

import java.util.Vector;

/**
 * Holds the decoded bit fields of one style record, its name and aliases, its formatting in a UPD,
 * and the derived UI name, style name and style ID.
 */
public class STD {
    
    /*!
      @brief Style identifier (12 bits) */
    private int _sti;
    
    /*!
      @brief fScratch (1 bit) */
    private byte _fScratch;
    
    /*!
     *@brief fInvalHeight (1 bit)
     */
    private byte _fInvalHeight;
    
    /*!
     *@brief Does this style have associated piece table UPEs
     */
    private byte _fHasUpe;
    
    /*!
     *@brief Was this style applied from another document? 
     */
    private byte _fMasscopy;
    
    /*!
      @brief Style type: 1 paragraph, 2 character, 3 table, 4 list */
    private int _sgc;
    
    /*!
      @brief Base style. May be 4095 */
    private int _istdBase;
    
    /*!
      @brief Length of upx array */
    private int _cupx;
    
    /*!
      @brief Next style. May be 4095 */
    private int _istdNext;
    
    /*!
      @brief bchUpe (16 bits) */
    private int _bchUpe;
    
    /*!
      @brief fAutoRedef (1 bit). If true, redefine style when direct
             formatting is applied. */
    private byte _fAutoRedef;
    
    /*!
      @brief fHidden (1 bit). If true, hide this style from user. */
    private byte _fHidden;
    
    /*!
      @brief f97LidsSet (1 bit) */
    private byte _f97LidsSet;
    
    /*!
      @brief fCopyLang (1 bit). If true, copy language when inserting text.
             in this style */
    private byte _fCopyLang;
    
    /*!
      @brief fPersonalCompose (1 bit). */
    private byte _fPersonalCompose;
    
    /*!
      @brief fPersonalReply (1 bit). */
    private byte _fPersonalReply;
    
    /*!
      @brief fPersonal (1 bit). */
    private byte _fPersonal;
    
    /*!
      @brief fNoHtmlExport (1 bit). */
    private byte _fNoHtmlExport;
    
    /*!
      @brief fSemiHidden (1 bit). If true, hide in user interface. */
    private byte _fSemiHidden;
    
    /*!
      @brief fLocked (1 bit). If true, apply QFormat protection to this style. 
             The style name cannot be altered. No attributes can be changed */
    private byte _fLocked;
    
    /*!
      @brief fInteralUse (1 bit). If true, WordBasic should not allow user 
             to operate on this style name. */
    private byte _fInternalUse;
    
    /*!
      @brief unused (5 bits) */
    private byte _unused;
    
    /*!
      @brief Linked style. */
    private int _istdLink;//12bit
    
    /*!
      @brief fHasOriginalStyle (1 bit) */
    private byte _fHasOriginalStyle;
    
    /*!
      @brief fSpare (3 bit)  : 	Spare Must be zero */
    private byte _fSpare;
    
    /**
     * Stays -1 unless the extended base holds exactly eight tail bytes; dump prints the rsid only
     * when it differs from -1.
     */
    private long _rsid = -1;
    /*!
      @brief Formatting of the style. */
    private UPD _upd = new UPD();
    
    /*!
     *@brief the id of a style.
     */
    private String _styleId = null;
    
    /*!
     *@brief the name of a style. It is needed at generating styles.xml.
     */
    private String _name = null;
    
    /*
     * @brief Style name
     */
    private String _uiName = null;
    
    /*
     * @brief xstzName aliases
     */
    private String _xstzName_aliases;
    
    /*
     * @brief xstzName
     */
    private String _xstzName;
    
    /*
     * @ verify the initial Base
     */
    private int _initExtendedSTDBase( Struct struct,  STSHI stshi, int nOffsetStr, int nOffset )
    {
        // Returns the offset just past the base part of the record, which is where _initStyleName
        // starts reading.
        int nTmpData = 0;
        
        nTmpData = struct.getUINT16At( nOffset );
        
        // Each flag takes one bit of the 16-bit word, with the top five bits going to _unused; for
        // example 0x0102 gives fHidden 1 and fSemiHidden 1, all other flags 0.
        _fAutoRedef         = (byte) ( (nTmpData&0x1));
        _fHidden            = (byte) ( (nTmpData&0x2)>>1);
        _f97LidsSet         = (byte) ( (nTmpData&0x4)>>2);
        _fCopyLang          = (byte) ( (nTmpData&0x8)>>3);
         
        _fPersonalCompose   = (byte) ( (nTmpData&0x10)>>4);
        _fPersonalReply     = (byte) ( (nTmpData&0x20)>>5);
        _fPersonal          = (byte) ( (nTmpData&0x40)>>6);
        _fNoHtmlExport      = (byte) ( (nTmpData&0x80)>>7);
                 
        _fSemiHidden        = (byte) ( (nTmpData&0x100)>>8);
        _fLocked            = (byte) ( (nTmpData&0x200)>>9);
        _fInternalUse       = (byte) ( (nTmpData&0x400)>>10);
        _unused              = (byte) ( (nTmpData&0xF800)>>11);
        // The flags word always takes two bytes, whatever the tail holds.
        nOffset += 2;
        
        
        // Counts the base bytes still unread: for cbSTDBaseInFile 18, the four fixed words plus
        // this word leave the offset at start + 10, so nTail is 8; for cbSTDBaseInFile 10 it is 0.
        int nTail = stshi.get_cbSTDBaseInFile()+nOffsetStr-(nOffset);
    
        // Eight tail bytes are read as a link word (2), an rsid (4) and a reserved word (2).
        if(nTail == 8) {
            nTmpData = struct.getUINT16At( nOffset );
            // The low 12 bits hold the linked style index, bit 12 fHasOriginalStyle and the top
            // three bits fSpare.
            _istdLink         = (nTmpData&0xFFF);
            _fHasOriginalStyle= (byte) ( (nTmpData&0x1000)>>12);
            _fSpare           = (byte) ( (nTmpData&0xE000)>>13);
            nOffset += 2;
            
            _rsid = struct.getUINT32At( nOffset );
            nOffset += 4;
    
            // reserved, expected to be zero
            if (JDebug.DEBUG)
            {
                // The reserved word is checked only in debug builds, but it is skipped in every
                // build so the offset ends at the end of the base.
                JDebug.ASSERT(struct.getINT16At( nOffset ) == 0, true);
            }
            nOffset += 2;
        } 
        else if(nTail == 0)
        {
          
        }
        else if(nTail > 0 && nTail < 8 || nTail > 8)// corrupt??
        {
            // inconsistent between specification with the structure representation.
            if (JDebug.DEBUG)
                JDebug.ASSERT(false, true);
            // Any other positive tail is skipped unread, so the name is still read from the end of
            // the base as the header declares it.
            nOffset += nTail;
        }
        else if(nTail < 0)
        {
            // With a negative tail the offset is left where it is.
            if (JDebug.DEBUG)
                JDebug.ASSERT(false, true);
        }
        
        return nOffset;
    }
    
    /*!
     @brief : Reads the style name and its aliases
    */
    private int _initStyleName(Struct struct,  STSHI stshi, int nOffset )
    {
        // A style counts as built-in when its sti does not exceed the highest sti known when the
        // file was saved.
        boolean bIsIDBuiltInWhenSaved;
        
                
        if (_sti <= stshi.get_stiMaxWhenSaved()){
            bIsIDBuiltInWhenSaved = true;
        }
        else{
            bIsIDBuiltInWhenSaved = false;
        }
    
        // If the std is built-in and there is no name, that's weird
        // I don't know what to do yet.
    
        if ( ((stshi.get_fStdStylenamesWritten() == 1) && bIsIDBuiltInWhenSaved)|| (!bIsIDBuiltInWhenSaved))
        {
            int  nLength=0;            
            // The length is a count of two-byte characters, not bytes.
            nLength = struct.getUINT16At( nOffset );
            StringBuffer xstzTmpName = new StringBuffer(nLength);
            
            nOffset+= 2;
                        
            // Only the first comma splits the name from its aliases; later commas stay in the
            // alias string and the comma itself belongs to neither part.
            boolean bComma = false;
            int n = 0;
            // Worked case: for "Heading 1,h1" nLength is 12, the loop reads nine characters, meets
            // the comma with n at 9 and leaves with n at 10; the alias loop then reads the
            // remaining two characters as "h1".
            while (n < nLength)
            {
                if ( struct.getUINT16At(nOffset) == ',')
                {
                    bComma = true;
                    nOffset+= 2;
                    // The comma counts toward nLength, so the alias loop reads only what is left
                    // of the counted characters.
                    n++;
                    break;
                }
                else {
                    xstzTmpName.append((char)struct.getUINT16At(nOffset));
                    nOffset += 2;
                    n++;
                }
            }
            
            _xstzName = xstzTmpName.toString();
            if( bComma == true)
            {
                xstzTmpName = new StringBuffer(nLength);
                
                // This loop starts from the n left by the first loop, so the name part and the
                // alias part together read exactly nLength characters.
                while (n < nLength)
                {
                    xstzTmpName.append((char)struct.getUINT16At( nOffset ));
                    nOffset+= 2;
                    n++;
                }
                _xstzName_aliases = xstzTmpName.toString();
            }
                        
            // Run here because generateUiName needs _xstzName to be set.
            generateUiName();
            
            // Skips the two-byte character after the counted characters; for the "Heading 1,h1"
            // case the name takes 2 + 24 + 2 = 28 bytes in all.
            nOffset+= 2; 
    
            if (JDebug.DUMP)
                System.out.println(" xstzName:  " + _xstzName + "   nOffset: " + nOffset);
            
            return nOffset;
        }
        else
        {
            return nOffset;
        }
    }
    
    /**
     * Prints every decoded field with JDebug, headed by nPos; nothing is printed unless
     * JDebug.DUMP is set.
     */
    public void  dump(int nPos){
        if (JDebug.DUMP){
                        
            JDebug.dump_println(0, "\n\u2665\u2665Style\uc758 \uc815\ubcf4\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665  "+nPos);
            JDebug.dump_println(0, "sti : "+_sti);
            JDebug.dump_println(0, "fScratch : "+_fScratch);
            JDebug.dump_println(0, "fInvalHeight : "+_fInvalHeight);
            JDebug.dump_println(0, "fHasUpe : "+_fHasUpe);
            
            JDebug.dump_println(0, "fMasscopy : "+_fMasscopy);
            // dump_print keeps the line open so that the type label below is appended to the sgc
            // value.
            JDebug.dump_print(0, "sgc : "+_sgc);
            // An sgc outside 1 to 4 gets no label and the line is left open.
            if(get_sgc() ==1)
                JDebug.dump_println(0, "  -paragraph");
            else if(get_sgc() ==2)
                JDebug.dump_println(0, "  -character");
            else if(get_sgc() ==3)
                JDebug.dump_println(0, "  -table");
            else if(get_sgc() ==4)
                JDebug.dump_println(0, "  -list");
                
            
            JDebug.dump_println(0, "istdBase : "+_istdBase);
            JDebug.dump_println(0, "cupx : "+    _cupx);
            JDebug.dump_println(0, "istdNext : "+_istdNext);
                
            JDebug.dump_println(0, "bchUpe : "+_bchUpe);
            JDebug.dump_println(0, "fAutoRedef : "+_fAutoRedef);
           
            JDebug.dump_println(0, "fHidden : "+_fHidden);
            JDebug.dump_println(0, "f97LidsSet : "+_f97LidsSet);
                                
            JDebug.dump_println(0, "fCopyLang : "+_fCopyLang);
            JDebug.dump_println(0, "fPersonalCompose : "+   _fPersonalCompose);
           
            JDebug.dump_println(0, "fPersonalReply : "+ _fPersonalReply);
            JDebug.dump_println(0, "fPersonal : "+ _fPersonal);                
                
            JDebug.dump_println(0, "fNoHtmlExport : "+_fNoHtmlExport);
            JDebug.dump_println(0, "fSemiHidden : "+_fSemiHidden);
                       
            JDebug.dump_println(0, "fLocked : "+_fLocked);
            JDebug.dump_println(0, "fInteralUse : "+_fInternalUse);
                            
            JDebug.dump_println(0, "unused : "+_unused);                
            JDebug.dump_println(0, "istdLink : "+   _istdLink);
                    
            JDebug.dump_println(0, "fHasOriginalStyle : "+ _fHasOriginalStyle);
            JDebug.dump_println(0, "fSpare : "+_fSpare);
                        
            // The rsid line is printed only when the extended base supplied a value.
            if(_rsid !=-1)
                JDebug.dump_println(0, "rsid : "+   _rsid);
        
            JDebug.dump_println(0, "stiName : "+   _xstzName);
        }
    }
    
    /*!
     @brief : builds the UI name from the stored name, dropping control characters
     */
    public void generateUiName() { 
        // Needs _xstzName to be non-null; a null name would throw a NullPointerException in the
        // loop.
        StringBuffer buff = new StringBuffer();
        String uiName;

        char chTmp;
        for( int i = 0; i < _xstzName.length(); i++ )
        {
            chTmp = _xstzName.charAt(i);
            if( chTmp<0 || chTmp>31)  
            {
                buff.append(chTmp);
            }
        }
        
        uiName = buff.toString();

        _uiName = uiName;
    }
    
    
    // @brief read data from file
    public void setData(Struct struct, Vector paStyle,  int fc, STSHI stshi, int nOffset, int cb, WordDoc docFilter){
        // The record's start offset is kept so the end of the base can be computed as start plus
        // cbSTDBaseInFile.
        int nOffsetStr = nOffset;
        int nTmpData = 0;
        // The first word packs the 12-bit sti in its low bits and four flags above it; 0x4001
        // gives sti 1 and fHasUpe 1.
        nTmpData = struct.getUINT16At( nOffset );
        _sti              = (nTmpData&0xFFF);
        _fScratch         = (byte) ((nTmpData&0x1000)>>12);
        _fInvalHeight     = (byte) ((nTmpData&0x2000)>>13);
        _fHasUpe          = (byte) ((nTmpData&0x4000)>>14);
        _fMasscopy        = (byte) ((nTmpData&0x8000)>>15);
        nOffset += 2;                   
        
        nTmpData = struct.getUINT16At( nOffset );
        // The low four bits give the style type and the upper twelve the base style index; 0xFFF1
        // gives a paragraph style with istdBase 4095, meaning no base.
        _sgc              = (nTmpData&0xF);
        _istdBase         = (nTmpData&0xFFF0)>>4;
        nOffset += 2;
        
        nTmpData = struct.getUINT16At( nOffset );
        // Same split for the next word: cupx takes the low four bits and istdNext the upper
        // twelve.
        _cupx             = (nTmpData&0xF);
        _istdNext         = (nTmpData&0xFFF0)>>4;
        nOffset += 2;
        
        _bchUpe = struct.getUINT16At( nOffset );
        nOffset += 2;
    
        
        if (JDebug.DUMP)
            System.out.println(" ***** STD sgc: " + _sgc);
        
        // The extended reader runs only when the base is longer than the eight bytes already read;
        // with cbSTDBaseInFile 8 the name follows directly.
        if (stshi.get_cbSTDBaseInFile()+nOffsetStr > nOffset)
        {
            nOffset = _initExtendedSTDBase(struct, stshi, nOffsetStr, nOffset);
        }
        
        // Must run after the base is read, because the name starts where the base ends.
        nOffset = _initStyleName( struct, stshi, nOffset );
    
    
        // Formatting is parsed from the offset just past the name, and UPD also receives this STD.
        _upd.setData( struct, nOffset, docFilter, this );
    }
    
    
    /**
     * Linked style index
     * 
     * @return int
     */
    public int get_link(){
        // Filled only when the extended base has its eight-byte tail; otherwise it stays 0.
        return _istdLink;
    }
    
    /**
     * index of style
     * 
     * @return int
     */
    public int get_sti(){
        return _sti;
    }
    
    /**
     * Styled ID
     * 
     * @return String
     */
    public String get_styleId(){
        // Null until makeStyleID has run.
        return _styleId;
    }
    
    /**
     * Style의 Base Style Index
     * 
     * @return int
     */
    public int get_istdBase(){
        return _istdBase;
    }    
    
    /**
     * Style의 다음에 적용되는 Style Index
     * 
     * @return int
     */
    public int get_istdNext(){
        return _istdNext;
    }
    
    /*
     * @brief 스타일의 타입을 가져온다.
     * @return int
     */
    public int get_sgc(){
        // Values outside 1 to 4 are reported only in debug builds, and the value is returned
        // either way.
        if (JDebug.DEBUG)
        {
            switch(_sgc) {
                case 1:
                case 2:
                case 3:
                case 4:
                    break;
    
                default:
                {
                    JDebug.ASSERT( false, "STD: sgc Invalid Value : " + _sgc, true);
                    break;
                }
            }
        }

        return _sgc;
    }    
    
    /*
     * @brief Length of the upx array
     */
    public int get_cupx(){
        return _cupx;
    }
    
    /*
     * @brief 스타일 이름을 돌려준다.
     */
    public String get_name(){
        // Null until makeStyleName has run.
        return _name;
    }
    
    /*
     * @brief 스타일의 RSID값을 돌려준다.
     */
    public long get_rsid(){
        return _rsid;
    }
    
    /**
     * BuildInStyle의 Tag명을 가져온다.
     * 
     * @return String
     */
    public String get_stiName(){
        
        // Built-in sti values 0 to 155 map to fixed English names; 4094 and any other value fall
        // back to _uiName, which is null if no name was read; 4095 returns the empty string.
        String result = "";
        switch(_sti)
        {
            case 0: result = "Normal"; break;
        
            case 1: result =  "heading 1"; break;
            case 2: result =  "heading 2"; break;
            case 3: result =  "heading 3"; break;
            case 4: result =  "heading 4"; break;
            case 5: result =  "heading 5"; break;
            case 6: result =  "heading 6"; break;
            case 7: result =  "heading 7"; break;
            case 8: result =  "heading 8"; break;
            case 9: result =  "heading 9"; break;
    
            case 10: result = "Index 1"; break;
            case 11: result = "Index 2"; break;
            case 12: result = "Index 3"; break;
            case 13: result = "Index 4"; break;
            case 14: result = "Index 5"; break;
            case 15: result = "Index 6"; break;
            case 16: result = "Index 7"; break;
            case 17: result = "Index 8"; break;
            case 18: result = "Index 9"; break;
    
    
            case 19: result =  "toc 1"; break;
            case 20: result =  "toc 2"; break;
            case 21: result =  "toc 3"; break;
            case 22: result =  "toc 4"; break;
            case 23: result =  "toc 5"; break;
            case 24: result =  "toc 6"; break;
            case 25: result =  "toc 7"; break;
            case 26: result =  "toc 8"; break;
            case 27: result =  "toc 9"; break;
    
            case 28: result =  "Normal Indent"; break;
    
            case 29: result =  "footnote text"; break;
            case 30: result =  "annotation text"; break;
            case 31: result =  "header"; break;
            case 32: result =  "footer"; break;
            case 33: result =  "Index Heading"; break;
            case 34: result =  "caption"; break;
            case 35: result =  "Table of Figures"; break;
            case 36: result =  "Envelope Address"; break;
            case 37: result =  "Envelope Return"; break;
            case 38: result =  "footnote reference"; break;
            case 39: result =  "annotation reference"; break;
            case 40: result =  "line number"; break;
            case 41: result =  "page number"; break;
            case 42: result =  "endnote reference"; break;
            case 43: result =  "endnote text"; break;
            case 44: result =  "Table of Authorities"; break;
            case 45: result =  "Macro Text";break;
            case 46: result =  "TOA Heading";break;
    
            case 47: result =  "List"; break;
            case 48: result =  "List Bullet"; break;
            case 49: result =  "List Number"; break;
            case 50: result =  "List 2"; break;
            case 51: result =  "List 3"; break;
            case 52: result =  "List 4"; break;
            case 53: result =  "List 5"; break;
            case 54: result =  "List Bullet 2"; break;
            case 55: result =  "List Bullet 3"; break;
            case 56: result =  "List Bullet 4"; break;
            case 57: result =  "List Bullet 5"; break;
            case 58: result =  "List Number 2"; break;
            case 59: result =  "List Number 3"; break;
            case 60: result =  "List Number 4"; break;
            case 61: result =  "List Number 5"; break;
            case 62: result =  "Title"; break;
            case 63: result =  "Closing"; break;
            case 64: result =  "Signature"; break;
            case 65: result =  "Default Paragraph Font"; break;
            case 66: result =  "Body Text"; break;
            case 67: result =  "Body Text Indent"; break;
            case 68: result =  "List Continue"; break;
            case 69: result =  "List Continue 2"; break;
            case 70: result =  "List Continue 3"; break;
            case 71: result =  "List Continue 4"; break;
            case 72: result =  "List Continue 5"; break;
            case 73: result =  "Message Header"; break;
            case 74: result =  "Subtitle"; break;
            case 75: result =  "Salutation"; break;
            case 76: result =  "Date"; break;     
            case 77: result =  "Body Text First Indent"; break;
            case 78: result =  "Body Text First Indent 2"; break;
            case 79: result =  "Note Heading"; break;
            case 80: result =  "Body Text 2"; break;
            case 81: result =  "Body Text 3"; break;
            case 82: result =  "Body Text Indent 2"; break;
            case 83: result =  "Body Text Indent 3"; break;
            case 84: result =  "Block Text"; break;
            case 85: result =  "Hyperlink"; break;
            case 86: result =  "Followed Hyperlink"; break;
            case 87: result =  "Strong"; break;
            case 88: result =  "Emphasis"; break;
            case 89: result =  "Document Map"; break;
            case 90: result =  "Plain Text"; break;
            case 91: result =  "E-mail Signature"; break;
            case 92: result =  "z-Top of Form"; break;
            case 93: result =  "z-Bottom of Form"; break;
    
            case 94: result =  "Normal (Web)"; break;
            case 95: result =  "HTML Acronym"; break;
            case 96: result =  "HTML Address"; break;
            case 97: result =  "HTML Cite"; break;
            case 98: result =  "HTML Code"; break;
            case 99: result =  "HTML Definition"; break;
            case 100: result =  "HTML Keyboard"; break;
            case 101: result =  "HTML Preformatted"; break;
            case 102: result =  "HTML Sample"; break;
            case 103: result =  "HTML Typewriter"; break;
            case 104: result =  "HTML Variable"; break;
            case 105: result =  "Normal Table"; break;
            case 106: result =  "annotation subject"; break;
            case 107: result =  "No List"; break;
            case 108: result =  "Outline List 1"; break;
            case 109: result =  "Outline List 2"; break;
            case 110: result =  "Outline List 3"; break;
            case 111: result =  "Table Simple 1"; break;
            case 112: result =  "Table Simple 2"; break;
            case 113: result =  "Table Simple 3"; break;
            case 114: result =  "Table Classic 1"; break;
            case 115: result =  "Table Classic 2"; break;
            case 116: result =  "Table Classic 3"; break;
            case 117: result =  "Table Classic 4"; break;
            case 118: result =  "Table Colorful 1"; break;
            case 119: result =  "Table Colorful 2"; break;
            case 120: result =  "Table Colorful 3"; break;
            case 121: result =  "Table Columns 1"; break;
            case 122: result =  "Table Columns 2"; break;
            case 123: result =  "Table Columns 3"; break;
            case 124: result =  "Table Columns 4"; break;
            case 125: result =  "Table Columns 5"; break;
            case 126: result =  "Table Grid 1"; break;
            case 127: result =  "Table Grid 2"; break;
            case 128: result =  "Table Grid 3"; break;
            case 129: result =  "Table Grid 4"; break;
            case 130: result =  "Table Grid 5"; break;
            case 131: result =  "Table Grid 6"; break;
            case 132: result =  "Table Grid 7"; break;
            case 133: result =  "Table Grid 8"; break;
            case 134: result =  "Table List 1"; break;
            case 135: result =  "Table List 2"; break;
            case 136: result =  "Table List 3"; break;
            case 137: result =  "Table List 4"; break;
            case 138: result =  "Table List 5"; break;
            case 139: result =  "Table List 6"; break;
            case 140: result =  "Table List 7"; break;
            case 141: result =  "Table List 8"; break;
            case 142: result =  "Table 3D effects 1"; break;
            case 143: result =  "Table 3D effects 2"; break;
            case 144: result =  "Table 3D effects 3"; break;
            case 145: result =  "Table Contemporary"; break;
            case 146: result =  "Table Elegant"; break;
            case 147: result =  "Table Professional"; break;
            case 148: result =  "Table Subtle 1"; break;
            case 149: result =  "Table Subtle 2"; break;
            case 150: result =  "Table Web 1"; break;
            case 151: result =  "Table Web 2"; break;
            case 152: result =  "Table Web 3"; break;
            case 153: result =  "Balloon Text"; break;
            case 154: result =  "Table Grid"; break;
            case 155: result =  "Table Theme"; break;
                        
            case 4094: result =  _uiName; break;
                    
            // 4095 fills all 12 bits of the sti field; it only raises a debug notice and leaves
            // the result empty.
            case 4095: 
                if (JDebug.DEBUG)
                    JDebug.NOTIFY("stiNill : max for 12 bits " + _sti);
                break;
    
            default:
                if (JDebug.DEBUG)
                    JDebug.ASSERT(false, "Invalid Value : " + _sti + " " + _uiName, true);
                result =  _uiName; 
                break;
        }
        
        return result;
    }
    
    /*
     * check the style is Paragraph style
     * @return true.
     */
    public boolean isWriteStyle(){
        // Returns true only for paragraph styles (sgc 1) and never for sti 0, even when it is a
        // paragraph style.
        if(_sti==0)
        return false;
        else{
            if(_sgc == 1)
                return true;
            else
                return false;
        }
    }
    
    /**
     * check whether the style is one of the default styles
     * 
     * @return boolean
     */
    public boolean isDefaultStyle(){
        // By the table in get_stiName these sti values are Normal, Default Paragraph Font, Normal
        // Table and No List.
        switch(_sti)
        {
            case 0:
            case 65:
            case 105:
            case 107:
                return true;
        }
        return false;
    }    

    /**
     * BuildInStyle이 base Style를 가지고 있는 지 판단한다.
     * 
     * @return boolean
     */
    public boolean isSettingBaseOn(){
        // An istdBase of 4095, the all-ones 12-bit value, means the style has no base style.
        if( _istdBase!=4095)                   
           return true;
       
        return false;
    }
    
    /**
     * Table Style을 가지고 있는지 판단한다.
     * 
     * @return boolean
     */
    public boolean isTableStyle(){
        boolean result = false;
        // Only sgc 3 is a table style; an sgc outside 1 to 4 is reported through JDebug.ASSERT and
        // yields false, without a DEBUG check.
        switch(_sgc)
        {
            case 1: 
            case 2:
            case 4:
            {
                result = false; 
                break;
            }
            case 3: 
            {
                result = true; 
                break;
            }
    
            default:
                JDebug.ASSERT(false, "STD: sgc Invalid Value : " + _sgc, true);
                result = false; 
                break;
        }
        
        return result;
    }
    
    /**
     * Style의 다음에 적용되는 스타일을 가지고 있는지 판단한다.
     * 
     * @param cur_std
     * @return boolean
     */
    public boolean isSettinNext( int cur_std){
        boolean result = false;
        // True only when a next style is set (not 4095) and differs from cur_std; for example
        // istdNext 3 with cur_std 3 gives false.
        if( _istdNext != 4095 && cur_std !=_istdNext){
                result = true;
        }
        return result;
    }
    
    /**
     * fAutoRedef (1 bit). If true, redefine style when direct
                   formatting is applied.
                   
     * @return boolean
     */
    public boolean isAutoRedefine(){
        // Turns the stored bit into a boolean with Util.isONOrOFF.
        return Util.isONOrOFF(_fAutoRedef);
    }    
    
    /**
     * fHasOriginalStyle (1 bit)
     * @return true if on or off.
     */
    public boolean isHasOriginalStyle(){
        // Reflects bit 12 of the link word, so it reads 0 unless the extended base had its
        // eight-byte tail.
        return Util.isONOrOFF(_fHasOriginalStyle);
    }
    
    /**
     * Check the Alias of Style that is UI Style.
     * @return String
     */
    public String get_xstzName_aliases(){
        // Null when the stored name had no comma or no name was read.
        return _xstzName_aliases;
    }
    
    /*
     * @brief 스타일의 CHP정보를 돌려준다.
     */
    public CHP get_upd_chp(){
        // Each get_upd_* call forwards to the UPD filled at the end of setData, so the results are
        // only meaningful after setData has run.
        return _upd.getCHP();
    }
    
    /*
     * @brief 스타일의 PAP정보를 돌려준다.
     */
    public PAP get_upd_pap(){
        return _upd.getPAP();
    }
    
    /*
     * @brief 스타일의 TAP정보를 돌려준다.
     */
    public TAP get_upd_tap(){
        return _upd.getTAP();
    }
    
    /**
     * fHidden (1 bit). If true, hide this style from user.
     * @return true if on or off.
     */
    public boolean isSemiHidden(){
         // Reads the fHidden bit, not _fSemiHidden.
         return Util.isONOrOFF(_fHidden);
    }
    
    /*
     * @brief generates a style id based on it's name.
     */
    public void makeStyleID( StyIDMgr styIDMgr )
    {
        // The ID is built from the UI name, so it depends on the name having been read in setData.
        _styleId = styIDMgr.generateStyleID(_uiName);
    }
    
    /*
     * @brief making the name of a style to use at writing style part.
     */
    public void makeStyleName(){
        // Built-in sti values give their fixed table names; other styles get the UI name from the
        // stored name.
        _name = get_stiName();
    }
    
}
