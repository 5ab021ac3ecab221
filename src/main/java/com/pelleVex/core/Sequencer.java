/*
 * Prompts on standard input for names and hands them to one shared DirManager. route, directive
 * and service call dm.init() first to point its paths at the existing app folder; init instead
 * builds them through initAppDir.
 */
package com.pelleVex.core;

import java.util.Scanner;

public class Sequencer {
	
	/**
	 * Package-visible so DirManager's overwrite prompt reads from this same Scanner.
	 */
	static Scanner kb = new Scanner(System.in);
	private static DirManager dm = new DirManager();
		
	public Sequencer() {}
	
	public static void init() {
		System.out.print("Name of app: (app) ");
		String appName = kb.nextLine();
		if (appName.isEmpty()) {appName = "app";}
		
		System.out.print("Name of home route: (home) ");
		String homeRoute = kb.nextLine();
		if (homeRoute.isEmpty()) {homeRoute = "home";}
		
		dm.initAppDir(homeRoute);
		dm.initRest(appName);
	}
	
	public static void route() {
		System.out.print("Name of new route *required: ");
		// next() takes one space-delimited token, so the name cannot be empty.
		String routeName = kb.next();		
		
		dm.init();
		dm.newRoute(routeName);
	}
	
	public static void directive() {
		System.out.print("Name of new directive *required: ");
		String directiveName = kb.next();
		// ends the name's line, so that the next answer is read from a line of its own
		kb.nextLine();
		
		System.out.print("Name of view to add it to: (app) ");
		String viewName = kb.nextLine();
		
		dm.init();
		dm.newDirective(directiveName, viewName);
	}
	
	public static void service() {
		System.out.print("Name of new service *required: ");
		String serviceName = kb.next();
		
		dm.init();
		dm.newService(serviceName);
	}

}
