package com.tf.cvcalc.ctrl.filter;

import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.doc.CVEncodedUnicodeString;
import com.tf.cvcalc.doc.CVUnicodeString;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * XLS Unicode string을 parse하기 위한 reader.
 * 이 리더는 Reader로부터 상속하지만,
 * 오직 Unicode string에 관련한 함수만 가지고 있다.
 */
public abstract class StringReader extends Reader {

	private Strun[] m_ayRuns;
	private StringBuffer m_strText;

	/**
	 * highByte에 따라 주어진 문자열 길이만큼의 text를 m_strText에 추가한다. 
	 */
	private void _readRgb(final boolean highByte, int availableLength) {
		if (highByte) {
			for (int i = 0, l = availableLength * 2; i < l; i += 2)
				m_strText.append((char) readShort());
		} else {
			for (int i = 0; i < availableLength; ++i)
				m_strText.append((char) readByte());
		}
	}

	/**
	 * 주어진 intendedTextLength를 현재 버퍼에서 읽을 수 있는 크기 내에서 계산해 계산된 길이를 반환한다.
	 * 현재 레코드에 CONTINUE 레코드가 이어진다면
	 * CONTINUE 레코드의 맨 앞 바이트는 압축 유니코드 byte이다.
	 * @param highByte 유니코드 문자열 길이 계산시 기본이 되는 byte크기
	 * @param intendedTextLength 읽고자 하는 문자열 길이
	 * @return 읽을 수 있는 길이
	 */
	private int availableLength(final boolean highByte, int intendedTextLength) {
		int lastAvaRamens = m_nOffset + (highByte ? intendedTextLength * 2 : intendedTextLength) - (m_nRecordLength + 4);
		return (lastAvaRamens > 0) ? intendedTextLength
				- (highByte ? lastAvaRamens / 2 : lastAvaRamens) : intendedTextLength;
	}
	
	/**
	 * ExtRst의 u1의 길이만큼 skip한다.
	 * @param u1
	 * @throws IOException
	 */
	private void readExtRst(int u1) throws IOException {
		int available = availableLength(false, u1);
		skip(available);
		if (available < u1) {
			readRecord();
			skip(u1 - available);
		}
	}

	/**
	 * 읽고자 하는 문자열 길이와 압축 UTF byte를 이용하여 문자열을 읽는다.
	 * @param compressed 문자열이 2byte 문자로 되어 있는지 여부
	 * @param intendedTextLength 문자열 길이
	 * @throws IOException CONTINUE레코드 처리를 위해 IOException 가능성이 있다.
	 */
	private void readRgb(final boolean compressed, int intendedTextLength) throws IOException {
		final int availableLength = availableLength(compressed, intendedTextLength);
		_readRgb(compressed, availableLength);

		if (availableLength < intendedTextLength) {
			readRecord();
			readRgb(readByte() != 0, intendedTextLength - availableLength);
		}
	}

	/**
	 * Strun부분 파싱.
	 * iFnt > 4일 경우에, iFnt값에 -1을 해준다.
	 * @param charNo 교정이 일어나기전의 총 문자 수
	 * @param runCount strun갯수. 이 값이 문자 수와 상관있는 이유는 runCount가 charNo에
	 * 		족히 만족할 만한 부분만 strun을 생성하기 때문에 실제 생성된 strun 보다 클 수 있다.
	 * @throws IOException
	 */
	private void readStruns(int charNo, int runCount) throws IOException {
		m_ayRuns = new Strun[runCount];

		for (int i = 0; i < runCount; i++) {
			if (isNotEOF())
				readRecord();

			int ichFirst = readShort();
			int iFnt = readShort();

			if (ichFirst > charNo) {
				--i;
				--runCount;
				if (runCount == 0)
					m_ayRuns = null;
				else {
					Strun[] ays = new Strun[runCount];
					System.arraycopy(m_ayRuns, 0, ays, 0, ays.length);
					m_ayRuns = ays;
				}

				continue;
			}

			if (iFnt > 4)
				--iFnt;
			m_ayRuns[i] = new Strun((short) ichFirst, (short) iFnt);
		}
	}

	
	public boolean isExtStr(int flags) {
		return ((flags & 0xff) & 0x4) >> 2 == 1;
	}
	
	public boolean isHighByte(int flags) {
		return ((flags & 0xff) & 0x1) == 1;
	}
	
	public boolean isRichStr(int flags) {
		return ((flags & 0xff) & 0x8) >> 3 == 1;
	}

