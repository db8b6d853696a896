/*
 * Maps DrawingML preset shape types to the integer shape types of the binary format, using one
 * table that is filled once when the class loads. getId turns any preset, including null or a
 * preset missing from the table, into a number by falling back to DEFAULT_ID. hasId reports
 * whether the table has an entry of its own. The two calls are needed together because rect maps
 * to the same value as the fallback. The class has no instances and no state beyond the table.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTShapeType;

import java.util.EnumMap;

/**
 * The preset geometries of DrawingML and the binary (VML) shape types that draw them.
 */
public class PresetGeometry {

	/** the shape type of presets without a binary counterpart: a rectangle */
	public static final int DEFAULT_ID = 1;

	/**
	 * Keyed by the enum, so the table iterates in the enum's declaration order whatever the
	 * insertion order below. No code in this class writes to the table outside the static block.
	 */
	private static final EnumMap<DrawingMLSTShapeType, Integer> IDS =
		new EnumMap<DrawingMLSTShapeType, Integer>(DrawingMLSTShapeType.class);

	static {
		// rect maps to 1, the same value as DEFAULT_ID, so getId alone cannot tell rect from an
		// unmapped preset; use hasId for that.
		IDS.put(DrawingMLSTShapeType.rect, Integer.valueOf(1));
		IDS.put(DrawingMLSTShapeType.roundRect, Integer.valueOf(2));
		IDS.put(DrawingMLSTShapeType.ellipse, Integer.valueOf(3));
		IDS.put(DrawingMLSTShapeType.diamond, Integer.valueOf(4));
		IDS.put(DrawingMLSTShapeType.triangle, Integer.valueOf(5));
		IDS.put(DrawingMLSTShapeType.rtTriangle, Integer.valueOf(6));
		IDS.put(DrawingMLSTShapeType.parallelogram, Integer.valueOf(7));
		IDS.put(DrawingMLSTShapeType.trapezoid, Integer.valueOf(8));
		IDS.put(DrawingMLSTShapeType.hexagon, Integer.valueOf(9));
		IDS.put(DrawingMLSTShapeType.octagon, Integer.valueOf(10));
		IDS.put(DrawingMLSTShapeType.plus, Integer.valueOf(11));
		IDS.put(DrawingMLSTShapeType.star5, Integer.valueOf(12));
		IDS.put(DrawingMLSTShapeType.rightArrow, Integer.valueOf(13));
		// The table skips 14: no preset maps to it.
		IDS.put(DrawingMLSTShapeType.homePlate, Integer.valueOf(15));
		IDS.put(DrawingMLSTShapeType.cube, Integer.valueOf(16));
		// star16 sits out of numeric order here, between 16 and 19. Since an EnumMap orders by
		// key, the place of this line has no effect.
		IDS.put(DrawingMLSTShapeType.star16, Integer.valueOf(59));
		// No preset maps to 17 or 18.
		IDS.put(DrawingMLSTShapeType.arc, Integer.valueOf(19));
		IDS.put(DrawingMLSTShapeType.line, Integer.valueOf(20));
		IDS.put(DrawingMLSTShapeType.plaque, Integer.valueOf(21));
		IDS.put(DrawingMLSTShapeType.can, Integer.valueOf(22));
		IDS.put(DrawingMLSTShapeType.donut, Integer.valueOf(23));
		// After 23 the table jumps to 32, so 24 through 31 have no preset.
		IDS.put(DrawingMLSTShapeType.straightConnector1, Integer.valueOf(32));
		IDS.put(DrawingMLSTShapeType.bentConnector2, Integer.valueOf(33));
		IDS.put(DrawingMLSTShapeType.bentConnector3, Integer.valueOf(34));
		IDS.put(DrawingMLSTShapeType.bentConnector4, Integer.valueOf(35));
		IDS.put(DrawingMLSTShapeType.bentConnector5, Integer.valueOf(36));
		IDS.put(DrawingMLSTShapeType.curvedConnector2, Integer.valueOf(37));
		IDS.put(DrawingMLSTShapeType.curvedConnector3, Integer.valueOf(38));
		IDS.put(DrawingMLSTShapeType.curvedConnector4, Integer.valueOf(39));
		IDS.put(DrawingMLSTShapeType.curvedConnector5, Integer.valueOf(40));
		IDS.put(DrawingMLSTShapeType.callout1, Integer.valueOf(41));
		IDS.put(DrawingMLSTShapeType.callout2, Integer.valueOf(42));
		IDS.put(DrawingMLSTShapeType.callout3, Integer.valueOf(43));
		IDS.put(DrawingMLSTShapeType.accentCallout1, Integer.valueOf(44));
		IDS.put(DrawingMLSTShapeType.accentCallout2, Integer.valueOf(45));
		IDS.put(DrawingMLSTShapeType.accentCallout3, Integer.valueOf(46));
		IDS.put(DrawingMLSTShapeType.borderCallout1, Integer.valueOf(47));
		IDS.put(DrawingMLSTShapeType.borderCallout2, Integer.valueOf(48));
		IDS.put(DrawingMLSTShapeType.borderCallout3, Integer.valueOf(49));
		IDS.put(DrawingMLSTShapeType.accentBorderCallout1, Integer.valueOf(50));
		IDS.put(DrawingMLSTShapeType.accentBorderCallout2, Integer.valueOf(51));
		IDS.put(DrawingMLSTShapeType.accentBorderCallout3, Integer.valueOf(52));
		IDS.put(DrawingMLSTShapeType.ribbon, Integer.valueOf(53));
		IDS.put(DrawingMLSTShapeType.ribbon2, Integer.valueOf(54));
		IDS.put(DrawingMLSTShapeType.chevron, Integer.valueOf(55));
		IDS.put(DrawingMLSTShapeType.pentagon, Integer.valueOf(56));
		IDS.put(DrawingMLSTShapeType.noSmoking, Integer.valueOf(57));
		IDS.put(DrawingMLSTShapeType.star8, Integer.valueOf(58));
		IDS.put(DrawingMLSTShapeType.star32, Integer.valueOf(60));
		IDS.put(DrawingMLSTShapeType.wedgeRectCallout, Integer.valueOf(61));
		IDS.put(DrawingMLSTShapeType.wedgeRoundRectCallout, Integer.valueOf(62));
		IDS.put(DrawingMLSTShapeType.wedgeEllipseCallout, Integer.valueOf(63));
		IDS.put(DrawingMLSTShapeType.wave, Integer.valueOf(64));
		IDS.put(DrawingMLSTShapeType.foldedCorner, Integer.valueOf(65));
		IDS.put(DrawingMLSTShapeType.leftArrow, Integer.valueOf(66));
		IDS.put(DrawingMLSTShapeType.downArrow, Integer.valueOf(67));
		IDS.put(DrawingMLSTShapeType.upArrow, Integer.valueOf(68));
		IDS.put(DrawingMLSTShapeType.leftRightArrow, Integer.valueOf(69));
		IDS.put(DrawingMLSTShapeType.upDownArrow, Integer.valueOf(70));
		IDS.put(DrawingMLSTShapeType.irregularSeal1, Integer.valueOf(71));
		IDS.put(DrawingMLSTShapeType.irregularSeal2, Integer.valueOf(72));
		IDS.put(DrawingMLSTShapeType.lightningBolt, Integer.valueOf(73));
		IDS.put(DrawingMLSTShapeType.heart, Integer.valueOf(74));
		// 75 is skipped, and the table goes from 74 straight to 76.
		IDS.put(DrawingMLSTShapeType.quadArrow, Integer.valueOf(76));
		IDS.put(DrawingMLSTShapeType.leftArrowCallout, Integer.valueOf(77));
		IDS.put(DrawingMLSTShapeType.rightArrowCallout, Integer.valueOf(78));
		IDS.put(DrawingMLSTShapeType.upArrowCallout, Integer.valueOf(79));
		IDS.put(DrawingMLSTShapeType.downArrowCallout, Integer.valueOf(80));
		IDS.put(DrawingMLSTShapeType.leftRightArrowCallout, Integer.valueOf(81));
		IDS.put(DrawingMLSTShapeType.upDownArrowCallout, Integer.valueOf(82));
		IDS.put(DrawingMLSTShapeType.quadArrowCallout, Integer.valueOf(83));
		IDS.put(DrawingMLSTShapeType.bevel, Integer.valueOf(84));
		IDS.put(DrawingMLSTShapeType.leftBracket, Integer.valueOf(85));
		IDS.put(DrawingMLSTShapeType.rightBracket, Integer.valueOf(86));
		IDS.put(DrawingMLSTShapeType.leftBrace, Integer.valueOf(87));
		IDS.put(DrawingMLSTShapeType.rightBrace, Integer.valueOf(88));
		IDS.put(DrawingMLSTShapeType.leftUpArrow, Integer.valueOf(89));
		IDS.put(DrawingMLSTShapeType.bentUpArrow, Integer.valueOf(90));
		IDS.put(DrawingMLSTShapeType.bentArrow, Integer.valueOf(91));
		IDS.put(DrawingMLSTShapeType.star24, Integer.valueOf(92));
		IDS.put(DrawingMLSTShapeType.stripedRightArrow, Integer.valueOf(93));
		IDS.put(DrawingMLSTShapeType.notchedRightArrow, Integer.valueOf(94));
		IDS.put(DrawingMLSTShapeType.blockArc, Integer.valueOf(95));
		IDS.put(DrawingMLSTShapeType.smileyFace, Integer.valueOf(96));
		IDS.put(DrawingMLSTShapeType.verticalScroll, Integer.valueOf(97));
		IDS.put(DrawingMLSTShapeType.horizontalScroll, Integer.valueOf(98));
		IDS.put(DrawingMLSTShapeType.circularArrow, Integer.valueOf(99));
		// 100 is skipped, and the table goes from 99 straight to 101.
		IDS.put(DrawingMLSTShapeType.uturnArrow, Integer.valueOf(101));
		IDS.put(DrawingMLSTShapeType.curvedRightArrow, Integer.valueOf(102));
		IDS.put(DrawingMLSTShapeType.curvedLeftArrow, Integer.valueOf(103));
		IDS.put(DrawingMLSTShapeType.curvedUpArrow, Integer.valueOf(104));
		IDS.put(DrawingMLSTShapeType.curvedDownArrow, Integer.valueOf(105));
		IDS.put(DrawingMLSTShapeType.cloudCallout, Integer.valueOf(106));
		IDS.put(DrawingMLSTShapeType.ellipseRibbon, Integer.valueOf(107));
		IDS.put(DrawingMLSTShapeType.ellipseRibbon2, Integer.valueOf(108));
		IDS.put(DrawingMLSTShapeType.flowChartProcess, Integer.valueOf(109));
		IDS.put(DrawingMLSTShapeType.flowChartDecision, Integer.valueOf(110));
		IDS.put(DrawingMLSTShapeType.flowChartInputOutput, Integer.valueOf(111));
		IDS.put(DrawingMLSTShapeType.flowChartPredefinedProcess, Integer.valueOf(112));
		IDS.put(DrawingMLSTShapeType.flowChartInternalStorage, Integer.valueOf(113));
		IDS.put(DrawingMLSTShapeType.flowChartDocument, Integer.valueOf(114));
		IDS.put(DrawingMLSTShapeType.flowChartMultidocument, Integer.valueOf(115));
		IDS.put(DrawingMLSTShapeType.flowChartTerminator, Integer.valueOf(116));
		IDS.put(DrawingMLSTShapeType.flowChartPreparation, Integer.valueOf(117));
		IDS.put(DrawingMLSTShapeType.flowChartManualInput, Integer.valueOf(118));
		IDS.put(DrawingMLSTShapeType.flowChartManualOperation, Integer.valueOf(119));
		IDS.put(DrawingMLSTShapeType.flowChartConnector, Integer.valueOf(120));
		IDS.put(DrawingMLSTShapeType.flowChartPunchedCard, Integer.valueOf(121));
		IDS.put(DrawingMLSTShapeType.flowChartPunchedTape, Integer.valueOf(122));
		IDS.put(DrawingMLSTShapeType.flowChartSummingJunction, Integer.valueOf(123));
		IDS.put(DrawingMLSTShapeType.flowChartOr, Integer.valueOf(124));
		IDS.put(DrawingMLSTShapeType.flowChartCollate, Integer.valueOf(125));
		IDS.put(DrawingMLSTShapeType.flowChartSort, Integer.valueOf(126));
		IDS.put(DrawingMLSTShapeType.flowChartExtract, Integer.valueOf(127));
		IDS.put(DrawingMLSTShapeType.flowChartMerge, Integer.valueOf(128));
		IDS.put(DrawingMLSTShapeType.flowChartOfflineStorage, Integer.valueOf(129));
		IDS.put(DrawingMLSTShapeType.flowChartOnlineStorage, Integer.valueOf(130));
		IDS.put(DrawingMLSTShapeType.flowChartMagneticTape, Integer.valueOf(131));
		IDS.put(DrawingMLSTShapeType.flowChartMagneticDisk, Integer.valueOf(132));
		IDS.put(DrawingMLSTShapeType.flowChartMagneticDrum, Integer.valueOf(133));
		IDS.put(DrawingMLSTShapeType.flowChartDisplay, Integer.valueOf(134));
		IDS.put(DrawingMLSTShapeType.flowChartDelay, Integer.valueOf(135));
		// After the flowchart run ends at 135, the next value is 176, so 136 through 175 have no
		// preset.
		IDS.put(DrawingMLSTShapeType.flowChartAlternateProcess, Integer.valueOf(176));
		IDS.put(DrawingMLSTShapeType.flowChartOffpageConnector, Integer.valueOf(177));
		// 178 through 181 are skipped between the last two flowchart entries and this one.
		IDS.put(DrawingMLSTShapeType.leftRightUpArrow, Integer.valueOf(182));
		IDS.put(DrawingMLSTShapeType.sun, Integer.valueOf(183));
		IDS.put(DrawingMLSTShapeType.moon, Integer.valueOf(184));
		IDS.put(DrawingMLSTShapeType.bracketPair, Integer.valueOf(185));
		IDS.put(DrawingMLSTShapeType.bracePair, Integer.valueOf(186));
		IDS.put(DrawingMLSTShapeType.star4, Integer.valueOf(187));
		IDS.put(DrawingMLSTShapeType.doubleWave, Integer.valueOf(188));
		IDS.put(DrawingMLSTShapeType.actionButtonBlank, Integer.valueOf(189));
		IDS.put(DrawingMLSTShapeType.actionButtonHome, Integer.valueOf(190));
		IDS.put(DrawingMLSTShapeType.actionButtonHelp, Integer.valueOf(191));
		IDS.put(DrawingMLSTShapeType.actionButtonInformation, Integer.valueOf(192));
		IDS.put(DrawingMLSTShapeType.actionButtonForwardNext, Integer.valueOf(193));
		IDS.put(DrawingMLSTShapeType.actionButtonBackPrevious, Integer.valueOf(194));
		IDS.put(DrawingMLSTShapeType.actionButtonEnd, Integer.valueOf(195));
		IDS.put(DrawingMLSTShapeType.actionButtonBeginning, Integer.valueOf(196));
		IDS.put(DrawingMLSTShapeType.actionButtonReturn, Integer.valueOf(197));
		IDS.put(DrawingMLSTShapeType.actionButtonDocument, Integer.valueOf(198));
		IDS.put(DrawingMLSTShapeType.actionButtonSound, Integer.valueOf(199));
		// The highest value in the table; no entry exceeds 200.
		IDS.put(DrawingMLSTShapeType.actionButtonMovie, Integer.valueOf(200));
	}

	/**
	 * Private, so the class serves only through its static methods and cannot be instantiated or
	 * subclassed from outside.
	 */
	private PresetGeometry() {
	}

	/**
	 * @return the binary shape type of the preset, or {@link #DEFAULT_ID} for a preset that has
	 *         none (or null)
	 */
	public static int getId(DrawingMLSTShapeType preset) {
		// The null check runs before the lookup. For example, ellipse gives 3, while null or any
		// preset absent from the table gives DEFAULT_ID (1).
		Integer id = preset == null ? null : IDS.get(preset);
		return id == null ? DEFAULT_ID : id.intValue();
	}

	/** @return whether the preset has a binary shape type of its own */
	public static boolean hasId(DrawingMLSTShapeType preset) {
		// False for null and for unmapped presets. True for rect even though getId(rect) equals
		// DEFAULT_ID.
		return preset != null && IDS.containsKey(preset);
	}
}
