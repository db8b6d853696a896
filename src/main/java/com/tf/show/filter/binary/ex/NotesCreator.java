/*
 * Builds the binary record trees for a notes master page and for the notes page of a slide, each
 * as a container of a notes atom, a drawing container and a fixed colour scheme. createMasterNotes
 * and createSlideNotes are the entry points. They call private builders that assemble the group
 * shape, the placeholder shapes (shape record, properties, anchor, placeholder data, optional text
 * box) and the background shape. Every builder that makes a shape record takes the next id from
 * the shared _spid counter, so the order of the builder calls fixes which shape gets which id, and
 * the counter carries over between calls on the same instance.
 */
package com.tf.show.filter.binary.ex;

import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.record.MsofbtClientAnchor;
import com.tf.drawing.filter.record.MsofbtDg;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.filter.record.MsofbtSpgr;
import com.tf.show.ShowLogger;
import com.tf.show.doc.Notes;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawing.PlaceholderConstants;
import com.tf.show.filter.binary.TextConverter;
import com.tf.show.filter.binary.record.BaseTextPropAtom;
import com.tf.show.filter.binary.record.ColorSchemeAtom;
import com.tf.show.filter.binary.record.NotesAtom;
import com.tf.show.filter.binary.record.OEPlaceholderAtom;
import com.tf.show.filter.binary.record.StyleTextPropAtom;
import com.tf.show.filter.binary.record.TextCharsAtom;
import com.tf.show.filter.binary.record.TextHeaderAtom;
import com.tf.show.filter.util.FilterUtilities;
import com.tf.show.filter.util.PPTConstant;
import com.seltatec.io.DocumentSession;

import java.io.CharArrayWriter;
import java.lang.reflect.Array;

/** Slide 노트 작성기. */
public class NotesCreator implements PPTConstant, PlaceholderConstants {
    
    /**
     * Next shape id to hand out. It starts at offset * 1024 and is post-incremented by getSpid and
     * createSp, so each shape built on this instance gets a distinct, rising id.
     */
    private int _spid;
    /**
     * Passed to every record factory call so all records built here belong to the same document
     * session.
     */
    private DocumentSession session;
    
    public NotesCreator(int offset, DocumentSession session) {
        // Gives each creator its own block of ids, e.g. offset 3 starts at 3072. A master notes
        // drawing uses 8 ids from it and a slide notes drawing uses 4.
        this._spid = offset * 1024;
        this.session = session;
    }
    
    /** 기본 텍스트 속성 아톰을 만듭니다. */
    private BaseTextPropAtom createBaseTextPropAtom() {
        // Fills the record with five run entries, one per outline level 0 to 4. Each entry is a
        // character count written as a 4-byte value followed by the level written as a 2-byte
        // value.
        BaseTextPropAtom rec = (BaseTextPropAtom) FilterUtilities.createRecord(4002, session);
        CharArrayWriter out = new CharArrayWriter();
        int k;
        k = "Click to edit Master text style\n".length();
        DFUtil.writeSInt4(out, k); //charCount
        DFUtil.writeSInt2(out, 0); //indOutlineParaStyle
        k = "Second level\n".length();
        DFUtil.writeSInt4(out, k); //charCount
        DFUtil.writeSInt2(out, 1); //indOutlineParaStyle
        k = "Third level\n".length();
        DFUtil.writeSInt4(out, k); //charCount
        DFUtil.writeSInt2(out, 2); //indOutlineParaStyle
        k = "Forth level\n".length();
        DFUtil.writeSInt4(out, k); //charCount
        DFUtil.writeSInt2(out, 3); //indOutlineParaStyle
        // The last line has no newline, so one is added to its count: 32 + 13 + 12 + 12 + 12 = 81.
        // That is one more than the 80 characters of the body text built in
        // createTextCharsAtom(int).
        k = "Fifth level".length();
        DFUtil.writeSInt4(out, k+1); //charCount
        DFUtil.writeSInt2(out, 4); //indOutlineParaStyle
        
        // Copies each char from the writer into an int, because m_data holds ints. The record
        // length is the number of written units.
        k = out.size();
        int[] data = new int[k];
        char[] arr = out.toCharArray();
        for (int i = 0; i < k; i++) {
            data[i] = arr[i];
        }
        rec.m_data = data;
        rec.setLength(k);
        return rec;
    }
    
