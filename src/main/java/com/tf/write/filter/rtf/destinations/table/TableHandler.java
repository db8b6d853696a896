/*
 * Assembles RTF table content into W_tbl objects, keeping one stack entry per nesting level.
 * Paragraphs and nested tables go into the last open cell of the last open row of the top
 * TableHandle. endCell and endRow mark those as finished, and endRow also copies in the row, cell
 * and table properties gathered by the shared TablePropertyHandler. endTable pops the top handle
 * and builds its table into the table field. The PAR passed in supplies the current paragraph, its
 * nesting depth and its annotation stacks.
 */
package com.tf.write.filter.rtf.destinations.table;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.BRC;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.rtf.destinations.PAR;
import com.tf.write.filter.rtf.destinations.revision.RevisionInfo;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;
import com.tf.write.filter.xmlmodel.aml.HCellPropContent;
import com.tf.write.filter.xmlmodel.aml.HPropFormatting;
import com.tf.write.filter.xmlmodel.aml.HTablePropContent;
import com.tf.write.filter.xmlmodel.aml.HTblRowPropContent;
import com.tf.write.filter.xmlmodel.w.HDate;
import com.tf.write.filter.xmlmodel.w.IParaLevelElement;
import com.tf.write.filter.xmlmodel.w.StyleTable;
import com.tf.write.filter.xmlmodel.w.W_p;
import com.tf.write.filter.xmlmodel.w.W_tbl;
import com.tf.write.filter.xmlmodel.w.W_tblCellMar;
import com.tf.write.filter.xmlmodel.w.W_tblPr;
import com.tf.write.filter.xmlmodel.w.W_tblPrEx;
import com.tf.write.filter.xmlmodel.w.W_tcPr;

import java.util.Stack;
import java.util.Vector;

public class TableHandler extends Destination
{
	private W_tbl table;
	private Stack<TableHandle> tblStack;
	private TablePropertyHandler tblPropertyHandler;
	private PAR par;

	public TableHandler(RTFReader reader, BRC def_brc, PAR par)
	{
		super(reader);

		table = null;
		this.par = par;
		tblPropertyHandler = new TablePropertyHandler(reader, def_brc, false);
		tblStack = new Stack<TableHandle>();

		init();
	}

	/**
	 * Opens a new row when the table is empty or its last row has ended, and opens a new cell in
	 * the same way. A null element therefore only makes sure an open cell exists. The stack must
	 * not be empty, because peek would throw.
	 */
	private void addParaEltToTable(IParaLevelElement paraElt)
	{
		TableHandle tblHandle = tblStack.peek();
		if (tblHandle.empty()
				|| tblHandle.getLastRow().isEnd())
		{
			RowHandle rowHandle = new RowHandle();
			tblHandle.addRow(rowHandle);
		}
		RowHandle rowHandle = tblHandle.getLastRow();
		if (rowHandle.empty()
				|| rowHandle.getLastCell().isEnd())
		{
			CellHandle cellHandle = new CellHandle();
			rowHandle.addCell(cellHandle);
		}
		
		CellHandle cellHandle = rowHandle.getLastCell();
		if(paraElt != null)
		{
			cellHandle.addPara(paraElt);
		}
	}

	public void addNestTblToTable(W_tbl w_tbl)
	{
		addParaEltToTable(w_tbl);
	}

	public void addParaToTable(W_p para)
	{
		// Pushes handles until the stack depth reaches the paragraph's nesting level, and always
		// at least one; with itap 2 and an empty stack, two handles are pushed. A deeper stack is
		// left unchanged.
		while (tblStack.size() < par.get_itap() || tblStack.empty())
		{
			pushTableHandle(new TableHandle());
		}

		StyleTable table_style = tblPropertyHandler.getTblStyle();

		// A table style, when set, lends its paragraph and run properties to the paragraph before
		// the paragraph is stored.
		if (table_style != null)
		{	
			if(para != null)
			{
				para.get_pPr().setTableStyle_pPr(table_style.get_pPr());
				para.get_pPr().get_rPr().setTableStyle_rPr(table_style.get_rPr());
			}
		}

		addParaEltToTable(para);
	}

	public void deleteAllTableInfo()
	{
		tblStack.removeAllElements();
		table = null;
	}

	public void endCell()
	{
		// init may create a new table object, and it also resets the property handler.
		if (table == null)
		{
			init();
		}
		
		// This first call only opens a row and a cell, so the cell exists even when PAR holds no
		// paragraph.
		addParaToTable(null);
		
		par.set_paraProps();
		addParaToTable(par.getPARA());
		// Clearing the paragraph keeps a later call from adding it a second time.
		par.setPARA(null);
		
		if (!tblStack.empty())
		{
			CellHandle cellHandle = tblStack.peek()
					.getLastRow().getLastCell();
			// The last cell is marked ended; if it already was, an empty cell is added and marked
			// instead.
			if (cellHandle.isEnd()) {
				cellHandle = new CellHandle();
				tblStack.peek().getLastRow().addCell(cellHandle);
			}
			cellHandle.setEnd(true);
		}
	}

