/*
 * Collects the row-level table properties named by RTF control words and holds them until the row
 * is finished. The two handleControlWord methods fill a W_trPr that is created on demand, separate
 * before and after width objects, and plain integer fields. makeCompleteProperties then folds the
 * widths into the W_trPr, and callers read the results through the getters and calc_tblInd. init
 * clears everything before the next row. Text and group events are ignored.
 */
package com.tf.write.filter.rtf.destinations.table;

import com.tf.write.filter.Debug;
import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.xmlmodel.w.W_trPr;
import com.tf.write.filter.xmlmodel.w.W_wAfter;
import com.tf.write.filter.xmlmodel.w.W_wBefore;

import java.util.Vector;

public class TRP extends Destination
{
	/**
	 * Stays null until some row property is seen, and callers test for that.
	 */
	private W_trPr cur_trPr = null;
	private W_wBefore wBefore = null;
	private W_wAfter wAfter = null;
	/**
	 * Raw control-word parameters, kept outside cur_trPr because the table handler uses them for
	 * cell margins, grid columns and indentation.
	 */
	private int trleft = 0;
	private int trgaph = 0;
	private int cellSpacing = 0;
	private int tblInd = 0;
	private int tblWBefore	= 0;
	

	private Vector<Integer> gridCols = new Vector<Integer>();

	public TRP(RTFReader reader)
	{
		super(reader);
	}
	
	public void open()
	{
		
	}
	
	public void close()
	{
		
	}
	
	public void begingroup()
	{
		
	}
	
	public void endgroup()
	{
		
	}

	public void handleText(String text)
	{
		
	}

	private W_wAfter make_wAfter()
	{
		if(wAfter == null)
			wAfter = new W_wAfter();

		return wAfter;
	}

	private W_wBefore make_wBefore()
	{
		if(wBefore == null)
			wBefore = new W_wBefore();

		return wBefore;
	}

	public void add_gridCol(int colx)
	{
		gridCols.addElement(new Integer(colx));
	}


	/**
	 * Adds the given cell margin to the row's left position, plus twice the cell spacing and 10
	 * more when the spacing is positive. Example: trleft 100, marginLeft 108 and cellSpacing 20
	 * give 100 + 108 + 50 = 258; with a spacing of 0 the result is 208.
	 */
	public int calc_tblInd(int marginLeft )
	{
		int tmp = trleft + marginLeft;
		if(cellSpacing > 0)
			 tmp += (cellSpacing * 2 + 10);

		return tmp;
	}
	
	public void init()
	{
		cur_trPr = null;
		wBefore = null;
		wAfter = null;
		// Replaces the Vector rather than clearing it, so a list already handed to a row through
		// get_gridCols keeps its columns.
		gridCols = new Vector<Integer>();
		trgaph = 0;
		trleft = 0;
		cellSpacing = 0;
		tblInd = 0;
		tblWBefore	= 0;
	}

	public void makeCompleteProperties()
	{
		// Widths are attached only to an existing cur_trPr; this method never creates one.
		if (cur_trPr != null)
		{
			cur_trPr.setAllPropertiesAgain();
			if(wBefore != null)
				cur_trPr.set_wBefore(wBefore);
			if(wAfter != null)
				cur_trPr.set_wAfter(wAfter);
		}
	}

	public int getTrgaph()		{	return trgaph;	}
	public int getTrleft()		{	return trleft;	}
	public Vector<Integer> get_gridCols()	{	return gridCols;}
	public W_trPr get_trPr()	{	return cur_trPr;}

	public W_trPr make_trPr()
	{
		if (cur_trPr == null)
		{
			cur_trPr = new W_trPr();
			cur_trPr.set_jc(0);
		}
		return cur_trPr;
	}

	public int get_wBefore()
	{
		return tblWBefore;
	}

	@Override
	public boolean handleControlWord(ControlWord controlWord)
	{
		boolean ret = false;
		switch(controlWord.getKey())
		{
			case 1240:
				make_trPr().set_tblHeader(true);
				ret = true;
				break;
			case 1241:
				make_trPr().set_cantSplit(true);
				ret = true;
				break;
		}

		return ret;
	}

