/*
 * Applies a character attribute set to text in the current edit-text dialog. Callers store the set
 * in the action extras with setExtraContentAttributes, and doIt reads it back under the same key.
 * If text is selected, doIt styles that range. If only a caret is present, getTargetRange widens
 * it to the word under the caret, or to the paragraph's trailing newline. If no such range is
 * found, only the input attributes change, so the style applies to the next text typed.
 */
package com.tf.thinkdroid.show.text.action;

import com.tf.show.text.AttributeSet;
import com.tf.show.text.BadLocationException;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.Element;
import com.tf.show.text.Position;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.text.EditorRootView;
import com.tf.thinkdroid.show.text.Range;

/**
 * This performs to handle font patterns in AttributeSet.
 */
public class AbstractFont extends ShowEditTextAction {
    /**
     * The extras key shared by setExtraContentAttributes and doIt; both must use it for the
     * attributes to arrive.
     */
    static final String ATTR_RPR = "show.text.action.font.rpr";

    public AbstractFont(ShowActivity activity, int iconId) {
        super(activity, iconId);
    }

    /**
     * Returns a paragraph-relative word span converted to document offsets, or null. Example: for
     * the paragraph "ab cd\n" starting at 0 with the caret at 4, the backward scan stops at the
     * space at 2, the forward scan stops at '\n' at 5, and the result is 3..5 ("cd").
     */
    private static Range getTargetRange(DefaultStyledDocument document, Range pos) {
        int caretPos = pos.getMark();
        try {
            Element l = document.getParagraphElement(caretPos);
            
            int startPos = l.getStartOffset();
            int endPos = l.getEndOffset();
            int length = endPos - startPos;
            
            String line = document.getText(startPos, length);
            
            // caret on the paragraph's trailing '\n'.
            if (!pos.isSelection() && endPos-1 == caretPos) {
                // This check runs before the start-of-paragraph check, so the caret in an empty
                // paragraph still gets the one-character range over its newline. Example: for a
                // paragraph 0..6, a caret at 5 gives 5..6.
                return new Range(caretPos, Position.Bias.Forward, caretPos+1, Position.Bias.Forward);
            }

            // caret at the start of the paragraph.
            if (caretPos == startPos) {
                return null;
            }
            
            // caret at the start of a word.
            if (caretPos > startPos) {
                // Characters at or below the space character also count as separators, so control
                // characters end words too.
                char c = line.charAt(caretPos - startPos - 1);
                if (Character.isWhitespace(c) || c <= ' ') {
                    return null;
                }
            }
            
            // current position is at whitespace.
            char c = line.charAt(caretPos - startPos);
            if (Character.isWhitespace(c) || c <= ' ') {
                return null;
            }
            
            // search word
            int index = (caretPos - startPos);
            int wordStart = index;
            // Walks left from the caret; wordStart keeps the index of the leftmost non-separator
            // character.
            for (int i = index - 1; i >= 0; i--) {
                c = line.charAt(i);
                if (Character.isWhitespace(c) || c <= ' ') {
                    break;
                }
                wordStart = i;
            }
            
            int wordEnd = index;
            int N = line.length();
            // Walks right; wordEnd is exclusive, one past the last non-separator character.
            for (int i = index; i < N; i++) {
                c = line.charAt(i);
                if (Character.isWhitespace(c) || c <= ' ') {
                    break;
                }
                wordEnd = i + 1;
            }
            
            if (wordStart != wordEnd) {
                return new Range(wordStart + startPos, Position.Bias.Forward, wordEnd + startPos, Position.Bias.Forward);
            }
        } catch (BadLocationException e) {
            // Bad offsets fall through to null, so doIt only updates the input attributes.
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * doIt reads the attributes back under the same key. extras must be non-null.
     */
    public static void setExtraContentAttributes(TFAction.Extras extras, AttributeSet attr) {
        extras.put(ATTR_RPR, attr);
    }

    @Override
    protected void doIt(TFAction.Extras extras) {
        // With no extras or no stored attributes, the action does nothing.
        AttributeSet attr = null;
        if (extras != null) {
            attr = (AttributeSet)extras.get(ATTR_RPR);
        }

        if (attr != null) {
            DefaultStyledDocument document = getActivity().getUIState().getCurrentEditTextDialog().getDocument();
            
            Range selection = getActivity().getUIState().getCurrentEditTextDialog().getRootView().getSelection().current();
            boolean selectionEmpty = !selection.isSelection();
            boolean expanded = false;
            if (selectionEmpty) {
                Range pos = getTargetRange(document, selection);
                if (pos != null) {
                    selection = pos;
                    expanded = true;
                } else {
                    expanded = false;
                }
            }
            
            final EditorRootView root = getActivity().getUIState().getCurrentEditTextDialog().getRootView();
            if (selectionEmpty && !expanded) {
                root.getInputAttributes().addAttributes(attr);
            } else {
                // Mark and dot can be in either order depending on selection direction, so the
                // range is normalized. Passing false merges the attributes into the existing ones
                // instead of replacing them.
                int min = Math.min(selection.getMark(), selection.getDot());
                int max = Math.max(selection.getMark(), selection.getDot());
                document.setCharacterAttributes(min, max - min, attr, false);
                // The input attributes are also updated so typing continues in the new style, and
                // the toolbars are refreshed to show it.
                root.getInputAttributes().addAttributes(attr);
                root.updateToolbars();
            }
        }
    }
}
