package com.tf.cvcalc.doc;

import java.util.HashMap;
import java.util.Map;

public class TableManager implements Cloneable {

    /** <code>TableInfo</code>들. */
    private Map<String, TableInfo> tables;

    /**
     * 텝블 하나를 영역의 시작 셀 위치를 키로 하여 관리자에 추가한다.
     * 
     * @param table the table to add
     */
    public void add(TableInfo table) {
        // The map is created on the first add; get returns null before that.
        if (tables == null) {
            tables = new HashMap<String, TableInfo>();
        }

        CVRange tRange = table.getRange();
        // The separator keeps row 1, col 23 apart from row 12, col 3. A table with the same start
        // cell replaces the earlier one.
        String key = tRange.getRow1() + "|" + tRange.getCol1();
        tables.put(key, table);
    }

    /**
     * 텝블을 검색한다.
     * 
     * @param row
     * @param col
     * @return the table
     */
    public TableInfo get(int row, int col) {
        return tables != null ? tables.get(row + "|" + col) : null;
    }
}
