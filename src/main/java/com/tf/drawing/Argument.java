package com.tf.drawing;

import com.tf.awt.Rectangle;
import com.tf.drawing.util.MetricUtil;

import java.util.Arrays;

/**
 * <code>Argument</code> 클래스는 미리 정의된 arguments 를 Draw 정보를 처리하기 위한 함수 등에 전달하기 위하여 사용됩니다. 
 * 해당 값은 전송되는 모양(Shape) 지정된 범위를 기준으로 arguments 가 나타내는 실제 값을 계산 하여 리턴합니다.
 */
public class Argument {

	/**
	 * Each array index is the type code for create(int). Entries are tried as prefixes, and the
	 * longest matching entry wins. The final empty entry matches any
	 * string and yields a plain Argument.
	 */
	public static final String[] TYPE_PARAM = { "@", "#", "width", "height", "topLeft", "bottomRight", "center", "xcenter",
			"ycenter", "xlimo", "ylimo", "hasstroke", "hasfill", "pixellinewidth", "pixelwidth", "pixelheight",
			"emuwidth", "emuheight", "emuwidth2", "emuheight2", "lineDrawn", "" };

	/**
	 * The default value is -1.
	 */
	public Argument() {
		this(-1);
	}

	public Argument(int value) {
		setValue(value);
	}

	/** 
	 * 지정된 타입 번호에 해당하는 Argument 를 만듭니다.
	 */
	public static final Argument create(int type) {
		Argument arg;

		switch (type) {// 값에 따라 Object 를 생성
			case 0 :
				arg = new FormulaIndex();
				break;

			case 1 :
				arg = new AdjustIndex();
				break;

			case 2 :
				arg = new Width();
				break;

			case 3 :
				arg = new Height();
				break;

			case 4 :
				arg = new TopLeft();
				break;

			case 5 :
				arg = new BottomRight();
				break;

			case 6 :
				arg = new Center();
				break;

			case 7 :
				arg = new XCenter();
				break;

			case 8 :
				arg = new YCenter();
				break;

			case 9 :
				arg = new XLimo();
				break;

			case 10 :
				arg = new YLimo();
				break;

			case 11 :
				arg = new HasStroke();
				break;

			case 12 :
				arg = new HasFill();
				break;

			case 13 :
				arg = new PixelLineWidth();
				break;

			case 14 :
				arg = new PixelWidth();
				break;

			case 15 :
				arg = new PixelHeight();
				break;

			case 16 :
				arg = new EmuWidth();
				break;

			case 17 :
				arg = new EmuHeight();
				break;

			case 18 :
				arg = new EmuWidth2();
				break;

			case 19 :
				arg = new EmuHeight2();
				break;

			case 20 :
				arg = new LineDrawn();
				break;

			default :
				arg = new Argument();
				break;
		}

		return arg;
	}

	/**
	 * 지정된 타입을 나타내는 Argument 를 만듭니다.
	 */
	public static final Argument create(String type) {
		
		int index = -1;
		Argument arg = null;
		// Matching ignores case. Examples: "#3" gives an AdjustIndex with value 3, and "@12" gives
		// a FormulaIndex with value 12.
		String keyWord = type.toLowerCase();

		// type 이 어떤 Argument 인지 찾는다
		for (int i = 0; i < TYPE_PARAM.length; i++) {
			if (keyWord.startsWith(TYPE_PARAM[i].toLowerCase())
					&& (index < 0 || TYPE_PARAM[i].length() > TYPE_PARAM[index].length())) {
				arg = create(i);
				index = i;
			}
		}

		if (arg != null) {
			
			int start = TYPE_PARAM[index].length();
			int end = keyWord.length();
			
			// 숫자가 아닌 마지막 문자의 위치까지를 값으로 본다
			for (int i = start; i < keyWord.length(); i++) {
				char ch = keyWord.charAt(i);
				if (!(Character.isDigit(ch) || ch == '-')) {

					end = i;
				}
			}
			
			if (start != end) {
				arg.setValue(Integer.parseInt(keyWord.substring(start, end)));
			}

		}

		return arg;
	}

	/**
	 * Argument 가 가르키는 값을 리턴합니다. 이는 Simple Arguments 또는 그 도형에서 특정값에 의존합니다.
	 */
	public double getRealValue(IShape shape) {
		return getValue();
	}

