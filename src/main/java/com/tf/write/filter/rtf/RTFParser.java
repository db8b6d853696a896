package com.tf.write.filter.rtf;

import com.tf.write.filter.Debug;
import com.tf.write.filter.rtf.util.CPGUtility;
import com.tf.write.filter.rtf.util.TranslationTable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * RTF 스트림을 파싱하여 control word, 텍스트, group 이벤트를 전달하는 파서.
 */
public abstract class RTFParser {

	private static final byte[] RTF_HEADER = { '{', '\\', 'r', 't', 'f' };

	private static final int NORMAL = 0;

	private static final int START_CHAR = 1; // 혹은 second_char를 포함한다.

	private static final int CONTROL_WORD = 2; // parsing control word

	private static final int HEX = 3;

	private static final int SIGNED_INT = 4; // construct SIGNED_INT

	private static final int STAR_START_CHAR = 5;

	private static final int STAR_SLASH = 6;

	private static final int STAR_SIGNED_INT = 7; // construct SIGNED_INT

	/**
	 * Each read fills at most 16384 bytes.
	 */
	private static final int NUM_BYTES_TO_GRAB = 1 << 14;

	/**
	 * Contains the text that will be inserted into the word file.
	 */
	private StringBuilder _TempBuffer = new StringBuilder();

	/**
	 * Records the state of the state machine that controls how the text is
	 * handled.
	 */
	private int _state = NORMAL;

	/**
	 * Indicates how many groups have been started and have not been closed yet.
	 */
	private int _level = 0;

	/**
	 * Byte stream of the RTF file.
	 */
	private InputStream in = null;

	private String _curControlWord;

	/**
	 * 실질적으로 버퍼
	 */
	private byte[] byteBlock = null;

	/**
	 * 읽어들인 숫자
	 */
	private int byteBlockSize = -1;

	/**
	 * 읽기 시작할 offset
	 */
	private int byteBlockOffset = -1;

	/**
	 * 번역 테이블. 
	 */
	private char[] translationTable = TranslationTable.ansiTranslationTable;

	/**
	 * emptyTempBuffer. 성능을 위해...
	 */
	private void _emptyTempBuffer() {
		// Clears pending text. HEX relies on the length restarting at zero to count its two
		// digits.
		if (_TempBuffer.capacity() < 16) {
			_TempBuffer.delete(0, _TempBuffer.length());
		} else {
			_TempBuffer = new StringBuilder();
		}
	}

	/**
	 * Calls the steam's handleControlWord and nulls out the current control
	 * word.
	 */
	private void _handleControlWord() {

		if (_curControlWord != null) {
			if (!handleControlWord(_curControlWord)) {
				unsupportedControlWord(_curControlWord);
			}
			// Cleared so each keyword is dispatched at most once.
			_curControlWord = null;
		}
	}

	private void _handleControlWord(int param) {

		if (_curControlWord != null) {
			if (!handleControlWord(_curControlWord, param)) {
				unsupportedControlWord(_curControlWord, param);
			}
			_curControlWord = null;
		}
	}

	private void _handleStarControlWord() {

		if (_curControlWord != null) {
			if (!handleControlWord(_curControlWord)) {
				// 컨트롤 워드를 무시할 필요가 있을수 있다...
				handleIgnoredDestination();
				unsupportedControlWord(_curControlWord);
			}
			_curControlWord = null;
		}
	}

	private void _handleStarControlWord(int param) {

		if (_curControlWord != null) {
			if (!handleControlWord(_curControlWord, param)) {
				handleIgnoredDestination();
				unsupportedControlWord(_curControlWord, param);
			}
			_curControlWord = null;
		}
	}

	private void _handleText() {

		if (_TempBuffer.length() > 0) {
			handleText(_TempBuffer.toString());
			_emptyTempBuffer();
		}
	}

