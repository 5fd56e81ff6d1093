/*
 * Class with no fields or methods; it adds no behaviour.
 */
package com.cyratec.view;

public class LongPressView {
}
