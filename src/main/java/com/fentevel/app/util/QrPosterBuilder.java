/*
 * createPoster asks createQrCode for the code bitmap, wraps title and hint with wrap, sizes the
 * title and hint blocks, then draws everything top to bottom on one white bitmap with a running y
 * position. createQrCode paints the ZXing bit matrix into an ARGB bitmap pixel by pixel and
 * rescales it when ZXing returns a different size. The block sizes computed before drawing must
 * match the steps the drawing loop takes, or text is clipped at the bottom.
 */
package com.fentevel.app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A shareable poster: a title on top, the QR code of the content (a custom map source as JSON)
 * in the middle and a hint below, black on white.
 */
public class QrPosterBuilder {

    private QrPosterBuilder() {}

    /**
     * The QR code is width x height pixels; title and hint are wrapped to that width. Returns
     * null when the content cannot be encoded (empty, or too long for a QR code).
     */
    public static Bitmap createPoster(Activity activity, String content, int width, int height, String title, String hint) {
        // Without a code there is no poster, so no text is measured or drawn.
        Bitmap qr = createQrCode(content, width, height);
        if (qr == null) {
            return null;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        // Padding and gap are in dp; at density 2 the padding is 32 px and the gap 8 px.
        int padding = Math.round(16 * density);
        int lineGap = Math.round(4 * density);

        Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(Color.BLACK);
        titlePaint.setTextSize(18 * density);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hintPaint.setColor(Color.DKGRAY);
        hintPaint.setTextSize(13 * density);

        List<String> titleLines = wrap(title, titlePaint, width);
        List<String> hintLines = wrap(hint, hintPaint, width);
        float titleLineHeight = titlePaint.getFontSpacing();
        float hintLineHeight = hintPaint.getFontSpacing();
        // One line height per title line plus one padding below it; with no title the block is 0,
        // so no gap is left. With line spacing 40, padding 32 and two lines: 80 + 32 = 112.
        int titleBlock = titleLines.isEmpty() ? 0 : Math.round(titleLines.size() * titleLineHeight) + padding;
        // Each hint line counts its gap, because the hint loop adds lineGap after every line, the
        // last one included.
        int hintBlock = hintLines.isEmpty() ? 0 : Math.round(hintLines.size() * (hintLineHeight + lineGap)) + padding;

        int posterWidth = width + padding * 2;
        // With a 500 x 500 code, padding 32 and no title or hint, the poster is 564 x 564.
        int posterHeight = padding + titleBlock + height + hintBlock + padding;
        Bitmap poster = Bitmap.createBitmap(posterWidth, posterHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(poster);
        canvas.drawColor(Color.WHITE);

        float y = padding;
        for (String line : titleLines) {
            y += titleLineHeight;
            // y is the bottom of the line, so the baseline is raised by the descent to keep
            // descenders inside it; x centres the line on the poster.
            canvas.drawText(line, (posterWidth - titlePaint.measureText(line)) / 2, y - titlePaint.descent(), titlePaint);
        }
        if (titleBlock > 0) {
            // Matches titleBlock, which holds this padding only when there are title lines.
            y += padding;
        }
        // The code starts at the left padding; it is exactly width wide, so the right padding
        // equals the left.
        canvas.drawBitmap(qr, padding, y, null);
        y += height + padding;
        for (String line : hintLines) {
            y += hintLineHeight;
            canvas.drawText(line, (posterWidth - hintPaint.measureText(line)) / 2, y - hintPaint.descent(), hintPaint);
            y += lineGap;
        }
        // drawBitmap has already painted the code into the poster, so its pixels can be freed.
        qr.recycle();
        return poster;
    }

    private static Bitmap createQrCode(String content, int width, int height) {
        // Empty content is turned away before ZXing, which rejects it with an exception.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level L leaves the most room for data, so longer JSON still fits; the margin is one
        // module of quiet zone.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // A code with more modules than pixels comes back larger than asked; it is scaled down.
            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();
            int[] pixels = new int[matrixWidth * matrixHeight];
            for (int row = 0; row < matrixHeight; row++) {
                for (int col = 0; col < matrixWidth; col++) {
                    // BitMatrix.get takes the column first; the pixel array is row-major.
                    pixels[row * matrixWidth + col] = matrix.get(col, row) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
            if (matrixWidth == width && matrixHeight == height) {
                return bitmap;
            }
            // Filtering off keeps module edges hard instead of blurring them into grey.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, false);
            bitmap.recycle();
            return scaled;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The text broken into lines no wider than maxWidth (by character, as CJK text has no spaces). */
    private static List<String> wrap(String text, Paint paint, int maxWidth) {
        List<String> lines = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return lines;
        }
        int start = 0;
        while (start < text.length()) {
            // breakText counts how many characters from start fit in maxWidth, measuring forwards.
            int count = paint.breakText(text, start, text.length(), true, maxWidth, null);
            if (count <= 0) {
                // A single character wider than maxWidth gives 0; taking one anyway keeps start
                // moving so the loop ends, and that line overflows.
                count = 1;
            }
            lines.add(text.substring(start, start + count));
            start += count;
        }
        return lines;
    }
}
