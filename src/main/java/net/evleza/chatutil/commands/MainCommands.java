/*
 * Handles the main plugin command with two one-word subcommands. help prints the command list to
 * senders with the help permission, and reload re-reads config.yml, lang.yml and filter.yml.
 * Anything else, including no arguments at all, gets the UnknownCommand message.
 */
package net.evleza.chatutil.commands;

import net.evleza.chatutil.ChatUtils;
import net.evleza.chatutil.Main;
import net.evleza.chatutil.files.FilterConfig;
import net.evleza.chatutil.files.Lang;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class MainCommands implements CommandExecutor{
	Main main;

	public MainCommands(Main main) {
		this.main = main;
	}

@Override
public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	final int ARG_LENGTH = 1;
	
	String border = ChatUtils.chat("&e-------------------------");
	String prefix = Lang.get().getString("Prefix");
	String unknown = Lang.get().getString("UnknownCommand");
	String noperm = Lang.get().getString("NoPermission");
	
	if(args.length == ARG_LENGTH && args[0].equalsIgnoreCase("help")) {
		
		if(sender.hasPermission("pixie.chatutils.help")) {
		
			sender.sendMessage(ChatUtils.chat(border));
			sender.sendMessage(ChatUtils.chat("&d/PChatMute&8 /pcm &7| mutes the chat."));
			sender.sendMessage(ChatUtils.chat("&d/PChatClear&8 /pcc &7| clears the chat."));
			sender.sendMessage(ChatUtils.chat("&d/PChatClear&8 /pcc &dBypass &7| clears the chat for all execpt players with the bypass permission."));
			sender.sendMessage(ChatUtils.chat("&d/PChatUtils&8 /pcu &dReload &7| reloads the config."));
			sender.sendMessage(ChatUtils.chat(border));
			
	}else {
		sender.sendMessage(ChatUtils.chat(prefix + noperm));
	}
}else if(args.length == ARG_LENGTH && args[0].equalsIgnoreCase("reload")) {
	// The other executors and the chat listener fetch their settings on every call, so values
	// reloaded here apply from the next command or chat message.
	main.reloadConfig();
	Lang.reload();
	FilterConfig.reload();
	sender.sendMessage(ChatUtils.chat(prefix + "&7config.yml&a, &7lang.yml&a, &7filter.yml &areloaded!"));
	
}else {
	sender.sendMessage(ChatUtils.chat(prefix + unknown));
}

	// Returning true on every branch keeps Bukkit from printing the command's usage text.
	return true;
}


}
