/*
 * Checks that join and quit lines print by default and print nothing once both disable keys are
 * set true and the config is reloaded.
 */
package net.evleza.chatutil;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class JoinQuitTest extends ServerTest {

	@Test
	void joinAndQuitMessagesAreShownUnlessDisabled() throws Exception {
		start();
		assertEquals("Steve joined the game\nSteve left the game\n", run("join Steve", "quit Steve"));
		edit("config.yml", "DisableJoinMessage", "true");
		edit("config.yml", "DisableQuitMessgae", "true");
		run("pcu reload");
		assertEquals("", run("join Steve", "quit Steve"));
	}
}
