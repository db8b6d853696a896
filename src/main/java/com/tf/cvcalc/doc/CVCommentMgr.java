/*
 * Keeps a sheet's cell comments in a map keyed by the string hash of their row and column, and
 * mirrors each added or removed comment's shape in the sheet's shape list and to every listener in
 * the list. Lookups by cell rebuild the same key, while range queries scan all stored comments
 * into a separate list. Moving re-keys comments: each is taken out under its old position before
 * being stored under the new one, and its shape's cell anchor is shifted by the same row and
 * column delta while its in-cell offsets are kept. A static factory builds the hidden shape with
 * default fill and shadow used for comments.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.util.MutableInteger;
import com.tf.drawing.FillFormat;
import com.tf.drawing.Format;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.MSOColor;
import com.tf.drawing.ShadowFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/** Comment Manager */
public class CVCommentMgr {
	/** comments keyed by the hash of "row x col" */
	private Map<MutableInteger, CVComment> storage;

	/**
	 * Each listener gets objectAdded or objectRemoved from fireEvent, in list order.
	 */
	private List<IAddRemoveListener> listeners;

	private CVSheet sheet;
	private IShapeList shapeList;

	/**
	 * Scratch key that getComment overwrites on every lookup instead of allocating a new one.
	 */
	private MutableInteger mutableKey = new MutableInteger(0);

	/** Constructor */
	public CVCommentMgr(CVSheet sheet) {
		storage = new HashMap<MutableInteger, CVComment>();
		listeners = new ArrayList<IAddRemoveListener>();
		
		this.sheet = sheet;
		// The shape list is taken once here; getShapeList returns this same reference.
		this.shapeList = sheet.getShapeList();
	}

	//////////////////////////////////////////////////////////////////////
	// add / remove
	/////////////////////////////////////////////////////////////////////
	private void fireEvent(boolean add, Object obj) {
		int listenerSize = listeners.size();
		for (int i = 0; i < listenerSize; i++) {
			IAddRemoveListener listener = listeners.get(i);
			if (add) {
				listener.objectAdded(obj);
			} else {
				listener.objectRemoved(obj);
			}
		}
	}

	private MutableInteger getCommentKey(CVComment comment) {
		int row = comment.getRow();
		int col = comment.getCol();
		// The separator keeps cells apart that plain concatenation would merge: (1, 23) gives
		// "1x23" and (12, 3) gives "12x3".
		int key = (row + "x" + col).hashCode();
		return new MutableInteger(key);
	}

	/**
	 * Must run while the comment still holds the row and column it was stored under, or the
	 * computed key will not match.
	 */
	private void removeAtStorage(CVComment comment) {
		MutableInteger key = getCommentKey(comment);
		storage.remove(key);
	}

	public void addAtStorage(CVComment comment) {
		MutableInteger key = getCommentKey(comment);
		// A comment already stored under the same key is replaced.
		storage.put(key, comment);
	}

	/** Add Comment */
	public void addComment(CVComment comment) {
		// add at storage
		addAtStorage(comment);

		// add at shapeList
		IShapeList shapeList = getShapeList();
		// The event fires only after both the map and the shape list hold the comment.
		shapeList.add(comment.getShape());

		// notify at listener
		fireEvent(true, comment);
	}

	/** Get All Comments */
	public Iterator<CVComment> getAllComments() {
		// The iterator walks the live map values, so callers that change storage while iterating
		// must copy first, as getCommentsIn does.
		return storage.values().iterator();
	}

	/** Get Comment at the given row and column index */
	public CVComment getComment(int row, int col) {
		// Same formula as getCommentKey; the two must stay in step or lookups miss stored
		// comments.
		int key = (row + "x" + col).hashCode();
		mutableKey.set(key);
		CVComment comment = storage.get(mutableKey);
		if (comment == null) {
			return null;
		} else {
			return comment;
		}
	}

	/** Get the count of comments */
	public int getCommentCount() {
		return storage.values().size();
	}

	/***************************************************************************
	 * get comments in
	 **************************************************************************/
	public Iterator<CVComment> getCommentsIn(CVRange r) {
		// 순회하며 get
		List<CVComment> col = new LinkedList<CVComment>();
		Iterator<CVComment> comments = getAllComments();
		while (comments.hasNext()) {
			CVComment comment = comments.next();
			// Matches are copied into a separate list so callers can remove or re-add comments
			// while walking the result.
			if (r.contains(comment.getRow(), comment.getCol())) {
				col.add(comment);
			}
		}
		return col.iterator();
	}

	/***************************************************************************
	 * Getters, Setters
	 **************************************************************************/
	public IShapeList getShapeList() {
		return shapeList;
	}

