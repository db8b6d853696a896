/*
 * Holds paragraph frame properties in a string-keyed table, where a missing key means the property
 * is unset and its getter returns null. Setters box the value and, in debug builds only,
 * range-check it with the static isValid helpers. exportXML writes one attribute for each set
 * property in a fixed order. Coded properties become names through private lookup helpers that
 * return null for unknown codes, and a null name drops that attribute without notice. clone gives
 * the copy its own table, so later setters on either object leave the other unchanged.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.constant.IAnchor;
import com.tf.write.constant.IFrameValue;
import com.tf.write.constant.IHeightRule;
import com.tf.write.filter.Debug;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IXMLExporter;

import java.io.IOException;
import java.util.Hashtable;

/**
 * A representation of the frame properties. Following xsd:complexType means the outer element
 * start tag <w:framePr>... end tag </w:framePr>, which means <w:framePr> 
 * contains other complex types or sequences of primitive types.
 * <w:framePr> is also an element with the complex type.
 *
 */
public class W_framePr implements IXMLExporter, Cloneable {
	/**
	 * Keys match the setter names, for example x_align; values are Integer except under
	 * anchor_lock, which holds a Boolean, and each getter casts to match.
	 */
	private Hashtable __properties;

	public W_framePr() {
		__properties = new Hashtable();
	}

	/**
	 * Never returns null, so the null check before writing w:anchor-lock always passes.
	 */
	private  String getAnchorLockValueOf( boolean ed) { 
		return ed ? "on" : "off";
	}

	/**
	 * Shared by hanchor and vanchor; codes 0 to 2 index IAnchor.ANCHOR_NAME and any other code
	 * yields null.
	 */
	private  String getAnchorValueOf( int ed) {
		String dec = null;
		switch( ed) {
			case 0:
			case 1:
			case 2:
				dec = IAnchor.ANCHOR_NAME[ ed];
				break;
			default:
				dec = null;
		}
		return dec;
	}

	/**
	 * Codes 0 to 2 index IFrameValue.DROP_CAP_NAMES; any other code yields null and the attribute
	 * is skipped.
	 */
	private  String getDropCapValueOf( int ed) {
		String dec = null;
		switch( ed) {
			case 0:
			case 1:
			case 2:
				dec = IFrameValue.DROP_CAP_NAMES[ ed];
				break;
			default:
				dec = null;
		}
		return dec;
	}

	/**
	 * set_h_rule has no range check, so a code such as 5 is stored but this helper returns null
	 * for it and w:h-rule is never written.
	 */
	private  String getHRuleValueOf( int ed) {
		String dec = null;
		switch( ed) {
			case 0:
			case 1:
			case 2:
				dec = IHeightRule.H_RULE_NAME[ ed];	
				break;
			default:
				dec = null;
		}
		return dec;	
	}
	
