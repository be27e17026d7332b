// Stand-in for Bukkit (see README).
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private JavaPlugin plugin;

	public void enablePlugin(JavaPlugin plugin) {
		this.plugin = plugin;
		plugin.onEnable();
	}

	public JavaPlugin getPlugin(String name) { return plugin.getName().equals(name) ? plugin : null; }

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
		}
	}

	public void callEvent(Object event) {
		handlers.forEach((method, listener) -> {
			try {
				if (method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
			} catch (ReflectiveOperationException e) {
				// A handler's exception is rethrown here, whereas Bukkit logs it and goes on to
				// the remaining handlers.
				throw new IllegalStateException(e.getCause());
			}
		});
	}
}
