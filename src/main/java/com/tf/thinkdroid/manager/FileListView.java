/*
 * Abstract vertical layout that shows one directory's files as rows in a ListView. The list sits
 * in a FrameLayout with an empty view that shows either a progress spinner or a message.
 * Subclasses supply the file system view, root directory, file filter, click and context-menu
 * handler, thumbnails and a tag that keys the saved sort order. Callers run initialize first,
 * which creates the file system view and root and then changes directory. A directory change
 * clears any text filter, empties the adapter and asks the file system view to list files;
 * updateList and updateFile turn files into FileListItem rows and re-sort them with the comparator
 * picked by the stored sort setting.
 */
package com.tf.thinkdroid.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.file.IFileFilter;
import com.tf.thinkdroid.manager.file.IFileSystemView;
import com.tf.thinkdroid.samsung.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

public abstract class FileListView extends LinearLayout {

  // ListView
  protected FrameLayout mainView;
  protected ListView listView;
  public View emptyView;
  /**
   * Backing store of all rows. The constructor creates it through the overridable
   * createFileListAdapter, and every add, lookup, filter and sort method below shares it.
   */
  private FileListAdapter adapter;

  // sort
  private int sortBy = 0;
  /**
   * Puts the up-directory entry first, then directories before files, and compares lower-cased
   * names within each group. For example, "A.txt" sorts before "b.txt" because "a.txt" < "b.txt".
   */
  protected Comparator<FileListItem> nameComparator = new Comparator<FileListItem>() {
    public int compare(FileListItem item1, FileListItem item2) {
      if (item1.upToDirectory) {
        return -1;

      } else if (item2.upToDirectory) {
        return 1;
      }

      int compareValue;
      boolean isDirectory1 = item1.file.isDirectory();
      boolean isDirectory2 = item2.file.isDirectory();
      if (isDirectory1 == isDirectory2) {
        // alphabetic order
        compareValue = item1.file.getName().toLowerCase().compareTo(
            item2.file.getName().toLowerCase());

      } else {
        compareValue = ( isDirectory1 ) ? -1 : 1;
      }

      return compareValue;
    }

  };
  /**
   * Uses the same grouping as nameComparator, but orders each group by last-modified time, oldest
   * first.
   */
  protected Comparator<FileListItem> dateComparator = new Comparator<FileListItem>() {
    public int compare(FileListItem item1, FileListItem item2) {
      if (item1.upToDirectory) {
        return -1;

      } else if (item2.upToDirectory) {
        return 1;
      }

      int compareValue;
      boolean isDirectory1 = item1.file.isDirectory();
      boolean isDirectory2 = item2.file.isDirectory();
      if (isDirectory1 == isDirectory2) {
        // Whether item1 supports a numeric timestamp decides the path for both items; otherwise
        // the two date strings are compared lexically.
        if (item1.file.supportLastModifiedLong()) {
          compareValue = Long.compare(item1.file.getLastModifiedLong(), item2.file.getLastModifiedLong());
        } else {
          compareValue = item1.file.getLastModifiedString().compareTo(item2.file.getLastModifiedString());
        }

      } else {
        compareValue = ( isDirectory1 ) ? -1 : 1;
      }

      return compareValue;
    }

  };
  /**
   * Puts the up-directory entry first, then directories before files. Directories are ordered by
   * case-insensitive name and files by ascending size.
   */
  protected Comparator<FileListItem> sizeComparator = new Comparator<FileListItem>() {
    public int compare(FileListItem item1, FileListItem item2) {
      if (item1.upToDirectory) {
        return -1;

      } else if (item2.upToDirectory) {
        return 1;
      }

      int compareValue;
      boolean isDirectory1 = item1.file.isDirectory();
      boolean isDirectory2 = item2.file.isDirectory();
      if (isDirectory1 && isDirectory2) {
        compareValue = item1.file.getName().toLowerCase().compareTo(
            item2.file.getName().toLowerCase());

      } else if (!isDirectory1 && !isDirectory2) {
        compareValue = Long.compare(item1.file.getSize(), item2.file.getSize());

      } else {
        compareValue = isDirectory1 ? -1 : 1;

      }

      return compareValue;
    }

  };
  /**
   * Set by initialize from createFileSystemView and createRootDir and null until then, so
   * changeDirectory must not run before initialize.
   */
  public IFileSystemView fsv;
  public IFile ROOT_DIR;
  /**
   * The directory last passed to doChangeDirectory, recorded before its listing is requested.
   */
  public IFile currentDir;
  public FileActionAdapter actor;
  public ManagerIconMap iconMap;

