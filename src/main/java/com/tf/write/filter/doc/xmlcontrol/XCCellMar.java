/*
 * Copies cell margin data from a TAP into the XML model's per-cell tcMar and table-wide tblCellMar
 * elements. The TAP given to the constructor is the only state, and each public method reads it
 * when called. MarginSide records are copied with their own type and width; a table without a
 * margin record falls back to the gap-half value, written to left and right with type 3.
 */
package com.tf.write.filter.doc.xmlcontrol;

import com.tf.write.filter.doc.structure.Margin;
import com.tf.write.filter.doc.structure.MarginSide;
import com.tf.write.filter.doc.structure.TAP;
import com.tf.write.filter.xmlmodel.w.HMarginSide;
import com.tf.write.filter.xmlmodel.w.W_tblCellMar;
import com.tf.write.filter.xmlmodel.w.W_tblPr;
import com.tf.write.filter.xmlmodel.w.W_tblPrEx;
import com.tf.write.filter.xmlmodel.w.W_tcMar;
import com.tf.write.filter.xmlmodel.w.W_tcPr;

/**
 * セル内の余白を設定する
 * TAP からのデータを保持
 */
public class XCCellMar {

	/**
	 * Set once in the constructor and read by every public method.
	 */
	private TAP tap = null;

	/**
	 * コンストラクタ
	 * @param tap データを保持した TAP
	 */
	public XCCellMar(TAP tap) {
		this.tap = tap;
	}

	/**
	 * セルの境界要素に、セルの余白属性を設定する
	 * @param marginSide セルの余白要素
	 * @param marginSideProp セルの余白属性
	 */
	private void setMarginSideProp(HMarginSide marginSide,						
			MarginSide marginSideProp) {

		// A null side is skipped, so that side of the element keeps whatever it started with.
		if (marginSideProp != null) {
			marginSide.set_type(marginSideProp.get_type());
			marginSide.set_w(marginSideProp.get_width());
		}
	}

	
	/**
	 * セルの境界要素に、旧セルの余白を設定する
	 * @param marginSide セルの余白要素
	 * @param dxa 余白の幅
	 */
	private void setMarginSidePropOld(HMarginSide marginSide,						
			int dxa) {
			// The type is always 3 and the width is written as given.
			marginSide.set_type(3);
            marginSide.set_w(dxa);
	}

	  private void set_tblMarginSide (HMarginSide marginSide, MarginSide marginSideProp)
	  {
	    // A null side gets type 3 with width 0 instead of being skipped, so a null top becomes top
	    // type 3, w 0 and every table margin carries all four sides.
	    if(marginSideProp != null)
	    {
	    	setMarginSideProp(marginSide, marginSideProp);
	    }
	    else
	    {
	    	setMarginSidePropOld(marginSide, 0);
	    }
	  }
	/**
	 * セルの余白を設定する
	 * 
	 * @param _node 設定するElement
	 * @param index セル位置
	 */
	public void set_cellMar(W_tcPr _node, int index) {

		if (tap.get_cellMar() != null) {
			// The index picks this cell's entry from the TAP's per-cell margin array.
			Margin cellMarWW = tap.get_cellMar()[index];

			W_tcMar wcellMar = new W_tcMar();

			setMarginSideProp(wcellMar.top, cellMarWW.get_top());
			setMarginSideProp(wcellMar.left, cellMarWW.get_left());
			setMarginSideProp(wcellMar.bottom, cellMarWW.get_bottom());
			setMarginSideProp(wcellMar.right, cellMarWW.get_right());

			_node.set_tcMar( wcellMar );
		}
	}

	/** 表のセルの余白を設定する */
	  public void set_tblCellMar(W_tblPr _node, boolean isWW1)
	  {
		W_tblCellMar tblCellMar= new W_tblCellMar();

		// Priority is the table margin record, then the gap-half value, then zero on left and
		// right.
		if (tap.get_tblCellMar() != null) {
			Margin tblcellMarWW = tap.get_tblCellMar();
		  set_tblMarginSide(tblCellMar.top, tblcellMarWW.get_top());
		  set_tblMarginSide(tblCellMar.left, tblcellMarWW.get_left());
		  set_tblMarginSide(tblCellMar.bottom, tblcellMarWW.get_bottom());
		  set_tblMarginSide(tblCellMar.right, tblcellMarWW.get_right());
		}
	    else
	    {
	      if( tap.get_dxaGapHalf() != null )
	      {
	    	//旧余白はleft/rightに同じ値を入れる
	    	 setMarginSidePropOld(tblCellMar.left, tap.getDxaGapHalfValue());
	    	 // Only left and right are set from the gap half; for a gap half of 108 both get type
	    	 // 3, w 108, and top and bottom stay untouched.
	    	 setMarginSidePropOld(tblCellMar.right, tap.getDxaGapHalfValue());
	      }else
	      {
	        // Whether isWW1 is true or false, left and right both get type 3 with width 0.
	        if (isWW1 == false)
	        {
	        	setMarginSidePropOld(tblCellMar.left, 0);
	        	setMarginSidePropOld(tblCellMar.right, 0);
	        }else
	        {
	          //旧余白が入っていない場合、GapHalfを0とみなす。
	    	  setMarginSidePropOld(tblCellMar.left, 0);
	    	  setMarginSidePropOld(tblCellMar.right, 0);
	        }
	      }
	    }
	      
	  // The tblCellMar is attached in every case, even when it was filled only with zero widths.
	  _node.set_tblCellMar(tblCellMar);
	  }
	  
	  public void set_tblCellMarEx(W_tblPrEx _ele)
	  {
	    // This exception-level variant attaches only when a table margin record exists; with no
	    // record it has no gap-half fallback and leaves the element unchanged.
	    if (tap.get_tblCellMar() != null)
	    {
	    	Margin _margin = tap.get_tblCellMar();
	    	W_tblCellMar tblCellMar= new W_tblCellMar();	    	
	    	set_tblMarginSide(tblCellMar.top,_margin.get_top() );
	    	set_tblMarginSide(tblCellMar.left,_margin.get_left() );
	    	set_tblMarginSide(tblCellMar.bottom,_margin.get_bottom() );
	    	set_tblMarginSide(tblCellMar.right,_margin.get_right() );
		  _ele.set_tblCellMar(tblCellMar);
	    }
	      
	  }	 
}
