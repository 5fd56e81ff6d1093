/*
 * Serializable holder for a status code, a message and a mode.
 */
package com.cyratec.module.user.fund;

import java.io.Serializable;

public class RealNameBean implements Serializable {
    public Integer status;

    public String msg;

    public String mode;
}
