package com.tf.cvcalc.ctrl.filter.chart;

public class ChartColorMap {
	public static final byte[] fillColorMap = { 
		(byte) 40, (byte) 41, (byte) 42, (byte) 43,
		(byte) 44, (byte) 45, (byte) 46, (byte) 47,
		(byte) 48, (byte) 49, (byte) 50,
		(byte) 51, (byte) 52, (byte) 53,
		(byte) 54, (byte) 55, (byte) 29, (byte) 36, (byte) 35, (byte) 34,
		(byte) 37, (byte) 32, (byte) 38, (byte) 33, (byte) 21, (byte) 20,
		(byte) 18, (byte) 25, (byte) 17, (byte) 9, (byte) 14, (byte) 23,
		(byte) 4, (byte) 19, (byte) 3, (byte) 2, (byte) 1, (byte) 30,
		(byte) 6, (byte) 7, (byte) 0, (byte) 39, (byte) 16, (byte) 27,
		(byte) 13, (byte) 26, (byte) 24, (byte) 28, (byte) 8, (byte) 11,
		(byte) 5, (byte) 10, (byte) 22, (byte) 12, (byte) 31, (byte) 15 };

	public static final byte[] markColorMap = { 
		(byte) 48, (byte) 49, (byte) 50,
		(byte) 51, (byte) 52, (byte) 53, (byte) 54, (byte) 55, (byte) 29,
		(byte) 36, (byte) 35, (byte) 34, (byte) 37, (byte) 32, (byte) 38,
		(byte) 33, (byte) 21, (byte) 20, (byte) 18, (byte) 25, (byte) 17,
		(byte) 9, (byte) 14, (byte) 23, (byte) 4, (byte) 19, (byte) 3,
		(byte) 2, (byte) 1, (byte) 30, (byte) 6, (byte) 7, (byte) 0, (byte) 39,
		(byte) 16, (byte) 27, (byte) 13, (byte) 26, (byte) 24, (byte) 28,
		(byte) 8, (byte) 11, (byte) 5, (byte) 10, (byte) 22, (byte) 12,
		(byte) 31, (byte) 15, (byte) 40, (byte) 41, (byte) 42, (byte) 43,
		(byte) 44, (byte) 45, (byte) 46, (byte) 47 };

	/**
	 * 기본색을 얻는다.
	 *
	 * @param type - 색종류
	 * 	0 : fill color.
	 * 	1 : marker color.
	 * 	그 외 : 0.
	 * @param index - 색을 얻을 시리즈 번호
	 * @param sc - 파이차트일 때 0 이상이면 index 대신 쓰이는 번호
	 * @param isPieChart - 현재차트가 파이차트인지
	 * @return 파라미터에 해당하는 색의 번호
	 */
	public static final byte getDefaultColor(final byte type, int index, int sc, final boolean isPieChart) {
		byte c;
		switch (type) {
		case 0 : /* fill color. */
			c = fillColorMap[(isPieChart && sc > -1 ? sc : index) % fillColorMap.length];
			break;
		case 1 : /* marker color. */
			c = markColorMap[(isPieChart && sc > -1 ? sc : index) % markColorMap.length]; 
			break;
		default :
			c = 0;
		}

		return c;
	}
}
