package com.tf.calc.doc.func.standard.financial;

/**
 * 선형 함수 정보를 얻어 관련 연산(이분법을 이용해 방정식의 근을 구함)을 수행한다. 
 */
public interface LinearFunction {
	/**
	 * Returns f(x). Bisect looks for a sign change of this value between its min and max.
	 */
	public double func(double x);
}
