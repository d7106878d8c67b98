/*
 * Turns parsed SVG-style path commands into an android.graphics.Path. Each PathCommand holds one
 * command letter and its flat operand list. toPath walks an array of them in order and keeps the
 * current point, the last control point and the subpath start between commands, so relative,
 * smooth and close commands can resolve against earlier ones. Elliptical arcs go to addArc, which
 * turns them into a series of cubic Bézier curves.
 */
package com.ixvonix.lib;

import android.graphics.Path;
import android.util.Log;

public class PathCommand {

    public char command;
    /**
     * Holds the operands for one or more repetitions of the command, back to back. toPath steps
     * through them by the command's operand count, such as 2 per point for L or 7 per arc.
     */
    public float[] params;

    public PathCommand(char c, float[] fArr) {
        this.command = c;
        this.params = fArr;
    }

    public PathCommand(PathCommand other) {
        this.command = other.command;
        this.params = ArrayUtils.copyRange(other.params, 0, other.params.length);
    }

    /**
     * Draws an elliptical arc from (f, f2) to (f3, f4) with radii f5 and f6, x-axis rotation f7 in
     * degrees, large-arc flag z and sweep flag z2. It rotates both points by -f7 and divides by
     * the radii so the ellipse becomes a unit circle, then finds the circle's centre there and
     * maps that centre back. It approximates the sweep with cubic curves.
     */
    public static void addArc(Path path, float f, float f2, float f3, float f4, float f5, float f6, float f7, boolean z, boolean z2) {
        double radians = Math.toRadians((double) f7);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        double d = ((((double) f) * cos) + (((double) f2) * sin)) / ((double) f5);
        double d2 = (((-((double) f)) * sin) + (((double) f2) * cos)) / ((double) f6);
        double d3 = ((((double) f3) * cos) + (sin * ((double) f4))) / ((double) f5);
        double d4 = ((((double) f4) * cos) + ((-((double) f3)) * sin)) / ((double) f6);
        double d5 = d - d3;
        double d6 = d2 - d4;
        double d7 = (d + d3) / 2.0d;
        double d8 = (d2 + d4) / 2.0d;
        double d9 = (d6 * d6) + (d5 * d5);
        // After scaling, the start and end are the same point, so no arc is drawn and the path is
        // left untouched.
        if (d9 == 0.0d) {
            Log.w("PathParser", " Points are coincident");
            return;
        }
        // In the unit-circle frame the centre lies sqrt(d10) times the chord length away from the
        // chord midpoint. A negative d10 means the chord is longer than the diameter 2, so the
        // radii cannot reach both points.
        double d10 = (1.0d / d9) - 0.25d;
        if (d10 < 0.0d) {
            Log.w("PathParser", "Points are too far apart " + d9);
            // Scales both radii up to just past half the chord. Example: a scaled chord of length
            // 4 gives d9 = 16 and a factor of 4 / 1.99999, about 2.00001, so the retry sees a
            // chord of about 1.99999 and a small positive d10.
            float sqrt = (float) (Math.sqrt(d9) / 1.99999d);
            addArc(path, f, f2, f3, f4, f5 * sqrt, f6 * sqrt, f7, z, z2);
            return;
        }
        double sqrt2 = Math.sqrt(d10);
        double d11 = sqrt2 * d5;
        double d12 = sqrt2 * d6;
        // The centre is offset perpendicular to the chord. Its side depends on whether the
        // large-arc and sweep flags match, which picks one of the two circles through both points.
        if (z == z2) {
            d7 -= d12;
            d8 += d11;
        } else {
            d7 += d12;
            d8 -= d11;
        }
        double atan2 = Math.atan2(d2 - d8, d - d7);
        double atan22 = Math.atan2(d4 - d8, d3 - d7) - atan2;
        // Makes the sign of the sweep angle follow the sweep flag by adding or subtracting a full
        // turn. Example: a computed sweep of -pi/2 with the sweep flag set becomes 3pi/2.
        if (z2 != (atan22 >= 0.0d)) {
            atan22 = atan22 > 0.0d ? atan22 - 6.283185307179586d : atan22 + 6.283185307179586d;
        }
        double d13 = d7 * ((double) f5);
        double d14 = ((double) f6) * d8;
        double d15 = (d13 * cos) - (d14 * sin);
        double d16 = (d14 * cos) + (sin * d13);
        // Uses one segment for each started quarter of pi. A sweep of pi gives 4 segments of pi/4
        // each, and a sweep of 0.1 gives 1.
        int ceil = (int) Math.ceil(Math.abs((atan22 * 4.0d) / 3.141592653589793d));
        double cos2 = Math.cos(radians);
        double sin2 = Math.sin(radians);
        double cos3 = Math.cos(atan2);
        double sin3 = Math.sin(atan2);
        // d19 and d22 are the derivative of the ellipse with respect to angle at the start angle,
        // that is, the start tangent used for the first control point.
        double d17 = (-((double) f5)) * cos2;
        double d18 = ((double) f6) * sin2;
        double d19 = (d17 * sin3) - (d18 * cos3);
        double d20 = (-((double) f5)) * sin2;
        double d21 = ((double) f6) * cos2;
        double d22 = (cos3 * d21) + (sin3 * d20);
        double d23 = atan22 / ((double) ceil);
        double d24 = atan2;
        double d25 = (double) f2;
        double d26 = (double) f;
        int i = 0;
        while (i < ceil) {
            double d27 = d24 + d23;
            double sin4 = Math.sin(d27);
            double cos4 = Math.cos(d27);
            double d28 = ((((double) f5) * cos2 * cos4) + d15) - (d18 * sin4);
            double d29 = (d21 * sin4) + ((((double) f5) * sin2 * cos4) + d16);
            double d30 = (d17 * sin4) - (d18 * cos4);
            double d31 = (cos4 * d21) + (sin4 * d20);
            double d32 = d27 - d24;
            double tan = Math.tan(d32 / 2.0d);
            // Control-point scale for a segment spanning angle d32 is sin(d32)(sqrt(4 + 3
            // tan^2(d32/2)) - 1) / 3. Each control point sits this far along the tangent from its
            // end of the segment.
            double sin5 = ((Math.sqrt(((tan * 3.0d) * tan) + 4.0d) - 1.0d) * Math.sin(d32)) / 3.0d;
            path.rLineTo(0.0f, 0.0f);
            path.cubicTo((float) ((d19 * sin5) + d26), (float) ((d22 * sin5) + d25), (float) (d28 - (sin5 * d30)), (float) (d29 - (sin5 * d31)), (float) d28, (float) d29);
            i++;
            d24 = d27;
            d22 = d31;
            d19 = d30;
            d26 = d28;
            d25 = d29;
        }
    }

