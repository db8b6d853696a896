package com.tf.write.filter.doc.xmlcontrol;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.ListInfo;
import com.tf.write.filter.doc.STDsMgr;
import com.tf.write.filter.doc.WordDoc;
import com.tf.write.filter.doc.structure.CHP;
import com.tf.write.filter.doc.structure.LFO;
import com.tf.write.filter.doc.structure.LFOLVL;
import com.tf.write.filter.doc.structure.LSTF;
import com.tf.write.filter.doc.structure.LVLF;
import com.tf.write.filter.doc.structure.ListStyleLink;
import com.tf.write.filter.doc.structure.PAP;
import com.tf.write.filter.doc.structure.STD;
import com.tf.write.filter.doc.structure.TPLCVector;
import com.tf.write.filter.xmlmodel.Struct;
import com.tf.write.filter.xmlmodel.w.W_legacy;
import com.tf.write.filter.xmlmodel.w.W_list;
import com.tf.write.filter.xmlmodel.w.W_listDef;
import com.tf.write.filter.xmlmodel.w.W_lvl;
import com.tf.write.filter.xmlmodel.w.W_lvlOverride;
import com.tf.write.filter.xmlmodel.w.W_pPr;
import com.tf.write.filter.xmlmodel.w.W_rPr;
import com.tf.write.filter.xmlmodel.w.W_wordDocument;

import java.util.Vector;

/**
 * Word의 문서에 내재된 리스트(리스트번호 및 멀티레벨)에 대한 프로퍼티들을 xml 프로퍼티로 변환하는 클래스
 */
public class XCLists {
    /**
     * The Word document that supplies list tables, styles and list names; every conversion in this
     * class reads from it.
     */
    WordDoc __worddoc = null;
    /**
     * Xml Word 도큐먼트
     */
    W_wordDocument __w_doc = null;

    /**
     * 생성자
     * @param doc Word 도큐먼트
     * @param w_doc Xml Word 도큐먼트
     */
    public XCLists(WordDoc doc, W_wordDocument w_doc) {
        __worddoc = doc;
        __w_doc = w_doc;
    }

    /**
     * Word의 LVFList를 xml 프로퍼티로 변환한다.
     * @param w_listDef xml 리스트 도큐먼트
     * @param lstf double Level 리스트(LSTF)
     * @param lvlFList 레벨리스트
     * @param tplcVector Template code Vector
     * @param listID 리스트 인덱스
     * @param isSimple 단순 리스트 여부
     */
    private void controlList(W_listDef w_listDef, LSTF lstf, Vector lvlFList,
        TPLCVector tplcVector, int listID, boolean isSimple) {
        int i = 0;
        if (isSimple) {
            //Simple List 는 무조건 lvl Index는 0부터
            set_lvl_listDef(w_listDef, lstf, (LVLF) lvlFList.get(listID),
                0, tplcVector);
        } else {
            // Levels 0 to 8 map to entries listID to listID + 8, so lvlFList must hold at least
            // listID + 9 entries.
            for (; i < 9; i++) {
                set_lvl_listDef(w_listDef, lstf,
                    (LVLF) lvlFList.get(listID + i), i, tplcVector);
            }
        }
    }

    /**
     * Word의 LVFList의 PAP를 xml 프로퍼티로 변환한다.
     * @param w_lvl xml 레벨
     * @param papx PAP 바이트배열
     */
    private void controlList_pPr(W_lvl w_lvl, byte[] papx) {
        PAP pap = new PAP(null);
        set_papx(pap, papx);
        if (pap.isEmpty() == false) {
            W_pPr w_pPr = new W_pPr();
            set_list_pPr(w_pPr, pap);
            w_lvl.set_pPr(w_pPr);
        }
    }

    /**
     * Word의 LVFList의 CHP를 xml 프로퍼티로 변환한다.
     * @param w_lvl xml 레벨
     * @param chpx CHP 바이트배열
     * @return CHP 프로퍼티
     */
    private CHP controlList_rPr(W_lvl w_lvl, byte[] chpx) {
        CHP chp = new CHP();
        set_chpx(chp, chpx);
        if (chp.isEmptyProperties() == false) {
            W_rPr w_rPr = new W_rPr();
            XCRun xcLevelRPr = new XCRun(__worddoc, chp);
            xcLevelRPr.start_rPr(w_rPr);
            w_lvl.set_rPr(w_rPr);
        }
        return chp;
    }

