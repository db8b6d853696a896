/*
 * Builds paragraphs (W_p) made of runs (W_r) from the RTF stream of one destination: control
 * words, text, raw bytes and Unicode characters. Each control word goes first through PAP, CHP,
 * TableHandler, BRC and ShapeDstHandler, and only the words none of them take are handled here.
 * Text collects in the inherited text buffer and becomes a run before each control word, merging
 * into the previous run when the properties match. Insertion, deletion, run-format,
 * paragraph-format and numbering revision state sits on stacks that begingroup pushes and endgroup
 * pops, mirroring RTF groups; processRunRevision wraps new runs in insertion and deletion
 * annotations. At a paragraph end the paragraph's properties are built and the paragraph goes
 * either to the table handler or to the ParaAddableDst, and close flushes whatever text, table and
 * paragraph remain.
 */
package com.tf.write.filter.rtf.destinations;

import com.tf.common.i18n.CharacterType;
import com.tf.drawing.IDrawingContainer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.drawing.W_pict;
import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.RtfConstants;
import com.tf.write.filter.rtf.destinations.bookmark.Dst_BKMKEND;
import com.tf.write.filter.rtf.destinations.bookmark.Dst_BKMKSTART;
import com.tf.write.filter.rtf.destinations.comment.Dst_ANNOTATION;
import com.tf.write.filter.rtf.destinations.drawingobject.ShapeDstHandler;
import com.tf.write.filter.rtf.destinations.field.Dst_FIELD;
import com.tf.write.filter.rtf.destinations.field.Dst_TC;
import com.tf.write.filter.rtf.destinations.ftnedn.Dst_ENDNOTE;
import com.tf.write.filter.rtf.destinations.ftnedn.Dst_FOOTNOTE;
import com.tf.write.filter.rtf.destinations.revision.Dst_OLDCPROPS;
import com.tf.write.filter.rtf.destinations.revision.Dst_OLDPPROPS;
import com.tf.write.filter.rtf.destinations.revision.PNRevision;
import com.tf.write.filter.rtf.destinations.revision.RevisionInfo;
import com.tf.write.filter.rtf.destinations.table.TableHandler;
import com.tf.write.filter.rtf.util.CPGUtility;
import com.tf.write.filter.rtf.util.DTTMUtil;
import com.tf.write.filter.rtf.util.RtfReaderUtil;
import com.tf.write.filter.xmlmodel.IObjectElt;
import com.tf.write.filter.xmlmodel.IRunLevelElementContainer;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;
import com.tf.write.filter.xmlmodel.aml.HParaPropContent;
import com.tf.write.filter.xmlmodel.aml.HPropDeletion;
import com.tf.write.filter.xmlmodel.aml.HPropFormatting;
import com.tf.write.filter.xmlmodel.aml.HPropInsertion;
import com.tf.write.filter.xmlmodel.aml.HPropNumbering;
import com.tf.write.filter.xmlmodel.aml.HRunContent;
import com.tf.write.filter.xmlmodel.aml.HRunDeletion;
import com.tf.write.filter.xmlmodel.aml.HRunFormatting;
import com.tf.write.filter.xmlmodel.aml.HRunInsertion;
import com.tf.write.filter.xmlmodel.aml.HRunPropContent;
import com.tf.write.filter.xmlmodel.vml.IPictContent;
import com.tf.write.filter.xmlmodel.w.BorderGrpSide;
import com.tf.write.filter.xmlmodel.w.BorderSide;
import com.tf.write.filter.xmlmodel.w.HDate;
import com.tf.write.filter.xmlmodel.w.IRunContent;
import com.tf.write.filter.xmlmodel.w.IRunLevelElement;
import com.tf.write.filter.xmlmodel.w.StyleParagraph;
import com.tf.write.filter.xmlmodel.w.StyleTable;
import com.tf.write.filter.xmlmodel.w.W_delText;
import com.tf.write.filter.xmlmodel.w.W_listPr;
import com.tf.write.filter.xmlmodel.w.W_p;
import com.tf.write.filter.xmlmodel.w.W_pBdr;
import com.tf.write.filter.xmlmodel.w.W_pPr;
import com.tf.write.filter.xmlmodel.w.W_r;
import com.tf.write.filter.xmlmodel.w.W_rPr;
import com.tf.write.filter.xmlmodel.w.W_style;
import com.tf.write.filter.xmlmodel.w.W_t;
import com.tf.write.filter.xmlmodel.w.W_tab;
import com.tf.write.filter.xmlmodel.w.W_tbl;
import com.tf.write.filter.xmlmodel.wx.WX_borders;

import java.util.Arrays;
import java.util.Stack;

/**
 * Destination handler that keeps the state of the paragraph and run being built, plus the revision
 * scopes that apply to them.
 */
public class PAR extends DrawingAddableDst implements RtfConstants
{
    /**
     * The same BRC instance is handed to PAP, CHP and TableHandler in the constructor, so border
     * state is shared among all of them.
     */
    private BRC brc = null;

    /**
     * Paragraph property state; it is reset by init_paraProps and read when set_paraProps builds
     * the paragraph's pPr.
     */
    private PAP pap = null;

    /**
     * Character property state; runs take their properties from its clone or complete properties.
     */
    private CHP chp = null;

    /**
     * Receives paragraphs while inTbl is set and builds the table that handleRemainTable hands on.
     */
    private TableHandler tbc = null;

    private ShapeDstHandler shapeDstHandler = null;

    /**
     * Paragraph being built. makePARA creates it lazily, and it is set back to null after a
     * paragraph end so that later content starts a new W_p.
     */
    protected W_p curPAR = null;

    /**
     * Run being built. makeRUN creates it lazily, and it is cleared by addCurrentRun or when its
     * text merges into the previous run.
     */
    protected W_r curRun = null;

    /**
     * Group borders copied from the pPr border sides by set_bordersProperties; init_paraProps
     * resets them to null.
     */
    private WX_borders borders = null;

    /**
     * Set by one control word and cleared by init_paraProps; at a paragraph end it decides whether
     * the paragraph goes to the table handler or to paraAddableDst.
     */
    private boolean inTbl = false;

    /**
     * Value of the parameterized control word handled below; it is reset to 1 for each new
     * paragraph property set.
     */
    private int itap = 1;

    /**
     * Changed only through increaseFieldNestLevel and decreaseFieldNestLevel, with no bounds
     * check, so unbalanced calls can drive it below zero.
     */
    private int fieldNestLevel = 0;

    /**
     * True until the first paragraph-property reset; that first reset keeps the list properties
     * that came before it.
     */
    private boolean firstPard = true;

    /**
     * Created when ShapeDstHandler consumes a control word without a parameter. addDrawingObject
     * and addObject fill it, and endgroup drops it.
     */
    private W_pict pict = null;

    /**
     * Container that addCurrentRun appends to: the paragraph itself, or the content of an
     * insertion or deletion annotation chosen by processRunRevision.
     */
    private IRunLevelElementContainer iAddRun = null;

    /**
     * Set at a paragraph end and cleared by init_paraProps; endgroup drops pnRevision only while
     * this is true.
     */
    private boolean isEndPara = false;

    /**
     * Formatting revision that holds the old run properties. It is attached to every run built by
     * makeCompleteRunProps until endgroup leaves a revised scope.
     */
    private AML_annotation runFmtRevisionAnnotation = null;

    /**
     * Formatting revision that holds the old paragraph properties; set_paraProps attaches it to
     * the paragraph's pPr.
     */
    private AML_annotation parFmtRevisionAnnotation = null;

    /**
     * Numbering revision data, created when its control word has parameter 0 and filled byte by
     * byte; set_paraProps serializes it into an HPropNumbering.
     */
    private PNRevision pnRevision = null;

