/*
 * Converts one paragraph of a binary Word document into a W_p element. Paragraph properties come
 * from the current PAP and go into a W_pPr, while the text between two offsets is cut into chunks
 * and each chunk goes to a new RunMgr. Chunks end where character properties change, at piece
 * boundaries and at annotation positions. Revision marks on a chunk are mirrored by a stack of
 * AddRunInfo containers, so runs sharing a mark are written into the same insertion or deletion
 * wrapper. The shared state is the character property set that wordDoc.setRunProperties loads and
 * wordDoc.getCHP reads back, so a range must be loaded before its CHP is inspected.
 */
package com.tf.write.filter.doc.xmlcontrol;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.AtnInfo;
import com.tf.write.filter.doc.FieldInfo;
import com.tf.write.filter.doc.TextOfOffset;
import com.tf.write.filter.doc.Util;
import com.tf.write.filter.doc.WordDoc;
import com.tf.write.filter.doc.structure.CHP;
import com.tf.write.filter.doc.structure.NUMRM;
import com.tf.write.filter.doc.structure.PAP;
import com.tf.write.filter.doc.structure.RMark;
import com.tf.write.filter.doc.structure.STD;
import com.tf.write.filter.doc.structure.TBD;
import com.tf.write.filter.xmlmodel.IRunLevelElementContainer;
import com.tf.write.filter.xmlmodel.aml.HParaPropContent;
import com.tf.write.filter.xmlmodel.aml.HPropFormatting;
import com.tf.write.filter.xmlmodel.aml.HPropInsertion;
import com.tf.write.filter.xmlmodel.aml.HPropNumbering;
import com.tf.write.filter.xmlmodel.aml.HRunContent;
import com.tf.write.filter.xmlmodel.aml.HRunDeletion;
import com.tf.write.filter.xmlmodel.aml.HRunInsertion;
import com.tf.write.filter.xmlmodel.w.W_framePr;
import com.tf.write.filter.xmlmodel.w.W_listPr;
import com.tf.write.filter.xmlmodel.w.W_p;
import com.tf.write.filter.xmlmodel.w.W_pPr;
import com.tf.write.filter.xmlmodel.w.W_rPr;
import com.tf.write.filter.xmlmodel.w.W_tab;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.util.Stack;

/** 
 * The XCParagraph class provides function to control paragraph. It obtain paragraph info from CHPx, PAPx, STYs 
 * and so on, after change them into w:p, the result will be write memory. 
 */
public class XCParagraph {

    /** The target XML document. */
    private W_wordDocument wDocument = null;    
    
    /** The word doc file. */
    private WordDoc wordDoc = null;
    
    /**
     * Field context handed to every RunMgr; the two-argument constructor leaves it null and
     * textType at 0.
     */
    private FieldInfo fieldInfo = null;
    
    /** The text type. */
    private int textType = 0;


    /**
     * Instantiates a new XC paragraph
     */
    public XCParagraph(WordDoc wordDoc, W_wordDocument wDoc) {
        // Only the document pair is set here; fieldInfo stays null and textType stays 0, and both
        // are passed to RunMgr unchanged.
        this.wDocument = wDoc;
        this.wordDoc = wordDoc;
    }

    /**
     * Instantiates a new XC paragraph
     */
    public XCParagraph(WordDoc wordDoc, W_wordDocument wDoc, FieldInfo fldInfo, int textType) {
        this.wDocument = wDoc;    
        this.wordDoc = wordDoc;   
        this.fieldInfo =  fldInfo;
        this.textType = textType;
    }
    
    
    /** 
     * The <code>controlParagraph</code> control the character paragraph attribute, include add insert, auto number, delete 
     * properties etc. 
     * @param pRun : the result paragraph 
     */
    private void controlParagraph(W_p pRun, TextOfOffset fromTo, TextOfOffset paraEndOff) {    
        
        // First chunk ends where character properties next change after fromTo, capped by
        // paraEndOff; a null result stops the outer loop before any text is written.
        TextOfOffset	runBoundText	= getRunBoundText(fromTo, paraEndOff);  // Sprmプロパティが変わるまでのテキストの範囲
        
        // The bottom entry wraps the paragraph itself and carries no RMark. Revision wrappers are
        // pushed above it and the top entry is always the container that receives the next run, so
        // popAllAnnotation and equalsAddRun rely on this entry staying at the bottom.
        Stack<AddRunInfo>	addRunInfos = new Stack<AddRunInfo>();
        addRunInfos.push(new AddRunInfo(pRun));
                
        /** Sprmプロパティが変わるまでループ */
        boolean				isSepRun	= isSepRun(fromTo, runBoundText, paraEndOff);
        // One pass per property run; it ends when getRunBoundText returns null or the start offset
        // has reached the paragraph end.
        while(isSepRun) {
        	// Loads the character properties of this range into wordDoc so that getCHP inside
        	// controlParagraph_DeleteSectionBreak returns them for this chunk.
        	wordDoc.setRunProperties(fromTo, runBoundText);
        	
    		/** テキスト上のコメントの情報 */
    		AtnInfo			atnInfo		= wordDoc.get_AtnInfo(fromTo, runBoundText);
        	
        	/** PCD単位でのループ */
        	while (isPCDs(fromTo, runBoundText)) {
        		/** コメントのループ */
        		while (atnInfo!=null) {
        			
        			/** コメントスパンまでのループ */
        			runBoundText = wordDoc.getTextOfOffset_FC(0, atnInfo.get_fc());
        			
                    if(JDebug.DUMP) {
                        dumpBounds(fromTo, runBoundText);
                    }
        			
        	        // Text up to the annotation position is written first, so the bookmark added
        	        // next lands after that text in the current top container.
        	        controlParagraph_DeleteSectionBreak(addRunInfos, fromTo, runBoundText, paraEndOff);
        	        setBookmark(addRunInfos.peek().getIAddRun(), atnInfo);
        	        
        	        
        			// The next annotation is searched from the new bound, and fromTo moves up to
        			// it so the following chunk starts where this one stopped.
        			atnInfo = wordDoc.get_AtnInfo(runBoundText, runBoundText);
        			fromTo = runBoundText;
        		}
                if(JDebug.DUMP) {
                    dumpBounds(fromTo, runBoundText);
                }
                // Writes what lies between fromTo and runBoundText; when the annotation loop has
                // already moved fromTo to runBoundText the range is empty and the call returns at
                // once.
                controlParagraph_DeleteSectionBreak(addRunInfos, fromTo, runBoundText, paraEndOff);
                // Advancing fromTo to the bound makes isPCDs false, so the piece loop exits unless
                // the bound moved further.
                fromTo = runBoundText;
        	}
        	
        	/** Sprmプロパティが変わるまでのテキストの範囲 */
        	runBoundText	= getRunBoundText(fromTo, paraEndOff);  
        	isSepRun = isSepRun(fromTo, runBoundText, paraEndOff);
        }        
    }
    
