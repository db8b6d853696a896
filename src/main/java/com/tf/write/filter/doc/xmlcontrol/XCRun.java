package com.tf.write.filter.doc.xmlcontrol;

import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.write.drawing.ExtraFormat;
import com.tf.write.drawing.WordDrawingConstants;
import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.FieldEtc;
import com.tf.write.filter.doc.FieldInfo;
import com.tf.write.filter.doc.FontInfo;
import com.tf.write.filter.doc.OLEInfo;
import com.tf.write.filter.doc.OLEMgr;
import com.tf.write.filter.doc.Util;
import com.tf.write.filter.doc.WordDoc;
import com.tf.write.filter.doc.structure.AsianLayout;
import com.tf.write.filter.doc.structure.CHP;
import com.tf.write.filter.doc.structure.FLD;
import com.tf.write.filter.doc.structure.FSPA;
import com.tf.write.filter.doc.structure.PAP;
import com.tf.write.filter.doc.structure.PICF;
import com.tf.write.filter.doc.structure.STD;
import com.tf.write.filter.drawing.DrawingDoc;
import com.tf.write.filter.drawing.V_group2;
import com.tf.write.filter.drawing.V_shape2;
import com.tf.write.filter.drawing.W_pict;
import com.tf.write.filter.xmlmodel.Base64;
import com.tf.write.filter.xmlmodel.XColor;
import com.tf.write.filter.xmlmodel.aml.HPropDeletion;
import com.tf.write.filter.xmlmodel.aml.HPropFormatting;
import com.tf.write.filter.xmlmodel.aml.HPropInsertion;
import com.tf.write.filter.xmlmodel.aml.HRunPropContent;
import com.tf.write.filter.xmlmodel.o.O_OLEObject;
import com.tf.write.filter.xmlmodel.w.W_asianLayout;
import com.tf.write.filter.xmlmodel.w.W_delText;
import com.tf.write.filter.xmlmodel.w.W_fldChar;
import com.tf.write.filter.xmlmodel.w.W_instrText2;
import com.tf.write.filter.xmlmodel.w.W_ocx;
import com.tf.write.filter.xmlmodel.w.W_r;
import com.tf.write.filter.xmlmodel.w.W_rPr;
import com.tf.write.filter.xmlmodel.w.W_sym;
import com.tf.write.filter.xmlmodel.w.W_t;
import com.tf.write.filter.xmlmodel.w.W_tab;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

/**
 * Run Control Object Class.
 */
public class XCRun {
    
    //-----------------------------------------------------------------<Field>
    /** The W_wordDocument being written. */
    private W_wordDocument wDoc;
    /** the wordDoc. */
    private WordDoc wordDoc = null;
    
    /** The W_run element. */
    private W_r wRun = null;
    
    /** The textType value. */
    private int textType = 0;
    
    /** The FieldInfo value. */
    private FieldInfo fieldInfo = null;
    
    /** the CHP value. */
    private CHP chp;
    
    //-----------------------------------------------------------------<Function>
    /**
     * Constructor.
     * @param wordDoc 
     * @param chp 
     */
    public XCRun(WordDoc wordDoc, CHP chp) {
        // wRun stays null with this constructor, so only the start_rPr overloads, which never
        // touch wRun, can be used on such an instance.
        this.wordDoc = wordDoc;
        this.chp = chp;
    }
    
    /**
     * Constructor.
     * @param wordDoc 
     * @param wRun 
     */
    public XCRun(WordDoc wordDoc, W_r wRun) {
        this.wordDoc = wordDoc;
        this.wRun = wRun;
        // The CHP is taken from wordDoc once, at construction. Later changes to wordDoc's current
        // CHP are not seen unless startEmptyRun replaces it.
        this.chp = wordDoc.getCHP();
    }
    
    /**
     * Constructs OCX. 
     * @param w_pict 
     * @param ole 
     * @param shapeId 
     */
    private void addOCX(W_pict w_pict, OLEInfo ole, String shapeId){
        // A null OLEInfo adds no element, so an unresolved object ID leaves the picture without an
        // OCX entry.
        if (ole != null){
            W_ocx w_ocx = new W_ocx();
            w_ocx.set_id(ole.getObjectID());
            w_ocx.set_shapeid(shapeId);
            w_pict.addOleObject(w_ocx);
        }
    }
    
    /**
     * Constructs OLE. 
     * @param w_pict 
     * @param ole 
     * @param shapeId 
     */
    private void addOLE(W_pict w_pict, OLEInfo ole, String shapeId){
        // A null OLEInfo adds no element, so an unresolved object ID leaves the picture without an
        // OLE object.
        if (ole != null){
            O_OLEObject o_olep = new O_OLEObject();
            o_olep.setType("Embed");
            o_olep.set_shapeid(shapeId);
            o_olep.setObjectId(ole.getObjectID());
            w_pict.addOleObject(o_olep);
        }
    }
    
    /**
     * Set text value. (Deleted string)
     * @param text 
     */
    private void controlDelText(String text) {
        W_delText wt = new W_delText();
        wt.set_text(text);
        wRun.setContent(wt);
    }
    
    /**
     * Control empty pict.
     */
    private void controlEmptyPict(){
        // An empty W_pict is placed so the run still holds a picture element.
        W_pict w_pict = new W_pict();
        wRun.setContent(w_pict);
    }
    
