package com.tf.cvcalc.doc;

/**
 * Hyperlink class for hyperlink of current excel document.
 * 
 */
public class CVHyperlink {
	/** Hyperlink */
	public static int EXIST_LINK = 0x01;
	/** Absolute path */
	public static int ABSOLUTE_PATH = 0x02;
	/** Existing of description for Hyperlink */
	public static int EXIST_DESCRIPTION = 0x14;
	/** Existing of location in file link, plus the pstrLoc */
	public static int EXIST_TEXTMARK = 0x08;
	/** Existing of target frame (?) */
	public static int EXIST_TARGETFRAME = 0x80;
	/** Existing of UNC path(Universal Naming Convention). */
	public static int EXIST_UNCPATH = 0x100;
	/**
	 * GUID of the standard link
	 */
	public static byte[] STDLINK_ID = { (byte) 0xd0, (byte) 0xc9, (byte) 0xea, 0x79, (byte) 0xf9, (byte) 0xba,
			(byte) 0xce, 0x11, (byte) 0x8C, (byte) 0x82, 0x00, (byte) 0xAA, 0x00, 0x4B, (byte) 0xA9, 0x0B };
	/**
	 * GUID of the URL link
	 */
	public static byte[] URL_ID = { (byte) 0xe0, (byte) 0xc9, (byte) 0xea, 0x79, (byte) 0xf9, (byte) 0xba,
			(byte) 0xce, 0x11, (byte) 0x8C, (byte) 0x82, 0x00, (byte) 0xAA, 0x00, 0x4B, (byte) 0xA9, 0x0B };
	/**
	 * GUID of the file link
	 */
	public static byte[] FILE_ID = { 0x03, 0x03, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xc0, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x46 };
	public static int UNKNOWN_VALUE_1 = 0x02;
	public static byte[] UNKNOWN_VALUE_2 = { (byte) 0xFF, (byte) 0xFF, (byte) 0xAD, (byte) 0xDE, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

	/**
	 * Target range of hyperlink in sheet
	 */
	private CVRange range;

	/**
	 * Option flags of Hyperlink
	 */
	private int option;

	/**
	 * Description
	 */
	private String description;
	/**
	 * Target frame
	 */
	private String targetFrame;
	/**
	 * Text mark(if existed)
	 */
	private String textMark;

	private String URLString;
	private String shortFilePath;
	private int countOfDirLevel;
	private String extendFilePath;
	/**
	 * Whether the link is a URL lives in this field, not in option, so option alone cannot tell a
	 * URL from a file path.
	 */
	private boolean isURLNotLocal;

	private String UNCString;
	private String screenTip;

	/**
	 * @param range
	 *            range
	 * @param option
	 *            option
	 */
	public CVHyperlink(CVRange range, int option) {
		// option is taken as given. Description, paths and the other text fields stay null until
		// their setters run.
		this.range = range;
		this.option = option;
	}

	/**
	 * duplicates CVHyperlink
	 * 
	 * @return duplicated object
	 */
	@Override
	public Object clone() {
		// Only fields whose option bits are set are copied. Within a link, a UNC path wins over a
		// URL, and a URL wins over a file path. The setters called here set their matching bits
		// again.
		CVHyperlink hLink = new CVHyperlink((CVRange) this.range.clone(), this.option);
		if (this.isExistDescription()) {
			hLink.setDescription(this.description);
		}
		if (this.isExistTargetFrame()) {
			hLink.setTargetFrame(this.targetFrame);
		}
		if (this.isExistTextMark()) {
			hLink.setTextMark(this.textMark);
		}
		if (this.isExistLink()) {
			if (this.isExistUNCPath()) {
				hLink.setUNCPath(this.UNCString);
			} else if (this.isURLNotLocal()) {
				hLink.setURL(this.URLString);
			} else {
				hLink.setShortFilePath(this.countOfDirLevel, this.shortFilePath);
				hLink.setExtendFilePath(this.extendFilePath);
			}
		}
		hLink.setScreenTip(this.screenTip);
		return hLink;
	}

	/**
	 * compares objects by range
	 * 
	 * @param aObject
	 *            object to be compared
	 * @return yes or no
	 */
	@Override
	public boolean equals(Object aObject) {

		// Equality is by range alone, so two links on the same range are equal. A non-CVHyperlink
		// argument throws ClassCastException. CVHyperlinkMgr.remove matches links this way.
		CVHyperlink tempLink = (CVHyperlink) aObject;

		return this.range.equals(tempLink.getRange());
	}

	/**
	 * get count of directory level
	 * 
	 * @return countOfDirLevel Count of directory level
	 */
	public int getCountOfDirLevel() {
		return countOfDirLevel;
	}

	/**
	 * get description of hyperlink
	 * 
	 * @return description of hyperlink
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * get file path
	 * 
	 * @return file path
	 */
	public String getExtendFilePath() {
		return extendFilePath;
	}

	/**
	 * get option of Hyperlink
	 * 
	 * @return option of Hyperlink
	 */
	public int getOption() {
		return this.option;
	}

	/**
	 * get target range of hyperlink
	 * 
	 * @return target range
	 */
	public CVRange getRange() {
		return this.range;
	}

	public String getScreenTip() {
		return screenTip;
	}

	/**
	 * get Short file path
	 * 
	 * @return shortFilePath Short file Path
	 */
	public String getShortFilePath() {
		return shortFilePath;
	}

	/**
	 * get target frame
	 * 
	 * @return target frame
	 */
	public String getTargetFrame() {
		return this.targetFrame;
	}

	/**
	 * get text mark
	 * 
	 * @return text mark
	 */
	public String getTextMark() {
		return this.textMark;
	}

	/**
	 * get UNC String
	 * 
	 * @return UNC String
	 */
	public String getUNCString() {
		return this.UNCString;
	}

	/**
	 * get URL String
	 * 
	 * @return URL String
	 */
	public String getURLString() {
		return this.URLString;
	}

	/**
	 * check if a description exists for the hyperlink.
	 * 
	 * @return ture if a description exists, otherwise, false
	 */
	public boolean isExistDescription() {
		// EXIST_DESCRIPTION spans two bits (0x10 and 0x04), and both must be set for this to be
		// true.
		return (this.option & EXIST_DESCRIPTION) == EXIST_DESCRIPTION;
	}

	/**
	 * check if a link exists.
	 * 
	 * @return ture if a link exists, otherwise, false
	 */
	public boolean isExistLink() {
		return (this.option & EXIST_LINK) == EXIST_LINK;
	}

	/**
	 * check a target frame exists
	 * 
	 * @return true if target frame exists, otherwise false
	 */
	public boolean isExistTargetFrame() {
		return (this.option & EXIST_TARGETFRAME) == EXIST_TARGETFRAME;
	}

	/**
	 * check text mark existed or not
	 * 
	 * @return yes or no
	 */
	public boolean isExistTextMark() {
		return (this.option & EXIST_TEXTMARK) == EXIST_TEXTMARK;
	}

	/**
	 * check UNCPath exists
	 * 
	 * @return true if UNC path exists otherwise false
	 */
	public boolean isExistUNCPath() {
		return (this.option & EXIST_UNCPATH) == EXIST_UNCPATH;
	}

	/**
	 * check url not local
	 * 
	 * @return true if url not local otherwise false
	 */
	public boolean isURLNotLocal() {
		return isURLNotLocal;
	}

	/**
	 * set description and its existing
	 * 
	 * @param description
	 *            the description of hyperlink.
	 */
	public void setDescription(String description) {
		// The flag is set even for a null description.
		this.setExistDescription(true);
		this.description = description;
	}

	/**
	 * set description existing
	 * 
	 * @param yn
	 *            yes or no
	 */
	public void setExistDescription(boolean yn) {
		// Setting or clearing changes both bits of EXIST_DESCRIPTION at once.
		if (yn) {
			this.option |= EXIST_DESCRIPTION;
		} else {
			this.option &= ~EXIST_DESCRIPTION;
		}
	}

	/**
	 * set Link exist or not
	 * 
	 * @param yn
	 *            yes or no
	 */
	public void setExistLink(boolean yn) {
		if (yn) {
			this.option |= EXIST_LINK;
		} else {
			this.option &= ~EXIST_LINK;
		}
	}

	/**
	 * set whether text mark exitst or not
	 * 
	 * @param yn
	 *            yes or no
	 */
	public void setExistTextMark(boolean yn) {
		if (yn) {
			this.option |= EXIST_TEXTMARK;
		} else {
			this.option &= ~EXIST_TEXTMARK;
		}
	}

	/**
	 * set extended file path
	 * 
	 * @param extendFilePath
	 *            File Path
	 */
	public void setExtendFilePath(String extendFilePath) {
		// Marks a local file link but leaves the UNC bit as it was. If that bit is set, clone
		// still takes the UNC path first.
		this.setExistLink(true);
		this.setURLNotLocal(false);
		this.extendFilePath = extendFilePath;
	}

	/**
	 * set range
	 * 
	 * @param range
	 *            range
	 */
	public void setRange(CVRange range) {
		this.range = range;
	}

	public void setScreenTip(String ScreenTip) {
		this.screenTip = ScreenTip;
	}

	/**
	 * set Short File Path
	 * 
	 * @param countOfDirLevel
	 *            Count of Directory Level
	 * @param shortFilePath
	 *            Short File Path
	 */
	public void setShortFilePath(int countOfDirLevel, String shortFilePath) {
		// countOfDirLevel is set only here.
		this.setExistLink(true);
		this.setURLNotLocal(false);
		this.countOfDirLevel = countOfDirLevel;
		this.shortFilePath = shortFilePath;
	}

	/**
	 * set target frame
	 * 
	 * @param targetFrame
	 *            target frame
	 */
	public void setTargetFrame(String targetFrame) {
		// Unlike the other setters, this does not set EXIST_TARGETFRAME. clone copies the frame
		// only when that bit is already in option.
		this.targetFrame = targetFrame;
	}

	/**
	 * set text mark and its existing
	 * 
	 * @param textMark
	 *            text mark
	 */
	public void setTextMark(String textMark) {
		this.setExistTextMark(true);
		this.textMark = textMark;
	}

	/**
	 * set UNC path
	 * 
	 * @param UNCString
	 *            UNC String
	 */
	public void setUNCPath(String UNCString) {
		this.setExistLink(true);
		// Calls the boolean overload, which sets EXIST_UNCPATH.
		this.setUNCPath(true);
		this.UNCString = UNCString;
	}

	/**
	 * set UNC Path Exist or not
	 * 
	 * @param yn
	 *            yes or no
	 */
	public void setUNCPath(boolean yn) {
		if (yn) {
			this.option |= EXIST_UNCPATH;
		} else {
			this.option &= ~EXIST_UNCPATH;
		}
	}

	/**
	 * set URL String
	 * 
	 * @param URLString
	 *            URL String
	 */
	public void setURL(String URLString) {
		// The URL flag is a field, not an option bit. The UNC bit is left as it was.
		this.setExistLink(true);
		this.setURLNotLocal(true);
		this.URLString = URLString;
	}

	/**
	 * set url not local (yes or no)
	 * 
	 * @param isURLNotLocal
	 *            yes or no
	 */
	public void setURLNotLocal(boolean isURLNotLocal) {
		this.isURLNotLocal = isURLNotLocal;
	}

}
