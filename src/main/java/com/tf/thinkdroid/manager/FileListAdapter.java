/*
 * Binds file-browser rows to FileListItem data. The base adapter inflates or reuses a
 * manager_list_item row, and getView caches that row's child views in a ViewHolder stored as the
 * view's tag. Each call then copies the item's name, description, icon or thumbnail and up to two
 * progress bars into the row, and dims the row when the position is disabled.
 */
package com.tf.thinkdroid.manager;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * This class is extends ListArrayAdapter.
 * This uses for the filebrowser to display below feature;
 * - Preview image
 * - Two progress bar etc
 *
 */
public class FileListAdapter extends ListArrayAdapter<FileListItem> {

    /**
     * This stores list's view item to reuse instance.
     *
     */
    public static final class ViewHolder {

        /** The file name */
        public TextView fileName;

        /** The file description */
        public TextView fileDes;

        /** The file icon */
        public ImageView icon;

        /** The first progressbar */
        public ProgressBar progressBar1;

        /** The first progressbar message. */
        public TextView progressText1;

        /** The second progressbar */
        public ProgressBar progressBar2;

        /** The second progressbar message */
        public TextView progressText2;

        /**
         * A protected constructor, so holders are normally created only by the adapter when a new
         * row is inflated.
         */
        protected ViewHolder() {
        }
    }

    /**
     * constructor
     *
     * @param context
     *            - context
     */
    public FileListAdapter(Context context) {
        // The layout passed here is the one the base class inflates when it gets no convertView.
        super(context, R.layout.manager_list_item);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // The base getView returns convertView unchanged when one is given, so a null convertView
        // is the only case where the tag is still empty.
        final View view = super.getView(position, convertView, parent);
        ViewHolder holder;

        if (convertView == null) {
            // This is a new view - create a new holder pattern object.
            holder = new ViewHolder();
            holder.fileName = (TextView) view.findViewById(R.id.filename);
            holder.fileDes = (TextView) view.findViewById(R.id.fileDescription);
            holder.icon = (android.widget.ImageView) view.findViewById(R.id.icon);
            holder.progressBar1 = (ProgressBar) view.findViewById(R.id.progressbar_1);
            holder.progressText1 = (TextView) view.findViewById(R.id.progress_text_1);
            holder.progressBar2 = (ProgressBar) view.findViewById(R.id.progressbar_2);
            holder.progressText2 = (TextView) view.findViewById(R.id.progress_text_2);
            // The holder is stored as the tag so that later reuses of this row skip the
            // findViewById lookups.
            view.setTag(holder);
        } else {
            // An old view is re-used - use the holder pattern to access views
            holder = (ViewHolder) view.getTag();
        }

        // Stuff to do for both new and reused views.
        FileListItem item = getItem(position);
        boolean enabled = isEnabled(position);

        holder.fileName.setText(item.name);
        holder.fileName.setEnabled(enabled);
        holder.icon.setEnabled(enabled);

        Drawable drawable;
        // A thumbnail is shown as the image over a thumbnail frame background; otherwise the plain
        // icon becomes the background and any image left over from a reused row is cleared.
        if (item.thumbnail != null) {
            drawable = new BitmapDrawable(item.thumbnail);
            holder.icon.setBackgroundResource(R.drawable.bg_thumbnail);
            holder.icon.setImageDrawable(drawable);
        } else {
            drawable = item.icon;
            holder.icon.setImageDrawable(null);
            holder.icon.setBackgroundDrawable(drawable);
        }
        // mutate gives this row its own drawable state, so the alpha (255 when enabled, 50 when
        // disabled) does not change other users of the same icon.
        drawable.mutate().setAlpha(enabled ? 255 : 50);

        holder.fileDes.setText(item.description);
        holder.fileDes.setEnabled(enabled);

        // Each bar is shown or hidden together with its text from its own flag, so a reused row
        // does not keep bars from an earlier item.
        holder.progressBar1.setVisibility(item.showProgress ? View.VISIBLE : View.GONE);
        holder.progressBar1.setEnabled(enabled);
        holder.progressText1.setVisibility(item.showProgress ? View.VISIBLE : View.GONE);
        holder.progressText1.setEnabled(enabled);

        holder.progressBar2.setVisibility(item.showFileProgress ? View.VISIBLE : View.GONE);
        holder.progressBar2.setEnabled(enabled);
        holder.progressText2.setVisibility(item.showFileProgress ? View.VISIBLE : View.GONE);
        holder.progressText2.setEnabled(enabled);

        // With both flags set, bar 1 shows the per-file progress against maxFileProgress and bar 2
        // shows overall progress out of 100. With only showProgress set, bar 1 shows the overall
        // value instead. In every case a value of -1 switches the bar to indeterminate.
        if (item.showFileProgress && item.showProgress) {
            holder.progressBar1.setMax(item.maxFileProgress);
            holder.progressBar1.setIndeterminate(item.fileProgress == -1);
            holder.progressBar1.setProgress(item.fileProgress);
            holder.progressText1.setText(item.fileProgressMsg);
            holder.progressBar2.setMax(100);
            holder.progressBar2.setIndeterminate(item.progress == -1);
            holder.progressBar2.setProgress(item.progress);
            holder.progressText2.setText(item.progressMsg);
        } else if (!item.showFileProgress && item.showProgress) {
            holder.progressBar1.setMax(100);
            holder.progressBar1.setIndeterminate(item.progress == -1);
            holder.progressBar1.setProgress(item.progress);
            holder.progressText1.setText(item.progressMsg);
        }

        return view;
    }
}
