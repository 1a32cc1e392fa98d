/*
 * callEvent lets handler exceptions reach its caller; Bukkit logs them and continues.
 */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Stand-in for Bukkit's PluginManager: hands each event to the @EventHandler methods that take
 * its type.
 */
public class PluginManager {
	List<Object[]> handlers = new ArrayList<Object[]>();

	public void registerEvents(Listener listener, Plugin plugin){
		for(Method m : listener.getClass().getMethods()){
			if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1){
				handlers.add(new Object[]{listener, m});
			}
		}
	}

	public void callEvent(Object event) throws Exception{
		for(Object[] h : handlers){
			Method m = (Method) h[1];
			if(m.getParameterTypes()[0].isInstance(event)){
				m.invoke(h[0], event);
			}
		}
	}
}
