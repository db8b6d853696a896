package com.tf.write.model;

import java.util.ArrayList;

/**
 * Reuses Segments for short-lived reads. Each taken segment is given back with
 * releaseSharedSegment.
 */
public class SegmentCache {

	private static final ArrayList<Segment> segments = new ArrayList<Segment>();

	public static Segment getSharedSegment() {
		synchronized (segments) {
			if (!segments.isEmpty()) {
				return segments.remove(segments.size() - 1);
			}
		}
		return new Segment();
	}

	public static void releaseSharedSegment(Segment segment) {
		if (segment == null) {
			return;
		}
		segment.array = null;
		segment.offset = 0;
		segment.count = 0;
		synchronized (segments) {
			segments.add(segment);
		}
	}
}
