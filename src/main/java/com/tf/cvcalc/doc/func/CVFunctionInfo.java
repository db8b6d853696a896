package com.tf.cvcalc.doc.func;

/**
 * Basic information about a function.
 */
public class CVFunctionInfo {
    /** key values */
    private byte       type;
    private byte       category;
    private String     order;

    /** values */
    private String     name;
    /**
     * Stays null until setLocaledName is called.
     */
    private String     localedName;
    /**
     * min is held in a byte and max in a short.
     */
    private byte       min;
    private short      max;
    private boolean    support;
    private boolean    visible;

    private int        blockStart;
    private int        blockCount;

    /**
     * Constructor which initializes some information.
     * 
     * @param type
     *            function type
     * @param category
     *            category
     * @param order
     *            order
     * @param name
     *            function name
     * @param min
     *            minimum number of arguments
     * @param max
     *            maximum number of arguments
     * @param support
     *            true if the given function is supported
     * @param visible
     *            true if the function is visible as a function
     * @param blockStart
     *            starting calculation block
     * @param blockCount
     *            number of calculation blocks
     */
    public CVFunctionInfo(byte type, byte category, String order, String name, byte min, short max, boolean support,
            boolean visible, int blockStart, int blockCount) {
        this.type = type;
        this.category = category;
        this.order = order;
        this.name = name;
        this.min = min;
        this.max = max;
        this.support = support;
        this.visible = visible;
        this.blockStart = blockStart;
        this.blockCount = blockCount;
    }

    /**
     * Returns the category.
     * 
     * @return the category
     */
    public byte getCategory() {
        return category;
    }

    /**
     * Returns the default, non-localized name.
     * 
     * @return the default name
     */
    public String getDefaultName() {
        return name;
    }

    /**
     * Gets the maximum number of allowed arguments to this function.
     * 
     * @return the max
     */
    public short getMax() {
        return max;
    }

    /**
     * Gets the minimum number of arguments to the function.
     * 
     * @return the min
     */
    public byte getMin() {
        return min;
    }

    /**
     * Returns the function name.
     * 
     * @return the name
     */
    public String getName() {
        // Falls back to the default name when no localized name has been set.
        return (localedName == null) ? name : localedName;
    }

    /**
     * get order.
     * 
     * @return the order
     */
    public String getOrder() {
        return order;
    }

    /**
     * Returns the function type.
     * 
     * @return the type
     */
    public byte getType() {
        return type;
    }

    /**
     * Returns true if the function is supported.
     * 
     * @return true if the function is supported
     */
    public boolean isSupport() {
        return support;
    }

    /**
     * Returns true if the function is visible in the function list
     * 
     * @return true if the function is visible in the function list
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Sets the localeName of this function.
     * 
     * @param localedName
     *            The localed name of the function.
     */
    public void setLocaledName(String localedName) {
        // Passing null makes getName return the default name again.
        this.localedName = localedName;
    }

}
