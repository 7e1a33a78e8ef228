/*
 * Checks the chat cooldown and the word filter through typed server lines. With CooldownTimer at
 * 1, a second message within that second is refused unless the sender holds the bypass-cooldown
 * permission. Filtered words hold back a message from a player without the bypass-filter
 * permission, whether the cooldown is on or off.
 */
package net.evleza.chatutil;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ChatRulesTest extends ServerTest {

	@Test
	void aPlayerWaitsOutTheCooldownBeforeChattingAgain() throws Exception {
		start();
		edit("config.yml", "CooldownTimer", "1");
		run("pcu reload", "join Steve", "join Fast pixie.chatutils.bypasscd");
		String out = run("chat Steve one", "chat Steve two", "chat Fast one", "chat Fast two");
		assertTrue(out.contains("[Steve] <Steve> one"), out);
		assertTrue(out.contains("[Steve] " + PREFIX + "Please wait 1 seconds before chatting again!"), out);
		assertFalse(out.contains("<Steve> two"), out);
		assertTrue(out.contains("[Steve] <Fast> two"), out);

		// 1300 ms is longer than the one-second cooldown set above, so the third message goes
		// through.
		Thread.sleep(1300);
		assertTrue(run("chat Steve three").contains("[Steve] <Steve> three"));
	}

	@Test
	void filteredWordsAreHeldBackWithTheCooldownOnAndOff() throws Exception {
		start();
		run("join Steve", "join Mod pixie.chatutils.bypassfilter");
		String blocked = "[Steve] " + PREFIX + "One or more words in your message is not allowed!\n";
		String out = run("chat Steve this is EXAMPLE", "chat Mod an example");
		assertTrue(out.startsWith(blocked), out);
		assertFalse(out.contains("<Steve>"), out);
		assertTrue(out.contains("[Steve] <Mod> an example"), out);
		// The blocked message still started Steve's cooldown, which is 3 seconds while the config
		// is unedited.
		assertTrue(run("chat Steve hi").contains("Please wait 3 seconds"));

		edit("config.yml", "UseChatCooldown", "false");
		run("pcu reload");
		// EXAMPLE was blocked above, so case is ignored, yet examples passes here because it is
		// not a listed word itself, while example0 is.
		out = run("chat Steve example0 here", "chat Steve examples are fine");
		assertTrue(out.startsWith(blocked), out);
		assertFalse(out.contains("<Steve> example0"), out);
		assertTrue(out.contains("[Steve] <Steve> examples are fine"), out);
	}
}
