package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

public abstract class DocPrStyleProperty implements IXMLExporter
{
	private String _sti = null;
	private String _val = null;

	/**
	 * constructor
	 */
	public DocPrStyleProperty(String val)
	{
		// sti stays null, so export writes no w:sti attribute.
		this(val, null);
	}
	/**
	 * constructor
	 */
	public DocPrStyleProperty(String val, String sti)
	{
		set_val(val);
		set_sti(sti);
	}
	/**
	 * export a DocPrStyleProperty instance to xml
	 */
	protected void exportXML(W_wordDocument writer, SimpleXmlSerializer buffWriter,
			String tagName) throws IOException, InvalidFormatException
	{
		// Writes w:tagName with w:val and, when sti is set, w:sti. Subclasses pass the tag name.
		buffWriter.writeStartElement("w:" + tagName);
		if (get_val() != null)
		{
			buffWriter.writeAttribute("w:val", get_val());
		}
		if (get_sti() != null)
		{
			buffWriter.writeAttribute("w:sti", get_sti());
		}
		buffWriter.writeEndElement();
	}
	/**
	 * return the value of sti
	 */
	public String get_sti()
	{
		return _sti;
	}
	/**
	 * return the basic value of the instance 
	 */
	public String get_val()
	{
		return _val;
	}
	/**
	 * set the value of sti
	 */
	public void set_sti(String val)
	{
		_sti = val;
	}
	/**
	 * set the basic value of the instance
	 */
	public void set_val(String val)
	{
		// A null value is asserted only in debug builds. Otherwise it is stored, and export then
		// omits w:val.
		if (Debug.DEBUG)
		{
			Debug.ASSERT(val != null, "the parameter is null", true);
		}
		_val = val;
	}
		
}
