package com.tf.thinkdroid.calc.view.util;

import android.graphics.Paint;

import com.tf.cvcalc.base.format.CellFont;

import java.util.ArrayList;

/**
 * This class is a sequence of StyledText class.
 * It is important that a MultiStyledText is not specific on a sheet or fixed with a particular Paint.
 */
public class MultiStyledText implements CharSequence {
	
	
	private ArrayList<StyledText> textList;
	
	/**
	 * a temporary font metrics variable for calculating
	 */
	private Paint.FontMetrics tempFontMetrics = new Paint.FontMetrics();
	
	/**
	 * Distance from the top of the line to the baseline of the tallest text: its height minus its
	 * descent. For example, height 20 and descent 4 give 16.
	 */
	private float baseline;
	private float maxHeight;
	private float totalWidth;
	private float zoomFactor;
	
	Paint defaultTextPaint;
	
	public MultiStyledText(Paint defaultTextPaint, float zoomFactor) {
		this.zoomFactor = zoomFactor;
		textList = new ArrayList<StyledText>();
		if (defaultTextPaint != null) {
			this.defaultTextPaint = defaultTextPaint;
		} else {
			this.defaultTextPaint = new Paint();
		}
	}
	
	/**
	 * Update a size info. by calculating with a paramter
	 * @param text StyledText
	 */
	private void appendSizeInfo(StyledText text) {
		totalWidth += text.width;
		// Strictly greater, so on equal heights the earlier text keeps defining the baseline.
		if(text.height > maxHeight){
			maxHeight = text.height;
			// Reusing one metrics object avoids an allocation per appended text.
			Paint.FontMetrics fontMetrics = tempFontMetrics;
			text.textPaint.getFontMetrics(fontMetrics);
			baseline = maxHeight - fontMetrics.descent;
		}
	}
	
	/**
	 * Appends texts of another MultiStyledText to its backside.
	 * @param msText
	 */
	void append(MultiStyledText msText){

        // This changes the zoom of the argument and of its texts, which are then shared with this
        // sequence by reference.
        msText.setZoomFactor(zoomFactor);

        int textCount = msText.getTextCount();
		for(int ii=0; ii<textCount; ++ii){
			StyledText styledText = msText.getText(ii);
			append(styledText);
		}
	}

	/**
	 * Appends a StyledText to the backside.
	 * @param text
	 */
	public void append(StyledText text)
	{
        // The caller's StyledText is rezoomed in place and stored by reference.
        if( text.zoomFactor!=zoomFactor )
        {
            text.setZoomFactor( zoomFactor );
        }
		textList.add(text);
		appendSizeInfo(text);
	}
	
	/**
	 * Appends a string with a specific style to this
	 * @param string
	 * @param style
	 */
	public void append( String string, CellFont style )
	{
		StyledText text = new StyledText(defaultTextPaint, string, style, zoomFactor);
		append(text);
	}
	
	/**
	 * Returns an indexed character.
	 * @see java.lang.CharSequence#charAt(int)
	 */
	public char charAt(int index){
		if(index < 0){
			throw new StringIndexOutOfBoundsException(index);
		}
		// Linear walk over the texts. An index at or past length() falls through to the throw
		// below.
		int currentLength = 0;
		for(StyledText text: textList){
			currentLength += text.length();
			if(currentLength > index){
				return text.charAt(index - (currentLength - text.length()));
			}
		}
		throw new StringIndexOutOfBoundsException(index);
    }

    /**
     *
     * @return float
     */
    public float getBaseline()
    {
		return baseline;
	}
	
	/**
	 * Returns the default paint used for styles having no individual Paint object.
	 * base paint is used in font size calculation.
	 * @return Paint
	 */
	public Paint getDefaultTextPaint(){
		return defaultTextPaint;
	}
	
	/**
	 * Returns a maximum of height value among sub strings.
	 * @return float
	 */
	public float getMaxHeight() {
		return maxHeight;
	}
	
	/**
	 * Returns a indexed StyledText object.
	 * @param idx int
	 * @return StyledText
	 */
	public StyledText getText(int idx){
		return textList.get(idx);
	}
	
	/**
	 * Returns a count of the texts (StyledText).
	 * @return int
	 */
	public int getTextCount(){
		return textList.size();
	}
	
	/**
	 * Returns an accumulated total with of strings
	 * @return float
	 */
	public float getTotalWidth() {
		return totalWidth;
	}
	
	/**
	 * Returns a current zoom factor.
	 * Normally 1 means 100 percentage.
	 * @return float
     */
    public float getZoomFactor()
    {
		return zoomFactor;
	}
	
	/**
	 * Returns whether this is empty
	 * @return boolean
	 */
	public boolean isEmpty() {
		return textList.isEmpty();
	}
	
	/**
	 * Returns length of this text
	 */
	public int length() {
		int ret = 0;
		for(StyledText text: textList){
			ret += text.length();
		}
		return ret;
	}

	/**
	 * (re-)Initializes this object.
	 */
	public void recycle(){
		// The zoom factor and default paint are kept for reuse.
		textList.clear();
		totalWidth = 0;
		maxHeight = 0;
		baseline = 0;
	}
	
	/**
	 * Sets a zoom factor used for sub-strings
	 * @param zoomFactor
	 */
	public void setZoomFactor(float zoomFactor){
		if(this.zoomFactor != zoomFactor) {
			this.zoomFactor = zoomFactor;
			
			// reset dimension info for re-updating at appendSizeInfo();
			maxHeight = 0;
			totalWidth = 0;
			for(StyledText text: textList){
				text.setZoomFactor(zoomFactor);
				appendSizeInfo(text);
			}
		}
	}

	/**
	 * @return CharSequence
	 * @param start int
	 * @param end int
	 * @see java.lang.CharSequence#subSequence(int, int)
	 */
	public CharSequence subSequence(int start, int end) {
		return subtext(start, end);
	}
	
	/**
	 * Extracts a range of the styled texts as a new MultiStyledText.
	 * @param start
	 * @param end
	 * @return
	 */
	public MultiStyledText subtext(int start, int end) {
		// With texts "ab" and "cde", subtext(1, 4) yields "b" then "cd". A start at or past
		// length() throws below.
		if (end < 0 || start > end) {
			throw new IndexOutOfBoundsException();
		}
		StyledText text = null;
		int size = textList.size();
		StyledText sub_text = null;
		int idx = 0;
		int length = 0;
		
		for (; idx < size; idx++) {
			text = textList.get(idx);
			length += text.length();
			if (length > start) {
				length -= text.length();
				break;
			}
		}

		if (idx >= size) {
			throw new IndexOutOfBoundsException();
		}
		
		MultiStyledText result = new MultiStyledText(defaultTextPaint, zoomFactor);
		// The range crosses into later texts: middle texts are appended whole and the last one is
		// cut at end.
		if (length + text.length() < end) {
			sub_text = text.subtext(start - length);
			length += text.length();
			while (length < end) {
				result.append(sub_text);
				if (++idx >= size) {
					throw new IndexOutOfBoundsException();
				}
				sub_text = textList.get(idx);
				length += sub_text.length();
			}
			result.append(sub_text.subtext(0, end - (length - sub_text.length())));
		} else {
			sub_text = text.subtext(start - length, end - length);
			result.append(sub_text);
		}
		
		return result;
	}
	
    /**
     *
     * @return String
     */
    public String toString()
    {
		StringBuilder result = new StringBuilder();
		for(StyledText text: textList){
			result.append(text.toString());
		}
		return result.toString();
	}
}
