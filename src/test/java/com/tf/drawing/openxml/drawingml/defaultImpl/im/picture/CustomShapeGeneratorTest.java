/*
 * Checks how DrawingML geometry is turned into the shape model. CustomShapeGenerator takes adjust
 * guides, guides, paths and connection data. Its formulas are installed on an AutoShape and
 * evaluated there, and its path is merged into geometry whose bounds are checked. Separate tests
 * map preset geometry names to shape type ids, and preset shadows to shadow types through
 * ShadowFormatContext.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.tf.awt.Rectangle;
import com.tf.awt.geom.Rectangle2D;
import com.tf.drawing.AutoShape;
import com.tf.drawing.Formula;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLArgument;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLFormula;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLGuide;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.PresetGeometry;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShadowFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPath2D;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPath2DArcTo;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPath2DChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPath2DMoveTo;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLSTAdjAngleTagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.DrawingMLSTAdjCoordinateTagHandler;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetShadowVal;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTShapeType;
import com.tf.drawing.ui.StyleUIConstants;
import com.tf.drawing.vml.VmlPath;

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
		// Guides can use earlier guides by name: x2 reads x1, and "+- x1 100 0" adds 100 and
		// subtracts 0.
		List<DrawingMLGuide> guides = Arrays.asList(guide("x1", "*/ w adj 100000"), guide("x2", "+- x1 100 0"));
		CustomShapeGenerator gen = new CustomShapeGenerator(adjust, guides,
				new ArrayList<DrawingMLCTPath2D>().iterator(), new ArrayList<DrawingMLArgumentPoint>(),
				new ArrayList<DrawingMLArgument>());
		// The "val 25000" adjust guide becomes the first adjust value.
		assertEquals(25000, gen.getAdjustValues()[0]);

		AutoShape shape = new AutoShape(0);
		// The adjust value has to be on the shape before evaluation, because the x1 formula reads
		// adj.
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

	/**
	 * Sets black as the colour, then the preset, and returns the type of the shadow format the
	 * context builds from them.
	 */
	private static int presetShadowType(DrawingMLSTPresetShadowVal prst) {
		ShadowFormatContext context = new ShadowFormatContext();
		context.setDrawingMLMSOColor(new DrawingMLMSOColor(0x000000));
		context.setPresetShadow(prst);
		return context.getResultShadowFormat().getType();
	}

	@Test
	public void embossAndEngravePresetShadowsAreNotDoubleShadows() {
		// shdw17 and shdw18 must map to the emboss-or-engrave type, while shdw13 maps to the
		// double type.
		assertEquals(StyleUIConstants.SHADOW_TYPE_EMBOSS_OR_ENGRAVE, presetShadowType(DrawingMLSTPresetShadowVal.shdw17));
		assertEquals(StyleUIConstants.SHADOW_TYPE_EMBOSS_OR_ENGRAVE, presetShadowType(DrawingMLSTPresetShadowVal.shdw18));
		assertEquals(StyleUIConstants.SHADOW_TYPE_DOUBLE, presetShadowType(DrawingMLSTPresetShadowVal.shdw13));
	}

	/**
	 * Builds an arc with equal width and height radii, so it is circular. Angles are in 60000ths
	 * of a degree, so 5400000 is 90 degrees.
	 */
	private static DrawingMLCTPath2DChoice arcTo(String radius, String start, String swing) {
		DrawingMLCTPath2DArcTo arc = new DrawingMLCTPath2DArcTo();
		arc.setWR(DrawingMLSTAdjCoordinateTagHandler.createObjectFromString(radius));
		arc.setHR(DrawingMLSTAdjCoordinateTagHandler.createObjectFromString(radius));
		arc.setStAng(DrawingMLSTAdjAngleTagHandler.createObjectFromString(start));
		arc.setSwAng(DrawingMLSTAdjAngleTagHandler.createObjectFromString(swing));
		DrawingMLCTPath2DChoice choice = new DrawingMLCTPath2DChoice();
		choice.setArcTo(arc);
		return choice;
	}

	@Test
	public void arcsTurnClockwiseAndEachStartsWhereTheLastEnded() {
		DrawingMLCTAdjPoint2D start = new DrawingMLCTAdjPoint2D();
		// The path starts at (200, 100), the rightmost point of a circle of radius 100 centred on
		// (100, 100).
		start.setX(DrawingMLSTAdjCoordinateTagHandler.createObjectFromString("200"));
		start.setY(DrawingMLSTAdjCoordinateTagHandler.createObjectFromString("100"));
		DrawingMLCTPath2DMoveTo moveTo = new DrawingMLCTPath2DMoveTo();
		moveTo.setPt(start);
		DrawingMLCTPath2DChoice move = new DrawingMLCTPath2DChoice();
		move.setMoveTo(moveTo);
		DrawingMLCTPath2D path = new DrawingMLCTPath2D();
		path.addCTPath2DChoice(move);
		// two quarter turns of radius 100 round (100, 100): down to (100, 200), then left to (0, 100)
		path.addCTPath2DChoice(arcTo("100", "0", "5400000"));
		// The second arc starts at 90 degrees, where the first one ended, and sweeps on to 180
		// degrees.
		path.addCTPath2DChoice(arcTo("100", "5400000", "5400000"));
		CustomShapeGenerator gen = new CustomShapeGenerator(new ArrayList<DrawingMLGuide>(),
				new ArrayList<DrawingMLGuide>(), Arrays.asList(path).iterator(),
				new ArrayList<DrawingMLArgumentPoint>(), new ArrayList<DrawingMLArgument>());

		AutoShape shape = new AutoShape(0);
		shape.setFormulas(gen.getFormulas());
		Rectangle2D box = ((VmlPath) gen.getShapePath()).getMergedPath(shape, 3, new Rectangle(0, 0, 21600, 21600))
				.getBounds2D();
		// With y growing downward, the two arcs trace the lower half circle, so the bounds span x
		// 0 to 200 and y 100 to 200 within a tolerance of 1.
		assertEquals(0, box.getX(), 1);
		assertEquals(100, box.getY(), 1);
		assertEquals(200, box.getWidth(), 1);
		assertEquals(100, box.getHeight(), 1);
	}
}
