package com.tf.show.doc.external;

import com.tf.drawing.filter.MContainer;
import com.tf.show.filter.binary.record.ExOleObjStg;

/**
 * An embedded OLE object: the container that describes it and the storage that holds its data.
 */
public class ExternalOLEObject extends ExternalObject {

	private final MContainer exEmbed;
	private final ExOleObjStg data;

	public ExternalOLEObject(MContainer exEmbed, ExOleObjStg data) {
		this.exEmbed = exEmbed;
		this.data = data;
	}

	public MContainer getExEmbed() {
		return exEmbed;
	}

	public ExOleObjStg getData() {
		return data;
	}
}
