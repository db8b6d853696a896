package com.tf.calc.doc;

import com.tf.calc.doc.formula.FormulaInfoExtracter;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVName;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.IRange;
import com.tf.cvcalc.doc.formula.CVFormulaModifier;

import java.util.ArrayList;
import java.util.List;

/**
 * 이름을 나타내는 클래스.
 *
 */
public class Name extends CVName implements RecalcTarget {


    // property for circular reference and recalculation
    private boolean onTraversing;
    private RecalcTarget nextCell;

    private boolean isCircle;
    private boolean isAlwaysCalc;


    /**
     * The value 2 makes generateResult recalculate this name.
     */
    private byte recalcType;

    /**
     * Orders names in compareTo. importAll sets it to the list position and afterEdit sets it to
     * the edit op.
     */
    private int index;

    private ArrayList<FormulaEmbedded> valueDependents = new ArrayList<FormulaEmbedded>();
    private ArrayList<FormulaEmbedded> referenceDependents = new ArrayList<FormulaEmbedded>();
    private FormulaEmbeddedProperty feProperty;
    private boolean isUpdated;
    private boolean settingUpdated;

    /**
     * 이름 객체의 생성자.
     * @param _book  Book 객체
     * @param _name  이름 문자열
     * @param _formula 수식 바이트 배열
     * @param _sheetIndex 이름 객체의 Sheet Index 값.
     * @param _option 이름의 옵션값.
     * @param _isGlobal Global Name 여부
     */
    public Name(CVBook _book, String _name, byte[] _formula, int _sheetIndex, short _option, boolean _isGlobal) {
        super(_book, _name, _formula, _sheetIndex, _option, _isGlobal);

        feProperty = new FormulaEmbeddedProperty();
        isCircle = false;
        isAlwaysCalc = false;
        isUpdated = false;

        // A new name is not self-complete, so generateResult computes nothing until that flag is
        // set.
        setSelfComplete(false);
        setDirectReference(false);

    }

    /**
     * Builtin Name 이 아닌 사용자가 정의한 Defined Name이 규칙을 준수하는지 확인하여, 문제가 있은 경우에 그 위치 값을 되돌려주는 메소드. <br>
     * <li> 규칙1 : 일반 정의된 이름은 '?' 글자로 시작할 수 없다.
     * <li> 규칙2 : 일반적으로 사용할 수 없는 몇가지 글자들이 있다. 자세한 것은 isSpecialChar() 와
     * isValidCharAtNotFirstOfDefName() 함수를 참조한다.
     * <li> 규칙3 : 이름은 255가 넘을 수 없다.
     * <li> 규칙4 : 참조로 해석되는 문자열은 이름이 될 수 없다.
     *
     * @param _book  Target Workbook Object.
     * @param _name
     * @param _start
     * @param _end
     * @return 규칙의 문제가 있으면 문제의 인덱스 위치값을 (참조로 해석되면 0을), 문제가 없어면 -1 값을 되돌려준다.
     *
     */
    public static final int findInvalidCharIndex(Book _book, char[] _name, int _start, int _end) {
        byte[] refs;
        try {
            // The leading "=" makes the text parse as a formula, so the generator can report
            // whether the name itself reads as a reference.
            String string = "=" + String.valueOf(_name);
            // 규칙 4 : 참조로 해석되는 문자열은 이름이 될 수 없다.
            try {
                // The four-argument call is tried first and the three-argument one after it; if
                // both throw, refs stays null and the reference rule is skipped rather than
                // failing the name.
                refs = _book.getFormulaManager().getFormulaGenerator()
                        .generateReferenceLists(string, _book.getActiveSheetIndex(), true, true);
            } catch (Exception e) {
                try {
                    refs = _book.getFormulaManager().getFormulaGenerator()
                            .generateReferenceLists(string, _book.getActiveSheetIndex(), true);
                } catch (Exception e1) {
                    refs = null;
                }
            }
            if (refs != null) {
                int arg = FormulaInfoExtracter.getFunctionArgumentType(_book, refs);
                // Type 0 is taken as a reference and answered with 0. A bad first character at
                // _start 0 also returns 0, so callers cannot tell the two apart.
                if (arg == 0) {
                    return 0;
                }
            }
            // 규칙 1 : 일반 정의된 이름은 '?' 글자로 시작할 수 없다.
            int len = _start + 1;
            if (!isValidCharAtFirstOfDefName(_name[_start])) {
                return len - 1;
            }
            // 규칙2 : 일반적으로 사용할 수 없는 몇가지 글자들이 있다. 자세한 것은 isSpecialChar() 와
            // isValidCharAtNotFirstOfDefName() 함수를 참조한다.
            // 규칙3 : 공백은 문자열 시작도 중간도 들어갈 수 없다.
            // 규칙6 : 이름은 255가 넘을 수 없다.
            int maxIndex = Math.min(_end, len + 253);

            while (len <= maxIndex) {
                // get next character
                if (!isValidCharAtNotFirstOfDefName(_name[len])) {
                    return len;
                }
                len++;
            }
            if (len <= _end) {
                return len;
            }

        } catch (Exception ex) {
        }
        // Any exception, including an index outside the array, ends here and gives -1, the same
        // answer as a valid name.
        return -1;
    }