	/***************************************************************************
	 * comment move
	 **************************************************************************/
	/** Move Comment to */
	public void moveCommentTo(CVComment comment, int dstRow, int dstCol) {
		// Deltas are taken before anything changes, from the comment's current cell.
		int deltaRow = dstRow - comment.getRow();
		int deltaCol = dstCol - comment.getCol();

		// comment box를 만들어서 등록
		removeAtStorage(comment);
		// The shape is shared by the old and the new comment object; only storage and the shape's
		// bounds change here.
		IShape shape = comment.getShape();
		CVComment newComment = new CVComment(comment.getObjID(), dstRow,
				dstCol, comment.getAuthor(), shape);
		newComment.setRow(dstRow);
		newComment.setCol(dstCol);
		addAtStorage(newComment);

		// move shape geometry
		CVRCBounds relativeBounds = ((CVShapeBounds) shape.getBounds())
				.getRcBounds();
		// The shape's anchor cells are copied into a range so moveTo can shift its top-left by the
		// delta, e.g. anchor row 2 with deltaRow 3 becomes row 5.
		CVRange range = new CVRange(relativeBounds.getRow1(), relativeBounds
				.getCol1(), relativeBounds.getRow2(), relativeBounds.getCol2());
		range.moveTo(range.getRow1() + deltaRow, range.getCol1() + deltaCol);
		// Only the cell indices change; the four in-cell offsets are copied from the old bounds.
		CVRCBounds newRelativeBounds = new CVRCBounds(range.getRow1(),
				relativeBounds.getRowOffset1(), range.getCol1(), relativeBounds
						.getColOffset1(), range.getRow2(), relativeBounds
						.getRowOffset2(), range.getCol2(), relativeBounds
						.getColOffset2());
		shape.setBounds(new CVShapeBounds(newRelativeBounds));
	}

	/** Move Comment to */
	public void moveCommentTo(CVRange srcRange, int deltaRow, int deltaCol) {
		// All matching comments are taken out of storage first, so a comment moving onto a cell
		// still held by another not-yet-moved comment in the range cannot be overwritten and then
		// removed under that shared key.
		Iterator<CVComment> comments = getCommentsIn(srcRange);
		List<CVComment> list = new ArrayList<CVComment>();
		while (comments.hasNext()) {
			CVComment comment = comments.next();
			removeAtStorage(comment);
			list.add(comment);
		}
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				CVComment comment = list.get(i);
				IShape shape = comment.getShape();

				// move comment position
				int row = comment.getRow();
				int col = comment.getCol();
				// Unlike the single-comment move, the same comment object is updated in place and
				// re-stored under its new key.
				comment.setRow(row + deltaRow);
				comment.setCol(col + deltaCol);
				addAtStorage(comment);

				// move shape geometry
				CVRCBounds relativeBounds = ((CVShapeBounds) shape.getBounds())
						.getRcBounds();
				CVRange range = new CVRange(relativeBounds.getRow1(),
						relativeBounds.getCol1(), relativeBounds.getRow2(),
						relativeBounds.getCol2());
				range.moveTo(range.getRow1() + deltaRow, range.getCol1()
						+ deltaCol);
				CVRCBounds newRelativeBounds = new CVRCBounds(
						range.getRow1(), relativeBounds.getRowOffset1(),
						range.getCol1(), relativeBounds.getColOffset1(),
						range.getRow2(), relativeBounds.getRowOffset2(),
						range.getCol2(), relativeBounds.getColOffset2());
				shape.setBounds(new CVShapeBounds(newRelativeBounds));
			}
		}
	}

	/** Remove Comment */
	public void removeComment(CVComment comment) {
		removeAtStorage(comment);

		IShapeList shapeList = getShapeList();
		// Mirrors addComment in reverse: map, then shape list, then listeners.
		shapeList.remove(comment.getShape());

		// notify at listener
		fireEvent(false, comment);
	}

	/**
	 * Delete comments in range except for exRange (exceptionRange) <br>
	 */
	public void removeComment(CVRange range, CVRange exRange,
			CVSheet sheet) {
		// range 영역의 comment remove
		Iterator<CVComment> comments = getCommentsIn(range);
		// Walks a copied list, which lets removeComment change storage during the loop.
		while (comments.hasNext()) {
			CVComment comment = comments.next();
					// A null exRange means every comment in range is removed.
					if (exRange != null && exRange.contains(comment.getRow(), comment.getCol())) {
						// 예외 처리 영역에 속한 comment는 삭제하지 않는다
						continue;
					}
					removeComment(comment);
		}
	}

	/**
	 * Builds a new table on each call holding a fill format, with first and second color set to
	 * the same value, and a shadow format with color 0.
	 */
	private static final Hashtable createCommentDefaultProperties() {
		Hashtable properties = new Hashtable();
		FillFormat fillFormat = new FillFormat();
		fillFormat.setColor(new MSOColor(0x08000050));
		fillFormat.setSecondColor(new MSOColor(0x08000050));
		ShadowFormat shadow = new ShadowFormat();
		shadow.setColor(new MSOColor(0));

		properties.put(IShape.FILL_FORMAT, fillFormat);
		properties.put(IShape.SHADOW_FORMAT, shadow);

		return properties;
	}

	public static final IShape createCommentShape(CVSheet sheet) {
		// 202: text box shape type
		IShape shape = sheet.create(202, true, false);

		Map map = new HashMap();
		// Defaults are copied into a plain map so CONNECT_TYPE can be added before everything is
		// applied with one putAll call.
		Format.copyMap(createCommentDefaultProperties(), map);
		map.put(IShape.CONNECT_TYPE, new Integer(-1));

		shape.putAll(map);
		shape.setHidden(true);

		return shape;
	}
}
