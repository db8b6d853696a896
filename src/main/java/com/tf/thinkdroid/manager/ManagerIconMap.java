/*
 * Maps lowercase file extensions and a few fixed keys to icons for file lists. Built-in 64-pixel
 * icons are loaded at construction for word, sheet, show, pdf and zip types, plus folder,
 * parent-folder and etc entries. An extension with no entry is resolved on first request: the
 * package manager is asked which activity would view the file, and that activity's icon is used
 * and cached in the same map.
 */
package com.tf.thinkdroid.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.MimeTypeMapper;
import com.tf.thinkdroid.common.util.ProductUtils;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.samsung.R;

import java.util.HashMap;
import java.util.List;

public class ManagerIconMap
{

	protected HashMap<String, Drawable> iconMap;

	private static int TYPE_ICON_WIDTH = 16;

	private static int TYPE_ICON_HEIGHT = 16;

	private Context context;

	public ManagerIconMap(Context context)
	{
		this.context = context;
		iconMap = new HashMap<String, Drawable>();
		init64Icon();

		// scale icon size by display density
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager winManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		winManager.getDefaultDisplay().getMetrics(metrics);
		// With a density of 1.5, 16 becomes 24; the compound assignment narrows the float product
		// back to int.
		float aspectRatio = metrics.density;

		TYPE_ICON_WIDTH *= aspectRatio;
		TYPE_ICON_HEIGHT *= aspectRatio;
	}

	private void addIconMap(String[] extensions, Drawable value)
	{
		for (int i = 0; i < extensions.length; i++)
		{
			iconMap.put(extensions[i], value);
		}
	}

	private Drawable getDrawableFromId(int id)
	{
		Resources res = context.getResources();
		Bitmap bitmap = BitmapFactory.decodeResource(res, id);
		return new BitmapDrawable(bitmap);
	}

	/**
	 * Prefers the MediaStore content URI for the path so the resolver supplies the real type;
	 * otherwise it builds an empty file URI carrying the mapped MIME type. The icon of the first
	 * default-matching activity is returned and cached. When there is no URI or MIME type, or no
	 * activity matches, the etc icon is returned without caching, so the next request for that
	 * extension queries again.
	 */
	private Drawable getIcon(String extension, String mimeType, String absolutePath)
	{
		String mapExt = extension.toLowerCase();
		Drawable ret = iconMap.get("etc");
		Uri uri = FileUtil.getMediaContentUri(context, absolutePath);
		Intent intent = null;
		if (uri != null)
		{
			String type = context.getContentResolver().getType(uri);
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, type);
		}
		else if (mimeType != null)
		{
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromParts("file", "", null), mimeType);
		}

		if (intent != null)
		{
			PackageManager pm = context.getPackageManager();
			List<ResolveInfo> activities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			if (activities.size() > 0)
			{
				ActivityInfo info = activities.get(0).activityInfo;
				ret = info.loadIcon(pm);
				iconMap.put(mapExt, ret);
			}
		}
		return ret;
	}

	private void init64Icon()
	{
		Drawable word64 = getDrawableFromId(R.drawable.ic_file_doc_64);
		Drawable cell64 = getDrawableFromId(R.drawable.ic_file_xls_64);
		Drawable show64 = getDrawableFromId(R.drawable.ic_file_ppt_64);

		addIconMap(ProductUtils.writeExtensions, word64);
		addIconMap(ProductUtils.calcExtensions, cell64);
		addIconMap(ProductUtils.showExtensions, show64);

		iconMap.put("pdf", getDrawableFromId(R.drawable.ic_file_pdf_64));
		iconMap.put("directory", getDrawableFromId(R.drawable.ic_folder_64));
		iconMap.put("up_directory", getDrawableFromId(R.drawable.ic_folder_up_64));
		iconMap.put("etc", getDrawableFromId(R.drawable.ic_file_etc_64));
		iconMap.put("zip", getDrawableFromId(R.drawable.ic_file_zip_64));
	}

	public Drawable getIcon(IFile ifile)
	{
		Drawable retDrawable = null;
		// A null file is treated as a directory.
		if (ifile == null || ifile.isDirectory())
		{
			retDrawable = iconMap.get("directory");
		}
		else
		{
			// Lowercasing here and in the private getIcon keeps lookups and cached keys
			// case-insensitive.
			String extension = FileUtils.getExtension(ifile.getName()).toLowerCase();

			if (iconMap.containsKey(extension))
			{
				retDrawable = iconMap.get(extension);
			}
			else
			{
				String mimeType = MimeTypeMapper.getMimeTypeFromExtension(extension);
				String absolutePath = ifile.getPath();
				retDrawable = getIcon(extension, mimeType, absolutePath);
			}
		}
		return retDrawable;
	}

	/**
	 * Plain lookup for fixed keys such as directory or up_directory; returns null for keys never
	 * stored.
	 */
	public Drawable getIcon(String key)
	{
		return iconMap.get(key);
	}

}
