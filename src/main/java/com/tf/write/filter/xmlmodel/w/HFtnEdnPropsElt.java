/*
 * Holds up to four optional numbering settings as boxed Integers, where null means unset, and
 * exportXML writes each one that is set as a child element carrying w:val. The write order is pos,
 * numFmt, numStart, numRestart. pos and numRestart index INoteValue string tables, numFmt indexes
 * INumberFormatValue.FMT_VALUES, and numStart is written as a decimal number. The setters check
 * ranges only when Debug.DEBUG is on, and they store the value either way.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.constant.INoteValue;
import com.tf.write.constant.INumberFormatValue;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;

import java.io.IOException;

public class HFtnEdnPropsElt
{
	private Integer _numRestart_val = null;
	private Integer _numStart_val = null;
	private Integer _numFormat_val = null;
	private Integer _pos_val = null;
	
	/**
	 * export the instance to xml
	 */
	protected void exportXML(W_wordDocument writer, SimpleXmlSerializer buffWriter)
			throws InvalidFormatException, IOException
	{
		int intVal;
		//pos
		if (get_pos_val() != null)
		{
			intVal = get_pos_val().intValue();
			// Values 0 to 3 each select a string from STR_POS; for example, 2 writes STR_POS[2] as
			// w:val.
			switch (intVal)
			{
				case 0:
				case 1:
				case 2:
				case 3:
		        	buffWriter.writeStartElement("w:pos");
		        	buffWriter.writeAttribute("w:val", INoteValue.STR_POS[intVal]);
		        	buffWriter.writeEndElement();
		            break;
		        // Any other pos value writes no element, and this assertion runs without the
		        // Debug.DEBUG guard used elsewhere.
		        default:
	            	Debug.ASSERT(false, true);
			}
		}
		//numFmt
		if (get_numFormat_val() != null)
		{
	    	buffWriter.writeStartElement("w:numFmt"); 
			String fmt = null;
			// Values at or above the table length leave fmt null, and the w:numFmt element is
			// still opened and closed around it.
			if (get_numFormat_val().intValue() < INumberFormatValue.FMT_VALUES.length)
			{
				fmt = INumberFormatValue.FMT_VALUES[get_numFormat_val().intValue()];			
			}
			else 
			{
	        	if (Debug.DEBUG)
	        	{
	        		Debug.ASSERT(false, true);
	        	}
			}
			buffWriter.writeAttribute("w:val", fmt);
			buffWriter.writeEndElement(); // numFmt
		}
		//numStart
		if (get_numStart_val() != null)
		{
	    	buffWriter.writeStartElement("w:numStart"); 
	    	// No range check applies here; for example, 5 is written as w:val="5".
	    	buffWriter.writeAttribute("w:val", Integer.toString(get_numStart_val().intValue()));
			buffWriter.writeEndElement();//numStart
		}
		
		if (get_numRestart_val() != null)
		{
			intVal = get_numRestart_val().intValue();
			// The same pattern as pos, but only 0 to 2 are mapped, through STR_RESTART; other
			// values write nothing.
			switch (intVal)
			{
				case 0:
				case 1:
				case 2:
					buffWriter.writeStartElement("w:numRestart");
					buffWriter.writeAttribute("w:val", INoteValue.STR_RESTART[intVal]);
					buffWriter.writeEndElement();
		        	break;
				default:
	            	Debug.ASSERT(false, true);
						
			}
		}
	}
	/**
	 * return numFormat_val of the instance
	 */
	public Integer get_numFormat_val()
	{
		return _numFormat_val;
	}
	/**
	 * return numRestart_val of the instance
	 */
	public Integer get_numRestart_val()
	{
		return _numRestart_val;
	}
	/**
	 * return numStart_val of the instance
	 */
	public Integer get_numStart_val()
	{
		return _numStart_val;
	}
	/**
	 * return pos_val of the instance
	 */
	public Integer get_pos_val()
	{
		return _pos_val;
	}
	/**
	 * set numFormat_val of the instance with v
	 */
	public void set_numFormat_val(int v)
	{
		if (Debug.DEBUG)
		{
			// Debug builds accept 0 to 60 here; exportXML checks the index only against
			// FMT_VALUES.length.
			switch (v)
			{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
				
				break;
			default:
				if (Debug.DEBUG)
				{
					Debug.ASSERT(false, true);
				}
			}		
		}
		// The value is stored after the debug check, whatever its outcome; being non-null is what
		// makes exportXML write it.
		_numFormat_val = new Integer(v);
	}
	/**
	 * set numRestart_val of the instance with v
	 */
	public void set_numRestart_val(int v)
	{
		if (Debug.DEBUG)
		{
			switch (v)
			{
			case 0:
			case 1:
			case 2:
	    		break;
	        default:
	        	Debug.ASSERT(false, true);
			}
		}
		this._numRestart_val = new Integer(v);
	}
	/**
	 * set numStart_val of the instance with v
	 */
	public void set_numStart_val(int v)
	{
		// Any int is accepted and stored as is, including a negative one.
		this._numStart_val = new Integer(v);
	}
	/**
	 * set pos_val of the instance with v
	 */
	public void set_pos_val(int v)
	{
		if (Debug.DEBUG)
		{
			switch (v)
			{
				case 0:
				case 1:
				case 2:
				case 3:
	            	break;
		        default:
	            	Debug.ASSERT(false, true);
			}	
		}
		_pos_val = new Integer(v);
	}
}
