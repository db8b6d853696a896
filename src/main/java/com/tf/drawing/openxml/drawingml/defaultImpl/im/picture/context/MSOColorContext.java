package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context;

import com.tf.drawing.MSOColor;
import com.tf.drawing.color.operations.ApplyColorLimit;
import com.tf.drawing.color.operations.ColorMatrix;
import com.tf.drawing.color.operations.ColorTransform;
import com.tf.drawing.color.operations.GammaCorrectOperation;
import com.tf.drawing.color.operations.GroupColorOperation;
import com.tf.drawing.color.operations.HSLtoRGB;
import com.tf.drawing.color.operations.InvGammaCorrectOperation;
import com.tf.drawing.color.operations.PickComponentRemainder;
import com.tf.drawing.color.operations.RGBtoHSL;
import com.tf.drawing.color.operations.RatioColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;

/**
 * DrawingML 색상 계산에 사용되는 context 객체
 */
public class MSOColorContext {
	
	/**
	 * Stays null until set or merged in; both result getters then build a default
	 * DrawingMLMSOColor instead of failing.
	 */
	private MSOColor inputColor = null;
	/**
	 * Operations run in the order they are added, so the order of the apply calls is the order of
	 * effect.
	 */
	private GroupColorOperation colorOperations = new GroupColorOperation();
	/**
	 * Alpha operations are kept apart so getResultAlpha can evaluate them without running any
	 * colour step.
	 */
	private GroupColorOperation alphaOperations = new GroupColorOperation();

	/**
	 * 색상에 대한 ModifyOperation을 적용
	 * @param targetComponent 대상 색상 성분 
	 * @param value ColorTransform.Operation 적용 값
	 */	
	private void applyColorMod(int targetComponent, float value) {
		ColorTransform ct = new ColorTransform();
		// Mod multiplies the component by value: 0.5 halves it, 1 leaves it as is. The clamp that
		// follows keeps a factor above 1 from pushing it out of range.
		ct.setElement(targetComponent, targetComponent, value);
		this.colorOperations.add(ct);
		this.colorOperations.add(new ApplyColorLimit());
	}
	
	/**
	 * 색상에 대한 OffsetOperation을 적용
	 * @param targetComponent 대상 색상 성분 
	 * @param value ColorTransform.Operation 적용 값
	 */	
	private void applyColorOff(int targetComponent, float value) {
		ColorTransform ct = new ColorTransform();
		// Off adds value to the component through the offset column; for example 0.8 with an
		// offset of 0.3 gives 1.1, which the clamp then limits.
		ct.setElement(targetComponent, ColorMatrix.OFFSET_COMPONENT_INDEX, value);
		this.colorOperations.add(ct);
		this.colorOperations.add(new ApplyColorLimit());
	}
		
	/**
	 * 색상에 대한 equalOperation을 적용
	 * @param targetComponent 대상 색상 성분 
	 * @param value ColorTransform.Operation 적용 값
	 */	
	private void applyColorSet(int targetComponent, float value) {
		ColorTransform ct = new ColorTransform();
		// Zeroing the diagonal drops the current component, so only the entry written next decides
		// the result.
		ct.setElement(targetComponent, targetComponent, 0);
		ct.setElement(targetComponent, ColorMatrix.COLOR_COMPONENT_COUNT, value);
		this.colorOperations.add(ct);	
	}	
	
	/**
	 * RGB 색상에 대한 ModifyOperation을 적용
	 * @param targetComponent 대상 색상 성분 
	 * @param value ColorTransform.Operation 적용 값
	 */
	private void applyRGBColorMod(int targetComponent, float value) {
		// The RGB change is made between an inverse gamma and a gamma step, so every RGB mod, off
		// or set acts on gamma-corrected values rather than on the stored ones.
		this.colorOperations.add(new InvGammaCorrectOperation());
		applyColorMod(targetComponent, value);
		this.colorOperations.add(new GammaCorrectOperation());
	}
	
