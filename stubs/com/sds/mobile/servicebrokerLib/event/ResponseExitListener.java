/*
 * Stand-in for the service broker's exit listener type: the plugins only hand it to the broker.
 */
package com.sds.mobile.servicebrokerLib.event;

public interface ResponseExitListener {
}
