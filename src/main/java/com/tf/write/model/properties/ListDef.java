package com.tf.write.model.properties;

import java.util.ArrayList;

/**
 * A list definition which is a design or template of a list. It shall contain
 * only common information about that list. It specifies the various
 * presentation properties for the levels of a given list, and other basic
 * list information.
 **/
public class ListDef extends Properties {

	
	public static final Key LISTDEF_ID = new Key("listDefId", null);

	public static final Key LSID = new Key("lsid", null);
	
	public static final Key PLT = new Key("plt", null);
	
	public static final Key TMPL = new Key("tmpl", null);
	
	public static final Key LVL = new Key("lvl", null);

    /**
     * Creates an empty beans property.
     */
    public ListDef() {
    }

    /**
     * Adds a level to the lvl property of the list.
     */
    public void addLvl(Lvl lvl) {
        // The list is created lazily, so getLvl may return null before any level is added.
        if (getLvl(false) == null) {
            put(LVL, new ArrayList<Lvl>());
        }

        // Both lookups pass false, so the null check and the add use the same list that put stored
        // here.
        getLvl(false).add(lvl);
    }

    /**
     * @return the lvl property of the list
     */
    @SuppressWarnings("unchecked")
    public ArrayList<Lvl> getLvl(boolean inherit) {
        // The unchecked cast holds while LVL is written only by addLvl.
        return (ArrayList<Lvl>)get(LVL, inherit);
    }

    /**
     * @param lsid the listDefId property of the list
     */
    public void setListDefId(int lsid) {
        put(LISTDEF_ID, new Integer(lsid));
    }

	/**
     * @param lsid the lsid property of the list
     */
    public void setLsid(String lsid) {
        put(LSID, lsid);
    }

    /**
     * @param plt the plt property of the list
     */
    public void setPlt(String plt) {
        put(PLT, plt);
    }

    /**
     * @param tmpl the tmpl property of the list
     */
    public void setTmpl(String tmpl) {
        put(TMPL, tmpl);
    }
}
