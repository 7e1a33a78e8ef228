package net.evleza.chatutil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Runs the plugin from target/classes in the stand-in server, in a temporary working folder. */
abstract class ServerTest {

	static final String PREFIX = "[PixieChatUtils] » ";

	@TempDir
	Path dir;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private StandInServer server;

	/** Loads the plugin and returns what it logged. */
	String start() throws Exception {
		server = new StandInServer(dir, new PrintStream(printed, true, StandardCharsets.UTF_8));
		server.load(Path.of("target/classes"));
		return run();
	}

	/** Types the lines and returns all printed since the last call, colour codes removed. */
	String run(String... lines) {
		for (String line : lines) {
			server.run(line);
		}
		String text = printed.toString(StandardCharsets.UTF_8).replaceAll("\u00A7.", "");
		printed.reset();
		return text;
	}

	/** Sets a top-level key of a file in the data folder, as a person editing it would. */
	void edit(String file, String key, String value) throws IOException {
		Path path = Files.createDirectories(dir.resolve("plugins/PixieChatUtils")).resolve(file);
		String text = Files.exists(path) ? Files.readString(path) : "";
		Files.writeString(path, text.replaceAll("(?m)^" + key + ":.*\n(- .*\n)*", "") + key + ": " + value + "\n");
	}

	static long blankLines(String printed, String player) {
		return printed.lines().filter(line -> line.equals("[" + player + "]  ")).count();
	}
}
