/*
 * Hosts the presentation viewer and editor screen. It creates a Show core and subscribes three
 * listeners to its document-state, active-slide and active-shape changes, turning each change into
 * UI work that is mostly queued through post(). Document state codes drive the title, the progress
 * dialogs, the automatic switch to edit mode for EDIT intents, and the post-save toast, thumbnail
 * and optional exit. Outside flow mode, slide views come from a lazily built SlideViewProvider and
 * are swapped into the show_ui_screen frame with transition animations, after which the shape
 * tracker and toolbar are refreshed. Orientation and edit mode choose between the flow and main
 * layouts, and reloadUI rebuilds the content only when that choice flips.
 */
package com.tf.thinkdroid.show;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.tf.drawing.IShape;
import com.tf.show.doc.Slide;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.common.util.ThumbnailUtils;
import com.tf.thinkdroid.common.widget.TouchToolbars;
import com.tf.thinkdroid.common.widget.track.Tracker;
import com.tf.thinkdroid.samsung.R;
import com.tf.thinkdroid.show.action.AboutAction;
import com.tf.thinkdroid.show.action.DeleteShapeAction;
import com.tf.thinkdroid.show.action.DeleteSlideAction;
import com.tf.thinkdroid.show.action.DeselectShapeAction;
import com.tf.thinkdroid.show.action.EditTextAction;
import com.tf.thinkdroid.show.action.FormatShapeFillColorAction;
import com.tf.thinkdroid.show.action.FormatShapeLineColorAction;
import com.tf.thinkdroid.show.action.FormatShapeLineDashAction;
import com.tf.thinkdroid.show.action.FormatShapeLineEndAction;
import com.tf.thinkdroid.show.action.FormatShapeLineWidthAction;
import com.tf.thinkdroid.show.action.FormatSlideBackgroundAction;
import com.tf.thinkdroid.show.action.FormatSlideLayoutAction;
import com.tf.thinkdroid.show.action.FormatTextAlignAction;
import com.tf.thinkdroid.show.action.FormatTextFontColorAction;
import com.tf.thinkdroid.show.action.FormatTextFontSizeAction;
import com.tf.thinkdroid.show.action.InsertPictureFromCameraAction;
import com.tf.thinkdroid.show.action.InsertPictureFromGalleryAction;
import com.tf.thinkdroid.show.action.InsertShapeFromScribblePadAction;
import com.tf.thinkdroid.show.action.InsertSlideAction;
import com.tf.thinkdroid.show.action.OpenAction;
import com.tf.thinkdroid.show.action.PreferencesAction;
import com.tf.thinkdroid.show.action.PropertiesAction;
import com.tf.thinkdroid.show.action.SaveAction;
import com.tf.thinkdroid.show.action.SaveAsAction;
import com.tf.thinkdroid.show.action.SendAction;
import com.tf.thinkdroid.show.action.ShowAction;
import com.tf.thinkdroid.show.action.SwitchEditModeAction;
import com.tf.thinkdroid.show.action.SwitchScreenModeAction;
import com.tf.thinkdroid.show.action.TextToSpeechAction;
import com.tf.thinkdroid.show.action.ViewNoteAction;
import com.tf.thinkdroid.show.action.ViewSlideListAction;
import com.tf.thinkdroid.show.action.ZoomInAction;
import com.tf.thinkdroid.show.action.ZoomOutAction;
import com.tf.thinkdroid.show.doc.AsyncShowDoc;
import com.tf.thinkdroid.show.event.StateChangeEvent;
import com.tf.thinkdroid.show.event.StateChangeListener;
import com.tf.thinkdroid.show.graphics.ShowTextRenderer;
import com.tf.thinkdroid.show.text.action.AlignAction;
import com.tf.thinkdroid.show.text.action.BulletAction;
import com.tf.thinkdroid.show.text.action.CopyAction;
import com.tf.thinkdroid.show.text.action.CutAction;
import com.tf.thinkdroid.show.text.action.DecreaseIndentAction;
import com.tf.thinkdroid.show.text.action.DeleteBackwardAction;
import com.tf.thinkdroid.show.text.action.FontBoldAction;
import com.tf.thinkdroid.show.text.action.FontColorAction;
import com.tf.thinkdroid.show.text.action.FontItalicAction;
import com.tf.thinkdroid.show.text.action.FontSizeAction;
import com.tf.thinkdroid.show.text.action.FontSubscriptAction;
import com.tf.thinkdroid.show.text.action.FontSuperscriptAction;
import com.tf.thinkdroid.show.text.action.IncreaseIndentAction;
import com.tf.thinkdroid.show.text.action.InsertParagraphBreakAction;
import com.tf.thinkdroid.show.text.action.InsertTextAction;
import com.tf.thinkdroid.show.text.action.MoveCaretAction;
import com.tf.thinkdroid.show.text.action.PasteAction;
import com.tf.thinkdroid.show.text.action.SelectAllAction;
import com.tf.thinkdroid.show.text.action.SelectLineAction;
import com.tf.thinkdroid.show.text.action.SelectParagraphAction;
import com.tf.thinkdroid.show.text.action.SelectWordAction;
import com.tf.thinkdroid.show.text.action.SelectionModeAction;
import com.tf.thinkdroid.show.text.action.ShowSoftInputAction;
import com.tf.thinkdroid.show.text.action.ShowSoftInputListAction;
import com.tf.thinkdroid.show.view.SlideThumbnailProvider;
import com.tf.thinkdroid.show.view.SlideViewProvider;
import com.tf.thinkdroid.show.view.animation.Transition;
import com.tf.thinkdroid.show.widget.FrontBoard;
import com.tf.thinkdroid.show.widget.ShowScrollView;
import com.tf.thinkdroid.show.widget.ShowShapeBoundsAdapter;
import com.tf.thinkdroid.show.widget.SlideView;

import java.io.File;
import java.util.HashMap;

/**
 * Actions are registered by resource id in initializeActionMap and fetched with getAction, which
 * narrows them to ShowAction. Menu items, toolbar buttons and navigation controls reach behaviour
 * through those ids. The core and state fields are package-visible so other code in this package
 * can reach the model and the UI state directly.
 */
public class ShowActivity extends TFActivity {
    
    /**
     * Re-targets the visible slide view at the core's current active shape whenever the active
     * shape id changes. The event's old and new ids are not read; the shape is fetched again
     * inside the posted runnable, so it reflects the core's state when the runnable runs, not when
     * the event fired.
     */
    private class ActiveShapeChangeHandler implements StateChangeListener<Long> {
        public void stateChanged(final StateChangeEvent<Long> event) {
            post(new Runnable() {
                public void run() {
                    SlideView view = getActiveSlideView();
                    if (view != null) {
                        view.setTargetShape(getActiveShape());
                    }
                    // Toolbar enablement depends on the selected shape only in edit mode, so view
                    // mode skips the refresh.
                    if (state.isEditMode()) {
                        state.updateToolbarState();
                    }
                }
            });
        }
    }
    
