/*
 * Holds what a formula refers to: range precedents, names used as values, names used as
 * references, and flags for external references, always-calculated functions and hidden-dependent
 * functions. The constructor runs init, which clears the lists and most flags, so one instance can
 * be reused. add merges another instance by appending its three lists and OR-ing those three
 * flags. exp, recalcTypeOfName and the direct-reference and self-complete flags are set only
 * through their setters and are not merged.
 */
package com.tf.calc.doc.formula.calculation;

import com.tf.calc.doc.Name;
import com.tf.cvcalc.doc.IRange;

import java.util.ArrayList;
import java.util.List;

/**
 *  the class which hold the informations of IRange and Name references.
 */
public class FormulaRefInfo {
	
	/**
	 * Only tested for non-zero by isExp, so any non-zero byte counts as true.
	 */
	private byte exp;
	
	/**
	 * Returns null, not an empty array, when there are no precedents; otherwise it returns a new
	 * array filled from the list.
	 */
	public IRange[] getArrayOfPrecedents() {
    	List<IRange> list = new ArrayList<IRange>();
    	if (precedents.size() > 0) { 
    		list.addAll(precedents);
    	    }
    	
    	
    	IRange rangeArr[] = null;
    	if (list.size() > 0) {
	    	rangeArr = new IRange[list.size()];
	    	list.toArray(rangeArr);
    	}
    	return rangeArr;
	}
	
	private boolean isDirectReference;

	private boolean isSelfComplete;
	private boolean externRef = false;
	private boolean alwaysCalcFunc = false;
	private boolean hiddenDependentFunc = false;
	
	// if use name as a value precedent, set the recalcType
	private byte recalcTypeOfName = 0;
	
	/**
	 * Package-visible, and the getters return these same lists, so edits through a getter change
	 * this object.
	 */
	ArrayList<IRange> precedents = new ArrayList<IRange>();
	ArrayList<Name> nameValuePrecedents = new ArrayList<Name>();
	ArrayList<Name> nameReferencePrededents = new ArrayList<Name>();

	public FormulaRefInfo() {
		init();
	}

	/**
	 *  add another formulaRefInfo. <br>
	 * similar to sum operation for formulaRefInfo
	 * @param fri formulaRefInfo for add operation
	 */
	public void add(FormulaRefInfo fri) {
		// Lists are appended without removing duplicates: merging two infos that both hold one
		// range leaves that range in the list twice.
		precedents.addAll(fri.getPrecedents());
		nameValuePrecedents.addAll(fri.getNameValuePrecedents());
		nameReferencePrededents.addAll(fri.getNameReferencePrecedents());
	  	// OR keeps a flag true once either side has it: false |= true gives true, and true |=
	  	// false stays true.
	  	externRef |= fri.isExternRef();
	  	alwaysCalcFunc |= fri.isAlwaysCalcFunc();
	  	hiddenDependentFunc |= fri.isHiddenDependentFunc();
	}
	
	public List<Name> getNameReferencePrecedents() {
		return nameReferencePrededents;
	}
	
	public List<Name> getNameValuePrecedents() {
		return nameValuePrecedents;
	}

	public List<IRange> getPrecedents() {
		return precedents;
	}

	public byte getRecalcTypeOfName() {
		return recalcTypeOfName;
	}
	
	/**
	 *  check if there are name reference precedents
	 */
	public boolean hasReferenceName() {
		return nameReferencePrededents.size() != 0;
	}

	/**
	 *  check if there are name value precedents
	 */  
	public boolean hasValueName() {
		return nameValuePrecedents.size() != 0;
	}
	
	/**
	 * externRef, exp and isDirectReference keep their values here; only the fields below are
	 * reset.
	 */
	public void init() {
		alwaysCalcFunc = false;
		hiddenDependentFunc = false;
		// Resets to true, while the other two flags reset to false.
		isSelfComplete = true;
		recalcTypeOfName = 0;
		precedents.clear();
		nameValuePrecedents.clear();
		nameReferencePrededents.clear();
	}
	
	/**
	 *  check if include always calc functions
	 */
	public boolean isAlwaysCalcFunc() {
		return alwaysCalcFunc;
	}
	
	public boolean isDirectReference() {
		return isDirectReference;
	}
	
	public boolean isExp() {
		return exp != 0;
	}
	
	/**
	 *  check if include external references
	 */
	public boolean isExternRef() {
		return externRef;
	}

	/**
	 *  check if include hidden - dependent functions
	 */
	public boolean isHiddenDependentFunc() {
		return hiddenDependentFunc;
	}
	
	public boolean isSelfComplete() {
		return isSelfComplete;
	}
	
	public void setAlwaysCalcFunc(boolean isAlwaysCalcFunc) {
		this.alwaysCalcFunc = isAlwaysCalcFunc;
	}
	
	public void setDirectReference(boolean isDirectReference) {
		this.isDirectReference = isDirectReference;
	}
	
	public void setExp(byte exp) {
		this.exp = exp;
	}

	public void setExternRef(boolean isExternRef) {
		this.externRef = isExternRef;
	}

	public void setHiddenDependentFunc(boolean isHiddenDependentFunc) {
		this.hiddenDependentFunc = isHiddenDependentFunc;
	}

	public void setRecalcTypeOfName(byte recalcTypeOfName) {
		this.recalcTypeOfName = recalcTypeOfName;

	}

	public void setSelfComplete(boolean isSelfComplete) {
		this.isSelfComplete = isSelfComplete;
	}

	/**
	 * Shrinks each list's capacity to its current size; a later add grows it again.
	 */
	public void trimToSize() {
		precedents.trimToSize();
		nameValuePrecedents.trimToSize();
		nameReferencePrededents.trimToSize();
	}
}
