package com.tf.write.filter.doc.structure;

import com.tf.write.filter.JDebug;
import com.tf.write.filter.xmlmodel.Struct;
import com.tf.write.filter.xmlmodel.XColor;

/**
 * Shading Structure Definition
 */
public class SHD
{
	private int _icoFore;
	private int _icoBack;
	private int _ipat;
	
	private XColor _icoForeRGB = null;
	private XColor _icoBackRGB = null;

	private boolean _fShade = false;
	
	public SHD clone()
	{
		SHD shd = new SHD();
		shd._icoFore = _icoFore;
		shd._icoBack = _icoBack;
		shd._ipat = _ipat;
		
		// The XColor references are shared with the copy, not duplicated.
		shd._icoForeRGB = _icoForeRGB;
		shd._icoBackRGB = _icoBackRGB;

		shd._fShade = _fShade;
				
		return shd;
	}

	public void dump()
	{
		if (JDebug.DUMP)
		{
			JDebug.dump_println(1, "--SHD : ");

			JDebug.dump_println(2, "icoFore : " + _icoFore);
			JDebug.dump_println(2, "icoBack : " + _icoBack);
			JDebug.dump_println(2, "ipat : " + _ipat);

			if( _icoForeRGB != null )
				JDebug.dump_println(2, "icoForeRGB : " + _icoForeRGB.toRGBString());
			if( _icoBackRGB != null )
				JDebug.dump_println(2, "icoBackRGB : " + _icoBackRGB.toRGBString() );
		}
	}
	
	// get functions
	public XColor getIcoBack()
	{
		XColor color;
		switch(_icoBack)
		{
			case 0 : color = XColor.AUTO; 		break;
			case 1 : color = XColor.BLACK; 		break;
			case 2 : color = XColor.BLUE; 		break; 
			case 3 : color = XColor.AQUA; 		break;
			case 4 : color = XColor.LIME; 		break; ///< lt green
			case 5 : color = XColor.FUCHSIA; 	break; ///< light mag
			case 6 : color = XColor.RED; 		break; ///< lt red
			case 7 : color = XColor.YELLOW; 	break; ///< lt yellow
			case 8 : color = XColor.WHITE; 		break;
			case 9 : color = XColor.NAVY; 		break; ///< dk blue
			case 10 : color = XColor.TEAL; 		break; ///< dk cyan
			case 11 : color = XColor.GREEN; 	break; ///< dk green
			case 12 : color = XColor.PURPLE; 	break; ///< dk magenta
			case 13 : color = XColor.MAROON; 	break; ///< dk red
			case 14 : color = XColor.OLIVE; 	break; ///< dk yellow
			case 15 : color = XColor.GRAY; 		break; ///< dk gray
			case 16 : color = XColor.SILVER; 	break; ///< lt gray
			// A 5-bit index can reach 31, so 17 to 31 land here and fall back to AUTO.
			default :
				JDebug.ASSERT(false, "Invalid Value", true);
				color = XColor.AUTO;
		}
		return color;
	}
	
	public XColor getIcoFore()
	{		
		XColor color;
		switch(_icoFore)
		{
			case 0 : color = XColor.AUTO; 		break;
			case 1 : color = XColor.BLACK; 		break;
			case 2 : color = XColor.BLUE; 		break; 
			case 3 : color = XColor.AQUA; 		break;
			case 4 : color = XColor.LIME; 		break; ///< lt green
			case 5 : color = XColor.FUCHSIA; 	break; ///< light mag
			case 6 : color = XColor.RED; 		break; ///< lt red
			case 7 : color = XColor.YELLOW; 	break; ///< lt yellow
			case 8 : color = XColor.WHITE; 		break;
			case 9 : color = XColor.NAVY; 		break; ///< dk blue
			case 10 : color = XColor.TEAL; 		break; ///< dk cyan
			case 11 : color = XColor.GREEN; 	break; ///< dk green
			case 12 : color = XColor.PURPLE; 	break; ///< dk magenta
			case 13 : color = XColor.MAROON; 	break; ///< dk red
			case 14 : color = XColor.OLIVE; 	break; ///< dk yellow
			case 15 : color = XColor.GRAY; 		break; ///< dk gray
			case 16 : color = XColor.SILVER; 	break; ///< lt gray
			// Same 0-16 table as getIcoBack; 17 to 31 fall back to AUTO.
			default :
				JDebug.ASSERT(false, "Invalid Value", true);
				color = XColor.AUTO;
		}
		return color;
	}
	
