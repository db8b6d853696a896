package com.tf.cvcalc.doc;

/**
 * This represents CVArrayFormula.
 * 
 */
public class CVArrayFormula extends AbstractFormula {

	/** array formula option bits */
	protected byte m_btOption;

	/**
	 * Constructor.
	 * 
	 * @param rng CVRange object
	 * @param fm formula tokens
	 * @param bt option
	 */
	public CVArrayFormula(CVRange rng, byte[] fm, byte bt) {
		super(rng, fm);
		m_btOption = bt;
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		// The base class copies the range and the tokens.
		AbstractFormula copy = (AbstractFormula) super.clone();
		return new CVArrayFormula(copy.getRange(), copy.getFormula(), m_btOption);
	}

	
	/**
	 * @see com.tf.cvcalc.base.util.IObject#equals(Object)
	 */
	public boolean equals(Object obj) {
		// && binds tighter than ?:, so this reads (super.equals(obj) && obj instanceof
		// CVArrayFormula) ? compare options : false.
		return super.equals(obj) && obj instanceof CVArrayFormula ? ((CVArrayFormula) obj).getOption() == m_btOption : false;
	}

	/**
	 * Gets the array formula option value.
	 * @return option attrib value
	 */
	public final byte getOption() {
		return m_btOption;
	}

	/**
	 * Checks whether formula should always be calculated
	 * @return <code>true</code> for recalculation on loading
	 */
	public final boolean isAlwaysCalc() {
		// Bit 0 of the option byte is the always-calculate flag.
		return ((m_btOption & 1) == 1)? true : false;
	}
	
	/**
	 * Sets or resets <b>always calculate</b> option.
	 * @param  b <b>true</b> for <i>always-calculate</i> on load
	 */
	public final void setAlwaysCalc(boolean b) {
		// Mask 1 targets the same bit that isAlwaysCalc reads.
		m_btOption = (byte)CVOptions.applyBoolToInt(b, m_btOption, 1);
	}

}
