package com.tf.write.model;

/**
 * The character storage behind a story. Offsets are character indices, not bytes. Positions
 * created here are what CommentStory keeps, so offsets read back from them later include any
 * inserts and removes made after creation. Document turns on the multi-byte flag when it finds an
 * inserted character above 0xff.
 */
public interface Content {
	
	/**
	 * Creates a position within the content that will 
	 * track change as the content is mutated.
	 *
	 * @param offset the offset in the content >= 0
	 * @return a Position
	 * @exception BadLocationException if the given position does not
	 *   represent a valid location in the associated document
	 */
	public Position createPosition(int offset) throws BadLocationException;

	
	/**	 
	 * Returns a segment of the document.
	 *
	 * @param where the starting offset >= 0
	 * @param len the number of characters >= 0
	 * @param txt the <code>Segment</code> object used to retrieve the text
	 * @exception BadLocationException some portion of the given range
	 *   was not a valid part of the document.  The location in the exception
	 *   is the first bad position encountered.
	 */
	public void getChars(int where, int len, Segment txt) throws BadLocationException;
	
	/**
	 * Returns the characters of a range of the content as a string.
	 *
	 * @param where the starting offset >= 0
	 * @param len the number of characters >= 0
	 * @return the string
	 * @exception BadLocationException some portion of the given range
	 *   was not a valid part of the document.  The location in the exception
	 *   is the first bad position encountered.
	 * @see #getChars
	 */
	public String getString(int where, int len) throws BadLocationException;
    
	/**
	 * Inserts a string of content.
	 *
	 * @param where the starting position >= 0
	 * @param str the non-null string to insert
	 * @exception BadLocationException thrown if the area covered by
	 *   the arguments is not contained in the character sequence
	 */
	public void insertString(int where, String str) throws BadLocationException;

	/**
	 * Returns the length of the content.
	 *
	 * @return the length >= 0
	 */
	public int length();

	/**
	 * Removes part of the content.
	 *
	 * @param where the starting position >= 0
	 * @param nitems the number of characters to remove >= 0
	 * @exception BadLocationException thrown if the area covered by
	 *   the arguments is not contained in the character sequence
	 */
    public void remove(int where, int nitems) throws BadLocationException;
    
}
