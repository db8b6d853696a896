package com.tf.thinkdroid.calc.view.util;

import android.graphics.Paint;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This class is to wrap text.
 */
public class MultiStyledTextWrapper implements Iterator<MultiStyledText>
{
    /** buffer of each line; its type is MultiStyledText */
    private MultiStyledText lineBuffer;
    /** buffer of each token */
    private MultiStyledText tokenBuffer;
    /** buffer to accumulate successive white spaces */
    private MultiStyledText spaceBuffer;
    
    /** text sequence to wrap */
    private MultiStyledText content;
    
    /** temporary variable; used for getBreakIndices() */
    private int[] tempBreakIndices;
    /** temporary variable; used for retrieving continuous ascii or non-ascii characters */
    private TextGroups tempTextGroups = new TextGroups();
    
    /**
     * created MultiStyledText line width.
     * w/o spaces on the end of final line
     */
    private float textWidth;
    /** allowed maximum with */
    private float widthLimit;
    private float zoomFactor;
    
    /** char index to retrieve next; it doesn't always be zero */
    private int charCursor;
    /** text sequence index to retrieve next */
    private int textCursor;
    /** count of text sequences to wrap */
    private int textCount;
    
    /**
     * Constructor
     *
     * @param defaultTextPaint the Paint object for gernerating fonts
     */
    MultiStyledTextWrapper(Paint defaultTextPaint)
    {
        // No content is set and textCount is 0, so hasNext() stays false until recycle() supplies
        // a text.
        tempBreakIndices = new int[2];
        initBuffers(defaultTextPaint, 1);
    }
    
    /**
     * The constructor
     * 
     * @param ms MultiStyledText
     * @param widthLimit float
     */
    public MultiStyledTextWrapper(MultiStyledText ms, float widthLimit)
    {
        tempBreakIndices = new int[2];
        init(ms, widthLimit);
        // init() must run first because it sets the zoomFactor field the buffers are created with.
        initBuffers(ms.defaultTextPaint, zoomFactor);
    }
    
    /**
     * Appends spaces styled like the given text to the space buffer.
     * 
     * @param text StyledText
     * @param spaceCount int
     */
    private void appendSpaces(StyledText text, int spaceCount)
    {
        if (spaceCount < 1)
        {
            return;
        }
        
        String spaces = makeSpaces(spaceCount);
        
        // Spaces take the style of the text they came from, so their width follows that text's
        // font.
        StyledText spaceText = text.derive(spaces);
        spaceBuffer.append(spaceText);
    }
    
    /**
     * @return MultiStyledText
     */
    private MultiStyledText feedLine()
    {
        // The returned line is detached and a fresh buffer replaces it, so callers may keep
        // earlier lines. Pending spaces are dropped: they were either already added to the line or
        // will be collected again when nextToken rereads from the rewound cursors.
        MultiStyledText feed = lineBuffer;
        
        lineBuffer = new MultiStyledText(feed.defaultTextPaint, zoomFactor);
        spaceBuffer.recycle();
        textWidth = 0;
        
        return feed;
    }
    
