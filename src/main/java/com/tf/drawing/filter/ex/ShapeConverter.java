package com.tf.drawing.filter.ex;

import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;
import com.tf.drawing.AdjustHandle;
import com.tf.drawing.AutoShape;
import com.tf.drawing.BlipFormat;
import com.tf.drawing.CoordinateSpace;
import com.tf.drawing.DrawingConstant;
import com.tf.drawing.FillFormat;
import com.tf.drawing.Format;
import com.tf.drawing.Formula;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IDrawingGroupContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.ShapePath;
import com.tf.drawing.ShapeRange;
import com.tf.drawing.TextFormat;
import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.IMsoArray;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.record.MsofbtBSE;
import com.tf.drawing.filter.record.MsofbtBlip;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.filter.record.MsofbtSpgr;
import com.tf.drawing.util.DrawingUtil;
import com.tf.drawing.util.FlagSet;
import com.tf.drawing.vml.PathSegment;
import com.tf.drawing.vml.VmlPath;
import com.tf.drawing.vml.util.VmlToBin;

/**
 * Converts shapes into Office Drawing records: a shape into an SpContainer (Sp, OPT, anchor,
 * client data and text box), a group into an SpgrContainer, and pictures into BSE and Blip
 * records. The host application supplies the anchors, the client records and the counts of the
 * drawing group.
 */
public abstract class ShapeConverter implements DrawingConstant {

	protected DocumentSession session;

	protected ShapeConverter(DocumentSession session) {
		this.session = session;
	}

	public final DocumentSession getDocumentSession() {
		return session;
	}

	/** @return 1 when the blips are stored inside the BSE records, 0 when they go to a stream */
	public int getMode() {
		return 0;
	}

	/* ---- little-endian writers, one byte per char ---- */

	public void writeSInt2(Writer out, int v) {
		DFUtil.writeSInt2(out, v);
	}

	public void writeSInt4(Writer out, int v) {
		DFUtil.writeSInt4(out, v);
	}

	/* ---- host supplied records and counts ---- */

	/** @return the anchor of the shape: a child anchor in a group, else the client anchor */
	public abstract MRecord createBounds(IShape shape);

	/** @return the client data record, or null */
	public abstract MRecord createClientData(IShape shape);

	/** @return the client text box record, or null */
	public abstract MRecord createClientTextbox(IShape shape);

	protected abstract int getDrawingContainerCount(IDrawingGroupContainer igc);

	protected abstract int getMaxShapeID(IDrawingGroupContainer igc);

	protected abstract int getNumberOfIdClusters(IDrawingGroupContainer igc);

	/** @return for every drawing, the number of shape ids it uses */
	protected abstract int[] getNumbersOfShapeID(IDrawingGroupContainer igc);

	protected abstract int getShapeCount(IDrawingGroupContainer igc);

	/* ---- shapes ---- */

	/**
	 * @return the SpContainer of a shape: Sp, OPT, anchor, client data and client text box
	 */
	public MContainer createShape(IShape shape) {
		MContainer sp = (MContainer) DFUtil.createRecord(61444, session);
		sp.addChildren(createSp(shape));
		MsofbtOPT opt = createOPT(shape);
		if (opt != null && opt.getAttrCount() > 0)
			sp.addChildren(opt);
		addIfPresent(sp, createBounds(shape));
		addIfPresent(sp, createClientData(shape));
		addIfPresent(sp, createClientTextbox(shape));
		DFUtil.recordLength(sp);
		return sp;
	}

	private static void addIfPresent(MContainer container, MRecord record) {
		if (record != null)
			container.addChildren(record);
	}

	/**
	 * @return the SpgrContainer of a group: its own SpContainer, then one record per child
	 */
	protected MContainer createGroupShape(GroupShape group, IDrawingContainer container, boolean isTopLevel) {
		MContainer spgr = (MContainer) DFUtil.createRecord(61443, session);
		spgr.addChildren(createGroupHeader(group, container, isTopLevel));
		ShapeRange children = group.getChildren();
		for (int i = 0; i < children.size(); i++) {
			IShape child = children.get(i);
			if (child instanceof GroupShape)
				spgr.addChildren(createGroupShape((GroupShape) child, container, false));
			else
				spgr.addChildren(createShape(child));
		}
		DFUtil.recordLength(spgr);
		return spgr;
	}

	/**
	 * @return the SpContainer of the group itself: its coordinate space, Sp, anchor and client
	 *         data
	 */
	protected MContainer createGroupHeader(GroupShape group, IDrawingContainer container, boolean isTopLevel) {
		MContainer header = (MContainer) DFUtil.createRecord(61444, session);
		header.addChildren(createGroupBounds(group));
		MsofbtSp sp = (MsofbtSp) DFUtil.createRecord(61450, session);
		sp.spid = group.getShapeID();
		sp.grfPersistent = MsofbtSp.GROUP | MsofbtSp.HAVE_ANCHOR | (isTopLevel ? 0 : MsofbtSp.CHILD);
		header.addChildren(sp);
		addIfPresent(header, createBounds(group));
		addIfPresent(header, createClientData(group));
		return header;
	}