	/**
	 * flags에 의해 string을 파싱한다.
	 * CVUnicodeString
	 * @param textLength 총 문자열 길이
	 * @param flags 문자열 정보
	 * @return CVUnicodeString 객체. 파싱 중 예외가 발생하면 null.
	 */
	public CVUnicodeString read(int textLength, int flags) throws IOException {
		m_strText = new StringBuffer();
		m_ayRuns = null;
		boolean highByte = isHighByte(flags);
		boolean extStr = isExtStr(flags);
		boolean richStr = isRichStr(flags);

		CVUnicodeString res = null;

		try {
			if (extStr) {
				int cbExtRst;
				if (richStr) {
					int runNo = readShort();
					cbExtRst = readInt();
					readRgb(highByte, textLength);
					if (isNotEOF())
						readRecord();
					readStruns(textLength, runNo);
				} else {
					cbExtRst = readInt();
					readRgb(highByte, textLength);
				}

				if (isNotEOF())
					readRecord();

				readExtRst(cbExtRst);

			} else if (richStr) {
				int runNo = readShort();
				readRgb(highByte, textLength);
				if (isNotEOF())
					readRecord();
				readStruns(textLength, runNo);
			} else {
				readRgb(highByte, textLength);
			}

			res = new CVUnicodeString(m_strText.toString(), m_ayRuns);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return res;
	}
	
	public CVEncodedUnicodeString readEncodedUnicode(int length) {

		int encodingChar = -1;
		int encodingControlChar = -1;

		if (CVEncodedUnicodeString.isEncodingChar(readByte(m_nOffset))) {
			encodingChar = readByte();
			if (encodingChar != 0x03) {
				--length;
			}
			if (CVEncodedUnicodeString.isEncodingControlChar(readByte(m_nOffset))) {
				encodingControlChar = readByte();
				--length;
			}
		}
		String text = readString(length < 0 ? 0 : length);
		return new CVEncodedUnicodeString(text, null, encodingChar, encodingControlChar);
	}
	
	public CVEncodedUnicodeString readEncodedUnicode(int length, int flag) {

		int encodingChar = -1;
		int encodingControlChar = -1;

		if (isHighByte(flag)) {
			if (CVEncodedUnicodeString.isEncodingChar(readShort(m_nOffset))) {
				encodingChar = readShort();
				--length;
			}
			if (CVEncodedUnicodeString.isEncodingControlChar(readShort(m_nOffset))) {
				encodingControlChar = readShort();
				--length;
			}
		} else {
			if (CVEncodedUnicodeString.isEncodingChar(readByte(m_nOffset))) {
				encodingChar = readByte();
				--length;
			}
			if (CVEncodedUnicodeString.isEncodingControlChar(readByte(m_nOffset))) {
				encodingControlChar = readByte();
				--length;
			}
		}

		String text = readUnicode(length, flag);
		
		return new CVEncodedUnicodeString(text, null, encodingChar, encodingControlChar);
	}
	
	/** 이 reader에서 다음 레코드를 읽는다. */
	abstract protected void readRecord() throws IOException;
	
	/**
	 * 문자열 길이를 현재 버퍼 offset의 1byte를 읽어 계산.
	 * @return 문자열
	 */
	public String readString() {
		return readString(readByte());
	}

	public String readString(int charNo) {
		m_nOffset += charNo;
		return new String(m_bBuf, m_nOffset - charNo, charNo);
	}

	public String readString(int length, String enc) {
		m_nOffset += length;
		String text;
		try {
			text = new String(m_bBuf, m_nOffset - length, length, enc);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			text = new String(m_bBuf, m_nOffset - length, length);
		}
		return text;
	}

	/**
	 * 유니코드의 문자열 길이를 1byte를 읽어 계산.
	 * 길이 바로 다음의 flags byte를 자동으로 읽는다.
	 * @return  유니코드 문자열
	 */
	public final String readUnicode() {
		return readUnicode(readByte());
	}

	/**
	 * flags byte를 m_bBuf[offset]에서 읽는다.
	 * 이때 m_nOffset으로 flag byte의 위치는 determine되므로, 주어진 length 만큼의
	 * 문자열 길이를 반드시 flag byte 바로 앞에 호출해야 한다.
	 * @param charNo 계산된 문자열 길이
	 * @return 유니코드 문자열
	 */
	public final String readUnicode(int charNo) {
		return readUnicode(charNo, m_bBuf[m_nOffset++]);
	}

	/**
	 * flags byte에 의해 유니코드 문자열을 읽는다.
	 * @param charNo 문자열 길이
	 * @param flags string 파싱 정보가 담긴 flag
	 * @return 유니코드 문자열
	 */
	public final String readUnicode(int charNo, int flags) {
		try {
			CVUnicodeString uni = read(charNo, flags);
			if (uni != null)
				return uni.getText();

		} catch (IOException e) { }
		return null;
	}
}
