// Stands in for the Bukkit API: only the members EasyTrade calls. No part of the plug-in.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Handler> handlers = new ArrayList<>();

	private static class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;

		Handler(Plugin plugin, Listener listener, Method method){
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}

	/** Registers each method marked @EventHandler that takes one event. */
	public void registerEvents(Listener listener, Plugin plugin){
		for(Method method : listener.getClass().getDeclaredMethods()){
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])){
				method.setAccessible(true);
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	/** Runs the handlers for the event's type in the order they were registered; one that throws is reported. */
	public void callEvent(Event event){
		// Registration order only: this stub ignores EventPriority and ignoreCancelled, which
		// Bukkit honours.
		for(Handler handler : new ArrayList<>(handlers)){
			if(handler.method.getParameterTypes()[0].isInstance(event)){
				try{
					handler.method.invoke(handler.listener, event);
				}catch(InvocationTargetException | IllegalAccessException e){
					System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.method.getName());
					(e.getCause() == null ? e : e.getCause()).printStackTrace();
				}
			}
		}
	}

	public void unregisterEvents(Plugin plugin){
		handlers.removeIf(handler -> handler.plugin == plugin);
	}
}