    /**
     * Retrieves the text index and char index at which the text no longer fits in a requested width.
     * 
     * @param text
     * @param restWidth
     * @param atLineStart
     * @param buffer
     * @return
     */
    private static int[] getBreakIndices(
    		MultiStyledText text, float restWidth, 
    		boolean atLineStart, int[] buffer)
   {
        // The result is {text index, char index} of the first character that no longer fits; all
        // characters before it fit in restWidth.
        float width = 0;
        int breakText = 0;
        int charCount = 0;
        boolean found = false;
        int[] ret;
        
        if (buffer == null || buffer.length < 2) {
        	ret = new int[2];
        } else {
        	ret = buffer;
        }
        
        int textCount = text.getTextCount();
        
        // measure the first character of the first non-empty text
        for (; breakText < textCount; ++breakText) {
        	StyledText subText = text.getText(breakText);
			if (subText.length() <= 0) {
                continue;
            }
            
            String substring = subText.getContent();
            char ch = substring.charAt(charCount++);
            
            Paint subTextPaint = subText.getTextPaint();
            float charWidth = subTextPaint.measureText(String.valueOf(ch));
            // The first character alone is too wide. At line start one character is forced onto
            // the line so wrapping always advances; otherwise 0 means nothing fits here.
            if (charWidth > restWidth)
            {
                // this will have no room for wrapping at all
                ret[0] = breakText;
                ret[1] = atLineStart ? 1 : 0;
                return ret;
            }
            width += charWidth;
            found = true;
            break;
        }
        
        // Only empty texts were found, so report that nothing fits.
        if (!found)
        {
            ret[0] = 0;
            ret[1] = 0;
            return ret;
        }
        
        // Continues in the same text after the character already counted. charCount is reset only
        // when moving on to the next text.
        for (; breakText < textCount; ++breakText)
        {
        	StyledText subText = text.getText(breakText);
            String substring = subText.getContent();

            Paint subTextPaint = subText.getTextPaint();
            int substringLen = substring.length();
            for(; charCount < substringLen; ++charCount)
            {
            	char ch = substring.charAt(charCount);
                float charWidth = subTextPaint.measureText(String.valueOf(ch));
                width += charWidth;
                // charCount stays on the overflowing character, which is excluded from the result.
                if (width > restWidth) {
                    break;
                }
            }
            
            if (width > restWidth) {
                break;
            }
            
            charCount = 0;
        }
        ret[0] = breakText;
        ret[1] = charCount;
        return ret;
    }
    
    /**
     * Initializes this object with a MultiStyledText object.
     * 
     * @param ms MultiStyledText
     */
    private void init(MultiStyledText ms, float restWidth)
    {
        widthLimit = restWidth;
        content = ms;
        textCount = ms.getTextCount();
        zoomFactor = ms.getZoomFactor();
    }
    
    /**
     * Make objects for performance
     */
    private void initBuffers(Paint defaultTextPaint, float zoomFactor)
    {
        lineBuffer = new MultiStyledText(defaultTextPaint, zoomFactor);
        
        tokenBuffer = new MultiStyledText(defaultTextPaint, zoomFactor);
        spaceBuffer = new MultiStyledText(defaultTextPaint, zoomFactor);
    }
    
    /**
     * @param ch char
     * @return boolean
     */
    static boolean isAscii(char ch)
    {
        // True only for U+0000 to U+007F.
        return (0xff80 & ch) == 0;
    }
        
    /**
     * Makes a string only including space characters
     * 
     * @param count the length of returning string
     * @return a string
     */
    private static String makeSpaces(int count)
    {
        char[] spaces = new char[count];
        for (int ii = count - 1; ii >= 0; --ii) {
            spaces[ii] = ' ';
        }
        
        return new String(spaces);
    }
    
