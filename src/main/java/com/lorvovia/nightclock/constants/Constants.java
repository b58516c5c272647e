/*
 * Intent action strings for registering and unregistering a listener.
 */
package com.lorvovia.nightclock.constants;

public interface Constants {
    String ACTION_REGISTER_LISTENER = "register_listener";
    String ACTION_UNREGISTER_LISTENER = "unregister_listener";
}