	/**
	 * 가로방향과 세로 방향을 구분하여 Argument 가 가르키는 값을 리턴합니다.
	 * 
	 * @param shape	도형
	 * @param horizon	true 이면 수평 방향, false 이면 수직 방향
	 * @param bounds	좌표 계산에 쓰이는 도형의 영역
	 */
	public double getRealValue(IShape shape, boolean horizon, Rectangle bounds) {
		// The base class ignores direction and bounds.
		return getRealValue(shape);
	}

	/**
	 * Type, Code 값을 가져온다.
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Type, Code 값을 설정한다.
	 */
	public void setValue(int value) {
		this.value = value;
	}

	public String toString() {
		return String.valueOf(value);
	}

	protected int value;

	/**
	 * <code>Argument.AdjustIndex</code> 는 현재의 added shape 에 대한 개별 adjust 값을 참조하는 adjust variable 입니다.
	 **/
	public static class AdjustIndex extends Argument {

		/**
		 * 실제적인 Adjust 값을 주어진 도형의 값 관점에서 리턴합니다.
		 */
		public double getRealValue(IShape shape) {
			return shape.getAdjustValue(getValue());
		}

		/**
		 * For switching handles and shape types 97 and 98, the raw value is divided by the
		 * long-to-short side ratio on the long axis. Example: bounds 200x100 and value 10800 give
		 * 5400 horizontally, and the vertical value is unchanged.
		 */
		public double getRealValue(IShape shape, boolean horizon, Rectangle bounds) {
			
			double ret;
			
			int index = getValue();
			
			ret = shape.getAdjustValue(index);
			
			if (shape instanceof AutoShape) {
				
				boolean needAdjustSwitched = false;
				int adjustLocation = AdjustHandle.getAdjustValueLocationType((AutoShape) shape, index);
				if (adjustLocation == 3
						|| adjustLocation == 4) {
					
					needAdjustSwitched = true;
				}

				int shapeType = shape.getShapeType();
				
				if (needAdjustSwitched || shapeType == 98
						|| shapeType == 97) {
					
					double w = bounds.width;
					double h = bounds.height;
					boolean adjustSwitch = (horizon && w > h) || (!horizon && w < h);

					ret /= adjustSwitch ? Math.max(w, h) / Math.min(w, h): 1d;
				}
			}

			return ret;
		}

		public String toString() {
			// The output takes the "#n" form, which create(String) parses back to the same index.
			return TYPE_PARAM[1] + value;
		}
	}

	/**
	 * <code>Argument.Height</code> 는 실제 도형의 높이값을 참조하는데 쓰입니다.
	 */
	public static class Height extends Argument {
		/**
		 * 실제 도형의 높이를 가져온다. 
		 */
		public double getRealValue(IShape shape) {
			return shape.getCoordinateSpace().getHeight();
		}

		public String toString() {
			return TYPE_PARAM[3];
		}
	}

	/**
	 * <code>Argument.Width</code> 는 실제 도형의 넓이값을 참조하는데 쓰입니다.
	 */
	public static class Width extends Argument {
		/**
		 * 실제 도형의 넓이를 가져옵니다. 
		 */
		public double getRealValue(IShape shape) {
			return shape.getCoordinateSpace().getWidth();
		}

		public String toString() {
			return TYPE_PARAM[2];
		}
	}

	/**
	 * <code>Argument.TopLeft</code> 는 도형의 좌상단의 위치값을 참조하는데 쓰입니다.
	 */
	public static class TopLeft extends Argument {
		/**
		 * 도형의 좌상단의 y 좌표를 리턴합니다.
		 */
		public double getRealValue(IShape shape) {
			// The single-argument form gives only the top y coordinate.
			return shape.getCoordinateSpace().getTop();
		}

		public double getRealValue(IShape shape, boolean horizon, Rectangle bounds) {
			CoordinateSpace cs = shape.getCoordinateSpace();
			return horizon ? cs.getLeft() : cs.getTop();
		}

		public String toString() {
			return TYPE_PARAM[4];
		}
	}

	/**
	 * <code>Argument.BottomRight</code> 는 도형의 우하단의 위치값을 참조하는데 쓰인다.
	 */
	public static class BottomRight extends Argument {
		/**
		 * 도형의 우하단의 y 좌표를 리턴합니다.
		 */
		public double getRealValue(IShape shape) {
			return shape.getCoordinateSpace().getBottom();
		}

		public double getRealValue(IShape shape, boolean horizon, Rectangle bounds) {
			CoordinateSpace cs = shape.getCoordinateSpace();
			return horizon ? cs.getRight() : cs.getBottom();
		}

