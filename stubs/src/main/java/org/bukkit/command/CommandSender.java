package org.bukkit.command;

/**
 * Stand-in for Bukkit's CommandSender: whoever runs a command and is told the result.
 */
public interface CommandSender {
	void sendMessage(String message);
}
