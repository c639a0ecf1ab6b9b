/*
 * Holds a text label's content, font, alignment and shadow settings and turns them into a Path2
 * outline. Setting the text reparses it into a styled run through TextFont. buildPath then counts
 * the characters in that run and takes its start point from getBounds, which is the box corner
 * moved to the shadow offset when shadow is enabled. From there it draws segments whose direction
 * and length follow the alignment codes and the font size. The box and shadow vectors are returned
 * directly by their getters, so edits made through them change later bounds and paths.
 */
package app.text;

import app.text.geom.StyledTextList;
import app.text.geom.TextFont;
import app.text.geom.Vector3;

public class TextElement extends Shape {

		/**
		 * Vertical alignment codes read by buildPath: 0 rises 0.75 of the font size, 1 rises a
		 * full size, 2 goes half a size up and down, and 3 drops a full size.
		 */
		public static final int VERTICAL_ALIGN_0 = 0;

		public static final int VERTICAL_ALIGN_1 = 1;

		public static final int VERTICAL_ALIGN_2 = 2;

		public static final int VERTICAL_ALIGN_3 = 3;

		/**
		 * Horizontal alignment codes: 0 extends the path by the text width, 2 and 3 by minus that
		 * width, and 1, 4 and 5 by half of it each way; getBounds takes the shadow X for codes 1
		 * to 5 only.
		 */
		public static final int HORIZONTAL_ALIGN_0 = 0;

		public static final int HORIZONTAL_ALIGN_1 = 1;

		public static final int HORIZONTAL_ALIGN_2 = 2;

		public static final int HORIZONTAL_ALIGN_3 = 3;

		public static final int HORIZONTAL_ALIGN_4 = 4;

		public static final int HORIZONTAL_ALIGN_5 = 5;

		public static final double DEFAULT_SIZE = 8.0;

		protected Vector3 outline;

		protected double rotation = 0.0D;

		/**
		 * Zero means no explicit size, so getFontSize falls back to the registered font.
		 */
		protected double fontSize = 0;

		protected double opacity = 1.0D;

		protected double arrowSize = 0.0D;

		protected double strokeWidth = 0.0D;

		protected double spacing = 0.0D;

	    protected double margin = 0.0D;

		protected int horizontalAlign = 0;

		protected int verticalAlign = 0;

		protected String text = "";

		protected String fontName = "";

		protected boolean hidden = false;

		protected boolean flipped = false;

		protected boolean shadowEnabled = false;

		protected boolean hiddenFlag = false;

		protected boolean flippedFlag = false;

		protected boolean shadowEnabledFlag = false;

		/**
		 * Parsed form of text, replaced whenever setText runs; buildPath measures this run's plain
		 * text rather than the raw string.
		 */
		protected StyledTextList textRun = new StyledTextList();

	    protected Vector3 box = new Vector3();

		protected Vector3 shadow = new Vector3();

		/**
		 * Returns a new vector, so callers changing the result never alter box.
		 */
		public Vector3 getBounds() {
	    		final Vector3 result = new Vector3(box.getX(), box.getY(), box.getZ());

				if (!isHidden()) {

						// With shadow enabled, codes 1 to 5 take X from the shadow vector, while
						// code 0 or any other value keeps the box X. Example: box (10, 20) and
						// shadow (3, 4) give (3, 4) under align 1 but (10, 4) under align 0.
						switch(horizontalAlign) {

								case (HORIZONTAL_ALIGN_1) : {

										if (shadowEnabled) {
												result.setX(shadow.getX());
										}

										break;

								}

								case (HORIZONTAL_ALIGN_2) : {

										if (shadowEnabled) {
												result.setX(shadow.getX());
										}

										break;

								}

								case (HORIZONTAL_ALIGN_3) : {

										if (shadowEnabled) {
												result.setX(shadow.getX());
										}

										break;

								}

								case (HORIZONTAL_ALIGN_4) : {

										if (shadowEnabled) {
												result.setX(shadow.getX());
										}

										break;

								}

								case (HORIZONTAL_ALIGN_5) : {

										if (shadowEnabled) {
												result.setX(shadow.getX());
										}

										break;

								}

						}

						// Y follows the shadow whenever shadow is enabled, whatever the alignment;
						// a hidden element skips both steps and gets the plain box copy.
						if (shadowEnabled) {
								result.setY(shadow.getY());
						}

				}

	    		return result;

		}

