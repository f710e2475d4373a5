/*
 * Draws a volume slider as a colored fill rising from the bottom edge to the current percent, with
 * a label and percent text centered above it and an optional cancel icon. A vertical drag past a
 * threshold switches into volume mode. After that, each move turns the finger's vertical travel
 * into a fraction of the view height and passes it to VolumeManager.changeVolumeBy. The view
 * registers itself as the manager's listener, and onVolumeChanged recomputes the fill level, text,
 * opacity and text shader before redrawing. Lifting the finger without a drag, or with no cancel
 * button shown, dismisses the dialog given to setDialog.
 */
package com.galrera.listening.player.volume.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper;
import com.galrera.listening.player.volume.VolumeManager;


@SuppressLint("ViewConstructor")
public class VolumeControlView extends View implements VolumeManager.VolumeChangeListener {
    /**
     * Marks that no reference point is held; move deltas stay zero while either coordinate has
     * this value.
     */
    public static final float INVALID_TOUCH_POS = -1f;

    /**
     * SRC_IN paints the mask color only where drawn text pixels exist; it is used for the text
     * that overlaps the fill.
     */
    public final PorterDuffColorFilter maskFilter;
    public final String volumeLabel;
    public final float labelWidth;
    public final float labelHeight;
    public final Rect cancelBounds = new Rect();
    public final VolumeManager volumeManager;
    public final Paint fillPaint;
    /**
     * Raw screen coordinates of the reference point for move deltas; in volume mode each move
     * resets them, so every step is incremental.
     */
    public float touchRawX;
    public float touchRawY;
    public float percentX;
    public float percentY;
    public float labelX;
    public float labelY;
    /**
     * Top edge of the fill in view coordinates: 0 at 100 percent and the view height at 0 percent.
     */
    public float fillLevelY;
    public int volumePercent;
    public String percentText;
    public Paint textPaint;
    public boolean cancelButtonShown;
    /**
     * NONE until a vertical drag passes the swipe threshold, then VOLUME until the finger lifts.
     */
    public TouchAction touchAction = TouchAction.NONE;
    public BitmapShader textShader;
    public final Drawable cancelIcon;
    public Dialog dialog;

    public VolumeControlView(Context context, VolumeManager volumeManager) {
        super(context);
        this.volumeManager = volumeManager;
        // Registered here so volume changes reach this view; removeView takes it off again.
        volumeManager.setVolumeChangeListener(this);
        int fillColor = ContextCompat.getColor(context, ResourceIds.color.volume_color);

        // textPaint must exist before the label is measured below.
        setupTextPaint(context);

        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        int textMaskColor = ContextCompat.getColor(context, ResourceIds.color.volume_text_color_mask);
        maskFilter = new PorterDuffColorFilter(textMaskColor, PorterDuff.Mode.SRC_IN);

        volumeLabel = context.getString(ResourceIds.string.volume);
        Rect bounds = new Rect();
        textPaint.getTextBounds(volumeLabel, 0, volumeLabel.length(), bounds);
        // The height comes from glyph bounds and the width from measureText; both feed the
        // centering in onSizeChanged.
        labelHeight = bounds.height();
        labelWidth = textPaint.measureText(volumeLabel);

        // Reading the percent here also resyncs the manager's tracked level with the stream.
        volumePercent = volumeManager.getCurrentStreamVolumePercent();
        percentText = LocaleHelper.INSTANCE.formatString(context.getString(
                ResourceIds.string.vol_percent), volumePercent);

        fillPaint.setAlpha(sliderOpacity(volumePercent));

        cancelIcon = ContextCompat.getDrawable(context, ResourceIds.drawable.ic_cancel);

        // cancelIcon must already be loaded, because this call sets its bounds at a margin from
        // the top-left corner.
        setCancelButtonBounds(getResources().getDimensionPixelSize(ResourceIds.dimen.margin_16));

        setBackgroundColor(ContextCompat.getColor(getContext(), ResourceIds.color.volume_dialog_bg));
    }

    private static int sliderOpacity(int percent) {
        // Maps 0..100 percent onto alpha 127..255: 0 gives 127, 50 gives 191 and 100 gives 255.
        return (int) (percent * 1.275f + 127.5f);
    }

    private Path getPath() {
        // A rectangle across the full width, from fillLevelY down to the bottom edge.
        Path path = new Path();
        path.moveTo(0, getHeight());
        path.lineTo(0, fillLevelY);
        path.lineTo(getWidth(), fillLevelY);
        path.lineTo(getWidth(), getHeight());
        path.close();
        return path;
    }

    public void hideCancelButton() {
        cancelButtonShown = false;
    }

