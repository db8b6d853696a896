package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.Rectangle;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.view.chart.AbstractView;
import com.tf.cvcalc.view.chart.RootView;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;

/**
 * This class is abstract class that represent Hierarchy of chart
 * This class has a parent and a model
 *
 */
public abstract class AbstractNode {
		
	
	int x;
	int y;
	int width;
	int height;
	
	AbstractNode parent;
	AbstractView painter;
	
	/**
	 * model of this node
	 */
	private Node model;
	
	/**
	 * Each node gets its own AbstractView painter bound to itself, and paint() delegates to it.
	 */
	public AbstractNode(Node model, AbstractNode parent) {
		this.model = model;		
		this.parent = parent;	
		this.painter = new AbstractView(this);
	}
	
	/**
	 * get Bound of the abstractView
	 * @return
	 */
	public Rectangle getBounds() {
		return new Rectangle(x, y, width, height);
	}
	
	/**
	 * get CenterX Location of abstractView
	 * @return
	 */
	public double getCenterX() {
		// Dividing by 2.0 keeps half pixels: x 3 with width 5 gives 5.5.
		return getX() + getWidth() / 2.0;
	}
	
	/**
	 * get CenterY Location of abstractView
	 * @return
	 */
	public double getCenterY() {
		return getY() + getHeight() / 2.0;
	}
	
	/**
	 * get depth of abstractView
	 * @return
	 */
	protected int getDepth() {
		// Depth counts the steps up to the nearest Chart ancestor: a direct child of a Chart is 1,
		// and its child is 2. A node with no parent is 0. Any other node needs a Chart above it.
		int depth = 0;
		AbstractNode parent = getParent();
		if(parent == null) return depth;
		
		depth = 1;
		while(!(parent instanceof Chart)) { 
			parent = parent.getParent();
			depth ++;
		}
		return depth;
	}
	
	/**
	 * get height of abstractView
	 * @return
	 */
	public int getHeight() {
		return height;
	}
	
	/**
	 * get Model of abstractView
	 * @return
	 */
	public Node getModel() {
		return model;
	}
	
	/**
	 * get parent of abstractView
	 * @return
	 */
	public AbstractNode getParent() {
		return parent;
	}
	
	/**
	 * get rootView of abstractView
	 * @return
	 */
	public RootView getRootView() {
		// Requires a Chart among the ancestors. The node itself is never tested, so it must have a
		// parent.
		AbstractNode parent = getParent();
		while(!(parent instanceof Chart)){
			parent = parent.getParent();
		}
		return ((Chart)parent).getChartViewPainter();
	}
	
	/**
	 * get width of abstractView
	 * @return
	 */
	public int getWidth() {
		return width;
	}
	
	/**
	 * get x Location of abstractView
	 * @return
	 */
	public int getX() {
		return x;
	}
	
	/**
	 * get x offset of abstractView
	 * @return
	 */
	public int getXOffset(){
		// Sums the x of every ancestor but not of this node, turning its local x into an absolute
		// one. Parent x 10 under grandparent x 5 gives 15.
		int offset = 0;
		AbstractNode parent = getParent();
		while(parent != null){
			offset += parent.getX();
			parent = parent.getParent();
		}
		return offset;
	}
	
	/**
	 * get y Location of abstractView
	 * @return
	 */
	public int getY() {
		return y;
	}
	
	/**
	 * get y offset of abstractView
	 * @return
	 */
	public int getYOffset(){
		int offset = 0;
		AbstractNode parent = getParent();
		while(parent != null){
			offset += parent.getY();
			parent = parent.getParent();
		}
		return offset;
	}
	
	/**
	 * Paint abstractView
	 * @param g
	 */
	public void paint(ChartGraphics<?> g){
		painter.paint(g);
	}

	/**
	 * set bounds
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	public void setBounds(double x, double y, double width, double height) {
		// The casts truncate toward zero, so 10.7 becomes 10 and -0.5 becomes 0.
		setBounds((int)x, (int)y, (int)width, (int)height);
	}
	
	/**
	 * set bounds
	 * @param x
	 * @param y
	 * @param width
	 * @param height 
	 */
	public void setBounds(int x, int y,
			int width, int height) {
		
		boolean newSize = (this.width != width) || (this.height != height);
		boolean newlocation = (this.x != x) || (this.y != y);
		if (newSize || newlocation) {
			
			this.x = x;
			this.y = y;

			this.width = width;
			this.height = height;
		}
	}
		
	/**
	 * set bounds
	 * @param r bounds
	 */
	public void setBounds(Rectangle r) {		
		setBounds(r.x, r.y, r.width, r.height);
	}
	
	/**
	 * set location
	 * @param x
	 * @param y
	 */
	public void setLocation(int x, int y){
		this.x = x;
		this.y = y;
	}
	
	/**
	 * set size
	 * @param width
	 * @param height
	 */
	public void setSize(int width, int height){
		setBounds(this.x, this.y, width, height);
	}
	
	/**
	 * return a string representation of this abstractView, indented by its depth.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		int depth = getDepth();
		for(int i = 0; i < depth; i++) buf.append("  ");
		buf.append("-" + getClass().getName() + ", " + "bounds=" + getBounds());			
		return buf.toString();
	}	
}
