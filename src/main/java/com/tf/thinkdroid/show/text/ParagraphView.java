/*
 * Breaks one paragraph element into a vertical stack of LineView children, wrapping text at word
 * boundaries. loadChildren calls createLineView repeatedly, starting at the paragraph start, and
 * each next line begins at the previous line's end offset until the element's end is reached. For
 * each line, createLineView measures characters span by span in twips and picks the break point.
 * It then stores the line's start and end offsets, ascent, descent, real width and the text and
 * bullet x positions in the LineView. reloadChildren looks up the element again at the same start
 * offset and rebuilds every line.
 */
package com.tf.thinkdroid.show.text;

import com.tf.common.i18n.CharacterType;
import com.tf.common.renderer.Attr;
import com.tf.common.renderer.Renderer;
import com.tf.show.text.AttributeSet;
import com.tf.show.text.BadLocationException;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.Element;
import com.tf.show.text.ShowStyleConstants;
import com.tf.thinkdroid.show.ShowUtils;

import java.util.HashMap;

public class ParagraphView extends AbstractCompositeView {
	
	public static final String BULLET = "\u2022";
	/**
	 * Ten pixels expressed in twips; loadChildren adds it to every line's width.
	 */
	public static final int LINE_MARGIN = Math.round(ShowUtils.pixelToTwip(10.0F));
	
	public ParagraphView(AbstractView parent, Element element) {
		super(parent, element, Axis.topToBottom);
	}
	
