package com.selrebex.moments;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of a connection attempt, carrying a status code and an optional pending intent.
 */
public class ConnectionResult implements Parcelable
{
    /**
     * factory method that allows the creation of a new instance of ConnectionResult.
     */
    public static final Creator<ConnectionResult> CREATOR = new Creator()
    {
        /**
         * @param parcel Parcel to read from
         * @return the ConnectionResult read from the parcel
         */
        public ConnectionResult createFromParcel(Parcel parcel)
        {
            // The version is read first and gates the rest: only format 1 is understood, so any
            // other value fails here instead of misreading the fields that follow.
            final int version = parcel.readInt();
            if (version == 1)
            {
                // Read order must mirror writeToParcel: version, status, then pending intent.
                final int status = parcel.readInt();
                // The pending intent may be null, as written by the single-argument constructor.
                final PendingIntent pendingIntent = (PendingIntent) parcel.readParcelable(PendingIntent.class.getClassLoader());
                return new ConnectionResult(version, status, pendingIntent);
            }
            else
            {
                throw new IllegalArgumentException("Unsupported version: " + version);
            }
        }

        /**
         * Method used to create an array of ConnectionsResult filled with null with a given size
         *
         * @param size size of array
         * @return an empty array of ConnectionResults of size "size"
         */
        public ConnectionResult[] newArray(int size)
        {
            return new ConnectionResult[size];
        }
    };
    private final int version;
    private final int statusCode;


    /**
     * Result of a connection
     */
    public ConnectionResult(int statusCode)
    {
        // Always version 1, the only format createFromParcel accepts.
        this(1, statusCode, (PendingIntent) null);
    }


    /**
     * Result of a connection. The pending intent allows us to fix problems that may occur while starting the connection.
     *
     * @param version       parcel format version
     * @param status        connection status
     * @param pendingIntent pending intent to handle connection problems
     */
    public ConnectionResult(int version, int status, PendingIntent pendingIntent)
    {
        this.version = version;
        this.statusCode = status;
        this.pendingIntent = pendingIntent;
    }
    private final PendingIntent pendingIntent;

    /**
     * @return 0
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     *
     * @param dest  Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or PARCELABLE_WRITE_RETURN_VALUE
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        // Keep this write order in step with createFromParcel, which reads the same three fields
        // in this sequence.
        dest.writeInt(version);
        dest.writeInt(statusCode);
        dest.writeParcelable(pendingIntent, flags);
    }

    public String toString()
    {
        return "ConnectionResult{status=" + statusCode + "}";
    }

}
