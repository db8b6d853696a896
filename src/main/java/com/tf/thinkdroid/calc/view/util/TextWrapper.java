/*
 * Breaks a string into lines that fit a width limit and hands them out one at a time as an
 * Iterator. nextToken splits the text at runs of spaces and counts those spaces. next adds whole
 * words while they fit. A word that overflows is split by CharGroups into ASCII and non-ASCII
 * runs. A run is broken character by character through getBreakIndex when it starts with a
 * non-ASCII character or when the line is still empty. The cursor, the line buffer, its measured
 * width and the pending space count carry state between calls, and recycle or resetCursor clear
 * that state for reuse.
 */
package com.tf.thinkdroid.calc.view.util;

import android.graphics.Paint;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TextWrapper implements Iterator<String> {
	private SafeTextMeasurer safeMeasurer = new SafeTextMeasurer();

	private CharGroups tempCharGroups = new CharGroups();
	private int spaces;
	private int contentLength;
	private float widthLimit;
	private float textWidth;
	private float spaceWidth;
	private int cursor, prevCursor;
	
	private Paint textPaint;
	private String content;
	private StringBuilder lineBuffer;
	
	/**
	 * Leaves content and paint unset, so recycle must be called before hasNext or next.
	 */
	TextWrapper() {
		lineBuffer = new StringBuilder();
	}
	
	public TextWrapper(String content, Paint textPaint, float widthConstraint) {
		lineBuffer = new StringBuilder();

		init(content, textPaint, widthConstraint);
	}

	private void clearLine() {
		spaces = 0;
		textWidth = 0.0f;
		lineBuffer.setLength(0);
	}

	private String feedLine() {
		String contentBuffer = lineBuffer.toString();
		clearLine();
		return contentBuffer;
	}

	/**
	 * Adds character widths one at a time, starting at from, and returns the index of the first
	 * character that pushes the total past maxWidth. With each character 4 wide and maxWidth 10,
	 * the sum reaches 12 at index 2, so 2 is returned. If the first character alone is too wide,
	 * it returns from+1 when forceFit is set, so an empty line still takes one character;
	 * otherwise it returns from.
	 */
	private static int getBreakIndex(String chunk, int from, Paint textPaint, float maxWidth,
			boolean forceFit) {
		int p = from;
		final int contentLength = chunk.length();

		p++;
		float approxWidth = textPaint.measureText(
				String.valueOf(chunk.charAt(from)));
		if(approxWidth > maxWidth) {
			return forceFit ? p : p - 1;
		}
		
		for(; p < contentLength; p++) {
			float textWidth = textPaint.measureText(
					String.valueOf(chunk.charAt(p)));

			approxWidth += textWidth;
			if(approxWidth > maxWidth) {
				break;
			}
		}
		return p;
	}

	private void init(String content, Paint textPaint, float widthLimit) {

		this.content = content;
		this.textPaint = textPaint;
		this.widthLimit = widthLimit;
		this.contentLength = content.length();

		spaceWidth = textPaint.measureText(" ");
		safeMeasurer.prepare(textPaint);
	}

	static boolean isAscii(char ch) {
		// True only for characters 0 through 127, because any higher bit caught by the mask makes
		// the result nonzero.
		return (0xFF80 & ch) == 0;
	}


	/**
	 * Returns the text from cursor up to the next run of spaces. It moves cursor to the first
	 * character after that run and adds the run's length to spaces. prevCursor keeps the start of
	 * the token so next can rewind into a token that was only partly placed.
	 */
	private String nextToken() {
		final int length = contentLength;
		final String content = this.content;

		int tokenBegin = -1;
		boolean tokenizing = false;
		prevCursor = cursor;
		for(int i = cursor; i < length; i++) {
			char ch = content.charAt(i);
			if(ch == ' ') {
				spaces++;
				if(!tokenizing) {
					tokenBegin = i;
					tokenizing = true;
				}
			}
			else if(tokenizing) {
				String token = content.substring(cursor, tokenBegin);
				cursor = i;
				return token;

			}
		}

		if(cursor < length) {
			// A trailing run of spaces is counted but left out of the last token.
			String lastToken = tokenizing ? content.substring(cursor, tokenBegin) : content.substring(cursor);
			cursor = length;
			return lastToken;
		}
		else {
			return null;
		}
	}

	public boolean hasNext() {
		return cursor < contentLength;
	}

	public String next() {
		final Paint textPaint = this.textPaint;
		final SafeTextMeasurer safeMeasurer = this.safeMeasurer;
		final StringBuilder lineBuffer = this.lineBuffer;
		final int contentLength = this.contentLength; 

		String nextLine = null;
		String token = null;

		for(; cursor < contentLength;) {
			token = nextToken();

			float tokenWidth = safeMeasurer.measureText(token);
			textWidth += tokenWidth;
			if(textWidth <= widthLimit) {
				lineBuffer.append(token);
			}
			else {
				textWidth -= tokenWidth;
				CharGroups tokenGroups = this.tempCharGroups;
				// Splits the overflowing token into ASCII and non-ASCII runs, so the line can end
				// at a script boundary inside the word.
				tokenGroups.recycle(token);

				int turn = 0;
				while(tokenGroups.hasNext()) {
					String chunk = tokenGroups.next();
					float chunkWidth = safeMeasurer.measureText(chunk);
					textWidth += chunkWidth;

					if(textWidth <= widthLimit) {
						lineBuffer.append(chunk);
						turn += chunk.length();
					}
					else {
						textWidth -= chunkWidth;

						// Nothing is on the line yet, so the run must be broken even in the
						// middle, or the wrapper would never move forward.
						boolean forceFitable = textWidth == 0f;

						if(forceFitable || !isAscii(chunk.charAt(0))) {
							int breakPoint = getBreakIndex(chunk, 0, textPaint, widthLimit - textWidth, forceFitable);
							String leadingChunk = chunk.substring(0, breakPoint);

							textWidth += textPaint.measureText(leadingChunk);
							lineBuffer.append(leadingChunk);

							turn += breakPoint;
							if(breakPoint < chunk.length()) {
								// turn counts the token characters already placed, so the rest of
								// the token and its trailing spaces are read again on the next
								// call. feedLine zeroes spaces so those spaces are not counted
								// twice.
								cursor = prevCursor + turn;
								return feedLine();
							}
							else {
								continue;
							}
						} else {
							// An ASCII run that does not fit on a line that already holds text
							// moves whole to the next line.
							cursor = prevCursor + turn;

							return feedLine();
						}
					}
				}
			}
			
			// Spaces after the token count toward the width. If they overflow, the line ends
			// without them, and because cursor already points past them the next line does not
			// start with spaces.
			textWidth += spaceWidth * spaces;
			if(textWidth > widthLimit) {
				return feedLine();
			}
			else {
				for(int i = spaces - 1; i >= 0; i--) {
					lineBuffer.append(' ');
				}
				spaces = 0;
			}
		}
		if(cursor == contentLength) {
			nextLine = lineBuffer.length() > 0 ? feedLine() : token;
		}
		else {
			throw new NoSuchElementException();
		}
		return nextLine;
	}
	
	public void recycle(String body, Paint textPaint, float widthLimit) {
		resetCursor();
		init(body, textPaint, widthLimit);
	}

	public void remove() {
		throw new UnsupportedOperationException();
	}


	public void resetCursor() {
		cursor = 0;

		clearLine();
	}

	/**
	 * Iterates over a string as maximal runs of ASCII and non-ASCII characters. For "abc" followed
	 * by two non-ASCII characters and then "d", it yields "abc", the two-character run, then "d".
	 */
	static class CharGroups implements Iterator<String> {
		private int cursor, length;
		private boolean ascii;
		private String source;
		private int asciiBegin, nonasciiBegin;
		
		public boolean hasNext() {
			return cursor < length;
		}

		public String next() {
			final String source = this.source;

			for(int i = cursor; i < length; i++) {
				char ch = source.charAt(i);
				if(isAscii(ch)) {
					if(!ascii) {
						ascii = true;
						asciiBegin = i;
						cursor = i;
						return source.substring(nonasciiBegin, i);
					}
				}
				else {
					if(ascii) {
						ascii = false;
						nonasciiBegin = i;
						cursor = i;
						return source.substring(asciiBegin, i);
					}
				}
			}
			if(cursor < length) {
				int cursorBegin = cursor;
				cursor = length;
				return source.substring(cursorBegin);
			}
			else {
				throw new NoSuchElementException();
			}
		}

		public void recycle(String source) {
			final int length = source.length();
			// An empty string is rejected because resetCursor reads the first character to set the
			// starting run type.
			if(length < 1) {
				throw new IllegalArgumentException("empty string");
			}
			this.source = source;
			this.length = length;

			resetCursor();
		}

		public void remove() {
			throw new UnsupportedOperationException();
		}

		public void resetCursor() {
			this.ascii = isAscii(source.charAt(0));
			this.cursor = 0;
			this.asciiBegin = nonasciiBegin = 0;
		}
	}
}