    /**
     * Contruct GroupShape (and V:GROUP).
     * @param wparentPict 
     * @param parentShape 
     * @param wparentGroup 
     */
    private void controlGroupShape(W_pict wparentPict, 
            IShape parentShape, V_group2 wparentGroup){
        GroupShape gshape = (GroupShape) parentShape;
        int n = gshape.countChildren();
        // This recurses into nested groups. Each child group is filled completely before it is
        // added to its parent, so the document order follows the child index order.
        for (int i = 0; i < n; i++) {
            IShape shape = gshape.getChild(i);
            if (shape instanceof GroupShape){
                // Shape IDs are cast to int before conversion to text, so a value beyond int range
                // would wrap.
                V_group2 wgroup = new V_group2(shape, 
                    java.lang.Integer.toString((int)shape.getShapeID()));
                controlGroupShape(wparentPict, shape, wgroup);
                wparentGroup.addContent(wgroup);               
            }
            else{
                V_shape2 wshape = 
                    new V_shape2(shape, java.lang.Integer.toString((int)shape.getShapeID()), false);
                controlPict_content(wparentPict, shape, wshape);
                wparentGroup.addContent(wshape);
            }
        }
    }
    
    /**
     * Control in-line pict.
     */
    private void controlInLinePict() {
        // In-line Pict 임을 알리기 위해서...
        if ( chp.get_fcPic() != null ) {
            // This block needs fieldInfo set beforehand: isCharData and peekFldChar both
            // dereference it. startRunInLinePict assigns it before calling here.
            int fcPic = chp.get_fcPic().intValue();            
            if (chp.isData()){
                //PICF의 다음에 extra bin data가 존재하는 경우
                PICF picf = get_PICF(fcPic);
                if (isCharData()){
                    //base64, W_instructionText를 fieldBegin에 setFieldData에 셋팅한다.                
                    String clob = Base64.byteArrayToBase64(
                            wordDoc.get_DataStruct().getBytesAt(fcPic + picf.get_cbHeader(), 
                                    picf.getExtraLength()));
                    // The Base64 string is built even for zero extra bytes, but it is attached
                    // only when there is data. The target is the fldChar on top of the field
                    // stack, the same object setFieldBegin writes, so that begin run carries it.
                    if (picf.getExtraLength() != 0) {
                        fieldInfo.peekFldChar().set_fldData(clob);
                    }
                }
            }else if (chp.isOle2()){ 
                if (JDebug.DEBUG){
                    JDebug.NOTIFY("OLE2....그림 정보를 Data stream에서 읽어 올 수 없다.???");
                }
            }else{   
                if (chp.isObj()){            
                    if (JDebug.DEBUG){
                        JDebug.NOTIFY("Object ???");            
                    }
                }
                
                V_shape2 wshape = createInLineShape(fcPic);
                if (wshape != null){
                    W_pict w_pict = new W_pict();
                    w_pict.setContent(wshape);
                    controlOLEObject_OCX(w_pict, wshape.getId());                
                    wRun.setContent(w_pict);
                }
            }
        }    
    }
    
    /**
     * Set instruction text.
     * @param instrText 
     */
    private void controlInstrText(String instrText) {
        W_instrText2 wit = new W_instrText2(instrText);
        wRun.setContent(wit);
    }

    /**
     * Construct OLEObject or ocx (v:object, activex:ocx).
     * @param w_pict 
     * @param shapeId 
     */
    private void controlOLEObject_OCX(W_pict w_pict, String shapeId){
        // Nothing is added outside a field. Inside one, the current field's FLD decides between
        // o:OLEObject and activex:ocx, and a field that is neither adds nothing.
        if (!fieldInfo.empty()){
            FieldEtc fe = fieldInfo.getCurFieldEtc();
            FLD fld = fe.getFLD();
            String objectID = fe.getObjectID();
            if (fld.isOLE()){ // o:OLEObject
                OLEInfo ole = wordDoc.getDocReader().getOleInfo(objectID);
                addOLE(w_pict, ole, shapeId);
            }
            else if (fld.isOCX()){ //activex:ocx
                OLEInfo ole = wordDoc.getDocReader().getOleInfo(objectID);
                addOCX(w_pict, ole, shapeId);
            }               
        }
    }
    
    /**
     * Control a general pict(drawing object). Construct the drawing object for this cloned drawing.
     * @param fspa The FSPA object. 
     */
    private void controlPict(FSPA fspa) {
        int spid = fspa.get_spid();
        DrawingDoc drf = (DrawingDoc) wordDoc.getDrawingGroupContainer();
        // The page index comes from textType, so textType must be set before this call.
        // startRunPict assigns it first.
        IShape shape = drf.findShape(spid, getPageIndex());
        // When no shape matches the spid on this page index, the run keeps its rPr and gets no
        // content.
        if (shape != null) {
            // This sets the shape's position to non-absolute on the shared shape object itself.
            // Any later use of the same shape sees the change.
            if (fieldInfo.isDeleteFldExceptionOfInLinePict()){
                ((ExtraFormat)shape.get(WordDrawingConstants.EXTRA_ATTRI)).setPositionAbsolute(false);
            }
            W_pict w_pict = new W_pict();
            if (shape instanceof GroupShape){
                V_group2 v_group = new V_group2(shape, 
                        Integer.toString(fspa.get_spid()));                
                controlGroupShape(w_pict, shape, v_group);
                w_pict.setContent(v_group);
            }
            else{
                V_shape2 v_shape = new V_shape2(shape, 
                        Integer.toString(fspa.get_spid()), false);
                controlPict_content(w_pict, shape, v_shape);                
                w_pict.setContent(v_shape);
            }
            wRun.setContent(w_pict);
        }
    }

