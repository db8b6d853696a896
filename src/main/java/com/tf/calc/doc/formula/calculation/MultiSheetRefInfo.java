package com.tf.calc.doc.formula.calculation;

import com.tf.cvcalc.doc.IRange3D;

/**
 *  시트이름변경, 이동, 삭제에 필요한 class.
 *  
 *
 */
public class MultiSheetRefInfo{
	/** 시트 인덱스*/
	short index;
	/** ref*/
	IRange3D range;
	
	/**
	 * constructor
	 * @param iSheetIndex 시트인덱스
	 * @param iRange IRange3D. 
	 */
	public MultiSheetRefInfo(int iSheetIndex, IRange3D iRange){
		// The index is narrowed to short, so values outside the short range wrap.
		index = (short)iSheetIndex;
        range = iRange;
	}
}
