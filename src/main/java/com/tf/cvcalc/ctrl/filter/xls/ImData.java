package com.tf.cvcalc.ctrl.filter.xls;

/**
 * A fixed-size buffer filled in order by addByte. It never grows, so writing past len throws
 * IndexOutOfBoundsException.
 */
public class ImData {
	private byte[] m_bData;
	private int m_nOffset = 0;

	public ImData(int len){
		m_bData = new byte[len];
	}

	/**
	 * Add byte data
	 * 
	 * @param bB byte source
	 * @param nOff offset
	 * @param nLen length
	 */
	final public void addByte(byte[] bB, int nOff, int nLen){
		System.arraycopy(bB, nOff, m_bData, m_nOffset, nLen);
		m_nOffset += nLen;
	}

	/**
	 * Get byte data
	 * @return byte[] Byte data
	 */
	final public byte[] getByte(){
		return m_bData;
	}

	/**
	 * Get offset
	 * @return int offset
	 */
	final public int getOffset(){
		return m_nOffset;
	}

}
