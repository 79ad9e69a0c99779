package com.google.firebase.components;

import java.util.List;

/** Stand-in (Firebase is not rebuilt): a library's list of components. */
public interface ComponentRegistrar {
    List getComponents();
}
