/*
 * Turns packed or separate RGB channel values into a grayscale level, using the weights 0.3, 0.59
 * and 0.11, and turns Word-style color settings into Color objects. Lookups go through the nested
 * HWordToRGB. On the first call it fills a table of sixteen color names, then checks the setting.
 * It returns null for null, invalid or "auto" settings, the table entry for a known name, and
 * otherwise a Color parsed from hex digits.
 */
package com.tf.write.util;

import com.tf.awt.Color;

import java.util.HashMap;

/**
 * Utility class to make color modifications easier.
 */
public class ColorUtil {
    /**
     * Convert RGB values into percentage, 100% means pure black and 0% means pure white.
     * Degree of greyscale referenced 0.0 (being pure white) to 1.0 (becoming pure black).
     */
    public static double RGB2GrayscalePercent(int rgb) {
        // The masks drop anything above bit 23, so 0x336699 gives R=0x33, G=0x66 and B=0x99.
        return RGB2GrayscalePercent((rgb >> 16) & 0x000000FF, (rgb >> 8) & 0x000000FF, (rgb >> 0) & 0x000000FF);
    }
    
    /**
     * Convert RGB color space into CMYK color space, but the only K will be returned.
     * K is a percentage, 100% means pure black and 0% means pure white.
     */

    public static double RGB2GrayscalePercent(int R, int G, int B) {
        // The weights sum to 1.0, so channels in 0..255 give a result from 0 to 1: white
        // (255,255,255) has grayscale 255 and gives 0.0, black gives 1.0.
        return 1.0 - (RGB2Grayscale255(R, G, B)/255.0);
    }
    
    /** 
     * Convert RGB color space into grayscale. Degree of greyscale referenced to [0:255]
     */
    public static double RGB2Grayscale255(int R, int G, int B) {
        // [0:255]
        return (0.3 * R) + (0.59 * G) + (0.11 * B);
    }
    
    /**
     * Get RGB from word style color setting. null means auto.
     * It support various format: [ "auto", "red", "#a6b7c8", "a6b7c8", "abc" ]
     */
    public static Color getRGBFromWordStyle(String word_color_setting) {
        // Null is returned both for "auto" and for a setting that fails validation, so callers
        // cannot tell these two cases apart.
        return HWordToRGB.getRGB(word_color_setting);
    }

    /**
     * Get RGB from word style color setting.
     */
    private static class HWordToRGB {
        /**
         * Keys are lowercase names, and lookups lowercase the setting first. The table is written
         * only inside init_table.
         */
        private static HashMap<String, Color> _tbl = new HashMap<String, Color>(16);
        /**
         * Volatile, so a thread that reads true also sees every table entry put before the flag
         * was set.
         */
        private static volatile boolean _init = false;
        
        public static Color getRGB(String word_color_setting) {
            Color color;
            
            // The flag is checked again inside init_table under the lock, so two threads racing
            // here fill the table only once.
            if ( _init == false ) {
                synchronized (_tbl) { //$LOCK-HWordToRGB$
                    init_table();
                }
            }
            
            // Validation runs after initialization because it checks color names against the
            // table.
            if ( isValidWordStyle(word_color_setting) == false ) {
                // default(auto) case.
                color = null;
            } else {
                
                if ( "auto".equalsIgnoreCase(word_color_setting) == true ) {
                    // auto case.
                    color = null;
                } else {
                    // Lowercasing lets "Red" and "RED" match the table key "red".
                    String   key = word_color_setting.toLowerCase();
                    if ( _tbl.containsKey(key) == true ) {
                        color = _tbl.get(key);
                    } else {
                        // Reached for hex forms such as "#abc", "#a6b7c8", "a6b7c8" or "abc".
                        color = makeWordStyleToRGB(key);
                    }
                }
            }
            
            return color;
        }
        
