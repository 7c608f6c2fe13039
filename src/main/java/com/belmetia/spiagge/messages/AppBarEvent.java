package com.belmetia.spiagge.messages;

/**
 * Carries no data; its type alone is the signal to receivers.
 */
public class AppBarEvent {
}
