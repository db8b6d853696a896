package com.tf.drawing;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Holds at most one rule per ruleID; no rule events are fired while listeners is null.
 */
public class SolverContainer {
    private List listeners;

    /** The rules are stored into Hashtable by their ruleIDs. */
    private Hashtable rules = new Hashtable();

    /**
     * The last accessed ruleID, its default value is 0.
     * 
     * @see getLastRuleID()
     */
    private int lastRuleID = 0;

    /**
     * Adds a rule to this solver container.
     */
    public void addRule(Rule newRule) {
        // Any rule already stored under this ID is replaced and passed to listeners as the old
        // rule, or null if there was none.
        int ruleID = newRule.getRuleID();

        // gets a old rule with same ruleID
        Rule oldRule = getRule(ruleID);

        // puts the new rule into Hashtable
        rules.put(new Integer(ruleID), newRule);

        // updates the lastRuleID
        if (ruleID > lastRuleID) {
            // Keeping the highest ID seen means addRuleWithNewID never reuses it; adding rule 7
            // when lastRuleID is 3 makes the next new ID 8.
            lastRuleID = ruleID;
        }

        // fires event
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                RuleChangeListener listener = (RuleChangeListener) listeners.get(i);
                listener.ruleChanged(oldRule, newRule);
            }

        }
    }

    /**
     * Adds a rule to this solver container and makes a new ID for it.
     */
    public void addRuleWithNewID(Rule newRule) {
        // Incrementing first means the first generated ID is 1, never the default 0.
        increaseLastRuleID();
        newRule.setRuleID(getLastRuleID());

        rules.put(new Integer(newRule.getRuleID()), newRule);

        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                RuleChangeListener listener = (RuleChangeListener) listeners.get(i);
                listener.ruleChanged(null, newRule);
            }

        }
    }

    public Rule.ConnectorRule getConnectorRuleByConnector(long connectorShapeID) {
        Rule.ConnectorRule rule = null;

        // Hashtable order is not defined, so if several connector rules share a connector ID, any
        // one may be returned; none gives null.
        Iterator iter = rules.values().iterator();
        while (iter.hasNext()) {
            Object next = iter.next();
            // only connector rules refer to a connector shape
            if (!(next instanceof Rule.ConnectorRule)) {
                continue;
            }
            Rule.ConnectorRule tmprule = (Rule.ConnectorRule) next;
            if(tmprule.getConnectorID() == connectorShapeID) {
                rule = tmprule;
                break;
            }
        }
        return rule;
    }

    /**
     * Returns the last accessed ruleID, its default value is 0.
     * 
     * @see getLastRuleID()
     */
    public int getLastRuleID() {
        return lastRuleID;
    }

    /**
     * Returns the rule indexing by ruleID.
     */
    public Rule getRule(int ruleID) {
        return ((Rule) rules.get(new Integer(ruleID)));
    }

    /**
     * Returns all the rules in this container.
     * 
     * @return Rule[] rules
     */
    public Rule[] getRules() {
        // The array order follows the Hashtable and is not defined.
        return ((Rule[]) rules.values().toArray(new Rule[rules.size()]));
    }

    /**
     * Increases the last accessed ruleID.
     * 
     * @see getLastRuleID()
     */
    public void increaseLastRuleID() {
        lastRuleID++;
    }

    /**
     * Removes a rule from this solver container by its ruleID.
     *
     */
    public void removeRule(int ruleID) {
        // Listeners are told even when no rule had this ID; old and new are then both null.
        Rule oldRule = (Rule) rules.remove(new Integer(ruleID));
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                RuleChangeListener listener = (RuleChangeListener) listeners.get(i);
                listener.ruleChanged(oldRule, null);
            }

        }

    }

    /**
     * Updates the shape ID references of the connector rules against the given container.
     */
    public void updateIDReference(IDrawingContainer inputIDC) {
        // for ConnectorRule
        Rule[] rules = getRules();
        // Iterates a snapshot from getRules, so removeRule and addRule below do not disturb the
        // loop.
        for (int i = 0; i < rules.length; i++) {
            if (rules[i] instanceof Rule.ConnectorRule) {
                Rule.ConnectorRule connectorRule = (Rule.ConnectorRule) rules[i];
                Rule.ConnectorRule newRule = null;
                // A rule whose connector shape is gone is dropped completely.
                if (inputIDC.findShape(connectorRule.getConnectorID()) == null) {
                    removeRule(connectorRule.getRuleID());
                    continue;
                } else {
                    if (inputIDC.findShape(connectorRule.getShapeIDA()) == null) {
                        // A copy is edited, so the stored rule is not changed until addRule stores
                        // the copy; shape ID 0 and site -1 detach that end.
                        newRule = (Rule.ConnectorRule) connectorRule.copy();
                        newRule.setShapeIDA(0);
                        newRule.setConnectionSiteIDA(-1);
                    }
                    if (inputIDC.findShape(connectorRule.getShapeIDB()) == null) {
                        if (newRule == null)
                            newRule = (Rule.ConnectorRule) connectorRule.copy();
                        newRule.setShapeIDB(0);
                        newRule.setConnectionSiteIDB(-1);
                    }
                    // Only rules with a missing end are stored again and reported.
                    if (newRule != null)
                        addRule(newRule);
                }
            }
        }
    }
}
