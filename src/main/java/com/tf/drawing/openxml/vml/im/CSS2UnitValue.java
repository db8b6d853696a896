package com.tf.drawing.openxml.vml.im;

import com.tf.common.awt.TFToolkit;

/**
 * Parses CSS length strings and converts them between units by way of twips.
 */
public class CSS2UnitValue {

	/** internal unit codes used by the conversion routine */
	static final class HConstants {
		static final int TWIPS = 0;
		static final int INCHES = 1;
		static final int DTP_POINTS = 2;
		static final int RENDER_PIXELS = 3;
		static final int DPI240 = 4;
		static final int INTERNAL_DPI = 5;
		static final int MILLIMETRES = 6;
		static final int CENTIMETRES = 7;
		static final int FONTUNITS = 8;
		static final int EMU = 9;
	};

	public enum Unit {
		mm {
			@Override
			int toHUnitConstant() {
				return HConstants.MILLIMETRES;
			}
		},
		cm {
			@Override
			int toHUnitConstant() {
				return HConstants.CENTIMETRES;
			}
		},
		in {
			@Override
			int toHUnitConstant() {
				return HConstants.INCHES;
			}
		},
		pt {
			@Override
			int toHUnitConstant() {
				return HConstants.DTP_POINTS;
			}
		},
		px {
			@Override
			int toHUnitConstant() {
				return HConstants.RENDER_PIXELS;
			}
		},
		/**
		 * A pica is 12pt, which is 240 twips, so it shares the DPI240 factor.
		 */
		pc {
			@Override
			int toHUnitConstant() {
				return HConstants.DPI240;
			}
		},
		emu {
			@Override
			int toHUnitConstant() {
				return HConstants.EMU;
			}
		},
		twip {
			@Override
			int toHUnitConstant() {
				return HConstants.TWIPS;
			}
		};
		
		abstract int toHUnitConstant();
	};

	/**
	 * Read once at class load. Pixel conversions use this dots-per-inch figure, so at 96 dpi one
	 * pixel is 1440 / 96 = 15 twips.
	 */
	private static float SCREEN_RESOLUTION = TFToolkit.getScreenResolution();

	/**
	 * Converts the source to twips, then twips to the destination. Equal units return the value
	 * untouched, and an unknown unit code gives 0. For example, 1 in is 1440 twips, and 1440 / 20
	 * = 72 pt.
	 */
	private static float convert(int sourceUnit, float value, int destUnit) {
		if (sourceUnit != destUnit) {
			// first, convert to twips

			switch (sourceUnit) {
			case HConstants.TWIPS:
				break;

			case HConstants.INCHES:
				value *= 1440.0f;
				break;

			case HConstants.DTP_POINTS:
				value *= 20.0f;
				break;

			case HConstants.RENDER_PIXELS:
				value = value * 1440.0f / SCREEN_RESOLUTION;
				break;

			case HConstants.DPI240:
				value *= 240.0f;
				break;

			case HConstants.INTERNAL_DPI:
				value = 2400.0f / value;
				break;

			case HConstants.MILLIMETRES:
				// This is 56.7 twips per millimetre, consistent with 567 per centimetre below.
				value *= 56.7f;
				break;

			case HConstants.CENTIMETRES:
				value = 567.0f * value;
				break;

			case HConstants.FONTUNITS:
				value = 0.0451074f * value;
				break;

			case HConstants.EMU:
				// There are 635 EMU per twip, so 914400 EMU (one inch) becomes 1440 twips.
				value /= 635.0f;
				break;

			default:
				value = 0.0f;
			}

			// now, convert from twips to target

			switch (destUnit) {
			case HConstants.TWIPS:
				break;

			case HConstants.INCHES:
				value /= 1440.0f;
				break;

			case HConstants.DTP_POINTS:
				value /= 20.0f;
				break;

			case HConstants.RENDER_PIXELS:
				value = value / 1440.0f * SCREEN_RESOLUTION;
				break;

			case HConstants.DPI240:
				value /= 240.0f;
				break;

			case HConstants.INTERNAL_DPI:
				value = 2400.0f / value;
				break;

			case HConstants.MILLIMETRES:
				value /= 56.7f;
				break;

			case HConstants.CENTIMETRES:
				value /= 567.0f;
				break;

			case HConstants.FONTUNITS:
				value = value * 22.169312f;
				break;

			case HConstants.EMU:
				value = value * 635.0f;
				break;

			default:
				value = 0.0f;
			}
		}
		return value;
	}

