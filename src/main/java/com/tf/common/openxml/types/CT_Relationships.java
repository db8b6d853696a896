/*
 * Collects the relationships of one package entry, keyed by id, and supports lookup by id or by
 * type as well as export to an array. Each relationship resolves its target in toPartName against
 * the entry URI given at construction. Ids must be unique, and add rejects a repeated id instead
 * of replacing the earlier entry.
 */
package com.tf.common.openxml.types;

import com.tf.common.openxml.exceptions.DuplicatedRelationshipIdException;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Representation of Relationship elements.
 * 
 */
public class CT_Relationships {

	// This stores the relationships of this entry.
	// Key is ID and value is the relationship.
	private HashMap<String, CT_Relationship> relsById = new HashMap<String, CT_Relationship>();
	/**
	 * This URI is the base that CT_Relationship.toPartName resolves "../" and the target against,
	 * so it should point at the rels entry itself.
	 */
	private URI entryURI;

	/*--------------------------------------------------------------------------------
	 * CTOR
	 *--------------------------------------------------------------------------------*/
	public CT_Relationships(URI entryURI) {
		this.entryURI = entryURI;
	}

	/*--------------------------------------------------------------------------------
	 * Public collection-related methods
	 *--------------------------------------------------------------------------------*/
	public void add(CT_Relationship rel) throws DuplicatedRelationshipIdException {
		// The check comes before put, so an existing entry is never overwritten. HashMap accepts a
		// null key, so a single relationship with a null id can be stored.
		if (relsById.containsKey(rel.getId())) {
			throw new DuplicatedRelationshipIdException();
		}
		relsById.put(rel.getId(), rel);
	}

	public CT_Relationship getByID(String id) {
		// Returns null when no relationship has this id.
		return relsById.get(id);
	}

	public CT_Relationship[] getByType(URI type) {
		// Stays null when nothing matches, so callers get null rather than an empty array and must
		// check for it before iterating.
		CT_Relationship rels[] = null;

		Collection<CT_Relationship> coll = relsById.values();
		Iterator<CT_Relationship> iter = coll.iterator();
		ArrayList<CT_Relationship> targetRels = new ArrayList<CT_Relationship>();
		while (iter.hasNext()) {
			CT_Relationship rel = iter.next();
			// Compares the type URIs as text and ignores case, so two types that differ only in
			// letter case still match; a null type argument throws.
			if (rel.getType().toString().equalsIgnoreCase(type.toString())) {
				targetRels.add(rel);
			}
		}
		if (targetRels.size() > 0) {
			rels = new CT_Relationship[targetRels.size()];
			targetRels.toArray(rels);
		}

		return rels;
	}

	/*--------------------------------------------------------------------------------
	 * Property methods
	 *--------------------------------------------------------------------------------*/
	public URI getEntryURI() {
		return entryURI;
	}

	/*--------------------------------------------------------------------------------
	 * Miscellaneous methods
	 *--------------------------------------------------------------------------------*/
	public CT_Relationship[] toArray() {
		// Returns an empty array when there are no relationships; the order follows HashMap
		// iteration, not the order of insertion.
		CT_Relationship relationships[] = new CT_Relationship[relsById.size()];
		Collection<CT_Relationship> coll = relsById.values();
		coll.toArray(relationships);

		return relationships;
	}

	/*--------------------------------------------------------------------------------
	 * toString
	 *--------------------------------------------------------------------------------*/
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("[Relationships : " + getEntryURI() + "]\n");
		// Writes one tab-indented line per relationship after a header line that names the entry
		// URI.
		Iterator iterator = relsById.keySet().iterator();
		while (iterator.hasNext()) {
			Object key = iterator.next();
			sb.append("\t" + relsById.get(key) + "\n");
		}

		return sb.toString();
	}

}
