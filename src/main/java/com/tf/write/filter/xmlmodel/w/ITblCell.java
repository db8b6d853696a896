package com.tf.write.filter.xmlmodel.w;

import com.tf.write.filter.xmlmodel.IXMLExporter;

/**
 * <p>
 * Table 에서 Cell 을 구성하는 content(wx elements) 를 나타니가 위해 사용되는 interface이다.
 * </p>
 * 
 */
public interface ITblCell extends IXMLExporter {

    /**
     * AML 에서 만들어진 cell 인지 구분하기 위한 값.
     * 
     * @return boolean (True: AMLtblCell)
     */
    public boolean is_aml_annotation();
}