    /**
     * 리스트 아이디가 같은 리스트를 얻는다.
     * @param m_pLST double Level 리스트들
     * @param lsid 리스트 아이디
     * @return 같은 리스트 인덱스
     */
    private int get_equal_listDefID(LSTF[] m_pLST, int lsid) {
        // An LFO names its list by lsid. If no LSTF has that lsid, index 0 is returned, so the LFO
        // is attached to the first list.
        for (int i = 0; i < m_pLST.length; i++) {
            if (m_pLST[i].get_lsid() == lsid) {
                return i;
            }
        }
        return 0;
    }

    /**
     * LSTF를 xml 프로퍼티로 변환하며 set한다.
     * @param w_listDef xml 리스트 도큐먼트
     * @param lstf LSTF
     * @param listIndex 리스트 인덱스
     */
    private void setListDef(W_listDef w_listDef, LSTF lstf, int listIndex) {
        w_listDef.set_listDefId(listIndex);
        // The definition is registered before its fields are filled. Its listDefId is the LSTF
        // index, which W_list.set_ilst later points back to.
        __w_doc.addListDef(w_listDef);
        w_listDef.set_lsid(lstf.get_lsid());
        w_listDef.set_plt(lstf.get_plt());
        w_listDef.set_tmpl(lstf.get_tplc());
        // List names are looked up one-based, while listIndex is zero-based.
        String listName = __worddoc.getListDoc().getListName(listIndex + 1);
        if (listName != null && listName.length() > 0) {
            w_listDef.set_name(listName);
        }
        ListStyleLink listStyleLink = __worddoc.getListDoc().get_listStyleLink(
            listIndex);
        if (listStyleLink != null) {
            STD istd = __worddoc.getStyles().get_STD(listStyleLink.get_istd());
            if (istd != null) {
                // sti 107: 리스트 없음 스타일은 링크하지 않는다.
                if (listStyleLink.isStyleLink()) {
                    if (istd.get_sti() != 107) {
                        w_listDef.set_styleLink(istd.get_styleId());
                    }

                } else {
                    if (istd.get_sti() != 107) {
                        w_listDef.set_listStyleLink(istd.get_styleId());
                    }
                }
            }
        }
    }

    /**
     * CHP에 set한다.
     * @param chp CHP
     * @param bs Word 바이트 배열
     */
    private void set_chpx(CHP chp, byte[] bs) {
        Struct st = new Struct(bs);
        int size = bs.length;
        int index = 0;
        if (JDebug.DUMP) {
            System.out.println("");
        }

        // Each sprm is a 2-byte opcode followed by its operand. The loop stops once fewer than 3
        // bytes remain, so a trailing fragment is ignored.
        while (size > 2) {
            int code = st.getUINT16At(index);
            index += 2;
            int sz;
            // Bits 10-12 of the opcode give the sprm group. Group 2 is a character sprm, and CHP
            // decodes it and reports its operand size.
            if ((code & 0x1C00) >> 10 == 2) {
                if (JDebug.DUMP) {
                    System.out.println("\t\t****************sprms(list CHP): "
                        + Integer.toHexString(code));
                }
                sz = chp.uncompressCHPXOpCode(code, st, index);
            } else {
                if (JDebug.DUMP) {
                    System.out.println("\t\t****************sprms(list none): "
                        + Integer.toHexString(code));
                }
                // Other sprms are skipped by size only. Bits 13-15 give the operand kind, and kind
                // 6 is variable-length with its length in the first operand byte.
                int sprm = (code & 0xE000) >> 13;
                if (sprm != 6) {
                    sz = WordDoc.getSpraOperandSize(sprm);
                } else {
                    sz = st.getUINT8At(index) + 1;
                }
            }
            size -= 2;
            // A size of 0 or less consumes only the 2-byte opcode.
            if (sz > 0) {
                size -= sz;
                index += sz;
            }
        }
    }

    /**
     * PAP를 xml 프로퍼티로 변환한다.
     * @param w_pPr xml pPr
     * @param pap PAP
     */
    private void set_list_pPr(W_pPr w_pPr, PAP pap) {
        XCParagraph.start_pPr(__worddoc, pap, w_pPr);

        if (JDebug.DUMP) {
            JDebug.dump_println(0,
                "\n~~List Paragraph Property~~~~~~~~~~~~~~~~~~~~~");
            JDebug.dump_println(0, "--PAP");
        }
    }

