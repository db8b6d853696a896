package com.tf.write.filter.xmlmodel.w;

/**
 * <p>
 * 문서를 구성하는 제일 하위 element(wx elements) 를 나타니가 위해 사용되는 interface이다.
 * </p>
 * 
 */
public interface ITextRunContent extends IRunContent {
}
