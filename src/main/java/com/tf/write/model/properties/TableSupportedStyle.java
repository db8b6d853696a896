package com.tf.write.model.properties;

/**
 * A style that carries table, row and cell properties (pool ids, -1 for none).
 */
public interface TableSupportedStyle {

    public int getTableProperties(boolean resolve);

    public void setTableProperties(int tblPr);

    public int getTableCellProperties(boolean resolve);

    public void setTableCellProperties(int tcPr);

    public void setTableRowProperties(int trPr);

}
