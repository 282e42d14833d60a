/*
 * Holds the subject and edition lists and their two callbacks until build passes them to the
 * ShaiXuanDialog constructor. If no lists are set, both stay empty and the dialog shows only the
 * all-subjects button.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.dialog;

import android.content.Context;

import com.lanvovex.jiaxiaotong.tv.parent.data.model.XueKeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a ShaiXuanDialog for a list (type), with the subjects and editions to choose from.
 */
public class ShaiXuanDialogBuilder {

    private final Context context;
    private List<XueKeEntity> subjects = new ArrayList<>();
    private List<String> editions = new ArrayList<>();
    private Callback<List<XueKeEntity>> subjectCallback;
    private Callback<String> editionCallback;

    public ShaiXuanDialogBuilder(Context context) {
        this.context = context;
    }

    public ShaiXuanDialogBuilder setType(ShaiXuanDialog.Type type) {
        return this;
    }

    /**
     * Keeps the caller's list; null would make the dialog's constructor throw when it loops over
     * the subjects.
     */
    public ShaiXuanDialogBuilder setXueKeList(List<XueKeEntity> subjects) {
        this.subjects = subjects;
        return this;
    }

    /**
     * Null throws at the constructor's isEmpty check; an empty list hides the edition section.
     */
    public ShaiXuanDialogBuilder setBanBenList(List<String> editions) {
        this.editions = editions;
        return this;
    }

    public ShaiXuanDialogBuilder setXueKeCallback(Callback<List<XueKeEntity>> callback) {
        subjectCallback = callback;
        return this;
    }

    /**
     * May stay null; edition buttons then only close the dialog.
     */
    public ShaiXuanDialogBuilder setBanBenCallback(Callback<String> callback) {
        editionCallback = callback;
        return this;
    }

    public ShaiXuanDialog build() {
        return new ShaiXuanDialog(context, subjects, editions, subjectCallback, editionCallback);
    }
}
