/*
 * Holds the rows of one table while it is read and turns them into a W_tbl. Rows are appended as
 * they start, the table properties are set from outside, and makeTable builds each row in order.
 */
package com.tf.write.filter.rtf.destinations.table;

import com.tf.write.filter.Debug;
import com.tf.write.filter.xmlmodel.w.W_tbl;
import com.tf.write.filter.xmlmodel.w.W_tblPr;
import com.tf.write.filter.xmlmodel.w.W_tr;
import com.tf.write.filter.xmlmodel.w.W_trPr;

import java.util.Vector;

public class TableHandle
{
	private Vector rows;
	private W_tblPr tblPr;
	
	public TableHandle()
	{
		rows = new Vector();
	}
	
	public void addRow(RowHandle row)
	{
		rows.add(row);
	}
	
	public RowHandle getLastRow()
	{
		if (rows.size() == 0)
		{
			Debug.ASSERT(Debug.DEBUG, "Table에 row가 하나도 없습니다.");
			return null;
		}
		else
		{
			return (RowHandle)rows.get(rows.size() - 1);
		}
	}
	
	public W_tblPr getTblPr()
	{
		return tblPr;
	}
	
	public void setTblPr(W_tblPr tblPr)
	{
		this.tblPr = tblPr;
	}
	
	
	/**
	 * Needs at least one row and a tblPr set beforehand. Cell spacing from the last row's
	 * properties is copied into tblPr, and rows whose makeRow returns null are left out.
	 */
	public W_tbl makeTable()
	{
		W_tbl table = new W_tbl();

		W_trPr lastRowTrPr = getLastRow().getTrPr();
		
		if(lastRowTrPr != null && (lastRowTrPr.get_tblCellSpacing() != null))
		{
			tblPr.set_tblCellSpacing_type(lastRowTrPr.get_tblCellSpacingType());
			tblPr.set_tblCellSpacing_w(lastRowTrPr.get_tblCellSpacing());
		}
		
		table.set_tblPr(tblPr);
		
		for (int i = 0; i < rows.size(); i++)
		{
			RowHandle rowHandle = (RowHandle)rows.get(i);
			W_tr row = rowHandle.makeRow();
			if (row != null)
				table.add_row(row);
		}
		
		return table;
	}

	public boolean empty()
	{
		return rows.size() == 0;
	}
}
