/*
 * Reads the section table, which is a list of section boundary positions followed by one 12-byte
 * descriptor per section pointing into a separate stream of section property bytes, and builds one
 * SEP per section. setData must run before any getter. getFC and isSectionBreak use the boundary
 * array, while getSEP and size use the SEP list.
 */
package com.tf.write.filter.doc;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.structure.SEP;
import com.tf.write.filter.xmlmodel.Struct;

import java.util.Vector;

public 
class SectionDocument {

    /**
     * Property-stream offset of the first section, stored only when the first descriptor points at
     * property bytes.
     */
    private int m_fcSPEX;
    /**
     * Holds nSEDCount + 1 boundaries read from the table, so the last entry closes the final
     * section.
     */
    private long[] m_pSEP_FC;
    private Vector m_pSEPs;
    
    /***************************************************
     * get()
     ***************************************************/
    public int getFC(int iStruct)
    {
        return (int)m_pSEP_FC[iStruct];
    }
    
    public SEP getSEP(int iStruct)
    {
        return (SEP)m_pSEPs.elementAt(iStruct);
    }
    
    /***************************************************
     * is()
     ***************************************************/
    public
    boolean isSectionBreak(int fc) {
        // Linear scan over every boundary, the closing one included; returns true on the first
        // exact match.
        boolean result;
        int x = 0;
        while( true ) {
            if( x < m_pSEP_FC.length ) {
                if( m_pSEP_FC[x] == fc ) {
                    result = true;
                    break;
                }
            }
            else {
                result = false;
                break;
            }
            x++;
        }
        return result;
    }

    
    /***************************************************
     * set()
     ***************************************************/
    public 
    void setData(Struct sepxStream, Struct plcfSEDStream, int plcfSedOffset, int nSEDCount, SEP pLastSep) {
        
        if (JDebug.DUMP == true) {
            System.out.println("@@ readSEPX() @@@@@@@@@@@@@@@@@@@@@@@@@@@"); 
            System.out.println("\tnSEDCount: " + nSEDCount); 
        }

        // Example: nSEDCount 2 reads 3 boundaries (12 bytes), so the first descriptor starts 12
        // bytes after the original plcfSedOffset.
        m_pSEPs = new Vector(nSEDCount);
        m_pSEP_FC = new long[(nSEDCount + 1)];
        
        for (int i = 0; i < nSEDCount + 1; i++) {
            m_pSEP_FC[i] = plcfSEDStream.getUINT32At(plcfSedOffset);
            plcfSedOffset += 4;
            if (JDebug.DUMP == true) {
                JDebug.dump_println(0, "\tfcPLCFSED(Section): " + Long.toHexString(m_pSEP_FC[i]));
            }
        }
        
        // SepDescriptor 
        for (int i = 0; i < nSEDCount; i++) {
            try {
                SEP pCurSep = new SEP();
                byte aSED[] = plcfSEDStream.getBytesAt(plcfSedOffset, 12);//SED 12bytes
                Struct pSEDStg = new Struct(aSED);
                
                // The offset is read as unsigned 32 bits and then cast, so 0xFFFFFFFF becomes -1,
                // meaning the section has no property bytes and keeps a default SEP.
                int fcSepx = (int) pSEDStg.getUINT32At(2);
                
                if (fcSepx != -1) {
                    if (i == 0) {
                        m_fcSPEX = fcSepx;
                    }

                    if( JDebug.DUMP == true ) {
                        System.out.println("\tfcSepx: "+fcSepx);
                    }

                    // Each property block is a 2-byte length followed by that many bytes.
                    int nSepxLen = sepxStream.getUINT16At(fcSepx);
                    
                    // 섹션속성 
                    fcSepx += 2;
                    byte abData[] = sepxStream.getBytesAt(fcSepx, nSepxLen);
                    Struct pStgSep = new Struct(abData);
                    pCurSep.updateSEP(pStgSep, nSepxLen);
                }
                
                // Section정보가 없다면 디폴트 SEP를 쓰게한다.
                m_pSEPs.add(pCurSep);
                
                plcfSedOffset += 12;// SED size
                
                if (JDebug.DUMP == true) {
                    pCurSep.dump(i);
                }
            }
            catch (Exception e) {
                // A failure ends the loop, and the sections read so far are kept, so size can be
                // smaller than nSEDCount.
                System.err.println("Error: readSEPX " + e.toString());
                e.printStackTrace();
                break;
            }
        }
        
        // pLastSep에 첫 섹션 속성을 복사한다.
        if (!m_pSEPs.isEmpty()) {
            pLastSep.setData((SEP) m_pSEPs.get(0));
        }
    }
    
    public int size() {
        return m_pSEPs.size();
    }
}
