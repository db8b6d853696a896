/*
 * The editing screen for a Write document. It builds a hidden touch toolbar whose buttons are
 * grouped under parent ids, and registers editing actions under resource ids so the toolbar,
 * options menu, exit dialog and key handler can find them by the same id. It creates a root view
 * sized to the display minus the container's padding. Leaving with a modified document asks
 * whether to save, and a thumbnail is written on destroy only when nothing is unsaved. Three flags
 * (selection mode, edit mode, resume) are stored here for other classes to set and read; this
 * class only sets the resume flag itself.
 */
package com.tf.thinkdroid.write.editor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.tf.base.Fragile;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.util.ThumbnailUtils;
import com.tf.thinkdroid.common.widget.TouchToolbars;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.write.WriteActivity;
import com.tf.thinkdroid.write.editor.action.Align;
import com.tf.thinkdroid.write.editor.action.Copy;
import com.tf.thinkdroid.write.editor.action.Cut;
import com.tf.thinkdroid.write.editor.action.DeleteBackward;
import com.tf.thinkdroid.write.editor.action.Edit;
import com.tf.thinkdroid.write.editor.action.EditorKeyHandler;
import com.tf.thinkdroid.write.editor.action.EditorOpen;
import com.tf.thinkdroid.write.editor.action.EditorShowPreferencesActivity;
import com.tf.thinkdroid.write.editor.action.FontBold;
import com.tf.thinkdroid.write.editor.action.FontColor;
import com.tf.thinkdroid.write.editor.action.FontItalic;
import com.tf.thinkdroid.write.editor.action.FontSize;
import com.tf.thinkdroid.write.editor.action.FontSubscript;
import com.tf.thinkdroid.write.editor.action.FontSuperscript;
import com.tf.thinkdroid.write.editor.action.InsertParagraphBreak;
import com.tf.thinkdroid.write.editor.action.InsertPictureFromCamera;
import com.tf.thinkdroid.write.editor.action.InsertPictureFromGallery;
import com.tf.thinkdroid.write.editor.action.InsertShapeFromScribblePad;
import com.tf.thinkdroid.write.editor.action.InsertText;
import com.tf.thinkdroid.write.editor.action.MoveCaret;
import com.tf.thinkdroid.write.editor.action.Paste;
import com.tf.thinkdroid.write.editor.action.Save;
import com.tf.thinkdroid.write.editor.action.SaveAs;
import com.tf.thinkdroid.write.editor.action.SelectAll;
import com.tf.thinkdroid.write.editor.action.SelectLine;
import com.tf.thinkdroid.write.editor.action.SelectParagraph;
import com.tf.thinkdroid.write.editor.action.SelectWord;
import com.tf.thinkdroid.write.editor.action.SelectionMode;
import com.tf.thinkdroid.write.editor.action.ShowSoftInput;
import com.tf.thinkdroid.write.editor.action.ShowSoftInputList;
import com.tf.thinkdroid.write.viewer.action.SaveTo;
import com.tf.write.model.Document;

/**
 * The Write editor.
 */
public class WriteEditorActivity extends WriteActivity implements Fragile {

    /**
     * Written only through setSelectionMode and read only through isSelectionMode; nothing in this
     * class changes its behaviour on this value.
     */
    private boolean mSelectionMode;
    /**
     * Same pattern as mSelectionMode: a plain flag that other classes toggle through setEditMode.
     */
    private boolean mEditMode;

    /** Set on resume; EditorContainer reads it on the next size change and clears it. */
    private boolean mCallResume;

