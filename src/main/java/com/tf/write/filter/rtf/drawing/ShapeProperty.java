package com.tf.write.filter.rtf.drawing;

/**
 * A shape property name of {\sp{\sn name}{\sv value}}, with the key the shape manager switches
 * on and its kind: which format the value goes to (0 shape, 1 text, 2 fill, 3 line, 4 shadow,
 * 5 coordinate space, 6 picture, 7 WordArt text, 8 position, 9 group bounds, 10 child bounds,
 * 11 layout, 12 path, 13 adjust handles, 14 formulas, 15 kept as is).
 */
public class ShapeProperty {

	private final String name;
	private final int key;
	private final int kind;

	public ShapeProperty(String name, int key, int kind) {
		this.name = name;
		this.key = key;
		this.kind = kind;
	}

	public String getName() {
		return name;
	}

	public int getKey() {
		return key;
	}

	public int getKind() {
		return kind;
	}
}