    /**
     * Receives finished paragraphs and tables, and reports whether this content is in a header or
     * footer.
     */
    private ParaAddableDst paraAddableDst;

    /**
     * Selector values for getAnnotationStatck; any other value makes it return null.
     */
    public final int INSERT_STACK = 0;

    public final int DELETE_STACK = 1;

    public final int FORMATTING_STACK = 2;

    // stack <insert / delInfo / fmtRevisionInfo >

    private Stack<RevisionInfo> insRevisionStack = null;

    /**
     * Deletion revision scopes; while the top entry is revised, new text is stored as W_delText
     * inside an HRunDeletion.
     */
    private Stack<RevisionInfo> delRevisionStack = null;

    /**
     * Run formatting revision scopes; control words write author and date into the top entry.
     */
    private Stack<RevisionInfo> fmtRevisionStack = null;

    /**
     * Paragraph formatting revision scopes; the top entry is reset at each paragraph reset and
     * when the destination is Dst_RTF.
     */
    private Stack<RevisionInfo> parFmtRevisionStack = null;

    /**
     * Numbering revision scopes, kept in step with the paragraph formatting stack.
     */
    private Stack<RevisionInfo> pnRevisionStatck = null;

    /**
     * Revised scopes saved by endgroup inside a footnote or endnote so that set_paraProps can
     * still apply them to the paragraph mark after the group has closed; init_paraProps clears
     * them.
     */
    RevisionInfo ftnInsRevisionInfo = null, ftnDelRevisionInfo = null, ftnFmtRevisionInfo = null;

    class RunRevisionInfo {

        @Override
        protected Object clone() throws CloneNotSupportedException {
            throw new InternalError("Badly shrinked");
        }

    }

    /**
     * Starts with a fresh BRC built from the reader, so no border state is shared with any other
     * destination.
     */
    public PAR(RTFReader reader, ParaAddableDst paraAddableDasdst) {
        this(reader, paraAddableDasdst, new BRC(reader));
    }

    /**
     * Constructor.
     * 
     * @param reader
     * @param brc
     *            RTF의 건사해야할 상태를 나타내는 BRC를 외부에서 입력받는다.
     */
    public PAR(RTFReader reader, ParaAddableDst paraAddableDasdst, BRC brc) {
        // PAP, CHP and TableHandler all get the same brc, and ShapeDstHandler gets this PAR so
        // that drawings come back through addDrawingObject.
        super(reader);
        this.paraAddableDst = paraAddableDasdst;
        this.brc = brc;
        this.pap = new PAP(getReader(), brc);
        this.chp = new CHP(getReader(), brc);
        this.tbc = new TableHandler(getReader(), brc, this);
        this.shapeDstHandler = new ShapeDstHandler(reader, this, false);

        // 기본 스택 생성
        insRevisionStack = new Stack<RevisionInfo>();
        // Each stack starts with one blank level because the handlers call peek without always
        // checking first, and Stack.peek throws EmptyStackException on an empty stack.
        insRevisionStack.push(new RevisionInfo());

        delRevisionStack = new Stack<RevisionInfo>();
        delRevisionStack.push(new RevisionInfo());

        fmtRevisionStack = new Stack<RevisionInfo>();
        fmtRevisionStack.push(new RevisionInfo());

        parFmtRevisionStack = new Stack<RevisionInfo>();
        parFmtRevisionStack.push(new RevisionInfo());

        pnRevisionStatck = new Stack<RevisionInfo>();
        pnRevisionStatck.push(new RevisionInfo());

    }

    /**
     * Copies width, color, frame, shadow, spacing and value from one border side to a group border
     * side; it does nothing if either side is null.
     */
    private void borderSideToGroupBorderSide(BorderSide brs, BorderGrpSide brgs) {
        if (brs == null || brgs == null) {
            return;
        }
        brgs.set_bdrwidth(brs.get_bdrwidth());
        brgs.set_color(brs.get_color());
        brgs.set_frame(brs.get_frame());
        brgs.set_shadow(brs.get_shadow());
        brgs.set_space(brs.get_space());
        brgs.set_val(brs.get_val());
        return;
    }

    /**
     * Picks the font name in rpr that matches a CharacterType value: 0 and 6 give the ascii font,
     * 1 fareast, 4 h_ansi and 5 cs. Any other type, or a null rpr, gives null.
     */
    private static final String getFontForCharType(W_rPr rpr, int type) {
        String ret = null;
        if (rpr != null) {
            switch (type) {
                case 0:
                case 6:
                    ret = rpr.get_rFonts_ascii();
                    break;
                case 1:
                    ret = rpr.get_rFonts_fareast();
                    break;
                case 4:
                    ret = rpr.get_rFonts_h_ansi();
                    break;
                case 5:
                    ret = rpr.get_rFonts_cs();
                    break;
                default:
                    break;
            }
        }
        return ret;
    }

    /**
     * run 으로 마무리해야하는 text가 존재하면 handle한다.
     * 
     */
    private void handleRemainText() {
        // Nothing happens for an empty buffer. The buffer is cleared before handleRunText so the
        // same text is not flushed a second time.
        if (getText().length() != 0) {
            String text = getText();
            deleteText();
            handleRunText(text);
        }
    }

    /**
     * Run text를 handle한다.
     * 
     * @param text
     */

    private void handleRunText(String text) {

        // 빈 문자열이면 run을 만들지 않는다. null이면 text 없는 run이다.
        if (text != null && text.equals("")) {
            // Returning here creates no run at all, whereas null text still yields a run that
            // carries only markers such as a break or a tab.
            return;
        }

        // Runs first so that iAddRun points at the right container, possibly a new insertion or
        // deletion wrapper, before the run is created and added.
        processRunRevision();
        makeRUN();
        W_rPr rPr = makeCompleteRunProps();

        if (text != null) {
            // Merging only looks at the paragraph's last element and only when it is a W_r with
            // W_t content; a run nested inside an annotation never takes a merge.
            IRunLevelElement prevRunAbLl = makePARA().getLastRun();
            if (prevRunAbLl != null && prevRunAbLl instanceof W_r) {
                W_r prevRun = (W_r) prevRunAbLl;
                IRunContent rc = prevRun.getContent();
                if (rc != null && rc instanceof W_t) {
                    W_t prevText = (W_t) rc;
                    // The type of each text's first character decides whether the two runs can
                    // share text, directly or through the font for that type.
                    int prevType = CharacterType.getType(prevText.get_text().charAt(0));
                    int curType = CharacterType.getType(text.charAt(0));

                    /*
                     * 언어타입이 다른경우, Font Table로 부터 같은 경우 같은 문단으로 달아준다.
                     */
                    String prevFont = getFontForCharType(prevRun.get_rPr(), prevType);
                    String curFont = getFontForCharType(rPr, curType);

                    // Example: the previous run holds "ab", the new text is "cd", the character
                    // types match, both rPr are equal and curRun has no break type, so the
                    // previous text becomes "abcd" and no new run is added.
                    if ((prevType == curType || ((prevFont != null && curFont != null) && (prevFont == curFont)))
                            && (rPr != null && rPr.equals(prevRun.get_rPr())) && // prevRun의 rPr과 같은 rPr이면 run을 merge.
                            prevRun.getContent() instanceof W_t && prevText != null && text != null && curRun.get_br_type() == null) {
                        prevText.append_text(text);

                        // 기존의 text삭제...
                        deleteText();
                        // The empty run made above is thrown away, so the next makeRUN starts a
                        // new one.
                        curRun = null;
                        return;
                    }
                }
            }
        }

        // 이쪽으로 내려오면 같게 merge된게 아니라는 뜻이다
        // rpr을 업데이트 하자.
        if (text != null) {
            // Text inside an active deletion scope is stored as deleted text so that it stays
            // attached to the HRunDeletion that processRunRevision opened.
            if (delRevisionStack.peek().isRevised()) {
                W_delText dText = new W_delText();
                dText.set_text(text);
                curRun.setContent(dText);
            } else {
                W_t t = new W_t();
                t.set_text(text);
                curRun.setContent(t);
            }
        }
        if (rPr != null) {
            curRun.set_rPr(rPr);
        }
        // The run goes to iAddRun and curRun is cleared, so the next text starts a new run.
        addCurrentRun();
    }

