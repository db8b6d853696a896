package com.tf.show.util;

import com.tf.drawing.DefaultShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.MSOColor;
import com.tf.show.ShowSystemProperties;
import com.tf.show.doc.Master;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.doc.SlideLayout;
import com.tf.show.doc.SlideLayoutTemplate;
import com.tf.show.doc.SlideLinkInfo;
import com.tf.show.doc.SlideTransition;
import com.tf.show.filter.binary.record.ColorSchemeAtom;
import com.tf.show.filter.binary.record.SSlideInfoAtom;

/**
 * A factory to create a {@link Slide} object.
 */
public abstract class SlideFactory {
	
	private static IShape createBackground() {
		// The background always gets this same fill and is not taken from the master.
		IShape shape = new DefaultShape();
		MSOColor mSOColor = new MSOColor(0);
		mSOColor.setType(8);
		mSOColor.setValue(0);
		FillFormat mFillFormat = new FillFormat();
		mFillFormat.setFilled(true);
		mFillFormat.setColor(mSOColor);
		shape.setFillFormat(mFillFormat);
		
		return shape;
	}
	
	private static ColorSchemeAtom createColorScheme(Master master) {
		ColorSchemeAtom newColorScheme = null;
		// Null when there is no master or the master has no color scheme.
		if ( master != null ) {
			ColorSchemeAtom colorScheme = master.getColorScheme();
			if ( colorScheme != null ) {
				newColorScheme = (ColorSchemeAtom) colorScheme.clone();
			}
		}
		return newColorScheme;
	}
	
	/**
	 * Creates a {@link Slide} object.
	 * @param doc the document object for the slide.
	 * @param count the slide count for creating a new slide.
	 * @param slideLayout the layout of the slide.
	 * @return the created slide object.
	 */
	public static Slide createSlide(ShowDoc doc, int count, SlideLayout slideLayout){
		// count is one-based: count 3 looks up index 2, and 0 or less falls back to index 0.
		Slide curSlide = doc.getSlide(count > 0 ? count -1 : 0); 
		Master master = null;
		if ( curSlide != null ) {
			master = doc.getMaster(curSlide);
		} else {
			// Used when no slide exists at that index.
			master = doc.getDefaultMaster();
		}
		
		// From here on the master must be non-null. Title layouts switch to the title master when
		// one exists. Other layouts step back from a title master to its master, keeping the
		// current one when none is found.
		if ( slideLayout.equals(SlideLayoutTemplate.SLTEMP_TITLESLIDE) ) {
			// It is a title slide
			if ( !master.isTitleMaster() ) {
				Master titleMaster = master.getTitleMaster();
				if ( titleMaster != null ) {
					master = titleMaster;
				}
			}
		} else if ( master.isTitleMaster() ) {
			// Current master is title master, try to get its master
			Master realMaster = doc.getMaster(master);
			if ( realMaster != null ) {
				master = realMaster;
			}
		}
		return createSlide(doc, master, slideLayout);
	}
	
	/**
	 * Creates a {@link Slide} object.
	 * @param doc the document object for the slide.
	 * @param master the slide master of this slide.
	 * @param slideLayout the layout of the slide.
	 * @return the created slide object.
	 */
	public static Slide createSlide(ShowDoc doc, Master master, SlideLayout slideLayout) {
		Slide slide = new Slide();
		initialize(slide, doc, master, slideLayout);
		return slide;
	}
	
	/**
	 * Creates a {@link SSlideInfoAtom} object.
	 * @return the created SSlideInfoAtom object.
	 */
	private static SSlideInfoAtom createSlideInfo() {
		return new SSlideInfoAtom();
	}
	
	private static SlideLinkInfo createSlideLinkInfo(Master m) {
		return createSlideLinkInfo(m, true);
	}
	
	private static SlideLinkInfo createSlideLinkInfo(Master m, boolean showMasterShapes) {
		int masterID = -1;
		int notesID = -1;
		if ( m != null ) {
			masterID = m.getSlideId();
			// -1 marks a missing master or missing notes.
			notesID = m.getNotes() != null ? m.getNotes().getId() : -1;
		}
		// One flag fills all three booleans, and the one-argument form always passes true.
		SlideLinkInfo newLinkInfo = new SlideLinkInfo(masterID, notesID, showMasterShapes, 
				showMasterShapes, showMasterShapes);
		
		return newLinkInfo;
	}
	
	private static SlideTransition createTransition(Master m) {
		SlideTransition curSlideTransition = null;
		if ( m != null ) {
			curSlideTransition = m.getTransition();
			if ( curSlideTransition != null ) {
				curSlideTransition = (SlideTransition) curSlideTransition.clone();
			}
		}
		return curSlideTransition;
	}
	
	private static void initialize(Slide slide, ShowDoc doc, Master master, SlideLayout slideLayout) {
		slide.setDocument(doc);
		
		slide.setLinkInfo(createSlideLinkInfo(master));
		slide.setLayout(slideLayout);
		slide.setColorScheme(createColorScheme(master));
		
		IShape background = createBackground();
		background.setContainer(slide);
		slide.setBackground(background);
		
		// Exactly one of the transition and the slide info atom is set, chosen by USE_XSHOW.
		if ( ShowSystemProperties.USE_XSHOW ) {
			slide.setTransition(createTransition(master));
		} else {
			slide.setTransitionAtom(createSlideInfo());
		}
		
		// Runs last, after the document, link info, layout, color scheme and background are set.
		SlideLayoutUtil.addPlaceholders(slide);
	}
	
}