	/**	
	 * RGB 색상에 대한 OffsetOperation을 적용
	 * @param targetComponent 대상 색상 성분 
	 * @param value ColorTransform.Operation 적용 값
	 */
	private void applyRGBColorOff(int targetComponent, float value) {
		this.colorOperations.add(new InvGammaCorrectOperation());
		applyColorOff(targetComponent, value);
		this.colorOperations.add(new GammaCorrectOperation());
	}
	
	/**
	 * RGB 색상에 대한 equalOperation을 적용
	 * @param targetComponent 대상 색상 성분 
	 * @param value ColorTransform.Operation 적용 값
	 */
	private void applyRGBColorSet(int targetComponent, float value) {
		this.colorOperations.add(new InvGammaCorrectOperation());
		applyColorSet(targetComponent, value);
		this.colorOperations.add(new GammaCorrectOperation());
	}	
	
	/**
	 * AlphaMod OpenXML Element type 처리
	 * @param value ColorTransform.Operation 적용 값
	 */
	public void applyAlphaMod(float value) {
		ColorTransform ct = new ColorTransform();
		ct.setElement(ColorMatrix.ALPHA_COMPONENT_INDEX, ColorMatrix.ALPHA_COMPONENT_INDEX, value);
		this.alphaOperations.add(ct);
		this.alphaOperations.add(new ApplyColorLimit());		
	}
	
	/**
	 * AlphaOff OpenXML Element type 처리
	 * @param value ColorTransform.Operation 적용 값
	 */
	public void applyAlphaOff(float value) {
		ColorTransform ct = new ColorTransform();
		ct.setElement(ColorMatrix.ALPHA_COMPONENT_INDEX, ColorMatrix.OFFSET_COMPONENT_INDEX, value);
		this.alphaOperations.add(ct);
		this.alphaOperations.add(new ApplyColorLimit());
	}
	
	/**
	 * AlphaSet OpenXML Element type 처리
	 * @param value ColorTransform.Operation 적용 값
	 */
	public void applyAlphaSet(float value) {
		ColorTransform ct = new ColorTransform();
		// Same set pattern as the colour channels: the old alpha is discarded and value takes its
		// place.
		ct.setElement(ColorMatrix.ALPHA_COMPONENT_INDEX, ColorMatrix.ALPHA_COMPONENT_INDEX, 0);
		ct.setElement(ColorMatrix.ALPHA_COMPONENT_INDEX, ColorMatrix.COLOR_COMPONENT_COUNT, value);
		this.alphaOperations.add(ct);
	}
	
	/**
	 * BlueMod OpenXML Element type 처리
	 * @param value ColorTransform.Operation 적용 값
	 */
	public void applyBlueMod(float value) {
		applyRGBColorMod(ColorMatrix.BLUE_COMPONENT_INDEX, value);
	}
	
	/**
	 * BlueOff OpenXML Element type 처리
	 * @param value ColorTransform.Operation 적용 값
	 */
	public void applyBlueOff(float value) {
		applyRGBColorOff(ColorMatrix.BLUE_COMPONENT_INDEX, value);
	}
	
	/**
	 * BlueSet OpenXML Element type 처리
	 * @param value ColorTransform.Operation 적용 값
	 */
	public void applyBlueSet(float value) {
		applyRGBColorSet(ColorMatrix.BLUE_COMPONENT_INDEX, value);
	}
	
	/**
	 * Comp(complement) OpenXML Element type 처리
	 */
	public void applyComplement() {
		this.colorOperations.add(new RGBtoHSL());
		ColorTransform ct = new ColorTransform();
		// Adds half a turn to the hue; the remainder step then wraps it, so 0.8 becomes 1.3 and
		// then 0.3.
		ct.setElement(ColorMatrix.HUE_COMPONENT_INDEX, ColorMatrix.OFFSET_COMPONENT_INDEX, 0.5f);
		this.colorOperations.add(ct);
		this.colorOperations.add(new PickComponentRemainder(PickComponentRemainder.Target.HUE));
		this.colorOperations.add(new HSLtoRGB());
	}

