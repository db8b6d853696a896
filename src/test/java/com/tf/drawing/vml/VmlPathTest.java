/*
 * Checks VML path handling. VmlPathParser splits a path string into typed segments, VmlToBin turns
 * the segments into binary arrays, and BinToVml turns those arrays back into a string.
 * DrawingVmlStyleUtils converts lengths to twips.
 */
package com.tf.drawing.vml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.tf.drawing.Argument;
import com.tf.drawing.filter.IMsoArray;
import com.tf.drawing.vml.util.BinToVml;
import com.tf.drawing.vml.util.VmlToBin;

/**
 * A VML path parsed to segments, the binary path of an OPT table turned back into VML, and VML
 * lengths in twips.
 */
public class VmlPathTest {

	@Test
	public void pathIsParsedToSegments() {
		// The commands m, l, c, x and e give five segments. The l command's coordinates form one
		// segment with four parameters.
		PathSegment[] segs = new VmlPathParser("m0,0l21600,0,21600,@3c10,20,30,40,50,60xe").getAllSegment();
		assertEquals(5, segs.length);
		assertEquals(0, segs[0].getType());
		assertEquals("m", PathSegment.TYPE_SEGMENT[segs[0].getType()]);
		assertEquals(1, segs[1].getType());
		assertEquals(4, segs[1].getParams().length);
		// "@3" is parsed as a FormulaIndex with value 3, not as a literal coordinate.
		assertTrue(segs[1].getParams()[3] instanceof Argument.FormulaIndex);
		assertEquals(3, segs[1].getParams()[3].getValue());
		assertEquals("c", PathSegment.TYPE_SEGMENT[segs[2].getType()]);
		assertEquals(60, segs[2].getParams()[5].getValue());
		assertEquals(3, segs[3].getType());
		assertEquals(4, segs[4].getType());
	}

	@Test
	public void binaryPathBecomesTheSameVmlPath() {
		String path = "m0,0l21600,0,21600,21600c1,2,3,4,5,6xe";
		IMsoArray[] bin = VmlToBin.createBinPath(new VmlPathParser(path).getAllSegment());
		// The first array holds the points and the second the segment info, and converting both
		// back reproduces the original string exactly.
		assertEquals(path, BinToVml.createPathString(bin[0], bin[1]));
	}

	@Test
	public void pathWithoutSegmentInfoIsOnePolyline() {
		IMsoArray[] bin = VmlToBin.createBinPath(new VmlPathParser("m0,0l10,10,20,0e").getAllSegment());
		// With null segment info, the points come back as one move followed by one polyline.
		assertEquals("m0,0l10,10,20,0e", BinToVml.createPathString(bin[0], null));
	}

	@Test
	public void pixelLengthIsConvertedToTwips() {
		// one pixel is 1/96 inch, 15 twips
		assertEquals(150, DrawingVmlStyleUtils.convertTwip("10px"));
	}
}
