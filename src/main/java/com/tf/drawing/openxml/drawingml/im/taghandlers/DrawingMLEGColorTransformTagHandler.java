/*
 * Reads a color-transform group, which holds one transform element such as a tint, a channel
 * adjustment or a gamma step. start creates an empty transform object from the factory.
 * getNewHandler picks a typed value handler for the first recognised child and makes this handler
 * its parent. When that child ends, notifyElementEnd casts its parsed object, passes it to the
 * setter named like the element, then forwards the event to the base container handler. The
 * isReadObject flag links the two steps: after the first recognised child, later children get no
 * handler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAngle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTComplementTransform;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFixedPercentage;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGammaTransform;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGrayscaleTransform;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInverseGammaTransform;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInverseTransform;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPercentage;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveFixedPercentage;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositivePercentage;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLEGColorTransformTagHandler extends
		DrawingMLElementContainerTagHandler<IDrawingMLImportEGColorTransform> {

	// a choice group holds a single child; later children get no handler
	private boolean isReadObject = false;
	
	public DrawingMLEGColorTransformTagHandler(
			IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public DrawingMLTagHandler getNewHandler(String name) {
		// The flag is tested before the name, so a second transform child returns null even when
		// its name is valid; unknown names never set the flag.
		if(isReadObject)
			return null;
		
		DrawingMLTagHandler handler = null;
		
		// tint, shade and alpha all share the positive fixed percentage handler; only the element
		// name later decides which setter receives the result.
		if(name.compareTo("tint") == 0){
			DrawingMLCTPositiveFixedPercentageTagHandler tint = new DrawingMLCTPositiveFixedPercentageTagHandler(getFactory());
			tint.setParent(this);
			handler = tint;
			isReadObject = true;
		}else if(name.compareTo("shade") == 0){
			DrawingMLCTPositiveFixedPercentageTagHandler shade = new DrawingMLCTPositiveFixedPercentageTagHandler(getFactory());
			shade.setParent(this);
			handler = shade;
			isReadObject = true;
		}else if(name.compareTo("comp") == 0){
			// comp, inv and gray each get their own transform handler type rather than a
			// percentage handler.
			DrawingMLCTComplementTransformTagHandler comp = new DrawingMLCTComplementTransformTagHandler(getFactory());
			comp.setParent(this);
			handler = comp;
			isReadObject = true;
		}else if(name.compareTo("inv") == 0){
			DrawingMLCTInverseTransformTagHandler inv = new DrawingMLCTInverseTransformTagHandler(getFactory());
			inv.setParent(this);
			handler = inv;
			isReadObject = true;
		}else if(name.compareTo("gray") == 0){
			DrawingMLCTGrayscaleTransformTagHandler gray = new DrawingMLCTGrayscaleTransformTagHandler(getFactory());
			gray.setParent(this);
			handler = gray;
			isReadObject = true;
		}else if(name.compareTo("alpha") == 0){
			DrawingMLCTPositiveFixedPercentageTagHandler alpha = new DrawingMLCTPositiveFixedPercentageTagHandler(getFactory());
			alpha.setParent(this);
			handler = alpha;
			isReadObject = true;
		}else if(name.compareTo("alphaOff") == 0){
			// alphaOff is the only alpha entry read as a fixed percentage; alpha uses the positive
			// fixed form above, and alphaMod uses the positive percentage form below.
			DrawingMLCTFixedPercentageTagHandler alphaOff = new DrawingMLCTFixedPercentageTagHandler(getFactory());
			alphaOff.setParent(this);
			handler = alphaOff;
			isReadObject = true;
		}else if(name.compareTo("alphaMod") == 0){
			DrawingMLCTPositivePercentageTagHandler alphaMod = new DrawingMLCTPositivePercentageTagHandler(getFactory());
			alphaMod.setParent(this);
			handler = alphaMod;
			isReadObject = true;
		}else if(name.compareTo("hue") == 0){
			// hue takes a positive fixed angle while hueOff takes a plain angle, and hueMod reuses
			// the positive percentage handler that alphaMod uses.
			DrawingMLCTPositiveFixedAngleTagHandler hue = new DrawingMLCTPositiveFixedAngleTagHandler(getFactory());
			hue.setParent(this);
			handler = hue;
			isReadObject = true;
		}else if(name.compareTo("hueOff") == 0){
			DrawingMLCTAngleTagHandler hueOff = new DrawingMLCTAngleTagHandler(getFactory());
			hueOff.setParent(this);
			handler = hueOff;
			isReadObject = true;
		}else if(name.compareTo("hueMod") == 0){
			DrawingMLCTPositivePercentageTagHandler hueMod = new DrawingMLCTPositivePercentageTagHandler(getFactory());
			hueMod.setParent(this);
			handler = hueMod;
			isReadObject = true;
		}else if(name.compareTo("sat") == 0){
			// From sat through blueMod, all fifteen saturation, luminance and channel entries use
			// the same percentage handler; adding an entry of this kind needs both a branch here
			// and a matching setter call in notifyElementEnd.
			DrawingMLCTPercentageTagHandler sat = new DrawingMLCTPercentageTagHandler(getFactory());
			sat.setParent(this);
			handler = sat;
			isReadObject = true;
		}else if(name.compareTo("satOff") == 0){
			DrawingMLCTPercentageTagHandler satOff = new DrawingMLCTPercentageTagHandler(getFactory());
			satOff.setParent(this);
			handler = satOff;
			isReadObject = true;
		}else if(name.compareTo("satMod") == 0){
			DrawingMLCTPercentageTagHandler satMod = new DrawingMLCTPercentageTagHandler(getFactory());
			satMod.setParent(this);
			handler = satMod;
			isReadObject = true;
		}else if(name.compareTo("lum") == 0){
			DrawingMLCTPercentageTagHandler lum = new DrawingMLCTPercentageTagHandler(getFactory());
			lum.setParent(this);
			handler = lum;
			isReadObject = true;
		}else if(name.compareTo("lumOff") == 0){
			DrawingMLCTPercentageTagHandler lumOff = new DrawingMLCTPercentageTagHandler(getFactory());
			lumOff.setParent(this);
			handler = lumOff;
			isReadObject = true;
		}else if(name.compareTo("lumMod") == 0){
			DrawingMLCTPercentageTagHandler lumMod = new DrawingMLCTPercentageTagHandler(getFactory());
			lumMod.setParent(this);
			handler = lumMod;
			isReadObject = true;
		}else if(name.compareTo("red") == 0){
			DrawingMLCTPercentageTagHandler red = new DrawingMLCTPercentageTagHandler(getFactory());
			red.setParent(this);
			handler = red;
			isReadObject = true;
		}else if(name.compareTo("redOff") == 0){
			DrawingMLCTPercentageTagHandler redOff = new DrawingMLCTPercentageTagHandler(getFactory());
			redOff.setParent(this);
			handler = redOff;
			isReadObject = true;
		}else if(name.compareTo("redMod") == 0){
			DrawingMLCTPercentageTagHandler redMod = new DrawingMLCTPercentageTagHandler(getFactory());
			redMod.setParent(this);
			handler = redMod;
			isReadObject = true;
		}else if(name.compareTo("green") == 0){
			DrawingMLCTPercentageTagHandler green = new DrawingMLCTPercentageTagHandler(getFactory());
			green.setParent(this);
			handler = green;
			isReadObject = true;
		}else if(name.compareTo("greenOff") == 0){
			DrawingMLCTPercentageTagHandler greenOff = new DrawingMLCTPercentageTagHandler(getFactory());
			greenOff.setParent(this);
			handler = greenOff;
			isReadObject = true;
		}else if(name.compareTo("greenMod") == 0){
			DrawingMLCTPercentageTagHandler greenMod = new DrawingMLCTPercentageTagHandler(getFactory());
			greenMod.setParent(this);
			handler = greenMod;
			isReadObject = true;
		}else if(name.compareTo("blue") == 0){
			DrawingMLCTPercentageTagHandler blue = new DrawingMLCTPercentageTagHandler(getFactory());
			blue.setParent(this);
			handler = blue;
			isReadObject = true;
		}else if(name.compareTo("blueOff") == 0){
			DrawingMLCTPercentageTagHandler blueOff = new DrawingMLCTPercentageTagHandler(getFactory());
			blueOff.setParent(this);
			handler = blueOff;
			isReadObject = true;
		}else if(name.compareTo("blueMod") == 0){
			DrawingMLCTPercentageTagHandler blueMod = new DrawingMLCTPercentageTagHandler(getFactory());
			blueMod.setParent(this);
			handler = blueMod;
			isReadObject = true;
		}else if(name.compareTo("gamma") == 0){
			// gamma and invGamma also get dedicated transform handlers; like every other branch,
			// this one sets the flag so no later child is handled.
			DrawingMLCTGammaTransformTagHandler gamma = new DrawingMLCTGammaTransformTagHandler(getFactory());
			gamma.setParent(this);
			handler = gamma;
			isReadObject = true;
		}else if(name.compareTo("invGamma") == 0){
			DrawingMLCTInverseGammaTransformTagHandler invGamma = new DrawingMLCTInverseGammaTransformTagHandler(getFactory());
			invGamma.setParent(this);
			handler = invGamma;
			isReadObject = true;
		}
		// A null result at this point means the name matched no listed transform, and the flag
		// stays false so a later recognised child can still be read.
		return handler;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void notifyElementEnd(String name, DrawingMLTagHandler childHandler) {
		// The ifs are not chained with else, but the names are distinct, so each end event matches
		// at most one setter. Each cast mirrors the handler built for the same name: for example,
		// a "hueOff" child comes from DrawingMLCTAngleTagHandler and is cast to
		// IDrawingMLImportCTAngle, so changing one side without the other throws
		// ClassCastException.
		if(name.compareTo("tint") == 0){
			object.setTint((IDrawingMLImportCTPositiveFixedPercentage)childHandler.getObject());
		}
		if(name.compareTo("shade") == 0){
			object.setShade((IDrawingMLImportCTPositiveFixedPercentage)childHandler.getObject());
		}
		if(name.compareTo("comp") == 0){
			object.setComp((IDrawingMLImportCTComplementTransform)childHandler.getObject());
		}
		if(name.compareTo("inv") == 0){
			object.setInv((IDrawingMLImportCTInverseTransform)childHandler.getObject());
		}
		if(name.compareTo("gray") == 0){
			object.setGray((IDrawingMLImportCTGrayscaleTransform)childHandler.getObject());
		}
		// alpha is cast to the positive fixed percentage type, as tint and shade are, while
		// alphaOff and alphaMod below use their own types.
		if(name.compareTo("alpha") == 0){
			object.setAlpha((IDrawingMLImportCTPositiveFixedPercentage)childHandler.getObject());
		}
		if(name.compareTo("alphaOff") == 0){
			object.setAlphaOff((IDrawingMLImportCTFixedPercentage)childHandler.getObject());
		}
		if(name.compareTo("alphaMod") == 0){
			object.setAlphaMod((IDrawingMLImportCTPositivePercentage)childHandler.getObject());
		}
		if(name.compareTo("hue") == 0){
			object.setHue((IDrawingMLImportCTPositiveFixedAngle)childHandler.getObject());
		}
		if(name.compareTo("hueOff") == 0){
			object.setHueOff((IDrawingMLImportCTAngle)childHandler.getObject());
		}
		if(name.compareTo("hueMod") == 0){
			object.setHueMod((IDrawingMLImportCTPositivePercentage)childHandler.getObject());
		}
		// All fifteen percentage entries from sat to blueMod are cast to
		// IDrawingMLImportCTPercentage, matching the single handler class used for them.
		if(name.compareTo("sat") == 0){
			object.setSat((IDrawingMLImportCTPercentage)childHandler.getObject());
		}
		if(name.compareTo("satOff") == 0){
			object.setSatOff((IDrawingMLImportCTPercentage)childHandler.getObject());
		}
		if(name.compareTo("satMod") == 0){
			object.setSatMod((IDrawingMLImportCTPercentage)childHandler.getObject());
		}
		if(name.compareTo("lum") == 0){
			object.setLum((IDrawingMLImportCTPercentage)childHandler.getObject());
		}
		if(name.compareTo("lumOff") == 0){
			object.setLumOff((IDrawingMLImportCTPercentage)childHandler.getObject());
		}
		if(name.compareTo("lumMod") == 0){
			object.setLumMod((IDrawingMLImportCTPercentage)childHandler.getObject());
		}
		if(name.compareTo("red") == 0){
			object.setRed((IDrawingMLImportCTPercentage)childHandler.getObject());
		}
		if(name.compareTo("redOff") == 0){
			object.setRedOff((IDrawingMLImportCTPercentage)childHandler.getObject());
		}
		if(name.compareTo("redMod") == 0){
			object.setRedMod((IDrawingMLImportCTPercentage)childHandler.getObject());
		}
		if(name.compareTo("green") == 0){
			object.setGreen((IDrawingMLImportCTPercentage)childHandler.getObject());
		}
		if(name.compareTo("greenOff") == 0){
			object.setGreenOff((IDrawingMLImportCTPercentage)childHandler.getObject());
		}
		if(name.compareTo("greenMod") == 0){
			object.setGreenMod((IDrawingMLImportCTPercentage)childHandler.getObject());
		}
		if(name.compareTo("blue") == 0){
			object.setBlue((IDrawingMLImportCTPercentage)childHandler.getObject());
		}
		if(name.compareTo("blueOff") == 0){
			object.setBlueOff((IDrawingMLImportCTPercentage)childHandler.getObject());
		}
		if(name.compareTo("blueMod") == 0){
			object.setBlueMod((IDrawingMLImportCTPercentage)childHandler.getObject());
		}
		if(name.compareTo("gamma") == 0){
			object.setGamma((IDrawingMLImportCTGammaTransform)childHandler.getObject());
		}
		if(name.compareTo("invGamma") == 0){
			object.setInvGamma((IDrawingMLImportCTInverseGammaTransform)childHandler.getObject());
		}
		// Forwarded after the setter, so the base container handler sees the event only once the
		// transform has been stored.
		super.notifyElementEnd(name, childHandler);
	}

	@Override
	public void start(String name, Attributes attrs) {
		super.start(name, attrs);
		
		// Every start replaces object with a fresh one from the factory; notifyElementEnd relies
		// on this having run before any child ends.
		this.object = this.getFactory().createEGColorTransform();
		
	}
}
