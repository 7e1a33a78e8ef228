/*
 * Checks start-up and shutdown logging and the three data files. The first start writes
 * config.yml, and lang.yml and filter.yml with their default keys and words, and a later start
 * leaves hand edits in place. A config-version of 0 is reported as outdated.
 */
package net.evleza.chatutil;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

	@Test
	void firstStartWritesTheFilesAndASecondKeepsTheirEdits() throws Exception {
		// stop runs onDisable, so its log lines are joined to the start log.
		String log = start() + run("stop");
		assertTrue(log.contains("PixieChatUtils Loaded!") && log.contains("Your config is up to date!"), log);
		Path data = dir.resolve("plugins/PixieChatUtils");
		assertTrue(Files.readString(data.resolve("config.yml")).contains("ClearAmount: 100"));
		List<String> keys = List.of("Prefix", "UnknownCommand", "ClearChatMessage", "ClearChatBypassMessage",
				"ClearChatConsoleSender", "MuteChatMessage", "UnMuteChatMessage", "ChatWhileMuted", "CooldownMessage",
				"MuteChatBypassMessage", "BypassError", "NoPermission", "NotAPlayer", "NoPlayerOnline", "BlackListedWord");
		for (String key : keys) {
			assertTrue(Files.readString(data.resolve("lang.yml")).contains(key + ": "), key);
		}
		assertTrue(Files.readString(data.resolve("filter.yml")).contains("- example\n- example0\n- example1\n"));

		// Each edit replaces one top-level key, and the second start must leave all three as
		// edited.
		edit("config.yml", "ClearAmount", "7");
		edit("lang.yml", "Prefix", "'>> '");
		edit("filter.yml", "FilteredWords", "[banana]");
		start();
		run("stop");
		assertTrue(Files.readString(data.resolve("config.yml")).contains("ClearAmount: 7"));
		assertTrue(Files.readString(data.resolve("lang.yml")).contains("Prefix: '>> '"));
		assertTrue(Files.readString(data.resolve("filter.yml")).contains("FilteredWords: [banana]"));
	}

	@Test
	void anOutdatedConfigIsReportedAndStopLogsTheDisableLine() throws Exception {
		// This is written before the first start, so a config.yml is already on disk when the
		// plugin loads.
		edit("config.yml", "config-version", "0");
		String log = start() + run("stop");
		assertTrue(log.contains("Your config is outdated"), log);
		assertTrue(log.contains("PixieChatUtils Disabled!"), log);
	}
}