	/**
	 * Only mm, cm, in, pt, px and pc suffixes are recognised, case-insensitively. Anything else,
	 * including emu or twip text, is parsed whole in defaultUnit. A null value, a bare suffix such
	 * as "pt", or a non-numeric number part throws NumberFormatException. For example, "2.5cm" to
	 * pt gives 2.5 * 567 = 1417.5 twips, and 1417.5 / 20 = 70.875.
	 */
	private static float convert(String value, Unit defaultUnit, Unit dstUnit)
			throws NumberFormatException {

		if (value != null) {
			Unit srcUnit;
			String f;
			String original = value;
			value = value.toLowerCase();
			if (value.endsWith("mm")) {
				srcUnit = Unit.mm;
				if (value.length() >= 3) {
					f = value.substring(0, value.length() - 2);
				} else {
					throw new NumberFormatException();
				}
			} else if (value.endsWith("cm")) {
				srcUnit = Unit.cm;
				if (value.length() >= 3) {
					f = value.substring(0, value.length() - 2);
				} else {
					throw new NumberFormatException();
				}
			} else if (value.endsWith("in")) {
				srcUnit = Unit.in;
				if (value.length() >= 3) {
					f = value.substring(0, value.length() - 2);
				} else {
					throw new NumberFormatException();
				}
			} else if (value.endsWith("pt")) {
				srcUnit = Unit.pt;
				if (value.length() >= 3) {
					f = value.substring(0, value.length() - 2);
				} else {
					throw new NumberFormatException();
				}
			} else if (value.endsWith("px")) {
				srcUnit = Unit.px;
				if (value.length() >= 3) {
					f = value.substring(0, value.length() - 2);
				} else {
					throw new NumberFormatException();
				}
			} else if (value.endsWith("pc")) {
				srcUnit = Unit.pc;
				if (value.length() >= 3) {
					f = value.substring(0, value.length() - 2);
				} else {
					throw new NumberFormatException();
				}
			} else {
				f = original;
				srcUnit = defaultUnit;
			}
			// Trimming allows a space between number and unit, as in "12 pt".
			float out = Float.parseFloat(f.trim());
			return convert(srcUnit.toHUnitConstant(), out, dstUnit.toHUnitConstant());
		} else {
			throw new NumberFormatException();
		}
	}

	/**
	 * Convert a CSS dimension expressed as a string into emu units. The
	 * defaultUnit is used if no unit is specified in the CSS string.
	 */
	public static float emu(String value, Unit defaultUnit) throws NumberFormatException {
		return convert(value, defaultUnit, Unit.emu);
	}

	/**
	 * Convert a CSS dimension expressed as a string into pixel units. The
	 * defaultUnit is used if no unit is specified in the CSS string.
	 */
	public static float pixel(String value, Unit defaultUnit) throws NumberFormatException {
		return convert(value, defaultUnit, Unit.px);
	}

	/**
	 * Convert a CSS dimension expressed as a string into point units. The
	 * defaultUnit is used if no unit is specified in the CSS string.
	 */
	public static float point(String value, Unit defaultUnit) throws NumberFormatException {
		return convert(value, defaultUnit, Unit.pt);
	}

	/**
	 * Convert a CSS dimension expressed as a string into twip units. The
	 * defaultUnit is used if no unit is specified in the CSS string.
	 */
	public static float twip(String value, Unit defaultUnit) throws NumberFormatException {
		return convert(value, defaultUnit, Unit.twip);
	}

}
