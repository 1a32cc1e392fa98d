package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's Command: a command from a plugin.yml and the plugin that runs it.
 */
public class Command {
	String name;
	public JavaPlugin plugin;

	public Command(String name, JavaPlugin plugin){
		this.name = name;
		this.plugin = plugin;
	}

	public String getName(){
		return name;
	}
}
