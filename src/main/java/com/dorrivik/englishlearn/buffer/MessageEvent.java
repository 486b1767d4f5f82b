/*
 * Carries one string that is fixed at construction. The field has no accessor, so only code in
 * this package can read it.
 */
package com.dorrivik.englishlearn.buffer;

public class MessageEvent {

    String data;

    public MessageEvent(String data) {
        this.data = data;
    }
}
