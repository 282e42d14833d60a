package com.a.a.a;

/**
 * Stand-in for the obfuscated presenter com.a.a.a.a (renamed a_2; not a public library). Its
 * callers create it and, when they are destroyed, call a(null): a() sets the view it presents to,
 * and null detaches it.
 */
public class a_2 {
    private Object view;

    public void a(Object view) {
        this.view = view;
    }
}
