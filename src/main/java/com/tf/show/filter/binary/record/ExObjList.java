/*
 * Holds a list of child records and looks up the ones of type 4044, each of which is searched for
 * a type-4035 ExOleObjAtom carrying an object ID and a storage reference. getOleObject,
 * getOleObjAtom and removeOleObject match by object ID, scanning the children in order.
 * getExEmbedAtom, getObjectID and getPersistReference take a child index directly and return null
 * or -1 when that child is not of type 4044. clone copies the header and every child into a new
 * list.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;

public class ExObjList
    extends MContainer
{
    public ExObjList(MHeader header) {
        super(header);
    }
    
    
    @Override
    public Object clone() {
        ExObjList lst = new ExObjList((MHeader) getHeader().clone());

        // Each child is cloned through its own clone method, with isContainer on the child's
        // header choosing between the container and atom cast.
        for(int i = 0; i < m_nChildren; i++) {
            lst.addChildren((m_children[i].getHeader().isContainer()) ? (MContainer) ((MContainer) m_children[i]).clone()
                            : (MAtom) ((MAtom) m_children[i]).clone());
        }

        return lst;
    }


    public ExEmbedAtom getExEmbedAtom(int child) {
        int type = m_children[child].getRecordType();

        // Returns the first type-4045 record that searchRecord finds inside the child, or null
        // when the child is not type 4044; child must be a valid index into m_children.
        return (type == 4044) ? (ExEmbedAtom) ((MContainer) m_children[child]).searchRecord(4045)
               : null;
    }


    public int getObjectID(int child) {
        int type = m_children[child].getRecordType();

        return (type == 4044)
               ? ((ExOleObjAtom) ((MContainer) m_children[child]).searchRecord(4035)).objID : -1;
    }


    public ExOleObjAtom getOleObjAtom(int iObjID) {
        MContainer container = getOleObject(iObjID);

        return (container != null) ? (ExOleObjAtom) container.searchRecord(4035) : null;
    }


    public MContainer getOleObject(int iObjID) {
        int childCount = getChildCount();

        // The scan starts at index 1, so child 0 is never matched; type-4044 children with no 4035
        // atom are skipped.
        for(int i = 1; i < childCount; i++) {
            int type = m_children[i].getRecordType();

            if(type == 4044) {
                MContainer container = (MContainer) m_children[i];
                ExOleObjAtom oleObjAtom = (ExOleObjAtom) container.searchRecord(4035);

                if(oleObjAtom != null) {
                    if(oleObjAtom.objID == iObjID) {
                        return container;
                    }
                }
            }
        }

        return null;
    }


    public int getPersistReference(int child) {
        int type = m_children[child].getRecordType();

        return (type == 4044)
               ? ((ExOleObjAtom) ((MContainer) m_children[child]).searchRecord(4035)).objStgDataRef : -1;
    }


    public void removeOleObject(int objID) {
        int childCount = getChildCount();

        for(int i = 1; i < childCount; i++) {
            int type = m_children[i].getRecordType();

            if(type == 4044) {
                ExOleObjAtom oleObjAtom = (ExOleObjAtom) ((MContainer) m_children[i]).searchRecord(4035);

                if(oleObjAtom != null) {
                    if(oleObjAtom.objID == objID) {
                        // Only the first matching child is removed before returning, so any later
                        // child with the same objID stays in the list.
                        removeChildren(i);

                        return;
                    }
                }
            }
        }
    }
}
