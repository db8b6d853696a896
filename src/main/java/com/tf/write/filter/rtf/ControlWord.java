package com.tf.write.filter.rtf;

/**
 * 컨트롤 워드(Control Word)의 keyword, id, 종류, type, 기본값을 담는다.
 */
public class ControlWord {
	/**
	 * keyword
	 */
	protected final String __keyword;

	/**
	 * 명령어id
	 */
	protected final int __key;

	/**
	 * 명령어의 종류
	 */
	protected final int __kind;

	/**
	 * property 식별자
	 */
	protected final int __type;

	/**
	 * 기본값
	 */
	protected final int __default;

	/**
	 * 기본값 0으로 생성한다.
	 */
	public ControlWord(String keyword, int key, int kind, int type) {
		// The default value is always 0 for this constructor.
		this(keyword, key, kind, type, 0);
	}

	/**
	 * Values are stored as given, with no checks. All fields are final, so the word never changes
	 * after construction.
	 */
	public ControlWord(String keyword, int key, int kind, int type,
			int defaultvalue) {
		__keyword = keyword;
		__key = key;
		__kind = kind;
		__type = type;
		__default = defaultvalue;
	}

	/**
	 * 컨트롤 워드의 default value를 return한다.
	 */
	public int getDefault() {
		return __default;
	}

	/**
	 * id of the control word
	 */
	public int getKey() {
		return __key;
	}

	/**
	 * Control Word의 string 을 가져온다.
	 */
	public String getKeyword() {
		return __keyword;
	}

	/**
	 * Return type
	 */
	public int getType() {
		return __type;
	}
}
