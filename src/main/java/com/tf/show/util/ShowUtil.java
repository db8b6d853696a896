package com.tf.show.util;

import com.tf.awt.Rectangle;
import com.tf.common.i18n.LanguageCode;
import com.tf.common.i18n.TFLocale;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IShape;
import com.tf.drawing.RectConvertible;
import com.tf.drawing.util.DrawingUtil;
import com.tf.show.ShowConstant;
import com.tf.show.ShowLogger;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.text.DefaultStyledDocument;

import java.util.Locale;

/**
 * A utility class for Show.
 */

public class ShowUtil implements ShowConstant {

	public static DefaultStyledDocument createTextDoc(ShowDoc doc, int textType, int paperType) {
		DefaultStyledDocument document = new DefaultStyledDocument();
		document.setTextType(textType);

		// Only text type 4 receives the document's default styles. Other types keep those of a new
		// document.
		if (textType == 4) {
			// Apply the document's default paragraph and character styles
			document.setParagraphAttributes1(0, 1, doc.getDefaultParagraphStyle(), false);
			document.setCharacterAttributes1(0, 1, doc.getDefaultCharacterStyle(), false);
		}

		return document;
	}
	
    /**
     * Return the Application locale.
     * 
     * Falls back to {@code Locale.US} if the application locale is unknown
     * or has no known language code.
     * 
     * @return  the Application Locale.
     */
    public static Locale getApplicationLocale() {
    	Locale locale = TFLocale.getApplicationLocale();
        if (locale == null || LanguageCode.getLanguageCode(locale) == -1) {
        	locale = Locale.US;
        }
    	
    	return locale;
    }

	public static final Rectangle getBounds(IShape shape) {
		// The shape must be non-null. Null is returned when the bounds cannot convert to a
		// Rectangle.
		IClientBounds localBounds = shape.getBounds();
		if ((localBounds instanceof RectConvertible))
			return ((RectConvertible) localBounds).toRectangle(shape);
		return null;
	}
	
	public static final Slide getSlide(IShape shape) {
		// The top-level shape's container must be a Slide, or the cast throws.
		return (Slide) DrawingUtil.getTopLevelShape(shape).getContainer();
	}
	
	public static int[] getSlideSize(int docType) {
		int[] size = new int[2];

		try {
			// An out-of-range docType is logged and leaves both entries 0, so callers receive {0,
			// 0} instead of an exception.
			size[0] = PAPER_SIZE[docType][0];
			size[1] = PAPER_SIZE[docType][1];
		} catch (Exception e) {
			ShowLogger.warning(e);
		}

		return size;
	}
	
	/**
	 * Gets the UI locale.
	 * 
	 * @return  the current UI locale of the application
	 */
	public static Locale getUILocale() {
		return TFLocale.getUILocale();
	}
}
