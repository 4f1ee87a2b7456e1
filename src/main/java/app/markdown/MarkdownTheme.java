/*
 * Holds fixed styling values for Markdown rendering and applies them to Android Paint objects at
 * draw time. A Builder collects the values through chained setters, and build passes it to the
 * constructor, which copies each field; toBuilder goes the other way so an existing theme can be
 * adjusted. Certain values mean "unset": zero colours, non-positive text sizes, negative stroke
 * widths (zero for quotes) and a null scales array. When a value is unset, the apply or resolve
 * method falls back to the paint's current colour or size, a default alpha, or a default constant.
 * Each apply method changes the paint passed in and returns nothing.
 */
package app.markdown;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.annotation.Size;

import io.noties.markwon.utils.ColorUtils;
import io.noties.markwon.utils.Dip;

import java.util.Arrays;
import java.util.Locale;

public class MarkdownTheme {

    /**
     * Every colour field treats 0 as unset and is replaced by a fallback in the apply and resolve
     * methods, so fully transparent black cannot be chosen as a real colour.
     */
    public final int linkColor;
    /**
     * Both link methods pass this to setUnderlineText; Builder starts it as true.
     */
    public final boolean underlined;
    /**
     * Base unit in pixels; it caps the bullet radius and sizes the default thematic break height.
     */
    public final int baseWidth;
    public final int thematicBreakHeight;
    public final int backgroundColor;
    public final int quoteColor;
    public final int quoteStrokeWidth;
    public final int bulletRadius;
    public final int codeColor;
    public final int headingColor;

    public final int tableBorderColor;
    public final int tableHeaderColor;
    public final int listIndent;

    public final Typeface codeTypeface;

    public final Typeface headingTypeface;

    /**
     * Text sizes in pixels; 0 or less means the paint's own size is kept or scaled.
     */
    public final int codeTextSize;
    public final int headingTextSize;

    /**
     * A negative width leaves the paint's stroke width alone; 0 and above is applied as is.
     */
    public final int thematicBreakStrokeWidth;
    public final int thematicBreakColor;

    public final Typeface boldTypeface;

    /**
     * May be null, in which case DEFAULT_HEADING_SCALES is used. This is the same array given to
     * the builder, not a copy, so changing that array later changes this theme.
     */
    public final float[] headingScales;


    public final int listMarkerColor;
    /**
     * Follows the same negative-means-unset rule as thematicBreakStrokeWidth; Builder starts both
     * at -1.
     */
    public final int listMarkerStrokeWidth;

    /**
     * Alpha values on the 0 to 255 scale, applied to the paint's current colour by
     * ColorUtils.applyAlpha when a colour is unset. 25 is about 10% opacity and 75 about 29%.
     */
    public static final int DEFAULT_HINT_ALPHA = 25;
    public static final int DEFAULT_ALPHA_75 = 75;

    public static final int DEFAULT_TEXT_ALPHA = 25;
    public static final int DEFAULT_BLOCK_ALPHA = 25;
    /**
     * Factor for monospace text with no configured size; for example, a 16 px paint becomes 13.92
     * px.
     */
    public static final float TEXT_SCALE_MONOSPACE = 0.87F;
    /**
     * Index 0 serves heading level 1 and index 5 serves level 6. With a 16 px base, level 1 is
     * drawn at 32 px and level 6 at about 10.7 px.
     */
    public static final float[] DEFAULT_HEADING_SCALES = {2F, 1.5F, 1.17F, 1F, 0.83F, 0.67F};


