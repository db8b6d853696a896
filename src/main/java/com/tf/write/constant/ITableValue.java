/*
 * Joins table keyword tables with the tables of six inherited interfaces, all read by index.
 */
package com.tf.write.constant;

public interface ITableValue extends IJc, IAnchor, ITablePositionValue, IAlign, IHeightRule, IVerticalJc
{
    /** 
     * table margin
     */
    public static final String[] MARGIN_NAME = {"top", "bottom", "left", "right", "haeder", "footer", "gutter"};

    public static final String[] TBLLAYOUT_NAME        = { "Resize", "Fixed" };
    public static final String[] TBLOVERLAP_NAME        = { "Allow", "Never" };
    /**
     * Reverses H_RULE_NAME's order: here "at-least" is 0 and "exact" is 1.
     */
    public static final String[] HEIGHT_NAME = { "at-least", "exact" };
    public static final String[] MERGE_NAME = { "continue", "restart" };

    public static final String[] W_TYPE_NAME = { "nil", "auto", "pct", "dxa" };
}