    /** 
     * The <code>controlParagraph_DeleteSectionBreak</code> control delete section break after the paragraph
     */
    private void controlParagraph_DeleteSectionBreak(Stack<AddRunInfo> addRunInfos, TextOfOffset fromTextOfOff, TextOfOffset toTextOfOff, TextOfOffset paraEndOff) {
        
        //Empty range: nothing to write
    	if (fromTextOfOff.get_cCh() == toTextOfOff.get_cCh())	return;
    
        /** section mark or paragraph mark in textbox is deleted. */     
        char[] textArray = null;
        
        // When the range ends exactly at the first section boundary FC, or at the paragraph end,
        // the final character (the section or paragraph mark) is dropped, so "Hello" plus the mark
        // becomes the five characters of "Hello". A range holding only the mark then yields an
        // empty array.
        if(toTextOfOff.get_cCh() == wordDoc.getSectDoc().getFC(0))   {
            //are last charecter (0x0d)if Separate last character from text body 
        	textArray = wordDoc.getCharArray_DeleteLastChar(fromTextOfOff, toTextOfOff);
        } else if (toTextOfOff.get_cCh() == paraEndOff.get_cCh()) {
            //if paragraph boundtext, delete and comparison is false
        	textArray = wordDoc.getCharArray_DeleteLastChar(fromTextOfOff, toTextOfOff);
        } else {
        	textArray = wordDoc.getCharArray(fromTextOfOff, toTextOfOff);
        }       
        
        // An empty array writes no run and leaves the revision stack untouched.
        if (textArray.length != 0) {

            if(JDebug.DUMP) {
                System.out.println("sep_run Text : " + new String(textArray));
                System.out.println("0x" + Integer.toHexString(textArray[0]));
            }
        	
           	// The CHP read here is the one loaded by setRunProperties for the current run;
           	// updateAddInfos brings the stack top in line with its revision marks before any text
           	// is written.
           	CHP chp = wordDoc.getCHP();
           	updateAddInfos(addRunInfos, chp);
           	
            // A fresh RunMgr is built per chunk and writes into whatever container is on top after
            // updateAddInfos, so the text nests inside any insertion or deletion wrapper.
            new RunMgr(wordDoc, wDocument, addRunInfos.peek().getIAddRun(), textType, fieldInfo, chp).separteRun(textArray, fromTextOfOff);        
        }else { //if textArray is not exist (boundtext is sec, parendnote)
            if (JDebug.DUMP) {
                    System.out.println("텍스트가 없다(섹션 마크, 파라엔드 마크?)....");
            }                
        }                
    }

    /**
     * Emits deleted tab stops first and added tab stops after, both read by index from parallel
     * PAP arrays.
     */
    private static void controlTab(PAP pap, W_pPr pPr){
        
        int delMac = pap.get_itbdDelMac();
        int addMac = pap.get_itbdAddMac();
        
        // Each deleted position becomes a tab with value 6. When a close-position array exists, an
        // entry whose delete and close positions are equal at the same index is left out, so a
        // delete of 720 paired with a close of 720 writes nothing.
        for(int i = 0; i<delMac ; i++){
            W_tab tab = new W_tab();
            //alignment: 0x00 -> clr, 04 - r , 06 ->del
            tab.set_val(6);
            tab.set_pos(pap.get_rgdxaDel()[i]);
            if(pap.get_rgdxaClose() != null){
                if(pap.get_rgdxaDel()[i] != pap.get_rgdxaClose()[i])
                    pPr.addTab(tab);
            }else
                pPr.addTab(tab);
        }
        
        // Added tabs take justification and leader from the TBD at the same index as their
        // position; the leader is set only when tlc is nonzero.
        for(int i = 0; i<addMac ; i++){
            W_tab tab = new W_tab();
            TBD tbd = pap.get_rftbd().get(i);    
            tab.set_val(tbd.get_TBD_jc());
            if(tbd.get_tlc() != 0)
                tab.set_leader(tbd.get_TBD_tlc());
            tab.set_pos(pap.get_rgdxaAdd()[i]);
            pPr.addTab(tab);
        }
    }
    
    
    /**
     * Debug output only; ranges whose start and end offsets are equal print nothing.
     */
    private void dumpBounds(TextOfOffset fromTextOfOff, TextOfOffset toTextOfOff){
        if(JDebug.DUMP) {
            if(fromTextOfOff.get_offset() != toTextOfOff.get_offset()) {
            	System.out.println("run  start( " + fromTextOfOff.get_iPCD() + " ) : "
                        + Integer.toHexString(fromTextOfOff.get_offset()) + "  end( "
                        + toTextOfOff.get_iPCD() + " ) : " + Integer.toHexString(toTextOfOff.get_offset()) 
                        + "----------");
                    System.out.println("Run Text: " + new String(wordDoc.getCharArray(fromTextOfOff, toTextOfOff) )); 
            }
        }
    }
    
