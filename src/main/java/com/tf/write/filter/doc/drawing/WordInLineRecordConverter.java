/*
 * Builds the drawing model of an inline picture, taking its size from the picture's PICF record
 * rather than from the anchor record. convertExOpt stores a fresh PositionFormat under
 * MSO_POSITION, and convertAnchor reads it back without a null check. So convertExOpt, or other
 * code that stores a format there, has to run before convertAnchor. convertAnchor also turns off
 * the shape's outline stroke.
 */
package com.tf.write.filter.doc.drawing;

import com.tf.drawing.IClientBounds;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.filter.Fopte;
import com.tf.drawing.filter.MRecord;
import com.tf.drawing.filter.RecordConverter;
import com.tf.drawing.filter.record.MsofbtAnchor;
import com.tf.drawing.filter.record.MsofbtExOPT;
import com.tf.write.drawing.PositionFormat;
import com.tf.write.drawing.WordClientBounds;
import com.tf.write.drawing.WordDrawingConstants;
import com.tf.write.filter.doc.structure.PICF;
import com.seltatec.io.DocumentSession;

public class WordInLineRecordConverter extends RecordConverter implements WordDrawingConstants {
	
	private PICF _picf = null;

	public WordInLineRecordConverter(PICF picf, DocumentSession session) {
		super(session);
		_picf = picf;
	}

	/**
	 * Scales a goal size by a factor in thousandths using integer division, which truncates: a
	 * goal of 1440 with a factor of 500 gives 720, and a factor of 1000 leaves the size unchanged.
	 */
	private int getValue(int dya, int my) {
		return (dya * my) / 1000;
	}	
	
	/**
	 * Sets only the two relative fields, both to 3, and returns the same object it was given.
	 */
	private PositionFormat readPositionFormatDefault(PositionFormat positionFormat) {
		positionFormat.setPosHorzRelative(3);
		positionFormat.setPosVertRelative(3);
		
		return positionFormat;
	}
	
	
	public void convertAnchor(MsofbtAnchor record, IShape shape) {
		WordClientBounds bounds = (WordClientBounds)createBounds(record, shape);
		
		// set default position
		PositionFormat positionFormat = (PositionFormat)shape.get(WordDrawingConstants.MSO_POSITION);
		PositionFormat defaultPositionFormat = positionFormat;
		// A constant format is replaced by a new one that holds the relative defaults. The new
		// object is stored on the shape only when it reports non-empty, but the checks below use
		// it either way.
		if (defaultPositionFormat.isConstant()) {
			defaultPositionFormat = new PositionFormat();
			positionFormat = defaultPositionFormat;
			defaultPositionFormat = readPositionFormatDefault(defaultPositionFormat);
			if (!defaultPositionFormat.isEmpty()) {
				shape.put(WordDrawingConstants.MSO_POSITION, defaultPositionFormat);
			}
		}
		// Because of the else-if, at most one axis is cleared per call: when the horizontal test
		// matches, the vertical one is skipped.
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
		
		LineFormat lineFormat = new LineFormat();
		lineFormat.setStroked(false);
		shape.setLineFormat(lineFormat);
	}

	
	public void convertExOpt(MsofbtExOPT record, IShape shape) {

		if (record == null)
			return;

		// A new format replaces whatever MSO_POSITION held, so values set earlier on the shape's
		// format are discarded.
		PositionFormat positionFormat = new PositionFormat();

		Fopte[] ixs = record.getAttrArray();
		// Each entry's PID only picks the setter; the WordOptManager getter then reads the value
		// from the whole record by property ID. Unknown PIDs are ignored, and a repeated PID sets
		// the same value again.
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

		WordClientBounds bounds = new WordClientBounds();

		// The anchor record is not read: width and height are the PICF goal sizes scaled by mx and
		// my, and x and y stay as the new bounds hold them.
		int dxa = _picf.get_dxaGoal();
		int dya = _picf.get_dyaGoal();
		int mx = _picf.get_mx();
		int my = _picf.get_my();
		
		bounds.setWidth(getValue(dxa, mx));
		bounds.setHeight(getValue(dya, my));		
		
		return bounds;
	}
	
	public void convertChildBounds(IShape shape, IClientBounds oldBounds) {
	}
}
