/*
 * Groups the formula services of one book: a generator, an unparser, a calculator and a
 * function-parameter convert provider. The constructor stores the book and then calls init(),
 * which builds all four against that book. The getters return the same instances afterwards.
 * getReferenceLists asks the calculator which references a compiled formula touches.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.common.i18n.TFLocale;
import com.tf.cvcalc.base.formula.PtgTokens;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVDocUtility;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.CVRegion;

public class CVFormulaManager implements PtgTokens {

    protected CVBook m_book;

    /** Referenced area */
    protected transient CVRange3D m_ref3d_old = new CVRange3D();

    protected transient CVRange3D m_ref3d = new CVRange3D();

    protected CVFormulaCalculator m_calculator;

    protected CVFormulaGenerator m_generator;

    protected CVFormulaUnparser m_unparser;

    protected FuncParamConvertProvider m_funcParamConvertProvider;

    public CVFormulaManager(CVBook book) {
        m_book = book;
        init();
    }

    public final CVFormulaCalculator getFormulaCalculator() {
        return m_calculator;
    }

    public final CVFormulaGenerator getFormulaGenerator() {
        return m_generator;
    }

    public final CVFormulaUnparser getFormulaUnparser() {
        return m_unparser;
    }

    public FuncParamConvertProvider getFuncParamConvertProvider() {
        return m_funcParamConvertProvider;
    }

    public CVRegion getReferenceLists(byte[] formula, int sheetIndex) {
        Object result = getFormulaCalculator().calcReferenceLists(formula, sheetIndex);
        // Any calculator result that is not a CVRegion, including null, is replaced by a new
        // region built from the XTI of the sheet at sheetIndex, so callers always get a region
        // back.
        return result instanceof CVRegion ? (CVRegion) result : new CVRegion(CVDocUtility.getXti(m_book.getSheet(sheetIndex)));
    }

    /**
     * 계산을 위해 필요하다고 생각되는 클래스들을 초기화한다.
     */
    protected void init() {
        // None of the four constructors takes another service, only the book and its parser or
        // locale, so the order of these steps does not matter.
        m_generator = new CVFormulaGenerator(m_book, m_book.getXTIParser(), true, TFLocale.getSystemLocale());
        m_unparser = new CVFormulaUnparser(m_book);
        m_calculator = new CVFormulaCalculator(m_book);
        m_funcParamConvertProvider = new FuncParamConvertProvider(m_book);
    }
}
