package com.tf.write.filter.xmlmodel.vml;

import com.tf.awt.Color;
import com.tf.write.filter.Debug;

import java.util.Hashtable;

public abstract class SColorMgr{

    /**
     * Get a RGB-standard string like as "FFFFFF".
     */
    public static String getRGBString(int color){
        return getRGBString(new Color(color));
    }

    /**
     * Get a RGB-standard string like as "FFFFFF".
     */
    public static String getRGBString(Color color){
        // Drops the first two of eight hex digits. If getRGB() returns 0xFF336699, this gives
        // "336699".
        return Integer.toHexString(color.getRGB()).substring(2).toUpperCase();
    }

    
    /**
     * Converts an RGB value to MS Word's style color string such as "black".
     * @param crgb
     * @return the color name, or a "#rrggbb" string if the color has no name.
     */
    public static String getWordStyleFromRGB(int crgb){
        return HRGBToWord.getColorString(crgb);
    }

    public static boolean isValidRGB(int rgb) {
        // Accepts only 24-bit values. Any int with bits above 0xFFFFFF, including any negative, is
        // rejected.
        return ( rgb >= 0x000000 && rgb <= 0xFFFFFF );
    }

    /**
     * Maps the string word such as "black" to a corresponding Color valued.
     */
    static private class HWordToRGB{

        private static Hashtable _tbl = new Hashtable(16);
        private static boolean   _init = false;
    }

    /**
     * Maps an Color object, which consists of RGB values, to a MS word's string literal such as "black".
     */
    static private class HRGBToWord{
        private static Hashtable _tbl = new Hashtable(16);
        private static boolean   _init = false;

        /**
         * The range check runs only when Debug.DEBUG is on. Otherwise any int goes straight to
         * Color.
         */
        public static String getColorString(int rgb){
            if( Debug.DEBUG ){
                Debug.ASSERT(isValidRGB(rgb), "Invalid RGB value...", true);
            }

            return getColorString(new Color(rgb));
        }

        public static String getColorString(Color col){
            // init_table checks _init again while holding the lock, so a second caller adds no
            // entries.
            if(!_init){
                synchronized(_tbl){ // initialize a hash-table of this nested class...
                    init_table();
                }
            }
            // Lookup needs Color to compare by value in equals and hashCode. Colors outside the
            // sixteen named ones fall back to "#rrggbb".
            return _tbl.containsKey(col) ? (String) _tbl.get(col) : makeRGBtoWordStyle(col);
        }

        /**
         * Fills the table with the named colors; does nothing once that is done.
         */
        private static void init_table(){
            if(!_init){
                // Sixteen names, each keyed by one exact RGB value. A near match gets no name.
                _tbl.put(new Color(0x000000), "black");
                _tbl.put(new Color(0x000080), "navy");
                _tbl.put(new Color(0x800000), "maroon");
                _tbl.put(new Color(0x808000), "olive");
                _tbl.put(new Color(0x008000), "green");
                _tbl.put(new Color(0x008080), "teal");
                _tbl.put(new Color(0x0000ff), "blue");
                _tbl.put(new Color(0x808080), "gray");
                _tbl.put(new Color(0xff0000), "red");
                _tbl.put(new Color(0x800080), "purple");
                _tbl.put(new Color(0xff00ff), "fuchsia");
                _tbl.put(new Color(0xffff00), "yellow");
                _tbl.put(new Color(0x00ff00), "lime");
                _tbl.put(new Color(0x00ffff), "aqua");
                _tbl.put(new Color(0xc0c0c0), "silver");
                _tbl.put(new Color(0xffffff), "white");

                // Set only after all sixteen entries are put.
                _init = true; 
            }
        }

        /**
         * Makes a string-literal from the RGB value as a MS word standard such as "#000000".
         */
        private static String makeRGBtoWordStyle(Color col){
            // Lowercase hex, unlike getRGBString. If getRGB() returns 0xFF336699, this gives
            // "#336699".
            return "#" + Integer.toHexString(col.getRGB()).substring(2, 8);
        }
    }
}
