/*
 * Copies the selected text to the clipboard as styled Android text. It walks the document's
 * character elements that overlap the selection, appends each clipped run to a
 * SpannableStringBuilder, and attaches spans for font family, style flags, size, color and super-
 * or subscript. The result is given to ClipboardUtils and to the Android ClipboardManager. The
 * root view is then told that the selection changed, so it redraws. Nothing happens when there is
 * no range or the range is only a caret.
 */
package com.tf.thinkdroid.show.text.action;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.ClipboardManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;

import com.tf.drawing.MSOColor;
import com.tf.show.text.AttributeSet;
import com.tf.show.text.BadLocationException;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.Element;
import com.tf.show.text.ShowStyleConstants;
import com.tf.thinkdroid.common.util.ClipboardUtils;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.text.Range;

public class CopyAction extends ShowEditTextAction {

    public CopyAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(Extras extras) {
        try {
            Range range = getDialog().getRootView().getSelection().current();
            if (range != null && range.isSelection()) {
                DefaultStyledDocument doc = getDialog().getDocument();
                ClipboardManager clipboard = ((ClipboardManager) getDialog()
                        .getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
                
                SpannableStringBuilder spanStringBuilder = new SpannableStringBuilder();
                // i walks document offsets, while idx tracks the matching position in the builder.
                // They differ by the selection start; for example, a selection starting at 10 has
                // i = 10 when idx = 0.
                int i = range.getStartOffset();
                int idx = 0;
                while (i < range.getEndOffset()) {
                    Element elem = doc.getCharacterElement(i);
                    AttributeSet attr = elem.getAttributes();
                    // The element is clipped to the selection, because the first and last runs may
                    // extend past it. For example, an element spanning 5..20 with a selection of
                    // 10..15 copies only 10..15.
                    int start = Math.max(range.getStartOffset(), elem.getStartOffset());
                    int end = Math.min(range.getEndOffset(), elem.getEndOffset());
                    String text = doc.getText(start, end - start);
                    spanStringBuilder.append(text);

                    // use length of original text to keep position
                    // of android's TextViewSpannable
                    
                    // API requires styleFlag may be DEFAULT_TYPEFACE Typeface.BOLD Typeface.ITALIC or 
                    // Typeface.BOLD_ITALIC. 
                    // see android.graphics.Typeface.#create(String familyName, int style)
                    int styleFlag = Typeface.NORMAL;
                    if (ShowStyleConstants.isBold(attr)) {
                        styleFlag |= Typeface.BOLD;                        
                    }
                    if (ShowStyleConstants.isItalic(attr)) {
                        styleFlag |= Typeface.ITALIC;
                    }
                    if (ShowStyleConstants.isShadow(attr)) {
                        // Shadow and emboss are carried as bits 24 and 25, above the standard
                        // Typeface style bits, in the same int that is passed to
                        // TextAppearanceSpan.
                        styleFlag |= (1 << 24);
                    }
                    if (ShowStyleConstants.isEmboss(attr)) {
                        styleFlag |= (2 << 24);
                    }
                    
                    


                    String strFontFamily = doc.getShowFontList().getFont(
                            ShowStyleConstants.getFontIndex(attr));

                    // The stored color index is resolved to an RGB int through MSOColor against
                    // the document's shape object.
                    int fontIndex = (int) ShowStyleConstants.getFontColorIndex(attr);
                    MSOColor msoColor = new MSOColor(fontIndex);
                    int color = msoColor.toRGBColor(doc.getShapeObject(), 255).getRGB();

                    // Each run gets its own span over idx..idx+length with inclusive-exclusive
                    // bounds, so the spans of adjacent runs do not overlap.
                    spanStringBuilder.setSpan(new TextAppearanceSpan(strFontFamily, styleFlag,
                            ShowStyleConstants.getFontSize(attr), ColorStateList.valueOf(color),
                            null), idx, idx + text.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (ShowStyleConstants.isSuperscript(attr)) {
                        spanStringBuilder.setSpan(new SuperscriptSpan(), idx, idx + text.length(), 
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else if (ShowStyleConstants.isSubscript(attr)) {
                        spanStringBuilder.setSpan(new SubscriptSpan(), idx, idx + text.length(), 
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    // Jumping to the element end makes the next pass fetch the following run. The
                    // loop ends once this offset reaches the selection end.
                    i = elem.getEndOffset();
                    idx += text.length();                    
                }

                ClipboardUtils.setTFClipboardText(spanStringBuilder);
                clipboard.setText(spanStringBuilder);
                // clear isSelection and draw correctly
                getDialog().getRootView().onSelectionChange(getDialog().getRootView().getSelection());
            }
        } catch (BadLocationException e) {
            // A bad offset stops the copy partway through the loop, before either clipboard is
            // written, and the exception is only printed.
            e.printStackTrace();
        }
    }

}
