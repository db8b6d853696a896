package com.tf.show.doc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A named show: a name and the ids of the slides it plays, in order.
 */
public class CustomShow {

	private String name;
	private final List<Integer> slideIDs = new ArrayList<Integer>();

	public CustomShow(String name) {
		this.name = name;
	}

	public CustomShow(String name, Integer[] slideIDs) {
		this.name = name;
		if (slideIDs != null)
			this.slideIDs.addAll(Arrays.asList(slideIDs));
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Integer> getSlideIDs() {
		return slideIDs;
	}

	public void addSlideID(int slideID) {
		slideIDs.add(Integer.valueOf(slideID));
	}
}
