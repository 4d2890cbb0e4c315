/*
 * Describes one field by its name, its value type and four flags: required, updateable, key and
 * has-parent. It implements Parcelable so it can be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the same six values in the same order, or
 * every value after the first mismatch decodes wrongly.
 */
package com.jalvalia.android.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvalia.android.EValueType;

public class FieldMetadata implements Parcelable{

    public static final Parcelable.Creator<FieldMetadata> CREATOR = new Parcelable.Creator<FieldMetadata>() {
        public FieldMetadata createFromParcel(Parcel in) {
            return new FieldMetadata(in);
        }

        public FieldMetadata[] newArray(int size) {
            return new FieldMetadata[size];
        }
    };
    private String name;
    private EValueType type;
    private boolean required;
    private boolean updateable;
    private boolean key;
    private boolean hasParent;

    /**
     * Delegates to the four-argument constructor, then sets the two flags that constructor leaves
     * false.
     */
    public FieldMetadata(String name, EValueType type, boolean required, boolean updateable, boolean key, boolean hasParent) {
        this(name, type, required, updateable);
        this.key = key;
        this.hasParent = hasParent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // The type is written as its name. A null type is written as a null string and reads
        // back as null.
        dest.writeString(type == null ? null : type.name());
        // Each flag takes one byte, 1 for true and 0 for false; the reader treats any nonzero byte
        // as true.
        dest.writeByte((byte) (required ? 1 : 0));
        dest.writeByte((byte) (updateable ? 1 : 0));
        dest.writeByte((byte) (key ? 1 : 0));
        dest.writeByte((byte) (hasParent ? 1 : 0));
    }

    public FieldMetadata(String name, EValueType type, boolean required, boolean updateable) {
        this.name = name;
        this.type = type;
        this.required = required;
        this.updateable = updateable;
    }

    public FieldMetadata(Parcel in) {
        this.name = in.readString();
        String typeName = in.readString();
        // valueOf throws IllegalArgumentException if the stored name is not a constant of
        // EValueType in the reading process.
        this.type = typeName == null ? null : EValueType.valueOf(typeName);
        this.required = in.readByte() != 0;
        this.updateable = in.readByte() != 0;
        this.key = in.readByte() != 0;
        this.hasParent = in.readByte() != 0;
    }

    /**
     * Leaves name and type null and all four flags false.
     */
    public FieldMetadata() {

    }

    public String getName() {
        return name;
    }

    public EValueType getType() {
        return type;
    }

    public boolean hasParent() {
        return hasParent;
    }

    public boolean isKey() {
        return key;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isUpdateable() {
        return updateable;
    }
}
