/*
 * Pastes clipboard text into the current text box document. Text that ClipboardUtils marks as its
 * own format is treated as spanned: the removable part of the selection is deleted, then the text
 * under each TextAppearanceSpan is inserted with matching font attributes. Any other text simply
 * replaces the selection. Afterwards the caret is placed after the pasted length, scrolled into
 * view, and the input connection is told the content changed.
 */
package com.tf.thinkdroid.show.text.action;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.Spanned;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;

import com.tf.show.text.BadLocationException;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.Position;
import com.tf.show.text.ShowStyleConstants;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.ClipboardUtils;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.text.Range;
import com.tf.thinkdroid.show.text.ShowInputConnection;

public class PasteAction extends ShowEditTextAction {
	/**
	 * An empty state set, so getColorForState returns the color for no particular state, or black
	 * when that is absent.
	 */
	private static final int[] EMPTY_STATE = new int[0];
	
	public PasteAction(ShowActivity activity, int id) {
		super(activity, id);
	}
	
	@Override
	protected void doIt(TFAction.Extras extras) {
		try {
			ClipboardManager clipboard = (ClipboardManager)this.getDialog().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
			if (clipboard.hasText()) {
				Range sel = this.getDialog().getRootView().getSelection().current();
				DefaultStyledDocument doc = this.getDialog().getDocument();
				CharSequence text = clipboard.getText();
				
				// Taken before any removal, this is the base offset for every span insert and for
				// the final caret.
				int start = sel.getStartOffset();
				
				if (ClipboardUtils.isTFClipboardText(text)) {
					// The removable range is deleted only when it is a real selection; a bare
					// caret removes nothing.
					Range removable = sel.getRemovableRange(doc);
					if (removable != null && removable.isSelection()) {
						doc.remove(removable.getStartOffset(), 
								removable.getEndOffset() - removable.getStartOffset());
					}
					
					// Only characters covered by some TextAppearanceSpan are inserted; any text
					// outside every span is skipped.
					TextAppearanceSpan[] spans = 
						((Spanned) text).getSpans(0, text.length(), TextAppearanceSpan.class);
					
					for (int i = 0; i < spans.length; i++) {
						TextAppearanceSpan span = spans[i];
						
						int s = ((Spanned) text).getSpanStart(span);
						int e = ((Spanned) text).getSpanEnd(span);
	
						com.tf.show.text.SimpleAttributeSet attr = new com.tf.show.text.SimpleAttributeSet();
						
						ShowStyleConstants.setFontSize(attr, span.getTextSize());
						ShowStyleConstants.setBold(attr, (span.getTextStyle() & android.graphics.Typeface.BOLD) != 0);
						ShowStyleConstants.setItalic(attr, (span.getTextStyle() & android.graphics.Typeface.ITALIC) != 0);
						// 그림자, 양각 스타일 비트
						ShowStyleConstants.setShadow(attr, (span.getTextStyle() & 0x1000000) != 0);
						ShowStyleConstants.setEmboss(attr, (span.getTextStyle() & 0x2000000) != 0);
						// The span's color is converted to a palette index through DrawingUtil,
						// since the document stores a color index and not RGB.
						int textColor = span.getTextColor().getColorForState(EMPTY_STATE, 
								com.tf.awt.Color.BLACK.getRGB());
						ShowStyleConstants.setFontColorIndex(attr, 
								com.tf.drawing.util.DrawingUtil.getColorIndexInt(new com.tf.awt.Color(textColor)));
						
						// The superscript or subscript flag is taken from any such span
						// overlapping this span's range, with offsets of 30 and -25 percent.
						if (((Spanned) text).getSpans(s, e, SuperscriptSpan.class).length != 0) {
							ShowStyleConstants.setSuperscript(attr, true);
							ShowStyleConstants.setScriptPercent(attr, 30);
						} else if (((Spanned) text).getSpans(s, e, SubscriptSpan.class).length != 0) {
							ShowStyleConstants.setSubscript(attr, true);
							ShowStyleConstants.setScriptPercent(attr, -25);
						}
						
						// Each piece goes in at its own offset within the clipboard text: with
						// start 5 and a span covering 2 to 6, four characters are inserted at 7.
						doc.insertString(start + s, ((Spanned) text).subSequence(s, e).toString(), attr);
					}
				} else {
					// Plain text replaces the whole selection with no attributes.
					doc.replace(sel.getStartOffset(), sel.getEndOffset() - sel.getStartOffset(), text.toString(), null);
				}
				
				// The caret goes after the full clipboard length, for example start 5 plus 3
				// characters gives 8, counting characters even when they lie outside every span.
				Range paste = new Range(text.length() + start, Position.Bias.Forward, text.length() + start, Position.Bias.Forward);
				this.getDialog().getRootView().getSelection().addRange(paste, true);
				this.getDialog().ensureVisibility(paste);
				((ShowInputConnection) this.getDialog().getRootView().getInputConnection()).onContentChanged();
			}
		} catch (BadLocationException ex) {
			// A bad offset is printed, and the caret, scrolling and content notification are
			// skipped.
			ex.printStackTrace();
		}
	}
}
