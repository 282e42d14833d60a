/*
 * Serializable holder for a typed list of items; the list starts empty and is never null at
 * construction.
 */
package com.talretix.tv.model.bean.metro;

import java.io.Serializable;
import java.util.ArrayList;

public class GenericSubjectItem<T> implements Serializable {

    private static final long serialVersionUID = 2L;
    public ArrayList<T> items = new ArrayList<T>();
}