    /**
     * Copies each builder value once, so later builder changes do not reach this theme. The
     * exception is the shared headingScales array and typeface objects.
     */
    public MarkdownTheme(@NonNull Builder builder) {
        this.linkColor = Builder.getLinkColor(builder);
        this.underlined = Builder.isUnderlined(builder);
        this.baseWidth = Builder.getBaseWidth(builder);
        this.thematicBreakHeight = Builder.getThematicBreakHeight(builder);
        this.backgroundColor = Builder.getBackgroundColor(builder);
        this.quoteColor = Builder.getQuoteColor(builder);
        this.quoteStrokeWidth = Builder.getQuoteStrokeWidth(builder);
        this.bulletRadius = Builder.getBulletRadius(builder);
        this.codeColor = Builder.getCodeColor(builder);
        this.headingColor = Builder.getHeadingColor(builder);
        this.tableBorderColor = Builder.getTableBorderColor(builder);
        this.tableHeaderColor = Builder.getTableHeaderColor(builder);
        this.listIndent = Builder.getListIndent(builder);
        this.codeTypeface = Builder.getCodeTypeface(builder);
        this.headingTypeface = Builder.getHeadingTypeface(builder);
        this.codeTextSize = Builder.getCodeTextSize(builder);
        this.headingTextSize = Builder.getHeadingTextSize(builder);
        this.thematicBreakStrokeWidth = Builder.getThematicBreakStrokeWidth(builder);
        this.thematicBreakColor = Builder.getThematicBreakColor(builder);
        this.boldTypeface = Builder.getBoldTypeface(builder);
        this.headingScales = Builder.getHeadingScales(builder);
        this.listMarkerColor = Builder.getListMarkerColor(builder);
        this.listMarkerStrokeWidth = Builder.getListMarkerStrokeWidth(builder);
    }


    public int getBaseWidth() {
        return baseWidth;
    }

    /**
     * The fallback is the paint's existing colour at DEFAULT_BLOCK_ALPHA, so the paint must
     * already hold the text colour. For example, an opaque black paint becomes black at alpha 25.
     */
    public void applyBackground(@NonNull Paint paint) {
        int backgroundColor = this.backgroundColor;
        if (backgroundColor == 0) {
            backgroundColor = ColorUtils.applyAlpha(paint.getColor(), DEFAULT_BLOCK_ALPHA);
        }
        // FILL is forced so that drawing fills shapes even if the paint was previously set to
        // stroke.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
    }

    public void applyHeading(@NonNull Paint paint) {
        // The heading colour falls back to the code colour; if both are 0, the paint's colour is
        // kept.
        int headingColor = this.headingColor;
        if (headingColor == 0) {
            headingColor = this.codeColor;
        }
        if (headingColor != 0) {
            paint.setColor(headingColor);
        }
        // Typeface order is headingTypeface, then codeTypeface, then Typeface.MONOSPACE.
        Typeface typeface = headingTypeface != null ? headingTypeface : codeTypeface;
        if (typeface != null) {
            paint.setTypeface(typeface);
            // With a custom typeface and no positive size in either field, the paint keeps its
            // size; only the monospace branch below shrinks it.
            int codeTextSize = headingTextSize > 0 ? headingTextSize : this.codeTextSize;
            if (codeTextSize > 0) {
                paint.setTextSize(codeTextSize);
            }
        } else {
            paint.setTypeface(Typeface.MONOSPACE);
            int textSize = headingTextSize > 0 ? headingTextSize : codeTextSize;
            if (textSize > 0) {
                paint.setTextSize(textSize);
            } else {
                // Reached when neither size is positive, as in themes from defaultBuilder; for
                // example, a 20 px paint is drawn at 17.4 px.
                paint.setTextSize(paint.getTextSize() * TEXT_SCALE_MONOSPACE);
            }
        }
    }

    /**
     * Follows the same pattern as applyHeading without the heading fallbacks. codeColor 0 keeps
     * the paint colour. A null typeface means monospace at 0.87 of the current size, unless
     * codeTextSize is positive.
     */
    public void applyCode(@NonNull Paint paint) {
        int codeColor = this.codeColor;
        if (codeColor != 0) {
            paint.setColor(codeColor);
        }
        Typeface codeTypeface = this.codeTypeface;
        if (codeTypeface != null) {
            paint.setTypeface(codeTypeface);
            int codeTextSize = this.codeTextSize;
            if (codeTextSize > 0) {
                paint.setTextSize(codeTextSize);
            }
        } else {
            paint.setTypeface(Typeface.MONOSPACE);
            int codeTextSize = this.codeTextSize;
            if (codeTextSize > 0) {
                paint.setTextSize(codeTextSize);
            } else {
                paint.setTextSize(paint.getTextSize() * TEXT_SCALE_MONOSPACE);
            }
        }
    }

