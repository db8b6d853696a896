package com.tf.cvcalc.base.format.parser;

import java.io.IOException;

/**
 * This interface describes a character stream that maintains line and column number positions of the characters. It
 * also has the capability to backup the stream to some extent. An implementation of this interface is used in the
 * generated TokenManager implementation.
 * 
 * All the methods except backup can be implemented in any fashion. backup needs to be implemented correctly for the
 * correct operation of the lexer. Rest of the methods are all used to get information like line number, column number
 * and the String that constitutes a token and are not used by the lexer. Hence their implementation won't affect the
 * generated lexer's operation.
 */
public interface CharStream {

    /**
     * Returns the next character that marks the beginning of the next token. All characters must remain in the buffer
     * between two successive calls to this method to implement backup correctly.
     */
    public abstract char BeginToken() throws IOException;

    /**
     * Returns a string made up of characters from the marked token beginning to the current buffer position.
     */
    public abstract String GetImage();

    /**
     * Returns the last len characters of the currently matched token.
     */
    public abstract char[] GetSuffix(int len);

    /**
     * Moves the stream back by the given number of characters.
     */
    public abstract void backup(int amount);

    /**
     * Returns the column position of the character last read.
     * 
     * @see #getEndColumn
     */
    public abstract int getBeginColumn();

    /**
     * Returns the line number of the character last read.
     * 
     * @see #getEndLine
     */
    public abstract int getBeginLine();

    /**
     * Returns the column number of the last character for current token (being matched after the last call to
     * BeginTOken).
     */
    public abstract int getEndColumn();

    /**
     * Returns the line number of the last character for current token (being matched after the last call to BeginTOken).
     */
    public abstract int getEndLine();

    /**
     * Returns the next character from the selected input. The method of selecting the input is the responsibility of
     * the class implementing this interface. Can throw any Java exception.
     */
    public abstract char readChar() throws IOException;
}
