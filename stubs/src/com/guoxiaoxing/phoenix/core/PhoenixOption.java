// Stand-in for Phoenix's PhoenixOption: the picker's options, handed to its screens in a Bundle
// (the preview needs none of them).
package com.guoxiaoxing.phoenix.core;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoenixOption implements Parcelable {

    public static final Creator<PhoenixOption> CREATOR = new Creator<PhoenixOption>() {
        @Override
        public PhoenixOption createFromParcel(Parcel in) {
            return new PhoenixOption();
        }

        @Override
        public PhoenixOption[] newArray(int size) {
            return new PhoenixOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so every option read back is a default one; Phoenix's class parcels its
     * settings through.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
