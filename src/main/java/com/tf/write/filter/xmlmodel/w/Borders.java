package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;

public abstract class Borders implements IXMLExporter
{
	/**
	 * Bit flags that record which sides a make* method has already created.
	 */
	private static final byte TOP = 0x1;
	private static final byte BOTTOM = 0x2;
	private static final byte LEFT = 0x4;
	private static final byte RIGHT = 0x8;
	protected byte __flag = 0;
	protected BorderSide __top_bdr = null;
	protected BorderSide __bottom_bdr = null;
	protected BorderSide __left_bdr = null;
	protected BorderSide __right_bdr = null;
	
	/**
	 * remove bottom border
	 */
	public void deleteBottomBorder()
	{
		__bottom_bdr = null;
	}
	/**
	 * remove left border
	 */
	public void deleteLeftBorder()
	{
		__left_bdr = null;
	}
	/**
	 * remove right border
	 */
	public void deleteRightBorder()
	{
		__right_bdr = null;
	}
	/**
	 * remove the top border
	 */
	public void deleteTopBorder()
	{
		__top_bdr = null;
	}
	
	/**
	 * Compares the four sides null-safely: two absent sides are equal. __flag is not compared.
	 */
	@Override
	public boolean equals(Object o)
	{
		boolean btop, bleft, bbottom, bright;
		if (o instanceof Borders == false)
		{
			return false;
		}
		Borders bd = (Borders) o;
		if (__top_bdr == null)
		{
			btop = (bd.__top_bdr == null);
		}
		else
		{
			btop = (__top_bdr.equals(bd.__top_bdr));
		}
		if (__bottom_bdr == null)
		{
			bbottom = (bd.__bottom_bdr == null);
		}
		else
		{
			bbottom = (__bottom_bdr.equals(bd.__bottom_bdr));
		}
		if (__left_bdr == null)
		{
			bleft = (bd.__left_bdr == null);
		}
		else
		{
			bleft = (__left_bdr.equals(bd.__left_bdr));
		}
		if (__right_bdr == null)
		{
			bright = (bd.__right_bdr == null);
		}
		else
		{
			bright = (__right_bdr.equals(bd.__right_bdr));
		}
		return (btop && bleft && bbottom && bright);
	}
	
	/**
	 * export borders to xml
	 */
	@Override
	public void exportXML(W_wordDocument writer,
			SimpleXmlSerializer buffWriter) throws IOException
	{
		// Sides are written in the order top, left, bottom, right. Absent sides are skipped.
		if (this.getTopBorder() != null)
		{
			this.getTopBorder().exportXML(writer, buffWriter);
		}
		if (this.getLeftBorder() != null)
		{
			this.getLeftBorder().exportXML(writer, buffWriter);
		}
		if (this.getBottomBorder() != null)
		{
			this.getBottomBorder().exportXML(writer, buffWriter);
		}
		if (this.getRightBorder() != null)
		{
			this.getRightBorder().exportXML(writer, buffWriter);
		}
	}
	
	/**
	 * return the bottom border of instance
	 */
	public BorderSide getBottomBorder()
	{
		return __bottom_bdr;
	}
	
	/**
	 * return the left border of instance
	 */
	public BorderSide getLeftBorder()
	{
		return __left_bdr;
	}
	/**
	 * return the right border of instance
	 */
	public BorderSide getRightBorder()
	{
		return __right_bdr;
	}
	/**
	 * return the top border of instance
	 */
	public BorderSide getTopBorder()
	{
		return __top_bdr;
	}
	
	public void makeAllBorders()
	{
		makeTopBorder();
		makeBottomBorder();
		makeLeftBorder();
		makeRightBorder();		
	}
	/**
	 * create a new bottom border and return it.
	 */
	public BorderSide makeBottomBorder()
	{
		// A side is created on the first call, and again after deleteBottomBorder, which clears
		// the side but not the flag.
		if ((__flag & BOTTOM) == 0 || __bottom_bdr == null)
		{
			__flag |= BOTTOM;
			__bottom_bdr = new BorderSide("bottom");
		}
		return __bottom_bdr;
	}
    /**
     * create a new left border and return it.
     */
	public BorderSide makeLeftBorder()
	{
		if ((__flag & LEFT) == 0 || __left_bdr == null)
		{
			__flag |= LEFT;
			__left_bdr = new BorderSide("left");
		}
		return __left_bdr;
	}
	/**
	 * create a new right border and return it.
	 */
	public BorderSide makeRightBorder()
	{
		if ((__flag & RIGHT) == 0 || __right_bdr == null)
		{
			__flag |= RIGHT;
			__right_bdr = new BorderSide("right");
		}
		return __right_bdr;
	}
	/**
	 * create a new top border and return it.
	 */
	public BorderSide makeTopBorder()
	{
		if ((__flag & TOP) == 0 || __top_bdr == null)
		{
			__flag |= TOP;
			__top_bdr = new BorderSide("top");
		}
		return __top_bdr;
	}
	/**
	 * set bottom border with b
	 */
	public void setBottomBorder(BorderSide b)
	{
		__bottom_bdr = b;
	}
	/**
	 * set left border with b
	 */
	public void setLeftBorder(BorderSide b)
	{
		__left_bdr = b;
	}
	/**
	 * set right border with b
	 */
	public void setRightBorder(BorderSide b)
	{
		__right_bdr = b;
	}
	/**
	 * set top border with b
	 */
	public void setTopBorder(BorderSide b)
	{
		__top_bdr = b;
	}	
}