    /**
     * Looks up the toolbar view, hides it and hands it to the superclass before filling it. Calls
     * with one id add a top-level button. Calls with two ids add a child of the group named by the
     * first id. The group ids insert_shape, select, font and clipboard have no action registered
     * in this class's initializeActionMap, while every child id here does.
     */
    private void initializeEditorToolbar() {
        TouchToolbars touchToolbars = (TouchToolbars)findViewById(R.id.write_control_editor_toolbar);
        // The toolbar starts hidden; nothing in this class makes it visible again.
        touchToolbars.setVisibility(View.GONE);
        setTouchToolbars(touchToolbars);

        Resources r = getResources();

        // Leaf top-level buttons: save, show soft input, delete backward and insert paragraph
        // break each map to an action registered under the same id in initializeActionMap.
        touchToolbars.addIconButton(R.id.write_action_save,
                r.getString(R.string.write_menu_save),
                r.getDrawable(R.drawable.write_save));

        touchToolbars.addIconButton(R.id.write_action_show_soft_input,
                r.getString(R.string.write_menu_show_soft_input),
                r.getDrawable(R.drawable.write_soft_input));

        touchToolbars.addIconButton(R.id.write_action_delete_backward,
                r.getString(R.string.write_menu_delete),
                r.getDrawable(R.drawable.write_delete));

        touchToolbars.addIconButton(R.id.write_action_insert_paragraph_break,
                r.getString(R.string.write_menu_enter),
                r.getDrawable(R.drawable.write_insert_break));

        // Parent of the three picture and shape insertion children added right below; the children
        // name this id as their first argument.
        touchToolbars.addIconButton(R.id.write_action_insert_shape,
                r.getString(R.string.write_menu_insert_shape),
                r.getDrawable(R.drawable.write_insert_shape));
        // Each child passes false as its last argument; the font group's bold and italic pass
        // true, so that flag differs between these groups.
        touchToolbars.addIconButton(R.id.write_action_insert_shape, R.id.write_action_insert_picture_from_gallery,
                r.getString(R.string.write_menu_insert_picture_from_gallery),
                r.getDrawable(R.drawable.write_insert_gallery),
                false);
        touchToolbars.addIconButton(R.id.write_action_insert_shape, R.id.write_action_insert_picture_from_camera,
                r.getString(R.string.write_menu_insert_picture_from_camera),
                r.getDrawable(R.drawable.write_insert_camera),
                false);
        touchToolbars.addIconButton(R.id.write_action_insert_shape, R.id.write_action_insert_shape_from_scribble_pad,
                r.getString(R.string.write_menu_insert_shape_from_scribble_pad),
                r.getDrawable(R.drawable.write_insert_scribblepad),
                false);

        // Parent of the selection-mode and select all/word/line/paragraph children.
        touchToolbars.addIconButton(R.id.write_action_select,
                r.getString(R.string.write_menu_select),
                r.getDrawable(R.drawable.write_select));
        touchToolbars.addIconButton(R.id.write_action_select, R.id.write_action_selection_mode,
                r.getString(R.string.write_menu_selection_mode),
                r.getDrawable(R.drawable.write_selection_mode),
                false);
        touchToolbars.addIconButton(R.id.write_action_select, R.id.write_action_select_all,
                r.getString(R.string.write_menu_select_all),
                r.getDrawable(R.drawable.write_select_all),
                false);
        touchToolbars.addIconButton(R.id.write_action_select, R.id.write_action_select_word,
                r.getString(R.string.write_menu_select_word),
                r.getDrawable(R.drawable.write_select_word),
                false);
        touchToolbars.addIconButton(R.id.write_action_select, R.id.write_action_select_line,
                r.getString(R.string.write_menu_select_line),
                r.getDrawable(R.drawable.write_select_line),
                false);
        touchToolbars.addIconButton(R.id.write_action_select, R.id.write_action_select_paragraph,
                r.getString(R.string.write_menu_select_paragraph),
                r.getDrawable(R.drawable.write_select_paragraph),
                false);

        touchToolbars.addIconButton(R.id.write_action_font,
                r.getString(R.string.write_menu_font),
                r.getDrawable(R.drawable.write_font));
        // A list button rather than an icon button, offering sixteen size strings from "8" to
        // "72"; the entries are strings, not numbers.
        touchToolbars.addListButton(R.id.write_action_font, R.id.write_action_font_size,
                r.getString(R.string.write_menu_font_size),
                r.getDrawable(R.drawable.write_font_size),
                new String[] {"8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26", "28", "36", "48", "72"});
        // Separators split the font group into three runs: the size list, the four style buttons,
        // and the colour button.
        touchToolbars.addSeparator(R.id.write_action_font);
        touchToolbars.addIconButton(R.id.write_action_font, R.id.write_action_font_bold,
                r.getString(R.string.write_menu_font_bold),
                r.getDrawable(R.drawable.write_font_bold),
                true);
        touchToolbars.addIconButton(R.id.write_action_font, R.id.write_action_font_italic,
                r.getString(R.string.write_menu_font_italic),
                r.getDrawable(R.drawable.write_font_italic),
                true);
        // Superscript and subscript use the overload that takes an int and both pass 1, unlike
        // bold and italic, which pass a boolean.
        touchToolbars.addIconButton(R.id.write_action_font, R.id.write_action_font_superscript,
                r.getString(R.string.write_menu_font_superscript),
                r.getDrawable(R.drawable.write_font_superscript),
                1);
        touchToolbars.addIconButton(R.id.write_action_font, R.id.write_action_font_subscript,
                r.getString(R.string.write_menu_font_subscript),
                r.getDrawable(R.drawable.write_font_subscript),
                1);
        touchToolbars.addSeparator(R.id.write_action_font);
        // Colour button with three boolean options; only the last one is true here.
        touchToolbars.addColorButton(R.id.write_action_font, R.id.write_action_font_color,
                r.getString(R.string.write_menu_font_color),
                r.getDrawable(R.drawable.write_font_color),
                false, false, true);

        // Align is a single top-level button with no children; its id also has an action
        // registered.
        touchToolbars.addIconButton(R.id.write_action_align,
                r.getString(R.string.write_menu_align),
                r.getDrawable(R.drawable.write_align));

        // Parent of copy, cut and paste, each of which has an action registered under its child
        // id.
        touchToolbars.addIconButton(R.id.write_action_clipboard,
                r.getString(R.string.write_menu_clipboard),
                r.getDrawable(R.drawable.write_clipboard));
        touchToolbars.addIconButton(R.id.write_action_clipboard, R.id.write_action_copy,
                r.getString(R.string.write_menu_copy),
                r.getDrawable(R.drawable.write_copy),
                false);
        touchToolbars.addIconButton(R.id.write_action_clipboard, R.id.write_action_cut,
                r.getString(R.string.write_menu_cut),
                r.getDrawable(R.drawable.write_cut),
                false);
        touchToolbars.addIconButton(R.id.write_action_clipboard, R.id.write_action_paste,
                r.getString(R.string.write_menu_paste),
                r.getDrawable(R.drawable.write_paste),
                false);
    }

