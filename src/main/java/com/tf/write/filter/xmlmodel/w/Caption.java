/*
 * Declares an element that is both paragraph-level and a container of run-level elements. Each
 * overridden method, both exportXML overloads included, throws InternalError, so only the
 * no-argument constructor completes.
 */
package com.tf.write.filter.xmlmodel.w;

import com.tf.io.xml.SimpleXmlSerializer;
import com.tf.write.filter.InvalidFormatException;
import com.tf.write.filter.xmlmodel.IRunLevelElementContainer;

import java.io.IOException;

public class Caption implements IParaLevelElement, IRunLevelElementContainer {
	public Caption() {
	}

	@Override
	public void addRunLevelElement(IRunLevelElement pc) {
		throw new InternalError("Badly shrinked");
	}

	@Override
	public void exportXML(W_wordDocument parent, SimpleXmlSerializer writer) throws InvalidFormatException,
			IOException {
		throw new InternalError("Badly shrinked");
	}

	@Override
	public void exportXML(W_wordDocument parent, SimpleXmlSerializer writer, W_sectPr sectPr) throws IOException,
			InvalidFormatException {
		throw new InternalError("Badly shrinked");
	}

	@Override
	public void setStartFragment(boolean isStart) {
		throw new InternalError("Badly shrinked");
	}
}
