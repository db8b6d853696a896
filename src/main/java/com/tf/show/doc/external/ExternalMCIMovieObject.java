package com.tf.show.doc.external;

import java.net.URI;

/**
 * A linked movie, played from its file.
 */
public class ExternalMCIMovieObject extends ExternalObject {

	private final URI uri;

	public ExternalMCIMovieObject(URI uri) {
		this.uri = uri;
	}

	public URI getURI() {
		return uri;
	}
}
