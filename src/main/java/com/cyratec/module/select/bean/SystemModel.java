/*
 * Carries a name and numeric id across a Parcel: writeToParcel writes name then id, and the Parcel
 * constructor reads them back in that same order, so the two must change together. isChoose is not
 * written, so a rebuilt copy starts with it false.
 */
package com.cyratec.module.select.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SystemModel implements Parcelable {

    public String name;
    public int id;
    public boolean isChoose;

    public SystemModel(Parcel in) {
        this.name = in.readString();
        this.id = in.readInt();
    }

    public SystemModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SystemModel> CREATOR = new Creator<SystemModel>() {
        @Override
        public SystemModel createFromParcel(Parcel in) {
            return new SystemModel(in);
        }

        @Override
        public SystemModel[] newArray(int size) {
            return new SystemModel[size];
        }
    };
}
