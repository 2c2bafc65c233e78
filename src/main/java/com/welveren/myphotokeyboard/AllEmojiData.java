package com.welveren.myphotokeyboard;

import java.util.ArrayList;

// The emoji of the five tabs, one string a grid cell, and the e-mail keyboard of each layout (flg_lang_change 0-4).
public class AllEmojiData {

	// each array is built from code point ranges (hex, "first-last" or one), one code point a cell, so that
	// one delete removes one emoji
	public static String[] peopleEmojiCollection = emoji("1F600-1F64F 1F440 1F442-1F487 1F910-1F935");
	public static String[] flowerEmojiCollection = emoji("1F330-1F335 1F337-1F344 1F400-1F43E 1F300-1F320");
	public static String[] bellEmojiCollection = emoji("1F380-1F393 1F514 1F345-1F37C 1F3A0-1F3CA 1F3CF-1F3D3"
			+ " 1F48B-1F48E 1F4B0-1F4FC 1F507-1F513 1F525-1F52E");
	public static String[] carEmojiCollection = emoji("1F680-1F6C5 1F6EB-1F6EC 1F6F4-1F6F7 1F3E0-1F3F0 1F5FB-1F5FF");
	public static String[] symbolEmojiCollection = emoji("2763-2764 1F493-1F4AF 1F500-1F506 1F515-1F524"
			+ " 1F52F-1F53D 1F550-1F567 1F18E 1F191-1F19A 1F201 1F21A 1F22F 1F232-1F236 1F238-1F23A 1F250-1F251"
			+ " 2648-2653 26CE 1F54B-1F54E 1F6D0 23E9-23EC 267F 26A1 26AA-26AB 26D4 2705 2728 274C 274E 2753-2755"
			+ " 2757 2795-2797 27B0 27BF 2B1B-2B1C 2B50 2B55 2194-2199 21A9-21AA 2934-2935 2B05-2B07 27A1"
			+ " 25B6 25C0 25AA-25AB 25FB-25FC 2660 2663 2665-2666 2714 2716 2733-2734 2747 203C 2049"
			+ " 2139 24C2 2622-2623 267B 26A0 3030 303D 3297 3299 1F170-1F171 1F17E-1F17F");

	public static int[] emaildefaultQueerty = { R.xml.email_default_querty, R.xml.email_default_querty3key,
			R.xml.email_gap_default_querty, R.xml.email_right_default_querty, R.xml.email_left_default_querty };

	private static String[] emoji(String ranges) {
		ArrayList<String> list = new ArrayList<String>();
		for (String range : ranges.split(" ")) {
			String[] ends = range.split("-");
			int last = Integer.parseInt(ends[ends.length - 1], 16);
			for (int cp = Integer.parseInt(ends[0], 16); cp <= last; cp++) {
				list.add(new String(Character.toChars(cp)));
			}
		}
		return list.toArray(new String[list.size()]);
	}
}
