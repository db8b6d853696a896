package com.tf.show.util;

/**
 * This is Drawing Algorithm API for Unit Converter.
 */
public class UnitConverter {

    /**
     * convert the points <r>(double)value</r> from
     * the old unit to the new unit.
     * Units: 0 inch, 1 centimeter, 2 logical unit (1/20 point), 3 EMU, 4 point.
     * 
     * @param value
     *          the data to be converted
     *     
     * @param srcUnit
     *          the OLD unit measurement
     *   
     * @param dstUnit
     *          the NEW unit measurement
     *  
     * @return the converted unit in (double)
     */
	public static final double convert(double value, int srcUnit, int dstUnit) {

		// Every conversion passes through logical units (1/20 point). Equal units return the value
		// unchanged, and unknown unit codes act as logical units.
		if (srcUnit != dstUnit) {
			// convert the value to logical units (1/20 point) first
			switch (srcUnit) {
				case 3: // EMU
					// 12700 EMU per point: 12700 EMU becomes 20 logical units.
					value = value * 20.0 / 12700.0;
					break;
				case 4: // point
					value *= 20.0;
					break;
				case 1: // centimeter
					value = value * 20.0 * 72.0 * 0.39357682619647355;
					break;
				case 0: // inch
					value = value * 20.0 * 72.0;
					break;
				case 2: // logical unit
					break;
				default:
				    break;
			}

			// convert from logical units to the target unit
			switch (dstUnit) {
			case 3: // EMU
				value = value * 12700.0 / 20.0;
				break;
			case 4: // point
				value /= 20.0;
				break;
			case 1: // centimeter
				// The divisor is 1440 times the centimetre factor above, so the two centimetre
				// conversions invert each other.
				value /= 566.7506297229219;
				break;
			case 0: // inch
				value /= 1440.0;
				break;
			case 2: // logical unit
				break;
			default:
			    break;
			}
		}

		return value;
	}

    /**
     * convert the points <r>value</r> from the old unit to the new unit.
     * 
     * @param value
     *      the data to be converted
     * 
     * @param srcUnit
     *      the OLD unit measurement
     * 
     * @param dstUnit
     *      the NEW unit measurement
     * 
     * @return the converted unit int
     * @see UnitConverter#convert(double, int, int)
     */	
	public static final int convert(int value, int srcUnit, int dstUnit) {
		// Math.round rounds halves up: 2.5 gives 3, -2.5 gives -2.
		return (int) Math.round(convert((double) value, srcUnit, dstUnit));
	}

	public static final int logToPpt(int value) {
		// Integer division truncates toward zero: 25 gives 10, 7 gives 2.
		return (value * 4) / 10;
	}

	public static final int pptToLog(long value) {
		// The result is truncated: 10 gives 25, 3 gives 7. 7 through logToPpt and back gives 5.
		return (int) (value / 4.0 * 10.0);
	}
}
