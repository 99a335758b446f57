/*
 * The constructor of m takes a list of these; their components join any passed directly.
 */
package com.google.firebase.components;

import java.util.List;

/**
 * A registrar hands its components to the container.
 */
public interface d {
    List<a<?>> getComponents();
}
