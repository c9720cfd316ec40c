/*
 * Stores ad records and tasks in a SQLite database through one shared DatabaseManager, encrypting
 * selected text columns with a CipherUtil on write and decrypting them in readRecord on read. Each
 * database operation takes the static dbLock, opens the writable database through openDatabase,
 * runs its query, update, insert or delete, then closes the database and helper through
 * closeDatabase, so no connection stays open between calls. Table, column and clause names all
 * come from decodeString calls on several classes. readRecord maps a cursor row to an AdItem for
 * the record queries, and getAvailableRecords adds package filtering and selection on top of that.
 * Many operations catch failures and turn them into 0, an empty or partial list, or null.
 */
package com.zalsara.electricscreen.jmad.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalsara.electricscreen.jmad.JmAdManager;
import com.zalsara.electricscreen.jmad.net.JmService;
import com.zalsara.electricscreen.jmad.net.RecordKey;
import com.zalsara.electricscreen.jmad.prefs.CharsetNames;
import com.zalsara.electricscreen.jmad.prefs.CipherUtil;
import com.zalsara.electricscreen.jmad.prefs.MessageUtils;
import com.zalsara.electricscreen.jmad.ui.JmActivity;
import com.zalsara.electricscreen.jmad.ui.LegacyStrings;
import com.zalsara.electricscreen.jmad.ui.UiStrings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据库管理类（单例模式）
 * 功能：
 * 1. 记录的增删改查
 * 2. 任务的增删改查
 * 3. 字段加密存储
 */
public final class DatabaseManager {

    /**
     * Context given to the first getInstance call; used to build the AdDatabaseHelper and, in
     * getAvailableRecords, to get the PackageManager.
     */
    private Context context;

    /**
     * Single shared instance, created lazily by getInstance and never replaced afterwards.
     */
    private static DatabaseManager instance = null;

    /**
     * 数据库互斥锁对象
     * 防止多线程操作数据库产生竞争条件
     */
    private static final Object dbLock = new Object();

    /**
     * Writable handle from dbHelper; openDatabase reopens it at the start of each operation and
     * closeDatabase closes it at the end, so it is closed between calls.
     */
    private SQLiteDatabase database;
    /**
     * Helper created on the first openDatabase call with this manager and the stored context; it
     * is reused across calls after closeDatabase closes it.
     */
    private AdDatabaseHelper dbHelper;

    /**
     * 字段加解密工具类
     * 功能：对数据库中的部分字段进行加密存储
     */
    CipherUtil fieldCipher;

    /**
     * Closes a cursor only when it exists and is still open, so finally blocks can call it even
     * when the query threw before a cursor was assigned.
     */
    private final void closeCursor(Cursor targetCursor) {
        if (targetCursor != null && !targetCursor.isClosed()) {
            targetCursor.close();
        }
    }

    /**
     * Maps the current cursor row to a new AdItem: plain columns are read directly by type, and
     * the columns that insertRecord and updateRecord write through fieldCipher are passed through
     * decryptString. Returns null if an AdLoadException is thrown during mapping;
     * getAvailableRecords and getRecordsByKeys skip such rows, while the other list queries add
     * the result unchanged.
     */
    private final AdItem readRecord(Cursor recordCursor) {
        AdItem adItem;
        try {
            adItem = new AdItem();
            // Each getColumnIndex call looks the column up at read time, so the cursor must
            // include every column read here; the position value is what getAvailableRecords later
            // compares to tell records apart.
            adItem.setPosition(recordCursor.getInt(recordCursor.getColumnIndex(CharsetNames.decodeString(5, 123, ""))));
            adItem.setIconUrl(recordCursor.getString(recordCursor.getColumnIndex(decodeString("", 2))));
            adItem.setCreatedTime(recordCursor.getLong(recordCursor.getColumnIndex(MessageUtils.decodeString("", 3, 59))));
            adItem.setWeight(recordCursor.getInt(recordCursor.getColumnIndex(AdSlot.decodeString(2, ""))));
            adItem.setShowCount(recordCursor.getInt(recordCursor.getColumnIndex(MessageUtils.decodeString("", 2, 36))));
            adItem.setPriority(recordCursor.getInt(recordCursor.getColumnIndex(AdItem.decodeString("", 5, 38))));
            adItem.setExtra(recordCursor.getString(recordCursor.getColumnIndex(LegacyStrings.decodeString(3, ""))));
            adItem.setPackageName(recordCursor.getString(recordCursor.getColumnIndex(MessageUtils.decodeString("", 5, 107))));
            adItem.setSourceType(recordCursor.getInt(recordCursor.getColumnIndex(JmActivity.decodeString(3, 119, ""))));
            adItem.setDisplayMode(recordCursor.getInt(recordCursor.getColumnIndex(AdSlot.decodeString(3, ""))));
            adItem.setTimeout(recordCursor.getInt(recordCursor.getColumnIndex(JmService.decodeString("", 5, 81))));
            adItem.setMaxShows(recordCursor.getInt(recordCursor.getColumnIndex(CharsetNames.decodeString(3, 101, ""))));
            adItem.setDailyLimit(recordCursor.getInt(recordCursor.getColumnIndex(JmAdManager.decodeString("", 1))));
            adItem.setDuration(recordCursor.getInt(recordCursor.getColumnIndex(JmService.decodeString("", 2, 56))));
            adItem.setOpenMode(recordCursor.getInt(recordCursor.getColumnIndex(MessageUtils.decodeString("", 5, 111))));
            adItem.setCloseMode(recordCursor.getInt(recordCursor.getColumnIndex(JmAdManager.decodeString("", 4))));
            adItem.setPlacement(recordCursor.getInt(recordCursor.getColumnIndex(AdSlot.decodeString(1, ""))));
            adItem.setRefreshInterval(recordCursor.getInt(recordCursor.getColumnIndex(UiStrings.decodeString(6, 60, ""))));
            adItem.setExpireHours(recordCursor.getInt(recordCursor.getColumnIndex(JmService.decodeString("", 5, 59))));
            adItem.setLastShowTime(recordCursor.getLong(recordCursor.getColumnIndex(JmAdManager.decodeString("", 4))));
            adItem.setShowTimes(recordCursor.getInt(recordCursor.getColumnIndex(JmService.decodeString("", 4, 64))));
            adItem.setClickTimes(recordCursor.getInt(recordCursor.getColumnIndex(AdSlot.decodeString(5, ""))));
            // From here on the stored values are ciphertext; a value that a write fallback stored
            // in plain form still passes through decryptString here.
            adItem.setLandingUrl(fieldCipher.decryptString(recordCursor.getString(recordCursor.getColumnIndex(MessageUtils.decodeString("", 3, 22)))));
            adItem.setDeepLink(fieldCipher.decryptString(recordCursor.getString(recordCursor.getColumnIndex(JmService.decodeString("", 5, 43)))));
            adItem.setTrackingUrl(fieldCipher.decryptString(recordCursor.getString(recordCursor.getColumnIndex(UiStrings.decodeString(2, 27, "")))));
            adItem.setButtonText(fieldCipher.decryptString(recordCursor.getString(recordCursor.getColumnIndex(MessageUtils.decodeString("", 4, 72)))));
            adItem.setShareUrl(fieldCipher.decryptString(recordCursor.getString(recordCursor.getColumnIndex(MessageUtils.decodeString("", 5, 32)))));
            adItem.setReportUrl(fieldCipher.decryptString(recordCursor.getString(recordCursor.getColumnIndex(JmService.decodeString("", 1, 122)))));
            adItem.setSubtitle(fieldCipher.decryptString(recordCursor.getString(recordCursor.getColumnIndex(JmService.decodeString("", 5, 34)))));
            adItem.setAppId(fieldCipher.decryptString(recordCursor.getString(recordCursor.getColumnIndex(AdItem.decodeString("", 6, 118)))));
            adItem.setText(fieldCipher.decryptString(recordCursor.getString(recordCursor.getColumnIndex(MessageUtils.decodeString("", 6, 104)))));
            // The type column holds the decimal string of AdType.getCode(), encrypted; it is
            // decrypted, parsed with Integer.parseInt and mapped back through AdType.fromCode,
            // mirroring the writes in updateRecord, insertRecord and setStatusByKey.
            adItem.setType(AdType.fromCode(Integer.parseInt(fieldCipher.decryptString(recordCursor.getString(recordCursor.getColumnIndex(JmActivity.decodeString(4, 74, "")))))));
            adItem.setTargetUrl(fieldCipher.decryptString(recordCursor.getString(recordCursor.getColumnIndex(UiStrings.decodeString(3, 115, "")))));
            adItem.setClickUrl(fieldCipher.decryptString(recordCursor.getString(recordCursor.getColumnIndex(UiStrings.decodeString(3, 46, "")))));
            adItem.setName(fieldCipher.decryptString(recordCursor.getString(recordCursor.getColumnIndex(UiStrings.decodeString(4, 46, "")))));
        } catch (AdLoadException localException) {
            // Discards the partly filled item, so a mapping failure of this kind yields null
            // rather than an AdItem with only some fields set.
            adItem = null;
        }
        return adItem;
    }

