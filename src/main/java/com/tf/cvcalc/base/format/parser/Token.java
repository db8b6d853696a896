package com.tf.cvcalc.base.format.parser;

/**
 * A token of the parser: its kind (a constant of the parser's Constants interface), its text
 * and position, and the next token in the stream (ParseException walks that chain).
 */
public class Token {

	/** The kind of this token, an index into tokenImage. */
	public int kind;

	public int beginLine;
	public int beginColumn;
	public int endLine;
	public int endColumn;

	/** The text of the token. */
	public String image;

	/** The token after this one, or null. */
	public Token next;

	/** A special token (comment, white space) before this one, or null. */
	public Token specialToken;

	public Token() {
	}

	public Token(int kind, String image) {
		this.kind = kind;
		this.image = image;
	}

	public String toString() {
		return image;
	}
}
