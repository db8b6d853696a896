/*
 * Runs the formula calculator over a formula's token stream to record what the formula depends on
 * rather than its value. It records referenced ranges, names used as values and names used as
 * references, plus flags for volatility, hidden-dependent functions, external-book use,
 * self-completeness and direct reference. The full calc overload resets per-run state in init,
 * binds the three lists of the given FormulaRefInfo to fields, runs calculate, checks the final
 * stack result and writes the flags back. The overridden hooks for dereference, names, operators,
 * functions and pushed ranges add to those fields while calculate runs.
 */
package com.tf.calc.doc.formula.calculation;

import com.tf.base.Debug;
import com.tf.calc.doc.Name;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVName;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVSupBook;
import com.tf.cvcalc.doc.CVXTI;
import com.tf.cvcalc.doc.IRange;
import com.tf.cvcalc.doc.formula.CVFormulaCalculator;
import com.tf.cvcalc.doc.formula.Classifiable;
import com.tf.cvcalc.doc.formula.LabelFormulaException;
import com.tf.cvcalc.doc.formula.PtgNodeUtil;
import com.tf.cvcalc.doc.func.Function;

import java.util.List;
import java.util.Stack;

/**
 * 수식계산을 하면서 동일 시트의 다른 Cell 레퍼런스와 다른 시트의 cell 레퍼런스 정보, name 레퍼런스 정보를 수집
 *
 */
public class RefInfoFormulaCalculator extends CVFormulaCalculator {
    
    /**
     * Points at the list owned by the FormulaRefInfo being filled; init sets it to null and calc
     * rebinds it before calculate, so the hooks must not run outside calc.
     */
    private List<IRange> rangePrecdents;
    
    private List<Name> nameValuePrecedents;
    
    private List<Name> nameReferencePrecedents;
    
    /**
     * 0 after init; handleExp sets 1 when the reference is this formula's own cell, otherwise 2,
     * and the last call wins.
     */
    private byte exp;
    
    /**
     * Starts true on each run; cleared by a relative range in a type-105 formula, or by a relative
     * range result when the class type is 2.
     */
    private boolean isSelfComplete;
    
    /**
     * Set by push(CVRange3D) when the sheet's supporting book is an external book reference.
     */
    private boolean isExternRef = false;
    
    private boolean isDirectReference = false;  // directCount가 1이면서 나왔을 때만 true이다
    
    /**
     * OR of HiddenDependentRecalc over every function processed in this run.
     */
    private boolean isHiddenDependentFunc;
    
    private int directCount = 0;   // direct 레퍼런스가 나온 횟수를 기억한다.

    /**
     * 생성자.
     * @param cvBook
     */
    public RefInfoFormulaCalculator(CVBook cvBook) {
        super(cvBook);
    }
    
    /**
     *  
     *
     * @param selfComplete boolean
     */
    private void setSelfComplete(boolean selfComplete) {
        isSelfComplete = selfComplete;
    }
    
    /**
     * Not Context Terminal
     *
     * @param chFormula String
     * @param refFormula byte
     *
     * @return FormulaRefInfo
     * @throws LabelFormulaException
     */
    public FormulaRefInfo calc(String chFormula, byte refFormula[]) throws LabelFormulaException {
        FormulaRefInfo formulaRefInfo = new FormulaRefInfo();
        // Returns a fresh FormulaRefInfo, so the caller need not supply one.
        calc(formulaRefInfo, 106, chFormula, refFormula, -1, 0, 0);
        return formulaRefInfo;
    }
    
    /**
     *  
     *
     * @param formulaRefInfo FormulaRefInfo
     * @param startFormulaType int
     * @param chFormula String
     * @param refFormula byte
     * @param row int
     * @param col int
     * @param refType int
     * @throws LabelFormulaException
     */
    public void calc(FormulaRefInfo formulaRefInfo, int startFormulaType, String chFormula,
            byte refFormula[], int row, int col, int refType) throws LabelFormulaException {
        calc(formulaRefInfo, startFormulaType, chFormula, refFormula, row, col, refType, null, false);
    }
    