    /**
     * The break type goes onto the current run, and handleText(null) adds that run without text.
     */
    private void handle_break(int brtype) {
        makeRUN().set_br_type(brtype);
        handleText(null);
    }

    /**
     * Runs only when pPr carries an annotation, and corrects list level and list index values of
     * -1 to 0 so that the numbering annotation has something to refer to. Any exception is
     * swallowed and is only printed when Debug.DEBUG is set.
     */
    private void processAnnotationListPr(W_pPr pPr) {

        if (pPr == null) {
            return;
        }
        try {

            W_listPr lp = pPr.get_listPr();
            AML_annotation aml = pPr.get_annotation();
            if (aml == null) {
                return;
            } else if (lp == null || aml == null || aml.getContent() == null) {
                // Here the annotation has no content. The correction applies only when the
                // paragraph style is not a default style and has list properties of its own.
                if (pPr.get_pStyleForRTF() != null && pPr.get_pStyleForRTF().get_pPr() != null && pPr.get_pStyleForRTF().get_pPr().get_listPr() != null
                        && !RtfReaderUtil.isDefaultStyleID(pPr.get_pStyleForRTF().get_name())) {

                    // listPr의 ildf가 넘어 오지 않아서 기본 스타일값(Normal, 문단 스타일)이 스타일값이 들어 간다
                    // det_listPr을 보정한다.
                    if (pPr.get_pStyleForRTF().get_pPr().get_listPr().get_ilfo() == -1 && pPr.get_pStyleForRTF().get_pPr().get_listPr().get_ilvl() == -1) {
                        // When both of the style's values are -1, the defaults are applied only if
                        // the style it is based on sets at least one of them.
                        if (pPr.get_pStyleForRTF().getBasedonStyle() != null && pPr.get_pStyleForRTF().getBasedonStyle() instanceof StyleParagraph) {
                            StyleParagraph parent = (StyleParagraph) pPr.get_pStyleForRTF().getBasedonStyle();

                            if (parent.get_pPr() != null && parent.get_pPr().get_listPr() != null && (parent.get_pPr().get_pStyleForRTF().get_pPr().get_listPr().get_ilfo() != -1 || parent
                                    .get_pPr().get_pStyleForRTF().get_pPr().get_listPr().get_ilvl() != -1)) {
                                setDefaultListPr(lp);
                            }
                        }
                    } else {
                        setDefaultListPr(lp);

                    }
                }

            }

            else {

                // aml_annotation에  listPr속성이 들어올땐 그 listPr의 annotation처리하도록
                if (aml.getContent() instanceof HParaPropContent && ((HParaPropContent) aml.getContent()).get_pPr() != null
                        && ((HParaPropContent) aml.getContent()).get_pPr().get_listPr() != null

                        && ((HParaPropContent) aml.getContent()).get_pPr().get_listPr().get_ilfo() != -1
                        && ((HParaPropContent) aml.getContent()).get_pPr().get_listPr().get_ilvl() != -1

                        && lp.get_ilfo() == -1 && lp.get_ilvl() == -1) {
                    // The list properties are defaulted when the annotation's own pPr names a list
                    // but this paragraph's values are both -1; if the paragraph formatting
                    // revision also carries list properties, the list's own annotation is removed.
                    setDefaultListPr(lp);
                    if (parFmtRevisionAnnotation != null && parFmtRevisionAnnotation.getContent() != null
                            && parFmtRevisionAnnotation.getContent() instanceof HParaPropContent && ((HParaPropContent) parFmtRevisionAnnotation.getContent()).get_pPr() != null
                            && ((HParaPropContent) parFmtRevisionAnnotation.getContent()).get_pPr().get_listPr() != null) {
                        lp.setAnnotation(null);
                    }
                }
            }
        } catch (Exception e) {
            if (Debug.DEBUG) {
                e.printStackTrace();
                System.out.println("Par.processDestination error");
            }
        }

    }

    /**
     * Called at a paragraph end. It returns true inside an annotation destination, after handing
     * the paragraph on, so the caller skips table and paragraph routing. Inside Dst_RTF it only
     * resets the top paragraph and numbering revision levels.
     */
    private boolean processDestination() {

        try {
            if (getReader().currentDestination() instanceof Dst_ANNOTATION) {
                handleRemainParagraph();
                return true;
            } else if (getReader().currentDestination() instanceof Dst_RTF) {
                parFmtRevisionStack.peek().init();
                pnRevisionStatck.peek().init();

                return false;
            }
        } catch (Exception e) {
            if (Debug.DEBUG) {
                e.printStackTrace();
                System.out.println("Par.processDestination error");
            }
        }

        return false;
    }

    /**
     * ilvl, ilfo 속성이 넘어오지 않았을때 0 으로 넣어 준다.
     * 
     * @param listPr
     */
    private void setDefaultListPr(W_listPr listPr) {
        // Both values are set to 0 even when only one of them was missing.
        listPr.set_ilvl(0);
        listPr.set_ilfo(0);

    }

    /**
     *  revision properties set
     * @param aml_annotation
     * @param revisionInfo
     */
    private void setRevisionProps(AML_annotation aml_annotation, RevisionInfo revisionInfo) {
    	// Each call draws a new id from the reader, so every annotation built here gets its own
    	// id; the creation date is set only when the revision has one.
    	aml_annotation.set_id(this.getReader().generateAnnotationId());
        aml_annotation.set_author(revisionInfo.getAuthor());
        if (revisionInfo.getCreateDate() != null) {
            aml_annotation.set_createdate(new HDate(revisionInfo.getCreateDate()));
        }
    }

    /**
     * Does nothing when there is no current run. With no container chosen yet it falls back to the
     * paragraph, creating it if needed.
     */
    public void addCurrentRun() {
        if (curRun != null) {
            if (iAddRun == null) {
                iAddRun = makePARA();
            }
            iAddRun.addRunLevelElement(curRun);
            curRun = null;
        }
    }

    @Override
    public void addDrawingObject(IPictContent content) {
        processRunRevision();
        pict.setContent(content);
        makeRUN().setContent(pict);
        addCurrentRun();
    }

    @Override
    public void addObject(IObjectElt elt) {
        // Adds the OLE object to the pict of the current group, which must already exist.
        pict.addOleObject(elt);
    }

    @Override
    public void begingroup() {
        // Property states are saved first; the border from the new character properties is then
        // copied to brc.
        pap.begingroup();
        chp.begingroup();

        // set Border
        if (chp.get_rPr() != null && chp.get_rPr().get_bdr() != null) {
            this.brc.setBorder(chp.get_rPr().get_bdr());
        }

        // Each revision stack gets a copy of its top, so changes made inside the group disappear
        // when endgroup pops it. The insertion, deletion and format stacks get a new blank entry
        // when empty, while the paragraph and numbering stacks are only pushed when they already
        // hold something.
        if (!insRevisionStack.empty()) {
            insRevisionStack.push(insRevisionStack.peek().clone());
        } else {
            insRevisionStack.push(new RevisionInfo());
        }

        if (!delRevisionStack.empty()) {
            delRevisionStack.push(delRevisionStack.peek().clone());
        } else {
            delRevisionStack.push(new RevisionInfo());
        }

        if (!fmtRevisionStack.empty()) {
            fmtRevisionStack.push(fmtRevisionStack.peek().clone());
        } else {
            fmtRevisionStack.push(new RevisionInfo());
        }

        if (!parFmtRevisionStack.empty()) {
            parFmtRevisionStack.push(parFmtRevisionStack.peek().clone());
        }
        if (!pnRevisionStatck.empty()) {
            pnRevisionStatck.push(pnRevisionStatck.peek().clone());
        }

    }

