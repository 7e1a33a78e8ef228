/*
 * Checks the main command. help lists the commands between two borders, but only for holders of
 * the help permission. An unknown subcommand and a missing one give the same hint. reload rereads
 * config.yml, lang.yml and filter.yml so that edits on disk take effect.
 */
package net.evleza.chatutil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class MainCommandsTest extends ServerTest {

	@Test
	void helpListsTheCommandsToHoldersOfItsPermission() throws Exception {
		start();
		run("join Steve pixie.chatutils.help", "join Alex");
		String border = "[Steve] -------------------------";
		assertEquals(List.of(border,
				"[Steve] /PChatMute /pcm | mutes the chat.",
				"[Steve] /PChatClear /pcc | clears the chat.",
				"[Steve] /PChatClear /pcc Bypass | clears the chat for all execpt players with the bypass permission.",
				"[Steve] /PChatUtils /pcu Reload | reloads the config.",
				border), run("chat Steve /pcu help").lines().toList());
		// The long command name and the subcommand in capitals reach the same permission check,
		// which Alex fails.
		assertEquals("[Alex] " + PREFIX + "You do not have permission to use this command.\n", run("chat Alex /pchatutils HELP"));
		String unknown = "[Steve] " + PREFIX + "Unknown Command. Use /PChatUtils/pcu Help for a list of commands.\n";
		assertEquals(unknown + unknown, run("chat Steve /pcu what", "chat Steve /pcu"));
	}

	@Test
	void reloadAppliesWhatChangedOnDiskInAllThreeFiles() throws Exception {
		start();
		edit("config.yml", "ClearAmount", "1");
		edit("lang.yml", "Prefix", "'>> '");
		edit("filter.yml", "FilteredWords", "[banana]");
		assertTrue(run("pcu reload").contains("config.yml, lang.yml, filter.yml reloaded!"));
		String out = run("join Steve", "chat Steve one banana", "pcc");
		// The new '>> ' prefix and the banana filter word show that lang.yml and filter.yml were
		// both reread.
		assertTrue(out.contains("[Steve] >> One or more words in your message is not allowed!\n"), out);
		// ClearAmount 1 gives a single blank line instead of the default 100.
		assertEquals(1, blankLines(out, "Steve"));
	}
}
