/*
 * A static registry from names to observers: addObserver appends to a name's list, and post calls
 * that list in the order the observers were added.
 */
package com.lanvotec.notification;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hands each posted message to the observers added under its name.
 */
public class NotificationCenter {

	public interface Observer {
		void onNotification(NotificationMessage message);
	}

	private static final HashMap<String, ArrayList<Observer>> sObservers = new HashMap<>();

	public static void addObserver(String name, Observer observer) {
		// Adding the same observer twice makes post call it twice.
		sObservers.computeIfAbsent(name, key -> new ArrayList<>()).add(observer);
	}

	public static void post(NotificationMessage message) {
		// A name with no observers falls back to an empty list, so posting it does nothing.
		for (Observer observer : sObservers.getOrDefault(message.name, new ArrayList<>())) {
			observer.onNotification(message);
		}
	}
}
