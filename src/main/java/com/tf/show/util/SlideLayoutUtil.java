/*
 * Creates slide placeholders and keeps them in step with the slide's layout. setLayout and
 * addPlaceholders walk the layout's slots. For each slot they either reuse a matching placeholder
 * or call addPlaceholder, which checks the index, inserts the shape at a computed list position,
 * gives it a fresh shape ID and sizes it from the layout's bounds template. Placeholders left
 * without a slot get index -1 and are moved to the left or right slide edge. Type and index
 * lookups all scan the slide's shape list through getPlaceholders and return a new list.
 */
package com.tf.show.util;

import com.tf.awt.Rectangle;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.RectangularBounds;
import com.tf.drawing.ShapeRange;
import com.tf.show.doc.Master;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;
import com.tf.show.doc.SlideLayout;
import com.tf.show.doc.SlideLayoutConstants;
import com.tf.show.doc.drawing.PlaceholderBoundsTemplate;

import lombok.SneakyThrows;

/**
 * This is a utility class for the SlideLayout class
 */
public class SlideLayoutUtil implements SlideLayoutConstants {
    
    public static IShape addPlaceholder(Slide slide, int placeholderType, int placeholderSize, int index) {
    	// The text type is derived from the type and size pair, so callers with only layout data
    	// need not pick one.
    	return SlideLayoutUtil.addPlaceholder(slide, placeholderType, placeholderSize, index,
    			PlaceholderUtil.getMatchedTextType(placeholderType, placeholderSize));
    }

	public static IShape addPlaceholder(Slide slide, int placeholderType, int placeholderSize, int index, int textType) {
		IShape placeholder = ShowShapeFactory.createPlaceholder(placeholderType, placeholderSize, index, textType);
		return addPlaceholder(slide, placeholder);
    }

    /**
     * Order matters: validation may reset the index to -1 before the position and bounds are
     * worked out from it. Inserting at index 5 into a list of 3 shapes is clamped to position 3,
     * the end of the list.
     */
    public static IShape addPlaceholder(Slide slide, IShape placeholder) {
        validatePlaceholder(slide, placeholder);
        IShapeList shapeList = slide.getShapeList();
        int pos = findPlaceholderOrder(slide, placeholder);
		pos = Math.min(pos, shapeList.size());
		shapeList.add(pos, placeholder);
        placeholder.setContainer(slide);
        // Each added placeholder takes a new ID from the slide's counter, so IDs stay distinct
        // even when the same shape object is built again.
        placeholder.setShapeID(slide.increaseLastShapeID());
		int placeholderIndex = PlaceholderUtil.getPlaceholderIndex(placeholder);
		// Uses the index as it stands after validation. An index of -1 falls outside every
		// template row, so it gets the NONE template.
		IClientBounds bounds = createPlaceholderBounds(slide, placeholderIndex);
        placeholder.setBounds(bounds);
        return placeholder;
    }
    
    public static void addPlaceholders(Slide slide) {
        SlideLayout slideLayout = slide.getLayout();
        // A slide without a layout gets no placeholders rather than failing.
        if (slideLayout == null) {
        	return;
        }
        for (int i = 0, size = slideLayout.getPlaceholderCount(); i < size; ++i) {
        	// Slot i supplies the type, the index i, and the size type taken from the layout's
        	// bounds template at i.
        	addPlaceholder(slide, slideLayout.getPlaceholderType(i), getPlaceholderSizeType(slideLayout.getType(), i), i);
        }
    }
    
	/**
	 * Create bounds for placeholder
	 * 
	 * @param slide
	 *            the current slide of placeholder
	 * @param index
	 *            the index of placeholder
	 * @return bounds position/size of placeholder
	 */
	protected static IClientBounds createPlaceholderBounds(Slide slide, int index) {
		int layoutType = slide.getLayoutType();
		PlaceholderBoundsTemplate boundsTemplate = getPlaceholderBoundsTemplate(layoutType, index);
		// The layout type selects the template row and the index selects the entry; either one out
		// of range yields NONE.
		return boundsTemplate.createPlaceholderBounds();
	}

