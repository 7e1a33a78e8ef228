/*
 * Clears chat by sending each online player ClearAmount blank lines, optionally followed by a
 * notice. Settings and Lang messages are read fresh on every call. Console senders clear everyone
 * unconditionally. Players need the clear permission, and the single argument "bypass" spares
 * players who hold the bypass-clear permission.
 */
package net.evleza.chatutil;

import net.evleza.chatutil.files.Lang;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearChatCommand implements CommandExecutor{
	
	Main main;
	public ClearChatCommand(Main main) {
		this.main = main;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		int count = main.getConfig().getInt("ClearAmount");
		Boolean ucm = main.getConfig().getBoolean("UseClearChatMessage");
		Boolean uby = main.getConfig().getBoolean("AllowClearChatBypass");
		String prefix = Lang.get().getString("Prefix");
		String noperm = Lang.get().getString("NoPermission");
		String cmsg = Lang.get().getString("ClearChatMessage");
		String cmsgb = Lang.get().getString("ClearChatBypassMessage");
		String cccs = Lang.get().getString("ClearChatConsoleSender");
		String byer = Lang.get().getString("BypassError");
		
		
		// Non-player senders skip the permission check and ignore arguments, so "bypass" has no
		// effect from the console; their confirmation goes to standard output rather than to any
		// player.
		if(!(sender instanceof Player)) {
			System.out.println(ChatUtils.chat(prefix + cccs));
			
			for(Player p : Bukkit.getOnlinePlayers()) {
				// Older messages are pushed out of view by volume: a ClearAmount of 100 sends 100
				// " " lines to each player.
				for(int x = 0; x < count; x++) {
					p.sendMessage(" ");
				}
				if(ucm) {
					p.sendMessage(ChatUtils.chat(prefix + cmsg));
				}
			}
			return true;
		}
		
		Player player = (Player)sender;
		
		if(player.hasPermission("pixie.chatutils.clear")) {
			
			// When AllowClearChatBypass is off, bypass holders are still not cleared, and the
			// command sender gets the BypassError message once per such player.
			if(args.length == 1 && args[0].equalsIgnoreCase("bypass")) {
				
				for(Player p : Bukkit.getOnlinePlayers()) {
					if(p.hasPermission("pixie.chatutils.bypassclear")) {
						if(uby) {
							p.sendMessage(ChatUtils.chat(prefix + cmsgb));
						} else {
							player.sendMessage(ChatUtils.chat(prefix + byer));
						}
						} else {
						for(int x = 0; x < count; x++) {
							p.sendMessage(" ");
					}
					if(ucm) {
						p.sendMessage(ChatUtils.chat(prefix + cmsg));
						}
					}
				}	
			return true;
			}
				for(Player p : Bukkit.getOnlinePlayers()) {
					for(int x = 0; x < count; x++) {
						p.sendMessage(" ");
				}
					if(ucm) {
						p.sendMessage(ChatUtils.chat(prefix + cmsg));
					}
				}
		return true;
		} 
			// Reached only without the clear permission; returning true keeps Bukkit from printing
			// the command's usage text.
			player.sendMessage(ChatUtils.chat(prefix + noperm));
	return true;
	}

}
