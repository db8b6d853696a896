/*
 * Builds the rows of a slide list, one item for each slide slot in the document. Hidden loaded
 * slides are left out unless showHiddenSlides is set, while slides not yet loaded are always kept
 * and drawn like hidden ones. Each row shows the 1-based slide number, up to 32 characters of the
 * slide's first outline text or a fallback, and a thumbnail. The items are a snapshot made by
 * updateItems, which must run again to pick up newly loaded slides. Item ids are 0-based slide
 * indices, which findItemPosition turns back into list positions.
 */
package com.tf.thinkdroid.show.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tf.show.doc.Slide;
import com.tf.show.text.BadLocationException;
import com.tf.show.text.DefaultStyledDocument;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.view.SlideThumbnailProvider;

import java.util.ArrayList;
import java.util.List;

public class SlideListAdapter extends BaseAdapter
{
    /**
     * Snapshot of one row: index is the 0-based slide index, visible is true only for a loaded,
     * visible slide, and label is the finished row text.
     */
    private static class SlideItem
    {
        final int index;
        final boolean visible;
        final String label;

        SlideItem(int index, boolean visible, String label)
        {
            this.index = index;
            this.visible = visible;
            this.label = label;
        }
    }

    private final AsyncShowDoc doc;

    /**
     * When false, loaded slides whose isVisible is false get no row.
     */
    private final boolean showHiddenSlides;

    private final SlideThumbnailProvider thumbnails;

    /**
     * Replaced whole by updateItems and never changed in place.
     */
    private List<SlideItem> items;

    public SlideListAdapter(Context context, AsyncShowDoc doc, boolean showHiddenSlides)
    {
        this.doc = doc;
        this.showHiddenSlides = showHiddenSlides;

        final Resources resources = context.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        // 48 dp in pixels, rounded: a density of 1.5 gives 72 + 0.5, truncated to 72.
        final int thumbnailSize = (int) (48 * metrics.density + 0.5f);
        thumbnails = new SlideThumbnailProvider(doc, thumbnailSize);

        updateItems(context);
    }

    private static String getItemLabel(Context context, Slide slide, int index)
    {
        String title;

        // index is already 1-based here, and getSlideTitle puts it in front again, so slide 3 with
        // no text reads "3 #3".
        if (slide != null)
            title = "#" + index;
        else
            title = context.getString(R.string.show_msg_loading);

        return getSlideTitle(slide == null ? null : slide, index, title);
    }

    /**
     * @return the whole text that a slide has
     */
    private static String getSlideTitle(Slide slide)
    {
        String sb = null;
        DefaultStyledDocument wordDoc = null;
        int docLength = 0;

        if (slide != null)
        {
            // Null when there is no slide, no outline text at index 0, or the text read throws.
            wordDoc = slide.getOutlineText(0);
            if (wordDoc != null)
            {
                try
                {
                    docLength = wordDoc.getLength();
                    sb = wordDoc.getText(0, docLength);
                }
                catch (BadLocationException e)
                {
                    e.printStackTrace();
                }
            }
        }

        return sb;
    }

    /**
     * @return the first 32 characters of the whole text that a slide has attached with the number
     *         of the slide
     */
    private static String getSlideTitle(Slide slide, int index, String defaultTitle)
    {
        StringBuilder buf = new StringBuilder();

        String text = getSlideTitle(slide);

        // Null or empty outline text falls back to the default title.
        if (text == null || text.length() < 1)
        {
            text = defaultTitle;
        }
        else
        {
            // Truncation happens before whitespace replacement, so the label text never exceeds 32
            // characters.
            if (text.length() > 32)
                text = text.substring(0, 32);

            // The bracket is a character class, so newline, tab, carriage return, vertical tab
            // (octal 013) and also the literal commas each become a space.
            text = text.replaceAll("[\n,\t,\r,\013]", " ");
        }

        // For example index 5 and text "Results" give "5 Results".
        buf.append(index).append(" ").append(text);

        return buf.toString();
    }

    /**
     * Finds the position of the slide list item which represented to the given slide number.
     *
     * @param number
     *            the number which indicate the slide number.
     * @return the position of the slide list item. If not found, returns -1.
     */
    public int findItemPosition(long number)
    {
        // Reads the items reference once, so the loop works on a single snapshot even if
        // updateItems installs a new list.
        final List<SlideItem> items = this.items;

        int itemPosition = -1;

        for (int i = 0, count = items.size(); i < count; ++i)
        {
            final int slideNumber = items.get(i).index;
            // Compares against the 0-based slide index, the same value getItemId returns; a slide
            // filtered out as hidden yields -1.
            if (slideNumber == number)
            {
                itemPosition = i;
                break;
            }
        }

        return itemPosition;
    }

    public int getCount()
    {
        return items.size();
    }

    public Object getItem(int position)
    {
        return items.get(position);
    }

    public long getItemId(int position)
    {
        // The id is the slide index, not the position; the two differ once hidden slides are
        // skipped.
        return ((SlideItem) getItem(position)).index;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        final Context context = parent.getContext();
        final SlideItem item = (SlideItem) getItem(position);
        // Hidden and not-yet-loaded slides are drawn at half alpha in italics.
        final int alpha = item.visible ? 255 : 127;
        final int style = item.visible ? Typeface.NORMAL : Typeface.ITALIC;

        TextView view;

        // Only a TextView can be reused; single line and marquee are set only on newly inflated
        // views, since reused ones already have them.
        if (convertView instanceof TextView)
        {
            view = (TextView) convertView;
        }
        else
        {
            final LayoutInflater inflater = LayoutInflater.from(context);
            view = (TextView) inflater.inflate(android.R.layout.simple_list_item_single_choice,
                    parent, false);
            view.setSingleLine();
            view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }

        // Wraps the provider's thumbnail in a new BitmapDrawable on every bind.
        final BitmapDrawable icon = new BitmapDrawable(thumbnails.getThumbnail(item.index));
        view.setText(item.label);
        view.setTextColor(view.getTextColors().withAlpha(alpha));
        view.setTypeface(Typeface.create(view.getTypeface(), style), style);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        view.setCompoundDrawablePadding(10);

        return view;
    }

    public void updateItems(Context context)
    {
        // Uses the total count, so slots not loaded yet have a null slide and get the loading
        // label.
        final int totalSlides = doc.getTotalSlideCount();
        final List<SlideItem> items = new ArrayList<SlideItem>(totalSlides);

        for (int i = 0; i < totalSlides; ++i)
        {
            final Slide slide = doc.getSlide(i);

            if (slide == null || showHiddenSlides || slide.isVisible())
            {
                final boolean visible = slide != null && slide.isVisible();
                // i + 1 gives the 1-based number shown in the label.
                final String text = getItemLabel(context, slide, i + 1);
                final SlideItem item = new SlideItem(i, visible, text);

                items.add(item);
            }
        }

        this.items = items;

        // The adapter views are told only after the new list is in place.
        notifyDataSetChanged();
    }
}
