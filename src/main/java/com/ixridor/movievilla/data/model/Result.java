/*
 * Holds one page of a generic list response with its page number and totals, mapped from JSON and
 * parceled by hand. The list goes through Parceler's wrap and unwrap, while the three ints are
 * written directly, in an order the parcel constructor must read back unchanged.
 */
package com.ixridor.movievilla.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class Result<T> implements Parcelable {

    @JsonProperty("page")
    public int page;

    @JsonProperty("results")
    public List<T> results;

    @JsonProperty("total_pages")
    public int totalPages;

    @JsonProperty("total_results")
    public int totalResults;


    public Result() {
        results = new ArrayList<>();
    }

    protected Result(Parcel parcel) {
        page = parcel.readInt();
        // Result's own class loader is passed so the list's wrapper class can be located when the
        // parcel is read.
        results = Parcels.unwrap(parcel.readParcelable(Result.class.getClassLoader()));
        totalPages = parcel.readInt();
        totalResults = parcel.readInt();
    }

    /**
     * Builds a one-page result from an in-memory list: three items give page 1 of 1 with
     * totalResults 3.
     */
    public static <T> Result<T> createInstance(@NonNull ArrayList<T> results) {
        Result<T> result = new Result<>();
        result.page = 1;
        result.totalPages = 1;
        result.results = results;
        result.totalResults = results.size();

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(page);
        parcel.writeParcelable(Parcels.wrap(results), Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        parcel.writeInt(totalPages);
        parcel.writeInt(totalResults);
    }

    public static final Parcelable.Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel parcel) {
            return new Result(parcel);
        }

        @Override
        public Result[] newArray(int i) {
            return new Result[i];
        }
    };

}