    /** 클라이언트 앵커 레코드를 만듭니다. */
    private MsofbtClientAnchor createClientAnchor(int type) {
        // The length is always 8, whatever the type. Types not listed in the switch keep the
        // record's default coordinates.
        MsofbtClientAnchor rec = (MsofbtClientAnchor) DFUtil.createRecord(61456, session);
        rec.setLength(8);
        switch (type) {
        case 5: // master slide image
        case 11: { // slide image
            // Slide-image area, spanning x 720 to 3600 and y 432 to 2592. It sits above the
            // body/notes area below, which starts at y 2736.
            rec.y1 = 432;
            rec.x1 = 720;
            rec.x2 = 3600;
            rec.y2 = 2592;
            break;
        }
        case 6: // body
        case 12: { // notes
            rec.y1 = 2736;
            rec.x1 = 432;
            rec.x2 = 3888;
            rec.y2 = 5328;
            break;
        }
        case 7: { // date
            // Date and header share the top strip (y 0 to 288), and footer and slide number share
            // the bottom strip (y 5471 to 5759). Date and slide number use the right column (x
            // 2447 to 4319), while header and footer use the left column (x 0 to 1872).
            rec.y1 = 0;
            rec.x1 = 2447;
            rec.x2 = 4319;
            rec.y2 = 288;
            break;
        }
        case 8: { // slide number
            rec.y1 = 5471;
            rec.x1 = 2447;
            rec.x2 = 4319;
            rec.y2 = 5759;
            break;
        }
        case 9: { // footer
            rec.y1 = 5471;
            rec.x1 = 0;
            rec.x2 = 1872;
            rec.y2 = 5759;
            break;
        }
        case 10: { // header
            rec.y1 = 0;
            rec.x1 = 0;
            rec.x2 = 1872;
            rec.y2 = 288;
            break;
        }
        case 100: {
            // Type 100 writes the eight anchor bytes directly instead of setting named
            // coordinates.
            rec.m_anchor[0] = 16;
            rec.m_anchor[1] = 11;
            rec.m_anchor[2] = 80;
            rec.m_anchor[3] = 1;
            rec.m_anchor[4] = (byte)0xd0;
            rec.m_anchor[5] = 5;
            rec.m_anchor[6] = (byte)0xe0;
            rec.m_anchor[7] = 13;
            break;
        }
        }
        return rec;
    }
    
    /** 클라이언트 데이터 레코드를 만듭니다. */
    private MContainer createClientData(int type) {
        // The container holds only the placeholder atom, whose id and placement come from the
        // type.
        MContainer rec = (MContainer) FilterUtilities.createRecord(61457, session);
        
        OEPlaceholderAtom oepa = createPlaceholderAtom(type);
        
        rec.addChildren(oepa);

        return rec;
    }
    
    /** 클라이언트 텍스트박스 데이터를 만듭니다. */
    private MContainer createClientTextbox(int type) {
        // Children are added in a fixed order: header, characters, style, field atom, base
        // properties. Any that a builder returns as null are skipped. So footer (9) gets no
        // character atom, body (6) gets no style atom, and notes (12) gets only the header.
        MContainer rec = (MContainer) FilterUtilities.createRecord(61453, session);
        
        TextHeaderAtom tha = createTextHeaderAtom(type);
        TextCharsAtom tca = createTextCharsAtom(type);
        StyleTextPropAtom stpa = createStyleTextPropAtom(type);
        MAtom fca = null;
        BaseTextPropAtom btpa = null;
        switch (type) {
        case 6: // Body
            btpa = createBaseTextPropAtom();
            break;
        case 7: // Date
        case 8: // Slide Number
        case 9: // Footer
        case 10: // Header
            fca = createMCAtom(type);
            break;
        }
        
        if (tha != null) {
            rec.addChildren(tha);
        }
        if (tca != null) {
            rec.addChildren(tca);
        }
        if (stpa != null) {
            rec.addChildren(stpa);
        }
        if (fca != null) {
            rec.addChildren(fca);
        }
        if (btpa != null) {
            rec.addChildren(btpa);
        }

        return rec;
    }