    public boolean isNotCancelable() {
        return !cancelButtonShown;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawPath(getPath(), fillPaint);

        // The shader left over from the previous frame is cleared, so the first pass draws the
        // text plainly in the volume color.
        textPaint.setShader(null);
        canvas.drawText(volumeLabel, labelX, labelY, textPaint);
        canvas.drawText(percentText, percentX, percentY, textPaint);

        // Once the fill reaches the text baseline, the text is drawn again through the shader
        // sampled from the fill bitmap and tinted by the mask, so only the part over the fill
        // takes the mask color.
        if (fillLevelY <= percentY) {
            textPaint.setShader(textShader);
            textPaint.setColorFilter(maskFilter);
            canvas.drawText(percentText, percentX, percentY, textPaint);
        }

        // labelY is always above percentY, so whenever this holds, the shader and mask from the
        // block above are already set.
        if (fillLevelY <= labelY) {
            canvas.drawText(volumeLabel, labelX, labelY, textPaint);
        }

        // The color filter is reset here, and the shader at the start of onDraw, so the next plain
        // pass is unmasked.
        textPaint.setColorFilter(null);

        if (cancelButtonShown) {
            cancelIcon.draw(canvas);
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // For example, a height of 2000 at 25 percent puts the fill top at 1500.
        fillLevelY = (float) (height - (height * (volumePercent / 100d)));
        labelX = (width / 2f) - (labelWidth / 2f);
        // The label sits one label height above the vertical center, and the percent baseline is a
        // fixed 300 px below it.
        labelY = (height / 2f) - labelHeight;
        percentX = (width / 2f) - (textPaint.measureText(percentText) / 2f);
        percentY = (labelY + 300);

        // The shader bitmap has to match the new size, so it is rebuilt.
        updateShader(width, height);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchRawX = INVALID_TOUCH_POS;
                touchRawY = INVALID_TOUCH_POS;
                // they performed the action, dismiss the view if they are allowed to
                if (isNotCancelable()
                        || touchAction == TouchAction.NONE) {
                    removeView();
                }
                // reset touch action
                setTouchAction(TouchAction.NONE);
                performClick();
                // Re-enables the observer flag that changeVolumeBy cleared during the drag.
                volumeManager.allowListenToAudioChangeEvent();
                return false;
            case MotionEvent.ACTION_DOWN:
                touchRawX = event.getRawX();
                touchRawY = event.getRawY();
                float x = event.getX();
                float y = event.getY();
                if (cancelButtonShown) {
                    // Distance from the touch to the icon's bottom-left corner; a touch within 80
                    // px dismisses the view.
                    double buttonDistance = Math.sqrt(Math.pow(x - cancelBounds.left, 2)
                            + Math.pow(y - cancelBounds.bottom, 2));
                    float cancelButtonRadius = 80f;
                    if (buttonDistance < cancelButtonRadius) {
                        removeView();
                    }
                }
                // Returning true on down is what lets the view receive the move and up events that
                // follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                float deltaX = 0;
                float deltaY = 0;

                // A move with no held reference point leaves both deltas at zero.
                if (touchRawX != INVALID_TOUCH_POS && touchRawY != INVALID_TOUCH_POS) {
                    deltaX = event.getRawX() - touchRawX;
                }

                if (touchRawX != INVALID_TOUCH_POS && touchRawY != INVALID_TOUCH_POS) {
                    deltaY = event.getRawY() - touchRawY;
                }

                float swipeThreshold = 50f;
                // The move that crosses 50 px only switches the mode; the reference point is kept,
                // so the next move's delta includes that travel.
                if (touchAction == TouchAction.NONE
                        && Math.abs(deltaY) > swipeThreshold) {
                    setTouchAction(TouchAction.VOLUME);
                } else if (touchAction == TouchAction.VOLUME) {
                    touchRawX = event.getRawX();
                    touchRawY = event.getRawY();
                    // Dragging up gives a negative deltaY, hence the sign flip; a 100 px upward
                    // move on a 1000 px view passes 0.1, a tenth of the range.
                    volumeManager.changeVolumeBy(-deltaY / getHeight());
                }
                return true;
            default:
                //no op
                break;
        }

        return true;
    }

    @Override
    public void onVolumeChanged(int percent) {
        volumePercent = percent;
        // Same mapping as in onSizeChanged, using the current size.
        fillLevelY = getHeight() - (getHeight() * (percent / 100f));
        String fillColorPercent = getContext().getString(ResourceIds.string.vol_percent);
        percentText = LocaleHelper.INSTANCE.formatString(fillColorPercent, volumePercent);
        int opacity = sliderOpacity(volumePercent);
        fillPaint.setAlpha(opacity);
        // Recentered because the width of the percent text changes with its digits.
        percentX = (getWidth() / 2f) - (textPaint.measureText(percentText) / 2f);

        // The fill changed, so the bitmap behind the text shader is redrawn.
        updateShader(getWidth(), getHeight());

        invalidate();
    }

    public void onVolumeDownPressed() {
        volumeManager.decreaseVolume();
    }

    public void onVolumeUpPressed() {
        volumeManager.increaseVolume();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void removeView() {
        // Stops volume updates to this view; with no dialog set, only this and the flag below take
        // effect.
        volumeManager.removeListener(this);
        // keeps the listener on
        volumeManager.allowListenToAudioChangeEvent();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Seeds the reference point for move deltas without a down event on this view.
     */
    public void setTouchCoordinates(float touchRawX, float touchRawY) {
        this.touchRawX = touchRawX;
        this.touchRawY = touchRawY;
    }

    public void showCancelButton() {
        cancelButtonShown = true;
    }

    private void setCancelButtonBounds(int margin) {
        int cancelIconSize = getResources().getDimensionPixelSize(ResourceIds.dimen.volume_view_cancel_size);
        cancelBounds.left = margin;
        cancelBounds.right = cancelIconSize + margin;
        cancelBounds.top = margin;
        cancelBounds.bottom = cancelIconSize + margin;
        cancelIcon.setBounds(cancelBounds);
    }

    private void setTouchAction(TouchAction action) {
        touchAction = action;
    }

    private void setupTextPaint(Context context) {
        int textSize = context.getResources().getDimensionPixelSize(ResourceIds.dimen.volume_view_text_size);
        textPaint = new Paint();
        int textColor = ContextCompat.getColor(context, ResourceIds.color.volume_color);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
    }

    public final void updateShader(int width, int height) {
        // A fresh bitmap the size of the view holds only the fill path; the text shader samples
        // it, so masked text appears exactly over the filled area.
        Bitmap textSample = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        textShader = new BitmapShader(textSample, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        final Canvas canvas = new Canvas(textSample);
        canvas.drawPath(getPath(), fillPaint);
    }

    public interface VolumeVisibilityListener {
        void onVolumeViewDismissed();
    }
}
