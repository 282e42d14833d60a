/*
 * Response type whose payload, through WeidianHttpResponse, is a list of Schedules, each pairing a
 * date string with its MonthCourse list. Schedules implements Parcelable so it can cross Android
 * component boundaries. writeToParcel writes the date and then the list, the Parcel constructor
 * reads them back in that same order, and CREATOR is the entry point the framework calls to
 * rebuild instances and arrays.
 */
package com.talretix.tv.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.talretix.tv.model.http.response.WeidianHttpResponse;

import java.util.List;

/**
 * 获取日程安排
 */
public class SchedulesResponse extends WeidianHttpResponse< List<SchedulesResponse.Schedules> >
{

    public static class Schedules implements Parcelable
    {
        /**
         * 日期
         */
        private String date;
        private List<MonthCourse> list;

        public String getDate()
        {
            return date;
        }

        public void setDate(String date)
        {
            this.date = date;
        }

        public List<MonthCourse> getList()
        {
            return list;
        }

        public void setList(List<MonthCourse> list)
        {
            this.list = list;
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(this.date);
            // writeTypedList records a null list as a marker, and createTypedArrayList turns that
            // marker back into null, so an unset list returns as null, not as an empty list.
            dest.writeTypedList(this.list);
        }

        public Schedules(String date, List<MonthCourse> list)
        {
            this.date = date;
            this.list = list;
        }

        public Schedules()
        {
        }

        /**
         * Must read in exactly the order writeToParcel writes. Swapping the two lines would read
         * the list's bytes as the date.
         */
        protected Schedules(Parcel in)
        {
            this.date = in.readString();
            this.list = in.createTypedArrayList(MonthCourse.CREATOR);
        }

        public static final Creator<Schedules> CREATOR = new Creator<Schedules>()
        {
            @Override
            public Schedules createFromParcel(Parcel source)
            {
                return new Schedules(source);
            }

            @Override
            public Schedules[] newArray(int size)
            {
                return new Schedules[size];
            }
        };
    }
}