    /**
     * Compares a stack entry with a single mark. An entry without an RMark (the paragraph bottom)
     * gives EQUAL_SIZE_T, a different type or a different mark gives EQUAL_IS_GREATER_T, and only
     * the same type and an equal mark give EQUAL_IS_EQUAL_T.
     */
    private static int equalsAddRun(RMark rm, int type, AddRunInfo addRunInfo) {
    	if (addRunInfo.getRm()==null	) {
    		return EQUAL_SIZE_T;
    	} else if (type != addRunInfo.getType()){
    		return EQUAL_IS_GREATER_T;
    	} else if (!rm.equals(addRunInfo.getRm())) {
    		return EQUAL_IS_GREATER_T;
    	} else {
    		return EQUAL_IS_EQUAL_T;
    	}
    }   
    
    
    /**
     * Combined check for a chunk that is both inserted and deleted. insCmp tests the entry as the
     * deletion for delRM and delCmp tests it as the insertion for insRM. When the top is the
     * matching insertion the result is EQUAL_IS_LESS_T, meaning only a deletion must be pushed;
     * every other entry with a mark yields EQUAL_IS_GREATER_T and is popped by the caller.
     */
    private static int equalsAddRun(RMark insRM, RMark delRM, AddRunInfo addRunInfo) {
    	if (addRunInfo.getRm()==null) {
    		return EQUAL_SIZE_T;
    	} else {
    		int		insCmp	= equalsAddRun(delRM, ANNOTATION_DELETION_T, addRunInfo);
    		int		delCmp	= equalsAddRun(insRM, ANNOTATION_INSERTION_T, addRunInfo);
    		if (insCmp==EQUAL_IS_EQUAL_T && delCmp==EQUAL_IS_EQUAL_T) {
        		return EQUAL_IS_EQUAL_T;
    		} else if (delCmp==EQUAL_IS_EQUAL_T) {
    			return EQUAL_IS_LESS_T;
    		} else {
        		return EQUAL_IS_GREATER_T;
    		}
    	}
    }

    
    /**
     * getCharBound gives the FC where character properties change after the start offset; that FC
     * is turned into a text position in the start piece, limited by toTextOfOff, and may be null.
     */
    private TextOfOffset getRunBoundText(TextOfOffset fromTextOfOff, TextOfOffset toTextOfOff) {
        int	fcBound = wordDoc.getCharBound(fromTextOfOff.get_offset());
        return wordDoc.getTextOfOffset_Run(fromTextOfOff.get_iPCD(), fcBound, toTextOfOff);
    }
    
    
    /**
     * Orders positions by piece index first and offset second, true only when from is strictly
     * before to. For example, piece 1 at any offset is before piece 2 at offset 0, while two
     * positions in the same piece at the same offset give false.
     */
    private static boolean isPCDs(TextOfOffset fromTextOfOff, TextOfOffset toTextOfOff) {
    	if (fromTextOfOff.get_iPCD()<toTextOfOff.get_iPCD()) {
    		return true;
    	} else if (fromTextOfOff.get_iPCD()==toTextOfOff.get_iPCD()) {
            return (fromTextOfOff.get_offset()<toTextOfOff.get_offset());
    	} else {
    		return false;
    	}
    }
    
    /**
     * A null bound means no further run exists; otherwise the loop continues while the start
     * character position is below the paragraph end.
     */
    private static boolean isSepRun(TextOfOffset startTextOfOff, TextOfOffset runBoundText, TextOfOffset paraEndOff) {
    	if (runBoundText==null) {
    		return false;
    	} else {
            return (startTextOfOff.get_cCh() < paraEndOff.get_cCh());
    	}
    }
    
    
    /**
     * Pops revision wrappers until the entry without an RMark is on top; this relies on the
     * paragraph bottom entry, whose rm is null, never being popped.
     */
    private static void popAllAnnotation(Stack<AddRunInfo> addRunInfos) {
        
        while(addRunInfos.peek().getRm() != null) {
        	addRunInfos.pop();
        }
    }
    
    
    /**
     * The deletion element gets its author and date attributes from the mark and is added to the
     * current top container. Its content is then pushed, so later runs nest inside the deletion.
     */
    private void setAnnotationDel(RMark rDelMark, Stack<AddRunInfo> addRunInfos) {
    	HRunDeletion deletion = new HRunDeletion();
    	Util.setAtnAttrs(wordDoc, rDelMark, deletion);
    	HRunContent deletionContent = new HRunContent();
    	deletion.setContent(deletionContent);
    	addRunInfos.peek().getIAddRun().addRunLevelElement(deletion);
    	
    	addRunInfos.add(new AddRunInfo(deletionContent, rDelMark, ANNOTATION_DELETION_T));

    }

    
    /**
     * Same pattern as setAnnotationIns's deletion twin: attach the insertion to the current top,
     * then push its content so the following text goes inside it.
     */
    private void setAnnotationIns(RMark insRMark, Stack<AddRunInfo> addRunInfos) {
    	HRunInsertion insertion = new HRunInsertion();
    	Util.setAtnAttrs(wordDoc, insRMark, insertion);
    	HRunContent insertionContent = new HRunContent();
    	insertion.setContent(insertionContent);
    	addRunInfos.peek().getIAddRun().addRunLevelElement(insertion);
    	addRunInfos.add(new AddRunInfo(insertionContent, insRMark, ANNOTATION_INSERTION_T));
    }
    
    
    /**
     * Only annotations that are comments produce a bookmark element; other annotation kinds add
     * nothing here.
     */
    private static void setBookmark(IRunLevelElementContainer annotation, AtnInfo atnInfo) {
        if(atnInfo.isComment() ){
        	annotation.addRunLevelElement(XCBookmark.setRunBookmark(atnInfo));
        }        
    }
    
