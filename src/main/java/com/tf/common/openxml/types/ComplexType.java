package com.tf.common.openxml.types;

import org.xml.sax.Attributes;

public abstract class ComplexType {

    // uri - if set null, when the attributes do not have namespace info.
    // str - name of the attribute to look up.
    public static boolean isDefined(String uri, String str, Attributes attributes) {
        if (attributes == null) {
            return false;
        }
        // With a null uri the lookup is by qualified name. Otherwise it uses the namespace URI and
        // local name.
        String typeInString = uri == null ? attributes.getValue(str) : attributes.getValue(uri, str);
        // An attribute that is present but empty still counts as defined.
        return typeInString != null;
    }
}
