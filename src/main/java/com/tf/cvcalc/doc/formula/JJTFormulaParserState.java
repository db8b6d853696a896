package com.tf.cvcalc.doc.formula;

import java.util.Stack;

/* This class implements the stack-based state (e.g. the abstract syntax tree
nodes) and utility methods used by FormulaParser. */

class JJTFormulaParserState {
	/* The stack. */
	private Stack nodes;

	/* The stack of marks. */
	private Stack marks;

	/**
	 * sp - mk is the number of children of the scope currently open.
	 */
	private int sp; // number of nodes on stack

	private int mk; // current mark

	private boolean node_created;

	JJTFormulaParserState() {
		nodes = new Stack();
		marks = new Stack();
		sp = 0;
		mk = 0;
	}

	void clearNodeScope(Node n) {
		while (sp > mk) {
			popNode();
		}

		mk = ((Integer) marks.pop()).intValue();
	}

	void closeNodeScope(Node n, int num) {
		mk = ((Integer) marks.pop()).intValue();

		// Children pop in reverse. The decremented count is used as the index, which restores
		// left-to-right order; e.g. with num 2 the first node popped goes to index 1.
		while (num-- > 0) {
			Node c = popNode();
			c.jjtSetParent(n);
			n.jjtAddChild(c, num);
		}

		n.jjtClose();
		pushNode(n);
		node_created = true;
	}

	void closeNodeScope(Node n, boolean cond) {
		if (cond) {
			int a = nodeArity();
			mk = ((Integer) marks.pop()).intValue();

			while (a-- > 0) {
				Node c = popNode();
				c.jjtSetParent(n);
				n.jjtAddChild(c, a);
			}

			n.jjtClose();
			pushNode(n);
			node_created = true;
		} else {
			// When cond is false the scope's nodes stay on the stack for the enclosing scope.
			mk = ((Integer) marks.pop()).intValue();
			node_created = false;
		}
	}

	int nodeArity() {
		return sp - mk;
	}

	void openNodeScope(Node n) {
		marks.push(new Integer(mk));
		mk = sp;
		n.jjtOpen();
	}

	Node popNode() {
		// Popping below the current mark means the scope is empty, so the enclosing mark is
		// restored.
		if (--sp < mk) {
			mk = ((Integer) marks.pop()).intValue();
		}

		return (Node) nodes.pop();
	}

	void pushNode(Node n) {
		nodes.push(n);
		++sp;
	}

	void reset() {
		nodes.removeAllElements();
		marks.removeAllElements();

		sp = 0;
		mk = 0;
	}
}
