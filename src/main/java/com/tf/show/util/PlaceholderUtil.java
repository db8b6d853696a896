package com.tf.show.util;

import com.tf.drawing.IClientData;
import com.tf.drawing.IClientTextbox;
import com.tf.drawing.IShape;
import com.tf.show.doc.drawing.PlaceholderConstants;
import com.tf.show.doc.drawing.PlaceholderProperty;
import com.tf.show.doc.drawing.ShowAutoShape;
import com.tf.show.doc.drawing.ShowClientData;
import com.tf.show.doc.drawing.ShowClientTextbox;
import com.tf.show.filter.util.PPTConstant;
import com.tf.show.text.DefaultStyledDocument;

/**
 * This class contains a set of methods which used to process placeholder.
 */
public class PlaceholderUtil implements PlaceholderConstants, PPTConstant {

	/**
	 * Returns the ClientTextbox of the shape.
	 * 
	 * @param shape IShape
	 * @return ShowClientTextbox
	 */
	public static ShowClientTextbox getClientTextbox(IShape shape) {
		ShowClientTextbox clientTextbox = null;
		// Null and any shape that is not a ShowAutoShape both yield null instead of a cast
		// failure.
		if( shape != null && shape instanceof ShowAutoShape ) {
			ShowAutoShape autoShape = (ShowAutoShape)shape;
			// The cast requires an auto shape's textbox to be a ShowClientTextbox; any other
			// IClientTextbox throws ClassCastException.
			clientTextbox = (ShowClientTextbox)autoShape.getClientTextbox();
		} 
		return clientTextbox;
	}
	
	/**
	 * Returns the document related by the shape
	 * @param shape IShape
	 * @return DefaultStyledDocument the text document
	 */
	public static DefaultStyledDocument getDocument(IShape shape) {
		DefaultStyledDocument doc = null;
		// Null when the shape is null, is not a ShowAutoShape, or has no textbox.
		ShowClientTextbox ct = getClientTextbox(shape);
		if ( ct != null ) {
			doc = ct.getDoc();
		}
		return doc;
	}
	
	
	/**
	 * Determines text type corresponding to the placeholder type.
	 * 
	 * @param type int the placeholder type {@link com.tf.show.doc.drawing.PlaceholderConstants}
	 * @param size int
	 * @return int the text type {@link com.tf.show.ShowConstant}, or -1 if none matches
	 */
	public static int getMatchedTextType(int type, final int size) {
		// Stays -1 for unlisted types, and for the size-dependent types when size is outside 0 to
		// 2.
		int textType = -1;
		
		switch (type) {
		case 0:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			textType = 4;
			break;
		case 1:
		case 13:
		case 17:
			textType = 0;
			break;
		case 2:
		case 12:
		case 14:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
			// the text type depends on the text size
			switch (size) {
			case 0:
				textType = 1;
				break;
			case 1:
				textType = 7;
				break;
			case 2:
				textType = 8;
				break;
			}			
			break;
		case 3:
		case 15:
			textType = 6;
			break;
		case 4:
		case 16:
			textType = 5;
			break;
		}
		
		return textType;
	}
	
	/**
	 * Determines text type by the placeholder type and size.
	 * 
	 * @param prop PlaceholderProperty
	 * @return int the text type {@link com.tf.show.ShowConstant}
	 */
	public static int getMatchedTextType(PlaceholderProperty prop) {
		// A null property is read as type 0 and size 0, which maps to text type 4, not -1.
		final int type = prop != null ? prop.getType() : 0;
		final int size = prop != null ? prop.getSize() : 0;
		return getMatchedTextType(type, size);
	}


	/**
	 * Returns the ID of the container that contains the placeholder.
	 * 
	 * @param type int the placeholder type
	 * @return int the container ID, or -1 if the type is unknown
	 * @see com.tf.show.doc.drawing.PlaceholderConstants
	 */
	public static int getPlaceholderContainer(int type) {
		// Type 0 is not listed, so it returns -1 just like an unknown type.
		int container = -1;
		
		switch (type) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 7:
		case 8:
		case 9:
		case 10:
			container = 1;
			break;
		case 5:
		case 6:
			container = 3;
			break;
		case 11:
		case 12:
			container = 2;
			break;
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
			container = 0;
			break;
		}

