package com.tf.thinkdroid.show.text;

import com.tf.show.text.AttributeSet;
import com.tf.show.text.Element;
import com.tf.show.text.ShowStyleConstants;

/**
 * <p>
 * A utility class to resolve input attributes or contextual attributes of the
 * specified {@link EditorRootView}.
 * </p>
 */
public final class InputContextResolver {

	/** Returns the index of the current caret position font color */
	public static long getFontColorIndex(EditorRootView rootView) {
		AttributeSet inputAttrs = rootView.getInputAttributes();

		// Explicitly set input attributes take precedence. Otherwise the value comes from the
		// character element around the caret. The same pattern holds in every getter below.
		if (inputAttrs.isDefined(ShowStyleConstants.FontColorIndex)) {
			// The attribute must be stored as a Long, or the cast throws ClassCastException.
			return ((Long)inputAttrs.getAttribute(ShowStyleConstants.FontColorIndex)).longValue();
		}

		Element contentElement = getInputContextContent(rootView);
		return ShowStyleConstants.getFontColorIndex(contentElement.getAttributes());
	}

	/** Returns the size of the current caret position font */
	public static int getFontSize(EditorRootView rootView) {
		AttributeSet inputAttrs = rootView.getInputAttributes();

		if (inputAttrs.isDefined(ShowStyleConstants.FontSize)) {
			// The attribute must be stored as an Integer here.
			return ((Integer)inputAttrs.getAttribute(ShowStyleConstants.FontSize)).intValue();
		}

		Element contentElement = getInputContextContent(rootView);
		return ShowStyleConstants.getFontSize(contentElement.getAttributes());
	}

	/** Returns the contextual content of the current caret position */
	private static Element getInputContextContent(EditorRootView rootView) {
		// =====================================================================
		// the caret position should be adjusted
		// so the real element could also be adjusted:
		//
		// paragph a
		//   line a1
		//     content a1-1
		//     content a1-2
		// paragph b <- this can be a target if caret position is 0 and if it is not selection.
		//   line b1
		//     content b1-1
		//     content b1-2
		//     content b1-3
		// =====================================================================
		Selection selection = rootView.getSelection();
		Range range = selection.current();
		int pos = range.getStartOffset();
		Element paragph = rootView.getDocument().getParagraphElement(pos);

		// A plain caret inside a paragraph reads the character to its left. For example, caret 5
		// in a paragraph starting at 0 reads offset 4. At a paragraph start, or with a selection,
		// pos is used as is, so it never drops below the paragraph start.
		if (range.isSelection() || paragph.getStartOffset() == pos) {
			// nothing happen.
		} else {
			// dec 'pos' for selecting a left side element.
			pos--;
		}
		RootView rv = rootView;
		return rv.getDocument().getCharacterElement(pos);
	}

	/** Whether the current caret position in bold */
	public static boolean isBold(EditorRootView rootView) {
		AttributeSet inputAttrs = rootView.getInputAttributes();

		if (inputAttrs.isDefined(ShowStyleConstants.Bold)) {
			return ((Boolean)inputAttrs.getAttribute(ShowStyleConstants.Bold)).booleanValue();
		}

		Element contentElement = getInputContextContent(rootView);
		return ShowStyleConstants.isBold(contentElement.getAttributes());
	}

	/** Whether the current caret position in italic */
	public static boolean isItalic(EditorRootView rootView) {
		AttributeSet inputAttrs = rootView.getInputAttributes();

		if (inputAttrs.isDefined(ShowStyleConstants.Italic)) {
			return ((Boolean)inputAttrs.getAttribute(ShowStyleConstants.Italic)).booleanValue();
		}

		Element contentElement = getInputContextContent(rootView);
		return ShowStyleConstants.isItalic(contentElement.getAttributes());
	}

	/** Whether the current caret position in subscript */
	public static boolean isSubscript(EditorRootView rootView) {
		AttributeSet inputAttrs = rootView.getInputAttributes();

		if (inputAttrs.isDefined(ShowStyleConstants.Subscript)) {
			return ((Boolean)inputAttrs.getAttribute(ShowStyleConstants.Subscript)).booleanValue();
		}

		Element contentElement = getInputContextContent(rootView);
		return ShowStyleConstants.isSubscript(contentElement.getAttributes());
	}

	/** Whether the current caret position in superscript */
	public static boolean isSuperscript(EditorRootView rootView) {
		AttributeSet inputAttrs = rootView.getInputAttributes();

		if (inputAttrs.isDefined(ShowStyleConstants.Superscript)) {
			return ((Boolean)inputAttrs.getAttribute(ShowStyleConstants.Superscript)).booleanValue();
		}

		Element contentElement = getInputContextContent(rootView);
		return ShowStyleConstants.isSuperscript(contentElement.getAttributes());
	}
}