	/**
	 * Accepts the six codes 0 to 5 and indexes IFrameValue.WARP_STR, the same range isValidWrap
	 * allows.
	 */
	private  String getWrapValueOf( int ed) {
		String dec = null;
		switch( ed) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				dec = IFrameValue.WARP_STR[ ed];
				break;
			default:
				dec = null;
		}
		return dec;
	}
	
	/**
	 * Names come from literals here, not a table: 3 becomes inside, and 5 or higher yields null.
	 */
	private  String getXAlignValueOf( int ed) { 
		String dec = null;
		switch( ed) {
			case 0:
				dec = "left";
				break;
			case 1:
				dec = "center";
				break;
			case 2:
				dec = "right";
				break;
			case 3:
				dec = "inside";
				break;
			case 4:
				dec = "outside";
				break;
			default:
				dec = null;
		}
		return dec;
	}
	
	/**
	 * Code 0 is inline, which moves the other names up by one compared with x-align: center is 1
	 * for x but 2 for y.
	 */
	private  String getYAlignValueOf( int ed) { 
		String dec = null;
		switch( ed) {
			case 0:
				dec = "inline";
				break;
			case 1:
				dec = "top";
				break;
			case 2:
				dec = "center";
				break;
			case 3:
				dec = "bottom";
				break;
			case 4:
				dec = "inside";
				break;
			case 5:
				dec = "outside";
				break;
			default:
				dec = null;
		}
		return dec;
	}

	// following methods are used for the IAnchor constant that can be
	// used as the values of framePr
	public static boolean isValidAnchor( int ed) { 
		// Each isValid helper accepts exactly the codes its matching lookup maps, so a value that
		// passes a debug check is always exported.
		boolean dec = false;
		switch( ed) {
			case 0:
			case 1:
			case 2:
				dec = true;
				break;
			default:
				dec = false;
		}
		return dec;
	}
	
	public static  boolean isValidDropCap( int ed) { 
		boolean dec = false;
		switch( ed) {
			case 0:
			case 1:
			case 2:
				dec = true;
				break;
			default:
				dec = false;
		}
		return dec;	
	}

	public static boolean isValidWrap( int ed) {
		boolean dec = false;
		switch( ed) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				dec = true;
				break;
			default:
				dec = false;
		}
		return dec;
	}

	public static boolean isValidXAlign( int ed) {		
		boolean dec = false;
		switch( ed) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				dec = true;
				break;
			default:
				dec = false;
		}
		return dec;
	}

	public static boolean isValidYAlign( int ed) {
		boolean dec = false;
		switch( ed) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				dec = true;
				break;
			default:
				dec = false;
		}
		return dec;				
	}

	/**
	 * Hashtable.clone copies the table but not its entries; the two objects share Integer and
	 * Boolean values, which cannot change.
	 */
	public Object clone() {
		Hashtable tmpProp = (Hashtable)__properties.clone();
		W_framePr tmp = new W_framePr();
		tmp.__properties = tmpProp;
		return tmp;
	}

	/**
	 * Attributes appear in the order of the blocks below; sizes and offsets are written as plain
	 * decimal text, so a w of 1440 becomes 1440.
	 */
	public  void exportXML(W_wordDocument ctx, SimpleXmlSerializer xmlout) 
	throws InvalidFormatException, IOException {
		xmlout.writeStartElement("w:framePr");
		String tmpStr = null;
		
		if( get_drop_cap() != null) {
			tmpStr = getDropCapValueOf( get_drop_cap().intValue());
			if( tmpStr != null) {
				xmlout.writeAttribute("w:drop-cap", tmpStr);
			}
		}
		
		if( get_lines() != null) {
			// intValue() plus an empty string gives the same decimal text as the boxed Integer
			// plus an empty string used for w, h and the spacings.
			xmlout.writeAttribute("w:lines", get_lines().intValue()+"");
		}
		
		if( get_w() != null) {
			xmlout.writeAttribute("w:w", get_w()+"");
		}
		
		if( get_h() != null) {
			xmlout.writeAttribute("w:h", get_h()+"");
		}
		
		if( get_vspace() != null) {
			xmlout.writeAttribute("w:vspace", get_vspace()+"");
		}
		
		if( get_hspace() != null) {
			xmlout.writeAttribute("w:hspace", get_hspace()+"");
		}
		
		if( get_wrap() != null) {
			tmpStr = getWrapValueOf( get_wrap().intValue());
			if( tmpStr != null) xmlout.writeAttribute("w:wrap", tmpStr);
		}
		
		if( get_vanchor() != null) {
			tmpStr = getAnchorValueOf( get_vanchor().intValue());
			if( tmpStr != null) xmlout.writeAttribute("w:vanchor", tmpStr);
		}
		
		if( get_hanchor() != null) {
			tmpStr = getAnchorValueOf( get_hanchor().intValue());
			if( tmpStr != null) xmlout.writeAttribute("w:hanchor", tmpStr);
		}
		
		// x and y have no range check, so negative offsets are written as stored.
		if( get_x() != null) {
			xmlout.writeAttribute("w:x", get_x().intValue()+"");
		}
		
		if( get_x_align() != null) {
			tmpStr = getXAlignValueOf( get_x_align().intValue());
			if( tmpStr != null) xmlout.writeAttribute("w:x-align", tmpStr);
		}
		
		if( get_y() != null) {
			xmlout.writeAttribute("w:y", get_y() + "");
		}
		
		if( get_y_align() != null) {
			tmpStr = getYAlignValueOf( get_y_align().intValue());
			if( tmpStr != null) xmlout.writeAttribute("w:y-align", tmpStr);
		}
		
		if( get_h_rule() != null) {
			tmpStr = getHRuleValueOf( get_h_rule().intValue());
			if( tmpStr != null) xmlout.writeAttribute("w:h-rule", tmpStr);
		}
		
		if( get_anchor_lock() != null) {
			tmpStr = getAnchorLockValueOf( get_anchor_lock().booleanValue());
			if( tmpStr != null) xmlout.writeAttribute("w:anchor-lock", tmpStr);
		}
		
		xmlout.writeEndElement();
	}
    
    public Boolean get_anchor_lock() {
        return (Boolean) __properties.get("anchor_lock");
    }

    public Integer get_drop_cap() {
        return (Integer) __properties.get("drop_cap");
    }

    public Integer get_h() {
        return (Integer) __properties.get("h");
    }

    public Integer get_h_rule() {
        return (Integer) __properties.get("h_rule");
    }

    public Integer get_hanchor() {
        return (Integer) __properties.get("hanchor");
    }

    public Integer get_hspace() {
        return (Integer) __properties.get("hspace");
    }

    public Integer get_lines() {
        return (Integer) __properties.get("lines");
    }

    public Integer get_vanchor() {
        return (Integer) __properties.get("vanchor");
    }

    public Integer get_vspace() {
        return (Integer) __properties.get("vspace");
    }

    public Integer get_w() {
        return (Integer) __properties.get("w");
    }

    public Integer get_wrap() {
        return (Integer) __properties.get("wrap");
    }

    public Integer get_x() {
        return (Integer) __properties.get("x");
    }

    public Integer get_x_align() {
        return (Integer) __properties.get("x_align");
    }

    public Integer get_y() {
        return (Integer) __properties.get("y");
    }

    public Integer get_y_align() {
        return (Integer) __properties.get("y_align");
    }

    public void set_anchor_lock(boolean anchor_lock) {
        if( Debug.DEBUG)
            Debug.ASSERT( anchor_lock || !anchor_lock, "Invalid anchor-lock...", true);
        __properties.put("anchor_lock", new Boolean(anchor_lock));
    }

    /**
     * Debug builds reject codes outside 0 to 2; release builds store any code, and export then
     * drops it if the lookup returns null.
     */
    public void set_drop_cap(int drop_cap) {
        if( Debug.DEBUG)
            Debug.ASSERT( isValidDropCap( drop_cap), "Invalid drop-cap value", true);
        __properties.put("drop_cap", new Integer(drop_cap));
    }

    /**
     * The non-negative rule for sizes and spacings is checked only in debug builds; the value is
     * stored either way.
     */
    public void set_h(int h) {
        if( Debug.DEBUG)
            Debug.ASSERT( h >= 0, "Invalid h...", true);
        __properties.put("h", new Integer(h));
    }

    public void set_h_rule(int h_rule) {
        __properties.put("h_rule", new Integer(h_rule));
    }

    public void set_hanchor(int hanchor) {
        if( Debug.DEBUG)
            Debug.ASSERT( isValidAnchor( hanchor), "Invalid hanchor...", true);
        __properties.put("hanchor", new Integer(hanchor));
    }

    public void set_hspace(int hspace) {
        if( Debug.DEBUG)
            Debug.ASSERT( hspace >= 0, "Invalid hspace...", true);
        __properties.put("hspace", new Integer(hspace));
    }

    public void set_lines(int lines) {
        if( Debug.DEBUG)
            Debug.ASSERT( lines >= 0, "invalid lines value...", true);
        __properties.put("lines", new Integer(lines));
    }

    public void set_vanchor(int vanchor) {
        if( Debug.DEBUG)
            Debug.ASSERT( isValidAnchor( vanchor), "Invalid vanchor...", true);
        __properties.put("vanchor", new Integer(vanchor));
    }

    public void set_vspace(int vspace) {
        if( Debug.DEBUG)
            Debug.ASSERT( vspace >= 0 , "Invalid vspace...", true);
        __properties.put("vspace", new Integer(vspace));
    }

    public void set_w(int w) {
        if( Debug.DEBUG)
            Debug.ASSERT( w >= 0 , "Invalid w...", true);
        __properties.put("w", new Integer(w));
    }

    public void set_wrap(int wrap) {
        if( Debug.DEBUG)
            Debug.ASSERT( isValidWrap( wrap), "Invalid wrap...", true);
        __properties.put("wrap", new Integer(wrap));
    }

    /**
     * Stored without any check, unlike the aligned and spacing properties.
     */
    public void set_x(int x) {
        __properties.put("x", new Integer(x));
    }

    public void set_x_align(int x_align) {
        if( Debug.DEBUG)
            Debug.ASSERT( isValidXAlign( x_align), "Invalid x-align...", true);
        __properties.put("x_align", new Integer(x_align));
    }

    public void set_y(int y) {
        __properties.put("y", new Integer(y));
    }

    public void set_y_align(int y_align) {
        if( Debug.DEBUG)
            Debug.ASSERT( isValidYAlign( y_align), "Invalid y-align...", true);
        __properties.put("y_align", new Integer(y_align));
    }

}
