package com.tf.thinkdroid.show.action;

import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.tf.show.doc.Slide;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.widget.ArrangeableListView;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.Show;
import com.tf.thinkdroid.show.ShowActivity;
import com.tf.thinkdroid.show.ShowPreferences;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.widget.SlideListAdapter;

import java.util.ArrayList;

/**
 * {@link ViewSlideListAction} shows the list of slides in a front board.
 * 
 */
public class ViewSlideListAction extends ShowAction {
    /**
     * Constructs an action.
     * 
     * @param activity {@link ShowActivity} to which the action belongs
     * @param id {@code ID} for the action
     */
    public ViewSlideListAction(final ShowActivity activity, final int id) {
        super(activity, id);
    }

    @Override
    protected boolean perform(final TFAction.Extras inExtras) {
        // get for save status and show hidden slides
        final ShowActivity activity = getActivity();
        final Show core = activity.getCore();
        final AsyncShowDoc document = core.getDocument();

        // make dialog view for preview

        final boolean showHidden = ShowPreferences.getShowHiddenSlides(activity);
        final SlideListAdapter adapter = new SlideListAdapter(activity, document, showHidden);
        // The adapter may leave out hidden slides, so the active slide index is turned into a list
        // position here.
        final int index = adapter.findItemPosition(core.getActiveSlideIndex());

        final ArrangeableListView listView = new ArrangeableListView(activity);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        // The arrangeable-list view will let you sort the list by moving items by
        // drag & drop.
        listView.setOnArrangeFinishListener(new ArrangeableListView.OnArrangeFinishListener() {
            public void onArrangeFinish(final int source, final int dest) {
                final ShowActivity activity = getActivity();

                final ArrayList<Slide> slideList = activity.getCore().getDocument().getDocument()
                        .getSlideList();
                final int count = slideList.size();
                final int from = (int) adapter.getItemId(source);
                final int to = (int) adapter.getItemId(dest);

                // check valid positions
                if (count > 0 && from != to && from < count && to < count) {
                    // reorder the slides in the slide list.
                    slideList.add(to, slideList.remove(from));

                    // set the document as modified
                    activity.setDocumentModified(true);

                    // notify the action to document (3: slides order changed)
                    activity.getViewProvider().onDocumentModified(3, from, to);
                    // Rebuild the adapter items so the list shows the new order.
                    adapter.updateItems(activity);
                }
            }
        });

        // some options for each slide (e.g. insert, delete)
        listView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            public void onCreateContextMenu(final ContextMenu menu, final View view,
                    final ContextMenu.ContextMenuInfo menuInfo) {
                final MenuInflater inflater = new MenuInflater(activity);
                inflater.inflate(R.menu.context_slide, menu);

                // The item can be selected at the point.
                // The new slide will be inserted after the item.
                final MenuItem insert = menu.findItem(R.id.show_menu_insert_slide);
                if (insert != null) {
                    insert.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(final MenuItem item) {
                            final AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
                                    .getMenuInfo();
                            final ShowAction action = activity
                                    .getAction(R.id.show_action_insert_slide);
                            final TFAction.Extras extras = new TFAction.Extras();
                            // Insert after the pressed item's slide, e.g. after slide index 2 the
                            // new slide goes to index 3.
                            extras.put("index", (int) adapter.getItemId(menuInfo.position) + 1);
                            action.action(extras);

                            // Insert and delete change the active slide, so the list is refreshed
                            // and the check moves to the new active slide.
                            adapter.updateItems(activity);

                            final int selected = adapter
                                    .findItemPosition(core.getActiveSlideIndex());
                            listView.setItemChecked(selected, true);
                            listView.setSelection(selected);

                            return true;
                        }
                    });
                }

                // The item can be selected at the point.
                final MenuItem delete = menu.findItem(R.id.show_menu_delete_slide);
                if (delete != null) {
                    delete.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(final MenuItem item) {
                            final AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
                                    .getMenuInfo();
                            final ShowAction action = activity
                                    .getAction(R.id.show_action_delete_slide);
                            final TFAction.Extras extras = new TFAction.Extras();
                            // Delete uses the pressed item's slide index itself, unlike insert.
                            extras.put("index", (int) adapter.getItemId(menuInfo.position));

                            action.action(extras);

                            adapter.updateItems(activity);

                            final int selected = adapter
                                    .findItemPosition(core.getActiveSlideIndex());
                            listView.setItemChecked(selected, true);
                            listView.setSelection(selected);

                            return true;
                        }
                    });
                }
            }
        });

        listView.setAdapter(adapter);

        // Runs after setAdapter so the position is resolved against the filled list.
        listView.setItemChecked(index, true);
        listView.setSelection(index);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(final AdapterView<?> parent, final View view,
                    final int position, final long id) {
                // The item id carries the slide index, which may differ from the list position
                // when hidden slides are left out.
                final int index = (int) adapter.getItemId(position);

                // hide preview dialog
                activity.hideFrontBoard();

                // go to destination slide
                core.gotoSlide(index);
            }
        });

        activity.showFrontBoard(listView, R.string.show_label_slides, null);
        return false;
    }
}
