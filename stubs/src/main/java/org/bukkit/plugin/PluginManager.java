// Stand-in for the Bukkit server API: keeps the plugins' listeners and hands them events.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin)
	{
		listeners.add(listener);
	}

	/** Calls each @EventHandler method whose one parameter takes the event. */
	public void callEvent(Object event)
	{
		for(Listener listener : listeners) {
			for(Method method : listener.getClass().getMethods()) {
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					}
					catch(ReflectiveOperationException ex) {
						throw new RuntimeException("Could not pass event to " + listener, ex);
					}
				}
			}
		}
	}
}
