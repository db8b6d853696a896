package com.tf.drawing;

import com.tf.awt.Insets;
import com.tf.awt.Point;
import com.tf.drawing.util.ShapeTypeUtils;
import com.tf.drawing.vml.ArgumentPoint;
import com.tf.drawing.vml.TextBoxRect;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Drawing engine의 가장 기본적인 shape속성을 규정한 class
 *
 */
public class DefaultShape extends Format implements IShape {
	/**
	 * The parent is kept outside the property map, so copy() sets it explicitly.
	 */
	protected IDrawingContainer parent;
	
	/** Map preserving original property attributes. */
	protected HashMap preserveProps = new HashMap();
	
	/** 
	 * A DrawingModelListener to listen the model change event. 
	 */
	protected transient DrawingChangeSupport changeSupport = new DrawingChangeSupport();
	
	/**
	 * The formats under these keys get relinked to the parent's matching formats in
	 * setResolveParent.
	 */
	protected Key[] subFormatKeys = new Key[] { FILL_FORMAT, LINE_FORMAT, SHADOW_FORMAT, TEXT_FORMAT, BLIP_FORMAT, GEOTEXT_FORMAT};
	
	/**
	 * Empty Constructor
	 */
	public DefaultShape() {
		this("ShapeProperty");
	}
	
	/**
	 * Creates a shape with the given property name.
	 */
	public DefaultShape(String name){
		super(name);
	}
	
	public void addModelListener(Key key, DrawingModelListener listener) {
		changeSupport.addModelListener(key, listener);
	}

	/**
	 * Only the container reference is copied; the container itself is not changed here.
	 */
	public IShape copy() {
		IShape shape = (IShape)super.copyFormat();
		shape.setContainer(this.getContainer());
		return shape;
	}

	/**
	 * Equality and the hash are by identity only, so two shapes with identical properties stay
	 * distinct and a shape keeps its hash while its properties change.
	 */
	public boolean equals(Object o) {
		return this == o;
	}

	public int hashCode() {
		return System.identityHashCode(this);
	}

	protected void fireModelChange(DrawingModelEvent e) {
		changeSupport.fireModelChange(e);
	}
	
	public int getAdjustValue(int index) {
		return getIntValue(ADJUST_VALUES[index]);
	}
	
	public BlipFormat getBlipFormat(){
		return (BlipFormat) get(BLIP_FORMAT);
	}
	
	public IClientBounds getBounds() {
		return (IClientBounds) get(BOUNDS);
	}
	
	public IClientData getClientData() {
		return (IClientData) get(CLIENT_DATA);
	}
	
	public IClientTextbox getClientTextbox() {
		return (IClientTextbox) get(CLIENT_TEXTBOX);
	}

	public ArgumentPoint[] getConnectLocation(){
		return (ArgumentPoint[]) get(CONNECT_LOCATION);
	}
	
	public IDrawingContainer getContainer() {
		return parent;
	}
	
	public CoordinateSpace getCoordinateSpace() {
		return (CoordinateSpace) get(COORDINATE_SPACE);
	}
	
	public FillFormat getFillFormat(){
		return (FillFormat) get(FILL_FORMAT);
	}
	
	public GeoTextFormat getGeoTextFormat(){
		return (GeoTextFormat) get(GEOTEXT_FORMAT);
	}
	
	public LineFormat getLineFormat(){
		return (LineFormat) get(LINE_FORMAT);
	}
	
	public double getRotation(){
		return getDoubleValue(ROTATION);
	}
	
	public ShadowFormat getShadowFormat(){
		return (ShadowFormat) get(SHADOW_FORMAT);
	}
	
	public long getShapeID() {
		return getLongValue(SHAPE_ID);
	}

	public int getShapeType() {
		return getIntValue(SHAPE_TYPE);
	}
	
	public TextFormat getTextFormat() {
		return (TextFormat) get(TEXT_FORMAT);
	}
	
	public TextBoxRect getTextboxRect() {
		return (TextBoxRect)get(TEXTBOX_RECT);
	}

	public Insets getWrapDistance() {
		return (Insets) get(WRAP_DISTANCE);
	}
	