	/**
	 * Fills render for the single line that starts at absolute offset; first selects the
	 * first-line indent and allows the bullet. Offsets stored in render are relative to the
	 * paragraph element, while offset itself stays absolute and is advanced to each span's end.
	 */
	private void createLineView(boolean first, int offset, int width, LineView render) throws BadLocationException {
		DefaultStyledDocument doc = getDocument();
		Element elem = getElement();
		int startOffset = elem.getStartOffset();	// absolute
		int start = offset - startOffset;	// element relative
		int end = start + 1;						// element relative
		render.setRelativeStartOffset(start);
		AttributeSet attr = elem.getAttributes();
		
		// Every key is measured from the line start. widthMap holds one width per placed
		// character, while the ascent and descent maps hold one entry per span, keyed where that
		// span begins in the line, so the summing loop below can take the tallest span.
		HashMap<Integer, Integer> widthMap = new HashMap<Integer, Integer>();
		HashMap<Integer, Integer> ascentMap = new HashMap<Integer, Integer>();
		HashMap<Integer, Integer> descentMap = new HashMap<Integer, Integer>();
		int width2 = 0; // available text width
		
		int realWidth = 0;
		
		boolean has_eol = false; // ends with plain end of line
		char lastc = '\n';
		int lastword_endoffset = -1; // element relative

		boolean hasBullet = false;
		if(first && ShowStyleConstants.isBulletOn(attr)) {
			hasBullet = true;
		}
		
		// The x offset from left is the indentation of the text.
		int x = 0;
		int indentationDiff = Math.abs(ShowStyleConstants.getFirstLineIndent(attr) - ShowStyleConstants.getLeftIndent(attr));
		if(hasBullet) {
			Attr bulletAttr = getRootView().getRendererFactory().newAttr();
			float fontsize = Prop2Attr.getBulletSizeInPixel(elem);
			bulletAttr.setFontSize(fontsize);
			int bulletwidth = ShowUtils.pixelToTwip(bulletAttr.getStringWidth(BULLET));
			
			if(bulletwidth > indentationDiff) {
				width2 = width - (bulletwidth + Math.min(ShowStyleConstants.getLeftIndent(attr), ShowStyleConstants.getFirstLineIndent(attr)));
				x = Math.min(ShowStyleConstants.getLeftIndent(attr), ShowStyleConstants.getFirstLineIndent(attr)) + bulletwidth;
			} else {
				width2 = width - Math.max(ShowStyleConstants.getLeftIndent(attr), ShowStyleConstants.getFirstLineIndent(attr));
				x = Math.max(ShowStyleConstants.getLeftIndent(attr), ShowStyleConstants.getFirstLineIndent(attr));
			}
			
		} else {
			if(first) {
				width2 = width - ShowStyleConstants.getFirstLineIndent(attr);
				x = ShowStyleConstants.getFirstLineIndent(attr);
			} else {
				width2 = width - ShowStyleConstants.getLeftIndent(attr);
				x = ShowStyleConstants.getLeftIndent(attr);
			}
		}
		
		int bulletx = 0;
		int textx = x;
		if(hasBullet) {
			bulletx = Math.min(ShowStyleConstants.getLeftIndent(attr), ShowStyleConstants.getFirstLineIndent(attr));
		}
		
		int usedWidth = 0; // width taken by the characters placed so far
		int i = 0;
		int count = elem.getElementCount();
		// On a continuation line, offset lies inside a span, so the first span's text is read from
		// offset rather than from the span start.
		i = elem.getElementIndex(offset);
		for( ; i < count; i++) {
			Element curSpan = elem.getElement(i);
			String text = doc.getText(offset, curSpan.getEndOffset() - offset);
			
			if(text.length() == 0) {
				break;
			}
			
			boolean bTextOnly = false;
			boolean lineDone = false;

			Attr attrs = getRootView().getRendererFactory().newAttr();
			// Formatting is converted at zoom 1, so line breaks do not depend on the display zoom.
			Prop2Attr.convertFormattingOnly(curSpan, attrs, 1);
			for(int j = 0; j < text.length(); j++) {
				char ch = text.charAt(j);
				
				// A line-end character closes the line and is recorded with zero width, so it adds
				// nothing to realWidth.
				if(Renderer.isLineEndChar(ch)) {
					has_eol = true;
					end = offset + j + 1 - startOffset;	// element relative
					widthMap.put(end - 1 - start, 0);	// element relative
					lastc = ch;
					bTextOnly = true;
					lineDone = true;
					break;
				}
				
				int charWidth = 0;
				if(ch == '\t') {
					charWidth = Renderer.getTabWidth(800, usedWidth, width2);
				} else {
					charWidth = Math.round(ShowUtils.pixelToTwip(attrs.getStringWidth(String.valueOf(ch))));
				}
				
				// The comparison is strict, so a character is placed only when the remaining space
				// is larger than its width.
				if((width2 - usedWidth) > charWidth) {
					end = offset + j + 1 - startOffset;	// element relative
					usedWidth = usedWidth + charWidth;
					widthMap.put(end - 1 - start, charWidth);	// element relative
					lastc = ch;
					bTextOnly = true;
					
					if(isWordBreaker(ch)) {
						lastword_endoffset = end;
					}
				} else {
					// Without this, a character wider than the whole available width would never
					// be placed on any line.
					if(usedWidth == 0) { // always place at least one character on a line.
						usedWidth = usedWidth + charWidth;
						end = offset + j + 1 - startOffset;	// element relative
						widthMap.put(end - 1 - start, charWidth);	// element relative
						if(isWordBreaker(ch)) {
							lastword_endoffset = end;
						}
						bTextOnly = true;
						lastc = ch;
					}
					lineDone = true;
					break;
				}
			}
			
			// Only spans that placed at least one character contribute ascent and descent.
			if(bTextOnly) {
				Attr.FontMetricsInt fontMetrics = attrs.getFontMetricsIntForLineHeight();
				ascentMap.put(offset - startOffset - start, ShowUtils.pixelToTwip(Math.abs(fontMetrics.ascent)));
				descentMap.put(offset - startOffset - start, ShowUtils.pixelToTwip(Math.abs(fontMetrics.descent) + Math.abs(fontMetrics.leading)));
			}
			
			if(lineDone) {
				break;
			}
			
			offset = curSpan.getEndOffset();
		}

		// Chooses the break. Without a line end, the line may break exactly at end when a word
		// breaker or CJK character is on either side. Otherwise it falls back to just after the
		// last breaker, or to end if the line has none. For example, with "hello world" and room
		// for "hello wo", 'o' and 'r' are not breakers, so the line ends after "hello " at 6.
		if(!Renderer.isLineEndChar(lastc)) {
			// peek next char
			char nextc = doc.getText(startOffset + end, 1).charAt(0);
			if(isWordBreaker(lastc) || isCJK(lastc) || isWordBreaker(nextc) || isCJK(nextc)) {
				lastword_endoffset = end;		// endoffset is element relative
			} else if(lastword_endoffset < 0) {
				lastword_endoffset = end;
			}
		} else {
			lastword_endoffset = end;
		}
		
		int lastword_startoffset = start;
		render.setRelativeEndOffset(lastword_endoffset);
		
		int maxAscent = 0;
		int maxDescent = 0;

		// Sums only up to the chosen break, so characters pushed to the next line are excluded
		// from realWidth and line height.
		for(int j = 0; j < lastword_endoffset - lastword_startoffset; j++) {
			// Skips the last index, which holds the line-end character, unless that character is
			// alone on the line.
			if(has_eol && j > 0 && j == (lastword_endoffset - lastword_startoffset) - 1) {
				break;
			}
			
			if(widthMap.containsKey(j)) {
				realWidth += widthMap.get(j);
			}
			
			if(ascentMap.containsKey(j)) {
				maxAscent = Math.max(maxAscent, ascentMap.get(j));
			}
			
			if(descentMap.containsKey(j)) {
				maxDescent = Math.max(maxDescent, descentMap.get(j));
			}
		}
		
		render.setAscent(maxAscent);
		render.setDescent(maxDescent);
		
		render.setRealWidth(realWidth);

		int marginleft = 0;
		// 1: center, 2: right
		if(ShowStyleConstants.getAlignment(attr) == 1) {
			// For example, with width2 10000 and realWidth 4000, centering gives a margin of 5000
			// − 2000 = 3000, and right alignment gives 6000.
			int widthwithmargin = width2;
			marginleft = Math.round((float)(widthwithmargin) / 2) - Math.round((float)realWidth / 2);
		} else if(ShowStyleConstants.getAlignment(attr) == 2) {
			marginleft = width2 - realWidth;
		}
		
		// The bullet exists only on the first line, so only there is it shifted with the text.
		if(first) {
			bulletx += marginleft;
		}
		textx += marginleft;

		render.setTextX(textx);
		render.setBulletX(bulletx);
	}
	
