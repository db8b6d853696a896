package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;

import java.io.IOException;

/**
 * Table의 각 셀의 Border를 정의하는 W_tcBorders 클래스.<br>
 * DTD 정의는 다음과 같다.
 * 
 * <pre>
 * DTD : &lt;xsd:complexType name="CT_TcBorders"&gt;&lt;xsd:choice minOccurs="0" maxOccurs="unbounded"&gt;&lt;xsd:element name="top" type="CT_Border"/&gt;&lt;xsd:element name="start" type="CT_Border"/&gt;&lt;xsd:element name="left" type="CT_Border"/&gt;&lt;xsd:element name="bottom" type="CT_Border"/&gt;&lt;xsd:element name="end" type="CT_Border"/&gt;&lt;xsd:element name="right" type="CT_Border"/&gt;&lt;xsd:element name="insideH" type="CT_Border"/&gt;&lt;xsd:element name="insideV" type="CT_Border"/&gt;&lt;xsd:element name="tl2br" type="CT_Border"/&gt;&lt;xsd:element name="tr2bl" type="CT_Border"/&gt;&lt;/xsd:choice&gt;&lt;/xsd:complexType&gt;
 * </pre>
 */
public class W_tcBorders extends Borders implements Cloneable {
	/**
	 * 대각선(top-right to bottom-left)을 정의하는 BorderSide 객체.
	 */
	protected BorderSide __tr2bl_bdr = null;

	/**
	 * 대각선(top-left to bottom-right)을 정의하는 BorderSide 객체.
	 */
	protected BorderSide __tl2br_bdr = null;

	/**
	 * 수직방향의 series 셀들간의 Horizontal border를 정의하는 BorderSide 객체.
	 */
	protected BorderSide __insideH_bdr = null;

	/**
	 * 수평방향의 series 셀들간의 Vertical border를 정의하는 BorderSide 객체.
	 */
	protected BorderSide __insideV_bdr = null;

	/**
	 * This is a shared mutable instance: every side is created and given the same value. Changes
	 * to it affect every user.
	 */
	public static W_tcBorders DefaultTcBorders = new W_tcBorders();
	static {
		DefaultTcBorders.makeAllBorders();

		DefaultTcBorders.setAllSameVal( 66535 );
	}
	
	
	public W_tcBorders() {
		super();
	}

	/**
	 * 클래스의 멤버변수들의 값을 이용하여 W_tcBorders를 생성하여 반환한다.<br>
	 * 클래스 내부에서 사용된다. 다른 객체로부터 호출 시 그 유효성을 보장할 수 없다.
	 * 
	 * @return 클래스의 멤버변수값과 같은 내용을 갖는 W_tcBorders 객체
	 */
	@Override
	public Object clone() {
		W_tcBorders out = new W_tcBorders();
		// Flag bits: 1 top, 2 bottom, 4 left, 8 right, 0x10 tr2bl, 0x20 tl2br, 0x40 insideH, 0x80
		// insideV.
		if (__top_bdr != null) {
			out.__top_bdr = (BorderSide) this.__top_bdr.clone();
			this.__flag |= 1;
		}
		if (__left_bdr != null) {
			out.__left_bdr = (BorderSide) this.__left_bdr.clone();
			this.__flag |= 4;
		}
		if (__bottom_bdr != null) {
			out.__bottom_bdr = (BorderSide) this.__bottom_bdr.clone();
			this.__flag |= 2;
		}
		if (__right_bdr != null) {
			out.__right_bdr = (BorderSide) this.__right_bdr.clone();
			this.__flag |= 8;
		}
		if (__insideH_bdr != null) {
			out.__insideH_bdr = (BorderSide) this.__insideH_bdr.clone();
			this.__flag |= 0x40;
		}
		if (__insideV_bdr != null) {
			out.__insideV_bdr = (BorderSide) this.__insideV_bdr.clone();
			this.__flag |= 0x80;
		}
		if (__tl2br_bdr != null) {
			out.__tl2br_bdr = (BorderSide) this.__tl2br_bdr.clone();
			this.__flag |= 0x20;
		}
		if (__tr2bl_bdr != null) {
			out.__tr2bl_bdr = (BorderSide) this.__tr2bl_bdr.clone();
			this.__flag |= 0x10;
		}
		out.__flag = this.__flag;
		return out;
	}

