package com.tf.show.doc.drawing;

import com.seltatec.io.DocumentSession;

/**
 * A picture frame that plays a sound or a movie: it keeps the kind of media and where the media
 * is, next to the poster picture it shows.
 */
public class ShowMediaShape extends ShowAutoShape {

	/** the media kinds */
	public static final int MEDIA_NONE = 0;
	public static final int MEDIA_AUDIO = 1;
	public static final int MEDIA_VIDEO = 2;
	public static final int MEDIA_WAV_AUDIO = 3;

	/** the shape type of a picture frame */
	private static final int PICTURE_FRAME = 75;

	private final DocumentSession session;
	private int mediaType = MEDIA_NONE;
	private String mediaLink;
	private String mediaName;

	public ShowMediaShape(DocumentSession session) {
		super(PICTURE_FRAME);
		this.session = session;
	}

	public DocumentSession getSession() {
		return session;
	}

	public int getMediaType() {
		return mediaType;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	/**
	 * Returns the location of the media: a path or URI for linked media, the part name for
	 * embedded media.
	 */
	public String getMediaLink() {
		return mediaLink;
	}

	public void setMediaLink(String mediaLink) {
		this.mediaLink = mediaLink;
	}

	public String getMediaName() {
		return mediaName;
	}

	public void setMediaName(String mediaName) {
		this.mediaName = mediaName;
	}
}
