package com.tf.show.doc.external;

/**
 * A sound embedded in the presentation: the id of its entry in the sound collection and its
 * length.
 */
public class ExternalEmbeddedWavAudioObject extends ExternalObject {

	private final int soundID;
	private final int soundLength;

	public ExternalEmbeddedWavAudioObject(int soundID, int soundLength) {
		this.soundID = soundID;
		this.soundLength = soundLength;
	}

	public int getSoundID() {
		return soundID;
	}

	public int getSoundLength() {
		return soundLength;
	}
}
