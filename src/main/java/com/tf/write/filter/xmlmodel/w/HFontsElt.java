package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

public abstract class HFontsElt implements IXMLExporter
{
	private String ascii;
	private String h_ansi;
	private String fareast;
	private String cs;
	private String hint;
	
	/**
	 * Unlike the other write_* helpers, this one is private and is reached only through exportXML.
	 */
	private void write_fareast(SimpleXmlSerializer buf) throws IOException
	{
		if (get_fareast() != null)
		{
			buf.writeAttribute("w:fareast", get_fareast());
		}
	}
	private void write_h_ansi(SimpleXmlSerializer buf) throws IOException
	{
		if (get_h_ansi() != null)
		{
			buf.writeAttribute("w:h-ansi", get_h_ansi());
		}
	}
	
	/**
	 * export the font attributes of the instance to the serializer
	 */
	@Override
	public void exportXML(W_wordDocument writer, SimpleXmlSerializer buffWriter) throws IOException
	{
		// Attribute order is ascii, fareast, h-ansi, cs, hint.
		write_ascii(buffWriter);
		write_fareast(buffWriter);
		write_h_ansi(buffWriter);
		write_cs(buffWriter);
		write_hint(buffWriter);
	}
	/**
	 * return the ascii of the instance
	 */
	public String get_ascii()
	{
		return ascii;
	}
	/**
	 * return cs of the instance
	 */
	public String get_cs()
	{
		return cs;
	}
	/**
	 * return fareast of the instance
	 */
	public String get_fareast()
	{
		return fareast;
	}
	/**
	 * return h_ansi of the instance
	 */
	public String get_h_ansi()
	{
		return h_ansi;
	}
	/**
	 * return hint of the instance
	 */
	public String get_hint()
	{
		return hint;
	}
	
	/**
	 * return whether the instance need been export to xml
	 */
	public boolean needToExport()
	{
		// False when every field is null; exportXML would then write nothing, so callers can omit
		// the element.
		return (ascii != null || h_ansi != null || fareast != null || cs != null || hint != null);
	}
	/**
	 * set ascii of the instance with s
	 */
	public void set_ascii(String s)
	{
		ascii = s;
	}
	/**
	 * set cs of the instance with s
	 */
	public void set_cs(String s)
	{
		cs = s;
	}
	/**
	 * set fareast of the instance with s
	 */
	public void set_fareast(String s)
	{
		fareast = s;
	}
	/**
	 * set h_ansi of the instance with s
	 */
	public void set_h_ansi(String s)
	{
		h_ansi = s;
	}
	/**
	 * set hint of the instance with s
	 */
	public void set_hint(String s)
	{
		hint = s;
	}
	/**
	 * write ascii to SimpleXmlSerializer
	 */
	public void write_ascii(SimpleXmlSerializer buf) throws IOException
	{
		if (get_ascii() != null)
		{
			buf.writeAttribute("w:ascii", get_ascii());
		}
	}
	/**
	 * write cs to SimpleXmlSerializer
	 */
	public void write_cs(SimpleXmlSerializer buf) throws IOException
	{
		if (get_cs() != null)
		{
			buf.writeAttribute("w:cs", get_cs());
		}
	}
	/**
	 * write hint to SimpleXmlSerializer
	 */
	public void write_hint(SimpleXmlSerializer buf) throws IOException
	{
		if (get_hint() != null)
		{
			buf.writeAttribute("w:hint", get_hint());
		}
	}
}