    /**
     * 
     * @return MultiStyledText
     */
    private MultiStyledText nextToken()
    {
    	// Returns the text from the cursors up to the next run of spaces and leaves the cursors on
    	// the first non-space after that run. The run itself goes to spaceBuffer, styled per text.
    	// Leading spaces give an empty token, the last token runs to the end of the content or to
    	// its trailing spaces, and null means nothing is left. The result is the shared
    	// tokenBuffer, valid only until the next call.
    	MultiStyledText ms = content;
        MultiStyledText token = tokenBuffer;
        
        token.recycle();
        boolean escaping = false;
        int fromCharCursor = charCursor;
        int toTextCursor = textCursor;
        int toCharCursor = charCursor;
        int fromTextCursor = textCursor;
        for (; fromTextCursor < textCount; fromTextCursor++) {
        	StyledText text = ms.getText(fromTextCursor);
        	String substring = text.getContent();
            int substringLen = substring.length();
            // Counted per text so each piece of a run that crosses texts is appended with its own
            // style; escaping carries across texts.
            int spaceCount = 0;
            for(; fromCharCursor < substringLen; ++fromCharCursor)
            {
                char ch = substring.charAt(fromCharCursor);
                if (ch == ' ')
                {
                    if (!escaping)
                    {
                        spaceCount = 1;
                        escaping = true;
                        toTextCursor = fromTextCursor;
                        toCharCursor = fromCharCursor;
                    }
                    else
                    {
                        ++spaceCount;
                    }
                }
                else if (escaping)
                {
                	if (spaceCount > 0) {
                		appendSpaces(text, spaceCount);
                	}
                	// Rebuild the token from the text at the start cursor, not from the text
                	// currently being scanned.
                	text = ms.getText(textCursor);
                	if (textCursor == toTextCursor) {
                		token.append(text.subtext(charCursor, toCharCursor));
                	} else {
						token.append(text.subtext(charCursor));
						for (int tt=textCursor+1; tt < toTextCursor; tt++) {
							token.append(ms.getText(tt));
						}
						// A value of 0 means the token ended exactly at the start of that text, so
						// none of it belongs to the token.
						if (toCharCursor > 0) {
							text = ms.getText(toTextCursor);
							token.append(text.subtext(0, toCharCursor));
						}
                	}
                    textCursor = fromTextCursor;
                    charCursor = fromCharCursor;
                    return token;
                }
            }
            
            if (spaceCount > 0) {
            	appendSpaces(text, spaceCount);
            }
            fromCharCursor = 0;
        }
        
        if (textCursor < textCount) {
        	StyledText text = ms.getText(textCursor);
        	if (escaping && textCursor == toTextCursor) {
        		token.append(text.subtext(charCursor, toCharCursor));
        	} else if (text.length() > 0) {
        		token.append(text.subtext(charCursor));
        	}
        	int lastText = escaping ? toTextCursor : textCount;
        	for (int tt=textCursor+1; tt < lastText; tt++) {
        		token.append(ms.getText(tt));
        	}
        	if (escaping && textCursor < toTextCursor && toCharCursor > 0) {
        		token.append(ms.getText(toTextCursor).subtext(0, toCharCursor));
        	}
        	textCursor = textCount;
        	charCursor = 0;
        } else {
        	token = null;
        }
        
        return token;
    }
    
    /**
     * Whether there is next or not
     * 
     * @return boolean
     */
    public boolean hasNext()
    {
        return textCursor < textCount;
    }
    
