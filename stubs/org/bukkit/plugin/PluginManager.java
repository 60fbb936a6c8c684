// Bukkit API stand-in (see README).
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.*;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	// Exact event class only, as on a server
	public void callEvent(Object event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						// A handler's exception escapes here; a server logs it.
						throw new RuntimeException(e);
					}
				}
			}
		}
	}
}
