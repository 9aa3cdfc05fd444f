/*
 * Declares a class with an empty body: no fields and no methods.
 */
package com.example.receiver;

public class MyReceiver {
}