  /**
   * Builds the view tree and wires the list to the adapter and action adapter. It calls the
   * overridable createFileListAdapter, createFileActionAdapter and getTAG, which run before any
   * subclass field initializer or constructor body, so overrides must not depend on subclass
   * fields.
   */
  public FileListView(Context context) {
    super(context);
    setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
        LayoutParams.FILL_PARENT));
    setOrientation(LinearLayout.VERTICAL);

    mainView = new FrameLayout(context);
    mainView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
        LayoutParams.FILL_PARENT));
    addView(mainView);

    // create list view
    listView = new ListView(context);
    listView.setDrawSelectorOnTop(false);
    // A zero cache color hint makes the list keep a transparent background while scrolling instead
    // of a solid fill.
    listView.setCacheColorHint(0);
    listView.setDivider(getResources().getDrawable(R.drawable.divider));

    // create empty view
    emptyView = LayoutInflater.from(context).inflate(R.layout.list_empty, null);
    // The ListView hides itself and shows emptyView whenever the adapter is empty. Both views go
    // into the same FrameLayout below, so they overlay each other.
    listView.setEmptyView(emptyView);

    adapter = createFileListAdapter();

    listView.setAdapter(adapter);
    // Typing on the list filters rows through the adapter's Filter; changeDirectory and updateFile
    // both take this active filter into account.
    listView.setTextFilterEnabled(true);

    actor = createFileActionAdapter();
    // The action adapter gets its back reference before it is registered as the click and
    // context-menu listener.
    actor.setFileListView(this);
    listView.setOnItemClickListener(actor);
    listView.setOnCreateContextMenuListener(actor);
    mainView.addView(listView);
    mainView.addView(emptyView);

    // Restores the sort setting saved under this subclass's tag; getComparator reads 0, 1 and 2 as
    // name, date and size.
    sortBy = Preferences.getInstance(context).getSortBy(getTAG());
    
    iconMap = new ManagerIconMap(context);
  }

  public void addItem(FileListItem item) {
    adapter.add(item);
  }

  /**
   * With an active text filter, the filter is cleared and the adapter is re-filtered with a null
   * constraint. The directory change waits for that asynchronous filter run to complete, so the
   * reset finishes before the list is emptied and refilled.
   */
  public void changeDirectory(final IFile dir) {
    // clear the text filter before changing directory
    if (listView.hasTextFilter()) {
      listView.clearTextFilter();
      filter(null, new Filter.FilterListener() {
        @Override
        public void onFilterComplete(int count) {
          doChangeDirectory(dir);
        }
      });

    } else {
      doChangeDirectory(dir);
    }
  }
  
  public void clearDataSet() {
    adapter.clear();
  }
  
  /**
   * Linear, case-sensitive scan of the display names of the adapter's current items; an empty list
   * gives false.
   */
  public boolean containsFile(String name) {
    for (int i = 0, len = adapter.getCount(); i < len; i++) {
      if (adapter.getItem(i).name.equals(name)) {
        return true;
      }
    }

    return false;
  }

  protected abstract FileActionAdapter createFileActionAdapter();

  /**
   * Sets the file before the icon because getIcon reads item.file. getView prefers the subclass
   * thumbnail over the icon whenever the thumbnail is non-null.
   */
  public FileListItem createFileItem(IFile file) {
    FileListItem item = createFileListItem();
    item.name = file.getName();
    item.file = file;
    item.description = getFileDescription(file);
    item.icon = getIcon(item);
    item.thumbnail = getThumbnail(file);
    return item;
  }
  
  protected FileListAdapter createFileListAdapter() {
    return new FileListAdapter(getContext());
  }
  
  protected FileListItem createFileListItem() {
    return new FileListItem();
  }

  protected abstract IFileSystemView createFileSystemView();

  protected abstract IFile createRootDir();

  /**
   * Builds the up-directory row. Its file is the parent of the given file, so opening it moves up
   * one level. The upToDirectory flag keeps it first in every comparator and makes getIcon pick
   * the up_directory icon. The row gets no thumbnail.
   */
  public FileListItem createUpDirectoryItem(IFile file) {
    FileListItem item = createFileListItem();
    item.name = getString(R.string.up_directory);
    item.file = file.getParentIFile();
    item.upToDirectory = true;
    item.description = getString(R.string.up_directory_des);
    item.icon = getIcon(item);
    return item;
  }
  
  /**
   * Shows the spinner, empties the adapter and notifies the list so it switches to the empty view.
   * It then records the directory and asks the file system view to list it, using the subclass
   * filter and the hidden-files preference. Rows are not added here but through updateList or
   * updateFile.
   */
  public void doChangeDirectory(IFile dir) {
    showProgressView();

    clearDataSet();

    adapter.notifyDataSetChanged();

    boolean showHiddenFiles = Preferences.getInstance(getContext()).showHiddenFiles();
    currentDir = dir;
    fsv.listFiles(dir, getFileFilter(), showHiddenFiles);
  }
  
  /**
   * Runs the adapter's Filter asynchronously. A null constraint resets the filter, and a non-null
   * listener receives the resulting count.
   */
  public void filter(CharSequence constraint, Filter.FilterListener listener) {
    adapter.getFilter().filter(constraint, listener);
  }
  
  /**
   * Linear scan matching each item's file path exactly. It returns the first match or null, and
   * every scanned item must have a non-null file.
   */
  public FileListItem findItem(String path) {
    for (int i = 0, len = adapter.getCount(); i < len; i++) {
      FileListItem item = adapter.getItem(i);
      if (item.file.getPath().equals(path)) {
        return item;
      }
    }

    return null;
  }

  /**
   * Maps a sort id to a comparator: 0 gives name, 1 gives date and 2 gives size. Any other value,
   * such as -1 or 3, falls back to name.
   */
  public Comparator<FileListItem> getComparator(int sort) {
    Comparator<FileListItem> comparator;
    switch (sort) {

      // by name
      case 0: {
        comparator = nameComparator;
        break;
      }

      // by date
      case 1: {
        comparator = dateComparator;
        break;
      }

      // by size
      case 2: {
        comparator = sizeComparator;
        break;
      }

      default: {
        comparator = nameComparator;
        break;
      }
    }

    return comparator;
  }

  public int getCount() {
    return adapter.getCount();
  }
  
  public int getCurrentSortBy() {
    return sortBy;
  }

  public View getEmptyView() {
    return listView.getEmptyView();
  }

  /**
   * Builds a row's second line as size text, a comma and the modification time. Directories show
   * the directory label instead of a size, and files show Formatter.formatFileSize output. The
   * time goes through FileUtil.formatDateAndTime when a numeric timestamp exists and is used as-is
   * otherwise. A null file yields only the directory label.
   */
  public String getFileDescription(IFile item) {
    String result;
    if (item == null) {
      result = getString(R.string.directory);
    } else {
      String sizeText = item.isDirectory() ? getString(R.string.directory) : Formatter.formatFileSize(
          getContext(), item.getSize());
      if (item.supportLastModifiedLong()) {
        result = sizeText + ", " + FileUtil.formatDateAndTime(getContext(),
            new Date(item.getLastModifiedLong()));
      } else {
        result = sizeText + ", " + item.getLastModifiedString();
      }
    }

    return result;
  }

  protected abstract IFileFilter getFileFilter();

  /**
   * Up-directory rows use the fixed up_directory icon; every other row's icon is looked up by its
   * file.
   */
  public Drawable getIcon(FileListItem item) {
    return item.upToDirectory ? iconMap.getIcon("up_directory")
        : iconMap.getIcon(item.file);
  }

  public FileListItem getItem(int position) {
    return adapter.getItem(position);
  }

  protected String getString(int id) {
    return getContext().getString(id);
  }

  protected abstract String getTAG();

  public CharSequence getTextFilter() {
    return listView.getTextFilter();
  }

  protected abstract Bitmap getThumbnail(IFile file);

  public boolean hasTextFilter() {
    return listView.hasTextFilter();
  }
  
  /**
   * Must run before any directory change. It creates the file system view and root, then opens
   * dir, or the root when dir is null.
   */
  public void initialize(IFile dir) {
    fsv = createFileSystemView();
    ROOT_DIR = createRootDir();
    changeDirectory(dir == null ? ROOT_DIR : dir);
  }

  public void insertItem(FileListItem item, int index) {
    adapter.insert(item, index);
  }
  
  public void notifyDataSetChanged() {
    adapter.notifyDataSetChanged();
  }

  public int pointToPosition(int x, int y) {
    return listView.pointToPosition(x, y);
  }

  public void removeItem(FileListItem item) {
    adapter.remove(item);
  }

  public void setDivider(Drawable divider) {
    listView.setDivider(divider);
  }
  
  public void setSelection(FileListItem item) {
    int index = adapter.getPosition(item);
    listView.setSelection(index);
  }

  public void showContextMenu(View v) {
    listView.showContextMenuForChild(v);
  }

  /**
   * Acts only when the adapter is empty. It replaces the spinner with the message, choosing the
   * no-SD-card text when ManagerUtil reports no SD card and the no-files text otherwise.
   */
  public void showEmptyView() {
    if (adapter.isEmpty()) {
      getEmptyView().findViewById(R.id.empty_message).setVisibility(VISIBLE);
      getEmptyView().findViewById(R.id.empty_progress).setVisibility(GONE);
      TextView emptyLabel = (TextView) getEmptyView().findViewById(R.id.empty_label);
      if (!ManagerUtil.isSdPresent()) {
        emptyLabel.setText(R.string.msg_no_sdcard);
      } else {
        emptyLabel.setText(R.string.msg_no_files);
      }
    }
  }

  /**
   * Counterpart of showEmptyView that makes the spinner visible and hides the message;
   * doChangeDirectory calls it first.
   */
  public void showProgressView() {
    getEmptyView().findViewById(R.id.empty_progress).setVisibility(VISIBLE);
    getEmptyView().findViewById(R.id.empty_message).setVisibility(GONE);
  }

  /**
   * Re-sorts with the stored setting, as done after items are added.
   */
  public void sort() {
    adapter.sort(getComparator(sortBy));
  }

  /**
   * Stores the setting for later sort() calls; this method does not write it back to Preferences.
   */
  public void sort(int by) {
    sortBy = by;
    adapter.sort(getComparator(by));
  }
  
  /**
   * Re-applies an active text filter with the same text so the new row is filtered like the
   * others, then re-sorts. The new item is returned to the caller.
   */
  public FileListItem updateFile(IFile file) {
    FileListItem item = createFileItem(file);
    addItem(item);

    if (hasTextFilter()) {
      filter(getTextFilter(), null);
    }

    sort();

    return item;
  }

  /**
   * Appends one row per file in list order and sorts only once, after the last add.
   */
  public void updateList(ArrayList<IFile> files) {
    for (int i = 0; i < files.size(); i++) {
      addItem(createFileItem(files.get(i)));
    }

    sort();
  }

  /**
   * Row adapter built on the filelist_item_64 layout; getView fills each row from its
   * FileListItem.
   */
  public class FileListAdapter extends FileListArrayAdapter<FileListItem> {

    public FileListAdapter(Context context) {
      super(context, R.layout.filelist_item_64);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      View itemView = super.getView(position, convertView, parent);

      ViewHolder viewHolder;
      // A null convertView means super.getView inflated a fresh row, so its subviews are looked up
      // once and cached as a ViewHolder tag. Recycled rows reuse that holder.
      if (convertView == null) {
        viewHolder = new ViewHolder();
        viewHolder.fileName = (TextView) itemView.findViewById(R.id.label_filename);
        viewHolder.fileDes = (TextView) itemView.findViewById(R.id.label_fileinfo);
        viewHolder.icon = (ImageView) itemView.findViewById(R.id.icon_filetype);
        viewHolder.progressBar1 = (ProgressBar) itemView.findViewById(R.id.progressbar1);
        viewHolder.progressText1 = (TextView) itemView.findViewById(R.id.progresstext1);
        viewHolder.progressBar2 = (ProgressBar) itemView.findViewById(R.id.progressbar2);
        viewHolder.progressText2 = (TextView) itemView.findViewById(R.id.progresstext2);
        itemView.setTag(viewHolder);
      } else {
        viewHolder = (ViewHolder) itemView.getTag();
      }

      FileListItem item = getItem(position);
      // A disabled row dims all its parts: texts and bars through setEnabled, and the icon also
      // gets alpha 50 of 255.
      boolean isEnabled = isEnabled(position);

      viewHolder.fileName.setText(item.name);
      viewHolder.fileName.setEnabled(isEnabled);

      viewHolder.icon.setEnabled(isEnabled);
      Drawable icon = null;
      // A thumbnail takes the place of the type icon and is drawn on a picture border. Without
      // one, the background is reset to none, since a recycled row may still carry the border.
      if(item.thumbnail!=null) {
        Bitmap th = item.thumbnail;
        BitmapDrawable drawable = new BitmapDrawable(th);
        
        icon = drawable;
        viewHolder.icon.setBackgroundResource(R.drawable.picture_border);
      } else {
        icon = item.icon;
        viewHolder.icon.setBackgroundResource(0);
      }  
      
      viewHolder.icon.setImageDrawable(icon);
      // mutate gives this drawable its own state, so changing its alpha does not dim the same icon
      // shown in other rows.
      icon.mutate().setAlpha(isEnabled ? 255 : 50);

      viewHolder.fileDes.setText(item.description);
      viewHolder.fileDes.setEnabled(isEnabled);

      // showProgress controls the first bar and text, and showFileProgress controls the second.
      viewHolder.progressBar1
          .setVisibility(item.showProgress ? View.VISIBLE : View.GONE);
      viewHolder.progressBar1.setEnabled(isEnabled);
      viewHolder.progressText1
          .setVisibility(item.showProgress ? View.VISIBLE : View.GONE);
      viewHolder.progressText1.setEnabled(isEnabled);

      viewHolder.progressBar2
          .setVisibility(item.showFileProgress ? View.VISIBLE : View.GONE);
      viewHolder.progressBar2.setEnabled(isEnabled);
      viewHolder.progressText2
          .setVisibility(item.showFileProgress ? View.VISIBLE : View.GONE);
      viewHolder.progressText2.setEnabled(isEnabled);

      // With both flags set, the first bar shows per-file progress out of maxFileProgress and the
      // second shows overall progress. With only showProgress, the first bar shows overall
      // progress. A value of -1 makes a bar indeterminate; for example, fileProgress -1 gives a
      // spinning first bar.
      if (item.showFileProgress && item.showProgress) {
        viewHolder.progressBar1.setMax(item.maxFileProgress);
        viewHolder.progressBar1.setIndeterminate(item.fileProgress == -1);
        viewHolder.progressBar1.setProgress(item.fileProgress);
        viewHolder.progressText1.setText(item.fileProgressMsg);
        
        viewHolder.progressBar2.setIndeterminate(item.progress == -1);
        viewHolder.progressBar2.setProgress(item.progress);
        viewHolder.progressText2.setText(item.progressMsg);
      } else if(!item.showFileProgress && item.showProgress){
        viewHolder.progressBar1.setIndeterminate(item.progress == -1);
        viewHolder.progressBar1.setProgress(item.progress);
        viewHolder.progressText1.setText(item.progressMsg);
      }

      return itemView;
    }

  }

  /**
   * Caches a row's subviews so recycled rows skip findViewById.
   */
  public static class ViewHolder {

    public TextView fileName;
    public TextView fileDes;
    public ImageView icon;
    public ProgressBar progressBar1;
    public TextView progressText1;
    public ProgressBar progressBar2;
    public TextView progressText2;

    protected ViewHolder() {
    }

  }

}