    public void applyThematicBreak(@NonNull Paint paint) {
        // An unset colour yields the paint's colour at alpha 75, a stronger tint than the block
        // alpha of 25.
        paint.setColor(thematicBreakColor != 0 ? thematicBreakColor : ColorUtils.applyAlpha(paint.getColor(), DEFAULT_ALPHA_75));
        paint.setStyle(Paint.Style.FILL);
        // The Builder default of -1 skips this, keeping the paint's width; defaultBuilder sets 1
        // dp, so its themes apply it.
        if (thematicBreakStrokeWidth >= 0) {
            paint.setStrokeWidth(thematicBreakStrokeWidth);
        }
    }

    /**
     * Multiplies the paint's current size, so a second call on the same paint compounds the
     * factor. For example, level 1 with default scales turns 16 px into 32 px, then 64 px.
     */
    public void applyHeadingLevel(@NonNull Paint paint, @IntRange(from = 1, to = 6) int headingLevel) {
        Typeface typeface = boldTypeface;
        // Without a bold typeface, bold is simulated with fake bold text and the paint's typeface
        // is left unchanged.
        if (typeface == null) {
            paint.setFakeBoldText(true);
        } else {
            paint.setTypeface(typeface);
        }
        float[] headingScales = this.headingScales != null ? this.headingScales : DEFAULT_HEADING_SCALES;
        // A custom array shorter than the level fails here; for example, a 4-entry array with
        // level 5 throws IllegalStateException listing the configured scales.
        if (headingScales != null && headingScales.length >= headingLevel) {
            paint.setTextSize(paint.getTextSize() * headingScales[headingLevel - 1]);
        } else {
            throw new IllegalStateException(String.format(Locale.US, "Supplied heading level: %d is invalid, where configured heading sizes are: `%s`", headingLevel, Arrays.toString(headingScales)));
        }
    }

    /**
     * Falls back to {@link TextPaint#linkColor} when no link color is configured
     * and the paint is a {@link TextPaint}.
     */
    public void applyLink(@NonNull Paint paint) {
        // The underline is set whether or not a colour is found.
        paint.setUnderlineText(underlined);
        int linkColor = this.linkColor;
        if (linkColor != 0) {
            paint.setColor(linkColor);
        } else if (paint instanceof TextPaint) {
            paint.setColor(((TextPaint) paint).linkColor);
        }
    }

    /**
     * Falls back to {@link TextPaint#linkColor} when no link color is configured.
     */
    public void applyLinkText(@NonNull TextPaint paint) {
        paint.setUnderlineText(underlined);
        int linkColor = this.linkColor;
        if (linkColor != 0) {
            paint.setColor(linkColor);
        } else {
            paint.setColor(paint.linkColor);
        }
    }

    public void applyBlockQuote(@NonNull Paint paint) {
        int quoteColor = this.quoteColor;
        paint.setColor(quoteColor != 0 ? quoteColor : paint.getColor());
        int quoteStrokeWidth = this.quoteStrokeWidth;
        // Here 0 is the unset value, unlike thematic breaks and list markers, which use -1.
        if (quoteStrokeWidth != 0) {
            paint.setStrokeWidth(quoteStrokeWidth);
        }
    }

    public void applyListMarker(@NonNull Paint paint) {
        // An unset colour gives the paint's colour at alpha 25, the same fallback as
        // applyBackground.
        paint.setColor(listMarkerColor != 0 ? listMarkerColor : ColorUtils.applyAlpha(paint.getColor(), DEFAULT_BLOCK_ALPHA));
        paint.setStyle(Paint.Style.FILL);
        if (listMarkerStrokeWidth >= 0) {
            paint.setStrokeWidth(listMarkerStrokeWidth);
        }
    }

    public int getThematicBreakHeight() {
        // An unset height is a quarter of baseWidth, rounded to nearest: baseWidth 24 gives 6, and
        // 30 gives 7.5 rounded up to 8.
        return thematicBreakHeight == 0
                ? (int) (baseWidth * 0.25F + .5F)
                : thematicBreakHeight;
    }