	@Override
	public boolean handleControlWord(ControlWord controlWord, int parameter)
	{
		int key = controlWord.getKey();
		boolean ret = false;
		
		switch(key)
		{
			case 1236:
			{
				// width unit type; values outside 0..3 fall back to 0
				int type = (parameter >= 0 && parameter <= 3) ? parameter : 0;
				make_wAfter().set_type(type);
				ret = true;
				break;
			}
			case 1237:
			{
				int type = (parameter >= 0 && parameter <= 3) ? parameter : 0;
				make_wBefore().set_type(type);
				ret = true;
				break;
			}
			case 1242:
				trleft = parameter;
				ret = true;
				break;
			case 1239:
				trgaph = parameter;
				ret = true;
				break;
			case 1256:
				// The sign of the parameter picks the height rule. Zero gives rule 2, a positive
				// value is kept with rule 1, and a negative value is stored as its absolute value
				// with rule 0, so -300 becomes 300 with rule 0.
				if (parameter == 0) {
					make_trPr().set_trHeight_val(parameter);
					make_trPr().set_trHeight_h_rule(2);
				} else if (parameter > 0) {
					make_trPr().set_trHeight_val(parameter);
					make_trPr().set_trHeight_h_rule(1);
				} else {
					make_trPr().set_trHeight_val(-parameter);
					make_trPr().set_trHeight_h_rule(0);
				}				
				ret = true;
				break;
			case 1258:
				// Calling make_trPr in the test makes sure cur_trPr exists for the calls that
				// follow. Type 3 is set only when no type word came first, so an earlier type is
				// kept. The stored spacing is doubled, so 20 becomes 40, while cellSpacing keeps
				// the raw 20 for calc_tblInd.
				if (make_trPr().get_tblCellSpacingType() == null)
					cur_trPr.set_tblCellSpacingType(3);
				cur_trPr.set_tblCellSpacing(parameter * 2);
				cellSpacing = parameter;
				ret = true;
				break;
			case 1259:
				// Only 0 and 3 change the spacing type; any other parameter is accepted and
				// ignored.
				if(parameter == 0)	
				{
					make_trPr().set_tblCellSpacingType(0);
				}
				else if(parameter == 3)
				{
					make_trPr().set_tblCellSpacingType(3);
				}
				ret = true;
				break;
			case 1260:
				if(parameter == 0)	
				{
					make_trPr().set_tblCellSpacingType(0);
				}
				else if(parameter == 3)
				{
					make_trPr().set_tblCellSpacingType(3);
				}
				ret = true;
				break;
			case 1261:
				if(parameter == 0)	
				{
					make_trPr().set_tblCellSpacingType(0);
				}
				else if(parameter == 3)
				{
					make_trPr().set_tblCellSpacingType(3);
				}
				ret = true;
				break;
			case 1262:
				if(parameter == 0)	
				{
					make_trPr().set_tblCellSpacingType(0);
				}
				else if(parameter == 3)
				{
					make_trPr().set_tblCellSpacingType(3);
				}
				ret = true;
				break;
			case 1263:
				if (make_trPr().get_tblCellSpacingType() == null)
					cur_trPr.set_tblCellSpacingType(3);
				cur_trPr.set_tblCellSpacing(parameter * 2);
				cellSpacing = parameter;
				ret = true;
				break;
			case 1264:
				if (make_trPr().get_tblCellSpacingType() == null)
					cur_trPr.set_tblCellSpacingType(3);
				cur_trPr.set_tblCellSpacing(parameter * 2);
				cellSpacing = parameter;
				ret = true;
				break;	
			case 1265:
				if (make_trPr().get_tblCellSpacingType() == null)
					cur_trPr.set_tblCellSpacingType(3);
				cur_trPr.set_tblCellSpacing(parameter * 2);
				cellSpacing = parameter;
				ret = true;
				break;
			
			case 1267:
				
				Debug.ASSERT(wAfter != null, "wAfter 값이 나오기 전에 단위가 나와야 한다.");
				
				// Calling make_wAfter in the test makes sure wAfter exists even when the assertion
				// does not stop execution. With unit type 2 the value is divided by 50 using
				// integer division, so 5000 becomes 100.
				if( make_wAfter().get_type() != null && wAfter.get_type().intValue() == 2 )
					parameter = parameter/50;
				
				wAfter.set_w(parameter);
				ret = true;
				break;
				
			case 1268:
				Debug.ASSERT(wBefore != null, "wBefore 값이 나오기 전에 단위가 나와야 한다.");
				
				if( make_wBefore().get_type() != null && wBefore.get_type().intValue() == 2 )
					parameter = parameter/50;
				
				wBefore.set_w(parameter);
					
				// Kept so the caller can tell whether a before width was given; a value of 0 lets
				// it compute its own indent.
				tblWBefore = parameter;
				ret = true;
				
				break;
		}
		
		return ret;
	}
}