		return container;
	}

	/**
	 * Gets the placeholder index of a shape.
	 * 
	 * @param shape IShape
	 * @return int the index or -2 if it is not a placeholder
	 */
	public static int getPlaceholderIndex(IShape shape) {
		final PlaceholderProperty prop = getPlaceholderProperty(shape);
		// -2 means no property. -1 is a stored index that isOverflowedPlaceholder treats as
		// overflowed, so callers must keep the two apart.
		return prop != null ? prop.getIndex() : -2;
	}

	/**
	 * Returns the PlaceholderProperty of the shape.
	 * 
	 * @param shape IShape
	 * @return PlaceholderProperty the placeholder property of the shape
	 */
	public static PlaceholderProperty getPlaceholderProperty(IShape shape) {
		PlaceholderProperty prop = null;
		
		if (shape != null) {
			IClientData clientData = null;
			// Auto shapes are read through getOwnClientData and all other shapes through
			// getClientData.
			if (shape instanceof ShowAutoShape) {
				final ShowAutoShape autoShape = (ShowAutoShape)shape;
				clientData = autoShape.getOwnClientData();
			} else {
				clientData = shape.getClientData();
			}
			// Client data of any other class yields null, so the shape counts as no placeholder.
			if (clientData != null && clientData instanceof ShowClientData) {
				prop = ((ShowClientData) clientData).getPlaceholderProperty();
			}
		}

		return prop;
	}

	/**
	 * Returns the role ID of the placeholder.
	 * 
	 * @param type int the placeholder type
	 * @return 0 for title, 1 for body, 2 for header/footer, or -1 if the type is unknown
	 */
	public static int getPlaceholderRole(int type) {
		// Types 0, 5 and 11 have no role and fall through to -1.
		int role = -1;
		switch (type) {
		case 2:
		case 4:
		case 6:
		case 12:
		case 14:
		case 16:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
			role = 1;
			break;
		case 1:
		case 3:
		case 13:
		case 15:
		case 17:
			role = 0;
			break;
		case 7:
		case 8:
		case 9:
		case 10:
			role = 2;
			break;
		}
		
		return role;
	}

	/**
	 * Returns the role of the placeholder.
	 * 
	 * @param shape IShape
	 * @return int 0 for title, 1 for body, 2 for header/footer, or -1 otherwise
	 */
	public static int getPlaceholderRole(IShape shape) {
		// A non-placeholder reports type 0, which has no role, so the result is -1.
		final int type = getPlaceholderType(shape);
		return getPlaceholderRole(type);
	}

	/**
	 * Gets the placeholder size of the shape.
	 * 
	 * @param shape IShape
	 * @return int the placeholder size, or -1 if it is not a placeholder
	 */
	public static int getPlaceholderSize(IShape shape) {
		final PlaceholderProperty prop = getPlaceholderProperty(shape);
		return prop != null ? prop.getSize() : -1;
	}


	/**
	 * Gets the placeholder type of the shape.
	 * 
	 * @param shape IShape
	 * @return int one of type constants defined in {@link com.tf.show.doc.drawing.PlaceholderConstants},
	 *     or 0 if it is not a placeholder
	 */
	public static int getPlaceholderType(IShape shape) {
		final PlaceholderProperty prop = getPlaceholderProperty(shape);
		// 0 doubles as "not a placeholder", so a property stored with type 0 looks the same as no
		// property.
		return prop != null ? prop.getType() : 0;
	}

	/**
	 * Gets the text type of the placeholder related with the shape.
	 * 
	 * @param shape IShape
	 * @return int the text type {@link com.tf.show.ShowConstant}, or -1 if there is no document
	 */
	public static int getTextType(IShape shape) {
		int textType = -1;
		DefaultStyledDocument doc = getDocument(shape);
		if (doc != null) {
			// Read from the document, not from the PlaceholderProperty, so it can differ from
			// getMatchedTextType.
			textType = doc.getTextType();
		}
		return textType;
	}


	/**
	 * Checks if the shape is the body placeholder.
	 * 
	 * @param shape IShape
	 * @return boolean
	 */
	public static boolean isBodyPlaceholder(IShape shape) {
		final int type = getPlaceholderType(shape);
		return isBodyPlaceholderType(type);
	}

	/**
	 * Checks if the placeholder is a body placeholder.
	 * 
	 * @param type int the placeholder type
	 * @return boolean {@code true} if it has the body role
	 */
	public static boolean isBodyPlaceholderType(int type) {
		return getPlaceholderRole(type) == 1;
	}

	/**
	 * The placeholder is empty if the placeholder does not contain any user data.
	 * 
	 * @param shape IShape
	 * @return boolean {@code true} the shape is an empty placeholder
	 */
	public static boolean isEmptyPlaceholder(IShape shape) {
		boolean result = false;

		// Fetched before the type checks. It is null for shapes without a client textbox.
		ShowClientTextbox ct = getClientTextbox(shape);
		if (isTextPlaceholder(shape)) {
			// Checked before the text length, so these count as empty however much text they hold.
			if ( isMasterTitleBodyPlaceholder(shape) ) {
				// The style text of master title/body is not user's data
				result = true;
			} else {
				// A missing textbox counts as empty for text placeholders.
				result = isEmptyTextBox(ct);
			}
		} else if (isObjectPlaceholder(shape)) {
			// A missing textbox counts as not empty for object placeholders, the opposite of the
			// text branch.
			result = ct != null ? isEmptyTextBox(ct) : false;
		}

		// Any other shape, including a non-placeholder, is never empty.
		return result;
	}
	
	protected static boolean isEmptyTextBox(IClientTextbox tb) {
		// Starts true, so null or a textbox of another class counts as empty. A missing document
		// or a zero-length one does too.
		boolean empty = true;
		if (tb != null && tb instanceof ShowClientTextbox) {
			DefaultStyledDocument doc = ((ShowClientTextbox) tb).getDoc();
			empty = (doc == null || doc.getLength() < 1);
		}
		return empty;
	}

	/**
	 * Checks if the placeholder is a header/footer placeholder.
	 * 
	 * @param shape IShape
	 * @return boolean {@code true} if it is a header/footer placeholder
	 */
	public static boolean isHeaderFooterPlaceholder(IShape shape) {
		final int type = getPlaceholderType(shape);
		return isHeaderFooterPlaceholderType(type);
	}

	/**
	 * Checks if the placeholder is a header/footer placeholder.
	 * 
	 * @param type int the placeholder type
	 * @return boolean {@code true} if it is a header/footer placeholder
	 */
	public static boolean isHeaderFooterPlaceholderType(int type) {
		return getPlaceholderRole(type) == 2;
	}

	/**
	 * Determines whether the shape is in master.
	 * 
	 * @param shape IShape
	 * @return boolean {@code true} if it is in master
	 */
	public static boolean isMasterPlaceholder(IShape shape) {
		final int type = getPlaceholderType(shape);
		return isMasterPlaceholderType(type);
	}

	/**
	 * Checks if the placeholder is in master.
	 * 
	 * @param type int the placeholder type
	 * @return boolean {@code true} if it is in master
	 */
	public static boolean isMasterPlaceholderType(int type) {
		// Container 1 covers types 1 to 4 and 7 to 10.
		return getPlaceholderContainer(type) == 1;
	}

	/**
	 * Determines the master title/body style text placeholder. The master title/body style text in 
	 * master is not user's data.
	 * 
	 * @param shape IShape
	 * @return boolean {@code true} if it is the master title body placeholder
	 */
	public static boolean isMasterTitleBodyPlaceholder(IShape shape) {
		// True only for types 1 to 4. Types 7 to 10 are in master but have the header/footer role.
		return isMasterPlaceholder(shape) && ( isTitlePlaceholder(shape) ||  isBodyPlaceholder(shape) );
	}

	/**
	 * Determines if the shape is an object placeholder. 
	 *  
	 * @param shape IShape
	 * @return boolean {@code true} if it is an object placeholder
	 */
	public static boolean isObjectPlaceholder(IShape shape) {
		final int type = getPlaceholderType(shape);
		return isObjectPlaceholderType(type);
	}

	/**
	 * Checks if the placeholder is an object placeholder. 
	 *  
	 * @param type int the placeholder type
	 * @return boolean {@code true} if it is an object placeholder
	 */
	public static boolean isObjectPlaceholderType(int type) {
		boolean result = false;
		// Types 19 to 24 are never text placeholders, so the two branches of isEmptyPlaceholder
		// cannot both apply.
		switch (type) {
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
			result = true;
			break;
		}
		return result;
	}

	/**
	 * Checks whether the placeholder is an overflowed placeholder.
	 * 
	 * @param shape IShape
	 * @return boolean {@code true} if the shape is an overflowed placeholder
	 */
	public static boolean isOverflowedPlaceholder(IShape shape) {
		// Non-placeholders report -2 and so never count as overflowed.
		return getPlaceholderIndex(shape) == -1;
	}

	/**
	 * Checks whether the shape is a placeholder.
	 * 
	 * @param shape IShape
	 * @return boolean {@code true} if the shape is a placeholder
	 */
	public static boolean isPlaceholder(IShape shape) {
		// Decided by index alone, so any shape whose property index is not -2 counts, even one
		// stored with type 0.
		return isPlaceholderByIndex(shape);
	}

	/**
	 * Checks whether the shape is a placeholder of the specific type, index or text type.
	 * 
	 * @param shape IShape
	 * @param type int other constants or a placeholder type defined in 
	 *               {@link com.tf.show.doc.drawing.PlaceholderConstants}
	 * @param index int other constants or a placeholder index
	 * @param textType int other constants or a text type defined in 
	 *               {@link com.tf.show.ShowConstant}
	 * @return boolean {@code true} if the shape match the condition
	 */
	public static boolean isPlaceholder(IShape shape, int type, int index, int textType) {
		// The non-short-circuit & runs all three checks. A -2147483648 argument passes its check
		// unconditionally, so (shape, -2147483648, 3, -2147483648) tests only the index.
		boolean result = isPlaceholderByType(shape, type) & isPlaceholderByIndex(shape, index)
				& isPlaceholderByTextType(shape, textType);
		return result;
	}

	/**
	 * Checks whether the shape is a placeholder based on the placeholder index.
	 * 
	 * @param shape IShape
	 * @return boolean {@code true} if the shape is a placeholder by index
	 */
	public static boolean isPlaceholderByIndex(IShape shape) {
		// -2147483647 is Integer.MIN_VALUE + 1, the "any placeholder" sentinel.
		return isPlaceholderByIndex(shape, -2147483647);

	}

	/**
	 * Checks whether the index of the shape is equal to the specific index.
	 * 
	 * @param shape IShape
	 * @param index int -2147483648 to match all, -2147483647 to match any placeholder,
	 *               or a placeholder index
	 * @return boolean {@code true} if the index of the shape is equal to the specific index
	 */
	public static boolean isPlaceholderByIndex(IShape shape, int index) {
		boolean result = false;
		// The sentinels are Integer.MIN_VALUE + 1 and Integer.MIN_VALUE, so a stored index equal
		// to either cannot be matched exactly.
		switch (index) {
		case -2147483647:
			// -2 is what getPlaceholderIndex returns when the shape has no PlaceholderProperty.
			result = getPlaceholderIndex(shape) != -2;
			break;
		case -2147483648:
			result = true;
			break;
		default:
			result = getPlaceholderIndex(shape) == index;
			break;
		}
		return result;
	}

	/**
	 * Checks whether the text type of the shape is equal to the specific text type.
	 * 
	 * @param shape IShape
	 * @param textType int -2147483648 to match all, -2147483647 to match any text type,
	 *               or a text type defined in {@link com.tf.show.ShowConstant}
	 * @return boolean {@code true} if the Shape matches the condition
	 */
	public static boolean isPlaceholderByTextType(IShape shape, int textType) {
		boolean result = false;

		switch (textType) {
		// If the text type of shape purposes to any value
		case -2147483647:
			// -1 only means there is no document, so any shape with a text document matches,
			// placeholder or not.
			result = getTextType(shape) != -1;
			break;
		// If the match condition purposes to all text types
		case -2147483648:
			result = true;
			break;
		default:
			result = getTextType(shape) == textType;
			break;
		}
		return result;
	}

	/**
	 * Checks whether the shape is a placeholder based on the placeholder type.
	 * 
	 * @param shape IShape
	 * @return boolean {@code true} the shape is a placeholder
	 */
	public static boolean isPlaceholderByType(IShape shape) {
		return isPlaceholderByType(shape, -2147483647);
	}

	/**
	 * Checks whether the type of the shape is equal to the specific type.
	 * 
	 * @param shape IShape
	 * @param type int -2147483648 to match all, -2147483647 to match any placeholder type,
	 *               or a placeholder type defined in 
	 *               {@link com.tf.show.doc.drawing.PlaceholderConstants}
	 * @return boolean {@code true} if the type of the shape is equal to the specific type
	 */
	public static boolean isPlaceholderByType(IShape shape, int type) {
		boolean result = false;
		switch (type) {
		case -2147483647:
			// 0 is the type that non-placeholders report.
			result = getPlaceholderType(shape) != 0;
			break;
		case -2147483648:
			result = true;
			break;
		default:
			// Passing 0 here matches non-placeholders as well as properties stored with type 0.
			result = getPlaceholderType(shape) == type;
			break;
		}
		return result;
	}

	/**
	 * Checks if the placeholder is in slide.
	 * 
	 * @param shape IShape
	 * @return boolean {@code true} if it is in slide
	 */
	public static boolean isSlidePlaceholder(IShape shape) {
		final int type = getPlaceholderType(shape);
		return isSlidePlaceholderType(type);
	}

	/**
	 * Checks if the type of the placeholder is in slide.
	 * 
	 * @param type int the placeholder type
	 * @return boolean {@code true} if it is in slide
	 */
	public static boolean isSlidePlaceholderType(int type) {
		// Container 0 covers types 13 to 24.
		return getPlaceholderContainer(type) == 0;
	}

	/**
	 * Checks if the placeholder is a text placeholder.
	 * 
	 * @param shape IShape
	 * @return boolean {@code true} if it is a text placeholder
	 */
	public static boolean isTextPlaceholder(IShape shape) {
		final int type = getPlaceholderType(shape);
		return isTextPlaceholderType(type);
	}

	/**
	 * Types 0, 5, 11 and the object types 19 to 24 are not text placeholders.
	 */
	public static boolean isTextPlaceholderType(int type) {
		boolean result = false;
		switch (type) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
			result = true;
			break;
		}
		return result;
	}

	/**
	 * Checks if the placeholder is a title placeholder.
	 * 
	 * @param shape IShape
	 * @return boolean {@code true} if it is a title placeholder
	 */
	public static boolean isTitlePlaceholder(IShape shape) {
		final int type = getPlaceholderType(shape);
		return isTitlePlaceholderType(type);
	}

	/**
	 * Checks if the placeholder is a title placeholder.
	 * 
	 * @param type int the placeholder type
	 * @return boolean {@code true} if it is a title placeholder
	 */
	public static boolean isTitlePlaceholderType(int type) {
		// Title role covers types 1, 3, 13, 15 and 17.
		return getPlaceholderRole(type) == 0;
	}

	/**
	 * Sets placeholder index to a shape.
	 * 
	 * @param shape IShape
	 * @param index int the placeholder index
	 */
	public static void setPlaceholderIndex(IShape shape, int index) {
		final PlaceholderProperty ph = getPlaceholderProperty(shape);
		// A shape without a PlaceholderProperty is left unchanged, because no property is created
		// here.
		if (ph != null) {
			ph.setIndex(index);
		}
	}

	/**
	 * Sets the placeholder size to the shape.
	 * 
	 * @param shape IShape
	 * @param size int the placeholder size
	 */
	public static void setPlaceholderSize(IShape shape, int size) {
		PlaceholderProperty ph = getPlaceholderProperty(shape);
		// A shape without a PlaceholderProperty is ignored.
		if (ph != null) {
			ph.setSize(size);
		}
	}	

	/**
	 *  Sets the placeholder type of the shape.
	 * 
	 * @param shape IShape
	 * @param type int the placeholder type
	 */
	public static void setPlaceholderType(IShape shape, int type) {
		PlaceholderProperty ph = getPlaceholderProperty(shape);
		// A shape without a PlaceholderProperty is ignored.
		if (ph != null) {
			ph.setType(type);
		}
	}

	/**
	 * Sets the text type of the placeholder.
	 * 
	 * @param shape IShape
	 * @param textType int the text type {@link com.tf.show.ShowConstant}
	 */
	public static void setTextType(IShape shape, int textType) {
		DefaultStyledDocument doc = getDocument(shape);
		// Changes only the document. The PlaceholderProperty is untouched, and a shape without a
		// document is ignored.
		if (doc != null) {
			doc.setTextType(textType);
		}
	}
}
