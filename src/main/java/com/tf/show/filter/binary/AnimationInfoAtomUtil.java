/*
 * Works from the atom's direction: each public factory turns it into a table index, picks the
 * preset id, subtype and filter from parallel tables or a fixed choice, then calls create. The
 * zoom, stretch and swivel factories append an animScale through addScale after create returns, so
 * the scale sits after the visibility set in the same child list. Every behaviour targets the
 * given shape id. Every call builds a fresh tree and nothing is shared between calls.
 */
package com.tf.show.filter.binary;

import com.tf.show.doc.anim.AnimPercentage;
import com.tf.show.doc.anim.AnimTime;
import com.tf.show.doc.anim.CTTLAnimVariant;
import com.tf.show.doc.anim.CTTLAnimVariantStringVal;
import com.tf.show.doc.anim.CTTLAnimateEffectBehavior;
import com.tf.show.doc.anim.CTTLAnimateScaleBehavior;
import com.tf.show.doc.anim.CTTLBehaviorAttributeNameList;
import com.tf.show.doc.anim.CTTLCommonBehaviorData;
import com.tf.show.doc.anim.CTTLCommonTimeNodeData;
import com.tf.show.doc.anim.CTTLPoint;
import com.tf.show.doc.anim.CTTLSetBehavior;
import com.tf.show.doc.anim.CTTLShapeTargetElement;
import com.tf.show.doc.anim.CTTLTimeCondition;
import com.tf.show.doc.anim.CTTLTimeConditionList;
import com.tf.show.doc.anim.CTTLTimeNodeParallel;
import com.tf.show.doc.anim.CTTLTimeTargetElement;
import com.tf.show.doc.anim.CTTimeNodeList;
import com.tf.show.doc.anim.STTLAnimateEffectTransition;
import com.tf.show.doc.anim.STTLTimeNodeFillType;
import com.tf.show.doc.anim.STTLTimeNodePresetClassType;
import com.tf.show.doc.anim.STTLTimeNodeType;
import com.tf.show.doc.anim.StringElement;
import com.tf.show.filter.binary.record.AnimationInfoAtom;

/**
 * Builds the time nodes of the entrance effects that the animation info atoms of old binary
 * presentations describe. Each effect is a par whose cTn carries the preset and the trigger, and
 * whose child list makes the shape visible and, for all but Appear, plays the effect: a filter
 * transition, or a scale for the zooming and stretching effects.
 */
public final class AnimationInfoAtomUtil {

	/** the length of an effect, in milliseconds */
	private static final long EFFECT_DURATION = 500L;

	/**
	 * Only the static factories are used; no instance is ever made.
	 */
	private AnimationInfoAtomUtil() {
	}

	/**
	 * No filter is passed, so the par holds only the visibility set and the shape just shows once
	 * its trigger delay ends.
	 */
	public static CTTLTimeNodeParallel createApearAnimation(Long shapeID, AnimationInfoAtom animation, STTLTimeNodeType type) {
		return create(shapeID, animation, type, 1, 0, null);
	}

	/**
	 * Uses the same dissolve filter as createDissolveAnimation but with a preset id of its own.
	 */
	public static CTTLTimeNodeParallel createRandomAnimation(Long shapeID, AnimationInfoAtom animation, STTLTimeNodeType type) {
		return create(shapeID, animation, type, 24, 0, "dissolve");
	}

	public static CTTLTimeNodeParallel createBlindsAnimation(Long shapeID, AnimationInfoAtom animation, STTLTimeNodeType type) {
		// Only direction 1 selects the vertical variant with subtype 5. Any other value, including
		// out-of-range ones, falls back to horizontal with subtype 10.
		boolean vertical = animation.getDirection() == 1;
		return create(shapeID, animation, type, 3, vertical ? 5 : 10, vertical ? "blinds(vertical)" : "blinds(horizontal)");
	}

	public static CTTLTimeNodeParallel createCheckerAnimation(Long shapeID, AnimationInfoAtom animation, STTLTimeNodeType type) {
		// As with blinds, direction 1 gives the down variant with subtype 5 and every other value
		// the across variant with subtype 10.
		boolean down = animation.getDirection() == 1;
		return create(shapeID, animation, type, 5, down ? 5 : 10, down ? "checkerboard(down)" : "checkerboard(across)");
	}

