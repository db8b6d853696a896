package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * 해당 클래스는 CVO 테이블의 WrapperRec 레코드에 대응되는 클래스이다.
 */
public class WrapperRec extends Node {

    /**
     * 레코드 아이디
     */
    private short recordID = 2129;

    /**
     * 의미 없는 필드
     */
    private short zeroField = 0;

    private byte grBit = 0x10;

    private byte field1 = 0x24;

    private short size;

    /**
     * @see com.tf.cvcalc.doc.chart.Node#clone()
     */
    public Object clone() {

        // recordID returns to 2129 and zeroField to 0, while field1, grBit and size are copied.
        // When data is null, the copy's data stays null.
        WrapperRec re = new WrapperRec();

        re.recordID = 2129;

        re.zeroField = 0;

        re.field1 = this.field1;

        re.grBit = this.grBit;

        re.size = this.size;

        // 데이터가 존재 한다면.
        if (this.data != null) {
            // The new array has size bytes but receives data.length bytes. size must be at least
            // data.length or System.arraycopy throws IndexOutOfBoundsException, and any bytes past
            // data.length stay 0.
            re.data = new byte[this.size];

            System.arraycopy(this.data, 0, re.data, 0, this.data.length);
        }

        return re;
    }

    /**
     * 레코드 데이터
     */
    private byte[] data;

    /**
     * 레코드 아이디를 설정한다.
     * 
     * @param recordID
     *            레코드 아이디
     */
    public void setRecordID(short recordID) {
        this.recordID = recordID;
    }

    /**
     * 의미 없는 필드를 설정한다.
     * 
     * @param zeroField
     *            의미 없는 값
     */
    public void setZeroField(short zeroField) {
        this.zeroField = zeroField;
    }
}