		public String toString() {
			return TYPE_PARAM[5];
		}
	}

	/**
	 * <code>Argument.Center</code> 는 도형의 중심점의 위치값을 참조하는데 쓰인다.
	 */
	public static class Center extends Argument {
		public double getRealValue(IShape shape) {
			CoordinateSpace cs = shape.getCoordinateSpace();
			// The single-argument form gives the vertical center.
			return (cs.getTop() + cs.getBottom()) / 2d;
		}

		public double getRealValue(IShape shape, boolean horizon, Rectangle bounds) {
			CoordinateSpace cs = shape.getCoordinateSpace();
			return horizon ? cs.getLeft() + cs.getWidth() / 2d : cs.getTop() + cs.getHeight() / 2d;
		}

		public String toString() {
			return TYPE_PARAM[6];
		}
	}

	/**
	 * <code>Argument.XCenter</code> 는 도형의 중심점의 x 위치값을 참조하는데 쓰인다. 
	 */
	public static class XCenter extends Argument {
		public double getRealValue(IShape shape) {
			CoordinateSpace cs = shape.getCoordinateSpace();
			return (cs.getLeft() + cs.getRight()) / 2d;
		}

		public String toString() {
			return TYPE_PARAM[7];
		}
	}

	/**
	 * <code>Argument.YCenter</code> 는 도형의 중심점의 y 위치값을 참조하는데 쓰인다. 
	 */
	public static class YCenter extends Argument {
		public double getRealValue(IShape shape) {
			CoordinateSpace cs = shape.getCoordinateSpace();
			return (cs.getTop() + cs.getBottom()) / 2d;
		}

		public String toString() {
			return TYPE_PARAM[8];
		}
	}

	/**
	 * <code>Argument.XLimo</code> 는 limo 로 된 도형의 x 축상의 값을 얻는데에 쓰입니다.
	 */
	public static class XLimo extends Argument {
		public double getRealValue(IShape shape) {
			return -1;
		}

		public String toString() {
			return TYPE_PARAM[9];
		}
	}

	/**
	 * <code>Argument.YLimo</code> 는 limo 로 된 도형의 y 축상의 값을 얻는데에 쓰입니다.
	 */
	public static class YLimo extends Argument {
		public double getRealValue(IShape shape) {
			return -1;
		}

		public String toString() {
			return TYPE_PARAM[10];
		}
	}

	/**
	 * <code>Argument.HasStroke</code> 는 도형에 stroke (선) 가 지정되었는가를 계산하는데 쓰입니다.
	 */
	public static class HasStroke extends Argument {
		public double getRealValue(IShape shape) {
			
			LineFormat lf = shape.getLineFormat();
			
			// A null line format counts as not stroked.
			return lf == null ? 0d : lf.isStroked() ? 1d : 0d;
		}

		public String toString() {
			return TYPE_PARAM[11];
		}
	}

	/**
	 * <code>Argument.HasFill</code> 는 도형의 영역이 채워졌는가를 계산하는데 쓰입니다.
	 */
	public static class HasFill extends Argument {

		public double getRealValue(IShape shape) {
			
			FillFormat ff = shape.getFillFormat();
			
			return ff == null ? 0d : ff.isFilled() ? 1d : 0d;
		}

		public String toString() {
			return TYPE_PARAM[12];
		}
	}

	/**
	 * <code>Argument.PixelLineWidth</code>는 도형의 선의 넓이를 픽셀 단위로 계산하는데 쓰입니다.
	 */
	public static class PixelLineWidth extends Argument {

		public double getRealValue(IShape shape) {
			
			LineFormat lf = shape.getLineFormat();
			
			// The line width is read in points and converted to pixels.
			return lf == null ? 0d : MetricUtil.pointToPixel((float) lf.getWidth());
		}

		public String toString() {
			return TYPE_PARAM[13];
		}
	}

	/**
	 * <code>Argument.PixelWidth</code> 는 도형의 넓이를 픽셀 단위로 계산하는데 쓰입니다.
	 */
	public static class PixelWidth extends Argument {
		public double getRealValue(IShape shape, boolean horizon, Rectangle bounds) {
			// The bounds are read as twips. The single-argument form is inherited and returns the
			// stored value.
			return MetricUtil.twipToPixel(bounds.width);
		}

		public String toString() {
			return TYPE_PARAM[14];
		}
	}

