/*
 * Keeps a stack of the model elements being built. begin clears it and pushes the root, start
 * creates each nested element under the one on top and pushes it, end pops it again, and finish
 * returns the bottom element (the root) and empties the stack. Nothing is read while the stack is
 * empty, so begin must come before the nested starts, and isReading tells callers whether a tree
 * is open. Attribute strings become typed values through a table keyed by element class and
 * attribute name, and colour elements get their colour only when they end.
 */
package com.tf.show.filter.xml;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.awt.Color;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLTheme;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSchemeColorVal;
import com.tf.show.ShowLogger;
import com.tf.show.doc.anim.*;

/**
 * Builds the animation model (timing) and the transitions of a slide from their elements. The
 * timing and transition actions begin a root element; every element inside becomes a child of
 * the element above it, as the model class of its name (and, for by, from and to, of its
 * parent), and its attributes are kept as the values the model's accessors read. Elements the
 * model has no class for stay plain DocElements.
 */
class DocElementReader extends PptxTagAction {

	/** the attribute value kinds, keyed by element class and attribute name */
	private static final Map<String, String> ATTRIBUTES = new HashMap<String, String>();

	static {
		// Each row maps a key made of the class simple name, @ and the attribute name to a value
		// kind, as CTTLCommonTimeNodeData@dur maps to AnimTime; an enum: prefix names an
		// enumeration handled by convertEnum. Only the element's exact class is looked up, so a
		// subclass or an element of another class gets no kind from these rows.
		attribute("CTCornerDirectionTransition", "dir", "enum:STTransitionCornerDirectionType");
		attribute("CTEightDirectionTransition", "dir", "enum:STTransitionEightDirectionType");
		attribute("CTEmbeddedWAVAudioFile", "embed", "STRelationshipId");
		attribute("CTEmbeddedWAVAudioFile", "name", "String");
		attribute("CTEmbeddedWAVAudioFile", "builtIn", "Boolean");
		attribute("CTHyperlink", "id", "STRelationshipId");
		attribute("CTHyperlink", "invalidUrl", "Boolean");
		attribute("CTHyperlink", "action", "String");
		attribute("CTHyperlink", "tgtFrame", "String");
		attribute("CTHyperlink", "tooltip", "String");
		attribute("CTHyperlink", "history", "Boolean");
		attribute("CTHyperlink", "highlightClick", "Boolean");
		attribute("CTHyperlink", "endSnd", "Boolean");
		attribute("CTInOutTransition", "dir", "enum:STTransitionInOutDirectionType");
		attribute("CTOptionalBlackTransition", "thruBlk", "Boolean");
		attribute("CTOrientationTransition", "dir", "enum:STDirection");
		attribute("CTSideDirectionTransition", "dir", "enum:STTransitionSideDirectionType");
		attribute("CTSlideTransition", "spd", "enum:STTransitionSpeed");
		attribute("CTSlideTransition", "advClick", "Boolean");
		attribute("CTSlideTransition", "advTm", "Long");
		attribute("CTSplitTransition", "orient", "enum:STDirection");
		attribute("CTSplitTransition", "dir", "enum:STTransitionInOutDirectionType");
		attribute("CTTLAnimVariantBooleanVal", "val", "Boolean");
		attribute("CTTLAnimVariantFloatVal", "val", "Float");
		attribute("CTTLAnimVariantIntegerVal", "val", "Integer");
		attribute("CTTLAnimVariantStringVal", "val", "String");
		attribute("CTTLAnimateBehavior", "by", "String");
		attribute("CTTLAnimateBehavior", "from", "String");
		attribute("CTTLAnimateBehavior", "to", "String");
		attribute("CTTLAnimateBehavior", "calcmode", "enum:STTLAnimateBehaviorCalcMode");
		attribute("CTTLAnimateBehavior", "valueType", "enum:STTLAnimateBehaviorValueType");
		attribute("CTTLAnimateColorBehavior", "clrSpc", "enum:STTLAnimateColorSpace");
		attribute("CTTLAnimateColorBehavior", "dir", "enum:STTLAnimateColorDirection");
		attribute("CTTLAnimateEffectBehavior", "transition", "enum:STTLAnimateEffectTransition");
		attribute("CTTLAnimateEffectBehavior", "filter", "String");
		attribute("CTTLAnimateEffectBehavior", "prLst", "String");
		attribute("CTTLAnimateMotionBehavior", "origin", "enum:STTLAnimateMotionBehaviorOrigin");
		attribute("CTTLAnimateMotionBehavior", "path", "String");
		attribute("CTTLAnimateMotionBehavior", "pathEditMode", "enum:STTLAnimateMotionPathEditMode");
		attribute("CTTLAnimateRotationBehavior", "by", "Integer");
		attribute("CTTLAnimateRotationBehavior", "from", "Integer");
		attribute("CTTLAnimateRotationBehavior", "to", "Integer");
		attribute("CTTLAnimateScaleBehavior", "zoomContents", "Boolean");
		attribute("CTTLBuildParagraph", "spid", "Long");
		attribute("CTTLBuildParagraph", "grpId", "Long");
		attribute("CTTLByHslColorTransform", "h", "Integer");
		attribute("CTTLByHslColorTransform", "s", "AnimPercentage");
		attribute("CTTLByHslColorTransform", "l", "AnimPercentage");
		attribute("CTTLByRgbColorTransform", "r", "AnimPercentage");
		attribute("CTTLByRgbColorTransform", "g", "AnimPercentage");
		attribute("CTTLByRgbColorTransform", "b", "AnimPercentage");
		attribute("CTTLCommandBehavior", "type", "enum:STTLCommandType");
		attribute("CTTLCommandBehavior", "cmd", "String");
		attribute("CTTLCommonBehaviorData", "additive", "enum:STTLBehaviorAdditiveType");
		attribute("CTTLCommonBehaviorData", "accumulate", "enum:STTLBehaviorAccumulateType");
		attribute("CTTLCommonBehaviorData", "xfrmType", "enum:STTLBehaviorTransformType");
		attribute("CTTLCommonBehaviorData", "rctx", "String");
		attribute("CTTLCommonBehaviorData", "override", "enum:STTLBehaviorOverrideType");
		attribute("CTTLCommonMediaNodeData", "vol", "AnimPercentage");
		attribute("CTTLCommonMediaNodeData", "mute", "Boolean");
		attribute("CTTLCommonMediaNodeData", "showWhenStopped", "Boolean");
		attribute("CTTLCommonTimeNodeData", "id", "Long");
		attribute("CTTLCommonTimeNodeData", "presetID", "Integer");
		attribute("CTTLCommonTimeNodeData", "presetClass", "enum:STTLTimeNodePresetClassType");
		attribute("CTTLCommonTimeNodeData", "presetSubtype", "Integer");
		attribute("CTTLCommonTimeNodeData", "dur", "AnimTime");
		attribute("CTTLCommonTimeNodeData", "repeatCount", "AnimTime");
		attribute("CTTLCommonTimeNodeData", "repeatDur", "AnimTime");
		attribute("CTTLCommonTimeNodeData", "spd", "AnimPercentage");
		attribute("CTTLCommonTimeNodeData", "accel", "AnimPercentage");
		attribute("CTTLCommonTimeNodeData", "decel", "AnimPercentage");
		attribute("CTTLCommonTimeNodeData", "autoRev", "Boolean");
		attribute("CTTLCommonTimeNodeData", "restart", "enum:STTLTimeNodeRestartType");
		attribute("CTTLCommonTimeNodeData", "fill", "enum:STTLTimeNodeFillType");
		attribute("CTTLCommonTimeNodeData", "tmFilter", "String");
		attribute("CTTLCommonTimeNodeData", "evtFilter", "String");
		attribute("CTTLCommonTimeNodeData", "display", "Boolean");
		attribute("CTTLCommonTimeNodeData", "masterRel", "enum:STTLTimeNodeMasterRelation");
		attribute("CTTLCommonTimeNodeData", "nodeType", "enum:STTLTimeNodeType");
		attribute("CTTLIterateData", "type", "enum:STIterateType");
		attribute("CTTLIterateData", "backwards", "Boolean");
		attribute("CTTLIterateIntervalPercentage", "val", "AnimPercentage");
		attribute("CTTLIterateIntervalTime", "val", "AnimTime");
		attribute("CTTLMediaNodeAudio", "isNarration", "Boolean");
		attribute("CTTLMediaNodeVideo", "fullScrn", "Boolean");
		attribute("CTTLPoint", "x", "AnimPercentage");
		attribute("CTTLPoint", "y", "AnimPercentage");
		attribute("CTTLShapeTargetElement", "spid", "Long");
		attribute("CTTLTimeAnimateValue", "tm", "Integer");
		attribute("CTTLTimeAnimateValue", "fmla", "String");
		attribute("CTTLTimeCondition", "evt", "enum:STTLTriggerEvent");
		attribute("CTTLTimeCondition", "delay", "AnimTime");
		attribute("CTTLTimeNodeSequence", "concurrent", "Boolean");
		attribute("CTTLTimeNodeSequence", "nextAc", "enum:STTLNextActionType");
		attribute("CTTLTriggerRuntimeNode", "val", "enum:STTLTriggerRuntimeNode");
		attribute("CTTLTriggerTimeNodeID", "val", "Long");
		attribute("CTWheelTransition", "spokes", "Long");
	}