    /**
     * Construct W_pict(DrawingML) code in Run.
     * @param wparentPict 
     * @param shape 
     * @param wgparentShape 
     */
    private void controlPict_content(W_pict wparentPict, IShape shape, V_shape2 wgparentShape) {
        if (JDebug.DEBUG){
            JDebug.NOTIFY(" Shape - id : " + shape.getShapeID() + ", type :" + shape.getShapeType());
        }
        // A negative result skips all content below. Objects, OCX and text boxes are attached only
        // for a non-negative value.
        int ftxbxs = wordDoc.get_FTXBXS((int)shape.getShapeID(), textType);
        switch (shape.getShapeType()) {
            case 75 : //object binary data
                if (ftxbxs >= 0 ) {
                    OLEMgr olemgr = new OLEMgr(wordDoc, textType);
                    olemgr.startTextbox(ftxbxs);
                    String objectID = olemgr.getObjectID();
                    // A null object ID adds no OLE element. addOLE also adds nothing when the
                    // lookup returns null.
                    if (objectID != null)
                    {
                        OLEInfo ole = wordDoc.getDocReader().getOleInfo(objectID);
                        addOLE(wparentPict, ole, wgparentShape.getId());
                    }
                }
                break;
            case 201 : //OCX
                if (ftxbxs >= 0 ) {
                    OLEMgr olemgr = new OLEMgr(wordDoc, textType);
                    olemgr.startTextbox(ftxbxs);
                    String objectID = olemgr.getObjectID();
                    OLEInfo ole = wordDoc.getDocReader().getOleInfo(objectID);
                    addOCX(wparentPict, ole, wgparentShape.getId());
                }
                break;
            default :
                if (ftxbxs >= 0 ) {
                    // XCTextbox receives wDoc, which is assigned only by startEmptyRun,
                    // startRunEmptyPict and startRunPict. Runs started otherwise pass null here.
                    XCTextbox xctextbox = new XCTextbox(wordDoc, wDoc, textType);
                    xctextbox.startTextbox(wgparentShape, shape, ftxbxs);
                }
                break;
        }
    }
    
    /**
     * Set tab character.
     */
    private void controlTab() {
        W_tab wt = new W_tab();
        wRun.setContent(wt);
    }
    
    /**
     * Set text value.     
     * @param text 
     */
    private void controlText(String text) {
        W_t wt = new W_t();
        wt.set_text(text);
        wRun.setContent(wt);
    }
    
    /**
     * Set W_rPr.
     */
    private void control_rPr() {
        W_rPr wrpr = new W_rPr();
        
        // The paragraph PAP is passed and the STD is null, so every boolean property goes through
        // the PAP branch of isEffect.
        set_rPr(wordDoc, null, wordDoc.getPAP(), chp, wrpr);
        
        // Every startRun method calls this before adding content, so a run's properties are in
        // place before its body is set.
        wRun.set_rPr(wrpr, false);
    }

    /**
     * Construct the IShape object .
     * @param fcPic
     * @return 
     */
    private V_shape2 createInLineShape(int fcPic) {
        PICF picf = get_PICF(fcPic);
        // The PICF is read again here, as a separate object from any PICF read in
        // controlInLinePict.
        return picf.getShape();
    }
    
    /**
     * Get the drawing page index.
     * @return The page index value.
     */
    private int getPageIndex(){
        int pageIndex;
        // textType 1 and 7 select page index 1, and every other value selects 0. This includes the
        // default 0 when textType is never assigned.
        switch (textType){
            case 1:
            case 7:
                pageIndex = 1;
            break;
            default: pageIndex = 0;
        }
        return pageIndex;
    }
    
    /**
     * Construct a PICF.
     * @param fcPic The file character position. 
     * @return The PICF object which was read from Document Stream.
     */
    private PICF get_PICF(int fcPic) {
        PICF picf = new PICF();
        int pageIndex = getPageIndex();
        picf.setData(fcPic, pageIndex, wordDoc);
        if (JDebug.DUMP) picf.dump();
        return picf;
    }

    /**
     * Return whether if we have to write the element text.  
     * @return true if we have to write the element text, false otherwise.
     */
    private boolean isCharData(){
        return !fieldInfo.isDeleteFldData();    
    }
    
    /**
     * Converts the given byte type value to boolean type value.
     * @param wordDoc 
     * @param std 
     * @param pap 
     * @param chp 
     * @param val value
     * @param index index 
     * @return 
     */
    private static boolean isEffect(WordDoc wordDoc,  STD std, PAP pap, CHP chp, int val, int index){
        // A PAP routes to the paragraph-aware CHP.isEffect. With no PAP, a null STD evaluates the
        // raw value alone, and otherwise the style is consulted. control_rPr always supplies a
        // PAP, while the start_rPr overloads never do.
        if (pap != null)return CHP.isEffect(val, index, pap, chp, wordDoc);
        else if (std == null)return CHP.isEffectEtc(val);
        else return CHP.isEffectEtc(val, index, std, wordDoc);                
    }
    
    /**
     * Set the attribute for annotation.
     */
    private void setAtnRef() {
        wRun.set_annotationRef(true);
    }

