/*
 * Holds one conditional format: a range-info object plus conditions kept in insertion order by
 * addCondition, with getConditions returning that same list.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.util.CcObj;

import java.util.ArrayList;
import java.util.List;

public class CVCondFormat extends CcObj {
	
	private CFRangeInfo rangeInfo;
	private List conditions = new ArrayList();

	public void addCondition(CFCondition condition) {
		conditions.add(condition);		
	}

	public List getConditions() {
		return conditions;
	}

	public CFRangeInfo getRangeInfo() {
		return rangeInfo;
	}

	public void setRangeInfo(CFRangeInfo rangeInfo) {
		this.rangeInfo = rangeInfo;
	}

	@Override
	public Object clone() {
		return null;
	}

}
