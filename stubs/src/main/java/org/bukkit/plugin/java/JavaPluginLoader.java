// Stands in for the Bukkit API: only the members EasyTrade calls. No part of the plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Loads a plug-in jar (or classes folder) from its plugin.yml with a class loader of its own. */
public class JavaPluginLoader {

	/** Each load gets fresh plug-in classes; the plug-in's commands are put into commands. */
	public static JavaPlugin load(File source, Map<String, JavaPlugin> commands) throws Exception{
		URLClassLoader loader = new URLClassLoader(new URL[]{source.toURI().toURL()}, JavaPlugin.class.getClassLoader()){
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException{
				synchronized(getClassLoadingLock(name)){
					Class<?> loaded = findLoadedClass(name);
					if(loaded != null){
						return loaded;
					}
					try{
						return findClass(name);
					}catch(ClassNotFoundException e){
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		Map<?, ?> description;
		try(InputStream in = loader.findResource("plugin.yml").openStream()){
			description = new Yaml().load(in);
		}
		// A missing name or main is not rejected here, unlike Bukkit, which throws
		// InvalidDescriptionException.
		String name = String.valueOf(description.get("name"));
		JavaPlugin.nextDataFolder = new File(source.getParentFile(), name);
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
		Object declared = description.get("commands");
		if(declared instanceof Map){
			for(Object command : ((Map<?, ?>) declared).keySet()){
				commands.put(String.valueOf(command).toLowerCase(), plugin);
			}
		}
		return plugin;
	}
}
