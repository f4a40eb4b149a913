/*
 * Base listener with an empty update method, called on every Spring step and on every jump.
 */
package com.velritia.microstore.views.animation.spring;

/**
 * Told on every step of a Spring; subclasses override what they need.
 */
public class SpringListenerAdapter {

	public void onSpringUpdate(Spring spring) {
	}
}
