/*
 * Prints a fixed list of the plugin's commands to a sender who holds the help permission and
 * passes the single argument "help". Any other arguments get the UnknownCommand message.
 */
package net.evleza.chatutil;

import net.evleza.chatutil.files.Lang;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class HelpCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String border = ChatUtils.chat("&e-------------------------");
		String prefix = Lang.get().getString("Prefix");
		String unknown = Lang.get().getString("UnknownCommand");
		
		// Senders without the permission get no reply at all. Returning true on every path keeps
		// Bukkit from showing usage text.
		if(sender.hasPermission("pixie.chatutils.help")) {
			if(args.length == 1 && args[0].equalsIgnoreCase("help")) {
				sender.sendMessage(ChatUtils.chat(border));
				sender.sendMessage(ChatUtils.chat("&d/PChatMute&8/pcm &7|mutes the chat."));
				sender.sendMessage(ChatUtils.chat("&d/PChatClear&8/pcc &7|clears the chat."));
				sender.sendMessage(ChatUtils.chat("&d/PChatClear&8/pcc &dBypass &7|clears the chat for all execpt players with the bypass permission."));
				sender.sendMessage(ChatUtils.chat(border));
				} else {
					sender.sendMessage(ChatUtils.chat(prefix + unknown));
				}
			}
	return true;
	}

}
