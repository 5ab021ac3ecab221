package com.pelleVex.core;

import com.pelleVex.misc.FileTemplates;
import com.pelleVex.misc.FileUtilities;

import java.io.File;
import java.io.IOException;
import java.util.Scanner;

import org.apache.commons.io.FileUtils;

/**
 * Builds and extends the generated project under the working directory. The relative "app" paths
 * resolve against user.dir, the same directory as root.
 */
public class DirManager {
	private File root = new File(System.getProperty("user.dir"));
	private File appJs;
	private File appFolder;
	private File viewsFolder;
	private File directivesFolder;
	private File servicesFolder;
	
	private File viewsIndexJs;
	private File directivesIndexJs;
	private File servicesIndexJs;

	/**
	 * Points the fields at an existing app tree without creating anything. newRoute depends on
	 * viewsFolder, viewsIndexJs and appJs, so this or initAppDir must run first.
	 */
	public void init() {
		appFolder = new File("app");
		
		viewsFolder = new File("app/views");
		directivesFolder = new File("app/directives");
		servicesFolder = new File("app/services");
		
		// locate existing app.js
		appJs = new File(appFolder.getPath() + "/app.js");
		
		// locate existing index.js files
		viewsIndexJs = new File(viewsFolder.getPath() + "/index.js");
		directivesIndexJs = new File(directivesFolder.getPath() + "/index.js");
		servicesIndexJs = new File(servicesFolder.getPath() + "/index.js");
	}
	
