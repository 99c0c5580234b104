/*
 * A posted message: name is fixed and picks the observers, and data carries any payload.
 */
package com.lanvotec.notification;

public class NotificationMessage {

	public final String name;
	public Object data;

	public NotificationMessage(String name) {
		this.name = name;
	}
}