	public static CTTLTimeNodeParallel createDissolveAnimation(Long shapeID, AnimationInfoAtom animation, STTLTimeNodeType type) {
		return create(shapeID, animation, type, 9, 0, "dissolve");
	}

	public static CTTLTimeNodeParallel createRandomBarAnimation(Long shapeID, AnimationInfoAtom animation, STTLTimeNodeType type) {
		boolean vertical = animation.getDirection() == 1;
		return create(shapeID, animation, type, 14, vertical ? 5 : 10, vertical ? "randombar(vertical)" : "randombar(horizontal)");
	}

	public static CTTLTimeNodeParallel createStripsAnimation(Long shapeID, AnimationInfoAtom animation, STTLTimeNodeType type) {
		final String[] filters = { "strips(upLeft)", "strips(upRight)", "strips(downLeft)", "strips(downRight)" };
		final int[] subtypes = { 3, 6, 9, 12 };
		// The direction indexes both tables in step. For example, direction 2 gives
		// strips(downLeft) with subtype 9, and direction 7 is out of range and clamps to index 0,
		// giving strips(upLeft) with subtype 3.
		int d = clamp(animation.getDirection(), filters.length);
		return create(shapeID, animation, type, 18, subtypes[d], filters[d]);
	}

	public static CTTLTimeNodeParallel createBoxAnimation(Long shapeID, AnimationInfoAtom animation, STTLTimeNodeType type) {
		// Direction 1 gives box(out) with subtype 32; anything else gives box(in) with subtype 16.
		boolean out = animation.getDirection() == 1;
		return create(shapeID, animation, type, 4, out ? 32 : 16, out ? "box(out)" : "box(in)");
	}

	public static CTTLTimeNodeParallel createFlyInAnimation(Long shapeID, AnimationInfoAtom animation, STTLTimeNodeType type) {
		final String[] filters = { "slide(fromLeft)", "slide(fromTop)", "slide(fromRight)", "slide(fromBottom)",
				"slide(fromLeft)", "slide(fromRight)", "slide(fromLeft)", "slide(fromRight)" };
		// Directions 4 to 7 reuse the left and right slide filters with subtypes of their own. For
		// example, direction 5 gives slide(fromRight) with subtype 3.
		final int[] subtypes = { 8, 1, 2, 4, 9, 3, 12, 6 };
		int d = clamp(animation.getDirection(), filters.length);
		return create(shapeID, animation, type, 2, subtypes[d], filters[d]);
	}

	public static CTTLTimeNodeParallel createPeekInAnimation(Long shapeID, AnimationInfoAtom animation, STTLTimeNodeType type) {
		final String[] filters = { "wipe(right)", "wipe(down)", "wipe(left)", "wipe(up)" };
		final int[] subtypes = { 8, 1, 2, 4 };
		// Peek directions start at 8, so 8 is subtracted first. Direction 10 becomes index 2,
		// giving wipe(left) with subtype 2, and direction 3 becomes -5 and clamps to 0.
		int d = clamp(animation.getDirection() - 8, filters.length);
		return create(shapeID, animation, type, 12, subtypes[d], filters[d]);
	}

	public static CTTLTimeNodeParallel createCrawlAnimation(Long shapeID, AnimationInfoAtom animation, STTLTimeNodeType type) {
		final String[] filters = { "slide(fromLeft)", "slide(fromTop)", "slide(fromRight)", "slide(fromBottom)" };
		final int[] subtypes = { 8, 1, 2, 4 };
		// Crawl directions start at 12: direction 15 becomes index 3, giving slide(fromBottom)
		// with subtype 4.
		int d = clamp(animation.getDirection() - 12, filters.length);
		return create(shapeID, animation, type, 7, subtypes[d], filters[d]);
	}

