package com.tf.thinkdroid.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.tf.thinkdroid.common.util.MergeSort;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * This adapter class extends {@link BaseAdapter} and implements the {@link
 * Filterable} interface.
 *
 * <p>The default implementation of this adapter only inflates the given layout resource.
 * Your derived class should override methods {getView}.
 *
 */
public class FileListArrayAdapter<T> extends BaseAdapter implements Filterable {

    private Context mContext;
    
    private int mDropDownResource;
    
    private FileListArrayAdapter<T>.ArrayFilter mFilter;
    
    private LayoutInflater mInflater;
    
    /**
     * Guards mOriginalValues, which the filter reads and replaces on its worker thread.
     */
    private final Object mLock = new Object();
    
    private List<T> mObjects;
    
    /**
     * Non-null only while a filter is applied. It then holds the unfiltered items and mObjects
     * holds the filtered view. Every change is made to both lists, so nothing is lost when the
     * filter is cleared.
     */
    private ArrayList<T> mOriginalValues;
    
    private int mResource;
    
    /**
     * Constructor
     *
     * @param context The current context.
     * @param resource The resource ID for a layout file containing a TextView to use when 
     *                 instantiating views.
     */
    public FileListArrayAdapter(Context context, int resource) {
        init(context, resource, new ArrayList<T>());
    }
    
    private View createViewFromResource(int position, View convertView, ViewGroup parent,
            int resource) {
        View view;
        
        // Views are only inflated or recycled here, and no data is bound. Subclasses fill in the
        // content.
        if (convertView == null) {
            view = mInflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }
        
        return view;
    }
    
    private void init(Context context, int resource, List<T> objects){
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The same layout is used for list rows and drop-down rows.
        mResource = mDropDownResource = resource;
        mObjects = objects;
    }
    
    /**
     * Adds the specified object at the end of the array.
     *
     * @param object The object to add at the end of the array.
     */
    public void add(T object) {
        if (mOriginalValues != null) {
            synchronized (mLock) {
                mOriginalValues.add(object);
            }
        }
        mObjects.add(object);
    }
    
    /**
     * Removes all the elements from this list.
     */
    public void clear() {
        if (mOriginalValues != null) {
            synchronized (mLock) {
                mOriginalValues.clear();
            }
        }
        mObjects.clear();
    }
    
    /**
     * Gets the number of items in the array.
     *
     * @return The number of objects in the array.
     */
    public int getCount() {
        return mObjects.size();
    }
    
    /**
     * {@inheritDoc}
     */
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, mDropDownResource);
    }
    
    /**
     * Returns the filter for this adapter.
     *
     */
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }
    
    /**
     * Gets the object at the specified position.
     *
     * @param position The position of the object to retrieve.
     * @return The object at position <i>position</i>.
     */
    public T getItem(int position) {
        return mObjects.get(position);
    }
    
    /**
     * Gets the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    public long getItemId(int position) {
        // The position doubles as the id, so an id changes whenever items before it are added or
        // removed.
        return position;
    }
    
    /**
     * Gets the position of the specified object in the array.
     *
     * @param object The object to retrieve the position of.
     * @return The position of the specified object in the array.
     */
    public int getPosition(T object) {
        return mObjects.indexOf(object);
    }
    
    /**
     * {@inheritDoc}
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, mResource);
    }
    
    /**
     * Inserts the specified object at the specified index in the array.
     *
     * @param object The object to insert into the array.
     * @param index The index at which the object must be inserted.
     */
    public void insert(T object, int index) {
        if (mOriginalValues != null) {
            synchronized (mLock) {
                mOriginalValues.add(index, object);
            }
        }
        mObjects.add(index, object);
    }
    
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
    
    /**
     * Removes the specified object from the array.
     *
     * @param object   The object to remove.
     */
    public void remove(T object) {
        if (mOriginalValues != null) {
            synchronized (mLock) {
                mOriginalValues.remove(object);
            }
        }
        mObjects.remove(object);
    }
    
    /**
     * Both lists are sorted, so the order survives clearing the filter.
     */
    public void sort(Comparator<? super T> comparator) {
        if (mOriginalValues != null) {
            synchronized (mLock) {
                MergeSort.sort(mOriginalValues, comparator);
            }
        }
        MergeSort.sort(mObjects, comparator);
    }
    
    private class ArrayFilter extends Filter {
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            List<T> values;
            // The first filtering pass takes a snapshot of the full list. Later prefixes always
            // filter from the complete set, not from an earlier result.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<T>(mObjects);
                }
            }
            
            // An empty or null prefix returns a copy of the full list. The snapshot is dropped
            // when the result is published, which ends filtering.
            if (prefix == null || prefix.length() == 0) {
                synchronized (mLock) {
                    values = new ArrayList<T>(mOriginalValues);
                    results.values = values;
                    results.count = values.size();
                }
            } else {
                String prefixString = prefix.toString().toLowerCase();
                
                final ArrayList<T> values2;
                synchronized (mLock) {
                    values2 = new ArrayList<T>(mOriginalValues);
                }
                final int count = values2.size();
                
                final ArrayList<T> newValues = new ArrayList<T>(count);
                
                for (int i = 0; i < count; i++) {
                    final T value = values2.get(i);
                    final String valueText = value.toString().toLowerCase();
                    
                    // An item matches when its text or any space-separated word in it starts with
                    // the prefix, ignoring case. For example, "rep" matches "Annual Report"
                    // through its second word.
                    if (valueText.startsWith(prefixString)) {
                        newValues.add(value);
                    } else {
                        final String[] words = valueText.split(" ");
                        final int wordCount = words.length;
                        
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
            
            return results;
        }
        
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The filtered or restored list becomes mObjects. Because it is a fresh list, later
            // changes to mObjects do not touch the snapshot.
            mObjects = (List<T>) results.values;
            if (constraint == null || constraint.length() == 0) {
                synchronized (mLock) {
                    if (mOriginalValues != null) {
                        mObjects = mOriginalValues;
                        mOriginalValues = null;
                    }
                }
            }
            // A result with no items invalidates the data set instead of reporting a change.
            if (mObjects.size() > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
    
}
