/*
 * Dispatches the first command-line word to the matching Sequencer step; any other word prints an
 * error and exits with status 1.
 */
package com.pelleVex.core;

public class Launcher {

public void launch(String command) {
	switch(command) {
	case "init":
		Sequencer.init();
		break;
	case "route":
		Sequencer.route();
		break;
	case "directive":
		Sequencer.directive();
		break;
	case "service":
		Sequencer.service();
		break;
	default:
		unknownCommand(command);
	}
}

private void unknownCommand(String command) {
	System.out.println("Error: " + command + " - Not a Jangular command");
	System.exit(1);
}

}
