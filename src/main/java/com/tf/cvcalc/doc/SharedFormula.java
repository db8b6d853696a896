package com.tf.cvcalc.doc;

/**
 * 공유 수식에 대한 클래스입니다.
 */
public class SharedFormula extends AbstractFormula {

    /**
     * 공유 수식의 생성자
     * 
     * @param refRange 공유 수식의 참조영역
     * @param tokens 수식의 token
     */
    public SharedFormula(CVRange refRange, byte[] tokens){
    	// All state, the reference range and the tokens, is kept by AbstractFormula.
    	super(refRange, tokens);
    }

}