	/**
	 * Gamma OpenXML Element type 처리
	 */
	public void applyGamma() {
		this.colorOperations.add(new GammaCorrectOperation());
	}
	
	/**
	 * Gray(grayscale) OpenXML Element type 처리
	 */
	public void applyGrayscale() {
		ColorTransform ct = new ColorTransform();

		// Each output channel gets the same weighted sum of R, G and B. The weights add up to 1.0
		// (0.213 + 0.715 + 0.072), so white stays white and the result is grey.
		ct.setElement(ColorMatrix.RED_COMPONENT_INDEX,   ColorMatrix.RED_COMPONENT_INDEX,   0.2130f);
		ct.setElement(ColorMatrix.RED_COMPONENT_INDEX,   ColorMatrix.GREEN_COMPONENT_INDEX, 0.7150f);
		ct.setElement(ColorMatrix.RED_COMPONENT_INDEX,   ColorMatrix.BLUE_COMPONENT_INDEX,  0.0720f);
		ct.setElement(ColorMatrix.GREEN_COMPONENT_INDEX, ColorMatrix.RED_COMPONENT_INDEX,   0.2130f);
		ct.setElement(ColorMatrix.GREEN_COMPONENT_INDEX, ColorMatrix.GREEN_COMPONENT_INDEX, 0.7150f);
		ct.setElement(ColorMatrix.GREEN_COMPONENT_INDEX, ColorMatrix.BLUE_COMPONENT_INDEX,  0.0720f);
		ct.setElement(ColorMatrix.BLUE_COMPONENT_INDEX,  ColorMatrix.RED_COMPONENT_INDEX,   0.2130f);
		ct.setElement(ColorMatrix.BLUE_COMPONENT_INDEX,  ColorMatrix.GREEN_COMPONENT_INDEX, 0.7150f);
		ct.setElement(ColorMatrix.BLUE_COMPONENT_INDEX,  ColorMatrix.BLUE_COMPONENT_INDEX,  0.0720f);

		this.colorOperations.add(ct);
	}
	
	/**
	 * GreenMod OpenXML Element type 처리
	 * @param value ColorTransform.Operation 적용 값
	 */
	public void applyGreenMod(float value) {
		applyRGBColorMod(ColorMatrix.GREEN_COMPONENT_INDEX, value);
	}

	/**
	 * GreenOff OpenXML Element type 처리
	 * @param value ColorTransform.Operation 적용 값
	 */
	public void applyGreenOff(float value) {
		applyRGBColorOff(ColorMatrix.GREEN_COMPONENT_INDEX, value);
	}

	/**
	 * GreenSet OpenXML Element type 처리
	 * @param value ColorTransform.Operation 적용 값
	 */
	public void applyGreenSet(float value) {
		applyRGBColorSet(ColorMatrix.GREEN_COMPONENT_INDEX, value);
	}
	
	/**
	 * HueMod OpenXML Element type 처리
	 * @param value ColorTransform.Operation 적용 값
	 */
	public void applyHueMod(float value) {
		this.colorOperations.add(new RGBtoHSL());
		ColorTransform ct = new ColorTransform();
		// Scales the hue; the remainder step wraps any result past a full turn back into range.
		ct.setElement(ColorMatrix.HUE_COMPONENT_INDEX, ColorMatrix.HUE_COMPONENT_INDEX, value);
		this.colorOperations.add(ct);
		this.colorOperations.add(new PickComponentRemainder(PickComponentRemainder.Target.HUE));
		this.colorOperations.add(new HSLtoRGB());
	}

