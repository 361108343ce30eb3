package com.galrebex.cloudservice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable object for sending feature information
 */
public class Feature implements Parcelable {
    /**
     * Name of feature
     */

    private String name = "";
    /**
     * If feature is disabled or enabled
     */
    private boolean enabled = false;
    /**
     * If feature is visible to end users
     */
    private boolean visible = false;
    /**
     * Path to feature
     */
    private String path = "";
    /**
     * Uri to feature icon
     */
    private String iconUri = "";
    /**
     * Description of feature
     */
    private String description = "";
    /**
     * Tags associated with feature
     */
    private List<String> tags = new ArrayList<>();

    /**
     * Default constructor
     */
    public Feature() {
    }

    /**
     * Used only by CREATOR. The fields are read back in the order writeToParcel wrote them.
     */
    private Feature(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Get name of this feature
     * @return name of this feature
     */
    public String getName() {
        return name;
    }

    /**
     * Set name of this feature
     * @param name String with the name of this feature
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Checks if feature is enabled
     * @return if feature is enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets feature to be enabled
     * @param enabled true for setting this feature to be enabled, false if not
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Checks if feature is visible
     * @return true if feature is visible, false if not
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Returns uri to icon for feature
     * @return Uri to icon for feature
     */
    public String getIconUri() {
        return iconUri;
    }

    /**
     * Returns description of feature
     * @return description of feature
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns a List of tags associated with feature
     * @return tags associated with feature
     */
    public List<String> getTags() {
        // Returns the list held by this object, so changes made through it change this feature and
        // what is parcelled next.
        return tags;
    }

    /**
     * Gets Path to feature
     * @return Path to feature
     */
    public String getPath() {
        return path;
    }

    /**
     * Sets path for feature
     * @param path path to feature
     */
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * The field order here must match readFromParcel exactly. Adding or moving a field on one side
     * only shifts every later read. Each boolean is sent as a single byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeByte((byte) (enabled ? 1 : 0));
        parcel.writeByte((byte) (visible ? 1 : 0));
        parcel.writeString(path);
        parcel.writeString(iconUri);
        parcel.writeString(description);
        parcel.writeStringList(tags);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Feature{");
        sb.append("name='").append(name).append('\'');
        sb.append(", enabled=").append(enabled);
        sb.append(", visible=").append(visible);
        sb.append(", path='").append(path).append('\'');
        sb.append(", iconUri='").append(iconUri).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append(", tags=").append(tags);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Set parameters to equal object in Parcel
     * @param parcel Parcel with Feature object to write to this Feature
     */
    public void readFromParcel(Parcel parcel) {
        // A null written by the sender comes back as null here and replaces the "" default. The
        // same holds for the tags list.
        name = parcel.readString();
        // Any byte other than 1 reads as false.
        enabled = parcel.readByte() == 1;
        visible = parcel.readByte() == 1;
        path = parcel.readString();
        iconUri = parcel.readString();
        description = parcel.readString();
        tags = parcel.createStringArrayList();
    }

    public static final Parcelable.Creator<Feature> CREATOR = new Parcelable.Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel parcel) {
            return new Feature(parcel);
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };
}
