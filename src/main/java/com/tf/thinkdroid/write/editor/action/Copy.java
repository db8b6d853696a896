/*
 * Copies the current selection to the clipboard as styled text. It walks the selection one leaf
 * element at a time and keeps only runs of type 0, 3, 4 or 5, and only fields whose type is
 * "result". For each kept run it appends the clipped text and adds spans for font, style, size,
 * color, superscript or subscript and, for run type 5, paragraph alignment. The result goes to the
 * app's own clipboard and to the system ClipboardManager, and the root view is then told the
 * selection changed.
 */
package com.tf.thinkdroid.write.editor.action;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.ClipboardManager;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;

import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.ClipboardUtils;
import com.tf.thinkdroid.write.editor.WriteEditorActivity;
import com.tf.write.model.BadLocationException;
import com.tf.write.model.Document;
import com.tf.write.model.Range;
import com.tf.write.model.Selection;
import com.tf.write.model.Story;
import com.tf.write.model.XML;
import com.tf.write.model.properties.FieldProperties;
import com.tf.write.model.properties.ParagraphPropertiesResolver;
import com.tf.write.model.properties.RunPropertiesResolver;

public class Copy extends WriteEditorAction {

	public Copy(WriteEditorActivity activity, int id) {
		super(activity, id);
	}

	@Override
	protected void doIt(TFAction.Extras extras) {
		final WriteEditorActivity writeEditorActivity = getActivity();
		Document doc = writeEditorActivity.getDocument();
		Selection sel = doc.getSelection();
		Range r = sel.current();

		// Nothing is copied outside edit mode or without a non-empty selection.
		if (!writeEditorActivity.isEditMode() || r == null || !r.isSelection()) {
			return;
		}

		try {
			final ClipboardManager clipboardM = 
				(ClipboardManager) writeEditorActivity.getSystemService(Context.CLIPBOARD_SERVICE);
			final SpannableStringBuilder clipboardData = new SpannableStringBuilder();
			final Story story = doc.getStory(r.getStory());
			
			// offset of the current run's text within the copied text
			int textOffset = 0;
			// The loop moves i to the end of each leaf, so it never increments on its own. A leaf
			// that starts before the selection or runs past its end is clipped to the selection
			// bounds.
			for (int i = r.getStartOffset(); i<r.getEndOffset();) {
				Story.Element leaf = story.getLeafElement(i);
				
				int runType = RunPropertiesResolver.getRunProperties(leaf).getRunType();
				switch (runType) {
				case 0:
				case 3:
				case 4:
				case 5:
					break;
					
				default:
					// other run types are not copied
					i = leaf.getEndOffset();
					continue;
				}
			
				FieldProperties fp = RunPropertiesResolver.getRunProperties(leaf).getFieldProperties();
				if (fp != null) {
					String type = fp.getType(true);
					// A field run is skipped unless its type is null or "result". This keeps a
					// field's displayed result and drops its other parts.
					if (type != null && !type.equals("result")) {
						i = leaf.getEndOffset();
						continue;
					}
				}
				
				// Example: a selection from 5 to 12 and a leaf from 3 to 8 give text 5..8 of
				// length 3. Its spans cover 0..3 in the clipboard text, and the next leaf from 8
				// to 15 gives 8..12 with spans at 3..7.
				int textStart = Math.max(r.getStartOffset(), leaf.getStartOffset());
				int textEnd = Math.min(r.getEndOffset(), leaf.getEndOffset());
				String text = story.getText(textStart, textEnd - textStart);

				clipboardData.append(text);
			
				String typeface; 
				// When the resolver returns no fonts the span uses "Serif"; otherwise it uses the
				// ascii font name.
				if(RunPropertiesResolver.getFonts(leaf) != null) {
					typeface = RunPropertiesResolver.getFonts(leaf).ascii;
				} else {
					typeface = "Serif";
				}

				int style = Typeface.NORMAL;
				if (RunPropertiesResolver.isBold(leaf)) {
					style = style | Typeface.BOLD;
				}
				if (RunPropertiesResolver.isItalic(leaf)) {
					style = style | Typeface.ITALIC;
				}
				// Shadow, emboss and imprint each set their own high bit in the same style int
				// that carries the Typeface bold and italic bits.
				if (RunPropertiesResolver.isShadow(leaf)) {
					style = style | 0x1000000;
				}
				if (RunPropertiesResolver.isEmboss(leaf)) {
					style = style | 0x2000000;
				}
				if (RunPropertiesResolver.isImprint(leaf)) {
					style = style | 0x4000000;
				}
				
				int color = RunPropertiesResolver.getColor(leaf);
				
				// half-points to points
				int textSize = RunPropertiesResolver.getSize(leaf)/2;
				clipboardData.setSpan(
						new TextAppearanceSpan(typeface, style, textSize, 
											ColorStateList.valueOf(color), null),
						textOffset, 
						text.length() + textOffset, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			
				
				Integer vertAlign = RunPropertiesResolver.getVertAlign(leaf);
				// A vertical alignment of 1 adds a superscript span and 2 adds a subscript span.
				// Other values add neither.
				if (vertAlign == 1) {
					clipboardData.setSpan(new SuperscriptSpan(),
						textOffset,
						text.length() + textOffset,
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				} else if (vertAlign == 2) {
					clipboardData.setSpan(new SubscriptSpan(),
						textOffset,
						text.length() + textOffset,
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}

				// Only type 5 runs get an alignment span. Paragraph align 1 becomes centered, 2
				// becomes opposite, and anything else becomes normal.
				if (runType == 5) {
					Layout.Alignment hor = Layout.Alignment.ALIGN_NORMAL;
					Story.Element pElem = leaf.getParentElementByTag(XML.Tag.w_p);
					int align = ParagraphPropertiesResolver.getAlign(pElem);
					if (align == 1) {
						hor = Layout.Alignment.ALIGN_CENTER;
					} else if (align == 2) {
						hor = Layout.Alignment.ALIGN_OPPOSITE;
					} else {
						hor = Layout.Alignment.ALIGN_NORMAL;
					}
					clipboardData.setSpan(new AlignmentSpan.Standard(hor),
							textOffset, 
							textOffset + text.length(),
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				
				// textOffset moves only for runs that were appended, so skipped runs leave no gap
				// in the clipboard text.
				textOffset = text.length() + textOffset;
				i = leaf.getEndOffset();
			}
			// The same styled builder is given to both the app clipboard and the system clipboard.
			ClipboardUtils.setTFClipboardText(clipboardData);
			clipboardM.setText(clipboardData);
			writeEditorActivity.getRootView().onSelectionChange(sel);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}
}