    public int getListIndent() {
        return listIndent;
    }

    @Px
    public int resolveBulletRadius(@Px int canvasWidth) {
        // Halves the smaller width using integer division; a configured radius wins only if it is
        // non-zero and fits. For example, baseWidth 24 and canvasWidth 20 give 10, so bulletRadius
        // 6 is used but 12 falls back to 10.
        int radius = Math.min(baseWidth, canvasWidth) / 2;
        return bulletRadius != 0 && bulletRadius <= radius
                ? bulletRadius
                : radius;
    }

    @ColorInt
    public int resolveTableBorderColor(@NonNull Paint paint) {
        // An unset border colour becomes the paint's colour at alpha 25.
        return tableBorderColor == 0
                ? ColorUtils.applyAlpha(paint.getColor(), DEFAULT_HINT_ALPHA)
                : tableBorderColor;
    }

    @ColorInt
    public int resolveTableHeaderColor(@NonNull Paint paint) {
        int tableHeaderColor = this.tableHeaderColor;
        // The header colour falls back to the border colour first, then to the paint's colour at
        // alpha 25.
        if (tableHeaderColor == 0) tableHeaderColor = tableBorderColor;
        return tableHeaderColor == 0
                ? ColorUtils.applyAlpha(paint.getColor(), DEFAULT_HINT_ALPHA)
                : tableHeaderColor;
    }


    @NonNull
    public static Builder toBuilder(@NonNull MarkdownTheme node) {
        // The new builder holds the same field values, including the same headingScales array.
        return new Builder(node);
    }

    @NonNull
    public static MarkdownTheme defaultTheme(@NonNull Context context) {
        return defaultBuilder(context).build();
    }

    /**
     * Sets only sizes, each passed through Dip.toPx. All colours stay 0, so every
     * colour falls back to the paint at draw time.
     */
    @NonNull
    public static Builder defaultBuilder(@NonNull Context context) {
        final Dip dimensions = Dip.create(context);
        // Underline stays true, and bulletRadius stays 0, so resolveBulletRadius uses at most half
        // of the 24 dp base width. Code text has no size set, so it is drawn monospace at 0.87
        // scale.
        return new Builder()
                .setListIndent(dimensions.toPx(8))
                .setBaseWidth(dimensions.toPx(24))
                .setThematicBreakHeight(dimensions.toPx(4))
                .setQuoteStrokeWidth(dimensions.toPx(1))
                .setThematicBreakStrokeWidth(dimensions.toPx(1))
                .setListMarkerStrokeWidth(dimensions.toPx(4));
    }

    @NonNull
    public static Builder builder() {
        // Starts from Builder defaults with all sizes 0. A theme built straight from it gets
        // thematic break height 0, since a quarter of baseWidth 0 is 0, unless sizes are set.
        return new Builder();
    }

    /**
     * Public fields hold the values and every setter returns this for chaining. The field defaults
     * match the unset rules that MarkdownTheme applies.
     */
    public static class Builder {

        public int linkColor;

        public boolean underlined = true;

        public int baseWidth;

        public int thematicBreakHeight;

        public int backgroundColor;

        public int quoteColor;

        public int quoteStrokeWidth;

        public int bulletRadius;

        public int codeColor;

        public int headingColor;

        public int tableBorderColor;
        public int tableHeaderColor;
        public int listIndent;

        public Typeface codeTypeface;

        public Typeface headingTypeface;

        public int codeTextSize;
        public int headingTextSize;

        /**
         * -1 marks the width as unset so the paint's own width is kept; 0 would be applied.
         */
        public int thematicBreakStrokeWidth = -1;

        public int thematicBreakColor;

        public Typeface boldTypeface;

        public float[] headingScales;

        public int listMarkerColor;

        public int listMarkerStrokeWidth = -1;

        public Builder() {
        }

