package com.tf.write.model.properties;

import java.util.ArrayList;

/**
 * The top level numbering part is a list of list definition and a list of
 * concrete numbering instances.
 **/
public class Lists extends Properties {

    public static final Key LIST_DEFs = new Key("listDef", null);

    public static final Key LISTs = new Key("list", null);

    /**
     * Creates an empty beans property.
     */
    public Lists() {
    }

    /**
     * Adds a list to the lists property.
     */
    public void addList(List list) {
        // The lists are created lazily, so getList returns null until the first addList.
        if (getList(false) == null) {
            put(LISTs, new ArrayList<List>());
        }

        getList(false).add(list);
    }

    /**
     * Adds a list definition to the listDefs property.
     */
    public void addListDef(ListDef listDef) {
        // Same lazy creation as addList; getListDef stays null until a definition is added.
        if (getListDef(false) == null) {
            put(LIST_DEFs, new ArrayList<ListDef>());
        }

        getListDef(false).add(listDef);
    }

    /**
     * @return the lists property
     */
    @SuppressWarnings("unchecked")
    public ArrayList<List> getList(boolean inherit) {
        // Unchecked cast; it holds while LISTs and LIST_DEFs are filled only through the add
        // methods.
        return (ArrayList<List>)get(LISTs, inherit);
    }

    /**
     * @return the listDefs property of the list
     */
    @SuppressWarnings("unchecked")
    public ArrayList<ListDef> getListDef(boolean inherit) {
        return (ArrayList<ListDef>)get(LIST_DEFs, inherit);
    }
}
