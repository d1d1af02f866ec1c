/*
 * Picks the image-cache directory under CommonUtil's root path, switching to a package-named files
 * folder when no SD card is present.
 */
package com.melveza.ecookbook.util;

public class FileManager {
	public FileManager() {
	}
	
	public static String getSaveFilePath() {
		if (CommonUtil.hasSDCard()) {
			return CommonUtil.getRootFilePath() + "ecookbook/imgCache/";
		} else
			return CommonUtil.getRootFilePath()
					+ "com.melveza.ecookbook/files";
	}
}
