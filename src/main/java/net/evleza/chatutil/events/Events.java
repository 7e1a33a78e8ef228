/*
 * Hides join and quit messages when configured, and passes each chat message through the mute
 * flag, a per-player cooldown and a blocked-word filter. The mute set by MuteCommand comes first,
 * and while it is on neither the cooldown nor the filter runs. With the cooldown enabled, a
 * message that passes the cooldown check is filtered and then starts the sender's cooldown. The
 * cooldown list is synchronized because chat events arrive on asynchronous threads, while the
 * scheduled removals run through the Bukkit scheduler.
 */
package net.evleza.chatutil.events;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.evleza.chatutil.ChatUtils;
import net.evleza.chatutil.Main;
import net.evleza.chatutil.commands.MuteCommand;
import net.evleza.chatutil.files.FilterConfig;
import net.evleza.chatutil.files.Lang;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Events implements Listener{

	//Creates a empty array list
	List<Player> cooldown = Collections.synchronizedList(new ArrayList<>());
	

	Main main;

	public Events(Main main) {
		this.main = main;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {

		Boolean disable = main.getConfig().getBoolean("DisableJoinMessage");	

		if(disable) {
			e.setJoinMessage("");
		} 
	} 

	@EventHandler
	public void onQuit(PlayerQuitEvent e){

		Boolean disable = main.getConfig().getBoolean("DisableQuitMessgae");	

		if(disable) {
			e.setQuitMessage("");
		} 
	} 

	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {

		
		Boolean uby = main.getConfig().getBoolean("AllowMuteChatBypass");
		Boolean usecooldown = main.getConfig().getBoolean("UseChatCooldown");
		Boolean usefilter = main.getConfig().getBoolean("UseChatFilter");

		String timer = main.getConfig().getString("CooldownTimer");
		int seconds = main.getConfig().getInt("CooldownTimer");
		
		// Bukkit runs 20 ticks per second, so a CooldownTimer of 3 gives a 60-tick wait before the
		// player may chat again.
		int ticks = seconds*20;
		

		String prefix = Lang.get().getString("Prefix");
		String nobypass = Lang.get().getString("ChatWhileMuted");
		String filtermessage = Lang.get().getString("BlackListedWord");
		String cooldownmessage = Lang.get().getString("CooldownMessage");
		// The raw CooldownTimer text fills the placeholder, so a value of 3 reads "Please wait 3
		// seconds".
		cooldownmessage = cooldownmessage.replaceAll("%cooldown%", timer);
		
		Player player = e.getPlayer();

		if (MuteCommand.muteChat) {
			// With AllowMuteChatBypass off, even holders of the bypass-mute permission are
			// blocked.
			if (uby) {
				if (!player.hasPermission("pixie.chatutils.bypassmute")) {
					player.sendMessage(ChatUtils.chat(prefix + nobypass)); 
					e.setCancelled(true);
				}
			} else {
				player.sendMessage(ChatUtils.chat(prefix + nobypass)); 
				e.setCancelled(true);
			}
		}else if(usecooldown){
			if (!MuteCommand.muteChat) {
					if(cooldown.contains(player)) {
					player.sendMessage(ChatUtils.chat(prefix + cooldownmessage));
					e.setCancelled(true);						 
					
				}else if(!cooldown.contains(player)) {
				if(usefilter) {
					
					if(!player.hasPermission("pixie.chatutils.bypassfilter")) {
					
						for(String blockedword : FilterConfig.get().getStringList("FilteredWords")) {
		
							for (String word : e.getMessage().split(" ")) {
								// The message is split on single spaces and each word is matched
								// whole and case-insensitively, so "Example" is blocked but
								// "example!" is not, and each matching word sends its own notice.
								if(word.toLowerCase().equalsIgnoreCase(blockedword.toLowerCase())) {
									e.setCancelled(true); 
									player.sendMessage(ChatUtils.chat(prefix + filtermessage));
								
							}
							
						}
					}
				}
		
	
			}
					// The cooldown starts even when the filter has just cancelled the message, and
					// the scheduled task removes the same Player object after the delay.
					if(!player.hasPermission("pixie.chatutils.bypasscd")) {
					cooldown.add(player);
					Bukkit.getScheduler().runTaskLater(main, () -> {
						cooldown.remove(player); 
					}, ticks);
				} 
			}

}
		}else if(usefilter) {
			
			if(!player.hasPermission("pixie.chatutils.bypassfilter")) {
			
				for(String blockedword : FilterConfig.get().getStringList("FilteredWords")) {

					for (String word : e.getMessage().split(" ")) {
						if(word.toLowerCase().equalsIgnoreCase(blockedword.toLowerCase())) {
							e.setCancelled(true); 
							player.sendMessage(ChatUtils.chat(prefix + filtermessage));
						
					}				}
				
		
		

	}
	}
	
}

		}
}
