package com.pelleVex.misc;

import java.io.File;

public class FileUtilities {

	/**
	 * True if parent holds a folder of that name.
	 */
	public static boolean containsDir(File parent, String name) {
		return new File(parent, name).isDirectory();
	}

	/**
	 * Makes the folder under parent, if it isn't there yet, and returns it.
	 */
	public static File createDir(File parent, String name) {
		File dir = new File(parent, name);
		dir.mkdir();
		return dir;
	}

}
