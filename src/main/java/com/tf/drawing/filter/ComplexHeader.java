package com.tf.drawing.filter;

public class ComplexHeader {
	
	private int numElement;
	private int numMalloc;
	private int sizeEachElement;
	
	public ComplexHeader(int numElement, int numMalloc, int sizeEachElement) {
		super();
		setNumElement(numElement);
		setNumMalloc(numMalloc);
		setSizeEachElement(sizeEachElement);
	}
	
	/**
	 * Calculates total bytes count from complex data array. 
	 * This may not be exact. Validation should be checked through another way.
	 * @param data
	 * @param offset
	 * @return an integer as value of bytes. 
	 * If data length is not enough then the result will be 0 or less than actual.
	 */
	public static final int calculateCountBytesIncludingHeader(int[] data, int offset) {
		int len = 0;
		
		// the header is 6 bytes: numElement, numMalloc and sizeEachElement, 2 bytes each
		if (0 <= offset && data != null && data.length >= offset + 6) {
			// createArray writes each 16-bit field as two ints, low byte first. Fields 0 and 2 are
			// read here, and the middle field is not needed for the length.
			short numElement = DFUtil.readSInt2(data[offset + 0], data[offset + 1]);
			short sizeEachElement = DFUtil.readSInt2(data[offset + 4], data[offset + 5]);
			
			// A negative count counts as zero, and a negative element size falls back to 4 bytes.
			numElement = numElement < 0 ? 0 : numElement;
			sizeEachElement = (sizeEachElement < 0 ? 4 : sizeEachElement);
			
			// Example: 3 elements of 4 bytes give 6 + 12 = 18.
			len = 6 + numElement * sizeEachElement;
		}
		
		return len;
	}
	
	public static final int[] createArray(int numElement, int numMalloc, int sizeEachElement) {
		int[] arr = new int[6];
		
		// Each field is split into a low byte then a high byte, and bits above 16 are dropped.
		arr[0] = (numElement & 0xff);
		arr[1] = (numElement & 0xff00) >> 8;
		
		// The second field is always numElement + 3; for example, 10 elements give 13.
		arr[2] = (numElement + 3) & 0xff;
		arr[3] = ((numElement + 3) & 0xff00) >> 8;
		
		arr[4] = (sizeEachElement & 0xff);
		arr[5] = (sizeEachElement & 0xff00) >> 8;

		return arr;
	}
	
	@Override
	public Object clone() {
		return new ComplexHeader(numElement, numMalloc, sizeEachElement);
	}

	public int getNumElement() {
		return numElement;
	}

	public int getSizeEachElement() {
		return sizeEachElement;
	}

	public void setNumElement(int numElement) {
		this.numElement = numElement;
	}

	public void setNumMalloc(int numMalloc) {
		this.numMalloc = numMalloc;
	}

	public void setSizeEachElement(int sizeEachElement) {
		this.sizeEachElement = sizeEachElement;
	}
}
