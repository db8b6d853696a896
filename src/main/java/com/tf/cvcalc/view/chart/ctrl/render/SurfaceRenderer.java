package com.tf.cvcalc.view.chart.ctrl.render;

public class SurfaceRenderer extends Renderer {
	/**
	 * sqrt(2) ≈ 1.414 together with 45° (≈ 0.785 rad).
	 */
	private static double CROSS_LENGTH = Math.sqrt(2);
	private static double CROSS_RADIAN = Math.toRadians(45);
	
	/**
	 * Constructs a renderer.
	 */
	protected SurfaceRenderer() {
		super(null);		
	}

	/**
	 * 2D surface (contour) charts are not drawn yet; the renderer makes no elements,
	 * so the plot area shows axes and legend only.
	 */
	public void makeElements() {
	}
}