	/**
	 * <code>Argument.PixelHeight</code>  는 실제 도형의 높이 값을 픽셀 단위로 계산하는데 쓰입니다. 
	 */
	public static class PixelHeight extends Argument {
		public double getRealValue(IShape shape, boolean horizon, Rectangle bounds) {
			return MetricUtil.twipToPixel(bounds.height);
		}

		public String toString() {
			return TYPE_PARAM[15];
		}
	}

	/**
	 * <code>Argument.EmuWidth</code> 는 도형의 넓이 값을 EMU 단위로 계산하는데 쓰입니다. 
	 */
	public static class EmuWidth extends Argument {
		public double getRealValue(IShape shape, boolean horizon, Rectangle bounds) {
			return MetricUtil.twipToEmu(bounds.width);
		}

		public String toString() {
			return TYPE_PARAM[16];
		}
	}

	/**
	 * <code>Argument.EmuHeight</code> 는 실제 도형의 높이 값을 EMU 단위로 계산하는데 쓰입니다.
	 */
	public static class EmuHeight extends Argument {
		public double getRealValue(IShape shape, boolean horizon, Rectangle bounds) {
			return MetricUtil.twipToEmu(bounds.height);
		}

		public String toString() {
			return TYPE_PARAM[17];
		}
	}

	/**
	 * <code>Argument.EmuWidth2</code> 는 도형의 넓이 값을 EMU 단위의 절반크기로 사용하고자 할 때 사용됩니다.
	 */
	public static class EmuWidth2 extends Argument {

		/**
		 * EMU 단위의 도형의 넓이의 절반을 리턴한다.
		 */
		public double getRealValue(IShape shape, boolean horizon, Rectangle bounds) {
			return MetricUtil.twipToEmu(bounds.width) / 2;
		}

		public String toString() {
			return TYPE_PARAM[18];
		}
	}

	/**
	 * <code>Argument.EmuHeight2</code> 는 도형의 높이 값을 EMU 단위의 절반크기로 사용하고자 할 때 사용됩니다.
	 */
	public static class EmuHeight2 extends Argument {

		/**
		 * EMU 단위의 도형의 높이의 절반을 리턴한다.
		 */
		public double getRealValue(IShape shape, boolean horizon, Rectangle bounds) {
			return MetricUtil.twipToEmu(bounds.height) / 2;
		}

		public String toString() {
			return TYPE_PARAM[19];
		}
	}

	/**
	 * <code>Argument.LineDrawn</code> 는 외곽선이 그려지면 1 아니면 0을 리턴한다.
	 */
	public static class LineDrawn extends Argument {
		public double getRealValue(IShape shape) {
			
			LineFormat lf = shape.getLineFormat();
			
			return lf == null ? 0 : lf.isStroked() ? 1d : 0d;
		}

		public String toString() {
			return TYPE_PARAM[20];
		}
	}

	/**
	 * <code>Argument.FormulaIndex</code>는 <code>Formula</code>를 참조할 때 사용됩니다. 
	 */
	public static class FormulaIndex extends Argument {
		/**
		 * Only this three-argument form resolves a formula. The inherited single-argument form
		 * returns the index itself.
		 */
		public double getRealValue(IShape shape, boolean horizon, Rectangle bounds) {
			
			if (!(shape instanceof AutoShape)) {
				
				throw new IllegalArgumentException(
						"Shape must be an AutoShape instance for using Formulas: " + shape);
			}
			
			AutoShape pShape = (AutoShape) shape;
			double ret = 0;
			Formula[] forumulas = pShape.getFormulas();
	
			// A missing array, an out-of-range index or a null entry is reported on stderr and
			// yields 0. A shape that is not an AutoShape throws.
			if (forumulas != null) {
				
				int index = value;
				if (index >= 0 && index < forumulas.length) {
					
					Formula formula = forumulas[index];
					if (formula != null) {
										
						ret = formula.getResult(pShape, horizon, bounds);
					} 
					else {
					
						System.err.println("The formula is null for index " + index
								+ " in the formula array " + Arrays.toString(forumulas)
								+ " of the shape " + shape);
					}
				} else {
					System.err.println("The index of formula is out of range for index " + index
							+ " in the formula array " + Arrays.toString(forumulas)
							+ " of the shape " + shape);
				}
			} else {
				System.err.println("There is no formula in the shape: " + shape);
			}
			
			return ret;
		}

		public String toString() {
			// The output takes the "@n" form, which create(String) parses back to a FormulaIndex.
			return TYPE_PARAM[0] + value;
		}
	}
}
