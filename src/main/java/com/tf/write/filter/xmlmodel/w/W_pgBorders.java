package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.constant.ISectionValue;
import com.tf.write.filter.Debug;

import java.io.IOException;

/**
 * Page borders: the four sides plus the z-order, display and offset-from attributes. Each
 * attribute holds an index into its name table.
 */
public final class W_pgBorders extends Borders implements Cloneable 
{
    // attributes of &lt;w:pgBorders z-order=", display=", offset-from="..." &gt; element
    
    private Integer _z_order;
    private Integer _display;
    private Integer _offset_from;

    
    /**
     * write attributes
     * @param doc
     * @param output
     * @throws IOException
     */
	private void _writeAttributes(W_wordDocument doc,
			SimpleXmlSerializer output) throws IOException {
		Integer iData;
		// order
		iData = get_z_order();
		// Values outside 0..1 are dropped silently here, so a bad value never reaches the array
		// index. For example, 1 writes Z_ORDER_NAME[1].
		if(iData != null &&(iData == 0 || iData == 1)) {
		    output.writeAttribute("w:z-order", ISectionValue.Z_ORDER_NAME[iData.intValue()]);
		}

		// display
		iData = get_display();
		// Display accepts 0..2. Any other value leaves the attribute out.
		if(iData != null &&( iData == 0 || iData == 1 || iData == 2)) {
			output.writeAttribute("w:display", ISectionValue.DISPLAY_NAME[iData.intValue()]);
		}

		// offset from
		iData = get_offset_from();
		// Offset-from accepts 0..1, the same range as z-order.
		if(iData != null && (iData == 0 || iData == 1)) {
		    output.writeAttribute("w:offset-from", ISectionValue.OFFSET_FROM_NAME[iData.intValue()]);
		}
	}
    
    @Override
    public Object clone ()
    {
        // The attributes go through the setters, so the debug range checks run again on the copied
        // values.
        W_pgBorders borders = new W_pgBorders();
        
        // thsi._writeAttributes 정보를 복사
        if(get_z_order() != null)
            borders.set_z_order(get_z_order().intValue());
        if(get_display() != null)
            borders.set_display(get_display().intValue());
        if(get_offset_from() != null)
            borders.set_offset_from(get_offset_from().intValue());
        
        // 각각의 border - top, left, bottom, right를 각각 clone하여 복사
        borders.__flag = this.__flag;
        if(__top_bdr != null) 
            borders.__top_bdr = (BorderSide)__top_bdr.clone();
        if(__right_bdr != null)
            borders.__right_bdr = (BorderSide)__right_bdr.clone();
        if(__bottom_bdr != null)
            borders.__bottom_bdr = (BorderSide)__bottom_bdr.clone();
        if(__left_bdr != null)
            borders.__left_bdr = (BorderSide)__left_bdr.clone();

        return borders;
    }

    /**
     * &lt;w:pgBorders&gt; element exporting function
     */
    @Override
    public void exportXML(W_wordDocument doc, SimpleXmlSerializer output) 
    throws IOException {

        output.writeStartElement("w:pgBorders");
        {
            // 1. write attributes
            _writeAttributes(doc, output);
            
            // 2. write elements
            super.exportXML(doc, output);
        }
        output.writeEndElement();

    }

    ///////////////////////////////////////////////////////////////////
    // getters and setters
    // getter - attributes
    /**&lt;w:pgBorders&gt; element attribute - display*/ 
    public Integer get_display        () { return _display;       }
    /**&lt;w:pgBorders&gt; element attribute - offset-from*/ 
    public Integer  get_offset_from   () { return _offset_from;   }
    /**&lt;w:pgBorders&gt; element attribute - z-order*/
    public Integer get_z_order        () { return _z_order;       }
    // setter - attributes
    /**
     * &lt;w:pgBorders&gt; element attribute - display setter
     * @param _display display - 0, 1 or 2
     */
    public void set_display(int _display) {
    	// Only debug builds reject bad values. A release build stores them, and export then leaves
    	// them out.
    	if(Debug.DEBUG) {
    		Debug.ASSERT (_display == 0 || _display == 1 || _display == 2,
    			"invalid display(" + _display + ")", true);
    	}
        this._display = _display;
    }
    /**
     * &lt;w:pgBorders&gt; element attribute - offset-from setter
     * @param _offset_from 0 or 1
     */
    public void set_offset_from(int _offset_from) {
    	if(Debug.DEBUG) {
    		Debug.ASSERT(_offset_from == 0 || _offset_from == 1,
    			"invalid offset-from(" + _offset_from + ")", true);
    	}
        this._offset_from = _offset_from;
    }
    /**&lt;w:pgBorders&gt; element attribute - z-order setter
     * @param _z_order 0 or 1
     **/
    public void set_z_order(int _z_order) {
    	if(Debug.DEBUG) {
    		Debug.ASSERT(_z_order == 0 || _z_order == 1,
    			"invalid z_order(" + _z_order + ")", true);
    	}
        this._z_order = _z_order;
    }

}