	/**
	 * HueOff OpenXML Element type 처리
	 * @param value ColorTransform.Operation 적용 값
	 */
	public void applyHueOff(float value) {
		this.colorOperations.add(new RGBtoHSL());
		ColorTransform ct = new ColorTransform();
		ct.setElement(ColorMatrix.HUE_COMPONENT_INDEX, ColorMatrix.OFFSET_COMPONENT_INDEX, value);
		this.colorOperations.add(ct);
		this.colorOperations.add(new PickComponentRemainder(PickComponentRemainder.Target.HUE));
		this.colorOperations.add(new HSLtoRGB());
	}

	/**
	 * HueSet OpenXML Element type 처리
	 * @param value ColorTransform.Operation 적용 값
	 */
	public void applyHueSet(float value) {
		this.colorOperations.add(new RGBtoHSL());
		ColorTransform ct = new ColorTransform();
		// The hue is replaced by the offset value alone, since its diagonal entry is zero.
		ct.setElement(ColorMatrix.HUE_COMPONENT_INDEX, ColorMatrix.HUE_COMPONENT_INDEX, 0);
		ct.setElement(ColorMatrix.HUE_COMPONENT_INDEX, ColorMatrix.OFFSET_COMPONENT_INDEX, value);
		this.colorOperations.add(ct);
		this.colorOperations.add(new HSLtoRGB());
	}	

	/**
	 * InvGamma OpenXML Element type 처리
	 */
	public void applyInvGamma() {
		this.colorOperations.add(new InvGammaCorrectOperation());
	}	
	
	/**
	 * Inv(Inverse) OpenXML Element type 처리
	 */
	public void applyInverse() {
		this.colorOperations.add(new InvGammaCorrectOperation());

		ColorTransform ct = new ColorTransform();
		// Each channel becomes 1 - c, worked out on gamma-corrected values: 0.25 becomes 0.75.
		ct.setElement(ColorMatrix.RED_COMPONENT_INDEX,   ColorMatrix.RED_COMPONENT_INDEX,   -1);
		ct.setElement(ColorMatrix.RED_COMPONENT_INDEX,   ColorMatrix.OFFSET_COMPONENT_INDEX,      1);
		ct.setElement(ColorMatrix.GREEN_COMPONENT_INDEX, ColorMatrix.GREEN_COMPONENT_INDEX, -1);
		ct.setElement(ColorMatrix.GREEN_COMPONENT_INDEX, ColorMatrix.OFFSET_COMPONENT_INDEX,      1);
		ct.setElement(ColorMatrix.BLUE_COMPONENT_INDEX,  ColorMatrix.BLUE_COMPONENT_INDEX,  -1);
		ct.setElement(ColorMatrix.BLUE_COMPONENT_INDEX,  ColorMatrix.OFFSET_COMPONENT_INDEX,      1);

		this.colorOperations.add(ct);
		this.colorOperations.add(new GammaCorrectOperation());
	}	

	/**
	 * LumMod OpenXML Element type 처리
	 * @param value ColorTransform.Operation 적용 값
	 */
	public void applyLumMod(float value) {
		this.colorOperations.add(new RGBtoHSL());
		applyColorMod(ColorMatrix.LUMINANCE_COMPONENT_INDEX, value);
		this.colorOperations.add(new HSLtoRGB());
	}	
	
	/**
	 * LumOff OpenXML Element type 처리
	 * @param value ColorTransform.Operation 적용 값
	 */
	public void applyLumOff(float value) {
		this.colorOperations.add(new RGBtoHSL());
		applyColorOff(ColorMatrix.LUMINANCE_COMPONENT_INDEX, value);
		this.colorOperations.add(new HSLtoRGB());
	}	

	/**
	 * LumSet OpenXML Element type 처리
	 * @param value ColorTransform.Operation 적용 값
	 */
	public void applyLumSet(float value) {
		this.colorOperations.add(new RGBtoHSL());
		applyColorSet(ColorMatrix.LUMINANCE_COMPONENT_INDEX, value);
		this.colorOperations.add(new HSLtoRGB());
	}	
	
