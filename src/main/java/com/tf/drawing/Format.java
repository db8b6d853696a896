package com.tf.drawing;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A set of properties keyed by IShape.Key. Values not defined in this format
 * are resolved through the resolve parent and then the key's default value.
 */
public class Format {
	/**
	 * The same value of *each Shape* has one HashMap values FillFormat which has HashMap.
	 * This has the distinguished value from the Shape or other Format.
	 */
	protected HashMap<IShape.Key, Object> map;

	/**
	 * The formal values not currently offered(whole of the other map).
	 * Because it saves the data that is not being currently used, it is
	 * applied to the original drawing objects file as much as formal save. 
	 */
	protected HashMap<IShape.Key, Object> additionalMap;

	/**
	 * Whether or not the Format works as the default value.
	 */
	protected boolean defaultValue;

    /**
     * Parent's format.
     */
    protected Format resolveParent;
    
	/**
	 * Name of the format(used only for printing).
	 * if that format is "fillProperty", name is "fillProperty".
	 */
	protected String name;

	/**************************************
	 * whether data is changeable or not. false is default.
	 *************************************/
	protected boolean isConstant;
	
	/**
	 * Constructor.
	 */
	protected Format(String name) {
		this.map = new HashMap<IShape.Key, Object>();
		this.additionalMap = new HashMap<IShape.Key, Object>();
		this.name = name;
		defaultValue = false;
	}
	
	/**
	 * Constructor.
	 */
	protected Format(String name, boolean constant) {
		this(name);
		this.isConstant = constant;
	}

	/**********************************************************
	 * copyFormat
	 **********************************************************/
	public final static void copyFormat(Format orig, Format cloned) {
		HashMap<IShape.Key, Object> map = new HashMap<IShape.Key, Object>();

		// copyMap deep-copies nested Formats, with their master merged in, and DeepCloneable
		// values. Other values are shared.
		copyMap(orig.getMap(), map);
		cloned.map = map;

		// When the source has no additional properties, the clone keeps its own additional map.
		if (!orig.additionalMap.isEmpty()) {
			HashMap<IShape.Key, Object> additionalMap = new HashMap<IShape.Key, Object>();
			copyMap(orig.additionalMap, additionalMap);
			cloned.additionalMap = additionalMap;
		}

		cloned.name = orig.name;
		cloned.defaultValue = orig.defaultValue;
		// The parent is shared, not copied. isConstant is not copied.
		cloned.resolveParent = orig.resolveParent;
	}
	
	/**********************************************************
	 * copyMap
	 **********************************************************/
	public final static void copyMap(Map x, Map y) {
		Object key;
		Object temp;

		for (Iterator i = x.keySet().iterator(); i.hasNext(); ) {
			key = i.next();
			temp = x.get(key);
			
			if(temp instanceof Format) {
				y.put(key, ((Format)temp).copyFormatWithMaster());
			} else if(temp instanceof DeepCloneable) {
				y.put(key, ((DeepCloneable)temp).clone());
			} else {
				y.put(key, temp);
			}
			
		}
	}

	/**
	 * Updates the values of y with those of x.
	 */
	public final static void updateFormat(Format x, Format y) {
		copyMap(x.getMap(), y.getMap());
		if (!x.additionalMap.isEmpty()) {
			copyMap(x.additionalMap, y.additionalMap);
		}
	}

