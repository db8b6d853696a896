/*
 * Handles office-namespace VML elements during SAX parsing, dispatching each start or end tag by
 * local name to a TagAction. The fill action sets the current shape's fill type from its type
 * attribute. A rules element picks the main or header rule list from its grandparent tag, each r
 * inside it appends a connector rule, and proxy tags then fill in one end of the last rule. The
 * actions share the curStoryRules and rule fields, so r only counts inside an open rules element
 * and proxy only after an r.
 */
package com.tf.drawing.openxml.vml.im;

import com.tf.common.openxml.NSHandler;
import com.tf.common.openxml.TagAction;
import com.tf.common.openxml.types.ComplexType;
import com.tf.drawing.FillFormat;
import com.tf.drawing.Rule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OfficeHandler implements NSHandler {

	/** the stack of the tag context */
	private Stack<String> tagContext;
	/** vml schema data buffer */
	private ArrayList<Rule.ConnectorRule> mainStoryRules = null;
	/** vml schema data buffer */
	private ArrayList<Rule.ConnectorRule> hdrStoryRules = null;
	/** vml schema data buffer */
	private ArrayList<Rule.ConnectorRule> curStoryRules = null;
	/** vml schema data buffer */
	private Rule.ConnectorRule rule = null;
	/** the vml handler */
	private VMLHandler vmlHandler;
	/** action map */
	private HashMap<String, TagAction> actionMap;
	
	/**
	 * The stack is the caller's own, so the actions read whatever element path the caller has
	 * pushed so far.
	 */
	public OfficeHandler(VMLHandler vmlHandler, Stack<String> tagContext) {
		this.tagContext = tagContext;
		this.vmlHandler = vmlHandler;
		initActionMap();
	}
	
	private void initActionMap() {
		actionMap = new HashMap<String, TagAction>();
		actionMap.put("fill", new O_fillAction());
		actionMap.put("rules", new O_rulesAction());
		actionMap.put("proxy", new O_proxyAction());
		actionMap.put("r", new O_rAction());
	}
	
	// interface implementations
	public void characters(String text) throws SAXException {
		TagAction ta = actionMap.get("seltatec:t");
		if (ta != null) {
			ta.start(text, null);
		}
	}

	public void end(String uri, String localName) throws SAXException {
		// Only O_rulesAction overrides end here; it clears the current list, so r tags after a
		// rules element closes are ignored.
		TagAction ta = actionMap.get(localName);
		if (ta != null) {
			ta.end(localName);
		}		
	}
	
	/**
	 * Returns the hdrStoryRules.
	 *
	 * @return the hdrStoryRules.
	 */
	public ArrayList<Rule.ConnectorRule> getHdrStoryRules() {
		// Null until a rules element under hdrShapeDefaults starts; the field itself is returned,
		// so later r tags still append to the list the caller holds.
		return hdrStoryRules;
	}

	/**
	 * Returns the mainStoryRules.
	 *
	 * @return the mainStoryRules.
	 */
	public ArrayList<Rule.ConnectorRule> getMainStoryRules() {
		return mainStoryRules;
	}

	public void start(String uri, String localName, Attributes attri) throws SAXException {
		TagAction ta = actionMap.get(localName);
		if (ta != null) {
			ta.start(localName, attri);
		}
	}


	private class O_fillAction extends TagAction {
		public O_fillAction() {
			super(new String[]{"background", "fill", "hdrShapeDefaults", "object", "pict", "shapeDefaults"});
		}
		public void start(String tagName, Attributes attri) throws SAXException {
			String key = getNearestParent(tagContext);
			// Acts only when getNearestParent yields fill, a current shape exists and a type
			// attribute is present.
			if (key.equals("fill") && (vmlHandler.getCurrentShape() != null) && ComplexType.isDefined(null, "type", attri)) {
				String type = attri.getValue("type");
				FillFormat fill = vmlHandler.getCurrentShape().getFillFormat();
				// When the shape has no fill or its fill reports isConstant, a new FillFormat is
				// built with default values preserved, and the type is set on that new object
				// instead.
				if(fill == null || fill.isConstant()) {
					fill = new FillFormat(false);
					fill.setDefaultValuePreserved(true);
				}
				// Names compare case-insensitively and map to fixed codes, e.g. gradientRadial
				// sets 6; an unknown name leaves the type as it was, but the fill is still stored
				// on the shape.
				if(type.equalsIgnoreCase("background")) {
					fill.setType(9);
				} else if(type.equalsIgnoreCase("frame")) {
					fill.setType(3);
				} else if(type.equalsIgnoreCase("gradient")) {
					fill.setType(7);
				} else if(type.equalsIgnoreCase("gradientCenter")) {
					fill.setType(5);
				} else if(type.equalsIgnoreCase("gradientRadial")) {
					fill.setType(6);
				} else if(type.equalsIgnoreCase("gradientUnscaled")) {
					fill.setType(4);
				} else if(type.equalsIgnoreCase("pattern")) {
					fill.setType(1);
				} else if(type.equalsIgnoreCase("solid")) {
					fill.setType(0);
				} else if(type.equalsIgnoreCase("tile")) {
					fill.setType(2);
				}
				vmlHandler.getCurrentShape().setFillFormat(fill);
			}
		}
	}
	
	private class O_rulesAction extends TagAction {
		public O_rulesAction() {
			super(new String[]{"shapelayout"});
		}
		public void end(String tagName) throws SAXException {
			curStoryRules = null;		
		}
		public void start(String tagName, Attributes attri) throws SAXException {
			// A shapeDefaults grandparent selects mainStoryRules and a hdrShapeDefaults
			// grandparent selects hdrStoryRules, each created on first use and then reused; any
			// other grandparent leaves curStoryRules as it was.
			String parent = getNearestGrandParent(tagContext);
			if ("shapeDefaults".equals(parent)) {
				if(mainStoryRules == null) {
					mainStoryRules = new ArrayList<Rule.ConnectorRule>();
				}
				curStoryRules = mainStoryRules;
			} else if ("hdrShapeDefaults".equals(parent)) {
				if(hdrStoryRules == null) {
					hdrStoryRules = new ArrayList<Rule.ConnectorRule>();
				}
				curStoryRules = hdrStoryRules;
			}
			
		}
	}
	
	private class O_proxyAction extends TagAction {
		public O_proxyAction() {
			super(new String[]{"r"});
		}
		public void start(String tagName, Attributes attri) throws SAXException {
			// Proxy data goes into the rule last built by O_rAction; if none has been built yet,
			// the tag is ignored.
			if (rule != null) {
				boolean isSideA = true;
				// Any end attribute, whatever its value, targets side B; without it, side A is
				// set.
				if (ComplexType.isDefined(null, "end", attri)) {
					isSideA = false;
				}
				int connLoc = 0;
				// A connectloc that does not parse as an int falls back to site 0, e.g.
				// connectloc="abc" gives 0.
				if (ComplexType.isDefined(null, "connectloc", attri)) {
					try {
						connLoc = Integer.parseInt(attri.getValue("connectloc"));
					} catch (NumberFormatException ex) {
						connLoc = 0;
					}
				}
				// Without idref nothing is set on the rule, even if connectloc was given; an
				// unparsable idref aborts parsing.
				if (ComplexType.isDefined(null, "idref", attri)) {
					try {
						long shapeID = VMLHandler.getLongID(attri.getValue("idref"));
						if (isSideA) {
							rule.setShapeIDA(shapeID);
							rule.setConnectionSiteIDA(connLoc);
						} else {
							rule.setShapeIDB(shapeID);
							rule.setConnectionSiteIDB(connLoc);
						}
					} catch (NumberFormatException ex) {
						throw new SAXException("invalid proxy idref");
					}
				}
			}
		}
	}
	
	private class O_rAction extends TagAction {
		public O_rAction() {
			super(new String[]{"rules"});
		}
		public void start(String tagName, Attributes attri) throws SAXException {
			if (curStoryRules == null)
				return;
			// Cleared first so that, if the id checks below throw, later proxy tags no longer
			// target the previous rule.
			rule = null;
			if (!ComplexType.isDefined(null, "id", attri)) {
				throw new SAXException("rule has no id.");
			}
			try {
				final long ruleID = VMLHandler.getLongID(attri.getValue("id"));
				// The cast to int keeps only the low 32 bits of ids beyond int range.
				rule = new Rule.ConnectorRule((int) ruleID);
			} catch (NumberFormatException ex) {
				throw new SAXException("invalid rule id.");
			}
			if (!ComplexType.isDefined(null, "idref", attri)) {
				throw new SAXException("rule has no idref.");
			}
			try {
				final long ruleID = VMLHandler.getLongID(attri.getValue("idref"));
				rule.setConnectorID(ruleID);
			} catch (NumberFormatException ex) {
				throw new SAXException("invalid rule idref.");
			}
			if (ComplexType.isDefined(null, "type", attri)) {
			}
			if (ComplexType.isDefined(null, "how", attri)) {
			}
			// A rule is added only after both id and idref have parsed, and proxy tags then change
			// it in place through the rule field.
			curStoryRules.add(rule);
			
		}
	}
}