	/**
	 * Create bounds for overflowed placeholder
	 * 
	 * @param slide
	 *            the current slide of overflowed placeholder
	 * @param overflowedPlaceholder
	 * 
	 * @return bounds position/size of overflowed placeholder
	 */
	@SneakyThrows
	protected static IClientBounds createPlaceholderOverflowBounds(Slide slide, IShape overflowedPlaceholder) {
		// Stays null when no placeholder is given, so callers then set null bounds.
		IClientBounds clientBounds = null;
		if (overflowedPlaceholder != null) {
			IClientBounds bounds = overflowedPlaceholder.getBounds();
			if (bounds instanceof RectangularBounds) {
				RectangularBounds rectBounds = (RectangularBounds) bounds;
				int x = rectBounds.getX();
				int y = rectBounds.getY();
				int width = rectBounds.getWidth();
				int height = rectBounds.getHeight();
				int presentationWidth = slide.getSize().width;
				int newX = 0;
				// Always place the overflowed placeholder in left if
				// there is enough room for it in left side.
				if (x * 2 + width <= presentationWidth) {
					newX = 0;
				} else {
					newX = presentationWidth - width;
				}
				clientBounds = new RectangularBounds(new Rectangle(newX, y, width, height));
			} else {
				// Non-rectangular bounds are copied unchanged so the overflowed shape does not
				// share its bounds object.
				clientBounds = (IClientBounds) bounds.clone();
			}
		}
		return clientBounds;
	}
    
	/**
	 * Returns the first shape in list order whose role matches. For a text type any text
	 * placeholder of that role qualifies; for an object type the exact type must match. Returns
	 * null if nothing qualifies.
	 */
	protected static IShape findFirstSameRolePlaceholder(IShapeList shapes, int placeholderType) {
        IShape placeholderSameRole = null;
        int role = PlaceholderUtil.getPlaceholderRole(placeholderType);
        for (int i = 0; i < shapes.size(); i++) {
			IShape curPlaceholder = shapes.get(i);
            if (PlaceholderUtil.getPlaceholderRole(curPlaceholder) == role) {
				boolean textSameRole = PlaceholderUtil.isTextPlaceholderType(placeholderType)
						&& PlaceholderUtil.isTextPlaceholder(curPlaceholder);
				boolean objectSameRole = PlaceholderUtil.isObjectPlaceholderType(placeholderType)
						&& PlaceholderUtil.getPlaceholderType(curPlaceholder) == placeholderType;
				if (textSameRole || objectSameRole) {
					placeholderSameRole = curPlaceholder;
					break;
				}
            }
        }
        return placeholderSameRole;
    }
    
    protected static int findPlaceholderOrder(Slide slide, IShape placeholder) {
		// find placeholder order.
		int placeholderIndex = PlaceholderUtil.getPlaceholderIndex(placeholder);
        // A negative index, such as one cleared by validatePlaceholder, gives a position right
        // after the placeholders counted by getPlaceholdersByType. The new shape is not yet in the
        // list, so it is not counted.
        if (placeholderIndex < 0) {
            // find placeholder order according to type
            IShapeList placeholders = getPlaceholdersByType(slide);
            if (placeholders != null) {
            	placeholderIndex = placeholders.size();
            }
        }
        return placeholderIndex;
    }

	public static Rectangle getMasterBounds(IShape shape) {
		Slide slide = ShowUtil.getSlide(shape);
		Rectangle rect;

        IShape masterShape = getMasterShapeForBounds(slide, shape);

        // The cast assumes the master placeholder's bounds are rectangular.
        if (masterShape != null && masterShape.getBounds() != null) {
            rect = ((RectangularBounds) masterShape.getBounds()).getBounds();
        } else {
        	PlaceholderBoundsTemplate placeholderBounds = PlaceholderBoundsTemplate.NONE;
        	int phType = PlaceholderUtil.getPlaceholderType(shape);

        	// Without a matching master shape, the type picks a fixed template that is mapped onto
        	// the slide's size. Types not listed keep the NONE template.
        	switch (phType) {
        		case 1:
        		case 13:
        			placeholderBounds = PlaceholderBoundsTemplate.TITLE;
        			break;
        		case 2:
        		case 14:
        			placeholderBounds = PlaceholderBoundsTemplate.BODY;
        			break;
        		case 19: case 20: case 21:
        		case 22: case 23: case 24:
        			placeholderBounds = PlaceholderBoundsTemplate.BODY;
        			break;
        		case 3:
        		case 15:
        			placeholderBounds = PlaceholderBoundsTemplate.CENTEREDTITLE;
        			break;
        		case 18:
        			placeholderBounds = PlaceholderBoundsTemplate.V_BODY;
        			break;
        		case 17:
        			placeholderBounds = PlaceholderBoundsTemplate.V_TITLE;
        			break;
        		case 4:
        		case 16:
        			placeholderBounds = PlaceholderBoundsTemplate.SUBTITLE;
        			break;
        		case 7:
        			placeholderBounds = PlaceholderBoundsTemplate.FOOTER_DATE;
        			break;
        		case 8:
        			placeholderBounds = PlaceholderBoundsTemplate.FOOTER_NUMBER;
        			break;
        		case 9:
        			placeholderBounds = PlaceholderBoundsTemplate.FOOTER_FOOTER;
        			break;
        	}
        	rect = placeholderBounds.mapBounds(slide);
        }

		return rect;
	}

