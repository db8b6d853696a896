/*
 * Copies document metadata, custom properties, compatibility flags and document settings from the
 * editor's property model into the XML model objects used for export. Each of the four public
 * static methods fills its target argument in place from its source argument; they share no state
 * and need no call order. Values are read by key with get and cast to Boolean, Integer, String,
 * Date or a struct type, so a stored value of the wrong type throws ClassCastException.
 * Compatibility flags and settings are copied only when their key is present, while most metadata
 * fields are written on every call, with private getters supplying fallbacks.
 */
package com.tf.write.export.xml.convert;

import com.tf.common.manager.NaggingManagerAbstract;
import com.tf.write.filter.Debug;
import com.tf.write.filter.xmlmodel.dt.DT_boolean;
import com.tf.write.filter.xmlmodel.dt.DT_date;
import com.tf.write.filter.xmlmodel.dt.DT_number;
import com.tf.write.filter.xmlmodel.dt.DT_text;
import com.tf.write.filter.xmlmodel.o.O_CustomDocumentProperties;
import com.tf.write.filter.xmlmodel.o.O_DocumentProperties;
import com.tf.write.filter.xmlmodel.w.HLangCode;
import com.tf.write.filter.xmlmodel.w.KinsokuProperty;
import com.tf.write.filter.xmlmodel.w.LongHexNumberType;
import com.tf.write.filter.xmlmodel.w.W_characterSpacingControl;
import com.tf.write.filter.xmlmodel.w.W_clickAndTypeStyle;
import com.tf.write.filter.xmlmodel.w.W_compat;
import com.tf.write.filter.xmlmodel.w.W_defaultTableStyle;
import com.tf.write.filter.xmlmodel.w.W_docPr;
import com.tf.write.filter.xmlmodel.w.W_documentProtection;
import com.tf.write.filter.xmlmodel.w.W_proofState;
import com.tf.write.model.properties.Compat;
import com.tf.write.model.properties.CustomProperties;
import com.tf.write.model.properties.CustomProperty;
import com.tf.write.model.properties.DocPr;
import com.tf.write.model.properties.DocumentProperties;
import com.tf.write.model.properties.EdnDocProperties;
import com.tf.write.model.properties.FtnDocProperties;
import com.tf.write.model.properties.Properties;
import com.tf.write.model.struct.DocumentProtection;
import com.tf.write.model.struct.NoLineBreaks;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

/**
 * fml 모델의 Document Properties와 DocPr을 xml model로 변경하는 작업을 처리한다.
 */   
public class XmlDocPropertyConverter{
  
    /**
     * Walks every key of the custom property map and appends one typed XML property per entry to
     * oProperties, in the order the enumeration yields the keys. Each entry's type code picks the
     * XML type, and the stored string value is converted to match. Any non-null value must be a
     * CustomProperty, or the cast below throws ClassCastException and ends the walk.
     */
    public static void convertOCustomProps(CustomProperties properties, O_CustomDocumentProperties oProperties){
        for(Enumeration props = properties.getProperties(); props.hasMoreElements(); ) {
            // Each key from the enumeration is cast to Properties.Key before lookup. A key whose
            // value is null is skipped, so nothing is added for it.
            Object o = properties.get((Properties.Key)props.nextElement());
            if(o != null){
                CustomProperty property = (CustomProperty) o;
                // dtProp stays null unless one of the four type cases assigns it, which is what
                // lets an unknown type code be dropped by the check further down.
                com.tf.write.filter.xmlmodel.o.CustomProperty dtProp = null;
                // 0: text, 1: date, 2: number, 3: boolean
                switch(property.getType()){
                    case 0 :                    
                        dtProp = new DT_text(property.getName(), property.getValue());
                        break;
                    case 1 :
                        dtProp = new DT_date(property.getName(), property.getValue());
                        break;
                    case 2 :
                        // The text value is parsed as a double, so "3.5" becomes 3.5. A
                        // non-numeric string throws NumberFormatException and a null value throws
                        // NullPointerException. Neither is caught here, so the loop stops and
                        // later properties are not added.
                        dtProp = new DT_number(property.getName(), Double.parseDouble(property.getValue()));
                        break;
                    case 3 :
                        // Only the exact string "1" maps to true. "true", "0" or "" all map to
                        // false, and a null value throws NullPointerException from equals.
                        boolean bool = property.getValue().equals("1")?true:false;
                        dtProp = new DT_boolean(property.getName(), bool);
                        break;
                    default:
                        // An unexpected type code is reported through Debug.ASSERT. If execution
                        // continues past it, dtProp is still null and this property is left out of
                        // oProperties.
                        Debug.ASSERT(false, "올바르지 않은 custom property type..");
                }
                // This guard is reached with null only on the default branch, so only properties
                // with type codes 0 to 3 are exported.
                if(dtProp != null){
                    oProperties.addCustomProperty(dtProp);
                }
            }
        }
    }
    