    @Override
    public void close() {
        // Order matters: leftover text becomes a run first, then any open table is closed and
        // added, and the unfinished paragraph comes last, after the table.
        if ((getText() != "")) {
            handleRunText(getText());
        }
        handleRemainTable();
        handleRemainParagraph();
    }

    public void decreaseFieldNestLevel() {
        fieldNestLevel--;
    }

    @Override
    public void endgroup() {
        // Buffered text is flushed before chp.endgroup so that it takes the formatting that was in
        // effect inside the group, not the restored outer formatting.
        handleRemainText();
        chp.endgroup();

        // set Border
        if (chp.get_rPr() != null) {

            // The restored character border is copied back to brc, even when it is null.
            this.brc.setBorder(chp.get_rPr().get_bdr());
        }

        pap.endgroup();

        if (pict != null) {
            pict = null;
        }

        // footnote/endnote 안에서 revision 정보가 있으면 보관한 뒤 pop한다.
        if (!insRevisionStack.empty()) {
            if (insRevisionStack.peek().isRevised()
                    && (getReader().currentDestination() instanceof Dst_FOOTNOTE || getReader().currentDestination() instanceof Dst_ENDNOTE)) {
                ftnInsRevisionInfo = insRevisionStack.peek();
            }
            insRevisionStack.pop();

        }

        if (!delRevisionStack.empty()) {
            if (delRevisionStack.peek().isRevised() && (getReader().currentDestination() instanceof Dst_FOOTNOTE || getReader().currentDestination() instanceof Dst_ENDNOTE)) {

                ftnDelRevisionInfo = delRevisionStack.peek();
            }
            delRevisionStack.pop();

        }

        // run의 fmtRevision의 경우
        if (!fmtRevisionStack.empty()) {
            if (fmtRevisionStack.peek().isRevised() && (getReader().currentDestination() instanceof Dst_FOOTNOTE || getReader().currentDestination() instanceof Dst_ENDNOTE)) {
                ftnFmtRevisionInfo = fmtRevisionStack.peek();
            }
            fmtRevisionStack.pop();

            // If the scope outside the popped one is not revised, the run formatting annotation is
            // dropped so that runs after the group do not carry it.
            if (!fmtRevisionStack.empty()) {
                // pop하려는 stack의 outer scope가 revision속성이 아닌 경우... 즉 non-revision.
                if (!fmtRevisionStack.peek().isRevised()) {
                    runFmtRevisionAnnotation = null;
                }
            }
        }

        if (!parFmtRevisionStack.empty()) {
            parFmtRevisionStack.pop();
            if (!parFmtRevisionStack.empty()) {
                // pop하려는 stack의 outer scope가 revision속성이 아닌 경우... 즉 non-revision.
                if (!parFmtRevisionStack.peek().isRevised()) {
                    parFmtRevisionAnnotation = null;
                }
            }
        }

        if (!pnRevisionStatck.empty()) {
            // 문단이 끝난 경우에만 pnRevision 의 초기화가 필요함.
            pnRevisionStatck.pop();
            if (!pnRevisionStatck.empty()) {
                // pop하려는 stack의 outer scope가 revision속성이 아닌 경우... 즉 non-revision.
                if (!pnRevisionStatck.peek().isRevised() && isEndPara) {
                    pnRevision = null;

                }
            }
        }
    }

    /**
     * Returns the live stack for INSERT_STACK, DELETE_STACK or FORMATTING_STACK; the paragraph and
     * numbering stacks are not reachable through it.
     */
    public Stack<RevisionInfo> getAnnotationStatck(int stackType) {

        if (stackType == INSERT_STACK) {
            return insRevisionStack;
        } else if (stackType == DELETE_STACK) {
            return delRevisionStack;
        } else if (stackType == FORMATTING_STACK) {
            return fmtRevisionStack;
        }

        return null;
    }

    public BRC getBRC() {
        return brc;
    }

    public CHP getCHP() {
        return chp;
    }

    @Override
    public IDrawingContainer getDgContainer() {
        // Drawings in a header or footer use shape container 1, and all other drawings use
        // container 0.
        return paraAddableDst.isHdrFtr() ? 
                this.getReader().getShapeManager().getDgContainer(1) : 
                    this.getReader().getShapeManager().getDgContainer(0);
    }

    public int getFieldNestLevel() {
        return fieldNestLevel;
    }

    /**
     * Finds the last real run of the paragraph, unwrapping up to two annotations with HRunContent.
     * Example: an insertion whose content ends in a deletion that ends in a run returns that inner
     * run. It returns null when there is no paragraph or the last element is something else.
     */
    public W_r getLastRun() {
        if (curPAR != null) {
            IRunLevelElement iref = curPAR.getLastRun();
            if (iref instanceof W_r) {
                return (W_r) iref;
            } else if (iref instanceof AML_annotation) {
                IRunLevelElement iref2 = null;
                if (((AML_annotation) iref).getContent() instanceof HRunContent) {
                    HRunContent prev = ((HRunContent) ((AML_annotation) iref).getContent());
                    iref2 = prev.getLastRun();
                    if (iref2 instanceof W_r) {
                        return (W_r) iref2;
                    } else if (iref2 instanceof AML_annotation) {
                        if (((AML_annotation) iref2).getContent() instanceof HRunContent && ((HRunContent) ((AML_annotation) iref2).getContent()).getLastRun() instanceof W_r) {
                            return (W_r) ((HRunContent) ((AML_annotation) iref2).getContent()).getLastRun();
                        }
                    }

                }
            }
        }
        return null;
    }

    /**
     * @return Paragraph object.
     */
    public W_p getPARA() {
        return curPAR;
    }

    public ParaAddableDst getParaAddableDst() {
        return paraAddableDst;
    }

    /**
     * @return Run이 추가될 부모
     */
    public IRunLevelElementContainer getRunParent() {
        return iAddRun;
    }

    public AML_annotation get_annotation_deletion() {
        // A new HPropDeletion with a new id is built on each call while the top deletion scope is
        // revised.
        if (!delRevisionStack.empty() && delRevisionStack.peek().isRevised()) {
            HPropDeletion aml_deletion = new HPropDeletion();
            setRevisionProps(aml_deletion, delRevisionStack.peek());
            return aml_deletion;

        } else {
            return null;
        }
    }

    public AML_annotation get_annotation_insertion() {
        // Same as the deletion case, but for the insertion scope, producing an HPropInsertion.
        if (!insRevisionStack.empty() && insRevisionStack.peek().isRevised()) {
            HPropInsertion aml_insertion = new HPropInsertion();
            setRevisionProps(aml_insertion, insRevisionStack.peek());
            return aml_insertion;

        } else {
            return null;
        }
    }

    public int get_itap() {
        return itap;
    }

    public W_tbl get_table() {
        return tbc.getTable();
    }

    @Override
    public void handleBytes(byte[] bytes) {
        // After a Unicode character, its fallback bytes (uc count) are dropped before decoding. The
        // flag is then cleared, so later bytes are kept whole.
        if(isUnicodeOccurred()) {
            bytes = Arrays.copyOfRange(bytes, Math.min(getReader().currentDestination().currentUC(), bytes.length), bytes.length);
            setUnicodeOccurred(false);
        }
        // The remaining bytes are decoded with the charset of the current character properties,
        // and the result joins the text buffer instead of creating a run right away.
        String param = CPGUtility.bytesToUnicode(bytes, chp.getCurrentCharset());
        
        appendText(param);
    }