    private MContainer createClientTextbox(String text) {
        // Used for the real notes text. It always uses the notes header type 12, and when the text
        // is null or empty the box holds only the header atom.
        MContainer rec = (MContainer) FilterUtilities.createRecord(61453, session);
        
        TextHeaderAtom tha = createTextHeaderAtom(12);
        TextCharsAtom tca = createTextCharsAtom(text);
        
        if (tha != null) {
            rec.addChildren(tha);
        }
        if (tca != null) {
            rec.addChildren(tca);
        }
        return rec;
    }
    
    /** 색조합표 아톰을 만듭니다. */
    private ColorSchemeAtom createColorSchemeAtom() {
        // Builds a fixed eight-entry scheme with indices 0 to 7. It is shared unchanged by the
        // master and the slide notes pages.
        ColorSchemeAtom rec = (ColorSchemeAtom) FilterUtilities.createRecord(2032, session);
        rec.getHeader().setVerInstance(0x10);
        rec.setColor(0, 0x00ffffffL);
        rec.setColor(1, 0x00000000L);
        rec.setColor(2, 0x00808080L);
        rec.setColor(3, 0x00000000L);
        rec.setColor(4, 0x0099cc00L);
        rec.setColor(5, 0x00cc3333L);
        rec.setColor(6, 0x00ffccccL);
        rec.setColor(7, 0x00b2b2b2L);
        return rec;
    }
    
    /** MC 아톰을 만듭니다. */
    private MAtom createMCAtom(int type) {
        // Only types 7 to 10 produce a record, each of a different record type. Any other type
        // returns null, which createClientTextbox then skips.
        MAtom rec = null;
        switch (type) {
        case 7: // Date
            rec = (MAtom) FilterUtilities.createRecord(4088, session);
            break;
        case 8: // Slide Number
            rec = (MAtom) FilterUtilities.createRecord(4056, session);
            break;
        case 9: // Footer
            rec = (MAtom) FilterUtilities.createRecord(4090, session);
            break;
        case 10: // Header
            rec = (MAtom) FilterUtilities.createRecord(4089, session);
            break;
        }
        
        if (rec != null) {
            // Each record carries four zero values with a length of 4.
            rec.m_data = new int[4];
            for (int i = 0; i < 4; i++) {
                rec.m_data[i] = 0;
            }
            rec.setLength(4);
        }
        return rec;
    }
    
    /** 마스터 Notes 아톰을 만듭니다. */
    private NotesAtom createMasterNotesAtom() {
        NotesAtom rec = (NotesAtom) FilterUtilities.createRecord(1009, session);
        // The master atom passes Integer.MIN_VALUE and 0 as its first two arguments. The slide
        // version passes the notes id and 7 instead, and both pass 0x300d.
        rec.setAttribute(Integer.MIN_VALUE, 0, 0x300d);
        return rec;
    }
    
    /** 마스터 Notes 그리기 레코드를 만듭니다. */
    private MContainer createMasterNotesDrawing(int idGen) {
        MContainer rec = (MContainer) FilterUtilities.createRecord(1036, session);
        
        MContainer dgContainer = (MContainer) FilterUtilities.createRecord(61442, session);
        
        MsofbtDg dg = (MsofbtDg) DFUtil.createRecord(61448, session);
        // The drawing id sits above the low four bits of the header, e.g. idGen 2 gives 0x30. It
        // is the same value createSlideNotesDrawing computes with a shift.
        dg.getHeader().setVerInstance((idGen + 1) * 16);
        dg.csp = 7;
        // Read before any shape here takes an id. The background shape takes _spid, the group
        // shape takes +1 and the six placeholders take +2 to +7, so spidCur equals the last id
        // assigned.
        dg.spidCur = _spid + 7;
        
        MContainer spContainer = (MContainer) FilterUtilities.createRecord(61444, session);
        MsofbtSp msoSp = (MsofbtSp) DFUtil.createRecord(61450, session);
        // The background shape takes its id before createMasterSpgrContainer runs, so it gets the
        // lowest id of this drawing.
        msoSp.spid = this.getSpid();
        msoSp.grfPersistent = 0xc00;
        
        
        MContainer spgrContainer = this.createMasterSpgrContainer();
        
        MsofbtOPT opt = (MsofbtOPT) DFUtil.createRecord(61451, session);
        // Eight properties are set, which matches the header instance 0x8 and the length 0x30 (8 ×
        // 6).
        opt.setAttrValue(0x181, 0x08000000);
        opt.setAttrValue(0x183, 0x08000005);
        opt.setAttrValue(0x193, 0x68BDDE);
        opt.setAttrValue(0x194, 0x8B9F8E);
        opt.setAttrValue(0x1BF, 0x120012);
        opt.setAttrValue(0x1FF, 0x80000);
        opt.setAttrValue(0x304, 0x09);
        opt.setAttrValue(0x33f, 0x10001);
        opt.getHeader().setVerInstance(0x83);
        opt.setLength(0x30);
        
        spContainer.addChildren(msoSp);
        spContainer.addChildren(opt);
        // The order inside the drawing container is the drawing record, then the shape group, then
        // the background shape.
        dgContainer.addChildren(dg);
        dgContainer.addChildren(spgrContainer);
        dgContainer.addChildren(spContainer);
        rec.addChildren(dgContainer);
        
        return rec;
    }
    