	/**
	 * 현재 객체의 XML 표현을 serializer에 쓴다.<br>
	 * 클래스의 내부적으로 사용된다. 다른 클래스로부터 호출하여 그 유효성을 보장할 수 없다.
	 * 
	 * @param serializer
	 *            XML의 출력이 이루어지는 serializer
	 */
	@Override
	public void exportXML(W_wordDocument docx, SimpleXmlSerializer serializer) throws IOException {
		serializer.writeStartElement("w:tcBorders");
		// Output order is the base sides, then insideH, insideV, tl2br, tr2bl. Null sides are
		// omitted.
		super.exportXML(docx, serializer);
		if (getInsideHBorder() != null) {
			getInsideHBorder().exportXML(docx, serializer);
		}
		if (getInsideVBorder() != null) {
			getInsideVBorder().exportXML(docx, serializer);
		}
		if (getTl2brBorder() != null) {
			getTl2brBorder().exportXML(docx, serializer);
		}
		if (getTr2blBorder() != null) {
			getTr2blBorder().exportXML(docx, serializer);
		}
		serializer.writeEndElement();
	}

	/**
	 * insideHBorder 멤버변수의 값을 반환한다.
	 * 
	 * @return insideHBorder 멤버변수의 값
	 */
	public BorderSide getInsideHBorder() {
		return __insideH_bdr;
	}

	/**
	 * insideVBorder 멤버변수의 값을 반환한다.
	 * 
	 * @return insideVBorder 멤버변수의 값
	 */
	public BorderSide getInsideVBorder() {
		return __insideV_bdr;
	}

	/**
	 * tl2brBorder 멤버변수의 값을 반환한다.
	 * 
	 * @return tl2brBorder 멤버변수의 값
	 */
	public BorderSide getTl2brBorder() {
		return __tl2br_bdr;
	}

	/**
	 * tr2bl 멤버변수의 값을 반환한다.
	 * 
	 * @return tr2bl 멤버변수의 값
	 */
	public BorderSide getTr2blBorder() {
		return __tr2bl_bdr;
	}

	@Override
	public void makeAllBorders() {
		this.makeTopBorder();
		this.makeBottomBorder();
		this.makeLeftBorder();
		this.makeRightBorder();
		this.makeInsideHBorder();
		this.makeInsideVBorder();
		this.makeTr2blBorder();
		this.makeTl2brBorder();
	}

	public BorderSide makeInsideHBorder() {
		// Each side is created at most once per flag bit. Later calls return the existing object,
		// which stays null if the bit was set without creating the side.
		if ( (__flag & 0x40) == 0) {
			__flag |= 0x40;
			__insideH_bdr = new BorderSide("insideH");
		}
		return __insideH_bdr;
	}

	public BorderSide makeInsideVBorder() {
		if ( (__flag & 0x80) == 0) {
			__flag |= 0x80;
			__insideV_bdr = new BorderSide("insideV");
		}
		return __insideV_bdr;
	}

	public BorderSide makeTl2brBorder() {
		if ( (__flag & 0x20) == 0) {
			__flag |= 0x20;
			__tl2br_bdr = new BorderSide("tl2br");
		}
		return __tl2br_bdr;
	}

	/**
	 * 대각선(top-right to bottom-left)의 Border 속성 객체를 만든다.
	 * 
	 * @return 대각선(top-right to bottom-left)의 Border 속성 객체
	 */
	public BorderSide makeTr2blBorder() {
		if ( (__flag & 0x10) == 0) {
			__flag |= 0x10;
			__tr2bl_bdr = new BorderSide("tr2bl");
		}
		return __tr2bl_bdr;
	}

	/**
	 * 이 셀이 가지고 있는 모든 Border의 Style(type)을 정의한다.
	 * 
	 * @param bdr_type
	 *            셀의 모든 테두리에 중복으로 적용될 Border Type
	 */
	public void setAllSameVal(int bdr_type) {
		// Only sides that already exist are changed. Missing ones are not created.
		if (__top_bdr != null) {
			__top_bdr.set_val(bdr_type);
		}
		if (__bottom_bdr != null) {
			__bottom_bdr.set_val(bdr_type);
		}
		if (__left_bdr != null) {
			__left_bdr.set_val(bdr_type);
		}
		if (__right_bdr != null) {
			__right_bdr.set_val(bdr_type);
		}
		if (__insideH_bdr != null) {
			__insideH_bdr.set_val(bdr_type);
		}
		if (__insideV_bdr != null) {
			__insideV_bdr.set_val(bdr_type);
		}
		if (__tr2bl_bdr != null) {
			__tr2bl_bdr.set_val(bdr_type);
		}
		if (__tl2br_bdr != null) {
			__tl2br_bdr.set_val(bdr_type);
		}
	}
}