        /**
         * Copy constructor used by toBuilder; the headingScales array and typefaces are shared
         * with the theme, not cloned.
         */
        public Builder(@NonNull MarkdownTheme node) {
            this.linkColor = node.linkColor;
            this.underlined = node.underlined;
            this.baseWidth = node.baseWidth;
            this.thematicBreakHeight = node.thematicBreakHeight;
            this.backgroundColor = node.backgroundColor;
            this.quoteColor = node.quoteColor;
            this.quoteStrokeWidth = node.quoteStrokeWidth;
            this.bulletRadius = node.bulletRadius;
            this.codeColor = node.codeColor;
            this.headingColor = node.headingColor;
            this.tableBorderColor = node.tableBorderColor;
            this.tableHeaderColor = node.tableHeaderColor;
            this.listIndent = node.listIndent;
            this.codeTypeface = node.codeTypeface;
            this.headingTypeface = node.headingTypeface;
            this.codeTextSize = node.codeTextSize;
            this.headingTextSize = node.headingTextSize;
            this.thematicBreakStrokeWidth = node.thematicBreakStrokeWidth;
            this.thematicBreakColor = node.thematicBreakColor;
            this.boldTypeface = node.boldTypeface;
            this.headingScales = node.headingScales;
            this.listMarkerColor = node.listMarkerColor;
            this.listMarkerStrokeWidth = node.listMarkerStrokeWidth;
        }

        @NonNull
        public MarkdownTheme build() {
            // Values are read through the static accessors at this point, so setters called
            // afterwards affect only later builds.
            return new MarkdownTheme(this);
        }

        /**
         * @param quoteStrokeWidth stroke width applied to the block quote paint
         */
       @NonNull
        public Builder setQuoteStrokeWidth(@Px int quoteStrokeWidth) {
            this.quoteStrokeWidth = quoteStrokeWidth;
            return this;
        }

        /**
         * Allows to define a radius of the bullet point
         *
         * @param bulletRadius ignored if it is bigger than half of the smaller of base width and canvas width
         */
        @NonNull
        public Builder setBulletRadius(@Px int bulletRadius) {
            // A value of 0 means the computed half width is used.
            this.bulletRadius = bulletRadius;
            return this;
        }

       @NonNull
        public Builder setTableBorderColor(@ColorInt int tableBorderColor) {
            this.tableBorderColor = tableBorderColor;
            return this;
        }

        @NonNull
        public Builder setTableHeaderColor(@ColorInt int tableHeaderColor) {
            // 0 makes the header fall back to the border colour.
            this.tableHeaderColor = tableHeaderColor;
            return this;
        }

        @NonNull
        public Builder setListIndent(@Px int listIndent) {
            // getListIndent returns this with no fallback, so 0 means no indent.
            this.listIndent = listIndent;
            return this;
        }

        @NonNull
        public Builder setHeadingColor(@ColorInt int headingColor) {
            this.headingColor = headingColor;
            return this;
        }

       @NonNull
        public Builder setHeadingTextSize(@Px int headingTextSize) {
            this.headingTextSize = headingTextSize;
            return this;
        }

        @NonNull
        public Builder setHeadingTypeface(@NonNull Typeface headingTypeface) {
            this.headingTypeface = headingTypeface;
            return this;
        }

        @NonNull
        public Builder setCodeColor(@ColorInt int codeColor) {
            this.codeColor = codeColor;
            return this;
        }

        @NonNull
        public Builder setCodeTextSize(@Px int codeTextSize) {
            this.codeTextSize = codeTextSize;
            return this;
        }

        @NonNull
        public Builder setCodeTypeface(@NonNull Typeface codeTypeface) {
            this.codeTypeface = codeTypeface;
            return this;
        }

        @NonNull
        public Builder setThematicBreakColor(@ColorInt int thematicBreakColor) {
            this.thematicBreakColor = thematicBreakColor;
            return this;
        }

        @NonNull
        public Builder setThematicBreakStrokeWidth(@Px int thematicBreakStrokeWidth) {
            // Pass a negative value to keep the paint's stroke width.
            this.thematicBreakStrokeWidth = thematicBreakStrokeWidth;
            return this;
        }

