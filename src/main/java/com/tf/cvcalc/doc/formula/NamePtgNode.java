/*
 * Name operand that keeps a name string, a 16-bit index written on export, and a sheet index
 * starting at -1. GeneralPtgTreeBuilder treats a sheet index above -1 as sheet-qualified. size
 * adds 2 bytes for the index.
 */
package com.tf.cvcalc.doc.formula;

public class NamePtgNode extends OperandPtgNode implements Classifiable {
    protected int index;

    public NamePtgNode(byte classType, int index, String name) {
        super(classType);
        this.index = index;
        this.name = name;
        this.sheetIndex = -1;
    }

    /**
     * The single-argument form uses class type 35.
     */
    public NamePtgNode(String name){
        this((byte) 35, name);
    }
    
    /**
     * This constructor and the one above leave index at 0 until setIndex is called.
     */
    public NamePtgNode(byte classType, String name) {
        super(classType);
        this.name = name;
        this.sheetIndex = -1;
    }

    private String name;
    private int sheetIndex;

    public void accept(IPtgNodeVisitor visitor) {
        visitor.visit(this);
    }

    public void export(CVByteReadWriter writer) {
        super.export(writer);
        writer.write((short) index);
    }

    public String getName() {
        return name;
    }
    
    public int getSheetIndex() {
		return sheetIndex;
	}
    
    public void setIndex(int index) {
		this.index = index;
	}
    
    public void setSheetIndex(int sheetIndex) {
		this.sheetIndex = sheetIndex;
	}

    public short size(){
        return (short) (super.size() + 2); 
    }
}
