package com.tf.write.filter.xmlmodel.w;

import com.tf.write.filter.xmlmodel.IEndFragmentElt;
import com.tf.write.filter.xmlmodel.IStartFragmentElt;
import com.tf.write.filter.xmlmodel.IXMLExporter;

/**
 * <p>
 * 문서를 구성하는 markup(wx elements) 를 나타니가 위해 사용되는 interface이다.
 * </p>
 * 
 */
public interface IRunLevelElement extends IXMLExporter, IStartFragmentElt, IEndFragmentElt {
}