    /**
     * Set column break
     */
    private void setColumnBreak() {
        // Break types used here are 0 for column, 1 for text wrapping and 2 for page. The clear
        // attribute is written only when a line break mode is present.
        wRun.set_br_type(0);
        if (chp.get_lineBreakMode() != null)
           wRun.set_br_clear(chp.get_br_clear());
    }

    /**
     * Set continuation separator
     */
    private void setContinuationSeparator() {
        wRun.set_continuationSeparator(true);
    }
    /**
     * Set carriage return.
     */
    private void setCr() {
        wRun.set_cr(true);
    }

    /**
     * Set the attribute for endnote reference.
     */
    private void setEdnRef() {
        wRun.set_endnoteRef(true);
    }

    /**
     * Set begin field.
     */
    private void setFieldBegin() {
        // The begin fldChar is reused from the field stack rather than created here, so data
        // attached to it earlier appears in this run. Separate and end create fresh W_fldChar
        // objects.
        W_fldChar wfcb = fieldInfo.peekFldChar();
        wfcb.set_fldCharType(0);
        wRun.setContent(wfcb);
    }

    /**
     * Set End field. 
     */
    private void setFieldEnd(FLD fld) {
        // Field char types used in this class are 0 for begin, 1 for separate and 2 for end.
        W_fldChar wfce = new W_fldChar();
        wfce.set_fldCharType(2);
        // A null FLD produces an end fldChar with no lock attribute.
        if (fld != null) wfce.set_fldLock(fld.getFldLock());
        
        wRun.setContent(wfce);
    }

    /**
     * Set Field Separator.
     */
    private void setFieldSeparate() {
        W_fldChar wfcs = new W_fldChar();
        wfcs.set_fldCharType(1);
        wRun.setContent(wfcs);
    }

    /**
     * Set Footnote reference. 
     */
    private void setFtnRef() {
        wRun.set_footnoteRef(true);
    }

    /**
     * Set non-breaking hyphen.
     */
    private void setNoBreakHyphen() {
        wRun.set_noBreakHyphen();
    }

    /**
     * Set Page Break.
     */
    private void setPageBreak() {
        wRun.set_br_type(2);
        if (chp.get_lineBreakMode() != null)
           wRun.set_br_clear(chp.get_br_clear());
    }

    /**
     * Set Page No.
     */
    private void setPageNum() {
        wRun.set_pgNum();
    }

    /**
     * Set separator.
     */
    private void setSeparator() {
        wRun.set_separator(true);
    }

    /**
     * Set soft hyphen.
     */
    private void setSoftHyphen() {
        wRun.set_softHyphen();
    }

    /**
     * Set Symbol character.
     */
    private void setSym() {
        W_sym wsym = new W_sym();
        FontInfo fi = wordDoc.getFontInfo();
        wsym.set_font(fi.getFontName(chp.get_ftcSym()));
        // The character code is narrowed to a 16-bit char, so values above 0xFFFF keep only their
        // low 16 bits.
        wsym.set_char((char)chp.get_xchSym().intValue());
        wRun.setContent(wsym);
    }

    /**
     * Set text wrapping break.
     */
    private void setTextWrappingBreak() {
        wRun.set_br_type(1);
        if (chp.get_lineBreakMode() != null)
           wRun.set_br_clear(chp.get_br_clear());
    }
    