    private MContainer createMasterSpgrContainer() {
        // Its first child is the group shape: a zeroed 16-byte group anchor plus a shape record
        // with its own id. The six placeholders follow.
        MContainer spgrContainer = (MContainer) DFUtil.createRecord(61443, session);
        MContainer spContainer = (MContainer) DFUtil.createRecord(61444, session);
        MsofbtSpgr spgr = (MsofbtSpgr) DFUtil.createRecord(61449, session);
        spgr.m_anchor = new byte[0x10];
        for (int i = 0; i < 0x10; i++) {
            spgr.m_anchor[i] = 0x00;
        }
        
        MsofbtSp msoSp = (MsofbtSp) DFUtil.createRecord(61450, session);
        msoSp.spid = this.getSpid();
        msoSp.grfPersistent = 0x005;
        
        msoSp.getHeader().setVerInstance(0x02);
        
        spContainer.addChildren(spgr);
        spContainer.addChildren(msoSp);
        spgrContainer.addChildren(spContainer);
        
        // Placeholder order is header, date, master slide image, body, footer, slide number. Each
        // call takes one new shape id in that order, so reordering these calls renumbers the
        // shapes.
        spgrContainer.addChildren(createSpContainer(10));
        spgrContainer.addChildren(createSpContainer(7));
        spgrContainer.addChildren(createSpContainer(5));
        spgrContainer.addChildren(createSpContainer(6));
        spgrContainer.addChildren(createSpContainer(9));
        spgrContainer.addChildren(createSpContainer(8));
        
        return spgrContainer;
    }
    
    private MContainer createNotesBody(String text) {
        // Builds the same five records as createSpContainer(12), except that the text box is
        // filled with the given notes text rather than the header-only box.
        MContainer rec = (MContainer) FilterUtilities.createRecord(61444, session);
        
        MsofbtSp msoSp = createSp();
        MsofbtOPT opt = createOPT(12);
        MsofbtClientAnchor clientAnchor = createClientAnchor(12);
        MContainer clientData = createClientData(12);
        MContainer clientTextbox = createClientTextbox(text);
        
        rec.addChildren(msoSp);
        rec.addChildren(opt);
        rec.addChildren(clientAnchor);
        rec.addChildren(clientData);
        rec.addChildren(clientTextbox);
        return rec;
    }
    
