/*
 * Turns the Escher drawing records of one sheet into shapes and their bounds. createShapeInstance
 * builds a shape from the shape record and tags it with the object id and graphic data found
 * through the drawing container. createBounds decodes the anchor bytes into row/column client
 * bounds or a child rectangle. convertChildBounds later turns that rectangle into a ratio of the
 * group's child anchor. convertTextbox attaches the text object for the shape's object id. The
 * sheet, the container and its object map are set once in the constructor and shared by every
 * conversion.
 */
package com.tf.cvcalc.ctrl.filter.chart;

import com.tf.awt.Rectangle;
import com.tf.cvcalc.ctrl.filter.CVRecordConverter;
import com.tf.cvcalc.ctrl.filter.xls.record.escher.MSODrawingContainer;
import com.tf.cvcalc.doc.CVRCBounds;
import com.tf.cvcalc.doc.CVShapeBounds;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CVTextObject;
import com.tf.cvcalc.doc.util.CVDrawingUtil;
import com.tf.drawing.ChildBounds;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.OptManager;
import com.tf.drawing.RatioBounds;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.RecordConverter;
import com.tf.drawing.filter.record.MsofbtAnchor;
import com.tf.drawing.filter.record.MsofbtClientAnchor;
import com.tf.drawing.filter.record.MsofbtDg;
import com.tf.drawing.filter.record.MsofbtExOPT;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.util.DrawingUtil;
import com.seltatec.io.DocumentSession;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final public class EscherRecordHelper extends
		RecordConverter {
	private CVSheet sheet;
	private MSODrawingContainer dgContainer;
	/**
	 * Cached from the container at construction and used for text object and graphic object
	 * lookups.
	 */
	private MSODrawingContainer.ObjectMap objectMap;

	public EscherRecordHelper(CVSheet sheet, MSODrawingContainer dgContainer,
			DocumentSession tempStorage) {
		super(tempStorage);
		this.sheet = sheet;
		this.dgContainer = dgContainer;
		this.objectMap = dgContainer.getObjectMap();
	}

	/**
	 * Reads a child anchor (left, top, right, bottom) into a rectangle.<br/>
	 * 
	 * @param bytedata
	 * @param child
	 */
	private CVRecordConverter.CVChildBounds createChildBounds(ByteBuffer bytedata, IShape child) {
		// The anchor holds four little-endian ints: left, top, right, bottom.
		int l = bytedata.getInt();
		int t = bytedata.getInt();
		int r = bytedata.getInt();
		int b = bytedata.getInt();
		// Right and bottom become width and height, e.g. l=100, t=50, r=400, b=250 gives
		// Rectangle(100, 50, 300, 200).
		r -= l;
		b -= t;
		final Rectangle rect = new Rectangle(l, t, r, b);
		// Groups keep the rectangle as their group bounds; every other shape keeps it as its
		// rotated bounds.
		final IShape.Key key = child instanceof GroupShape ? CVShapeBounds.KEY_GROUP_BOUNDS : CVShapeBounds.KEY_ROTATED_BOUNDS;
		child.put(key, rect);
		return new CVRecordConverter.CVChildBounds(rect);
	}

	/**
	 * Reads a client anchor into row/column bounds.<br/>
	 * 
	 * @param bytedata
	 * @param child
	 */
	private ClientBounds createClientBounds(final ByteBuffer bytedata, final IShape child) {
		// The client anchor is nine shorts: a location value, then c1, r1, c2, r2, then four
		// offsets, read in that order.
		short j = bytedata.getShort();
		short c1 = bytedata.getShort();
		short r1 = bytedata.getShort();
		short c2 = bytedata.getShort();
		short r2 = bytedata.getShort();

		// offset
		short o1 = bytedata.getShort();
		short o2 = bytedata.getShort();
		short o3 = bytedata.getShort();
		short o4 = bytedata.getShort();
		// The first short is stored on the shape rather than used for the bounds.
		child.put(CVShapeBounds.KEY_SHAPE_LOCATION, (int) j);

		// The same row/column bounds are kept next to their ratio form, so ClientBounds carries
		// both.
		final CVRCBounds boundsAsRowCol = ClientBounds.coordinateToCVRCBounds(c1, r1, c2, r2, o1, o2, o3, o4);
		final RatioBounds boundsAsRatio = ClientBounds.rowColBoundsToRatioBounds(boundsAsRowCol);
		return new ClientBounds(boundsAsRatio, boundsAsRowCol);
	}

	/**
	 * 
	 * @see com.tf.drawing.filter.RecordConverter#convertChildBounds(com.tf.drawing.IShape, com.tf.drawing.IClientBounds)
	 */
	@Override
	public void convertChildBounds(final IShape child, final IClientBounds bounds) {
		final CVRecordConverter.CVChildBounds clb = (CVRecordConverter.CVChildBounds) bounds;
		// The rectangle of the group's child anchor is the frame that the child's own rectangle is
		// measured against.
		final Rectangle clb_rect = clb.toRectangle();// [childAnchor]

		// The cast needs the child's current bounds to be a CVChildBounds, such as the one
		// createChildBounds returns; client-anchored bounds are not of that type.
		final CVRecordConverter.CVChildBounds cb = (CVRecordConverter.CVChildBounds) child.getBounds();
		final Rectangle cb_rect = cb.toRectangle();// [child]

		// create ratio
		final RatioBounds calculatedBounds = DrawingUtil.createRatioBounds(clb_rect, cb_rect);
		final ChildBounds resultBounds = new ChildBounds(calculatedBounds);
		// The ratio bounds replace the pixel-style rectangle as the child's bounds.
		child.setBounds(resultBounds);
	}

	/**
	 * CV don't use this method
	 * 
	 * @see com.tf.drawing.filter.RecordConverter#convertData(com.tf.drawing.filter.MRecord, com.tf.drawing.IShape)
	 */
	@Override
	public void convertData(MRecord data, IShape child) {
	}

	/**
	 * Stores the current shape id of the Dg record as the last shape id of the container.<br/>
	 * 
	 * @param dg
	 * @param parent
	 *            is MSODrawingContainer with EscherRecord parent.
	 * @see com.tf.drawing.filter.RecordConverter#convertDg(com.tf.drawing.filter.record.MsofbtDg,
	 *      com.tf.drawing.IDrawingContainer)
	 */
	@Override
	public void convertDg(final MsofbtDg dg, final IDrawingContainer parent) {
		// Only checked when assertions are on; otherwise a wrong container fails with
		// ClassCastException on the cast below.
		assert parent instanceof MSODrawingContainer : "A container must be an instance of MSODrawingContainer";
		int lastShapeID = (int) dg.spidCur;
		((MSODrawingContainer) parent).setLastShapeID(lastShapeID);
	}

	/**
	 * Additional shape options are not converted.
	 * 
	 * @see com.tf.drawing.filter.RecordConverter#convertExOpt(com.tf.drawing.filter.record.MsofbtExOPT, com.tf.drawing.IShape)
	 */
	@Override
	public void convertExOpt(MsofbtExOPT extopt, IShape child) {
		// TODO: This is not implemented yet.

	}

	/**
	 * Aspect-ratio locking is set here before the base class applies the remaining options.
	 */
	@Override
	public void convertOpt(MsofbtOPT opt, IShape child) {
		// 75: picture frame
		if (child.getShapeType() == 75 && OptManager.getLockAspectRatioFlag(opt) == -1L) {
			// The lock is only set when the flag reads exactly -1L; any other value leaves the
			// shape unchanged.
			child.setLockAspectRatio(true);
		}
		super.convertOpt(opt, child);

	}

	/**
	 * 
	 * @see com.tf.drawing.filter.RecordConverter#convertTextbox(com.tf.drawing.filter.MRecord, com.tf.drawing.IShape)
	 */
	@Override
	public void convertTextbox(MRecord data, IShape child) {
		// The textbox record data is not read; the text comes from the object map, keyed by the
		// shape's object id.
		int objectId = CVDrawingUtil.getObjectID(null, child);
		CVTextObject textObject = objectMap.getTextObject(objectId);

		// A shape with no matching text object keeps no client textbox.
		if (textObject != null) {
			child.setClientTextbox(textObject);
		}
	}

	/**
	 * 
	 * @see com.tf.drawing.filter.RecordConverter#createBounds(com.tf.drawing.filter.record.MsofbtAnchor, com.tf.drawing.IShape)
	 */
	@Override
	public IClientBounds createBounds(MsofbtAnchor anchor, IShape child) {
		IClientBounds returnbounds;
		ByteBuffer bytedata = ByteBuffer.wrap(anchor.m_anchor);
		// Escher anchors are little-endian, and a ByteBuffer defaults to big-endian, so without
		// this every int and short would be misread.
		bytedata.order(ByteOrder.LITTLE_ENDIAN);

		// Client anchors carry row/column positions; any other anchor is a child anchor inside a
		// group.
		if (anchor instanceof MsofbtClientAnchor) {
			returnbounds = createClientBounds(bytedata, child);
		} else {
			returnbounds = createChildBounds(bytedata, child);
		}

		return returnbounds;
	}

	/**
	 * create shape instance
	 * 
	 * @param container
	 * @return shape created
	 */
	@Override
	public IShape createShapeInstance(MContainer container) {

		// 61450 (0xF00A): shape record
		MsofbtSp shapeInfo = (MsofbtSp) container.searchRecord(61450);

		// Records that are not flagged as shapes produce no shape, and the caller gets null.
		if (!shapeInfo.isShape()) {
			return null;
		}

		final IShape newShape = sheet.create(shapeInfo.getShapeType(), false, false);
		int spid = (int) shapeInfo.getSPID();
		// The container is updated with the spid before the spid is mapped to an object id.
		dgContainer.update(spid);
		int m_nObjID = dgContainer.getObjectID(spid);

		// The object id, its graphic object data and the OLE flag are stored on the shape for
		// later conversion steps.
		newShape.put(CVDrawingUtil.KEY_OBJ_ID, m_nObjID);
		newShape.put(CVDrawingUtil.KEY_OBJ_DATA, objectMap.getGraphicObjectMap().get(m_nObjID));
		newShape.put(CVDrawingUtil.KEY_OLE_BOOL, shapeInfo.isOleShape());

		return newShape;
	}

	/**
	 * Child bounds that also keep the row/column bounds of a client anchor.
	 */
	public static final class ClientBounds extends ChildBounds {
		/**
		 * Row/column bounds of the client anchor, kept beside the ratio bounds held by the
		 * superclass.
		 */
		private CVRCBounds rowColBounds;

		public ClientBounds(final RatioBounds boundsAsRatio, final CVRCBounds rowColBounds) {
			super(boundsAsRatio);
			this.rowColBounds = rowColBounds;
		}

		public static CVRCBounds coordinateToCVRCBounds(final int c1, final int r1, final int c2,
				final int r2, final int o1, final int o2, final int o3, final int o4) {
			// The arguments are reordered for the CVRCBounds constructor, which takes the second
			// corner and its offsets first.
			return new CVRCBounds(c2, r2, c1, r1, o3, o4, o1, o2);
		}

		public static RatioBounds rowColBoundsToRatioBounds(final CVRCBounds cvRCBounds) {

			final RatioBounds ratioBounds = new RatioBounds();
			// Each row/column value is divided by 4000, e.g. a col1 of 2000 gives a left of 0.5.
			ratioBounds.setLeft(cvRCBounds.getCol1() / (double) 4000);
			ratioBounds.setTop(cvRCBounds.getRow1() / (double) 4000);
			ratioBounds.setRight(cvRCBounds.getCol2() / (double) 4000);
			ratioBounds.setBottom(cvRCBounds.getRow2() / (double) 4000);
			return ratioBounds;
		}

		public CVRCBounds getRowColBounds() {
			return rowColBounds;
		}
	}
}