    protected static int getMasterPlaceholderTypeForBounds(int placeholderType) {
        int retPlaceholderType = 0;
        // Folds several slide-level types onto the four master types whose shapes supply bounds.
        // Any other type returns 0, which makes getMasterShapeForBounds skip the lookup.
        switch (placeholderType) {
            case 13:
                retPlaceholderType = 1;
            break;
            case 14:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                retPlaceholderType = 2;
            break;
            case 15:
                retPlaceholderType = 3;
            break;
            case 16:
                retPlaceholderType = 4;
            break;
        }
        return retPlaceholderType;
    }
    
    public static IShape getMasterShapeForBounds(Slide slide, IShape shape) {
		int phType = PlaceholderUtil.getPlaceholderType(shape);
        IShape foundShape = null;
        int retTypeForBounds = getMasterPlaceholderTypeForBounds(phType);
        if (retTypeForBounds != 0) {
            Master mainMaster = slide.getDocument().getMaster(slide);
			// With no master found, the slide itself is searched, but only if it is a master.
			if (mainMaster == null) {
				if (slide.isMaster()) {
					foundShape = getPlaceholderByType(slide, retTypeForBounds);
				}
			} else {
		        foundShape = getPlaceholderByType(mainMaster, retTypeForBounds);
			}
        }
        return foundShape;
    }
    
	public static IShapeList getOverflowedPlaceholders(Slide slide) {
		return getPlaceholdersByIndex(slide, -1);
	}

	public static PlaceholderBoundsTemplate getPlaceholderBoundsTemplate(int layoutType, int index) {
		PlaceholderBoundsTemplate boundsTemplate = PlaceholderBoundsTemplate.NONE;
		// Guards the BOUNDSTYPES lookup: a layout type outside 0 to 18, an empty row or an
		// out-of-range index all return NONE instead of throwing.
		if (layoutType >= 0 && layoutType <= 18) {
			PlaceholderBoundsTemplate[] layoutBounds = SlideLayoutConstants.BOUNDSTYPES[layoutType];
			if (layoutBounds != null && layoutBounds.length > 0) {
				if (index >= 0 && index < layoutBounds.length) {
					boundsTemplate = layoutBounds[index];
				}
			}
		}
		return boundsTemplate;
	}
    
	/**
	 * @param index
	 * @return always return the first one if there are more than 1 placeholder with same index.
	 */
	public static IShape getPlaceholderByIndex(Slide slide, int index) {
        IShapeList foundShapes = getPlaceholdersByIndex(slide, index);
        // The result of getPlaceholdersByIndex is never null, so this check only matters for empty
        // results.
        if (foundShapes != null && foundShapes.size() > 0) {
			return foundShapes.get(0);
        } else {
            return null;
        }
    }
    
    public static IShape getPlaceholderByType(Slide slide, int type) {
        IShapeList foundShapes = getPlaceholdersByType(slide, type);
        // Returns the first match in shape-list order, or null when none match.
        if (foundShapes != null && foundShapes.size() > 0) {
			return foundShapes.get(0);
        } else {
            return null;
        }
    }

	public static int getPlaceholderSizeType(int layoutType, int index) {
		PlaceholderBoundsTemplate boundsTemplate = getPlaceholderBoundsTemplate(layoutType, index);
		return boundsTemplate.getSizeType();
	}
    
    public static int getPlaceholderTextType(SlideLayout layout, int index) {
    	return PlaceholderUtil.getMatchedTextType(layout.getPlaceholderType(index), 
    			getPlaceholderSizeType(layout.getType(), index));
    }
    
	protected static IShapeList getPlaceholders(Slide slide, int type, int index, int sizeType) {
		// A fresh list is built on each call, so callers may add to or remove from it without
		// touching the slide. A slide with no shape list gives an empty list.
		IShapeList rets = new ShapeRange();

		IShapeList shapes = slide.getShapeList();
		if (shapes != null) {
			for (int i = 0; i < shapes.size(); i++) {
				IShape shape = shapes.get(i);
				if (PlaceholderUtil.isPlaceholder(shape, type, index, sizeType)) {
					rets.add(shape);
				}
			}
		}

		return rets;
	}
    
    public static IShapeList getPlaceholdersByIndex(Slide slide, int index) {
        return getPlaceholders(slide, Integer.MIN_VALUE, index, Integer.MIN_VALUE);
    }
    
