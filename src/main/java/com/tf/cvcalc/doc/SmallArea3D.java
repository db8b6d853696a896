/*
 * Adds the IRange3D sheet-range, XTI and intersection methods to SmallArea, and each of them, like
 * the inherited coordinate methods, throws InternalError when called.
 */
package com.tf.cvcalc.doc;

/**
 * 셀 하나/세로/가로로 구성된 범위를 나타내는 최적화된 구조
 */
public class SmallArea3D extends SmallArea implements IRange3D{

	public SmallArea3D(){
		
	}
	
	public boolean containSheet(int si, IXTIContainer xtiContainer) {
		throw new InternalError("Badly shrinked");
	}

	public int getFirstSheetIndex(IXTIContainer xtiContainer) {
		throw new InternalError("Badly shrinked");
	}

	public int getLastSheetIndex(IXTIContainer xtiContainer) {
		throw new InternalError("Badly shrinked");
	}

	public short getXtiIndex() {
		throw new InternalError("Badly shrinked");	
	}

	public boolean intersects(IRange range) {
		throw new InternalError("Badly shrinked");
	}

}
