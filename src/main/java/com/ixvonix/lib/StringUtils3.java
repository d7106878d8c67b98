/*
 * Static text helpers. They check and parse integer strings, URL-encode values and add query
 * parameters, run bulk substring replacement, build styled spans for display, and write lower-case
 * hex. None of them keep state apart from the shared HEX_DIGITS table, and parseIntOrDefault
 * relies on isInteger to screen input before parsing.
 */
package com.ixvonix.lib;

import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class StringUtils3
{
    /**
     * toHex indexes this table with a 4-bit value from 0 to 15, so its output is always lower
     * case.
     */
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Returns 0 for null, empty or non-numeric text. isInteger has no length check, so a digit
     * string outside the int range, such as "99999999999", also gives 0 when parseInt throws
     * NumberFormatException.
     */
    public static int parseIntOrDefault( String str )
    {
        try
        {
            return isInteger(str) ? Integer.parseInt( str ) : 0;
        }
        catch ( NumberFormatException e )
        {
            return 0;
        }
    }

    public static boolean isNotEmpty( String str )
    {
        return !TextUtils.isEmpty(str);
    }

    public static boolean isInteger( String str )
    {
        if ( TextUtils.isEmpty( str ) )
        {
            return false;
        }

        int i = 0;
        char firstChar = str.charAt(0);
        // One leading sign is allowed, and a lone "+" or "-" is rejected just below. For example,
        // "-42" passes, while "4-2" fails at index 1.
        if ( firstChar == '-' || firstChar == '+' )
        {
            i = 1;
        }

        int length = str.length();
        if ( i == 1 && length == 1 )
        {
            return false;
        }

        for (; i < length; i++)
        {
            // Character.isDigit accepts any Unicode decimal digit, not only ASCII 0-9.
            if (!Character.isDigit(str.charAt(i)))
            {
                return false;
            }
        }
        return true;
    }

    public static String urlEncode( String str )
    {
        // Null or empty input gives "". URLEncoder uses form encoding, so "a b&c" becomes
        // "a+b%26c".
        if ( !TextUtils.isEmpty( str ) )
        {
            try
            {
                return URLEncoder.encode(str, "UTF-8");
            }
            catch ( UnsupportedEncodingException e )
            {
                // Every Java platform must support UTF-8, so this rethrow is not expected to run.
                throw new UnsupportedOperationException( e );
            }
        }
        return "";
    }

    /**
     * Returns url unchanged when it is empty or when there are no params. When sortIgnoringCase is
     * true, keys are sorted ignoring case, and keys that differ only in case collapse into one
     * entry.
     */
    public static String appendQueryParams( String url, Map<String, String> map, boolean sortIgnoringCase )
    {
        if ( TextUtils.isEmpty( url ) )
        {
            return url;
        }
        if ( map == null || map.isEmpty() )
        {
            return url;
        }
        if ( sortIgnoringCase )
        {
            // When two keys differ only in case, the TreeMap keeps the spelling of the first one
            // put and the value of the last one, in the source map's iteration order.
            Map<String, String> treeMap = new TreeMap<>(new Comparator()
            {
                public int compare(Object obj, Object obj2)
                {
                    return ((String) obj).compareToIgnoreCase((String) obj2);
                }
            });
            treeMap.putAll( map );
            map = treeMap;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : map.entrySet())
        {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    public static String replaceAll( String str, Map<String, String> map )
    {
        if ( str != null && map != null )
        {
            // Replacements run one after another in the map's iteration order, so a later key can
            // match text an earlier value put in. With {"a"->"b", "b"->"c"} in that order, "a"
            // ends up as "c". A null str or map returns str unchanged.
            for ( Map.Entry<String, String> entry : map.entrySet() )
            {
                String key = entry.getKey();
                String value = entry.getValue();
                str = str.replace(key, value);
            }
        }
        return str;
    }

    public static String getHostAndPath( String url )
    {
        Uri uri = Uri.parse( url );
        // String concatenation turns a missing host or path into the text "null", so a relative
        // "/x" gives "null/x".
        return uri.getHost() + uri.getPath();
    }

    public static SpannedString smallBoldText( String text, int color )
    {
        return buildStyledText( text, color, 12, Typeface.BOLD );
    }

    public static SpannedString largeText( String text, int color )
    {
        return buildStyledText( text, color, 16, Typeface.NORMAL );
    }

    /**
     * The spans are SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either end does not take the style.
     * Size is in dip, and typeface is a Typeface style such as BOLD or NORMAL.
     */
    public static SpannedString buildStyledText( String text, int color, int textSize, int typeface )
    {
        SpannableString spannableString = new SpannableString( text );
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan( color );
        spannableString.setSpan( foregroundColorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );

        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan( textSize, true );
        spannableString.setSpan( absoluteSizeSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );

        StyleSpan styleSpan = new StyleSpan( typeface );
        spannableString.setSpan( styleSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );

        // Copying into a SpannedString gives an immutable result, so callers cannot add spans to
        // it later.
        return new SpannedString( spannableString );
    }

    public static String toHex( byte[] bytes )
    {
        if ( bytes != null )
        {
            char[] chars = new char[ ( bytes.length * 2 ) ];
            for ( int i = 0; i < bytes.length; i++ )
            {
                // Masking with 255 turns a signed byte into the range 0-255. For example, byte -1
                // becomes 255, with both nibbles 15, and is written "ff".
                int value = bytes[ i ] & 255;
                int charIndex = i * 2;
                chars[ charIndex ] = HEX_DIGITS[ ( ( value & 240 ) >>> 4 ) ];
                chars[ ( charIndex + 1 ) ] = HEX_DIGITS[ ( value & 15 ) ];
            }
            return new String( chars );
        }
        // Null input throws here, while an empty array gives "".
        throw new IllegalArgumentException("No data specified");
    }
}
