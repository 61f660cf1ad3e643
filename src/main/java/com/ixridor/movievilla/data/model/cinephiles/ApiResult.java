/*
 * Generic envelope holding a status flag, a payload of type T and a message, filled by Jackson
 * from the status, data and message keys. It also implements Parcelable so a result can travel in
 * an Android Parcel, handing the payload to Parceler for wrapping.
 */
package com.ixridor.movievilla.data.model.cinephiles;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcels;

public class ApiResult<T> implements Parcelable {
    @JsonProperty("status")
    public boolean status;
    @JsonProperty("data")
    public T data;
    @JsonProperty("message")
    public String message;

    public ApiResult() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them: status byte, wrapped payload, then
     * message.
     */
    protected ApiResult(Parcel in) {
        status = in.readByte() != 0;
        data = Parcels.unwrap(in.readParcelable(ApiResult.class.getClassLoader()));
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeParcelable(Parcels.wrap(data), 1);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ApiResult> CREATOR = new Creator<ApiResult>() {
        @Override
        public ApiResult createFromParcel(Parcel in) {
            return new ApiResult(in);
        }

        @Override
        public ApiResult[] newArray(int size) {
            return new ApiResult[size];
        }
    };
}
