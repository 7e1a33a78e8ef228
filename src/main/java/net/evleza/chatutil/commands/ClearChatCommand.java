/*
 * Clears chat by sending each online player ClearAmount blank lines, followed by ClearChatMessage
 * when UseClearChatMessage is on. A sender that is not a player clears chat for everyone without a
 * permission check and gets a log line. A player needs the clear permission. With the single
 * argument bypass, players holding the bypass-clear permission are skipped and, if
 * AllowClearChatBypass is on, told they bypassed.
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

public class ClearChatCommand implements CommandExecutor {

	Main main;

	public ClearChatCommand(Main main) {
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The bypass form is recognised only with exactly one argument, so any other argument list
		// falls through to a normal clear.
		final int ARG_LENGTH = 1;
		//Number of blank lines to send
		int count = main.getConfig().getInt("ClearAmount");
		
		//Puts all the booleans together.
		Boolean ucm = main.getConfig().getBoolean("UseClearChatMessage");
		Boolean uby = main.getConfig().getBoolean("AllowClearChatBypass");
		
		//Puts all the strings together.
		String prefix = Lang.get().getString("Prefix");
		String noperm = Lang.get().getString("NoPermission");
		String cmsg = Lang.get().getString("ClearChatMessage");
		String cmsgb = Lang.get().getString("ClearChatBypassMessage");
		String cccs = Lang.get().getString("ClearChatConsoleSender");
		String byer = Lang.get().getString("BypassError");
		

		//A console or other non-player sender clears the chat for every online player without a permission check.
		if (!(sender instanceof Player)) {
			Bukkit.getLogger().info(ChatUtils.chat(prefix + cccs));
			for(Player p : Bukkit.getOnlinePlayers()) {
			// getInt gives 0 when ClearAmount is absent, and then no blank lines are sent; with
			// 100, each player gets 100 single-space lines.
			for (int x = 0; x < count; x++) {
				p.sendMessage(" ");
			} 
			if(ucm) {
				p.sendMessage(ChatUtils.chat(prefix + cmsg)); 
			}
			}
			return true;
		} else {
			Player player = (Player) sender;
			if (player.hasPermission("pixie.chatutils.clear")) {
				if(args.length == ARG_LENGTH && args[0].equalsIgnoreCase("bypass")) {
					
					for (Player p : Bukkit.getOnlinePlayers()) {
					if (p.hasPermission("pixie.chatutils.bypassclear")) {
					if (uby) {	
						p.sendMessage(ChatUtils.chat(prefix + cmsgb)); 
						}else {
							// With bypass disabled, the bypass holder is still not cleared, and
							// the sender gets one BypassError for each such player online.
							player.sendMessage(ChatUtils.chat(prefix + byer)); 
						}
					} else {
						for (int x = 0; x < count; x++) {
							p.sendMessage(" ");
						} 
						if (ucm) {
							p.sendMessage(ChatUtils.chat(prefix + cmsg)); 
				
				}
			}
				}
					return true;
				} else {
					for (Player p : Bukkit.getOnlinePlayers()) {
						for (int x = 0; x < count; x++) {
							p.sendMessage(" ");
						} 
						if (ucm) {
							p.sendMessage(ChatUtils.chat(prefix + cmsg)); 
						}
					}	
				}
				return true;
			} else {
				player.sendMessage(ChatUtils.chat(prefix + noperm)); 
			
			}
		} 
		return true;
	}	

}
