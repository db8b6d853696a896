/*
 * Builds the four animations used when switching slides: the incoming and outgoing view for moving
 * forward and for moving back. create picks either a 3D cube rotation sized to the view or
 * slide-in and slide-out animations loaded from XML resources; any other id leaves all four
 * animations null.
 */
package com.tf.thinkdroid.show.view.animation;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tf.thinkdroid.samsung.R;

public final class Transition {

	private final Animation nextVisible;
	private final Animation nextGone;
	private final Animation prevVisible;
	private final Animation prevGone;

	private Transition(Animation[] animations) {
		nextVisible = animations[0];
		nextGone = animations[1];
		prevVisible = animations[2];
		prevGone = animations[3];
	}

	public static Transition create(Context ctx, int transitionId, int width, int height) {
		Animation[] anims = new Animation[4];
		
		switch (transitionId) {
		case 2:
			anims[0] = createCubeAnimation(true, true, width, height);
			anims[1] = createCubeAnimation(true, false, width, height);
			anims[2] = createCubeAnimation(false, true, width, height);
			anims[3] = createCubeAnimation(false, false, width, height);
			break;
		case 1:
			anims[0] = createFromXML(ctx, R.anim.show_slide_in_right);
			anims[1] = createFromXML(ctx, R.anim.show_slide_out_left);
			anims[2] = createFromXML(ctx, R.anim.show_slide_in_left);
			anims[3] = createFromXML(ctx, R.anim.show_slide_out_right);
			break;
		}
		
		return new Transition(anims);
	}

	/**
	 * The hinge sits at x = width when the next slide is shown or the previous one hidden, else at
	 * x = 0; e.g. the incoming next slide turns from 130 degrees to 0 about the right edge, while
	 * the outgoing one turns from 0 to -130 about the left edge.
	 */
	private static Animation createCubeAnimation(boolean isNext, boolean isShowing, float width, float height) {
		final float MAX_DEGREES = 130.0f;
		
		float centerX, centerY, fromDegrees, toDegrees;
		
		centerX = isNext == isShowing ? width : 0;
		centerY = height / 2;
		if (isShowing) {
			fromDegrees = isNext ? MAX_DEGREES : -MAX_DEGREES;
			toDegrees = 0;
		} else {
			fromDegrees = 0;
			toDegrees = isNext ? -MAX_DEGREES : MAX_DEGREES;
		}
		
		Rotate3dAnimation anim = new Rotate3dAnimation(fromDegrees, toDegrees, centerX, centerY, width, !isShowing);
		anim.setDuration(500);

		return anim;
	}

	private static Animation createFromXML(Context ctx, int animId) {
		return AnimationUtils.loadAnimation(ctx, animId);
	}

    public Animation getNextGone() {
        return nextGone;
    }

    public Animation getNextVisible() {
        return nextVisible;
    }

    public Animation getPreviousGone() {
        return prevGone;
    }

	public Animation getPreviousVisible() {
	    return prevVisible;
	}

}