	public static CTTLTimeNodeParallel createZoomAnimation(Long shapeID, AnimationInfoAtom animation, STTLTimeNodeType type) {
		// directions 16 to 21: in, in slightly, out, out slightly, from the screen centre, ...
		int d = animation.getDirection() - 16;
		// Only index 2 (direction 18) starts at 400000, four times the full size, and shrinks.
		// Indexes 1 and 3 start at 70000, and every other index, negative ones included, starts at
		// 0 and grows from nothing.
		boolean out = d == 2;
		int from = out ? 400000 : (d == 1 || d == 3 ? 70000 : 0);
		// The index itself becomes the subtype, and a direction below 16 is written as 0. No
		// filter is given, so the scale added next is the only visible motion.
		CTTLTimeNodeParallel par = create(shapeID, animation, type, 23, d < 0 ? 0 : d, null);
		addScale(par, shapeID, from, from);
		return par;
	}

	public static CTTLTimeNodeParallel createStretchAnimation(Long shapeID, AnimationInfoAtom animation, STTLTimeNodeType type) {
		// directions 22 to 26: across, from left, from top, from right, from bottom
		int d = animation.getDirection() - 22;
		// Indexes 2 and 4 (from top, from bottom) start at full width and zero height. The others
		// start at zero width and full height; across, index 0, starts as 0 by 100000.
		boolean vertical = d == 2 || d == 4;
		CTTLTimeNodeParallel par = create(shapeID, animation, type, 17, d < 0 ? 0 : d, null);
		addScale(par, shapeID, vertical ? 100000 : 0, vertical ? 0 : 100000);
		return par;
	}

	public static CTTLTimeNodeParallel createSwivelAnimation(Long shapeID, AnimationInfoAtom animation, STTLTimeNodeType type) {
		// Swivel ignores the direction: it has a fixed subtype of 10 and always grows from zero
		// width at full height.
		CTTLTimeNodeParallel par = create(shapeID, animation, type, 19, 10, null);
		addScale(par, shapeID, 0, 100000);
		return par;
	}

	public static CTTLTimeNodeParallel createSpiralAnimation(Long shapeID, AnimationInfoAtom animation, STTLTimeNodeType type) {
		return create(shapeID, animation, type, 15, 0, "circle(in)");
	}

	public static CTTLTimeNodeParallel createSplitAnimation(Long shapeID, AnimationInfoAtom animation, STTLTimeNodeType type) {
		// Direction 0 gives barn(outHorizontal) with subtype 42, and direction 3 gives
		// barn(inVertical) with subtype 21. Values outside 0 to 3 fall back to index 0.
		final String[] filters = { "barn(outHorizontal)", "barn(inHorizontal)", "barn(outVertical)", "barn(inVertical)" };
		final int[] subtypes = { 42, 26, 37, 21 };
		int d = clamp(animation.getDirection(), filters.length);
		return create(shapeID, animation, type, 16, subtypes[d], filters[d]);
	}

	public static CTTLTimeNodeParallel createFlashAnimation(Long shapeID, AnimationInfoAtom animation, STTLTimeNodeType type) {
		// Like Appear, Flash gets no filter and no scale, only the visibility set.
		return create(shapeID, animation, type, 11, 0, null);
	}

	private static int clamp(int direction, int count) {
		// An out-of-range value falls back to index 0, the first variant, so a bad direction never
		// causes an array index error.
		return direction >= 0 && direction < count ? direction : 0;
	}