    /**
     * Set RunProperties.
     * @param wordDoc the wordDoc,
     * @param std Styles
     * @param pap 본문일 경우에만 공급되며, ... 그외 null
     * @param chp effective CHP.
     * @param wrpr append to this W_rPr
     */
    private static void set_rPr(WordDoc wordDoc,  STD std, PAP pap, 
            CHP chp, W_rPr wrpr) {
        // A style ID is written only when the style table resolves the index. An unresolved index
        // writes no rStyle.
        if (chp.get_istd() != null) {  
            String styleId = wordDoc.getStyles().getStyleID(chp.get_istd());
            if (styleId != null)
                wrpr.set_rStyle(styleId);
        }
        
        set_rPr_rFont(wordDoc, chp, wrpr);
        set_rPr_b(wordDoc, std, pap, chp, wrpr);
        set_rPr_b_cs(wordDoc, std, pap, chp, wrpr);
        set_rPr_i(wordDoc, std, pap, chp, wrpr);
        set_rPr_i_cs(wordDoc, std, pap, chp, wrpr);
        set_rPr_caps(wordDoc, std, pap, chp, wrpr);
        set_rPr_smallCaps(wordDoc, std, pap, chp, wrpr);
        set_rPr_strike(wordDoc, std, pap, chp, wrpr);
        set_rPr_dstrike(wordDoc, std, pap, chp, wrpr);
        set_rPr_outline(wordDoc, std, pap, chp, wrpr);
        set_rPr_shadow(wordDoc, std, pap, chp, wrpr);
        set_rPr_emboss(wordDoc, std, pap, chp, wrpr);
        set_rPr_imprint(wordDoc, std, pap, chp, wrpr);
        
        if (chp.get_fNoProof() != null)
            wrpr.set_noProof(chp.isNoProof());
        
        if (chp.get_fUsePgsuSettings() != null)
            wrpr.set_snapToGrid(chp.isSnapToGrid());
        
        set_rPr_vanish(wordDoc, std, pap, chp, wrpr);
        set_rPr_webHidden(wordDoc, std, pap, chp, wrpr);
        
        // An explicit RGB color takes precedence over the ico index. The ico value is used only
        // when no RGB value is present.
        if (chp.get_icoRGB() != null) {
            wrpr.set_color(chp.get_icoRGB());
        }
        else if (chp.get_ico() != null){
            wrpr.set_color(chp.getFontColor());
        }
        
        
        if (chp.get_dxaSpace() != null) {
            wrpr.set_spacing(chp.get_dxaSpace());
        }
        
        if (chp.get_wCharScale() != null) {
            // Scale values outside 0..600 are dropped, so the output gets no w attribute. In debug
            // builds an assertion is raised instead.
            if ( chp.get_wCharScale().intValue() < 0 || chp.get_wCharScale().intValue() > 600 ) {
                if (JDebug.DEBUG) JDebug.ASSERT(false, "Invalid Value",true);
            } else {
                wrpr.set_w(chp.get_wCharScale());
            }
        }
        
        if (chp.get_hpsKern() != null) {
            // Halved into a float, so 21 becomes 10.5. The same halving applies to sz and sz_cs
            // below.
            wrpr.set_kern(chp.get_hpsKern().intValue() / 2.0f);
        }
        
        if (chp.get_hpsPos() != null) {
            wrpr.set_position(chp.get_hpsPos());
        }
        
        if (chp.get_hps() != null) {
            // The guard tests get_hps(), but the value written comes from get_sz(), halved. For
            // example, 24 becomes 12.0.
            wrpr.set_sz(chp.get_sz() / 2.0f);
        }
        
        if (chp.get_hpsBi() != null) {
            wrpr.set_sz_cs(chp.get_hpsBi().intValue() / 2.0f);
        }
        
        if (chp.get_icoHighlight() != null) {
            wrpr.set_highlight(chp.getHighlightColor());
        }
        
        if (chp.get_kul() != null) {
            wrpr.set_u(chp.getUnderlineType());
        }
        
        if (chp.get_underlineColor() != null) {
            wrpr.set_u_color(new XColor(chp.get_underlineColor().intValue()));
        }
        
        if (chp.get_sfxtText() != null) {
            wrpr.set_effect(chp.get_text_effect());
        }
        
        if (chp.get_brc() != null)
            new XCBorder().controlBorderText(wrpr, chp);
        
        if (chp.get_shd() != null)
            new XCShade().controlShadeText(wrpr, chp);
        
        // The fit-text id is written only together with its value.
        if (chp.get_fitText_val() != null) {
            wrpr.set_fitText_val(chp.get_fitText_val());
            wrpr.set_fitText_id(chp.get_fitText_id());
        }
        
        if (chp.get_iss() != null) {
            wrpr.set_vertAlign(chp.get_vertAlign());
        }
        
        set_rPr_rtl(wordDoc, std, pap, chp, wrpr);
        set_rPr_cs(wordDoc, std, pap, chp, wrpr);
        
        if (chp.get_kcd() != null) {
            wrpr.set_em(chp.get_em());
        }
        
        set_rPr_lang(chp, wrpr);
        set_rPr_asianLayout(chp, wrpr);
        
        if (chp.get_fSpecVanish() != null)
            wrpr.set_specVanish(chp.isSpecVanish());

        set_rPr_annotation(wordDoc, std, pap, chp, wrpr);
    }
    
    /**
     * Set annotation properties.
     * @param wordDoc 
     * @param std 
     * @param pap 
     * @param chp 
     * @param wrpr append to this W_rPr
     */
    private static void set_rPr_annotation(WordDoc wordDoc, STD std, PAP pap, CHP chp, W_rPr wrpr) {

        // The revision-formatting block needs all three tests: a non-null get_propsRM(),
        // isPropRMark(), and no isSkipPropRM(). Inside it, set_rPr runs again on the earlier CHP
        // with a null STD and the same PAP. The recursion ends only when some CHP in the
        // get_propsRM() chain fails this test.
        if (chp.get_propsRM() != null && chp.isPropRMark() && !chp.isSkipPropRM()) {
            CHP chpPropRM = chp.get_propsRM();
            HPropFormatting pr_f = new HPropFormatting();

            Util.setAtnAttrs(wordDoc, chp.get_propRMark(), pr_f);
            
            HRunPropContent rpc = new HRunPropContent();

            W_rPr front = new W_rPr();
            XCRun.set_rPr(wordDoc, null, pap, chpPropRM, front);
            rpc.set_rPr(front);

            pr_f.setContent(rpc);
            
            wrpr.set_annotation_formatting(pr_f);
        }
        
        // Insertion, deletion and formatting marks are checked independently, so one W_rPr can
        // carry any combination of them. Each is suppressed by its own skip flag.
        if (chp.isRMark() && !chp.isSkipRM()) {
            HPropInsertion pr_i = new HPropInsertion();
            Util.setAtnAttrs(wordDoc, chp.get_rMark(), pr_i);
            
            wrpr.set_annotation_insertion(pr_i);
        }

        if (chp.isRMarkDel() && !chp.isSkipRMDel()) {
            HPropDeletion pr_d = new HPropDeletion();
            Util.setAtnAttrs(wordDoc, chp.get_rMarkDel(), pr_d);
            
            wrpr.set_annotation_deletion(pr_d);
        }        
    }
    
