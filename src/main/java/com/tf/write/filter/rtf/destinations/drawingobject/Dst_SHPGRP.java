/*
 * Reads a group shape (\shpgrp) into a capsule holding a new GroupShape, which is placed in the
 * parent's drawing container. Shapes read while this group is their destination get the group as
 * their container, so they become its children. Finished drawing objects and OLE objects pass
 * straight through to the parent destination. The group's own coordinate bounds are kept in
 * groupBounds, apart from the capsule's bounds. The group ignores all text and control words
 * itself.
 */
package com.tf.write.filter.rtf.destinations.drawingobject;

import com.tf.drawing.GroupShape;
import com.tf.drawing.IDrawingContainer;
import com.tf.write.drawing.WordClientBounds;
import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.DrawingAddableDst;
import com.tf.write.filter.xmlmodel.IObjectElt;
import com.tf.write.filter.xmlmodel.vml.IPictContent;

/**
 * A group shape (\shpgrp): its capsule holds the GroupShape, and the shapes of its \shpinst
 * become its children. The group's own coordinate bounds (groupLeft ...) are kept apart.
 */
public class Dst_SHPGRP extends DrawingAddableDst implements IShapeDst {

	private final DrawingAddableDst parent;
	private final ImportShapeCapsule shapeCapsule;
	private final WordClientBounds groupBounds = new WordClientBounds();

	public Dst_SHPGRP(RTFReader reader, DrawingAddableDst parent) {
		super(reader);
		this.parent = parent;
		GroupShape group = new GroupShape();
		// The group sits in whatever container the parent draws into, so a nested group lands in
		// the enclosing group.
		group.setContainer(parent.getDgContainer());
		shapeCapsule = new ImportShapeCapsule(group);
	}

	public WordClientBounds getGroupBounds() {
		return groupBounds;
	}

	public ImportShapeCapsule getShapeCapsule() {
		return shapeCapsule;
	}

	public DrawingAddableDst getDrawingAddableDst() {
		return parent;
	}

	/** the children are drawn in the group */
	public IDrawingContainer getDgContainer() {
		// A new shape whose destination is this group takes this GroupShape as its container.
		return (GroupShape) shapeCapsule.getShape();
	}

	public boolean isInHdr() {
		return parent.isInHdr();
	}

	public void addDrawingObject(IPictContent content) {
		// A group makes no drawing objects of its own, so finished ones go to the nearest
		// non-group destination up the chain.
		parent.addDrawingObject(content);
	}

	public void addObject(IObjectElt elt) {
		parent.addObject(elt);
	}

	public void begingroup() {
	}

	public void endgroup() {
	}

	public void open() {
	}

	public void close() {
	}

	/**
	 * Returning false leaves every control word unhandled here.
	 */
	public boolean handleControlWord(ControlWord cw) {
		return false;
	}

	public boolean handleControlWord(ControlWord cw, int param) {
		return false;
	}

	public void handleText(String text) {
	}
}
