/*
 * Tracks nested fields while text is read. push adds a FieldEtc when a field starts,
 * setPassedSeparate marks the innermost one once its separator is reached, and pop removes it when
 * the field ends. Queries look at the top entry. Most return a default on an empty stack, but
 * getCurFLD, getCurFieldEtc, peekFldChar and setObjectID call peek directly and so throw
 * EmptyStackException when no field is open.
 */
package com.tf.write.filter.doc;

import com.tf.write.filter.doc.structure.FLD;
import com.tf.write.filter.xmlmodel.w.W_fldChar;

import java.util.Stack;

/**
 * Stack base 로 nested된 field 구문을 해석하기 위해서
 * stack을 쓰도록 한다.
 */
public class FieldInfo {

    public FieldInfo() {
        _fieldEtcStack = new Stack<FieldEtc>();
    }

    private Stack _fieldEtcStack = null;

    public boolean empty() {
        return (_fieldEtcStack == null || _fieldEtcStack.size() == 0) ? true : false;
    }

    public FLD getCurFLD() {
        return ((FieldEtc) _fieldEtcStack.peek()).getFLD();
    }

    public FieldEtc getCurFieldEtc() {
        return (FieldEtc) _fieldEtcStack.peek();
    }

    public boolean isDeleteFld() {
        return _fieldEtcStack.empty() ? false : ((FieldEtc) _fieldEtcStack.peek()).getFLD().isDeleteFld();
    }

    /**
     * With no open field this answers true, whereas isDeleteFld and isOCX answer false.
     */
    public boolean isDeleteFldData() {
        return _fieldEtcStack.empty() ? true :((FieldEtc) _fieldEtcStack.peek()).getFLD().isDeleteFldData();
    }

    public boolean isDeleteFldExceptionOfInLinePict() {
        return _fieldEtcStack.empty() ? false : ((FieldEtc) _fieldEtcStack.peek()).getFLD().isDeleteFldExceptionOfInLinePict();
    }

    /**
     * 스택에 separate를 지나지 않은 field가 하나라도 있으면 true.
     */
    public boolean isNestedFld() {
        // Returns true when any open field, at any depth, has not yet passed its separator, and
        // false for an empty stack. The size test amounts to size >= 1.
        int i = 0;
        boolean iReturn = false;
        int nestedCount = _fieldEtcStack.size();
        if (_fieldEtcStack.size() > 1 || _fieldEtcStack.size() == 1) {
            for (i = nestedCount - 1; i >= 0; i--) {
                iReturn = ((FieldEtc) _fieldEtcStack.elementAt(i)).is_fPassedSeparate() ? iReturn : true;
            }
        }

        return iReturn;
    }

    public boolean isOCX() {
        return _fieldEtcStack.empty() ? false : ((FieldEtc) _fieldEtcStack.peek()).getFLD().isOCX();
    }

    public W_fldChar peekFldChar() {
        return ((FieldEtc) _fieldEtcStack.peek()).getW_fldChar();
    }

    public void pop() {
        _fieldEtcStack.pop();
    }

    public void push(FLD pFLD) {
        FieldEtc pFldEtc = new FieldEtc(pFLD);
        _fieldEtcStack.push(pFldEtc);
    }

    public void setObjectID(String objectID) {
        ((FieldEtc) _fieldEtcStack.peek()).setObjectID(objectID);
    }

    public void setPassedSeparate() {
        if (!_fieldEtcStack.empty()) {
            // Popping and re-pushing marks only the innermost field; an empty stack is left
            // unchanged.
            FieldEtc pFldEtc = (FieldEtc) _fieldEtcStack.pop();
            pFldEtc.set_fPassedSeparate(true);
            _fieldEtcStack.push(pFldEtc);
        }
    }
}
