/*
 * Stores and reads small settings in Android SharedPreferences, with one static method per
 * setting. Each method builds both the preference file name and the entry key at call time, by
 * passing a decoded string through the shared cipher's encryptString. Readers return a chosen
 * default when the entry is absent and a separate fallback (false, 0, 0L or null) when the cipher
 * throws CipherException. Writers put one value through an Editor and return what commit()
 * reports. A reader only sees what a writer stored when both end up with the same encrypted file
 * name and the same encrypted key, so encryptString must give the same output for the same input
 * on every call.
 */
package com.zalsara.electricscreen.jmad.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalsara.electricscreen.jmad.ui.LegacyStrings;
import com.zalsara.electricscreen.jmad.ui.UiStrings;

import java.util.regex.Pattern;

/**
 * Every member shown is static, and the only state is the cipher field, so methods can be called
 * in any order from any Context.
 */
public final class PrefsStore {
    /**
     * One cipher shared by every accessor; it turns each decoded name into the real file name or
     * key. It is built once, when the class is first initialized.
     */
    private static final CipherUtil cipher;
    static {
        // A local variable is needed because a static final field must be assigned exactly once,
        // and an assignment inside a try block can't promise that. When the constructor throws
        // CipherException, tmp keeps its null initializer, and null is what ends up in the field.
        CipherUtil tmp = null;
        try {
            tmp = new CipherUtil(com.zalsara.electricscreen.jmad.database.DatabaseManager.decodeString("", 6));
        } catch (CipherException e) {
        }
        cipher = tmp;
    }

