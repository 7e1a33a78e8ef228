/*
 * Checks the clear-chat command, which sends blank lines to every online player. It covers who may
 * run it, how ClearAmount and UseClearChatMessage change it, and how the bypass argument spares
 * holders of the bypass-clear permission until AllowClearChatBypass is turned off.
 */
package net.evleza.chatutil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ClearChatTest extends ServerTest {

	@Test
	void aPlayerWithThePermissionClearsEveryonesChat() throws Exception {
		start();
		String out = run("join Steve pixie.chatutils.clear", "join Alex", "chat Steve /pcc");
		assertEquals(100, blankLines(out, "Steve"));
		assertEquals(100, blankLines(out, "Alex"));
		// Players are kept in join order, so Alex, who joined last, gets the final line.
		assertTrue(out.endsWith("[Alex] " + PREFIX + "The chat has been cleared!\n"), out);
	}

	@Test
	void theConsoleClearsWithoutAPermissionAndPlayersWithoutItCannot() throws Exception {
		start();
		String out = run("join Alex", "pchatclear");
		assertTrue(out.contains(PREFIX + "You have cleared the chat."), out);
		assertEquals(100, blankLines(out, "Alex"));

		out = run("chat Alex /pcc");
		// The refused player gets only this line and no blank lines.
		assertEquals("[Alex] " + PREFIX + "You do not have permission to use this command.\n", out);
	}

	@Test
	void clearAmountAndTheMessageComeFromTheConfig() throws Exception {
		start();
		edit("config.yml", "ClearAmount", "2");
		edit("config.yml", "UseClearChatMessage", "false");
		run("pcu reload");
		String out = run("join Alex", "pcc");
		assertEquals(2, blankLines(out, "Alex"));
		assertFalse(out.contains("cleared!"), out);
	}

	@Test
	void bypassSparesHoldersOfBypassclear() throws Exception {
		start();
		run("join Steve pixie.chatutils.clear", "join Mod pixie.chatutils.bypassclear", "join Alex");
		String out = run("chat Steve /pcc bypass");
		assertEquals(0, blankLines(out, "Mod"));
		assertTrue(out.contains("[Mod] " + PREFIX + "You bypassed the recent clear chat event."), out);
		assertEquals(100, blankLines(out, "Alex"));

		// An extra word after bypass makes it a plain clear, so Mod is cleared as well.
		out = run("chat Steve /pcc bypass now");
		assertEquals(100, blankLines(out, "Mod"));

		edit("config.yml", "AllowClearChatBypass", "false");
		run("pcu reload");
		// BYPASS in capitals is still read as the bypass, which is now refused: no one is spared,
		// and the error goes once, to Steve only.
		out = run("chat Steve /pcc BYPASS");
		assertEquals(0, blankLines(out, "Mod"));
		assertEquals(1, out.split("Could not bypass clear chat").length - 1, out);
		assertTrue(out.contains("[Steve] " + PREFIX + "Could not bypass clear chat."), out);
		assertEquals(100, blankLines(out, "Alex"));
	}
}
