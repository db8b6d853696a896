package com.tf.drawing.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.filter.ex.ShapeConverter;
import com.tf.drawing.filter.record.MsofbtOPT;

/**
 * Shape properties read from an OPT table by RecordConverter and written back by ShapeConverter
 * give the same table values.
 */
public class ShapePropertiesTest {

	@Test
	public void propertiesSurviveReadingAndWriting() {
		MsofbtOPT opt = (MsofbtOPT) DFUtil.createRecord(61451, null);
		opt.setAttrValue(4, 45L << 16);				// rotation 45 degrees
		opt.setAttrValue(385, 0x000000FFL);			// fill color red
		opt.setAttrValue(447, 0x00100000L);			// fFilled used, off
		opt.setAttrValue(448, 0x00FF0000L);			// line color blue
		opt.setAttrValue(459, 3 * 12700L);			// line width 3 pt
		opt.setAttrValue(511, 0x00080008L);			// fLine on

		Map map = new HashMap();
		RecordConverter.convertOpt(opt, map, null);

		assertEquals(45.0, ((Number) map.get(IShape.ROTATION)).doubleValue(), 1e-9);
		FillFormat fill = (FillFormat) map.get(IShape.FILL_FORMAT);
		assertFalse(fill.isFilled());
		LineFormat line = (LineFormat) map.get(IShape.LINE_FORMAT);
		assertEquals(3.0, line.getWidth(), 1e-9);
		assertTrue(line.isStroked());

		MsofbtOPT written = (MsofbtOPT) DFUtil.createRecord(61451, null);
		ShapeConverter.convertProperties(map, written);
		for (int pid : new int[] { 4, 385, 447, 448, 459, 511 })
			assertEquals("property " + pid, opt.getAttrValue(pid), written.getAttrValue(pid));
	}
}
