/*
 * Tests Main end to end by launching it as a child JVM inside a per-test temporary folder and
 * checking exit codes, console text and the files it writes. run starts the process, answers its
 * prompts and stores the exit code and full output in fields that each assertion reads right after
 * the call. Most tests call init first, then issue further commands against the same folder, so
 * files from earlier runs in a test are the input for later ones.
 */
package com.pelleVex.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs Main in a child JVM in a temporary folder, as a user starts it, since the code resolves app
 * against the working folder and calls System.exit.
 */
public class MainTest {

	/**
	 * JUnit gives every test method a fresh empty folder, so generated projects carry across run
	 * calls within one test but never between tests.
	 */
	@TempDir
	Path dir;

	/**
	 * Overwritten by each run, so assertions always see only the latest call's result.
	 */
	private int exitCode;
	private String output;

	/**
	 * Types each answer once the output ends in a prompt, as at a terminal.
	 */
	private void run(String command, String... answers) throws Exception {
		// Reuses the test JVM's java binary and classpath so the child can load Main and its
		// dependencies without a packaged jar.
		ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), Main.class.getName());
		// A null command starts Main with no arguments, which the help test relies on.
		if (command != null) {
			pb.command().add(command);
		}
		// Merging stderr into stdout puts error messages in the same captured text and lets one
		// read loop drain everything.
		Process p = pb.directory(dir.toFile()).redirectErrorStream(true).start();
		// Kills the child after 30 seconds, so a prompt waiting for input that never arrives
		// cannot hang the test; the read loop then ends.
		CompletableFuture.delayedExecutor(30, TimeUnit.SECONDS).execute(p::destroy);
		InputStream out = p.getInputStream();
		OutputStream in = p.getOutputStream();
		ByteArrayOutputStream read = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int next = 0;
		// With no answers, stdin is closed at once so the child sees end of input instead of
		// blocking.
		if (answers.length == 0) {
			in.close();
		}
		for (int n; (n = out.read(buffer)) > 0;) {
			read.write(buffer, 0, n);
			// A prompt is taken to be output ending in a space; for init, "shop" answers the first
			// such prompt and "start" the second, at most one answer per chunk read.
			if (next < answers.length && read.toString(StandardCharsets.UTF_8).endsWith(" ")) {
				in.write((answers[next++] + "\n").getBytes(StandardCharsets.UTF_8));
				in.flush();
				// Closing stdin after the last answer gives any further read end of input.
				if (next == answers.length) {
					in.close();
				}
			}
		}
		// Called only after the output stream hits end of stream, so the process has closed its
		// output.
		exitCode = p.waitFor();
		output = read.toString(StandardCharsets.UTF_8);
	}

	private String read(String path) throws Exception {
		return Files.readString(dir.resolve(path));
	}

	private void init() throws Exception {
		run("init", "shop", "start");
		assertEquals(0, exitCode, output);
	}

	@Test
	public void printsHelpWithoutCommand() throws Exception {
		run(null);
		assertEquals(0, exitCode);
		assertTrue(output.contains("Use: jangulargen.jar <command>"), output);
		assertTrue(output.contains("service - add new service to app"), output);
	}

	@Test
	public void unknownCommandExitsWithError() throws Exception {
		run("build");
		assertEquals(1, exitCode);
		assertTrue(output.contains("Error: build - Not a Jangular command"), output);
	}

	@Test
	public void initWritesProject() throws Exception {
		init();
		String appJs = read("app/app.js");
		assertTrue(appJs.contains(".when('/start', {"), appJs);
		assertTrue(appJs.contains("templateUrl: 'views/start/start.html'"), appJs);
		assertTrue(appJs.contains("controller: 'startController'"), appJs);
		assertTrue(appJs.contains("redirectTo: '/start'"), appJs);
		assertTrue(appJs.contains("//::ROUTE_CURSOR_INDEX::"), appJs);
		assertTrue(read("app/views/index.js").endsWith("require('./start');\n"));
		assertTrue(read("app/views/start/index.js").endsWith("require('./start.controller');\n"));
		assertTrue(read("app/views/start/start.controller.js").contains("controller('startController'"));
		assertTrue(read("app/views/start/start.html").contains("<h1>start</h1>"));
		assertTrue(read("app/views/start/start.scss").startsWith(".start {"));
		assertTrue(Files.isDirectory(dir.resolve("app/globals")));
		assertTrue(read("public/index.html").contains("js/bundle.js"));
		assertTrue(read("gulpfile.js").contains("browserify('./app/app.js')"));
		assertTrue(read("package.json").contains("\"angular-route\""));
	}

	@Test
	public void initLeavesExistingAppAlone() throws Exception {
		// A pre-existing app/app.js must make init fail with exit code 1 while leaving that file
		// and the missing views folder untouched.
		Files.createDirectories(dir.resolve("app"));
		Files.writeString(dir.resolve("app/app.js"), "mine");
		run("init", "shop", "start");
		assertEquals(1, exitCode);
		assertTrue(output.contains("Directory app already exists"), output);
		assertEquals("mine", read("app/app.js"));
		assertTrue(Files.notExists(dir.resolve("app/views")));
	}

	@Test
	public void routeAddsSecondRoute() throws Exception {
		init();
		run("route", "about");
		assertEquals(0, exitCode, output);
		String appJs = read("app/app.js");
		// A new route is placed after the existing one, and the marker stays so later routes can
		// still be inserted.
		assertTrue(appJs.indexOf("'/start'") < appJs.indexOf("'/about'"), appJs);
		assertTrue(appJs.contains("controller: 'aboutController'"), appJs);
		assertTrue(appJs.contains("//::ROUTE_CURSOR_INDEX::"), appJs);
		assertTrue(read("app/views/index.js").endsWith("require('./start');\nrequire('./about');\n"));
		assertTrue(read("app/views/about/about.controller.js").contains("controller('aboutController'"));
	}

	@Test
	public void existingRouteIsRewrittenOnlyOnYes() throws Exception {
		init();
		Files.writeString(dir.resolve("app/views/start/start.html"), "changed");
		// Answering "n" to the overwrite warning keeps the edited view; "y" below regenerates it.
		run("route", "start", "n");
		assertEquals(0, exitCode, output);
		assertTrue(output.contains("WARNING: Route start already exists!"), output);
		assertEquals("changed", read("app/views/start/start.html"));

		run("route", "start", "y");
		assertEquals(0, exitCode, output);
		assertTrue(read("app/views/start/start.html").contains("<h1>start</h1>"));
		assertTrue(read("app/views/start/index.js").endsWith("require('./start.controller');\n"));
	}

	@Test
	public void directiveGoesToAppOrView() throws Exception {
		init();
		// An empty answer files the directive under app/directives; naming a view files it inside
		// that view's folder.
		run("directive", "navBar", "");
		assertEquals(0, exitCode, output);
		assertTrue(read("app/directives/navBar.directive.js").contains("directive('navBar'"));
		assertTrue(read("app/directives/index.js").endsWith("require('./navBar.directive');\n"));

		run("directive", "card", "start");
		assertEquals(0, exitCode, output);
		assertTrue(read("app/views/start/card.directive.js").contains("directive('card'"));
		assertTrue(read("app/views/start/index.js").endsWith("require('./card.directive');\n"));
	}

	@Test
	public void serviceIsWrittenAndRequired() throws Exception {
		init();
		run("service", "user");
		run("service", "cart");
		// Only the second run's exit code is checked, since the first is overwritten; requires
		// appear in call order.
		assertEquals(0, exitCode, output);
		assertTrue(read("app/services/user.service.js").contains("service('userService'"));
		assertTrue(read("app/services/index.js").endsWith("require('./user.service');\nrequire('./cart.service');\n"));
	}

}
