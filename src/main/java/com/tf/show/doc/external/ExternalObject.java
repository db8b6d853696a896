package com.tf.show.doc.external;

/**
 * An object of a presentation kept outside its slides and referred to by id: an embedded OLE
 * object, a linked movie or sound, an embedded sound or a hyperlink.
 */
public abstract class ExternalObject {
}