	public Point[] getWrapPolygonVertices() {
		return (Point[]) get(WRAP_POLYGON_VERTICES);
	}
	
	public boolean isArrowOK() {
		return getBooleanValue(ARROW_OK);
	}

	public boolean isBehindDocument() {
		return getBooleanValue(BEHINDE_DOCUMENT);
	}
	
	/** 
	 * whether it is a child shape or not 
	 */
	public boolean isChild() {
		// Only a GroupShape container makes this a child; any other container counts as top level.
		return getContainer() instanceof GroupShape;
	}

	public boolean isFillOK(){
		return getBooleanValue(FILL_OK);
	}
	
	public boolean isFlipH() {
		return getBooleanValue(FLIP_H);
	}

	public boolean isFlipV() {
		return getBooleanValue(FLIP_V);
	}
	
	public boolean isHidden() {
		return getBooleanValue(HIDDEN);
	}

	public boolean isRotateOK() {
		return getBooleanValue(ROTATE_OK);
	}	

	public boolean isSelected() {
		return getBooleanValue(SELECTION);
	}
	
	public boolean isShadowOK() {
		return getBooleanValue(SHADOW_OK);
	}

	public boolean isStrokeOK(){
		return getBooleanValue(STROKE_OK);
	}
	
	/**
	 * 값을 설정하고, 값이 바뀌었다면 model change 이벤트를 보낸다.
	 * @param key 설정할 속성의 key
	 * @param newValue 설정할 값
	 */
	public void put(Key key, Object newValue) {
		// An event fires only when putProperty reports a change.
		DrawingModelEvent e = putProperty(key, newValue);
		if (e != null) {
			changeSupport.fireModelChange(e);
		}
	}
	
	/**
	 * All changes go into one event that maps each changed key to its old value. No event fires if
	 * nothing changed.
	 */
	public void putAll(Map t) {
		HashMap eMap = new HashMap();
		Set keys = t.keySet();
		for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
			Key key = (Key) iterator.next();
			DrawingModelEvent e = putProperty(key, t.get(key));
			if (e != null) {
				eMap.put(key, e.getOldValue());
			}
		}
		
