package com.tf.write.model;

import com.tf.drawing.IClientTextbox;

/**
 * The text of a text box shape: the id of the document story that holds it.
 */
public class DrawingClientTextBox implements IClientTextbox, Cloneable {

	private int textBoxStory;

	public DrawingClientTextBox(int textBoxStory) {
		this.textBoxStory = textBoxStory;
	}

	public int getTextBoxStory() {
		return textBoxStory;
	}

	public void setTextBoxStory(int textBoxStory) {
		this.textBoxStory = textBoxStory;
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}
	}
}