    @Override
    public boolean handleControlWord(ControlWord cw) {
        // Buffered text is flushed first so that it keeps the formatting that was in effect before
        // this control word changes it.
        handleRemainText();

        boolean isProcessed = true;

        // The first handler that accepts the word ends the chain, so later handlers never see it;
        // only the words none of them take reach the switch below.
        if (pap.handleControlWord(cw)) {
        } else if (chp.handleControlWord(cw)) {
        } else if (tbc.handleControlWord(cw)) {
        } else if (brc.handleControlWord(cw)) {
        } else if (shapeDstHandler.handleControlWord(cw)) {
            // A shape word opens the pict that a later addDrawingObject or addObject call fills.
            if (pict == null) {
                pict = new W_pict();
            }

        } else {
            switch (cw.getKey()) {

                // Marker words such as this one set a flag on the current run, and
                // handleText(null) then adds that run with no text.
                case 1:
                    handleRemainText();
                    makeRUN().set_softHyphen();
                    handleText(null);
                    break;
                case 3:
                    // Words that stand for a single fixed character go through handleText, so the
                    // character can merge into the previous run like ordinary text.
                    handleText(Character.toString(':'));
                    break;
                case 5:
                    handleRemainText();
                    makeRUN().set_noBreakHyphen();
                    handleText(null);
                    break;
                case 7:
                    handleText(Character.toString('\\'));
                    break;
                case 9:
                    handleText(Character.toString((char) 0x00A0));
                    break;
                case 114: {
                    // The bookmark element is added to the paragraph at the current point before
                    // the destination switches, so it sits between the runs before and after it.
                    Dst_BKMKEND Bookmarkend = new Dst_BKMKEND(getReader());
                    makePARA().addRunLevelElement(Bookmarkend.get_bkmkEnd());
                    getReader().changeDestination(Bookmarkend);
                }
                    break;
                case 116: {
                    Dst_BKMKSTART bkmk_s = new Dst_BKMKSTART(getReader());
                    makePARA().addRunLevelElement(bkmk_s.get_bkmkStart());
                    getReader().changeDestination(bkmk_s);
                }
                    break;
                case 166:
                    handleText(Character.toString((char) 0x2022));
                    break;
                case 181:
                    // The annotation reference marker becomes a run of its own.
                    makeRUN().set_annotationRef(true);
                    handleText(null);
                    break;
                case 201:
                    // The separator flags are only set on the current run; the run is added later,
                    // together with the next text or flush.
                    makeRUN().set_separator(true);
                    break;
                case 202:
                    makeRUN().set_continuationSeparator(true);
                    break;
                case 203:
                    // The page number marker is added at once as a run without text.
                    makeRUN().set_pgNum();
                    handleText(null);
                    break;
                case 261:
                    handle_break(0);
                    break;
                case 409:
                    handleText(Character.toString((char) 0x2014));
                    break;
                case 411:
                    handleText(Character.toString((char) 0x2003));
                    break;
                case 412:
                    handleText(Character.toString((char) 0x2013));
                    break;
                case 416:
                    handleText(Character.toString((char) 0x2002));
                    break;
                case 457:
                    // 진행 중인 run을 마무리하고 field destination으로 넘어간다.
                    if (curRun != null) {
                        // Because addCurrentRun does not set properties itself, the pending run
                        // gets its full properties before the field destination takes over.
                        curRun.set_rPr(makeCompleteRunProps());
                        this.addCurrentRun();
                    }
                    getReader().changeDestination(new Dst_FIELD(getReader(), this));
                    break;
                case 578:
                    // Marks the current paragraph as table content; the paragraph end then passes
                    // it to the table handler.
                    inTbl = true;
                    break;
                case 602:
                    handleText(Character.toString((char) 0x201c));
                    break;
                case 622:
                    handle_break(1);
                    break;
                case 659:
                    handleText(Character.toString((char) 0x2018));
                    break;
                case 748: {
                    // 이전 글자 속성을 formatting revision으로 보관한다.
                    W_rPr oldrPr = makeSimpleRunProps();
                    Dst_OLDCPROPS oldcprops = new Dst_OLDCPROPS(this.getReader(), oldrPr);
                    this.getReader().changeDestination(oldcprops);
                    HPropFormatting hpFormattins = new HPropFormatting();
                    // The top scope supplies the author and date of the annotation; a blank entry
                    // is pushed first if the stack is empty.
                    if (fmtRevisionStack != null && fmtRevisionStack.empty()) {
                        fmtRevisionStack.push(new RevisionInfo());
                    }
                    setRevisionProps(hpFormattins, fmtRevisionStack.peek());
                    HRunPropContent hptemp = new HRunPropContent();
                    hptemp.set_rPr(oldrPr);
                    hpFormattins.setContent(hptemp);
                    this.runFmtRevisionAnnotation = hpFormattins;
                }
                    break;
                case 749: {
                    // 이전 문단 속성을 formatting revision으로 보관한다.
                    W_pPr oldPPr = pap.makeCompleteProperties();
                    Dst_OLDPPROPS oldProps = new Dst_OLDPPROPS(this.getReader(), oldPPr);
                    this.getReader().changeDestination(oldProps);
                    HPropFormatting hpFormattins = new HPropFormatting();

                    if (parFmtRevisionStack != null && parFmtRevisionStack.empty()) {
                        parFmtRevisionStack.push(new RevisionInfo());
                    }
                    setRevisionProps(hpFormattins, parFmtRevisionStack.peek());
                    HParaPropContent hptemp = new HParaPropContent();
                    hptemp.set_pPr(oldPPr);
                    hpFormattins.setContent(hptemp);
                    this.parFmtRevisionAnnotation = hpFormattins;
                }
                    break;
                case 758:
                    handle_break(2);
                    break;
                // 문단의 끝
                case 763:
                    // The steps run in this order: the pending run is finished, leftover text
                    // flushed, paragraph properties set, borders built, then the paragraph is
                    // routed. A table paragraph goes to the table handler; otherwise any open
                    // table is closed first, so it comes before this paragraph.
                    isEndPara = true;

                    // 해당 Runprops가 설정 되어야 한다.
                    if (curRun != null) {
                        curRun.set_rPr(makeCompleteRunProps());
                        this.addCurrentRun();
                    }

                    handleRemainText();
                    set_paraProps();
                    if (pap.isBoxBorder()) {
                        pap.cloneBoxBorders();
                    }
                    if (pap.get_pPr().get_pBdr() != null) {
                        set_bordersProperties();
                    }

                    if (processDestination()) {
                        break;
                    }

                    // PAR와 같이 쓰이는 table related destination handling
                    if (inTbl) {
                        tbc.addParaToTable(curPAR);
                        curPAR = null;
                    } else {
                        handleRemainTable();
                        paraAddableDst.addParagraph();
                    }

                    // curPAR 초기화 add
                    curPAR = null;
                   
                    break;
                // 문단 속성 초기화
                case 765:
                    // On the first reset only, list properties set before it survive the reset.
                    if (firstPard) {
                        W_listPr temp = pap.get_listPr();
                        init_paraProps();
                        if (temp != null) {
                            pap.get_pPr().set_listPr(temp);
                        }
                        firstPard = false;
                    } else {
                        init_paraProps();
                    }
                    paraAddableDst.initParagraph();
                    
                    // A new empty paragraph exists right after the reset, so that later runs have
                    // a parent.
                    makePARA();

                    break;
                // 글자 속성 초기화
                case 841: {
                    // Character properties start again from the run properties of style 0 when
                    // that style is a paragraph style.
                    chp.new_rPr();
                    W_style defaultStyle = getReader().getStyle(0);
                    if (defaultStyle != null && defaultStyle instanceof StyleParagraph) {
                        chp.get_rPr().setParagraphStyle_rPr(((StyleParagraph) defaultStyle).get_rPr());
                    }
                }
                    break;
                case 973:
                    handleText(Character.toString((char) 0x201d));
                    break;
                case 991:
                    handleText(Character.toString((char) 0x2019));
                    break;
                case 1055:
                    handle_break(2);
                    break;
                case 1154: {
                    // A tab becomes a run of its own with W_tab content and no text.
                    handleRemainText();
                    W_tab w_tab = new W_tab();
                    makeRUN().setContent(w_tab);
                    handleText(null);
                    break;
                }
                case 1168:
                    // Switches to Dst_TC and passes this PAR to it.
                    getReader().changeDestination(new Dst_TC(getReader(), this));
                    break;
                case 1387:
                    handleText(Character.toString((char) 0x200C));
                    break;
                case 1389:
                    handleText(Character.toString((char) 0x200D));
                    break;
                default:
                    isProcessed = false;
                    break;
            }
        }
        return isProcessed;
    }

