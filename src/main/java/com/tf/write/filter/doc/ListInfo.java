/*
 * Decodes a document's global list tables from a Struct into public fields. These cover list
 * definitions with their level records, list overrides with arrays of override levels, list names,
 * list style links keyed by definition id, and level TPLC vectors. Each setData method parses one
 * area, given that area's start offset within the same Struct. The getters look entries up by
 * index or id and return null when their table or entry is absent.
 */
package com.tf.write.filter.doc;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.structure.LFO;
import com.tf.write.filter.doc.structure.LFOLVL;
import com.tf.write.filter.doc.structure.LSTF;
import com.tf.write.filter.doc.structure.LVLF;
import com.tf.write.filter.doc.structure.ListStyleLink;
import com.tf.write.filter.doc.structure.TPLCVector;
import com.tf.write.filter.xmlmodel.Struct;

import java.util.HashMap;
import java.util.Vector;

/**
 * list-related global informations
 * 
 */
public class ListInfo {

    public Vector _m_ListNames;
    public LFO[] m_pLFO;
    public Vector m_pLFOLVL;
    public Vector m_pLVLFs;
    public LSTF[] m_pLSTF;
    public HashMap _m_listStyleLinks;
    public Vector _m_lvl_tplcVectors;

    public String getListName(int index) {
        // Names are looked up one slot past the index, so index 0 reads element 1; an index with
        // no such slot returns null.
        return _m_ListNames.size() > index + 1 ? (String) _m_ListNames.get(index + 1) : null;
    }

    public TPLCVector get_TPLCVector(int index) {
        // Only a missing vector or a null entry gives null; an index past the end still makes
        // Vector.get throw ArrayIndexOutOfBoundsException.
        return (_m_lvl_tplcVectors == null || _m_lvl_tplcVectors.get(index) == null) ? null
                : (TPLCVector) _m_lvl_tplcVectors.get(index);
    }

    public ListStyleLink get_listStyleLink(int listDefId) {
        if (_m_listStyleLinks == null) return null;
        return (ListStyleLink) _m_listStyleLinks.get(new Integer(listDefId));
    }

    public void setData(Struct data, int lstfOffset, int lfoOffset, int lfoLvlOffset, int plcflstLen) {
        /** plcflst Area */
        int lstfCount = data.getUINT16At(lstfOffset);
        // The area starts with a 16-bit count, followed by fixed 28-byte definition records.
        m_pLSTF = new LSTF[lstfCount];
        int plcflstSize = 0;
        for (int i = 0, offset = lstfOffset + 2; i < lstfCount; i++) {
            m_pLSTF[i] = new LSTF();
            m_pLSTF[i].setData(data, offset);
            offset += 28;
            // Maybe. it is a max size...
            if (m_pLSTF[i].isSimpleList()) {
                plcflstSize += 1;
            } else {
                plcflstSize += 9;
            }
        }

        m_pLVLFs = new Vector();
        // Level records follow the definition array directly and vary in size, so each setData
        // call returns the offset of the next one.
        for (int i = 0, offset = lstfOffset + 2 + lstfCount * 28; i < plcflstSize; i++) {
            LVLF instance = new LVLF();
            offset = instance.setData(data, offset);
            m_pLVLFs.add(instance);
        }

        /** plfLfo area */
        int lfoCount = (int) data.getUINT32At(lfoOffset);
        {
            Vector lfos = new Vector();
            int offset = lfoOffset + 4;
            // Overrides are a 32-bit count followed by 16-byte records.
            for (int i = 0; i < lfoCount; i++, offset += 16) {
                LFO lfo = new LFO();
                lfo.setData(data, offset);
                lfos.add(lfo);
            }
            m_pLFO = (LFO[]) lfos.toArray(new LFO[lfos.size()]);
            lfoCount = m_pLFO.length;
        }

        /*----------------------------------------------------------------------------
         * plfLfo area * * * plfLfo Area array is based on m_pLFO. 
         * A base to decide a length is clfolvl.
         ----------------------------------------------------------------------------*/

        {
            // Override level data lives in its own area walked by lfoLvlOffset. For each override
            // it holds a 32-bit value, checked against -1 only in debug builds, followed by
            // get_clfolvl level records of varying size.
            m_pLFOLVL = new Vector();

            for (int i = 0; i < lfoCount; i++) {
                int lfolvlCount = m_pLFO[i].get_clfolvl();
                // lfoLvlOffset은 순환하면서 증분을 한다.
                long lsid = data.getINT32At(lfoLvlOffset);
                if (JDebug.DEBUG) JDebug.ASSERT(lsid == -1, "무슨 값이지? " + lsid);
                lfoLvlOffset += 4;
                LFOLVL[] array = null;
                if (lfolvlCount > 0) {
                    array = new LFOLVL[lfolvlCount];
                    for (int j = 0; j < lfolvlCount; j++) {
                        array[j] = new LFOLVL();
                        lfoLvlOffset = array[j].setData(data, lfoLvlOffset);
                    }
                }
                // A null is added for an override without levels, so that positions in m_pLFOLVL
                // stay aligned with m_pLFO.
                m_pLFOLVL.add(array);
            }
        }
    }

    public void setDataSttbfListName(Struct data, int LFOlfststtbfListNamesFC) {
        _m_ListNames = Util.getSTTBF(data, LFOlfststtbfListNamesFC);
    }

    public void setData_listStyleLinks(Struct data, int listStyleLinksOffset) {
        // Layout: 4 skipped bytes, a 4-byte reserved value checked for 6 only in debug builds, a
        // 32-bit count, then 4-byte links. Starting from offset 100, the count sits at 108 and the
        // first link at 112.
        int offset = listStyleLinksOffset + 4;

        if (JDebug.DEBUG) {
            long reserved = data.getUINT32At(offset);
            JDebug.ASSERT(reserved == 6, "reserved가 6이외 값이 나오네요..." + reserved, true);
        }

        offset += 4;

        int ListStyleLinkCount = (int) data.getUINT32At(offset);
        _m_listStyleLinks = new HashMap();

        offset += 4;

        for (int i = 0; i < ListStyleLinkCount; i++) {
            ListStyleLink listStyleLinkCount = new ListStyleLink();
            listStyleLinkCount.setData(data, offset);
            offset += 4;
            // A repeated definition id replaces the earlier link in the map.
            _m_listStyleLinks.put(new Integer(listStyleLinkCount.get_listDefId()), listStyleLinkCount);
        }
    }

    /**
     * lvl tplc setting
     * @param data
     * @param lvl_tplcOffset 
     */
    public void setData_lvl_tplc(Struct data, int lvl_tplcOffset) {
        if (JDebug.DEBUG) {
            int wFFFF = data.getUINT16At(lvl_tplcOffset);
            JDebug.ASSERT(wFFFF == 0xffff, "lvl tplc 시작이 0xffff가 이닌경우 : " + wFFFF);
        }

        // After the 16-bit marker come a 32-bit count and then vectors of varying size, each
        // setData call returning where the next vector begins.
        lvl_tplcOffset += 2;

        int TPLCVectorCount = (int) data.getUINT32At(lvl_tplcOffset);

        lvl_tplcOffset += 4;

        // The vector is replaced on each call, and get_TPLCVector indexes it in the order the
        // vectors were read.
        _m_lvl_tplcVectors = new Vector();
        for (int i = 0; i < TPLCVectorCount; i++) {
            TPLCVector tplcVector = new TPLCVector();
            lvl_tplcOffset = tplcVector.setData(data, lvl_tplcOffset);
            _m_lvl_tplcVectors.addElement(tplcVector);
        }

    }

}