	/**
	 * Makes the effect's par: its cTn with the preset, the trigger delay of a timed effect and
	 * the child list with the visibility set and, when a filter is given, the filter effect.
	 */
	private static CTTLTimeNodeParallel create(Long shapeID, AnimationInfoAtom animation, STTLTimeNodeType type,
			int presetID, int presetSubtype, String filter) {
		CTTLTimeNodeParallel par = new CTTLTimeNodeParallel("par");
		CTTLCommonTimeNodeData cTn = new CTTLCommonTimeNodeData("cTn");
		cTn.setPresetID(Integer.valueOf(presetID));
		cTn.setPresetClass(STTLTimeNodePresetClassType.ENTRANCE);
		cTn.setPresetSubtype(Integer.valueOf(presetSubtype));
		cTn.setFill(STTLTimeNodeFillType.HOLD);
		// A null type leaves the cTn without a node type.
		if (type != null)
			cTn.setNodeType(type);
		// Only a timed effect waits its delay in milliseconds; any other effect gets a trigger
		// delay of 0.
		cTn.setStartConditionList(conditions(animation.isTimeMode() ? animation.getDelayTimeInMilliSecond() : 0));
		CTTimeNodeList children = new CTTimeNodeList("childTnLst");
		cTn.setChildTimeNodeList(children);
		par.setTimeNodeData(cTn);

		CTTLSetBehavior set = new CTTLSetBehavior("set");
		// The set lasts 1 ms and targets style.visibility, so the shape turns visible at the
		// start. It is added first, before any effect behaviour.
		set.setBehaviorData(behaviorData(shapeID, 1L, "style.visibility"));
		CTTLAnimVariant to = new CTTLAnimVariant("to");
		CTTLAnimVariantStringVal visible = new CTTLAnimVariantStringVal("strVal");
		visible.setValue("visible");
		to.setStringValue(visible);
		set.setTo(to);
		children.add(set);

		if (filter != null) {
			CTTLAnimateEffectBehavior effect = new CTTLAnimateEffectBehavior("animEffect");
			// The effect is added only when a filter is given, and it always uses the IN
			// transition, as every effect here is an entrance.
			effect.setTransition(STTLAnimateEffectTransition.IN);
			effect.setFilter(filter);
			// No attribute name is given, so the filter applies to the shape as a whole for the
			// 500 ms effect length.
			effect.setBehaviorData(behaviorData(shapeID, EFFECT_DURATION, null));
			children.add(effect);
		}
		return par;
	}

	/**
	 * Adds a scale from the given size, in thousandths of a percent, to the full size.
	 */
	private static void addScale(CTTLTimeNodeParallel par, Long shapeID, int fromX, int fromY) {
		// The scale runs for the same 500 ms as the filter effect and is appended at the end of
		// the par's child list.
		CTTLAnimateScaleBehavior scale = new CTTLAnimateScaleBehavior("animScale");
		scale.setBehaviorData(behaviorData(shapeID, EFFECT_DURATION, null));
		CTTLPoint from = new CTTLPoint("from");
		from.setX(AnimPercentage.valueOf(fromX));
		from.setY(AnimPercentage.valueOf(fromY));
		scale.setFrom(from);
		CTTLPoint to = new CTTLPoint("to");
		// The end point is always 100000 on both axes, full size, so only the start point differs
		// between effects.
		to.setX(AnimPercentage.valueOf(100000));
		to.setY(AnimPercentage.valueOf(100000));
		scale.setTo(to);
		par.getTimeNodeData().getChildTimeNodeList().add(scale);
	}

	private static CTTLTimeConditionList conditions(long delay) {
		CTTLTimeConditionList list = new CTTLTimeConditionList("stCondLst");
		CTTLTimeCondition cond = new CTTLTimeCondition("cond");
		// A zero delay uses the shared AnimTime.ZERO; any other value is wrapped anew.
		cond.setTriggerDelay(delay == 0 ? AnimTime.ZERO : AnimTime.valueOf(delay));
		list.add(cond);
		return list;
	}

	/**
	 * Makes a cBhvr that targets the shape for the duration, with the attribute if one is given.
	 */
	private static CTTLCommonBehaviorData behaviorData(Long shapeID, long duration, String attribute) {
		CTTLCommonBehaviorData data = new CTTLCommonBehaviorData("cBhvr");
		CTTLCommonTimeNodeData cTn = new CTTLCommonTimeNodeData("cTn");
		cTn.setDuration(AnimTime.valueOf(duration));
		cTn.setFill(STTLTimeNodeFillType.HOLD);
		// Each behaviour starts as soon as its parent starts, with its own zero delay, whatever
		// delay the par carries.
		cTn.setStartConditionList(conditions(0));
		data.setTimeNodeData(cTn);
		CTTLTimeTargetElement target = new CTTLTimeTargetElement("tgtEl");
		CTTLShapeTargetElement shape = new CTTLShapeTargetElement("spTgt");
		shape.setShapeID(shapeID);
		target.setShapeTarget(shape);
		data.setTargetElement(target);
		// Only the visibility set passes an attribute; filter and scale behaviours get no
		// attrNameLst.
		if (attribute != null) {
			CTTLBehaviorAttributeNameList names = new CTTLBehaviorAttributeNameList("attrNameLst");
			names.add(new StringElement("attrName", attribute));
			data.setAttributeNameList(names);
		}
		return data;
	}
}
