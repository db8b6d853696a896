package com.tf.write.model.struct;

public class NoLineBreaks {
    /** 문장에서 B 및 K 레벨의 한자의 뒤에 줄 바꿈 금지. */ 
    public static int NO_LINE_BREAKS_AFTER = 0X00;
    
    /** 문장에서 B 및 K 레벨의 한자의 앞에 줄 바꿈 금지. */ 
    public static int NO_LINE_BREAKS_BEFORE = 0X01;
    
    /** 문장 값 */
    private String afterVal;
    private char[] valArray;
    private String beforeVal;
    private String lang;
    
    /**
     * type chooses which field gets val; the other stays null. Any other type sets neither field.
     * val must not be null, because toCharArray runs for every type.
     */
    public NoLineBreaks(int type, String val) {
        if(type == NO_LINE_BREAKS_AFTER) {
            afterVal = val;
        } else if( type == NO_LINE_BREAKS_BEFORE) {
            beforeVal = val;
        }
        valArray = val.toCharArray(); 
    }
    
    /**
     * lang is set after the two-argument constructor, so it stays null when that constructor is
     * used alone.
     */
    public NoLineBreaks(int type, String val, String lang) {
        this(type, val);

        this.lang = lang;
    }
    
    public String getAfterVal() {
        return afterVal;
    }
    
    public String getBeforeVal() {
        return beforeVal;
    }
    
    public String getLang() {
        return lang;
    }
}