    /**
     * The flag is kept in step on the CHP and on its propsRM copy when one exists, so both
     * property sets agree.
     */
    private static void setSkipRM(CHP chp, boolean b) {
    	chp.set_skipRM(b);
    	if (chp.get_propsRM()!=null) {
    		chp.get_propsRM().set_skipRM(b);
    	}
    }
    
    /**
     * Deletion counterpart of setSkipRM, applied to the CHP and to its propsRM when present.
     */
    private static void setSkipRMDel(CHP chp, boolean b) {
    	chp.set_skipRMDel(b);
    	if (chp.get_propsRM()!=null) {
    		chp.get_propsRM().set_skipRMDel(b);
    	}
    }
    
    
    /** 
     * The <code>set_pPr</code> method set the paragraph attribute, include paragraph number, indent, border, 
     * space, tab shade, justification etc. 
     */    
    private static void set_pPr(WordDoc wordDoc, PAP pap, W_pPr pPr, boolean sty, boolean isPropRMark) { 
        
        // A style id is written only when the style index resolves to an STD marked for writing;
        // that STD is also needed below for list inheritance.
        STD std = null;
        if(pap.get_istd() != null){
            std = wordDoc.getStyles().get_STD(pap.get_istd());
            if (std != null) {
                if (std.isWriteStyle()) {
                    //set styleid property
                    pPr.set_pStyle(std.get_styleId());                
                }
            }
        }
        
        // Each property is copied only when its source field is non-null, so attributes the PAP
        // does not define stay absent from the pPr.
        if(pap.get_fKeepFollow() != null) {
            pPr.set_keepNext(pap.get_keepNext());
        }

        if (pap.get_fKeep()!=null) {
            pPr.set_keepLines(pap.get_keepLines());              
        }                                      

        if (pap.get_fPageBreakBefore()!=null) {
            pPr.set_pageBreakBefore(pap.get_pageBreakBefore());                    
        }
        
        // Frame properties are delegated only when the PAP reports a frame; set_pPr_framePr can
        // still skip an invalid one.
        if (pap.isFramePr()) {  
            set_pPr_framePr(pap, pPr);
        }
        
        if (pap.get_fWidowControl()!=null) {
            pPr.set_widowControl(pap.get_windowControl()); 
        }
        
        // List numbering depends on the style resolved above when sty is true, and on isPropRMark
        // for revision numbering.
        set_pPr_listPr(wordDoc, pap, std, sty, isPropRMark, pPr);
        
        if (pap.get_fNoLnn()!=null) {
            //If there is no Line Number property, apply the PAPX.            
            pPr.set_supressLineNumbers(pap.get_supressLineNumbers());
        }
        
        // paragraph border
        if(pap.isPBorder()){
            // Border and shade writers are separate helpers that fill the pPr directly.
            XCBorder xcBorder = new XCBorder();
            xcBorder.controlBorderParagraph(pPr, pap);
        }
                
    	// paragraph shade
    	if (pap.get_shd()!=null) {
    		XCShade xcShade = new XCShade();
    		xcShade.controlShadeParagraph(pPr, pap);
        } 
    	
        //Paragraph tab.
        if (pap.get_itbdDelMac()!=null || pap.get_itbdAddMac()!=null) {
            // Runs when either tab count is present; both counts are read inside controlTab.
            controlTab(pap, pPr);
        }                         
        
        if (pap.get_fNoAutoHyph()!=null) {
        	pPr.set_suppressAutoHyphens(pap.get_suppressAutoHyphens());
        } 
        
        if (pap.get_fKinsoku()!=null) {
        	pPr.set_kinsoku(pap.get_kinsoku());
        }
        
        if (pap.get_fWordWrap()!=null) {
        	pPr.set_wordWrap(pap.get_wordWrap());
        }
        
        if (pap.get_fOverflowPunct()!=null) {
        	pPr.set_overflowPunct(pap.get_overflowPunct());
        }
        
        if (pap.get_fTopLinePunct()!=null) {
        	pPr.set_topLinePunct(pap.get_topLinePunct());
        }
        
        if (pap.get_fAutoSpaceDE()!=null) {
        	pPr.set_autoSpaceDE(pap.get_autoSpaceDE());
        }

        if (pap.get_fAutoSpaceDN()!=null) {
        	pPr.set_autoSpaceDN(pap.get_autoSpaceDN());
        }
        
        if (pap.get_fBiDi()!=null) {
        	pPr.set_bidi(pap.isBiDi());
        }
        
        if (pap.get_fAdjustRight()!=null) {            
            pPr.set_adjustRightInd(pap.getAdjustRightInd());
        }
	          
        if (pap.get_fUsePgsuSettings()!=null) {              
        	pPr.set_snapToGrid(pap.get_snapToGrid());
        }
        
        // Spacing and indent each choose between alternative units; see their methods for the
        // precedence.
        set_pPr_spacing(pap, pPr);               
        set_pPr_indent(pap, pPr);
        
        if (pap.get_fContextualSpacing()!=null) {
        	pPr.set_contextualSpacing(pap.get_contextualSpacing());
        }
        
        if (pap.get_fSuppressOverlap()!=null) {
        	pPr.set_suppressOverlap(pap.isSuppressOverlap());
        }
                
        if (pap.get_jc()!=null) {
            pPr.set_jc(pap.get_justificationCode());  
        }
        
        if (pap.get_textDirection()!=null) {
        	pPr.set_textDirection(pap.getTextDirection());
        }
        
        if (pap.get_wAlignFont()!=null) {
        	pPr.set_textAlignment(pap.get_textAlignment());
        }
        
        // Levels 0 to 8 become an outline level, 9 is skipped without output, and any other value
        // only triggers a debug assertion.
        if (pap.get_lvl()!=null && pap.get_lvl() != 9) {
            if (pap.get_lvl() >= 0 && pap.get_lvl() < 9) {
            	pPr.set_outlineLvl(pap.get_lvl());
            } else {
                if (JDebug.DEBUG)
                    JDebug.ASSERT(false, "Invalid Value", true);
            }
        }
                
        // Set paragraph annotation
        set_pPr_annotation(wordDoc, pap, pPr);
    }
    