    /**
     * Gets next line
     * 
     * @return MultiStyledText
     */
    public MultiStyledText next()
    {
        MultiStyledText line = lineBuffer;
        MultiStyledText token = null;
        float tokenMargin = 0;
        int textCount = this.textCount;
        while (textCursor < textCount)
        {
            int fromTextCursor = textCursor;
            int fromCharCursor = charCursor;
            token = nextToken();
            tokenMargin = token.getTotalWidth();
            // textWidth is the line's width so far. A token that does not fit is backed out and
            // split into ASCII and non-ASCII groups.
            textWidth += tokenMargin;
            if (textWidth <= widthLimit)
            {
                line.append(token);
            }
            else    // split the token into parts
            {
                textWidth -= tokenMargin;
                TextGroups groups = tempTextGroups;
                groups.recycle(token);
                while (groups.hasNext())
                {
                    int groupTextCursor = groups.textCursor;
                    int groupCharCursor = groups.charCursor;
                    MultiStyledText group = groups.next();
                    tokenMargin = group.getTotalWidth();
                    textWidth += tokenMargin;
                    if (textWidth <= widthLimit)
                    {
                        line.append(group);
                    }
                    else
                    {
                        textWidth -= tokenMargin;
                        int localCharCursor;
                        // An empty line must take at least part of the group; otherwise the same
                        // group would be retried forever.
                        boolean firstOnLine = (textWidth == 0);
                        
                        // if the current token group is ascii, font change check is not necessary
                        if(!firstOnLine && isAscii(group.getText(0).charAt(0)))
                        {    
                            // An ASCII group that does not fit moves whole to the next line
                            // instead of being broken inside a word.
                            localCharCursor = groupCharCursor;  
                        }
                        else
                        {
                            int[] result = getBreakIndices(group, widthLimit - textWidth, firstOnLine, tempBreakIndices);
                            
                            int currGroupTextCursor = result[0];
                            localCharCursor = result[1];
                            
                            for (int k = 0; k < currGroupTextCursor; ++ k)
                            {
                                StyledText text = group.getText(k);
                                textWidth += text.getContentWidth();
                                line.append(text);
                            }
                            if (localCharCursor > 0)
                            {
                                StyledText text = group.getText(currGroupTextCursor);
                                if (text.length() > 0)
                                {
                                    StyledText temp = text.subtext(0, localCharCursor);
                                    textWidth += temp.getContentWidth();
                                    line.append(temp);
                                }
                            }
                            
                            // the whole group has been put on this line
                            if ((currGroupTextCursor == group.getTextCount() - 1)
                                    && (localCharCursor == group.getText(group.getTextCount() - 1).length()))
                            {
                                // The whole group was placed; go on with the next group.
                                continue;
                            }
                            
                            // Make the break relative to the token. Within the group's first text
                            // the char offset adds the group's start offset; otherwise the text
                            // index adds the group's.
                            if (currGroupTextCursor == 0)
                            {
                                localCharCursor += groupCharCursor;
                            }
                            else
                            {
                                groupTextCursor += currGroupTextCursor;
                            }
                        }

                        // Map back to the content: token text k is content text fromTextCursor +
                        // k, and only token text 0 is offset by fromCharCursor. For example, a
                        // token starting at text 3 char 5 with a break at token text 0 char 2
                        // resumes at text 3 char 7.
                        if(groupTextCursor == 0)
                        {
                            textCursor = fromTextCursor;
                            charCursor = fromCharCursor + localCharCursor;
                        }
                        else
                        {
                            textCursor = groupTextCursor + fromTextCursor;
                            charCursor = localCharCursor;
                        }
                        // The rest of the token is read again from the content on the next call.
                        return feedLine();
                    }
                }
            }
            // Trailing spaces stay on the line and count toward its width. If they overflow, the
            // line ends after them.
            textWidth += spaceBuffer.getTotalWidth();
            line.append(spaceBuffer);
            if (textWidth <= widthLimit)    // whether a new token can be joined at the end of the line
            {
                spaceBuffer.recycle();
                continue;
            }
            else
            {
                return feedLine();
            }
        }
        
        // Returns the last partial line; with nothing buffered, the result is the last token or
        // null.
        if (textCursor != textCount) {
        	throw new NoSuchElementException();
        } else if (line.getTextCount() > 0) {
        	token = feedLine();
        }
        
        return token;
    }
    
    /**
     * Initializes this object for re-initialization
     * 
     * @param ms MultiStyledText
     */
    public void recycle(MultiStyledText ms, float width)
    {
        init(ms, width);
        
        // Lines already returned were detached by feedLine, so clearing the buffers does not
        // affect them.
        lineBuffer.recycle();
        tokenBuffer.recycle();
        spaceBuffer.recycle();
        
        // set the zoom factor property
        lineBuffer.setZoomFactor(zoomFactor);
        tokenBuffer.setZoomFactor(zoomFactor);
        spaceBuffer.setZoomFactor(zoomFactor);
        
        charCursor = 0;
        textCursor = 0;
    }

	/**
     * Does nothing
     */
    public void remove() {}
    
    /**
     * Retrieves continuous ascii(nonasci) characters as a MultiStyledText object.
     */
    static class TextGroups implements Iterator<MultiStyledText>
    {
        /**
         * Splits a token into maximal runs of ASCII and non-ASCII characters. asciiMode is the
         * type of the run being scanned, the *Begin fields mark where that run starts, and
         * textCursor/charCursor mark the start of the run not yet returned.
         */
        private MultiStyledText textSeq;
        private boolean asciiMode;
        private int textCursor, charCursor, textCount;
        private int asciiTextBegin, asciiCharBegin;
        private int nonasciiTextBegin, nonasciiCharBegin;
        