    /**
     * Set asian layout properties.
     * @param chp 
     * @param wrpr append to this W_rPr
     */
    private static void set_rPr_asianLayout(CHP chp, W_rPr wrpr) {
        // The id is always copied. Combine, vert and vert-compress are written only when true, and
        // brackets only when nonzero.
        if (chp.get_asianLayout() != null) {
            AsianLayout asianLayout =  chp.get_asianLayout();
            W_asianLayout wasianLayout = new W_asianLayout();
            wasianLayout.set_id(asianLayout.get_id());

            if (asianLayout.get_combine()) {
                wasianLayout.set_combine(asianLayout.get_combine());
            }

            if (asianLayout.get_combineBrackets() != 0) {
                wasianLayout.set_combine_brackets(asianLayout.get_combineBrackets());
            }

            if (asianLayout.is_vert()) {
                wasianLayout.set_vert(asianLayout.is_vert());
            }

            if (asianLayout.is_vertCompress()) {
                wasianLayout.set_vert_compress(asianLayout.is_vertCompress());
            }

            wrpr.set_asianLayout(wasianLayout);
         }
    }
    
    /**
     * 
     * @param wordDoc 
     * @param std 
     * @param pap 
     * @param chp 
     * @param wrpr append to this W_rPr
     */
    private static void set_rPr_b(WordDoc wordDoc, STD std, PAP pap, CHP chp, W_rPr wrpr) {
        if (chp.get_fBold() != null) {
            // Each flag passes a fixed index to isEffect: 0 bold, 1 complex-script bold, 2 italic,
            // 3 complex-script italic, 4 caps, 5 small caps, 6 strike, 7 double strike, 8 outline,
            // 9 shadow, 10 emboss, 11 imprint, 12 vanish, 13 complex script, 14 web hidden and 15
            // rtl.
            wrpr.set_b(isEffect(wordDoc, std, pap, chp, chp.get_fBold(), 0));
        }
    }
    
    /**
     * 
     * @param wordDoc 
     * @param std 
     * @param pap 
     * @param chp 
     * @param wrpr append to this W_rPr
     */
    private static void set_rPr_b_cs(WordDoc wordDoc, STD std, PAP pap, CHP chp, W_rPr wrpr) {
        if (chp.get_fBoldBi() != null) {
            wrpr.set_b_cs(isEffect(wordDoc, std, pap, chp, chp.get_fBoldBi(), 1));
        }
    }
    
    /**
     * 
     * @param wordDoc 
     * @param std 
     * @param pap 
     * @param chp 
     * @param wrpr append to this W_rPr
     */
    private static void set_rPr_caps(WordDoc wordDoc, STD std, PAP pap, CHP chp, W_rPr wrpr) {
        if (chp.get_fCaps() != null) {
            wrpr.set_caps(isEffect(wordDoc, std, pap, chp, chp.get_fCaps(), 4));
        }
    }
    
    /**
     * 
     * @param wordDoc 
     * @param std 
     * @param pap 
     * @param chp 
     * @param wrpr append to this W_rPr
     */
    private static void set_rPr_cs(WordDoc wordDoc, STD std, PAP pap, CHP chp, W_rPr wrpr) {
        if (chp.get_fComplexScript() != null) {
            wrpr.set_cs(isEffect(wordDoc, std, pap, chp, chp.get_fComplexScript(), 13));
        }
    }
    
    /**
     * 
     * @param wordDoc 
     * @param std 
     * @param pap 
     * @param chp 
     * @param wrpr append to this W_rPr
     */
    private static void set_rPr_dstrike(WordDoc wordDoc, STD std, PAP pap, CHP chp, W_rPr wrpr) {
        if (chp.get_fDStrike() != null) {
            wrpr.set_dstrike(isEffect(wordDoc, std, pap, chp, chp.get_fDStrike(), 7));
        }
    }
    
    /**
     * 
     * @param wordDoc 
     * @param std 
     * @param pap 
     * @param chp 
     * @param wrpr append to this W_rPr
     */
    private static void set_rPr_emboss(WordDoc wordDoc, STD std, PAP pap, CHP chp, W_rPr wrpr) {
        if (chp.get_fEmboss() != null) {
            wrpr.set_emboss(isEffect(wordDoc, std, pap, chp, chp.get_fEmboss(), 10));
        }
    }
    
    /**
     * 
     * @param wordDoc 
     * @param std 
     * @param pap 
     * @param chp 
     * @param wrpr append to this W_rPr
     */
    private static void set_rPr_i(WordDoc wordDoc, STD std, PAP pap, CHP chp, W_rPr wrpr) {
        if (chp.get_fItalic() != null) {
            wrpr.set_i(isEffect(wordDoc, std, pap, chp, chp.get_fItalic(), 2));
        }
    }
    
    /**
     * 
     * @param wordDoc 
     * @param std 
     * @param pap 
     * @param chp 
     * @param wrpr append to this W_rPr
     */
    private static void set_rPr_i_cs(WordDoc wordDoc, STD std, PAP pap, CHP chp, W_rPr wrpr) {
        if (chp.get_fItalicBi() != null) {
            wrpr.set_i_cs(isEffect(wordDoc, std, pap, chp, chp.get_fItalicBi(), 3));
        }
    }
    