    @Override
    public AndroidEditorRootView createNewRootView() {
        // The width and height are the full display size less the container's padding. For
        // example, a 480 by 800 display with 10 pixels of padding on every side gives 460 by 780.
        AndroidEditorRootView rootView = new AndroidEditorRootView(
                this, 
                getDocument(),
                getWindowManager().getDefaultDisplay().getWidth() - getContainerView().getPaddingLeft() - getContainerView().getPaddingRight(),
                getWindowManager().getDefaultDisplay().getHeight() - getContainerView().getPaddingTop() - getContainerView().getPaddingBottom());
        // Registered before the view is attached, so getRootView already returns the new view.
        setRootView(rootView);

        // Clearing the container first keeps a single root view in it; a repeated call replaces
        // the earlier view instead of stacking another.
        getContainerView().removeAllViews();
        getContainerView().addView(rootView);

        return rootView;
    }

    /**
     * With a modified document the dialog is shown and the activity is not finished yet; the
     * button the user presses decides what follows. With no document, or an unmodified one, it
     * finishes at once.
     */
    @Override
    public void finish() {
        Document doc = getDocument();
        if (doc != null && 
                doc.isModified()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.write_exit_confirm_title);
            builder.setMessage(R.string.write_exit_confirm_message);
            builder.setPositiveButton(R.string.write_yes,
                    new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {
                                // The exit flag is set on the extras passed to the save action;
                                // this listener does not finish the activity itself.
                                TFAction.Extras extra = new TFAction.Extras(1);
                                Save.setExtraExit(extra, true);
                                // Requires initializeActionMap to have registered the save action
                                // under this id before the dialog can appear.
                                getAction(R.id.write_action_save).action(extra);
                            }
                     });
            builder.setNeutralButton(R.string.write_no,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            // Goes straight to the superclass because calling this class's finish
                            // again would see the still-modified document and reopen the dialog.
                            WriteEditorActivity.super.finish();
                        }
                     });
            // The empty listener only closes the dialog; the activity and its unsaved changes
            // stay.
            builder.setNegativeButton(R.string.write_cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } else
            super.finish();
    }

    /**
     * The cast holds while the root view comes from createNewRootView. If any other type were set
     * through setRootView, this would throw ClassCastException.
     */
    @Override
    public AndroidEditorRootView getRootView() {
        return (AndroidEditorRootView)super.getRootView();
    }

    /**
     * Adds the editor's actions on top of those the superclass registers. Each action is built
     * with this activity and its own id, and that same id is what the toolbar buttons, menu items
     * and dialog use to look it up.
     */
    @Override
    protected void initializeActionMap() {
        super.initializeActionMap();

        putAction(R.id.write_action_open, new EditorOpen(this, R.id.write_action_open));
        putAction(R.id.write_action_save, new Save(this, R.id.write_action_save));
        putAction(R.id.write_action_save_as, new SaveAs(this, R.id.write_action_save_as));
        // Save-to is taken from the viewer's action package, unlike the other save actions.
        putAction(R.id.write_action_save_to, new SaveTo(this, R.id.write_action_save_to));

        putAction(R.id.write_action_edit, new Edit(this, R.id.write_action_edit));
        putAction(R.id.write_action_selection_mode, new SelectionMode(this, R.id.write_action_selection_mode));
        putAction(R.id.write_action_select_all, new SelectAll(this, R.id.write_action_select_all));
        putAction(R.id.write_action_select_word, new SelectWord(this, R.id.write_action_select_word));
        putAction(R.id.write_action_select_line, new SelectLine(this, R.id.write_action_select_line));
        putAction(R.id.write_action_select_paragraph, new SelectParagraph(this, R.id.write_action_select_paragraph));
        putAction(R.id.write_action_insert_text, new InsertText(this, R.id.write_action_insert_text));
        putAction(R.id.write_action_insert_picture_from_camera, new InsertPictureFromCamera(this, R.id.write_action_insert_picture_from_camera));
        putAction(R.id.write_action_insert_picture_from_gallery, new InsertPictureFromGallery(this, R.id.write_action_insert_picture_from_gallery));
        putAction(R.id.write_action_insert_shape_from_scribble_pad, new InsertShapeFromScribblePad(this, R.id.write_action_insert_shape_from_scribble_pad));

        putAction(R.id.write_action_font_size, new FontSize(this, R.id.write_action_font_size));
        putAction(R.id.write_action_font_color, new FontColor(this, R.id.write_action_font_color));
        putAction(R.id.write_action_font_bold, new FontBold(this, R.id.write_action_font_bold));
        putAction(R.id.write_action_font_italic, new FontItalic(this, R.id.write_action_font_italic));
        putAction(R.id.write_action_font_superscript, new FontSuperscript(this, R.id.write_action_font_superscript));
        putAction(R.id.write_action_font_subscript, new FontSubscript(this, R.id.write_action_font_subscript));

        putAction(R.id.write_action_align, new Align(this, R.id.write_action_align));

        // Caret movement, soft-input list and insert-text actions have no toolbar button here.
        putAction(R.id.write_action_move_caret, new MoveCaret(this, R.id.write_action_move_caret));
        putAction(R.id.write_action_delete_backward, new DeleteBackward(this, R.id.write_action_delete_backward));
        putAction(R.id.write_action_insert_paragraph_break, new InsertParagraphBreak(this, R.id.write_action_insert_paragraph_break));
        putAction(R.id.write_action_show_soft_input, new ShowSoftInput(this, R.id.write_action_show_soft_input));
        putAction(R.id.write_action_show_soft_input_list, new ShowSoftInputList(this, R.id.write_action_show_soft_input_list));

        putAction(R.id.write_action_copy, new Copy(this, R.id.write_action_copy));
        putAction(R.id.write_action_cut, new Cut(this, R.id.write_action_cut));
        putAction(R.id.write_action_paste, new Paste(this, R.id.write_action_paste));

        // Registered here because the options menu wires its preferences item to this id.
        putAction(R.id.write_action_show_preferences_activity, new EditorShowPreferencesActivity(this, R.id.write_action_show_preferences_activity));
    }

    /**
     * The editor toolbar is built after the superclass's UI setup has run.
     */
    @Override
    protected void initializeUI() {
        super.initializeUI();
        initializeEditorToolbar();
    }

    /**
     * Reports whether onResume has run since the flag was last cleared.
     */
    public boolean getCallResume() {
        return mCallResume;
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    public boolean isSelectionMode() {
        return mSelectionMode;
    }

    /**
     * A thumbnail is saved only when a document exists and has no unsaved changes; a modified or
     * missing document gets none.
     */
    @Override
    protected void onBeforeDestroy() {
        Document doc = getDocument();
        if (doc != null && 
                !doc.isModified()) {
            ThumbnailUtils.saveThumbnail(this);
        }
    }

    /**
     * Passes the editor layout to the superclass's two-argument onCreate, then installs the editor
     * key handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.write_editor);

        setKeyHandler(new EditorKeyHandler(this));
    }

    /**
     * Each findItem result is used without a null check, and findItem returns null for an id the
     * menu lacks. The inflated menu must therefore contain every id looked up here. Items wired to
     * ids this class does not register (about, properties, zoom, find, send, display mode) depend
     * on actions from the superclass's map.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.write_editor_options_menu, menu);
        menu.findItem(R.id.write_action_edit).setOnMenuItemClickListener(getAction(R.id.write_action_edit));
        menu.findItem(R.id.write_action_show_about_activity).setOnMenuItemClickListener(getAction(R.id.write_action_show_about_activity));
        menu.findItem(R.id.write_action_show_properties_activity).setOnMenuItemClickListener(getAction(R.id.write_action_show_properties_activity));
        menu.findItem(R.id.write_action_show_preferences_activity).setOnMenuItemClickListener(getAction(R.id.write_action_show_preferences_activity));
        menu.findItem(R.id.write_action_show_zoom_dialog).setOnMenuItemClickListener(getAction(R.id.write_action_show_zoom_dialog));
        menu.findItem(R.id.write_action_show_find_dialog).setOnMenuItemClickListener(getAction(R.id.write_action_show_find_dialog));
        menu.findItem(R.id.write_action_send).setOnMenuItemClickListener(getAction(R.id.write_action_send));

        // The fullscreen and text-to-speech entries are removed from the inflated menu, so the
        // editor menu lacks them.
        menu.removeItem(R.id.write_action_fullscreen);

        menu.findItem(R.id.write_action_save).setOnMenuItemClickListener(getAction(R.id.write_action_save));
        menu.findItem(R.id.write_action_save_as).setOnMenuItemClickListener(getAction(R.id.write_action_save_as));
        menu.findItem(R.id.write_action_display_mode).setOnMenuItemClickListener(getAction(R.id.write_action_display_mode));

        menu.removeItem(R.id.write_action_texttospeech);
        return true;
    }

    /**
     * Runs on every resume, not just the first, so the flag is raised again each time the activity
     * returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mCallResume = true;
    }

    /**
     * Lets the reader of the flag clear it once it has handled it.
     */
    public void setCallResume(boolean callResume) {
        mCallResume = callResume;
    }

    /**
     * A plain store; no view or toolbar is updated here when the mode changes.
     */
    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
    }

    /**
     * A plain store, like setEditMode; callers must do any visible switch themselves.
     */
    public void setSelectionMode(boolean selectionMode) {
        mSelectionMode = selectionMode;
    }
}
