package com.tf.cvcalc.doc.func;

import com.tf.cvcalc.doc.CVBook;

/**
 * 인수 누락 시 사용할 에러 코드만 다른 DoubleParamConverter 확장 클래스입니다. 
 *
 */
public class ExtendedDoubleParamConverter extends DoubleParamConverter
{
    /**
     * 기본값을 사용하여 초기화한다. 아무 값도 넣지 않으면 emptyCell 은 FunctionException 에러가 각각 된다. 
     * 단 내부로부터 들어온 것은 default 값으로 처리한다. 
     * 
     * @see DoubleParamConverter.initDefaultProperties()
     * @param book
     * @param sheetNum
     * @param rowNum
     */
    public ExtendedDoubleParamConverter(CVBook book, int sheetNum, int rowNum) 
    {
        super(book, sheetNum, rowNum, true, false, false);
    }
    
    /** 
     * isDefualt 값을 세팅해서 초기화한다. isDefualt == true 이면 default 값을 사용한다.
     * 단 내부로부터 들어온 것은 default 값으로 처리한다. 
     * 
     * @see DoubleParamConverter.initDefaultProperties()
     * @param book
     * @param sheetNum
     * @param rowNum
     * @param isDefaultForExternal - 외부에서 호출된 함수인 경우 (true:default 값사용
     *                                     fale:변환안함)
     * @param isDefaultForSelf - 글자, 논리형, 배열, 셀레지역 참조시 현재 자신의 값을     불러오려고 하면  
     *                             (true:default 값사용 false:변환안함)
     * @param isDefaultForMulti - 글자, 논리형, 배열, 셀레지역 참조시 다른 sheet내 값을 불러오려고      
     *                                 (true:default 값사용 false:변환안함)
     */
    public ExtendedDoubleParamConverter(CVBook book, int sheetNum, int rowNum, 
                                        boolean isDefaultForExternal, 
                                        boolean isDefaultForSelf, 
                                        boolean isDefaultForMulti) 
    {
        super(book, sheetNum, rowNum, isDefaultForExternal, isDefaultForSelf, isDefaultForMulti);
    }
    
    /* (non-Javadoc)
     * @see com.tf.cvcalc.doc.func.ParamConverter#initDefaultProperties()
     */
    protected void initDefaultProperties()
    {
        // Only the missing-argument error code differs from the parent. It is set after the parent
        // defaults so that it overrides them.
        super.initDefaultProperties();
        
        /*
         * Missing Argument 에 사용할 에러 코드를 변경합니다.
         */
        m_missArgErr = 6;        
    }  
}