	public void endRow()
	{
		par.setPARA(null);
		
		if (!tblStack.empty())
		{
			TAP tap = tblPropertyHandler.getTap();
			TRP trp = tblPropertyHandler.getTrp();
			
			tap.makeCompleteProperties();
			trp.makeCompleteProperties();

			// Without explicit cell margins, every side gets type 3 and width 0, and then left and
			// right take the row's gap. For example, trgaph 108 gives 108 on both sides.
			if(tap.get_tblCellMar() == null)
			{
				W_tblCellMar tblCellMar = new W_tblCellMar();
				
				tap.getTblPr().set_tblCellMar(tblCellMar);
				
				tblCellMar.set_all_type(3);
				tblCellMar.set_all_w(0);
				
				tblCellMar.left.set_w(trp.getTrgaph());
				tblCellMar.right.set_w(trp.getTrgaph());
			}
						
			
			TableHandle tableHandle = tblStack.peek();
			RowHandle rowHandle = tableHandle.getLastRow();
			rowHandle.setTcPrs(tblPropertyHandler.getCellPrs());

			// The indent is computed only when the table properties set none and no before width
			// was given. It uses calc_tblInd with the table's left cell margin.
			if (!tap.isTblIndDefined() && trp.get_wBefore() == 0)
			{
				tap.getTblPr().set_tblInd_type(3);
				int tblInd = trp.calc_tblInd(tap.getTblCellMarginLeft());
				tap.getTblPr().set_tblInd_w(tblInd);
			}

			if (tap.getTblPr() != null)
			{
				tap.getTblPr().setAllPropertiesAgain();
				tableHandle.setTblPr(tap.getTblPr());
			}

			W_tblPrEx tblPrEx = tap.getTblPrEx();

			if(tblPrEx != null)
			{
				tblPrEx.set_tblPr(tableHandle.getTblPr());
				tblPrEx.setAllPropertiesAgain();
			}
			
			rowHandle.setTblPrEx(tblPrEx);

			Vector<Integer> cellxs = tblPropertyHandler.getCellxs();

			if (cellxs != null)
			{
				// The row's left edge comes first, then each cell boundary: trleft 0 with cellxs
				// 2000 and 4000 gives 0, 2000, 4000.
				trp.add_gridCol(trp.getTrleft());
				
				for (int i = 0; i < cellxs.size(); i++)
				{
					trp.add_gridCol(cellxs.elementAt(i).intValue());
				}

				rowHandle.setGridCols(trp.get_gridCols());
			}


			AML_annotation toc = par.get_annotation_insertion();
			
			// Insertion and deletion annotations pending in PAR move onto the row properties and
			// are popped from annotation stacks 0 and 1.
			if (toc != null)
			{
				if(trp.get_trPr() == null)
					trp.make_trPr();
				trp.get_trPr().set_annotation_insertion(toc);
				par.getAnnotationStatck(0).pop();
			}

			toc = par.get_annotation_deletion();
			
			if (toc != null)
			{
				if(trp.get_trPr() == null)
				{
					trp.make_trPr();
				}
				trp.get_trPr().set_annotation_deletion(toc);

				par.getAnnotationStatck(1).pop();
			}

			RevisionInfo revisionInfo = tblPropertyHandler.getRevisionInfo();
			Vector<W_tcPr> oldCellPrs = tblPropertyHandler.getOldTcPrs();
			
			// For a revised row, one formatting annotation holding the old row properties goes on
			// the trPr. The row also gets one annotation per old cell property, each with its own
			// id from the reader.
			if (revisionInfo.isRevised())
			{
				HPropFormatting rowAnnotation = new HPropFormatting();
				rowAnnotation.set_id(getReader().generateAnnotationId());
				rowAnnotation.set_author(revisionInfo.getAuthor());
				rowAnnotation.set_createdate(new HDate(revisionInfo.getCreateDate()));

				HTblRowPropContent rowContent = new HTblRowPropContent();
				rowContent.set_trPr(tblPropertyHandler.getOldTrPr());
				rowAnnotation.setContent(rowContent);

				if (trp.get_trPr() != null)
					trp.get_trPr().set_annotationFormatting(rowAnnotation);
				else
					trp.make_trPr().set_annotationFormatting(rowAnnotation);

				AML_annotation[] annotations = new AML_annotation[oldCellPrs.size()];
				
				for (int i = 0; i < annotations.length; i++)
				{
					annotations[i] = new HPropFormatting();
					annotations[i].set_id(getReader().generateAnnotationId());
					annotations[i].set_author(revisionInfo.getAuthor());
					annotations[i].set_createdate(new HDate(revisionInfo.getCreateDate()));

					HCellPropContent cellContent = new HCellPropContent();
					cellContent.set_tcPr(oldCellPrs.get(i));
					annotations[i].setContent(cellContent);
				}

				rowHandle.setCellAnnotations(annotations);
			}

			if (trp.get_trPr() != null)
			{
				trp.get_trPr().setAllPropertiesAgain();
				rowHandle.setTrPr(trp.get_trPr());
			}
			
			// Marking the table properties as defined makes init keep the current table object for
			// the rows that follow, until endTable clears the flag.
			if( tap.isDefineTblPr() == false )
				tap.setDefineTblPr(true);

			rowHandle.setEnd(true);
		}
	}
	
