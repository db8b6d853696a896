package com.tf.calc.doc.formula.calculation;

import com.tf.calc.doc.ArrayFormula;
import com.tf.calc.doc.FormulaCell;
import com.tf.calc.doc.FormulaEmbedded;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.IRange;
import com.tf.cvcalc.doc.IRange3D;
import com.tf.cvcalc.doc.IXTIContainer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * FormulaEmbedded 미리 계산한 Precedents Info 에 시트의 이름변경, 이동, 삭제시 수정이 불필요한 FormulaEmbedded의<br>
 * 관리 & 가공용 class.<br> 
 * 특정시트별 정보를 리턴할때는 시트와 관련된 정보를 리턴한다. 
 *  
 *
 */
public class MultiSheetInfoManager {
    
    /** 클래스 외부에서 호출하는 cvBook  */
    private CVBook book;
    
    /** 시트이름의 변경, 이동, 삭제와 관련된 fe를 가지고있는 리스트*/
    private List<FormulaEmbedded> list;
    
    /** FormulaEmbedded와 그 수식이 특정 시트를 참조하는 MultiSheetRefInfo 리스트*/
    class MultiSheetInfo {
        FormulaEmbedded formulaEmbedded;
        List<MultiSheetRefInfo> rangeList;
        
        MultiSheetInfo(FormulaEmbedded fe, List<MultiSheetRefInfo> rList) {
            formulaEmbedded = fe;
            rangeList = rList;
        }
    }
    
    /**
     * constructor
     * @param book CVBook
     */
    public MultiSheetInfoManager (CVBook book) {
        this.book = book;
        this.list = new LinkedList<FormulaEmbedded>();
    }
    
    /**
     * 시트이름의 변경, 이동, 삭제와 관련된 FormulaEmbedded만 현재 리스트에 추가
     * @param fe
     */
    public void add(FormulaEmbedded fe) {
        // Only embedded types 0 and 1 are kept. get() and remove(IXTIContainer, fe) cast type 0 to
        // FormulaCell and every other type to ArrayFormula, so admitting another type here would
        // break those casts.
        if ((fe.getEmbeddedType() == 0)
                || (fe.getEmbeddedType() == 1)) {
            list.add(fe);
        }
    }
    
    /**
     * 특정시트와 관련된 정보를 list에서 리턴한다.(기준은 xti인덱스)
     * @param sheetIndex 시트인덱스.
     * @return List<MultiSheetInfo> sheetIndex와 관련된 모든 Info들
     */
    public List<MultiSheetInfo> get(int sheetIndex) {
        List<MultiSheetInfo> infoList = new ArrayList<MultiSheetInfo>();
        FormulaEmbedded be = null;
        List<MultiSheetRefInfo> msriList = null;
        for (int i = 0; i < list.size(); i++) {
            be = list.get(i);
            if (be.getEmbeddedType() == 0) {
                // A null result means the formula does not refer to sheetIndex, and the entry is
                // skipped below. The returned list holds only formulas with at least a non-null
                // match.
                msriList = ((FormulaCell) be).containsSheet(book, sheetIndex); // 시트가 참조하는 리스트를 리턴한다.
            } else {
                msriList = ((ArrayFormula) be).containsSheet(book, sheetIndex); // 시트가 참조하는 리스트를 리턴한다.
            }
            if (msriList != null) {
                infoList.add(new MultiSheetInfo(be, msriList));
            }
        }
        return infoList;
    }
    
    /**
     * xtiIndex들에 해당하는 sheet를 참조하는 FormulaEmbedded들을 리턴한다.
     *    
     * @param xtiIndexList xtiIndex리스트
     * @return List 인자로 받은 xtiIndex들을 참조하는 FormulaEmbedded들
     */
    public List<FormulaEmbedded> getDependendFE(List<Integer> xtiIndexList) {
        List<FormulaEmbedded> feList = new ArrayList<FormulaEmbedded>();
        FormulaEmbedded fe, byXTIfe;
        IRange[] prec;
        IRange3D range;
        // 현재리스트를 돌며, xti참조를 하는 fe를 찾는다.
        for (int i = 0; i < list.size(); i++) {
            byXTIfe = list.get(i);
            prec = byXTIfe.getPrecedents();
            for (int k = 0; k < prec.length; k++) {
                // Only 3D ranges carry an xti index. Plain IRange precedents on the same sheet
                // never match.
                if (IRange3D.class.isInstance(prec[k])) {
                    range = (IRange3D) prec[k];
                    // The (int) cast boxes the index as an Integer, so contains() compares Integer
                    // to Integer against the List<Integer>.
                    if (xtiIndexList.contains((int) range.getXtiIndex())) { // 현재 fe가 시트를 참조한다(간접참조 수식을 제외한다.) 
                        fe = byXTIfe;
                        feList.add(fe);
                        // Stop at the first matching range so each formula is added at most once,
                        // even when several of its ranges match.
                        break;
                    }
                }
            }
        }
        return feList;
    }
    
    /**
     * 시트 삭제때 필요. 인자로 넘어온 시트인덱스와 같으면, 해당 시트를 리스트에서 삭제한다.
     * 
     * @param sheetIndex
     */
    public void remove(int sheetIndex) {
        FormulaEmbedded fe;
        for (int i = 0; i < list.size(); i++) {
            fe = list.get(i);
            if (fe.getSheetIndex() == sheetIndex) {
                list.remove(i); // 해당 엘레멘트를 삭제한다.
                // Step back because remove(i) shifts the next element into slot i, and that
                // element still has to be checked.
                i--;
            }
        }
    }
    
     
    /**
     * 시트 이름 변경or삭제 때 필요. 
     * fe가 다른시트를 참조하는 수식이 없으면 리스트에서 삭제한다.
     *
     * @param bxtiMgr IXTIContainer
     * @param fe 현재 검사하는 FormulaCell or ArrayFormula.
     */
    public void remove(IXTIContainer bxtiMgr, FormulaEmbedded fe) {
        if (((fe.getEmbeddedType() == 0) && (!((FormulaCell) fe)
                .isMultiSheetInfo(bxtiMgr)))
                || ((fe.getEmbeddedType() == 1) && (!((ArrayFormula) fe)
                        .isMultiSheetInfo(bxtiMgr)))) {
            // Removes the first element equal to fe. Formulas that still refer to another sheet
            // stay listed.
            list.remove(fe);
        }
    }
    
}