    /**
     * Defaults to false both when the entry is missing and when encrypting the names throws, so
     * callers can't tell those two cases apart.
     */
    public static boolean isAlertShown(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(MessageUtils.decodeString(5, 83, "")), Context.MODE_PRIVATE)
                      .getBoolean(cipher.encryptString(UiStrings.decodeString(2, "")), false);
        } catch (CipherException e) {
            return false;
        }
    }

    /**
     * Reads a boolean that is false for a fresh install and also on cipher failure.
     */
    public static boolean isServiceEnabled(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.net.JmService.decodeString("", 2, 9)), Context.MODE_PRIVATE)
                      .getBoolean(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdItem.decodeString("", 3, 5)), false);
        } catch (CipherException e) {
            return false;
        }
    }

    /**
     * A missing entry reads as true, but a CipherException gives false. An encryption failure
     * therefore turns the setting off instead of using its normal default.
     */
    public static boolean isNotificationEnabled(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(LegacyStrings.decodeString(2, 85, "")), Context.MODE_PRIVATE)
                      .getBoolean(cipher.encryptString(LegacyStrings.decodeString(5, 109, "")), true);
        } catch (CipherException e) {
            return false;
        }
    }

    /**
     * Works like isNotificationEnabled: an absent entry gives true and a cipher failure gives
     * false.
     */
    public static boolean isAutoUpdateEnabled(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.JmAdManager.decodeString("", 5)), Context.MODE_PRIVATE)
                      .getBoolean(cipher.encryptString(UiStrings.decodeString(4, "")), true);
        } catch (CipherException e) {
            return false;
        }
    }

    /**
     * Gives 0 both when no count has been stored yet and when the cipher throws.
     */
    public static int getLaunchCount(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdItem.decodeString("", 5, 49)), Context.MODE_PRIVATE)
                      .getInt(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdSlot.decodeString(3, "")), 0);
        } catch (CipherException e) {
            return 0;
        }
    }

    /**
     * Writes the constant true and takes no value, so this flag can only ever be set, never
     * cleared.
     */
    public static boolean setFlagTrue(Context ctx) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(UiStrings.decodeString(2, "")), Context.MODE_PRIVATE)
                    .edit();
            e.putBoolean(cipher.decryptString(UiStrings.decodeString(1, "")), true);
            // commit() writes to storage synchronously and returns whether the change was saved.
            // Every writer returns that result, so false means either a cipher failure or a failed
            // disk write.
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * Stores the caller's int unchanged, with no range check, so zero and negative values are
     * written as given.
     */
    public static boolean setRetryCount(Context ctx, int val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(UiStrings.decodeString(5, "")), Context.MODE_PRIVATE)
                    .edit();
            e.putInt(cipher.encryptString(com.zalsara.electricscreen.jmad.database.DatabaseManager.decodeString("", 2)), val);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * Stores the caller's long without checking it. The value is kept as a long entry, so reading
     * it back needs getLong under the same file and key.
     */
    public static boolean setLastCheckTime(Context ctx, long val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdItem.decodeString("", 1, 70)), Context.MODE_PRIVATE)
                    .edit();
            e.putLong(cipher.encryptString(UiStrings.decodeString(2, "")), val);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * Android treats a null value in putString as removing that key. Passing null therefore clears
     * any stored token instead of storing a null.
     */
    public static boolean setUserToken(Context ctx, String val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(MessageUtils.decodeString(1, 8, "")), Context.MODE_PRIVATE)
                    .edit();
            e.putString(cipher.encryptString(UiStrings.decodeString(1, "")), val);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * The same decoded string names both the file and the key, so the entry's key is identical to
     * the encrypted file name.
     */
    public static boolean setFirstRunDone(Context ctx, boolean val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdSlot.decodeString(2, "")), Context.MODE_PRIVATE)
                    .edit();
            e.putBoolean(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdSlot.decodeString(2, "")), val);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * Defaults to false for a missing entry and also on cipher failure.
     */
    public static boolean isSyncPending(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.ui.JmActivity.decodeString(2, 116, "")), Context.MODE_PRIVATE)
                      .getBoolean(cipher.decryptString(LegacyStrings.decodeString(1, 112, "")), false);
        } catch (CipherException e) {
            return false;
        }
    }

    /**
     * Stores the int as given, with no validation.
     */
    public static boolean setIntSetting(Context ctx, int val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.ui.JmActivity.decodeString(5, 112, "")), Context.MODE_PRIVATE)
                    .edit();
            e.putInt(cipher.encryptString(com.zalsara.electricscreen.jmad.database.DatabaseManager.decodeString("", 4)), val);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * Stores the long as given, with no validation.
     */
    public static boolean setLongSetting(Context ctx, long val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.database.DatabaseManager.decodeString("", 1)), Context.MODE_PRIVATE)
                    .edit();
            e.putLong(cipher.encryptString(com.zalsara.electricscreen.jmad.JmAdManager.decodeString("", 5)), val);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * Decides whether to store val based on a regex check and the currently stored language. It
     * returns true without writing, writes and returns commit()'s result, or returns false,
     * depending on which branch below is taken.
     */
    public static boolean saveIfValid(Context ctx, String val) {
        try {
            // && binds tighter than ||, so this reads as (val is non-null, non-empty and matches
            // the decoded pattern) OR (the language differs from one decoded value). An invalid
            // val can still get through when the language differs. getLanguage reads
            // SharedPreferences again on each call, here and on the next line.
            if (val != null && !val.equals("") && Pattern.matches(LegacyStrings.decodeString(1, 37, ""), val)
                    || !getLanguage(ctx).equals(LegacyStrings.decodeString(3, 7, ""))) {
                // If the language also differs from a second decoded value, the method reports
                // true without storing anything. Only when the language equals that value is val
                // actually written.
                if (!getLanguage(ctx).equals(com.zalsara.electricscreen.jmad.database.DatabaseManager.decodeString("", 3))) {
                    return true;
                } else {
                    SharedPreferences.Editor e = ctx
                            .getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdItem.decodeString("", 3, 12)), Context.MODE_PRIVATE)
                            .edit();
                    e.putString(cipher.encryptString(CharsetNames.decodeString("", 4, 82)), val);
                    return e.commit();
                }
            }
        } catch (CipherException e1) {
            return false;
        }
        // Reached only when the outer test fails. Example: val is null, or val is "" or doesn't
        // match the pattern, while the language equals the first decoded value.
        return false;
    }

    /**
     * Stores the boolean as given and returns commit()'s result.
     */
    public static boolean setDarkModeEnabled(Context ctx, boolean val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdItem.decodeString("", 4, 63)), Context.MODE_PRIVATE)
                    .edit();
            e.putBoolean(cipher.encryptString(LegacyStrings.decodeString(5, 104, "")), val);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * A missing entry reads as 1 and a cipher failure as 0, so 0 signals the failure case
     * separately from the default.
     */
    public static int getDisplayMode(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdSlot.decodeString(1, "")), Context.MODE_PRIVATE)
                      .getInt(cipher.encryptString(com.zalsara.electricscreen.jmad.net.JmService.decodeString("", 4, 94)), 1);
        } catch (CipherException e) {
            return 0;
        }
    }

    /**
     * Unlike the other accessors, neither the file name nor the key goes through the cipher. The
     * caller's keyHash is used as the key exactly as given, and the value written is always 2. The
     * commit() result is thrown away and the method returns nothing, so callers can't find out
     * whether the write succeeded.
     */
    public static void resetKeyState(Context ctx, String keyHash) {
        try {
            SharedPreferences sp = ctx.getSharedPreferences(CharsetNames.decodeString("", 5, 61), Context.MODE_PRIVATE);
            sp.edit().putInt(keyHash, 2).commit();
        } catch (CipherException e) {
        }
    }

    /**
     * Stores the int as given, so any index, including negatives, is written unchanged.
     */
    public static boolean setPageIndex(Context ctx, int val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.JmAdManager.decodeString("", 2)), Context.MODE_PRIVATE)
                    .edit();
            e.putInt(cipher.encryptString(CharsetNames.decodeString("", 3, 110)), val);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * Stores the caller's long without checking it.
     */
    public static boolean setInstallTime(Context ctx, long val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(LegacyStrings.decodeString(5, 59, "")), Context.MODE_PRIVATE)
                    .edit();
            e.putLong(cipher.encryptString(UiStrings.decodeString(2, "")), val);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * Stores the boolean as given and returns commit()'s result.
     */
    public static boolean setSoundEnabled(Context ctx, boolean val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(LegacyStrings.decodeString(2, 12, "")), Context.MODE_PRIVATE)
                    .edit();
            e.putBoolean(cipher.encryptString(LegacyStrings.decodeString(5, 35, "")), val);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * Gives 0 both for a missing entry and on cipher failure.
     */
    public static int getScreenBrightness(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(UiStrings.decodeString(2, "")), Context.MODE_PRIVATE)
                      .getInt(cipher.encryptString(UiStrings.decodeString(1, "")), 0);
        } catch (CipherException e) {
            return 0;
        }
    }

    /**
     * A plain lookup: the file name is decoded but not encrypted, and key is used exactly as the
     * caller passes it. It therefore reads entries stored under raw keys, not the encrypted keys
     * the other readers use. A missing key gives 0.
     */
    public static int getIntByKey(Context ctx, String key) {
        try {
            return ctx.getSharedPreferences(com.zalsara.electricscreen.jmad.JmAdManager.decodeString("", 3), Context.MODE_PRIVATE).getInt(key, 0);
        } catch (CipherException e) {
            return 0;
        }
    }

    /**
     * Stores the int unchanged, with no bounds applied.
     */
    public static boolean setScreenBrightness(Context ctx, int val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.database.DatabaseManager.decodeString("", 3)), Context.MODE_PRIVATE)
                    .edit();
            e.putInt(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdSlot.decodeString(5, "")), val);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * Stores the caller's long without checking it.
     */
    public static boolean setLastSeenTime(Context ctx, long val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(CharsetNames.decodeString("", 1, 53)), Context.MODE_PRIVATE)
                    .edit();
            e.putLong(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdSlot.decodeString(1, "")), val);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * Stores the boolean as given and returns commit()'s result.
     */
    public static boolean setVibrateEnabled(Context ctx, boolean val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdItem.decodeString("", 1, 37)), Context.MODE_PRIVATE)
                    .edit();
            e.putBoolean(cipher.encryptString(com.zalsara.electricscreen.jmad.database.DatabaseManager.decodeString("", 4)), val);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * 0L stands both for no stored value and for a cipher failure.
     */
    public static long getStartTime(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdSlot.decodeString(2, "")), Context.MODE_PRIVATE)
                      .getLong(cipher.encryptString(com.zalsara.electricscreen.jmad.JmAdManager.decodeString("", 3)), 0L);
        } catch (CipherException e) {
            return 0L;
        }
    }

    /**
     * Stores the int as given, so negative balances are accepted.
     */
    public static boolean setCoinBalance(Context ctx, int val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(LegacyStrings.decodeString(3, 21, "")), Context.MODE_PRIVATE)
                    .edit();
            e.putInt(cipher.encryptString(com.zalsara.electricscreen.jmad.JmAdManager.decodeString("", 5)), val);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * Stores the caller's long without checking it.
     */
    public static boolean setSessionStart(Context ctx, long val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(CharsetNames.decodeString("", 3, 36)), Context.MODE_PRIVATE)
                    .edit();
            e.putLong(cipher.encryptString(LegacyStrings.decodeString(3, 10, "")), val);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * Stores the boolean as given and returns commit()'s result.
     */
    public static boolean setLocked(Context ctx, boolean val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdSlot.decodeString(3, "")), Context.MODE_PRIVATE)
                    .edit();
            e.putBoolean(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdItem.decodeString("", 3, 115)), val);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * Gives 0 for a missing entry and on cipher failure.
     */
    public static int getOpenCount(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(MessageUtils.decodeString(2, 89, "")), Context.MODE_PRIVATE)
                      .getInt(cipher.encryptString(com.zalsara.electricscreen.jmad.database.DatabaseManager.decodeString("", 5)), 0);
        } catch (CipherException e) {
            return 0;
        }
    }

    /**
     * Takes an int but stores a boolean: only 1 becomes true. Values such as 0, 2 or -1 all become
     * false, and reading the entry back needs getBoolean.
     */
    public static boolean setAnalyticsEnabled(Context ctx, int val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(LegacyStrings.decodeString(4, 69, "")), Context.MODE_PRIVATE)
                    .edit();
            e.putBoolean(cipher.encryptString(com.zalsara.electricscreen.jmad.ui.JmActivity.decodeString(3, 108, "")), val == 1);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * Stores the boolean as given and returns commit()'s result.
     */
    public static boolean setPowerSaveMode(Context ctx, boolean val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(UiStrings.decodeString(5, "")), Context.MODE_PRIVATE)
                    .edit();
            e.putBoolean(cipher.encryptString(com.zalsara.electricscreen.jmad.net.JmService.decodeString("", 4, 74)), val);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * Returns a decoded fallback string when nothing is stored, and null only when the cipher
     * throws. Callers must handle both a real value and null.
     */
    public static String getDeviceId(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(UiStrings.decodeString(2, "")), Context.MODE_PRIVATE)
                      .getString(cipher.encryptString(MessageUtils.decodeString(1, 10, "")), com.zalsara.electricscreen.jmad.JmAdManager.decodeString("", 5));
        } catch (CipherException e) {
            return null;
        }
    }

    /**
     * Stores an int, not a boolean, exactly as given.
     */
    public static boolean setOnboardingShown(Context ctx, int val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(UiStrings.decodeString(3, "")), Context.MODE_PRIVATE)
                    .edit();
            e.putInt(cipher.encryptString(com.zalsara.electricscreen.jmad.ui.JmActivity.decodeString(4, 13, "")), val);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * Stores a boolean as given, even though the method name suggests a duration.
     */
    public static boolean setTimeout(Context ctx, boolean val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdItem.decodeString("", 2, 21)), Context.MODE_PRIVATE)
                    .edit();
            e.putBoolean(cipher.encryptString(com.zalsara.electricscreen.jmad.JmAdManager.decodeString("", 4)), val);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * Defaults to false for a missing entry and on cipher failure.
     */
    public static boolean isPrivacyAccepted(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.database.DatabaseManager.decodeString("", 2)), Context.MODE_PRIVATE)
                      .getBoolean(cipher.encryptString(com.zalsara.electricscreen.jmad.net.JmService.decodeString("", 5, 4)), false);
        } catch (CipherException e) {
            return false;
        }
    }

    /**
     * Clamps the value into the range 3 to 6 before storing it, then writes it as an int.
     */
    public static boolean setWifiOnly(Context ctx, int val) {
        // Anything outside 3..6 is replaced by 6. For example, 2 or 7 are stored as 6, while 3, 4,
        // 5 and 6 are kept.
        if (val < 3 || val > 6) {
            val = 6;
        }

        SharedPreferences.Editor e = ctx
                .getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.database.DatabaseManager.decodeString("", 1)), Context.MODE_PRIVATE)
                .edit();
        e.putInt(cipher.encryptString(com.zalsara.electricscreen.jmad.JmAdManager.decodeString("", 6)), val);
        return e.commit();
    }

    /**
     * The same decoded string gives both the file name and the key, so the entry's key equals the
     * encrypted file name.
     */
    public static boolean setChargeLimit(Context ctx, boolean val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(UiStrings.decodeString(4, "")), Context.MODE_PRIVATE)
                    .edit();
            e.putBoolean(cipher.encryptString(UiStrings.decodeString(4, "")), val);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * A missing entry gives 1800000, which is 30 minutes in milliseconds (1800000 / 60000 = 30). A
     * cipher failure gives 0.
     */
    public static int getTimeoutMillis(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(UiStrings.decodeString(1, "")), Context.MODE_PRIVATE)
                      .getInt(cipher.encryptString(UiStrings.decodeString(4, "")), 1800000);
        } catch (CipherException e) {
            return 0;
        }
    }

    /**
     * Stores the int as given, so zero and negative values are written unchanged.
     */
    public static boolean setMaxRetries(Context ctx, int val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(MessageUtils.decodeString(2, 48, "")), Context.MODE_PRIVATE)
                    .edit();
            e.putInt(cipher.encryptString(CharsetNames.decodeString("", 1, 58)), val);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * When nothing is stored, the default is computed at call time as the current time plus
     * 86400000 ms (24 hours). Repeated reads with nothing stored therefore return a later time
     * each call. A cipher failure returns 0L.
     */
    public static long getNextReminderTime(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(LegacyStrings.decodeString(1, 12, "")), Context.MODE_PRIVATE)
                      .getLong(cipher.encryptString(com.zalsara.electricscreen.jmad.net.JmService.decodeString("", 1, 67)), System.currentTimeMillis() + 86400000L);
        } catch (CipherException e) {
            return 0L;
        }
    }

    /**
     * Stores the int as given, with no validation.
     */
    public static boolean setRefreshRate(Context ctx, int val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(LegacyStrings.decodeString(5, 80, "")), Context.MODE_PRIVATE)
                    .edit();
            e.putInt(cipher.encryptString(CharsetNames.decodeString("", 4, 109)), val);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * Defaults to false for a missing entry and on cipher failure.
     */
    public static boolean isAdsEnabled(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.JmAdManager.decodeString("", 3)), Context.MODE_PRIVATE)
                      .getBoolean(cipher.encryptString(MessageUtils.decodeString(5, 42, "")), false);
        } catch (CipherException e) {
            return false;
        }
    }

    /**
     * The editor is opened before the value is checked, so the range rule below applies to
     * whatever ends up written.
     */
    public static boolean setMode(Context ctx, int val) {
        SharedPreferences.Editor e = ctx
                .getSharedPreferences(cipher.encryptString(CharsetNames.decodeString("", 1, 59)), Context.MODE_PRIVATE)
                .edit();

        // Values 2 to 4 are stored as given and anything else becomes 3. For example, 1 and 5 are
        // both stored as 3.
        if (val < 2 || val > 4) {
            val = 3;
        }

        e.putInt(cipher.encryptString(MessageUtils.decodeString(1, 110, "")), val);
        return e.commit();
    }

    /**
     * Gives 0L both when no usage has been stored and on cipher failure.
     */
    public static long getTotalUsage(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(UiStrings.decodeString(3, "")), Context.MODE_PRIVATE)
                      .getLong(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdItem.decodeString("", 3, 61)), 0L);
        } catch (CipherException e) {
            return 0L;
        }
    }

    /**
     * Stores the int as given, with no lower or upper bound.
     */
    public static boolean setBatchSize(Context ctx, int val) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.JmAdManager.decodeString("", 1)), Context.MODE_PRIVATE)
                    .edit();
            e.putInt(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdItem.decodeString("", 2, 101)), val);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * Writes an explicit false instead of removing the entry, so later reads get false rather than
     * the reader's default.
     */
    public static boolean clearVipFlag(Context ctx) {
        try {
            SharedPreferences.Editor e = ctx
                    .getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdSlot.decodeString(4, "")), Context.MODE_PRIVATE)
                    .edit();
            e.putBoolean(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdSlot.decodeString(3, "")), false);
            return e.commit();
        } catch (CipherException e1) {
            return false;
        }
    }

    /**
     * A missing entry reads as true, while a cipher failure reads as false.
     */
    public static boolean isTipsEnabled(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(LegacyStrings.decodeString(6, 26, "")), Context.MODE_PRIVATE)
                      .getBoolean(cipher.encryptString(UiStrings.decodeString(2, "")), true);
        } catch (CipherException e) {
            return false;
        }
    }

    /**
     * A missing entry reads as 1 and a cipher failure as 0, so 0 only appears through failure or
     * an explicitly stored 0.
     */
    public static int getLastTab(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.JmAdManager.decodeString("", 3)), Context.MODE_PRIVATE)
                      .getInt(cipher.encryptString(LegacyStrings.decodeString(2, 105, "")), 1);
        } catch (CipherException e) {
            return 0;
        }
    }

    /**
     * A missing entry reads as true, while a cipher failure reads as false.
     */
    public static boolean isPushEnabled(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.ui.JmActivity.decodeString(3, 126, "")), Context.MODE_PRIVATE)
                      .getBoolean(cipher.encryptString(com.zalsara.electricscreen.jmad.net.JmService.decodeString("", 4, 57)), true);
        } catch (CipherException e) {
            return false;
        }
    }

    /**
     * Returns a decoded default language when none is stored and null on cipher failure.
     * saveIfValid compares this result with equals twice.
     */
    public static String getLanguage(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdItem.decodeString("", 3, 76)), Context.MODE_PRIVATE)
                      .getString(cipher.encryptString(com.zalsara.electricscreen.jmad.net.JmService.decodeString("", 2, 59)), LegacyStrings.decodeString(4, 8, ""));
        } catch (CipherException e) {
            return null;
        }
    }

    /**
     * The default of 14400000 ms is 4 hours (14400000 / 3600000 = 4). A cipher failure returns 0.
     */
    public static int getSyncInterval(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.net.JmService.decodeString("", 2, 95)), Context.MODE_PRIVATE)
                      .getInt(cipher.encryptString(com.zalsara.electricscreen.jmad.database.DatabaseManager.decodeString("", 1)), 14400000);
        } catch (CipherException e) {
            return 0;
        }
    }

    /**
     * 0L means no sync time has been stored, or the cipher failed.
     */
    public static long getLastSyncTime(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdItem.decodeString("", 5, 30)), Context.MODE_PRIVATE)
                      .getLong(cipher.encryptString(com.zalsara.electricscreen.jmad.JmAdManager.decodeString("", 2)), 0L);
        } catch (CipherException e) {
            return 0L;
        }
    }

    /**
     * 0L means no install time has been stored, or the cipher failed.
     */
    public static long getInstallTimestamp(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.JmAdManager.decodeString("", 3)), Context.MODE_PRIVATE)
                      .getLong(cipher.encryptString(com.zalsara.electricscreen.jmad.ui.JmActivity.decodeString(3, 68, "")), 0L);
        } catch (CipherException e) {
            return 0L;
        }
    }

    /**
     * Defaults to false for a missing entry and on cipher failure.
     */
    public static boolean isLoggedIn(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.database.DatabaseManager.decodeString("", 3)), Context.MODE_PRIVATE)
                      .getBoolean(cipher.encryptString(com.zalsara.electricscreen.jmad.net.JmService.decodeString("", 5, 123)), false);
        } catch (CipherException e) {
            return false;
        }
    }

    /**
     * A missing entry reads as 6 and a cipher failure as 0.
     */
    public static int getRotation(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdItem.decodeString("", 2, 26)), Context.MODE_PRIVATE)
                      .getInt(cipher.encryptString(LegacyStrings.decodeString(5, 9, "")), 6);
        } catch (CipherException e) {
            return 0;
        }
    }

    /**
     * Gives 0 for a missing entry and on cipher failure.
     */
    public static int getAlarmCount(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdSlot.decodeString(3, "")), Context.MODE_PRIVATE)
                      .getInt(cipher.encryptString(com.zalsara.electricscreen.jmad.database.DatabaseManager.decodeString("", 4)), 0);
        } catch (CipherException e) {
            return 0;
        }
    }

    /**
     * Gives 0 for a missing entry and on cipher failure.
     */
    public static int getErrorCount(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(MessageUtils.decodeString(3, 51, "")), Context.MODE_PRIVATE)
                      .getInt(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdItem.decodeString("", 5, 92)), 0);
        } catch (CipherException e) {
            return 0;
        }
    }

    /**
     * A missing entry reads as 3 and a cipher failure as 0.
     */
    public static int getColorTheme(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(com.zalsara.electricscreen.jmad.net.JmService.decodeString("", 1, 93)), Context.MODE_PRIVATE)
                      .getInt(cipher.encryptString(com.zalsara.electricscreen.jmad.database.AdItem.decodeString("", 3, 70)), 3);
        } catch (CipherException e) {
            return 0;
        }
    }

    /**
     * Defaults to false for a missing entry and on cipher failure.
     */
    public static boolean isHapticEnabled(Context ctx) {
        try {
            return ctx.getSharedPreferences(cipher.encryptString(UiStrings.decodeString(1, "")), Context.MODE_PRIVATE)
                      .getBoolean(cipher.encryptString(com.zalsara.electricscreen.jmad.database.DatabaseManager.decodeString("", 2)), false);
        } catch (CipherException e) {
            return false;
        }
    }
}
