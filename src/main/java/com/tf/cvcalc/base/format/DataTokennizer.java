/*
 * Splits a format string into a singly linked list of Token objects behind an empty header token;
 * callers walk the list with hasMoreElements and nextElement. The characters '-', '/', ':', ' '
 * and '.' each become a one-character token, and each digit run becomes one token. Other
 * characters gather into text tokens between them. Each Token tries to parse its text as a short
 * to mark itself as a number.
 */
package com.tf.cvcalc.base.format;

import com.tf.cvcalc.base.util.CodeUtils;

public class DataTokennizer
{
	public static class Token
	{
		Token	next		=	null;
		/**
		 * 0x7FFF marks a non-number, so a token of exactly 32767, or digits too large for a short,
		 * is reported as not a number.
		 */
		short	m_extra		=	0x7FFF;
		String	m_image;

		public Token(String image)
		{
			m_image = image;

			try
			{
				m_extra = Short.parseShort(m_image);
			}
			catch (Exception e)
			{
				m_extra = 0x7FFF;
			}
		}

		public boolean isNumberToken()
		{
			return(m_extra!= 0x7FFF);

		}
	}

	Token	m_header;
	Token	m_ptr;

	public DataTokennizer(String formatStr)
	{
		m_ptr = m_header = new Token("");
		tokennize(formatStr);
		m_ptr = m_header;
	}

	private void addToken(Token token)
	{
		m_ptr.next = token;
		m_ptr = token;
	}

	private int findNotDigitCharIndex(char[] sArray, int startIdx)
	{
		int idx;

		for (idx = startIdx; idx < sArray.length; idx++)
		{
			if (!Character.isDigit(sArray[idx]))
			{
				break;
			}
		}

		return idx;
	}

	/**
	 * Example: "12:30pm" yields "12", ":", "30", "pm"; "pm" has no separator after it, so the
	 * check after the loop emits it.
	 */
	private void tokennize(String time)
	{
		int pos = 0;
		char[] sArray = CodeUtils.toCharArray(time);
		int startIdx = 0;
		String token;

		for (pos = 0; pos < sArray.length; pos++)
		{
			char ch = sArray[pos];

			switch (ch)
			{
			case '-':
			case '/':
			case ':':
			case ' ':
			{
				if (startIdx < pos)
				{
					token = new String(sArray, startIdx, pos - startIdx);
					addToken(new Token(token));
				}

				token = new String(sArray, pos, 1);
				addToken(new Token(token));

				if (ch == ' ')
				{
					pos++;

					// pos jumps to just before the index this call returns, or to the end when it
					// returns -1, and the loop resumes from there.
					int nPos = ParseUtils.findNotSpaceCharIndex(sArray, pos);

					if (nPos == -1)
						pos = sArray.length;
					else
						pos = nPos - 1;

				}
				startIdx = pos + 1;

				break;
			}
			case '.':
				if (startIdx < pos)
				{
					token = new String(sArray, startIdx, pos - startIdx);
					addToken(new Token(token));
				}
				token = new String(sArray, pos, 1);
				addToken(new Token(token));	
				startIdx = pos + 1;
				break;
			default:
				{
					if (ch < '0' || ch > '9')
						break;

					if (startIdx < pos)
					{
						token = new String(sArray, startIdx, pos - startIdx);
						addToken(new Token(token));
					}

					startIdx = findNotDigitCharIndex(sArray, pos + 1);
					token = new String(sArray, pos, startIdx - pos);
					addToken(new Token(token));
					pos = startIdx - 1;
					break;
				}
			}
		}

		if (startIdx < pos)
		{
			token = new String(sArray, startIdx, pos - startIdx);
			addToken(new Token(token));
		}
	}

	public final boolean hasMoreElements()
	{
		return (m_ptr.next != null);
	}

	/**
	 * Call hasMoreElements first: past the end this returns null and leaves the cursor null until
	 * setPtrFirst is called.
	 */
	public final Token nextElement()
	{
		m_ptr = m_ptr.next;
		return m_ptr;
	}

	public final void setPtrFirst()
	{
		m_ptr = m_header;
	}




}
