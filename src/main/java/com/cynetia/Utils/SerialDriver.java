/*
 * Holds one CH34x UART driver in a static field shared process-wide.
 */
package com.cynetia.Utils;

import cn.wch.ch34xuartdriver.CH34xUARTDriver;

public class SerialDriver {
    public static CH34xUARTDriver driver;
}