    /**
     * On a change of active slide index, swaps the displayed slide view with a forward or backward
     * transition and shows the "n / total" toast for the new index.
     */
    private class ActiveSlideChangeHandler implements StateChangeListener<Integer> {
        public void stateChanged(final StateChangeEvent<Integer> event) {
            post(new Runnable() {
                public void run() {
                    int current = event.getNewState();
                    // In flow mode the content view comes from ShowFlowView rather than the slide
                    // frame, so the view swap is skipped and only the count toast runs.
                    if (!flowMode)
                        changeActiveSlideView(event.getOldState(), current);
                    showSlideCount(current);
                }
            });
        }
    }
    
    /**
     * Receives old and new document state codes and turns each transition into title, dialog,
     * mode, toolbar and post-save updates. Dialog changes, the mode switch and the save-button
     * refresh are posted to the handler, while the title and the save toast are set directly
     * inside the callback.
     */
    private class DocStateChangeHandler implements StateChangeListener<Integer> {
        
        /**
         * Set once the switch to edit mode has been posted, so repeated load-completion events
         * post that switch at most once for this handler instance.
         */
        private boolean modeUpdatePosted = false;
        
        private void postHideAnyProgressDialog() {
            post(new Runnable() {
                public void run() {
                    hideAnyProgressDialog();
                }
            });
        }
        
        private void postShowOpenProgressDialog() {
            post(new Runnable() {
                public void run() {
                    showOpenProgressDialog();
                }
            });
        }
        
        private void postShowSaveProgressDialog() {
            post(new Runnable() {
                public void run() {
                    showSaveProgressDialog();
                }
            });
        }
        
        /**
         * Sets the activity intent's data to a file URI built from the document's path before
         * calling ThumbnailUtils.saveThumbnail with only the activity, so the saved file's
         * location travels on the intent. The change to getIntent() persists for the rest of the
         * activity's life, including for the thumbnail saved in onBeforeDestroy.
         */
        private void saveThumbnail() {
            ShowActivity activity = ShowActivity.this;
            
            String filePath = core.getDocument().getFilePath();
            Uri uri = Uri.fromFile(new File(filePath));
            
            Intent intent = activity.getIntent();
            intent.setData(uri);
            ThumbnailUtils.saveThumbnail(activity);
        }
        
        /**
         * A null error after saving means success: the toast names the saved file. Otherwise the
         * stack trace is printed and the generic failure message is shown instead.
         */
        private void showSaveMessage() {
            AsyncShowDoc doc = core.getDocument();
            Throwable error = doc.getError();
            
            String message;
            
            if (error == null) {
                String fileName = doc.getFileName();
                message = getString(R.string.show_msg_save_success, fileName);
                
            } else {
                error.printStackTrace();
                message = getString(R.string.show_msg_save_fail);
            }
            
            Toast.makeText(ShowActivity.this, message, Toast.LENGTH_SHORT).show();
        }
        
        /**
         * Only the transition 5 -> 4 counts as a finished save; reaching 4 from any other state
         * shows no message and saves no thumbnail, and is handled by updateEditMode instead.
         */
        private void updateAfterSave(int newState, int oldState) {
            switch (newState) {
                case 4: // 저장 성공/실패
                    if (5 == oldState) {
                        showSaveMessage();
                        saveThumbnail();
                        
                        // When an exit-after-save was requested, a save without error closes the
                        // activity through finish(false), which skips the confirm dialog. A failed
                        // save clears the flag, so the user stays on the document and a later
                        // manual save does not unexpectedly close the screen.
                        if (finishAfterSave) {
                            if (core.getDocument().getError() == null)
                                finish(false);
                            else
                                finishAfterSave = false;
                        }
                    }
                    break;
            }
        }
        
        // EDIT 액션으로 열린 경우, 로딩이 끝나면 자동으로 Edit 모드로 전환합니다.
        private void updateEditMode() {
            // Returns early when the switch was already posted, when the UI is already in edit
            // mode, or when the launching intent's action is not ACTION_EDIT.
            if (modeUpdatePosted || state.isEditMode() || !"android.intent.action.EDIT".equals(getIntent().getAction()))
                return;
            
            post(new Runnable() {
                public void run() {
                    // Mode 1 is the edit mode that toggleEditMode also switches to.
                    state.setMode(1);
                }
            });
            // The flag is set right after posting rather than inside the runnable, so a second
            // state event arriving before the runnable runs cannot post a second switch.
            modeUpdatePosted = true;
        }
        
        /**
         * State 3, and a 4 that did not come from 5, both count as load completion here; 5 -> 4 is
         * a save result and must not trigger the switch. For example 2 -> 4 switches an EDIT
         * launch into edit mode, while 5 -> 4 leaves the mode alone.
         */
        private void updateEditMode(int newState, int oldState) {
            switch (newState) {
                case 3:
                    updateEditMode();
                    break;
                case 4:
                    if (oldState != 5)
                        updateEditMode();
                    break;
            }
        }
        
        /**
         * Open progress is shown for 1 and 2, hidden for -2, 3 and 4, and save progress is shown
         * for 5. Both show methods return while a dialog is still held in pd, so the open dialog
         * has to be hidden before the save dialog can appear, and vice versa.
         */
        private void updateProgressDialog(int newState) {
            switch (newState) {
                case 1:
                case 2: // 불러오기 중
                    postShowOpenProgressDialog();
                    break;
                case -2:
                case 3:
                case 4:
                    postHideAnyProgressDialog();
                    break;
                case -1: // 불러오기 실패
                    postHideAnyProgressDialog();
                    
                    // On a failed open the document's error is passed to finishWithErrorConfirm,
                    // which logs it, posts the error screen and closes the activity without a save
                    // prompt.
                    Throwable error = core.getDocument().getError();
                    finishWithErrorConfirm(R.string.show_msg_open_fail, error);
                    break;
                case 5: // 저장 시작
                    postShowSaveProgressDialog();
                    break;
            }
        }
        
        /**
         * States 0, 1 and 3 leave the title as it is (title stays null); 2, 4 and 5 show the file
         * name, " - " and the app title; any other code, such as -1 or -2, resets it to the plain
         * app title. For example a file named report.ppt in state 4 gives "report.ppt - " followed
         * by the show_title_app string.
         */
        private void updateTitle(int newState) {
            String title;
            
            switch (newState) {
                case 0:
                case 1:
                case 3:
                    title = null;
                    break;
                case 2:
                case 4:
                case 5:
                    title = core.getFileName() + " - " + getString(R.string.show_title_app);
                    break;
                default:
                    title = getString(R.string.show_title_app);
                    break;
            }
            
            if (title != null)
                setTitle(title);
        }
        
        /**
         * The save button's enablement is refreshed after states 3, 4 and 5 only, through a posted
         * runnable.
         */
        private void updateToolBarSaveButtonState(int newState) {
            switch (newState) {
                case 3:
                case 4:
                case 5:
                    post(new Runnable() {
                        public void run() {
                            state.updateToolbarSaveButtonState();
                        }
                    });
                    break;
            }
        }
        
        /**
         * Order matters: the title and progress dialog are updated first, then the edit-mode
         * switch and save-button refresh, and updateAfterSave runs last because it can finish the
         * activity after its toast and thumbnail.
         */
        public void stateChanged(StateChangeEvent<Integer> event) {
            int newState = event.getNewState().intValue();
            int oldState = event.getOldState().intValue();
            updateTitle(newState);
            updateProgressDialog(newState);
            updateEditMode(newState, oldState);
            updateToolBarSaveButtonState(newState);
            updateAfterSave(newState, oldState);
        }
    }
    
