/*
 * Holds a fixed set of colour values and four shared Paint objects for drawing dividers and a
 * checkbox square. The colours are static longs assigned once in the static block and read through
 * the Companion getters. Each colour has a dark getter, and in every pair the two values are
 * equal. Each paint is built on first request by its factory object inside a Kotlin lazy holder.
 * Every caller therefore shares the same mutable Paint instance.
 */
package shopping.express.sales.ali.utilities;

import android.graphics.Paint;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

final public class PaintColors
{



    // DATA

    static private final long dividerColor;
    static private final long dividerColorDark;

    static private final long checkboxColor;
    static private final long checkboxColorDark;
    static private final long checkboxCheckColor;
    static private final long checkboxCheckColorDark;

    static private final long eraserColor;
    static private final long eraserColorDark;

    static private final long backgroundColor;
    static private final long highlightColor;
    static private final long backgroundColorDark;
    static private final long highlightColorDark;



    // ===============================
    //  SHARED INSTANCE
    // ===============================

    public static final PaintColorsCompanion Companion = new PaintColorsCompanion(null);


    /**
     * Static access point for the colours and paints; the marker constructor lets the public
     * static field be created while the no-argument constructor stays private.
     */
    public static final class PaintColorsCompanion
    {

        private PaintColorsCompanion() { }

        public PaintColorsCompanion(DefaultConstructorMarker marker) { this(); }


        public final long getBackgroundColor() { return backgroundColor; }

        public final long getBackgroundColorDark() { return backgroundColorDark; }



        public final long getCheckboxColor() { return checkboxColor; }

        public final long getCheckboxColorDark() { return checkboxColorDark; }



        public final long getCheckboxCheckColor() { return checkboxCheckColor; }

        public final long getCheckboxCheckColorDark() { return checkboxCheckColorDark; }



        public final long getDividerColor() { return dividerColor; }

        public final long getDividerColorDark() { return dividerColorDark; }



        public final long getEraserColor() { return eraserColor; }

        public final long getEraserColorDark() { return eraserColorDark; }




        public final long getHighlightColor() { return highlightColor; }

        public final long getHighlightColorDark() { return highlightColorDark; }


        /**
         * Returns the single hairline Paint from HairlinePaintFactory; repeated calls give the
         * same object.
         */
        public final Paint getDividerPaint()
        {
            Lazy instanceLazy = PaintColors.getHairlinePaintLazy();
            return (Paint)instanceLazy.getValue();
        }

        /**
         * This paint uses CLEAR mode, so drawing with it makes the covered pixels transparent; it
         * does not use eraserColor.
         */
        public final Paint getCheckboxSquareEraserPaint()
        {
            Lazy instanceLazy = PaintColors.getEraserPaintLazy();
            return (Paint)instanceLazy.getValue();
        }

        /**
         * Anti-aliased paint with no colour set, so a caller must set one; because the paint is
         * shared, that colour stays in place for later callers.
         */
        public final Paint getCheckboxSquareBackgroundPaint()
        {
            Lazy instanceLazy = PaintColors.getAntiAliasPaintLazy();
            return (Paint)instanceLazy.getValue();
        }

        /**
         * Stroke paint whose width is read from AppUtils.companion.dp(2) once, when it is first
         * built, and is not recalculated afterwards.
         */
        public final Paint getCheckboxSquareCheckPaint()
        {
            Lazy instanceLazy = PaintColors.getStrokePaintLazy();
            return (Paint)instanceLazy.getValue();
        }


    }
    // END SHARED INSTANCE




    ///////////////////////
    // LAZY DECLARATIONS

    final private static Lazy strokePaintLazy = LazyKt.lazy((Function0)StrokePaintFactory.INSTANCE);

    /**
     * These static accessors return the holders themselves, so callers can read the value or check
     * isInitialized without going through Companion.
     */
    public static final Lazy getStrokePaintLazy() {
        return strokePaintLazy;
    }


    final private static Lazy eraserPaintLazy = LazyKt.lazy((Function0)EraserPaintFactory.INSTANCE);

    public static final Lazy getEraserPaintLazy() {
        return eraserPaintLazy;
    }


    final private static Lazy antiAliasPaintLazy = LazyKt.lazy((Function0)AntiAliasPaintFactory.INSTANCE);

    public static final Lazy getAntiAliasPaintLazy() {
        return antiAliasPaintLazy;
    }


    final private static Lazy hairlinePaintLazy = LazyKt.lazy((Function0)HairlinePaintFactory.INSTANCE);

    public static final Lazy getHairlinePaintLazy() {
        return hairlinePaintLazy;
    }

    static {
        // Every dark value equals its light value, so choosing dark over light changes nothing
        // until they differ; eraserColorDark reads eraserColor, so eraserColor must be assigned
        // first.
        backgroundColor = 4289769648L;
        backgroundColorDark = 4289769648L;
        highlightColor = 4294967295L;
        highlightColorDark = 4294967295L;


        dividerColor = 4280361249L;
        dividerColorDark = 4280361249L;


        checkboxColor = 4281306313L;
        checkboxColorDark = 4281306313L;



        checkboxCheckColor = 4285756275L;
        checkboxCheckColorDark = 4285756275L;

        eraserColor = 4282622175L;
        eraserColorDark = eraserColor;
    }

}
