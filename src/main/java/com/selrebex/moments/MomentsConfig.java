/*
 * Holds tracker settings and moves them through Android Parcels behind a leading format number.
 * writeToParcel always writes format 4 with every field. CREATOR reads the fields in the same
 * order but only the groups the incoming number covers, so parcels from older writers leave later
 * fields at their defaults.
 */
package com.selrebex.moments;

import android.os.Parcel;
import android.os.Parcelable;

public class MomentsConfig implements Parcelable{

    /**
     * Written first in every parcel. CREATOR treats 1 as key, flags and settings; 2 adds the
     * timestamp; 3 adds interval, distance and time; 4 adds the three switches.
     */
    private static final int RELEASE_VERSION = 4;

    int minDistance;
    long timestamp;
    boolean foregroundEnabled = true;
    boolean backgroundEnabled;
    boolean historyEnabled = true;
    public String apiKey;
    public SettingsParcelable settings;
    int minTime;
    int interval = 1000;

    protected Boolean mediaEnabled = false;
    protected Boolean networkEnabled = false;
    protected Boolean storageEnabled = false;

    public static final Parcelable.Creator<MomentsConfig> CREATOR = new Parcelable.Creator() {
        public MomentsConfig createFromParcel(Parcel inParcel) {
            MomentsConfig c = new MomentsConfig();
            int ver = inParcel.readInt();
            // A format number of 0 or less yields a config with all defaults, for example
            // foregroundEnabled true and interval 1000.
            if (ver > 0) {
                c.apiKey = inParcel.readString();
                c.foregroundEnabled = inParcel.readByte() == 1;
                c.backgroundEnabled = inParcel.readByte() == 1;
                c.historyEnabled = inParcel.readByte() == 1;
                c.settings = inParcel.readParcelable(MomentsConfig.class.getClassLoader());
            }
            if (ver >= 2)
                c.timestamp = inParcel.readLong();
            if (ver >= 3) {
                c.interval = inParcel.readInt();
                c.minDistance = inParcel.readInt();
                c.minTime = inParcel.readInt();
            }
            if(ver >= 4) {
                c.mediaEnabled = inParcel.readByte() == 1;
                c.networkEnabled = inParcel.readByte() == 1;
                c.storageEnabled = inParcel.readByte() == 1;
            }
            return c;
        }

        public MomentsConfig[] newArray(int size) {
            return new MomentsConfig[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel outParcel, int flags) {
        outParcel.writeInt(RELEASE_VERSION);
        outParcel.writeString(apiKey);
        outParcel.writeByte((byte)(foregroundEnabled ? 1 : 0));
        outParcel.writeByte((byte) (backgroundEnabled ? 1 : 0));
        outParcel.writeByte((byte) (historyEnabled ? 1 : 0));
        outParcel.writeParcelable(settings, flags);
        outParcel.writeLong(timestamp);
        outParcel.writeInt(interval);
        outParcel.writeInt(minDistance);
        outParcel.writeInt(minTime);
        // The Boolean wrappers are unboxed here, so a null switch makes writing throw.
        outParcel.writeByte((byte) (mediaEnabled ? 1 : 0));
        outParcel.writeByte((byte) (networkEnabled ? 1 : 0));
        outParcel.writeByte((byte) (storageEnabled ? 1 : 0));
    }

}
