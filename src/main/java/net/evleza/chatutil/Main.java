/*
 * Plugin entry point that hooks the chat listener and the three command executors to this plugin,
 * then prepares config.yml, lang.yml and filter.yml. Each executor and the listener keeps this
 * instance and reads config.yml through it on every call, so nothing is cached here. Missing
 * lang.yml defaults are written back, and filter.yml is given an example word list when it has
 * none. The config-version check runs last.
 */
package net.evleza.chatutil;

import java.util.ArrayList;
import java.util.List;

import net.evleza.chatutil.commands.ClearChatCommand;
import net.evleza.chatutil.commands.MainCommands;
import net.evleza.chatutil.commands.MuteCommand;
import net.evleza.chatutil.events.Events;
import net.evleza.chatutil.files.FilterConfig;
import net.evleza.chatutil.files.Lang;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	
	@Override
	public void onEnable() {
		Bukkit.getLogger().info(ChatUtils.chat("&ePixieChatUtils Loaded!"));
		Bukkit.getPluginManager().registerEvents(new Events(this), this);
		// Each command name must be declared in the plugin's plugin.yml, because getCommand
		// returns null for an unknown name.
		getCommand("pchatclear").setExecutor(new ClearChatCommand(this));
		getCommand("pchatmute").setExecutor(new MuteCommand(this));
		getCommand("pchatutils").setExecutor(new MainCommands(this));
		
		getConfig().options().copyDefaults();
		// Writes the bundled config.yml only when no file exists yet, so an edited file is left as
		// it is.
		saveDefaultConfig();
		
		Lang.setup();
		Lang.get().addDefault("Prefix", "&8[&ePixieChatUtils&8] » ");
		Lang.get().addDefault("UnknownCommand", "&cUnknown Command. Use &7/PChatUtils&8/pcu &7Help &cfor a list of commands.");
		
		//ClearChatCommand Messages
		Lang.get().addDefault("ClearChatMessage", "&aThe chat has been cleared!");
		Lang.get().addDefault("ClearChatBypassMessage", "&aYou bypassed the recent clear chat event.");
		Lang.get().addDefault("ClearChatConsoleSender", "&dYou have cleared the chat. &7Only players in-game will be able to see.");
		
		//MuteChatCommand Messages
		Lang.get().addDefault("MuteChatMessage", "&aThe chat has been muted!");
		Lang.get().addDefault("UnMuteChatMessage", "&aThe chat has been un-muted");
		Lang.get().addDefault("ChatWhileMuted", "&cThe chat is muted. You can not speak.");
		// The chat listener replaces %cooldown% with the raw CooldownTimer text from config.yml.
		Lang.get().addDefault("CooldownMessage", "&cPlease wait %cooldown% seconds before chatting again!");
		
		//Bypass Messages
		Lang.get().addDefault("MuteChatBypassMessage", "&aThe chat has been muted for other players.");
		Lang.get().addDefault("BypassError", "&cCould not bypass clear chat. Make sure this feature is enabled in the config.");
		
		//Error Messages
		Lang.get().addDefault("NoPermission", "&cYou do not have permission to use this command.");
		Lang.get().addDefault("NotAPlayer", "&cOnly players can execute this command.");
		Lang.get().addDefault("NoPlayerOnline", "&cThis player is not online!");
		
		Lang.get().addDefault("BlackListedWord", "&cOne or more words in your message is not allowed!");
		
		
		
		
		
		
		// With copyDefaults(true), the defaults above fill in keys that are missing from the file
		// when it is saved, while values already set are kept.
		Lang.get().options().copyDefaults(true);
		Lang.save();
		
		FilterConfig.setup();
		
		// Only write the example list when no filter list exists yet
		if(FilterConfig.get().get("FilteredWords") == null) {
		List<String> filterlist = new ArrayList<>();
		
		filterlist.add("example");
		filterlist.add("example0");
		filterlist.add("example1");
		
		FilterConfig.get().set("FilteredWords", filterlist);
		
		FilterConfig.save();
		
		
	}
		//Config Version Checker
		int ver = getConfig().getInt("config-version");
		// getInt gives 0 when config-version is missing, so a config without that key is also
		// reported as outdated.
		if(ver != 1) {
			Bukkit.getLogger().info(ChatUtils.chat("&cYour config is outdated. Please update your config for the latest features."));
		}else {
			Bukkit.getLogger().info(ChatUtils.chat("&aYour config is up to date!"));
		}
	
		
	}
	
	
	 @Override
	public void onDisable() {
		Bukkit.getLogger().info(ChatUtils.chat("&cPixieChatUtils Disabled!"));
		
	}
}
