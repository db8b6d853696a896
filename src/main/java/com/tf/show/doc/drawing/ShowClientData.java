package com.tf.show.doc.drawing;

import com.tf.drawing.IClientData;
import com.tf.show.filter.binary.record.AnimationInfoAtom;
import com.tf.show.filter.binary.record.ExBulletInfoAtom;
import com.tf.show.filter.binary.record.ExObjRefAtom;

/**
 * The presentation's data of a shape: its placeholder property, its animation, its extended
 * bullet information and the reference of its OLE object.
 */
public class ShowClientData implements IClientData {

	private PlaceholderProperty placeholderProperty;
	private AnimationInfoAtom animationInfo;
	private ExBulletInfoAtom exBullet;
	private ExObjRefAtom oleReference;
	private Integer hyperlinkIndex;

	public ShowClientData() {
	}

	public ShowClientData(PlaceholderProperty prop) {
		placeholderProperty = prop;
	}

	public PlaceholderProperty getPlaceholderProperty() {
		return placeholderProperty;
	}

	public void setPlaceholderProperty(PlaceholderProperty prop) {
		placeholderProperty = prop;
	}

	/**
	 * Returns the placeholder type, 0 when the shape is no placeholder.
	 */
	public int getPlaceholderType() {
		return placeholderProperty != null ? placeholderProperty.getType() : 0;
	}

	public AnimationInfoAtom getAnimationInfo() {
		return animationInfo;
	}

	public void setAnimationInfo(AnimationInfoAtom animationInfo) {
		this.animationInfo = animationInfo;
	}

	/**
	 * Whether the shape has an animation.
	 */
	public boolean isAnimated() {
		return animationInfo != null;
	}

	public ExBulletInfoAtom getExBullet() {
		return exBullet;
	}

	public void setExBullet(ExBulletInfoAtom exBullet) {
		this.exBullet = exBullet;
	}

	public ExObjRefAtom getOleReference() {
		return oleReference;
	}

	public void setOleReference(ExObjRefAtom oleReference) {
		this.oleReference = oleReference;
	}

	/**
	 * Returns the id of the external hyperlink object of the shape's click, or null.
	 */
	public Integer getHyperlinkIndex() {
		return hyperlinkIndex;
	}

	public void setHyperlinkIndex(Integer hyperlinkIndex) {
		this.hyperlinkIndex = hyperlinkIndex;
	}

	@Override
	public Object clone() {
		ShowClientData copy = new ShowClientData(
				placeholderProperty != null ? (PlaceholderProperty) placeholderProperty.clone() : null);
		copy.animationInfo = animationInfo != null ? (AnimationInfoAtom) animationInfo.clone() : null;
		copy.exBullet = exBullet;
		copy.hyperlinkIndex = hyperlinkIndex;
		copy.oleReference = oleReference != null ? (ExObjRefAtom) oleReference.clone() : null;
		return copy;
	}
}
