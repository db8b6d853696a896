package com.tf.show.filter.binary;

import java.net.URISyntaxException;

import com.tf.awt.Rectangle;
import com.tf.drawing.ChildBounds;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.RectangularBounds;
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
import com.tf.show.ShowLogger;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawing.PlaceholderProperty;
import com.tf.show.doc.drawing.ShowAutoShape;
import com.tf.show.doc.drawing.ShowClientData;
import com.tf.show.doc.table.TableShape;
import com.tf.show.filter.binary.record.ExBulletInfoAtom;
import com.tf.show.filter.binary.record.ExObjRefAtom;
import com.tf.show.filter.binary.record.InteractiveInfoAtom;
import com.tf.show.filter.binary.record.MsofbtClientData;
import com.tf.show.filter.binary.record.OEPlaceholderAtom;
import com.tf.show.filter.util.HyperLinkUtil;
import com.tf.show.filter.util.PPTConstant;
import com.tf.show.util.UnitConverter;

/**
 * Turns the drawing records of a binary presentation into slide shapes. Slide anchors are in
 * master units (576 a inch) and become logical units; the anchors of group members stay in the
 * group's coordinates until they are made relative to the group. Each shape keeps its rectangle
 * under DocumentRecordConverter.PPT_BOUNDS, which tables read their grids from.
 */
public class ShapeRecordConverter extends RecordConverter implements PPTConstant {

	/** the shape property that marks a group as a table */
	private static final int TABLE_PROPERTIES = 0x39F;
	/** the shape property holding the row heights of a table */
	private static final int TABLE_ROW_PROPERTIES = 0x3A0;

	/** the shape property holding the line style flags */
	private static final int LINE_STYLE_FLAGS = 0x1FF;

	private final ShowParser parser;

	public ShapeRecordConverter(ShowParser parser) {
		super(parser.getDocumentSession());
		this.parser = parser;
	}

	@Override
	public IClientBounds createBounds(MsofbtAnchor anchor, IShape shape) {
		Rectangle r;
		if (anchor instanceof MsofbtClientAnchor && anchor.getLength() < 16) {
			// top, left, right, bottom as shorts, in master units
			int top = anchor.getShort(0);
			int left = anchor.getShort(2);
			int right = anchor.getShort(4);
			int bottom = anchor.getShort(6);
			r = toLogical(left, top, right, bottom);
		} else if (anchor instanceof MsofbtClientAnchor) {
			int top = anchor.getInt(0);
			int left = anchor.getInt(4);
			int right = anchor.getInt(8);
			int bottom = anchor.getInt(12);
			r = toLogical(left, top, right, bottom);
		} else {
			// child anchor and group coordinates: left, top, right, bottom
			int left = anchor.getInt(0);
			int top = anchor.getInt(4);
			int right = anchor.getInt(8);
			int bottom = anchor.getInt(12);
			r = new Rectangle(left, top, right - left, bottom - top);
		}
		shape.put(DocumentRecordConverter.PPT_BOUNDS, new Rectangle(r));
		return new RectangularBounds(r);
	}

	private static Rectangle toLogical(int left, int top, int right, int bottom) {
		int x = UnitConverter.pptToLog(left);
		int y = UnitConverter.pptToLog(top);
		return new Rectangle(x, y, UnitConverter.pptToLog(right) - x, UnitConverter.pptToLog(bottom) - y);
	}

	/**
	 * Makes a group member's bounds relative to the group's coordinate rectangle. The cells of a
	 * table keep their own rectangles, from which the table builds its grid (CellBounds).
	 */
	@Override
	public void convertChildBounds(IShape shape, IClientBounds groupBounds) {
		if (shape == null || shape.getContainer() instanceof TableShape || !(groupBounds instanceof RectangularBounds)
				|| !(shape.getBounds() instanceof RectangularBounds))
			return;
		Rectangle outer = ((RectangularBounds) groupBounds).getBounds();
		Rectangle inner = ((RectangularBounds) shape.getBounds()).getBounds();
		shape.setBounds(new ChildBounds(DrawingUtil.createRatioBounds(outer, inner)));
	}

	/**
	 * Reads the client data of a shape: its placeholder, animation, OLE reference and bullets.
	 */
	@Override
	public void convertData(MRecord record, IShape shape) {
		if (!(record instanceof MsofbtClientData))
			return;
		MsofbtClientData data = (MsofbtClientData) record;
		ShowClientData clientData = new ShowClientData();
		OEPlaceholderAtom placeholder = (OEPlaceholderAtom) data.searchRecord(3011);
		if (placeholder != null) {
			clientData.setPlaceholderProperty(new PlaceholderProperty(placeholder.placeholderID,
					(int) placeholder.placementID, placeholder.size));
		}
		clientData.setAnimationInfo(data.getAnimation());
		MRecord ref = data.searchRecord(3009);
		if (ref instanceof ExObjRefAtom)
			clientData.setOleReference((ExObjRefAtom) ref);
		if (data.getExBulletAtom() instanceof ExBulletInfoAtom)
			clientData.setExBullet((ExBulletInfoAtom) data.getExBulletAtom());
		MRecord info = data.searchRecord(4082);
		if (info instanceof MContainer) {
			MRecord atom = ((MContainer) info).searchRecord(4083);
			if (atom instanceof InteractiveInfoAtom) {
				try {
					clientData.setHyperlinkIndex(HyperLinkUtil.convertInteractiveInfoAtom(parser.getDocument(),
							(InteractiveInfoAtom) atom, shape));
				} catch (URISyntaxException e) {
					ShowLogger.info(e.getMessage());
				}
			}
		}
		shape.setClientData(clientData);
	}

	/**
	 * Besides the properties every shape has, reads whether a shape without a line shows a
	 * dashed outline (bit 0 of the line style flags, with its use bit 16).
	 */
	@Override
	public void convertOpt(MsofbtOPT opt, IShape shape) {
		super.convertOpt(opt, shape);
		if (shape instanceof ShowAutoShape && opt.isDefined(LINE_STYLE_FLAGS)) {
			long flags = opt.getAttrValue(LINE_STYLE_FLAGS);
			if ((flags & 0x10000L) != 0)
				((ShowAutoShape) shape).setNoLineDrawDash((flags & 1L) != 0);
		}
	}

	@Override
	public void convertDg(MsofbtDg dg, IDrawingContainer container) {
		if (container instanceof Slide)
			((Slide) container).setLastShapeID((int) dg.spidCur);
	}

	@Override
	public void convertExOpt(MsofbtExOPT exOpt, IShape shape) {
	}

	@Override
	public void convertTextbox(MRecord record, IShape shape) {
		parser.getTextConverter().convertTextbox(record, shape);
	}

	@Override
	public IShape createShapeInstance(MContainer container) {
		MsofbtSp sp = (MsofbtSp) container.searchRecord(0xF00A);
		if (sp == null || !sp.isShape())
			return null;
		return new ShowAutoShape(sp.getShapeType());
	}

	/**
	 * A group whose own shape carries table properties is a table.
	 */
	@Override
	public GroupShape createGroupShapeInstance(MContainer spgrContainer) {
		MRecord first = spgrContainer.getChildCount() > 0 ? spgrContainer.getChildren()[0] : null;
		if (first instanceof MContainer) {
			for (MRecord opt : ((MContainer) first).getChildren()) {
				if (opt instanceof MsofbtOPT && (((MsofbtOPT) opt).isDefined(TABLE_PROPERTIES)
						|| ((MsofbtOPT) opt).isDefined(TABLE_ROW_PROPERTIES)))
					return new TableShape();
			}
		}
		return new GroupShape();
	}
}
