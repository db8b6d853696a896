/*
 * Serves a string's characters to a lexer from a buffer: ReInit loads it with a trailing newline
 * and resets the cursor bufpos, readChar and backup move that cursor, and BeginToken, GetImage and
 * GetSuffix mark and cut text relative to it.
 */
package com.tf.cvcalc.base.format.parser;

public class UserCharStream implements CharStream {
  public int bufpos = -1;
  /**
   * Count of backed-up characters that readChar replays before it advances normally.
   */
  private int inBuf = 0;
  public char[] buffer = new char[0];
  public int bufsize = 0;
  int tokenBegin;

  public char readChar() throws java.io.IOException {
    if (inBuf > 0) {
      --inBuf;

      if (++bufpos == bufsize)
        bufpos = 0;

      return buffer[bufpos];
    }

    return buffer[++bufpos];
  }

  public int getEndColumn() {
    return bufpos;
  }

  public int getEndLine() {
    return -1;
  }

  public int getBeginColumn() {
    return -1;
  }

  public int getBeginLine() {
    return -1;
  }

  public void backup(int amount) {
    inBuf += amount;
    // Stepping back past index 0 wraps to the end of the buffer.
    if ((bufpos -= amount) < 0) {
      bufpos += bufsize;
    }
  }

  public char BeginToken() throws java.io.IOException {
    // Stays -1 if readChar throws.
    tokenBegin = -1;
    char c = readChar();
    tokenBegin = bufpos;
    return c;
  }

  public String GetImage() {
    // Example: after ReInit("ab"), BeginToken and one readChar leave tokenBegin 0 and bufpos 1, so
    // the image is "ab".
    if (bufpos >= tokenBegin) {
      return new String(buffer, tokenBegin, bufpos - tokenBegin + 1);
    } else {
      return new String(buffer, tokenBegin, bufsize - tokenBegin) + new String(buffer, 0, bufpos + 1);
    }
  }

  public char[] GetSuffix(int len) {
    char[] ret = new char[len];

    if ((bufpos + 1) >= len) {
      System.arraycopy(buffer, bufpos - len + 1, ret, 0, len);
    } else {
      System.arraycopy(buffer, bufsize - (len - bufpos - 1), ret, 0, len - bufpos - 1);
      System.arraycopy(buffer, 0, ret, len - bufpos - 1, bufpos + 1);
    }

    return ret;
  }

  public final void ReInit(String dstream) {
    int dlen = dstream.length() + 1;
    int buflen = buffer.length;
    int diff = buflen - dlen;
    if (diff < 0) {
      buflen -= diff;
      buffer = new char[buflen];
    }

    dstream.getChars(0, dlen - 1, buffer, 0);
    buffer[dlen - 1] = '\n';
    // bufsize counts the appended newline, so ReInit("ab") gives 3.
    bufsize = dlen;

    inBuf = tokenBegin = 0;
    bufpos = -1;

  }

}
