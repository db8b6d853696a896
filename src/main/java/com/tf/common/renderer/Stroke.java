package com.tf.common.renderer;

/**
 * Renderer object attribute for stroke.
 *
 */
public class Stroke {

	private float mStrokeWidth = 1f;

	private StrokeCap mStrokeCap = StrokeCap.BUTT;
	private StrokeJoin mStrokeJoin = StrokeJoin.MITER;
	private float mStrokeMiter = 1f;
	/**
	 * Alternating on/off lengths; the array reference is stored as given, so later changes by the
	 * caller show through.
	 */
	private float[] mStrokeDash = null;
	private float mStrokeDashPhase = 0f;

	private float[] mStrokeWave = null;

	public StrokeCap getStrokeCap() {
		return mStrokeCap;
	}

	public float[] getStrokeDash() {
		return mStrokeDash;
	}

	public float getStrokeDashPhase() {
		return mStrokeDashPhase;
	}

	public StrokeJoin getStrokeJoin() {
		return mStrokeJoin;
	}

	public float getStrokeMiter() {
		return mStrokeMiter;
	}

	public float getStrokeWidth() {
		return mStrokeWidth;
	}

	public void setStrokeCap(StrokeCap strokeCap) {
		this.mStrokeCap = strokeCap;
	}

	public void setStrokeDash(float[] strokeDash) {
		this.mStrokeDash = strokeDash;
	}

	public void setStrokeDashPhase(float strokeDashPhase) {
		this.mStrokeDashPhase = strokeDashPhase;
	}

	public void setStrokeJoin(StrokeJoin strokeJoin) {
		this.mStrokeJoin = strokeJoin;
	}

	public void setStrokeMiter(float strokeMiter) {
		this.mStrokeMiter = strokeMiter;
	}

	public void setStrokeWidth(float strokeWidth) {
		this.mStrokeWidth = strokeWidth;
	}
}