    /**
     * Synchronized because every per-run list and flag lives in instance fields shared by the
     * hooks; two threads on one instance would mix their results.
     */
    public synchronized void calc(FormulaRefInfo formulaRefInfo, int startFormulaType,
            String chFormula, byte refFormula[], int row, int col, int refType, int nSupBookIndex,
            int nXTIIndex, CVRange cvSrcRange, boolean bReferenceValuable)
            throws LabelFormulaException {
        init(startFormulaType, chFormula, refFormula, row, col, refType, nSupBookIndex, nXTIIndex,
                cvSrcRange);
        formulaRefInfo.init();
        
        try {
            confirmDereferences();
            int typeStack = br.readShort();
            // endPos is the stored length plus 2, the size of the short just read, so calculate
            // stops at the end of the token data.
            int endPos = typeStack + 2;
            // Bound after init cleared them and before calculate, because the hooks called during
            // calculate add straight into these lists.
            rangePrecdents = formulaRefInfo.getPrecedents();
            nameValuePrecedents = formulaRefInfo.getNameValuePrecedents();
            nameReferencePrecedents = formulaRefInfo.getNameReferencePrecedents();

            calculate(stack, endPos, bReferenceValuable);
            
            byte bClassType = PtgNodeUtil.getClassTypeOfFormula((byte) startFormulaType);
            int begin = 2;
            Object result = null;
            boolean bdd = false;
            // begin stays 2 unless the final result is a reference, in which case it becomes 0; it
            // is stored as the name recalc type below.
            if (stack.size() > 0) {
                result = stack.pop();
                if (result instanceof Classifiable && ((Classifiable) result).isReference()) {
                    begin = 0;
                }
                if (isSelfComplete) {
                    // For class type 2, a reference Name result is recorded as a reference
                    // precedent and then resolved; a resolved range or region marks the result for
                    // adding below.
                    if (bClassType == 2 && result instanceof Name && ((Name) result).isReference()) {
                        nameReferencePrecedents.add((Name)result);
                        result = confirmNameResult(result);
                        if (result instanceof CVRegion || result instanceof CVRange) {
                            bdd = true;
                        }
                    } else if (result instanceof Classifiable && ((Classifiable) result).isReference()) {
                        // A region holding exactly one reference is unwrapped to that reference,
                        // so the range test below can apply to it.
                        if (result instanceof CVRegion) {
                            if (result instanceof CVRegion
                                    && ((CVRegion) result).getRefCountWithError() == 1) {
                                result = ((CVRegion) result).getRefWithError(0);
                            }
                        }
                        // An absolute range result in class type 2 marks the result for adding; a
                        // relative one makes the formula not self-complete.
                        if (result instanceof CVRange && bClassType == 2) {
                            if (((CVRange) result).isAboluteReference()) {
                                bdd = true;
                            } else {
                                isSelfComplete = false;
                            }
                        }
                    }
                }
            }
            if (bdd) {
                if (bClassType == 2) {
                    // The result range is added only when evaluation collected no range or
                    // name-value precedent. If exactly one range was pushed, directCount is 1 and
                    // the formula is also marked a direct reference.
                    if (rangePrecdents.size() == 0 && nameValuePrecedents.size() == 0) {
                        if (directCount == 1) {
                            isDirectReference = true;
                        } 
                        
                        RefInfoFormulaOperation.addRangesToList(result, rangePrecdents);
                    }
                } else {
                    RefInfoFormulaOperation.addRangesToList(result, rangePrecdents);
                }
            }
            
            // The flags are copied into formulaRefInfo only on success; isVolatile is the
            // inherited field that processFunction also updates.
            formulaRefInfo.setRecalcTypeOfName((byte) begin);
            formulaRefInfo.setAlwaysCalcFunc(isVolatile);
            formulaRefInfo.setExp(exp);
            formulaRefInfo.setHiddenDependentFunc(isHiddenDependentFunc);
            formulaRefInfo.setExternRef(isExternRef);
            formulaRefInfo.setSelfComplete(isSelfComplete);
            formulaRefInfo.setDirectReference(isDirectReference);
            formulaRefInfo.trimToSize();
            
        } catch (LabelFormulaException le) {
            // LabelFormulaException passes through unchanged; any other exception clears the range
            // and name-value lists instead of escaping.
            throw le;

        } catch (Exception e) {
            formulaRefInfo.getPrecedents().clear();
            formulaRefInfo.getNameValuePrecedents().clear();
            
            if (Debug.isDebug()) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     *  
     *
     * @param formulaRefInfo FormulaRefInfo
     * @param startFormulaType int
     * @param chFormula String
     * @param refFormula byte
     * @param row int
     * @param col int
     * @param refType int
     * @param name CVRange
     * @param bReferenceValuable boolean
     * @throws LabelFormulaException
     */
    public void calc(FormulaRefInfo formulaRefInfo, int startFormulaType, String chFormula,
            byte refFormula[], int row, int col, int refType, CVRange name, boolean bReferenceValuable)
            throws LabelFormulaException {
        calc(formulaRefInfo, startFormulaType, chFormula, refFormula, row, col, refType, -1, -1,
                name, bReferenceValuable);
    }

    /**
     *  
     *
     * @param classType int
     * @param sheet CVBook
     * @param xtiIndex int
     * @param range Object
     *
     * @return Object
     */
    @Override
    protected Object dereference(int classType, CVBook sheet, int xtiIndex, Object range) {
        try {
            // Passes the current row and column and the bound lists; any Throwable becomes a CVErr
            // so one bad reference does not stop collection.
            return RefInfoFormulaOperation.dereference(classType, sheet, xtiIndex, range, getRow(), getCol(),
                    rangePrecdents, nameValuePrecedents);
        } catch (Throwable t) {
            return new CVErr((byte) 2);
        }
    }
    
    /**
     *  
     *
     * @param sheet CVBook
     * @param xtiIndex int
     * @param range Object
     *
     * @return Object
     */
    @Override
    protected Object dereference(CVBook sheet, int xtiIndex, Object range) {
        try {
            // This variant uses class type 100 and passes only the range list.
            return RefInfoFormulaOperation.dereference(100, sheet, xtiIndex, range, getRow(), getCol(),
                    rangePrecdents);
        } catch (Throwable t) {
            return new CVErr((byte) 2);
        }
    }
    
    /**
     *  
     *
     * @return boolean
     */
    @Override
    protected boolean evaluateFuncAttr() {
        return false;
    }
    
    /**
     *  
     *
     * @param stack Stack
     * @throws FunctionException
     */
    @Override
    protected void handleErr(Stack<Object> stack) throws FunctionException {
        // Reads the error code byte from the token stream and pushes the matching CVErr.
        byte cCode = br.readByte();
        
        stack.push(new CVErr(CVErr.getErrorIndex(cCode)));
    }
    
    /**
     *  
     *
     * @param ref int
     * @param refCol int
     */
    @Override
    protected void handleExp(int ref, int refCol) {
        if (ref == row && refCol == col) {
            exp = 1;
        } else {
            exp = 2;
        }
    }

    /**
     *  
     *
     * @param classType byte
     * @param name CVName
     */
    @Override
    protected Object handleName(byte classType, CVName name) {
        // A null name, a name without a formula, or the name currently being defined is recorded,
        // not evaluated: class bits 0x20 put it in the reference list, other bits in the value
        // list, and the result is a CVErr.
        if (name == null || name.getFormula() == null || name.getName().equals(this.name)) {
            if ((classType & 0x60) == 32) {
                nameReferencePrecedents.add((Name)name);
            } else {
                nameValuePrecedents.add((Name)name);
            }
            
            return new CVErr((byte) 4);
        } else if (name.isSelfComplete() && (classType & 0x60) != 64) {
        	name.setClassType(classType);
            return name;
        }

        Name simpleName = (Name) name;
        // Reached as self-complete only with class bits 0x40. Recalc type 0 returns the name
        // directly if its region is absolute and all single cells, otherwise it is calculated. Any
        // other recalc type is recorded as a value precedent and returned.
        if (simpleName.isSelfComplete()) {
            if (simpleName.getRecalcType() == 0) {
                CVRegion rg = simpleName.getRegion();
                if (rg != null && rg.isAbsoluteReference() && rg.isAllSingleCell()) {
                    simpleName.setClassType(classType);
                    return simpleName;
                }
                return calculateName(classType, name);
            } else {
            	simpleName.setClassType(classType);
                nameValuePrecedents.add(simpleName);
                return simpleName;
            }
        }
        
        return calculateName(classType, name);
    }
    
    /**
     *  
     *
     * @param startFormulaType int
     * @param chFormula String
     * @param refFormula byte
     * @param row int
     * @param col int
     * @param refType int
     */
    @Override
    protected void init(int startFormulaType, String chFormula, byte refFormula[], int row, int col,
            int refType, int nSupBookIndex, int nXTIIndex, CVRange cvSrcRange) {
        super.init(startFormulaType, chFormula, refFormula, row, col, refType, nSupBookIndex,
                nXTIIndex, cvSrcRange);

        // Cleared here; the full calc overload rebinds them to the FormulaRefInfo lists right
        // before calculate.
        rangePrecdents = null;
        nameValuePrecedents = null;
        nameReferencePrecedents = null;
        isExternRef = false;
        isDirectReference = false;
        directCount = 0;  // 초기화
        // Optimistic start; push and calc clear it when a relative reference is seen.
        setSelfComplete(true);
        isHiddenDependentFunc = false;
        exp = 0;
    }
    
    /**
     *  
     *
     * @param ot byte
     * @param arg Object
     *
     * @return Object
     * @throws FunctionException
     */
    @Override
    protected Object operate(byte ot, Object arg) throws FunctionException {
        try {
            // A FunctionException becomes a CVErr so evaluation continues and the remaining
            // references are still collected.
            return super.operate(ot, arg);
        } catch (FunctionException fe) {
            Object tempobj = new CVErr(fe.getErrorType());
            return tempobj;
        }
    }
    
    /**
     *  
     *
     * @param ot byte
     * @param arg1 Object
     * @param arg2 Object
     *
     * @return Object
     * @throws FunctionException
     */
    @Override
    protected final Object operate(byte ot, Object arg1, Object arg2)
            throws FunctionException {

        try {
            return super.operate(ot, arg1, arg2);

        } catch (FunctionException fe) {
            return new CVErr(fe.getErrorType());
        }
    }

    /**
     *  
     *
     * @param ot byte
     * @param arg1 Object
     * @param arg2 Object
     *
     * @return Object
     * @throws FunctionException
     */
    @Override
    protected Object operateReference(byte ot, Object arg1, Object arg2)
            throws FunctionException {

        try {
            // Names used as operands of a reference operator are recorded once each as reference
            // precedents before the base operation runs.
            if (arg1 instanceof Name && nameReferencePrecedents.indexOf(arg1) == -1) {
                nameReferencePrecedents.add((Name) arg1);
            }
            if (arg2 instanceof Name && nameReferencePrecedents.indexOf(arg2) == -1) {
                nameReferencePrecedents.add((Name) arg2);
            }
            
            return super.operateReference(ot, arg1, arg2);
            
        } catch (FunctionException fe) {
            return new CVErr(fe.getErrorType());
        }
    }

    /**
     *  
     *
     * @param ft Function
     * @param clazz byte
     * @param arrayFormulaMode boolean
     * @param pa Object[]
     *
     * @return Object
     * @throws FunctionException
     */
    @Override
    protected Object processFunction(Function ft, byte clazz,
            boolean arrayFormulaMode, Object pa[]) throws FunctionException {

        for (int i = 0; i < pa.length; i++) {
            // With no function, or a reference-valuable one, Name arguments go to the value list
            // and all others through the form that takes the start formula type. Otherwise names
            // go to the reference list when the real parameter class is 3 and to the value list
            // when not. Non-name arguments of class 3 are skipped.
            if (ft == null || ft.isReferenceValuable()) {
                if (pa[i] instanceof Name) {
                    if (nameValuePrecedents.indexOf((Name) pa[i]) == -1) {
                        nameValuePrecedents.add((Name) pa[i]);
                    }
                    continue;
                }
                RefInfoFormulaOperation.addRangesToList(getStartFormulaType(), pa[i], rangePrecdents);
            } else {
                if (pa[i] instanceof Name) {
                	Name paNameObject = ((Name) pa[i]);
                		
                    if (ft.getRealParamClass(i) == 3) {
                        if (nameReferencePrecedents.indexOf(paNameObject) == -1) {
                            nameReferencePrecedents.add(paNameObject);
                        }
                    } else {
                        if (nameValuePrecedents.indexOf(paNameObject) == -1) {
                            nameValuePrecedents.add((Name) pa[i]);
                        }                    	
                    }
                    continue;
                }
                
                if (ft.getRealParamClass(i) == 3) {
                    continue;
                }
                RefInfoFormulaOperation.addRangesToList(pa[i], rangePrecdents);
            }
        }
        
        Object value;
        try {
            // An unknown function still has its arguments recorded above but yields a CVErr. A
            // function that is not position-calculatable returns 0 at once, skipping base
            // evaluation.
            if (ft == null) {
                value = new CVErr((byte) 4);
            } else {
            	isHiddenDependentFunc |= ft.HiddenDependentRecalc();
                isVolatile |= ft.mustAlwaysRecalc();
                
                if (ft.isPositionCalculatable()) {
                    value = super.processFunction(ft, clazz, arrayFormulaMode, pa);
                } else {
                    return new Double(0);
                }
            }
            
        } catch (FunctionException fe) {
            value = new CVErr(fe.getErrorType());
        }
        
        return value;
    }
    
    /**
     *  
     *
     * @param range CVRange3D
     */
    @Override
    protected void push(CVRange3D range) {
        // Goes through push(CVRange) so directCount and the self-complete check also apply to 3D
        // references.
        push((CVRange)range);
        CVXTI xti = (CVXTI) book.getXTIMgr().get(range.getXtiIndex());
        CVSupBook supBook = (CVSupBook) book.getSupBookMgr().get(xti.getIndexSupBook());
        if (supBook.isExternBookRef()) {  // 외부 통합 문서를 참조한다.
            isExternRef = true;
        }
    }
    
    /**
     *  
     *
     * @param range CVRange
     */
    @Override
    protected void push(CVRange range) {
        super.push(range);
        
        directCount++;   // 레퍼런스가 나온 횟수를 증가시킨다. 중간에 함수가 나오는 지 보지는 않는다
        // In a type-105 formula any relative reference makes the result not self-complete.
        if (getStartFormulaType() == 105) {
            if (!range.isAboluteReference()) {
                setSelfComplete(false);
            }
        }
    }
}
