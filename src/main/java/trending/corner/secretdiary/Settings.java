/*
 * Holds one settings row as JCGSQLiteHelper reads and writes it, with a getter and setter for each
 * column. Screens load it with readSettings(1); in the shown code DiaryActivity uses boot,
 * password, fonttype, fontcolor, fontsize and ownBackground, and the tests build it with the full
 * constructor.
 */
package trending.corner.secretdiary;

/**
 * Plain holder for the settings row as it is passed to and from JCGSQLiteHelper; the app keeps a
 * single row with id 1.
 */
public class Settings {

	//private variables
    private int id;
    /**
     * 2 turns the launch password prompt off; any other value, such as the 0 a password change
     * leaves, turns it on.
     */
    private int boot;
    /**
     * Compared with the launch dialog's typed text; the default row stores an empty string.
     */
    private String password;
    /**
     * Text size in scaled pixels; the default row uses 18.
     */
    private int fontsize;
    /**
     * Index into DiaryActivity's FONTS, so 0 is the first font file.
     */
    private int fonttype;
    /**
     * Packed ARGB colour passed straight to setTextColor, for example 0xFF000000 for opaque black.
     */
    private int fontcolor;
    private int bgtrasparency;
    private int notification;
    private int notificationHour;
    private int notificationMin;
    /**
     * 100 plus a wallpaper index selects a wallpaper, so 103 shows bgn3; other values, like the
     * default 0, show none.
     */
    private int ownBackground;
    private int paper;
    private String nickname;
    private int avatar;

    /**
     * Arguments follow the field order and callers pass them by position, so a swapped pair of
     * ints still compiles but stores the wrong values; the default row is built as (1, 2, "", 18,
     * 0, 0xFF000000, 255, 0, 18, 0, 0, 0, "", 0).
     */
    public Settings(int id, int boot, String password, int fontsize, int fonttype, int fontcolor, int bgtrasparency, int notification, int notificationHour, int notificationMin, int ownBackground, int paper, String nickname, int avatar) {

    	this.id = id;
        this.boot = boot;
        this.password = password;
        this.fontsize = fontsize;
        this.fonttype = fonttype;
        this.fontcolor = fontcolor;
        this.bgtrasparency = bgtrasparency;
        this.notification = notification;
        this.notificationHour = notificationHour;
        this.notificationMin = notificationMin;
        this.ownBackground = ownBackground;
        this.paper = paper;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    //empty constructor
	public Settings() {

    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBoot() {
        return this.boot;
    }

    public void setBoot(int boot) {
        this.boot = boot;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getFontsize() {
        return this.fontsize;
    }

    public void setFontsize(int fontsize) {
        this.fontsize = fontsize;
    }

    public int getFonttype() {
        return this.fonttype;
    }

    public void setFonttype(int fonttype) {
        this.fonttype = fonttype;
    }

    public int getFontcolor() {
        return this.fontcolor;
    }

    public void setFontcolor(int fontcolor) {
        this.fontcolor = fontcolor;
    }

    public int getBgtrasparency() {
        return this.bgtrasparency;
    }

    public void setBgtrasparency(int bgtrasparency) {
        this.bgtrasparency = bgtrasparency;
    }

    public int getNotification() {
        return this.notification;
    }

    public void setNotification(int notification) {
        this.notification = notification;
    }

    public int getNotificationHour() {
        return this.notificationHour;
    }

    public void setNotificationHour(int notificationHour) {
        this.notificationHour = notificationHour;
    }

    public int getNotificationMin() {
        return this.notificationMin;
    }

    public void setNotificationMin(int notificationMin) {
        this.notificationMin = notificationMin;
    }

    public int getOwnBackground() {
        return this.ownBackground;
    }

    public void setOwnBackground(int ownBackground) {
        this.ownBackground = ownBackground;
    }

    public int getPaper() {
        return this.paper;
    }

    public void setPaper(int paper) {
        this.paper = paper;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAvatar() {
        return this.avatar;
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }
}
