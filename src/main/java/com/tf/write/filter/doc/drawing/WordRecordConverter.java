/*
 * Converts anchor and extended-OPT records of floating shapes into bounds and format attributes.
 * createBounds chooses by anchor length. A 4-byte anchor selects an FSPA through the
 * ShapeDocument, which supplies the bounds, the header flag, a default PositionFormat and an
 * ExtraFormat. A 16-byte anchor holds the rectangle directly. convertAnchorTemp does the FSPA work
 * statically for a given FSPA.
 */
package com.tf.write.filter.doc.drawing;

import com.tf.awt.Rectangle;
import com.tf.drawing.ChildBounds;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IShape;
import com.tf.drawing.filter.Fopte;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.RecordConverter;
import com.tf.drawing.filter.record.MsofbtAnchor;
import com.tf.drawing.filter.record.MsofbtExOPT;
import com.tf.drawing.util.DrawingUtil;
import com.tf.write.drawing.ExtraFormat;
import com.tf.write.drawing.PositionFormat;
import com.tf.write.drawing.WordClientBounds;
import com.tf.write.drawing.WordDrawingConstants;
import com.tf.write.filter.JDebug;
import com.tf.write.filter.doc.ShapeDocument;
import com.tf.write.filter.doc.structure.FSPA;
import com.tf.write.filter.xmlmodel.Struct;
import com.seltatec.io.DocumentSession;

public class WordRecordConverter extends RecordConverter implements WordDrawingConstants {

	private ShapeDocument _shapeDoc = null;

	public WordRecordConverter(ShapeDocument shapeDoc, DocumentSession session) {
        super(session);
		_shapeDoc = shapeDoc;
	}

	/**
	 * Needs a non-null FSPA and always rewrites HDR and the ExtraFormat. It fills MSO_POSITION
	 * only when missing, so a format already stored by convertExOpt keeps its values.
	 */
	public static void convertAnchorTemp(IShape shape, FSPA fspaRec) {

		WordClientBounds bounds = new WordClientBounds();

		//// FSPA to position
		shape.put(HDR, new Boolean(fspaRec.isHdr()));
		bounds.setX(fspaRec.get_xaLeft());
		bounds.setY(fspaRec.get_yaTop());
		bounds.setWidth(fspaRec.get_width());
		bounds.setHeight(fspaRec.get_height());

		// default position
		if (shape.get(MSO_POSITION) == null) {
			PositionFormat positionFormat = new PositionFormat();
			positionFormat.setPosHorz(0);
			positionFormat.setPosHorzRelative(fspaRec.get_bx());
			positionFormat.setPosVert(0);
			positionFormat.setPosVertRelative(fspaRec.get_by());
			shape.put(MSO_POSITION, positionFormat);
		}

		// extra position
		ExtraFormat extraFormat = new ExtraFormat();
		extraFormat.setPositionAbsolute(true);	// 옵션이 적용되지 않으면 무조건 true
		extraFormat.setAnchorlock(fspaRec.isAnchorLock());
		extraFormat.setWrapType(fspaRec.get_wr());
		extraFormat.setWrapSide(fspaRec.get_wrk());

		// The shape's behind-document state is read here, so it has to be set before this call to
		// reach the ExtraFormat.
		extraFormat.setBelowText(shape.isBehindDocument());

		shape.put(EXTRA_ATTRI, extraFormat);

		PositionFormat positionFormat = (PositionFormat)shape.get(MSO_POSITION);

		// Same reset as in convertAnchor: the vertical check runs only when the horizontal one did
		// not match.
		if (positionFormat.getPosHorz() == 1 &&
		        !positionFormat.isDefined(PositionFormat.POSITION_HORIZONTAL_RELATIVE)) {
		    positionFormat.remove(PositionFormat.POSITION_HORIZONTAL);
		    bounds.setX(0);
		} else if (positionFormat.getPosVert() == 1 &&
		        !positionFormat.isDefined(PositionFormat.POSITION_VERTICAL_RELATIVE)){
		    positionFormat.remove(PositionFormat.POSITION_VERTICAL);
		    bounds.setY(0);
		}

		shape.setBounds(bounds);
	}

	
    /**
     * FSPA에서 ExtraFormat을 생성합니다.
     */
    private ExtraFormat readExtraFormat(FSPA fspa, IShape shape) {
    	
		// With a null FSPA, as for 16-byte anchors, only the absolute flag and the below-text flag
		// are set.
		ExtraFormat extraFormat = new ExtraFormat();
		extraFormat.setPositionAbsolute(true);	// 옵션이 적용되지 않으면 무조건 true
		if (fspa != null) {
			extraFormat.setAnchorlock(fspa.isAnchorLock());
			extraFormat.setWrapType(fspa.get_wr());
			extraFormat.setWrapSide(fspa.get_wrk());
		}
		
		extraFormat.setBelowText(shape.isBehindDocument());
    	return extraFormat;
    }
    