	/**
	 * Converts the shading pattern index to a percentage.
	 * 
	 * Line patterns are mapped to the values 101 to 112;
	 * unknown indices give 0.
	 */
	public int getShadePattern()
	{
		int value;

		switch(_ipat)
		{
			case 0:		value = 0;		break;	// auto
			case 1:		value = 100;	break;	// solid
			case 2:		value = 5;		break;	// 5% shading
			case 3:		value = 10;		break;	// 10% shading
			case 4:		value = 20;		break;	// 20% shading
			case 5:		value = 25;		break;	// 25% shading
			case 6:		value = 30;		break;	// 30% shading
			case 7:		value = 40;		break;	// 40% shading
			case 8:		value = 50;		break;	// 50% shading
			case 9:		value = 60;		break;	// 60% shading
			case 10:	value = 70;		break;	// 70% shading
			case 11:	value = 75;		break;	// 75% shading
			case 12:	value = 80;		break;	// 80% shading
			case 13:	value = 90;		break;	// 90% shading
			
			// line patterns
			case 14:	value = 101;	break;
			case 15:	value = 102;	break;
			case 16:	value = 103;	break;
			case 17:	value = 104;	break;
			case 18:	value = 105;	break;
			case 19:	value = 106;	break;
			case 20:	value = 107;	break;
			case 21:	value = 108;	break;
			case 22:	value = 109;	break;
			case 23:	value = 110;	break;
			case 24:	value = 111;	break;
			case 25:	value = 112;	break;
			
			// FAKED FOR SHADE
			case 37:	value =  12; break;
			case 38:	value =  15; break;
			case 43:	value =  35; break;
			case 44:	value =  37; break;
			case 46:	value =  45; break;
			case 49:	value =  55; break;
			case 51:	value =  62; break;
			case 52:	value =  65; break;
			case 57:	value =  85; break;
			case 58:	value =  87; break;
			case 60:	value =  95; break;
			// 0xffff yields 0, the same as auto.
			case 0xffff:
				value = 0;
				break;
			default :
				if (JDebug.DEBUG) {
					JDebug.ASSERT(false, "getShadePattern() : shadePattern(ipat) assertion failed " + _ipat, true);
				}
				value = 0;
		}
		return value;
	}
	
	public XColor get_icoBackRGB()
	{
		return _icoBackRGB;
	}
	public XColor get_icoForeRGB()
	{
		return _icoForeRGB;
	}
	public boolean isShade()
	{
		return _fShade;
	}
	
	void setData(Struct data, int idx)
	{
		int value = data.getINT16At(idx);
		// The 16-bit value packs three fields: bits 0-4 foreground, bits 5-9 background, bits
		// 10-15 pattern. For example, 0x0421 gives icoFore 1, icoBack 1 and ipat 1. The masks keep
		// every field non-negative even if the read value is sign-extended, so ipat here is always
		// 0 to 63.
		_icoFore = value & 0x001F;
		_icoBack = (value & 0x03E0) >> 5;
		_ipat = (value & 0xFC00) >> 10;
		
		// Only the two readers set this flag; a freshly built SHD reports false from isShade().
		_fShade = true;
	}
	
    /**
     * Reads an SHD made of two 4-byte colors followed by a 16-bit pattern index.
     */
	void setNewData(Struct data, int offset)
	{
		int	pos = offset;
		
		// foreground color
		if (data.getUINT8At(pos+3) == 0)
		{
			// is RGB
			_icoForeRGB = new XColor( (data.getUINT8At(pos) << 16) | (data.getUINT8At(pos+1) << 8) | data.getUINT8At(pos+2));
			// Each color takes 4 bytes whatever its kind, so the pattern always starts at
			// offset+8.
			pos += 4;
		}
		else
		{
			// is index color
			pos += 4;
		}
		
		// background color
		if (data.getUINT8At(pos+3) == 0)
		{
			// is RGB
			_icoBackRGB = new XColor( (data.getUINT8At(pos) << 16) | (data.getUINT8At(pos+1) << 8) | data.getUINT8At(pos+2));
			pos += 4;
		}
		else
		{
			// is index color
			pos += 4;
		}
		
		// pattern
		_ipat = data.getUINT16At(pos);
		_fShade = true;
	}
}
