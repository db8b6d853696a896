/*
 * Copies a local file or directory tree into destDir on a worker thread and reports the result
 * through the inherited copy events. run picks the target path, copyDir walks the source
 * recursively, and copy writes each regular file and passes it to the media scanner. If any file
 * throws, deleteDest removes everything written under the target before the failure event fires.
 */
package com.tf.thinkdroid.manager.action.local;

import android.content.Context;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.manager.FileUtil;
import com.tf.thinkdroid.manager.MediaFileScanner;
import com.tf.thinkdroid.manager.action.CopyController;
import com.tf.thinkdroid.manager.local.LocalFile;

import java.io.File;
import java.io.IOException;

public class LocalCopyController extends CopyController {

	private Context context;
	
	public LocalCopyController(Context context) {
		this.context = context;
	}
	
	/**
	 * Each file is handed to MediaFileScanner as soon as it is written, so files are registered
	 * one at a time during the walk.
	 */
	private void copy(File source, File dest) throws IOException {
		FileUtils.copyFile(source, dest);
		MediaFileScanner.updateNewMediaFile(context, dest);
	}
	
	/**
	 * Mirrors the source tree: a missing directory is created at dest and then filled child by
	 * child under the same names, and anything that is not a directory is copied as a file. An
	 * IOException from any depth ends the whole walk.
	 */
	private void copyDir(File source, File dest) throws IOException {
		if (source.isDirectory()) {
			String[] children;
			if (!dest.exists()) {
				dest.mkdir();
			}
			
			children = source.list();            
			for (int i=0; i<children.length; i++) {
				copyDir(new File(source, children[i]), new File(dest, children[i]));
            }
		} else {
			// If it's a file, copy it
			copy(source, dest);
		}
	}
	
	/**
	 * Deletes children depth first and the directory last, because File.delete fails on a
	 * non-empty directory; the results of delete are ignored.
	 */
	private void deleteDest(File file) {
		if(file.isDirectory()) {
			String[] children = file.list();
			for(int i=0; i<children.length; i++) {
				deleteDest(new File(file, children[i]));
			}
			file.delete();
		} else {
			file.delete();
		}
	}
	
	@Override
	public void run() {
		fireCopyStarted(this.item);

		File dest;
		LocalFile file = (LocalFile) this.item.file;

		// Directories get their target from FileUtil.makeDestDir on the joined path. Files get
		// theirs from FileUtils.getAlternativeFile, which takes the folder and the name
		// separately.
		if (file.isDirectory()) {
			dest = FileUtil.makeDestDir(new File(destDir.getPath(), file.getName()).getPath());
		} else {
			dest = FileUtils.getAlternativeFile((File) destDir, file.getName());
		}

		try {
			copyDir(file, dest);
		} catch (IOException e) {
			e.printStackTrace();
			deleteDest(dest);
			// Every IOException is reported with code 0.
			fireCopyFailed(item, 0);
			return;
		}

		LocalFile copied = new LocalFile(dest.getPath());
		fireCopyFinished(this.item, copied, destDir);
	}
}
