package com.tf.drawing;

import java.util.EventListener;

/**
 * Shape rule change listener.
 */
public interface RuleChangeListener extends EventListener {
    
    /**
     * Called when shape rule changes.
     * @param oldRule the old rule
     * @param newRule the new rule
     */
    public void ruleChanged(Rule oldRule, Rule newRule);
}
