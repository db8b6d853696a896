/*
 * Splits a string on a separator into a list of tokens, where a token starting with a quote runs
 * to its closing quote and a doubled quote inside it stands for one literal quote. The constructor
 * does all the work, and getTokens returns the tokens as an array.
 */
package com.tf.cvcalc.ctrl.filter;

import java.util.ArrayList;

public class CVSVTokenizer extends CVSVMark {

    public CVSVTokenizer(String args, String separator) {
        m_tokenList = new ArrayList();
        tokenize(args, separator);
    }

    private void addElement(String s) {
        m_tokenList.add(s); }

    /**
     * Trace for a,"b""c",d with separator comma: "a" comes from the plain branch, the quoted
     * branch joins b and c with one quote and stops at the comma, and the final d is added after
     * the loop, giving a, b"c, d.
     */
    private void tokenize(String data, String separator) {
        
        int nextSeparatorPos = data.indexOf(separator);
        int prevSeparatorPos = -1;
        int sp = 0;
        int quotePos = data.indexOf("\"");
        do {
            nextSeparatorPos = data.indexOf(separator, sp);
            // The loop ends when no separator remains and no quote starts at the current position;
            // the tail is then handled after the loop.
            if (nextSeparatorPos == -1 && quotePos != sp)
                break;
            // The quoted branch runs only when a quote opens the token before the next separator;
            // a quote that appears later is copied as an ordinary character.
            if (quotePos == sp && (nextSeparatorPos == -1 || nextSeparatorPos > quotePos)) {
                // Quoted token; a doubled quote stands for a literal quote.
                prevSeparatorPos++;
                StringBuffer sb = null;
                int nextQuotePos = 0;
                do {
                    // The inner loop stops at the first character after a closing quote that is
                    // not another quote, or at the end of the string.
                    if (quotePos >= data.length() || data.charAt(quotePos) != '"' ||  nextQuotePos == -1)
                        break;
                    nextQuotePos = data.indexOf("\"", quotePos + 1);
                    if (nextQuotePos != -1) {
                        if (sb != null)
                            sb.append("\"");
                        else
                            sb = new StringBuffer();
                        prevSeparatorPos++;
                        sb.append(data.substring(prevSeparatorPos, nextQuotePos));
                        prevSeparatorPos = nextQuotePos + 1;
                        quotePos = nextQuotePos + 1;
                        continue;
                    }
                    if (sb == null)
                        sb = new StringBuffer();
                    // An unterminated quote takes the rest of the string without its opening
                    // quote.
                    sb.append(data.substring(prevSeparatorPos + 1, data.length()));
                    quotePos = data.length();                   
                } while (true);
                if (sb != null)
                    addElement(sb.toString());
                // The scan resumes at the character after the closing quote, which is taken to be
                // the separator.
                nextSeparatorPos = quotePos;
            } else {
                prevSeparatorPos++;
                addElement(data.substring(prevSeparatorPos, nextSeparatorPos));
            }
            sp = nextSeparatorPos + 1;
            quotePos = data.indexOf("\"", sp);
            prevSeparatorPos = nextSeparatorPos;
        } while (true);
        // A non-empty tail becomes the last token, so "a," gives only "a", and an empty string
        // gives no tokens.
        if (prevSeparatorPos + 1 < data.length())
            addElement(data.substring(prevSeparatorPos + 1, data.length()));
    }

    public final Object[] getTokens() {
        return m_tokenList.toArray();
    }

    private ArrayList m_tokenList;
}
