/*
 * Turns a plain path or a "file:" string into a URI, using File.toURI when URI construction
 * rejects the syntax.
 */
package com.tf.show.util;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public final class URIUtilities {
    public static URI getFileURI(String file) {
        URI fileURI;
        try {
            if (file.startsWith("file:")) {
                fileURI = new URI(file);
            } else {
                fileURI = new URI("file", "", file);
            }
        } catch (URISyntaxException ex) {
            fileURI = new File(file).toURI();
        }
        
        return fileURI;
    }
}
