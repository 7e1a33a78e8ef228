/*
 * Checks the mute toggle. A holder of the mute permission switches it on and off, and players with
 * and without the bypass-mute permission get different announcements. While muted, chat is refused
 * except from bypass holders, until AllowMuteChatBypass and UseMuteChatMessage are turned off.
 */
package net.evleza.chatutil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.evleza.chatutil.commands.MuteCommand;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MuteTest extends ServerTest {

	/**
	 * muteChat is static and outlives each server, so it is reset after every test; otherwise the
	 * next test would start with the chat muted.
	 */
	@AfterEach
	void unmute() {
		MuteCommand.muteChat = false;
	}

	@Test
	void muteTogglesAndHoldsBackChatButForBypassHolders() throws Exception {
		start();
		run("join Steve pixie.chatutils.mute", "join Mod pixie.chatutils.bypassmute", "join Alex");
		assertEquals("[Alex] " + PREFIX + "You do not have permission to use this command.\n", run("chat Alex /pcm"));

		String out = run("chat Steve /pcm");
		assertTrue(out.contains("[Alex] " + PREFIX + "The chat has been muted!"), out);
		assertTrue(out.contains("[Mod] " + PREFIX + "The chat has been muted for other players."), out);
		out = run("chat Alex hello", "chat Mod still here");
		assertTrue(out.startsWith("[Alex] " + PREFIX + "The chat is muted. You can not speak.\n"), out);
		assertFalse(out.contains("<Alex>"), out);
		assertTrue(out.contains("[Alex] <Mod> still here"), out);

		out = run("chat Steve /pchatmute");
		assertTrue(out.contains("[Mod] " + PREFIX + "The chat has been un-muted"), out);
		assertTrue(run("chat Alex hello").contains("[Steve] <Alex> hello"));
	}

	@Test
	void withoutBypassOrMessagesTheMuteSilencesEveryoneAndOnlyTheUnmuteIsTold() throws Exception {
		start();
		edit("config.yml", "UseMuteChatMessage", "false");
		edit("config.yml", "AllowMuteChatBypass", "false");
		run("pcu reload");
		run("join Mod pixie.chatutils.bypassmute");
		// With UseMuteChatMessage false, muting prints nothing, yet the unmute below is still
		// announced.
		assertEquals("", run("pcm"));
		// Bypass is off, so even Mod, who holds the bypass-mute permission, is refused.
		assertEquals("[Mod] " + PREFIX + "The chat is muted. You can not speak.\n", run("chat Mod hi"));
		assertEquals("[Mod] " + PREFIX + "The chat has been un-muted\n", run("pcm"));
	}
}
