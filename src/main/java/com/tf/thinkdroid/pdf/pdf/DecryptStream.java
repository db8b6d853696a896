package com.tf.thinkdroid.pdf.pdf;

/**
 * Decrypts the stream below it with RC4 under the object's key.
 */
final class DecryptStream extends FilterStream
{
	private final byte[] key;
	private final int[] state = new int[256];
	private int i;
	private int j;
	private int pos;

	DecryptStream(PDFStream str, byte[] key)
	{
		super(str);
		this.key = key;
		reset();
	}

	@Override
	void reset()
	{
		str.reset();
		pos = 0;
		for (int n = 0; n < 256; n++)
		{
			state[n] = n;
		}
		for (int n = 0, m = 0; n < 256; n++)
		{
			m = (m + state[n] + (key[n % key.length] & 0xFF)) & 0xFF;
			int t = state[n];
			state[n] = state[m];
			state[m] = t;
		}
		i = 0;
		j = 0;
	}

	@Override
	void close()
	{
		str.close();
	}

	@Override
	int getChar()
	{
		int c = str.getChar();
		if (c == -1)
		{
			return -1;
		}
		i = (i + 1) & 0xFF;
		j = (j + state[i]) & 0xFF;
		int t = state[i];
		state[i] = state[j];
		state[j] = t;
		pos++;
		return (c ^ state[(state[i] + state[j]) & 0xFF]) & 0xFF;
	}

	@Override
	int lookChar()
	{
		int p = pos;
		int si = i;
		int sj = j;
		int[] saved = state.clone();
		int c = getChar();
		System.arraycopy(saved, 0, state, 0, 256);
		i = si;
		j = sj;
		pos = p;
		str.setPos(p, 0);
		return c;
	}

	@Override
	int getPos()
	{
		return pos;
	}

	/** RC4 runs forward only: a new position decrypts again from the start */
	@Override
	void setPos(int newPos, int dir)
	{
		reset();
		while (pos < newPos && getChar() != -1)
		{
		}
	}

	/** the decrypted bytes from the current position to the end */
	byte[] readFully()
	{
		java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream(Math.max(16, str.getLength()));
		for (int c; (c = getChar()) != -1;)
		{
			bos.write(c);
		}
		return bos.toByteArray();
	}
}
