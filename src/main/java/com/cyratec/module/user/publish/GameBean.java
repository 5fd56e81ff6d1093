/*
 * Declares an empty class with no fields or methods.
 */
package com.cyratec.module.user.publish;

public class GameBean {
}
