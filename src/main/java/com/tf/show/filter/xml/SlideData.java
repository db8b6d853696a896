package com.tf.show.filter.xml;

import java.net.URI;
import java.util.ArrayList;

import com.tf.awt.Color;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.MSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLTheme;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTColorSchemeIndex;
import com.tf.show.ShowLogger;
import com.tf.show.doc.Master;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.filter.binary.record.ColorSchemeAtom;

/**
 * What the reader knows of one part while it reads it: the slide, layout (a Master) or master
 * it builds, the shapes read from it, the layout or master it is based on, its colour map and
 * its background fill. The data types are 0 slide, 1 layout and 2 master.
 */
class SlideData {

	/** the colour map names in the order of the binary colour scheme */
	private static final String[] SCHEME_NAMES = { "bg1", "tx1", "bg2", "tx2", "accent1", "accent2", "hlink",
			"folHlink" };

	/** the colours of a scheme when the theme gives none */
	private static final int[] DEFAULT_SCHEME = { 0xFFFFFF, 0x000000, 0x808080, 0x000000, 0xBBE0E3, 0x333399,
			0x009999, 0x99CC00 };

	private final PresentationMLHandler handler;
	private final int dataType;
	private final Slide slide;
	private final ArrayList<PresentationMLHandler.ShapeData> objList = new ArrayList<PresentationMLHandler.ShapeData>();
	private URI targetMaster;
	private URI targetLayout;
	private String[] masterClrMapIndex;
	private ColorSchemeAtom colorScheme;

	SlideData(PresentationMLHandler handler, int dataType) {
		this.handler = handler;
		this.dataType = dataType;
		ShowDoc doc = handler.getShowDocument();
		slide = dataType == 0 ? new Slide(doc) : new Master(doc, 3);
	}

	public int getDataType() {
		return dataType;
	}

	public Slide getSlide() {
		return slide;
	}

	/**
	 * The shapes read from the part, in order.
	 */
	public ArrayList<PresentationMLHandler.ShapeData> getObjList() {
		return objList;
	}

	/** the part name of the master a layout is based on */
	public URI getTargetMaster() {
		return targetMaster;
	}

	public void setTargetMaster(URI targetMaster) {
		this.targetMaster = targetMaster;
	}

	/** the part name of the layout a slide is based on */
	public URI getTargetLayout() {
		return targetLayout;
	}

	public void setTargetLayout(URI targetLayout) {
		this.targetLayout = targetLayout;
	}

	/**
	 * The colour map of a master: the theme colour each of bg1, tx1, bg2, tx2, accent1 to 6,
	 * hlink and folHlink stands for.
	 */
	public String[] getMasterClrMapIndex() {
		return masterClrMapIndex;
	}

	public void setMasterClrMapIndex(String[] masterClrMapIndex) {
		this.masterClrMapIndex = masterClrMapIndex;
		colorScheme = null;
	}

	/**
	 * Returns the binary colour scheme of the part: the theme's colours through the colour map,
	 * or the default colours where the theme gives none.
	 */
	public ColorSchemeAtom getColorScheme() {
		if (colorScheme == null) {
			ColorSchemeAtom atom = new ColorSchemeAtom();
			IDrawingMLTheme theme = null;
			try {
				theme = handler.getCurrentTheme();
			} catch (RuntimeException e) {
				ShowLogger.warning(e);
			}
			for (int i = 0; i < SCHEME_NAMES.length; i++) {
				int rgb = DEFAULT_SCHEME[i];
				Color c = themeColor(theme, SCHEME_NAMES[i]);
				if (c != null)
					rgb = c.getRGB() & 0xFFFFFF;
				// red in the low byte
				atom.setColor(i, ((rgb & 0xFF) << 16) | (rgb & 0xFF00) | ((rgb >> 16) & 0xFF));
			}
			colorScheme = atom;
		}
		return colorScheme;
	}

	private Color themeColor(IDrawingMLTheme theme, String name) {
		if (theme == null)
			return null;
		String mapped = name;
		if (masterClrMapIndex != null) {
			String[] names = { "bg1", "tx1", "bg2", "tx2", "accent1", "accent2", "accent3", "accent4", "accent5",
					"accent6", "hlink", "folHlink" };
			for (int i = 0; i < names.length && i < masterClrMapIndex.length; i++) {
				if (names[i].equals(name) && masterClrMapIndex[i] != null)
					mapped = masterClrMapIndex[i];
			}
		}
		if ("bg1".equals(mapped))
			mapped = "lt1";
		else if ("tx1".equals(mapped))
			mapped = "dk1";
		else if ("bg2".equals(mapped))
			mapped = "lt2";
		else if ("tx2".equals(mapped))
			mapped = "dk2";
		try {
			DrawingMLMSOColor c = theme.getSchemeColor(DrawingMLSTColorSchemeIndex.valueOf(mapped));
			return c != null ? c.toRGBColor(null) : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	// ------------------------------------------------------------ background

	public void setSolidFill(MSOColor color, int alpha) {
		FillFormat fill = new FillFormat();
		fill.setFilled(true);
		fill.setColor(color);
		if (alpha >= 0 && alpha < 100000)
			fill.setOpacity(alpha / 100000.0);
		setBackground(fill);
	}

	public void setGradFill(FillFormat fill) {
		setBackground(fill);
	}

	public void setPattFill(FillFormat fill) {
		setBackground(fill);
	}

	public void setBlipFill(FillFormat fill) {
		setBackground(fill);
	}

	private void setBackground(FillFormat fill) {
		IShape background = slide.getOwnBackground();
		if (background != null) {
			background.setFillFormat(fill);
			slide.setUseMasterBackground(false);
		}
	}
}
