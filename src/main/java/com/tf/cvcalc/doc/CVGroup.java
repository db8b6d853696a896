package com.tf.cvcalc.doc;

/**
 * A Class which represents a Row- or Column-Group with an outline level
 */
public class CVGroup implements Comparable {

	/** Start number of the group */
	private int first;
	/** Stop number of the group */
	private int last;

	/** Level of the group */
	private byte level;

	/**
	 * Creates new group
	 * 
	 * @param first
	 *            The starting Row-/Column-Number of the group
	 * @param last
	 *            The last Row-/Column-Number of the group
	 */
	public CVGroup(int first, int last) {
		this.first = first;
		this.last = last;
		this.level = 1;
	}

	/**
	 * Creates new group
	 * 
	 * @param first
	 *            The starting Row-/Column-Number of the group
	 * @param last
	 *            The last Row-/Column-Number of the group
	 * @param level
	 *            Grouplevel
	 */
	public CVGroup(int first, int last, byte level) {
		this.first = first;
		this.last = last;
		this.level = level;
	}

	/** Return cloned object */
	public CVGroup cloned() {
		return new CVGroup(this.first, this.last, this.level);
	}

	/** Compare groups by levels and by position */
	@Override
	public int compareTo(Object obj) {
		// Lower levels sort first, then groups sort by ascending first index. With an equal first
		// index the wider group comes first, e.g. at one level {2,9} sorts before {2,5}. A
		// non-CVGroup argument throws ClassCastException.
		CVGroup compGroup = (CVGroup) obj;

		if (compGroup.getLevel() > this.getLevel()) {
			return -1;
		} else if (compGroup.getLevel() == this.getLevel()) {
			if (compGroup.getFirst() > this.getFirst()) {
				return -1;
			} else if (compGroup.getFirst() < this.getFirst()) {
				return 1;
			} else {
				if (compGroup.getLast() > this.getLast()) {
					return 1;
				} else if (compGroup.getLast() < this.getLast()) {
					return -1;
				} else {
					return 0;
				}
			}
		} else {

			return 1;
		}
	}

	/** Compare by start- and end-position */
	@Override
	public boolean equals(Object obj) {
		// Level is ignored here. Groups with the same span but different levels are therefore
		// equal, while compareTo orders them apart.
		if (obj instanceof CVGroup) {
			return this.isEqual((CVGroup) obj);
		} else {
			return false;
		}
	}

	/** Get the first (upper, leftst) end of group */
	public int getFirst() {
		return first;
	}

	/** Get the last (lower, rightst) end of group */
	public int getLast() {
		return last;
	}

	/** Get the level of group */
	public byte getLevel() {
		return level;
	}

	/** Returns 'true' if this group contains parameter group */
	public boolean isContain(CVGroup group) {
		return (this.first <= group.getFirst() && this.last >= group.getLast());
	}

	/** Compare by start- and end-position */
	public boolean isEqual(CVGroup group) {
		return (this.first == group.getFirst() && this.last == group.getLast());
	}

	/** Get if two Groups superpose in some ranges */
	public boolean isIntersect(CVGroup group) {
		// Endpoints are inclusive: {1,3} and {3,5} intersect, while {1,3} and {4,5} do not.
		return (this.getFirst() <= group.getFirst() && this.getLast() >= group.getFirst())
				|| (this.getFirst() <= group.getLast() && this.getLast() >= group.getLast())
				|| (group.getFirst() <= this.getFirst() && group.getLast() >= this.getFirst())
				|| (group.getFirst() <= this.getLast() && group.getLast() >= this.getLast());
	}

	/**
	 * Neither setter checks that first stays at or below last.
	 */
	public void setFirst(int first) {
		this.first = first;
	}

	public void setLast(int last) {
		this.last = last;
	}

	/** The count of rows or columns covered by this group */
	public int size() {
		// Both ends are inclusive, so {4,6} covers 3.
		return last - first + 1;
	}

	/** String Representation (Debug) */
	@Override
	public String toString() {
		return "{" + level + "->" + first + "," + last + "}";
	}
}
