package com.tf.thinkdroid.pdf.java.font;

/**
 * 빈 문자열로 초기화되는 <code>RgxFontArray</code>입니다.
 */
public class EmptyFontArray3 extends RgxFontArray {
	public EmptyFontArray3() {
		super("");
	}
}