    /**
     * FSPA로 부터 PositionFormat을 생성합니다.
     */
    private PositionFormat readPositionFormatDefault(FSPA fspa, PositionFormat defaultPositionFormat) {
		// createBounds calls this only when the shape has no MSO_POSITION, so the format it passes
		// is null and a new one is built.
		PositionFormat positionFormat = (defaultPositionFormat == null) ? new PositionFormat() : defaultPositionFormat;
		positionFormat.setPosHorz(0);
		positionFormat.setPosHorzRelative(fspa.get_bx());
		positionFormat.setPosVert(0);
		positionFormat.setPosVertRelative(fspa.get_by());
		return positionFormat;    	
    }
    
    
	public void convertAnchor(MsofbtAnchor record, IShape shape) {

		//// bounds
		WordClientBounds bounds = (WordClientBounds)createBounds(record, shape);

		//// to position
        PositionFormat positionFormat = (PositionFormat)shape.get(WordDrawingConstants.MSO_POSITION);
        
        if (positionFormat.getPosHorz() == 1 && 
                !positionFormat.isDefined(PositionFormat.POSITION_HORIZONTAL_RELATIVE)) {
            positionFormat.remove(PositionFormat.POSITION_HORIZONTAL);
            bounds.setX(0);
        } else if (positionFormat.getPosVert() == 1 &&
                !positionFormat.isDefined(PositionFormat.POSITION_VERTICAL_RELATIVE)) {
            positionFormat.remove(PositionFormat.POSITION_VERTICAL);
            bounds.setY(0);
        }       

		shape.setBounds(bounds);
	}

	
	public void convertExOpt(MsofbtExOPT record, IShape shape) {

		if (record == null)
			return;

		// As in the inline converter, a new format replaces any stored one. Case 959 sets both
		// flags from the same option word.
		PositionFormat positionFormat = new PositionFormat();

		Fopte[] ixs = record.getAttrArray();
		for(int i = 0; i < ixs.length; i++) {
			int id = ixs[i].PID;
			
			switch (id) {
				case 911:
					positionFormat.setPosHorz(WordOptManager.getPositionHorz(record));
					break;
				case 912:
					positionFormat.setPosHorzRelative(WordOptManager.getPositionHorzRelative(record));					
					break;
				case 913:
					positionFormat.setPosVert(WordOptManager.getPositionVert(record));
					break;
				case 914:
					positionFormat.setPosVertRelative(WordOptManager.getPositionVertRelative(record));
					break;
				case 959:
					setFlag(positionFormat, PositionFormat.ALLOW_OVERLAP, 
							WordOptManager.isAllowOverlap(record));
					setFlag(positionFormat, PositionFormat.ALLOW_IN_CELL,
							WordOptManager.isAllowInCell(record));
			}
		}

		shape.put(MSO_POSITION, positionFormat);						
	}
	

	public void convertData(MRecord record, IShape shape) {
	}


	public void convertTextbox(MRecord record, IShape shape) {
	}

	public IClientBounds createBounds(MsofbtAnchor record, IShape shape) {

		Struct struct = new Struct(record.m_anchor);
		WordClientBounds bounds = new WordClientBounds();

		// The anchor's byte length decides its layout. Any other length leaves the bounds unset
		// and asserts only when debugging is on.
		switch (record.m_anchor.length) {
			case 4:
				// The unsigned 32-bit value at offset 0, together with the shape ID, selects the
				// FSPA.
				FSPA fspa = _shapeDoc.getValidFSPA((int) struct.getUINT32At(0),
						(int) shape.getShapeID());

				// no matching FSPA leaves the bounds empty
				if (fspa != null) {
					shape.put(HDR, new Boolean(fspa.isHdr()));

					bounds.setX(fspa.get_xaLeft());
					bounds.setY(fspa.get_yaTop());
					bounds.setWidth(fspa.get_width());
					bounds.setHeight(fspa.get_height());

					// default position
					if (shape.get(MSO_POSITION) == null) {
						shape.put(MSO_POSITION, readPositionFormatDefault(fspa, (PositionFormat)shape.get(MSO_POSITION)));						
					}

					// extra position
					shape.put(EXTRA_ATTRI, readExtraFormat(fspa, shape));
				}
				break;
			case 16:
				// Four signed 32-bit edges give the rectangle. For example, left 100, top 200,
				// right 1100 and bottom 700 give x 100, y 200, width 1000 and height 500.
				int leftX = (int) struct.getINT32At(0);
				int topY = (int) struct.getINT32At(4);
				int rightX = (int) struct.getINT32At(8);
				int bottomY = (int) struct.getINT32At(12);

				bounds.setX(leftX);
				bounds.setY(topY);
				bounds.setWidth(rightX - leftX);
				bounds.setHeight(bottomY - topY);
				
				shape.put(EXTRA_ATTRI, readExtraFormat(null, shape));
				break;
			default:
				if (JDebug.DEBUG) {
					JDebug.ASSERT(false, "anchor 속성이 올바르지 않습니다.", true);
				}
		}

		return bounds;
	}

	public void convertChildBounds(IShape childShape, IClientBounds bounds) {
		// Both the parent bounds and the child's current bounds are cast to WordClientBounds, so
		// the child's own bounds must be set first. They are then replaced by a ChildBounds built
		// from the two rectangles.
		Rectangle parentClientBounds = ((WordClientBounds) bounds).toRectangle();

		Rectangle childBounds = ((WordClientBounds) childShape.getBounds())
				.toRectangle();
		childShape.setBounds(new ChildBounds(DrawingUtil.createRatioBounds(
				parentClientBounds, childBounds)));
	}

}
