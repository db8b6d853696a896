/*
 * Collects one stylesheet entry from an RTF group. Flag control words set bits in _flag, and
 * parameterised words fill the based-on, next and rsid fields. Text is buffered by handleText, and
 * close() turns that buffer into the name and aliases. Callers should read name and aliases only
 * after close().
 */
package com.tf.write.filter.rtf.destinations.stylesheet;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;

public abstract class STD extends Destination {
	/**
	 * Class constructor specifying the RTF reader.
	 */
	public STD(RTFReader reader, int index) {
		super(reader);
		this.set_index(index);
	}
	
	/**
	 * Set by the constructor. The three -1 fields below keep -1 unless their parameterised control
	 * word arrives.
	 */
	private int    _index   = 0;
	private String _name    = null;
	private String _aliases = null;
	private int    _basedon = -1;
	private int    _next    = -1;
	/**
	 * Bit set written by handleControlWord and read back by the isX methods, so each bit value
	 * must match in both places.
	 */
	private int    _flag    = 0x0;
	private int    _rsid    = -1;
	
	public void close() {
		String name    = null;
		
		/* Format of the name is "name;".
		 */
		int index = getText().indexOf(';');
		// Only a ';' after position 0 cuts the name, so text beginning with ';' is kept whole. For
		// example, "Heading 1,H1;" has its ';' at 12 and gives "Heading 1,H1".
		if (index > 0)
			name = getText().substring(0, index);
		else
			name = getText();
		
		index = name.indexOf(',');
		// Tracing the same example, the ',' at 9 gives aliases "H1" and name "Heading 1". Without
		// a comma, aliases keep their earlier value.
		if (index > 0) {
			set_aliases(name.substring(index + 1));
			name    = name.substring(0, index);
		}
		
		set_name(name);
		deleteText();
	}
	
	public String get_aliases() {
		return _aliases;
	}
	
	public int get_basedon() {
		return _basedon;
	}
	
	public int get_index() {
		return _index;
	}
	
	public String get_name() {
		return _name;
	}
	
	public int get_next() {
		return _next;
	}
	
	public int get_rsid() { return _rsid; }

	public boolean handleControlWord(ControlWord controlWord) {
		boolean successful = true;
		
		switch(controlWord.getKey()) {
			// ORing makes a repeated flag word harmless. No flag is ever cleared once set.
			case 1037: _flag |= 0x00000002; break; // autoupd
			case 1090: _flag |= 0x00000004; break; // hidden
			case 1127: _flag |= 0x00000008; break; // personal
			case 1048: _flag |= 0x00000010; break; // compose
			case 1135: _flag |= 0x00000020; break; // reply
			case 1136: _flag |= 0x00000040; break; // semihidden
			// Accepted so the caller treats it as handled, though it changes nothing.
			case 591:  successful = true; break; // ignore
			default:
				// A false return tells the caller this destination did not consume the word.
				successful = false;
				break;
		}
		
		return successful;
	}

	public boolean handleControlWord(
			ControlWord controlWord,
			int parameter) {
		boolean successful = true;
		
		switch(controlWord.getKey()) {
			// The parameter is stored as given, and a later occurrence overwrites an earlier one.
			case 1039: _basedon = parameter; break;
			case 1121: _next    = parameter; break;
			case 1146: _rsid    = parameter; break;
			default:
				successful = false;
				break;
		}
		
		return successful;
	}
	
	public void handleText(String text) {
		appendText(text);
	}
	
	public boolean isAutoupd() {
		return ((_flag & 0x00000002) == 0x00000002);
	}
	
	public boolean isCompose() {
		return ((_flag & 0x00000010) == 0x00000010);
	}
	
	public boolean isHidden() {
		return ((_flag & 0x00000004) == 0x00000004);
	}
	
	public boolean isPersonal() {
		return ((_flag & 0x00000008) == 0x00000008);
	}
	
	public boolean isReply() {
		return ((_flag & 0x00000020) == 0x00000020);
	}
	
	public boolean isSemihidden() {
		return ((_flag & 0x00000040) == 0x00000040);
	}
	
	public void set_aliases(String aliases) {
		_aliases = aliases;
	}
	
	public void set_index(int index) {
		_index = index;
	}
	
	public void set_name(String name) {
		_name = name;
	}
	
	public String toString() {
		return getText();
	}
}
