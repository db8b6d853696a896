package com.tf.show.doc;

import com.tf.show.doc.drawing.PlaceholderBoundsTemplate;
import com.tf.show.doc.drawing.PlaceholderConstants;

/**
 * The interface {@code SlideLayoutConstants}, normally accessed statically, represents constants
 * to define slide layout. It also extends {@code PlaceholderConstants} to take advantage of constant reuse.
 */
public interface SlideLayoutConstants extends PlaceholderConstants {

    /**
     * The placeholder bounds templates of each layout, by layout index; null where a layout has none.
     */
    PlaceholderBoundsTemplate[][] BOUNDSTYPES = new PlaceholderBoundsTemplate[][] {
        { PlaceholderBoundsTemplate.CENTEREDTITLE,
                PlaceholderBoundsTemplate.SUBTITLE
                },
        { PlaceholderBoundsTemplate.TITLE,
                PlaceholderBoundsTemplate.BODY
                },
        { PlaceholderBoundsTemplate.CENTEREDTITLE,
                PlaceholderBoundsTemplate.SUBTITLE,
                PlaceholderBoundsTemplate.FOOTER_DATE,
                PlaceholderBoundsTemplate.FOOTER_FOOTER,
                PlaceholderBoundsTemplate.FOOTER_NUMBER
                },
        { PlaceholderBoundsTemplate.TITLE,
                PlaceholderBoundsTemplate.BODY,
                PlaceholderBoundsTemplate.FOOTER_DATE,
                PlaceholderBoundsTemplate.FOOTER_FOOTER,
                PlaceholderBoundsTemplate.FOOTER_NUMBER
                },
        null,

        null,

        null,

        { PlaceholderBoundsTemplate.TITLE
                },
        { PlaceholderBoundsTemplate.TITLE,
                PlaceholderBoundsTemplate.HBODY_LEFT,
                PlaceholderBoundsTemplate.HBODY_RIGHT,
                },
        { PlaceholderBoundsTemplate.TITLE,
                PlaceholderBoundsTemplate.HBODY_TOP,
                PlaceholderBoundsTemplate.HBODY_BOTTOM,
                },
        { PlaceholderBoundsTemplate.TITLE,
                PlaceholderBoundsTemplate.HBODY_LEFT,
                PlaceholderBoundsTemplate.QBODY_TOPRIGHT,
                PlaceholderBoundsTemplate.QBODY_BOTTOMRIGHT
                },
        { PlaceholderBoundsTemplate.TITLE,
                PlaceholderBoundsTemplate.QBODY_TOPLEFT,
                PlaceholderBoundsTemplate.QBODY_BOTTOMLEFT,
                PlaceholderBoundsTemplate.HBODY_RIGHT
                },
        { PlaceholderBoundsTemplate.TITLE,
                PlaceholderBoundsTemplate.HBODY_TOP,
                PlaceholderBoundsTemplate.QBODY_BOTTOMLEFT,
                PlaceholderBoundsTemplate.QBODY_BOTTOMRIGHT
                },
        { PlaceholderBoundsTemplate.TITLE,
                PlaceholderBoundsTemplate.QBODY_TOPLEFT,
                PlaceholderBoundsTemplate.QBODY_TOPRIGHT,
                PlaceholderBoundsTemplate.HBODY_BOTTOM
                },
        { PlaceholderBoundsTemplate.TITLE,
                PlaceholderBoundsTemplate.QBODY_TOPLEFT,
                PlaceholderBoundsTemplate.QBODY_TOPRIGHT,
                PlaceholderBoundsTemplate.QBODY_BOTTOMLEFT,
                PlaceholderBoundsTemplate.QBODY_BOTTOMRIGHT
                },
        { PlaceholderBoundsTemplate.BIGOBJECT
                },
        null,
        { PlaceholderBoundsTemplate.V_TITLE,
                PlaceholderBoundsTemplate.V_BODY,
                },
        { PlaceholderBoundsTemplate.V_TITLE,
                PlaceholderBoundsTemplate.V_HBODY_TOP,
                PlaceholderBoundsTemplate.V_HBODY_BOTTOM
                }
    };
}
