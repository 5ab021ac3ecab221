/*
 * Loads each code-generation template once, as text from classpath resources under /res, when the
 * class is first used. Each public pair holds a resource path and its loaded contents; the
 * contents carry placeholders such as ::NAME:: or ::ROUTE:: that FileWriter and DirManager
 * replace.
 */
package com.pelleVex.misc;

import com.pelleVex.core.Main;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class FileTemplates {
	
	private static final String RES = "/res";
	
	private static final String JS = RES + "/js";
	private static final String HTML = RES + "/html";
	private static final String SCSS = RES + "/scss";
	private static final String TEXT = RES + "/texts";
	
	public static final String APP_JS_TEMP_PATH = JS + "/app.js";
	public static final String APP_JS_TEMP = loadResource(APP_JS_TEMP_PATH);
	
	public static final String INDEX_JS_TEMP_PATH = JS + "/index.js";
	public static final String INDEX_JS_TEMP = loadResource(INDEX_JS_TEMP_PATH);
	
	public static final String CONTROLLER_JS_TEMP_PATH = JS + "/controller.js";
	public static final String CONTROLLER_JS_TEMP = loadResource(CONTROLLER_JS_TEMP_PATH);
	
	public static final String DIRECTIVE_JS_TEMP_PATH = JS + "/directive.js";
	public static final String DIRECTIVE_JS_TEMP = loadResource(DIRECTIVE_JS_TEMP_PATH);
	
	public static final String SERVICE_JS_TEMP_PATH = JS + "/service.js";
	public static final String SERVICE_JS_TEMP = loadResource(SERVICE_JS_TEMP_PATH);
	
	public static final String GULPFILE_JS_TEMP_PATH = JS + "/gulpfile.js";
	public static final String GULPFILE_JS_TEMP = loadResource(GULPFILE_JS_TEMP_PATH);
	
	public static final String VIEW_HTML_TEMP_PATH = HTML + "/view.html";
	public static final String VIEW_HTML_TEMP = loadResource(VIEW_HTML_TEMP_PATH);
	
	public static final String INDEX_HTML_TEMP_PATH = HTML + "/index.html";
	public static final String INDEX_HTML_TEMP = loadResource(INDEX_HTML_TEMP_PATH);
	
	public static final String VIEW_SCSS_TEMP_PATH = SCSS + "/view.scss";
	public static final String VIEW_SCSS_TEMP = loadResource(VIEW_SCSS_TEMP_PATH);
	
	public static final String ROUTE_TEXT_TEMP_PATH = TEXT + "/route.txt";
	/**
	 * Filled by FileWriter.addRouteAppJs with a route name, its controller name and
	 * views/<route>/<route>.html.
	 */
	public static final String ROUTE_TEXT_TEMP = loadResource(ROUTE_TEXT_TEMP_PATH);
	
	public static final String PACKAGE_JSON_TEMP_PATH = TEXT + "/package.json";
	public static final String PACKAGE_JSON_TEMP = loadResource(PACKAGE_JSON_TEMP_PATH);
	
	private static String loadResource(String path) {
		// The leading slash makes the path resolve from the classpath root, not from Main's
		// package.
		InputStream is = Main.class.getResourceAsStream(path);
	    // Try-with-resources on an existing variable closes the stream once reading ends.
	    try (is) {
			// Reads the whole stream using the platform default charset.
			return IOUtils.toString(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
	    // Reached only after an IOException, leaving that template constant null.
	    return null;
	}
}