        private static void init_table() {
            if ( _init == false ) {
                _tbl.put("black",   new Color(0x000000));
                _tbl.put("navy",    new Color(0x000080));
                _tbl.put("maroon",  new Color(0x800000));
                _tbl.put("olive",   new Color(0x808000));
                _tbl.put("green",   new Color(0x008000));
                _tbl.put("teal",    new Color(0x008080));
                _tbl.put("blue",    new Color(0x0000FF));
                _tbl.put("gray",    new Color(0x808080));
                _tbl.put("red",     new Color(0xFF0000));
                _tbl.put("purple",  new Color(0x800080));
                _tbl.put("fuchsia", new Color(0xFF00FF));
                _tbl.put("yellow",  new Color(0xFFFF00));
                _tbl.put("lime",    new Color(0x00FF00));
                _tbl.put("aqua",    new Color(0x00FFFF));
                _tbl.put("silver",  new Color(0xC0C0C0));
                _tbl.put("white",   new Color(0xFFFFFF));
                // Set last, so a reader outside the lock never sees true while entries are still
                // missing.
                _init = true;
            }
            return;
        }
    
        private static boolean isHexDigitChar(char c) {
            if ( Character.isDigit(c) )
                return true;
            else if ( (c >= 'a' && c <= 'f') ||
                 (c >= 'A' && c <= 'F') )
                return true;
            return false;
        }
        
        /**
         * An empty string has no characters to reject, so it yields true.
         */
        private static boolean isHexDigitString(String p) {
            String   low = p.toLowerCase();
            boolean  rcode = true;
            
            for ( int i = 0; i < low.length(); i++ ) {
                char c = low.charAt(i);
                if ( isHexDigitChar(c) == false ) {
                    rcode = false;
                    break;
                }
            }
            return rcode;
        }
        
        private static boolean isValidWordStyle(String value) {
            boolean  rcode;
            
            if ( value == null ) {
                rcode = false;
            } else if ( "auto".equalsIgnoreCase(value) == true ) {
                rcode = true;
            } else if ( _tbl.containsKey(value.toLowerCase()) == true ) {
                rcode = true;
            } else if ( value.length() == 4 && value.charAt(0) == '#' &&
                    isHexDigitString(value.substring(1, 4)) == true ) {
                rcode = true;
            } else if ( value.length() == 7 && value.charAt(0) == '#' &&
                    isHexDigitString(value.substring(1, 7)) == true ) {
                rcode = true;
            } else {
                int rgb;
                rcode = false;
                try {
                    // Accepts any string that parseInt reads in base 16 within 0..0xFFFFFF,
                    // including ones with a leading '+'. Only lengths 3, 4, 6 and 7 later turn
                    // into a Color; other lengths come back null from makeWordStyleToRGB.
                    rgb = Integer.parseInt(value, 16);
                    if ( rgb < 0 || rgb > 0xffffff ) {
                        rcode = false;
                    } else {
                        rcode = true;
                    }
                } catch ( NumberFormatException e ) {
                    rcode = false;
                }
            }
            return rcode;
        }
    
        private static Color makeWordStyleToRGB(String value) {
            Color        color;
            String       low = value.toLowerCase();
            
            // Each digit of "#rgb" is doubled: "#abc" becomes "aabbcc", which is 0xAABBCC.
            if ( low.length() == 4 ) {
                String r1 = String.valueOf(low.charAt(1));
                String g1 = String.valueOf(low.charAt(2));
                String b1 = String.valueOf(low.charAt(3));
                String r2 = r1 + r1;
                String g2 = g1 + g1;
                String b2 = b1 + b1;
                String rgb = r2 + g2 + b2;
                int    iColorValue = Integer.parseInt(rgb, 16);
                color = new Color(iColorValue);
            } else if ( low.length() == 7 ) {
                String p = low.substring(1, 7);
                int    iColorValue = Integer.parseInt(p, 16);
                color = new Color(iColorValue);
            } else if ( low.length() == 6 ) {
                int    iColorValue = Integer.parseInt(low, 16);
                color = new Color(iColorValue);
            } else if ( low.length() == 3 ) {
                // A bare three-digit value gets a '#' prefix and takes the length-4 branch, so
                // "abc" also gives 0xAABBCC.
                color = makeWordStyleToRGB("#" + low);
            } else {
                color = null;
            }
            
            return color;
        }
    
    }

    private static class HRGBToWord {
        private static HashMap<Color, String> _tbl = new HashMap<Color, String>(16);
        private static boolean _init = false;
    }
}
