package com.tf.drawing;

/**
 * hashCode depends only on ruleID. Changing it through setRuleID or setRule changes the hash of a
 * rule already stored in a hash-based collection.
 */
public class Rule {
    
    /** The rule ID. */
    protected int ruleID;
    
    /**
	 * Constructs an instance of the rule with the specified rule ID.
     * @param ruleID the rule ID of this rule instance.
	 */
    public Rule(int ruleID) {
		this.ruleID = ruleID;
	}
	
    /**
     * Gets the rule ID of this rule instance.
     * @return the rule ID.
     */
	public int getRuleID() {
	    return ruleID;
	}
    
    /** 
	 * Returns the <code>hashcode</code> for this <code>Rule</code>. 
	 * @return the object's <code>hashcode</code>
	 */
	public int hashCode() {
	    // Integer.hashCode is the int value itself, so the hash equals ruleID.
	    return new Integer(ruleID).hashCode();
	}
	
	/**
     * Sets <code>rule</code> to this <code>rule</code> instance.
     * 
     * @param rule <code>Rule</code>
     */
    public void setRule(Rule rule) {
        // Copies only ruleID. Subclasses override this to copy their own fields. A null rule
        // throws NullPointerException.
        this.ruleID = rule.ruleID;
    }
    
    /**
     * Sets the rule ID.
     * @param ruleID the rule ID to set.
     */
	public void setRuleID(int ruleID) {
	    this.ruleID = ruleID;
	}
	
	/**
     * This class denotes a rule that represents a connection between two point-ranges
     * of two different shapes.
     * 
     */
    public static class ConnectorRule extends Rule {
        
        // ==================================================================
        // Instance variables
        // ==================================================================
        
        /** The user defined connector ID. */
        private long connectorID;
        
        /** The shape A ID that is included in this rule. */
        private long shapeIDA;
        
        /** The shape B ID that is included in this rule. */
        private long shapeIDB;
        
        /** The connection site A ID that has a connection relation with the shape A */
        private int connectionSiteIDA;
        
        /** The connection site B ID that has a connection relation with the shape B */
        private int connectionSiteIDB;
        
        // ==================================================================
        // Constructors
        // ==================================================================
        
        /**
		 * Constructs an instance of the rule with the specified rule ID.
		 * @param ruleID the user defined rule ID.
		 */
        public ConnectorRule(int ruleID) {
            // Connection sites start at -1 and shape IDs at 0. connectorID keeps the Java default
            // of 0.
            super(ruleID);
            
            setShapeIDA(0);
            setShapeIDB(0);
            setConnectionSiteIDA(-1);
            setConnectionSiteIDB(-1);
        }
        
        // ==================================================================
        // Implementation of the Rule
        // ==================================================================
        
        /**
         * Creates the copy of this <code>ConnectorRule</code>.
         * 
         * @return <code>ConnectorRule</code> object.
         */
        public Rule copy() {

            // The -1 ID is overwritten by setRule. All fields are primitives, so the copy shares
            // no state.
            ConnectorRule ruleCopy = new ConnectorRule(-1);
            
            ruleCopy.setRule(this);
            
            return (ruleCopy);
        }
        
        // ==================================================================
        // Public methods
        // ==================================================================
        
        /**
         * Gets the connection site ID.
         * @return the connection site ID.
         * @see #setConnectionSiteIDA(int)
         */
        public int getConnectionSiteIDA() {
            return connectionSiteIDA;
        }
        
        /**
         * Gets the connection site ID.
         * @return the connection site ID.
         * @see #setConnectionSiteIDB(int)
         */
        public int getConnectionSiteIDB() {
            return connectionSiteIDB;
        }
        
        /**
         * Gets the connector ID.
         * @return the connector ID.
         * @see #setConnectorID(long)
         */
        public long getConnectorID() {
            return connectorID;
        }
        
        /**
         * Gets the shape ID.
         * @return the shape ID.
         * @see #setShapeIDA(long)
         */
        public long getShapeIDA() {
            return shapeIDA;
        }
        
        /**
         * Gets the shape ID.
         * @return the shape ID.
         */
        public long getShapeIDB() {
            return shapeIDB;
        }
        
        /**
         * Sets the connection site ID. 
         * @param connectionSiteIDA the connection site ID.
         * @see #getConnectionSiteIDA()
         */
        public void setConnectionSiteIDA(int connectionSiteIDA) {
            this.connectionSiteIDA = connectionSiteIDA;
        }
        
        /**
         * Sets the connection site ID. 
         * @param connectionSiteIDB the connection site ID.
         * @see #getConnectionSiteIDB()
         */
        public void setConnectionSiteIDB(int connectionSiteIDB) {
            this.connectionSiteIDB = connectionSiteIDB;
        }
        
        /**
         * Sets the connector ID.
         * @param connectorID the connector ID.
         * @see #getConnectorID()
         */
        public void setConnectorID(long connectorID) {
            this.connectorID = connectorID;
        }
        
        /**
         * Sets the <code>Rule</code> object to this <code>Rule</code>.
         * 
         * @param rule <code>Rule</code>
         */
        public void setRule(Rule rule) {
            super.setRule(rule);
            
            // For a plain Rule only ruleID is taken, and the connector fields of this instance
            // keep their current values.
            if ((rule instanceof ConnectorRule)) {
                ConnectorRule connectorRule = (ConnectorRule)rule;
                this.connectorID = connectorRule.connectorID;
                this.connectionSiteIDA = connectorRule.connectionSiteIDA;
                this.connectionSiteIDB = connectorRule.connectionSiteIDB;
                this.shapeIDA = connectorRule.shapeIDA;
                this.shapeIDB = connectorRule.shapeIDB;
            }
        }
        
        /**
         * Sets the shape ID.
         * @param shapeID the shape ID
         */
        public void setShapeIDA(long shapeID) {
            this.shapeIDA = shapeID;
        }
        
        /**
         * Sets the shape ID.
         * @param shapeID the shape ID
         */
        public void setShapeIDB(long shapeID) {
            this.shapeIDB = shapeID;
        }
        
        /**
         * Creates the <code>String</code> that represents this object.
         * 
         * @return This object in a <code>String</code>.
         */
        public String toString() {
            StringBuffer buf = new StringBuffer();
            
            // Produces, for example, "<Rule id=3 connector= 7 shapeA=1 connectionSiteA=0 shapeB=2
            // connectionSiteB=-1>". Note the space after "connector=".
            buf.append("<Rule id=").append(ruleID)
                .append(" connector= ").append(connectorID)
                .append(" shapeA=").append(shapeIDA)
                .append(" connectionSiteA=").append(connectionSiteIDA)
                .append(" shapeB=").append(shapeIDB)
                .append(" connectionSiteB=").append(connectionSiteIDB)
                .append(">");
            
            return (buf.toString());
        }
    }
}
