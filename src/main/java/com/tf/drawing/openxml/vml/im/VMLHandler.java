/*
 * Translates VML drawing markup, delivered as start, end and character events, into drawing-model
 * shapes with their fill, line, shadow, picture, text and path settings. start looks up an action
 * by tag name and runs it, except inside shapetype, background and handles elements, whose whole
 * subtrees are skipped. Shape elements create a shape, push it on a stack and make it current.
 * Property elements such as stroke, fill, shadow, imagedata, textpath, path and formulas then
 * modify that current shape, and the shape's end pops it and restores the enclosing one. Stacks of
 * open groups and of per-shape path flags track nesting, while the callback hears each shape's
 * start and end, resolves picture relationship ids and builds bounds.
 */
package com.tf.drawing.openxml.vml.im;

import com.tf.awt.Color;
import com.tf.awt.Dimension;
import com.tf.awt.Insets;
import com.tf.awt.Point;
import com.tf.awt.Rectangle;
import com.tf.common.openxml.NSHandler;
import com.tf.common.openxml.OpenXMLUtil;
import com.tf.common.openxml.TagAction;
import com.tf.common.openxml.types.ComplexType;
import com.tf.drawing.AutoShape;
import com.tf.drawing.BlipFormat;
import com.tf.drawing.CoordinateSpace;
import com.tf.drawing.Equation;
import com.tf.drawing.FillFormat;
import com.tf.drawing.Formula;
import com.tf.drawing.GeoTextFormat;
import com.tf.drawing.GradientColorElement;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.drawing.RatioBounds;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.TextFormat;
import com.tf.drawing.openxml.vml.im.types.CT_Shape;
import com.tf.drawing.vml.util.ST_ColorType;
import com.tf.drawing.openxml.vml.im.types.ST_Double;
import com.tf.drawing.openxml.vml.im.types.ST_InsetMode;
import com.tf.drawing.openxml.vml.im.types.ST_TrueFalse;
import com.tf.drawing.util.PictureUtil;
import com.tf.drawing.vml.VmlPath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class VMLHandler
	implements NSHandler
{
	/**
	 * Maps a tag name to the action run on that element's start and end; filled once by
	 * initActionMap. Lookups use the tag name alone, so the namespace argument of start and end is
	 * never consulted.
	 */
	private HashMap<String, TagAction> mActionMap;
	/**
	 * Shapes of the shape elements currently open, innermost on top. When a shape ends, mCurShape
	 * is reset from the new top, so property elements after a nested shape apply to the enclosing
	 * shape again.
	 */
	private Stack<IShape> mShapes = new Stack<IShape>();
	/**
	 * Groups currently open. The top is the group that receives a new shape as a child, and the
	 * group passed to createBounds, whenever getNearestParent reports group.
	 */
	private Stack<GroupShape> mGroups = new Stack<GroupShape>();
	/**
	 * Shape that property elements and the setter helpers modify; null outside any shape element,
	 * and then every helper returns without effect.
	 */
	private IShape mCurShape = null;
	private VMLCallback mCallback = null;
	/**
	 * One map of path flags (arrowok, fillok, shadowok, strokeok, textpathok) per open shape. Path
	 * elements fill the map and overridePathAttrs applies it when the shape ends.
	 */
	private Stack<HashMap<String, Boolean>> mPaths = new Stack<HashMap<String,Boolean>>();
	/**
	 * Formula list under construction between the start and end of a formulas element of an
	 * AutoShape; null at all other times, which makes f elements outside that window do nothing.
	 */
	private ArrayList<Formula> mFormulas = null;

	/**
	 * Tags whose whole subtree is skipped; the index of the entered tag in this list is what
	 * mIgnoringSubtreeIdx holds.
	 */
	private static final ArrayList<String> ignoreSubtree = new ArrayList<String>(10);
	static {
		ignoreSubtree.add("shapetype");
		ignoreSubtree.add("background");
		ignoreSubtree.add("handles");
	}
	/**
	 * -1 while events are dispatched normally; otherwise the ignoreSubtree index of the skipped
	 * element (0 shapetype, 1 background, 2 handles), reset only by an end tag with that same
	 * name.
	 */
	private int mIgnoringSubtreeIdx = -1;

	/**
	 * Property key under which setCommonShapeAttrs stores the numeric part of an element's id
	 * attribute on the shape.
	 */
	public static final IShape.Key ID_KEY = new IShape.Key(
		"0x000x010x020x03VMLProperty0x000x010x020x03",
		"ID"
	);
	
	/**
	 * Second shadow color used when a shadow's color2 attribute is present but yields no color.
	 */
	private static final MSOColor DEFAULT_SHADOW_COLOR2 = new MSOColor(new Color(0xCB, 0xCB, 0xCB));

	/**
	 * Tag stack held by the caller and shared with it; actions pass it to getNearestParent to
	 * learn which element encloses the current one.
	 */
	private Stack<String> mTagContext = null;
	
	/**
	 * Returns the trailing run of digits in id as a long. The loop walks back from the last
	 * character to the first non-digit, so "_x0000_s1026" stops at 's' and parses "1026", while an
	 * all-digit id is parsed whole. An id ending in a non-digit leaves an empty string, and a
	 * digit run too long for a long overflows. Both make Long.parseLong throw
	 * NumberFormatException, which setCommonShapeAttrs catches.
	 */
	public static long getLongID(String id) throws NumberFormatException {
		int start = 0;
		for (int i = id.length()-1; i >= 0; --i){
			if (!Character.isDigit(id.charAt(i))){
				start = i+1;
				break;
			}
		}
		return Long.parseLong(id.substring(start));
	}
	
	/**
	 * Keeps the caller's tag stack and callback and builds this handler's action map once.
	 */
	public VMLHandler(VMLCallback callback, Stack<String> context)
	{
		mTagContext = context;
		mCallback = callback;
		initActionMap();
	}
	
	/**
	 * Asks the callback to register a picture for the first relationship attribute that works,
	 * trying r:pict, then r:id, then o:relid, and returns the index it gives. Any Throwable from
	 * the callback is swallowed and the next attribute is tried. -1 means no attribute produced an
	 * index, and callers then leave the existing image index alone.
	 */
	private int addBlip(Attributes attrs) {
		if (ComplexType.isDefined("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "pict", attrs)) {
			String relId = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "pict");
			try {
				return mCallback.addBlip(relId);
			} catch (Throwable e) {
			}
		}
		
		if (ComplexType.isDefined("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", attrs)) {
			String relId = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
			try {
				return mCallback.addBlip(relId);
			} catch (Throwable e) {
			}
		}
		
		if (ComplexType.isDefined("urn:schemas-microsoft-com:office:office", "relid", attrs)) {
			String relId = attrs.getValue("urn:schemas-microsoft-com:office:office", "relid");
			try {
				return mCallback.addBlip(relId);
			} catch (Throwable e) {
			}
		}
		
		// A plain src attribute is recognized but not turned into an image, so it falls through to
		// -1.
		if (ComplexType.isDefined(null, "src", attrs)) {
			// 지원하지 않음.
		}
		
		return -1;
	}
	
	private void initActionMap()
	{
		// Keys are bare tag names: shape elements first, then property elements. A tag with no
		// entry is passed over silently in start and end.
		mActionMap = new HashMap<String, TagAction>();
		mActionMap.put("shape", new V_shapeAction());
		mActionMap.put("group", new V_groupAction());
		mActionMap.put("textbox", new V_textboxAction());
		mActionMap.put("rect", new V_rectAction());
		mActionMap.put("arc", new V_arcAction());
		mActionMap.put("curve", new V_curveAction());
		mActionMap.put("line", new V_lineAction());
		mActionMap.put("oval", new V_ovalAction());
		mActionMap.put("polyline", new V_polylineAction());
		mActionMap.put("roundrect", new V_roundrectAction());
		mActionMap.put("image", new V_imageAction());

		mActionMap.put("stroke", new V_strokeAction());
		mActionMap.put("fill", new V_fillAction());
		mActionMap.put("imagedata", new V_imagedataAction());
		mActionMap.put("shadow", new V_shadowAction());
		mActionMap.put("textpath", new V_textpathAction());
		mActionMap.put("path", new V_pathAction());
		mActionMap.put("formulas", new V_formulasAction());
		mActionMap.put("f", new V_fAction());
	}
	
	/**
	 * Applies the flags that path elements recorded for the ending shape to mCurShape. The shape
	 * end handlers call it just before popping the flag map, so the flags see the final line,
	 * fill, shadow and text-path formats built by the shape's child elements. A format that
	 * reports isConstant is left untouched.
	 */
	private void overridePathAttrs() {
		if (!mPaths.isEmpty()){
			if (mCurShape == null){
				return;
			}
			
			HashMap<String, Boolean> map = mPaths.peek();
			
			if (map.containsKey("arrowok") || map.containsKey("strokeok")) {
				LineFormat lf = mCurShape.getLineFormat();
				if (lf != null  && !lf.isConstant()) {
					if (map.containsKey("arrowok")) {
						// arrowok false removes both arrowheads: head 0 with length and width 1 at
						// both ends, the same values the stroke handler gives an unknown arrow
						// name.
						if (!map.get("arrowok")) {
							// 화살표 설정을 사라지게 함.
							lf.setEndArrowHead(0);
							lf.setEndArrowLength(1);
							lf.setEndArrowWidth(1);
							lf.setStartArrowHead(0);
							lf.setStartArrowLength(1);
							lf.setStartArrowWidth(1);
						}
					}
					if (map.containsKey("strokeok")) {
						lf.setStroked(map.get("strokeok"));
					}
				}
				
				// Passes back exactly what getLineFormat returned, whether or not it was changed
				// above.
				mCurShape.setLineFormat(lf);
			}

			
			if (map.containsKey("fillok")) {
				FillFormat ff = mCurShape.getFillFormat();
				if (ff != null && !ff.isConstant()) {
					ff.setFilled(map.get("fillok"));
				}
				
				mCurShape.setFillFormat(ff);
			}
			
			// shadowok changes the shadow format in place; unlike the line and fill cases, it is
			// not handed back through a setter.
			if (map.containsKey("shadowok")) {
				ShadowFormat sf = mCurShape.getShadowFormat();
				if (sf != null && !sf.isConstant()) {
					sf.setShadowed(map.get("shadowok"));
				}
			}
			
			// textpathok false removes the text-path format from the shape entirely; true leaves
			// it as the textpath element built it.
			if (map.containsKey("textpathok")) {
				if (!map.get("textpathok")) {
					mCurShape.remove(IShape.GEOTEXT_FORMAT);
				}
			}
		}
	}

	/**
	 * Copies each parsed adj value into the adjust slot with the same index, in order; a null or
	 * empty result changes nothing.
	 */
	private void setAdj(Attributes attrs) throws SAXException {
		if (mCurShape != null) {
			
			if (ComplexType.isDefined(null, "adj", attrs)) {
				// 모든 태그에서 사용.
	
				int[] adjustment = CT_Shape.getAdj(attrs);
				if (adjustment != null) {
					if (adjustment.length > 0) {
						for (int i = 0; i < adjustment.length; ++i) {
							mCurShape.setAdjustValue(i, adjustment[i]);
						}
					}
				}
			}
			
		}
	}
	
	/**
	 * Applies picture adjustments from an imagedata or image element to the current shape's blip
	 * format: bilevel, blacklevel, chromakey, crop, gain and grayscale. An existing non-constant
	 * format is reused; otherwise a new one preserving defaults is used. gamma is recognized but
	 * sets nothing. The format is always stored back, even when no attribute was present.
	 */
	private void setBlipFormat(Attributes attrs) throws SAXException{
		if (mCurShape != null) {
			BlipFormat bf = mCurShape.getBlipFormat();
			if (bf == null || bf.isConstant()) {
				bf = new BlipFormat(false);
				bf.setDefaultValuePreserved(true);
			}

			if (ComplexType.isDefined(null, "bilevel", attrs)) {
				// imagedata.
				
				bf.setBiLevel(ST_TrueFalse.constant(attrs.getValue("bilevel")).toDrawingValue());
					
			}
			
			if (ComplexType.isDefined(null, "blacklevel", attrs)) {
				// imagedata.
				
				int brightness = (int)Math.round(convertBlacklevelToBrightness(attrs.getValue("blacklevel")) * 100);
				// blacklevel is shifted by 0.5 and turned into a whole percentage before
				// PictureUtil converts it; for example, blacklevel 0.1 gives 0.6, then 60.
				bf.setBrightness(PictureUtil.convertBrightnessPercentageToModel(brightness));
					
			}
			
			if (ComplexType.isDefined(null, "chromakey", attrs)) {
				// imagedata.
				
				MSOColor mc = ST_ColorType.toDrawingValue(attrs.getValue("chromakey"));
				if (mc != null) {
					// Only a color of type 0 becomes the transparent color, using its raw value;
					// colors of other types are ignored.
					if (mc.getType() == 0) {
						bf.setTransparentColor(new Color(mc.getValue()));
					}
				}
					
			}
			
			// Created lazily, so a picture without crop attributes keeps whatever crop bounds its
			// format already had.
			RatioBounds crop = null;
			
			if (ComplexType.isDefined(null, "cropbottom", attrs)) {
				// imagedata.
				
				if (crop == null) {
					crop = new RatioBounds(0, 0, 0, 0);
				}
				
				try {
					// Bottom and right are stored as 1 minus the given fraction, while left and
					// top store the fraction itself; for example, cropbottom 0.1 gives bottom 0.9.
					// An unparsable value sets that side to 0.
					double v = 1.0 - ST_Double.toDouble(attrs.getValue("cropbottom"));
					crop.setBottom(v);
				} catch (SAXException e) {
					crop.setBottom(0);
				}
			}
			
			if (ComplexType.isDefined(null, "cropleft", attrs)) {
				// imagedata.
				
				if (crop == null) {
					crop = new RatioBounds(0, 0, 0, 0);
				}
				try {
					double v = ST_Double.toDouble(attrs.getValue("cropleft"));
					crop.setLeft(v);
				} catch (SAXException e) {
					crop.setLeft(0);
				}
					
			}
			
			if (ComplexType.isDefined(null, "cropright", attrs)) {
				// imagedata.
				
				if (crop == null) {
					crop = new RatioBounds(0, 0, 0, 0);
				}
				try {
					double v = 1.0 - ST_Double.toDouble(attrs.getValue("cropright"));
					crop.setRight(v);
				} catch (SAXException e) {
					crop.setRight(0);
				}
					
			}
			
			if (ComplexType.isDefined(null, "croptop", attrs)) {
				// imagedata.
				
				if (crop == null) {
					crop = new RatioBounds(0, 0, 0, 0);
				}
				try {
					double v = ST_Double.toDouble(attrs.getValue("croptop"));
					crop.setTop(v);
				} catch (SAXException e) {
					crop.setTop(0);
				}
					
			}

			// Sides that were not given get their uncropped value: 1.0 for right and bottom, and 0
			// for left and top from the constructor. For example, cropleft 0.25 alone yields left
			// 0.25, top 0, right 1.0, bottom 1.0.
			if (crop != null) {
				if (!ComplexType.isDefined(null, "cropright", attrs)) {
					crop.setRight(1.0);
				}
				if (!ComplexType.isDefined(null, "cropbottom", attrs)) {
					crop.setBottom(1.0);
				}
				bf.setCropBounds(crop);
			}
			
			if (ComplexType.isDefined(null, "gain", attrs)) {
				// imagedata.
				
				int c = (int)Math.round(convertGainToContrast(attrs.getValue("gain")) * 100);
				// gain goes through convertGainToContrast and becomes a whole percentage; for
				// example, gain 2 gives 0.75, then 75.
				bf.setContrast(PictureUtil.convertContrastPercentageToModel(c));
					
			}
			
			if (ComplexType.isDefined(null, "gamma", attrs)) {
				// imagedata.
				
				// 아무런 값도 설정하지 않음.
			}
			
			if (ComplexType.isDefined(null, "grayscale", attrs)) {
				// imagedata.
				
				bf.setGrayscale(ST_TrueFalse.constant(attrs.getValue("grayscale")).toDrawingValue());
			}
			
			mCurShape.setBlipFormat(bf);
		}
	}
	
	/**
	 * Builds the shape's bounds in twips from CSS style values. Inside a group, left and top give
	 * the position. Outside one, margin-left and margin-top are read only when position is not
	 * static, so a static shape keeps x and y at 0. width and height are read in both cases. A
	 * value that fails to parse stays 0 but still counts as defined. If anything was defined, the
	 * callback turns the rectangle into bounds, relative to the top open group when hasParentGroup
	 * is true.
	 */
	private void setClientBounds(HashMap<String, String> styleMap, boolean hasParentGroup) {
		if (mCurShape != null) {
			boolean defined = false;
			int width = 0;
			int height = 0;
			int x = 0;
			int y = 0;
			String posType = "static";
			
			// position is compared in lower case and defaults to static when missing.
			if (styleMap.containsKey("position")) {
				// group 을 제외한 모든 개체에서 사용.
				
				posType = styleMap.get("position").toLowerCase();
				
			}
			
			if (hasParentGroup) {
				if (styleMap.containsKey("left")) {
					// group 을 제외한 모든 개체에서 사용.
					
					defined = true;
					
					try {
						x = Math.round(CSS2UnitValue.twip(styleMap.get("left"), CSS2UnitValue.Unit.twip));
					} catch (NumberFormatException e) {
					}
					
				}
				
				if (styleMap.containsKey("top")) {
					// group 을 제외한 모든 개체에서 사용.
					
					defined = true;
					
					try {
						y = Math.round(CSS2UnitValue.twip(styleMap.get("top"), CSS2UnitValue.Unit.twip));
					} catch (NumberFormatException e) {
					}
					
				}
			} else {
				if (posType.equals("static")) {
					
				} else {
					if (styleMap.containsKey("margin-left")) {
						// group 을 제외한 모든 개체에서 사용.
						
						defined = true;
						
						try {
							x = Math.round(CSS2UnitValue.twip(styleMap.get("margin-left"), CSS2UnitValue.Unit.twip));
						} catch (NumberFormatException e) {
						}
						
					}
					
					if (styleMap.containsKey("margin-top")) {
						// group 을 제외한 모든 개체에서 사용.
						
						defined = true;
						
						try {
							y = Math.round(CSS2UnitValue.twip(styleMap.get("margin-top"), CSS2UnitValue.Unit.twip));
						} catch (NumberFormatException e) {
						}
						
					}
				}
			}
			
			if (styleMap.containsKey("width")) {
				// group 을 제외한 모든 개체에서 사용.
				
				defined = true;
				
				try {
					width = Math.round(CSS2UnitValue.twip(styleMap.get("width"), CSS2UnitValue.Unit.twip));
				} catch (NumberFormatException e) {
				}
				
			}
			
			if (styleMap.containsKey("height")) {
				// group 을 제외한 모든 개체에서 사용.
				
				defined = true;
				
				try {
					height = Math.round(CSS2UnitValue.twip(styleMap.get("height"), CSS2UnitValue.Unit.twip));
				} catch (NumberFormatException e) {
				}
				
			}
			// hasParentGroup must be true only while a group is open, since Stack.peek throws
			// EmptyStackException on an empty stack.
			if (defined) {
				Rectangle r = new Rectangle(x, y, width, height);
				
				GroupShape gs = null;
				if (hasParentGroup) {
					gs = mGroups.peek();
				}
				
				mCurShape.setBounds(mCallback.createBounds(r, gs));
			}
			
		}
	}
	
	/**
	 * Only checks for o:connectortype; connector shapes get no extra handling, so this changes
	 * nothing on the shape.
	 */
	private void setConnector(Attributes attrs) throws SAXException {
		if (mCurShape != null) {
			if (CT_Shape.isDefined("urn:schemas-microsoft-com:office:office", "connectortype", attrs)) {
				// v:shape
				
				// connector 속성은 지원하지 않음.
			}
			
		}
	}
	
	/**
	 * Sets the shape's inner coordinate space from coordorigin and coordsize. A missing part keeps
	 * the default origin 0,0 or the default size of 21600 by 21600; for example, a coordsize of
	 * 1000 by 1000 alone gives the rectangle 0,0,1000,1000. The space is stored only when at least
	 * one part parsed to a non-null value.
	 */
	private void setCoordinateSpace(Attributes attrs) throws SAXException {
		if (mCurShape != null) {
			
			boolean defined = false;
			Rectangle innerCoord = new Rectangle(0, 0, 21600, 21600);

			if (CT_Shape.isDefined(null, "coordorigin", attrs)) {
				// 모든 태그에서 사용.
	
				Point coordOrigin = CT_Shape.getCoordorigin(attrs);
				if (coordOrigin != null) {
					innerCoord.setLocation(coordOrigin);
					defined = true;
				}
			}

			if (CT_Shape.isDefined(null, "coordsize", attrs)) {
				// 모든 태그에서 사용.
	
				Dimension coordSize = CT_Shape.getCoordsize(attrs);
				if (coordSize != null) {
					innerCoord.setSize(coordSize);
					defined = true;
				}
			}
			
			if (defined) {
				CoordinateSpace cs = new CoordinateSpace(innerCoord);

				mCurShape.setCoordinateSpace(cs);
			}
			
		}
	}
	
	/**
	 * Applies the filled, fillcolor and opacity attributes of the shape element itself to its fill
	 * format. An existing non-constant format is updated; otherwise a new one preserving defaults
	 * is used. The format is stored only if at least one attribute took effect, and a fillcolor
	 * that parses to null does not count.
	 */
	private void setFillFormat(Attributes attrs) throws SAXException {
		if (mCurShape != null) {
			FillFormat ff = mCurShape.getFillFormat();
			if (ff == null || ff.isConstant()) {
				ff = new FillFormat(false);
				ff.setDefaultValuePreserved(true);
			}

			boolean defined = false;

			if (ComplexType.isDefined(null, "filled", attrs)) {
				// 모든 태그에서 사용.
	
				boolean filled = CT_Shape.getFilled(attrs);
				ff.setFilled(filled);

				defined = true;
			}
			if (ComplexType.isDefined(null, "fillcolor", attrs)) {
				// 모든 태그에서 사용.
	
				MSOColor color = CT_Shape.getFillcolor(attrs);
				if (color != null) {
					ff.setColor(color);
					
					defined = true;
				}
			}
			if (ComplexType.isDefined(null, "opacity", attrs)) {
				// 모든 태그에서 사용.
	
				double opacity = CT_Shape.getOpacity(attrs);
				ff.setOpacity(opacity);
				
				defined = true;
			}

			if (defined) {
				mCurShape.setFillFormat(ff);
			}

		}
	}
	
	/**
	 * Sets flips from the flip style, ignoring case: x, y, or both letters in either order, with
	 * or without a space. Other values set neither flip, and existing flips are never cleared
	 * here.
	 */
	private void setFlip(HashMap<String, String> styleMap) {
		if (mCurShape != null) {
			if (styleMap.containsKey("flip")) {
				// group 을 제외한 모든 개체에서 사용.
				
				String flip = styleMap.get("flip");
				flip = flip.toLowerCase();

				if (flip.equals("x")) {
					mCurShape.setFlipH(true);
				} else if (flip.equals("y")) {
					mCurShape.setFlipV(true);
				} else if (flip.equals("x y") || flip.equals("xy") || flip.equals("y x") || flip.equals("yx")) {
					mCurShape.setFlipH(true);
					mCurShape.setFlipV(true);
				}
				
			}
			
		}
	}
	
	/**
	 * Applies the stroked, strokecolor and strokeweight attributes of the shape element to its
	 * line format. It reuses a non-constant format or starts a new one preserving defaults. The
	 * format is stored only if something took effect, and a strokecolor that parses to null does
	 * not count.
	 */
	private void setLineFormat(Attributes attrs) throws SAXException {
		if (mCurShape != null) {
			LineFormat lf = mCurShape.getLineFormat();
			if (lf == null || lf.isConstant()) {
				lf = new LineFormat(false);
				lf.setDefaultValuePreserved(true);
			}

			boolean defined = false;

			if (ComplexType.isDefined(null, "stroked", attrs)) {
				// 모든 태그에서 사용.
	
				boolean stroked = CT_Shape.getStroked(attrs);
				lf.setStroked(stroked);

				defined = true;
			}
			if (ComplexType.isDefined(null, "strokecolor", attrs)) {
				// 모든 태그에서 사용.
	
				MSOColor color = CT_Shape.getStrokecolor(attrs);
				if (color != null) {
					lf.setColor(color);
					
					defined = true;
				}
			}
			if (ComplexType.isDefined(null, "strokeweight", attrs)) {
				// 모든 태그에서 사용.
	
				double width = CT_Shape.getStrokeweight(attrs);
				lf.setWidth(width);
				
				defined = true;
			}

			if (defined) {
				mCurShape.setLineFormat(lf);
			}

		}
	}
	
	/**
	 * Replaces an AutoShape's path with the parsed path attribute; other shape kinds and a null
	 * parse leave the shape alone. A later path child with a v attribute replaces it again.
	 */
	private void setPath(Attributes attrs) throws SAXException {
		if (mCurShape != null) {
			
			if (ComplexType.isDefined(null, "path", attrs)) {
				// AutoShape 에만 설정함.
				if (mCurShape instanceof AutoShape) {
					AutoShape as = (AutoShape)mCurShape;
	
					VmlPath path = CT_Shape.getPath(attrs);
					if (path != null) {
						as.setPath(path);
					}
				}
				
			}
			
		}
	}
	
	/**
	 * Sets rotation from the rotation style, read in lower case. A value containing fd has the
	 * integer before it divided by 65536.0, so "5898240fd" gives 90.0; any other value is taken as
	 * an integer, so "45" gives 45.0. Text that is not an integer makes Integer.parseInt throw
	 * NumberFormatException, which is not caught here.
	 */
	private void setRotation(HashMap<String, String> styleMap) {
		if (mCurShape != null) {
			if (styleMap.containsKey("rotation")) {
				// group 을 제외한 모든 개체에서 사용.
				
				String rotationStr = styleMap.get("rotation");
				rotationStr = rotationStr.toLowerCase();

				double rotation = 0;
				int idx = rotationStr.indexOf("fd");
				
				if (idx != -1) {
					rotation = (Integer.parseInt(rotationStr.substring(0, idx)) / 65536.0);
				} else {
					rotation = Integer.parseInt(rotationStr);
				}
					
				mCurShape.setRotation(rotation);
			}
			
		}
	}
	
	/**
	 * The lower-cased value hidden sets the shape hidden; any other visibility value clears the
	 * flag explicitly.
	 */
	private void setVisibility(HashMap<String, String> styleMap) {
		if (mCurShape != null) {
			if (styleMap.containsKey("visibility")) {
				// group 을 제외한 모든 개체에서 사용.
				
				String value = styleMap.get("visibility");
				value = value.toLowerCase();

				if (value != null && value.equals("hidden")) {
					mCurShape.setHidden(true);
				} else {
					mCurShape.setHidden(false);
				}
			}
			
		}
	}
	
	/**
	 * Applies the wrapcoords polygon only when the mso-wrap-edited style is true; otherwise a
	 * present wrapcoords attribute is ignored.
	 */
	private void setWrapCoords(HashMap<String, String> styleMap, Attributes attrs) throws SAXException {
		if (mCurShape != null) {
			if (styleMap.containsKey("mso-wrap-edited")) {
				// group 을 제외한 모든 개체에서 사용.
				
				String value = styleMap.get("mso-wrap-edited");
				value = value.toLowerCase();

				if (ST_TrueFalse.constant(value).toDrawingValue()) {
					if (ComplexType.isDefined(null, "wrapcoords", attrs)) {
						Point[] wrapcoords = CT_Shape.getWrapcoords(attrs);
						if (wrapcoords != null) {
							mCurShape.setWrapPolygonVertices(wrapcoords);
						}
					}
				}
				
			}
			
		}
	}
	
	/**
	 * Converts the four mso-wrap-distance styles to rounded twips and writes them into the fields
	 * of the Insets returned by getWrapDistance; no setter is called afterwards. Sides without a
	 * style keep their current value. Unlike in setClientBounds, no NumberFormatException from the
	 * conversion is caught here.
	 */
	private void setWrapDistance(HashMap<String, String> styleMap) {
		if (mCurShape != null) {
			
			Insets ins = mCurShape.getWrapDistance();
			
			if (styleMap.containsKey("mso-wrap-distance-left")) {
				String leftStr = styleMap.get("mso-wrap-distance-left");
				ins.left = Math.round(CSS2UnitValue.twip(leftStr, CSS2UnitValue.Unit.twip));
			}
			if (styleMap.containsKey("mso-wrap-distance-top")) {
				String topStr = styleMap.get("mso-wrap-distance-top");
				ins.top = Math.round(CSS2UnitValue.twip(topStr, CSS2UnitValue.Unit.twip));
			}
			
			if (styleMap.containsKey("mso-wrap-distance-right")) {
				String rightStr = styleMap.get("mso-wrap-distance-right");
				ins.right = Math.round(CSS2UnitValue.twip(rightStr, CSS2UnitValue.Unit.twip));
			}
			
			if (styleMap.containsKey("mso-wrap-distance-bottom")) {
				String bottomStr = styleMap.get("mso-wrap-distance-bottom");
				ins.bottom = Math.round(CSS2UnitValue.twip(bottomStr, CSS2UnitValue.Unit.twip));
			}
			
		}
	}
	
	/**
	 * Shape that the next property element will modify, or null outside shape elements.
	 */
	public IShape	getCurrentShape() {
		return mCurShape;
	}
	
	/**
	 * Applies the attributes shared by every shape element, in a fixed order, to mCurShape.
	 * mCurShape must already be set, because the id branch dereferences it directly. An id without
	 * trailing digits is skipped silently, leaving the shape without an ID_KEY value.
	 */
	protected void setCommonShapeAttrs(Attributes attrs, HashMap<String, String> styleMap, boolean hasParentGroup) throws SAXException {
		if (ComplexType.isDefined(null, "id", attrs)) {
			
			try {
				mCurShape.put(ID_KEY, getLongID(attrs.getValue("id")));
			} catch (NumberFormatException e) {
			}
			
		}
        setAdj(attrs);
        setPath(attrs);
        setFlip(styleMap);
        setRotation(styleMap);
        setVisibility(styleMap);
        setWrapDistance(styleMap);
        setWrapCoords(styleMap, attrs);
        setCoordinateSpace(attrs);
        
        // connector 특수 케이스는 처리하지 않음.
        setConnector(attrs); 
        
        // These read attributes on the shape element itself; stroke and fill child elements refine
        // the same formats afterwards.
        setFillFormat(attrs);
        setLineFormat(attrs);
        setClientBounds(styleMap, hasParentGroup);
	}
	
	/**
	 * Builds a text format from the style and inset attributes, reusing a non-constant format or
	 * starting a new one. Later checks override earlier ones, and mso-fit-text-to-shape is read
	 * after mso-fit-shape-to-text, so it wins when both are present. mso-rotate accepts only 0,
	 * 90, 180 and -90 and throws SAXException for anything else, including non-integers. When the
	 * inset mode is not custom, the format is always stored, because that branch marks it defined.
	 */
	protected void setTextFormat(Attributes attrs, HashMap<String, String> styleMap) throws SAXException{
		if (mCurShape != null) {
			TextFormat tf = mCurShape.getTextFormat();
			if (tf == null || tf.isConstant()) {
				tf = new TextFormat(false);
				tf.setDefaultValuePreserved(true);
			}

			boolean isDefined = false;
			
			//////////폰트 관련 속성
			
			if (styleMap.containsKey("direction")) {
				// group 을 제외한 모든 개체에서 사용.
				
				String dirStr = styleMap.get("direction").toLowerCase();

				// rtl gives direction 1 and any other value 0; a present mso-direction-alt below
				// replaces either with 2, whatever its value.
				if (dirStr.equals("rtl")) {
					tf.setDirection(1);
				} else {
					tf.setDirection(0);
				}
				isDefined = true;
			}
			
			if (styleMap.containsKey("layout-flow")) {
				// VML spec 은 "mso-layout-flow-alt" 로 적혀있지만, MSO가 생성하는 OpenXML은 "layout-flow" 로 되어있음. 
				// group 을 제외한 모든 개체에서 사용.
				
				String flowStr = styleMap.get("layout-flow").toLowerCase();

				// vertical gives flow 5, vertical-ideographic 1, horizontal-ideographic 4, and any
				// other value 0.
				if (flowStr.equals("vertical")) {
					tf.setFlowType(5);
				} else if (flowStr.equals("vertical-ideographic")) {
					tf.setFlowType(1);
				} else if (flowStr.equals("horizontal-ideographic")) {
					tf.setFlowType(4);
				} else {
					tf.setFlowType(0);
				}
				isDefined = true;
			}
			
			if (styleMap.containsKey("mso-direction-alt")) {
				// group 을 제외한 모든 개체에서 사용.
				
				tf.setDirection(2);
				isDefined = true;
			}
			
			if (styleMap.containsKey("mso-fit-shape-to-text")) {
				// auto shape에서 사용.
				
				String value = styleMap.get("mso-fit-shape-to-text").toLowerCase();
				if (value != null) {
					tf.setFitTextToShape(ST_TrueFalse.constant(value).toDrawingValue());
				} else {
					tf.setFitTextToShape(false);
				}
				isDefined = true;
			}
			
			if (styleMap.containsKey("mso-fit-text-to-shape")) {
				// group을 제외한 모든 개체에서 사용?
				// (VML spec 엔 이렇게 적혀있지만, 자료구조는 "mso-fit-shape-to-text"임.
				
				String value = styleMap.get("mso-fit-text-to-shape").toLowerCase();
				if (value != null) {
					tf.setFitTextToShape(ST_TrueFalse.constant(value).toDrawingValue());
				} else {
					tf.setFitTextToShape(false);
				}
				isDefined = true;
			}
			
			if (styleMap.containsKey("mso-next-textbox")) {
				// textbox.
				
				// 자료구조 없음.
			}
			
			if (styleMap.containsKey("mso-rotate")) {
				// auto shape에서 사용.
				
				String rotStr = styleMap.get("mso-rotate").toLowerCase();

				try {
					int rotation = Integer.parseInt(rotStr);
					if (rotation == 0 || rotation == 90 || rotation == 180 || rotation == -90) {
						tf.setFontRotation(rotation);
						isDefined = true;
					} else {
						throw new SAXException("invalid text rotation value : " + rotStr);
					}
				} catch (NumberFormatException e) {
					throw new SAXException("invalid text rotation value : " + rotStr);
				}
			}
			
			if (styleMap.containsKey("mso-text-scale")) {
				// 자료구조가 없으므로 설정하지 않음.
			}
			
			if (styleMap.containsKey("v-text-anchor")) {
				// auto shape에서 사용.

				String anchorStr = styleMap.get("v-text-anchor").toLowerCase();

				// An unlisted anchor name leaves the anchor type unchanged but still marks the
				// format defined.
				if (anchorStr.equals("top")) {
					tf.setAnchorType(0);
				} else if (anchorStr.equals("middle")) {
					tf.setAnchorType(1);
				} else if (anchorStr.equals("bottom")) {
					tf.setAnchorType(2);
				} else if (anchorStr.equals("top-center")) {
					tf.setAnchorType(3);
				} else if (anchorStr.equals("middle-center")) {
					tf.setAnchorType(4);
				} else if (anchorStr.equals("bottom-center")) {
					tf.setAnchorType(5);
				} else if (anchorStr.equals("top-baseline")) {
					tf.setAnchorType(6);
				} else if (anchorStr.equals("bottom-baseline")) {
					tf.setAnchorType(7);
				} else if (anchorStr.equals("top-center-baseline")) {
					tf.setAnchorType(8);
				} else if (anchorStr.equals("bottom-center-baseline")) {
					tf.setAnchorType(9);
				}
				isDefined = true;
			}
			
			if (styleMap.containsKey("mso-wrap-style")) {
				// shape에서 사용.

				String wrapText = styleMap.get("mso-wrap-style").toLowerCase();

				// Only none gives wrap mode 2; every other wrap style gives mode 0.
				if (wrapText.equals("none")) {
					tf.setWrapMode(2);
				} else {
					tf.setWrapMode(0);
				}
				isDefined = true;
			}
			
			// With a custom inset mode, the inset attribute supplies the margins; any other mode
			// turns on automatic margins and ignores inset.
			if (CT_Shape.getInsetmode(attrs) == ST_InsetMode.custom) {
				// inset을 설정함.
				
				if (ComplexType.isDefined(null, "inset", attrs)) {
					// 모든 태그에서 사용.
		
					tf.setMargin(CT_Shape.getInset(attrs));
					
					isDefined = true;
				}
			} else {
				tf.setAutoTextMargin(true);
				isDefined = true;
			}

			if (isDefined) {
				mCurShape.setTextFormat(tf);
			}

		}
	}

	
	/**
	 * Adds 0.5 to the parsed blacklevel, so 0 maps to 0.5 and -0.2 gives 0.3. An unparsable value
	 * returns 0.5, and results outside 0 to 1 are passed on unchanged.
	 */
	public static double convertBlacklevelToBrightness(String blacklevel)
	{
		double brightness = 0.5;
		try {
			brightness = ST_Double.toDouble(blacklevel) + 0.5;
		} catch (SAXException e) {
		}
		
		return brightness;
	}

	/**
	 * Maps a gain factor to a contrast fraction. A gain that rounds to 32768 gives 1.0. Up to 1.0
	 * the result is gain/2, so 0.5 gives 0.25. Above 1.0 it is 1 - 1/(2 × gain), so 2 gives 0.75,
	 * and the result approaches 1 as gain grows. Both branches give 0.5 at gain 1, and unparsable
	 * input also returns 0.5.
	 */
	public static double convertGainToContrast(String gain)
	{
		double contrast = 0.5;
		try {
			double d = ST_Double.toDouble(gain);

			long l = Math.round(d);
			if (l == 32768) {
				contrast = 1.0;
			} else {
				if (d <= 1.0) {
					contrast = (d / 2);
				} else {
					contrast = 1.0 - (1.0 / (d * 2));
				}
			}
		} catch (SAXException e) {
		}
		
		return contrast;
	}
	
	/**
	 * Passes character data to the action stored under that key, and only while no subtree is
	 * being skipped; with no such action the text is dropped.
	 */
	@Override
	public void characters(String aCharacters) throws SAXException
	{
		if (mIgnoringSubtreeIdx == -1) {
			TagAction ta = mActionMap.get("seltatec:t");
			if (ta != null) {
				ta.start(aCharacters, null);
			}
		}
	}

	/**
	 * Skipping ends at the first end tag with the same name as the skipped tag, and that end tag
	 * itself is not dispatched. While skipping, every other end tag is dropped; outside skip mode,
	 * the tag's action, if any, receives its end.
	 */
	@Override
	public void end(String aNamespace, String aTagName) throws SAXException
	{
		if (mIgnoringSubtreeIdx != -1 && ignoreSubtree.contains(aTagName) && mIgnoringSubtreeIdx == ignoreSubtree.indexOf(aTagName)) {
			mIgnoringSubtreeIdx = -1;
		} else if (mIgnoringSubtreeIdx == -1) {
			TagAction ta = mActionMap.get(aTagName);
			if (ta != null) {
				ta.end(aTagName);
			}
		}
	}

	/**
	 * Entering a skippable tag turns skipping on before dispatch, so neither that tag nor anything
	 * inside it reaches an action. A nested skippable tag does not change the index already held.
	 */
	@Override
	public void start(String aNamespace, String aTagName, Attributes aAttrs) throws SAXException
	{
		if (mIgnoringSubtreeIdx == -1 && ignoreSubtree.contains(aTagName)) {
			mIgnoringSubtreeIdx = ignoreSubtree.indexOf(aTagName);
		}
		
		if (mIgnoringSubtreeIdx == -1) {
			TagAction ta = mActionMap.get(aTagName);
			if (ta != null) {
				ta.start(aTagName, aAttrs);
			}
		}
	}
	
	/**
	 * Base for property elements; it only passes TagAction the list of element names used by this
	 * kind of action.
	 */
	private abstract class ShapePropsTagAction extends TagAction
	{

		ShapePropsTagAction()
		{
			super(new String[]{"arc", "background", "curve", "group", "image", "line", "object", "oval", "pict", "polyline", "rect", "roundrect", "shape", "shapedefaults", "shapetype"});
		}
		
	}
	
	/**
	 * Base for elements that become shapes. A subclass must assign its new shape to mCurShape
	 * before calling start. Each start pushes one entry onto both mShapes and mPaths, and each end
	 * pops one from both, keeping the two stacks in step.
	 */
	private abstract class ShapeTagAction extends TagAction
	{
		ShapeTagAction()
		{
			super(new String[]{"background", "group", "object", "pict"});
		}
		
		@Override
		public void end(String aTagName) throws SAXException
		{
			// Path flags are applied before the shape is reported as ended, so the callback sees
			// the final formats.
			if (!mPaths.isEmpty()){
				overridePathAttrs();
				mPaths.pop();
			}

            // endShape receives the shape being closed; mCurShape moves to the enclosing shape
            // only afterwards.
            mCallback.endShape(mCurShape);
			if (!mShapes.isEmpty()) {
				mShapes.pop();
			}

			if (!mShapes.isEmpty()){
				// The new top is the enclosing shape, such as a group, so property elements after
				// a nested shape modify it again.
				mCurShape = mShapes.peek();
			} else {
				mCurShape	= null;
			}
		}
		
		@Override
		public void start(String aTagName, Attributes aAttrs) throws SAXException
		{
			boolean parentIsGroup = false;
			
            // A fresh flag map per shape keeps a nested shape's path flags from affecting its
            // parent.
            mPaths.push(new HashMap<String, Boolean>());
			// The shape the subclass just created stays on the stack, and current, until the
			// matching end.
			mShapes.add(mCurShape);
			
			// Only the nearest parent tag reported by getNearestParent decides group membership,
			// not merely whether some group is open.
			parentIsGroup = "group".equals(getNearestParent(mTagContext));
			

			////////////////////////
			HashMap<String, String> styleMap =  CT_Shape.getStyle(aAttrs);

			// Common attributes, including bounds, are applied before the shape is added to its
			// group and before startShape.
			setCommonShapeAttrs(aAttrs, styleMap, parentIsGroup);
			
			if (parentIsGroup) {
				GroupShape gs = mGroups.peek();
				gs.addChild(mCurShape);
				mCurShape.setContainer(gs);
			}

			// z-index defaults to 0 and a non-integer value is ignored; the value is only handed
			// to startShape.
			int zindex = 0;
			if (styleMap.containsKey("z-index")) {
				try {
					zindex = Integer.parseInt(styleMap.get("z-index"));
				} catch (NumberFormatException e) {
				}
			}
			
			mCallback.startShape(mCurShape, zindex);
		}
		
	}
	
	
	/**
	 * Creates an AutoShape with the type that CT_Shape.getType reads from the attributes, then
	 * runs the common shape handling.
	 */
	private final class V_shapeAction extends ShapeTagAction
	{
		
		@Override
		public void start(String aTagName, Attributes aAttrs) throws SAXException
		{
			int type = CT_Shape.getType(aAttrs);
			
			mCurShape = new AutoShape(type);
			
			super.start(aTagName, aAttrs);
		}
	}

	private class V_groupAction extends ShapeTagAction
	{
		
		@Override
		public void end(String aTagName) throws SAXException
		{
			// The group is popped before super.end, so the outer group is already on top when
			// endShape runs.
			if (!mGroups.isEmpty()) {
				mGroups.pop();
			}

			super.end(aTagName);
		}
		
		@Override
		public void start(String aTagName, Attributes aAttrs) throws SAXException
		{
			mCurShape = new GroupShape();
			
			super.start(aTagName, aAttrs);
			
			// Pushed only after super.start, so this group's own bounds and addChild use the outer
			// group; only its children see this group on top.
			mGroups.add((GroupShape) mCurShape);
		}
		
	}
	
	/**
	 * When getNearestParent reports pict or group, a textbox becomes its own AutoShape of type 202
	 * and is handled like a shape element, with setTextFormat added. Anywhere else, its common
	 * attributes and text settings go onto the enclosing current shape. end unwinds the stacks
	 * only in the first case, matching what start pushed. addTextbox is called in both cases.
	 */
	private class V_textboxAction extends ShapePropsTagAction
	{
		
		@Override
		public void end(String aTagName) throws SAXException
		{
			String parentTag = getNearestParent(mTagContext);
			
			// Must match the test in start; otherwise stacks would be popped without a matching
			// push.
			if (parentTag.equals("pict") || parentTag.equals("group")) {
				if (!mPaths.isEmpty()) {
					overridePathAttrs();
					mPaths.pop();
				}
				
	            mCallback.endShape(mCurShape);
				if (!mShapes.isEmpty()) {
					mShapes.pop();
				}

				if (!mShapes.isEmpty()){
					mCurShape = mShapes.peek();
				} else {
					mCurShape	= null;
				}
				
			}

		}
		
		@Override
		public void start(String aTagName, Attributes aAttrs) throws SAXException
		{
			boolean parentIsGroup = false;
			
			String parentTag = getNearestParent(mTagContext);
			
			parentIsGroup = "group".equals(parentTag);
			

			////////////////////////
			HashMap<String, String> styleMap =  CT_Shape.getStyle(aAttrs);

			if (parentTag.equals("pict") || parentTag.equals("group")) {
				mPaths.push(new HashMap<String, Boolean>());
				// The shape is pushed before attributes are applied, so the helpers treat it as
				// current.
				mCurShape = new AutoShape(202);
				mShapes.add(mCurShape);
				
				setCommonShapeAttrs(aAttrs, styleMap, parentIsGroup);
				setTextFormat(aAttrs, styleMap);
				
				if (parentIsGroup) {
					GroupShape gs = mGroups.peek();
					gs.addChild(mCurShape);
					mCurShape.setContainer(gs);
				}

				int zindex = 0;
				if (styleMap.containsKey("z-index")) {
					try {
						zindex = Integer.parseInt(styleMap.get("z-index"));
					} catch (NumberFormatException e) {
					}
				}

				mCallback.startShape(mCurShape, zindex);
			} else {

				// Here mCurShape is the enclosing shape, so this element's style, inset and id
				// override that shape's settings.
				setCommonShapeAttrs(aAttrs, styleMap, parentIsGroup);
				setTextFormat(aAttrs, styleMap);
			}
			
			// Reports a textbox to the callback whether or not a separate shape was created.
			mCallback.addTextbox();
		}
		
	}
	
	private class V_imagedataAction extends ShapePropsTagAction
	{
		
		@Override
		public void start(String aTagName, Attributes aAttrs) throws SAXException
		{
			if (mCurShape != null) {
				BlipFormat bf = mCurShape.getBlipFormat();
				if (bf == null || bf.isConstant()) {
					bf = new BlipFormat(false);
					bf.setDefaultValuePreserved(true);
				}
				
				// Only a non-negative index from addBlip replaces the image index.
				int imgIdx = addBlip(aAttrs);
				if (imgIdx >= 0) {
					bf.setImageIndex(imgIdx);
				}
				
				// setBlipFormat reads the format back from the shape and applies the adjustment
				// attributes on top, so this format must be stored first.
				mCurShape.setBlipFormat(bf);
				setBlipFormat(aAttrs);
			}
			
		}
		
	}
	
	/**
	 * Applies a stroke element's attributes to the current shape's line format, reusing a
	 * non-constant format or starting a new one, and always stores it back. Arrow, length, width,
	 * cap, fill type and join names are matched case-sensitively, and each has a fallback code for
	 * unknown names. Many attributes are recognized without any effect.
	 */
	private class V_strokeAction extends ShapePropsTagAction
	{
		@Override
		public void start(String aTagName, Attributes aAttrs) throws SAXException
		{
			if (mCurShape != null) {
				LineFormat lf = mCurShape.getLineFormat();
				if (lf == null || lf.isConstant()) {
					lf = new LineFormat(false);
					lf.setDefaultValuePreserved(true);
				}

				if (ComplexType.isDefined("urn:schemas-microsoft-com:office:office", "althref", aAttrs)) {
					// v:stroke
					
					// 개체에 대한 하이퍼링크를 지정하는 것이고, 대체 표시를 위한 정보가 저장되어 있음.
					// 그러나 자료구조가 없으므로 지원하지 않음.
				}
				
				if (ComplexType.isDefined(null, "color", aAttrs)) {
					// v:stroke 

					MSOColor color = ST_ColorType.toDrawingValue(aAttrs.getValue("color"));
					// A color that yields null falls back to black instead of keeping the previous
					// color.
					if (color == null) {
						color = MSOColor.BLACK;
					}
					
					lf.setColor(color);
				}

				if (ComplexType.isDefined(null, "color2", aAttrs)) {
					// v:stroke

					MSOColor color = ST_ColorType.toDrawingValue(aAttrs.getValue("color2"));
					if (color != null) {
						lf.setSecondColor(color);
					}
				}

				if (ComplexType.isDefined(null, "dashstyle", aAttrs)) {
					// v:stroke

					String ds = aAttrs.getValue("dashstyle");
					
					// The exact string "1 1" maps to style 2. Other names are compared ignoring
					// case, and an unlisted name leaves the dash style unchanged.
					if (ds.equals("1 1")) {
						// (DRAWING)점선
						lf.setDashStyle(2);
					} else {
						if (ds.equalsIgnoreCase("solid")) {
							lf.setDashStyle(0);
						}
						else if (ds.equalsIgnoreCase("dash")) {
							lf.setDashStyle(6);
						}
						else if (ds.equalsIgnoreCase("dashdot")) {
							lf.setDashStyle(8);
						}
						else if (ds.equalsIgnoreCase("longdash")) {
							lf.setDashStyle(7);
						}
						else if (ds.equalsIgnoreCase("longdashdot")) {
							lf.setDashStyle(9);
						}
						else if (ds.equalsIgnoreCase("longdashdotdot")) {
							lf.setDashStyle(10);
						}
					}
				}

				if (ComplexType.isDefined(null, "endarrow", aAttrs)) {
					// v:stroke

					String ea = aAttrs.getValue("endarrow");

					// block gives 1, classic 2, diamond 3, oval 4 and open 5; any other name
					// clears the head with 0. The startarrow branch uses the same codes.
					if (ea.equals("block")) {
						lf.setEndArrowHead(1);
					} else if (ea.equals("classic")) {
						lf.setEndArrowHead(2);
					} else if (ea.equals("diamond")) {
						lf.setEndArrowHead(3);
					} else if (ea.equals("oval")) {
						lf.setEndArrowHead(4);
					} else if (ea.equals("open")) {
						lf.setEndArrowHead(5);
					} else {
						lf.setEndArrowHead(0);
					}
				}
				
				if (ComplexType.isDefined(null, "endarrowlength", aAttrs)) {
					// v:stroke

					String eal = aAttrs.getValue("endarrowlength");

					// short gives 0, long 2, and anything else 1; the width branches use narrow 0,
					// wide 2, otherwise 1.
					if (eal.equals("short")) {
						lf.setEndArrowLength(0);
					} else if (eal.equals("long")) {
						lf.setEndArrowLength(2);
					} else {
						lf.setEndArrowLength(1);
					}
				}
				
				if (ComplexType.isDefined(null, "endarrowwidth", aAttrs)) {
					// v:stroke

					String eaw = aAttrs.getValue("endarrowwidth");

					if (eaw.equals("narrow")) {
						lf.setEndArrowWidth(0);
					} else if (eaw.equals("wide")) {
						lf.setEndArrowWidth(2);
					} else {
						lf.setEndArrowWidth(1);
					}
				}
				
				if (ComplexType.isDefined(null, "endcap", aAttrs)) {
					// v:stroke

					String ec = aAttrs.getValue("endcap");

					// square gives 1, round 0, and any other value 2.
					if (ec.equals("square")) {
						lf.setEndCapStyle(1);
					} else if (ec.equals("round")) {
						lf.setEndCapStyle(0);
					} else {
						lf.setEndCapStyle(2);
					}
				}
				
				if (ComplexType.isDefined(null, "filltype", aAttrs)) {
					// v:stroke

					String ft = aAttrs.getValue("filltype");

					// tile gives 2, pattern 1, frame 3, and anything else 0.
					if (ft.equals("tile")) {
						lf.setType(2);
					} else if (ft.equals("pattern")) {
						lf.setType(1);
					} else if (ft.equals("frame")) {
						lf.setType(3);
					} else {
						lf.setType(0);
					}
				}
				
				if (ComplexType.isDefined("urn:schemas-microsoft-com:office:office", "forcedash", aAttrs)) {
					// v:stroke
					
					// 이 속성에 대한 자료구조가 없으므로 설정하지 않음.
				}
				
				if (ComplexType.isDefined("urn:schemas-microsoft-com:office:office", "href", aAttrs)) {
					// v:stroke
					
					// 개체에 대한 하이퍼링크를 지정하는 것이고, 대체 표시를 위한 정보가 저장되어 있음.
					// 그러나 자료구조가 없으므로 지원하지 않음.
				}
				
				if (ComplexType.isDefined(null, "id", aAttrs)) {
					// v:stroke
					
					// 이 속성에 대한 자료구조가 없으므로 설정하지 않음.
				}
				
				if (ComplexType.isDefined(null, "imagealignshape", aAttrs)) {
					// v:stroke
					
					// 이 속성에 대한 자료구조가 없으므로 설정하지 않음.
				}
				
				if (ComplexType.isDefined(null, "imageaspect", aAttrs)) {
					// v:stroke
					
					// 이 속성에 대한 자료구조가 없으므로 설정하지 않음.
				}
				
				if (ComplexType.isDefined(null, "imagesize", aAttrs)) {
					// v:stroke
					
					// 이 속성에 대한 자료구조가 없으므로 설정하지 않음.
				}
				
				if (ComplexType.isDefined(null, "insetpen", aAttrs)) {
					// v:stroke
					
					// 이 속성에 대한 자료구조가 없으므로 설정하지 않음.
				}
				
				if (ComplexType.isDefined(null, "joinstyle", aAttrs)) {
					// v:stroke

					String js = aAttrs.getValue("joinstyle");

					// bevel gives 0, miter 1, and any other value 2.
					if (js.equals("bevel")) {
						lf.setJoinStyle(0);
					} else if (js.equals("miter")) {
						lf.setJoinStyle(1);
					} else {
						lf.setJoinStyle(2);
					}
				}
				
				if (ComplexType.isDefined(null, "linestyle", aAttrs)) {
					// v:stroke
					
					String ls = aAttrs.getValue("linestyle");

					// Compared ignoring case; an unlisted style gives compound style 0.
					if (ls.equalsIgnoreCase("thinThin")) {
						lf.setCompoundStyle(1);
					} else if (ls.equalsIgnoreCase("thinThick")) {
						lf.setCompoundStyle(3);
					} else if (ls.equalsIgnoreCase("thickThin")) {
						lf.setCompoundStyle(2);
					} else if (ls.equalsIgnoreCase("thickBetweenThin")) {
						lf.setCompoundStyle(4);
					} else {
						lf.setCompoundStyle(0);
					}
					
				}
				
				if (ComplexType.isDefined(null, "miterlimit", aAttrs)) {
					// v:stroke
					
					String mls = aAttrs.getValue("miterlimit");
					// Only an integer is accepted; a value such as 8.5 fails and falls back to
					// 8.0.
					try {
						lf.setMiterLimit(Integer.parseInt(mls));
					} catch (NumberFormatException e) {
						lf.setMiterLimit(8.0);
					}
				}
				
				if (ComplexType.isDefined(null, "on", aAttrs)) {
					// v:stroke
					
					lf.setStroked(ST_TrueFalse.constant(aAttrs.getValue("on")).toDrawingValue());
				}
				
				if (ComplexType.isDefined(null, "opacity", aAttrs)) {
					// v:stroke
					
					lf.setOpacity(ST_Double.toDouble(aAttrs.getValue("opacity")));
				}
				
				if (ComplexType.isDefined(null, "startarrow", aAttrs)) {
					// v:stroke

					String sa = aAttrs.getValue("startarrow");

					if (sa.equals("block")) {
						lf.setStartArrowHead(1);
					} else if (sa.equals("classic")) {
						lf.setStartArrowHead(2);
					} else if (sa.equals("diamond")) {
						lf.setStartArrowHead(3);
					} else if (sa.equals("oval")) {
						lf.setStartArrowHead(4);
					} else if (sa.equals("open")) {
						lf.setStartArrowHead(5);
					} else {
						lf.setStartArrowHead(0);
					}
				}
				
				if (ComplexType.isDefined(null, "startarrowlength", aAttrs)) {
					// v:stroke

					String sal = aAttrs.getValue("startarrowlength");

					if (sal.equals("short")) {
						lf.setStartArrowLength(0);
					} else if (sal.equals("long")) {
						lf.setStartArrowLength(2);
					} else {
						lf.setStartArrowLength(1);
					}
				}
				
				if (ComplexType.isDefined(null, "startarrowwidth", aAttrs)) {
					// v:stroke

					String saw = aAttrs.getValue("startarrowwidth");

					if (saw.equals("narrow")) {
						lf.setStartArrowWidth(0);
					} else if (saw.equals("wide")) {
						lf.setStartArrowWidth(2);
					} else {
						lf.setStartArrowWidth(1);
					}
				}
				
				if (ComplexType.isDefined("urn:schemas-microsoft-com:office:office", "title", aAttrs)) {
					// v:stroke
					
					// 이 속성에 대한 자료구조가 없으므로 설정하지 않음.
				}
				
				if (ComplexType.isDefined(null, "weight", aAttrs)) {
					// VML spec 엔 "stroke-weight"로 적혀있지만, MSO가 실제로 생성하는 OPENXML은 "weight"임.
					// v:stroke
					
					String widthStr = aAttrs.getValue("weight");
					try {
						// Converted with CSS2UnitValue.point using emu as the unit argument; a
						// value that fails to parse gives width 1.0.
						lf.setWidth(CSS2UnitValue.point(widthStr, CSS2UnitValue.Unit.emu));
					} catch (NumberFormatException e) {
						lf.setWidth(1.0);
					}
				}

				
				
				// A relationship attribute on the stroke supplies the line's image index; without
				// one, the index is left as it was.
				int imgIdx = addBlip(aAttrs);
				if (imgIdx >= 0) {
					lf.setImageIndex(imgIdx);
				}
				

				mCurShape.setLineFormat(lf);
			}
		}
		
	}
	
	/**
	 * Records a path element's ok flags in the current shape's flag map, where overridePathAttrs
	 * applies them when the shape ends. A v attribute immediately replaces an AutoShape's path
	 * with a VmlPath built from that text. Nothing happens when there is no current shape or no
	 * flag map is open.
	 */
	private class V_pathAction extends TagAction
	{

		V_pathAction()
		{
			super(new String[]{"arc", "background", "curve", "group", "image", "line", "object", "oval", "pict", "polyline", "rect", "roundrect", "shape", "shapetype"});
		}
		
		@Override
		public void start(String aTagName, Attributes aAttrs) throws SAXException
		{
			if (mCurShape != null && !mPaths.isEmpty()){
				
				HashMap<String, Boolean> map = mPaths.peek(); 
				
				if (ComplexType.isDefined(null, "arrowok", aAttrs)) {
					// A later path element overwrites earlier flag values key by key.
					map.put("arrowok", (Boolean)ST_TrueFalse.constant(aAttrs.getValue("arrowok")).toDrawingValue());
				}
				
				if (ComplexType.isDefined(null, "fillok", aAttrs)) {
					map.put("fillok",  (Boolean)ST_TrueFalse.constant(aAttrs.getValue("fillok")).toDrawingValue());
				}
				
				if (ComplexType.isDefined(null, "shadowok", aAttrs)) {
					map.put("shadowok", (Boolean)ST_TrueFalse.constant(aAttrs.getValue("shadowok")).toDrawingValue());
				}
				
				if (ComplexType.isDefined(null, "strokeok", aAttrs)) {
					map.put("strokeok", (Boolean)ST_TrueFalse.constant(aAttrs.getValue("strokeok")).toDrawingValue());
				}
				
				if (ComplexType.isDefined(null, "textpathok", aAttrs)) {
					map.put("textpathok", (Boolean)ST_TrueFalse.constant(aAttrs.getValue("textpathok")).toDrawingValue());
				}

				if (ComplexType.isDefined(null, "v", aAttrs)) {
					// 자료형에 대응하는 개체가 VmlPath 이므로 이렇게 처리함.
					
					if (mCurShape instanceof AutoShape) {
						AutoShape as = (AutoShape)mCurShape;

						String pathData = aAttrs.getValue("v");

						// Overrides any path set from the shape's own path attribute, since child
						// elements start after setCommonShapeAttrs has run.
						VmlPath path = new VmlPath(pathData);
						as.setPath(path);
					}
				}
			}
		}
		
	}
	
	/**
	 * Applies a shadow element's attributes to the current shape's shadow format, reusing a
	 * non-constant format or starting a new one, and always stores it back. Most malformed numeric
	 * parts are skipped or replaced by fixed fallbacks rather than stopping the element.
	 */
	private class V_shadowAction extends ShapePropsTagAction
	{
		/**
		 * Returns entry aIdx of the split matrix as a double, or 0.0 when the entry is missing,
		 * empty or unparsable.
		 */
		private double	getMatrixUnit(String[] aMatrix, int aIdx)
		{
			double	unit = 0.0;
			
			if (aMatrix != null && aMatrix.length > aIdx && aMatrix[aIdx].length() > 0) {
				try {
					unit = ST_Double.toDouble(aMatrix[aIdx]);
				} catch (SAXException e) {
				}
			}
			
			return unit;
		}
		
		@Override
		public void start(String aTagName, Attributes aAttrs) throws SAXException
		{
			if (mCurShape != null) {
				ShadowFormat sf = mCurShape.getShadowFormat();
				if (sf == null || sf.isConstant()) {
					sf = new ShadowFormat(false);
					sf.setDefaultValuePreserved(true);
				}

				if (ComplexType.isDefined(null, "color", aAttrs)) {
					// v:shadow

					MSOColor mc = null;
					try {
						mc = ST_ColorType.toDrawingValue(aAttrs.getValue("color"));
					} catch (SAXException e) {
					}

					// An unparsable color falls back to white; color2 falls back to
					// DEFAULT_SHADOW_COLOR2 instead.
					if (mc != null) {
						sf.setColor(mc);
					} else {
						sf.setColor(MSOColor.WHITE);
					}
				}
				
				if (ComplexType.isDefined(null, "color2", aAttrs)) {
					// v:shadow

					MSOColor mc = null;
					try {
						mc = ST_ColorType.toDrawingValue(aAttrs.getValue("color2"));
					} catch (SAXException e) {
					}

					if (mc != null) {
						sf.setSecondColor(mc);
					} else {
						sf.setSecondColor(DEFAULT_SHADOW_COLOR2);
					}
				}

				if (ComplexType.isDefined(null, "matrix", aAttrs)) {
					// v:shadow

					String matrix = aAttrs.getValue("matrix");
					// Entries are comma-separated and positional. The first four set the scale
					// factors, and the fifth and sixth set the perspective values after
					// multiplying by 256. An empty entry leaves its field unchanged, so entries
					// 0.5, empty, empty, 1 set only scaleXToX to 0.5 and scaleYToY to 1.
					String[] m = OpenXMLUtil.parseDelimitedString(matrix, ",");
					
					if (m != null) {
						if (m.length > 0 && m[0].length() > 0) {
							sf.setScaleXToX(getMatrixUnit(m, 0));
						}
						if (m.length > 1 && m[1].length() > 0) {
							sf.setScaleYToX(getMatrixUnit(m, 1));
						}
						if (m.length > 2 && m[2].length() > 0) {
							sf.setScaleXToY(getMatrixUnit(m, 2));
						}
						if (m.length > 3 && m[3].length() > 0) {
							sf.setScaleYToY(getMatrixUnit(m, 3));
						}
						if (m.length > 4 && m[4].length() > 0) {
							sf.setPerspectiveX(getMatrixUnit(m, 4) * 256);
						}
						if (m.length > 5 && m[5].length() > 0) {
							sf.setPerspectiveY(getMatrixUnit(m, 5) * 256);
						}
					}
				}
				
				if (ComplexType.isDefined(null, "obscured", aAttrs)) {
					// v:shadow
					
					// DRAWING으로 표현할 자료구조가 없으므로 설정하지 않음.
				}
				
				if (ComplexType.isDefined(null, "offset", aAttrs)) {
					// v:shadow

					String offset = aAttrs.getValue("offset");
					
					String[] ofs = OpenXMLUtil.parseDelimitedString(offset, ",");
					if (ofs != null) {
						// Percentage entries are skipped; other entries are converted to EMU and
						// rounded, and an unparsable entry leaves its axis unchanged.
						if (ofs.length > 0 && !ofs[0].endsWith("%")) {
							try {
								int ofsX = Math.round(CSS2UnitValue.emu(ofs[0], CSS2UnitValue.Unit.emu));
								sf.setOffsetX(ofsX);
							} catch (NumberFormatException e) {
							}
						}
						if (ofs.length > 1 && !ofs[1].endsWith("%")) {
							try {
								int ofsY = Math.round(CSS2UnitValue.emu(ofs[1], CSS2UnitValue.Unit.emu));
								sf.setOffsetY(ofsY);
							} catch (NumberFormatException e) {
							}
						}
					}

				}

				// Whenever offset2 is present, both second offsets are first set to -25400 and
				// then replaced by each entry that parses, so a percentage or malformed entry
				// keeps -25400.
				if (ComplexType.isDefined(null, "offset2", aAttrs)) {
					// v:shadow

					sf.setSecondOffsetX(-25400);
					sf.setSecondOffsetY(-25400);

					String offset = aAttrs.getValue("offset2");
					
					String[] ofs = OpenXMLUtil.parseDelimitedString(offset, ",");
					if (ofs != null) {
						if (ofs.length > 0 && !ofs[0].endsWith("%")) {
							try {
								int ofsX = Math.round(CSS2UnitValue.emu(ofs[0], CSS2UnitValue.Unit.emu));
								sf.setSecondOffsetX(ofsX);
							} catch (NumberFormatException e) {
							}
						}
						if (ofs.length > 1 && !ofs[1].endsWith("%")) {
							try {
								int ofsY = Math.round(CSS2UnitValue.emu(ofs[1], CSS2UnitValue.Unit.emu));
								sf.setSecondOffsetY(ofsY);
							} catch (NumberFormatException e) {
							}
						}
					}

				}
				
				if (ComplexType.isDefined(null, "on", aAttrs)) {
					// v:shadow
					
					boolean on = ST_TrueFalse.constant(aAttrs.getValue("on")).toDrawingValue();
					sf.setShadowed(on);
				}
				
				if (ComplexType.isDefined(null, "opacity", aAttrs)) {
					// v:shadow
					
					double v = 1.0;
					// An unparsable opacity gives 1.0.
					try {
						v = ST_Double.toDouble(aAttrs.getValue("opacity"));
					} catch (SAXException e) {
					}
					sf.setOpacity(v);
				}
				
				if (ComplexType.isDefined(null, "origin", aAttrs)) {
					// v:shadow

					String origin = aAttrs.getValue("origin");
					
					String[] ogn = OpenXMLUtil.parseDelimitedString(origin, ",");
					if (ogn != null) {
						// Each non-empty entry that parses sets its origin coordinate; any other
						// entry leaves that coordinate as it was.
						if (ogn.length > 0 && ogn[0].length() > 0) {
							try {
								sf.setOriginX(ST_Double.toDouble(ogn[0]));
							} catch (SAXException e) {
							}
						}
						if (ogn.length > 1 && ogn[1].length() > 0) {
							try {
								sf.setOriginY(ST_Double.toDouble(ogn[1]));
							} catch (SAXException e) {
							}
						}
					}

				}
				
				if (ComplexType.isDefined(null, "type", aAttrs)) {
					// v:shadow

					String type = aAttrs.getValue("type").toLowerCase();
					// Compared in lower case: double gives 1, perspective 2, shaperelative 3,
					// drawingrelative 4, emboss 5, and anything else 0.
					if (type.equals("double")) {
						sf.setType(1);
					} else if (type.equals("perspective")) {
						sf.setType(2);
					} else if (type.equals("shaperelative")) {
						sf.setType(3);
					} else if (type.equals("drawingrelative")) {
						sf.setType(4);
					} else if (type.equals("emboss")) {
						sf.setType(5);
					} else {
						sf.setType(0);
					}
				}
				
				mCurShape.setShadowFormat(sf);
			}
		}
		
	}
	
	/**
	 * A textpath with no on attribute counts as on; if on is present but cannot be parsed, it
	 * counts as off. When on, the element fills the text-path format from its string attribute and
	 * its own style's font settings, then stores it. When off, nothing changes here, although a
	 * textpathok flag can still remove the format at shape end.
	 */
	private class V_textpathAction extends ShapePropsTagAction
	{
		@Override
		public void start(String aTagName, Attributes aAttrs) throws SAXException
		{
			if (mCurShape != null) {
				boolean on = true;
				
				if (ComplexType.isDefined(null, "on", aAttrs)) {
					on = false;
					try {
						on = ST_TrueFalse.constant(aAttrs.getValue("on")).toDrawingValue();
					} catch (SAXException e) {
					}
				}

				if (on) {
					GeoTextFormat ta = mCurShape.getGeoTextFormat();
					if (ta == null || ta.isConstant()) {
						ta = new GeoTextFormat(false);
						ta.setDefaultValuePreserved(true);
					}

					if (ComplexType.isDefined(null, "fitpath", aAttrs)) {
						// v:textpath

						// VML spec에는 이 속성에 대한 기술이 있지만, DRAWING으로 표현할 자료구조가 없으므로 설정하지 않음.
					}
					
					if (ComplexType.isDefined(null, "fitshape", aAttrs)) {
						// v:textpath

						// VML spec에는 이 속성에 대한 기술이 있지만, DRAWING으로 표현할 자료구조가 없으므로 설정하지 않음.
					}
					
					if (ComplexType.isDefined(null, "string", aAttrs)) {
						// v:textpath

						String t = aAttrs.getValue("string");
						ta.setString(t);
					}
					
					// Font settings come from this element's own style attribute, not from the
					// shape's.
					HashMap<String, String> styleMap =  CT_Shape.getStyle(aAttrs);
					if (styleMap.containsKey("font")) {
						// v:textpath
						
						ta.setFont(styleMap.get("font"));
					}
					// font-family is applied after font, so it wins when both are present.
					if (styleMap.containsKey("font-family")) {
						// v:textpath
						
						// textpath의 폰트는 여기로 바로 들어오기 때문에 이렇게 처리해야 정확하게 들어옴.
						ta.setFont(styleMap.get("font-family"));
					}
					
					// The size is reset to 36 for every textpath element and is replaced only when
					// font-size converts to points without error.
					ta.setSize(36); // 반드시 기본값이 있어야 하므로 36포인트로 해둠.
					if (styleMap.containsKey("font-size")) {
						// v:textpath
						
						try {
							ta.setSize(CSS2UnitValue.point(styleMap.get("font-size"), CSS2UnitValue.Unit.pt));
						} catch (NumberFormatException e) {
						}
					}
					if (styleMap.containsKey("font-style")) {
						// v:textpath
						
						String fs = styleMap.get("font-style").toLowerCase();
						// italic and oblique set italic; any other font-style clears it.
						if (fs.equals("italic") || fs.equals("oblique")) {
							ta.setItalic(true);
						} else {
							ta.setItalic(false);
						}
					}
					if (styleMap.containsKey("font-variant")) {
						// v:textpath

						// VML spec에는 이 속성에 대한 기술이 있지만, DRAWING으로 표현할 자료구조가 없으므로 설정하지 않음.
						String v = styleMap.get("font-variant").toLowerCase();
						if (v.equals("small-caps")) {
						}
					}
					if (styleMap.containsKey("font-weight")) {
						// v:textpath
						
						String weight = styleMap.get("font-weight").toLowerCase();
						// bold and bolder set bold, normal and lighter clear it, a number of 500
						// or more sets it, and anything else clears it; for example, 600 is bold
						// and 400 is not.
						if (weight.equals("bold") || weight.equals("bolder")) {
							ta.setBold(true);
						} else if (weight.equals("normal") || weight.equals("lighter")) {
							ta.setBold(false);
						} else {
							try {
								int v = Integer.parseInt(weight);
								if (v < 500) {
									ta.setBold(false);
								} else {
									ta.setBold(true);
								}
							} catch (NumberFormatException e) {
								ta.setBold(false);
							}
						}
					}
					if (styleMap.containsKey("mso-text-shadow")) {
						// v:textpath
						
						// 이 속성에 대한 기술이 있지만, DRAWING으로 표현할 자료구조가 없으므로 설정하지 않음.
					}
					if (styleMap.containsKey("text-decoration")) {
						// v:textpath

						// VML spec에는 이 속성에 대한 기술이 있지만, DRAWING으로 표현할 자료구조가 없으므로 설정하지 않음.
					}
					if (styleMap.containsKey("v-rotate-letters")) {
						// v:textpath
						
						String rotateStr = styleMap.get("v-rotate-letters").toLowerCase();
						try {
							ta.setVertical(ST_TrueFalse.constant(rotateStr).toDrawingValue());
						} catch (SAXException e) {
							ta.setVertical(false);
						}
					}
					if (styleMap.containsKey("v-same-letter-heights")) {
						// v:textpath
						
						String flag = styleMap.get("v-same-letter-heights").toLowerCase();
						try {
							ta.setSameHeight(ST_TrueFalse.constant(flag).toDrawingValue());
						} catch (SAXException e) {
							ta.setSameHeight(false);
						}
					}
					if (styleMap.containsKey("v-text-align")) {
						// v:textpath
						
						String alignStr = styleMap.get("v-text-align").toLowerCase();
						// right gives 3, center 1, justify 5, letter-justify 4, stretch-justify 0,
						// and any other value 2.
						if (alignStr.equals("right")) {
							ta.setAlign(3);
						} else if (alignStr.equals("center")) {
							ta.setAlign(1);
						} else if (alignStr.equals("justify")) {
							ta.setAlign(5);
						} else if (alignStr.equals("letter-justify")) {
							ta.setAlign(4); 
						} else if (alignStr.equals("stretch-justify")) {
							ta.setAlign(0);
						} else {
							ta.setAlign(2);
						}
					}
					
					if (styleMap.containsKey("v-text-kern")) {
						// v:textpath
						
						String flag = styleMap.get("v-text-kern").toLowerCase();
						try {
							ta.setKern(ST_TrueFalse.constant(flag).toDrawingValue());
						} catch (SAXException e) {
							ta.setKern(false);
						}
					}
					if (styleMap.containsKey("v-text-reverse")) {
						// v:textpath

						// VML spec에는 이 속성에 대한 기술이 있지만, DRAWING으로 표현할 자료구조가 없으므로 설정하지 않음.
					}
					if (styleMap.containsKey("v-text-spacing-mode")) {
						// v:textpath

						// VML spec에는 이 속성에 대한 기술이 있지만, DRAWING으로 표현할 자료구조가 없으므로 설정하지 않음.
					}
					if (styleMap.containsKey("v-text-spacing")) {
						// v:textpath

						// VML spec에는 이 속성에 대한 기술이 있지만, DRAWING으로 표현할 자료구조가 없으므로 설정하지 않음.
					}
					
					mCurShape.setGeoTextFormat(ta);
				}
			}
		}
		
	}
	
	/**
	 * Applies a fill element's attributes to the current shape's fill format, reusing a
	 * non-constant format or starting a new one, and always stores it. filled defaults to true
	 * unless the format already has it defined. Focus bounds are always written, as all zeros when
	 * neither focusposition nor focussize is present. The image is looked up only when an r:id is
	 * present or recolor is true. Afterwards the shape's blip format is replaced with a fresh one.
	 */
	private class V_fillAction extends ShapePropsTagAction
	{
		@Override
		public void start(String aTagName, Attributes aAttrs) throws SAXException
		{
			if (mCurShape != null) {
				FillFormat ff = mCurShape.getFillFormat();
				if (ff == null || ff.isConstant()) {
					ff = new FillFormat(false);
					ff.setDefaultValuePreserved(true);
				}
				
				if (ComplexType.isDefined(null, "alignshape", aAttrs)) {
					// v:fill
					
					// 속성에 대한 기술이 있지만, DRAWING에 이에 대응하는 자료구조가 없으므로 설정하지 않음.
				}

				if (ComplexType.isDefined("urn:schemas-microsoft-com:office:office", "althref", aAttrs)) {
					// v:fill

					// 개체에 대한 하이퍼링크를 지정하는 것이고, 대체 표시를 위한 정보가 저장되어 있음.
					// 그러나 자료구조가 없으므로 지원하지 않음.
				}
				
				if (ComplexType.isDefined(null, "angle", aAttrs)) {
					// v:fill
					
					try {
						// VML spec에는 이 속성의 단위표기가 '도'와 '분' 두가지가 있는데, 단위 표기가 없는 값은 그대로 사용함.
						int v1 = Integer.parseInt(aAttrs.getValue("angle"));
						// Only a plain integer is accepted; a unit suffix or fraction makes
						// parseInt fail and sets the angle to 0.
						ff.setGradientAngle(v1);
					} catch (NumberFormatException e) {
						ff.setGradientAngle(0);
					}
				}
				
				if (ComplexType.isDefined(null, "aspect", aAttrs)) {
					// v:fill
					
					// 자료구조가 없으므로 설정하지 않음.
				}
				
				if (ComplexType.isDefined(null, "color", aAttrs)) {
					// v:fill
					
					MSOColor color = ST_ColorType.toDrawingValue(aAttrs.getValue("color"));
					// A color that yields null becomes white.
					if (color == null) {
						color = MSOColor.WHITE;
					}
					
					ff.setColor(color);
				}

				if (ComplexType.isDefined(null, "color2", aAttrs)) {
					// v:fill

					MSOColor color2 = ST_ColorType.toDrawingValue(aAttrs.getValue("color2"));
					if (color2 == null) {
						color2 = MSOColor.WHITE;
					}

					ff.setSecondColor(color2);
					
					// For a color2 of type 16, bit 8 is added to the gradient color type, keeping
					// any bits already set.
					if (color2.getType() == 16) {
						// alpha 속성이 빠져 있는 경우에도 group투명 값이 있으면 투명을 설정할 수 있도록 해줌.
						ff.setGradientColorType(ff.getGradientColorType() | 8);
					}
				}
				
				if (ComplexType.isDefined(null, "colors", aAttrs)) {
					// v:fill

					String intermediate = aAttrs.getValue("colors");

					// Commas become semicolons so that both separators are handled alike by the
					// two-level split.
					intermediate = intermediate.indexOf(",") >= 0 ? intermediate.replaceAll(",", ";") : intermediate;
					String[][] colors = OpenXMLUtil.parseDelimitedString(intermediate, " ", ";");

					if (colors != null && colors.length > 0) {

						// Each row becomes one gradient stop, in the attribute's order. Column 0
						// is the offset, which is 0 when missing or unparsable, and column 1 is
						// the color, which is white when missing, null or unparsable.
						GradientColorElement[] colorFraction = new GradientColorElement[colors.length];
						for (int i = 0; i < colorFraction.length; i++) {
							double offset = 0;
							MSOColor msoColor = MSOColor.WHITE;

							if (colors[i].length > 0) {
								try {
									offset = ST_Double.toDouble(colors[i][0]);
								} catch (SAXException e) {
								}
							}

							if (colors[i].length > 1) {
								try {
									msoColor = ST_ColorType.toDrawingValue(colors[i][1]);

									if (msoColor == null) {
										msoColor = MSOColor.WHITE;
									}

								} catch (SAXException e) {
									msoColor = MSOColor.WHITE;
								}
							}

							colorFraction[i] = new GradientColorElement(msoColor, offset);
						}

						ff.setGradientColors(colorFraction);
					}

				}
				
				if (ComplexType.isDefined("urn:schemas-microsoft-com:office:office", "detectmouseclick", aAttrs)) {
					// v:fill
					
					// 속성에 대한 기술이 있지만, DRAWING에 이에 대응하는 자료구조가 없으므로 설정하지 않음.
				}
				
				if (ComplexType.isDefined(null, "focus", aAttrs)) {
					// v:fill
					
					try {
						// The parsed value is multiplied by 100, so 0.5 gives 50; an unparsable
						// value gives 0.
						double v = ST_Double.toDouble(aAttrs.getValue("focus")) * 100;
						ff.setGradientFocus(v);
					} catch (SAXException e) {
						ff.setGradientFocus(0);
					}
				}
				
				// Focus bounds start at zero. focusposition sets both edges of each axis to the
				// position, then focussize adds the size to the right and bottom edges. For
				// example, position 0.25,0.25 with size 0.5,0.5 gives left 0.25, right 0.75, top
				// 0.25, bottom 0.75.
				RatioBounds focusBounds = new RatioBounds(0, 0, 0, 0);

				if (ComplexType.isDefined(null, "focusposition", aAttrs)) {
					// v:fill

					String position = aAttrs.getValue("focusposition");
					
					// Spaces are treated as commas, so either separator works.
					position = position.replace(' ', ',');
					String[] pos = OpenXMLUtil.parseDelimitedString(position, ",");
					if (pos != null) {
						if (pos.length > 0) {
							try {
								double v = ST_Double.toDouble(pos[0]);

								focusBounds.setLeft(v);
								focusBounds.setRight(v);
							} catch (SAXException e) {
								focusBounds.setLeft(0);
							}
						}
						if (pos.length > 1) {
							try {
								double v = ST_Double.toDouble(pos[1]);

								focusBounds.setTop(v);
								focusBounds.setBottom(v);
							} catch (SAXException e) {
								focusBounds.setTop(0);
							}
						}
					}
				}
				
				if (ComplexType.isDefined(null, "focussize", aAttrs)) {
					// v:fill
					
					String size = aAttrs.getValue("focussize");
					
					size = size.replace(' ', ',');
					String[] sz = OpenXMLUtil.parseDelimitedString(size, ",");
					if (sz != null) {
						if (sz.length > 0) {
							try {
								double v = ST_Double.toDouble(sz[0]);

								// Reads the left edge already set, so focussize must be handled
								// after focusposition.
								focusBounds.setRight(v + focusBounds.getLeft());
							} catch (SAXException e) {
							}
						}
						if (sz.length > 1) {
							try {
								double v = ST_Double.toDouble(sz[1]);

								focusBounds.setBottom(v + focusBounds.getTop());
							} catch (SAXException e) {
							}
						}
					}
				}
				
				ff.setFocusBounds(focusBounds);
				
				if (ComplexType.isDefined("urn:schemas-microsoft-com:office:office", "href", aAttrs)) {
					// v:fill

					// 개체에 대한 하이퍼링크를 지정하는 것이고, 대체 표시를 위한 정보가 저장되어 있음.
					// 그러나 자료구조가 없으므로 지원하지 않음.
				}
				
				// v:fill
				// http://schemas.openxmlformats.org/officeDocument/2006/relationships
				boolean isDefinedBlipId = false;
				if (ComplexType.isDefined("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", aAttrs)) {
					isDefinedBlipId = true;
				}
				
				if (ComplexType.isDefined(null, "id", aAttrs)) {
					// v:fill
					
					// 속성에 대한 기술이 있지만, DRAWING에 이에 대응하는 자료구조가 없으므로 설정하지 않음.
				}
				
				if (ComplexType.isDefined(null, "method", aAttrs)) {
					// v:fill

					String method = aAttrs.getValue("method");

					if (method.equals("none") || method.equals("linear")) {
						// 특별한 게 없음... (그래서 defined 체크만 하고 넘어감.)
					} else if (method.equals("sigma")) {
					} else if (method.equals("any")) {
						// 특별한 게 없음... (그래서 defined 체크만 하고 넘어감.)
					} else if (method.equals("linear sigma")) {
					}
				}
				
				// A true default is applied only when filled is not yet defined, and an on
				// attribute below overrides either value.
				if (!ff.isDefined(FillFormat.FILLED)) {
					// VML Spec 을 봐도 "filled" 속성은 default가 참이고, 일단 지금은 fill속성을 만나는 즉시 filled가 없다면 무조건 true로 판단하도록 함.
					ff.setFilled(true);
				}
				if (ComplexType.isDefined(null, "on", aAttrs)) {
					// v:fill

					ff.setFilled(ST_TrueFalse.constant(aAttrs.getValue("on")).toDrawingValue());
				}
				
				if (ComplexType.isDefined(null, "opacity", aAttrs)) {
					// v:fill
					
					double v = 1.0;
					try {
						v = ST_Double.toDouble(aAttrs.getValue("opacity"));
					} catch (SAXException e) {
					}
					
					ff.setOpacity(v);
				}
				
				if (ComplexType.isDefined("urn:schemas-microsoft-com:office:office", "opacity2", aAttrs)) {
					// v:fill
					
					double v = 1.0;
					try {
						// opacity2 is read from the o: namespace; an unparsable value gives 1.0.
						v = ST_Double.toDouble(aAttrs.getValue("urn:schemas-microsoft-com:office:office", "opacity2"));
					} catch (SAXException e) {
					}
					
					ff.setSecondOpacity(v);
				}
				
				if (ComplexType.isDefined(null, "origin", aAttrs)) {
					// v:fill
					
					// 속성에 대한 기술이 있지만, DRAWING에 이에 대응하는 자료구조가 없으므로 설정하지 않음.
				}

				if (ComplexType.isDefined(null, "position", aAttrs)) {
					// v:fill
					
					// 속성에 대한 기술이 있지만, DRAWING에 이에 대응하는 자료구조가 없으므로 설정하지 않음.
				}

				if (ComplexType.isDefined(null, "recolor", aAttrs)) {
					// v:fill

					isDefinedBlipId = isDefinedBlipId || ST_TrueFalse.constant(aAttrs.getValue("recolor")).toDrawingValue();
				}

				if (ComplexType.isDefined(null, "rotate", aAttrs)) {
					// v:fill

					// 이 속성의 설명은 VML Spec에 있으나 DRAWING에 이에 대응하는 자료구조가 없으므로 설정하지 않음.
				}
				
				if (ComplexType.isDefined(null, "size", aAttrs)) {
					// v:fill
					
					// 속성에 대한 기술이 있지만, DRAWING에 이에 대응하는 자료구조가 없으므로 설정하지 않음.
				}
				
				if (ComplexType.isDefined("urn:schemas-microsoft-com:office:office", "title", aAttrs)) {
					// v:fill
					
					// 속성에 대한 기술이 있지만, DRAWING에 이에 대응하는 자료구조가 없으므로 설정하지 않음.
				}
				
				if (ComplexType.isDefined(null, "type", aAttrs)) {
					// v:fill
					
					String type = aAttrs.getValue("type").toLowerCase();

					// Compared in lower case: gradient gives 7, gradientradial 6, tile 2, pattern
					// 1, frame 3, and anything else 0.
					if (type.equals("gradient")) {
						ff.setType(7);
					} else if (type.equals("gradientradial")) {
						ff.setType(6);
					} else if (type.equals("tile")) {
						ff.setType(2);
					} else if (type.equals("pattern")) {
						ff.setType(1);
					} else if (type.equals("frame")) {
						ff.setType(3);
					} else {
						ff.setType(0);
					}
				}
				
				if (isDefinedBlipId) {
					// addBlip still tries r:pict, r:id and o:relid in order, so once the lookup is
					// enabled the image may come from any of them.
					int imgIdx = addBlip(aAttrs);
					if (imgIdx >= 0) {
						ff.setImageIndex(imgIdx);
					}
				}
				
				mCurShape.setFillFormat(ff);
				// Replaces the blip format after every fill element, discarding picture settings
				// made earlier for the same shape.
				mCurShape.setBlipFormat(new BlipFormat(false)); // picturefill 단위 대응을 위해 reset 시킨다.
			}
		}
	}

	/**
	 * Creates an AutoShape of type 75 and runs the common shape handling, then applies this
	 * element's own picture adjustment attributes through setBlipFormat; no relationship id is
	 * resolved here.
	 */
	private class V_imageAction extends ShapeTagAction
	{
		@Override
		public void start(String aTagName, Attributes aAttrs) throws SAXException
		{
			mCurShape = new AutoShape(75);
			super.start(aTagName, aAttrs);
			
			setBlipFormat(aAttrs);
		}
		
	}
	
	/**
	 * This action and the oval, curve, arc and rect actions only choose the AutoShape type code
	 * and leave everything else to ShapeTagAction.
	 */
	private class V_roundrectAction extends ShapeTagAction
	{
		@Override
		public void start(String aTagName, Attributes aAttrs) throws SAXException
		{
			mCurShape = new AutoShape(2);
			super.start(aTagName, aAttrs);
		}
		
	}
	
	/**
	 * Turns the points attribute into bounds and a path. The points' bounding box becomes the
	 * shape's bounds, replacing any from the style, and is relative to the top group when
	 * getNearestParent reports group. The points are then shifted so the box corner is 0,0 and
	 * written as a VmlPath: a move to the first point, lines to the rest, and xe when the last
	 * point equals the first, else e. For example, points (10,20), (30,40), (10,20) give bounds
	 * 10,20,20,20 and the path m0,0l20,20,0,0xe.
	 */
	private class V_polylineAction extends ShapeTagAction
	{

		/**
		 * The four min and max helpers read element 0 first, so they need at least one point.
		 */
		private int maxX(Point[] aVertices)
		{
			int max = aVertices[0].x;
			
			for (int i = 1; i < aVertices.length; ++i) {
				if (aVertices[i].x > max) {
					max = aVertices[i].x;
				}
			}
			
			return max;
		}
		private int maxY(Point[] aVertices)
		{
			int max = aVertices[0].y;
			
			for (int i = 1; i < aVertices.length; ++i) {
				if (aVertices[i].y > max) {
					max = aVertices[i].y;
				}
			}
			
			return max;
		}
		private int minX(Point[] aVertices)
		{
			int min = aVertices[0].x;
			
			for (int i = 1; i < aVertices.length; ++i) {
				if (aVertices[i].x < min) {
					min = aVertices[i].x;
				}
			}
			
			return min;
		}
		private int minY(Point[] aVertices)
		{
			int min = aVertices[0].y;
			
			for (int i = 1; i < aVertices.length; ++i) {
				if (aVertices[i].y < min) {
					min = aVertices[i].y;
				}
			}
			
			return min;
		}
		
		@Override
		public void start(String aTagName, Attributes aAttrs) throws SAXException
		{
			mCurShape = new AutoShape(0);
			super.start(aTagName, aAttrs);
			
			// Used when points is absent or fails to parse: a line from 0,0 to 150,150.
			Point[] vertices = new Point[]{new Point(0, 0), new Point(150, 150)};
			if (ComplexType.isDefined(null, "points", aAttrs)) {
				try {
					vertices = CT_Shape.getPoints(aAttrs);
				} catch (SAXException e) {
				}
			}
			
			Rectangle r = new Rectangle();
			r.x = minX(vertices);
			r.y = minY(vertices);
			r.width = maxX(vertices) - r.x;
			r.height = maxY(vertices) - r.y;
			
			// Bounds are built from the raw point values with no unit conversion here; the
			// callback turns them into the stored bounds.
			mCurShape.setBounds(mCallback.createBounds(r, "group".equals(getNearestParent(mTagContext)) ? mGroups.peek() : null));
			
			// Points are shifted in place, so the path is relative to the bounds' top-left corner.
			for (int i = 0; i < vertices.length; ++i){
				vertices[i].x -= r.x;
				vertices[i].y -= r.y;
			}
			
			StringBuffer pathBuf = new StringBuffer();
			pathBuf.append("m");
			pathBuf.append(vertices[0].x + "," + vertices[0].y);
			pathBuf.append("l");
			for (int i = 1; i < vertices.length; ++i){
				// A comma separates each line target after the first.
				if (i != 1) {
					pathBuf.append(',');
				}
				pathBuf.append(vertices[i].x + "," + vertices[i].y);
			}
			// Uses Point.equals on the first and last point to choose between a closed path (xe)
			// and an open one (e).
			if (vertices[0].equals(vertices[vertices.length-1])) {
				// 첫점과 끝점이 같으면 path closing이고,
				pathBuf.append("xe");
			} else {
				// 첫점과 끝점이 같지 않으면 닫기금지
				pathBuf.append("e");
			}
			
			VmlPath path = new VmlPath(pathBuf.toString());
			((AutoShape) mCurShape).setPath(path);
		}
		
	}
	
	private class V_ovalAction extends ShapeTagAction
	{
		@Override
		public void start(String aTagName, Attributes aAttrs) throws SAXException
		{
			mCurShape = new AutoShape(3);
			super.start(aTagName, aAttrs);
		}
	}
	
	/**
	 * Creates an AutoShape of type 20 and, when from or to is present, sets its bounds to the box
	 * spanned by the two points. A missing end counts as 0,0, and only the box is kept, not which
	 * end came first. For example, from (100,300) and to (40,100) give bounds 40,100,60,200.
	 */
	private class V_lineAction extends ShapeTagAction
	{

		
		/**
		 * Splits x,y, converts each part with CSS2UnitValue.twip and rounds it. The unit argument
		 * is px, or twip whenever any group is open, even one that is not the nearest parent. A
		 * missing or unparsable part stays 0.
		 */
		private Point parsePoint(String aStr)
		{
			String[] s = OpenXMLUtil.parseDelimitedString((aStr == null ? "0,0" : aStr), ",");
			
			Point p = new Point(0, 0);
			
			// VML Spec과 MSO에서 생성한 파일을 참조해서 일부 설정.
			// <VML Spec>
			// 1. position 속성이 없는 경우는 VML frame에 의해 단위가 결정된다.
			// 2. position 속성이 있는 경우는 style 속성 값의 부가적 부분에 의해 결정된다.
			
			CSS2UnitValue.Unit unit = CSS2UnitValue.Unit.px;
			if (! mGroups.isEmpty()) {
				unit = CSS2UnitValue.Unit.twip;
			}
				
			if (s != null) {
				if (s.length > 0) {
					try {
						p.x =  Math.round(CSS2UnitValue.twip(s[0], unit));
					} catch (NumberFormatException e) {
					}
				}
				if (s.length > 1) {
					try {
						p.y = Math.round(CSS2UnitValue.twip(s[1], unit));
					} catch (NumberFormatException e) {
					}
				}
			}

			
			return p;
		}
		
		@Override
		public void start(String aTagName, Attributes aAttrs) throws SAXException
		{
			mCurShape = new AutoShape(20);
			super.start(aTagName, aAttrs);
			
			if (ComplexType.isDefined(null, "from", aAttrs) || ComplexType.isDefined(null, "to", aAttrs)) {
				
				Point from = parsePoint(aAttrs.getValue("from"));
				Point to = parsePoint(aAttrs.getValue("to"));
				
				int startX = Math.min(to.x, from.x);
				int startY = Math.min(to.y, from.y);
				int width = Math.max(to.x, from.x) - startX;
				int height = Math.max(to.y, from.y) - startY;
				
				Rectangle r = new Rectangle(startX, startY, width, height);
				
				mCurShape.setBounds(mCallback.createBounds(r, "group".equals(getNearestParent(mTagContext)) ? mGroups.peek() : null));
			}
		}
	}
	
	/**
	 * Uses type 0 like polyline, but reads no points, so the path and bounds come only from the
	 * common attributes.
	 */
	private class V_curveAction extends ShapeTagAction
	{
		@Override
		public void start(String aTagName, Attributes aAttrs) throws SAXException
		{
			mCurShape = new AutoShape(0);
			super.start(aTagName, aAttrs);
		}
	}
	
	private class V_arcAction extends ShapeTagAction
	{

		
		@Override
		public void start(String aTagName, Attributes aAttrs) throws SAXException
		{
			mCurShape = new AutoShape(19);
			super.start(aTagName, aAttrs);
		}
	}
	
	private class V_rectAction extends ShapeTagAction
	{
		@Override
		public void start(String aTagName, Attributes aAttrs) throws SAXException
		{
			mCurShape = new AutoShape(1);
			super.start(aTagName, aAttrs);
		}
		
	}

	/**
	 * Appends one Formula per f element with a non-empty eqn to the list opened by the enclosing
	 * formulas element; outside that window, mFormulas is null and the element is ignored.
	 */
	private class V_fAction extends TagAction
	{
		V_fAction()
		{
			super(new String[]{"formulas"});
		}
		
		@Override
		public void start(String aTagName, Attributes aAttrs) throws SAXException
		{
			if (mCurShape != null){
				if (mCurShape instanceof AutoShape){
					if (mFormulas != null){
						String eqn = aAttrs.getValue("eqn");
						if (eqn != null && eqn.length() > 0){
							mFormulas.add(new Formula(Equation.create(eqn)));
						}
					}
				}
			}
		}
		
	}
	
	/**
	 * At start, opens a fresh formula list when the current shape is an AutoShape; at end, stores
	 * the collected formulas on it in document order and clears the list. Because start replaces
	 * the list, a second formulas element restarts collection rather than appending, and an empty
	 * one stores an empty array.
	 */
	private class V_formulasAction extends TagAction
	{
		V_formulasAction()
		{
			super(new String[]{"arc", "background", "curve", "group", "image", "line", "object", "oval", "pict", "polyline", "rect", "roundrect", "shape", "shapetype"});
		}
		
		@Override
		public void end(String aTagName) throws SAXException
		{
			if (mCurShape != null) {
				if (mCurShape instanceof AutoShape) {
					if (mFormulas != null){
						((AutoShape) mCurShape).setFormulas(mFormulas.toArray(new Formula[mFormulas.size()]));
						mFormulas = null;
					}
				}
			}
		}
		
		@Override
		public void start(String aTagName, Attributes aAttrs) throws SAXException
		{
			if (mCurShape != null) {
				if (mCurShape instanceof AutoShape) {
					mFormulas = new ArrayList<Formula>();
				}
			}
		}
	}
}
