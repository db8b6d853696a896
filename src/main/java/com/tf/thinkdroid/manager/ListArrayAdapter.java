package com.tf.thinkdroid.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.tf.cvcalc.doc.CVProtectionBounds;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * This class is extends to BaseAdapter.
 *
 * This class is Adapter like as ArrayAdapter, with prefix filtering of the items.
 *
 */
public class ListArrayAdapter<T> extends BaseAdapter implements Filterable {

    private int mResource;
    private int mDropDownResource;
    private LayoutInflater mInflater;

    /** Lock guarding the original values. */
    final Object mLock = new Object();

    /** Original values, kept while filtering. */
    ArrayList<T> mOriginalValues;

    /** Values currently shown. */
    List<T> mObjects;

    /** Filter. */
    private ArrayFilter mFilter;

    /**
     * Filter keeping the items whose text, or a word of it, starts with the prefix.
     */
    private class ArrayFilter extends Filter {

        /**
         * Runs on the Filter's worker thread. The first call snapshots mObjects into
         * mOriginalValues, which then stays the unfiltered source for all later filtering.
         */
        @Override
        protected final FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<T>(mObjects);
                }
            }

            // A null or empty prefix restores a copy of every original value.
            if (prefix == null || prefix.length() == 0) {
                synchronized (mLock) {
                    ArrayList<T> list = new ArrayList<T>(mOriginalValues);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                // Matching is case-insensitive on each item's toString(). For example, "re"
                // matches "Annual Report" through its second word.
                String prefixString = prefix.toString().toLowerCase();

                synchronized (mLock) {
                    ArrayList<T> values = mOriginalValues;
                    int count = values.size();

                    ArrayList<T> newValues = new ArrayList<T>(count);

                    for (int i = 0; i < count; i++) {
                        T value = values.get(i);
                        String valueText = value.toString().toLowerCase();

                        // First match against the whole, non-splitted value
                        if (valueText.startsWith(prefixString)) {
                            newValues.add(value);
                        } else {
                            // Splitting on single spaces yields empty words where spaces repeat;
                            // these never match a non-empty prefix.
                            final String[] words = valueText.split(" ");
                            final int wordCount = words.length;

                            // Start at index 0, in case valueText starts with space(s)
                            for (int k = 0; k < wordCount; k++) {
                                if (words[k].startsWith(prefixString)) {
                                    newValues.add(value);
                                    break;
                                }
                            }
                        }
                    }

                    results.values = newValues;
                    results.count = newValues.size();
                }
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected final void publishResults(CharSequence constraint, FilterResults results) {
            // Update the data list with the filtered list, and notifys the data change.
            if (results.values == null) {
                // Null results become an empty list, so getCount never sees null.
                mObjects = new ArrayList<T>();
            } else {
                mObjects = (List<T>) results.values;
            }
            // An empty result invalidates the data set instead of reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    /**
     * Sort the values.
     */
    public final void sort(Comparator<? super T> comparator) {
        // Both lists are ordered by the same comparator so that clearing the filter later keeps
        // the order.
        if (mOriginalValues != null) {
            synchronized (mLock) {
                CVProtectionBounds.sort(mOriginalValues, comparator);
            }
        }

        CVProtectionBounds.sort(mObjects, comparator);
    }

    /**
     * constructor
     *
     * @param context
     *            - context
     * @param textViewResourceId
     *            - list item view id
     */
    public ListArrayAdapter(Context context, int textViewResourceId) {

        ArrayList<T> objects = new ArrayList<T>();

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Normal rows and drop-down rows use the same layout.
        mDropDownResource = mResource = textViewResourceId;
        mObjects = objects;
    }

    /**
     * Reuses convertView when one is given. Otherwise it inflates without attaching, leaving the
     * list to attach the row.
     */
    private View createViewFromResource(View convertView, ViewGroup parent, int resource) {
        View view;
        if (convertView == null) {
            view = mInflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }

        return view;
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(convertView, parent, mDropDownResource);
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    @Override
    public T getItem(int position) {

        // When enabling the filter, this method may be called by other than the main thread,
        // and concurrent access may be possible.
        if (!Thread.currentThread().getName().equals("main")) {
            Thread.dumpStack();
        }
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change whenever filtering or sorting moves items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(convertView, parent, mResource);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
