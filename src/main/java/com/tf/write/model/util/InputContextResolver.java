/*
 * Works out the color, size, vertical alignment, bold and italic state for text about to be typed.
 * Each public getter checks the document's input run properties in a fixed order. A value set
 * directly under its own key wins. Otherwise an element stored under INPUT_CONTEXT is resolved
 * through RunPropertiesResolver. Only when neither is present is the run next to the caret, found
 * by getInputContextRun, resolved the same way.
 */
package com.tf.write.model.util;

import com.tf.write.model.Document;
import com.tf.write.model.Range;
import com.tf.write.model.Story;
import com.tf.write.model.XML;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.properties.RunPropertiesResolver;
import com.tf.write.model.struct.AutoableColor;

public final class InputContextResolver {

    final static public int getFontColor(Document document) {
        final RunProperties attr = document.getInputRunProperties();
        // The -1 start is always replaced, since each of the three branches assigns color.
        int color = -1;
        if (attr.containsKey(RunProperties.COLOR)) {
            AutoableColor ctColor = attr.getColor(true);
            // automatic color resolves to opaque black
            color = (ctColor == AutoableColor.AUTO) ? -16777216 : ctColor.getRGB();
        } else if (attr.containsKey(RunProperties.INPUT_CONTEXT)) {
            color = RunPropertiesResolver.getColor(attr.getInputContext());
        } else {
            color = RunPropertiesResolver.getColor(getInputContextRun(document));
        }

        return color;
    }

    final static public int getFontSize(Document document) {
        final RunProperties attr = document.getInputRunProperties();
        int fontSize = -1;
        if (attr.containsKey(RunProperties.SIZE)) {
            fontSize = attr.getSize(true);
        } else if (attr.containsKey(RunProperties.INPUT_CONTEXT)) {
            fontSize = RunPropertiesResolver.getSize(attr.getInputContext());
        } else {
            fontSize = RunPropertiesResolver.getSize(getInputContextRun(document));
        }
        return fontSize;
    }

    /**
     * Chooses the leaf element whose formatting new text should inherit. With a collapsed caret
     * inside a paragraph it takes the character before the caret, so typing continues the
     * preceding run. With a selection, or at the paragraph's start where offset - 1 would fall
     * outside this paragraph, it takes the leaf at the caret itself. Example: in a paragraph
     * starting at 5, a caret at 10 gives the leaf at 9, and a caret at 5 gives the leaf at 5.
     */
    final static public Story.Element getInputContextRun(Document document) {
        final Range range = document.getSelection().current();
        final int offset = range.getStartOffset();
        final Story s = document.getStory(range.getStory());
        final Story.Element par = s.getLeafElement(offset)
        .getParentElementByTag(XML.Tag.w_p);
        return s.getLeafElement((range.isSelection() || offset == par.getStartOffset()) ? offset : offset - 1);
    }

    final static public int getVertAlign(Document document) {
        final RunProperties attr = document.getInputRunProperties();
        int vertAlign = -1;
        if (attr.containsKey(RunProperties.VERT_ALIGN)) {
            vertAlign = attr.getVertAlign(true);
        } else if (attr.containsKey(RunProperties.INPUT_CONTEXT)) {
            // The resolver returns a wrapper object here, unwrapped with intValue.
            vertAlign = RunPropertiesResolver.getVertAlign(attr.getInputContext()).intValue();
        } else {
            vertAlign = RunPropertiesResolver.getVertAlign(getInputContextRun(document)).intValue();
        }

        return vertAlign;
    }

    final static public boolean isBold(Document document) {
        final RunProperties attr = document.getInputRunProperties();
        boolean isBold = false;
        if (attr.containsKey(RunProperties.BOLD)) {
            isBold = attr.isBold(true);
        } else if (attr.containsKey(RunProperties.INPUT_CONTEXT)) {
            isBold = RunPropertiesResolver.isBold(attr.getInputContext());
        } else {
            isBold = RunPropertiesResolver.isBold(getInputContextRun(document));
        }

        return isBold;
    }

    final static public boolean isItalic(Document document) {
        final RunProperties attr = document.getInputRunProperties();
        boolean isItalic = false;
        if (attr.containsKey(RunProperties.ITALIC)) {
            isItalic = attr.isItalic(true);
        } else if (attr.containsKey(RunProperties.INPUT_CONTEXT)) {
            isItalic = RunPropertiesResolver.isItalic(attr.getInputContext());
        } else {
            isItalic = RunPropertiesResolver.isItalic(getInputContextRun(document));
        }

        return isItalic;
    }
}
