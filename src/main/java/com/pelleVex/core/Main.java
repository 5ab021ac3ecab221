/*
 * Starts the tool: with no arguments it prints usage, otherwise it passes only args[0] to
 * Launcher, so any further arguments are ignored.
 */
package com.pelleVex.core;

public class Main {

	public static void main(String[] args) {
		if (args.length < 1) {
			printHelp();
		} else {
			new Launcher().launch(args[0]);
		}
	}
	
	private static void printHelp() {
		System.out.println("Use: jangulargen.jar <command>");
		System.out.println("COMMANDS:");
		System.out.println("\tinit - initializes new project");
		System.out.println("\troute - add new route to app");
		System.out.println("\tdirective - add new directive to app or view");
		System.out.println("\tservice - add new service to app");
	}

}
