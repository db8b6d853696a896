package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Node;

/**
 * 해당 클래스는 CVO 테이블의 WrapperParentRec 레코드에 대응되는 클래스이다.
 */
public class WrapperParentRec extends Node {

    /**
     * 레코드 아이디
     */
    private short recordID = 2154;

    /**
     * 의미 없는 필드
     */
    private short zeroField = 0;

    /**
     * The four fields default to 0 and are only stored, read back and copied. Unlike the begin and
     * end records, there is no related record ID here.
     */
    private short field1 = 0;

    private short field2 = 0;

    private short field3 = 0;

    private short field4 = 0;

    /**
     * @see com.tf.cvcalc.doc.chart.Node#clone()
     */
    public Object clone() {
        // The copy always gets recordID 2154 and zeroField 0, whatever the setters stored on this
        // instance. Only field1 to field4 are carried over.
        WrapperParentRec wpnr = new WrapperParentRec();

        wpnr.recordID = 2154;

        wpnr.zeroField = 0;

        wpnr.field1 = this.field1;

        wpnr.field2 = this.field2;
        wpnr.field3 = this.field3;
        wpnr.field4 = this.field4;

        return wpnr;
    }

    /**
     * 의미가 파악되지 않은 field1 값을 얻어온다.
     * 
     * @return field1 값
     */
    public short getField1() {
        return field1;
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
     * field1을 설정한다.
     * 
     * @param field1 field1
     */
    public void setField1(short field1) {
        this.field1 = field1;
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
