/*
 * Builds the view-setting records for the slide and outline views. createSlideViewInfo reuses the
 * container that ShowDoc returns when there is one and only adds a ViewInfoAtom if it lacks one;
 * otherwise it builds a new container holding a SlideViewInfoAtom, a ViewInfoAtom and two guide
 * atoms. createViewInfoAtom fills the scale, origin and mode fields from its view type, zoom ratio
 * and previous-ratio flag, while createViewInfoAtom2 sets fixed values.
 */
package com.tf.show.filter.binary.ex;

import com.tf.drawing.filter.MContainer;
import com.tf.show.doc.ShowDoc;
import com.tf.show.filter.binary.record.GScalingAtom;
import com.tf.show.filter.binary.record.GuideAtom;
import com.tf.show.filter.binary.record.PointAtom;
import com.tf.show.filter.binary.record.SlideViewInfoAtom;
import com.tf.show.filter.binary.record.ViewInfoAtom;
import com.tf.show.filter.util.FilterUtilities;
import com.seltatec.io.DocumentSession;

// View information.
public class ViewInfo {

    private DocumentSession session;
    
    /**
     * Instance constants compared against viewType in createViewInfoAtom to choose draftMode and
     * padding.
     */
    private int VIEW_SLIDE = 0;
    private int VIEW_OUTLINE = 1;
    
    public ViewInfo(final DocumentSession session) {
        this.session = session;
    }
    
    private GuideAtom createGuideAtom(int number, int pos) {
        // number goes into the guide's type field and pos into its position; the new slide
        // container uses types 0 and 1 at 2160 and 2880.
        GuideAtom atom = (GuideAtom)FilterUtilities.createRecord(1019,session);
        atom.type = number; 
        atom.position = pos;
        return atom;
    }

    public MContainer createOutlineViewInfo(final ShowDoc showDoc) {
        // The outline container holds a single ViewInfoAtom with ratio 33 and varScale 0.
        MContainer container = (MContainer) FilterUtilities.createRecord(1031, session);

        container.addChildren(createViewInfoAtom(VIEW_OUTLINE, 33, false));

        return container;
    }

    public MContainer createSlideViewInfo(final ShowDoc showDoc) {

        MContainer slideViewInfoContainer = null;
        // create SlideViewInfo container.
        if (showDoc.getSlideViewInfo() != null) {
            slideViewInfoContainer = showDoc.getSlideViewInfo();
            // Only a missing record of type 1021 is filled in; the other children of the existing
            // container are left as found, and the container getSlideViewInfo gave is the one
            // returned.
            ViewInfoAtom viewinfo = (ViewInfoAtom) slideViewInfoContainer.searchRecord(1021);
            if (viewinfo == null)
                slideViewInfoContainer.addChildren(createViewInfoAtom(VIEW_SLIDE, 100, true));
        } else { // if null, new.
            slideViewInfoContainer = (MContainer) FilterUtilities.createRecord(1018,session);
            slideViewInfoContainer.addChildren(createSlideViewInfoAtom(showDoc));
            slideViewInfoContainer.addChildren(createViewInfoAtom(VIEW_SLIDE, 100, true));
            slideViewInfoContainer.addChildren(createGuideAtom(0, 2160));
            slideViewInfoContainer.addChildren(createGuideAtom(1, 2880));
        }
        return slideViewInfoContainer;
    }

    public SlideViewInfoAtom createSlideViewInfoAtom(final ShowDoc showDoc) {

        SlideViewInfoAtom atom = (SlideViewInfoAtom) FilterUtilities.createRecord(1022, this.session);

        atom.showGuides = 1;
        atom.snapToGrid = 1;
        atom.snapToShape = 0;

        return atom;
    }

    /**
     * ratio becomes the numerator of both current scale fractions over 100, so ratio 33 gives
     * 33/100 in x and y. A viewType other than VIEW_SLIDE or VIEW_OUTLINE leaves draftMode and
     * padding unset here.
     */
    public ViewInfoAtom createViewInfoAtom(int viewType, int ratio, boolean hasPreviousRatio) {

        ViewInfoAtom atom = (ViewInfoAtom) FilterUtilities.createRecord(1021, this.session);
        atom.CurScale = new GScalingAtom();
        atom.PrevScale = new GScalingAtom();
        atom.ViewSize = new PointAtom();
        atom.Origin = new PointAtom();

        atom.CurScale.x1 = ratio;
        atom.CurScale.x2 = 100;
        atom.CurScale.y1 = ratio;
        atom.CurScale.y2 = 100;
        atom.PrevScale.x1 = 805806316;
        atom.PrevScale.x2 = 8;
        atom.PrevScale.y1 = 0;
        atom.PrevScale.y2 = 1301136;
        atom.ViewSize.x = 0;
        atom.ViewSize.y = 0;
        atom.Origin.x = -84;
        atom.Origin.y = -408;

        // varScale is 1 only when there is a previous ratio.
        if (hasPreviousRatio) {
            atom.varScale = 1;
        } else {
            atom.varScale = 0;
        }

        if (viewType == VIEW_SLIDE) {
            atom.draftMode = 0;
            atom.padding = 0; // no info.
        } else if (viewType == VIEW_OUTLINE) {
            atom.draftMode = 1; // <bottom 1 bit> is show draft mode.

            atom.padding = 19; // always be shown 19.
        }

        return atom;
    }

    /**
     * Unlike createViewInfoAtom, this fixes the scale at 100/100, the origin at 0, 0 and varScale
     * at 0, and sets the draft and padding fields to the outline values.
     */
    public ViewInfoAtom createViewInfoAtom2(int viewType, int ratio, boolean hasPreviousRatio) {

        ViewInfoAtom atom = (ViewInfoAtom) FilterUtilities.createRecord(1021, this.session);
        atom.CurScale = new GScalingAtom();
        atom.PrevScale = new GScalingAtom();
        atom.ViewSize = new PointAtom();
        atom.Origin = new PointAtom();

        atom.CurScale.x1 = 100;
        atom.CurScale.x2 = 100;
        atom.CurScale.y1 = 100;
        atom.CurScale.y2 = 100;
        atom.PrevScale.x1 = 1283904;
        atom.PrevScale.x2 = 806120353;
        atom.PrevScale.y1 = 1288564;
        atom.PrevScale.y2 = 9384004;
        atom.ViewSize.x = 0;
        atom.ViewSize.y = 0;
        atom.Origin.x = 0;
        atom.Origin.y = 0;

        atom.varScale = 0;

        atom.draftMode = 1;

        atom.padding = 19; // always be shown 19.

        return atom;
    }
}