    /** OPT 레코드를 만듭니다. */
    private MsofbtOPT createOPT(int type) {
        // In every case the header instance equals the number of properties set, with low nibble
        // 3, and the length is six times that count. For example, Notes sets 5 properties with
        // 0x53 and 0x1e (30). Adding or removing a property means updating both values. A type not
        // listed leaves the record without properties or header changes.
        MsofbtOPT rec = (MsofbtOPT) DFUtil.createRecord(61451, session);
        switch (type) {
        case 5: { // Master Slide Image
            rec.setAttrValue(0x07f, 0x40004);
            rec.setAttrValue(0x087, 0x01);
            rec.setAttrValue(0x17f, 0x10000);
            rec.setAttrValue(0x1bf, 0x110011);
            rec.setAttrValue(0x1ff, 0x90008);
            rec.setAttrValue(0x23f, 0x10001);
            rec.getHeader().setVerInstance(0x63);
            rec.setLength(0x24);
            break;
        }
        case 6: { // Body
            rec.setAttrValue(0x7f, 0x50001);
            rec.setAttrValue(0x80, 0x1c21330);
            rec.setAttrValue(0x181, 0x08000004);
            rec.setAttrValue(0x183, 0x08000000);
            rec.setAttrValue(0x1bf, 0x110001);
            rec.setAttrValue(0x1c0, 0x08000001);
            rec.setAttrValue(0x1ff, 0x90001);
            rec.setAttrValue(0x201, 0x08000002);
            rec.getHeader().setVerInstance(0x83);
            rec.setLength(0x30);
            break;
        }
        case 7: { // Date
            rec.setAttrValue(0x7f, 0x50001);
            rec.setAttrValue(0x80, 0xd77c60);
            rec.setAttrValue(0x181, 0x08000004);
            rec.setAttrValue(0x183, 0x08000000);
            rec.setAttrValue(0x1bf, 0x110001);
            rec.setAttrValue(0x1c0, 0x08000001);
            rec.setAttrValue(0x1ff, 0x90001);
            rec.setAttrValue(0x201, 0x08000002);
            rec.getHeader().setVerInstance(0x83);
            rec.setLength(0x30);
            break;
        }
        case 8: { // Slide Number
            rec.setAttrValue(0x7f, 0x50001);
            // Slide Number and Footer set one more property (0x87) than Date, Header and Body.
            // That gives 9 properties, hence 0x93 and 0x36.
            rec.setAttrValue(0x80, 0x1c20ef0);
            rec.setAttrValue(0x87, 0x02);
            rec.setAttrValue(0x181, 0x08000004);
            rec.setAttrValue(0x183, 0x08000000);
            rec.setAttrValue(0x1bf, 0x110001);
            rec.setAttrValue(0x1c0, 0x08000001);
            rec.setAttrValue(0x1ff, 0x90001);
            rec.setAttrValue(0x201, 0x08000002);
            rec.getHeader().setVerInstance(0x93);
            rec.setLength(0x36);
            break;
        }
        case 9: { // Footer
            rec.setAttrValue(0x7f, 0x50001);
            rec.setAttrValue(0x80, 0x1c21b5c);
            rec.setAttrValue(0x87, 0x02);
            rec.setAttrValue(0x181, 0x08000004);
            rec.setAttrValue(0x183, 0x08000000);
            rec.setAttrValue(0x1bf, 0x110001);
            rec.setAttrValue(0x1c0, 0x08000001);
            rec.setAttrValue(0x1ff, 0x90001);
            rec.setAttrValue(0x201, 0x08000002);
            rec.getHeader().setVerInstance(0x93);
            rec.setLength(0x36);
            break;
        }
        case 10: { // Header
            rec.setAttrValue(0x7f, 0x50001);
            rec.setAttrValue(0x80, 0x1c20d70);
            rec.setAttrValue(0x181, 0x08000004);
            rec.setAttrValue(0x183, 0x08000000);
            rec.setAttrValue(0x1bf, 0x110001);
            rec.setAttrValue(0x1c0, 0x08000001);
            rec.setAttrValue(0x1ff, 0x90001);
            rec.setAttrValue(0x201, 0x08000002);
            rec.getHeader().setVerInstance(0x83);
            rec.setLength(0x30);
            break;
        }
        case 11: { // Slide Image
            rec.setAttrValue(0x7f, 0x40004);
            rec.setAttrValue(0x1bf, 0x10001);
            rec.setAttrValue(0x1ff, 0x10001);
            rec.setAttrValue(0x301, 0xc04);
            rec.getHeader().setVerInstance(0x43);
            rec.setLength(0x18);
            break;
        }
        case 12: { // Notes
            rec.setAttrValue(0x7f, 0x50001);
            rec.setAttrValue(0x80, 0x1c21330);
            rec.setAttrValue(0x1bf, 0x110001);
            rec.setAttrValue(0x1ff, 0x90001);
            rec.setAttrValue(0x301, 0xc05);
            rec.getHeader().setVerInstance(0x53);
            rec.setLength(0x1e);
            break;
        }
        case 100: {
            rec.setAttrValue(0x85, 0x02);
            rec.setAttrValue(0x87, 0x01);
            rec.setAttrValue(0x181, 0x08000004);
            rec.setAttrValue(0x183, 0x08000000);
            rec.setAttrValue(0x1bf, 0x100001);
            rec.setAttrValue(0x1c0, 0x08000001);
            rec.setAttrValue(0x1ff, 0x80008);
            rec.setAttrValue(0x201, 0x08000002);
            rec.getHeader().setVerInstance(0x83);
            rec.setLength(0x30);
            break;
        }
        }

        return rec;
    }
    