    @Override
    public boolean handleControlWord(ControlWord cw, int param) {
        // Same flush and the same order of handlers as the version without a parameter.
        handleRemainText();

        boolean isProcessed = true;
        if (pap.handleControlWord(cw, param)) {
        } else if (chp.handleControlWord(cw, param)) {
        } else if (tbc.handleControlWord(cw, param)) {
        } else if (brc.handleControlWord(cw, param)) {

        } else if (shapeDstHandler.handleControlWord(cw, param)) {
        } else {
            switch (cw.getKey()) {

                // run formatting revision 작성자
                case 266: {
                    // Any author or date word marks the top run formatting scope as revised; the
                    // author is looked up from the parameter through the reader.
                    if (fmtRevisionStack != null && fmtRevisionStack.empty()) {
                        fmtRevisionStack.push(new RevisionInfo());
                    }
                    RevisionInfo revisionInfo = fmtRevisionStack.peek();
                    if (!revisionInfo.isRevised()) {
                        revisionInfo.setRevised(true);
                    }
                    revisionInfo.setAuthor(getReader().getAuthor(param));
                }
                    break;
                // run formatting revision 날짜
                case 267: {
                    if (fmtRevisionStack != null && fmtRevisionStack.empty()) {
                        fmtRevisionStack.push(new RevisionInfo());
                    }
                    RevisionInfo revisionInfo = fmtRevisionStack.peek();
                    if (!revisionInfo.isRevised()) {
                        revisionInfo.setRevised(true);
                    }
                    revisionInfo.setCreateDate(DTTMUtil.parseDTTM(param));
                }
                    break;
                case 285:
                    // Parameter 0 clears the deletion flag of the top scope, and any other value
                    // sets it.
                    if (delRevisionStack != null && delRevisionStack.empty()) {
                        delRevisionStack.push(new RevisionInfo());
                    }
                    if (param == 0) {
                        delRevisionStack.peek().setRevised(false);
                    } else {
                        delRevisionStack.peek().setRevised(true);
                    }
                    break;
                case 582:
                    // The value is stored unchecked and only restored to 1 by init_paraProps.
                    itap = param;
                    
                    break;
                case 600:
                    // Parameters 1 to 3 pass through unchanged, and any other value becomes 0.
                    if (param == 1) {
                        makeRUN().set_br_clear(1);
                    } else if (param == 2) {
                        makeRUN().set_br_clear(2);
                    } else if (param == 3) {
                        makeRUN().set_br_clear(3);
                    } else {
                        makeRUN().set_br_clear(0);
                    }
                    break;
                // paragraph formatting revision 작성자
                case 890: {
                    if (parFmtRevisionStack != null && parFmtRevisionStack.empty()) {
                        parFmtRevisionStack.push(new RevisionInfo());
                    }
                    RevisionInfo revisionInfo = parFmtRevisionStack.peek();
                    if (!revisionInfo.isRevised()) {
                        revisionInfo.setRevised(true);
                    }
                    revisionInfo.setAuthor(getReader().getAuthor(param));
                }
                    break;
                // paragraph formatting revision 날짜
                case 891: {
                    if (parFmtRevisionStack != null && parFmtRevisionStack.empty()) {
                        parFmtRevisionStack.push(new RevisionInfo());
                    }
                    RevisionInfo revisionInfo = parFmtRevisionStack.peek();
                    if (!revisionInfo.isRevised()) {
                        revisionInfo.setRevised(true);
                    }
                    revisionInfo.setCreateDate(DTTMUtil.parseDTTM(param));
                }
                    break;
                case 893:
                    // Requires a PNRevision created earlier by the parameter-0 word below. The
                    // parameter is cut to a byte, so 300 is stored as 44.
                    pnRevision.append_nfc((byte) param);
                    break;
                case 895:
                    pnRevision.append_pnbr((byte) param);
                    break;
                case 896:
                    pnRevision.append_rgb((byte) param);
                    break;
                case 897:
                    // Only parameter 0 starts a new numbering revision; other values keep the
                    // current one.
                    if (param == 0) {
                        pnRevision = new PNRevision();
                    }
                    break;
                case 898:
                    break;
                case 899:
                    pnRevision.append_xst((byte) param);
                    break;
                case 977:
                    // Author and date words for insertion and deletion fill in the top scope but
                    // do not set its revised flag; only the flag words do that.
                    if (insRevisionStack != null && insRevisionStack.empty()) {
                        insRevisionStack.push(new RevisionInfo());
                    }
                    insRevisionStack.peek().setAuthor(getReader().getAuthor(param));
                    break;
                case 978:
                    if (delRevisionStack != null && delRevisionStack.empty()) {
                        delRevisionStack.push(new RevisionInfo());
                    }
                    delRevisionStack.peek().setAuthor(getReader().getAuthor(param));
                    break;
                case 980:
                    if (insRevisionStack != null && insRevisionStack.empty()) {
                        insRevisionStack.push(new RevisionInfo());
                    }
                    insRevisionStack.peek().setCreateDate(DTTMUtil.parseDTTM(param));
                    break;
                case 981:
                    if (delRevisionStack != null && delRevisionStack.empty()) {
                        delRevisionStack.push(new RevisionInfo());
                    }
                    delRevisionStack.peek().setCreateDate(DTTMUtil.parseDTTM(param));
                    break;
                case 982:
                    if (insRevisionStack != null && insRevisionStack.empty()) {
                        insRevisionStack.push(new RevisionInfo());
                    }
                    if (param == 0) {
                        insRevisionStack.peek().setRevised(false);
                    } else {
                        insRevisionStack.peek().setRevised(true);
                    }
                    break;
                // 문단 스타일 지정
                case 1010: {
                    // A paragraph style index updates both the run defaults and the paragraph
                    // style. An index that names another style type, or no style at all, is
                    // ignored apart from a debug assertion.
                    W_style style = getReader().getStyle(param);
                    if (style != null) {
                        if (getReader().getStyle(param) instanceof StyleParagraph) {
                            StyleParagraph pStyle = (StyleParagraph) style;
                            chp.get_rPr().setParagraphStyle_rPr(pStyle.get_rPr());
                            pap.setPStyle(pStyle);
                        } else if (Debug.DEBUG) {
                            Debug.ASSERT(false,
                                    "paragraph style \uc790\ub9ac\uc5d0 \ub2e4\ub978 \ud0c0\uc785\uc758 \uc2a4\ud0c0\uc77c index\uac00 \ub4e4\uc5b4\uc634.",
                                    true);
                        }
                    } else if (Debug.DEBUG) {
                        Debug.ASSERT(getReader().getStyleID(param) != null,
                                "\uadf8\ub7f0 \uc2a4\ud0c0\uc77c \uc5c6\uc74c.. (style : " + param);
                    }
                }
                    break;
                // 표 스타일 지정
                case 1385: {
                    // Only a StyleTable is applied, to the paragraph and character properties; any
                    // other style type is ignored.
                    W_style style = getReader().getStyle(param);
                    if (style instanceof StyleTable) {
                        StyleTable tblStyle = (StyleTable) style;
                        pap.makeCompleteProperties().setTableStyle_pPr(tblStyle.get_pPr());
                        chp.get_rPr().setTableStyle_rPr(tblStyle.get_rPr());
                    }
                }
                    break;
                case 10034: {
                    // Handled exactly like the paragraph formatting revision author and date words
                    // above.
                    if (parFmtRevisionStack != null && parFmtRevisionStack.empty()) {
                        parFmtRevisionStack.push(new RevisionInfo());
                    }
                    RevisionInfo revisionInfo = parFmtRevisionStack.peek();
                    if (!revisionInfo.isRevised()) {
                        revisionInfo.setRevised(true);
                    }
                    revisionInfo.setAuthor(getReader().getAuthor(param));
                }
                    break;
                case 10035: {
                    if (parFmtRevisionStack != null && parFmtRevisionStack.empty()) {
                        parFmtRevisionStack.push(new RevisionInfo());
                    }
                    RevisionInfo revisionInfo = parFmtRevisionStack.peek();
                    if (!revisionInfo.isRevised()) {
                        revisionInfo.setRevised(true);
                    }
                    revisionInfo.setCreateDate(DTTMUtil.parseDTTM(param));
                }
                    break;

                default:
                    isProcessed = false;
                    break;
            }
        }
        return isProcessed;
    }

