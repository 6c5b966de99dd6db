/*
 * Describes one gift item with its coin value, id, count, name and image paths, and lets Android
 * pass it between components as a Parcelable. writeToParcel emits six fields in a fixed order. The
 * protected constructor used by CREATOR and readFromParcel both read the fields back in that same
 * order.
 */
package com.pelsalio.moyuapp.bean.gift;

import android.os.Parcel;
import android.os.Parcelable;

public class HSvgaBean implements Parcelable {

    private int coin;
    private String icon;
    private int id;
    private String image_host;

    private String name;
    private int num;
    private String show_image;

    public int getCoin() {
        return coin;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getImage_host() {
        return image_host;
    }

    public String getName() {
        // Only name is null-guarded; a missing name reads as an empty string.
        return name == null ? "" : name;
    }

    public int getNum() {
        return num;
    }

    public String getShow_image() {
        return show_image;
    }

    /**
     * Refills an existing instance from a parcel. It must read the ints and then the strings in
     * exactly the order writeToParcel wrote them, or values land in the wrong fields.
     */
    public void readFromParcel(Parcel in) {
        coin = in.readInt();
        id = in.readInt();
        num = in.readInt();
        name = in.readString();
        icon = in.readString();
        show_image = in.readString();
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_host(String image_host) {
        this.image_host = image_host;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setShow_image(String show_image) {
        this.show_image = show_image;
    }

    public HSvgaBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is coin, id, num, then name, icon, show_image; any change here must be made in
        // both readers as well.
        dest.writeInt(coin);
        dest.writeInt(id);
        dest.writeInt(num);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(show_image);
    }

    protected HSvgaBean(Parcel in) {
        this.coin = in.readInt();
        this.id = in.readInt();
        this.num = in.readInt();
        this.name = in.readString();
        this.icon = in.readString();
        this.show_image = in.readString();
    }

    public static final Parcelable.Creator<HSvgaBean> CREATOR = new Parcelable.Creator<HSvgaBean>() {
        @Override
        public HSvgaBean createFromParcel(Parcel source) {
            return new HSvgaBean(source);
        }

        @Override
        public HSvgaBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new HSvgaBean[size];
        }
    };
}
