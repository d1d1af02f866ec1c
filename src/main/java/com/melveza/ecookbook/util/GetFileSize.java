/*
 * Measures a folder tree's total size as readable text, and empties a folder tree; both walk
 * subfolders recursively.
 */
package com.melveza.ecookbook.util;

import java.io.File;
import java.text.DecimalFormat;

public class GetFileSize {

	/**
	 * 文件夹内所有文件的大小, as B, KB or MB; a missing folder is 0B.
	 */
	public String getFormetFileSize(File file) {
		long size = getFileSize(file);
		DecimalFormat df = new DecimalFormat("#0.00");
		// Thresholds are powers of 1024. For example, 1536 bytes is under 1024 * 1024, so it shows
		// as 1.50KB. 1023 bytes shows as 1023B, with no decimals.
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "KB";
		}
		return df.format(size / (1024.0 * 1024)) + "MB";
	}

	private long getFileSize(File file) {
		File[] files = file.listFiles();
		// listFiles returns null for a plain file or a missing path. A file then counts its
		// length, and anything else counts 0.
		if (files == null) {
			return file.isFile() ? file.length() : 0;
		}
		long size = 0;
		for (File f : files) {
			size += getFileSize(f);
		}
		return size;
	}

	/**
	 * 删除文件夹内的所有文件, keeping the folder itself.
	 */
	public void DeleteFolder(String path) {
		File[] files = new File(path).listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			// Subfolders are emptied first, because File.delete fails on a folder that still has
			// contents.
			if (f.isDirectory()) {
				DeleteFolder(f.getPath());
			}
			f.delete();
		}
	}
}
