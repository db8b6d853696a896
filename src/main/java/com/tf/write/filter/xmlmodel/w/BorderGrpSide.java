/*
 * Writes one border side as a wx:-prefixed element named by the constructor's side string, filled
 * by the inherited writeProperties; for example, "top" yields wx:top.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;

import java.io.IOException;

public class BorderGrpSide extends BorderSide
{
	public BorderGrpSide(String nameSide)
	{
		super(nameSide);
	}
	@Override
	public void exportXML(W_wordDocument writer, SimpleXmlSerializer buffWriter) throws IOException
	{
		buffWriter.writeStartElement("wx:" + __side);
		writeProperties(writer, buffWriter);
      	buffWriter.writeEndElement();
	}
}