		@Override
		public Path2 buildPath() {
        	final Path2 path = new Path2();
            // Counts characters of the parsed run, so markup removed by parsing does not widen the
            // path.
            final double length = getTextRun().toText().length();

            if (length > 0.0D) {

                final Vector3 origin = getBounds();
                path.moveTo(origin);

                double size = getFontSize();
                // Estimates width as 0.6 of the font size per character: 5 characters at size 8
                // give 24, and flipping makes it -24.
                double shift = (length * size) * 0.6D;

                if (isFlipped()) {
                    shift *= -1.0D;
                }

                // Each lineTo is measured from origin, not from the previous point; codes outside
                // 0 to 5 add no horizontal segment.
                switch (getHorizontalAlign()) {

                    case HORIZONTAL_ALIGN_0:
                        path.lineTo(origin.getX() + shift, origin.getY(), origin.getZ());
                        break;

                    case HORIZONTAL_ALIGN_1:
                        path.lineTo(origin.getX() + (shift / 2.0), origin.getY(), origin.getZ());
                        path.lineTo(origin.getX() - (shift / 2.0), origin.getY(), origin.getZ());
                        break;

                    case HORIZONTAL_ALIGN_2:
                        path.lineTo(origin.getX() - shift, origin.getY(), origin.getZ());
                        break;

                    case HORIZONTAL_ALIGN_3:
                        path.lineTo(origin.getX() - shift, origin.getY(), origin.getZ());
                        break;

                    case HORIZONTAL_ALIGN_4:
                        path.lineTo(origin.getX() + (shift / 2.0), origin.getY(), origin.getZ());
                        path.lineTo(origin.getX() - (shift / 2.0), origin.getY(), origin.getZ());
                        break;

                    case HORIZONTAL_ALIGN_5:
                        path.lineTo(origin.getX() + (shift / 2.0), origin.getY(), origin.getZ());
                        path.lineTo(origin.getX() - (shift / 2.0), origin.getY(), origin.getZ());
                        break;

                }

                // Vertical segments also start from origin: with size 8, code 0 reaches Y plus 6,
                // and code 2 reaches Y plus 4 and then Y minus 4.
                switch (getVerticalAlign()) {

                    case VERTICAL_ALIGN_0:
                        path.lineTo(origin.getX(), origin.getY() + (size * 0.75D), origin.getZ());
                        break;

                    case VERTICAL_ALIGN_1:
                        path.lineTo(origin.getX(), origin.getY() + size, origin.getZ());
                        break;

                    case VERTICAL_ALIGN_2:
                        path.lineTo(origin.getX(), origin.getY() + (size * 0.5D), origin.getZ());
                        path.lineTo(origin.getX(), origin.getY() - (size * 0.5D), origin.getZ());
                        break;

                    case VERTICAL_ALIGN_3:
                        path.lineTo(origin.getX(), origin.getY() - size, origin.getZ());
                        break;

                }

            } else {
                // Empty text gives a path with no points that is marked invisible.
                path.setVisible(false);
            }

            return path;

	    }

		public int getHorizontalAlign() {
	    		return horizontalAlign;
		}

		public double getShadowX() {
	    		return shadow.getX();
		}

		public double getShadowY() {
	    		return shadow.getY();
		}

		public double getShadowZ() {
	    		return shadow.getZ();
		}

		/**
		 * Returns the held vector itself, the same object the shadow X, Y and Z setters write to.
		 */
		public Vector3 getShadow() {
	    		return shadow;
		}

		public boolean isFlipped() {
	    		return flipped;
		}

		public double getFontSize() {

				// An explicit nonzero size wins. Otherwise the size is the offsetX of the font
				// found for fontName, or 0 when none is found, which collapses buildPath's width
				// and heights to zero.
				return fontSize != 0 ? fontSize : (FontRegistry.find(fontName) != null ? FontRegistry.find(fontName).getOffsetX() : 0.0D);

		}

		public Vector3 getBox() {
	    		return box;
		}

		public double getArrowSize() {
	    		return arrowSize;
		}

		public double getRotation() {
	    		return rotation;
		}

		public double getOpacity() {
	    		return opacity;
		}

		public String getText() {
	    		return text;
		}

		public StyledTextList getTextRun() {
	    		return textRun;
		}

		public String getFontName() {
	    		return fontName;
		}

		public boolean isHidden() {
	    		return hidden;
		}

		public int getVerticalAlign() {
	    		return verticalAlign;
		}

		public boolean isShadowEnabled() {
	    		return shadowEnabled;
		}

		public void setHorizontalAlign(final int horizontalAlign) {
	    		this.horizontalAlign = horizontalAlign;
		}

		public void setShadowX(final double shadowX) {
	    		shadow.setX(shadowX);
		}

		public void setShadowY(final double shadowY) {
	    		shadow.setY(shadowY);
		}

		public void setShadowZ(final double shadowZ) {
	    		shadow.setZ(shadowZ);
		}

		public void setShadowEnabled(final boolean shadowEnabled) {
	    		this.shadowEnabled = shadowEnabled;
		}

		public void setFlipped(final boolean flipped) {
	    		this.flipped = flipped;
		}

		public void setFontSize(final double fontSize) {
	    		this.fontSize = fontSize;
		}

		public void setArrowSize(final double size) {
	    		arrowSize = size;
		}

		public void setRotation(final double rotation) {
	    		this.rotation = rotation;
		}

		public void setOpacity(final double opacity) {
	    		this.opacity = opacity;
		}

		public void setText(final String text) {
				this.text = text;
				// Text is assigned before the parse call, so the element handed to TextFont
				// already holds the new text.
				this.textRun = TextFont.parse(this);
		}

		public void setFontName(final String fontName) {
	    		this.fontName = fontName;
		}

		public void setHidden(final boolean hidden) {
	    		this.hidden = hidden;
		}

		public void setVerticalAlign(final int verticalAlign) {
	    		this.verticalAlign = verticalAlign;
		}

		public void setBoxX(final double boxX) {
				box.setX(boxX);
		}

		public void setBoxY(final double boxY) {
				box.setY(boxY);
		}

		public void setBoxZ(final double boxZ) {
				box.setZ(boxZ);
		}

		@Override
		public void attachTo(final Element element) {
				super.attachTo(element);
		}

		@Override
		public String getType() {
				return "TEXT";
		}

		/**
		 * Always true, even when hidden is set; hiding only changes what getBounds returns.
		 */
		@Override
		public boolean isVisible() {
				return true;
		}

		/**
		 * Reports zero width; the width estimated in buildPath is not used here.
		 */
		@Override
		public double getWidth() {
				return 0.0D;
		}

}
