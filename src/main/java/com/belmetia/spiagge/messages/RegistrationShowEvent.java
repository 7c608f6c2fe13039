/*
 * Carries one mutable flag; the no-argument constructor sets it to false, and the other takes it
 * from the caller.
 */
package com.belmetia.spiagge.messages;

public class RegistrationShowEvent {
    public boolean pendingShowEvent;

    public RegistrationShowEvent() {
        this.pendingShowEvent = false;
    }

    public RegistrationShowEvent(boolean toShow) {
        this.pendingShowEvent = toShow;
    }
}
