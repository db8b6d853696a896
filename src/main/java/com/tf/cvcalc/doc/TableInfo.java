package com.tf.cvcalc.doc;

/**
 * Table 레코드의 데이터를 기억하는 온메모리 객체.
 *
 */
public class TableInfo {
    /**
     * All fields are set once here and have no setters. The range is stored as given, not copied.
     */
    private CVRange range;
    private byte mode;
    /**
     * Package-private with no accessors; code in the same package reads these flags directly.
     */
    boolean calcOnLoad;
    boolean alwaysRecalc;
    private int inputRow;
    private short inputCol;
    private int inputRow2;
    private short inputCol2;

    /**
     * Values are stored without checks. TableManager keys the table by the range's row1 and col1
     * when it is added, so the range must be non-null by then.
     */
    public TableInfo(CVRange range, byte mode, boolean calcOnLoad, boolean alwaysRecalc,
            int inputRow, short inputCol, int inputRow2, short inputCol2) {
        this.range = range;
        this.mode = mode;
        this.calcOnLoad = calcOnLoad;
        this.alwaysRecalc = alwaysRecalc;
        this.inputRow = inputRow;
        this.inputCol = inputCol;
        this.inputRow2 = inputRow2;
        this.inputCol2 = inputCol2;
    }

    /**
     * 첫 번째 입력 셀의 열을 구한다.
     * 
     * @return 첫 번째 입력 셀의 열.
     */
    public short getInputCol() {
        return inputCol;
    }

    /**
     * 첫 번째 입력 셀의 행을 구한다.
     * 
     * @return 첫 번째 입력 셀의 행.
     */
    public int getInputRow() {
        return inputRow;
    }

    /**
     * 두 번째 입력 셀의 행을 구한다.
     * 
     * @return 두 번째 입력 셀의 행.
     */
    public int getInputRow2() {
        return inputRow2;
    }

    /**
     * Column of the second input cell.
     */
    public short getInputCol2() {
        return inputCol2;
    }

    /**
     * 텝블의 편집모드를 구한다.
     * 
     * @return 텝블의 편집모드.
     */
    public byte getMode() {
        return mode;
    }

    /**
     * 텝블의 결과셀 영역을 구한다.
     * 
     * @return 텝블의 결과셀 영역.
     */
    public CVRange getRange() {
        return range;
    }

}
