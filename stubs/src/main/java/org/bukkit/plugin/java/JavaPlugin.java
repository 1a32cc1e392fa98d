package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's JavaPlugin and its loader. A plugin knows its jar and its data folder
 * (the plugins folder and the name from plugin.yml) from the moment it is constructed, so field
 * initialisers may read the config.
 */
public class JavaPlugin implements Plugin {
	static URLClassLoader loadingLoader;
	static File loadingDataFolder;
	URLClassLoader loader = loadingLoader;
	File dataFolder = loadingDataFolder;
	FileConfiguration config;
	public Map<String, Object> description;

	/**
	 * Builds the main class that the jar's plugin.yml names, through a class loader over the jar.
	 */
	public static JavaPlugin load(File jar) throws Exception{
		loadingLoader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, JavaPlugin.class.getClassLoader());
		Map<String, Object> description = yaml(loadingLoader.findResource("plugin.yml"));
		loadingDataFolder = new File(jar.getParentFile(), (String) description.get("name"));
		JavaPlugin plugin = (JavaPlugin) loadingLoader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.description = description;
		return plugin;
	}

	static Map<String, Object> yaml(URL url) throws IOException{
		if(url == null){
			return new HashMap<String, Object>();
		}
		try(InputStream in = url.openStream()){
			Map<String, Object> map = new Yaml().load(in);
			return map == null ? new HashMap<String, Object>() : map;
		}
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		return false;
	}

	/**
	 * The data folder's config.yml, read on first use; a key it lacks comes from the bundled one.
	 */
	public FileConfiguration getConfig(){
		if(config == null){
			File file = new File(dataFolder, "config.yml");
			try{
				config = new FileConfiguration(yaml(file.exists() ? file.toURI().toURL() : null), yaml(loader.findResource("config.yml")));
			}catch(IOException e){
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	/**
	 * Writes the bundled config.yml into the data folder unless one is there.
	 */
	public void saveDefaultConfig(){
		File file = new File(dataFolder, "config.yml");
		if(!file.exists()){
			dataFolder.mkdirs();
			try(InputStream in = loader.findResource("config.yml").openStream()){
				Files.copy(in, file.toPath());
			}catch(IOException e){
				throw new UncheckedIOException(e);
			}
		}
	}
}
