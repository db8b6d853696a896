package com.tf.show.doc;

import java.util.ArrayList;
import java.util.List;

import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.show.filter.binary.record.ColorSchemeAtom;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.show.text.Style;
import com.tf.show.util.PlaceholderUtil;

/**
 * A slide master: the slide whose shapes, background, colour scheme and text styles the slides
 * based on it take. Its text styles are kept per text type (see ShowConstant) as documents
 * holding one style per outline level, named by {@link #getStyleName(int)}.
 */
public class Master extends Slide {

	/** the number of text types */
	private static final int TEXT_TYPE_COUNT = 9;

	private final DefaultStyledDocument[] masterTexts = new DefaultStyledDocument[TEXT_TYPE_COUNT];
	private final List<Master> titleMasters = new ArrayList<Master>();
	private ArrayList<Integer> slideIdList;
	private List<ColorSchemeAtom> schemeList = new ArrayList<ColorSchemeAtom>();

	/**
	 * @param doc the document of this master.
	 * @param layoutType the layout type of the master.
	 */
	public Master(ShowDoc doc, int layoutType) {
		super(doc);
		setLayoutType(layoutType);
	}

	/**
	 * Returns the name of the style of an outline level.
	 */
	public static String getStyleName(int level) {
		return "level" + level;
	}

	@Override
	public boolean isMaster() {
		return true;
	}

	public boolean isSlideMaster() {
		return true;
	}

	public boolean isTitleMaster() {
		return false;
	}

	/**
	 * Sets the styles of a text type.
	 */
	public void addMasterStyle(DefaultStyledDocument styles, int textType) {
		if (textType >= 0 && textType < TEXT_TYPE_COUNT)
			masterTexts[textType] = styles;
	}

	/**
	 * Returns the styles of a text type. A type without styles of its own takes those it derives
	 * from: the body types the body, the centered title the title, other text the document's.
	 */
	public DefaultStyledDocument getMasterText(int textType) {
		DefaultStyledDocument text = textType >= 0 && textType < TEXT_TYPE_COUNT ? masterTexts[textType] : null;
		if (text != null)
			return text;
		switch (textType) {
		case 2:
		case 5:
		case 7:
		case 8:
			return masterTexts[1];
		case 6:
			return masterTexts[0];
		case 4:
			return getDocument() != null ? getDocument().getOtherText() : null;
		default:
			return null;
		}
	}

	/**
	 * Returns the style of an outline level of a text type, or null.
	 */
	public Style getMasterStyle(int textType, int level) {
		DefaultStyledDocument text = getMasterText(textType);
		return text != null ? text.getStyle(getStyleName(level)) : null;
	}

	// ------------------------------------------------------------ title masters

	public Master getTitleMaster() {
		return titleMasters.isEmpty() ? null : titleMasters.get(0);
	}

	public void addTitleMaster(Master titleMaster) {
		if (!titleMasters.contains(titleMaster))
			titleMasters.add(titleMaster);
	}

	public void removeTitleMaster(Master titleMaster) {
		titleMasters.remove(titleMaster);
	}

	// ------------------------------------------------------------ slides based on this master

	/**
	 * Returns the ids of the slides of the document whose master is this one, in slide order.
	 * The list is built on first use after {@link #resetSlideIdList()}.
	 */
	public ArrayList<Integer> getSlideIdList() {
		if (slideIdList == null) {
			slideIdList = new ArrayList<Integer>();
			ShowDoc doc = getDocument();
			if (doc != null) {
				for (int i = 0; i < doc.getSlideCount(); i++) {
					Slide slide = doc.getSlide(i);
					if (slide != null && doc.getMaster(slide) == this)
						slideIdList.add(Integer.valueOf(slide.getSlideId()));
				}
			}
		}
		return slideIdList;
	}

	/**
	 * Drops the list of slide ids, so it is built again when next asked for.
	 */
	public void resetSlideIdList() {
		slideIdList = null;
	}

	// ------------------------------------------------------------ placeholders

	/**
	 * Returns the title placeholder of the master, or null.
	 */
	public IShape getTitleShape() {
		return findPlaceholder(0);
	}

	/**
	 * Returns the body placeholder of the master, or null.
	 */
	public IShape getBodyShape() {
		return findPlaceholder(1);
	}

	private IShape findPlaceholder(int role) {
		IShapeList shapes = getShapeList();
		if (shapes == null)
			return null;
		for (int i = 0; i < shapes.size(); i++) {
			IShape shape = shapes.get(i);
			if (PlaceholderUtil.getPlaceholderRole(shape) == role)
				return shape;
		}
		return null;
	}

	// ------------------------------------------------------------ colour schemes

	public List<ColorSchemeAtom> getSchemeList() {
		return schemeList;
	}

	public void setSchemeList(List<ColorSchemeAtom> schemeList) {
		this.schemeList = schemeList;
	}
}