	/**
	 * Characters that CharacterType reports as type 1 allow a break on either side of them.
	 */
	private boolean isCJK(char ch) {
		return CharacterType.getType(ch) == 1;
	}
	
	/**
	 * Hyphen, space and tab mark a place where a word may end.
	 */
	private boolean isWordBreaker(char ch) {
		return (ch == '-' || ch == ' ' || ch == '\t');
	}

	/**
	 * Stacks lines downward, adding each line's height to y. A BadLocationException stops the
	 * layout and keeps the lines built so far.
	 */
	@Override
	public void loadChildren(int width) {
		Element elem = getElement();
		int offset = elem.getStartOffset();
		
		boolean first = true;
		int y = 0;
		try {
			while(true) {
				LineView nview = new LineView(this);
				createLineView(first, offset, width, nview);
				// Every line gets the full wrapping width plus the margin, whatever its realWidth.
				nview.setWidth(LINE_MARGIN + width);
				
				nview.setY(y);
				y += nview.getHeight();
				
				add(nview);

				offset = nview.getEndOffset();
				if(offset >= getElement().getEndOffset()) {
					break;
				} else {
					first = false;
				}
			}
			
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void reloadChildren(int width) {
		// Fetches the parent's child element at this view's start offset, so the rebuild uses
		// whatever element now covers that position.
		Element elem = getElement().getParentElement().getElement(getElement().getParentElement().getElementIndex(getElement().getStartOffset()));
		// The parent is read before close() and reassigned after it, together with the element and
		// an empty child array.
		AbstractView parent = getParent();
		close();
		
		mElement = elem;
		mParent = parent;
		children = new AbstractView[1];
		nchildren = 0;
		
		loadChildren(width);
	}
}