	/**
	 * Byte의 블럭을 읽습니다.
	 */
	private void _parseByteBlock() throws RtfFileException {
		// Only reached after a read that returned at least one byte.
		if (byteBlock == null || byteBlockOffset < 0 || byteBlockSize <= 0) {
			throw new IllegalArgumentException("buf = " + byteBlock + //$NON-NLS-1$
					", offset = " + byteBlockOffset + ", length = " + byteBlockSize); //$NON-NLS-1$ //$NON-NLS-2$
		}

		char ch;
		for (; byteBlockOffset < byteBlockSize;) {
			// Java bytes are signed. Adding 256 maps -128..-1 to 128..255 for the table index,
			// e.g. -23 becomes 233.
			short ubyte = (short) byteBlock[byteBlockOffset++];

			if (ubyte < 0) {
				ubyte += 256;
			}

			// The state survives between blocks, so a keyword or hex pair split across a read
			// boundary continues in the next call.
			switch (_state) {
			case NORMAL: {
				ch = translationTable[ubyte];
				switch (ch) {
				case '\\':
					// Pending text is handed over before every structural event so handlers see
					// events in file order.
					_handleText();// 이전에 텍스트가 있을 경우 처리.
					_state = START_CHAR;
					break;

				case '{':
					_handleText();
					// Incremented first, so getLevel inside beginGroup already counts the new
					// group.
					_level++;
					beginGroup();
					break;

				case '}':
					_handleText();
					// Called before the decrement, so getLevel inside endGroup still counts the
					// closing group.
					endGroup();
					_level--;
					break;

				// Line breaks are not text; they only end the current text run.
				case '\n':
				case '\r':
					_handleText();
					break;
				case '\t':
					_handleText();
					_curControlWord = "tab";//$NON-NLS-1$
					_handleControlWord();
					_emptyTempBuffer();
					break;
				default:
					_TempBuffer.append(ch);
					break;

				}// end of NORMAL SWITCH
				break;
			}

			case START_CHAR: {
				ch = translationTable[ubyte];
				// The buffer is empty here, so "\~" is dispatched as the keyword "~".
				if (ch == '~' || ch == '-' || ch == '_' || ch == '|') {
					// control symbols handled as control words
					_TempBuffer.append(ch);
					_curControlWord = _TempBuffer.toString();
					_handleControlWord();
					_emptyTempBuffer();
					_state = NORMAL;
				} else if (ch == ':') {
					_state = NORMAL;
					_TempBuffer.append(ch);
				} else if (ch == '*') {
					_state = STAR_START_CHAR;
				} else if (ch == '\\') {
					_state = NORMAL;
					_TempBuffer.append(ch);
				} else if (ch == '\'') {
					_state = HEX;
				} else if (ch == '{') {
					_state = NORMAL;
					_TempBuffer.append(ch);
				} else if (ch == '}') {
					_state = NORMAL;
					_TempBuffer.append(ch);
				} else if (ch == '\n'){
					_curControlWord = "par";
					_handleControlWord();
					_emptyTempBuffer();
					_state = NORMAL;
				}else if (ch == '\r' ) {
					// 무시한다.
				} else {
					// Any other non-letter after a backslash becomes literal text, e.g. "\." gives
					// ".".
					if (Character.isLetter(ch) == false) {
						_state = NORMAL;
						if (ch != '*') {
							_TempBuffer.append(ch);
						}
					} else {
						_state = CONTROL_WORD;
						// re-read the letter as the start of the control word
						byteBlockOffset--;
					}
				}
				break;

			}

			case CONTROL_WORD: {
				ch = translationTable[ubyte];
				if (Character.isLetter(ch)) {
					_TempBuffer.append(ch);
				} else {
					_curControlWord = _TempBuffer.toString();
					_emptyTempBuffer();
					// A digit or '-' starts the parameter, e.g. "\fs24" gives keyword "fs" with
					// 24.
					if (Character.isDigit(ch) == true || ch == '-') {
						_state = SIGNED_INT;
						_TempBuffer.append(ch);
					} else {
						_handleControlWord();
						_state = NORMAL;
						// One whitespace delimiter is consumed with the keyword; any other
						// character is re-read in NORMAL, e.g. "\b\i".
						if (Character.isWhitespace(ch) == false)
							byteBlockOffset--;
					}
				}
				break;
			}

			case HEX: {
				ch = translationTable[ubyte];
				_TempBuffer.append(ch);
				// "\'e9" calls handleByte with 0xE9. If either character is not hex, both are
				// dropped and '_' is added as text.
				if (_TempBuffer.length() == 2) {
					char hex1 = _TempBuffer.charAt(0);
					char hex2 = _TempBuffer.charAt(1);
					_emptyTempBuffer();

					if (Character.digit(hex1, 16) != -1
							&& Character.digit(hex2, 16) != -1) {
						handleByte((byte) ((Character.digit(hex1, 16) << 4) | (Character
								.digit(hex2, 16))));
					} else {
						_TempBuffer.append('_');
					}
					_state = NORMAL;
				}
				break;
			}

			// After "\*", every byte up to the next backslash is skipped.
			case STAR_START_CHAR: {
				ch = translationTable[ubyte];
				if (ch != '\\') {
				} else {
					_state = STAR_SLASH;
				}
				break;
			}

			case STAR_SLASH: {
				ch = translationTable[ubyte];
				if (Character.isLetter(ch) == true) {
					_TempBuffer.append(ch);
				} else {
					// Same as CONTROL_WORD, but dispatched through the star handlers.
					_curControlWord = _TempBuffer.toString();
					_emptyTempBuffer();
					if (Character.isDigit(ch) == true || ch == '-') {
						_state = STAR_SIGNED_INT;
						_TempBuffer.append(ch);
					} else {
						_handleStarControlWord();
						_state = NORMAL;
						if (Character.isWhitespace(ch) == false)
							byteBlockOffset--;
					}
				}
				break;
			}

			case SIGNED_INT: {
				ch = translationTable[ubyte];
				if (Character.isDigit(ch)) {
					_TempBuffer.append(ch);
				} else {
					// Integer.MAX_VALUE is passed when the digits overflow int or when only "-"
					// was read.
					int value = Integer.MAX_VALUE;
					try {
						value = Integer.parseInt(_TempBuffer.toString());
					} catch (NumberFormatException e) {
					}
					_emptyTempBuffer();
					_handleControlWord(value);
					_state = NORMAL;
					if (Character.isWhitespace(ch) == false)
						byteBlockOffset--;
				}
				break;
			}

			case STAR_SIGNED_INT: {
				ch = translationTable[ubyte];
				if (Character.isDigit(ch)) {
					_TempBuffer.append(ch);
				} else {
					final String sNum = _TempBuffer.toString();
					// Integer.MAX_VALUE is passed when the digits overflow int or when only "-"
					// was read.
					int value = Integer.MAX_VALUE;
					try {
						value = Integer.parseInt(sNum);
					} catch (NumberFormatException e) {
					}
					_emptyTempBuffer();
					_handleStarControlWord(value);
					_state = NORMAL;
					if (Character.isWhitespace(ch) == false)
						byteBlockOffset--;
				}
				break;
			}
			} // end switch
		} // end while
	}

