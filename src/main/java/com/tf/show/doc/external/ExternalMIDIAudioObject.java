package com.tf.show.doc.external;

import java.net.URI;

/**
 * A linked MIDI or CD sound, played from its file.
 */
public class ExternalMIDIAudioObject extends ExternalObject {

	private final URI uri;

	public ExternalMIDIAudioObject(URI uri) {
		this.uri = uri;
	}

	public URI getURI() {
		return uri;
	}
}
