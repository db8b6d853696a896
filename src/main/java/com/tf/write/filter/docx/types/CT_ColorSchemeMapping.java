/*
 * Holds a mutable map from color-scheme names to ST_ColorSchemeIndex values. The constructor seeds
 * twelve defaults. set then overwrites or adds entries from an element's attributes, and get
 * returns null for any name never stored.
 */
package com.tf.write.filter.docx.types;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ColorSchemeMapping {
    /**
     * A capacity of 12 holds the twelve seeded entries without a resize under the default 0.75
     * load factor.
     */
    private HashMap<String,ST_ColorSchemeIndex> table = 
        new HashMap<String,ST_ColorSchemeIndex>(12);
    
    public CT_ColorSchemeMapping() {
        table.put("accent1", ST_ColorSchemeIndex.accent1);
        table.put("accent2", ST_ColorSchemeIndex.accent2);
        table.put("accent3", ST_ColorSchemeIndex.accent3);
        table.put("accent4", ST_ColorSchemeIndex.accent4);
        table.put("accent5", ST_ColorSchemeIndex.accent5);
        table.put("accent6", ST_ColorSchemeIndex.accent6);
        table.put("bg1", ST_ColorSchemeIndex.light1);
        table.put("bg2", ST_ColorSchemeIndex.light2);
        table.put("followedHyperlink", ST_ColorSchemeIndex.followedHyperlink);
        table.put("hyperlink", ST_ColorSchemeIndex.hyperlink);
        table.put("t1", ST_ColorSchemeIndex.dark1);
        table.put("t2", ST_ColorSchemeIndex.dark2);
    }

    public ST_ColorSchemeIndex get(String key) {
        return table.get(key);
    }

    /**
     * Keys come from each attribute's local name. For example, an attribute named bg1 replaces the
     * seeded light1 entry with whatever ST_ColorSchemeIndex.constant makes of its value. Names
     * outside the seeded set are added as new keys.
     */
    public void set(Attributes attrs) throws SAXException {
        int a_count = attrs.getLength();
        for (int i = 0; i < a_count; i++) {
            String local_name = attrs.getLocalName(i);
            ST_ColorSchemeIndex value =
                ST_ColorSchemeIndex.constant(attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", local_name));
            table.put(local_name, value);
        }
    }
}
