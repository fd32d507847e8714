/*
 * Carries a user's profile and login tokens, and can be passed between Android components as a
 * Parcelable. writeToParcel writes the fields and the Parcel constructor reads them back, so both
 * must use the same order. The check flag is screen-only state and is not carried across.
 */
package net.cytabex.weixiaobao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户实体，字段名即服务器JSON的字段名
 */
public class User implements Parcelable {
    private long user_id;
    private String username;
    private String user_pic;
    private String user_pic_thumb;
    private String description;
    private int sex;
    private String token;
    private String im_token;
    private int user_type;
    /**
     * 列表中是否选中，只在界面中使用，不随Parcel传递
     */
    private boolean check;

    public User() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: a long, four strings, an
     * int, two strings, then an int. Reordering or adding a field on only one side shifts every
     * later read. check is not read, so a user rebuilt from a Parcel always comes back unselected.
     */
    protected User(Parcel in) {
        user_id = in.readLong();
        username = in.readString();
        user_pic = in.readString();
        user_pic_thumb = in.readString();
        description = in.readString();
        sex = in.readInt();
        token = in.readString();
        im_token = in.readString();
        user_type = in.readInt();
    }

    /**
     * Lets a Parcel or Intent extras rebuild User objects through the Parcel constructor.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor. check is left out, so a user selected
        // in a list arrives unselected on the other side.
        dest.writeLong(user_id);
        dest.writeString(username);
        dest.writeString(user_pic);
        dest.writeString(user_pic_thumb);
        dest.writeString(description);
        dest.writeInt(sex);
        dest.writeString(token);
        dest.writeString(im_token);
        dest.writeInt(user_type);
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getUser_pic_thumb() {
        return user_pic_thumb;
    }

    public void setUser_pic_thumb(String user_pic_thumb) {
        this.user_pic_thumb = user_pic_thumb;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIm_token() {
        return im_token;
    }

    public void setIm_token(String im_token) {
        this.im_token = im_token;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String toString() {
        // Leaves out the picture, description and sex fields.
        return "User{" +
                "user_id=" + user_id +
                ", username='" + username + '\'' +
                ", user_type=" + user_type +
                ", token='" + token + '\'' +
                ", im_token='" + im_token + '\'' +
                '}';
    }
}
