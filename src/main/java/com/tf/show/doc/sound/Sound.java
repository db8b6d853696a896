package com.tf.show.doc.sound;

import java.io.IOException;

/**
 * A sound of the presentation's sound collection: its name, its file type (such as ".wav"), its
 * id, the number of the built-in sound it stands for if any, and its data.
 */
public class Sound {

	public String name;
	public String type;
	public Integer refID;
	public Integer builtInSound;
	private byte[] soundData;
	private boolean importFile;

	/**
	 * Returns a copy of the sound's data.
	 */
	public byte[] getSoundData() throws IOException {
		if (soundData == null)
			throw new IOException("The sound " + name + " has no data");
		return soundData.clone();
	}

	/**
	 * Keeps a copy of the data.
	 */
	public void setSoundData(byte[] data) throws IOException {
		if (data == null)
			throw new IOException("No sound data");
		this.soundData = data.clone();
	}

	/**
	 * Whether the sound's own data is to be used rather than a built-in sound of the same name.
	 */
	public boolean isImportFile() {
		return importFile;
	}

	public void setImportFile(boolean importFile) {
		this.importFile = importFile;
	}
}
