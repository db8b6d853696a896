/*
 * Shows the viewer's toasts and dialogs, and holds small helpers for resource strings, the app
 * version and deleting folders. Every string, layout and view is looked up by name through
 * ResourceHelper, except the message id that the int form of showAlertDlg passes straight to
 * getString. show returns at once, so work that follows a user's choice runs in listeners.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tf.thinkdroid.pdf.render.ColorMode;
import com.tom_roush.pdfbox.pdmodel.PDDocumentInformation;

import java.io.File;
import java.text.DateFormat;
import java.util.Calendar;

/**
 * The viewer's messages and dialogs.
 */
public final class Utils
{
	/**
	 * Holds only static helpers, so no instances are made.
	 */
	private Utils()
	{
	}

	public static void showWaitPageLoad(Context context)
	{
		Toast.makeText(context, ResourceHelper.getStringId("tfp_wait_page_load"), Toast.LENGTH_SHORT).show();
	}

	/**
	 * messageId goes straight to getString, so it must be a real string resource id, not a name
	 * looked up through ResourceHelper.
	 */
	public static void showAlertDlg(Context context, int messageId, boolean finish)
	{
		showAlertDlg(context, context.getString(messageId), finish);
	}

	/**
	 * With finish set, the activity ends once the message is closed.
	 */
	public static void showAlertDlg(final Context context, String message, final boolean finish)
	{
		AlertDialog dialog = new AlertDialog.Builder(context)
			.setTitle(ResourceHelper.getStringId("tfp_app_name"))
			.setMessage(message)
			.setPositiveButton(ResourceHelper.getStringId("tfp_misc_ok"), null)
			.create();
		// A dismiss listener is used instead of a button listener so that the activity also
		// finishes when the dialog is closed with the back key.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface d)
			{
				// A context that is not an Activity cannot be finished, so finish is then ignored.
				if (finish && context instanceof Activity)
				{
					((Activity) context).finish();
				}
			}
		});
		dialog.show();
	}

	public static void showColorModeDlg(Activity activity, final RenderView renderView)
	{
		String[] items = {
			activity.getString(ResourceHelper.getStringId("tfp_misc_original_display")),
			activity.getString(ResourceHelper.getStringId("tfp_misc_positive_display")),
			activity.getString(ResourceHelper.getStringId("tfp_misc_negative_display"))
		};
		new AlertDialog.Builder(activity)
			.setTitle(ResourceHelper.getStringId("tfp_menu_display_mode"))
			.setSingleChoiceItems(items, renderView.getColorMode().mode, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// The tapped row index becomes the new ColorMode, and the dialog closes, so
					// one tap both applies the mode and ends the choice.
					renderView.setColorMode(new ColorMode(which));
					dialog.dismiss();
				}
			})
			.show();
	}

	/**
	 * A missing view or a null value leaves the text the layout already has.
	 */
	private static void setProperty(View view, String id, String value)
	{
		TextView text = (TextView) view.findViewById(ResourceHelper.getViewId(id));
		if (text != null && value != null)
		{
			text.setText(value);
		}
	}

	public static void showPropertiesDlg(Activity activity, RenderState state, Uri uri)
	{
		View view = LayoutInflater.from(activity).inflate(ResourceHelper.getLayoutId("tfp_properties"), null);
		PDDocumentInformation info = state.pdfRender.getInfo();
		String title = info.getTitle();
		// A missing or empty title falls back to the URI's last segment (for example report.pdf),
		// or to the state's title when there is no URI.
		if (title == null || title.length() == 0)
		{
			title = uri != null ? uri.getLastPathSegment() : state.docTitle;
		}
		setProperty(view, "tfp_prop_title", title);
		setProperty(view, "tfp_prop_author", info.getAuthor());
		setProperty(view, "tfp_prop_subject", info.getSubject());
		setProperty(view, "tfp_prop_keywords", info.getKeywords());
		// Without a modification date in the document, the file's own time is used;
		// File.lastModified gives 0 when it cannot read the file.
		Calendar modified = info.getModificationDate();
		if (modified == null && state.pathName != null)
		{
			modified = Calendar.getInstance();
			modified.setTimeInMillis(new File(state.pathName).lastModified());
		}
		if (modified != null)
		{
			// Formatted in the device's default locale and time zone.
			setProperty(view, "tfp_prop_modified", DateFormat.getDateTimeInstance().format(modified.getTime()));
		}
		new AlertDialog.Builder(activity)
			.setTitle(ResourceHelper.getStringId("tfp_menu_properties"))
			.setView(view)
			.setPositiveButton(ResourceHelper.getStringId("tfp_misc_ok"), null)
			.show();
	}

	/**
	 * This package's versionName, or null when the package lookup fails, in which case callers
	 * show the name alone.
	 */
	private static String getVersion(Context context)
	{
		try
		{
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException ex)
		{
			return null;
		}
	}

	/**
	 * The update check service (ServiceRequest) is not in the build, so this tells the installed
	 * version only.
	 */
	public static void showUpdatesDlg(Activity activity)
	{
		String version = getVersion(activity);
		// Gives, for example, the app name followed by " 1.2", or the name alone when there is no
		// version.
		showAlertDlg(activity, activity.getString(ResourceHelper.getStringId("tfp_app_name")) + (version != null ? " " + version : ""), false);
	}

	public static void showAboutDlg(Activity activity)
	{
		String version = getVersion(activity);
		new AlertDialog.Builder(activity)
			.setTitle(activity.getString(ResourceHelper.getStringId("tfp_app_name")) + (version != null ? " " + version : ""))
			.setMessage(ResourceHelper.getStringId("tfp_app_description"))
			.setPositiveButton(ResourceHelper.getStringId("tfp_misc_ok"), null)
			.show();
	}

	/**
	 * The named string with each token replaced by the value.
	 */
	public static String replace(Context context, String name, String token, String value)
	{
		// String.replace swaps every literal occurrence, not a pattern; for example "Page #" with
		// token "#" and value "5" gives "Page 5".
		return context.getString(ResourceHelper.getStringId(name)).replace(token, value);
	}

	/**
	 * Deletes depth first and returns only whether dir itself was removed. A child that could not
	 * be deleted leaves dir non-empty, so the final delete then returns false. When listFiles
	 * gives null, dir is deleted as a plain file.
	 */
	public static boolean deleteDirectory(File dir)
	{
		File[] files = dir.listFiles();
		if (files != null)
		{
			for (File f : files)
			{
				if (f.isDirectory())
				{
					deleteDirectory(f);
				}
				else
				{
					f.delete();
				}
			}
		}
		return dir.delete();
	}
}
