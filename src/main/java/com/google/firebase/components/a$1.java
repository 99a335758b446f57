package com.google.firebase.components;

import java.util.List;

/**
 * Gives the order in which m registers components: the order they were listed in, so that of two
 * components offering one type the later one is kept.
 */
final class a$1 {
    static <T> List<T> a(List<T> components) {
        return components;
    }
}