	/**
	 * Read a block of bytes from {@link #in}.
	 */
	private void _readByteBlock() throws IOException {
		// in.read returns -1 at end of stream, which ends the loop in readRtfContent.
		byteBlockSize = in.read(byteBlock);
		byteBlockOffset = 0;
	}

	/**
	 * A new group is started.
	 */
	public abstract void beginGroup();

	/**
	 * Close the all current groups.
	 */
	public void close() throws RtfFileException {
		flush();
		// Unclosed groups get one endGroup each, so handlers see balanced begin and end calls.
		if (_state != NORMAL || _level > 0) {
			// Truncated RTF file!
			if (Debug.DEBUG)
				Debug.ASSERT(false, "truncated rtf file."); //$NON-NLS-1$
			while (_level > 0) {
				endGroup();
				_level--;
			}
		}
	}

	/**
	 * Ends the current group.
	 */
	public abstract void endGroup() throws RtfFileException;

	/**
	 * Hands the pending text over to {@link #handleText(String)}.
	 */
	public void flush() {
		// In any other state the buffer holds part of a keyword, number or hex pair, not text.
		if (_state == NORMAL && _TempBuffer.length() > 0) {
			handleText(_TempBuffer.toString());
			_TempBuffer = new StringBuilder();
		}
	}

