package com.a.a.a;

/**
 * Stand-in for the obfuscated presenter com.a.a.a.a (renamed a_2; not a public library). Its
 * callers create it and, when they are destroyed, call a(null), which detaches the view it presents
 * to. It is never given one, so there is nothing to detach.
 */
public class a_2 {

    public void a(Object view) {
    }
}
