package com.google.firebase.components;

final class j implements c {
    private final Object value;

    public static c a(Object obj) {
        return new j(obj);
    }

    private j(Object obj) {
        this.value = obj;
    }

    /**
     * The container argument is never read; only the stored value matters.
     */
    @Override
    public final Object a(b container) {
        return a.access$600(this.value);
    }
}
