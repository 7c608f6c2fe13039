/*
 * Empty type: posting an instance is itself the request.
 */
package com.belmetia.spiagge.messages;

public class RequestSingleLocationUpdate {
}
