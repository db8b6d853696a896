package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;
import java.util.Vector;

/**
 * table 의 row 를 나타내기 위해 사용되는 object 의 method를 정의한 interface 이다.
 * 
 */
public interface ITblRow extends IXMLExporter {

    /**
     * Row export overload that takes a Vector of Integer narrowLevelBorders in addition to the
     * document and serializer.
     */
    public void exportXML(final W_wordDocument wordDoc, final SimpleXmlSerializer serializer, final Vector<Integer> narrowLevelBorders)
            throws IOException, InvalidFormatException;

    /**
     * 
     * @see ITblCell#is_aml_annotation()
     * 
     * @return boolean (True: AMLtblCell)
     */
    public boolean is_aml_annotation();
}
