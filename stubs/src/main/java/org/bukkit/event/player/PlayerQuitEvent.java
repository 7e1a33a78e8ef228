/* Stand-in for the Bukkit API: a player quits; an empty or null message is not shown. */
package org.bukkit.event.player;

public class PlayerQuitEvent {

	private String quitMessage;

	public PlayerQuitEvent(String quitMessage) {
		this.quitMessage = quitMessage;
	}

	public String getQuitMessage() {
		return quitMessage;
	}

	public void setQuitMessage(String quitMessage) {
		this.quitMessage = quitMessage;
	}
}
