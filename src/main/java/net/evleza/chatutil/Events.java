/*
 * Polices chat on Bukkit's async chat event using three checks in turn: the global mute flag from
 * MuteCommand, a per-player cooldown, and a word blacklist from FilterConfig. The branches are
 * exclusive. While muted, cooldown and filter are skipped. With cooldown on, the filter runs only
 * for players not cooling down. The filter runs by itself only when cooldown is off. Config and
 * Lang values are reread for every message.
 */
package net.evleza.chatutil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.evleza.chatutil.files.FilterConfig;
import net.evleza.chatutil.files.Lang;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Events implements Listener {
	/**
	 * Synchronized because chat events arrive off the main thread, while the scheduled removal
	 * below runs on the server thread.
	 */
	List <Player> cooldown = Collections.synchronizedList(new ArrayList<Player>());
	Main main;
	public Events(Main main) {
		this.main = main;
	}
	
	@EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
		Boolean uby = main.getConfig().getBoolean("AllowMuteChatBypass");
		Boolean usecooldown = main.getConfig().getBoolean("UseChatCooldown");
		Boolean usefilter = main.getConfig().getBoolean("UseChatFilter");
		String timer = main.getConfig().getString("CooldownTimer");
		int seconds = main.getConfig().getInt("CooldownTimer");
		// Bukkit runs 20 ticks per second, so a CooldownTimer of 3 gives a delay of 60 ticks.
		int ticks = seconds * 20;
		String prefix = Lang.get().getString("Prefix");
		String nobypass = Lang.get().getString("ChatWhileMuted");
		String filtermessage = Lang.get().getString("BlackListedWord");
		String cooldownmessage = Lang.get().getString("CooldownMessage");
		
		// The raw config text is substituted, so a CooldownTimer of 3 turns "%cooldown%" into "3".
		cooldownmessage = cooldownmessage.replaceAll("%cooldown%", timer);
		Player player = e.getPlayer();
		
		if(MuteCommand.muteChat) {
			// With the bypass allowed, permitted players chat through the mute, and they also skip
			// cooldown and filter because those are else branches.
			if(uby) {
				if(!player.hasPermission("pixie.chatutils.bypassmute")) {
					player.sendMessage(ChatUtils.chat(prefix + nobypass));
			    e.setCancelled(true);
				}
			} else {
				player.sendMessage(ChatUtils.chat(prefix + nobypass));
		    e.setCancelled(true);
			}
		} else if (usecooldown) {
			if(!MuteCommand.muteChat) {
				if(cooldown.contains(player)) {
					player.sendMessage(ChatUtils.chat(prefix + cooldownmessage));
					e.setCancelled(true);
				} else if (!cooldown.contains(player)){
					if(usefilter) {
						if(!player.hasPermission("pixie.chatutils.bypassfilter")) {
							for(String blockedword : FilterConfig.get().getStringList("FilteredWords")) {
								// Words are split on single spaces and compared ignoring case, so
								// "BAD" matches "bad" but "bad," does not. Each matching word
								// sends its own warning.
								for (String word : e.getMessage().split(" ")) {
									if(word.toLowerCase().equalsIgnoreCase(blockedword.toLowerCase())) {
										e.setCancelled(true);
										player.sendMessage(ChatUtils.chat(prefix + filtermessage));
									}
								}
							}
						}
					}
				// The cooldown starts even when the filter above cancelled the message, so a
				// blocked message still costs the wait.
				if(!player.hasPermission("pixie.chatutils.bypasscd")) {
				cooldown.add(player);
				
				Bukkit.getScheduler().runTaskLater(main, () -> {
					cooldown.remove(player);
				}, ticks);
				
				}
				}
			}
		} else if (usefilter) {
			if(!player.hasPermission("pixie.chatutils.bypassfilter")) {
				for(String blockedword : FilterConfig.get().getStringList("FilteredWords")) {
					for (String word : e.getMessage().split(" ")) {
						if(word.toLowerCase().equalsIgnoreCase(blockedword.toLowerCase())) {
							e.setCancelled(true);
							player.sendMessage(ChatUtils.chat(prefix + filtermessage));
						}
					}
				}
			}
		}
	}
}