    /**
     * 
     * @param wordDoc 
     * @param std 
     * @param pap 
     * @param chp 
     * @param wrpr append to this W_rPr
     */
    private static void set_rPr_imprint(WordDoc wordDoc, STD std, PAP pap, CHP chp, W_rPr wrpr) {
        if (chp.get_fImprint() != null) {
            wrpr.set_imprint(isEffect(wordDoc, std, pap, chp, chp.get_fImprint(), 11));
        }
    }
    
    /**
     * 
     * @param chp 
     * @param wrpr append to this W_rPr
     */
    private static void set_rPr_lang(CHP chp, W_rPr wrpr) {
        // Language IDs are written only when isLang() holds, each one only when it is non-null.
        if (chp.isLang()) {
            if (chp.get_lidDefault() != null) {
                wrpr.set_lang_val(chp.get_lidDefault());
            }

            if (chp.get_lidFE() != null) {
                wrpr.set_lang_fareast(chp.get_lidFE());
            }

            if (chp.get_lidBi() != null) {
                wrpr.set_lang_bidi(chp.get_lidBi());
            }
        }
    }

    /**
     * 
     * @param wordDoc 
     * @param std 
     * @param pap 
     * @param chp 
     * @param wrpr the W_rPr
     */
    private static void set_rPr_outline(WordDoc wordDoc, STD std, PAP pap, CHP chp, W_rPr wrpr) {
        if (chp.get_fOutline() != null) {
            wrpr.set_outline(isEffect(wordDoc, std, pap, chp, chp.get_fOutline(), 8));
        }
    }
 
    /**
     * 
     * @param wordDoc 
     * @param chp 
     * @param wrpr append to this W_rPr
     */
    private static void set_rPr_rFont(WordDoc wordDoc, CHP chp, W_rPr wrpr) {
        FontInfo fi = wordDoc.getFontInfo();
        int fontSize = fi.count();
                
        Integer ftcAscii = chp.get_ftcAscii();
        // The index is compared against fi.count() with >, so indices at or above the count are
        // skipped. A null index leaves that rFonts attribute unset.
        if (ftcAscii != null && fontSize > ftcAscii.intValue()) {
            wrpr.set_rFonts_ascii(fi.getFontName(ftcAscii));
        }
        Integer ftcFE = chp.get_ftcFE();
        if (ftcFE != null && fontSize > ftcFE.intValue()) {
            wrpr.set_rFonts_fareast(fi.getFontName(ftcFE));
        }
        
        Integer ftcOther = chp.get_ftcOther();
        if (ftcOther != null && fontSize > ftcOther.intValue()) {
            wrpr.set_rFonts_h_ansi(fi.getFontName(ftcOther));
        }
        
        Integer ftcBi = chp.get_ftcBi();
        if (ftcBi != null && fontSize > ftcBi.intValue()) {
            wrpr.set_rFonts_cs(fi.getFontName(ftcBi));
        }
        
        if (chp.get_idctHint() != null) {
            wrpr.set_rFonts_hint(chp.get_hint());
        }
    }

    /**
     * 
     * @param wordDoc 
     * @param std 
     * @param pap 
     * @param chp 
     * @param wrpr append to this W_rPr
     */
    private static void set_rPr_rtl(WordDoc wordDoc, STD std, PAP pap, CHP chp, W_rPr wrpr) {
        if (chp.get_fBiDi() != null) {
            wrpr.set_rtl(isEffect(wordDoc, std, pap, chp, chp.get_fBiDi(), 15));
        }
    }
    
    /**
     * 
     * @param wordDoc 
     * @param std 
     * @param pap 
     * @param chp 
     * @param wrpr append to this W_rPr
     */
    private static void set_rPr_shadow(WordDoc wordDoc, STD std, PAP pap, CHP chp, W_rPr wrpr) {
        if (chp.get_fShadow() != null) {
            wrpr.set_shadow(isEffect(wordDoc, std, pap, chp, chp.get_fShadow(), 9));
        }
    }
    
    /**
     * 
     * @param wordDoc 
     * @param std 
     * @param pap 
     * @param chp 
     * @param wrpr append to this W_rPr
     */
    private static void set_rPr_smallCaps(WordDoc wordDoc, STD std, PAP pap, CHP chp, W_rPr wrpr) {
        if (chp.get_fSmallCaps() != null) {
            wrpr.set_smallCaps(isEffect(wordDoc, std, pap, chp, chp.get_fSmallCaps(), 5));
        }
    }
    
    /**
     * 
     * @param wordDoc 
     * @param std 
     * @param pap 
     * @param chp 
     * @param wrpr append to this W_rPr
     */
    private static void set_rPr_strike(WordDoc wordDoc, STD std, PAP pap, CHP chp, W_rPr wrpr) {
        if (chp.get_fStrike() != null) {
            wrpr.set_strike(isEffect(wordDoc, std, pap, chp, chp.get_fStrike(), 6));
        }
    }

    /**
     * 
     * @param wordDoc 
     * @param std 
     * @param pap 
     * @param chp 
     * @param wrpr append to this W_rPr
     */
    private static void set_rPr_vanish(WordDoc wordDoc, STD std, PAP pap, CHP chp, W_rPr wrpr) {
        if (chp.get_fVanish() != null) {
            wrpr.set_vanish(isEffect(wordDoc, std, pap, chp, chp.get_fVanish(), 12));
        }
    }
    
