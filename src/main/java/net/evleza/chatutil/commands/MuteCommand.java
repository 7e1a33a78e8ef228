/*
 * Toggles a server-wide chat mute that the chat listener checks on every message. Muting can be
 * announced to each online player, with a separate message for players allowed to bypass. Unmuting
 * is always announced to everyone.
 */
package net.evleza.chatutil.commands;

import net.evleza.chatutil.ChatUtils;
import net.evleza.chatutil.Main;
import net.evleza.chatutil.files.Lang;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MuteCommand implements CommandExecutor{

	Main main;
	/**
	 * Static and volatile because it is written here and read by Events.onChat, which handles
	 * asynchronous chat events, so a toggle is seen by those threads.
	 */
	public static volatile boolean muteChat = false;

	public MuteCommand(Main main) { this.main = main; }


	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		Boolean ucm = main.getConfig().getBoolean("UseMuteChatMessage");
		Boolean uby = main.getConfig().getBoolean("AllowMuteChatBypass");
		
		String prefix = Lang.get().getString("Prefix");
		String bypass = Lang.get().getString("MuteChatBypassMessage");
		String mmsg = Lang.get().getString("MuteChatMessage");
		String ummsg = Lang.get().getString("UnMuteChatMessage");
		String noperm = Lang.get().getString("NoPermission");
		
		if(sender.hasPermission("pixie.chatutils.mute")) {
			if(!muteChat) {
				muteChat = true;
				
				for (Player player : Bukkit.getOnlinePlayers()) {
					// UseMuteChatMessage only gates the mute announcement; the unmute message
					// below is sent regardless of it.
					if(ucm) {
						
						if(uby) {
							// Bypass holders get MuteChatBypassMessage only when
							// AllowMuteChatBypass is on; otherwise they get the ordinary mute
							// message.
							if(player.hasPermission("pixie.chatutils.bypassmute")) {
								player.sendMessage(ChatUtils.chat(prefix + bypass));
							}else {
								player.sendMessage(ChatUtils.chat(prefix + mmsg)); 
							}
						}else {
							player.sendMessage(ChatUtils.chat(prefix + mmsg)); 
						} 
					}
				}
				return true;
			}else if(muteChat){
				muteChat = false;
				
			for (Player player : Bukkit.getOnlinePlayers()) {
				player.sendMessage(ChatUtils.chat(prefix + ummsg)); 
					
				}	
			return true;
			}
		}else {
			sender.sendMessage(ChatUtils.chat(prefix + noperm));
		}
	return true;
}
	
}
