/*
 * Unchecked, so the constructor of m can throw it without declaring it.
 */
package com.google.firebase.components;

/**
 * Thrown when a required dependency is provided by no component.
 */
public class h extends RuntimeException {
    public h(String message) {
        super(message);
    }
}
