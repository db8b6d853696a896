package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.CVRegion;

/**
 * 수식에서 참조영역을 취급할 가능성이 있는 ptg에 대해 사용한다.
 */
public interface IRangeEvaluatable {
	
	/**
	 * 참조영역을 계산한다.
	 */
	public boolean evaluate(int orgRow, CVRegion excludedRegion);
}
