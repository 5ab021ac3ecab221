/*
 * Writes generated project files from templates held in FileTemplates. writeJs and writeController
 * fill a template's ::NAME:: placeholder, write the file, then append a require line for it to the
 * given index.js. addRouteAppJs splices a filled route block into app.js at its cursor marker.
 * Every method catches IOException and only prints its stack trace, so callers carry on after a
 * failed write.
 */
package com.pelleVex.core;

import com.pelleVex.misc.FileTemplates;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

public class FileWriter {

public static File createIndexJs(File destFolder) {
	File index = new File(destFolder.getPath() + "/index.js");
	try {
		index.createNewFile();
		// Without an append flag this overwrites, so an existing index.js is reset to the
		// template.
		FileUtils.writeStringToFile(index, FileTemplates.INDEX_JS_TEMP);
	} catch (IOException e) {
		e.printStackTrace();
	}
	return index;
}

public static void addRouteAppJs(File appJs, String routeName) {
	try {
		String routeBuffer = FileTemplates.ROUTE_TEXT_TEMP
				.replaceAll("::ROUTE::", routeName)
				.replaceAll("::CONTROLLER::", routeName + "Controller")
				.replaceAll("::HTML::", "views/" + routeName + "/" + routeName + ".html");
		// Pattern.quote makes the marker match literally rather than as a regex.
		String buffer = FileUtils.readFileToString(appJs).replaceAll(Pattern.quote("//::ROUTE_CURSOR_INDEX::"), routeBuffer);
		FileUtils.writeStringToFile(appJs, buffer, false);
	} catch (IOException e) {
		e.printStackTrace();
	}
}

public static void writeController(File dest, String controllerName, String controllerFileName, File indexJs) {
	writeJs(dest, FileTemplates.CONTROLLER_JS_TEMP, controllerName, controllerFileName, indexJs);
}

/**
 * Writes dest from a template whose ::NAME:: becomes name, and requires fileName from indexJs.
 */
public static void writeJs(File dest, String template, String name, String fileName, File indexJs) {
	try {
		dest.createNewFile();
		String buffer = template.replaceAll("::NAME::", name);
		FileUtils.writeStringToFile(dest, buffer);
		// Drops the last extension: "user.service.js" becomes "user.service", giving
		// require('./user.service'); fileName must contain a dot.
		appendIndexJs(indexJs, fileName.substring(0, fileName.lastIndexOf('.')));
	} catch (IOException e) {
		e.printStackTrace();
	}
}

public static void writeViewHtml(File dest, String viewName, String controllerName) {
	try {
		dest.createNewFile();
		String buffer = FileTemplates.VIEW_HTML_TEMP
				.replaceAll("::VIEW_NAME::", viewName)
				.replaceAll("::CONTROLLER::", controllerName);
		FileUtils.writeStringToFile(dest, buffer);
	} catch (IOException e) {
		e.printStackTrace();
	}
}

public static void writeViewScss(File dest, String viewName) {
	try {
		dest.createNewFile();
		String buffer = FileTemplates.VIEW_SCSS_TEMP.replaceAll("::VIEW_NAME::", viewName);

		FileUtils.writeStringToFile(dest, buffer);
	} catch (IOException e) {
		e.printStackTrace();
	}
}

public static void appendIndexJs(File indexJs, String path) {
	try {
		// The true flag appends, so each call adds one require line.
		FileUtils.writeStringToFile(indexJs, "require('./" + path + "');\n", true);
	} catch (IOException e) {
		e.printStackTrace();
	}
}

}