        private void appendSubtexts(MultiStyledText result, 
        		int beginTextIndex, int endTextIndex, int beginCharIndex, int endCharIndex)
        {
            // End indices are exclusive.
            if (beginTextIndex == endTextIndex)
            {
                StyledText subtext = textSeq.getText(beginTextIndex).subtext(beginCharIndex, endCharIndex);
                result.append(subtext);
            }
            else
            {
                StyledText first = textSeq.getText(beginTextIndex).subtext(beginCharIndex);
                result.append(first);
                for (int ii=beginTextIndex+1; ii<endTextIndex; ii++)
                {
                    result.append(textSeq.getText(ii));
                }
                
                // A value of 0 means the range ends exactly at the start of endTextIndex.
                if (endCharIndex > 0) 
                {
                    result.append(textSeq.getText(endTextIndex).subtext(0, endCharIndex));
                }
            }
        }
        
        /**
		 * @return boolean
		 */
        public boolean hasNext()
        {
            return textCursor < textCount;
        }
        
        /**
         * @return MultiStyledText
         */
        public MultiStyledText next()
        {
        	MultiStyledText ms = textSeq;        	
        	MultiStyledText result = new MultiStyledText(ms.defaultTextPaint, ms.getZoomFactor());
            
            int kii = this.textCursor;
            int pii = this.charCursor;
            int len = 0;

            while (kii < textCount)
            {
                String substring = ms.getText(kii).getContent();
                len = substring.length();

                for (; pii < len; ++pii)
                {
                    char ch = substring.charAt(pii);

                    // when the type is changed, return the preceding part
                    if (isAscii(ch))
                    {
                        if (!this.asciiMode)
                        {
                            this.asciiMode = true;
                            this.textCursor = kii;
                            this.charCursor = pii;
                            this.asciiTextBegin = kii;
                            this.asciiCharBegin = pii;

                            // return a non-ascii part
                            appendSubtexts(result, nonasciiTextBegin, kii, nonasciiCharBegin, pii);
                            return result;
                        }
                    }
                    else if (this.asciiMode)
                    {
                        this.asciiMode = false;
                        this.textCursor = kii;
                        this.charCursor = pii;
                        this.nonasciiCharBegin = pii;
                        this.nonasciiTextBegin = kii;

                        // return an ascii part
                        appendSubtexts(result, asciiTextBegin, kii, asciiCharBegin, pii);
                        return result;
                    }
                }
              
                pii = 0;
                kii++;
            }
            // Reached only after the final run has been returned.
            if (this.textCursor >= textCount) {
            	throw new NoSuchElementException();
            }
            // The final run reaches the end of the last text.
            appendSubtexts(result, this.textCursor, kii-1, this.charCursor, len);
            this.textCursor = this.textCount;
            this.charCursor = 0;
            return result;
        }
        
        /**
         * @throws IllegalArgumentException the empty text
		 */
        public void recycle(MultiStyledText ms)
        {
            int textCount = ms.getTextCount();

            if (textCount < 1) {
                throw new IllegalArgumentException("empty text");
            }

            textSeq = ms;
            this.textCount = textCount;
            resetCursor();
        }
        
        /**
		 * @throws UnsupportedOperationException
		 */
        public void remove()
        {
        	throw new UnsupportedOperationException();
        }
        
        /**
         * Init members
         */
        public void resetCursor()
        {
            // Starting in the first character's mode keeps the first run from being empty. If
            // every text is empty, ASCII mode is used.
            asciiMode = true;
            int textCount = textSeq.getTextCount();
            for (int ii = 0; ii < textCount; ++ii)
            {
                StyledText text = textSeq.getText(ii);
                if (text.length() > 0)
                {
                    char ch = text.charAt(0);
                    asciiMode = isAscii(ch);
                    break;
                }
            }

            textCursor = 0;
            charCursor = 0;
            asciiTextBegin = 0;
            asciiCharBegin = 0;
            nonasciiTextBegin = 0;
            nonasciiCharBegin = 0;
        }
    }
}