	/**
	 * 현재 offset에서 부터 length만큼을 byte형태로 얻어냄.
	 */
	public byte[] getByteArray(int length) throws IOException {
		int read = 0;
		ByteArrayOutputStream baOut = new ByteArrayOutputStream();
		// Raw bytes bypass the translation table. With 10 bytes left in the block and length 30,
		// it writes 10, refills, then takes 20.
		while (read < length) {
			int inByteBlock = byteBlockSize - byteBlockOffset;
			if (inByteBlock < length - read) {
				baOut.write(byteBlock, byteBlockOffset, inByteBlock);
				_readByteBlock();
				if (byteBlockSize < 0)
					break;
				read += inByteBlock;
			} else {
				baOut.write(byteBlock, byteBlockOffset, length - read);
				byteBlockOffset += length - read;
				read += length - read;
			}
		}
		return baOut.toByteArray();
	}

	/**
	 * 현재 레벨
	 */
	public int getLevel() {
		return _level;
	}

	/**
	 * Handles a byte of data.
	 */
	public abstract void handleByte(byte data);

	/**
	 * Recognizes the supplied control word.
	 */
	public abstract boolean handleControlWord(String keyword);

	/**
	 * Recognizes the supplied control word.
	 * 
	 * @param keyword
	 *            The control word key to be recognized
	 * @return True if the word was handled.
	 */
	public abstract boolean handleControlWord(String keyword, int parameter);

	/**
	 * The sub stream will ignored
	 */
	public abstract void handleIgnoredDestination();

	/**
	 * Handle text.
	 */
	public abstract void handleText(String text);

	/**
	 * RTF general 파서. 정해진 방식대로 파싱한다.
	 */
	public void readRtfContent(InputStream in) throws IOException,
			RtfFileException {
		this.in = in;
		byteBlock = new byte[NUM_BYTES_TO_GRAB];

		if (Debug.MEMORY_DUMP) {
			System.out.println("<< 파일 parsing 전..>>");

			System.out.println("Total memory \t: "
					+ Runtime.getRuntime().totalMemory() / 1024 + "KB");
			System.out.println("Free memory \t: "
					+ Runtime.getRuntime().freeMemory() / 1024 + "KB");
			System.out
					.println("사용중인 memory \t: "
							+ (Runtime.getRuntime().totalMemory() / 1024 - Runtime
									.getRuntime().freeMemory() / 1024) + "KB");
		}

		long startTime = System.currentTimeMillis();

		try {
		for (;;) {
			_readByteBlock();
			// Only end of stream stops the loop. close flushes text and closes open groups before
			// the stream is closed.
			if (byteBlockSize < 0) {
				close();
				// done.
				break;
			}
			_parseByteBlock();
		}
		} finally {
			in.close();
		}

		if (Debug.DEBUG) {
			long endTime = System.currentTimeMillis();
			System.err.println("rtf file reading time : " + (endTime - startTime) + " millis");
		}
	}

	/** 
	 * 파싱하기 앞서 charSet설정을 한다.
	 */
	public void setCharacterSet(int charSetValue) {
		// Unknown values leave the current table unchanged. Only the Macintosh case also sets a
		// Java charset.
		switch (charSetValue) {
		case 67: // Windows ANSI Latin
			translationTable = TranslationTable.ansiTranslationTable;
			break;
		case 671: // Macintosh codeSet
			translationTable = TranslationTable.macTranslationTable;
			setCharset(CPGUtility.fontCharsetCode2JavaCharsetName(77));
			break;
		case 767: // DOS CP850
			translationTable = TranslationTable.ibmcp850TranslationTable;
			break;
		case 766: // DOS CP437
			translationTable = TranslationTable.ibmcp437TranslationTable;
			break;
		default:
			if (Debug.DEBUG)
				Debug.ASSERT(false, "invalid charset...");
		}
	}

	/**
	 * 사용할 charset을 선언한다.
	 */
	public abstract void setCharset(String cmap);

	/**
	 * Called for a control word that was not handled.
	 */
	public abstract void unsupportedControlWord(String keyword);

	/**
	 * Called for a control word with a parameter that was not handled.
	 */
	public abstract void unsupportedControlWord(String keyword, int param);

}
