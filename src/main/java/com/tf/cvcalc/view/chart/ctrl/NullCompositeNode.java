package com.tf.cvcalc.view.chart.ctrl;

import com.tf.cvcalc.doc.chart.Node;

/**
 * A composite node without a model of its own: it only groups children under its parent and
 * loads none itself.
 */
public class NullCompositeNode extends CompositeNode {

	public NullCompositeNode(Node key, AbstractNode root) {
		super(key, root);
	}

	public void loadChildren() {
	}
}
