/*
 * Static helpers that turn loosely formatted strings into numbers and times, plus a formatter for
 * remaining time. The number parsers treat null, the empty string and the literal text "null" as
 * missing and return 0. Every parser prints the stack trace and returns 0 when parsing throws.
 */
package net.cytabex.weixiaobao.common.helper;

import android.widget.TextView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringHelper {
	/**
	 * 过滤
	 *
	 * @param str
	 * @param reg
	 * @return
	 */
	public static String spliteString(String str, String reg) {
		String string = "";
		// Splitting on the regex and joining the pieces removes every match, e.g. ("1,234,567",
		// ",") gives "1234567"; null or "null" gives "".
		if(str != null && !str.equals("null")) {
			StringBuffer stringBuffer = new StringBuffer("");
			String[] strings = str.split(reg);
			if(strings != null) {
				for(String s : strings) {
					stringBuffer.append(s);
				}
			}
			string = stringBuffer.toString();
		}
		return string;
	}

	public static double stringToDouble(String input, int bit) {
		double result = 0;
		if(input == null || input.equals("") || input.equals("null")) {
			return result;
		}
		try {
			// The parsed value is rounded half up to bit decimal places, e.g. ("1.5", 0) gives
			// 2.0; bad input such as "abc" leaves 0.
			result = new BigDecimal(Double.parseDouble(input)).setScale(bit, BigDecimal.ROUND_HALF_UP).doubleValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same as the String variant but reads the TextView's text; a null view yields 0.
	 */
	public static double stringToDouble(TextView tv, int bit) {
		double result = 0;
		if(tv == null || tv.getText() == null || tv.getText().toString() == null) {
			return result;
		}
		String input = tv.getText().toString();
		if(input == null || input.equals("") || input.equals("null")) {
			return result;
		}
		try {
			result = new BigDecimal(Double.parseDouble(input)).setScale(bit, BigDecimal.ROUND_HALF_UP).doubleValue();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public static int stringToInt(String input, boolean round_half_up) {
		int result = 0;
		if(input == null || input.equals("") || input.equals("null")) {
			return result;
		}
		try {
			// Math.round on a float rounds halves upward, so "2.5" gives 3 and "-2.5" gives -2;
			// without rounding the cast cuts toward zero, so "2.9" gives 2 and "-2.9" gives -2.
			if(round_half_up) {
				float fNum = Float.parseFloat(input);
				result = Math.round(fNum);
			} else {
				result = (int) Float.parseFloat(input);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static long stringToLong(String input, boolean round_half_up) {
		long result = 0;
		if(input == null || input.equals("") || input.equals("null")) {
			return result;
		}
		try {
			if(round_half_up) {
				float fNum = Float.parseFloat(input);
				// Math.round of a float returns an int, which is widened to long here.
				result = Math.round(fNum);
			} else {
				result = (long) Float.parseFloat(input);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static long stringToTime(String expiration) {
		long result = 0;
		if(expiration == null || expiration.equals("") || expiration.equals("null")) {
			return result;
		}
		try {
			// Converts a count of seconds to milliseconds, e.g. "1500" gives 1500000.
			result = Long.parseLong(expiration) * 1000;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * 格式化剩余时间
	 *
	 * @param millis 毫秒数
	 * String 几天几时几分几秒
	 */
	public static String fomateTime(long millis) {
		// Splits the total seconds into days, hours, minutes and seconds. For example, 90061000 ms
		// is 90061 s: day 1, hour 25-24 = 1, minute 1501-1500 = 1, second 90061-90060 = 1, giving
		// "1天1时1分1秒".
		long totalSeccond = java.lang.Math.round(millis / 1000);
		int day = (int) (totalSeccond / (60 * 60 * 24));
		int hour = (int) (totalSeccond / 3600 - day * 24);
		int min = (int) (totalSeccond / 60 - (day * 24 + hour) * 60);
		int second = (int) (totalSeccond - (day * 24 * 60 + hour * 60 + min) * 60);

		StringBuffer buffer = new StringBuffer();
		// Leading zero units are dropped, so 65000 ms gives "1分5秒" and 0 gives "0秒".
		if(day != 0) {
			buffer.append(day + "天");
			buffer.append(hour + "时");
			buffer.append(min + "分");
			buffer.append(second + "秒");
		} else if(hour != 0) {
			buffer.append(hour + "时");
			buffer.append(min + "分");
			buffer.append(second + "秒");
		} else if(min != 0) {
			buffer.append(min + "分");
			buffer.append(second + "秒");
		} else {
			buffer.append(second + "秒");
		}
		return "".equals(buffer.toString()) ? "0秒" : buffer.toString();
	}

	public static long stringToSecond(String strTime) {
		long sTime = 0;
		// Parses "yyyy-MM-dd HH:mm" in the device's default time zone and returns epoch seconds;
		// any parse failure returns 0.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date d = sdf.parse(strTime);
			sTime = d.getTime() / 1000;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return sTime;
	}
}