    public static IShapeList getPlaceholdersByType(Slide slide) {
        return getPlaceholdersByType(slide, Integer.MIN_VALUE + 0x0001);
    }

    public static IShapeList getPlaceholdersByType(Slide slide, int type) {
    	return getPlaceholders(slide, type, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
    
	public static void setLayout(Slide slide, SlideLayout layout) {
        // The layout is set first because the master choice below and the placeholder sync read
        // it.
        slide.setLayout(layout);

        ShowDoc doc = (ShowDoc) slide.getDrawingGroupContainer();
        Master mainMaster = doc.getMaster(slide);
        if (mainMaster != null) {
			Master titleMaster;
			// Whichever master the slide points to, both the main master and its title master are
			// found. Layout type 0 attaches the slide to the title master and any other type to
			// the main master. This happens only when a title master exists.
			if (mainMaster.isTitleMaster()) {
            	titleMaster = mainMaster;
            	mainMaster = doc.getMaster(titleMaster);
			} else {
				titleMaster = mainMaster.getTitleMaster();
			}
			mainMaster.resetSlideIdList();
            if (titleMaster != null) {
                if (layout.getType() == 0) {
                    slide.setMasterId(titleMaster.getSlideId());
                } else {
                    slide.setMasterId(mainMaster.getSlideId());
                }
				titleMaster.resetSlideIdList();
            }
        }
		// sync placeholders
		// 1. root placeholders
		// 2. layout placeholders
		IShapeList rootPlaceholders = getPlaceholdersByType(slide);
		IShapeList layoutPlaceholders = new ShapeRange();
		if (rootPlaceholders != null && rootPlaceholders.size() > 0) {
            for (int i = 0; i < rootPlaceholders.size(); i++) {
                IShape curPlaceholder = rootPlaceholders.get(i);
                if (!PlaceholderUtil.isEmptyPlaceholder(curPlaceholder)) {
					layoutPlaceholders.add(curPlaceholder);
                } else {
                    slide.getShapeList().remove(curPlaceholder);
                }
            }
		}
        for (int i = 0, size = layout.getPlaceholderCount(); i < size; ++i) {
            int pType = layout.getPlaceholderType(i);
        	int sizeType = getPlaceholderSizeType(layout.getType(), i);
			// Reusing a placeholder with the same role keeps its content. It is retyped, resized
			// and reindexed to slot i, then dropped from the candidates so no later slot takes it
			// too.
			IShape placeholder = findFirstSameRolePlaceholder(layoutPlaceholders, pType);
			if (placeholder == null) {
        		placeholder = addPlaceholder(slide, pType, sizeType, i);
        	} else {
                PlaceholderUtil.setPlaceholderType(placeholder, pType);
                PlaceholderUtil.setPlaceholderSize(placeholder, sizeType);
                PlaceholderUtil.setPlaceholderIndex(placeholder, i);
				PlaceholderUtil.setTextType(placeholder, PlaceholderUtil.getMatchedTextType(pType, sizeType));
        		layoutPlaceholders.remove(placeholder);
        		
        	}
        	// set bounds again and relocate the placeholder position
			placeholder.setBounds(createPlaceholderBounds(slide, i));
        }
        // relocate the still overflowed placeholders
        if (layoutPlaceholders != null && layoutPlaceholders.size() > 0) {
            for (int i = 0; i < layoutPlaceholders.size(); i++) {
            	IShape curPlaceholder = layoutPlaceholders.get(i);
				// Shapes still unmatched after all slots lose their index and are moved to an edge
				// by the overflow bounds.
				PlaceholderUtil.setPlaceholderIndex(curPlaceholder, -1);
				curPlaceholder.setBounds(createPlaceholderOverflowBounds(slide, curPlaceholder));
            }
        }
    }
	
	/**
	 * Requires the slide to have a layout. The index is cleared to -1 when the layout does not
	 * define the type, or when another placeholder on the slide already uses that index.
	 */
	protected static void validatePlaceholder(Slide slide, IShape placeholder) {
		int placeholderType = PlaceholderUtil.getPlaceholderType(placeholder);
		boolean valid = slide.getLayout().isPlaceholderTypeDefined(placeholderType);
		if (valid) {
			// clear placehodler index if there are duplicated index.
			if (getPlaceholderByIndex(slide, PlaceholderUtil.getPlaceholderIndex(placeholder))!=null) {
				valid = false;
			}
		}
		if (!valid) {
			PlaceholderUtil.setPlaceholderIndex(placeholder, -1);
		}
	}
}
