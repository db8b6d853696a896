package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.tf.awt.Rectangle;
import com.tf.drawing.AutoShape;
import com.tf.drawing.Formula;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLArgument;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLFormula;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLGuide;
import com.tf.drawing.openxml.drawingml.defaultImpl.PresetGeometry;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPath2D;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTShapeType;

/**
 * The guides of a DrawingML geometry become shape formulas that compute the guide values.
 */
public class CustomShapeGeneratorTest {

	private static DrawingMLGuide guide(String name, String formula) {
		return new DrawingMLGuide(name, DrawingMLFormula.fromString(formula));
	}

	@Test
	public void guideFormulaIsComputedFromWidthAndAdjustValue() {
		List<DrawingMLGuide> adjust = Arrays.asList(guide("adj", "val 25000"));
		List<DrawingMLGuide> guides = Arrays.asList(guide("x1", "*/ w adj 100000"), guide("x2", "+- x1 100 0"));
		CustomShapeGenerator gen = new CustomShapeGenerator(adjust, guides,
				new ArrayList<DrawingMLCTPath2D>().iterator(), new ArrayList<DrawingMLArgumentPoint>(),
				new ArrayList<DrawingMLArgument>());
		assertEquals(25000, gen.getAdjustValues()[0]);

		AutoShape shape = new AutoShape(0);
		shape.setAdjustValue(0, gen.getAdjustValues()[0]);
		Formula[] formulas = gen.getFormulas();
		shape.setFormulas(formulas);
		// w is the width of the coordinate space, 21600: x1 = 21600 * 25000 / 100000
		double x2 = formulas[formulas.length - 1].getResult(shape, false, new Rectangle(0, 0, 200, 100));
		assertEquals(5400 + 100, x2, 0.5);
	}

	@Test
	public void presetGeometryMapsToBinaryShapeType() {
		assertEquals(1, PresetGeometry.getId(DrawingMLSTShapeType.rect));
		assertEquals(3, PresetGeometry.getId(DrawingMLSTShapeType.ellipse));
		assertEquals(13, PresetGeometry.getId(DrawingMLSTShapeType.rightArrow));
	}
}