    /**
     *  Document 파일의 각 속성들을 모델화 하여 함께 전해준다.
     */
    public static void convertODocProps(DocumentProperties docProp, O_DocumentProperties docProps){
        
        // General
        docProps.set_title( getTitle( docProp ) );
        // The text fields go through getters that turn a missing value into an empty string. The
        // author falls back to the current user's name from the nagging manager, so these setters
        // get a null only if that name itself is null.
        docProps.set_subject( getSubject( docProp ) );
        docProps.set_author( getAuthor( docProp ) );
        docProps.set_keywords( getKeywords( docProp ) );
        docProps.set_description( getDescription( docProp ) );
        
        // The last author comes from the running user, not from docProp. When the manager reports
        // no name or an empty one, set_lastAuthor is not called and docProps keeps whatever it
        // already held.
        String lastAuthor = NaggingManagerAbstract.getManager().getUserName();
        if(lastAuthor != null && lastAuthor.length() > 0){
            docProps.set_lastAuthor( lastAuthor );
        }
        
        // Statistics
        docProps.set_revision( getRevision( docProp ) );
        // Revision defaults to 1 and total time to 0 when docProp has no value, so both statistics
        // are always set.
        docProps.set_totalTime( getTotalTime( docProp ) );

        // The cast inside getLastPrinted throws ClassCastException if the stored value is not a
        // Date. The catch prints the trace and leaves lastPrinted unset, as does a missing value.
        try {
            java.util.Date time = getLastPrinted( docProp );
            if(time != null){
                docProps.set_lastPrinted( time );
            }
            
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        
        // The creation date has its own try block, so a bad lastPrinted value does not stop the
        // creation date from being copied, and the reverse holds too.
        try {
            java.util.Date time = getCreated( docProp );
            if(time != null){
                docProps.set_created( time );
            }
            
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        
        // The last-saved time is the current moment, not anything stored in docProp, so every
        // export stamps a fresh value.
        java.util.Calendar cal = java.util.Calendar.getInstance();
        // Date.getTimezoneOffset gives the minutes to add to local time to reach UTC. In a UTC+9
        // zone it returns -540, so the clock moves back nine hours, and the resulting Date reads
        // in local fields as the current UTC wall-clock time.
        cal.add(Calendar.MINUTE, cal.getTime().getTimezoneOffset());
        docProps.set_lastSaved(cal.getTime());
        
        // Pages, words, characters, bytes, lines and paragraphs fall back to 0. Category, manager
        // and hyperlink base fall back to an empty string, and company falls back to the
        // organization name from the nagging manager.
        docProps.set_pages( getPages( docProp ) );
        docProps.set_words( getWords( docProp ) );
        docProps.set_characters( getChars( docProp ) );
        docProps.set_charactersWithSpaces( getCharsWithSpace( docProp ) );
        docProps.set_category( getCategory( docProp ) );
        docProps.set_manager( getManager( docProp ) );
        docProps.set_company( getCompany( docProp ) );
        docProps.set_hyperlinkBase( getHyperLinkBase( docProp ) );
        docProps.set_bytes( getBytes( docProp ) );
        docProps.set_lines( getLines( docProp ) );
        docProps.set_paragraphs( getParagraphs( docProp ) );
        // When docProp has no version, getVersion supplies a fixed version string, so the version
        // element is never left empty by this method.
        docProps.set_version( getVersion( docProp ) );
        
    }
    
    /**
     * Copies each compatibility flag that compat holds into the matching w_compat setter. A
     * missing key leaves that w_compat field at its own default. Every stored value must be a
     * Boolean, or the cast throws ClassCastException partway through and leaves the earlier flags
     * already copied. Each block touches a distinct field, so the order of the blocks does not
     * change the result.
     */
    public static void convertWCompat(Compat compat, W_compat w_compat){
        // One Object variable is reused for every lookup. Each block reassigns it before testing,
        // so no value leaks from one flag into the next.
        Object value = compat.get(Compat.ORIGWORDTABLERULES);
        if(value != null){
            w_compat.set_origWordTableRules(((Boolean)value).booleanValue());
        }
        
        value = compat.get(Compat.WPJUSTIFICATION);
        if(value != null){
            w_compat.set_wpJustification(((Boolean)value).booleanValue());
        }
        
        value = compat.get(Compat.NOTABHANGIND);
        if(value != null){
            w_compat.set_noTabHangInd(((Boolean)value).booleanValue());
        }
        
        value = compat.get(Compat.NOLEADING);
        if(value != null){
            w_compat.set_noLeading(((Boolean)value).booleanValue());
        }
        
        value = compat.get(Compat.SPACEFORUL);
        if(value != null){
            w_compat.set_spaceForUL(((Boolean)value).booleanValue());
        }
        
        value = compat.get(Compat.NOCOLUMNBALANCE);
        if(value != null){
            w_compat.set_noColumnBalance(((Boolean)value).booleanValue());
        }
        
        // Same read-check-cast pattern as above. The key constant and the setter must name the
        // same flag, since nothing else ties them together.
        value = compat.get(Compat.BALANCESINGLEBYTEDOUBLEBYTEWIDTH);
        if(value != null){
            w_compat.set_balanceSingleByteDoubleByteWidth(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.TRANSPARENTMETAFILES);
        if(value != null){
            w_compat.set_transparentMetafiles(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.NOEXTRALINESPACING);
        if(value != null){
            w_compat.set_noExtraLineSpacing(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.DONOTLEAVEBACKSLASHALONE);
        if(value != null){
            w_compat.set_doNotLeaveBackslashAlone(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.ULTRAILSPACE);
        if(value != null){
            w_compat.set_ulTrailSpace(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.DONOTEXPANDSHIFTRETURN);
        if(value != null){
            w_compat.set_doNotExpandShiftReturn(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.SPACINGINWHOLEPOINTS);
        if(value != null){
            w_compat.set_spacingInWholePoints(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.LINEWRAPLIKEWORD6);
        if(value != null){
            w_compat.set_lineWrapLikeWord6(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.PRINTBODYTEXTBEFOREHEADER);
        if(value != null){
            w_compat.set_printBodyTextBeforeHeader(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.PRINTCOLBLACK);
        if(value != null){
            w_compat.set_printColBlack(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.WPSPACEWIDTH);
        if(value != null){
            w_compat.set_wpSpaceWidth(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.SHOWBREAKSINFRAMES);
        if(value != null){
            w_compat.set_showBreaksInFrames(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.SUBFONTBYSIZE);
        if(value != null){
            w_compat.set_subFontBySize(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.SUPPRESSBOTTOMSPACING);
        if(value != null){
            w_compat.set_suppressBottomSpacing(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.SUPPRESSTOPSPACING);
        if(value != null){
            w_compat.set_suppressTopSpacing(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.SUPPRESSTOPSPACINGMAC5);
        if(value != null){
            w_compat.set_suppressTopSpacingMac5(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.SUPPRESSTOPSPACINGWP);
        if(value != null){
            w_compat.set_suppressTopSpacingWP(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.SUPPRESSSPBFAFTERPGBRK);
        if(value != null){
            w_compat.set_suppressSpBfAfterPgBrk(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.SWAPBORDERSFACINGPAGES);
        if(value != null){
            w_compat.set_swapBordersFacingPages(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.CONVMAILMERGEESC);
        if(value != null){
            w_compat.set_convMailMergeEsc(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.TRUNCATEFONTHEIGHT);
        if(value != null){
            w_compat.set_truncateFontHeight(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.MWSMALLCAPS);
        if(value != null){
            w_compat.set_mwSmallCaps(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.USEPRINTERMETRICS);
        if(value != null){
            w_compat.set_usePrinterMetrics(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.WW6BORDERRULES);
        if(value != null){
            w_compat.set_ww6BorderRules(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.WRAPTRAILSPACES);
        if(value != null){
            w_compat.set_wrapTrailSpaces(((Boolean)value).booleanValue());
        }

        // Layout flags follow the same pattern. A flag that is present but false is still written,
        // which differs from leaving it absent.
        value = compat.get(Compat.FOOTNOTELAYOUTLIKEWW8);
        if(value != null){
            w_compat.set_footnoteLayoutLikeWW8(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.SHAPELAYOUTLIKEWW8);
        if(value != null){
            w_compat.set_shapeLayoutLikeWW8(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.ALIGNTABLESROWBYROW);
        if(value != null){
            w_compat.set_alignTablesRowByRow(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.FORGETLASTTABALIGNMENT);
        if(value != null){
            w_compat.set_forgetLastTabAlignment(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.ADJUSTLINEHEIGHTINTABLE);
        if(value != null){
            w_compat.set_adjustLineHeightInTable(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.AUTOSPACELIKEWORD95);
        if(value != null){
            w_compat.set_autoSpaceLikeWord95(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.NOSPACERAISELOWER);
        if(value != null){
            w_compat.set_noSpaceRaiseLower(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.DONOTUSEHTMLPARAGRAPHAUTOSPACING);
        if(value != null){
            w_compat.set_doNotUseHTMLParagraphAutoSpacing(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.LAYOUTRAWTABLEWIDTH);
        if(value != null){
            w_compat.set_layoutRawTableWidth(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.LAYOUTTABLEROWSAPART);
        if(value != null){
            w_compat.set_layoutTableRowsApart(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.USEWORD97LINEBREAKINGRULES);
        if(value != null){
            w_compat.set_useWord97LineBreakingRules(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.BREAKWRAPPEDTABLES);
        if(value != null){
            w_compat.set_breakWrappedTables(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.SNAPTOGRIDINCELL);
        if(value != null){
            w_compat.set_snapToGridInCell(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.DONTALLOWFIELDENDSELECT);
        if(value != null){
            w_compat.set_dontAllowFieldEndSelect(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.APPLYBREAKINGRULES);
        if(value != null){
            w_compat.set_applyBreakingRules(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.WRAPTEXTWITHPUNCT);
        if(value != null){
            w_compat.set_wrapTextWithPunct(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.USEASIANBREAKRULES);
        if(value != null){
            w_compat.set_useAsianBreakRules(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.USEWORD2002TABLESTYLERULES);
        if(value != null){
            w_compat.set_useWord2002TableStyleRules(((Boolean)value).booleanValue());
        }

        value = compat.get(Compat.DONTGROWAUTOFIT);
        if(value != null){
            w_compat.set_dontGrowAutofit(((Boolean)value).booleanValue());
        }

        // This is the last flag copied. Nothing iterates over compat's keys, so a new Compat key
        // is exported only when it gets its own block here.
        value = compat.get(Compat.USEFELAYOUT);
        if(value != null){
            w_compat.set_useFELayout(((Boolean)value).booleanValue());
        }

    }
    
    /**
     * DocPr을 변환한다.
     */
    public static void convertWDocPr(DocPr docPr, W_docPr w_docPr){
        // Every setting below is copied only when docPr holds its key, so absent settings keep
        // w_docPr's defaults. Because of this check, the private getters return the stored value
        // here rather than their fallbacks.
        if( docPr.get( docPr.VIEW ) != null )
            w_docPr.set_view( getView( docPr ) );
        // Zoom percent and zoom value are separate keys and are copied independently, so either
        // can be exported without the other.
        if( docPr.get( docPr.ZOOM_PERCENT ) != null )
            w_docPr.set_zoom_percent( getZoomPercent( docPr ) );
        if( docPr.get( docPr.ZOOM_VAL ) != null )
            w_docPr.set_zoom_val( getZoomVal( docPr ) );
        if( docPr.get( DocPr.REMOVE_PERSONAL_INFORMATION ) != null )
            w_docPr.set_removePersonalInformation( getRemovePersonalInformation( docPr ) );
        if( docPr.get( DocPr.DONT_DISPLAY_PAGE_BOUNDARIES ) != null )
            w_docPr.set_dontDisplayPageBoundaries( getDontDisplayPageBoundaries( docPr ) );
        if( docPr.get( DocPr.DISPLAY_BACKGROUND_SHAPE ) != null )
            w_docPr.set_displayBackgroundShape( getDisplayBackgroundShape( docPr ) );
        if( docPr.get( DocPr.PRINT_POST_SCRIPT_OVER_TEXT ) != null )
            w_docPr.set_printPostScriptOverText( getPrintPostScriptOverText( docPr ) );
        if( docPr.get( DocPr.PRINT_FRACTIONAL_CHARACTER_WIDTH ) != null )
            w_docPr.set_printFractionalCharacterWidth( getPrintFractionalCharacterWidth( docPr ) );
        if( docPr.get( DocPr.PRINT_FORMS_DATA ) != null )
            w_docPr.set_printFormsData( getPrintFormsData( docPr ) );
        if( docPr.get( DocPr.EMBED_TRUE_TYPE_FONTS ) != null )
            w_docPr.set_embedTrueTypeFonts( getEmbedTrueTypeFonts( docPr ) );
        if( docPr.get( DocPr.DO_NOT_EMBED_SYSTEM_FONTS ) != null )
            w_docPr.set_doNotEmbedSystemFonts( getDoNotEmbedSystemFonts( docPr ) );
        if( docPr.get( DocPr.SAVE_SUBSET_FONTS ) != null )
            w_docPr.set_saveSubsetFonts( getSaveSubsetFonts( docPr ) );
        if( docPr.get( DocPr.SAVE_FORMS_DATA ) != null )
            w_docPr.set_saveFormsData( getSaveFormsData( docPr ) );
        if( docPr.get( DocPr.MIRROR_MARGINS ) != null )
            w_docPr.set_mirrorMargins( getMirrorMargins( docPr ) );
        if( docPr.get( DocPr.ALIGN_BORDERS_AND_EDGES ) != null )
            w_docPr.set_alignBordersAndEdges( getAlignBordersAndEdges( docPr ) );
        if( docPr.get( DocPr.BORDERS_DONT_SURROUND_HEADER ) != null )
            w_docPr.set_bordersDontSurroundHeader( getBordersDontSurroundHeader( docPr ) );
        if( docPr.get( DocPr.BORDERS_DONT_SURROUND_FOOTER ) != null )
            w_docPr.set_bordersDontSurroundFooter( getBordersDontSurroundFooter( docPr ) );
        if( docPr.get( DocPr.GUTTER_AT_TOP ) != null )
            w_docPr.set_gutterAtTop( getGutterAtTop( docPr ) );
        if( docPr.get( DocPr.HIDE_SPELLING_ERRORS ) != null )
            w_docPr.set_hideSpellingErrors( getHideSpellingErrors( docPr ) );
        if( docPr.get( DocPr.HIDE_GRAMMATICAL_ERRORS ) != null )
            w_docPr.set_hideGrammaticalErrors( gethideGrammaticalErrors( docPr ) );
        
        // The proof state object is created lazily, only when at least one of the grammar or
        // spelling keys is present. It stays null when neither is present, and set_proofState is
        // then skipped.
        W_proofState w_proofState = null;
        if( docPr.get( DocPr.PROOF_STATE_GRAMMAR ) != null ) {
            if( w_proofState == null )
                w_proofState = new W_proofState();
            // The stored integer is turned into a boolean by comparing it with 0. A stored 0 gives
            // true and any other value, such as 1 or 2, gives false.
            w_proofState.set_grammar( getProofStateGrammar( docPr )==0 );
        }
        
        if( docPr.get( DocPr.PROOF_STATE_SPELLING ) != null ) {
            if( w_proofState == null )
                w_proofState = new W_proofState();
            // The repeated null check lets whichever of the two blocks runs first create the
            // object, and the spelling block then adds to the same instance the grammar block may
            // have made.
            w_proofState.set_spelling( getProofStateSpelling( docPr )==0 );
        }
        
        // The proof state is attached only after both flags have been considered, so it carries
        // every flag that was present.
        if( w_proofState != null )
            w_docPr.set_proofState( w_proofState );
            
        if( docPr.get( DocPr.FORMS_DESIGN ) != null )
            w_docPr.set_formsDesign( getFormsDesign( docPr ) );
        if( docPr.get( DocPr.ATTACHED_TEMPLATE ) != null )
            w_docPr.set_attachedTemplate( getAttachedTemplate( docPr ) );
        if( docPr.get( DocPr.LINK_STYLES ) != null )
            w_docPr.set_linkStyles( getLinkStyles( docPr ) );
        if( docPr.get( DocPr.DOCUMENT_TYPE ) != null )
            w_docPr.set_documentType( getDocumentType( docPr ) );
        if( docPr.get( DocPr.TRACK_REVISIONS ) != null )
            w_docPr.set_trackRevisions( getTrackRevisions( docPr ) );
        // The protection struct is unpacked into a new W_documentProtection. The inner null check
        // guards the getter's result, and a stored value of another type throws ClassCastException
        // in the cast.
        if( docPr.get( DocPr.DOCUMENT_PROTECTION ) != null ) {
            DocumentProtection docprotection = getDocumentProtection( docPr );
            if(docprotection != null){
                W_documentProtection w_documentprotection = new W_documentProtection();
                w_documentprotection.set_edit( docprotection.getEdit() );
                w_documentprotection.set_enforcement( docprotection.isEnforcement() );
                w_documentprotection.set_formatting( docprotection.isFormatting() );
                // The (int) cast narrows the password value before it is wrapped in
                // LongHexNumberType. If the getter returns a wider type, only its low 32 bits are
                // kept.
                w_documentprotection.set_unprotectPassword( new LongHexNumberType ( (int)docprotection.getUnprotectPassword() ) );
                w_docPr.set_documentProtection( w_documentprotection );
            }
        }
        if( docPr.get( DocPr.AUTO_FORMAT_OVERRIDE ) != null )
            w_docPr.set_autoFormatOverride( getAutoFormatOverride( docPr ) );
        // Only a stored tab stop reaches this setter, so getDefaultTabStop's fallback of 851 does
        // not apply on this path.
        if( docPr.get( DocPr.DEFAULT_TAB_STOP ) != null )
            w_docPr.set_defaultTabStop( getDefaultTabStop( docPr ) );
        if( docPr.get( DocPr.AUTO_HYPHENATION ) != null )
            w_docPr.set_autoHyphenation( getAutoHyphenation( docPr ) );
        if( docPr.get( DocPr.CONSECUTIVE_HYPHEN_LIMIT ) != null )
            w_docPr.set_consecutiveHyphenLimit( getConsecutiveHyphenLimit( docPr ) );
        if( docPr.get( DocPr.HYPHENATION_ZONE ) != null )
            w_docPr.set_hyphenationZone( getHyphenationZone( docPr ) );
        if( docPr.get( DocPr.DO_NOT_HYPHENATE_CAPS ) != null )
            w_docPr.set_doNotHyphenateCaps( getDoNotHyphenateCaps( docPr ) );
        if( docPr.get( DocPr.SHOW_ENVELOPE ) != null )
            w_docPr.set_showEnvelope( getShowEnvelope( docPr ) );
        
        // A click-and-type style is built only from a non-null style value string. Its sti is
        // optional and is set only when its own key is present. Without a value, a stored sti
        // alone is not exported.
        if( docPr.get( DocPr.CLICK_AND_TYPE_STYLE_VAL ) != null ) {
            String c_a_t_style_val = getClickAndTypeStyleVal( docPr );
            if(c_a_t_style_val != null){
                W_clickAndTypeStyle c_a_t_style = new W_clickAndTypeStyle(c_a_t_style_val);
                
                if( docPr.get( DocPr.CLICK_AND_TYPE_STYLE_STI ) != null )
                    c_a_t_style.set_sti( getClickAndTypeStyleSti( docPr ) );
                w_docPr.set_clickAndTypeStyle( c_a_t_style );
            }
        }
        
        // The default table style follows the same rule as click-and-type: the value string is
        // required, and the sti is added only when it is also stored.
        if( docPr.get( DocPr.DEFAULT_TABLE_STYLE_VAL ) != null ){
            String d_t_style_val = getDefaultTableStyleVal( docPr );
            if(d_t_style_val != null){
                W_defaultTableStyle default_table_style = new W_defaultTableStyle(d_t_style_val);
                
                if( docPr.get( DocPr.DEFAULT_TABLE_STYLE_STI ) != null )
                    default_table_style.set_sti( getDefaultTableStyleSti( docPr ) );
                w_docPr.set_defaultTableStyle( default_table_style );
            }
        }
        
        if( docPr.get( DocPr.EVEN_AND_ODD_HEADERS ) != null )
            w_docPr.set_evenAndOddHeaders( getEvenAndOddHeaders( docPr ) );
        if( docPr.get( DocPr.BOOK_FOLD_REV_PRINTING ) != null )
            w_docPr.set_bookFoldRevPrinting( getBookFoldRevPrinting( docPr ) );
        if( docPr.get( DocPr.BOOK_FOLD_PRINTING ) != null )
            w_docPr.set_bookFoldPrinting( getBookFoldPrinting( docPr ) );
        // The sheet count is copied as an integer apart from the two book-fold flags above, so any
        // combination of the three may be present.
        if( docPr.get( DocPr.BOOK_FOLD_PRINTING_SHEETS ) != null )
            w_docPr.set_bookFoldPrintingSheets( getBookFoldPrintingSheets( docPr ) );
        if( docPr.get( DocPr.DRAWING_GRID_HORIZONTAL_SPACING ) != null )
            w_docPr.set_drawingGridHorizontalSpacing( getDrawingGridHorizontalSpacing( docPr ) );
        if( docPr.get( DocPr.DRAWING_GRID_VERTICAL_SPACING ) != null )
            w_docPr.set_drawingGridVerticalSpacing( getDrawingGridVerticalSpacing( docPr ) );
        if( docPr.get( DocPr.DISPLAY_HORIZONTAL_DRAWING_GRID_EVERY ) != null )
            w_docPr.set_displayHorizontalDrawingGridEvery( getDisplayHorizontalDrawingGridEvery( docPr ) );
        if( docPr.get( DocPr.DISPLAY_VERTICAL_DRAWING_GRID_EVERY ) != null )
            w_docPr.set_displayVerticalDrawingGridEvery( getDisplayVerticalDrawingGridEvery( docPr ) );
        if( docPr.get( DocPr.USE_MARGINS_FOR_DRAWING_GRID_ORIGIN ) != null )
            w_docPr.set_useMarginsForDrawingGridOrigin( getUseMarginsForDrawingGridOrigin( docPr ) );
        if( docPr.get( DocPr.DRAWING_GRID_HORIZONTAL_ORIGIN ) != null )
            w_docPr.set_drawingGridHorizontalOrigin( getDrawingGridHorizontalOrigin( docPr ) );
        if( docPr.get( DocPr.DRAWING_GRID_VERTICAL_ORIGIN  ) != null )
            w_docPr.set_drawingGridVerticalOrigin( getDrawingGridVerticalOrigin( docPr ) );
        if( docPr.get( DocPr.DO_NOT_SHADE_FORM_DATA ) != null )
            w_docPr.set_doNotShadeFormData( getDoNotShadeFormData( docPr ) );
        if( docPr.get( DocPr.PUNCTUATION_KERNING ) != null )
            w_docPr.set_punctuationKerning( getPunctuationKerning( docPr ) );
        // The raw integer is wrapped in a W_characterSpacingControl object instead of being passed
        // through as a plain int.
        if( docPr.get( docPr.CHARACTER_SPACING_CONTROL ) != null ){
            int characterSpacingControl = getCharacterSpacingControl( docPr );
            w_docPr.set_characterSpacingControl( new W_characterSpacingControl( characterSpacingControl) );
        }
        
        // The presence check ensures the NoLineBreaks struct is non-null before getLang is called
        // on it. The language code is mapped through HLangCode.getLangCode, and only the
        // after-value is taken from the struct.
        if( docPr.get( DocPr.NO_LINE_BREAKS_AFTER ) != null ) {
            NoLineBreaks noLineBreaksAfter = getNoLineBreaksAfter( docPr );
            KinsokuProperty kinsokuProperty = new KinsokuProperty();
            kinsokuProperty.set_lang( HLangCode.getLangCode( noLineBreaksAfter.getLang() ) );
            kinsokuProperty.set_val( noLineBreaksAfter.getAfterVal() );
            w_docPr.set_noLineBreaksAfter( kinsokuProperty );
        }
        
        // Same construction as the block above, but it reads getBeforeVal and stores a separate
        // KinsokuProperty, so the before and after settings never share an instance.
        if( docPr.get( DocPr.NO_LINE_BREAKS_BEFORE ) != null ) {
            NoLineBreaks noLineBreaksBefore = getNoLineBreaksBefore( docPr );
            KinsokuProperty kinsokuProperty = new KinsokuProperty();
            kinsokuProperty.set_lang( HLangCode.getLangCode( noLineBreaksBefore.getLang() ) );
            kinsokuProperty.set_val( noLineBreaksBefore.getBeforeVal() );
            w_docPr.set_noLineBreaksBefore( kinsokuProperty );
        }
        
        // The remaining browser and XML-schema flags are plain booleans copied under the same
        // presence rule as the settings above.
        if( docPr.get( DocPr.OPTIMIZE_FOR_BROWSER ) != null )
            w_docPr.set_optimizeForBrowser( getOptimizeForBrowser( docPr ) );
        if( docPr.get( DocPr.SAVE_PREVIEW_PICTURE ) != null )
            w_docPr.set_savePreviewPicture( getSavePreviewPicture( docPr ) );
        if( docPr.get( DocPr.VALIDATE_AGAINST_SCHEMA ) != null )
            w_docPr.set_validateAgainstSchema( getValidateAgainstSchema( docPr ) );
        if( docPr.get( DocPr.SAVE_INVALID_XML ) != null )
            w_docPr.set_saveInvalidXML( getSaveInvalidXML( docPr ) );
        if( docPr.get( DocPr.IGNORE_MIXED_CONTENT ) != null )
            w_docPr.set_ignoreMixedContent( getIgnoreMixedContent( docPr ) );
        if( docPr.get( DocPr.ALWAYS_SHOW_PLACEHOLDER_TEXT ) != null )
            w_docPr.set_alwaysShowPlaceholderText( getAlwaysShowPlaceholderText( docPr ) );
        
        FtnDocProperties fmlFtnDocPr = (FtnDocProperties) docPr.get( DocPr.FTN_DOC_PR );
        if( fmlFtnDocPr != null ){
            docPr.setFtnDocPr(fmlFtnDocPr);
        }
        
        EdnDocProperties fmlEdnDocPr = (EdnDocProperties) docPr.get( DocPr.EDN_DOC_PR );
        if( fmlEdnDocPr != null){
            docPr.setEdnDocPr( fmlEdnDocPr );
        }
        
    }
    
    /**
     * Returns the stored flag, or true when the key is absent. A value of any type other than
     * Boolean throws ClassCastException. Most boolean getters below follow this true-by-default
     * shape.
     */
    private static boolean getAlignBordersAndEdges( DocPr docPr ) {
        Boolean alignBordersAndEdges = (Boolean) docPr.get( docPr.ALIGN_BORDERS_AND_EDGES );
        return alignBordersAndEdges!=null? alignBordersAndEdges.booleanValue():true;
    }

    private static boolean getAlwaysShowPlaceholderText( DocPr docPr ) {
        Boolean alwaysShowPlaceholderText = (Boolean) docPr.get( docPr.ALWAYS_SHOW_PLACEHOLDER_TEXT );
        return alwaysShowPlaceholderText!=null? alwaysShowPlaceholderText.booleanValue():true;
    }

    /**
     * Returns the stored string as is, null included. The caller's presence check means a null
     * result can come only from a key explicitly mapped to null.
     */
    private static String getAttachedTemplate( DocPr docPr ) {
        return (String) docPr.get( docPr.ATTACHED_TEMPLATE );
    }

    /**
     * Falls back to the current user's name when no author is stored, so a document with no author
     * is exported under whoever runs the export.
     */
    private static String getAuthor( DocumentProperties docProp ) {
        String author = (String) docProp.get( docProp.AUTHOR );
        return author != null ? author: NaggingManagerAbstract.getManager().getUserName();
    }

    private static boolean getAutoFormatOverride( DocPr docPr ) {
        Boolean autoformatoverride = (Boolean) docPr.get( DocPr.AUTO_FORMAT_OVERRIDE );
        return autoformatoverride!=null? autoformatoverride.booleanValue():true;
    }

    private static boolean getAutoHyphenation( DocPr docPr ) {
        Boolean autoHyphenation = (Boolean) docPr.get( DocPr.AUTO_HYPHENATION );
        return autoHyphenation!=null? autoHyphenation.booleanValue():true;
    }

    private static boolean getBookFoldPrinting( DocPr docPr ) {
        Boolean bookFoldPrinting = (Boolean) docPr.get( DocPr.BOOK_FOLD_PRINTING );
        return bookFoldPrinting!=null? bookFoldPrinting.booleanValue():true;
    }

    /**
     * Integer settings fall back to 0 when absent. Unboxing happens only after the null check, so
     * a missing value cannot cause a NullPointerException here.
     */
    private static int getBookFoldPrintingSheets( DocPr docPr ) {
        Integer bookFoldPrintingSheets = (Integer) docPr.get( DocPr.BOOK_FOLD_PRINTING_SHEETS );
        return bookFoldPrintingSheets!=null? bookFoldPrintingSheets.intValue():0;
    }

    private static boolean getBookFoldRevPrinting( DocPr docPr ) {
        Boolean bookFoldRevPrinting = (Boolean) docPr.get( DocPr.BOOK_FOLD_REV_PRINTING );
        return bookFoldRevPrinting!=null? bookFoldRevPrinting.booleanValue():true;
    }

    /**
     * Unlike most flags here, this one and its header twin default to false when absent.
     */
    private static boolean getBordersDontSurroundFooter( DocPr docPr ) {
        Boolean bordersFooter = (Boolean) docPr.get( DocPr.BORDERS_DONT_SURROUND_FOOTER );
        return bordersFooter!=null? bordersFooter.booleanValue():false;
    }

    private static boolean getBordersDontSurroundHeader( DocPr docPr ) {
        Boolean bordersHeader = (Boolean) docPr.get( DocPr.BORDERS_DONT_SURROUND_HEADER );
        return bordersHeader!=null? bordersHeader.booleanValue():false;
    }

    /**
     * Document count statistics fall back to 0, so the XML always gets a number even when the
     * model never counted.
     */
    private static int getBytes( DocumentProperties docProp ) {
        Integer bytes = (Integer) docProp.get( docProp.BYTES );
        return bytes != null ? bytes.intValue(): 0;
    }

    /**
     * Missing text metadata becomes an empty string rather than null, so the target setter never
     * receives null from this getter.
     */
    private static String getCategory( DocumentProperties docProp ) {
        String category = (String) docProp.get( docProp.CATEGORY );
        return category != null ? category: "";
    }

    private static int getCharacterSpacingControl( DocPr docPr ) {
        Integer characterSpacingControl = (Integer) docPr.get( DocPr.CHARACTER_SPACING_CONTROL );
        return characterSpacingControl!=null? characterSpacingControl.intValue():0;
    }

    private static int getChars( DocumentProperties docProp ) {
        Integer chars = (Integer) docProp.get( docProp.CHARACTERS );
        return chars != null ? chars.intValue(): 0;
    }

    private static int getCharsWithSpace( DocumentProperties docProp ) {
        Integer charsWithSpace = (Integer) docProp.get( docProp.CHARACTERS_WITH_SPACE );
        return charsWithSpace != null ? charsWithSpace.intValue(): 0;
    }

    private static String getClickAndTypeStyleSti( DocPr docPr ) {
        return (String) docPr.get( docPr.CLICK_AND_TYPE_STYLE_STI );
    }

    private static String getClickAndTypeStyleVal( DocPr docPr ) {
        return (String) docPr.get( docPr.CLICK_AND_TYPE_STYLE_VAL );
    }

    /**
     * A missing company name falls back to the organization name registered with the nagging
     * manager.
     */
    private static String getCompany( DocumentProperties docProp ) {
        String  company = (String) docProp.get( docProp.COMPANY );
        return company != null ? company: NaggingManagerAbstract.getManager().getOrgName();
    }

    private static int getConsecutiveHyphenLimit( DocPr docPr ) {
        Integer consecutiveHyphenLimit = (Integer) docPr.get( DocPr.CONSECUTIVE_HYPHEN_LIMIT );
        return consecutiveHyphenLimit!=null? consecutiveHyphenLimit.intValue():0;
    }

    /**
     * Both branches of the ternary yield the stored value, so an absent date comes back as null.
     * convertODocProps checks for that before setting it.
     */
    private static Date getCreated( DocumentProperties docProp ) {
        Date created = (Date) docProp.get( docProp.CREATED );
        return created != null ? created: null;
    }
    
    /**
     * When no tab stop is stored, the fallback is 851 rather than 0.
     */
    private static int getDefaultTabStop( DocPr docPr ) {
        Integer defaultTabStop = (Integer) docPr.get( DocPr.DEFAULT_TAB_STOP );
        return defaultTabStop!=null? defaultTabStop.intValue():851;
    }

    private static String getDefaultTableStyleSti( DocPr docPr ) {
        return (String) docPr.get( docPr.DEFAULT_TABLE_STYLE_STI );
    }

    private static String getDefaultTableStyleVal( DocPr docPr ) {
        return (String) docPr.get( docPr.DEFAULT_TABLE_STYLE_VAL );
    }

    private static String getDescription( DocumentProperties docProp ) {
        String desc = (String) docProp.get( docProp.DESCRIPTION );
        return desc != null ? desc: "";
    }

    private static boolean getDisplayBackgroundShape( DocPr docPr ) {
        Boolean displayBackground = (Boolean) docPr.get( DocPr.DISPLAY_BACKGROUND_SHAPE );
        return displayBackground!=null? displayBackground.booleanValue():true;
    }

    private static int getDisplayHorizontalDrawingGridEvery( DocPr docPr ) {
        Integer displayHorizontal = (Integer) docPr.get( DocPr.DISPLAY_HORIZONTAL_DRAWING_GRID_EVERY );
        return displayHorizontal != null ? displayHorizontal.intValue(): 0;
    }

    private static int getDisplayVerticalDrawingGridEvery( DocPr docPr) {
        Integer displayVertical = (Integer) docPr.get( DocPr.DISPLAY_VERTICAL_DRAWING_GRID_EVERY );
        return displayVertical != null ? displayVertical.intValue(): 0;
    }

    private static boolean getDoNotEmbedSystemFonts( DocPr docPr ) {
        Boolean doNotEmbedFonts = (Boolean) docPr.get( DocPr.DO_NOT_EMBED_SYSTEM_FONTS );
        return doNotEmbedFonts!=null? doNotEmbedFonts.booleanValue():true;
    }

    private static boolean getDoNotHyphenateCaps( DocPr docPr ) {
        Boolean doNotHyphenateCaps = (Boolean) docPr.get( DocPr.DO_NOT_HYPHENATE_CAPS );
        return doNotHyphenateCaps!=null? doNotHyphenateCaps.booleanValue():true;
    }

    private static boolean getDoNotShadeFormData( DocPr docPr ) {
        Boolean doNotShadeFormData = (Boolean) docPr.get( DocPr.DO_NOT_SHADE_FORM_DATA );
        return doNotShadeFormData!=null? doNotShadeFormData.booleanValue():true;
    }

    /**
     * Returns the stored protection struct unchanged, or null. convertWDocPr copies its fields out
     * instead of passing this object on.
     */
    private static DocumentProtection getDocumentProtection( DocPr docPr ) {
        return (DocumentProtection) docPr.get( docPr.DOCUMENT_PROTECTION );
    }

    private static int getDocumentType( DocPr docPr ) {
        Integer docTypeint = (Integer) docPr.get( docPr.DOCUMENT_TYPE );
        return docTypeint != null ? docTypeint.intValue(): 0;
    }

    private static boolean getDontDisplayPageBoundaries( DocPr docPr ) {
        Boolean displayPageBoundaries = (Boolean) docPr.get( DocPr.DONT_DISPLAY_PAGE_BOUNDARIES );
        return displayPageBoundaries!=null? displayPageBoundaries.booleanValue():true;
    }

    private static int getDrawingGridHorizontalOrigin( DocPr docPr ) {
        Integer drawingGridHorizontalOrigin = (Integer) docPr.get( DocPr.DRAWING_GRID_HORIZONTAL_ORIGIN );
        return drawingGridHorizontalOrigin != null ? drawingGridHorizontalOrigin.intValue(): 0;
    }

    private static int getDrawingGridHorizontalSpacing( DocPr docPr ) {
        Integer drawingGridHorizontalSpacing = (Integer) docPr.get( DocPr.DRAWING_GRID_HORIZONTAL_SPACING );
        return drawingGridHorizontalSpacing != null ? drawingGridHorizontalSpacing.intValue(): 0;
    }

    private static int getDrawingGridVerticalOrigin( DocPr docPr ) {
        Integer drawingGridVerticalOrigin = (Integer) docPr.get( DocPr.DRAWING_GRID_VERTICAL_ORIGIN);
        return drawingGridVerticalOrigin!=null? drawingGridVerticalOrigin.intValue():0;
    }

    private static int getDrawingGridVerticalSpacing( DocPr docPr ) {
        Integer drawingGridVerticalSpacing = (Integer) docPr.get( DocPr.DRAWING_GRID_VERTICAL_SPACING);
        return drawingGridVerticalSpacing!=null? drawingGridVerticalSpacing.intValue():0;
    }

    private static boolean getEmbedTrueTypeFonts( DocPr docPr ) {
        Boolean embedTrueTypeFonts = (Boolean) docPr.get( DocPr.EMBED_TRUE_TYPE_FONTS );
        return embedTrueTypeFonts!=null? embedTrueTypeFonts.booleanValue():true;
    }

    private static boolean getEvenAndOddHeaders( DocPr docPr ) {
        Boolean evenAndOddHeaders = (Boolean) docPr.get( DocPr.EVEN_AND_ODD_HEADERS );
        return evenAndOddHeaders!=null? evenAndOddHeaders.booleanValue():false;
    }

    private static boolean getFormsDesign( DocPr docPr ) {
        Boolean formsDesign = (Boolean) docPr.get( DocPr.FORMS_DESIGN );
        return formsDesign!=null? formsDesign.booleanValue():true;
    }

    private static boolean getGutterAtTop( DocPr docPr ) {
        Boolean gutterAtTop = (Boolean) docPr.get( DocPr.GUTTER_AT_TOP );
        return gutterAtTop!=null? gutterAtTop.booleanValue():false;
    }

    private static boolean getHideSpellingErrors( DocPr docPr ) {
        Boolean hideSpelling = (Boolean) docPr.get( DocPr.HIDE_SPELLING_ERRORS );
        return hideSpelling!=null? hideSpelling.booleanValue():true;
    }

    private static String getHyperLinkBase( DocumentProperties docProp ) {
        String link = (String) docProp.get( docProp.HYPERLINK_BASE );
        return link != null ? link: "";
    }

    private static int getHyphenationZone( DocPr docPr ) {
        Integer hyphenationZone = (Integer) docPr.get( DocPr.HYPHENATION_ZONE );
        return hyphenationZone!=null? hyphenationZone.intValue():0;
    }

    private static boolean getIgnoreMixedContent( DocPr docPr ) {
        Boolean ignoreMixedContent = (Boolean) docPr.get( DocPr.IGNORE_MIXED_CONTENT );
        return ignoreMixedContent!=null? ignoreMixedContent.booleanValue():true;
    }

    private static String getKeywords( DocumentProperties docProp ) {
        String keywords = (String) docProp.get( docProp.KEYWORDS );
        return keywords != null ? keywords: "";
    }

    private static Date getLastPrinted( DocumentProperties docProp ) {
        Date lastPrinted = (Date) docProp.get( docProp.LAST_PRINTED );
        return lastPrinted != null ? lastPrinted: null;
    }

    private static int getLines( DocumentProperties docProp ) {
        Integer lines = (Integer) docProp.get( docProp.LINES );
        return lines != null ? lines.intValue(): 0;
    }

    private static boolean getLinkStyles( DocPr docPr ) {
        Boolean linkStyles = (Boolean) docPr.get( DocPr.LINK_STYLES );
        return linkStyles!=null? linkStyles.booleanValue():true;
    }

    private static String getManager( DocumentProperties docProp ) {
        String manager = (String) docProp.get( docProp.MANAGER );
        return manager != null ? manager: "";
    }

    private static boolean getMirrorMargins( DocPr docPr ) {
        Boolean mirrorMargins = (Boolean) docPr.get( DocPr.MIRROR_MARGINS );
        return mirrorMargins!=null? mirrorMargins.booleanValue():true;
    }
    
    /**
     * Returns the stored struct or null. The ternary adds nothing, so callers must check for null
     * themselves, which convertWDocPr does through its key check.
     */
    private static NoLineBreaks getNoLineBreaksAfter( DocPr docPr ) {
        NoLineBreaks afterVal = (NoLineBreaks)docPr.get( DocPr.NO_LINE_BREAKS_AFTER );
        return afterVal!=null? afterVal:null;
    }

    private static NoLineBreaks getNoLineBreaksBefore( DocPr docPr ) {
        NoLineBreaks afterVal = (NoLineBreaks)docPr.get( DocPr.NO_LINE_BREAKS_BEFORE );
        return afterVal!=null? afterVal:null;
    }

    private static boolean getOptimizeForBrowser( DocPr docPr ) {
        Boolean optimize = (Boolean) docPr.get( DocPr.OPTIMIZE_FOR_BROWSER );
        return optimize!=null? optimize.booleanValue():true;
    }
    
    private static int getPages( DocumentProperties docProp ) {
        Integer pages = (Integer) docProp.get( docProp.PAGES );
        return pages != null ? pages.intValue(): 0;
    }

    private static int getParagraphs( DocumentProperties docProp ) {
        Integer paragraphs = (Integer) docProp.get( docProp.PARAGRAPHS );
        return paragraphs != null ? paragraphs.intValue(): 0;
    }

    private static boolean getPrintFormsData( DocPr docPr ) {
        Boolean printFromsData = (Boolean) docPr.get( DocPr.PRINT_FORMS_DATA );
        return printFromsData!=null? printFromsData.booleanValue():true;
    }

    private static boolean getPrintFractionalCharacterWidth( DocPr docPr ) {
        Boolean printCharacterWidth = (Boolean) docPr.get( DocPr.PRINT_FRACTIONAL_CHARACTER_WIDTH );
        return printCharacterWidth!=null? printCharacterWidth.booleanValue():true;
    }

    private static boolean getPrintPostScriptOverText( DocPr docPr ) {
        Boolean printPostScriptOverText = (Boolean) docPr.get( DocPr.PRINT_POST_SCRIPT_OVER_TEXT );
        return printPostScriptOverText!=null? printPostScriptOverText.booleanValue():false;
    }

    /**
     * Defaults to 0 when absent, which convertWDocPr would turn into true. Spelling below uses the
     * same mapping.
     */
    private static int getProofStateGrammar( DocPr docPr ) {
        Integer grammarState = (Integer) docPr.get( DocPr.PROOF_STATE_GRAMMAR );
        return grammarState != null ? grammarState.intValue(): 0;
    }

    private static int getProofStateSpelling( DocPr docPr ) {
        Integer spellingState = (Integer) docPr.get( DocPr.PROOF_STATE_SPELLING );
        return spellingState != null ? spellingState.intValue(): 0;
    }

    private static boolean getPunctuationKerning( DocPr docPr ) {
        Boolean punctuationKerning = (Boolean) docPr.get( DocPr.PUNCTUATION_KERNING );
        return punctuationKerning!=null? punctuationKerning.booleanValue():false;
    }

    
    private static boolean getRemovePersonalInformation( DocPr docPr ) {
        Boolean removeInformation = (Boolean) docPr.get( DocPr.REMOVE_PERSONAL_INFORMATION );
        return removeInformation!=null? removeInformation.booleanValue():true;
    }

    /**
     * Revision is the one count that falls back to 1 instead of 0.
     */
    private static int getRevision( DocumentProperties docProp ) {
        Integer revision = (Integer) docProp.get( docProp.REVISION );
        return revision !=null ? revision.intValue() : 1;
    }

    private static boolean getSaveFormsData( DocPr docPr ) {
        Boolean saveFormsData = (Boolean) docPr.get( DocPr.SAVE_FORMS_DATA );
        return saveFormsData!=null? saveFormsData.booleanValue():true;
    }

    private static boolean getSaveInvalidXML( DocPr docPr ) {
        Boolean saveInvalidXML = (Boolean) docPr.get( DocPr.SAVE_INVALID_XML );
        return saveInvalidXML!=null? saveInvalidXML.booleanValue():true;
    }

    private static boolean getSavePreviewPicture( DocPr docPr ) {
        Boolean savePreviewPicture = (Boolean) docPr.get( DocPr.SAVE_PREVIEW_PICTURE );
        return savePreviewPicture!=null? savePreviewPicture.booleanValue():false;
    }

    private static boolean getSaveSubsetFonts( DocPr docPr ) {
        Boolean subsetFonts = (Boolean) docPr.get( DocPr.SAVE_SUBSET_FONTS );
        return subsetFonts!=null? subsetFonts.booleanValue():true;
    }

    private static boolean getShowEnvelope( DocPr docPr ) {
        Boolean showEnvelope = (Boolean) docPr.get( DocPr.SHOW_ENVELOPE );
        return showEnvelope!=null? showEnvelope.booleanValue():true;
    }
    
    private static String getSubject( DocumentProperties docProp ) {
        String subject = (String) docProp.get( docProp.SUBJECT );
        return subject != null ? subject: "";
    }
    
    private static String getTitle( DocumentProperties docProp ) {
        String title = (String) docProp.get( docProp.TITLE );
        return title != null ? title: "";
    }

    /**
     * Total time falls back to 0 and is passed on as a plain int with no unit conversion.
     */
    private static int getTotalTime( DocumentProperties docProp ) {
        Integer time = (Integer) docProp.get( docProp.TOTAL_TIME );
        return time!= null ? time.intValue(): 0;
    }

    private static boolean getTrackRevisions( DocPr docPr ) {
        Boolean trackRevisions = (Boolean) docPr.get( DocPr.TRACK_REVISIONS );
        return trackRevisions!=null? trackRevisions.booleanValue():false;
    }

    private static boolean getUseMarginsForDrawingGridOrigin( DocPr docPr ) {
        Boolean basedOnMargin = (Boolean) docPr.get( DocPr.USE_MARGINS_FOR_DRAWING_GRID_ORIGIN );
        return basedOnMargin!=null? basedOnMargin.booleanValue():true;
    }

    private static boolean getValidateAgainstSchema( DocPr docPr ) {
        Boolean validate = (Boolean) docPr.get( DocPr.VALIDATE_AGAINST_SCHEMA );
        return validate!=null? validate.booleanValue():true;
    }
    
    /**
     * A missing version is replaced by a fixed string literal, not by any value read from the
     * running program.
     */
    private static String getVersion( DocumentProperties docProp ) {
        String version = (String) docProp.get( docProp.VERSION );
        return version != null ? version: "11.4920";
    }

    /**
     * View falls back to 0. The caller passes only stored values, so this fallback is not used
     * from convertWDocPr.
     */
    private static int getView( DocPr docPr ) {
        Integer view = (Integer) docPr.get( docPr.VIEW );
        return view!=null? view.intValue():0;
    }

    private static int getWords( DocumentProperties docProp ) {
        Integer words = (Integer) docProp.get( docProp.WORDS );
        return words != null ? words.intValue(): 0;
    }

    /**
     * Zoom percent falls back to 100 rather than 0, unlike the zoom value read below.
     */
    private static int getZoomPercent( DocPr docPr ) {
        Integer zoom_percent = (Integer) docPr.get( docPr.ZOOM_PERCENT );
        return zoom_percent!=null? zoom_percent.intValue():100;
    }

    private static int getZoomVal( DocPr docPr ) {
        Integer zoom_val = (Integer) docPr.get( docPr.ZOOM_VAL );
        return zoom_val!=null? zoom_val.intValue():0;
    }
    
    /**
     * The lowercase "get" in this name is used as is by convertWDocPr. Like most flags here, it
     * defaults to true when the key is absent.
     */
    private static boolean gethideGrammaticalErrors( DocPr docPr ) {
        Boolean hideErrors = (Boolean) docPr.get( DocPr.HIDE_GRAMMATICAL_ERRORS );
        return hideErrors!=null? hideErrors.booleanValue():true;
    }

}