    /**
     * LFOLVL를 xml 프로퍼티로 변환한다.
     * @param w_lvl xml 레벨
     * @param m_pLST LSTF
     * @param m_pLVLF LVLF
     * @param level 레벨 인덱스
     */
    private void set_lvl(W_lvl w_lvl, LSTF m_pLST, LVLF m_pLVLF, int level) {
        // Zero values for start and number format are not written, which leaves the XML defaults
        // in effect.
        if (m_pLVLF.get_iStartAt() != 0) {
            w_lvl.set_start(m_pLVLF.get_iStartAt());
        }
        if (m_pLVLF.get_nfc() != 0) {
            w_lvl.set_nfc(m_pLVLF.get_nfc());
        }
        if (m_pLST != null) {
            // 4095 in rgistd means the level links to no paragraph style. Indexes outside the
            // style table are also skipped.
            if (m_pLST.get_rgistd()[level] != 4095) {
                STDsMgr stdsmgr = __worddoc.getStyles();
                if (stdsmgr.get_STDs().size() > m_pLST.get_rgistd()[level]
                    && m_pLST.get_rgistd()[level] >= 0) {
                    String pStyle = stdsmgr.getStyleID(m_pLST.get_rgistd()[level]);
                    if (pStyle != null) {
                        w_lvl.set_pStyle(pStyle);
                    }
                }

            }
        }
        // suff is written only when ixchFollow is nonzero.
        if (m_pLVLF.get_ixchFollow() != 0) {
            w_lvl.set_suff(m_pLVLF.get_suff());
        }
        w_lvl.set_lvlText(m_pLVLF.get_lvlText());
        if (m_pLVLF.isLegacy()) {
            W_legacy w_legacy = new W_legacy();
            w_legacy.set_legacy(m_pLVLF.isLegacy());
            w_legacy.set_legacySpace(m_pLVLF.get_dxaSpace());
            w_legacy.set_legacyIndent(m_pLVLF.get_dxaIndent());
            w_lvl.set_legacy(w_legacy);
        }
        w_lvl.set_lvlJc(m_pLVLF.get_jc());
        // pPr and rPr are attached only when their byte arrays produce at least one property.
        controlList_pPr(w_lvl, m_pLVLF.get_papx());
        controlList_rPr(w_lvl, m_pLVLF.get_chpx());
    }

    /**
     * LFO를 xml LVL 프로퍼티로 변환한다.
     * @param w_list xml 리스트 도큐먼트
     * @param m_pLFO LFO
     * @param m_pLFOLVL LFOLVL
     * @param listID 리스트 아이디
     */
    private void set_lvlOverride(W_list w_list, LFO m_pLFO,
        Vector m_pLFOLVL, int listID) {
        // Override levels are indexed by LFO position, not by LSTF. A null entry means this LFO
        // overrides nothing.
        LFOLVL[] lvl = (LFOLVL[]) m_pLFOLVL.get(listID);
        if (lvl != null) {
            for (int i = 0; i < lvl.length; i++) {
                W_lvlOverride w_lvlOverride = new W_lvlOverride();
                LFOLVL m_pLFOLVL_lvl = lvl[i];
                short LVLnum = m_pLFOLVL_lvl.get_ilvl();
                w_lvlOverride.set_ilvl(LVLnum);
                set_lvl_lvlOverride(w_lvlOverride, m_pLFOLVL_lvl.get_oLVLF(),
                    LVLnum);
                // startOverride is written only when the LFOLVL flags a start value.
                if (m_pLFOLVL_lvl.isStartAt()) {
                    w_lvlOverride.set_startOverride(m_pLFOLVL_lvl.get_iStartAt());
                }
                w_list.add_lvlOverride(w_lvlOverride);
            }
        }
    }

    /**
     * LSTF를 xml 프로퍼티로 변환한다.
     * @param w_listDef xml 리스트 도큐먼트
     * @param m_pLST LSTF
     * @param m_pLVLF LVLF
     * @param level 레벨 인덱스
     * @param tplcVector Template code Vector
     */
    private void set_lvl_listDef(W_listDef w_listDef, LSTF m_pLST,
        LVLF m_pLVLF, int level, TPLCVector tplcVector) {
        W_lvl w_lvl = new W_lvl();
        // A null LVLF adds no w:lvl, so that level is absent from the definition.
        if (m_pLVLF != null) {
            w_lvl.set_ilvl(level);
            // Template codes are set only when the vector has entries; tplc is read by level
            // index.
            if (tplcVector != null && tplcVector.get_tplcs() != null) {
                w_lvl.set_tplc(tplcVector.get_tplc(level));
            }
            w_lvl.set_tentative(m_pLVLF.isTentative());
            set_lvl(w_lvl, m_pLST, m_pLVLF, level);
            w_listDef.addLVL(w_lvl);
        }
    }

