package com.tf.thinkdroid.pdf.pdf;

/**
 * A stream that reads through another one.
 */
abstract class FilterStream extends PDFStream
{
	protected PDFStream str;

	FilterStream(PDFStream str)
	{
		this.str = str;
	}

	@Override
	int getLength()
	{
		return str.getLength();
	}
}