	/**********************************************************
	 * copyFormat
	 **********************************************************/
	public Format copyFormat() {
		Format cloned = null;
		try {
			// The runtime class needs an accessible no-arg constructor; otherwise the stack trace
			// is printed and null is returned.
			cloned = (Format) getClass().newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		copyFormat(this, cloned);

		return cloned;
	}

	/**********************************************************
     * copyFormatWithMaster
	 **********************************************************/
	public Format copyFormatWithMaster() {
		Format cloned = null;

		try {
			cloned = (Format) getClass().newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

        // The master's values are copied first, so this format's own values then override them.
        // The clone keeps the master's own parent as its parent.
        Format master = getResolveParent();
        if(master != null) {
        	copyFormat(master, cloned);
        }

		updateFormat(this, cloned);

		return cloned;
	}

	/**
	 * equals
	 * 
	 * @param obj
	 * @return
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof Format) {
			Format format = (Format) obj;
			// Names are compared by reference, not with equals. The resolve parent is not
			// compared.
			result = (format.isConstant == isConstant) && (format.name == name)
					&& format.map.equals(map)
					&& format.additionalMap.equals(additionalMap);
		}
		return result;
	}

	/**
	 * hashCode, consistent with equals.
	 */
	public int hashCode() {
		int result = map.hashCode();
		result = 31 * result + additionalMap.hashCode();
		result = 31 * result + (isConstant ? 1 : 0);
		return result;
	}
	
	/**********************************************************
	 * getValue
	 **********************************************************/
	public Object get(IShape.Key key) {
        Object value = map.get(key);
		
        // Lookup order is the own map, then the parent chain recursively, then the key default.
        if(value == null && getResolveParent() != null) {
        	value = getResolveParent().get(key);
        }

        return (value == null) ? key.getDefaultValue() : value;
	}

	/**********************************************************
	 * get the other property.
	 **********************************************************/
	public Object getAdditionalProperty(IShape.Key key) {
		return additionalMap.get(key);
	}
	
    /**
     * get Boolean Value
     */
    protected boolean getBooleanValue(IShape.Key key) {
        Boolean value = (Boolean) get(key);
        // The stored value must be a Boolean, or the cast throws. Null only occurs when the key
        // has no default either.
        return (value == null) ? false : value.booleanValue();
    }
    
    /**
     * getDoubleValue
     */
    protected double getDoubleValue(IShape.Key key) {
        Double value = (Double) get(key);
        return (value == null) ? 0.0 : value.doubleValue();
    }
    
    /**
     * get Integer Value
     */
    protected int getIntValue(IShape.Key key) {
        Integer value = (Integer) get(key);
        return (value == null) ? 0 : value.intValue();
    }
    
    /**
     * get Long Value
     */
    protected long getLongValue(IShape.Key key) {
        Long value = (Long) get(key);
        return (value == null) ? 0 : value.longValue();
    }
	
	/**********************************************************
	 * getMap
	 **********************************************************/
	public Map getMap() {
		return map;
	}
	
	/**********************************************************
	 * getName
	 **********************************************************/
	public String getName() {
		return name;
	}

	/**
	 * The value is put as this real value.
	 */
	public Object getOwnValue(IShape.Key key) {
		return map.get(key);
	}
	
    /**
     * get the resolveParent.
     */
    public Format getResolveParent() {
        return resolveParent;
    }

	/**
	 * It is a method that gives out whether it is a constant or not.
	 */
	public boolean isConstant() {
		return isConstant;
	}
	
	/**
	 * Whether values equal to the key's default value are kept in the map.
	 */
	public boolean isDefaultValuePreserved() {
		return defaultValue;
	}

	/**
	 * Checks the existence of key.
	 */
	public boolean isDefined(IShape.Key key) {
		return map.containsKey(key);
	}
	
	/**********************************************************
	 * isEmpty
	 **********************************************************/
	public boolean isEmpty() {
		return map.isEmpty();
	}

	/**
	 * Put a value corresponding to key.
	 * FillFormat cannot hold the same value.
	 */
	public void put(IShape.Key key, Object value) {
		if (isConstant) {
			throw new IllegalStateException("This FillFormat is consant data.");
		}
		
		if(value != null) {
			// A null value is ignored. A value equal to the default is removed unless defaults are
			// preserved, so get falls back to the parent or the default. An equal value is not put
			// again.
			if (isDefaultValuePreserved() == false && value.equals(key.getDefaultValue())) {
				// 같을 경우는 지운다. 
				map.remove(key); 
			} else if (value.equals(map.get(key)) == false) {
				map.put(key, value);
			}
		}
	}
	
	/**
	 * Unlike put, this is allowed on constant formats and stores any value as given.
	 */
	public void putAdditionalProperty(IShape.Key key, Object value) {
		additionalMap.put(key, value);
	}
	
	public void remove(IShape.Key key) {
		map.remove(key);
	}

	/**
	 * remove
	 */
	public void removeAdditionalProperty(IShape.Key key) {
		additionalMap.remove(key);
	}
	
	/**
	 * Sets whether values equal to the key's default value are kept in the map.
	 */
	public void setDefaultValuePreserved(boolean value) {
		defaultValue = value;
	}

    /**
     * Set the master.
     */
    public void setResolveParent(Format parent) {
    	// Only a direct self-reference is rejected.
    	if(parent == this) {
    		throw new IllegalStateException("파리미터로  들어온 마스터와 this가 같은 인스턴스다. 부르는 곳에서 고치자~");
    	}

        if(!isConstant) {
            this.resolveParent = parent;
            // With a parent, an explicit default must stay in the map to override the parent's
            // value. Preservation stays on even if the parent is later set to null.
            setDefaultValuePreserved(true);
        }
    }

    /**
     * It is a method to provide the values for debugging, when the system.out is called or printed.
     */
    public String toString() {
    	return "<" + getName() + " master= " + getResolveParent() + " objectID = " + super.toString() + ">";
    }
}
