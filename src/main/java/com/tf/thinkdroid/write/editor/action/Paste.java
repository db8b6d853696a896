package com.tf.thinkdroid.write.editor.action;

import android.content.Context;
import android.graphics.Typeface;
import android.text.ClipboardManager;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;

import com.tf.awt.Color;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.ClipboardUtils;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.thinkdroid.write.editor.WriteInputConnection;
import com.tf.write.model.BadLocationException;
import com.tf.write.model.Document;
import com.tf.write.model.Position;
import com.tf.write.model.Range;
import com.tf.write.model.properties.ParagraphProperties;
import com.tf.write.model.properties.RunProperties;
import com.tf.write.model.struct.AutoableColor;

public class Paste extends WriteEditorAction {
	private static final int[] EMPTY_STATE = {};
	
	public Paste(WriteEditorActivity activity, int actionID) {
		super(activity, actionID);
	}
	
	private void insertText(Document doc, String str, RunProperties prop, int story, int offset)
			throws BadLocationException {
		StringBuilder builder = new StringBuilder();
		int index = doc.getPropertiesPool().addRunProperties(prop);
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			if (ch == '\n' || ch == '\u000b' || ch == '\t') {
				if (builder.length() > 0) {
					doc.insertString(new Range(story, offset, Position.Bias.Forward, offset, Position.Bias.Forward), builder.toString(), 
							index);
					offset += builder.length();
					builder = new StringBuilder();
				}
				// line break, vertical tab and tab are inserted as their own runs
				RunProperties charProp = (RunProperties)prop.clone();
				if (ch == '\n') {
					charProp.setRunType(5);
				} else if (ch == '\u000b') {
					charProp.setRunType(4);
				} else if (ch == '\t') {
					charProp.setRunType(3);
				}
				doc.insertString(new Range(story, offset, Position.Bias.Forward, offset, Position.Bias.Forward), String.valueOf(ch), 
						doc.getPropertiesPool().addRunProperties(charProp));
				offset++;
			} else {
				builder.append(ch);
			}
		}
		if (builder.length() > 0) {
			doc.insertString(new Range(story, offset, Position.Bias.Forward, offset, Position.Bias.Forward), builder.toString(), 
					index);
		}
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		WriteEditorActivity activity = getActivity();
		ClipboardManager cm = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
		
		if (!activity.isEditMode() || !cm.hasText()) {
			return;
		}
		Document doc = activity.getDocument();
		Range range = doc.getSelection().current();
		CharSequence text = cm.getText();
		int offset = range.getStartOffset();
		try {
			range = doc.getRemovableRange(range);
			if (range != null && range.isSelection()) {
				doc.remove(range);
			}
			if (ClipboardUtils.isTFClipboardText(text)) {
				Spanned spanned = (Spanned)text;
				TextAppearanceSpan[] spans = spanned.getSpans(0, spanned.length(), TextAppearanceSpan.class);
				for (int i = 0; i < spans.length; i++) {
					TextAppearanceSpan span = spans[i];
					int spanStart = spanned.getSpanStart(span);
					int spanEnd = spanned.getSpanEnd(span);
					String str = spanned.subSequence(spanStart, spanEnd).toString();
					RunProperties prop = new RunProperties();
					prop.setRunType(0);
					prop.setSize(2 * span.getTextSize());
					prop.setBold((span.getTextStyle() & Typeface.BOLD) != 0);
					prop.setItalic((span.getTextStyle() & Typeface.ITALIC) != 0);
					prop.setShadow((span.getTextStyle() & 0x1000000) != 0);
					prop.setEmboss((span.getTextStyle() & 0x2000000) != 0);
					prop.setImprint((span.getTextStyle() & 0x4000000) != 0);
					int color = span.getTextColor().getColorForState(EMPTY_STATE, Color.BLACK.getRGB());
					prop.setColor(new AutoableColor(color));
					SuperscriptSpan[] superscripts = spanned.getSpans(spanStart, spanEnd, SuperscriptSpan.class);
					if (superscripts.length != 0) {
						prop.setVertAlign(1);
					} else {
						SubscriptSpan[] subscripts = spanned.getSpans(spanStart, spanEnd, SubscriptSpan.class);
						if (subscripts.length != 0) {
							prop.setVertAlign(2);
						}
					}
					insertText(doc, str, prop, range.getStory(), offset + spanStart);
					
					ParagraphProperties pProp = new ParagraphProperties();
					AlignmentSpan.Standard[] stdSpans = spanned.getSpans(spanStart, spanEnd, AlignmentSpan.Standard.class);
					if (stdSpans != null && stdSpans.length > 0) {
						if (stdSpans[0].getAlignment() == Layout.Alignment.ALIGN_CENTER) {
							pProp.setAlign(1);
						} else if (stdSpans[0].getAlignment() == Layout.Alignment.ALIGN_OPPOSITE) {
							pProp.setAlign(2);
						} else {
							pProp.setAlign(0);
						}
					}
					if (pProp.size() > 0) {
						doc.setParagraphAttributes(new Range(range.getStory(), offset + spanStart, Position.Bias.Forward, offset + spanEnd, Position.Bias.Forward), pProp, false);
					}
				}
			} else {
				RunProperties prop = new RunProperties();
				prop.setRunType(0);
				insertText(doc, text.toString(), prop, range.getStory(), offset);
			}
			Range current = new Range(range.getStory(), offset + text.length(), Position.Bias.Forward, 
					offset + text.length(), Position.Bias.Forward);
			doc.getSelection().addRange(current, true);
			getActivity().ensureVisibility(current);
			
			WriteInputConnection inputConnection = (WriteInputConnection)getActivity().getRootView().getInputConnection();
			inputConnection.onContentChanged();
			
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

}