    /**
     * 
     * @param wordDoc 
     * @param std 
     * @param pap 
     * @param chp 
     * @param wrpr append to this W_rPr
     */
    private static void set_rPr_webHidden(WordDoc wordDoc, STD std, PAP pap, CHP chp, W_rPr wrpr) {
        if (chp.get_fWebHidden() != null) {
            wrpr.set_webHidden(isEffect(wordDoc, std, pap, chp, chp.get_fWebHidden(), 14));
        }
    }
    
    /**
     * Reads the in-line picture's PICF and dumps it.
     */
    public void dumpInlinePict() {
        // This assumes get_fcPic() is non-null. The PICF is read even when dumping is off.
        int fcPic = chp.get_fcPic().intValue();
        PICF picf = new PICF();
        picf.setData(fcPic, getPageIndex(), wordDoc);
        if (JDebug.DUMP) picf.dump();
    }

    /**
     * Construct the W_run just for W_pPr.
     * @param wordDoc 
     * @param chp 
     */
    public void startEmptyRun(W_wordDocument wordDoc, CHP chp){
        // The parameter named wordDoc is the W_wordDocument and sets wDoc. The WordDoc field is
        // left unchanged while chp is replaced.
        this.wDoc = wordDoc;
        this.chp = chp;
        this.control_rPr();
    }
    
    /** Starts an annotation run. */
    public void startRunAtn() {
        control_rPr();
        XCAnnotation xcatn = new XCAnnotation();
        xcatn.startAtn(wordDoc, wRun);
    }

    public void startRunAtnRef() {
        control_rPr();
        setAtnRef();
    }

    public void startRunColumnBreak() {
        control_rPr();
        setColumnBreak();
    }

    public void startRunCr() {
        control_rPr();
        setCr();
    }

    /**
     * 
     * @param text 
     */
    public void startRunDelText(String text) {
        control_rPr();
        controlDelText(text);
    }
    
    public void startRunEdnRef() {
        control_rPr();
        setEdnRef();
    }

    /**
     * 
     * @param wordDoc 
     * @param textType 
     * @param fieldInfo 
     */
    public void startRunEmptyPict(W_wordDocument wordDoc, int textType, 
            FieldInfo fieldInfo){
        this.wDoc = wordDoc;
        this.textType = textType;
        this.fieldInfo = fieldInfo;
        
        control_rPr();
        controlEmptyPict();
    }

    /**
     * 
     * @param fieldInfo  
     */
    public void startRunFieldBegin(FieldInfo fieldInfo) {
        this.fieldInfo = fieldInfo;
        control_rPr();
        setFieldBegin();
    }

    /**
     * 
     * @param fld 
     */
    public void startRunFieldEnd(FLD fld) {
        control_rPr();
        setFieldEnd(fld);
    }

    /** startRunFieldSeparate. */
    public void startRunFieldSeparate() {
        control_rPr();
        setFieldSeparate();
    }

    /** startRunFtnContiSep. */
    public void startRunFtnContiSep() {
            control_rPr();
            setContinuationSeparator();
    }

    public void startRunFtnRef() {
        control_rPr();
        setFtnRef();
    }

    public void startRunFtnSep() {
        control_rPr();
        setSeparator();
    }

    /**
     * 
     * @param fieldInfo  
     * @param textType 
     */
    public void startRunInLinePict(FieldInfo fieldInfo, int textType){
        this.fieldInfo = fieldInfo;
        this.textType = textType;
        // Properties are written before the picture so they precede its content in the run.
        control_rPr();
        controlInLinePict();
    }

    /**
     * 
     * @param instText 
     */
    public void startRunInstrText(String instText){
        control_rPr();
        controlInstrText(instText);
    }

    public void startRunNoBreakHyphen() {
        control_rPr();
        setNoBreakHyphen();
    }

    public void startRunPageBreak() {
        control_rPr();
        setPageBreak();
    }

    public void startRunPageNum() {
            control_rPr();
            setPageNum();
    }
    
    /**
     * 
     * @param wordDoc 
     * @param fspa 
     * @param textType 
     * @param fieldInfo 
     */
    public void startRunPict(W_wordDocument wordDoc, FSPA fspa, int textType, 
            FieldInfo fieldInfo){
        this.wDoc = wordDoc;        
        this.textType = textType;
        this.fieldInfo = fieldInfo;
        
        // Properties are written first. If no shape is found, the run carries only its properties.
        control_rPr();
        controlPict(fspa);
        if (JDebug.DUMP) JDebug.dump_println(0, "--Shape-- ");
    }

    public void startRunSoftHyphen() {
        control_rPr();
        setSoftHyphen();
    }

    public void startRunSym() {
        control_rPr();
        setSym();
    }

    public void startRunTab() {
        control_rPr();
        controlTab();
    }

    /**
     * 
     * @param text 
     */
    public void startRunText(String text) {
        control_rPr();
        controlText(text);
    }

    public void startRunTextWrappingBreak() {
        control_rPr();
        setTextWrappingBreak();
    }

    /**
     * 
     * @param wrpr the W_rPr
     */
    public void start_rPr(W_rPr wrpr) {
        // With both STD and PAP null, isEffect judges each flag from its raw value alone.
        set_rPr(wordDoc, (STD)null, (PAP)null, chp, wrpr);
    }
    
    /**
     * 
     * @param wrpr the W_rPr
     * @param std 
     */
    public void start_rPr(W_rPr wrpr, STD std) {
        // Boolean flags are evaluated against this style, with no PAP.
        set_rPr(wordDoc, std, (PAP)null, chp, wrpr);
    }
}
