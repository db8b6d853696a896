/*
 * Keeps a growable array of view entries, with a count and an offset that callers set separately.
 * initInfo grows the array when needed, then resets the entry already in that slot or creates one,
 * so entry objects are reused across passes.
 */
package com.tf.thinkdroid.calc.view.data;

public abstract class ViewInfos<E extends ViewInfo> {
	private E[] infos;

	private int count;
	private int offset;

	private int increment;

	protected ViewInfos(int capa, int inc) {
		increment = inc;
		infos = createArray(capa);
	}

	protected abstract E[] createArray(int capa);

	protected void ensureCapacity(int index) {
		int cap = infos.length;
		if (index > cap) {
			// Growth comes in whole increments: with capacity 8 and increment 8, a request for 20
			// gives ((20-8)/8+1)*8 = 16, so 24 slots.
			int inc = ((index - cap) / increment + 1) * increment;

			E[] infos2 = createArray(cap + inc);
			System.arraycopy(infos, 0, infos2, 0, cap);

			infos = infos2;
		}
	}

	protected abstract E getCleanEntry(E info);

	public int getCount() {
		return count;
	}

	public E getInfo(int index) {
		return infos[index];
	}

	public E getLastInfo() {
		// With a count of zero this returns slot 0, which stays null until initInfo(0) has run.
		if (count > 0) {
			return infos[count - 1];
		} else {
			return infos[0];
		}
	}

	public E initInfo(int index) {
		ensureCapacity(index + 1);
		infos[index] = getCleanEntry(infos[index]);
		return infos[index];
	}

	public void setCount(int c) {
		count = c;
	}

	public void setOffset(int o) {
		offset = o;
	}
}
