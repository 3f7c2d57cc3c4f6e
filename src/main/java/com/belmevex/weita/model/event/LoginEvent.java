/*
 * Empty event class with no fields; ActAreaActivity subscribes to it.
 */
package com.belmevex.weita.model.event;

public class LoginEvent {

}