	/**
	 * RedMod OpenXML Element type 처리
	 * @param value ColorTransform.Operation 적용 값
	 */
	public void applyRedMod(float value) {
		applyRGBColorMod(ColorMatrix.RED_COMPONENT_INDEX, value);
	}	
	
	/**
	 * RedOff OpenXML Element type 처리
	 * @param value ColorTransform.Operation 적용 값
	 */
	public void applyRedOff(float value) {
		applyRGBColorOff(ColorMatrix.RED_COMPONENT_INDEX, value);
	}	
	
	/**
	 * RedSet OpenXML Element type 처리
	 * @param value ColorTransform.Operation 적용 값
	 */
	public void applyRedSet(float value) {
		applyRGBColorSet(ColorMatrix.RED_COMPONENT_INDEX, value);
	}	
	
	/**
	 * SatMod OpenXML Element type 처리
	 * @param value ColorTransform.Operation 적용 값
	 */
	public void applySatMod(float value) {
		this.colorOperations.add(new RGBtoHSL());
		applyColorMod(ColorMatrix.SATURATION_COMPONENT_INDEX, value);
		this.colorOperations.add(new HSLtoRGB());
	}	

	/**
	 * SatOff OpenXML Element type 처리
	 * @param value ColorTransform.Operation 적용 값
	 */
	public void applySatOff(float value) {
		this.colorOperations.add(new RGBtoHSL());
		applyColorOff(ColorMatrix.SATURATION_COMPONENT_INDEX, value);
		this.colorOperations.add(new HSLtoRGB());
	}	

	/**
	 * SatSet OpenXML Element type 처리
	 * @param value ColorTransform.Operation 적용 값
	 */
	public void applySatSet(float value) {
		this.colorOperations.add(new RGBtoHSL());
		applyColorSet(ColorMatrix.SATURATION_COMPONENT_INDEX, value);
		this.colorOperations.add(new HSLtoRGB());
	}	
	
	/**
	 * Shade OpenXML Element type 처리
	 * @param value ColorTransform.Operation 적용 값
	 */
	public void applyShade(float value) {
		this.colorOperations.add(new InvGammaCorrectOperation());
		ColorTransform ct = new ColorTransform();
		// Shade multiplies all three channels by value, pulling the colour towards black: 0.5
		// halves each channel.
		ct.setElement(ColorMatrix.RED_COMPONENT_INDEX, ColorMatrix.RED_COMPONENT_INDEX, value);
		ct.setElement(ColorMatrix.GREEN_COMPONENT_INDEX, ColorMatrix.GREEN_COMPONENT_INDEX, value);
		ct.setElement(ColorMatrix.BLUE_COMPONENT_INDEX, ColorMatrix.BLUE_COMPONENT_INDEX, value);
		this.colorOperations.add(ct);
		this.colorOperations.add(new GammaCorrectOperation());
	}	
	
	/**
	 * Tint OpenXML Element type 처리
	 * @param value ColorTransform.Operation 적용 값
	 */
	public void applyTint(float value) {
		this.colorOperations.add(new InvGammaCorrectOperation());
		ColorTransform ct = new ColorTransform();
		ct.setElement(ColorMatrix.RED_COMPONENT_INDEX,   ColorMatrix.RED_COMPONENT_INDEX,   value);
		// Tint gives c*value + (1 - value), moving the colour towards white. With value 0.4 and c
		// 0.5 the result is 0.2 + 0.6 = 0.8, and value 1 leaves the colour unchanged.
		ct.setElement(ColorMatrix.RED_COMPONENT_INDEX,   ColorMatrix.OFFSET_COMPONENT_INDEX,      1-value);
		ct.setElement(ColorMatrix.GREEN_COMPONENT_INDEX, ColorMatrix.GREEN_COMPONENT_INDEX, value);
		ct.setElement(ColorMatrix.GREEN_COMPONENT_INDEX, ColorMatrix.OFFSET_COMPONENT_INDEX,      1-value);
		ct.setElement(ColorMatrix.BLUE_COMPONENT_INDEX,  ColorMatrix.BLUE_COMPONENT_INDEX,  value);
		ct.setElement(ColorMatrix.BLUE_COMPONENT_INDEX,  ColorMatrix.OFFSET_COMPONENT_INDEX,      1-value);
		this.colorOperations.add(ct);
		this.colorOperations.add(new GammaCorrectOperation());
	}
	
