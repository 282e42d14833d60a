package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable arguments for MyResourceContentFragment. category is required by setupListeners;
 * stage and grade may be null.
 */
public class MyResourceContentFragment$IntentObject implements Parcelable {
    int category;
    public String name;
    public int position;
    public static final Parcelable.Creator<MyResourceContentFragment$IntentObject> CREATOR = new IntentObjectCreator();
    Integer stage;
    Integer grade;

    public MyResourceContentFragment$IntentObject(int category, Integer stage, Integer grade, int position, String name) {
        this.category = category;
        this.stage = stage;
        this.grade = grade;
        this.position = position;
        this.name = name;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Changing one side without
     * the other corrupts every later field.
     */
    MyResourceContentFragment$IntentObject(Parcel in) {
        this.category = in.readInt();
        // readValue restores a null written by writeValue, which writeInt could not represent.
        this.stage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.grade = (Integer) in.readValue(Integer.class.getClassLoader());
        this.position = in.readInt();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.category);
        dest.writeValue(this.stage);
        dest.writeValue(this.grade);
        dest.writeInt(this.position);
        dest.writeString(this.name);
    }
}
