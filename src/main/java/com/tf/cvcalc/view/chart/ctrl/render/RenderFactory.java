/*
 * Chooses the concrete Renderer for a chart group from its format model. The chart type byte picks
 * the chart family, and the presence of a 3D option picks the 3D variant where one exists. For the
 * column and bar families, the group's extra format (its type byte and circular flag) further
 * picks cylinder, cone or pyramid shapes. createRenderer is the public entry and hands each family
 * to one private helper. Every branch assigns a renderer, so a non-null renderer is always
 * returned.
 */
package com.tf.cvcalc.view.chart.ctrl.render;

import com.tf.cvcalc.doc.chart.ChartFormatDoc;
import com.tf.cvcalc.doc.chart.rec.ExtraRec;
import com.tf.cvcalc.view.chart.ctrl.GroupOfElements;

/**
 * The factory of chart renderers.
 */
public class RenderFactory {
	
	/**
	 * Creates proper renderer referring to the model. It can be called by subclass or other project.
	 * @param elements  The element owns a renderer.
	 * @return          Renderer
	 */
	public static final Renderer createRenderer(GroupOfElements elements) {
		// The cast has no check, so the group's model must be a ChartFormatDoc or this throws
		// ClassCastException.
		ChartFormatDoc model = (ChartFormatDoc)elements.getModel();
		byte type = model.getType();
		ExtraRec extra = null;
		// extra stays null when there is no chart-group data format, which sends the column/bar
		// helpers down their plain bar or 3D bar branch.
		if (model.getChartGroupDataFormat() != null) {
			extra = model.getChartGroupDataFormat().getExtraFormat();
		}
		// 3D is decided only by whether a 3D option record exists, not by the chart type byte.
		boolean is3D = (model.get3DOption() != null);
		Renderer renderer;
		
		switch (type) {
		case 0:
			renderer = newColumnBarChartRender(elements, extra, is3D);
			break;
		case 1:
			renderer = newStackColumnBarChartRender(elements, extra, is3D);
			break;
		// Types 2 and 5 share the same line helper, so both get Line3DRenderer or LineRenderer
		// depending only on is3D.
		case 2:
			renderer = newLineChartRender(elements, is3D);
			break;
		// is3D is not consulted for this and the following single-class cases, so each always gets
		// the same renderer class.
		case 3:
			renderer = new StackLineRenderer(elements);
			break;
		case 4:
			renderer = new PieRenderer(elements);
			break;
		case 5:
			renderer = newLineChartRender(elements, is3D);
			break;
		case 6:
			renderer = newAreaChartRender(elements, is3D);
			break;
		case 7:
			renderer = newStackAreaChartRender(elements, is3D);
			break;
		case 8:
			renderer = new DoughnutRenderer(elements);
			break;
		case 9:
			renderer = new RadarRenderer(elements);
			break;
		case 10:
			renderer = new Surface3DRenderer(elements);
			break;
		case 11:
			renderer = new BubbleRenderer(elements);
			break;
		case 14:
			renderer = new FilledRadarRenderer(elements);
			break;
	    case 15:
            renderer = new BopPopRenderer(elements);
			break;
		// Any type byte not listed, including 12 and 13, gets the same renderer as type 0.
		default:
			renderer = newColumnBarChartRender(elements, extra, is3D);
			break;
		}
		
		return renderer;
	}
	
	// create newArea-chart renderer
	private static Renderer newAreaChartRender(GroupOfElements elements, boolean is3D){				
		Renderer renderer;
	
		if(is3D){
			renderer = new Area3DRenderer(elements);
		} else {
			renderer = new AreaRenderer(elements);
		}
		
		return renderer;
		
	}
	
	// create new column or bar render
	private static Renderer newColumnBarChartRender(GroupOfElements elements, ExtraRec extra, boolean is3D){
		Renderer renderer = null;
		
		// Without an extra format, only is3D matters: 3D bar versus flat bar.
		if(extra == null){
			if (is3D) {
				renderer = new Bar3DRenderer(elements);
			} else {
				renderer = new BarRenderer(elements);
			}
			
		} else {
			
			byte type = extra.getType();
			boolean circular = extra.isCircular();
			
			if (is3D){
				
				// Example: extra type 1 with circular true gives a cone, and with circular false
				// gives a pyramid. Type 0 gives a cylinder or a box bar. Any other type gives a 3D
				// bar.
				if (type == 0) {
					
                    if(circular) {
						renderer = new Cylinder3DRenderer(elements);
                    } else {
                        renderer = new Bar3DRenderer(elements);
                    }
					
				} else if (type == 1) {
					
                    if(circular) {
                        renderer = new Cone3DRenderer(elements);
                    } else {
                        renderer = new Pyramid3DRenderer(elements);
                    }
					
				} else { // just show as Bar3DRenderer at current.
                    renderer = new Bar3DRenderer(elements);
				}
				
			} else { // 2D
				// In 2D the extra format's type and circular flag are ignored.
				renderer = new BarRenderer(elements);
			}
		}
		
		return renderer;
	}
	
	// create new line-chart renderer
	private static Renderer newLineChartRender(GroupOfElements elements, boolean is3D){		
		Renderer renderer;
		
		if(is3D){
			renderer = new Line3DRenderer(elements);					
		} else {
			renderer = new LineRenderer(elements);					 
		}
		
		return renderer;
	}
	
	// create stacked area chart renderer
	private static Renderer newStackAreaChartRender(GroupOfElements elements, boolean is3D){
		Renderer renderer;
		
		if (is3D) {
			renderer = new StackArea3DRenderer(elements);
		} else {
			renderer = new StackAreaRenderer(elements);
		}		
		
		return renderer;
	}
	
	// create stacked column or bar chart
	private static Renderer newStackColumnBarChartRender(GroupOfElements elements, ExtraRec extra, boolean is3D){
		Renderer renderer = null;
		if (extra == null) {
			
			if(is3D){
				renderer = new StackBar3DRenderer(elements);
			} else {
				renderer = new StackBarRenderer(elements);
			}
			
		} else {
			
			byte type = extra.getType();
			boolean circular = extra.isCircular();
			
			if(is3D){
				
				if (type == 0) {
					
                    if(circular) {
                        renderer =  new StackCylinder3DRenderer(elements);
                    } else {
                        renderer = new StackBar3DRenderer(elements);
                    }
					
				} else if (type == 1 || type == 2) {
					
                    if(circular) {
                        renderer = new StackCone3DRenderer(elements);
                    } else {
                        renderer = new StackPyramid3DRenderer(elements);
                    }
				} else { // just show as Bar3DRenderer at current.
                    renderer = new StackBar3DRenderer(elements);
				}
				
			} else { // 2D
				renderer = new StackBarRenderer(elements);
			}
		}
		
		return renderer;
	}
}