    /**
     * The <code>set_pPr_annotation</code> method set the annotation of the paragraph properties.
     * 아래와 같이 처리한다. 
     *   1.PAPx에 속성 변경사항 정보가 있으면, 해당 PAPx를 pPr로 만듬
     *   2.1로 만들어진 pPr를 이용해서 AnnParagraphmark 생성
     *   3.AnnParagraphmark를 다시 원래의 pPr로 만듬
     *   
     */
    
    private static void set_pPr_annotation(WordDoc wordDoc, PAP pap, W_pPr pPr) {
        
        // Runs only when the PAP carries old paragraph properties, a property revision mark and no
        // skip flag. The old properties are rendered by a recursive set_pPr call with sty false
        // and isPropRMark true, so they get neither style-inherited lists nor numbering revision
        // annotations.
        if (pap.get_propsRM()!=null && pap.isPropRMark() && !pap.isSkipPropRM()) {
        	PAP propsRM = pap.get_propsRM();
        	
        	HPropFormatting propFormatting = new HPropFormatting();
        	Util.setAtnAttrs(wordDoc, pap.get_propRMark(), propFormatting);
        	
            HParaPropContent paraPropContent = new HParaPropContent();
            
            W_pPr pPrInAnno = new W_pPr();
            // The nested pPr is built by the same set_pPr logic, so it follows all the presence
            // rules above.
            set_pPr(wordDoc, propsRM, pPrInAnno, false, true);
            paraPropContent.set_pPr(pPrInAnno);
            
            propFormatting.setContent(paraPropContent);
            pPr.set_annotation(propFormatting);
        }
    }
    
    
    private static void set_pPr_framePr(PAP pap, W_pPr pPr){
        
        // An invalid frame writes no framePr at all, not even the fields that are present.
        if(!pap.isInvalidFramePr()) {
            
            W_framePr framePr = new W_framePr();
            
            // The drop cap and its line count are written together, keyed on dcs alone.
            if (pap.get_dcs()!=null) {
                framePr.set_drop_cap(pap.getFramePrDropCap());
                framePr.set_lines(pap.getFramePrLines());
            }
            
            if (pap.get_dxaWidth()!=null){
                framePr.set_w(pap.get_dxaWidth());
            }
            
            // Height and its rule are written as a pair.
            if (pap.get_wHeightAbs()!=null) {
                framePr.set_h(pap.get_wHeightAbs());
                framePr.set_h_rule(pap.get_wHeightAbs_type());
            }
            
            if (pap.get_dyaFromText()!=null) {
                framePr.set_vspace(pap.get_dyaFromText());
            }                
            
            if (pap.get_dxaFromText()!=null) {
                framePr.set_hspace(pap.get_dxaFromText());
            }
            
            if (pap.get_wr()!=null) {
                framePr.set_wrap(pap.getFramePrWrap());
            }
            
            // A pcHorz of 3 leaves the horizontal anchor unset; pcVert below follows the same
            // rule.
            if ((pap.get_pcHorz()!=null) && (pap.get_pcHorz()!=3)) {
                framePr.set_hanchor(pap.getFramePrHanchor());
            }
            
            if ((pap.get_pcVert()!=null) && (pap.get_pcVert()!=3)) {
                framePr.set_vanchor(pap.getFramePrVanchor());
            }
            
            // The values -4, -8, -12 and -16 map to x_align 1 to 4 and 0 maps to x_align 0; any
            // other value is an absolute x. For example, dxaAbs -8 gives x_align 2 and 1440 gives
            // x 1440.
            if (pap.get_dxaAbs()!=null) {
            	int		dxa = pap.get_dxaAbs();
            	switch(dxa) {		// 사용자가 직접 절대 위치를 설정한 경우가 아닌, left, center, right 같은 특수한 값이 있는지 확인
            	case -4:
            		framePr.set_x_align(1);
            		break;
            	case -8:
            		framePr.set_x_align(2);
            		break;
            	case -12:
            		framePr.set_x_align(3);
            		break;
            	case -16:
            		framePr.set_x_align(4);
            		break;
            	case 0:
            		framePr.set_x_align(0);
            		break;
            	default:
            		framePr.set_x(dxa);
            		break;
            	}
            }
            
            // Same mapping as dxaAbs plus -20 for y_align 5, so dyaAbs -20 gives y_align 5 and 360
            // gives y 360.
            if (pap.get_dyaAbs()!=null) {
            	int		dya = pap.get_dyaAbs();
            	switch(dya) {		// 사용자가 직접 절대 위치를 설정한 경우가 아닌, left, center, right 같은 특수한 값이 있는지 확인
            	case -4:
            		framePr.set_y_align(1);
            		break;
            	case -8:
            		framePr.set_y_align(2);
            		break;
            	case -12:
            		framePr.set_y_align(3);
            		break;
            	case -16:
            		framePr.set_y_align(4);
            		break;
            	case -20:
            		framePr.set_y_align(5);
            		break;
            	case 0:
            		framePr.set_y_align(0);
            		break;
            	default:
            		framePr.set_y(dya);
            		break;
            	}
            }
            
            if (pap.get_fLocked()!=null) {
                framePr.set_anchor_lock(pap.getFramePrAnchorLock());
            }
            
            pPr.set_framePr(framePr);
        }
    }
    