    /**
     * 이름에 쓸 수 없는 특수 문자인지 확인한다.
     *
     */
    private static boolean isSpecialChar(char _char) {
        if ((_char >= 32 && _char <= 45) || _char == 47
                || (_char >= 58 && _char <= 64) || _char == 91
                || (_char >= 93 && _char <= 94) || _char == 96
                || (_char >= 123 && _char <= 128)
                || _char == '\n')
            return true;
        else
            return false;
    }

    /**
     * <li> 규칙1 : 일반 정의된 이름은 '?' 글자로 시작할 수 없다. <li> 규칙2 : 일반적으로 사용할 수 없는 몇가지 글자들이
     * 있다. 자세한 것은 isSpecialChar() 와 isValidCharAtNotFirstOfDefName() 함수를
     * 참조한다. <li> 규칙3 : 공백은 문자열 시작에 들어갈 수 없다.
     *
     * @param _char
     *            글자
     * @return 유효한 글자 일때 True, 아니면 False.
     *
     */
    public static final boolean isValidCharAtFirstOfDefName(char _char) {
        // Digits and the whole special set are refused as a first character. '?' lies in the 58–64
        // range, which is what enforces rule 1.
        return ( !isSpecialChar(_char) && !Character.isDigit(_char) );
    }

    /**
     * <li> 규칙1 : 일반 정의된 이름은 '?' 글자로 시작할 수 없다. <li> 규칙2 : 일반적으로 사용할 수 없는 몇가지 글자들이
     * 있다. 자세한 것은 isSpecialChar() 와 isValidCharAtNotFirstOfDefName() 함수를
     * 참조한다. <li> 규칙3 : 공백은 문자열 중간에 들어갈 수 없다.
     *
     * @param _char
     *            글자
     * @return 유효한 글자 일때 True, 아니면 False.
     *
     */
    public static final boolean isValidCharAtNotFirstOfDefName(char _char) {
        // After the first character, only Java letters or digits and '.', '_', '?', '\\' pass. A
        // space or anything else ends the valid part.
        return (Character.isJavaLetterOrDigit(_char) ||
                _char == '.' || _char == '_' ||
                _char == '?' || _char == '\\');

    }

    /**
     * 특정 수식객체를 이 이름을 참조 값으로 사용하는 수식에 등록한다.
     * @param _eFormula
     */
    public final void addReferenceDependent(FormulaEmbedded _eFormula) {
        // A name is never registered as its own dependent. Duplicates by equals are dropped, so
        // each dependent appears once.
        if (!_eFormula.equals(this)) {
            for (int i = 0; i < referenceDependents.size(); i++) {
                if (referenceDependents.get(i).equals(_eFormula))
                    return;
            }
            referenceDependents.add(_eFormula);
        }
    }

    /**
     * 특정 수식 객체를 이 이름을 값으로 사용하는 수식에 등록한다.
     * @param _eFormula
     */
    public final void addValueDependent(FormulaEmbedded _eFormula) {
        // Same rules as addReferenceDependent: no self entry and no duplicates.
        if (!_eFormula.equals(this)) {
            for (int i = 0; i < valueDependents.size(); i++) {
                if (valueDependents.get(i).equals(_eFormula))
                    return;
            }

            valueDependents.add(_eFormula);
        }
    }

