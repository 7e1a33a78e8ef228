/*
 * Converts '&'-prefixed colour codes into Bukkit chat colour codes.
 */
package net.evleza.chatutil;

import org.bukkit.ChatColor;

public class ChatUtils { 

public static String chat(String s) { 
	return ChatColor.translateAlternateColorCodes('&', s);

	
}


}