	public void endTable()
	{
		if (!tblStack.empty())
		{
			TableHandle tableHandle = popTableHandle();
			// Only the top handle is built, so with nested tables the outer handle stays on the
			// stack.
			table = tableHandle.makeTable();
			W_tblPr tblPr = table.get_tblPr();
			
			StyleTable tblStyle = tblPropertyHandler.getTblStyle();
			
			if(tblStyle != null)
			{
				tblPr.set_tblStyle(tblStyle.get_styleId());
				tblPr.setTblStyle(tblStyle);
			}
			
			RevisionInfo revisionInfo = tblPropertyHandler.getRevisionInfo();
			
			if (revisionInfo.isRevised())
			{
				HPropFormatting tblAnnotation = new HPropFormatting();
				tblAnnotation.set_id(getReader().generateAnnotationId());
				tblAnnotation.set_author(revisionInfo.getAuthor());
				tblAnnotation.set_createdate(new HDate(revisionInfo.getCreateDate()));

				HTablePropContent tblContent = new HTablePropContent();
				tblContent.set_tblPr(tblPropertyHandler.getOldTblPr());
				tblAnnotation.setContent(tblContent);

				tblPr.set_annotation(tblAnnotation);
			}

			// Clearing the flag lets the next init start a new table object.
			tblPropertyHandler.getTap().setDefineTblPr(false);
		}
	}
	
	@Override
	public void begingroup()
	{
		
	}
	
	@Override
	public void close()
	{
	}
	
	@Override
	public void endgroup()
	{
	}

	public boolean existTableInfo()
	{
		return !tblStack.empty();
	}
	
	public TableHandle getCurrentTableHandle()
	{
		if (!tblStack.empty())
			return tblStack.peek();
		return null;
	}

	public PAR getPAR()
	{
		return par;
	}

	public TablePropertyHandler getPropertyHandler()
	{
		return tblPropertyHandler;
	}

	public W_tbl getTable()
	{
		return table;
	}

	@Override
	public boolean handleControlWord(ControlWord controlWord)
	{
		boolean handled = false;

		// The property handler gets the first chance at every control word; only the words it
		// declines reach the switch.
		if (tblPropertyHandler.handleControlWord(controlWord))
		{
			handled = true;
		}
		else
		{
			switch (controlWord.getKey())
			{
				case 1243:

					init();
					handled = true;

					break;
				case 149:
					par.getBRC().getBorder().set_val(0);
					handled = true;
					break;
				case 990:

					// After the row ends, the table is also closed and handed to PAR's addable
					// destination when the property handler reports the last row.
					endRow();
					if( tblPropertyHandler.isLastRow() ) 
					{
						this.endTable();
						par.getParaAddableDst().addTable();
					}
					handled = true;

				break;
				// These keys switch the reader to another destination; the nested-table properties
				// destination is given this handler.
				case 704:
					getReader().changeDestination(
							new Dst_NONESTTABLES(getReader()));
					handled = true;
					break;
				case 690:
					Dst_NESTTABLEPROPS dst = new Dst_NESTTABLEPROPS(
							getReader(), this);
					getReader().changeDestination(dst);
					handled = true;
					break;
				case 174:
					endCell();
					handled = true;
					break;
				case 688:
					endCell();
					handled = true;
					break;
				default:
					handled = false;
					break;
			}
		}

		return handled;
	}

	@Override
	public boolean handleControlWord(ControlWord controlWord, int parameter)
	{
		boolean handled = false;

		if (tblPropertyHandler.handleControlWord(controlWord, parameter))
		{
			handled = true;
		}

		return handled;
	}

	@Override
	public void handleText(String text)
	{

	}

	/**
	 * A new table object is created only while the TAP flag is unset; endRow sets that flag and
	 * endTable clears it.
	 */
	public void init()
	{
		if( tblPropertyHandler.getTap().isDefineTblPr() == false )
			table = new W_tbl();
			
		tblPropertyHandler.init();
	}

	public TableHandle popTableHandle()
	{
		TableHandle tableHandle = null;
		
		// Returns null on an empty stack instead of throwing.
		if (!tblStack.empty())
		{
			tableHandle = tblStack.pop();
		}

		return tableHandle;
	}
	
	public void pushTableHandle(TableHandle handle)
	{
		tblStack.push(handle);
	}
	
	public void setTable(W_tbl table)
	{
		this.table = table;
	}

	@Override
	public void open()
	{
		
	}
}
