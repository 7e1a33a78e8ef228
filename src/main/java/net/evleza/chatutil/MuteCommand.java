/*
 * Toggles a chat-wide mute flag that Events reads on every chat message. Muting notifies players
 * only when UseMuteChatMessage is set, and bypass holders get a different message if
 * AllowMuteChatBypass is on. Unmuting always notifies every online player.
 */
package net.evleza.chatutil;

import net.evleza.chatutil.files.Lang;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MuteCommand implements CommandExecutor {
	
	/**
	 * Volatile because the async chat listener reads it on a different thread from the command
	 * that writes it.
	 */
	static volatile boolean muteChat = false;
	
	Main main;
	public MuteCommand(Main main) {
		this.main = main;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Boolean ucm = main.getConfig().getBoolean("UseMuteChatMessage");
		Boolean uby = main.getConfig().getBoolean("AllowMuteChatBypass");
		String prefix = Lang.get().getString("Prefix");
		String bypass = Lang.get().getString("MuteChatBypassMessage");
		String mmsg = Lang.get().getString("MuteChatMessage");
		String ummsg = Lang.get().getString("UnMuteChatMessage");
		String noperm = Lang.get().getString("NoPermission");
	
		if(sender.hasPermission("pixie.chatutils.mute")) {
			if(muteChat == false) {
				muteChat = true;
				for(Player player : Bukkit.getOnlinePlayers()) {
					if(ucm) {
						if(uby) {
							if (player.hasPermission("pixie.chatutils.bypassmute")) {
								player.sendMessage(ChatUtils.chat(prefix + bypass));
							} else {	
								player.sendMessage(ChatUtils.chat(prefix + mmsg));
							}
						} else {
							player.sendMessage(ChatUtils.chat(prefix + mmsg));
					}
				}
			}
		return true;
			} 
			// Reached only when the flag was already true, because the muting branch above
			// returns.
			if (muteChat == true) {
				muteChat = false;
				for(Player player : Bukkit.getOnlinePlayers()) {
					player.sendMessage(ChatUtils.chat(prefix + ummsg));
				}
		return true;
			}
		} else {
			// Checked before toggling, so a sender without permission leaves the mute state
			// unchanged.
			sender.sendMessage(ChatUtils.chat(prefix + noperm));
		}
	return true;
	}
}
