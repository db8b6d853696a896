/*
 * A single-cell reference tied to an XTI index, which an IXTIContainer resolves to a first and a
 * last sheet index. Equality and intersection also require the other range to be an IRange3D with
 * the same XTI index.
 */
package com.tf.cvcalc.doc;

/**
 * 하나의 3d 셀을 나타내는 Ref객체.
 * 셀의 열, 행은 각각 256, 65536을 넘지 않는다.
 */
public class SmallRef3D extends SmallRef implements IRange3D{
	
	private short xtiIndex;
	
	SmallRef3D(int xti, int row, int col){
		super(row, col);
		// The XTI index is narrowed to short.
		this.xtiIndex = (short)xti;
	}

	public boolean containSheet(int si, IXTIContainer xtiContainer) {
		// Both ends are inclusive, e.g. sheets 2..4 contain 2, 3 and 4.
		return getFirstSheetIndex(xtiContainer) <= si && si <= getLastSheetIndex(xtiContainer);
	}
	
	public boolean equals(Object obj){
		if(obj instanceof IRange3D == false){
			return false;
		}
		IRange3D other = (IRange3D)obj;
		if(other.getXtiIndex() != getXtiIndex()){
			return false;
		}
		return super.equals(other);
	}
	
	public int getFirstSheetIndex(IXTIContainer xtiContainer) {
		return xtiContainer.getFirstSheetIndex(getXtiIndex());
	}

	public int getLastSheetIndex(IXTIContainer xtiContainer) {
		return xtiContainer.getLastSheetIndex(getXtiIndex());
	}

	public short getXtiIndex() {
		return xtiIndex;
	}
	
	public boolean intersects(IRange range){
		return (range instanceof IRange3D) && (((IRange3D)range).getXtiIndex() == getXtiIndex()) ?
				super.intersects(range):false;
	}
}
