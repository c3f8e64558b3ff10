/*
 * Stores the diary app's settings and diary entries in a local SQLite file through Android's
 * SQLiteOpenHelper, which calls onCreate to build both tables the first time the database is
 * opened and onUpgrade when DATABASE_VERSION rises. Settings rows are keyed by an integer id,
 * while diary rows are keyed by their date text, so each date holds at most one entry and every
 * diary lookup, update and delete selects on that date. Insert, update and delete copy a model
 * object's getters into ContentValues or selection arguments and then close the database.
 * Single-row reads copy a cursor row back through setters, and the two list reads hand an open
 * Cursor to the caller.
 */
package trending.corner.secretdiary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class JCGSQLiteHelper extends SQLiteOpenHelper {
  private static final String TAG = "SECRET";

  /**
   * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops and
   * rebuilds both tables, so all stored settings and entries are lost.
   */
  private static final int DATABASE_VERSION = 1;
  private static final String DATABASE_NAME = "SecretDiary.db";
  private static final String TABLE_SETTINGS = "settings";
  private static final String TABLE_DIARY = "diary";
  private static final String SETTINGS_COL_ID = "id";
  private static final String SETTINGS_COL_BOOT = "boot";
  private static final String SETTINGS_COL_PASSWORD = "password";
  private static final String SETTINGS_COL_FONTSIZE = "fontsize";
  private static final String SETTINGS_COL_FONTTYPE = "fonttype";
  private static final String SETTINGS_COL_FONTCOLOR = "fontcolor";
  private static final String SETTINGS_COL_BGTRASPARENCY = "bgtrasparency";
  private static final String SETTINGS_COL_NOTIFICATION = "notification";
  private static final String SETTINGS_COL_NOTHOUR = "nothour";
  private static final String SETTINGS_COL_NOTMIN = "notmin";
  private static final String SETTINGS_COL_BACKGROUND = "background";
  private static final String SETTINGS_COL_PAPER = "paper";
  private static final String SETTINGS_COL_NICKNAME = "nickname";
  private static final String SETTINGS_COL_AVATAR = "avatar";

  /**
   * Holds the settings column names in the same order as they are declared in the CREATE TABLE
   * statement in onCreate.
   */
  private static final String[] COLUMNS_SETTINGS = { SETTINGS_COL_ID, SETTINGS_COL_BOOT,
      SETTINGS_COL_PASSWORD, SETTINGS_COL_FONTSIZE, SETTINGS_COL_FONTTYPE,
      SETTINGS_COL_FONTCOLOR, SETTINGS_COL_BGTRASPARENCY, SETTINGS_COL_NOTIFICATION,
      SETTINGS_COL_NOTHOUR, SETTINGS_COL_NOTMIN, SETTINGS_COL_BACKGROUND, SETTINGS_COL_PAPER,
      SETTINGS_COL_NICKNAME, SETTINGS_COL_AVATAR };

  private static final String DIARY_COL_ID = "id";
  private static final String DIARY_COL_DATE = "date";
  private static final String DIARY_COL_RATE = "rate";
  private static final String DIARY_COL_TITLETXT = "titletxt";
  private static final String DIARY_COL_BODYTXT = "bodytxt";
  private static final String DIARY_COL_SMILE = "smile";
  private static final String DIARY_COL_CATEGORY = "category";
  private static final String DIARY_COL_AUDIO = "audio";
  private static final String DIARY_COL_IMAGE = "image";

  /**
   * Holds the diary column names in the same order as they are declared in the CREATE TABLE
   * statement in onCreate.
   */
  private static final String[] COLUMNS_DIARY = { DIARY_COL_ID, DIARY_COL_DATE, DIARY_COL_RATE,
      DIARY_COL_TITLETXT, DIARY_COL_BODYTXT, DIARY_COL_SMILE, DIARY_COL_CATEGORY, DIARY_COL_AUDIO,
      DIARY_COL_IMAGE };

  /**
   * Passing null as the cursor factory gives default cursors; the database file is opened, or
   * created through onCreate, only on the first getReadableDatabase or getWritableDatabase call,
   * not here.
   */
  public JCGSQLiteHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  // LLAMADO CUANDO SE CREA LA BASE DE DATOS
  @Override
  public void onCreate(SQLiteDatabase db) {

    // SQL para crear la tabla
    String CREATE_SETTINGS_TABLE = "CREATE TABLE " + TABLE_SETTINGS + "( "
        + SETTINGS_COL_ID + " INTEGER PRIMARY KEY, "
        + SETTINGS_COL_BOOT + " INTEGER, "
        + SETTINGS_COL_PASSWORD + " TEXT, "
        + SETTINGS_COL_FONTSIZE + " INTEGER, "
        + SETTINGS_COL_FONTTYPE + " INTEGER, "
        + SETTINGS_COL_FONTCOLOR + " INTEGER, "
        + SETTINGS_COL_BGTRASPARENCY + " INTEGER, "
        + SETTINGS_COL_NOTIFICATION + " INTEGER, "
        + SETTINGS_COL_NOTHOUR + " INTEGER, "
        + SETTINGS_COL_NOTMIN + " INTEGER, "
        + SETTINGS_COL_BACKGROUND + " INTEGER, "
        + SETTINGS_COL_PAPER + " INTEGER, "
        + SETTINGS_COL_NICKNAME + " TEXT, "
        + SETTINGS_COL_AVATAR + " INTEGER)";
    // id is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so two settings rows
    // can never share an id.
    db.execSQL(CREATE_SETTINGS_TABLE);

    // SQL para crear la tabla
    String CREATE_DIARY_TABLE = "CREATE TABLE " + TABLE_DIARY + "( "
        + DIARY_COL_ID + " INTEGER, "
        + DIARY_COL_DATE + " TEXT PRIMARY KEY, "
        + DIARY_COL_RATE + " INTEGER, "
        + DIARY_COL_TITLETXT + " TEXT, "
        + DIARY_COL_BODYTXT + " TEXT, "
        + DIARY_COL_SMILE + " INTEGER, "
        + DIARY_COL_CATEGORY + " INTEGER, "
        + DIARY_COL_AUDIO + " TEXT, "
        + DIARY_COL_IMAGE + " TEXT)";
    // In this table the date column, not id, is the primary key, so a second entry for a date
    // already stored violates the key, while id is a plain integer with no uniqueness rule.
    db.execSQL(CREATE_DIARY_TABLE);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Both tables are dropped before onCreate runs again, so a version change discards every row
    // instead of migrating it; IF EXISTS stops the drop from failing when a table is already
    // absent.
    db.execSQL("DROP TABLE IF EXISTS settings");
    db.execSQL("DROP TABLE IF EXISTS diary");
    onCreate(db);
  }

  // INSERT SETTINGS
  public void insertSettings(Settings settings) {
    // The caller chooses the id here, and readSettings, updateSettings and deleteSettings all find
    // the row by that same id.
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(SETTINGS_COL_ID, settings.getId());
    values.put(SETTINGS_COL_BOOT, settings.getBoot());
    values.put(SETTINGS_COL_PASSWORD, settings.getPassword());
    values.put(SETTINGS_COL_FONTSIZE, settings.getFontsize());
    values.put(SETTINGS_COL_FONTTYPE, settings.getFonttype());
    values.put(SETTINGS_COL_FONTCOLOR, settings.getFontcolor());
    values.put(SETTINGS_COL_BGTRASPARENCY, settings.getBgtrasparency());
    values.put(SETTINGS_COL_NOTIFICATION, settings.getNotification());
    values.put(SETTINGS_COL_NOTHOUR, settings.getNotificationHour());
    values.put(SETTINGS_COL_NOTMIN, settings.getNotificationMin());
    values.put(SETTINGS_COL_BACKGROUND, settings.getOwnBackground());
    values.put(SETTINGS_COL_PAPER, settings.getPaper());
    values.put(SETTINGS_COL_NICKNAME, settings.getNickname());
    values.put(SETTINGS_COL_AVATAR, settings.getAvatar());
    // SQLiteDatabase.insert logs a failed insert and returns -1 instead of throwing, so inserting
    // an id that already exists leaves the stored row as it was; the return value is discarded.
    db.insert(TABLE_SETTINGS, null, values);
    // Once closed, the helper opens the database again on the next getReadableDatabase or
    // getWritableDatabase call.
    db.close();
  }

  // INSERT DIARY
  public void insertDiary(Diary diary) {
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(DIARY_COL_ID, diary.getDiaryId());
    values.put(DIARY_COL_DATE, diary.getDiaryDate());
    values.put(DIARY_COL_RATE, diary.getRate());
    values.put(DIARY_COL_TITLETXT, diary.getTitleTxt());
    values.put(DIARY_COL_BODYTXT, diary.getBodyTxt());
    values.put(DIARY_COL_SMILE, diary.getSmile());
    values.put(DIARY_COL_CATEGORY, diary.getCategory());
    values.put(DIARY_COL_AUDIO, diary.getAudio());
    values.put(DIARY_COL_IMAGE, diary.getOwnImage());
    // Because date is the key, inserting a date already stored adds nothing and insert returns -1;
    // countDiaryDate returning 1 shows a date is taken, and updateDiary is the method that changes
    // that row.
    db.insert(TABLE_DIARY, null, values);
    db.close();
  }

  // READ SETTINGS
  public Settings readSettings(int settingsId) {
    SQLiteDatabase db = this.getReadableDatabase();
    // The id is an int, so it is concatenated straight into the SQL text; at most one row can
    // match because id is the primary key.
    Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_SETTINGS + " WHERE " + SETTINGS_COL_ID
        + " = " + settingsId, null);
    Settings settings = new Settings();
    // With no row for this id a blank Settings is returned, as readDiary does for a missing date.
    if (cursor != null && !cursor.moveToFirst()) {
      cursor.close();
      return settings;
    }
    // getColumnIndex looks each column up by name, so the column order produced by SELECT * does
    // not matter; only the first row is read.
    settings.setId(cursor.getInt(cursor.getColumnIndex(SETTINGS_COL_ID)));
    settings.setBoot(cursor.getInt(cursor.getColumnIndex(SETTINGS_COL_BOOT)));
    settings.setPassword(cursor.getString(cursor.getColumnIndex(SETTINGS_COL_PASSWORD)));
    settings.setFontsize(cursor.getInt(cursor.getColumnIndex(SETTINGS_COL_FONTSIZE)));
    settings.setFonttype(cursor.getInt(cursor.getColumnIndex(SETTINGS_COL_FONTTYPE)));
    settings.setFontcolor(cursor.getInt(cursor.getColumnIndex(SETTINGS_COL_FONTCOLOR)));
    settings.setBgtrasparency(cursor.getInt(cursor.getColumnIndex(SETTINGS_COL_BGTRASPARENCY)));
    settings.setNotification(cursor.getInt(cursor.getColumnIndex(SETTINGS_COL_NOTIFICATION)));
    settings.setNotificationHour(cursor.getInt(cursor.getColumnIndex(SETTINGS_COL_NOTHOUR)));
    settings.setNotificationMin(cursor.getInt(cursor.getColumnIndex(SETTINGS_COL_NOTMIN)));
    settings.setOwnBackground(cursor.getInt(cursor.getColumnIndex(SETTINGS_COL_BACKGROUND)));
    settings.setPaper(cursor.getInt(cursor.getColumnIndex(SETTINGS_COL_PAPER)));
    settings.setNickname(cursor.getString(cursor.getColumnIndex(SETTINGS_COL_NICKNAME)));
    settings.setAvatar(cursor.getInt(cursor.getColumnIndex(SETTINGS_COL_AVATAR)));
    cursor.close();
    
    return settings;
  }

  // READ DIARY
  public Diary readDiary(String diaryDate) {
    SQLiteDatabase db = this.getReadableDatabase();
    // The date is bound as a ? argument; String.valueOf on a null date gives the text "null", so a
    // null argument matches only a row whose date is literally that text.
    Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_DIARY + " WHERE " + DIARY_COL_DATE
        + " = ?", new String[] { String.valueOf(diaryDate) });
    Diary diary = new Diary();
    // With no matching row the Diary from its no-argument constructor is returned as it is, so
    // callers get default field values rather than null.
    if (cursor != null && cursor.getCount() > 0) {
      try {
        cursor.moveToFirst();
        diary.setDiaryId(cursor.getInt(cursor.getColumnIndex(DIARY_COL_ID)));
        diary.setDiaryDate(cursor.getString(cursor.getColumnIndex(DIARY_COL_DATE)));
        diary.setRate(cursor.getInt(cursor.getColumnIndex(DIARY_COL_RATE)));
        diary.setTitleTxt(cursor.getString(cursor.getColumnIndex(DIARY_COL_TITLETXT)));
        diary.setBodyTxt(cursor.getString(cursor.getColumnIndex(DIARY_COL_BODYTXT)));
        diary.setSmile(cursor.getInt(cursor.getColumnIndex(DIARY_COL_SMILE)));
        diary.setCategory(cursor.getInt(cursor.getColumnIndex(DIARY_COL_CATEGORY)));
        diary.setAudio(cursor.getString(cursor.getColumnIndex(DIARY_COL_AUDIO)));
        diary.setOwnImage(cursor.getString(cursor.getColumnIndex(DIARY_COL_IMAGE)));
      } catch (SQLiteConstraintException e) {
      }
    }
    cursor.close();
    return diary;
  }

  // UPDATE SETTINGS
  public int updateSettings(Settings settings) {
    // i starts at 1 and is set to 1 again when update throws SQLiteConstraintException, so that
    // case returns the same value as one updated row; otherwise i is update's count of changed
    // rows, 0 when no row has this id.
    int i = 1;
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(SETTINGS_COL_ID, settings.getId());
    values.put(SETTINGS_COL_BOOT, settings.getBoot());
    values.put(SETTINGS_COL_PASSWORD, settings.getPassword());
    values.put(SETTINGS_COL_FONTSIZE, settings.getFontsize());
    values.put(SETTINGS_COL_FONTTYPE, settings.getFonttype());
    values.put(SETTINGS_COL_FONTCOLOR, settings.getFontcolor());
    values.put(SETTINGS_COL_BGTRASPARENCY, settings.getBgtrasparency());
    values.put(SETTINGS_COL_NOTIFICATION, settings.getNotification());
    values.put(SETTINGS_COL_NOTHOUR, settings.getNotificationHour());
    values.put(SETTINGS_COL_NOTMIN, settings.getNotificationMin());
    values.put(SETTINGS_COL_BACKGROUND, settings.getOwnBackground());
    values.put(SETTINGS_COL_PAPER, settings.getPaper());
    values.put(SETTINGS_COL_NICKNAME, settings.getNickname());
    values.put(SETTINGS_COL_AVATAR, settings.getAvatar());

    try {
      // The id appears both in the WHERE argument and in the values, so the row keeps its id;
      // every other column is overwritten with the object's current values, and a null getter
      // result stores NULL.
      i = db.update(TABLE_SETTINGS, 
                    values,
                    SETTINGS_COL_ID + " = ?",
                    new String[] { String.valueOf(settings.getId()) });
      db.close();
    } catch (SQLiteConstraintException e) {
      i = 1;
    }

    return i;
  }

  // UPDATE DIARY
  public int updateDiary(Diary diary) {
    SQLiteDatabase db = this.getWritableDatabase();

    ContentValues values = new ContentValues();
    values.put(DIARY_COL_ID, diary.getDiaryId());
    values.put(DIARY_COL_DATE, diary.getDiaryDate());
    values.put(DIARY_COL_RATE, diary.getRate());
    values.put(DIARY_COL_TITLETXT, diary.getTitleTxt());
    values.put(DIARY_COL_BODYTXT, diary.getBodyTxt());
    values.put(DIARY_COL_SMILE, diary.getSmile());
    values.put(DIARY_COL_CATEGORY, diary.getCategory());
    values.put(DIARY_COL_AUDIO, diary.getAudio());
    values.put(DIARY_COL_IMAGE, diary.getOwnImage());

    // Selects by date and writes the same date back, so this cannot move an entry to another date;
    // it returns 0 when no entry exists for that date, in which case insertDiary is the method
    // that creates it.
    int i = db.update(TABLE_DIARY, // table
        values, // column/value
        DIARY_COL_DATE + " = ?", // selections
        new String[] { String.valueOf(diary.getDiaryDate()) }); // selection args

    db.close();

    return i;
  }

  // COUNT DIARY
  public int countDiary() {
    SQLiteDatabase db = this.getReadableDatabase();
    Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE_DIARY, null);
    // COUNT(*) always yields exactly one row, even for an empty table, so moveToFirst finds a row
    // and getInt(0) is 0 when there are no entries.
    cursor.moveToFirst();
    int i = cursor.getInt (0);
    cursor.close();

    return i;
  }

  // READ LIST OF DIARYS
  public Cursor readListDiary() {
    // Neither list method closes the database or the cursor, because the returned Cursor still
    // reads from it; the caller owns the cursor and must close it.
    SQLiteDatabase db = this.getWritableDatabase();
    // rowid is exposed as _id because Android's CursorAdapter needs a column of that name; dates
    // are ordered by text comparison, so newest-first only holds for a format whose text order
    // matches time order, such as year first with zero-padded fields, and LIMIT 31 keeps the first
    // 31 rows.
    Cursor cursor = db.rawQuery("SELECT rowid _id," + "* FROM " + TABLE_DIARY + " ORDER BY " + DIARY_COL_DATE + " DESC LIMIT 31", null);

    return cursor;
  }

  // READ LIST OF SMILES DIARY
  public Cursor readSmilesDiary() {
    SQLiteDatabase db = this.getWritableDatabase();
    // Returns every entry in ascending text order of date with only the _id, date and smile
    // columns, so the caller can read nothing else from this cursor.
    Cursor cursor = db.rawQuery("SELECT rowid _id, " + DIARY_COL_DATE + ", " + DIARY_COL_SMILE + " FROM " + TABLE_DIARY + " ORDER BY " + DIARY_COL_DATE, null);

    return cursor;
  }

  // CHECK DIARY DATE
  public int countDiaryDate(String diaryDate) {
    SQLiteDatabase db = this.getReadableDatabase();
    // Since date is the primary key the count is 0 or 1, which tells whether an entry exists for
    // that date without loading it.
    Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE_DIARY + " WHERE " + DIARY_COL_DATE + " = ?", new String[] { String.valueOf(diaryDate) });
    if (cursor != null) {
      cursor.moveToFirst();
    }
    int i = cursor.getInt(0);
    cursor.close();

    return i;
  }

  // DELETE SETTINGS
  public void deleteSettings(Settings settings) {
    SQLiteDatabase db = this.getWritableDatabase();
    // Only the id of the passed Settings selects the row; deleting an id with no row changes
    // nothing.
    db.delete(TABLE_SETTINGS, SETTINGS_COL_ID + " = ?", new String[] { String.valueOf(settings.getId()) });
    db.close();
  }

  // DELETE DIARY
  public void deleteDiary(Diary diary) {
    SQLiteDatabase db = this.getWritableDatabase();
    // Only the date of the passed Diary selects the row, so its other fields need not match what
    // is stored.
    db.delete(TABLE_DIARY, DIARY_COL_DATE + " = ?", new String[] { String.valueOf(diary.getDiaryDate()) });
    db.close();
  }
}
