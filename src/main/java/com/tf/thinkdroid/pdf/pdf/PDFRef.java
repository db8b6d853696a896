/*
 * Two references are equal only when both object number and generation match, and equal ones share
 * a hash code.
 */
package com.tf.thinkdroid.pdf.pdf;

/**
 * An indirect object reference: object number and generation.
 */
public final class PDFRef
{
	public final int num;
	public final int gen;

	public PDFRef(int num, int gen)
	{
		this.num = num;
		this.gen = gen;
	}

	@Override
	public boolean equals(Object obj)
	{
		return (obj instanceof PDFRef) && ((PDFRef) obj).num == num && ((PDFRef) obj).gen == gen;
	}

	@Override
	public int hashCode()
	{
		// Example: num 2 and gen 0 give 62.
		return num * 31 + gen;
	}
}
