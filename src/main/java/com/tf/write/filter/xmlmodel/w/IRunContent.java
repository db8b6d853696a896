package com.tf.write.filter.xmlmodel.w;

import com.tf.write.filter.xmlmodel.IXMLExporter;

/**
 * <p>
 * 문서를 구성하는 content(컨텐트부분) ; 글자를 구성하는 하위 element(wx elements) 를 나타니가 위해 사용되는 interface이다.
 * </p>
 * 
 */
public interface IRunContent extends IXMLExporter {
}
