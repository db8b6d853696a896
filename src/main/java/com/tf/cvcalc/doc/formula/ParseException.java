package com.tf.cvcalc.doc.formula;

/** 
 * Exception thrown when a formula cannot be parsed.
 */
public class ParseException extends Exception {

  /**
   * Whether this object has been created by the special constructor.
   */
  protected boolean specialConstructor;

  /**
   * The end of line string for this machine
   */
  protected String eol = System.getProperty("line.separator", "\n");

  /**
   * This is the last token that has been consumed successfully.
   * If this object has been created due to a parse error,
   * the token following this token will (therefore) be the first error token.
   */
  public Token currentToken;

  /**
   * Each entry in this array is an array of integers. Each array of integers
   * represents a sequence of tokens (by their ordinal values) that is expected
   * at this point of the parse.
   */
  public int[][] expectedTokenSequences;

  /**
   * This is a reference to the "tokenImage" array of the generated
   * parser within which the parse error occurred.  This array is
   * defined in the generated ...Constants interface.
   */
  public String[] tokenImage;

  /**
   * Creates an exception describing a parse error at the token
   * following the current token.
   */
  public ParseException(Token currentTokenVal,
                        int[][] expectedTokenSequencesVal,
                        String[] tokenImageVal) {
    // The empty message is not used; getMessage builds its text from the token data instead.
    super("");
    specialConstructor = true;
    currentToken = currentTokenVal;
    expectedTokenSequences = expectedTokenSequencesVal;
    tokenImage = tokenImageVal;
  }

  /**
   * Creates an exception without parse error details.
   */
  public ParseException() {
    // The superclass message stays null, so getMessage returns null for this form.
    specialConstructor = false;
  }

  /**
   * This method has the standard behavior when this object has been
   * created using the standard constructors.  Otherwise, it uses
   * "currentToken" and "expectedTokenSequences" to generate a parse
   * error message and returns it.
   */
  @Override
  public String getMessage() {
    if (!specialConstructor) {
      return super.getMessage();
    }
    StringBuffer expected = new StringBuffer();
    int maxSize = 0;
    // maxSize ends as the length of the longest expected sequence, and that many actual tokens are
    // echoed.
    for (int i = 0; i < expectedTokenSequences.length; i++) {
      if (maxSize < expectedTokenSequences[i].length) {
        maxSize = expectedTokenSequences[i].length;
      }
      for (int j = 0; j < expectedTokenSequences[i].length; j++) {
	expected.append(tokenImage[expectedTokenSequences[i][j]]).append(" ");
      }
      // A sequence whose last entry is not kind 0 can continue, so it gets a trailing ellipsis.
      if (expectedTokenSequences[i][expectedTokenSequences[i].length - 1] != 0) {
	expected.append("...");
      }
      expected.append(eol).append("    ");
    }
    String retval = "Encountered \"";
    Token tok = currentToken.next;
    // Echoes the tokens after currentToken, so currentToken.next must be non-null.
    for (int i = 0; i < maxSize; i++) {
      if (i != 0) {
	retval += " ";
      }
      // Kind 0 ends the input; its image is printed and the echo stops.
      if (tok.kind == 0) {
	retval += tokenImage[0];
	break;
      }
      retval += add_escapes(tok.image);
      tok = tok.next; 
    }
    retval += "\" at line " + currentToken.next.beginLine + ", column " + currentToken.next.beginColumn;
    retval += "." + eol;
    if (expectedTokenSequences.length == 1) {
      retval += "Was expecting:" + eol + "    ";
    } else {
      retval += "Was expecting one of:" + eol + "    ";
    }
    retval += expected.toString();
    return retval;
  }

  /**
   * @param str token Image String
   * @return  String which escaped character 
   */
  protected String add_escapes(String str) {
    // Sized for escaping that at most doubles the length; the buffer grows if more is needed.
    StringBuffer retval = new StringBuffer(str.length() * 2);
    for (int i = 0; i < str.length(); i++) {
      switch (str.charAt(i)) {
        // NUL characters are dropped.
        case 0:
          break;
        case '\b':
          retval.append("\\b");
          break;
        case '\t':
          retval.append("\\t");
          break;
        case '\n':
          retval.append("\\n");
          break;
        case '\f':
          retval.append("\\f");
          break;
        case '\r':
          retval.append("\\r");
          break;
        case '\"':
          retval.append("\\\"");
          break;
        case '\'':
          retval.append("\\\'");
          break;
        case '\\':
          retval.append("\\\\");
          break;
        default:
          char ch = str.charAt(i);
          if (ch >= 0x20 && ch <= 0x7e) {
            retval.append(ch);
          } else {
            // Left-pads the hex digits with zeros and keeps the last four, which always suffices
            // because a char has at most four hex digits.
            String s = "0000" + Integer.toString(ch, 16);
            retval.append("\\u" + s.substring(s.length() - 4, s.length()));
          }
          break;
      }
    }
    return retval.toString();
  }

}
