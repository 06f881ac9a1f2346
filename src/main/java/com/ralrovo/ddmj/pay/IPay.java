/*
 * Declares a single no-argument pay operation for payment implementations.
 */
package com.ralrovo.ddmj.pay;

public interface IPay {
    void pay();
}
