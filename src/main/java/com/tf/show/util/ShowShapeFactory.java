/*
 * Builds placeholder auto shapes whose client text box holds a document that is seeded with
 * template text. createPlaceholder attaches client data carrying the placeholder property before
 * it builds the text box, because createClientTextBoxForPlaceholder reads the placeholder type
 * back from the shape. The template text is a resource string looked up by an id, and only types 3
 * and 4 have an id, so every other type gets an empty document.
 */
package com.tf.show.util;

import com.tf.drawing.IShape;
import com.tf.show.ShowLogger;
import com.tf.show.ShowResourceMng;
import com.tf.show.doc.drawing.PlaceholderProperty;
import com.tf.show.doc.drawing.ShowAutoShape;
import com.tf.show.doc.drawing.ShowClientData;
import com.tf.show.doc.drawing.ShowClientTextbox;
import com.tf.show.filter.util.PPTConstant;
import com.tf.show.text.BadLocationException;
import com.tf.show.text.DefaultStyledDocument;

public class ShowShapeFactory implements PPTConstant {

	public static DefaultStyledDocument createBlankTextForPlaceholder(int textType) {
		DefaultStyledDocument doc = new DefaultStyledDocument();
		doc.setTextType(textType);
		return doc;
	}

	public static ShowClientTextbox createClientTextBoxForPlaceholder(IShape shape, int textType) {
		int type = PlaceholderUtil.getPlaceholderType(shape);
		DefaultStyledDocument doc = createTemplateTextDocument(type, textType);
		doc.setShapeObject(shape);
		return new ShowClientTextbox(doc);
	}

	public static ShowAutoShape createPlaceholder(int type, int index , int size, int textType) {
		PlaceholderProperty prop = new PlaceholderProperty(type, index, size);
		ShowAutoShape shape = new ShowAutoShape();
		shape.setClientData(new ShowClientData(prop));
		// Must follow setClientData; otherwise the type read back is 0 and no template text is
		// inserted.
		shape.setClientTextbox(createClientTextBoxForPlaceholder(shape , textType));
		return shape;
	}
	
	protected static DefaultStyledDocument createTemplateTextDocument(int type, int textType) {
		DefaultStyledDocument doc = createBlankTextForPlaceholder(textType);
		String str = getTemplateTextString(type);
		if (str != null) {
			try {
				doc.insertString(0, str, null);
			} catch (BadLocationException e) {
				ShowLogger.warning(e);
			}
		}
		return doc;
	}
	
	protected static String getTemplateTextId(int type) {
		String id = null;
		
		switch(type) {
		case 3:
			id = "IDS_TEMPLATE_CLICKTOEDITMASTERTITLE";
			break;
		case 4:
			id = "IDS_TEMPLATE_CLICKTOEDITMASTERSUBTITLE";
			break;
		}
		
		return id;
	}
	
	protected static String getTemplateTextString(int type) {
		String id = getTemplateTextId(type);
		// A null id skips the resource lookup, which leaves the caller's document blank.
		return id != null ? ShowResourceMng.getString(id) : null;
	}
	
}