    /** 플레이스홀더 아톰을 만듭니다. */
    private OEPlaceholderAtom createPlaceholderAtom(int type) {
        // The placeholder id is the type value itself. The placement and size pairs below differ
        // per type, and a type not listed keeps the record's defaults for them.
        OEPlaceholderAtom rec = (OEPlaceholderAtom) FilterUtilities.createRecord(3011, session);
        rec.placeholderID = type;
        rec.unknown = 0xf100;
        switch (type) {
        case 5: { // master slide image
            rec.placementID = 2;
            rec.size = 0;
            break;
        }
        case 6: { // body
            rec.placementID = 3;
            rec.size = 2;
            break;
        }
        case 7: { // date
            rec.placementID = 1;
            rec.size = 0;
            break;
        }
        case 8: { // slide number
            rec.placementID = 5;
            rec.size = 2;
            break;
        }
        case 9: { // footer
            rec.placementID = 4;
            rec.size = 2;
            break;
        }
        case 10: { // header
            rec.placementID = 0;
            rec.size = 2;
            break;
        }
        case 11: { // slide image
            rec.placementID = 0;
            rec.size = 0;
            break;
        }
        case 12: { // notes
            rec.placementID = 1;
            rec.size = 0;
            break;
        }
        }
                
        return rec;
    }
    
    /** Slide Notes 아톰을 만듭니다. */
    private NotesAtom createSlideNotesAtom(Notes notes) {
        NotesAtom rec = (NotesAtom) FilterUtilities.createRecord(1009, session);
        // Needs a non-null Notes, since its id is read here.
        rec.setAttribute(notes.getId(), 7, 0x300d);
        return rec;
    }
    
    /** 노트 슬라이드 그리기 레코드를 만듭니다. */
    private MContainer createSlideNotesDrawing(Notes notes, int idGen) {
        // Mirrors createMasterNotesDrawing but with a group of only two placeholders.
        MContainer rec = (MContainer) FilterUtilities.createRecord(1036, session);
        
        MContainer dgContainer = (MContainer) FilterUtilities.createRecord(61442, session);
        
        MsofbtDg dg = (MsofbtDg) DFUtil.createRecord(61448, session);
        dg.getHeader().setVerInstance((idGen + 1) << 4);
        dg.csp = 3;
        // The background shape gets _spid, the group shape +1, the slide image +2 and the notes
        // body +3. So spidCur equals the last id assigned in this drawing.
        dg.spidCur = _spid + 3;
        
        MContainer spContainer = (MContainer) FilterUtilities.createRecord(61444, session);
        MsofbtSp msoSp = (MsofbtSp) DFUtil.createRecord(61450, session);
        msoSp.spid = this.getSpid();
        msoSp.grfPersistent = 0xc00;
        
        
        MContainer spgrContainer = this.createSlideNotesSpgrContainer(notes);
        
        MsofbtOPT opt = (MsofbtOPT) DFUtil.createRecord(61451, session);
        // The same eight background properties as the master drawing, with header 0x83 and length
        // 0x30.
        opt.setAttrValue(0x181, 0x08000000);
        opt.setAttrValue(0x183, 0x08000005);
        opt.setAttrValue(0x193, 0x68BDDE);
        opt.setAttrValue(0x194, 0x8B9F8E);
        opt.setAttrValue(0x1BF, 0x120012);
        opt.setAttrValue(0x1FF, 0x80000);
        opt.setAttrValue(0x304, 0x09);
        opt.setAttrValue(0x33f, 0x10001);
        opt.getHeader().setVerInstance(0x83);
        opt.setLength(0x30);
        
        spContainer.addChildren(msoSp);
        spContainer.addChildren(opt);
        dgContainer.addChildren(dg);
        dgContainer.addChildren(spgrContainer);
        dgContainer.addChildren(spContainer);
        
        rec.addChildren(dgContainer);
        
        return rec;
    }
    
