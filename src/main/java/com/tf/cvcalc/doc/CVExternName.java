package com.tf.cvcalc.doc;

import java.util.Arrays;

import com.tf.cvcalc.base.util.CcObj;

/**
 * EXTERNNAME 레코드를 위한 클래스입니다.
 */
public class CVExternName extends CcObj {

    private String m_strName;

    private String m_linkName;

    private byte[] m_btFormula;

    private short m_sOption;

    /**
     * -1 until setFuncIndex is called.
     */
    private int m_nFuncIndex = -1;

    private int m_nOle2StorageName;

    private short m_sClipboardFormat;

    /** DDE/OLE name에 대한 결과 */
    private Object result;

    /** Sheet index */
    private short m_sheetIndex = -1;

    /**
     * 생성자.
     */
    public CVExternName(String name, byte[] body, short option) {
        m_strName = name;
        m_btFormula = body;
        m_sOption = option;
    }

    /**
     * 동일한 객체를 생성합니다.
     */
    public final Object clone() {
        // The copy shares the formula array. Link name, result and sheet index are copied as well.
        CVExternName externName = new CVExternName(m_strName, m_btFormula, m_sOption);
        externName.setLinkName(m_linkName);
        externName.setResult(result);
        externName.setSheetIndex(m_sheetIndex);
        
        externName.setClipboardFormat(m_sClipboardFormat);
        externName.setOle2StorageName(m_nOle2StorageName);
        externName.setFuncIndex(m_nFuncIndex);

        return externName;
    }

    /**
     * Only name, formula and option are compared. Link name, result and the indices are ignored.
     */
    public boolean equals(Object rhs) {
        CVExternName o = (CVExternName) rhs;

        return (o.getName().equals(this.getName()) && Arrays.equals(o.getFormula(), this.getFormula()) && o
                .getOption() == this.getOption());
    }

    /**
     * 이름에 해당하는 수식을 반환합니다.
     * 
     * @return 이름에 해당하는 수식
     */
    public final byte[] getFormula() {
        return m_btFormula;
    }

    /**
     * 링크 이름을 반환합니다.
     * 
     * @return 링크 이름
     */
    public final String getLinkName() {
        return m_linkName;
    }

    /**
     * 이름을 반환합니다.
     * 
     * @return 이름
     */
    public final String getName() {
        return m_strName;
    }

    /**
     * OLE 2 storage name을 반환합니다.
     * 
     * @return OLE 2 storage name
     */
    public final int getOle2StorageName() {
        return m_nOle2StorageName;
    }

    /**
     * 옵션을 반환합니다.
     * 
     * @return 옵션
     */
    public final short getOption() {
        return m_sOption;
    }

    /**
     * DDE/OLE name에 대한 결과 반환.
     */
    public Object getResult() {
        return result;
    }

    /**
     * OLE link인지 여부를 반환합니다.
     * 
     * @return OLE link인지 여부
     */
    public final boolean isOle() {
        // True when option bit 0x08 or bit 0x10 is set.
        boolean isExcelIcon = (m_sOption & 0x08) == 0x08;
        boolean isIcon = (m_sOption & 0x10) == 0x10;

        return isExcelIcon || isIcon;
    }

    /**
     * 클립보드(cliperboard) format을 저장합니다.
     * 
     * @param format 클립보드(cliperboard) format
     */
    public final void setClipboardFormat(short format) {
        m_sClipboardFormat = format;
    }

    /**
     * 함수 index을 저장합니다.
     * 
     * @param index 함수 index
     */
    public final void setFuncIndex(int index) {
        m_nFuncIndex = index;
    }

    /**
     * 링크 이름을 저장합니다.
     * 
     * @param name 링크 이름
     */
    public final void setLinkName(String name) {
        m_linkName = name;
    }

    /**
     * OLE 2 storage name을 설정합니다.
     * 
     * @param name OLE 2 storage name
     */
    public final void setOle2StorageName(int name) {
        m_nOle2StorageName = name;
    }

    /**
     * DDE/OLE name에 대한 결과(리턴 값) 설정.
     */
    public void setResult(Object result) {
        this.result = result;
    }

    /**
     * sheet index를 설정합니다.
     * 
     * @param sheetIndex sheet index
     */
    public void setSheetIndex(int sheetIndex) {
        // Narrowed to short, so indexes outside the short range wrap.
        m_sheetIndex = (short) sheetIndex;
    }
}
