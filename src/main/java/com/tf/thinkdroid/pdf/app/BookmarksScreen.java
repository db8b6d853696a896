/*
 * Turns the outline of the shared renderer's document into a flat, indented list and returns the
 * picked entry to the caller. onCreate walks the outline depth-first through addChildren, which
 * records each item's level and resolves its destination through setDestination into a Bookmark.
 * The adapter indents each row by its level. The "cookie" extra restores the list position, and
 * onListItemClick packs the entry into the result Intent.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.tf.thinkdroid.pdf.pdf.CpdfRender;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDAction;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageXYZDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The document outline as a list. A picked entry is returned with RESULT_OK: "uri" holds a named
 * destination, otherwise "page_num", "x_scroll" and "y_scroll" (points times 100 from the lower
 * left of the page, y going up; 0 for the top); "cookie" brings the list back to the same place next time.
 */
public class BookmarksScreen extends ListActivity
{
	/** the renderer of the document, shared by RenderScreen before starting this screen */
	public static CpdfRender pdfRender;

	/**
	 * One flattened outline row. A non-null namedDest means the target is only known by name.
	 * Otherwise pageNum is the 1-based page, or 0 when unresolved, and the scrolls stay 0 when the
	 * destination gives no point.
	 */
	static final class Bookmark
	{
		String title;
		int level;
		boolean hasChildren;
		String namedDest;
		int pageNum;
		int xScroll;
		int yScroll;

		@Override
		public String toString()
		{
			return title;
		}
	}

	/**
	 * Rows in pre-order; a row's index here is its list position and the value stored in "cookie".
	 */
	private final ArrayList<Bookmark> bookmarks = new ArrayList<Bookmark>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ResourceHelper.initPackageName(this);
		setContentView(ResourceHelper.getLayoutId("tfp_bookmarks"));
		setTitle(ResourceHelper.getStringId("tfp_menu_bookmarks"));
		// With no renderer or no outline, the list stays empty.
		if (pdfRender != null)
		{
			PDDocumentOutline outline = pdfRender.getOutline();
			if (outline != null)
			{
				addChildren(outline, 0);
			}
		}
		setListAdapter(new ArrayAdapter<Bookmark>(this, ResourceHelper.getLayoutId("tfp_bookmark_row"), ResourceHelper.getViewId("tfp_name"), bookmarks)
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				View row = super.getView(position, convertView, parent);
				Bookmark bookmark = getItem(position);
				// The left padding is set on every call, so a recycled row never keeps another
				// row's indent; level 2 gets 48 pixels.
				row.setPadding(bookmark.level * 24, row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
				ImageView icon = (ImageView) row.findViewById(ResourceHelper.getViewId("tfp_icon"));
				if (icon != null)
				{
					icon.setImageResource(ResourceHelper.getDrawableId("tfp_ic_list_collapse"));
					// INVISIBLE rather than GONE keeps the icon's space, so titles at the same
					// level line up.
					icon.setVisibility(bookmark.hasChildren ? View.VISIBLE : View.INVISIBLE);
				}
				return row;
			}
		});
		String cookie = getIntent().getStringExtra("cookie");
		if (cookie != null)
		{
			try
			{
				// A cookie that is not a number is ignored and the list opens at the top.
				setSelection(Integer.parseInt(cookie));
			}
			catch (NumberFormatException ex)
			{
			}
		}
	}

	private void addChildren(PDOutlineNode node, int level)
	{
		// Each item is added before recursing into it, so children directly follow their parent;
		// recursion depth equals the outline's nesting depth.
		for (PDOutlineItem item : node.children())
		{
			Bookmark bookmark = new Bookmark();
			bookmark.title = item.getTitle() != null ? item.getTitle() : "";
			bookmark.level = level;
			bookmark.hasChildren = item.hasChildren();
			try
			{
				// A destination that fails to read still lists the entry, with no namedDest and
				// page 0.
				setDestination(bookmark, item);
			}
			catch (IOException ex)
			{
			}
			bookmarks.add(bookmark);
			addChildren(item, level + 1);
		}
	}

	private void setDestination(Bookmark bookmark, PDOutlineItem item) throws IOException
	{
		PDDestination dest = item.getDestination();
		PDAction action = item.getAction();
		// An explicit destination wins; only without one is a GoTo action's destination used.
		if (dest == null && action instanceof PDActionGoTo)
		{
			dest = ((PDActionGoTo) action).getDestination();
		}
		if (dest instanceof PDNamedDestination)
		{
			bookmark.namedDest = ((PDNamedDestination) dest).getNamedDestination();
		}
		else
		if (dest instanceof PDPageDestination)
		{
			bookmark.pageNum = pdfRender.getPageNumber((PDPageDestination) dest);
			// The pageNum > 0 guard keeps getPage(pageNum - 1) from being called with a negative
			// index.
			if (dest instanceof PDPageXYZDestination && bookmark.pageNum > 0)
			{
				PDPageXYZDestination xyz = (PDPageXYZDestination) dest;
				PDRectangle box = pdfRender.getDocument().getPage(bookmark.pageNum - 1).getCropBox();
				if (xyz.getLeft() > 0)
				{
					// Example: left 72 with a crop box starting at x 0 gives 7200; a left of 0 or
					// less leaves 0.
					bookmark.xScroll = Math.round((xyz.getLeft() - box.getLowerLeftX()) * 100);
				}
				if (xyz.getTop() > 0)
				{
					// Clamped at 0, because 0 means the page top to the receiver; a top of 700
					// above a crop box at y 0 gives 70000.
					bookmark.yScroll = Math.max(0, Math.round((xyz.getTop() - box.getLowerLeftY()) * 100));
				}
			}
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		Bookmark bookmark = bookmarks.get(position);
		Intent data = new Intent();
		// The picked position is returned so the next opening can scroll back to it.
		data.putExtra("cookie", Integer.toString(position));
		if (bookmark.namedDest != null)
		{
			data.putExtra("uri", bookmark.namedDest);
		}
		else
		{
			data.putExtra("page_num", bookmark.pageNum);
			data.putExtra("x_scroll", bookmark.xScroll);
			data.putExtra("y_scroll", bookmark.yScroll);
		}
		setResult(RESULT_OK, data);
		finish();
	}
}