    /**
     * Fades views in and out by resource id and can hide a view again after the platform
     * zoom-controls timeout. At most one pending hide runnable per id is kept in schedules, sized
     * for the two bars that use it.
     */
    private class ViewFader {
        
        private HashMap<Integer, Runnable> schedules = new HashMap<Integer, Runnable>(2);
        
        /**
         * Reuses the runnable already scheduled for this id and removes its pending post, so
         * repeated calls push the hide time forward instead of stacking several fade-outs. The
         * runnable removes its own entry from the map when it fires, so the next call creates a
         * fresh one.
         */
        private void registerFadeoutTimer(final int id) {
            Handler handler = getHandler();
            Runnable runnable = schedules.get(id);
            if (runnable == null) {
                runnable = new Runnable() {
                    public void run() {
                        fadeOut(id);
                        schedules.remove(id);
                    }
                };
                schedules.put(id, runnable);
            } else
                handler.removeCallbacks(runnable);
                
            // ViewConfiguration.getZoomControlsTimeout() supplies the delay in milliseconds before
            // the view fades out.
            handler.postDelayed(runnable, ViewConfiguration.getZoomControlsTimeout());
        }
        
        /**
         * Only a view that is not already VISIBLE is animated, so calling fadeIn on a shown view
         * neither restarts the animation nor registers a new timer.
         */
        void fadeIn(int id, boolean fadeout) {
            View view = findViewById(id);
            if (view != null && view.getVisibility() != View.VISIBLE) {
                view.startAnimation(AnimationUtils.loadAnimation(ShowActivity.this, android.R.anim.fade_in));
                view.setVisibility(View.VISIBLE);
                if (fadeout)
                    registerFadeoutTimer(id);
            }
        }
        
        /**
         * GONE rather than INVISIBLE, so the bar gives up its layout space; an already-GONE view
         * or a missing id is left untouched.
         */
        void fadeOut(int id) {
            View view = findViewById(id);
            if (view != null && view.getVisibility() != View.GONE) {
                view.startAnimation(AnimationUtils.loadAnimation(ShowActivity.this, android.R.anim.fade_out));
                view.setVisibility(View.GONE);
            }
        }
        
        /**
         * Used by the navigation bar's touch and zoom listeners to keep the bar on screen while it
         * is in use. It schedules a fade-out even when no timer was running before.
         */
        void restartFadeoutTimer(int id) {
            registerFadeoutTimer(id);
        }
    }
    
    private final ViewFader fader = new ViewFader();
    
    /**
     * Document model holding the active slide and shape; created in onCreate and set to null in
     * onDestroy after destroy() is called on it.
     */
    Show core;
    
    /**
     * UI state queried for the mode, zoom and toolbar updates; created in onCreate after the core
     * and its listeners exist.
     */
    ShowState state;
    
    /**
     * Set to true by initializeEnvironment; gates the edit actions, the edit bar and the Edit menu
     * item.
     */
    private boolean editable;
    
    private boolean portrait;
    /**
     * True only in portrait while not in edit mode; selects the flow_show layout with ShowFlowView
     * content instead of the scrolling main_show slide screen.
     */
    private boolean flowMode;
    
    /**
     * Overlay shown by showFrontBoard; while it is shown, finish() hides it instead of leaving the
     * activity.
     */
    private FrontBoard front;
    /**
     * Built lazily by getViewProvider and kept for the activity's life; hands out the SlideView
     * for a slide index.
     */
    private SlideViewProvider views;
    
    /**
     * Current progress dialog, for opening or for saving; while it is non-null, neither show
     * method creates another.
     */
    private ProgressDialog pd;
    
    /**
     * When true, a save that ends with no error finishes the activity without a further prompt.
     */
    private boolean finishAfterSave = false;
    
    /**
     * Set through setFileListChanged; on exit finish() calls requestFileListRefresh before
     * closing.
     */
    private boolean fileListChanged = false;

    /**
     * Direction is forward when the new index is larger. With from = -1, as reloadUI passes, every
     * index from 0 up counts as forward. For example 3 -> 2 plays the previous-slide animations,
     * and 2 -> 3 plays the next-slide ones.
     */
    private void changeActiveSlideView(int from, int to) {
        changeActiveSlideView(getSlideView(to), Boolean.valueOf(to > from));
    }

    /**
     * 표시할 슬라이드 뷰를 변경함
     * 
     * @param view 슬라이드 뷰
     * @param forward true=전방 전환, false=후방 전환, null=전환 없음
     */
    private void changeActiveSlideView(View view, final Boolean forward) {
        
        // Nothing to swap when the current layout has no show_ui_screen frame.
        FrameLayout screen = (FrameLayout) findViewById(R.id.show_ui_screen);
        if (screen == null) {
            return;
        }
        
        // Child 0 is treated as the slide currently shown. Asking for that same view returns
        // early, so invalidateActiveSlide's call with the shown view only ends up refreshing its
        // cache.
        View child = screen.getChildAt(0);
        if (view != null && view.equals(child)) {
            return;
        }    
        
        // Transition sizes come from the incoming view when there is one, else from the outgoing
        // child, else 0 x 0.
        int fromWidth = 0, fromHeight = 0;
        if (view != null) {
            fromWidth = view.getWidth(); fromHeight = view.getHeight();
        } else if (child != null) {
            fromWidth = child.getWidth(); fromHeight = child.getHeight();
        }
        Transition trans = Transition.create(this, 1, fromWidth, fromHeight);
        
        // 새 View 를 기존 부모에서 떼어내 화면에 붙인다
        if (view != null) {
            // A provider-cached view may still sit in another parent, such as the frame of a
            // layout that was replaced, and addView throws for a view that already has a parent.
            // So it is detached first, with any leftover animation cleared.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                view.setAnimation(null);
                ((ViewGroup)parent).removeView(view);
            }
            
            // 전방으로 재생되는 애니메이션 또는 후방으로 재생되는 애니메이션 적용
            screen.addView(view);
            view.setVisibility(View.VISIBLE);
            // A null direction means no animation: the new view simply appears, and the old one
            // disappears.
            if (forward != null) {
                Animation anim = (forward.booleanValue())? trans.getNextVisible() : trans.getPreviousVisible();
                if (anim != null) {
                    view.startAnimation(anim);
                }
            }
        }
        if (child != null) {
            if (forward != null) {
                Animation anim = (forward.booleanValue())? trans.getNextGone() : trans.getPreviousGone();
                if (anim != null) {
                    child.startAnimation(anim);
                }
            }
            // The outgoing child starts its exit animation, is made GONE and is removed from the
            // frame right away.
            child.setVisibility(View.GONE);
            screen.removeView(child);
        }
        
        
        // Fit zoom is reapplied for the newly shown view before the tracker work below is posted.
        state.zoomToFit();
        
