package com.beldatra.imap.security.util;

import java.text.Normalizer;

/**
 * International Tool Class
 *
 */
public class GlobalUtil {
	/**
	 * Normalize the source string and the splitter with Normalizer.Form.NFC, then split.
	 * 
	 * @param srcStr the source string
	 * @param split splitter
	 * @return the substrings of the normalized source string
	 */
	public static String[] dealSplitToGlobal(String srcStr, String split){
		srcStr = Normalizer.normalize(srcStr, Normalizer.Form.NFC);
		split = Normalizer.normalize(split, Normalizer.Form.NFC);
		// split takes a regular expression, so splitters such as "." or "|" need escaping;
		// normalizing both sides makes composed and decomposed forms match.
		return srcStr.split(split);
	}
	
	/**
	 * Compare the source and the compared character, return the compare result.
	 * @param srcChar the source value
	 * @param comparedChar the comparing value
	 * @return the result of the compare,<0 denotes that the source value < the comparing value,
	 * =denotes that the source value = the comparing value,>0 denotes that the source value > the comparing value
	 */
	public static int globalDealWithCharCompare(char srcChar, char comparedChar){
		// Compares UTF-16 code unit values, not locale-sensitive collation.
		return new Character(srcChar).compareTo(new Character(comparedChar));
	}
	
	/**
	 * Convert the string to lower case code point by code point.
	 * 
	 * @param str the source string to convert
	 * @return the lower-case string
	 */
	public static String globalDealWithToLowerCase(String str) {
	    StringBuffer sb = new StringBuffer();
	    // Stepping by code point keeps surrogate pairs together, so supplementary characters are
	    // lowercased as one character.
	    for (int pos = 0; pos < str.length(); ) {
	      int cp = str.codePointAt(pos);
	      pos += Character.charCount(cp);
	      sb.appendCodePoint(Character.toLowerCase(cp));
	    }
	    return sb.toString();
	}
}