    /**
     * 이 이름객체 대한하여 복사객체를 생성하여, 되돌려주는 메소드.
     *
     */
    public Object clone() {
        byte[] formula;

        if (getFormula() != null) {
            // The formula bytes are copied, so changing one formula array does not change the
            // other.
            formula = new byte[getFormula().length];

            System.arraycopy(getFormula(), 0, formula, 0, formula.length);
        } else {
            formula = null;
        }

        // 복사본을 생성한다.
        int sheetIndex = getSheetIndex();
        Name cloned = new Name(getBook(), getName(), formula, sheetIndex, getOption(), isGlobalName());
        cloned.index = index;
        // The clone gets new lists holding the same dependent objects. Circle, always-calc,
        // recalcType, nextCell and precedents start fresh from the constructor.
        cloned.getValueDependents().addAll(valueDependents);
        cloned.getReferenceDependents().addAll(referenceDependents);
        cloned.setSelfComplete(isSelfComplete());
        cloned.setDirectReference(isDirectReference());

        return cloned;
    }

    /**
     * Names are ordered by index. Any Name sorts after a FormulaCell and before every other kind
     * of object.
     */
    public int compareTo(Object _o) {
        if (_o instanceof Name) {
            Name cvname = (Name) _o;

            if (cvname.getIndex() > getIndex()) {
                return -1;
            } else if (cvname.getIndex() < getIndex()) {
                return 1;
            } else {
                return 0;
            }
        } else if (_o instanceof FormulaCell) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * 이 이름객체를 참조 값으로 사용하는 수식객체 정보를 삭제하는메소드.
     * @param _eFormula
     */
    public final void deleteReferenceDependent(FormulaEmbedded _eFormula) {
        referenceDependents.remove(_eFormula);
    }

    /**
     * 이 이름객체를 값으로 사용하는 수식객체 정보를 삭제하는메소드.
     * @param _eFormula
     */
    public final void deleteValueDependent(FormulaEmbedded _eFormula) {
        valueDependents.remove(_eFormula);
    }

    /**
     * 이 이름을 값으로 사용하는 수식 객체들을 재귀적으로 목록에 추가한다.
     */
    public void fillValueDependents(List<FormulaEmbedded> fillVector) {
        // Only names are expanded further. Other formula objects are added once and not followed.
        for (int i = 0; i < valueDependents.size(); i++) {
            FormulaEmbedded fe = valueDependents.get(i);
            boolean seen = fe.getEmbeddedType() == 2 && fillVector.contains(fe);
            fillVector.add(fe);
            // embedded type 2 is a defined name
            if (fe.getEmbeddedType() == 2 && !seen) {
                Name n = (Name) fe;
                n.fillValueDependents(fillVector);
            }
        }
    }

    public void generateResult(CVBook book) {
        // Recalculation needs a formula and self-completeness, plus recalc type 2, always-calc or
        // the updated flag. Otherwise the previous result is kept.
        if (getFormula() != null //수식이 존재하고 
                && this.isSelfComplete()
                && ( this.recalcType == 2
                    || this.isAlwaysCalc // 계산 대상이거나
                    || isUpdated) // 업데이트된 셀이면
           ) { 

            result = book.getFormulaManager().getFormulaCalculator().calcDefinedNames(getName(), getFormula());

        } 

        // The updated flag is cleared even when nothing was calculated, so one generateResult call
        // uses up an update.
        isUpdated = false;
    }

    public byte getEmbeddedType() {
        // Type 2 marks a defined name. fillValueDependents and setUpdated cast to Name on this
        // value.
        return 2;
    }

    public int getIndex() {
        return index;
    }

    public RecalcTarget getNextCell() {
        return nextCell;
    }

    public IRange[] getPrecedents() {
        return this.feProperty.getRef();
    }

    public byte getRecalcType() {
        return recalcType;
    }

    public List<FormulaEmbedded> getReferenceDependents() {
        return referenceDependents;
    }

    public List<FormulaEmbedded> getValueDependents() {
        return valueDependents;
    }

    public boolean hasNextCell() {
        return (nextCell != null);
    }

    public boolean isAdd() {
        return feProperty.isAdd();
    }

    public boolean isAlwaysCalc() {
        return this.isAlwaysCalc;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public boolean isLeafCell() {
        // A leaf is marked by the shared FormulaCell.virtualLeaf object, not by a null link.
        return (nextCell == FormulaCell.virtualLeaf);
    }

    public boolean isRecalcable() {
        return true;
    }

    public boolean isTraversing() {
        return onTraversing;
    }

    /**
     * Check if the name has been changed.
     */
    public boolean isUpdated() {
        return isUpdated;
    }

    /**
     * 의존관계가 있는지 검색하는 메소드.
     *
     * @return 의존관계가 있으면 True, 아니면 False
     */
    public boolean isValueDependent() {
        return (valueDependents != null && valueDependents.size() > 0);
    }

    /**
     * 이 이름을 값으로 사용하는 수식 정보를 모두 지우는 메소드.
     */
    public void removeValueDependents() {
        valueDependents.clear();
    }

    public void setAdd(boolean _add) {
        this.feProperty.setAdd(_add);

    }

    public void setAlwaysCalc(boolean _isAlwaysCalc) {
        this.isAlwaysCalc = _isAlwaysCalc;
    }

    public void setCircle(boolean _isCircle) {
        this.isCircle = _isCircle;
        // Marking a name circular also makes it always recalculated, and clearing the mark clears
        // that too.
        setAlwaysCalc(_isCircle);
    }

    /**
     * Sets the index of this name object, which gives its order in compareTo.
     */
    public void setIndex(int _index) {
        index = _index;

    }

    public void setNextCell(RecalcTarget _nextCell) {
        nextCell = _nextCell;

    }

    public void setPrecedents(IRange[] _mres) {
        this.feProperty.setRef(_mres);
    }

    public void setRecalcType(byte _recalcType) {
        recalcType = _recalcType;

    }

    public void setTraversing(boolean _onTraversing) {
        onTraversing = _onTraversing;

    }

    /**
     * Sets this name is updated.
     * In addition, the setting is done to all the dependent names.
     */
    public void setUpdated(boolean _isUpdated) {
        // The flag spreads through both value and reference dependents, but only to names. Passing
        // false clears it along the same chain.
        if (settingUpdated) {
            return;
        }
        settingUpdated = true;
        try {
        this.isUpdated = _isUpdated;
        
        // set the update state to the value dependent names.
        for (int i = 0; i < valueDependents.size(); i++) {
            FormulaEmbedded fe = valueDependents.get(i);
            if (fe.getEmbeddedType() == 2) {
                Name dependent = (Name) fe;
                dependent.setUpdated(_isUpdated);
            }
        }
        
        // set the update state to the reference dependent names.
        for (int i = 0; i < referenceDependents.size(); i++) {
            FormulaEmbedded fe = referenceDependents.get(i);
            if (fe.getEmbeddedType() == 2) {
                Name dependent = (Name) fe;
                dependent.setUpdated(_isUpdated);
            }
        }
        } finally {
            settingUpdated = false;
        }
        
    }

    /**
     * 잘라내기/붙여넣기 결과에 따라 이 객체의 수식을 자동적으로 업데이트 시켜주는 메소드.
     */
    public void updateFormulaForCutAndPaste(int targetSheet, CVRange range, int sourceSheet, CVRange sourceRange) {
        // 1. update formula
        byte[] formula = CVFormulaModifier.getUpdatedFormulaForCutPaste(getBook(), getFormula(), getSheetIndex(), targetSheet, range, sourceSheet, sourceRange);
        // The flag is set directly instead of through setUpdated, so dependent names are not
        // flagged.
        this.setFormula(formula);

        this.isUpdated = true;
    }
    
    /* (non-Javadoc)
     * @see com.tf.cvcalc.doc.CVName#updateFormulaForCutAndPaste(com.tf.cvcalc.doc.CVBook, int, com.tf.cvcalc.doc.CVRange, int, com.tf.cvcalc.doc.CVRange)
     */
    public void updateFormulaForCutAndPaste(CVBook globalBook, int targetSheet, CVRange range, int sourceSheet, CVRange sourceRange) {
        updateFormulaForCutAndPaste(targetSheet, range, sourceSheet, sourceRange);
    }

    /**
     * 셀의 삽입/삭제 결과에 따라 이 객체의 수식을 자동적으로 업데이트 시켜주는 메소드.
     */
    public final void updateFormulaForInsDelCell(int targetSheet, CVRange range, int modifiedCellNum, boolean isRowDirection) {
        // 1. update formula
        CVFormulaModifier.insDelRowCol(getBook(), getFormula(), getSheetIndex(), targetSheet, range, modifiedCellNum, isRowDirection);

        // Only this name is flagged; its dependents are left as they are, unlike setUpdated(true).
        this.isUpdated = true;
    }

    /* (non-Javadoc)
     * @see com.tf.cvcalc.doc.CVName#updateFormulaForInsDelCell(com.tf.cvcalc.doc.CVBook, int, com.tf.cvcalc.doc.CVRange, int, boolean)
     */
    public void updateFormulaForInsDelCell(CVBook globalBook, int targetSheet, CVRange range, int modifiedCellNum, boolean isRowDirection) {
        updateFormulaForInsDelCell(targetSheet, range, modifiedCellNum, isRowDirection);
    }
}