    /**
     * Appends each command in c to path in array order. The state is kept in fArr: [0..1] the
     * current point, [2..3] the last control point, [4..5] the start of the current subpath.
     */
    public static void toPath(PathCommand[] c, Path path) {
        float[] fArr = new float[6];
        // Holds the previous command letter, which S, s, T and t use to decide whether to reflect
        // the last control point. It starts as m, so a leading smooth command has nothing to
        // reflect.
        char charAt = 'm';
        for (int i = 0; i < c.length; i++) {
            char c2 = c[i].command;
            float[] fArr2 = c[i].params;
            float f = fArr[0];
            float f2 = fArr[1];
            float f3 = fArr[2];
            float f4 = fArr[3];
            float f5 = fArr[4];
            float f6 = fArr[5];
            int i2;
            switch (c2) {
                case 'A':
                case 'a':
                    i2 = 7;
                    break;
                case 'C':
                case 'c':
                    i2 = 6;
                    break;
                case 'H':
                case 'V':
                case 'h':
                case 'v':
                    i2 = 1;
                    break;
                case 'Q':
                case 'S':
                case 'q':
                case 's':
                    i2 = 4;
                    break;
                // Closes the subpath and moves back to its start, which becomes both the current
                // point and the control point. Z then takes the default count of 2, and with no
                // operands the loop below does nothing.
                case 'Z':
                case 'z':
                    path.close();
                    path.moveTo(f5, f6);
                    f = f5;
                    f3 = f;
                    f2 = f6;
                    f4 = f2;
                    // falls through to the default operand count
                default:
                    i2 = 2;
                    break;
            }
            int i3 = 0;
            while (i3 < fArr2.length) {
                if (c2 == 'A') {
                    addArc(path, f, f2, fArr2[i3 + 5], fArr2[i3 + 6], fArr2[i3 + 0], fArr2[i3 + 1], fArr2[i3 + 2], fArr2[i3 + 3] != 0.0f, fArr2[i3 + 4] != 0.0f);
                    f = fArr2[i3 + 5];
                    f2 = fArr2[i3 + 6];
                    f4 = f2;
                    f3 = f;
                } else if (c2 == 'C') {
                    path.cubicTo(fArr2[i3 + 0], fArr2[i3 + 1], fArr2[i3 + 2], fArr2[i3 + 3], fArr2[i3 + 4], fArr2[i3 + 5]);
                    f = fArr2[i3 + 4];
                    f2 = fArr2[i3 + 5];
                    f3 = fArr2[i3 + 2];
                    f4 = fArr2[i3 + 3];
                } else if (c2 == 'H') {
                    path.lineTo(fArr2[i3 + 0], f2);
                    f = fArr2[i3 + 0];
                } else if (c2 == 'Q') {
                    path.quadTo(fArr2[i3 + 0], fArr2[i3 + 1], fArr2[i3 + 2], fArr2[i3 + 3]);
                    f3 = fArr2[i3 + 0];
                    f4 = fArr2[i3 + 1];
                    f = fArr2[i3 + 2];
                    f2 = fArr2[i3 + 3];
                } else if (c2 == 'V') {
                    path.lineTo(f, fArr2[i3 + 0]);
                    f2 = fArr2[i3 + 0];
                } else if (c2 == 'a') {
                    addArc(path, f, f2, fArr2[i3 + 5] + f, fArr2[i3 + 6] + f2, fArr2[i3 + 0], fArr2[i3 + 1], fArr2[i3 + 2], fArr2[i3 + 3] != 0.0f, fArr2[i3 + 4] != 0.0f);
                    f += fArr2[i3 + 5];
                    f2 += fArr2[i3 + 6];
                    f4 = f2;
                    f3 = f;
                } else if (c2 == 'c') {
                    path.rCubicTo(fArr2[i3 + 0], fArr2[i3 + 1], fArr2[i3 + 2], fArr2[i3 + 3], fArr2[i3 + 4], fArr2[i3 + 5]);
                    f3 = fArr2[i3 + 2] + f;
                    f4 = fArr2[i3 + 3] + f2;
                    f += fArr2[i3 + 4];
                    f2 += fArr2[i3 + 5];
                } else if (c2 == 'h') {
                    path.rLineTo(fArr2[i3 + 0], 0.0f);
                    f += fArr2[i3 + 0];
                } else if (c2 == 'q') {
                    path.rQuadTo(fArr2[i3 + 0], fArr2[i3 + 1], fArr2[i3 + 2], fArr2[i3 + 3]);
                    f3 = fArr2[i3 + 0] + f;
                    f4 = fArr2[i3 + 1] + f2;
                    f += fArr2[i3 + 2];
                    f2 += fArr2[i3 + 3];
                } else if (c2 == 'v') {
                    path.rLineTo(0.0f, fArr2[i3 + 0]);
                    f2 += fArr2[i3 + 0];
                } else if (c2 == 'L') {
                    path.lineTo(fArr2[i3 + 0], fArr2[i3 + 1]);
                    f = fArr2[i3 + 0];
                    f2 = fArr2[i3 + 1];
                } else if (c2 == 'M') {
                    f = fArr2[i3 + 0];
                    f2 = fArr2[i3 + 1];
                    // Only the first pair of an M moves and sets the subpath start. Any further
                    // pairs draw lines to each point.
                    if (i3 > 0) {
                        path.lineTo(fArr2[i3 + 0], fArr2[i3 + 1]);
                    } else {
                        path.moveTo(fArr2[i3 + 0], fArr2[i3 + 1]);
                        f5 = f;
                        f6 = f2;
                    }
                } else if (c2 == 'S') {
                    // After a cubic command, the first control point is the last control point
                    // reflected through the current point. Example: current (10, 10) and last
                    // control (8, 6) give (12, 14). Otherwise the current point itself is used.
                    if (charAt == 'c' || charAt == 's' || charAt == 'C' || charAt == 'S') {
                        f2 = (f2 * 2.0f) - f4;
                        f = (f * 2.0f) - f3;
                    }
                    path.cubicTo(f, f2, fArr2[i3 + 0], fArr2[i3 + 1], fArr2[i3 + 2], fArr2[i3 + 3]);
                    f3 = fArr2[i3 + 0];
                    f4 = fArr2[i3 + 1];
                    f = fArr2[i3 + 2];
                    f2 = fArr2[i3 + 3];
                } else if (c2 == 'T') {
                    if (charAt == 'q' || charAt == 't' || charAt == 'Q' || charAt == 'T') {
                        f = (f * 2.0f) - f3;
                        f2 = (f2 * 2.0f) - f4;
                    }
                    path.quadTo(f, f2, fArr2[i3 + 0], fArr2[i3 + 1]);
                    f4 = f2;
                    f3 = f;
                    f = fArr2[i3 + 0];
                    f2 = fArr2[i3 + 1];
                } else if (c2 == 'l') {
                    path.rLineTo(fArr2[i3 + 0], fArr2[i3 + 1]);
                    f += fArr2[i3 + 0];
                    f2 += fArr2[i3 + 1];
                } else if (c2 == 'm') {
                    f += fArr2[i3 + 0];
                    f2 += fArr2[i3 + 1];
                    if (i3 > 0) {
                        path.rLineTo(fArr2[i3 + 0], fArr2[i3 + 1]);
                    } else {
                        path.rMoveTo(fArr2[i3 + 0], fArr2[i3 + 1]);
                        f6 = f2;
                        f5 = f;
                    }
                } else if (c2 == 's') {
                    float f7;
                    float f8;
                    // Relative form of the reflection: the offset from the last control point to
                    // the current point, or zero when the previous command was not a cubic.
                    if (charAt != 'c' && charAt != 's' && charAt != 'C' && charAt != 'S') {
                        f7 = 0.0f;
                        f8 = 0.0f;
                    } else {
                        f7 = f - f3;
                        f8 = f2 - f4;
                    }
                    path.rCubicTo(f7, f8, fArr2[i3 + 0], fArr2[i3 + 1], fArr2[i3 + 2], fArr2[i3 + 3]);
                    f3 = fArr2[i3 + 0] + f;
                    f4 = fArr2[i3 + 1] + f2;
                    f += fArr2[i3 + 2];
                    f2 += fArr2[i3 + 3];
                } else if (c2 == 't') {
                    float f7;
                    float f8;
                    if (charAt != 'q' && charAt != 't' && charAt != 'Q' && charAt != 'T') {
                        f7 = 0.0f;
                        f8 = 0.0f;
                    } else {
                        f7 = f - f3;
                        f8 = f2 - f4;
                    }
                    path.rQuadTo(f7, f8, fArr2[i3 + 0], fArr2[i3 + 1]);
                    f3 = f7 + f;
                    f4 = f8 + f2;
                    f += fArr2[i3 + 0];
                    f2 += fArr2[i3 + 1];
                }
                i3 += i2;
                charAt = c2;
            }
            fArr[0] = f;
            fArr[1] = f2;
            fArr[2] = f3;
            fArr[3] = f4;
            fArr[4] = f5;
            fArr[5] = f6;
            charAt = c[i].command;
        }
    }
}
