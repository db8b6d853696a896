package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * 해당 클래스는 CVO 테이블의 WrapperBeginRec 레코드에 대응되는 클래스이다.
 */
public class WrapperBeginRec extends Node {

    /**
     * 레코드 아이디
     */
    private short recordID = 2132;

    /**
     * 의미 없는 필드
     */
    private short zeroField = 0;

    /**
     * 시작되는 레코드의 아이디
     */
    private short beginID;

    /**
     * field2 to field4 default to 0 and are only stored, read back and copied. Nothing in this
     * class interprets them.
     */
    private short field2 = 0;

    private short field3 = 0;

    private short field4 = 0;

    /**
     * @see com.tf.cvcalc.doc.chart.Node#clone()
     */
    public Object clone() {
        // The copy always gets recordID 2132 and zeroField 0, whatever setRecordID or setZeroField
        // stored on this instance. Only beginID and field2 to field4 are carried over.
        WrapperBeginRec wbField = new WrapperBeginRec();

        wbField.recordID = 2132;

        wbField.zeroField = 0;

        // beginID is 0 unless setBeginID was called, since the field has no initializer.
        wbField.beginID = this.beginID;

        wbField.field2 = this.field2;
        wbField.field3 = this.field3;
        wbField.field4 = this.field4;

        return wbField;
    }

    /**
     * 시작되는 레코드의 아이디를 얻어온다.
     * 
     * @return short 시작되는 레코드의 아이디
     */
    public short getBeginID() {
        return beginID;
    }

    /**
     * 의미가 파악되지 않은 field2 값을 얻어온다.
     * 
     * @return field2 값
     */
    public short getField2() {
        return field2;
    }

    /**
     * 의미가 파악되지 않은 field3 값을 얻어온다.
     * 
     * @return field3 값
     */
    public short getField3() {
        return field3;
    }

    /**
     * 의미가 파악되지 않은 field4 값을 얻어온다.
     * 
     * @return field4 값
     */
    public short getField4() {
        return field4;
    }

    /**
     * 레코드 아이디
     * 
     * @return short 레코드 아이디
     */
    public short getRecordID() {
        return recordID;
    }

    /**
     * 의미 없는 필드
     * 
     * @return 의미 없는 값
     */
    public short getZeroField() {
        return zeroField;
    }

    /**
     * 시작되는 레코드의 아이디를 설정한다.
     * 
     * @param beginID 시작되는 레코드의 아이디
     */
    public void setBeginID(short beginID) {
        this.beginID = beginID;
    }

    /**
     * field2을 설정한다.
     * 
     * @param field2 field2
     */
    public void setField2(short field2) {
        this.field2 = field2;
    }

    /**
     * field3을 설정한다.
     * 
     * @param field3 field3
     */
    public void setField3(short field3) {
        this.field3 = field3;
    }

    /**
     * field4을 설정한다.
     * 
     * @param field4 field4
     */
    public void setField4(short field4) {
        this.field4 = field4;
    }

    /**
     * 레코드 아이디를 설정한다.
     * 
     * @param recordID 레코드 아이디
     */
    public void setRecordID(short recordID) {
        this.recordID = recordID;
    }

    /**
     * 의미 없는 필드를 설정한다.
     * 
     * @param zeroField 의미 없는 값
     */
    public void setZeroField(short zeroField) {
        this.zeroField = zeroField;
    }
}
