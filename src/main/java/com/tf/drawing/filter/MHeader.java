package com.tf.drawing.filter;

/**
 * The 8-byte header of an Office Drawing record: a 4-bit version and a 12-bit instance packed into
 * one 16-bit word, a 16-bit record type and a 32-bit length of the data that follows.
 */
public class MHeader implements Cloneable {

	/** byte count of a header */
	public static final int LENGTH = 8;

	private int version;
	private int instance;
	private int type;
	private long length;

	public MHeader() {
	}

	/**
	 * @param verInstance version in the low 4 bits, instance in the high 12 bits
	 */
	public MHeader(int verInstance, int type, long length) {
		setVerInstance(verInstance);
		this.type = type;
		this.length = length;
	}

	public MHeader(int version, int instance, int type, long length) {
		setAttribute(version, instance, type, length);
	}

	public void setAttribute(int version, int instance, int type, long length) {
		this.version = version & 0x0F;
		this.instance = instance & 0x0FFF;
		this.type = type;
		this.length = length;
	}

	public int getVerInstance() {
		return (instance << 4) | version;
	}

	public void setVerInstance(int verInstance) {
		version = verInstance & 0x0F;
		instance = (verInstance >> 4) & 0x0FFF;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version & 0x0F;
	}

	public int getInstance() {
		return instance;
	}

	/** same as {@link #getInstance()} */
	public int getInstantce() {
		return instance;
	}

	public void setInstance(int instance) {
		this.instance = instance & 0x0FFF;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getLength() {
		return length;
	}

	public void setLength(long length) {
		this.length = length;
	}

	public boolean isContainer() {
		return version == 0x0F;
	}

	@Override
	public Object clone() {
		return new MHeader(version, instance, type, length);
	}

	@Override
	public String toString() {
		return "[ver=" + version + " inst=" + instance + " type=" + type + " len=" + length + "]";
	}
}