    /**
     * For each side the first non-null source wins: character-unit value, then patch value, then
     * original twips. With right_char 100 and dxaRight 720 both set, set_right(100, 1) is called
     * and 720 is ignored.
     */
    private static void set_pPr_indent(PAP pap, W_pPr pPr){
        // Set indent (second argument: 1 = char unit, 0 = without char unit)
            
        if (pap.get_right_char()!=null ) {//char unit value
            pPr.set_right(pap.get_right_char(), 1);
                                                 
        }else if(pap.get_right()!=null) { // value of patch
            pPr.set_right(pap.get_right(),0);
            
        }else if(pap.get_dxaRight()!=null) // value of origin
            pPr.set_right(pap.get_dxaRight(),0);

        
        if(pap.get_left_char()!=null){ //char unit value
            pPr.set_left(pap.get_left_char(),1);
        } else if(pap.get_left()!=null){ // value of patch
            pPr.set_left(pap.get_left(),0);
        }
        else if(pap.get_dxaLeft()!=null) // 3.value of origin
            pPr.set_left(pap.get_dxaLeft(),0);
        

        if(pap.get_first_line_char()!=null){ //char unit value
            pPr.set_first_line(pap.get_first_line_char(),1);
        }
        else if(pap.get_first_line()!=null){ // value of patch
            pPr.set_first_line(pap.get_first_line(),0);
        }
        else if(pap.get_dxaLeft1()!=null) // 3.value of origin
            pPr.set_first_line(pap.get_dxaLeft1(),0);
    }
    
    /** 
     * The <code>set_pPr_listPr</code> set list property of paragraph, include the hidden auto number for RMark etc. 
     */
    private static void set_pPr_listPr(WordDoc wordDoc, PAP pap, STD std, boolean sty, boolean isPropRMark, W_pPr pPr) {
        
        // The PAP's own list settings win. A list inherited from the style is used only when sty
        // is true (startParagraph) and a style was found.
        if(pap.isListPr()) {
            //LIST property
            W_listPr listPr = new W_listPr();
            pPr.set_listPr(listPr);
            
            if(pap.get_ilvl()!=null) {
                //levelIndex
                listPr.set_ilvl(pap.get_ilvl());
            }
            
            if(pap.get_ilfo()!=null) {
                //Property of ilfo
                listPr.set_ilfo(pap.get_ilfo());
            }                                
        }else if (sty && std!=null) {
            PAP stylelistPr = wordDoc.getStyles().isInheritedListPr(std);
            if (stylelistPr!=null) {
                //LIST property
                W_listPr styleListPr = new W_listPr();
                if (stylelistPr.get_ilvl()!=null) {
                    styleListPr.set_ilvl(stylelistPr.get_ilvl());
                }
                if(stylelistPr.get_ilfo()!=null){
                    styleListPr.set_ilfo(stylelistPr.get_ilfo());
                }
                
                pPr.set_listPr(styleListPr);            
            }
        }
            
        //auto number for revision mark
        NUMRM numrm = pap.get_numrm();
        // Numbering change marks are skipped inside property-revision rendering. The list element
        // is created when missing, and the atn id is read then incremented so each annotation gets
        // a distinct id.
        if (!isPropRMark && numrm != null && numrm.isNumRM()) {
            W_listPr listPr = pPr.get_listPr();
            if (listPr == null) {
                listPr = new W_listPr();
                pPr.set_listPr(listPr);
            }
            
            HPropNumbering numbering = new HPropNumbering();
            numbering.set_id(Integer.toString(wordDoc.get_atnId()));
            wordDoc.inceaseAtnId();
            String author = wordDoc.getSttbfs().getSttbfRMarkAt(numrm.get_ibstNumRM());
            //*ixaNumTC : index of author’s name and date in 
            //          Associated Strings (changed into the total name in the document, which is decided no matter where the index locates)
            numbering.set_author(author);
            numbering.set_createdate(numrm.get_dttmNumRM().getHDate());
            numbering.set_original(numrm.getOriginal());
            listPr.setAnnotation(numbering);
                        
        } else if (!isPropRMark && (pap.get_fNumRMins() != null
                && pap.get_fNumRMins() == 1
                && (numrm == null || numrm != null && !numrm.isNumRM()))) {
            // Inserted numbering without an active numbering mark uses author index 0 and no date
            // when numrm is null; otherwise it takes the author and date from numrm.
            W_listPr listPr = pPr.get_listPr();
            if (listPr == null) {
                listPr = new W_listPr();
                pPr.set_listPr(listPr);
            }
            
            HPropInsertion insertion = new HPropInsertion();
            insertion.set_id(Integer.toString(wordDoc.get_atnId()));
            wordDoc.inceaseAtnId();
            if (numrm == null) {
                String author = wordDoc.getSttbfs().getSttbfRMarkAt(0);
                //*ixaNumTC : index of author’s name and date in 
                //          Associated Strings (changed into the total name in the document, which is decided no matter where the index locates)
                insertion.set_author(author);
            } else {
                String author = wordDoc.getSttbfs().getSttbfRMarkAt(numrm.get_ibstNumRM());
                //*ixaNumTC : index of author’s name and date in 
                //          Associated Strings (changed into the total name in the document, which is decided no matter where the index locates)
                insertion.set_author(author);
                insertion.set_createdate(numrm.get_dttmNumRM().getHDate());
            }
            listPr.setAnnotation(insertion);

        }
    }
    
