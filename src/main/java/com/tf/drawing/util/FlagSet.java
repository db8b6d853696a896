package com.tf.drawing.util;

/**
 * The boolean property sets of an OPT table: flag n sits at bit n and its "use" bit at bit n + 16.
 */
public class FlagSet {

	private FlagSet() {
	}

	/**
	 * @return 1 or 0 for a flag whose use bit is set, -1 for an unset flag or an absent property
	 *         (value -1)
	 */
	public static int getFlagState(int value, int bit) {
		if (value == -1)
			return -1;
		if (bit < 16 && ((value >>> (bit + 16)) & 1) == 0)
			return -1;
		return (value >>> bit) & 1;
	}

	/**
	 * @return value with the flag and its use bit set to state
	 */
	public static int setFlagState(int value, int bit, boolean state) {
		if (bit < 16)
			value |= 1 << (bit + 16);
		if (state)
			value |= 1 << bit;
		else
			value &= ~(1 << bit);
		return value;
	}
}