	/** @return the group's coordinate system */
	protected MsofbtSpgr createGroupBounds(GroupShape group) {
		MsofbtSpgr spgr = (MsofbtSpgr) DFUtil.createRecord(61449, session);
		CoordinateSpace cs = group.getCoordinateSpace();
		int left = 0, top = 0, right = 21600, bottom = 21600;
		if (cs != null) {
			left = cs.getLeft();
			top = cs.getTop();
			right = left + cs.getWidth();
			bottom = top + cs.getHeight();
		}
		byte[] a = new byte[16];
		putInt(a, 0, left);
		putInt(a, 4, top);
		putInt(a, 8, right);
		putInt(a, 12, bottom);
		spgr.m_anchor = a;
		spgr.setLength(16);
		return spgr;
	}

	private static void putInt(byte[] b, int off, int v) {
		b[off] = (byte) v;
		b[off + 1] = (byte) (v >> 8);
		b[off + 2] = (byte) (v >> 16);
		b[off + 3] = (byte) (v >> 24);
	}

	/** @return the shape record: id, type, flips and the child flag */
	protected MsofbtSp createSp(IShape shape) {
		MsofbtSp sp = (MsofbtSp) DFUtil.createRecord(61450, session);
		sp.setShapeType(shape.getShapeType());
		sp.spid = shape.getShapeID();
		long flags = MsofbtSp.HAVE_ANCHOR;
		if (shape.isChild())
			flags |= MsofbtSp.CHILD;
		if (shape.isFlipH())
			flags |= MsofbtSp.FLIP_H;
		if (shape.isFlipV())
			flags |= MsofbtSp.FLIP_V;
		sp.grfPersistent = flags;
		return sp;
	}

	/** @return the property table of the shape */
	protected MsofbtOPT createOPT(IShape shape) {
		MsofbtOPT opt = (MsofbtOPT) DFUtil.createRecord(61451, session);
		convertOpt(shape, opt);
		return opt;
	}

	/** @return the property table of the drawing group's defaults */
	public MsofbtOPT createDefaultOPT(IDrawingGroupContainer container) {
		MsofbtOPT opt = (MsofbtOPT) DFUtil.createRecord(61451, session);
		opt.setAttrValue(191, 0x00080008L);	// fit text to shape
		opt.setAttrValue(385, 0x08000041L);	// fill color: scheme fill
		opt.setAttrValue(448, 0x08000040L);	// line color: scheme line
		return opt;
	}

	/**
	 * Writes the shape's properties into the table.
	 */
	protected void convertOpt(IShape shape, MsofbtOPT opt) {
		convertProperties(shape.getMap(), opt);
		convertAdditionalProperties(shape, opt);
	}

	private static Object get(Map map, IShape.Key key) {
		return map == null ? null : map.get(key);
	}

	private static int intOf(Object o) {
		return o instanceof Number ? ((Number) o).intValue() : 0;
	}

	private static double doubleOf(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : 0;
	}

	private static long colorOf(Object o) {
		return o instanceof MSOColor ? ((MSOColor) o).getData() & 0xFFFFFFFFL : 0;
	}

	private static void setBool(MsofbtOPT opt, int pid, int bit, Object value) {
		if (!(value instanceof Boolean))
			return;
		long cur = opt.getAttrValue(pid);
		int v = FlagSet.setFlagState(cur == -1 ? 0 : (int) cur, bit, ((Boolean) value).booleanValue());
		opt.setAttrValue(pid, v & 0xFFFFFFFFL);
	}

