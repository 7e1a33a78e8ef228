/* Stand-in for the Bukkit API: a player joins; an empty or null message is not shown. */
package org.bukkit.event.player;

public class PlayerJoinEvent {

	private String joinMessage;

	public PlayerJoinEvent(String joinMessage) {
		this.joinMessage = joinMessage;
	}

	public String getJoinMessage() {
		return joinMessage;
	}

	public void setJoinMessage(String joinMessage) {
		this.joinMessage = joinMessage;
	}
}