    private MContainer createSlideNotesSpgrContainer(Notes notes) {
        // Its children are the group shape, the slide image placeholder (11) and the notes body
        // holding the notes text, created in that order so their ids rise in that order.
        MContainer spgrContainer = (MContainer) DFUtil.createRecord(61443, session);
        MContainer spContainer = (MContainer) DFUtil.createRecord(61444, session);
        MsofbtSpgr spgr = (MsofbtSpgr) DFUtil.createRecord(61449, session);
        spgr.m_anchor = new byte[0x10];
        for (int i = 0; i < 0x10; i++) {
            spgr.m_anchor[i] = 0x00;
        }
        
        MsofbtSp msoSp = (MsofbtSp) DFUtil.createRecord(61450, session);
        msoSp.spid = this.getSpid();
        msoSp.grfPersistent = 0x05;
        
        msoSp.getHeader().setVerInstance(0x02);
        
        spContainer.addChildren(spgr);
        spContainer.addChildren(msoSp);
        
        spgrContainer.addChildren(spContainer);
        spgrContainer.addChildren(createSpContainer(11));
        // getText may return null or empty, and then the body's text box has only its header.
        spgrContainer.addChildren(createNotesBody(notes.getText()));
        
        return spgrContainer;
    }
    
    /** 새 spid를 가진 Sp 레코드를 만듭니다. */
    private MsofbtSp createSp() {
        // Returns the current counter value and then advances it, just like getSpid. Both draw
        // from the same sequence.
        MsofbtSp rec = (MsofbtSp) DFUtil.createRecord(61450, session);
        rec.getHeader().setVerInstance(0x12);
        rec.grfPersistent = 0xa00;
        rec.spid = _spid++;
        return rec;
    }
    
    /** 플레이스홀더 도형 컨테이너를 만듭니다. */
    private MContainer createSpContainer(int val) {
        // Children are always shape, properties, anchor and placeholder data, in that order. A
        // text box is added only for types 6 to 10 and 12, so the two image placeholders (5 and
        // 11) get none.
        MContainer spContainer = (MContainer) FilterUtilities.createRecord(61444, session);
        
        MsofbtSp msoSp = this.createSp();
        MsofbtOPT opt = this.createOPT(val);
        MsofbtClientAnchor clientAnchor = this.createClientAnchor(val);
        MContainer clientData = this.createClientData(val);
        MContainer clientTextbox = null;
        switch (val) {
        case 6: // Body
        case 7: // Date
        case 8: // Slide Number
        case 9: // Footer
        case 10: // Header
        case 12: // Notes
            clientTextbox = this.createClientTextbox(val);
            break;
        }
        
        spContainer.addChildren(msoSp);
        spContainer.addChildren(opt);
        spContainer.addChildren(clientAnchor);
        spContainer.addChildren(clientData);
        if (clientTextbox != null) {
            spContainer.addChildren(clientTextbox);
        }

        return spContainer;
    }
    
    /** 텍스트 속성 아톰을 만듭니다. */
    private StyleTextPropAtom createStyleTextPropAtom(int type) {
        StyleTextPropAtom rec = (StyleTextPropAtom) FilterUtilities.createRecord(4001, session);
        // The array length and the record length match: 22 for Date and Slide Number, 20 for
        // Footer and Header.
        int[] master1 = {
                0x0002, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
                0x0008, 0x0000, 0x0000, 0x0002, 0x0000, 0x0002, 0x0000,
                0x0000, 0x0000, 0x0000, 0x0000, 0x0002, 0x0000, 0x000c,
                0x0000
        };
        int[] master2 = {
                0x0002, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000, 0x0000,
                0x0000, 0x0000, 0x0000, 0x0002, 0x0000, 0x0000, 0x0000,
                0x0000, 0x0000, 0x0002, 0x0000, 0x000c, 0x0000
        };
        switch (type) {
        case 7: // Date
        case 8: // Slide Number
            rec.m_data = master1;
            rec.setLength(22);
            break;
        case 9: // Footer
        case 10: // Header
            rec.m_data = master2;
            rec.setLength(20);
            break;
        default:
            // Every other type returns null, which drops the style atom from the text box.
            rec = null;
        }
        return rec;
    }
    