    /**
     * Builds the properties and hands the paragraph on, but does not clear curPAR.
     */
    public void handleRemainParagraph() {
        if (curPAR != null) {
            set_paraProps();
            paraAddableDst.addParagraph();
        }
    }

    public void handleRemainTable() {
        // Does nothing without table data. Otherwise the table is finished, handed on and its
        // state cleared, in that order.
        if (tbc.existTableInfo()) {
            tbc.endTable();
            paraAddableDst.addTable();
            tbc.deleteAllTableInfo();
        }
    }

    /**
     * 테이블에 들어갈 문단(W_p)을 table handler에 넘긴다.
     */
    public void handleTblPara() {
        // curPAR must exist; after the hand-off it is cleared so that the next content starts a
        // new paragraph.
        Debug.ASSERT(curPAR != null, "current paragraph is null..");

        tbc.addParaToTable(curPAR);
        curPAR = null;
    }

    /**
     * curRun 에 text 를 넣음.
     * 
     * @param text
     */
    @Override
    public void handleText(String text) {
        // Older buffered text becomes its own run before the new text, and the buffer is cleared
        // afterwards.
        handleRemainText();
        handleRunText(text);
        deleteText();
    }

    @Override
    public void handleUnicode(int i) {
        // The flag tells handleBytes to drop the fallback bytes that follow. The cast keeps only
        // the low 16 bits, so 0x1F600 becomes 0xF600.
        this.setUnicodeOccurred(true);
        appendText(Character.toString((char) i));
    }

    public void increaseFieldNestLevel() {
        fieldNestLevel++;
    }

    public void init_paraProps() {

        // Besides the paragraph properties, this resets table state, borders, the top paragraph
        // and numbering revision levels, and the saved footnote and endnote revisions.
        pap.initParaProps(true);
        inTbl = false;
        itap = 1;
        borders = null;

        parFmtRevisionStack.peek().init();
        pnRevisionStatck.peek().init();
        parFmtRevisionAnnotation = null;
        pnRevision = null;
        isEndPara = false;

        ftnInsRevisionInfo = null;
        ftnDelRevisionInfo = null;

        ftnFmtRevisionInfo = null;
    }

    @Override
    public boolean isInHdr() {
        return paraAddableDst.isHdrFtr();
    }

    public boolean isInTbl() {
        return inTbl;
    }

    public W_rPr makeCompleteRunProps() {
        // The merge order is chp's complete properties, then the paragraph style (or style 0 if
        // there is none), then any table style, followed by setAllPropertiesAgain, and last the
        // run formatting revision.
        W_rPr rPr = (W_rPr) (chp.makeCompleteProperties().clone());
        StyleParagraph ppStyle = pap.getPStyle();
        if (ppStyle != null) {
            rPr.setParagraphStyle_rPr(ppStyle.get_rPr());
        } else {
            // no direct paragraphstype..
            W_style defaultStyle = getReader().getStyle(0);
            if (defaultStyle != null && defaultStyle instanceof StyleParagraph) {
                rPr.setParagraphStyle_rPr(((StyleParagraph) defaultStyle).get_rPr());
            }
        }

        StyleTable tblStyle;
        if ((tblStyle = tbc.getPropertyHandler().getTblStyle()) != null) {
            rPr.setTableStyle_rPr(tblStyle.get_rPr());
        }
        rPr.setAllPropertiesAgain();

        // set revision formatting
        if (runFmtRevisionAnnotation != null) {
            rPr.set_annotation_formatting(runFmtRevisionAnnotation);
        }
        return rPr;
    }

    public AML_annotation makeFmtPropRevision() {
        // A new HRunFormatting is built only while the top run formatting scope is revised;
        // otherwise the result is null.
        if (!fmtRevisionStack.empty() && fmtRevisionStack.peek().isRevised()) {
            HRunFormatting aml_fmt = new HRunFormatting();
            setRevisionProps(aml_fmt, fmtRevisionStack.peek());
            return aml_fmt;

        } else {
            return null;
        }
    }

    public W_p makePARA() {
        // Creates the paragraph lazily; all callers share the same instance until it is cleared.
        if (curPAR == null) {
            curPAR = new W_p();
        }
        return curPAR;
    }

    /**
     * Current Run 생성(run이 존재하지 않을 경우 기본 run생성, 존재한다면 존재하는 run반환)
     * 
     * @return Current Run
     */
    public W_r makeRUN() {
        // Creates the run lazily, so flags set by several control words collect on the same run
        // until it is added.
        if (curRun == null) {
            curRun = new W_r();
        }
        return curRun;
    }

    /**
     * 문단 스타일과 표 스타일을 반영한 simple run 속성을 만든다.
     * 
     * @return W_rPr
     */
    public W_rPr makeSimpleRunProps() {
        // Same merge order as makeCompleteRunProps, starting from the simple properties, without
        // the clone and without the formatting revision.
        W_rPr rPr = chp.makeSimpleProperties();
        StyleParagraph ppStyle = pap.getPStyle();
        if (ppStyle != null) {
            rPr.setParagraphStyle_rPr(ppStyle.get_rPr());
        } else {
            // no direct paragraphstype..
            W_style defaultStyle = getReader().getStyle(0);
            if (defaultStyle != null && defaultStyle instanceof StyleParagraph) {
                rPr.setParagraphStyle_rPr(((StyleParagraph) defaultStyle).get_rPr());
            }
        }

        StyleTable tblStyle;
        if ((tblStyle = tbc.getPropertyHandler().getTblStyle()) != null) {
            rPr.setTableStyle_rPr(tblStyle.get_rPr());
        }

        rPr.setAllPropertiesAgain();
        return rPr;
    }

    /**
     * Paragraph Border 생성
     * 
     * @return WX_borders
     */
    protected WX_borders make_borders() {
        // Created lazily and reused until init_paraProps resets it.
        if (borders == null) {
            borders = new WX_borders();
        }
        return borders;
    }

    @Override
    public void open() {
        chp.open();

    }

