package com.a.a.a;

/**
 * Stand-in for the obfuscated presenter com.a.a.a.a (renamed Presenter, and its a(Object)
 * detachView; not a public library). Its callers create it and, when they are destroyed, call
 * detachView(null), which detaches the view it presents to. It is never given one, so there is
 * nothing to detach.
 */
public class Presenter {

    public void detachView(Object view) {
    }
}
