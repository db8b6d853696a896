/*
 * Pairs a cell-type code with a value object. getGrbit returns the type code, and the static codes
 * are 1, 2, 4 and 16.
 */
package com.tf.cvcalc.doc;

public class Oper
{
	public static int CELL_TYPE_NUMBER = 1;
	public static int CELL_TYPE_STRING = 2;
	public static int CELL_TYPE_BOOLEAN = 4;
	public static int CELL_TYPE_ERROR = 16;
	
    public Oper(int cellType, Object value)
    {
        this.cellType = cellType;
        this.value = value;
    }
    
    private int cellType;
    private Object value;

    public int getGrbit()
    {
        return cellType;
    }
    
    public Object getValue()
    {
        return value;
    }

}