	/**
	 * Registers one row; if a class and name pair is put twice, the last kind wins.
	 */
	private static void attribute(String elementClass, String name, String type) {
		ATTRIBUTES.put(elementClass + "@" + name, type);
	}

	/**
	 * The open path from the root to the element being read; the root sits at the bottom and stays
	 * there until finish or the next begin.
	 */
	private final Stack<DocElement> elements = new Stack<DocElement>();

	DocElementReader(PresentationMLHandler handler) {
		super(handler);
	}

	/**
	 * Starts a new tree at the root element (timing or transition) and reads its attributes.
	 */
	void begin(DocElement root, Attributes attrs) {
		// Clearing first means elements of an earlier tree that never reached finish no longer
		// receive children.
		elements.clear();
		// The root's class picks its table rows, so a CTSlideTransition root gets spd, advClick
		// and advTm typed.
		readAttributes(root, attrs);
		elements.push(root);
	}

	/**
	 * Ends the tree and returns its root.
	 */
	DocElement finish() {
		// firstElement is the bottom of the stack, the root pushed by begin, even if some nested
		// elements were never closed; an empty stack gives null.
		DocElement root = elements.isEmpty() ? null : elements.firstElement();
		elements.clear();
		return root;
	}

	/**
	 * True from begin until finish, because end never pops the root.
	 */
	boolean isReading() {
		return !elements.isEmpty();
	}

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		// Outside a tree the element is ignored entirely, neither created nor pushed.
		if (elements.isEmpty())
			return;
		DocElement parent = elements.peek();
		// The element's class depends on both its name and its parent, and its attributes are
		// converted before it is attached.
		DocElement element = create(name, parent);
		readAttributes(element, attrs);
		parent.appendChildNode(element);
		// Pushing makes the new element the parent of whatever starts next, until its end tag pops
		// it.
		elements.push(element);
	}

	@Override
	public void characters(String text) throws SAXException {
		// Only text directly inside a StringElement on top, such as attrName, is kept; SAX may
		// deliver one text in several pieces, so each piece is appended to what is already there.
		if (!elements.isEmpty() && elements.peek() instanceof StringElement)
			elements.peek().setTextContent(elements.peek().getTextContent() + text);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void end(String name) throws SAXException {
		// The size check keeps the root on the stack for finish, and the name check leaves the
		// stack alone for an end tag that does not belong to the element on top.
		if (elements.size() > 1 && name.equals(elements.peek().getName())) {
			DocElement element = elements.pop();
			// Colour elements, clrVal and from or to inside animClr, are CustomElements, and their
			// colour child is complete only now, so the colour is filled in at this point.
			if (element instanceof CustomElement)
				readColor((CustomElement<Object>) element);
		}
	}

	/**
	 * Gives a colour element the colour of its child: an RGB value, or a scheme colour of the
	 * current theme.
	 */
	private void readColor(CustomElement<Object> element) {
		// Only the first child is examined; a colour element without children gets no colour
		// object.
		DocElement child = element.getFirstChildNode();
		if (child == null)
			return;
		Object val = child.getAttributeValue("val");
		try {
			// srgbClr val is hexadecimal, so FF8000 parses as the integer 0xFF8000.
			if ("srgbClr".equals(child.getName()) && val != null) {
				element.setObject(new DrawingMLMSOColor(new Color(Integer.parseInt(val.toString(), 16))));
			} else if ("sysClr".equals(child.getName()) && child.getAttributeValue("lastClr") != null) {
				element.setObject(new DrawingMLMSOColor(new Color(Integer.parseInt(
						child.getAttributeValue("lastClr").toString(), 16))));
			} else if ("schemeClr".equals(child.getName()) && val != null) {
				// Scheme colours are looked up in the handler's current theme; with no theme, no
				// colour is set.
				IDrawingMLTheme theme = handler.getCurrentTheme();
				if (theme != null)
					element.setObject(theme.getSchemeColor(DrawingMLSTSchemeColorVal.valueOf(val.toString())));
			}
		} catch (RuntimeException e) {
			// A bad hex string or scheme name is logged and reading goes on, so one broken colour
			// does not stop the whole tree.
			ShowLogger.warning(e);
		}
	}

	/**
	 * Stores every attribute of the element, typed where the table names a kind and as the raw
	 * string otherwise.
	 */
	private static void readAttributes(DocElement element, Attributes attrs) {
		String cls = element.getClass().getSimpleName();
		for (int i = 0; i < attrs.getLength(); i++) {
			// Without namespace processing the local name can be empty, so the qualified name,
			// prefix included, is used both as the table key and as the stored name.
			String name = attrs.getLocalName(i);
			if (name == null || name.length() == 0)
				name = attrs.getQName(i);
			String value = attrs.getValue(i);
			// Example: an spTgt element is a CTTLShapeTargetElement, so spid="4" finds the kind
			// Long and is stored as Long 4.
			String type = ATTRIBUTES.get(cls + "@" + name);
			try {
				element.setAttributeValue(name, type != null ? convert(type, value) : value);
			} catch (RuntimeException e) {
				// A value its kind cannot parse, such as spid="x", is logged and stored as the raw
				// string rather than dropped.
				ShowLogger.warning(e);
				element.setAttributeValue(name, value);
			}
		}
	}

	/**
	 * Parses a value by the kind named in the table; numeric kinds trim surrounding blanks first,
	 * and a null value makes them throw, which readAttributes catches.
	 */
	private static Object convert(String type, String value) {
		if ("String".equals(type))
			return value;
		if ("Long".equals(type))
			return Long.valueOf(value.trim());
		if ("Integer".equals(type))
			return Integer.valueOf(value.trim());
		if ("Float".equals(type))
			return Float.valueOf(value.trim());
		// Only the exact strings 1 and true give true; 0, false, True or any other text gives
		// false, never an error.
		if ("Boolean".equals(type))
			return Boolean.valueOf("1".equals(value) || "true".equals(value));
		if ("AnimTime".equals(type))
			return AnimTime.fromValue(value);
		if ("AnimPercentage".equals(type))
			return AnimPercentage.fromValue(value);
		// The relationship id is wrapped as given, not resolved against the part's relationships
		// here.
		if ("STRelationshipId".equals(type))
			return new STRelationshipId(value);
		// For example, enum:STDirection becomes STDirection once the five-character prefix is cut.
		if (type.startsWith("enum:"))
			return convertEnum(type.substring(5), value);
		// A kind with no branch here leaves the value as its string.
		return value;
	}

	/**
	 * Chooses the enumeration by its simple name, and each listed type parses the value with its
	 * own fromValue.
	 */
	private static Object convertEnum(String type, String value) {
		if ("STDirection".equals(type))
			return STDirection.fromValue(value);
		if ("STIterateType".equals(type))
			return STIterateType.fromValue(value);
		if ("STTLAnimateBehaviorCalcMode".equals(type))
			return STTLAnimateBehaviorCalcMode.fromValue(value);
		if ("STTLAnimateBehaviorValueType".equals(type))
			return STTLAnimateBehaviorValueType.fromValue(value);
		if ("STTLAnimateColorDirection".equals(type))
			return STTLAnimateColorDirection.fromValue(value);
		if ("STTLAnimateColorSpace".equals(type))
			return STTLAnimateColorSpace.fromValue(value);
		if ("STTLAnimateEffectTransition".equals(type))
			return STTLAnimateEffectTransition.fromValue(value);
		if ("STTLAnimateMotionBehaviorOrigin".equals(type))
			return STTLAnimateMotionBehaviorOrigin.fromValue(value);
		if ("STTLAnimateMotionPathEditMode".equals(type))
			return STTLAnimateMotionPathEditMode.fromValue(value);
		if ("STTLBehaviorAccumulateType".equals(type))
			return STTLBehaviorAccumulateType.fromValue(value);
		if ("STTLBehaviorAdditiveType".equals(type))
			return STTLBehaviorAdditiveType.fromValue(value);
		if ("STTLBehaviorOverrideType".equals(type))
			return STTLBehaviorOverrideType.fromValue(value);
		if ("STTLBehaviorTransformType".equals(type))
			return STTLBehaviorTransformType.fromValue(value);
		if ("STTLCommandType".equals(type))
			return STTLCommandType.fromValue(value);
		if ("STTLNextActionType".equals(type))
			return STTLNextActionType.fromValue(value);
		if ("STTLTimeNodeFillType".equals(type))
			return STTLTimeNodeFillType.fromValue(value);
		if ("STTLTimeNodeMasterRelation".equals(type))
			return STTLTimeNodeMasterRelation.fromValue(value);
		if ("STTLTimeNodePresetClassType".equals(type))
			return STTLTimeNodePresetClassType.fromValue(value);
		if ("STTLTimeNodeRestartType".equals(type))
			return STTLTimeNodeRestartType.fromValue(value);
		if ("STTLTimeNodeType".equals(type))
			return STTLTimeNodeType.fromValue(value);
		if ("STTLTriggerEvent".equals(type))
			return STTLTriggerEvent.fromValue(value);
		if ("STTLTriggerRuntimeNode".equals(type))
			return STTLTriggerRuntimeNode.fromValue(value);
		if ("STTransitionCornerDirectionType".equals(type))
			return STTransitionCornerDirectionType.fromValue(value);
		if ("STTransitionEightDirectionType".equals(type))
			return STTransitionEightDirectionType.fromValue(value);
		if ("STTransitionInOutDirectionType".equals(type))
			return STTransitionInOutDirectionType.fromValue(value);
		if ("STTransitionSideDirectionType".equals(type))
			return STTransitionSideDirectionType.fromValue(value);
		if ("STTransitionSpeed".equals(type))
			return STTransitionSpeed.fromValue(value);
		// An enumeration name not listed here keeps the raw string, so a new enum kind in the
		// table also needs a branch here.
		return value;
	}

	/**
	 * Makes the model element of the name. by, from and to depend on the behavior they are in.
	 */
	private static DocElement create(String name, DocElement parent) {
		// by, from and to are shared names whose content depends on the behavior around them, so
		// the parent decides; under animClr, by becomes a colour change, while from and to become
		// colour holders that readColor fills.
		if ("by".equals(name) || "from".equals(name) || "to".equals(name)) {
			if (parent instanceof CTTLAnimateColorBehavior)
				return "by".equals(name) ? new CTTLByAnimateColorTransform(name) : new CustomElement<Object>(name);
			// Motion and scale give points, set gives a variant value, and under any other parent
			// these names stay plain elements.
			if (parent instanceof CTTLAnimateMotionBehavior || parent instanceof CTTLAnimateScaleBehavior)
				return new CTTLPoint(name);
			if (parent instanceof CTTLSetBehavior)
				return new CTTLAnimVariant(name);
			return new DocElement(name);
		}
		// val is a variant only inside tav; anywhere else it reaches createByName, which has no
		// val entry, and becomes a plain DocElement.
		if ("val".equals(name) && parent instanceof CTTLTimeAnimateValue)
			return new CTTLAnimVariant(name);
		// A name createByName does not know still stays in the tree, as a plain DocElement whose
		// attributes remain strings because the table has no DocElement rows.
		DocElement element = createByName(name);
		return element != null ? element : new DocElement(name);
	}

	/**
	 * Maps an element name to its model class, or returns null when the model has none; several
	 * names share one class, such as the four condition lists.
	 */
	private static DocElement createByName(String name) {
		if ("timing".equals(name)) return new CTSlideTiming(name);
		if ("transition".equals(name)) return new CTSlideTransition(name);
		// The top list and the child and sub lists of a time node all use one list class.
		if ("tnLst".equals(name) || "childTnLst".equals(name) || "subTnLst".equals(name)) return new CTTimeNodeList(name);
		if ("par".equals(name)) return new CTTLTimeNodeParallel(name);
		if ("seq".equals(name)) return new CTTLTimeNodeSequence(name);
		// excl has no CT class of its own here and becomes a ShowTimeNode.
		if ("excl".equals(name)) return new ShowTimeNode(name);
		if ("anim".equals(name)) return new CTTLAnimateBehavior(name);
		if ("animClr".equals(name)) return new CTTLAnimateColorBehavior(name);
		if ("animEffect".equals(name)) return new CTTLAnimateEffectBehavior(name);
		if ("animMotion".equals(name)) return new CTTLAnimateMotionBehavior(name);
		if ("animRot".equals(name)) return new CTTLAnimateRotationBehavior(name);
		if ("animScale".equals(name)) return new CTTLAnimateScaleBehavior(name);
		if ("cmd".equals(name)) return new CTTLCommandBehavior(name);
		if ("set".equals(name)) return new CTTLSetBehavior(name);
		if ("audio".equals(name)) return new CTTLMediaNodeAudio(name);
		if ("video".equals(name)) return new CTTLMediaNodeVideo(name);
		if ("cTn".equals(name)) return new CTTLCommonTimeNodeData(name);
		if ("cBhvr".equals(name)) return new CTTLCommonBehaviorData(name);
		if ("cMediaNode".equals(name)) return new CTTLCommonMediaNodeData(name);
		if ("stCondLst".equals(name) || "endCondLst".equals(name) || "prevCondLst".equals(name)
				|| "nextCondLst".equals(name)) return new CTTLTimeConditionList(name);
		if ("cond".equals(name) || "endSync".equals(name)) return new CTTLTimeCondition(name);
		if ("tgtEl".equals(name)) return new CTTLTimeTargetElement(name);
		if ("spTgt".equals(name)) return new CTTLShapeTargetElement(name);
		// sldTgt and endSnd become CTEmpty elements.
		if ("sldTgt".equals(name) || "endSnd".equals(name)) return new CTEmpty(name);
		if ("sndTgt".equals(name) || "snd".equals(name)) return new CTEmbeddedWAVAudioFile(name);
		if ("attrNameLst".equals(name)) return new CTTLBehaviorAttributeNameList(name);
		// attrName is a StringElement so that characters collects the attribute name text inside
		// it.
		if ("attrName".equals(name)) return new StringElement(name);
		if ("tavLst".equals(name)) return new CTTLTimeAnimateValueList(name);
		if ("tav".equals(name)) return new CTTLTimeAnimateValue(name);
		if ("progress".equals(name)) return new CTTLAnimVariant(name);
		if ("boolVal".equals(name)) return new CTTLAnimVariantBooleanVal(name);
		if ("intVal".equals(name)) return new CTTLAnimVariantIntegerVal(name);
		if ("fltVal".equals(name)) return new CTTLAnimVariantFloatVal(name);
		if ("strVal".equals(name)) return new CTTLAnimVariantStringVal(name);
		// clrVal is a CustomElement so that end can fill it from its colour child through
		// readColor.
		if ("clrVal".equals(name)) return new CustomElement<Object>(name);
		if ("rgb".equals(name)) return new CTTLByRgbColorTransform(name);
		if ("hsl".equals(name)) return new CTTLByHslColorTransform(name);
		if ("bldLst".equals(name)) return new CTBuildList(name);
		if ("bldP".equals(name)) return new CTTLBuildParagraph(name);
		if ("iterate".equals(name)) return new CTTLIterateData(name);
		if ("tmAbs".equals(name)) return new CTTLIterateIntervalTime(name);
		if ("tmPct".equals(name)) return new CTTLIterateIntervalPercentage(name);
		if ("rtn".equals(name)) return new CTTLTriggerRuntimeNode(name);
		if ("tn".equals(name)) return new CTTLTriggerTimeNodeID(name);
		if ("wheel".equals(name)) return new CTWheelTransition(name);
		// These four transitions share CTOrientationTransition, whose dir is read as an
		// STDirection.
		if ("blinds".equals(name) || "checker".equals(name) || "comb".equals(name) || "randomBar".equals(name))
			return new CTOrientationTransition(name);
		if ("cover".equals(name) || "pull".equals(name)) return new CTEightDirectionTransition(name);
		if ("push".equals(name) || "wipe".equals(name)) return new CTSideDirectionTransition(name);
		if ("strips".equals(name)) return new CTCornerDirectionTransition(name);
		if ("zoom".equals(name)) return new CTInOutTransition(name);
		if ("split".equals(name)) return new CTSplitTransition(name);
		// cut and fade share one class, whose thruBlk attribute is read as a Boolean.
		if ("cut".equals(name) || "fade".equals(name)) return new CTOptionalBlackTransition(name);
		// These transitions become CTEmpty, which has no table rows, so any attributes they carry
		// stay strings.
		if ("circle".equals(name) || "diamond".equals(name) || "dissolve".equals(name) || "newsflash".equals(name)
				|| "plus".equals(name) || "random".equals(name) || "wedge".equals(name))
			return new CTEmpty(name);
		// null makes create fall back to a plain DocElement.
		return null;
	}
}
