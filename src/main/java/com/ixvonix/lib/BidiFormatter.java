package com.ixvonix.lib;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.Locale;
import android.text.TextDirectionHeuristics;

/**
 * Wraps text in Unicode bidi control characters so that it keeps its own direction
 * inside a left-to-right or right-to-left context.
 */
public final class BidiFormatter {
    /** LTR Mark */
    public static final String LRM =
	    Character.toString('\u200e');
    /** RTL Mark */
    public static final String RLM =
	    Character.toString('\u200f');
    /**
     * Heuristic used by the default instances.
     */
    public static final Marker6 defaultTextDirectionHeuristic;
    /**
     * Shared instances with flag 2 and FIRSTSTRONG_LTR, returned by getDefaultInstance.
     */
    public static final BidiFormatter DEFAULT_LTR_INSTANCE;
    public static final BidiFormatter DEFAULT_RTL_INSTANCE;

    static {
	defaultTextDirectionHeuristic
		= TextDirectionHeuristics.FIRSTSTRONG_LTR;
	DEFAULT_LTR_INSTANCE =
		new BidiFormatter(false, 2
				, defaultTextDirectionHeuristic);
	DEFAULT_RTL_INSTANCE =
		new BidiFormatter(true, 2
				, defaultTextDirectionHeuristic);
    }

    public final boolean isRtlContext;

    public final int flags;

    public final Marker6 textDirectionHeuristic;

    public BidiFormatter(boolean isRtlContext, int flags,
			  Marker6 heuristic) {
	this.isRtlContext = isRtlContext;
	this.flags = flags;
	this.textDirectionHeuristic = heuristic;
    }