	/**
	 * ColorContext로 설정된 투명도를 포함한 결과 DrawingMLMSOColor 객체를 생성하고 리턴한다
	 * @return ColorContext의 결과를 저장한 DrawingMLMSOColor 객체
	 */
	public DrawingMLMSOColor getAlphaMergedMSOColor() {
		DrawingMLMSOColor result = null;
		if (this.inputColor != null) {
			result = new DrawingMLMSOColor(this.inputColor);
		} else {
			result = new DrawingMLMSOColor();
		}
		// A new group is used so this context's own lists are left unaltered. Colour steps always
		// come before alpha steps here, whatever order the apply calls were made in.
		GroupColorOperation tmpOp = new GroupColorOperation();
		tmpOp.merge(this.colorOperations);
		tmpOp.merge(this.alphaOperations);
		
		result.setColorOperation(tmpOp);
		
		return result;
	}
	
	/**
	 * 현재 설정된 알파 작업 객체를 가져온다
	 * @return 알파 작업 객체 
	 */
	public GroupColorOperation getAlphaOperation() {
		// This returns the live group, so anything added to it changes this context.
		return this.alphaOperations;
	}
	
	/**
	 * 현재 설정된 색상 작업 객체를 가져온다
	 * @return 색상 작업 객체 리턴
	 */
	public GroupColorOperation getColorOperation() {
		return this.colorOperations;
	}
	
	/**
	 * 현재 설정된 색상 객체를 가져온다
	 * @return 색상 객체
	 */
	public MSOColor getInputColor() {
		return this.inputColor;
	}
	
	/**
	 * 현재 설정된 알파 작업 결과를 가져온다 
	 * @return 알파 작업 결과
	 */
	public int getResultAlpha() {
		// Only the alpha steps run, starting from an opaque colour, so with no alpha operations
		// the result is 255.
		RatioColor tColor = new RatioColor(0f,0f,0f,1f);
		this.alphaOperations.apply(tColor);
		// The cast truncates: 0.5 * 255 = 127.5 gives 127.
		return (int) (tColor.getAlpha() * 255f);
	}
	
	/**
	 * 알파값을 제외한(색상 작업만 적용된) DrawingMLMSOColor 객체를 생성하고 리턴한다
	 * @return ColorContext의 결과를 저장한 DrawingMLMSOColor 객체 
	 */
	public DrawingMLMSOColor getResultMSOColor() {
		DrawingMLMSOColor result = null;
		if (this.inputColor != null) {
			result = new DrawingMLMSOColor(this.inputColor);
		} else {
			result = new DrawingMLMSOColor();
		}
		result.setColorOperation(this.colorOperations);
		
		return result;
	}

	/**
	 * Context merge
	 * @param context 새로 적용될 MSOColorContext 객체
	 */
	public void merge(MSOColorContext context) {
		// An input colour that is already set is kept; the other context's colour is used only
		// when this one has none.
		if (this.inputColor == null) {
			this.inputColor = context.inputColor;
		}
		
		this.colorOperations.merge(context.colorOperations);
		this.alphaOperations.merge(context.alphaOperations);
	}	
	
	/**
	 * 입력색상 객체를 설정한다
	 * @param color 입력 색상 객체
	 */
	public void setInputColor(MSOColor color) {
		this.inputColor = color;
	}
}
