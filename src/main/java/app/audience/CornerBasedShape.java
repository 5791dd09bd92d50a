/*
 * Turns four corner measures into pixel radii scaled to fit the given size, then hands them to a
 * subclass that builds the outline; subclasses also supply copyWith, the shape type and the two
 * flags. Alongside sit static filter helpers: matchString and compareNumber test a value against a
 * string or numeric filter and return a three-state Boolean, where null means the filter could not
 * be evaluated rather than a non-match. matchNumber wraps a long for compareNumber, and negate
 * flips a result while keeping null.
 */
package app.audience;

import androidx.compose.ui.unit.LayoutDirection;

import com.google.android.gms.internal.measurement.zzfo$zzd$zzb;
import com.google.android.gms.internal.measurement.zzfo$zzf$zzb;

import geometry.SizeMath;
import reporting.ErrorReporter;
import shape.CornerMeasure;
import shape.CornerMeasureValue;
import unit.DensityScale;
import validation.Guard;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class CornerBasedShape implements androidx.compose.ui.graphics.i0_2 {
    /**
     * The corner fields are typed Object, but l and copy cast them to CornerMeasure, so storing
     * anything else fails there with ClassCastException.
     */
    public Object topStart;
    public Object bottomEnd;
    public Object bottomStart;
    public Object topEnd;

    public CornerBasedShape(CornerMeasure topStart, CornerMeasure topEnd, CornerMeasure bottomEnd, CornerMeasure bottomStart) {
        this.topStart = topStart;
        this.topEnd = topEnd;
        this.bottomEnd = bottomEnd;
        this.bottomStart = bottomStart;
    }

    public CornerBasedShape() {}

    /**
     * Bit 1 of mask keeps the shape's own topStart instead of the argument, and bit 4 keeps its
     * own bottomEnd; topEnd always comes from the shape and bottomStart always from the argument.
     * For example, mask 5 keeps both topStart and bottomEnd, while mask 0 takes both from the
     * arguments.
     */
    public static CornerBasedShape copy(CornerBasedShape shape, CornerMeasureValue topStart, CornerMeasureValue bottomEnd,
            CornerMeasureValue bottomStart, int mask) {
        return shape.copyWith((mask & 1) != 0 ? (CornerMeasure) shape.topStart : topStart, (CornerMeasure) shape.topEnd,
                (mask & 4) != 0 ? (CornerMeasure) shape.bottomEnd : bottomEnd, bottomStart);
    }

    public abstract int getShapeType();

    public abstract boolean isPercent();

    public abstract boolean isPill();

    @Override // androidx.compose.ui.graphics.i0_2
    public androidx.compose.ui.graphics.d0_2 l(long size, LayoutDirection layoutDirection, DensityScale density) {
        float topStartPx = ((CornerMeasure) this.topStart).resolve(size, density);
        float topEndPx = ((CornerMeasure) this.topEnd).resolve(size, density);
        float bottomEndPx = ((CornerMeasure) this.bottomEnd).resolve(size, density);
        float bottomStartPx = ((CornerMeasure) this.bottomStart).resolve(size, density);
        float minDimension = SizeMath.minDimension(size);
        float startSum = topStartPx + bottomStartPx;
        // Scaling keeps the ratio between the two radii: with minDimension 100, topStart 80 and
        // bottomStart 40 sum to 120, so both are multiplied by 100/120, giving about 66.7 and
        // 33.3.
        if (startSum > minDimension) {
            topStartPx *= minDimension / startSum;
            bottomStartPx *= minDimension / startSum;
        }
        // The end side is scaled independently of the start side, so one side can shrink while the
        // other keeps its resolved values.
        float endSum = topEndPx + bottomEndPx;
        if (endSum > minDimension) {
            topEndPx *= minDimension / endSum;
            bottomEndPx *= minDimension / endSum;
        }
        // This check runs after scaling, and its negated form also catches NaN, because every
        // comparison with NaN is false.
        if (!(topStartPx >= 0.0f && topEndPx >= 0.0f && bottomEndPx >= 0.0f && bottomStartPx >= 0.0f)) {
            ErrorReporter.reportIllegalArgument("Corner size in Px can't be negative(topStart = " + topStartPx + ", topEnd = " + topEndPx + ", bottomEnd = " + bottomEndPx + ", bottomStart = " + bottomStartPx + ")!");
        }
        return createRoundedOutline(size, topStartPx, topEndPx, bottomEndPx, bottomStartPx, layoutDirection);
    }

    public abstract CornerBasedShape copyWith(CornerMeasure topStart, CornerMeasure topEnd, CornerMeasure bottomEnd, CornerMeasure bottomStart);

    public abstract androidx.compose.ui.graphics.d0_2 createRoundedOutline(long size, float topStart, float topEnd, float bottomEnd, float bottomStart, LayoutDirection layoutDirection);

    /**
     * A long converts to BigDecimal exactly, and passing a tolerance of 0 makes EQUAL an exact
     * comparison; a NumberFormatException becomes the unknown result null.
     */
    public static Boolean matchNumber(long number, com.google.android.gms.internal.measurement.u1_2 filter) {
        try {
            return compareNumber(new BigDecimal(number), filter, 0.0d);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The result differs from bool when z2 is true, so true inverts and false passes the value
     * through; null stays null, so an unknown result is never turned into a match.
     */
    public static Boolean negate(Boolean bool, boolean z2) {
        if (bool == null) {
            return null;
        }
        return bool.booleanValue() != z2;
    }

    /**
     * Returns null when value is null or the filter fails the readiness checks below; otherwise it
     * returns true or false. The exception is an invalid regex, which is logged and leaves the
     * result null.
     */
    public static Boolean matchString(String value, com.google.android.gms.internal.measurement.x1_2 filter, DiagnosticsLog log) {
        Guard.checkNotNull(filter);
        Boolean result = null;
        if (value == null) {
            return null;
        }
        if (filter.w() && filter.p() != zzfo$zzf$zzb.UNKNOWN_MATCH_TYPE) {
            if (filter.p() == zzfo$zzf$zzb.IN_LIST) {
                if (filter.o() == 0) {
                    return null;
                }
            } else if (!filter.v()) {
                return null;
            }
            zzfo$zzf$zzb type = filter.p();
            boolean caseSensitive = filter.t();
            String expected;
            // Case-insensitive matching upper-cases both sides with Locale.ENGLISH, so results do
            // not depend on the device locale. REGEXP keeps its pattern as written and relies on
            // flags instead, and IN_LIST upper-cases its list entries below rather than expected.
            if (!caseSensitive && type != zzfo$zzf$zzb.REGEXP && type != zzfo$zzf$zzb.IN_LIST) {
                expected = filter.r().toUpperCase(Locale.ENGLISH);
            } else {
                expected = filter.r();
            }
            List<String> list;
            if (filter.o() == 0) {
                list = null;
            } else {
                list = filter.s();
                if (!caseSensitive) {
                    // Upper-cased entries go into a new list, leaving the list read from the
                    // filter unchanged.
                    ArrayList<String> upperCased = new ArrayList<>(list.size());
                    for (String entry : list) {
                        upperCased.add(entry.toUpperCase(Locale.ENGLISH));
                    }
                    list = Collections.unmodifiableList(upperCased);
                }
            }
            String regex = type == zzfo$zzf$zzb.REGEXP ? expected : null;
            // IN_LIST needs a non-empty list and every other type needs expected; when this test
            // fails, result stays null.
            if (type == zzfo$zzf$zzb.IN_LIST ? list != null && !list.isEmpty() : expected != null) {
                // value is upper-cased only after the guard, and never for REGEXP, which uses the
                // case-insensitive flags instead.
                if (!caseSensitive && type != zzfo$zzf$zzb.REGEXP) {
                    value = value.toUpperCase(Locale.ENGLISH);
                }
                switch (type) {
                    case REGEXP:
                        if (regex == null) {
                            break;
                        }
                        // 66 = CASE_INSENSITIVE | UNICODE_CASE
                        int flags = caseSensitive ? 0 : 66;
                        try {
                            // matches() requires the whole value to match the pattern, not just a
                            // substring; a PatternSyntaxException leaves result null after the
                            // warning is logged.
                            result = Pattern.compile(regex, flags).matcher(value).matches();
                        } catch (PatternSyntaxException e) {
                            log.warnings.log("Invalid regular expression in REGEXP audience filter. expression", regex);
                        }
                        break;
                    case BEGINS_WITH:
                        result = value.startsWith(expected);
                        break;
                    case ENDS_WITH:
                        result = value.endsWith(expected);
                        break;
                    case PARTIAL:
                        result = value.contains(expected);
                        break;
                    case EXACT:
                        result = value.equals(expected);
                        break;
                    case IN_LIST:
                        if (list == null) {
                            break;
                        }
                        // This is an exact element match. For case-insensitive filters, value and
                        // the entries are both already upper-cased, so "abc" matches an entry
                        // "Abc".
                        result = list.contains(value);
                        break;
                    default:
                        break;
                }
            }
        }
        return result;
    }

    /**
     * Parses the filter's bounds or operand into BigDecimal and compares number against them. It
     * returns null when the filter's type is absent or unknown, when a needed string is not
     * numeric or fails to parse, or when the type has no case here. d is a tolerance that only
     * EQUAL uses.
     */
    public static Boolean compareNumber(BigDecimal number, com.google.android.gms.internal.measurement.u1_2 filter, double d) {
        BigDecimal value;
        BigDecimal lower;
        BigDecimal upper;
        Guard.checkNotNull(filter);
        if (filter.u() && filter.o() != zzfo$zzd$zzb.UNKNOWN_COMPARISON_TYPE) {
            if (filter.o() == zzfo$zzd$zzb.BETWEEN) {
                if (!filter.y() || !filter.x()) {
                    return null;
                }
            } else if (!filter.v()) {
                return null;
            }
            zzfo$zzd$zzb type = filter.o();
            if (filter.o() == zzfo$zzd$zzb.BETWEEN) {
                // Strings are tested with isNumeric before parsing, and the catch below still
                // turns any parse failure into null.
                if (!NumberUtil.isNumeric(filter.s()) || !NumberUtil.isNumeric(filter.r())) {
                    return null;
                }
                try {
                    lower = new BigDecimal(filter.s());
                    upper = new BigDecimal(filter.r());
                    value = null;
                } catch (NumberFormatException e) {
                    return null;
                }
            } else {
                if (!NumberUtil.isNumeric(filter.q())) {
                    return null;
                }
                try {
                    value = new BigDecimal(filter.q());
                    lower = null;
                    upper = null;
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            if (type == zzfo$zzd$zzb.BETWEEN) {
                if (lower == null) {
                    return null;
                }
            } else if (value == null) {
                return null;
            }
            switch (type) {
                case LESS_THAN:
                    if (value != null) {
                        return Boolean.valueOf(number.compareTo(value) < 0);
                    }
                    break;
                case GREATER_THAN:
                    if (value != null) {
                        return Boolean.valueOf(number.compareTo(value) > 0);
                    }
                    break;
                case EQUAL:
                    if (value != null) {
                        // A nonzero d makes EQUAL an open range reaching 2d on each side: value 10
                        // with d 0.5 matches numbers strictly between 9 and 11, so 9 and 11
                        // themselves do not match. new BigDecimal(d) takes the exact binary value
                        // of the double.
                        if (d != 0.0d) {
                            return Boolean.valueOf(number.compareTo(value.subtract(new BigDecimal(d).multiply(new BigDecimal(2)))) > 0
                                    && number.compareTo(value.add(new BigDecimal(d).multiply(new BigDecimal(2)))) < 0);
                        }
                        return Boolean.valueOf(number.compareTo(value) == 0);
                    }
                    break;
                case BETWEEN:
                    if (lower == null) {
                        return null;
                    }
                    // BETWEEN is inclusive at both ends: lower 1 and upper 5 match 1, 3 and 5. If
                    // lower is greater than upper, nothing matches.
                    return Boolean.valueOf(number.compareTo(lower) >= 0 && number.compareTo(upper) <= 0);
                default:
                    break;
            }
        }
        return null;
    }
}
