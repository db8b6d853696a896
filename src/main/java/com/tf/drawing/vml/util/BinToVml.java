/*
 * Turns the binary geometry arrays of an OPT table into VML model objects and strings. Rows arrive
 * as int arrays holding one byte each and are read little-endian. createAdjustHandles and
 * createFormulas decode fixed-size rows, turning reference codes into Argument subclasses.
 * createPathString walks the segment-info entries, taking from the vertex array as many points as
 * each command needs. Rows that are too short are skipped and leave null in the result.
 */
package com.tf.drawing.vml.util;

import com.tf.awt.Point;
import com.tf.drawing.AdjustHandle;
import com.tf.drawing.Argument;
import com.tf.drawing.Equation;
import com.tf.drawing.Formula;
import com.tf.drawing.Range;
import com.tf.drawing.filter.IMsoArray;
import com.tf.drawing.filter.MsoBytesArray;
import com.tf.drawing.vml.PathSegment;

/**
 * Converts the binary path, formula and adjust-handle arrays of an OPT table into their VML
 * forms; the reverse of {@link VmlToBin}.
 */
public class BinToVml implements BinConstant {

	private BinToVml() {
	}

	private static int readInt(int[] row, int offset) {
		// Little-endian: bytes 0x20,0x01,0,0 give 0x0120, which is 288.
		return (row[offset] & 0xFF) | ((row[offset + 1] & 0xFF) << 8) | ((row[offset + 2] & 0xFF) << 16)
				| ((row[offset + 3] & 0xFF) << 24);
	}

	private static short readShort(int[] row, int offset) {
		// Signed, so bytes 0xFF,0xFF give -1.
		return (short) ((row[offset] & 0xFF) | ((row[offset + 1] & 0xFF) << 8));
	}

	private static Argument withValue(Argument arg, int value) {
		arg.setValue(value);
		return arg;
	}

	/** a formula argument: a reference when calculated, else a constant */
	private static Argument formulaArgument(int v, boolean calculated) {
		if (!calculated)
			return new Argument(v);
		// Only the low 16 bits carry the reference.
		v &= 0xFFFF;
		// For example, 0x402 gives formula index 2 and 0x149 gives adjust index 2. Codes outside
		// every range fall back to a constant.
		if (v >= REF_FORMULA)
			return withValue(new Argument.FormulaIndex(), v - REF_FORMULA);
		if (v >= REF_ADJUST && v < REF_ADJUST + 10)
			return withValue(new Argument.AdjustIndex(), v - REF_ADJUST);
		switch (v) {
		case REF_XCENTER:
			return new Argument.XCenter();
		case REF_YCENTER:
			return new Argument.YCenter();
		case REF_WIDTH:
			return new Argument.Width();
		case REF_HEIGHT:
			return new Argument.Height();
		case REF_XLIMO:
			return new Argument.XLimo();
		case REF_YLIMO:
			return new Argument.YLimo();
		default:
			return new Argument(v);
		}
	}

	/** an adjust handle position or range end written as a reference */
	private static Argument handleArgument(int v) {
		// 0x100 to 0x107 are adjust values, 0 to 2 are corners and centre, and 3 to 0xFF are
		// formulas counted from 3, so 5 gives formula index 2.
		if (v >= 0x100 && v < 0x108)
			return withValue(new Argument.AdjustIndex(), v - 0x100);
		switch (v) {
		case 0:
			return new Argument.TopLeft();
		case 1:
			return new Argument.BottomRight();
		case 2:
			return new Argument.Center();
		default:
			if (v >= 3 && v < 0x100)
				return withValue(new Argument.FormulaIndex(), v - 3);
			return new Argument(v);
		}
	}

	/**
	 * @param array the 36-byte rows of the adjust handles (property 341)
	 */
	public static AdjustHandle[] createAdjustHandles(MsoBytesArray array) {
		AdjustHandle[] result = new AdjustHandle[array.size()];
		for (int i = 0; i < result.length; i++) {
			int[] row = (int[]) array.get(i);
			if (row.length < 36)
				continue;
			// Flag bit 4 marks switching and bit 8 marks polar; polar handles also carry a centre
			// at bytes 12 and 16.
			int flag = readInt(row, 0);
			AdjustHandle ah = new AdjustHandle();
			ah.setSwitching((flag & 4) != 0);
			boolean polar = (flag & 8) != 0;
			ah.setHandleType(polar ? 3 : 0);
			ah.setX(handleArgument(readInt(row, 4)));
			ah.setY(handleArgument(readInt(row, 8)));
			if (polar) {
				ah.setCenterX(handleArgument(readInt(row, 12)));
				ah.setCenterY(handleArgument(readInt(row, 16)));
			}
			// A polar handle keeps its x range flag at 0x2000, any other handle at 0x20. Bits 0x80
			// and 0x100 mark the range start and end as references rather than constants.
			boolean xRange = polar ? (flag & 0x2000) != 0 : (flag & 0x20) != 0;
			if (xRange) {
				int s = readInt(row, 20);
				int e = readInt(row, 24);
				ah.setXRange(new Range((flag & 0x80) != 0 ? handleArgument(s) : new Argument(s),
						(flag & 0x100) != 0 ? handleArgument(e) : new Argument(e)));
			}
			// A y range is taken when either end flag is set or either stored end is non-zero.
			// Zero ends with no flags set give no y range.
			if ((flag & 0x600) != 0 || readInt(row, 28) != 0 || readInt(row, 32) != 0) {
				int s = readInt(row, 28);
				int e = readInt(row, 32);
				ah.setYRange(new Range((flag & 0x200) != 0 ? handleArgument(s) : new Argument(s),
						(flag & 0x400) != 0 ? handleArgument(e) : new Argument(e)));
			}
			result[i] = ah;
		}
		return result;
	}