    /** 
     * The <code>set_pPr_rPr</code> set the property of rPr for paragraph. 
     */
    private static void set_pPr_rPr(WordDoc wordDoc, W_pPr pPr) {
        
        // Reads the CHP left by the last loaded run and clears the skip flag that updateAddInfos
        // set, so the paragraph-mark rPr can carry its revision mark again; when both marks are
        // set only the insertion flag is cleared here.
        CHP chp = wordDoc.getCHP();
        if (chp.isRMark()) {
        	setSkipRM(chp, false);
        } else if(chp.isRMarkDel()) {
        	setSkipRMDel(chp, false);
        }
        
        // An rPr is attached only when the CHP has at least one property.
        if(!chp.isEmptyProperties()){
            W_rPr rPr = new W_rPr();
            XCRun xcRun = new XCRun(wordDoc, chp);
            xcRun.start_rPr(rPr);

            pPr.set_rPr(rPr, false);
        }
    }
    
    /** 
     * The <code>set_pPr_spacing</code> set the space property of paragraph, include before meter, after meter, 
     * line spacing etc. 
     */
    private static void set_pPr_spacing(PAP pap, W_pPr pPr) {
        
        // Line-unit spacing (unit code 2) takes precedence over twips (unit code 0); after-spacing
        // follows the same order.
        if(pap.get_before_lines()!=null) {
            pPr.set_before(pap.get_before_lines(), 2);//line unit                
        } else if (pap.get_dyaBefore()!=null) {
            pPr.set_before(pap.get_dyaBefore().intValue(), 0);
        }

        if(pap.get_before_autospacing()!=null) {
            pPr.set_before_autospacing(pap.isBeforeAutoSpacingExtended());
        }
      
        if(pap.get_after_lines()!=null) {
            pPr.set_after(pap.get_after_lines(),2);//line unit                            
        }else if (pap.get_dyaAfter()!=null) {
            pPr.set_after(pap.get_dyaAfter().intValue(), 0);
        }
        if(pap.get_after_autospacing()!=null) {
            pPr.set_after_autospacing(pap.isAfterAutoSpacingExtended());                            
        }

        if(pap.get_lspd()!=null) {
            //PAP Lspd                                        
            boolean multi = pap.get_lspd().isMultiLinespace();
            int dyaline = pap.get_lspd().get_dyaLine();
            if(multi) {
                pPr.set_line(dyaline);
                pPr.set_line_rule(0);
            }else if(!multi && dyaline<0){
                // exact line height
                pPr.set_line(-dyaline);
                pPr.set_line_rule(2);
            }else if(!multi && dyaline>=0){
                // minimum line height
                pPr.set_line(dyaline);
                pPr.set_line_rule(1);
            }                            
        }            
    }
    
    
    
    
    //////////////////////////////////////////////////////////////////////////////////////////////
    
    public static void start_pPr(WordDoc wordDoc, PAP pap, W_pPr pPr) {
    	// Public entry for pPr alone, with style list inheritance off and no property-revision
    	// context.
    	set_pPr(wordDoc, pap, pPr, false, false);
    }
    
    
    
    
    
	/** The top of the stack holds no annotation. */
	private static final int		EQUAL_SIZE_T		= 1;
	/** The insertion matches but the deletion does not. */
	private static final int		EQUAL_IS_LESS_T		= 2;
	/** The top of the stack matches the mark. */
	private static final int		EQUAL_IS_EQUAL_T	= 4;
	/** The top of the stack differs from the mark. */
	private static final int		EQUAL_IS_GREATER_T	= 5;
	/** A mismatch keeps the query loop going. */
	private static final int		QUERY_STATE_T		= EQUAL_IS_GREATER_T;
	
	/** Type of an insertion annotation on the stack. */
	private static final int		ANNOTATION_INSERTION_T	= 6;
	/** Type of a deletion annotation on the stack. */
	private static final int		ANNOTATION_DELETION_T	= 7;
    
