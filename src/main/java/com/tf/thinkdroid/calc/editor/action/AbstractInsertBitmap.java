/*
 * Runs picture insertion in two phases. The first doIt call has no result code, so it launches a
 * subclass-built intent for a result. The second call carries that result back, and on RESULT_OK
 * the image's size is checked and its pixel bounds are read without decoding the full bitmap.
 * Those bounds are scaled to fit 800 pixels and offered in a SizeDialog, whose listener builds the
 * picture at the active cell's position saved in insertionLocation. Subclasses supply the request
 * intent and the way to read the image URI and bytes from the returned intent.
 */
package com.tf.thinkdroid.calc.editor.action;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.tf.awt.Point;
import com.tf.drawing.IShape;
import com.tf.thinkdroid.calc.editor.CalcEditorActivity;
import com.tf.thinkdroid.calc.view.editor.EditorBookView;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.util.ActionUtils;
import com.tf.thinkdroid.common.widget.SizeDialog;
import com.tf.thinkdroid.samsung.R;
import com.seltatec.io.RoBinary;

import java.io.InputStream;

abstract public class AbstractInsertBitmap extends AbstractInsertShape {
    
    /**
     * View coordinates of the active cell. processResult replaces them before the dialog opens,
     * and the dialog listener reads them later.
     */
    private Point insertionLocation = new Point();
    
    public AbstractInsertBitmap(TFActivity activity, int actionId) {
        super(activity, actionId);
    }

    protected abstract Intent createRequestIntent();

    @Override
    final protected void doIt(TFAction.Extras extras) {
        // A null result code means this is the first call, not a delivered activity result.
        Integer resultCode = getExtraResultCode(extras);
        
        if (resultCode == null) {
            request();
        
        } else {
            // Any other result code, such as a cancel, ends the action without a message.
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = getExtraIntent(extras);
                CalcEditorActivity activity = getActivity();
                Uri uri = getImageUri(intent);
                
                // An image that fails the size check only gets a message dialog and is never
                // decoded.
                if (!ActionUtils.isValidSizeForInsertion(activity, uri)) {
                    ActionUtils.showMessageDialog(activity, 1);
                
                } else {
                    processResult(getImageBinary(intent));
                }
            }
        }
    }

    abstract protected Uri getImageUri(Intent intent);

    abstract protected RoBinary getImageBinary(Intent intent);
    
    final protected void processResult(final RoBinary imageBinary) {
        BitmapFactory.Options oldOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeStream fills only outWidth and outHeight and allocates no
        // pixels, so this stream serves only as a probe.
        oldOptions.inJustDecodeBounds = true;
        InputStream triByteStorageInputStream = imageBinary.createInputStream();
        BitmapFactory.decodeStream(triByteStorageInputStream, null, oldOptions);
        
        int width = oldOptions.outWidth;
        int height = oldOptions.outHeight;
        
        CalcEditorActivity.log(Log.DEBUG, "bitmap size: " + width + "x" + height);
        
        final int max = 800;
        
        // The longer side is scaled to max and the aspect ratio is kept with integer division. For
        // example, 1600x1200 becomes 800x600 and 600x2000 becomes 240x800, while 700x500 is left
        // as it is.
        if (width > max || height > max) {
            if (width > height) {
                height = max * height / width;
                width = max;
            } else {
                width = max * width / height;
                height = max;
            }
        }
        
        // Scrolls to the active cell and keeps its view position so the picture is placed there.
        insertionLocation = moveToTargetLocation();
        
        showSizeDialog(width, height, imageBinary);
    }
    
    protected final void request() {
        CalcEditorActivity activity = getActivity();
        // The action id doubles as the request code for the launched activity.
        activity.startActivityForResult(createRequestIntent(), getActionID());
    }
    
    /**
     * The dialog opens at the scaled size, with 800 passed as both limits. When the user confirms,
     * the chosen size becomes a picture on the current sheet.
     */
    protected void showSizeDialog(int width, int height, final RoBinary imageBinary) {
        CalcEditorActivity activity = getActivity();
        Resources resources = activity.getResources();
        
        SizeDialog.create(activity,
                resources.getString(R.string.calc_title_size),
                resources.getString(R.string.calc_label_width),
                resources.getString(R.string.calc_label_height),
                width, height,
                800,
                800,
                new SizeDialog.OnSizeChangeListener() {
                    public void onSizeChange(int w, int h) {
                        CalcEditorActivity activity = getActivity();
                        EditorBookView view = activity.getEditorBookView();
                        // Uses the location captured in processResult, not wherever the view has
                        // scrolled since.
                        IShape shape = createShape(imageBinary, insertionLocation.x, insertionLocation.y, w, h, view.getCurrentSheet());
                        insertShape(shape);
                        view.requestFocus();
                    }
        }).show();
    }
}
