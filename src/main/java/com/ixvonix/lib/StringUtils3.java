package com.ixvonix.lib;

import android.net.Uri;
import android.text.SpannableString;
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

    /**
     * Accepts an optional leading '+' or '-' followed only by digits. A lone sign is rejected, and
     * there is no length limit.
     */
    public static boolean isInteger( String str )
    {
        if ( TextUtils.isEmpty( str ) )
        {
            return false;
        }

        int i = 0;
        char firstChar = str.charAt(0);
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
            if (!Character.isDigit(str.charAt(i)))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Null or empty input gives "". Form encoding turns a space into "+". UTF-8 is always
     * supported, so the catch is not expected to run.
     */
    public static String urlEncode( String str )
    {
        if ( !TextUtils.isEmpty( str ) )
        {
            try
            {
                return URLEncoder.encode(str, "UTF-8");
            }
            catch ( UnsupportedEncodingException e )
            {
                throw new UnsupportedOperationException( e );
            }
        }
        return "";
    }

    /**
     * Returns str unchanged when it is empty or when there are no params. When z is true, keys are
     * sorted ignoring case, and keys that differ only in case collapse into one entry.
     */
    public static String appendQueryParams( String str, Map<String, String> map, boolean z )
    {
        if ( TextUtils.isEmpty( str ) )
        {
            return str;
        }
        if ( map == null || map.isEmpty() )
        {
            return str;
        }
        if ( z )
        {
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
        Uri.Builder buildUpon = Uri.parse(str).buildUpon();
        for (Map.Entry<String, String> entry : map.entrySet())
        {
            buildUpon.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return buildUpon.build().toString();
    }

    /**
     * Replacements run in map iteration order, each on the previous result. Text inserted by one
     * value can be replaced again by a later key.
     */
    public static String replaceAll( String str, Map<String, String> map )
    {
        if ( str != null && map != null )
        {
            for ( Map.Entry<String, String> entry : map.entrySet() )
            {
                String key = entry.getKey();
                String str2 = entry.getValue();
                str = str.replace(key, str2);
            }
        }
        return str;
    }

    public static String getHostAndPath( String str )
    {
        Uri parse = Uri.parse( str );
        return parse.getHost() + parse.getPath();
    }

    public static SpannedString smallBoldText( String text, int color )
    {
        return buildStyledText( text, color, 12, 1 );
    }

    public static SpannedString largeText( String text, int color )
    {
        return buildStyledText( text, color, 16, 0 );
    }

    /**
     * Flag 33 is SPAN_EXCLUSIVE_INCLUSIVE, so text typed at the end takes the style. Size is in
     * dip, and typeface 1 is bold and 0 normal.
     */
    public static SpannedString buildStyledText( String text, int color, int textSize, int typeface )
    {
        SpannableString spannableString = new SpannableString( text );
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan( color );
        spannableString.setSpan( foregroundColorSpan, 0, spannableString.length(), 33 );

        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan( textSize, true );
        spannableString.setSpan( absoluteSizeSpan, 0, spannableString.length(), 33 );

        StyleSpan styleSpan = new StyleSpan( typeface );
        spannableString.setSpan( styleSpan, 0, spannableString.length(), 33 );

        return new SpannedString( spannableString );
    }

    /**
     * Writes two lowercase hex characters per byte, for example {0x0f, (byte) 0xa0} gives "0fa0".
     * Empty input gives "", and null throws.
     */
    public static String toHex( byte[] bArr )
    {
        if ( bArr != null )
        {
            char[] cArr = new char[ ( bArr.length * 2 ) ];
            for ( int i = 0; i < bArr.length; i++ )
            {
                // Masking with 255 stops negative bytes from sign-extending into wrong indexes.
                int i2 = bArr[ i ] & 255;
                int i3 = i * 2;
                char[] cArr2 = HEX_DIGITS;
                cArr[ i3 ] = cArr2[ ( ( i2 & 240 ) >>> 4 ) ];
                cArr[ ( i3 + 1 ) ] = cArr2[ ( i2 & 15 ) ];
            }
            return new String( cArr );
        }
        throw new IllegalArgumentException("No data specified");
    }
}
