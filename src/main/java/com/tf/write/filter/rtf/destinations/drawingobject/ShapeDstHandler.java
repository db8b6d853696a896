package com.tf.write.filter.rtf.destinations.drawingobject;

import com.tf.drawing.AutoShape;
import com.tf.drawing.IShape;
import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.DrawingAddableDst;
import com.tf.write.filter.rtf.destinations.Dst_IGNORE;
import com.tf.write.filter.rtf.destinations.object.Dst_OBJECT;
import com.tf.write.filter.rtf.destinations.picture.Dst_PICT;
import com.tf.write.filter.rtf.destinations.picture.Dst_SHPPICT;

/**
 * The drawing words of a text destination: \shp and \shpgrp start a shape whose \shpinst is
 * read next, \pict and \shppict a picture, \object an OLE object. The fallbacks for readers
 * without shapes (\shprslt, \nonshppict, \do) are skipped.
 */
public class ShapeDstHandler {

	private final RTFReader reader;
	private final DrawingAddableDst drawingAddableDst;
	private final boolean inGroup;

	/** the shape or group that the next \shpinst describes */
	private IShapeDst pending;

	public ShapeDstHandler(RTFReader reader, DrawingAddableDst drawingAddableDst, boolean inGroup) {
		this.reader = reader;
		this.drawingAddableDst = drawingAddableDst;
		this.inGroup = inGroup;
	}

	public boolean handleControlWord(ControlWord cw) {
		switch (cw.getKey()) {
			case 0x444: { // shp
				IShape shape = new AutoShape();
				shape.setContainer(drawingAddableDst.getDgContainer());
				pending = new ShapeHolder(new ImportShapeCapsule(shape), drawingAddableDst);
				return true;
			}
			case 0x450: // shpgrp
				pending = new Dst_SHPGRP(reader, drawingAddableDst);
				return true;
			case 0x451: // shpinst
				if (pending == null)
					return false;
				reader.changeDestination(new Dst_SHPINST(reader, !inGroup, pending,
					pending instanceof Dst_SHPGRP ? (Dst_SHPGRP) pending : drawingAddableDst));
				pending = null;
				return true;
			case 0x346: // pict
				reader.changeDestination(new Dst_PICT(reader, true, drawingAddableDst));
				return true;
			case 0x455: // shppict
				reader.changeDestination(new Dst_SHPPICT(reader, drawingAddableDst));
				return true;
			case 0x2d8: // object
				reader.changeDestination(new Dst_OBJECT(reader, drawingAddableDst, null, false));
				return true;
			case 0x457: // shprslt
			case 0x2c1: // nonshppict
			case 0x131: // do
				reader.changeDestination(new Dst_IGNORE(reader));
				return true;
			default:
				return false;
		}
	}

	public boolean handleControlWord(ControlWord cw, int param) {
		return false;
	}

	/** a single shape being read */
	private static class ShapeHolder implements IShapeDst {

		private final ImportShapeCapsule capsule;
		private final DrawingAddableDst dst;

		ShapeHolder(ImportShapeCapsule capsule, DrawingAddableDst dst) {
			this.capsule = capsule;
			this.dst = dst;
		}

		public ImportShapeCapsule getShapeCapsule() {
			return capsule;
		}

		public DrawingAddableDst getDrawingAddableDst() {
			return dst;
		}
	}
}
