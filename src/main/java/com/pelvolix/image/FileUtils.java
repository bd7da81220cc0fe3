/*
 * Copies a regular file byte for byte into a target file, reporting the outcome as a boolean
 * instead of throwing.
 */
package com.pelvolix.image;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	public static boolean copyFile(File sourceFile, File targetFile) {
		if (!sourceFile.exists() || !sourceFile.isFile()) {
			return false;
		}

		InputStream is = null;
		OutputStream os = null;
		try {
			is = new FileInputStream(sourceFile);
			os = new FileOutputStream(targetFile);
			byte[] buf = new byte[1024];
			int len = 0;
			// Copies 1024-byte chunks until the end of the stream; the target is created or
			// overwritten.
			while ((len = is.read(buf)) > 0) {
				os.write(buf, 0, len);
				os.flush();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtils.close(os);
			IOUtils.close(is);
		}
		return false;
	}

}
