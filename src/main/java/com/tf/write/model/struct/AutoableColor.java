package com.tf.write.model.struct;

import java.util.HashMap;

/**
 * Color 클래스의 auto인가에 대한 정보를 담을 수 없는 문제를 해결하기 위한 클래스입니다.
 */
public final class AutoableColor {
    
    /**
     * auto를 위한 변수입니다.(0)
     */
    public static final AutoableColor AUTO = new AutoableColor(0x00, true);
    
    /**
     * auto인 경우 RGB 값을 요청하면 던지는 Exception 입니다.
     */
    private static final IllegalStateException EXCEPTION = new IllegalStateException("This color is auto not rgb.");

    /**
     * color name을 매핑하기 쉽게 하는 데이터입니다.
     */
    private static final HashMap<String, AutoableColor> NAMES_MAP = new HashMap<String, AutoableColor>(17);

    /**
     * auto인지 아닌지를 가리키는 변수입니다.
     */
    private boolean isAuto;
    
    /**
     * RGB값을 저장하고 있습니다.
     */
    private int argb;
    
    /**
     * 기본 Color 색상에 대한 정적 블럭입니다.
     */
    static {
        // Keys are lowercase only, because parse lowercases its input before the lookup. Every
        // named color is opaque with alpha 0xFF.
        NAMES_MAP.put("auto", AUTO);
        NAMES_MAP.put("black", new AutoableColor(0xFF000000));
        NAMES_MAP.put("navy", new AutoableColor(0xFF000080));
        NAMES_MAP.put("maroon", new AutoableColor(0xFF800000));
        NAMES_MAP.put("olive", new AutoableColor(0xFF808000));
        NAMES_MAP.put("green", new AutoableColor(0xFF008000));
        NAMES_MAP.put("teal", new AutoableColor(0xFF008080));
        NAMES_MAP.put("blue", new AutoableColor(0xFF0000FF));
        NAMES_MAP.put("gray", new AutoableColor(0xFF808080));
        NAMES_MAP.put("red", new AutoableColor(0xFFFF0000));
        NAMES_MAP.put("purple", new AutoableColor(0xFF800080));
        NAMES_MAP.put("fuchsia", new AutoableColor(0xFFFF00FF));
        NAMES_MAP.put("yellow", new AutoableColor(0xFFFFFF00));
        NAMES_MAP.put("lime", new AutoableColor(0xFF00FF00));
        NAMES_MAP.put("aqua", new AutoableColor(0xFF00FFFF));
        NAMES_MAP.put("silver", new AutoableColor(0xFFC0C0C0));
        NAMES_MAP.put("white", new AutoableColor(0xFFFFFFFF));
    }
    
    /**
     * auto가 아닌 RGB입니다.
     * @param argb
     */
    public AutoableColor(int argb) {
        // Always builds a non-auto color. AUTO is the only auto instance made in this class.
        this(argb, false);
    }

    /**
     * auto에 대한 처리를 위하여 만들어진 생성자입니다.
     * @param argb
     * @param isAuto
     */
    private AutoableColor(int argb, boolean isAuto) {
        this.isAuto = isAuto;
        this.argb = argb;
    }

    /**
     * short로 표현된 색을 long형식으로 만들어주는 method입니다.
     * 예) ABC -> AABBCC
     * @param shortHexPtn
     * @return
     */
    private static String normalizeHexPattern(String shortHexPtn) {
        String longHexPtn = shortHexPtn;
        // Only strings of at most 3 characters are expanded, each character doubled: "abc" becomes
        // "aabbcc", "f" becomes "ff", "ab" becomes "aabb". Longer strings pass through unchanged.
        if (shortHexPtn.length() <= 3) {
            StringBuffer sb = new StringBuffer(6);
    
            for (int i = 0; i < shortHexPtn.length(); i++) {
                String twice = "" + shortHexPtn.charAt(i) + shortHexPtn.charAt(i);
                sb.append(twice);
            }
    
            longHexPtn = sb.toString();
        }
        
        return longHexPtn;
    }
    
    /**
     * color value를 color name으로부터 AutoableColor를 생성해내는 method입니다.
     * @param str
     * @return
     */
    public static AutoableColor parse(String str) {
        // A null input, or one that is neither a known name nor 1 to 6 hex digits, yields AUTO
        // rather than an exception.
        if (str != null) {
            str = str.toLowerCase();
            if (NAMES_MAP.containsKey(str)) {
                return NAMES_MAP.get(str);
            }
            // matches() needs the whole string to fit, so this accepts 1 to 6 hex digits. For
            // example, "F00" is lowercased to "f00", expanded to "ff0000", and becomes 0xFFFF0000.
            // Six hex digits always fit in an int, and the OR forces full alpha.
            if (str.matches("[a-fA-F0-9]{1,6}?")) {
                str = normalizeHexPattern(str);
                return new AutoableColor(0xFF000000 | Integer.parseInt(str, 16));
            }
        }
        
        return AUTO;
    }
    
    /**
     * 현재 객체와 isAuto값 및 argb값을 비교하는 method입니다.
     */
    public boolean equals(Object obj) {
        boolean b = false;
        if (this == obj) {
            b =  true;
        }
        else if (obj != null && getClass() == obj.getClass()) {
            AutoableColor that = (AutoableColor) obj;

            // Two auto colors are always equal. RGB colors compare all 32 bits, alpha included.
            if (isAuto && that.isAuto()) {
                b =  true;
            }
            else if (isRGB() && that.isRGB() && getRGB() == that.getRGB()) {
                b =  true;
            }
        }
        
        return b;
    }

    /**
     * RGB 값을 반환시켜주는 메소드 입니다.
     * @return 객체의 RGB 값
     */
    public int getRGB() {
        // The same exception instance is thrown on every call.
        if (isAuto()) throw EXCEPTION;
        return argb;
    }

    /**
     * 객체에 AUTO값이 들어있는지 반환시켜주는 메소드 입니다.
     * @return 객체의 AUTO값
     */
    public boolean isAuto() {
        return isAuto;
    }
    
    /**
     * 객체의 RGB값 여부 반환시켜주는 메소드 입니다.
     * @return AUTO값이 있는지 여부
     */
    public boolean isRGB() {
        return !isAuto();
    }

    public String toString() {
        // Prints all eight hex digits including alpha, e.g. "#ffff0000" for red.
        return (isAuto()) ? "auto" : "#" + Integer.toHexString(getRGB());
    }
}
