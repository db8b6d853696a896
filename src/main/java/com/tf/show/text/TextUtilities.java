/*
 * Steps font sizes up or down in bands whose step grows with the size, and tests attribute sets or
 * elements for the composed-text attribute used while text input is being composed. It also holds
 * the Roman numeral strings for 0 to 9 and one shared lock object.
 */
package com.tf.show.text;

public class TextUtilities
{
	
	private static final String[] ROMAN_STRS = {
		"",    //$NON-NLS-1$
		"I",   //$NON-NLS-1$
		"II",  //$NON-NLS-1$
		"III", //$NON-NLS-1$
		"IV",   //$NON-NLS-1$
		"V",    //$NON-NLS-1$
		"VI",   //$NON-NLS-1$
		"VII",  //$NON-NLS-1$
		"VIII", //$NON-NLS-1$
		"IX"    //$NON-NLS-1$
	};
	
    public static Object mutex = new Object();
    
	/**
	 * Steps are 1 below 10, 2 below 20, 4 below 48, 6 below 96, then 10. For example, 18 becomes
	 * 20 and 20 becomes 24. Sizes of 400 or more stay the same.
	 */
	static int getNextFontSize(int size) {
        return size >= 400 ? size
                : size < 10 ? size + 1
                : size < 20 ? size + 2
                : size < 48 ? size + 4
                : size < 96 ? size + 6 : size + 10;
    }

    /**
     * Applies as many single steps as the absolute value of stepCount, and the sign picks the
     * direction. A stepCount of zero returns size unchanged. For example, 18 with stepCount 2 goes
     * to 20 and then 24.
     */
    static int getNextFontSize(int size, int stepCount) {
        for (int step = Math.abs(stepCount); step > 0; --step) {
            if (stepCount > 0) { // Increase
                size = getNextFontSize(size);
            } else if (stepCount < 0) { // Decrease
                size = getPrevFontSize(size);
            }
        }
        return size;
    }

    /**
     * The band is chosen from the current size, so a decrease does not always undo an increase.
     * For example, 18 goes up to 20, but 20 goes down to 16. Sizes of 1 or less stay the same.
     */
    static int getPrevFontSize(int size) {
        return size <= 1 ? size
                : size < 10 ? size - 1
                : size < 20 ? size - 2
                : size < 48 ? size - 4
                : size < 96 ? size - 6 : size - 10;
    }
	
    /**
	 * Is the attribute ShowStyleConstants.ComposedTextAttribute defined?<BR>
	 * For composing text input.
	 */
    public static boolean isComposedTextAttributeDefined(AttributeSet a) {
        // A null set counts as not defined.
        return a != null && a.isDefined(ShowStyleConstants.ComposedTextAttribute);
    }
	
	/**
	 * Whether the attributes of the element define the composed text attribute.
	 */
	public static boolean isComposedTextElement(Element el) {
		AttributeSet attrs = el.getAttributes();
		return isComposedTextAttributeDefined(attrs);
	}
}
