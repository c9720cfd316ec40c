/*
 * Tracks ad downloads in PreferenceStore under three keys: a pending count, the time code of the
 * last recording and a completed total. recordAdDownload stamps the time and adds one pending
 * download. tryConsumeAdQuota turns one pending download into a completed one only within 30
 * minutes of that stamp, and otherwise clears the pending count. Time codes pack day of month,
 * hour and minute into one int, and elapsedMinutes compares two of them.
 */
package com.obviren.ptnlockscreen;

import com.obviren.ptnlockscreen.config.PreferenceStore;

import java.util.Calendar;

public class AdDownloadCounter {
	/**
	 * 两个时间码(日*10000+时*100+分)之间的间隔，以 时*100+分 表示
	 * 
	 * @param h0
	 *            起始时间码
	 * @param h1
	 *            当前时间码
	 * @return 间隔；相隔满一天时返回9999
	 */
	private static int elapsedMinutes(final int h0, final int h1) {
		int days = h1/10000 - h0/10000;
		// 只有跨过零点到次日(含跨月到1号)且时刻更早时才不满一天
		boolean nextDay = days == 1 || (days < 0 && h1/10000 == 1);
		if (days != 0 && !(nextDay && h1 % 10000 < h0 % 10000)) {
			return 9999;
		}
		// Example: h0 = 152350 (15th, 23:50) and h1 = 160010 (16th, 00:10) pass the check above.
		// The hour goes 0 -> 24 so h = 1, then the minute borrows (10 -> 70, h = 0), so m = 20 and
		// the result is 20.
		int hour0 = h0 / 100 % 100;
		int minute0 = h0 % 100;
		
		int hour1 = h1 / 100 % 100;
		int minute1 = h1 % 100;
		
		int h = 0;
		if (hour1 < hour0) {
			// 跨过零点
			hour1 += 24;
		}
		
		h = hour1 - hour0;
		
		int m = 0;
		if (minute1 < minute0) {
			// 分钟不够减，向小时借位
			minute1 += 60;
			// h goes below zero only when the hours match and the minutes fall back across
			// midnight, e.g. 151230 to 161220 gives 2450, far above any 30-minute window.
			if (--h < 0) {
				h = 24;
			}
		}
		
		m = minute1 - minute0;
		
		return h*100 + m;
	}
	
	/**
	 * Each shown ad adds one pending download and restarts the 30-minute window from now.
	 */
	public static void recordAdDownload() {
		int num = PreferenceStore.getInstance(MyApplication.getInstance().getApplicationContext()).getInt("ad_update_download_num");
		PreferenceStore.getInstance(MyApplication.getInstance().getApplicationContext()).putInt("ad_download_time", currentTimeCode());
		PreferenceStore.getInstance(MyApplication.getInstance().getApplicationContext()).putInt("ad_update_download_num", (num + 1));
	}
	
	/**
	 * Returns true only when it consumed a pending download; the read-then-write pairs go through
	 * separate PreferenceStore lookups.
	 */
	public static boolean tryConsumeAdQuota() {
		boolean isCompletedTask = false;
		if (elapsedMinutes(PreferenceStore.getInstance(MyApplication.getInstance().getApplicationContext()).getInt("ad_download_time"), currentTimeCode()) < 30
				&& PreferenceStore.getInstance(MyApplication.getInstance().getApplicationContext()).getInt("ad_update_download_num") > 0) {
			int oldValue = PreferenceStore.getInstance(MyApplication.getInstance().getApplicationContext()).getInt("ad_download_num");
			PreferenceStore.getInstance(MyApplication.getInstance().getApplicationContext()).putInt("ad_download_num", oldValue + 1);
			
			oldValue = PreferenceStore.getInstance(MyApplication.getInstance().getApplicationContext()).getInt("ad_update_download_num");
			PreferenceStore.getInstance(MyApplication.getInstance().getApplicationContext()).putInt("ad_update_download_num", oldValue - 1);
			isCompletedTask = true;
		}else{
			// 9999 decodes as day 0. A later code is then either rejected as a different day
			// (9999) or, on the 1st, yields 2400 + minute - 39, so the next call always falls
			// outside the window.
			PreferenceStore.getInstance(MyApplication.getInstance().getApplicationContext()).putInt("ad_download_time", 9999);
			PreferenceStore.getInstance(MyApplication.getInstance().getApplicationContext()).putInt("ad_update_download_num", 0);
		}
		return isCompletedTask;
	}
	
	/**
	 * Completed total, 0 when never written; ClearAdActivity and MainActivity compare it against
	 * 2.
	 */
	public static int getAdDownloadNum() {
		return PreferenceStore.getInstance(MyApplication.getInstance().getApplicationContext()).getInt("ad_download_num",0);
	}

    /**
     * Only the day of month is encoded, not month or year; e.g. the 15th at 09:05 gives 150905.
     */
    private static int currentTimeCode() {
    	Calendar cal = Calendar.getInstance();
    	return cal.get(Calendar.DAY_OF_MONTH) * 10000
    			+ cal.get(Calendar.HOUR_OF_DAY) * 100
    			+ cal.get(Calendar.MINUTE);
    }
}
