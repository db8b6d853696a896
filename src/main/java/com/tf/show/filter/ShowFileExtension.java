package com.tf.show.filter;

import java.util.Locale;

/**
 * The file name extensions of presentations with their formats. Any other name gives UNKNOWN,
 * which has no format.
 */
public enum ShowFileExtension {
	PPT("ppt", ShowFileFormat.PPT),
	PPS("pps", ShowFileFormat.PPT),
	POT("pot", ShowFileFormat.PPT),
	PPTX("pptx", ShowFileFormat.PPTX),
	PPSX("ppsx", ShowFileFormat.PPTX),
	POTX("potx", ShowFileFormat.PPTX),
	PPTM("pptm", ShowFileFormat.PPTX),
	UNKNOWN("", null);

	private final String extension;
	private final ShowFileFormat format;

	private ShowFileExtension(String extension, ShowFileFormat format) {
		this.extension = extension;
		this.format = format;
	}

	/**
	 * Returns the extension of the file path.
	 */
	public static ShowFileExtension get(String path) {
		if (path != null) {
			int dot = path.lastIndexOf('.');
			if (dot >= 0 && dot > path.lastIndexOf('/')) {
				String ext = path.substring(dot + 1).toLowerCase(Locale.ENGLISH);
				for (ShowFileExtension e : values()) {
					if (e != UNKNOWN && e.extension.equals(ext))
						return e;
				}
			}
		}
		return UNKNOWN;
	}

	public String getExtension() {
		return extension;
	}

	public ShowFileFormat getFormat() {
		return format;
	}
}