    /**
     * Brings the stack top in line with the CHP's revision marks. Each loop pops entries that do
     * not match until a match or the paragraph bottom is reached, then pushes any wrappers still
     * needed. Finally it sets skip flags on the CHP, so the marks already expressed by the
     * wrappers are flagged as skipped.
     */
    private void updateAddInfos(Stack<AddRunInfo> addRunInfos, CHP chp) {
     	if (chp.isRMark() && chp.isRMarkDel()) {
    		// 삽입 : Add; del
			// 1.그룹이 다르면, 무조건 태그 만들어준다.
			// 2.그룹이 같지만, 첫번째 속성값이 다르면 다시 만든다.
	    	// 삽입 : Del; del
			// 3.같으면 일단 보류하고, 삭제 : del도 같은지 비교
			// 4.보류된 삽입 : del이 달라지면, 삭제 : del를 다시 만든다.
    		int		state			= QUERY_STATE_T;
    		
	    	// Loop trace: with stack [para, ins A, del B] and a chunk marked ins A and del B, the
	    	// top del B gives GREATER and is popped, ins A gives LESS and a new del B is pushed.
	    	// Each such chunk thus gets its own deletion wrapper inside the shared insertion.
	    	while(state==QUERY_STATE_T) {
    			state = equalsAddRun(chp.get_rMark(), chp.get_rMarkDel(), addRunInfos.peek());
				switch(state) {
				// Reached the paragraph bottom, so both wrappers are created, insertion first and
				// the deletion nested inside it.
				case EQUAL_SIZE_T: {
					setAnnotationIns(chp.get_rMark(), addRunInfos);
					setAnnotationDel(chp.get_rMarkDel(), addRunInfos);
					break;
				}
				// Resetting to the query state makes the loop compare the newly exposed top.
				case EQUAL_IS_GREATER_T:{
					addRunInfos.pop();
					state = QUERY_STATE_T;
					break;
				}
				// The insertion already matches, so only a nested deletion is added.
				case EQUAL_IS_LESS_T:{
					setAnnotationDel(chp.get_rMarkDel(), addRunInfos);
					break;
				}
				}
	    	}
	    	setSkipRMDel(chp, true);
	    	setSkipRM(chp, true);
    	} else if (chp.isRMarkDel()) {
	    	// 삭제 : del
    		int		state			= QUERY_STATE_T;
    		
	    	while(state==QUERY_STATE_T) {
    			state = equalsAddRun(chp.get_rMarkDel(), ANNOTATION_DELETION_T, addRunInfos.peek());
				switch(state) {
				case EQUAL_SIZE_T: {
					setAnnotationDel(chp.get_rMarkDel(), addRunInfos);
					break;
				}
				case EQUAL_IS_GREATER_T:{
					addRunInfos.pop();
					state = QUERY_STATE_T;
					break;
				}
				case EQUAL_IS_EQUAL_T:{
					// A matching deletion is reused only when it sits directly on the paragraph
					// bottom. Deeper matches are popped and rebuilt, so [para, ins B, del A] with
					// a chunk marked only del A pops down to the bottom and pushes a new del A.
					if (addRunInfos.size()>2) {
						addRunInfos.pop();
						state = QUERY_STATE_T;
					}
					break;
				}
				}
	    	}
	    	setSkipRMDel(chp, true);
    	} else if (chp.isRMark()) {
	    	// 삽입 : Add
    		int		state			= QUERY_STATE_T;
    		
	    	while(state==QUERY_STATE_T) {
    			// A matching insertion returns EQUAL_IS_EQUAL_T, which this switch does not
    			// handle, so the loop ends and the existing wrapper is reused.
    			state = equalsAddRun(chp.get_rMark(), ANNOTATION_INSERTION_T, addRunInfos.peek());
				switch(state) {
				case EQUAL_SIZE_T: {
					setAnnotationIns(chp.get_rMark(), addRunInfos);
					break;
				}
				case EQUAL_IS_GREATER_T:{
					addRunInfos.pop();
					state = QUERY_STATE_T;
					break;
				}
				}
	    	}
	    	setSkipRM(chp, true);
    	} else {
    		// Text with no revision mark goes back to the paragraph container.
    		popAllAnnotation(addRunInfos);
    	}
    }

    /**
     * Stack entry holding the container that receives runs, together with the mark and annotation
     * type that created it. The paragraph entry has a null rm and type -1.
     */
    class AddRunInfo {
    	IRunLevelElementContainer		iAddRun			= null;
    	RMark							rm				= null;
    	int								type			= -1;
    	
    	public AddRunInfo(IRunLevelElementContainer iAddRun) {
    		this.iAddRun = iAddRun;
    	}
    	
    	public AddRunInfo(IRunLevelElementContainer iAddRun,
    					RMark rm,
    					int type) {
    		this.iAddRun	= iAddRun;
    		this.rm			= rm;
    		this.type		= type;
    	}
    	
    	public IRunLevelElementContainer getIAddRun() {
    		return iAddRun;
    	}
    	
    	public RMark getRm() {
    		return rm;
    	}
    	
    	public int getType() {
    		return type;
    	}
    }
    
    /**
     * Order matters here. The pPr is built before the runs, with style list inheritance enabled.
     * The runs are then written, and the paragraph-mark rPr is taken from the CHP left by the last
     * setRunProperties, before the pPr is attached last.
     */
    public void startParagraph(W_p pRun, TextOfOffset fromTextOfOff, TextOfOffset toTextOfOff) {

    	W_pPr		pPr = new W_pPr();
        set_pPr(wordDoc, wordDoc.getPAP(), pPr, true, false); //set pPr after Resolve CHPx, PAPx
        
    	controlParagraph(pRun, fromTextOfOff, toTextOfOff);
        set_pPr_rPr(wordDoc, pPr);
        pRun.set_pPr(pPr, false); 
    }

    
    public void startParagraphTableCellEmptyPara(W_p pRun, TextOfOffset fromTextOfOff, TextOfOffset toTextOfOff) {
        // Only the first property run is loaded; no text is written for an empty table-cell
        // paragraph.
        int fcBound = wordDoc.getCharBound(fromTextOfOff.get_offset());
        TextOfOffset	firstRunBoundText	= wordDoc.getTextOfOffset_Run(fromTextOfOff.get_iPCD(), fcBound, toTextOfOff);
        wordDoc.setRunProperties(fromTextOfOff, firstRunBoundText);

    	W_pPr		pPr = new W_pPr();
        // Style list inheritance is off here, unlike startParagraph.
        set_pPr(wordDoc, wordDoc.getPAP(), pPr, false, false);
        set_pPr_rPr(wordDoc, pPr);
        pRun.set_pPr(pPr, false); 
        
	    // Each annotation at the start offset adds a comment bookmark directly to the paragraph;
	    // the loop repeats until get_AtnInfo returns null.
	    AtnInfo atnInfo = wordDoc.get_AtnInfo(fromTextOfOff);
		while(atnInfo!=null) {
	        setBookmark (pRun, atnInfo);
		    atnInfo = wordDoc.get_AtnInfo(fromTextOfOff);
		}
	
    }

    
}