		if (!eMap.isEmpty()) {
			DrawingModelEvent modelEvent = new DrawingModelEvent(this, eMap);
			changeSupport.fireModelChange(modelEvent);
		}
	}
	
	/**
	 * 새로운 값을 설정한다. 만약 이전 값이랑 다르다면 이전값을 기록한 DrawingModelEvent를 리턴한다.
	 * @param key 
	 * @param newValue
	 * @return 만약 이전 값을 기록한다면 그 이전값을 기록한 DrawingModelEvent를 리턴한다.
	 */
	protected DrawingModelEvent putProperty(Key key, Object newValue) {
		// A null or empty format skips the merge and is removed or stored like any other value
		// below.
		if (key.isFormat()) {
			Format newFormat = (Format) newValue;
			
			// an empty format is treated as a null value
			if (newFormat != null && !newFormat.isEmpty()) {
				// updateFormatProperty copies the format and merges it into the existing one
				return updateFormatProperty(key, newFormat);
			}
		} 

		Object oldValue = map.get(key);
		
		// Null always removes the key. A value equal to the key's default removes it too, unless
		// defaults are preserved. A removal reports an event even when the key was already absent.
		if (newValue == null || (!this.isDefaultValuePreserved() && newValue.equals(key.getDefaultValue()))) {
			// treat as a removal when the input is same as the default value
			map.remove(key);
		} else {
			// Arrays compare by identity here, so a new array with the same contents still counts
			// as a change.
			if (newValue.equals(oldValue)) {
				return null;
			}
			map.put(key, newValue);
		}
		
		return new DrawingModelEvent(this, key, oldValue);
	}
	
	/**
	 * Property remove 
	 *
	 */
	public void remove(Key key) {
		// The event fires even when the key was not set.
		Object oldValue = map.get(key);
		super.remove(key);
		
		DrawingModelEvent e = new DrawingModelEvent(this, key, oldValue);
		changeSupport.fireModelChange(e);
	}

	public void removeAllModelListener() {
		changeSupport.removeAllListener();
	}

	public void removeModelListener(Key key, DrawingModelListener listener) {
		changeSupport.removeModelListener(key, listener);
	}

	/**
	 * index must lie within ADJUST_VALUES, or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public void setAdjustValue(int index, int value) {
		put(ADJUST_VALUES[index], new Integer(value));
	}

	public void setArrowOK(boolean arrowOK) {
		put(ARROW_OK, arrowOK);
	}
	
	public void setBehindDocument(boolean behindDocument) {
		put(BEHINDE_DOCUMENT, behindDocument);
	}
	
	public void setBlipFormat(BlipFormat blipFormat){
		put(BLIP_FORMAT, blipFormat);
	}

	public void setBounds(IClientBounds bounds) {
		put(BOUNDS, bounds);
	}
	
	public void setClientData(IClientData data) {
		put(CLIENT_DATA, data);
	}
	
	public void setClientTextbox(IClientTextbox textbox) {
		put(CLIENT_TEXTBOX, textbox);
	}

	public void setConnectAngles(int[] connectAngle){
		put(CONNECT_ANGLE, connectAngle);
	}

	public void setConnectLocation(ArgumentPoint[] connectLocation){
		put(CONNECT_LOCATION, connectLocation);
	}

	public void setConnectType(int connectType){
		put(CONNECT_TYPE, new Integer(connectType));
	}
	
	public void setContainer(IDrawingContainer container) {
		this.parent = container;
	}
	
	public void setCoordinateSpace(CoordinateSpace space) {
		put(COORDINATE_SPACE, space);
	}
	
	public void setFillFormat(FillFormat fillFormat){
		updateFormat(FILL_FORMAT, fillFormat);
	}

	public void setFillOK(boolean fillOK){
		put(FILL_OK, fillOK);
	}
	
	public void setFlipH(boolean flipH) {
		put(FLIP_H, flipH);
	}

	public void setFlipV(boolean flipV) {
		put(FLIP_V, flipV);
	}
	
	public void setGeoTextFormat(GeoTextFormat gfFormat){
		updateFormat(GEOTEXT_FORMAT, gfFormat);
	}

	public void setHidden(boolean hidden) {
		put(HIDDEN, hidden);
	}

	public void setLineFormat(LineFormat lineFormat){
		updateFormat(LINE_FORMAT, lineFormat);
	}
	
	public void setLockAgainstGrouping(boolean lock){
		put(LOCK_AGAINST_GROUPING, lock);
	}

	public void setLockAspectRatio(boolean lock){
		put(LOCK_ASPECT_RATIO, lock);
	}

	/**
	 * This writes straight to the map, bypassing put: no event fires, no default check runs, and
	 * the preserveProps field is left unchanged.
	 */
	public void setPreservedProperties(Map preserveProps){
		super.map.put(PRESERVED_PROPERTIES, preserveProps);
	}

	/**
	 * Each sub-format this shape owns is linked to the matching sub-format of parent. A null
	 * parent throws once any sub-format is set.
	 */
	public void setResolveParent(Format parent) {
		super.setResolveParent(parent);
		
		for (int i = 0; i < subFormatKeys.length; i++) {
			Format f = (Format) getOwnValue(subFormatKeys[i]);
			if (f != null) {
				f.setResolveParent((Format) parent.get(subFormatKeys[i]));
			}
		}
	}

	public void setRotateOK(boolean rotateOK) {
		put(ROTATE_OK, rotateOK);
	}
	
	public void setRotation(double rotation){
		put(ROTATION, new Double(rotation));
	}
	
	public void setSelected(boolean select) {
		put(SELECTION, select);
	}

	public void setShadowFormat(ShadowFormat sdFormat){
		updateFormat(SHADOW_FORMAT, sdFormat);
	}

	public void setShapeID(long shapeID) {
		put(SHAPE_ID, new Long(shapeID));
	}
	
	public void setShapeType(int newType) {
		put(SHAPE_TYPE, new Integer(newType));
	}

	public void setTextFormat(TextFormat textFormat) {
		updateFormat(TEXT_FORMAT, textFormat);
	}
	
	/**
	 * Sets the wrap distance.
	 */
	public void setWrapDistance(Insets distance){
		put(WRAP_DISTANCE, distance);
	}

	public void setWrapPolygonVertices(Point[] vertices){
		put(WRAP_POLYGON_VERTICES, vertices);
	}

	/**
	 * Format setters come here to merge rather than replace. A null value throws at copyFormat
	 * unless the key is rejected first.
	 */
	public void updateFormat(Key key, Format value) {
		DrawingModelEvent eFormat = updateFormatProperty(key, value);
		if (eFormat != null) {
			changeSupport.fireModelChange(eFormat);
		}
	}
	
	/**
	 * preference를 우선하기 위해 Format의 'copyFormat()' 대신에 '
	 * updateFormat()'을 사용하면, 속성들을 새 객체에 복사하지 않고 기존 객체에 추가하게 됨.
	 * 
	 * 예를 들어, 기존에 Format에 bold 속성이 있던 객체에 italic 속성을 추가하면,
	 * - copyFormat()을 사용하는 경우에는 새로운 객체의 Format은 italic만 갖게 되지만
	 * - updateFormat()을 사용하는 경우에는 원래 객체의 bold 속성을 그대로 가진 채로,
	 * 	 거기에 italic이 더해짐. 
	 */
	protected DrawingModelEvent updateFormatProperty(Key key, Format value) {
		DrawingModelEvent eFormat = null;
		
		// Rejected keys store nothing and fire no event. The rejection reads FILL_OK, SHADOW_OK
		// and SHAPE_TYPE as they are now, so set those before the format.
		if (key.equals(FILL_FORMAT) && !isFillOK()) {
			// 배경을 가질 수 없는 shape.
			eFormat = null;
		} else if (key.equals(SHADOW_FORMAT) && !isShadowOK()) {
			// shadow를 가질 수 없는 shape.
			eFormat = null;
		} else if (key.equals(TEXT_FORMAT) && isDefined(SHAPE_TYPE) && !ShapeTypeUtils.canHaveText(getShapeType())) {
			// shape type에 따라 text를 속성이 없는 shape으 텍스트를 설정하지 않음
			eFormat = null;
		} else {
			Format previousFormat;
			// The value is copied, so the caller's format is never stored or altered by the
			// stripping below.
			Format newFormat = value.copyFormat();
			
			// Stroke is checked before anything is stored. Arrow and compound-style properties are
			// removed from the copy only.
			if (key.equals(LINE_FORMAT)) {
				if (!isStrokeOK()) {
					// 선을 그릴 수 없는 shape.
					return null;
				}
				if (!ShapeTypeUtils.canHaveArrow(this)) {
					// 화살표를 가질 수 없는 shape type
					((LineFormat) newFormat).removeArrowProps();
				}
				if (!ShapeTypeUtils.canHaveCompoundStroke(getShapeType())) {
					((LineFormat) newFormat).remove(LineFormat.COMPOUND_STYLE);
				}
			}
						
			Format oldFormat = (Format) map.get(key);
			
			// A missing or constant format is replaced, never mutated, and the event's old value
			// is null.
			if(oldFormat == null || oldFormat.isConstant) {
				newFormat.setDefaultValuePreserved(false);
				map.put(key, newFormat);
				
				if (getResolveParent() != null) {
					newFormat.setResolveParent((Format) getResolveParent().get(key));
				}
				previousFormat = null;
			} else {
				// The old format is snapshotted for the event. Then only the fields present in the
				// new format are written into the existing one, and its other fields are kept.
				previousFormat = oldFormat.copyFormat();
				// a format that keeps its defaults (a line set stroked) keeps them in the old one too
				if (value.isDefaultValuePreserved())
					oldFormat.setDefaultValuePreserved(true);
				Set fields = newFormat.getMap().keySet();
				for (Iterator iterator = fields.iterator(); iterator.hasNext();) {
					Key field = (Key) iterator.next();
					oldFormat.put(field, newFormat.get(field));
					
					// update additional property
					Object additional = newFormat.getAdditionalProperty(field);
					if (additional != null) {
						oldFormat.putAdditionalProperty(field, additional);
					}					
				}				
			}
					
			// This event fires even if the merged values match the old ones.
			eFormat = new DrawingModelEvent(this, key, previousFormat);
		}
				
		return eFormat;
	}
}