        /**
         * Sets text size scales for heading levels
         *
         * @param headingScales array of 6 scales for corresponding heading levels,
         *                      where first entry is for level 1
         */
        @NonNull
        public Builder setHeadingScales(@NonNull @Size(6) float[] headingScales) {
            // Stored by reference; an array with fewer entries than a heading level makes
            // applyHeadingLevel throw for that level.
            this.headingScales = headingScales;
            return this;
        }

        @NonNull
        public Builder setBoldTypeface(@NonNull Typeface boldTypeface) {
            // Without this, heading levels use fake bold on the existing typeface.
            this.boldTypeface = boldTypeface;
            return this;
        }

        @NonNull
        public Builder setUnderlined(boolean underlined) {
            this.underlined = underlined;
            return this;
        }

       @NonNull
        public Builder setLinkColor(@ColorInt int linkColor) {
            this.linkColor = linkColor;
            return this;
        }

        @NonNull
        public Builder setQuoteColor(@ColorInt int quoteColor) {
            this.quoteColor = quoteColor;
            return this;
        }

        @NonNull
        public Builder setListMarkerColor(@ColorInt int listMarkerColor) {
            this.listMarkerColor = listMarkerColor;
            return this;
        }

        @NonNull
        public Builder setListMarkerStrokeWidth(@Px int listMarkerStrokeWidth) {
            this.listMarkerStrokeWidth = listMarkerStrokeWidth;
            return this;
        }

        @NonNull
        public Builder setBaseWidth(@Px int baseWidth) {
            // Also sets the default thematic break height and the cap on the bullet radius.
            this.baseWidth = baseWidth;
            return this;
        }

       @NonNull
        public Builder setBackgroundColor(@ColorInt int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

       @NonNull
        public Builder setThematicBreakHeight(@Px int thematicBreakHeight) {
            this.thematicBreakHeight = thematicBreakHeight;
            return this;
        }

        /**
         * Static accessors read by the MarkdownTheme constructor; each returns its field
         * unchanged, with no defaulting.
         */
        public static int getLinkColor(Builder builder) {
            return builder.linkColor;
        }
        public static boolean isUnderlined(Builder builder) {
            return builder.underlined;
        }
        public static int getTableBorderColor(Builder builder) {
            return builder.tableBorderColor;
        }
        public static int getTableHeaderColor(Builder builder) {
            return builder.tableHeaderColor;
        }
        public static int getListIndent(Builder builder) {
            return builder.listIndent;
        }
        public static Typeface getCodeTypeface(Builder builder) {
            return builder.codeTypeface;
        }
        public static Typeface getHeadingTypeface(Builder builder) {
            return builder.headingTypeface;
        }
        public static int getCodeTextSize(Builder builder) {
            return builder.codeTextSize;
        }
        public static int getHeadingTextSize(Builder builder) {
            return builder.headingTextSize;
        }
        public static int getThematicBreakStrokeWidth(Builder builder) {
            return builder.thematicBreakStrokeWidth;
        }
        public static int getThematicBreakColor(Builder builder) {
            return builder.thematicBreakColor;
        }
        public static Typeface getBoldTypeface(Builder builder) {
            return builder.boldTypeface;
        }
        public static int getBaseWidth(Builder builder) {
            return builder.baseWidth;
        }
        public static float[] getHeadingScales(Builder builder) {
            return builder.headingScales;
        }
        public static int getListMarkerColor(Builder builder) {
            return builder.listMarkerColor;
        }
        public static int getListMarkerStrokeWidth(Builder builder) {
            return builder.listMarkerStrokeWidth;
        }
        public static int getThematicBreakHeight(Builder builder) {
            return builder.thematicBreakHeight;
        }
        public static int getBackgroundColor(Builder builder) {
            return builder.backgroundColor;
        }
        public static int getQuoteColor(Builder builder) {
            return builder.quoteColor;
        }
        public static int getQuoteStrokeWidth(Builder builder) {
            return builder.quoteStrokeWidth;
        }
        public static int getBulletRadius(Builder builder) {
            return builder.bulletRadius;
        }
        public static int getCodeColor(Builder builder) {
            return builder.codeColor;
        }
        public static int getHeadingColor(Builder builder) {
            return builder.headingColor;
        }
    }
}
