package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.base.NewsArticle;
import app.base.NewsType;

/** Parcelable creator shared by the app's parcelables; kind 13 reads a NewsArticle. */
public final class ParcelCreator implements Parcelable.Creator {

    /**
     * kind is stored, but createFromParcel always reads a NewsArticle.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * The first string must name a NewsType. valueOf throws on an unknown name or on null.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Read in the order NewsArticle.writeToParcel writes.
        return new NewsArticle(NewsType.valueOf(parcel.readString()), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public final Object[] newArray(int size) {
        // The array type is NewsArticle whatever kind is, matching createFromParcel.
        return new NewsArticle[size];
    }
}
