// Stand-in for android-gif-drawable's GifDrawable: parses a GIF's blocks for frame count and delays,
// draws only the first frame, and reports each loop to listeners on the main looper while its view shows it.
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GifDrawable extends Drawable implements Animatable {

    private final byte[] data;
    private int pos;
    private int width;
    private int height;
    private final List<Integer> frameDelaysMs = new ArrayList<Integer>();
    private final long loopDurationMs;

    private final Bitmap firstFrame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final List<AnimationListener> listeners = new ArrayList<AnimationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;
    private int loopNumber;
    private long loopStart;
    private long elapsedInLoop;
    private boolean resumeWhenShown;

    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            loopStart = SystemClock.uptimeMillis();
            elapsedInLoop = 0;
            // The next loop is always scheduled, so the GIF repeats forever: a loop count in the
            // file is skipped along with its extension, whereas android-gif-drawable stops after
            // that many loops.
            handler.postDelayed(this, loopDurationMs);
            int finished = loopNumber++;
            for (AnimationListener listener : new ArrayList<AnimationListener>(listeners)) {
                listener.onAnimationCompleted(finished);
            }
        }
    };

    // Reads and parses the GIF asset and starts playing; IOException if it is missing or not a GIF.
    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        InputStream in = assets.open(assetName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        } finally {
            in.close();
        }
        parse();
        long sum = 0;
        for (int delay : frameDelaysMs) {
            sum += delay;
        }
        loopDurationMs = sum;
        firstFrame = BitmapFactory.decodeByteArray(data, 0, data.length);
        start();
    }

    private void parse() throws IOException {
        try {
            String signature = new String(data, 0, Math.min(6, data.length), "US-ASCII");
            if (!signature.equals("GIF87a") && !signature.equals("GIF89a")) {
                // This is a plain IOException, whereas android-gif-drawable throws its subclass
                // GifIOException.
                throw new IOException("Not a GIF file");
            }
            pos = 6;
            width = u16();
            height = u16();
            int packed = u8();
            pos += 2;
            if ((packed & 0x80) != 0) {
                pos += 3 << ((packed & 7) + 1);
            }
        } catch (EOFException e) {
            throw new IOException("Truncated GIF header", e);
        }
        try {
            int pendingDelay = 0;
            while (true) {
                int block = u8();
                if (block == 0x3B) {
                    break;
                } else if (block == 0x21) {
                    int label = u8();
                    if (label == 0xF9) {
                        int size = u8();
                        int start = pos;
                        u8();
                        pendingDelay = u16();
                        pos = start + size;
                    }
                    skipSubBlocks();
                } else if (block == 0x2C) {
                    pos += 8;
                    int packed = u8();
                    frameDelaysMs.add((pendingDelay < 2 ? 10 : pendingDelay) * 10);
                    pendingDelay = 0;
                    if ((packed & 0x80) != 0) {
                        pos += 3 << ((packed & 7) + 1);
                    }
                    u8();
                    skipSubBlocks();
                } else {
                    break; // Padding or garbage after the last block ends the file.
                }
            }
        } catch (EOFException e) {
            // A file cut short after the header keeps the frames found so far.
        }
    }

    private void skipSubBlocks() throws EOFException {
        for (int size = u8(); size != 0; size = u8()) {
            pos += size;
        }
    }

    private int u8() throws EOFException {
        if (pos >= data.length) {
            throw new EOFException();
        }
        return data[pos++] & 0xFF;
    }

    private int u16() throws EOFException {
        return u8() | (u8() << 8);
    }

    // Number of frames.
    public int c() {
        return frameDelaysMs.size();
    }

    // Adds a listener told at the end of each loop.
    public void a(AnimationListener listener) {
        listeners.add(listener);
    }

    // Plays, resuming the current loop where it was paused.
    @Override
    public void start() {
        if (playing) {
            return;
        }
        playing = true;
        loopStart = SystemClock.uptimeMillis() - elapsedInLoop;
        if (c() > 1) {
            handler.postDelayed(loopEnd, loopDurationMs - elapsedInLoop);
        }
    }

    // Stops playing; a later start() begins the loop afresh.
    @Override
    public void stop() {
        halt();
        // android-gif-drawable's stop() instead keeps the position, as pause() does here.
        elapsedInLoop = 0;
    }

    // Stops playing, keeping the elapsed part of the current loop.
    public void pause() {
        halt();
    }

    // A view hides its drawable when it is hidden or detached: the loop waits until it shows again.
    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // The restart flag is ignored, so showing the drawable again resumes mid-loop, whereas
        // android-gif-drawable rewinds when restart is true.
        if (!visible && playing) {
            halt();
            resumeWhenShown = true;
        } else if (visible && resumeWhenShown) {
            start();
        }
        return super.setVisible(visible, restart);
    }

    private void halt() {
        resumeWhenShown = false;
        if (playing) {
            elapsedInLoop = Math.min(SystemClock.uptimeMillis() - loopStart, loopDurationMs);
        }
        playing = false;
        handler.removeCallbacks(loopEnd);
    }

    // Whether it is playing.
    public boolean isPlaying() {
        return playing;
    }

    // Whether it is playing (Animatable).
    @Override
    public boolean isRunning() {
        return playing;
    }

    // Draws the first frame into the bounds.
    @Override
    public void draw(Canvas canvas) {
        if (firstFrame != null) {
            canvas.drawBitmap(firstFrame, null, getBounds(), paint);
        }
    }

    // GIF logical screen width.
    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    // GIF logical screen height.
    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    // Sets the drawing alpha.
    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    // Sets the drawing colour filter.
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    // GIFs may be transparent.
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