	/**
	 * Writes the shape-level values and the formats of a property map into the table; the
	 * inverse of the reading in RecordConverter.
	 */
	public static void convertProperties(Map map, MsofbtOPT opt) {
		if (map == null)
			return;
		Object v = get(map, IShape.ROTATION);
		if (v != null)
			opt.setAttrValue(4, DrawingUtil.makeFixedData(doubleOf(v)) & 0xFFFFFFFFL);
		for (int i = 0; i < IShape.ADJUST_VALUES.length; i++) {
			v = get(map, IShape.ADJUST_VALUES[i]);
			if (v != null)
				opt.setAttrValue(327 + i, intOf(v) & 0xFFFFFFFFL);
		}
		v = get(map, IShape.COORDINATE_SPACE);
		if (v instanceof CoordinateSpace) {
			CoordinateSpace cs = (CoordinateSpace) v;
			opt.setAttrValue(320, cs.getLeft());
			opt.setAttrValue(321, cs.getTop());
			opt.setAttrValue(322, cs.getLeft() + cs.getWidth());
			opt.setAttrValue(323, cs.getTop() + cs.getHeight());
		}
		setBool(opt, 959, 1, get(map, IShape.HIDDEN));

		Format f = (Format) get(map, IShape.FILL_FORMAT);
		if (f != null) {
			putInt(opt, f, FillFormat.TYPE, 384);
			putColor(opt, f, FillFormat.COLOR, 385);
			putFixed(opt, f, FillFormat.OPACITY, 386);
			putColor(opt, f, FillFormat.SECOND_COLOR, 387);
			putFixed(opt, f, FillFormat.SECOND_OPACITY, 388);
			if (f.isDefined(FillFormat.IMAGE_INDEX) && intOf(f.get(FillFormat.IMAGE_INDEX)) > 0)
				opt.setAttrValue(390, intOf(f.get(FillFormat.IMAGE_INDEX)), true, false);
			putFixed(opt, f, FillFormat.GRADIENT_ANGLE, 395);
			putInt(opt, f, FillFormat.GRADIENT_FOCUS, 396);
			if (f.isDefined(FillFormat.FILLED))
				setBool(opt, 447, 4, f.get(FillFormat.FILLED));
		}
		f = (Format) get(map, IShape.LINE_FORMAT);
		if (f != null) {
			putColor(opt, f, LineFormat.COLOR, 448);
			putFixed(opt, f, LineFormat.OPACITY, 449);
			putColor(opt, f, LineFormat.SECOND_COLOR, 450);
			putInt(opt, f, LineFormat.TYPE, 452);
			if (f.isDefined(LineFormat.WIDTH))
				opt.setAttrValue(459, Math.round(doubleOf(f.get(LineFormat.WIDTH)) * 12700));
			putFixed(opt, f, LineFormat.MITER_LIMIT, 460);
			putInt(opt, f, LineFormat.COMPOUND_STYLE, 461);
			putInt(opt, f, LineFormat.DASH_STYLE, 462);
			putInt(opt, f, LineFormat.START_ARROW_HEAD, 464);
			putInt(opt, f, LineFormat.END_ARROW_HEAD, 465);
			putInt(opt, f, LineFormat.START_ARROW_WIDTH, 466);
			putInt(opt, f, LineFormat.START_ARROW_LENGTH, 467);
			putInt(opt, f, LineFormat.END_ARROW_WIDTH, 468);
			putInt(opt, f, LineFormat.END_ARROW_LENGTH, 469);
			putInt(opt, f, LineFormat.JOIN_STYLE, 470);
			putInt(opt, f, LineFormat.END_CAP_STYLE, 471);
			if (f.isDefined(LineFormat.STROKED))
				setBool(opt, 511, 3, f.get(LineFormat.STROKED));
		}
		f = (Format) get(map, IShape.SHADOW_FORMAT);
		if (f != null) {
			putInt(opt, f, ShadowFormat.TYPE, 512);
			putColor(opt, f, ShadowFormat.COLOR, 513);
			putColor(opt, f, ShadowFormat.SECOND_COLOR, 514);
			putFixed(opt, f, ShadowFormat.OPACITY, 516);
			putInt(opt, f, ShadowFormat.OFFSET_X, 517);
			putInt(opt, f, ShadowFormat.OFFSET_Y, 518);
			putInt(opt, f, ShadowFormat.SECOND_OFFSET_X, 519);
			putInt(opt, f, ShadowFormat.SECOND_OFFSET_Y, 520);
			if (f.isDefined(ShadowFormat.SHADOW))
				setBool(opt, 575, 1, f.get(ShadowFormat.SHADOW));
		}
		f = (Format) get(map, IShape.BLIP_FORMAT);
		if (f != null) {
			if (f.isDefined(BlipFormat.IMAGE_INDEX) && intOf(f.get(BlipFormat.IMAGE_INDEX)) > 0)
				opt.setAttrValue(260, intOf(f.get(BlipFormat.IMAGE_INDEX)), true, false);
			putFixed(opt, f, BlipFormat.CONTRAST, 264);
			putFixed(opt, f, BlipFormat.BRIGHTNESS, 265);
			if (f.isDefined(BlipFormat.GRAYSCALE))
				setBool(opt, 319, 2, f.get(BlipFormat.GRAYSCALE));
			if (f.isDefined(BlipFormat.BILEVEL))
				setBool(opt, 319, 1, f.get(BlipFormat.BILEVEL));
		}
		f = (Format) get(map, IShape.TEXT_FORMAT);
		if (f instanceof TextFormat) {
			TextFormat tf = (TextFormat) f;
			if (tf.isDefined(TextFormat.ID))
				opt.setAttrValue(128, intOf(tf.get(TextFormat.ID)));
			putInt(opt, tf, TextFormat.WRAP_MODE, 133);
			putInt(opt, tf, TextFormat.ANCHOR_TYPE, 135);
			putInt(opt, tf, TextFormat.FLOW_TYPE, 136);
		}
		v = get(map, IShape.PRESERVED_PROPERTIES);
		if (v instanceof Map) {
			for (Iterator it = ((Map) v).entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				if (!(e.getKey() instanceof Integer))
					continue;
				int pid = ((Integer) e.getKey()).intValue();
				Object value = e.getValue();
				if (value instanceof Number) {
					opt.setAttrValue(pid, ((Number) value).longValue() & 0xFFFFFFFFL);
				} else if (value != null) {
					opt.setComplexValue(pid, value);
					opt.setAttrValue(pid, MsofbtOPT.getComplexLength(value), value instanceof IMsoArray, true);
				}
			}
		}
	}