    /**
     * Scans text forwards for directionality, assuming it is used as the start of a Unicode
     * bidirectional entry.
     *
     * @return -1 for LTR, 1 for RTL or 0 if unknown
     */
    public static int getEntryDirectionality(CharSequence str) {
	int noDirection = 0;
	DirectionalityScanner scanner = new DirectionalityScanner(str, false);
	scanner.position = 0;
	int firstNonEmptyEmbeddingLevel = 0;
	int embeddingDirection = 0;
	int embeddingLevel = 0;
	while (true) {
	    int position = scanner.position;
	    // The scan ends at the first text character inside an embedding; a strong character at
	    // level 0 returns at once.
	    if (position < scanner.length && firstNonEmptyEmbeddingLevel == 0) {
		byte directionality;
		// A high surrogate that starts a pair is read as one code point, and position moves past
		// the whole pair.
		if (Character.isHighSurrogate(scanner.currentChar = scanner.text.charAt(position))) {
		    int codePoint = Character.codePointAt(scanner.text, scanner.position);
		    int current = scanner.position;
		    scanner.position = Character.charCount(codePoint) + current;
		    directionality = Character.getDirectionality(codePoint);
		} else {
		    scanner.position++;
		    char currentChar = scanner.currentChar;
		    // Characters below 0x700 (1792) come from the precomputed table; higher ones query
		    // Character directly.
		    if (currentChar < '\u0700') {
			directionality = DirectionalityScanner.DIRECTIONALITY_TABLE[currentChar];
		    } else {
			directionality = Character.getDirectionality(currentChar);
		    }
		}
		// Values are Character directionality constants: 0 L, 1 R, 2 AL, 9 BN, 14 LRE, 15 LRO, 16
		// RLE, 17 RLO, 18 PDF.
		if (directionality != 0) {
		    if (directionality != 1 && directionality != 2) {
			// Boundary neutrals are skipped and never end the scan.
			if (directionality == 9) {
			    continue;
			}
			switch (directionality) {
			    case 14:
			    case 15:
				embeddingLevel++;
				embeddingDirection = -1;
				continue;
			    case 16:
			    case 17:
				embeddingLevel++;
				embeddingDirection = 1;
				continue;
			    case 18:
				embeddingLevel--;
				embeddingDirection = 0;
				continue;
			    default:
				break;
			}
		    } else if (embeddingLevel == 0) {
			return 1;
		    }
		} else if (embeddingLevel == 0) {
		    break;
		}
		firstNonEmptyEmbeddingLevel = embeddingLevel;
		continue;
	    }
	    if (firstNonEmptyEmbeddingLevel == 0) {
		return noDirection;
	    }
	    // The last embedding opened before that character decides the direction, unless a PDF
	    // cleared it.
	    if (embeddingDirection != 0) {
		return embeddingDirection;
	    }
	    // Walks back to the embedding that opened firstNonEmptyEmbeddingLevel. Seen backwards, a
	    // PDF re-enters a level.
	    while (scanner.position > 0) {
		switch (scanner.getPrevCharDir()) {
		    case 14:
		    case 15:
			if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
			    return -1;
			}
			break;
		    case 16:
		    case 17:
			if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
			    return 1;
			}
			break;
		    case 18:
			embeddingLevel++;
			continue;
		    default:
			continue;
		}
		embeddingLevel--;
	    }
	    return noDirection;
	}
	return -1;
    }

    /**
     * Scans text backwards for directionality, assuming it is used as the exit of a Unicode
     * bidirectional entry.
     *
     * @return -1 for LTR, 1 for RTL or 0 if unknown
     */
    public static int getExitDirectionality(CharSequence str) {
	int noDirection = 0;
	DirectionalityScanner bidiScanner = new DirectionalityScanner(
			str, false);
	bidiScanner.position = bidiScanner.length;
	int embeddingLevel = 0;
	int lastNonEmptyEmbeddingLevel = 0;
	while (bidiScanner.position > 0) {
	    // Read right to left, a PDF opens a level and LRE to RLO close one. The first strong
	    // character at level 0 decides.
	    byte directionality = bidiScanner.getPrevCharDir();
	    if (directionality != 0) {
		if (directionality != 1 && directionality != 2) {
		    if (directionality == 9) {
			continue;
		    }
		    switch (directionality) {
			case 14:
			case 15:
			    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
				return -1;
			    }
			    embeddingLevel--;
			    continue;
			case 16:
			case 17:
			    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
				return 1;
			    }
			    embeddingLevel--;
			    continue;
			case 18:
			    embeddingLevel++;
			    continue;
			default:
			    if (lastNonEmptyEmbeddingLevel == 0) {
				break;
			    }
			    continue;
		    }
		} else {
		    if (embeddingLevel == 0) {
			return 1;
		    }
		    if (lastNonEmptyEmbeddingLevel != 0) {
			continue;
		    }
		}
	    } else {
		if (embeddingLevel == 0) {
		    return -1;
		}
		if (lastNonEmptyEmbeddingLevel != 0) {
		    continue;
		}
	    }
	    // Records the level of the last text character; embeddings met later are matched against
	    // it.
	    lastNonEmptyEmbeddingLevel = embeddingLevel;
	}
	return noDirection;
    }

    public static BidiFormatter getDefaultInstance() {
	Locale locale = Locale.getDefault();
	Locale supportLocale = LocaleSupport.LOCALE;
	int layoutDirection = TextUtils.getLayoutDirectionFromLocale(locale);
	boolean isRtlContext = true;
	// 1 is View.LAYOUT_DIRECTION_RTL.
	if (layoutDirection != 1) {
	    isRtlContext = false;
	}
	Marker6 heuristic = defaultTextDirectionHeuristic;
	// The heuristic here is always the default, so one of the two shared instances is always
	// returned.
	return heuristic == defaultTextDirectionHeuristic ?
		(isRtlContext ? DEFAULT_RTL_INSTANCE : DEFAULT_LTR_INSTANCE)
		: new BidiFormatter(isRtlContext, 2, heuristic);
    }

    /**
     * Wraps str in embedding marks when its direction differs from the context. When isolate
     * is set, an LRM or RLM is added at the end where needed, and at the start as well if
     * flag 2 is set.
     *
     * @param str       The input string
     * @param heuristic Heuristic that decides the direction of str
     * @param isolate   Whether to add the marks around the text
     * @return The marked text, or null if str is null.
     */
    public CharSequence unicodeWrap(CharSequence str, Marker6 heuristic, boolean isolate) {
	if (str == null) {
	    return null;
	}
	int length = str.length();
	// The heuristic must be a TextDirectionHeuristics.HeuristicImpl; any other Marker6 fails this
	// cast.
	boolean isRtl = ((TextDirectionHeuristics.HeuristicImpl) heuristic).isRtl(str, 0, length);
	SpannableStringBuilder result =
		new SpannableStringBuilder();
	// Flag 2 enables a mark before the text; both default instances set it.
	int stereoReset = (flags & 2) != 0 ? 1 : 0;
	String exitMark = "";
	if (stereoReset != 0 && isolate) {
	    Marker6 textHeuristic = isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
	    int textLength = str.length();
	    boolean textIsRtl = ((TextDirectionHeuristics.HeuristicImpl) textHeuristic).isRtl(str, 0, textLength);
	    // In an LTR context an LRM goes first when the text is RTL or enters RTL. In an RTL
	    // context an RLM mirrors this; otherwise nothing is added.
	    result.append(!isRtlContext && (textIsRtl || getEntryDirectionality(str) == 1) ? LRM
		    : isRtlContext && (!textIsRtl || getEntryDirectionality(str) == -1) ? RLM : "");
	}
	// Text against the context is wrapped in RLE (U+202B) or LRE (U+202A) and closed with PDF
	// (U+202C). For example, Hebrew text in an LTR context becomes RLE, text, PDF.
	if (isRtl != isRtlContext) {
	    result.append(isRtl ? '\u202b' : '\u202a');
	    result.append(str);
	    result.append('\u202c');
	} else {
	    result.append(str);
	}
	if (isolate) {
	    Marker6 textHeuristic = isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
	    int textLength = str.length();
	    boolean textIsRtl = ((TextDirectionHeuristics.HeuristicImpl) textHeuristic).isRtl(str, 0, textLength);
	    if (!isRtlContext && (textIsRtl || getExitDirectionality(str) == 1)) {
		exitMark = LRM;
	    } else if (isRtlContext && (!textIsRtl || getExitDirectionality(str) == -1)) {
		exitMark = RLM;
	    }
	    result.append(exitMark);
	}
	return result;
    }


    /**
     * Scanner of text that keeps a current position and returns the directionality
     * of the characters it passes.
     */
    public static class DirectionalityScanner {
	/**
	 * One entry per char below 0x700, filled once at class load.
	 */
	public static final byte[] DIRECTIONALITY_TABLE = new byte[1792];
	public int position;
	public char currentChar;
	public final CharSequence text;
	public final int length;

	static {
	    for (int i = 0; i < DIRECTIONALITY_TABLE.length; i++) {
		DIRECTIONALITY_TABLE[i] = Character.getDirectionality(i);
	    }
	}

	public DirectionalityScanner(CharSequence text, boolean isolate) {
	    super();
	    this.text = text;
	    length = text.length();
	}

	/**
	 * Requires position > 0. A low surrogate steps back over the full pair.
	 */
	public byte getPrevCharDir() {
	    currentChar = text.charAt(position - 1);
	    byte directionality;
	    int codePoint;
	    if (Character.isLowSurrogate(currentChar)) {
		codePoint = Character.codePointBefore(text, position);
		position -= Character.charCount(codePoint);
		directionality = Character.getDirectionality(codePoint);
	    } else {
		position--;
		directionality = currentChar < '\u0700' ?
				DIRECTIONALITY_TABLE[currentChar] : Character.getDirectionality(currentChar);
	    }

	    return directionality;
	}

    }
}
