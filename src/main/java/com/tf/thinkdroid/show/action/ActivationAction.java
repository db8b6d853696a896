/*
 * An action subclass whose constructor passes a null activity and action code 0.
 */
package com.tf.thinkdroid.show.action;

public class ActivationAction extends ShowAction {

	protected ActivationAction() {
		super(null, 0);
	}

}