	private static void putInt(MsofbtOPT opt, Format f, IShape.Key key, int pid) {
		if (f.isDefined(key))
			opt.setAttrValue(pid, intOf(f.get(key)) & 0xFFFFFFFFL);
	}

	private static void putColor(MsofbtOPT opt, Format f, IShape.Key key, int pid) {
		if (f.isDefined(key))
			opt.setAttrValue(pid, colorOf(f.get(key)));
	}

	private static void putFixed(MsofbtOPT opt, Format f, IShape.Key key, int pid) {
		if (f.isDefined(key))
			opt.setAttrValue(pid, DrawingUtil.makeFixedData(doubleOf(f.get(key))) & 0xFFFFFFFFL);
	}

	/**
	 * Writes what an AutoShape holds beside its map values: the path, the formulas and the
	 * adjust handles.
	 */
	public static void convertAdditionalProperties(IShape shape, MsofbtOPT opt) {
		if (!(shape instanceof AutoShape))
			return;
		AutoShape as = (AutoShape) shape;
		if (as.isDefined(AutoShape.PATH)) {
			ShapePath path = as.getPath();
			if (path instanceof VmlPath) {
				PathSegment[] segs = ((VmlPath) path).getParser().getAllSegment();
				IMsoArray[] arrays = VmlToBin.createBinPath(segs);
				putArray(opt, 325, arrays[0]);
				putArray(opt, 326, arrays[1]);
			}
		}
		if (as.isDefined(AutoShape.FORMULAS)) {
			Formula[] formulas = as.getFormulas();
			if (formulas != null && formulas.length > 0)
				putArray(opt, 342, VmlToBin.createBinFormulas(formulas));
		}
		if (as.isDefined(AutoShape.ADJUST_HANDLE)) {
			AdjustHandle[] handles = as.getAdjustHandles();
			if (handles != null && handles.length > 0)
				putArray(opt, 341, VmlToBin.createBinAdjustHandles(handles));
		}
	}

	private static void putArray(MsofbtOPT opt, int pid, IMsoArray array) {
		opt.setComplexValue(pid, array);
		opt.setAttrValue(pid, array.getByteLength(), true, true);
	}

	/* ---- pictures ---- */

	/**
	 * @param type the image type of TFPictureBoard
	 * @return the blip record of the picture
	 */
	protected MsofbtBlip createBlip(int type, RoBinary imageData) {
		return MsofbtBlip.create(type, imageData, session);
	}

	/**
	 * @param image the picture
	 * @param type the image type of TFPictureBoard
	 * @param blipSize the byte count of the blip record, header included
	 * @return the blip store entry of the picture, without its blip
	 */
	protected MsofbtBSE createBSE(RoBinary image, int type, int blipSize) {
		MsofbtBSE bse = (MsofbtBSE) DFUtil.createRecord(61447, session);
		int msType = DFUtil.getMSBlipType(type);
		bse.btWin32 = msType;
		bse.btMacOS = msType == 2 || msType == 3 ? 4 : msType;
		byte[] uid = image.constructMD5();
		if (uid != null && uid.length == 16)
			bse.rgbUid = uid;
		bse.tag = (short) 0xFF;
		bse.size = blipSize;
		bse.cRef = 1;
		bse.getHeader().setInstance(msType);
		bse.setLength(36);
		return bse;
	}

	/** @return the number of shapes of the list, the shapes of groups included */
	protected static int countShapes(IShapeList list) {
		int n = 0;
		for (int i = 0; i < list.size(); i++) {
			n++;
			if (list.get(i) instanceof GroupShape)
				n += countShapes(((GroupShape) list.get(i)).getShapeList());
		}
		return n;
	}
}