	/**
	 * Exits with status 1 if app already exists, so an existing project is never overwritten.
	 * app.js must hold its template before createRoute runs, because the route entry is inserted
	 * at a marker inside that template.
	 */
	public void initAppDir(String homeRoute) {
		// check if app dir already exists
		if (FileUtilities.containsDir(root, "app")) {
			System.out.println("Directory app already exists - "
					+ "Either project is already initiated or delete app folder");
			System.exit(1);
		}
		
		// make central directories
		appFolder = new File("app");
		appFolder.mkdir();
		viewsFolder = new File(appFolder.getPath() + "/views");
		directivesFolder = new File(appFolder.getPath() + "/directives");
		servicesFolder = new File(appFolder.getPath() + "/services");	
		viewsFolder.mkdir();
		directivesFolder.mkdir();
		servicesFolder.mkdir();
		
		File globalsFolder = new File(appFolder.getPath() + "/globals");
		globalsFolder.mkdir();
		
		// make app.js	
		appJs = new File(appFolder.getPath() + "/app.js");
		
		// make indexJs
		viewsIndexJs = FileWriter.createIndexJs(viewsFolder);
		directivesIndexJs = FileWriter.createIndexJs(directivesFolder);
		servicesIndexJs = FileWriter.createIndexJs(servicesFolder);
		try {
			viewsIndexJs.createNewFile();
			directivesIndexJs.createNewFile();
			servicesIndexJs.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		

		// create app.js
		try {
			appJs.createNewFile();
			// The template is written before formatAppJs, which reads the file back.
			FileUtils.writeStringToFile(appJs, FileTemplates.APP_JS_TEMP);
			formatAppJs(appJs, homeRoute);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// make home directory
		createRoute(homeRoute);
	}
	
	private void formatAppJs(File appJs, String homeRoute) {
		try {
			String buffer = FileUtils.readFileToString(appJs);
			// homeRoute is a regex replacement string, so a "$" or "\" in it is treated specially.
			// Every occurrence of the placeholder is replaced.
			buffer = buffer.replaceAll("::HOME_ROUTE::", homeRoute);
			FileUtils.writeStringToFile(appJs, buffer, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The view files are made first, then the route is required from views/index.js and its entry
	 * is added to app.js.
	 */
	private void createRoute(String routeName) {
		createView(routeName);
		// append indexJs
		FileWriter.appendIndexJs(viewsIndexJs, routeName);
		FileWriter.addRouteAppJs(appJs, routeName);
	}

	/**
	 * For viewName "home" this makes views/home/ with home.controller.js (homeController),
	 * home.html and home.scss, and adds require('./home.controller') to views/home/index.js.
	 */
	private void createView(String viewName) {
		// create route folder
		File folder = FileUtilities.createDir(viewsFolder, viewName);
		
		// file names
		String controllerFileName = viewName + ".controller.js";
		String controllerName = viewName + "Controller";
		String htmlName = viewName + ".html";
		String scssName = viewName + ".scss";
		
		// files
		File controller = new File(folder.getPath() + "/" + controllerFileName);
		File html = new File(folder.getPath() + "/" + htmlName);
		File scss = new File(folder.getPath() + "/" + scssName);
		
		// make folder controller
		File indexJs = FileWriter.createIndexJs(folder);
		FileWriter.writeController(controller, controllerName, controllerFileName, indexJs);
		
		// make html and scss
		FileWriter.writeViewHtml(html, viewName, controllerName);
		FileWriter.writeViewScss(scss, viewName);
	}

	/**
	 * Answers are matched case-insensitively and asked again until y or n. "n" exits with status
	 * 0.
	 */
	public void newRoute(String routeName) {
		// check if route exists
		if (FileUtilities.containsDir(viewsFolder, routeName)) {
			System.out.println("WARNING: Route " + routeName + " already exists!");
			String response = "";
			Scanner kb = Sequencer.kb;
			while (!response.toLowerCase().equals("y") && !response.toLowerCase().equals("n")) {
				System.out.print("Overwrite files with empty templates? (y/n) ");
				response = kb.next();
			}
			if (response.toLowerCase().equals("y")) {
				try {
					FileUtils.deleteDirectory(new File(viewsFolder + "/" + routeName));
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Only the view files are regenerated; the route's require in views/index.js and its
				// entry in app.js are left as they are.
				createView(routeName);
			} else if (response.toLowerCase().equals("n")) {
				System.exit(0);
			}
		} else {
			createRoute(routeName);
		}
	}
	
	/**
	 * For "navBar" and an empty viewName this writes directives/navBar.directive.js and adds
	 * require('./navBar.directive') to directives/index.js; for viewName "home" both are in
	 * views/home/ instead.
	 */
	public void newDirective(String directiveName, String viewName) {
		File folder = directivesFolder;
		File indexJs = directivesIndexJs;
		if (!viewName.isEmpty()) {
			folder = new File(viewsFolder.getPath() + "/" + viewName);
			indexJs = new File(folder.getPath() + "/index.js");
		}
		String fileName = directiveName + ".directive.js";
		FileWriter.writeJs(new File(folder.getPath() + "/" + fileName), FileTemplates.DIRECTIVE_JS_TEMP,
				directiveName, fileName, indexJs);
	}

	/**
	 * For "user" this writes services/user.service.js (userService) and adds
	 * require('./user.service') to services/index.js.
	 */
	public void newService(String serviceName) {
		String fileName = serviceName + ".service.js";
		FileWriter.writeJs(new File(servicesFolder.getPath() + "/" + fileName), FileTemplates.SERVICE_JS_TEMP,
				serviceName + "Service", fileName, servicesIndexJs);
	}
	
	/**
	 * mkdir does nothing for folders that already exist. The three files below are overwritten
	 * with their templates.
	 */
	public void initRest(String appName) {
		// make js and css folders for public
		File publicFolder = new File(root.getPath() + "/public");
		publicFolder.mkdir();
		File pubJs = new File(publicFolder.getPath() + "/js");
		File pubCss = new File(publicFolder.getPath() + "/css");
		pubJs.mkdir();
		pubCss.mkdir();
		
		// make index.html
		makeIndexHtml(publicFolder, appName);
		
		// make gulpfile.js
		makeGulpFile();
		
		// make package.json
		makePackageJson();
	}

	private void makePackageJson() {
		File packageJson = new File(root.getPath() + "/package.json");
		try {
			packageJson.createNewFile();
			FileUtils.writeStringToFile(packageJson, FileTemplates.PACKAGE_JSON_TEMP, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	private void makeGulpFile() {
		File gulpFile = new File(root.getPath() + "/gulpfile.js");
		try {
			gulpFile.createNewFile();
			FileUtils.writeStringToFile(gulpFile, FileTemplates.GULPFILE_JS_TEMP, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void makeIndexHtml(File publicFolder, String appName) {
		File indexHtml = new File(publicFolder.getPath() + "/index.html");
		try {
			indexHtml.createNewFile();
			String buffer = FileTemplates.INDEX_HTML_TEMP.replace("::APP_NAME::", appName);
			FileUtils.writeStringToFile(indexHtml, buffer, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
