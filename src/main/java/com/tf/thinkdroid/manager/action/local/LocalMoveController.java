/*
 * Moves a local file or directory into destDir on a worker thread, choosing the target path the
 * same way as the local copy. The outcome is reported as move started, then finished or failed. On
 * success, the moved item is reported as a new LocalFile built from the target path.
 */
package com.tf.thinkdroid.manager.action.local;

import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.manager.FileUtil;
import com.tf.thinkdroid.manager.action.MoveController;
import com.tf.thinkdroid.manager.local.LocalFile;

import java.io.File;
import java.io.IOException;

public class LocalMoveController extends MoveController {
	
	
	public LocalMoveController() {
	}
	
	@Override
	public void run() {
		fireMoveStarted(this.item);

		File dest;
		LocalFile file = (LocalFile) this.item.file;
		
		if (file.isDirectory()) {
			dest = FileUtil.makeDestDir(new File(destDir.getPath(), file.getName()).getPath());
		} else {
			dest = FileUtils.getAlternativeFile((File) destDir, file.getName());
		}

		boolean moveSuccess = false;
		try {
			FileUtils.move(file, dest);
			moveSuccess = true;
		} catch (IOException e) {
			// failure is reported below
		}
		
		if (moveSuccess) {
			LocalFile movedFile = new LocalFile(dest.getPath());
			fireMoveFinished(this.item, movedFile, destDir);
		} else {
			// The target is cleared with a single File.delete call before failure code 0 is
			// reported.
			dest.delete();
			fireMoveFaild(item, 0);
		}
	}

}