        // shape track 관련 작업을 post 해서 함.
        post(new Runnable() {
            
            // Runs after this call returns, against the frame's new child 0: edit mode attaches
            // the shape tracker, view mode detaches it, and the toolbar is refreshed in both.
            public void run() {
                // 도형 트래킹시 처리 시작
                if (state.isEditMode()) {
                    showDrawingTracker();
                } else {
                    hideDrawingTracker();
                }
                
                state.updateToolbarState();
                // 도형 트래킹시 처리 끝
            }
        });
    }

    /**
     * Returns null only when no provider is available; getViewProvider itself throws when the
     * document does not exist yet.
     */
    private SlideView getSlideView(int index) {
        SlideViewProvider provider = getViewProvider();
        return provider != null ? provider.getView(this, index) : null;
    }
    
    /**
     * pd is cleared only together with dismissing a dialog that is showing.
     */
    private void hideAnyProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
            pd = null;
        }
    }

    /**
     * Recomputes editable, portrait and flowMode from the current orientation and mode. It returns
     * true only when flowMode flipped, which is what tells reloadUI to rebuild the layout. For
     * example, rotating to portrait in view mode turns flowMode from false to true and returns
     * true, while rotating during edit mode keeps it false and returns false.
     */
    private boolean initializeEnvironment() {
        editable = true;
        portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        
        boolean prev = flowMode;
        flowMode = (portrait && !state.isEditMode());
        
        return (flowMode != prev);
    }
    
    /**
     * Cancelling the dialog cancels the document load and then closes through finish(), which
     * still asks to save if the document reports modified.
     */
    private void showOpenProgressDialog() {
        if (pd != null)
            return;
        
        String fileName = core.getFileName();
        
        DialogInterface.OnCancelListener listener = new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                core.getDocument().cancel();
                finish();
            }
        };
        
        pd = ProgressDialog.show(
                this, 
                getString(R.string.show_title_app), 
                getString(R.string.show_msg_opening, fileName), 
                true, 
                true, 
                listener);
    }
    
    /**
     * Cancelling here only cancels the save on the document; the activity stays open.
     */
    private void showSaveProgressDialog() {
        if (pd != null)
            return;
        
        String name = core.getSavingFileName();
        
        DialogInterface.OnCancelListener listener = new DialogInterface.OnCancelListener() {
            
            public void onCancel(DialogInterface dialog) {
                Show core = ShowActivity.this.core;
                core.getDocument().cancel();
            }
        };
        
        pd = ProgressDialog.show(
                this, 
                getString(R.string.show_title_app), 
                getString(R.string.show_msg_saving, name), 
                true, 
                true, 
                listener);
    }

    /**
     * Calls ShowFlowView.remove for this activity before each content build in onCreate and
     * reloadUI, and again in onDestroy.
     */
    private void unload() {
        ShowFlowView.remove(this);
    }

    /**
     * 오류 화면(또는 토스트)을 표시하고 액티비티를 종료한다.
     * 
     * @param msgId 표시할 메시지의 리소스 ID
     * @param t 발생한 오류
     */
    protected void finishWithErrorConfirm(final int msgId, final Throwable t) {
        // The throwable is logged before anything else, so t must be non-null.
        ShowLogger.e(t.getMessage(), t);
        
        final Context ctx = this;
        // The error screen is started from a posted runnable, while finish(false) below runs at
        // once, so the activity closes without a save prompt. When no activity handles the error
        // intent, a toast shows the message instead.
        post(new Runnable() {
            
            public void run() {
                String title = ctx.getString(R.string.show_title_app);
                String msg = ctx.getString(msgId);
                Intent i = IntentUtils.createForErrorDialog(title, msg, t);
                try {
                    ctx.startActivity(i);
                    
                } catch (ActivityNotFoundException e) {
                    showToastMessage(msg);
                }
            }
        });
        
        finish(false);
    }

    /**
     * A visible front board is hidden first and the activity stays. Otherwise a pending file-list
     * refresh is requested, and the exit confirmation is shown only when the document is modified.
     */
    public void finish() {
        
        if (front != null && front.isShown()) {
            front.hide();
        } else {
            if(fileListChanged) {
                requestFileListRefresh();
            }

            finish(isDocumentModified());
        }
    }
    
    /**
     * With confirmation, Yes runs the save action with the finish_after_save extra, No finishes
     * without saving, and Cancel only dismisses the dialog. Without confirmation it goes straight
     * to the platform finish.
     */
    public void finish(boolean exitConfirmNeeded) {
        if (exitConfirmNeeded) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.show_label_exit);
            builder.setMessage(R.string.show_msg_exit_confirm_save);
            builder.setPositiveButton(R.string.show_label_yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    TFAction.Extras e = new TFAction.Extras(1);
                    e.put("finish_after_save", Boolean.TRUE);
                    getAction(R.id.show_action_save).action(e);
                }
            });
            builder.setNeutralButton(R.string.show_label_no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish(false);
                }
            });
            builder.setNegativeButton(R.string.show_label_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // do nothing
                }
            });
            builder.show();

        } else {
            super.finish();
        }
    }

    /**
     * Narrows the inherited lookup to ShowAction; an id whose registered action is of another type
     * would throw ClassCastException.
     */
    public ShowAction getAction(int id) {
        return (ShowAction) super.getAction(id);
    }

    public IShape getActiveShape() {
        return core.getActiveShape();
    }

    public Slide getActiveSlide() {
        return core.getActiveSlide();
    }

    public SlideView getActiveSlideView() {
        return getSlideView(core.getActiveSlideIndex());
    }

    public Show getCore() {
        return core;
    }

    /**
     * With no core or no active slide, a null slide is passed on to createThumbnailAsBitmap.
     */
    public Bitmap getThumbnail(int width, int height) {
        Show core = this.core;
        Slide slide = core == null? null : core.getActiveSlide();
        return SlideThumbnailProvider.createThumbnailAsBitmap(slide, width, height);
    }

    public ShowState getUIState() {
        return state;
    }

    /**
     * Created on first use from the core's document and reused afterwards. It throws
     * IllegalStateException while no document exists, so callers must run after opening has
     * created one.
     */
    public SlideViewProvider getViewProvider() {
        SlideViewProvider provider = views;
        if (provider == null) {
            AsyncShowDoc doc = core.getDocument();
            if (doc == null)
                throw new IllegalStateException();
            
            views = provider = new SlideViewProvider(doc);
        }
        return provider;
    }

    /**
     * Acts only when the frame holds exactly one child and that child is a SlideView. It drops the
     * bounds adapter and target listener and turns off the drawing guide.
     */
    void hideDrawingTracker() {
        ViewGroup screen = (ViewGroup) findViewById(R.id.show_ui_screen);
        if (screen == null || screen.getChildCount() != 1)
            return;
        
        View child = screen.getChildAt(0);
        if (child instanceof SlideView) {
            SlideView view = (SlideView)child;
            view.setShapeBoundsAdapter(null, null);
            view.setDrawGuide(false);
        }
    }
    
    /**
     * Fades the edit bar out with no timer; showEditBar brings it back without an auto-hide,
     * unlike the navigation bar.
     */
    void hideEditBar() {
        fader.fadeOut(R.id.show_ui_edit_bar);
    }
    
    public void hideFrontBoard() {
        if (front != null)
            front.hide();
    }

    /**
     * Actions available in both modes are registered first; the editing, text-format, shape,
     * slide, keyboard and in-place text-editing actions are added only when editable. Each action
     * is constructed with the same id it is stored under, so getAction, menu items and toolbar
     * buttons resolve to it.
     */
    protected void initializeActionMap() {
        putAction(R.id.show_action_about, new AboutAction(this, R.id.show_action_about));
        putAction(R.id.show_action_open, new OpenAction(this, R.id.show_action_open));
        putAction(R.id.show_action_preferences, new PreferencesAction(this, R.id.show_action_preferences));
        putAction(R.id.show_action_properties, new PropertiesAction(this, R.id.show_action_properties));
        putAction(R.id.show_action_save, new SaveAction(this, R.id.show_action_save));
        putAction(R.id.show_action_save_as, new SaveAsAction(this, R.id.show_action_save_as));
        putAction(R.id.show_action_send, new SendAction(this, R.id.show_action_send));
        putAction(R.id.show_action_switch_screen_mode, new SwitchScreenModeAction(this, R.id.show_action_switch_screen_mode));
        putAction(R.id.show_action_view_note, new ViewNoteAction(this, R.id.show_action_view_note));
        putAction(R.id.show_action_view_slide_list, new ViewSlideListAction(this, R.id.show_action_view_slide_list));
        putAction(R.id.show_action_zoom_in, new ZoomInAction(this, R.id.show_action_zoom_in));
        putAction(R.id.show_action_zoom_out, new ZoomOutAction(this, R.id.show_action_zoom_out));
        putAction(R.id.show_action_text_to_speech, new TextToSpeechAction(this, R.id.show_action_text_to_speech));
        
        if (editable) {
            // Edit 모드 관련 액션
            putAction(R.id.show_action_switch_edit_mode, new SwitchEditModeAction(this, R.id.show_action_switch_edit_mode));
            
            // Toolbar 관련 액션
            putAction(R.id.show_action_edit_text, new EditTextAction(this, R.id.show_action_edit_text));
            
            putAction(R.id.show_action_format_text_font_size, new FormatTextFontSizeAction(this, R.id.show_action_format_text_font_size));
            putAction(R.id.show_action_format_text_font_color, new FormatTextFontColorAction(this, R.id.show_action_format_text_font_color));
            putAction(R.id.show_action_format_text_align, new FormatTextAlignAction(this, R.id.show_action_format_text_align));
            
            
            putAction(R.id.show_action_insert_picture_from_gallery, new InsertPictureFromGalleryAction(this, R.id.show_action_insert_picture_from_gallery));
            
            putAction(R.id.show_action_insert_picture_from_camera, new InsertPictureFromCameraAction(this, R.id.show_action_insert_picture_from_camera));
            putAction(R.id.show_action_insert_shape_from_scribble_pad, new InsertShapeFromScribblePadAction(this, R.id.show_action_insert_shape_from_scribble_pad));
            putAction(R.id.show_action_delete_shape, new DeleteShapeAction(this, R.id.show_action_delete_shape));
            putAction(R.id.show_action_format_shape_fill_color, new FormatShapeFillColorAction(this, R.id.show_action_format_shape_fill_color));
            putAction(R.id.show_action_format_shape_line_color, new FormatShapeLineColorAction(this, R.id.show_action_format_shape_line_color));
            putAction(R.id.show_action_format_shape_line_width, new FormatShapeLineWidthAction(this, R.id.show_action_format_shape_line_width));
            putAction(R.id.show_action_format_shape_line_dash, new FormatShapeLineDashAction(this, R.id.show_action_format_shape_line_dash));
            putAction(R.id.show_action_format_shape_line_end, new FormatShapeLineEndAction(this, R.id.show_action_format_shape_line_end));
            
            putAction(R.id.show_action_insert_slide, new InsertSlideAction(this, R.id.show_action_insert_slide));
            putAction(R.id.show_action_delete_slide, new DeleteSlideAction(this, R.id.show_action_delete_slide));
            putAction(R.id.show_action_format_slide_layout, new FormatSlideLayoutAction(this, R.id.show_action_format_slide_layout));
            putAction(R.id.show_action_format_slide_background, new FormatSlideBackgroundAction(this, R.id.show_action_format_slide_background));
            
            // Keyboard 관련 액션
            putAction(R.id.show_action_deselect_shape, new DeselectShapeAction(this, R.id.show_action_deselect_shape));
            
            putAction(R.id.show_action_edit_text_show_soft_input, new ShowSoftInputAction(this, R.id.show_action_edit_text_show_soft_input));
            putAction(R.id.show_action_edit_text_show_soft_input_list, new ShowSoftInputListAction(this, R.id.show_action_edit_text_show_soft_input_list));
            
            // WYSIWYG Edit 관련 action
            putAction(R.id.show_action_edit_text_selection_mode, new SelectionModeAction(this, R.id.show_action_edit_text_selection_mode));
            
            putAction(R.id.show_action_edit_text_select_all, new SelectAllAction(this, R.id.show_action_edit_text_select_all));
            putAction(R.id.show_action_edit_text_select_word, new SelectWordAction(this, R.id.show_action_edit_text_select_word));
            putAction(R.id.show_action_edit_text_select_line, new SelectLineAction(this, R.id.show_action_edit_text_select_line));
            putAction(R.id.show_action_edit_text_select_paragraph, new SelectParagraphAction(this, R.id.show_action_edit_text_select_paragraph));
            
            putAction(R.id.show_action_edit_text_insert_text, new InsertTextAction(this, R.id.show_action_edit_text_insert_text));
            putAction(R.id.show_action_edit_text_delete_backward, new DeleteBackwardAction(this, R.id.show_action_edit_text_delete_backward));
            putAction(R.id.show_action_edit_text_insert_paragraph_break, new InsertParagraphBreakAction(this, R.id.show_action_edit_text_insert_paragraph_break));
            putAction(R.id.show_action_edit_text_move_caret, new MoveCaretAction(this, R.id.show_action_edit_text_move_caret));
            
            putAction(R.id.show_action_edit_text_font_bold, new FontBoldAction(this, R.id.show_action_edit_text_font_bold));
            putAction(R.id.show_action_edit_text_font_color, new FontColorAction(this, R.id.show_action_edit_text_font_color));
            putAction(R.id.show_action_edit_text_font_italic, new FontItalicAction(this, R.id.show_action_edit_text_font_italic));
            putAction(R.id.show_action_edit_text_font_size, new FontSizeAction(this, R.id.show_action_edit_text_font_size));
            putAction(R.id.show_action_edit_text_font_superscript, new FontSuperscriptAction(this, R.id.show_action_edit_text_font_superscript));
            putAction(R.id.show_action_edit_text_font_subscript, new FontSubscriptAction(this, R.id.show_action_edit_text_font_subscript));
            
            putAction(R.id.show_action_edit_text_align, new AlignAction(this, R.id.show_action_edit_text_align));
            putAction(R.id.show_action_edit_text_bullet, new BulletAction(this, R.id.show_action_edit_text_bullet));
            putAction(R.id.show_action_edit_text_increase_indent, new IncreaseIndentAction(this, R.id.show_action_edit_text_increase_indent));
            putAction(R.id.show_action_edit_text_decrease_indent, new DecreaseIndentAction(this, R.id.show_action_edit_text_decrease_indent));
            
            putAction(R.id.show_action_edit_text_copy, new CopyAction(this, R.id.show_action_edit_text_copy));
            putAction(R.id.show_action_edit_text_cut, new CutAction(this, R.id.show_action_edit_text_cut));
            putAction(R.id.show_action_edit_text_paste, new PasteAction(this, R.id.show_action_edit_text_paste));
        }
    }

    /**
     * Builds the touch toolbar with the save button followed by text, picture, shape and slide
     * groups. Top-level buttons take their own id only, and child buttons pass their group's id
     * first, so they belong to the format-text, insert-picture, format-shape or format-slide
     * group. Nothing is added when the layout has no edit bar.
     */
    protected void initializeEditBar(Context ctx) {
        TouchToolbars toolbars = (TouchToolbars) findViewById(R.id.show_ui_edit_bar);
        if (toolbars == null)
            return;
        
        setTouchToolbars(toolbars);
        Resources res = getResources();
        
        toolbars.addIconButton(R.id.show_action_save, 
                res.getString(R.string.show_label_save), 
                res.getDrawable(R.drawable.show_ic_tool_save));
        toolbars.addSeparator();
        
        // Format Text
        toolbars.addIconButton(R.id.show_action_format_text, 
                res.getString(R.string.show_label_text), 
                res.getDrawable(R.drawable.show_ic_tool_format_text));
        
        // Child of the format-text group: the group id comes first, then the action id this button
        // triggers.
        toolbars.addIconButton(R.id.show_action_format_text, R.id.show_action_edit_text, 
                res.getString(R.string.show_label_edit_text), 
                res.getDrawable(R.drawable.show_ic_tool_edit_text), false);
        toolbars.addSeparator(R.id.show_action_format_text);
        
        // Font size choices offered by the list button, from 8 up to 72.
        String[] textSizes = { "8", "9", "10", "11", "12", "14", "16",
            "18", "20", "22", "24", "26", "28", "36", "48", "72" };
        toolbars.addListButton(R.id.show_action_format_text, R.id.show_action_format_text_font_size, 
                res.getString(R.string.show_label_font_size), 
                res.getDrawable(R.drawable.show_ic_tool_format_font_size), textSizes);
        toolbars.addSeparator(R.id.show_action_format_text);
        
        toolbars.addColorButton(R.id.show_action_format_text, R.id.show_action_format_text_font_color, 
                res.getString(R.string.show_label_font_color), 
                res.getDrawable(R.drawable.show_ic_tool_format_font_color), false, false, true);
        toolbars.addSeparator(R.id.show_action_format_text);
        
        toolbars.addIconButton(R.id.show_action_format_text, R.id.show_action_format_text_align, 
                res.getString(R.string.show_label_text_align), 
                res.getDrawable(R.drawable.show_ic_tool_format_text_align), false);

        // Format Shape===========
        toolbars.addSeparator();
        toolbars.addIconButton(R.id.show_action_insert_picture, 
                res.getString(R.string.show_label_insert_shape), 
                res.getDrawable(R.drawable.show_ic_tool_insert_picture));
        
        toolbars.addIconButton(R.id.show_action_insert_picture, R.id.show_action_insert_picture_from_gallery, 
                res.getString(R.string.show_label_insert_picture_from_gallery), 
                res.getDrawable(R.drawable.show_ic_tool_insert_picture_from_gallery), false);
        toolbars.addIconButton(R.id.show_action_insert_picture, R.id.show_action_insert_picture_from_camera, 
                res.getString(R.string.show_label_insert_picture_from_camera), 
                res.getDrawable(R.drawable.show_ic_tool_insert_picture_from_camera), false);
        toolbars.addIconButton(R.id.show_action_insert_picture, R.id.show_action_insert_shape_from_scribble_pad, 
                res.getString(R.string.show_label_insert_shape_from_scribble_pad), 
                res.getDrawable(R.drawable.show_ic_tool_insert_shape_from_scribble_pad), false);
        
        toolbars.addIconButton(R.id.show_action_delete_shape, 
                res.getString(R.string.show_label_delete_shape), 
                res.getDrawable(R.drawable.show_ic_tool_delete_shape));
        toolbars.addIconButton(R.id.show_action_format_shape, 
                res.getString(R.string.show_label_format_shape), 
                res.getDrawable(R.drawable.show_ic_tool_format_shape)); 
        
        toolbars.addColorButton(R.id.show_action_format_shape, R.id.show_action_format_shape_fill_color, 
                res.getString(R.string.show_label_fill_color), 
                res.getDrawable(R.drawable.show_ic_tool_format_shape_fill_color), true, true, true);
        toolbars.addSeparator(R.id.show_action_format_shape);
        
        toolbars.addColorButton(R.id.show_action_format_shape, R.id.show_action_format_shape_line_color, 
                res.getString(R.string.show_label_line_color), 
                res.getDrawable(R.drawable.show_ic_tool_format_shape_line_color), true, true, true);
        
        toolbars.addIconButton(R.id.show_action_format_shape, R.id.show_action_format_shape_line_width, 
                res.getString(R.string.show_label_line_width), 
                res.getDrawable(R.drawable.show_ic_tool_format_shape_line_width), false);
        toolbars.addIconButton(R.id.show_action_format_shape, R.id.show_action_format_shape_line_dash, 
                res.getString(R.string.show_label_line_dash), 
                res.getDrawable(R.drawable.show_ic_tool_format_shape_line_dash), false);
        toolbars.addIconButton(R.id.show_action_format_shape, R.id.show_action_format_shape_line_end, 
                res.getString(R.string.show_label_line_end), 
                res.getDrawable(R.drawable.show_ic_tool_format_shape_line_end), false);

        // Format Slide===========
        toolbars.addSeparator();
        toolbars.addIconButton(R.id.show_action_insert_slide, 
                res.getString(R.string.show_label_insert_slide), 
                res.getDrawable(R.drawable.show_ic_tool_insert_slide));
        
        toolbars.addIconButton(R.id.show_action_delete_slide, 
                res.getString(R.string.show_label_delete_slide), 
                res.getDrawable(R.drawable.show_ic_tool_delete_slide));
        toolbars.addIconButton(R.id.show_action_format_slide, 
                res.getString(R.string.show_label_format_slide), 
                res.getDrawable(R.drawable.show_ic_tool_format_slide)); 
        
        toolbars.addIconButton(R.id.show_action_format_slide, R.id.show_action_format_slide_layout, 
                res.getString(R.string.show_label_slide_layout), 
                res.getDrawable(R.drawable.show_ic_tool_format_slide_layout), false);
        toolbars.addColorButton(R.id.show_action_format_slide, R.id.show_action_format_slide_background, 
                res.getString(R.string.show_label_slide_background), 
                res.getDrawable(R.drawable.show_ic_tool_format_slide_background), false, false, true);
    }

    /**
     * Wires the slide-list button and the zoom controls. Touches and zoom clicks restart the
     * navigation bar's fade-out timer so it stays up while in use. When zoomEnabled is false, the
     * zoom controls are removed from their parent.
     */
    protected void initializeNavigationBar(Context ctx, boolean zoomEnabled) {
        final View.OnTouchListener listener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                fader.restartFadeoutTimer(R.id.show_ui_navi_bar);
                return false;
            }
        };
        
        View button = findViewById(R.id.show_ui_slides_button);
        if (button != null) {
            button.setOnClickListener(getAction(R.id.show_action_view_slide_list));
            button.setOnTouchListener(listener);
        }
        
        ZoomControls zoomControls = (ZoomControls) findViewById(R.id.show_ui_zoom_controls);
        if (zoomControls != null) {
            if (zoomEnabled) { // navigation bar 에 zoom control 있음
                // ZoomControls.setZoomSpeed sets a 300 ms delay between repeated zoom steps while
                // a button is held.
                zoomControls.setZoomSpeed(300);

                zoomControls.setOnZoomInClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        fader.restartFadeoutTimer(R.id.show_ui_navi_bar);
                        
                        getAction(R.id.show_action_zoom_in).action(null);
                        // Zoom level after the action, shown as a rounded percentage: a zoom of
                        // 1.25f gives 125.
                        int percent = Math.round(state.getZoom()*100);
                        String msg = getString(R.string.show_msg_zoom, percent);
                        showToastMessage(msg);
                    }
                });
                zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        fader.restartFadeoutTimer(R.id.show_ui_navi_bar);

                        getAction(R.id.show_action_zoom_out).action(null);
                        int percent = Math.round(state.getZoom()*100);
                        String msg = getString(R.string.show_msg_zoom, percent);
                        showToastMessage(msg);
                    }
                });
                
            } else { // navigation bar 에서 제거
                ViewGroup parent = (ViewGroup)zoomControls.getParent();
                parent.removeView(zoomControls);
            }
        }
    }
    
    @Override
    protected void initializeUI() {
        initializeUI(this);
        updateWithPreferences();
    }
    
    /**
     * Flow mode uses ShowFlowView as the content. Otherwise the scroller from the current layout
     * gets a ShowInputHandler for touch and key input, plus a size listener that refits the zoom.
     */
    protected void initializeUI(Context ctx) {
        View content;
        
        if (flowMode) {
            content = ShowFlowView.create(this);
            
        } else {
            ShowScrollView scroller = (ShowScrollView) findViewById(R.id.show_ui_screen_scroller);
            content = scroller;
            
            if (scroller != null) {
                ShowInputHandler l = new ShowInputHandler(this, true, false);
                scroller.setUpdateScrollOnLayout(false);
                scroller.setOnTouchListener(l);
                scroller.setOnKeyListener(l);
                scroller.setOnSizeChangeListener(new ShowScrollView.OnSizeChangeListener() {
                    public void onSizeChange(int w, int h, int ow, int oh) {
                        // The refit is posted so it runs after the size change, and only while fit
                        // zoom is on, so a zoom the user chose survives resizes.
                        post(new Runnable() {
                            public void run() {
                                if (state.isFitZoom())
                                    state.zoomToFit();
                            }
                        });
                    }
                });
            }
        }
        
        setContainerView(content);
        if(!flowMode) {
            // This call passes false, so any zoom controls found in the main layout's navigation
            // bar are removed.
            initializeNavigationBar(ctx, false);
        }
        if (editable && !flowMode)
            initializeEditBar(ctx);
    }
    
    /**
     * Re-attaches the active slide view without animation if it is not the shown child, then drops
     * its cached rendering so it redraws.
     */
    public void invalidateActiveSlide() {
        SlideView slideView = getActiveSlideView();
        if (slideView != null) {
            changeActiveSlideView(slideView, null);
            slideView.invalidateCache();
        }
    }

    public boolean isDocumentModified() {
        return core.isDocumentModified();
    }

    /**
     * Opening runs through the open action with the launch intent attached as an extra. Without
     * mounted external storage, the activity shows the open-failure error and closes.
     */
    protected void load() {
        String external = Environment.getExternalStorageState();
        if(Environment.MEDIA_MOUNTED.equals(external)) {
            TFAction openAction = getAction(R.id.show_action_open);
            TFAction.Extras e = new TFAction.Extras(1);
            TFAction.setExtraIntent(e, getIntent());
            openAction.action(e);
            
        } else {
            // 메모리 카드 해제 상태/SD카드 오류
            finishWithErrorConfirm(R.string.show_msg_open_fail, new IllegalStateException("External storage state: " + external));
        }
    }

    /**
     * A thumbnail is saved on destroy only for a document that exists and has no unsaved changes.
     */
    protected void onBeforeDestroy() {
        AsyncShowDoc doc = core.getDocument();
        if (doc != null && !doc.isModified())
            ThumbnailUtils.saveThumbnail(this);
    }
    
    /**
     * reloadUI rebuilds the layout only when the orientation change flips flowMode; preferences
     * are reapplied either way.
     */
    public void onConfigurationChanged(Configuration configure) {
        reloadUI();
        super.onConfigurationChanged(configure);
    }
    
    /**
     * Order matters: the core and its three listeners exist before ShowState, and
     * initializeEnvironment runs after ShowState because it reads the edit mode. The layout is
     * then chosen from flowMode. The Bundle parameter shadows the state field, hence this.state.
     */
    protected void onCreate(Bundle state) {
        Show core = new Show();
        this.core = core;
        ShowTextRenderer.setContext(getApplicationContext());
        
        core.addDocumentStateChangeListener(new DocStateChangeHandler());
        core.addActiveSlideChangeListener(new ActiveSlideChangeHandler());
        core.addActiveShapeChangeListener(new ActiveShapeChangeHandler());
        
        this.state = new ShowState(this);
        
        this.front = new FrontBoard(this);
        
        unload();
        initializeEnvironment();
        onCreate(state, flowMode? R.layout.flow_show : R.layout.main_show);
    }
    
    /**
     * Binds menu items to their actions. Edit is bound only when editable and removed otherwise,
     * and the screen and text-to-speech entries are removed from the inflated menu.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options_show, menu);
        
        menu.findItem(R.id.show_menu_file_save).setOnMenuItemClickListener(getAction(R.id.show_action_save));
        menu.findItem(R.id.show_menu_file_save_as).setOnMenuItemClickListener(getAction(R.id.show_action_save_as));
        menu.findItem(R.id.show_menu_file_send).setOnMenuItemClickListener(getAction(R.id.show_action_send));
        menu.findItem(R.id.show_menu_file_properties).setOnMenuItemClickListener(getAction(R.id.show_action_properties));
        if (editable)
            menu.findItem(R.id.show_menu_edit).setOnMenuItemClickListener(getAction(R.id.show_action_switch_edit_mode));
        else
            menu.removeItem(R.id.show_menu_edit);
        menu.findItem(R.id.show_menu_note).setOnMenuItemClickListener(getAction(R.id.show_action_view_note));
        
        menu.removeItem(R.id.show_menu_screen);
        
        menu.removeItem(R.id.show_menu_text_to_speech);
        menu.findItem(R.id.show_menu_preferences).setOnMenuItemClickListener(getAction(R.id.show_action_preferences));
        menu.findItem(R.id.show_menu_about).setOnMenuItemClickListener(getAction(R.id.show_action_about));
        
        return true;
    }
    
    /**
     * The core is destroyed after the superclass teardown and then nulled; showSlideCount checks
     * for the null core.
     */
    protected void onDestroy() {
        super.onDestroy();
        unload();
        if (core != null) {
            core.destroy();
            core = null;
        }
    }
    
    /**
     * Save is enabled only for a fully loaded, modified document, and Save As for any fully loaded
     * one. The Edit item shows the mode it would switch to: the view label while editing, the edit
     * label otherwise.
     */
    public boolean onPrepareOptionsMenu(Menu menu) {
        AsyncShowDoc doc = core.getDocument();
        
        boolean complete = doc != null && doc.isComplete();
        boolean modified = doc != null && doc.isModified();
        
        MenuItem item;
        
        item = menu.findItem(R.id.show_menu_file_save);
        if (item != null)
            item.setEnabled(complete && modified);
        
        item = menu.findItem(R.id.show_menu_file_save_as);
        if (item != null)
            item.setEnabled(complete);
        
        item = menu.findItem(R.id.show_menu_edit);
        if (item != null) {
            if (state.isEditMode()) {
                item.setIcon(android.R.drawable.ic_menu_view);
                item.setTitle(R.string.show_label_view);
            } else {
                item.setIcon(android.R.drawable.ic_menu_edit);
                item.setTitle(R.string.show_label_edit);
            }
        }
        
        item = menu.findItem(R.id.show_menu_note);
        
        item = menu.findItem(R.id.show_menu_screen);
        if (item != null) {
            if (isFullScreenMode()) {
                item.setIcon(R.drawable.show_ic_menu_screen_normal);
                item.setTitle(R.string.show_label_normal_screen);
            } else {
                item.setIcon(R.drawable.show_ic_menu_screen_full);
                item.setTitle(R.string.show_label_full_screen);
            }
            // The screen item is enabled only in portrait.
            item.setEnabled(portrait);
        }
        
        item = menu.findItem(R.id.show_menu_text_to_speech);
        if (item != null)
            item.setEnabled(!flowMode);
        
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Shows the current "n / total" toast each time the activity comes back to the front.
     */
    protected void onResume() {
        super.onResume();
        showSlideCount(core.getActiveSlideIndex());
    }
    
    /**
     * Queues r on the activity's handler; used throughout so listener callbacks and follow-up UI
     * work run later rather than inline.
     */
    void post(Runnable r) {
        getHandler().post(r);
    }
    
    /**
     * When flowMode flips, the content view is replaced and rebuilt. In the main layout, a
     * document past state 2 gets its active slide view reattached (from -1, so it counts as
     * forward), and edit mode also restores the edit bar, tracker and toolbar. Preferences are
     * reapplied whether or not anything was rebuilt.
     */
    void reloadUI() {
        if (initializeEnvironment()) {
            unload();
            setContentView(flowMode ? R.layout.flow_show : R.layout.main_show);
            
            initializeUI(this);
            
            if (!flowMode) {
                AsyncShowDoc doc = core.getDocument();
                if (doc != null && doc.getState() > 2)
                    changeActiveSlideView(-1, core.getActiveSlideIndex());
                
                if (state.isEditMode()) {
                    showEditBar();
                    showDrawingTracker();
                    state.updateToolbarState();
                }
            }
        }
        updateWithPreferences();
    }
    
    /**
     * Keeps the save button in step with the core's modified flag.
     */
    public void setDocumentModified(boolean modified) {
        core.setDocumentModified(modified);
        state.updateToolbarSaveButtonState();
    }
    
    public void setFileListChanged(boolean modified) {
        this.fileListChanged = modified;
    }
    
    public void setFinishAfterSave(boolean flag) {
        finishAfterSave = flag;
    }
    
    
    
    /**
     * The mode argument is not used: portrait always gets normal screen and landscape always full
     * screen.
     */
    public void setFullScreenMode(boolean mode) {
        if (portrait)
            super.setFullScreenMode(false);
        else
            super.setFullScreenMode(true);
    }

    /**
     * Attaches a bounds adapter to the shown slide view. A bounds change marks the document
     * modified and redraws the view, and a change of tracked target sets the core's active shape
     * id, which is -1 when nothing is selected.
     */
    void showDrawingTracker() {
        ViewGroup screen = (ViewGroup) findViewById(R.id.show_ui_screen);
        if (screen != null && screen.getChildCount() >= 1) {
            View child = screen.getChildAt(0);
            if (child instanceof SlideView) {
                SlideView view = (SlideView)child;
                
                ShowShapeBoundsAdapter a = new ShowShapeBoundsAdapter(view);
                a.setOnBoundsChangeListener(new ShowShapeBoundsAdapter.OnBoundsChangeListener() {

                    public void onBoundsChange(IShape shape, SlideView view) {
                        setDocumentModified(true);
                        view.invalidateCache();
                    }
                });
                
                Tracker.OnTargetChangeListener<IShape> l = new Tracker.OnTargetChangeListener<IShape>() {

                    public void onTargetChange(IShape oldTarget, IShape newTarget) {
                        long id = (newTarget == null) ? -1L : newTarget.getShapeID();
                        core.setActiveShapeId(id);
                    }
                };
                
                view.setShapeBoundsAdapter(a, l);
                view.setDrawGuide(true);
            }
        }
    }
    
    void showEditBar() {
        fader.fadeIn(R.id.show_ui_edit_bar, false);
    }
    
    public void showFrontBoard(View anchor, int msgId, FrontBoard.OnHideListener l) {
        if (front != null) {
            String msg = getString(msgId);
            front.show(anchor, msg, l);
        }
    }
    
    void showNavigationBar() {
        fader.fadeIn(R.id.show_ui_navi_bar, true);
    }
    
    /**
     * Skips negative indexes, a destroyed core or a missing document. For example index 0 of a
     * 12-slide document shows "1 / 12".
     */
    public void showSlideCount(int current) {
        if (current < 0 || core == null)
            return;
        
        AsyncShowDoc doc = core.getDocument();
        if (doc == null)
            return;
        
        showToastMessage((current + 1) + " / " + doc.getTotalSlideCount());
    }
    
    public void showToastMessage(String message) {
        ShowNotifier.showShortToast(this, message);
    }

    /**
     * The text argument is not used; the spoken text comes from TextToSpeechAction.getTargetText
     * for this activity.
     */
    protected void speak(String text) {
        super.speak(TextToSpeechAction.getTargetText(this));
    }
    
    /**
     * Mode 1 is edit mode: any other mode switches to 1, and 1 switches back to 0.
     */
    public void toggleEditMode() {
        if (state.getMode() != 1)
            state.setMode(1);
        else
            state.setMode(0);
    }

    /**
     * Reads the saved full-screen and hidden-slide preferences. The full-screen value then passes
     * through setFullScreenMode, which decides by orientation instead.
     */
    protected void updateWithPreferences() {
        Context ctx = getApplicationContext();
        Boolean fullScreenMode = ShowPreferences.getFullScreenMode(ctx);
        setFullScreenMode(fullScreenMode);
        
        Boolean showHiddenSlides = ShowPreferences.getShowHiddenSlides(ctx);
        core.setShowHiddenSlides(showHiddenSlides);
    }
}