    /** 텍스트 아톰을 만듭니다. */
    private TextCharsAtom createTextCharsAtom(int type) {
        TextCharsAtom rec = null;
        switch (type) {
        case 6: { // Body
            rec = (TextCharsAtom) FilterUtilities.createRecord(4000, session);
            final String charText = "Click to edit Master text style\nSecond level\nThird level\nForth level\nFifth level";
            rec.textChars = TextConverter.convertShowEnterToPpt(charText);
            // The length is two bytes per converted character.
            rec.setLength(Array.getLength(rec.textChars) * 2);
            break;
        }
        case 7: // Date
        case 8: // Slide Number
        case 10: // Header
            rec = (TextCharsAtom) FilterUtilities.createRecord(4000, session);
            // Date, Slide Number and Header hold a single '*' as their text. Footer falls through
            // to null and gets no character atom.
            rec.textChars = new char[1];
            rec.textChars[0] = 0x002a; // '*'
            rec.setLength(2);
            break;
        }
        
        return rec;
    }
    
    /** 텍스트 아톰을 만듭니다. */
    private TextCharsAtom createTextCharsAtom(String text) {
        TextCharsAtom rec = null;
        try {
            // Returning null here makes createClientTextbox(String) leave out the character atom.
            if (text == null || text.length() == 0) {
                return null;
            }
            rec = (TextCharsAtom) FilterUtilities.createRecord(4000, session);
            rec.textChars = TextConverter.convertShowEnterToPpt(text);
            rec.setLength(Array.getLength(rec.textChars) * 2);
        } catch (Exception e) {
            ShowLogger.warning(e);
        }

        return rec;
    }
    
    /** 텍스트 헤더 아톰을 만듭니다. */
    private TextHeaderAtom createTextHeaderAtom(int type) {
        TextHeaderAtom rec = (TextHeaderAtom) FilterUtilities.createRecord(3999, session);
        switch (type) {
        case 6: // body
        case 12: { // notes
            // Body and notes use text type 2, and date, slide number, footer and header use 4.
            // Other types keep the record's default.
            rec.TxType = 0x02;
            break;
        }
        case 7: // Date
        case 8: // Slide Number
        case 9: // Footer
        case 10: // Header
            rec.TxType = 0x04;
            break;
        }
        return rec;
    }
    
    // ---------------------------
    // utils 
    
    /** 새로운 spid를 생성한다. */
    private int getSpid() {
        // Post-increment: returns the current id and moves the counter on by one.
        return _spid++;
    }

    public MContainer createMasterNotes(int offsetDrawing) {
        // Children are the notes atom, the drawing and the colour scheme. DFUtil.recordLength is
        // called only after all three are attached, so every child is in place when it runs.
        MContainer rec = (MContainer) FilterUtilities.createRecord(1008, session);
        
        NotesAtom notesAtom = this.createMasterNotesAtom();
        // The shape ids in this drawing start at the current _spid value, which earlier calls on
        // this instance may already have advanced.
        MContainer notesDrawing = this.createMasterNotesDrawing(offsetDrawing);
        ColorSchemeAtom colorScheme = this.createColorSchemeAtom();
        
        rec.addChildren(notesAtom);
        rec.addChildren(notesDrawing);
        rec.addChildren(colorScheme);
        
        DFUtil.recordLength(rec);
        
        return rec;
    }
    
    public MContainer createSlideNotes(Slide slide, int offsetDrawing) {
        // The slide must have notes: the notes id and text are both read further down.
        Notes notes = slide.getNotes();
        MContainer rec = (MContainer) FilterUtilities.createRecord(1008, session);
        
        NotesAtom notesAtom = this.createSlideNotesAtom(notes);
        MContainer notesDrawing = this.createSlideNotesDrawing(notes, offsetDrawing);
        ColorSchemeAtom colorScheme = this.createColorSchemeAtom();
        
        rec.addChildren(notesAtom);
        rec.addChildren(notesDrawing);
        rec.addChildren(colorScheme);
        
        // Called last, after every child is attached, as in createMasterNotes.
        DFUtil.recordLength(rec);
        
        return rec;
    }
    
}
