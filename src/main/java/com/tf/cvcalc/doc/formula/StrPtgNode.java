/*
 * String operand with id 0x17, exported as a 16-bit byte count followed by the text in UTF-16LE.
 * The encoded bytes are made lazily on first use and reused by both `export` and `size`.
 */
package com.tf.cvcalc.doc.formula;

import java.io.UnsupportedEncodingException;

public class StrPtgNode extends OperandPtgNode {

	private String str;
	private byte[]		 bytes;
	
	public StrPtgNode(String str) {
		super((byte)0x17);
		this.str = str;
	}

	public void export(CVByteReadWriter out) {
		super.export(out);
		byte[] buf = getBytes();
		out.write( (short)buf.length );
		out.write( buf );
	}

	/**
	 * @return the string encoded as UTF-16LE
	 */
	public byte[] getBytes() {
		if(bytes == null){
			try{
				// Two bytes per UTF-16 unit, so "abc" encodes to 6 bytes.
				bytes = str.getBytes("UTF-16LE");
				// The length check is on characters, not bytes, and runs after encoding: more than
				// 256 characters throws ArrayStoreException.
				if(str.length() > 256)
					throw new ArrayStoreException();
			}catch(UnsupportedEncodingException e){
				bytes = new byte[0];
			}
		}
		return bytes;
	}
	
	public String getString() {
		return this.str;
	}

	public short size() {
		return (short)(super.size() + 2 + getBytes().length);
	}
}
