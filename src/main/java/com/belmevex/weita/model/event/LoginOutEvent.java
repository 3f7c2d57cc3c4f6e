/*
 * Empty event class with no fields or behaviour of its own.
 */
package com.belmevex.weita.model.event;

public class LoginOutEvent {

}
