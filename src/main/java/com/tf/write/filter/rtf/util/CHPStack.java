package com.tf.write.filter.rtf.util;

import com.tf.write.filter.xmlmodel.w.W_rPr;

import java.util.ArrayList;

/**
 * The character properties of the open groups, innermost on top.
 */
public class CHPStack {

	private final ArrayList<W_rPr> stack = new ArrayList<W_rPr>();

	public boolean empty() {
		return stack.isEmpty();
	}

	public W_rPr peek() {
		return stack.get(stack.size() - 1);
	}

	public W_rPr pop() {
		return stack.remove(stack.size() - 1);
	}

	public W_rPr push(W_rPr rPr) {
		stack.add(rPr);
		return rPr;
	}
}
