package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

/**
 * XML Model for w:tcMar
 */
public final class W_tcMar extends HMargin implements IXMLExporter, Cloneable {

	/**
	 * 클래스 멤버 모두의 값을 갖는 W_tcMar 객체를 하나 생성/반환한다.<br>
	 * 외부의 클래스에서 그 값의 유효성을 보장할 수 없다.
	 * 
	 * @return 클래스 멤버 모두의 값을 갖는 W_tcMar 객체
	 */
	@Override
    public Object clone() {
        W_tcMar out = new W_tcMar();

        // -1 marks an unset type or width. Only set values are copied, and each of a side's two
        // values is copied on its own.
        if (top.get_type() != -1) {
            out.top.set_type(top.get_type());
        }
        if (top.get_w() != -1) {
            out.top.set_w(top.get_w());
        }
        if (bottom.get_type() != -1) {
            out.bottom.set_type(bottom.get_type());
        }
        if (bottom.get_w() != -1) {
            out.bottom.set_w(bottom.get_w());
        }
        if (left.get_type() != -1) {
            out.left.set_type(left.get_type());
        }
        if (left.get_w() != -1) {
            out.left.set_w(left.get_w());
        }
        if (right.get_type() != -1) {
            out.right.set_type(right.get_type());
        }
        if (right.get_w() != -1) {
            out.right.set_w(right.get_w());
        }
        return out;
    }

	@Override
	public void exportXML(W_wordDocument docx, SimpleXmlSerializer serializer) 	throws IOException 	{
		serializer.writeStartElement("w:tcMar");
		
		// type 이 지정된 여백만 쓴다.
		if (top.get_type() != -1) {
			top.exportXML(docx, serializer);
		}
		if (left.get_type() != -1) {
			left.exportXML(docx, serializer);
		}
		if (bottom.get_type() != -1) {
			bottom.exportXML(docx, serializer);
		}
		if (right.get_type() != -1) {
			right.exportXML(docx, serializer);
		}
		serializer.writeEndElement();
	}
}