	/**
	 * @param array the 8-byte rows of the formulas (property 342)
	 */
	public static Formula[] createFormulas(MsoBytesArray array) {
		Formula[] result = new Formula[array.size()];
		for (int i = 0; i < result.length; i++) {
			int[] row = (int[]) array.get(i);
			if (row.length < 8)
				continue;
			// The type is the low 13 bits of the first two bytes plus one, so bytes 3,0 give 4.
			int type = (row[0] | ((row[1] & 0x1F) << 8)) + 1;
			Equation eq = Equation.create(type);
			if (eq == null)
				continue;
			eq.setType(type);
			Argument[] args = new Argument[3];
			for (int a = 0; a < 3; a++) {
				// Bits 5, 6 and 7 of the second byte mark the three arguments as references; 0x60
				// makes the first two calculated.
				boolean calculated = (row[1] & (0x20 << a)) != 0;
				args[a] = formulaArgument(readShort(row, 2 + a * 2), calculated);
			}
			eq.setParams(args);
			result[i] = new Formula(eq);
		}
		return result;
	}

	private static String vertex(int v) {
		// A high bit with a low part under 0x10000 is a formula reference, so 0x80000003 gives
		// "@3"; -1 stays a plain number.
		if ((v & VERTEX_FORMULA) != 0 && v != -1 && (v & 0x7FFFFFFF) < 0x10000)
			return "@" + (v & 0x7FFFFFFF);
		return String.valueOf(v);
	}

	private static int append(StringBuilder sb, IMsoArray vertices, int index, int count) {
		// Stops at the end of the vertex array, so a count past it yields fewer points. The
		// returned index is where the next command starts reading.
		for (int i = 0; i < count && index < vertices.size(); i++, index++) {
			Point p = (Point) vertices.get(index);
			if (i > 0)
				sb.append(',');
			sb.append(vertex(p.x)).append(',').append(vertex(p.y));
		}
		return index;
	}

	/**
	 * @param vertices the path points (property 325)
	 * @param segments the segment info (property 326), or null for one open polyline
	 * @return the VML path, such as "m0,0l21600,0,21600,21600xe"
	 */
	public static String createPathString(IMsoArray vertices, IMsoArray segments) {
		StringBuilder sb = new StringBuilder();
		int index = 0;
		// Without segment info every vertex forms one open path: three points give
		// "m0,0l10,0,10,10e", and no vertices give "me".
		if (segments == null || segments.isEmpty()) {
			sb.append('m');
			index = append(sb, vertices, index, 1);
			if (index < vertices.size()) {
				sb.append('l');
				append(sb, vertices, index, vertices.size() - index);
			}
			return sb.append('e').toString();
		}
		for (int i = 0; i < segments.size(); i++) {
			// The top 3 bits give the kind and the low 13 the count: 0x0003 is a line through 3
			// points, 0x4000 a move and 0x6001 a close.
			int v = ((Integer) segments.get(i)).intValue() & 0xFFFF;
			int kind = v >> 13;
			int count = v & 0x1FFF;
			switch (kind) {
			case SEG_LINETO:
				sb.append('l');
				// A count of 0 is read as 1; each curve takes three points.
				index = append(sb, vertices, index, Math.max(count, 1));
				break;
			case SEG_CURVETO:
				sb.append('c');
				index = append(sb, vertices, index, Math.max(count, 1) * 3);
				break;
			case SEG_MOVETO:
				sb.append('m');
				index = append(sb, vertices, index, 1);
				break;
			case SEG_CLOSE:
				sb.append('x');
				break;
			case SEG_END:
				sb.append('e');
				break;
			case SEG_ESCAPE: {
				int code = (v >> 8) & 0x1F;
				int n = v & 0xFF;
				// Codes 0xC to 0x14 are the vertex behaviour prefixes, so 0xC gives "ha".
				if (code >= 0xC && code <= 0x14) {
					sb.append(PathSegment.TYPE_PREFIX[code - 0xC]);
					break;
				}
				switch (code) {
				case 1:
					sb.append("ae");
					// Each angle-ellipse takes three points.
					index = append(sb, vertices, index, n * 3);
					break;
				case 2:
					sb.append("al");
					index = append(sb, vertices, index, n * 3);
					break;
				case 3:
				case 4:
				case 5:
				case 6:
					// Codes 3 to 6 map to TYPE_SEGMENT entries 12 to 15 ("at", "ar", "wa", "wr"),
					// each taking n points.
					sb.append(PathSegment.TYPE_SEGMENT[12 + code - 3]);
					index = append(sb, vertices, index, n);
					break;
				case 7:
					sb.append("qx");
					index = append(sb, vertices, index, n);
					break;
				case 8:
					sb.append("qy");
					index = append(sb, vertices, index, n);
					break;
				case 9:
					sb.append("qb");
					index = append(sb, vertices, index, n);
					break;
				case 0xA:
					sb.append("nf");
					break;
				case 0xB:
					sb.append("ns");
					break;
				// Unknown escape codes write nothing.
				default:
					break;
				}
				break;
			}
			default:
				break;
			}
		}
		return sb.toString();
	}
}
