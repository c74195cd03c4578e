/*
 * Converts badge JSON into BadgeInfo objects. parseBadges reads a list of badges and marks each
 * one receivable when its id appears in canGetBadgeIds. parseBadge reads one badge together with
 * its levels. It then fills in each level's progress percentage through computeProgress, comparing
 * the badge's level and currentValue with that level's needValue and the next level's.
 */
package com.belderix.schedule.user.d;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.belderix.schedule.model.data.medal.BadgeInfo;
import com.belderix.schedule.model.data.medal.BadgeLevel;

/**
 * @类名：BadgeJsonParser
 * @描述：徽章数据解析
 */
public class BadgeJsonParser {

	/**
	 * A null object returns an empty list, but parsing zero badges returns null. If a key is
	 * missing or has the wrong type, the stack trace is printed and only the badges parsed before
	 * that point are kept.
	 */
	public static List<BadgeInfo> parseBadges(JSONObject obj) {
		List<BadgeInfo> badges = new ArrayList<>();
		if (obj == null) {
			return badges;
		}
		try {
			JSONArray data = obj.getJSONArray("badges");
			JSONArray canGetJson = obj.getJSONArray("canGetBadgeIds");
			// A set makes the receivable check for each badge a single lookup instead of a scan of
			// the id array.
			Set<Integer> canGet = new HashSet<>();
			int cgLength = canGetJson.length();
			for (int i = 0; i < cgLength; i++) {
				canGet.add(canGetJson.getInt(i));
			}
			for (int i = 0; i < data.length(); i++) {
				JSONObject item = data.getJSONObject(i);
				boolean isLight = item.getBoolean("isLight");
				String name = item.getString("name");
				int level = item.getInt("level");
				int type = item.getInt("type");
				int id = item.getInt("id");
				String url = item.getString("url");

				BadgeInfo info = new BadgeInfo();
				info.setLight(isLight);
				info.setType(type);
				info.setId(id);
				info.setMedalTitle(name);
				info.setLevel(level);
				info.setMedalUrl(url);
				info.setReceivable(canGet.contains(id));
				badges.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (badges.size() <= 0) {
			return null;
		}
		return badges;
	}

	/**
	 * If any required key is missing, at the badge or level stage, the whole badge is dropped and
	 * null is returned.
	 */
	public static BadgeInfo parseBadge(JSONObject b) {
		if (b == null) {
			return null;
		}

		BadgeInfo badge = new BadgeInfo();
		try {
			boolean isLight = b.getBoolean("isLight");
			String name = b.getString("name");
			int level = b.getInt("level");
			int type = b.getInt("type");
			int id = b.getInt("id");
			String shareMsg = b.getString("shareMsg");
			String shareResult = b.getString("shareResult");
			String url = b.getString("url");
			int currentValue = b.getInt("currentValue");
			badge.setLight(isLight);
			badge.setType(type);
			badge.setId(id);
			badge.setMedalTitle(name);
			badge.setLevel(level);
			badge.setMedalUrl(url);
			badge.setShareMsg(shareMsg);
			badge.setShareResult(shareResult);
			badge.setCurrentValue(currentValue);

			JSONArray levels = b.getJSONArray("levels");
			int cgLength = levels.length();
			List<BadgeLevel> bdLevels = new ArrayList<>();
			// All levels are built before the progress loop, because the progress of level k needs
			// the needValue of level k+1.
			for (int j = 0; j < cgLength; j++) {
				BadgeLevel bdLev = new BadgeLevel();
				JSONObject item = levels.getJSONObject(j);
				bdLev.setChildName(item.getString("name"));
				bdLev.setChildUrl(item.getString("url"));
				bdLev.setChildLevel(item.getInt("level"));
				int need = item.getInt("needValue");
				bdLev.setNeedValue(need);
				bdLev.setId(item.getInt("id"));
				bdLev.setType(item.getInt("type"));
				bdLevels.add(bdLev);
			}
			for (int k = 0; k < cgLength; k++) {
				BadgeLevel bdLevel = bdLevels.get(k);
				int progress = 0;
				int childLevel = bdLevel.getChildLevel();
				int needMaxValue = bdLevel.getNeedValue();
				// The last level passes its own needValue as the upper bound. At equal level, a
				// currentValue at or above that value therefore keeps 100.
				if (k + 1 < cgLength) {
					BadgeLevel next = bdLevels.get(k + 1);
					int nextNeedValue = next.getNeedValue();
					progress = computeProgress(level, childLevel, currentValue, needMaxValue, nextNeedValue);
					bdLevel.setValue(progress);
				} else {
					progress = computeProgress(level, childLevel, currentValue, needMaxValue, needMaxValue);
					bdLevel.setValue(progress);
				}
			}

			badge.setChildMedals(bdLevels);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return badge;
	}

	/**
	 * Above childLevel the result is 100 and below it 0. When equal, progress runs from this
	 * threshold to the next one. For example, needValue 10, next 30 and currentValue 20 give
	 * (20-10)/(30-10)*100 = 50. A currentValue at or past the next threshold keeps 100.
	 */
	private static int computeProgress(int level, int childLevel, int currentValue, int needMaxValue, int nextNeedValue) {
		// The starting value of 100 covers the equal-level case where currentValue has reached
		// nextNeedValue.
		int progress = 100;
		if (level > childLevel) {
			progress = 100;
		} else if (level == childLevel) {
			// A currentValue of zero or below gives 0 at the current level, whatever the
			// thresholds are.
			if (currentValue <= 0) {
				progress = 0;
			} else if (currentValue < nextNeedValue) {
				if (currentValue != needMaxValue) {
					// The subtraction is divided in float before scaling, then truncated to int.
					// For example, needValue 10, next 30 and currentValue 25 give 15/20*100 = 75.
					progress = (int) ((float) (currentValue - needMaxValue) / (nextNeedValue - needMaxValue) * 100);
				} else {
					progress = 0;
				}
			}
		} else if (level < childLevel) {
			progress = 0;
		}
		return progress;
	}
}