    /**
     * LFOLVL를 xml LVL 프로퍼티로 변환한다.
     * @param w_lvlOverride xml lvl Override
     * @param m_pLFOLVL LFOLVL
     * @param level 레벨 인덱스
     */
    private void set_lvl_lvlOverride(W_lvlOverride w_lvlOverride,
        LVLF m_pLFOLVL, int level) {
        if (m_pLFOLVL != null) {
            W_lvl w_lvl = new W_lvl();
            w_lvl.set_ilvl(level);
            // No LSTF is passed, so override levels never get a pStyle. The 0 here is ignored
            // because the style lookup is the only use of level.
            set_lvl(w_lvl, null, m_pLFOLVL, 0);
            w_lvlOverride.setLvl(w_lvl);
        }
    }

    /**
     * PAPX 프로퍼티를 set한다.
     * @param pap PAP
     * @param papx PAPX 바이트배열
     */
    private void set_papx(PAP pap, byte[] papx) {
        Struct st = new Struct(papx);
        int size = papx.length;
        int index = 0;
        int sz = 0;
        if (JDebug.DUMP) {
            System.out.println("-----------------------------");
        }
        while (size > 2) {
            int sprm = st.getUINT16At(index);
            index += 2;
            if (JDebug.DUMP) {
                System.out.println("\t\t****************sprms(list PAP): "
                    + Integer.toHexString(sprm));
            }
            // Only group-1 (paragraph) sprms are decoded. Every other sprm reports size 0, so only
            // its 2-byte opcode is consumed.
            if (1 == (sprm & 0x1C00) >> 10) {
                sz = pap.uncompressPAPXOpCode(sprm, st, index);
            } else {
                sz = 0; //아는 sprm이 아니다.  깔끔하게 포기합니다.
            }
            size -= 2;
            if (sz > 0) {
                size -= sz;
                index += sz;
            }
        }
    }

    /**
     * 리스트들을 xml 프로퍼티로 변환하며 set한다.
     */
    public void startLists() {
        ListInfo listDoc = __worddoc.getListDoc();
        // A document without list data produces no listDef or list elements.
        if (listDoc==null) return;
        Vector m_pLVLFs = listDoc.m_pLVLFs;
        LFO m_pLFO[] = listDoc.m_pLFO;
        LSTF m_pLSTF[] = listDoc.m_pLSTF;
        Vector m_pLFOLVL = listDoc.m_pLFOLVL;
        if (m_pLSTF != null) {
            int listFormat = 0;
            for (int listIndex = 0; listIndex < m_pLSTF.length; listIndex++) {
                if (m_pLSTF[listIndex].isValid()) {
                    W_listDef w_listDef = new W_listDef();

                    setListDef(w_listDef, m_pLSTF[listIndex], listIndex);
                    controlList(w_listDef, m_pLSTF[listIndex], m_pLVLFs,
                        listDoc.get_TPLCVector(listIndex), listFormat,
                        m_pLSTF[listIndex].isSimpleList());
                }
                // The offset advances even for invalid LSTFs, so later lists still start at their
                // own LVLF run. Example: simple, multi-level, simple gives offsets 0, 1, 10.
                listFormat = (m_pLSTF[listIndex].isSimpleList())?listFormat + 1: listFormat + 9;
            }
            if (m_pLFO != null) {
                for (int listIndex = 0; listIndex < m_pLFO.length; listIndex++) {
                    int listID = get_equal_listDefID(m_pLSTF,
                        m_pLFO[listIndex].get_lsid());
                    if (m_pLSTF[listID].isValid()) {
                        W_list w_list = new W_list();
                        // ilfo is one-based, while ilst is the zero-based LSTF index matching
                        // set_listDefId.
                        w_list.set_ilfo(listIndex + 1);
                        w_list.set_ilst(listID);
                        set_lvlOverride(w_list, m_pLFO[listIndex], m_pLFOLVL,
                            listIndex);
                        __w_doc.addList(w_list);
                    }
                }
            }
        }
    }
}
