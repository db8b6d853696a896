/*
 * Provides static helpers for walking Story elements and for upper-casing text. getNextSibling
 * climbs through parents recursively until it finds a later child. The two toUpperCase methods
 * share one character table, the string form calling the character form once per character when
 * the language is "FR".
 */
package com.tf.write.model.util;

import com.tf.write.model.Story;

public class ModelUtils {

    /*
     * Returns the element following the given one; when it is the last child,
     * the first child of the parent's next sibling is returned.
     */
    public static Story.Element getNextSibling(Story.Element el)
    {
        Story.Element parent = el.getParentElement();
        if(parent != null)
        {
            // The child's position among its siblings is looked up from its start offset, so the
            // parent locates it by offset rather than by identity.
            int index = parent.getElementIndex(el.getStartOffset());
            Story.Element nextEle;
            if(parent.getElementCount() - 1 > index)
            {
                nextEle = parent.getElement(++index);
            }
            else
            {
                // At the last child, recursion moves to the parent's own next sibling, and a climb
                // that reaches an element with no parent yields null. Example: for the last child
                // of P, whose next sibling is Q, the result is Q's first child, one level down
                // only.
                nextEle = getNextSibling(parent);
                if(nextEle != null)
                    nextEle = nextEle.getElement(0);
            }
            return nextEle;
        }
        return null;
    }

    /**
     * Under language "FR" the listed accented lowercase letters become plain capitals without
     * their accent, so 'é' gives 'E'. Any other character, or any other language string including
     * "fr" and null, goes through Character.toUpperCase, which keeps the accent, so 'é' gives 'É'.
     */
    public static char toUpperCase(char input_char, final String language) {
        /*
         * we are going to support accent character upper case operation.
         */
        char result_char = input_char;
        if ("FR".equals(language)) {
            switch(input_char) {
            case 'à':
            case 'á':
            case 'â':
            case 'ā':
            case 'ă':
            case 'ą':
                result_char = 'A'; break;
            case 'è':
            case 'é':
            case 'ê':
            case 'ē':
            case 'ĕ':
            case 'ė':
            case 'ę':
            case 'ě':
                result_char = 'E'; break;
            case 'ì':
            case 'í':
            case 'î':
            case 'ĩ':
            case 'ī':
            case 'ĭ':
            case 'į':
                result_char = 'I'; break;
            case 'ò':
            case 'ó':
            case 'ô':
            case 'ō':
            case 'ŏ':
            case 'ő':
                result_char = 'O'; break;
            case 'ù':
            case 'ú':
            case 'û':
            case 'ũ':
            case 'ū':
            case 'ŭ':
            case 'ů':
            case 'ű':
            case 'ų':
                result_char = 'U'; break;
            case 'ć':
            case 'ĉ':
            case 'ċ':
            case 'č':
                result_char = 'C'; break;
            case 'ď':
            case 'đ':
                result_char = 'D'; break;
            case 'ĝ':
            case 'ğ':
            case 'ġ':
            case 'ģ':
                result_char = 'G'; break;
            case 'ĥ':
            case 'ħ':
                result_char = 'H'; break;
            case 'ĵ':
                result_char = 'J'; break;
            case 'ķ':
                result_char = 'K'; break;
            case 'ĺ':
            case 'ļ':
            case 'ľ':
            case 'ŀ':
            case 'ł':
                result_char = 'L'; break;
            case 'ń':
            case 'ņ':
            case 'ň':
            case 'ŉ':
            case 'ŋ':
                result_char = 'N'; break;
            case 'ŕ':
            case 'ŗ':
            case 'ř':
                result_char = 'R'; break;
            case 'ś':
            case 'ŝ':
            case 'ş':
            case 'š':
                result_char = 'S'; break;
            case 'ţ':
            case 'ť':
            case 'ŧ':
                result_char = 'T'; break;
            case 'ŵ':
                result_char = 'W'; break;
            case 'ŷ':
                result_char = 'Y'; break;
            case 'ź':
            case 'ż':
            case 'ž':
                result_char = 'Z'; break;
            default:
                result_char = Character.toUpperCase(input_char);
            }
        } else {
            result_char = Character.toUpperCase(input_char);
        }
        return result_char;
    }

    /**
     * Upper-cases a whole string. The "FR" path maps each character through the table above, so
     * the length never changes. Other languages use String.toUpperCase with the default locale,
     * which can lengthen text, as 'ß' becomes "SS". A null string throws NullPointerException on
     * either path.
     */
    public static String toUpperCase(final String input_str, final String language) {
        // This placeholder is always overwritten by one of the two branches.
        String result_str = " ";
        if ("FR".equals(language)) {
            int len = input_str.length();
            StringBuffer sb = new StringBuffer(len);
            for (int i = 0; i < len; ++i) {
                sb.append(toUpperCase(input_str.charAt(i), language));
            }
            result_str = sb.toString();
        } else {
            result_str = input_str.toUpperCase();
        }
        return result_str;
    }

}