    /**
     * Private so instances come only from getInstance; the cipher is built once here and shared by
     * every read and write, which keeps stored ciphertext and encrypted query arguments
     * comparable.
     */
    private DatabaseManager(Context ctx) {
        this.context = ctx;
        fieldCipher = new CipherUtil(JmActivity.decodeString(2, 61, ""));
    }

    /**
     * Lazily creates the instance on the first call; the context passed on later calls is ignored
     * because the existing instance is returned unchanged.
     */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    // Decodes a string with a XOR key that decreases per character
    public static String decodeString(String s, int key) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        // The mask starts at key plus 10 and drops by one per character; for key 2 the masks are
        // 12, 11, 10 and so on.
        int mask = key + 10;
        int index = 0;
        while (index != length) {
            // Java binds & tighter than ^, so each character is XORed with mask & 0x5f; for mask
            // 100 that is 68, and masks below 32 pass through unchanged. Because XOR is its own
            // inverse, running the output through the same call with the same key restores the
            // input.
            chars[index] = (char) (mask & 0x5f ^ chars[index]);
            index++;
            mask--;
        }
        // intern() returns the pooled instance, so repeated calls with the same input yield the
        // same String object.
        return String.valueOf(chars, 0, length).intern();
    }

    /**
     * Lazily creates the helper, then obtains a writable database whenever there is none or the
     * last one was closed. Exceptions from both steps are swallowed, and the result reports only
     * whether an open database is now available.
     */
    private final boolean openDatabase() {

        // If the helper constructor throws, dbHelper stays null, and the getWritableDatabase call
        // below then throws a NullPointerException that its own catch absorbs, so the method
        // returns false.
        if(dbHelper==null) {
            try {
                dbHelper = new AdDatabaseHelper(this, this.context);
            } catch (Exception localException) {

            }
        }

        if(database==null || !database.isOpen()) {
            try {
                database = dbHelper.getWritableDatabase();
            } catch (Exception localException1) {

            }
        }

        // Checked again after both attempts because either try block may have failed without a
        // trace.
        if ((this.database == null) || (!this.database.isOpen())) {
            return false;
        }

        return true;
    }

    /**
     * Closes the database and then the helper; nothing is closed when no database was ever
     * obtained. An IllegalStateException from the helper close is ignored so the calling operation
     * can still return its result.
     */
    private final void closeDatabase() {

        if (this.database != null) {

            this.database.close();
            try {
                this.dbHelper.close();
            } catch (IllegalStateException localIllegalStateException) {

            }
        }
    }

    /**
     * Deletes the rows matching a fixed where clause that takes no arguments and returns the
     * number removed; there is no try block, so an SQLite exception reaches the caller.
     */
    public int deleteAll() {
        synchronized (dbLock) {
            openDatabase();
            int i = database.delete(JmActivity.decodeString(3, 120, ""), JmActivity.decodeString(5, 104, ""), null);
            closeDatabase();
            return i;
        }
    }

    /**
     * Either marks the row whose key column matches position by setting one column to 1, or
     * deletes that row outright; both branches return the affected row count, for example 1 when a
     * single row matches and 0 when none does.
     */
    public int updateFlagOrDelete(int position, boolean deleteFlag) {
        // The int is passed as a string argument so SQLite binds it as the placeholder value.
        String[] whereArgs = {String.valueOf(position)};
        synchronized (dbLock) {
            openDatabase();
            int num;
            if (deleteFlag) {
                ContentValues values = new ContentValues();
                values.put(JmService.decodeString("", 2, 71), 1);
                num = database.update(AdSlot.decodeString(4, ""), values, AdItem.decodeString("", 3, 13), whereArgs);
            } else {
                num = database.delete(UiStrings.decodeString(3, 31, ""), MessageUtils.decodeString("", 3, 114), whereArgs);
            }
            closeDatabase();
            return num;
        }
    }

    /**
     * Rewrites the stored columns of the records matched by keyValue from adItem and returns the
     * number of updated rows. The ContentValues are built before dbLock is taken, so the
     * encryption work does not hold the lock.
     */
    public int updateRecord(AdItem adItem, String keyValue) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(JmService.decodeString("", 1, 103), adItem.getIconUrl());
        contentValues.put(LegacyStrings.decodeString(2, ""), adItem.getCreatedTime());
        contentValues.put(JmActivity.decodeString(5, 10, ""), adItem.getWeight());
        contentValues.put(decodeString("", 3), adItem.getShowCount());
        contentValues.put(AdSlot.decodeString(4, ""), adItem.getPriority());
        contentValues.put(JmAdManager.decodeString("", 3), adItem.getExtra());
        contentValues.put(JmService.decodeString("", 4, 110), adItem.getPackageName());
        contentValues.put(decodeString("", 5), adItem.getSourceType());
        contentValues.put(JmService.decodeString("", 5, 101), adItem.getDisplayMode());
        contentValues.put(MessageUtils.decodeString("", 3, 14), adItem.getTimeout());
        contentValues.put(JmActivity.decodeString(3, 47, ""), adItem.getMaxShows());
        contentValues.put(MessageUtils.decodeString("", 5, 28), adItem.getDailyLimit());
        contentValues.put(UiStrings.decodeString(4, 125, ""), adItem.getOpenMode());
        contentValues.put(CharsetNames.decodeString(2, 57, ""), adItem.getCloseMode());
        contentValues.put(LegacyStrings.decodeString(4, ""), adItem.getPlacement());
        contentValues.put(JmService.decodeString("", 1, 32), adItem.getRefreshInterval());
        contentValues.put(decodeString("", 5), adItem.getExpireHours());
        contentValues.put(LegacyStrings.decodeString(3, ""), adItem.getLastShowTime());

        // Each sensitive field is encrypted on its own; if encryptString throws, the plain value
        // is stored instead, so one failing field does not stop the whole update.
        try {
            contentValues.put(AdItem.decodeString("", 5, 45), fieldCipher.encryptString(adItem.getLandingUrl()));
        } catch (Exception localException1) {
            contentValues.put(CharsetNames.decodeString(6, 76, ""), adItem.getLandingUrl());
        }

        try {
            contentValues.put(JmAdManager.decodeString("", 4), fieldCipher.encryptString(adItem.getDeepLink()));
        } catch (Exception localException2) {
            contentValues.put(decodeString("", 2), adItem.getDeepLink());
        }

        try {
            contentValues.put(LegacyStrings.decodeString(2, ""), fieldCipher.encryptString(adItem.getTrackingUrl()));
        } catch (Exception localException3) {
            contentValues.put(AdSlot.decodeString(5, ""), adItem.getTrackingUrl());
        }

        try {
            contentValues.put(UiStrings.decodeString(2, 82, ""), fieldCipher.encryptString(adItem.getButtonText()));
        } catch (Exception localException4) {
            contentValues.put(decodeString("", 4), adItem.getButtonText());
            // Only this fallback prints the stack trace; the others fail quietly.
            localException4.printStackTrace();
        }

        try {
            contentValues.put(JmActivity.decodeString(3, 112, ""), fieldCipher.encryptString(adItem.getShareUrl()));
        } catch (Exception localException5) {
            contentValues.put(AdSlot.decodeString(4, ""), adItem.getShareUrl());
        }

        try {
            contentValues.put(CharsetNames.decodeString(5, 123, ""), fieldCipher.encryptString(adItem.getReportUrl()));
        } catch (Exception localException7) {
            contentValues.put(decodeString("", 2), adItem.getReportUrl());
        }

        try {
            contentValues.put(AdSlot.decodeString(2, ""), fieldCipher.encryptString(adItem.getSubtitle()));
        } catch (Exception adException7) {
            contentValues.put(JmActivity.decodeString(5, 61, ""), adItem.getSubtitle());
        }

        try {
            contentValues.put(AdSlot.decodeString(3, ""), fieldCipher.encryptString(adItem.getAppId()));
        } catch (Exception localException9) {
            contentValues.put(MessageUtils.decodeString("", 3, 118), adItem.getAppId());
        }

        try {
            contentValues.put(AdSlot.decodeString(5, ""), fieldCipher.encryptString(adItem.getText()));
        } catch (Exception localException10) {
            contentValues.put(decodeString("", 5), adItem.getText());
        }

        try {
            // The type is stored as the encrypted decimal string of its code, the format
            // readRecord parses; the fallback stores the code as an Integer instead.
            contentValues.put(CharsetNames.decodeString(2, 1, ""), fieldCipher.encryptString(String.valueOf(adItem.getType().getCode())));
        } catch (Exception localException11) {
            contentValues.put(LegacyStrings.decodeString(5, ""), Integer.valueOf(adItem.getType().getCode()));
        }

        try {
            contentValues.put(JmAdManager.decodeString("", 3), fieldCipher.encryptString(adItem.getTargetUrl()));
        } catch (Exception localException12) {
            contentValues.put(UiStrings.decodeString(5, 9, ""), adItem.getTargetUrl());
        }

        try {
            contentValues.put(JmService.decodeString("", 2, 9), fieldCipher.encryptString(adItem.getClickUrl()));
        } catch (Exception localException13) {
            contentValues.put(MessageUtils.decodeString("", 2, 40), adItem.getClickUrl());
        }

        try {
            contentValues.put(JmActivity.decodeString(6, 66, ""), fieldCipher.encryptString(adItem.getName()));
        } catch (Exception localException14) {
            contentValues.put(CharsetNames.decodeString(2, 2, ""), adItem.getName());
        }

        String[] arrString = new String[1];
        arrString[0] = keyValue;
        synchronized (dbLock) {
            openDatabase();
            // Binds keyValue as the only where argument; returns 0 when no row has that key.
            int i = database.update(JmService.decodeString("", 3, 2), contentValues, CharsetNames.decodeString(5, 59, ""), arrString);
            closeDatabase();
            return i;
        }
    }

    /**
     * Looks up rows by the string form of adType and the package name and returns the integer
     * column read from the first match. Returns 0 both when nothing matches and when the query
     * fails, so callers cannot tell these cases apart by the result.
     */
    public int queryRecordId(RecordKey adType, String packageName) {
        String[] args = {adType.toString(), packageName};

        synchronized (dbLock) {
            openDatabase();
            Cursor cursor = null;
            int position = 0;
            try {
                cursor = database.query(AdSlot.decodeString(3, ""),
                        new String[]{AdSlot.decodeString(5, "")},
                        AdSlot.decodeString(5, ""), args, null, null, null);
                if (cursor.moveToNext()) {
                    position = cursor.getInt(cursor
                            .getColumnIndex(MessageUtils.decodeString("", 4, 98)));
                }
            } catch (Exception e) {
                position = 0;
            } finally {
                // Closed in finally so the cursor is released even when the query or getInt
                // throws.
                closeCursor(cursor);
            }
            // closeDatabase runs after the cursor is closed, still inside dbLock.
            closeDatabase();
            return position;
        }
    }

    /**
     * Sets one column to 1 on the rows matching keyValue and returns how many rows changed; any
     * exception is swallowed and yields 0.
     */
    public int setFlagByKey(String keyValue) {
        int i = 0;
        synchronized (dbLock) {
            openDatabase();
            try {
                String[] arrString = new String[1];
                arrString[0] = keyValue;
                ContentValues contentValues = new ContentValues();
                contentValues.put(JmAdManager.decodeString("", 2), 1);
                i = database.update(JmActivity.decodeString(3, 22, ""), contentValues, AdItem.decodeString("", 2, 91), arrString);
            } catch (Exception localException) {

            }
            closeDatabase();
            return i;
        }

    }

    /**
     * Writes minShowCount into one column of the rows matching keyValue; failures are swallowed
     * and return 0.
     */
    public int setIntByKey(String keyValue, int minShowCount) {
        int i = 0;
        synchronized (dbLock) {
            openDatabase();
            try {
                String[] arrString = new String[1];
                arrString[0] = keyValue;
                ContentValues contentValues = new ContentValues();
                contentValues.put(CharsetNames.decodeString(5, 97, ""), minShowCount);
                i = database.update(LegacyStrings.decodeString(1, ""), contentValues, LegacyStrings.decodeString(4, ""), arrString);
            } catch (Exception localException) {

            }
            closeDatabase();
            return i;
        }
    }
    /**
     * Writes two int columns and one string column on the rows matching keyValue. The method is
     * synchronized on the manager and also takes dbLock, so it holds both monitors while the
     * update runs; update exceptions are not caught here.
     */
    public synchronized int updateTwoFieldsByKey(String keyValue, int field1, int field2, String strValue) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(JmActivity.decodeString(2, 58, ""), field1);
        contentValues.put(UiStrings.decodeString(2, 85, ""), field2);
        contentValues.put(decodeString("", 1), strValue);
        synchronized (dbLock) {
            openDatabase();
            int i = database.update(JmActivity.decodeString(3, 115, ""), contentValues, UiStrings.decodeString(6, 18, ""), new String[]{keyValue});
            closeDatabase();
            return i;
        }
    }
    /**
     * Writes a long value into one column of the rows matching key; the where clause and values
     * are prepared before locking, and failures return 0.
     */
    public int setLongByKey(String key, long value) {
        int i = 0;
        String whereClause = MessageUtils.decodeString("", 6, 24);
        String[] whereArgs = new String[]{key};
        ContentValues values = new ContentValues();
        values.put(UiStrings.decodeString(3, 103, ""), value);
        synchronized (dbLock) {
            openDatabase();
            try {
                i = database.update(UiStrings.decodeString(1, 91, ""), values, whereClause, whereArgs);
            } catch (Exception e) {

            }
            closeDatabase();
            return i;
        }
    }

    /**
     * Stores the encrypted code of adStatus in the format readRecord expects for the type column.
     * If encryption throws, the catch skips the update entirely and 0 is returned, whereas the
     * methods with a plain-text fallback still write.
     */
    public int setStatusByKey(String keyValue, AdType adStatus) {

        synchronized (dbLock) {
            openDatabase();
            int i = 0;
            try {
                String[] arrString = new String[1];
                arrString[0] = keyValue;
                ContentValues contentValues = new ContentValues();
                contentValues.put(CharsetNames.decodeString(3, 28, ""), fieldCipher.encryptString(String.valueOf(adStatus.getCode())));
                i = database.update(JmActivity.decodeString(4, 84, ""), contentValues, UiStrings.decodeString(3, 77, ""), arrString);
            } catch (Exception localException) {

            }
            closeDatabase();
            return i;
        }
    }
    /**
     * Replaces one encrypted string column on rows matching keyValue, storing the unencrypted
     * newValue when encryption throws. The new value is the first argument and the key the second.
     */
    public int setStringByKey(String newValue, String keyValue) {

        String[] arrString = new String[1];
        arrString[0] = keyValue;
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put(MessageUtils.decodeString("", 4, 11), fieldCipher.encryptString(newValue));
        } catch (Exception localException) {
            contentValues.put(CharsetNames.decodeString(4, 5, ""), newValue);
        }
        synchronized (dbLock) {
            openDatabase();
            int i = database.update(MessageUtils.decodeString("", 5, 47), contentValues, JmActivity.decodeString(3, 95, ""), arrString);
            closeDatabase();
            return i;
        }

    }
    /**
     * Builds a full row from post and inserts it, returning the new row id; SQLiteDatabase.insert
     * returns -1 when the insert fails.
     */
    public long insertRecord(AdItem post) {
        ContentValues values = new ContentValues();

        values.put(JmService.decodeString("", 5, 124), post.getIconUrl());
        values.put(CharsetNames.decodeString(2, 51, ""), post.getCreatedTime());
        values.put(MessageUtils.decodeString("", 4, 54), post.getWeight());
        values.put(JmActivity.decodeString(2, 26, ""), post.getShowCount());
        values.put(JmActivity.decodeString(2, 104, ""), post.getPriority());
        values.put(JmActivity.decodeString(4, 62, ""), post.getExtra());
        values.put(MessageUtils.decodeString("", 3, 82), post.getPackageName());
        values.put(MessageUtils.decodeString("", 3, 53), post.getName());
        values.put(MessageUtils.decodeString("", 2, 92), post.getSourceType());
        values.put(CharsetNames.decodeString(2, 87, ""), post.getDisplayMode());
        values.put(LegacyStrings.decodeString(5, ""), post.getTimeout());
        // This counter is written as 0 rather than copied from post, so each new row starts from
        // zero in it whatever post holds.
        values.put(AdItem.decodeString("", 3, 9), 0);
        values.put(JmAdManager.decodeString("", 1), post.getMaxShows());
        values.put(decodeString("", 3), post.getDailyLimit());

        values.put(LegacyStrings.decodeString(4, ""), post.getOpenMode());
        values.put(AdSlot.decodeString(4, ""), post.getCloseMode());
        values.put(UiStrings.decodeString(2, 87, ""), post.getPlacement());
        values.put(JmAdManager.decodeString("", 3), post.getRefreshInterval());
        values.put(UiStrings.decodeString(1, 34, ""), post.getExpireHours());
        values.put(AdSlot.decodeString(5, ""), post.getLastShowTime());

        // Two more columns start at 0 for each new row.
        values.put(AdSlot.decodeString(6, ""), 0);
        values.put(AdSlot.decodeString(2, ""), 0);
        // Each sensitive field follows the same pattern as updateRecord: ciphertext when
        // encryptString succeeds, plain text otherwise.
        try {
            values.put(CharsetNames.decodeString(1, 94, ""), fieldCipher.encryptString(post.getLandingUrl()));
        } catch (Exception localException1) {
            values.put(JmAdManager.decodeString("", 5), post.getLandingUrl());
        }

        try {
            values.put(MessageUtils.decodeString("", 3, 37), fieldCipher.encryptString(post.getDeepLink()));

        } catch (Exception localException2) {
            values.put(AdItem.decodeString("", 5, 57), post.getDeepLink());
        }

        try {
            values.put(JmAdManager.decodeString("", 5), fieldCipher.encryptString(post.getTrackingUrl()));

        } catch (Exception localException3) {
            values.put(UiStrings.decodeString(6, 19, ""), post.getTrackingUrl());
        }

        try {
            values.put(AdSlot.decodeString(5, ""), fieldCipher.encryptString(post.getButtonText()));

        } catch (Exception localException4) {
            values.put(JmService.decodeString("", 2, 79), post.getButtonText());
        }

        try {
            values.put(CharsetNames.decodeString(5, 24, ""), fieldCipher.encryptString(post.getShareUrl()));

        } catch (Exception localException5) {
            values.put(JmService.decodeString("", 4, 38), post.getShareUrl());
        }

        try {
            values.put(JmService.decodeString("", 4, 105), fieldCipher.encryptString(post.getReportUrl()));

        } catch (Exception localException7) {
            values.put(AdItem.decodeString("", 5, 15), post.getReportUrl());
        }
        try {
            values.put(JmActivity.decodeString(1, 6, ""), fieldCipher.encryptString(post.getSubtitle()));

        } catch (Exception adException7) {
            values.put(decodeString("", 2), post.getSubtitle());
        }
        try {
            values.put(LegacyStrings.decodeString(2, ""), fieldCipher.encryptString(post.getAppId()));

        } catch (Exception localException11) {
            values.put(AdSlot.decodeString(3, ""), post.getAppId());
        }

        try {
            values.put(UiStrings.decodeString(3, 111, ""), fieldCipher.encryptString(post.getText()));
        } catch (Exception localException12) {
            values.put(JmService.decodeString("", 2, 16), post.getText());
        }

        try {
            // Same type encoding as updateRecord, so readRecord parses rows written by either path
            // the same way.
            values.put(decodeString("", 1), fieldCipher.encryptString(String.valueOf(post.getType().getCode())));

        } catch (Exception localException13) {
            values.put(MessageUtils.decodeString("", 5, 51), post.getType().getCode());

        }

        try {
            values.put(MessageUtils.decodeString("", 4, 43), fieldCipher.encryptString(post.getTargetUrl()));
        } catch (Exception localException14) {
            values.put(AdItem.decodeString("", 3, 75), post.getTargetUrl());
        }

        try {
            values.put(AdItem.decodeString("", 1, 51), fieldCipher.encryptString(post.getClickUrl()));

        } catch (Exception localException15) {
            values.put(JmActivity.decodeString(3, 17, ""), post.getClickUrl());

        }
        try {
            values.put(JmActivity.decodeString(3, 29, ""), fieldCipher.encryptString(post.getName()));

        } catch (Exception localException16) {
            values.put(JmAdManager.decodeString("", 1), post.getName());

        }
        synchronized (dbLock) {
            openDatabase();
            // The null-column argument can stay null because values always holds columns here.
            long rowId = database.insert(UiStrings.decodeString(4, 14, ""), null, values);
            closeDatabase();
            return rowId;
        }
    }

    /**
     * Inserts one task row from an AdSlot: the action in its toString form, the name and the
     * count. getTasks reads the action back through RecordKey.fromString, so that form and
     * fromString must stay compatible.
     */
    public long insertTask(AdSlot ad) {
        ContentValues values = new ContentValues();
        long rowId;
        values.put(LegacyStrings.decodeString(4, ""), ad.getAction().toString());
        values.put(AdSlot.decodeString(5, ""), ad.getName());
        values.put(UiStrings.decodeString(4, 69, ""), ad.getCount());
        synchronized (dbLock) {
            openDatabase();
            rowId = database.insert(AdSlot.decodeString(4, ""), null, values);
            closeDatabase();
            return rowId;
        }
    }
    /**
     * Returns records chosen for display. Rows come from one query, a second query when the first
     * finds none, and a third when fewer than amount survive filtering; each pass drops rows
     * readRecord cannot map and records whose package is installed unless their type is PINNED,
     * FEATURED or EXTRA. The survivors are then narrowed with WeightedPicker and arranged around
     * one held-back pinned or featured record.
     */
    public ArrayList getAvailableRecords(int amount) {
        ArrayList<AdItem> arrayList = new ArrayList();
        Cursor localCursor = null;
        // Obtained once before locking and used to test whether each record's package is
        // installed.
        PackageManager localPackageManager = context.getPackageManager();
        String[] arrString;
        try {
            // The type argument is encrypted because the stored type column is encrypted; the
            // match works only if encryptString gives the same output for the same input.
            arrString = new String[]{"", fieldCipher.encryptString(AdType.EXTRA.toString())};
        } catch (Exception localException1) {
            arrString = new String[]{"", AdType.EXTRA.toString()};
        }
        synchronized (dbLock) {
            openDatabase();
            try {
                localCursor = database.query(AdItem.decodeString("", 3, 85),
                        new String[]{""},
                        JmAdManager.decodeString("", 5),
                        arrString, null, null, JmService.decodeString("", 2, 82));
                // The second query runs only when the first returns no rows; the first cursor is
                // closed before its variable is reused.
                if (localCursor.getCount() <= 0) {
                    this.closeCursor(localCursor);
                    localCursor = this.database.query(JmService.decodeString("", 1, 42), new String[]{""},
                            decodeString("", 5), new String[]{""}, null, null, AdItem.decodeString("", 5, 85));
                }

                while (localCursor.moveToNext()) {
                    AdItem adItem = readRecord(localCursor);
                    if (adItem == null) {
                        continue;
                    }

                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed; the empty catch lets such a record fall through and be added.
                    try {
                        // installed packages are skipped unless the record has one of these types
                        if (localPackageManager.getPackageInfo(adItem.getPackageName(), PackageManager.GET_ACTIVITIES) != null
                                && adItem.getType() != AdType.PINNED && adItem.getType() != AdType.FEATURED
                                && adItem.getType() != AdType.EXTRA) {
                            continue;
                        }
                    } catch (PackageManager.NameNotFoundException localNameNotFoundException) {

                    }
                    arrayList.add(adItem);
                }

                // When too few records survive, the list is cleared and rebuilt from a third query
                // rather than topped up, so the records gathered so far are discarded.
                if (arrayList.size() < amount) {
                    this.closeCursor(localCursor);
                    arrayList.clear();
                    arrString = new String[]{""};
                    localCursor = this.database.query(decodeString("", 2), new String[]{""}, CharsetNames.decodeString(4, 1, ""), arrString, null, null, AdItem.decodeString("", 5, 54));
                    // Works like while (moveToNext()); a continue goes back to the top, where the
                    // cursor advances again.
                    while(true){
                        if(localCursor.moveToNext()){
                            AdItem adItem = readRecord(localCursor);
                            if (adItem == null) {
                                continue;
                            }
                            try {
                                if (localPackageManager.getPackageInfo(adItem.getPackageName(), PackageManager.GET_ACTIVITIES) != null
                                        && adItem.getType() != AdType.PINNED && adItem.getType() != AdType.FEATURED
                                        && adItem.getType() != AdType.EXTRA) {
                                    continue;
                                }
                            } catch (PackageManager.NameNotFoundException localNameNotFoundException) {

                            }
                            arrayList.add(adItem);
                        }else {break;}
                    }
                }

            } catch (Exception localException2) {

            } finally {
                // Closes whichever cursor is current; each replaced cursor was closed before its
                // variable was reassigned.
                closeCursor(localCursor);
            }
            closeDatabase();
        }
        // An empty list or an amount of 0 is returned as gathered, skipping the selection step.
        if (arrayList == null || arrayList.size() == 0 || amount == 0) {
            return arrayList;
        }

        // one pinned or featured record is taken out and appended last if there is room
        int couldShowNum = amount;
        // Only the first FEATURED or PINNED record in list order is held back; later ones stay in
        // arrayList with the rest.
        AdItem adItem0 = null;
        for(int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getType() == AdType.FEATURED || arrayList.get(i).getType() == AdType.PINNED) {
                adItem0 = arrayList.remove(i);
                couldShowNum = amount - 1;
                break;
            }
        }

        // WeightedPicker is asked for one item from the remaining records; its position becomes
        // the value to skip when filling the rest.
        ArrayList pickItems = WeightedPicker.pickWeighted(arrayList, 1);
        // nothing is left to pick when the only record was the pinned or featured one
        int picked = pickItems.isEmpty() ? -1 : ((AdItem) pickItems.get(0)).getPosition();
        // Fills in list order, skipping the picked record by position so it is not added twice.
        // Example: amount 3 and records A at 1, B at 2 (FEATURED), C at 3, D at 4; B is held back
        // so couldShowNum is 2; if C is picked, A is added, the size reaches 2, and B is appended,
        // giving C, A, B.
        for (int k = 0; k < arrayList.size() && pickItems.size() < couldShowNum; k++) {
            if (arrayList.get(k).getPosition() != picked) {
                pickItems.add(arrayList.get(k));
            }
        }
        // The held-back record is appended only while the list is shorter than amount, and it
        // always goes last.
        if (adItem0 != null && pickItems.size() < amount) {
            pickItems.add(adItem0);
        }

        // Clears the working list; the result returned is pickItems, a separate list.
        arrayList.clear();

        return pickItems;
    }

    /**
     * Fetches records for the given keys and returns them in the order of keys, leaving out keys
     * with no matching row. A null or empty array returns an empty list before the database is
     * touched.
     */
    public ArrayList getRecordsByKeys(String[] keys) {
        ArrayList<AdItem> arrayList = new ArrayList();
        HashMap map = new HashMap();
        // Needed before the placeholder string is built, since with no keys str is empty and
        // substring(0, -1) would throw.
        if (keys == null || keys.length == 0) {
            return arrayList;
        }
        String str = "";
        // Appends the same decoded fragment once per key, then drops the final character of the
        // result; the keys array supplies the bind arguments for the resulting clause.
        for (int i = 0; i < keys.length; i++) {
            str = str + LegacyStrings.decodeString(3, "");
        }

        String keysArgs = str.substring(0, str.length() - 1);
        synchronized (dbLock) {
            openDatabase();
            Cursor localCursor = null;
            try {
                localCursor = database.query(MessageUtils.decodeString("", 1, 105), new String[]{""}, MessageUtils.decodeString("", 4, 56) + keysArgs + "", keys, null, null, "");
                while (localCursor.moveToNext()) {
                    AdItem adItem = readRecord(localCursor);
                    if (adItem == null) {
                        continue;
                    }
                    // Rows are indexed by getIconUrl so results can be matched against keys; a
                    // later row with the same value replaces an earlier one.
                    map.put(adItem.getIconUrl(), adItem);
                }
            } catch (Exception localException1) {

            } finally {
                closeCursor(localCursor);
            }
            closeDatabase();
        }
        // Stops early once as many items as the map holds have been added.
        for (int j = 0; (j < keys.length) && (arrayList.size() < map.size()); j++) {
            if (map.containsKey(keys[j])) {
                arrayList.add((AdItem) map.get(keys[j]));
            }
        }
        map.clear();
        return arrayList;
    }

    /**
     * Sets one column to 1 on rows matching keyValue; returns the row count, or 0 on any
     * exception.
     */
    public int markShown(String keyValue) {
        synchronized (dbLock) {
            openDatabase();
            int i = 0;
            try {
                String[] arrString = new String[1];
                arrString[0] = keyValue;
                ContentValues contentValues = new ContentValues();
                contentValues.put(UiStrings.decodeString(2, 69, ""), 1);
                i = database.update(JmActivity.decodeString(3, 70, ""), contentValues, JmService.decodeString("", 6, 123), arrString);
            } catch (Exception localException) {

            }
            closeDatabase();
            return i;
        }
    }

    /**
     * Stores newValue in one int column of rows matching keyValue; failures return 0.
     */
    public int setCountByKey(String keyValue, int newValue) {
        int i = 0;
        synchronized (dbLock) {
            openDatabase();
            try {
                String[] arrString = new String[1];
                arrString[0] = keyValue;
                ContentValues contentValues = new ContentValues();
                contentValues.put(MessageUtils.decodeString("", 4, 20), newValue);
                i = database.update(CharsetNames.decodeString(5, 113, ""), contentValues, JmAdManager.decodeString("", 2), arrString);
            } catch (Exception localException) {

            }
            closeDatabase();
            return i;
        }
    }

    /**
     * Encrypts newStr and writes it to rows whose key matches oldStr, storing newStr unencrypted
     * if encryption throws; update exceptions are not caught.
     */
    public int setEncodedStringByKey(String newStr, String oldStr) {
        String[] arrString = new String[1];
        arrString[0] = oldStr;
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put(JmAdManager.decodeString("", 3), fieldCipher.encryptString(newStr));
        } catch (Exception localException) {
            contentValues.put(AdItem.decodeString("", 2, 108), newStr);
        }

        synchronized (dbLock) {
            openDatabase();
            int i = database.update(JmService.decodeString("", 3, 8), contentValues, CharsetNames.decodeString(5, 85, ""), arrString);
            closeDatabase();
            return i;
        }
    }

    /**
     * Returns one column of every matching row as a string array sized by the cursor count. If the
     * query fails, the empty array is returned; if reading fails midway, the slots filled so far
     * are kept and the rest stay null.
     */
    public String[] getAllKeys() {
        Cursor localCursor = null;
        String[] arrString = new String[0];
        synchronized (dbLock) {
            openDatabase();
            try {
                localCursor = database.query(LegacyStrings.decodeString(5, ""), new String[]{AdItem.decodeString("", 5, 6)}, JmService.decodeString("", 2, 106), null, null, null, JmAdManager.decodeString("", 4));
                arrString = new String[localCursor.getCount()];
                // j advances with each successful moveToNext, so it stays below getCount and fills
                // slots in cursor order.
                for (int j = 0; localCursor.moveToNext(); j++) {
                    arrString[j] = localCursor.getString(localCursor.getColumnIndex(CharsetNames.decodeString(2, 91, "")));
                }
            } catch (Exception localException) {

            } finally {
                closeCursor(localCursor);
            }
            closeDatabase();
            return arrString;
        }
    }
    /**
     * Sets one column to 1 on rows matching key; exceptions give 0.
     */
    public int markUnhidden(String key) {
        synchronized (dbLock) {
            openDatabase();
            int i = 0;
            try {
                String[] arrString = new String[1];
                arrString[0] = key;
                ContentValues contentValues = new ContentValues();
                contentValues.put(MessageUtils.decodeString("", 2, 32), 1);
                i = database.update(decodeString("", 3), contentValues, AdItem.decodeString("", 3, 66), arrString);
            } catch (Exception localException) {

            }
            closeDatabase();
            return i;
        }
    }
    /**
     * Writes code into one int column of rows matching keyValue; exceptions give 0.
     */
    public int setCodeByKey(String keyValue, int code) {
        int i = 0;
        synchronized (dbLock) {
            openDatabase();
            try {
                String[] arrString = new String[1];
                arrString[0] = keyValue;
                ContentValues contentValues = new ContentValues();
                contentValues.put(JmAdManager.decodeString("", 1), code);
                i = database.update(UiStrings.decodeString(1, 54, ""), contentValues, CharsetNames.decodeString(3, 49, ""), arrString);
            } catch (Exception localException) {

            }
            closeDatabase();
            return i;
        }
    }

    /**
     * Works like setEncodedStringByKey with its own column and clause: newStr is encrypted and
     * written where oldStr matches, or stored plain if encryption throws.
     */
    public int setEncodedNameByKey(String newStr, String oldStr) {
        String[] arrString = new String[1];
        arrString[0] = oldStr;
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put(JmAdManager.decodeString("", 5), fieldCipher.encryptString(newStr));
        } catch (Exception localException) {
            contentValues.put(JmService.decodeString("", 1, 18), newStr);
        }
        synchronized (dbLock) {
            openDatabase();
            int i = database.update(JmService.decodeString("", 2, 102), contentValues, JmService.decodeString("", 2, 25), arrString);
            closeDatabase();
            return i;
        }
    }

    /**
     * Returns mapped rows from a query whose bind arguments include the current time in
     * milliseconds as a decimal string. Rows readRecord cannot map are added as null, and a
     * failing query leaves the list empty or partial.
     */
    public List getRecentRecords() {
        Cursor localCursor = null;
        ArrayList<AdItem> arrayList = new ArrayList();
        String[] arrString;

        // The time is captured before dbLock is acquired.
        arrString = new String[]{"", String.valueOf(System.currentTimeMillis())};

        synchronized (dbLock) {
            openDatabase();
            try {
                localCursor = database.query(JmActivity.decodeString(3, 15, ""), new String[]{""},
                        AdSlot.decodeString(2, ""), arrString, null, null, null);


                while (localCursor.moveToNext()) {
                    AdItem adItem = readRecord(localCursor);
                    arrayList.add(adItem);
                }
            } catch (Exception localException1) {

            } finally {
                closeCursor(localCursor);
            }
            closeDatabase();
        }
        return arrayList;
    }

    /**
     * Sums an int column over the rows matching packageName, then writes the sum plus one to those
     * rows and returns the number updated. For rows holding 2 and 3 the sum is 5 and 6 is written
     * to each matching row; with no matching rows the sum stays 0, 1 is written and 0 rows change.
     */
    public int incrementCount(String packageName) {
        Cursor localCursor = null;
        String whereClause = decodeString("", 3);
        String[] whereArgs = {packageName};
        synchronized (dbLock) {
            openDatabase();
            int count = 0;
            try {
                localCursor = database.query(decodeString("", 4), new String[]{JmActivity.decodeString(2, 20, "")},
                        whereClause, whereArgs, null, null, null);
                while (localCursor.moveToNext()) {
                    int showCount = localCursor.getInt(localCursor.getColumnIndex(JmAdManager.decodeString("", 4)));
                    count += showCount;
                }
            } catch (Exception localException1) {

            } finally {
                closeCursor(localCursor);
            }
            ContentValues contentValues = new ContentValues();
            String str = AdSlot.decodeString(4, "");
            // A negative total restarts at 1 rather than adding one; for -4 the written value is
            // 1, not -3.
            if (count < 0) {
                count = 1;
            } else {
                count++;
            }
            contentValues.put(str, count);
            // The update runs even when the query threw, using whatever was summed before the
            // failure.
            int i = database.update(JmAdManager.decodeString("", 3), contentValues, whereClause, whereArgs);
            closeDatabase();
            return i;
        }
    }

    /**
     * Writes newLevel into one column of rows matching keyValue; synchronized on the manager as
     * well as dbLock, with update exceptions not caught.
     */
    public synchronized int setLevelByKey(String keyValue, int newLevel) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(AdItem.decodeString("", 5, 66), newLevel);
        synchronized (dbLock) {
            openDatabase();
            int i = database.update(AdItem.decodeString("", 4, 115), contentValues, LegacyStrings.decodeString(4, ""), new String[]{keyValue});
            closeDatabase();
            return i;
        }
    }

    /**
     * Writes the key argument into a column of the rows matched by the value argument, so callers
     * pass the value to store first and the value to match second.
     */
    public int setKeyValueByKey(String key, String value) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(AdItem.decodeString("", 5, 109), key);
        synchronized (dbLock) {
            openDatabase();
            int i = database.update(AdItem.decodeString("", 4, 96), contentValues, JmService.decodeString("", 2, 31), new String[]{value});
            closeDatabase();
            return i;
        }
    }

    /**
     * Returns mapped rows matching three bind arguments, the first being the encrypted EXTRA type;
     * unmappable rows appear as null entries.
     */
    public ArrayList getAllRecords() {
        ArrayList<AdItem> arrayList = new ArrayList();
        Cursor localCursor = null;
        String[] arrString;
        try {
            arrString = new String[]{fieldCipher.encryptString(AdType.EXTRA.toString()), "", ""};
        } catch (Exception localException1) {
            arrString = new String[]{AdType.EXTRA.toString(), "", ""};
        }
        synchronized (dbLock) {
            openDatabase();
            try {
                localCursor = database.query(LegacyStrings.decodeString(1, ""), new String[]{""}, UiStrings.decodeString(4, 23, ""), arrString, null, null, null);
                while (localCursor.moveToNext()) {
                    AdItem adItem = readRecord(localCursor);
                    arrayList.add(adItem);
                }
            } catch (Exception localException2) {

            } finally {
                closeCursor(localCursor);
            }
            closeDatabase();
        }
        return arrayList;
    }

    /**
     * Returns mapped rows for a query whose bind arguments include the encrypted EXTRA and
     * FEATURED types, in the query's sort order.
     */
    public List getFinishedRecords() {
        ArrayList<AdItem> arrayList = new ArrayList();
        Cursor localCursor = null;
        String[] arrString;
        try {
            arrString = new String[]{"", fieldCipher.encryptString(AdType.EXTRA.toString()), fieldCipher.encryptString(AdType.FEATURED.toString())};
        } catch (Exception localException1) {
            arrString = new String[]{"", AdType.EXTRA.toString(), AdType.FEATURED.toString()};
        }
        synchronized (dbLock) {
            openDatabase();
            try {
                localCursor = database.query(JmActivity.decodeString(2, 113, ""), new String[]{""}, decodeString("", 6),
                        arrString, null, null, JmAdManager.decodeString("", 5));
                while (localCursor.moveToNext())
                {
                    AdItem adItem = readRecord(localCursor);
                    arrayList.add(adItem);
                }
            } catch (Exception localException2) {

            } finally {
                closeCursor(localCursor);
            }
            closeDatabase();
        }
        return arrayList;
    }

    /**
     * Returns mapped rows matching the encrypted PINNED type and packageName, using the plain type
     * string when encryption throws.
     */
    public List getRecordsByType(String packageName) {
        ArrayList arrayList = new ArrayList();
        Cursor localCursor = null;
        String[] arrString;
        try {
            arrString = new String[]{ fieldCipher.encryptString(AdType.PINNED.toString()), packageName, ""};
        } catch (Exception localException1) {
            arrString = new String[]{ AdType.PINNED.toString(), packageName, ""};
        }
        synchronized (dbLock) {
            openDatabase();

            try {
                localCursor = database.query(AdItem.decodeString("", 2, 19), new String[]{""},
                        LegacyStrings.decodeString(4, ""), arrString,  null, null, null);
                while (localCursor.moveToNext()) {
                    AdItem adItem = readRecord(localCursor);
                    arrayList.add(adItem);
                }
            } catch (Exception localException2) {

            } finally {
                closeCursor(localCursor);
            }
            closeDatabase();
        }
        return arrayList;
    }

    /**
     * Returns the int column of the first row of a grouped, ordered query, or 0 when there are no
     * rows or the query fails.
     */
    public int getMaxValue() {
        int i = 0;
        String[] arrString = new String[1];
        arrString[0] = "";
        Cursor localCursor = null;
        synchronized (dbLock) {
            openDatabase();
            try {
                localCursor = database.query(AdItem.decodeString("", 3, 97), new String[]{JmAdManager.decodeString("", 3)},
                        CharsetNames.decodeString(5, 30, ""), arrString, "", "", LegacyStrings.decodeString(2, ""));
                if (localCursor.moveToNext()) {
                    i = localCursor.getInt(localCursor.getColumnIndex(JmAdManager.decodeString("", 5)));
                }
            } catch (Exception localException) {
                i = 0;
            } finally {
                closeCursor(localCursor);
            }
            closeDatabase();
            return i;
        }
    }
    /**
     * Returns mapped rows matching packageName plus one fixed argument; none of the arguments is
     * encrypted.
     */
    public List getRecordsByName(String packageName) {
        Cursor localCursor = null;
        ArrayList<AdItem> arrayList = new ArrayList();
        String[] arrString;
        arrString = new String[]{packageName, ""};
        synchronized (dbLock) {
            openDatabase();
            try {
                localCursor = database.query(AdSlot.decodeString(3, ""), new String[]{""}, LegacyStrings.decodeString(3, ""), arrString, null, null, null);
                while (localCursor.moveToNext()) {
                    AdItem adItem = readRecord(localCursor);
                    arrayList.add(adItem);
                }
            } catch (Exception localException) {
            } finally {
                closeCursor(localCursor);
            }
            closeDatabase();
            return arrayList;
        }
    }

    /**
     * Reads one int from the first row of a query on the encrypted STANDARD and PINNED types; 0
     * when there is no row or the query fails.
     */
    public int getCountByStatus() {
        int i = 0;
        Cursor localCursor = null;
        String[] arrString;
        try {
            arrString = new String[]{fieldCipher.encryptString(AdType.STANDARD.toString()), fieldCipher.encryptString(AdType.PINNED.toString()), ""};
        } catch (Exception localException1) {
            arrString = new String[]{ AdType.STANDARD.toString(), AdType.PINNED.toString(), ""};
        }
        synchronized (dbLock) {
            openDatabase();
            try {
                localCursor = database.query(JmActivity.decodeString(5, 108, ""), new String[]{JmAdManager.decodeString("", 2)}, MessageUtils.decodeString("", 4, 1), arrString, null, null, MessageUtils.decodeString("", 3, 107));
                if (localCursor.moveToNext()) {
                    i = localCursor.getInt(localCursor.getColumnIndex(JmActivity.decodeString(3, 3, "")));
                }
            } catch (Exception localException) {
                i = 0;
            } finally {
                closeCursor(localCursor);
            }
            closeDatabase();
            return i;
        }
    }

    /**
     * Returns the record whose key matches str, or null when str is null or empty, when nothing
     * matches, or when the query fails; only the first matching row is mapped.
     */
    public AdItem getRecordByKey( String str) {
        AdItem adItem = null;
        Cursor localCursor = null;
        // Checked before locking, so a blank key never opens the database.
        if (str == null || str.equals(""))
            return null;
        synchronized (dbLock) {

            openDatabase();

            try {

                localCursor = database.query(JmAdManager.decodeString("", 4), new String[]{""}, UiStrings.decodeString(5, 20, ""), new String[]{str}, null, null, null);

                if (localCursor.moveToNext()) {

                    adItem = readRecord(localCursor);

                }

            } catch (Exception localException) {

                adItem = null;

            } finally {

                this.closeCursor(localCursor);

            }

            closeDatabase();

        }

        return adItem;
    }

    /**
     * Inserts a row with only one column set to paramString and returns its row id, or -1 if the
     * insert fails. The ContentValues are built inside dbLock here, while the other insert methods
     * build theirs before locking.
     */
    public synchronized long insertKeyOnly(String paramString) {

        synchronized (dbLock)

        {

            ContentValues localContentValues = new ContentValues();

            localContentValues.put(AdSlot.decodeString(5, ""), paramString);

            this.openDatabase();

            long l = this.database.insert(CharsetNames.decodeString(5, 20, ""), null, localContentValues);

            this.closeDatabase();

            return l;

        }

    }

    /**
     * Returns mapped rows for the encrypted STANDARD and PINNED types, the same arguments
     * getCountByStatus uses, in the query's sort order.
     */
    public ArrayList getVisibleRecords() {
        Cursor localCursor = null;
        ArrayList<AdItem> arrayList = new ArrayList();
        String[] arrString;
        try {
            arrString = new String[]{fieldCipher.encryptString(AdType.STANDARD.toString()), fieldCipher.encryptString(AdType.PINNED.toString()),
            ""};
        } catch (Exception localException1) {
            arrString = new String[]{AdType.STANDARD.toString(), AdType.PINNED.toString(),
                    ""};
        }
        synchronized (dbLock) {
            openDatabase();
            try {
                localCursor = database.query(MessageUtils.decodeString("", 5, 50), new String[]{""},
                        decodeString("", 4),
                        arrString, null, null, MessageUtils.decodeString("", 5, 26));
                while (localCursor.moveToNext()) {
                    AdItem adItem = readRecord(localCursor);
                    arrayList.add(adItem);
                }
            } catch (Exception localException2) {

            } finally {
                closeCursor(localCursor);
            }
            closeDatabase();
        }

        return arrayList;
    }

    /**
     * 根据key删除行
     */
    public synchronized int deleteByKey(String key) {
        // Deletes rows whose key matches key and returns how many were removed; exceptions
        // propagate, and the method holds both the manager monitor and dbLock.
        synchronized (dbLock)

        {

            this.openDatabase();

            int i = this.database.delete(JmService.decodeString("", 3, 10), MessageUtils.decodeString("", 5, 63), new String[]{key});

            this.closeDatabase();

            return i;

        }
    }


    /**
     * Returns mapped rows matching the encrypted FEATURED type plus one fixed argument, in the
     * query's sort order.
     */
    public ArrayList getPendingRecords() {
        String[] arrString;
        Cursor localCursor = null;
        ArrayList<AdItem> arrayList = new ArrayList();
        try {
            arrString = new String[]{ fieldCipher.encryptString(AdType.FEATURED.toString()), ""};
        } catch (Exception localException1) {
            arrString = new String[]{ AdType.FEATURED.toString(), ""};
        }
        synchronized (dbLock) {
            openDatabase();
            try {
                localCursor = database.query(decodeString("", 4), new String[]{""}, JmService.decodeString("", 4, 78), arrString, null, null, JmService.decodeString("", 2, 32));
                while (localCursor.moveToNext()) {
                    AdItem adItem = readRecord(localCursor);
                    arrayList.add(adItem);
                }
            } catch (Exception localException2) {

            } finally {
                closeCursor(localCursor);
            }
            closeDatabase();
            return arrayList;
        }
    }

    /**
     * Reads task rows into AdSlot objects: slot type, action through RecordKey.fromString, name
     * and count. No decryption is applied, which matches insertTask storing these fields in plain
     * form; a failure mid-read returns the tasks built so far.
     */
    public List getTasks() {
        ArrayList<AdSlot> arrayList = new ArrayList();
        Cursor localCursor = null;
        synchronized (dbLock) {
            openDatabase();
            try {
                localCursor = database.query(CharsetNames.decodeString(3, 118, ""), new String[]{""}, JmActivity.decodeString(2, 85, ""), new String[]{""}, null, null, null);
                AdSlot ad;
                while (localCursor.moveToNext()) {
                    ad = new AdSlot();
                    ad.setSlotType(localCursor.getInt(localCursor.getColumnIndex(CharsetNames.decodeString(1, 71, ""))));
                    ad.setAction(RecordKey.fromString(localCursor.getString(localCursor.getColumnIndex(UiStrings.decodeString(5, 87, "")))));
                    ad.setName(localCursor.getString(localCursor.getColumnIndex(AdItem.decodeString("", 5, 4))));
                    ad.setCount(localCursor.getInt(localCursor.getColumnIndex(AdItem.decodeString("", 2, 52))));
                    arrayList.add(ad);
                }
            } catch (Exception localException1) {
            } finally {
                closeCursor(localCursor);
            }
            closeDatabase();
            return arrayList;
        }
    }

    /**
     * Returns one string column from every row, since no selection is given, in the query's sort
     * order; a failing read returns the strings collected so far.
     */
    public ArrayList getKeyList() {
        Cursor localCursor = null;
        ArrayList<String> arrayList = new ArrayList();
        synchronized (dbLock) {
            openDatabase();
            try {
                localCursor = database.query(JmActivity.decodeString(3, 98, ""), new String[]{""}, null, null, null, null, JmActivity.decodeString(3, 123, ""));
                arrayList = new ArrayList();
                String cursorIndex;
                while (localCursor.moveToNext()) {
                    cursorIndex = localCursor.getString(localCursor.getColumnIndex(AdSlot.decodeString(5, "")));
                    arrayList.add(cursorIndex);
                }
            } catch (Exception localException1) {
            } finally {
                closeCursor(localCursor);
            }
            closeDatabase();
            return arrayList;
        }
    }


}