    public void processRunRevision() {

        // The container is reset to the paragraph on every call, so a wrapper chosen for an
        // earlier run does not carry over on its own.
        iAddRun = makePARA();

        if (insRevisionStack.empty()) {

            insRevisionStack.push(new RevisionInfo());

        }
        if (delRevisionStack.empty()) {
            delRevisionStack.push(new RevisionInfo());

        }

        RevisionInfo insRevision = insRevisionStack.peek();
        RevisionInfo delRevision = delRevisionStack.peek();

        // Consecutive insertions with the same author and creation date share one HRunInsertion.
        // For example, two runs typed in the same revision scope both land in the first wrapper's
        // content.
        if (insRevision.isRevised()) {
            IRunLevelElement lastToAdd = curPAR.getLastRun();
            HRunInsertion prevInsRevision = null;
            boolean bSameDateInsRevision = false;
            if (lastToAdd instanceof HRunInsertion) {
                prevInsRevision = ((HRunInsertion) lastToAdd);
                bSameDateInsRevision =
                        ((prevInsRevision).get_author().equals(insRevision.getAuthor()) && ((prevInsRevision).get_createdate() == null ? insRevision.getCreateDate() == null : (prevInsRevision).get_createdate().getTime().equals(insRevision.getCreateDate()))) ? true : false;
            }
            if (bSameDateInsRevision) {
                iAddRun = (HRunContent) ((HRunInsertion) lastToAdd).getContent();
            } else {
                HRunInsertion tempHRunI = new HRunInsertion();
                setRevisionProps(tempHRunI, insRevision);
                iAddRun.addRunLevelElement(tempHRunI);
                HRunContent tempHRunC = new HRunContent();
                tempHRunI.setContent(tempHRunC);
                iAddRun = tempHRunC;
            }
        }
        // Deletions never reuse an earlier wrapper. When an insertion is also active, the
        // HRunDeletion is nested inside the insertion's content.
        if (delRevision.isRevised()) {
            HRunDeletion tempHRunD = new HRunDeletion();
            setRevisionProps(tempHRunD, delRevision);
            iAddRun.addRunLevelElement(tempHRunD);
            HRunContent tempHRunC = new HRunContent();
            tempHRunD.setContent(tempHRunC);
            iAddRun = tempHRunC;
        }
    }

    public void setPARA(W_p curPAR) {
        this.curPAR = curPAR;
    }

    public void setRUN(W_r run) {
        this.curRun = run;
    }

    /**
     * 생성된 Run을 추가할 부모를 정해준다.
     * 
     * @param iAddRun
     */
    public void setRunParent(IRunLevelElementContainer iAddRun) {
        // Replaces the container that addCurrentRun appends to, until the next processRunRevision
        // call resets it.
        this.iAddRun = iAddRun;
    }

    public void set_borders(WX_borders borders) {
        this.borders = borders;
    }

    public void set_bordersProperties() {
        // Each side present in the complete pPr border is copied into the group borders; sides
        // that are absent are left as they were.
        make_borders();
        W_pBdr pbdr = pap.makeCompleteProperties().get_pBdr();
        // make WX_borders...
        if (pbdr.getTopBorder() != null) {
            borderSideToGroupBorderSide(pbdr.getTopBorder(), borders.makeTopBorder());
        }
        if (pbdr.getLeftBorder() != null) {
            borderSideToGroupBorderSide(pbdr.getLeftBorder(), borders.makeLeftBorder());
        }
        if (pbdr.getBottomBorder() != null) {
            borderSideToGroupBorderSide(pbdr.getBottomBorder(), borders.makeBottomBorder());
        }
        if (pbdr.getRightBorder() != null) {
            borderSideToGroupBorderSide(pbdr.getRightBorder(), borders.makeRightBorder());
        }
    }

    /**
     * 현재 문단에 Paragraph Properties를 설정한다.
     */
    public void set_paraProps() {
        if (curPAR == null) {
            curPAR = new W_p();
        }
        // Clones of the current paragraph and character state become this paragraph's pPr and its
        // paragraph-mark rPr.
        W_pPr pPr = pap.clone_pPr();
        W_rPr rPr = chp.clone_rPr();
        pPr.setAllPropertiesAgain();
        rPr.setAllPropertiesAgain();
        if (parFmtRevisionAnnotation != null) {
            pPr.set_annotation(parFmtRevisionAnnotation);
        }

        // pPr에 등장하는 annotation의 경우 listPr에서 나오는 numbering reversion(pnRevision)처리
        // 이 되어야한다..
        if (pPr.get_listPr() != null) {
            // Within a revised paragraph formatting scope, the list gets a numbering annotation;
            // its original value comes from pnRevision when one exists.
            if (parFmtRevisionStack.peek().isRevised()) {
                if (pnRevision != null) {
                    HPropNumbering hpNum = new HPropNumbering();
                    setRevisionProps(hpNum, parFmtRevisionStack.peek());

                    hpNum.set_original(pnRevision.makeXmlString());
                    pPr.get_listPr().setAnnotationFormatting(hpNum);
                } else
                {
                    HPropNumbering hpNum = new HPropNumbering();
                    setRevisionProps(hpNum, parFmtRevisionStack.peek());
                    pPr.get_listPr().setAnnotationFormatting(hpNum);
                }
            }
            processAnnotationListPr(pPr);
        }

        // Inside a footnote or endnote, revisions saved when their groups closed are pushed again,
        // but only where the current top is not revised.
        boolean insPushed = false, delPushed = false, fmtPushed = false;
        // footnote/endnote 안이면 보관해 둔 revision 정보를 잠시 push한다.
        if (getReader().currentDestination() instanceof Dst_FOOTNOTE || getReader().currentDestination() instanceof Dst_ENDNOTE) {
            if (ftnInsRevisionInfo != null && !insRevisionStack.peek().isRevised()) {
                insRevisionStack.push(ftnInsRevisionInfo);
                insPushed = true;
            }
            if (ftnDelRevisionInfo != null && !delRevisionStack.peek().isRevised()) {
                delRevisionStack.push(ftnDelRevisionInfo);
                delPushed = true;
            }
            if (ftnFmtRevisionInfo != null && !fmtRevisionStack.peek().isRevised()) {
                fmtRevisionStack.push(ftnFmtRevisionInfo);
                fmtPushed = true;
            }
        }

        AML_annotation insertion;

        if ((insertion = get_annotation_insertion()) != null) {
            rPr.set_annotation_insertion(insertion);
        }
        AML_annotation del;

        if ((del = get_annotation_deletion()) != null) {
            rPr.set_annotation_deletion(del);
        }
        AML_annotation fmt;

        // When a run formatting revision exists, the paragraph-mark rPr takes its formatting
        // annotation from a fresh makeCompleteRunProps result.
        if ((fmt = makeFmtPropRevision()) != null) {
            if (runFmtRevisionAnnotation != null) {
                fmt.setContent(new HRunContent());
                rPr.set_annotation_formatting((HPropFormatting) makeCompleteRunProps().getProperty(W_rPr.PROP_KEY_annotation_formatting));
            }
        }

        pPr.set_rPr(rPr);
        // The mark's rPr is placed inside pPr, and pPr is then set on the paragraph.
        curPAR.set_pPr(pPr);

        // push했던 footnote/endnote revision 정보를 되돌린다.
        if (getReader().currentDestination() instanceof Dst_FOOTNOTE || getReader().currentDestination() instanceof Dst_ENDNOTE) {
            // Only entries pushed by this call are popped, so every stack has the same depth
            // before and after.
            if (insPushed) {
                insRevisionStack.pop();
            }
            if (delPushed) {
                delRevisionStack.pop();
            }
            if (fmtPushed) {
                fmtRevisionStack.pop();
            }
        }

    }

    public void set_table(W_tbl table) {
        // Replaces the table held by the table handler.
        tbc.setTable(table);
    }

}
