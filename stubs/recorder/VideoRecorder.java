package recorder;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the video encoder/muxer (MediaCodec + MediaMuxer on a device). It writes the frames
 * it is given as a Motion-JPEG AVI file without sound. Not thread-safe: call from one thread.
 */
public class VideoRecorder {
    private static final int HEADER = 224;
    private final File file;
    private final int width;
    private final int height;
    private final int fps;
    private final RandomAccessFile out;
    private final ByteArrayOutputStream index = new ByteArrayOutputStream();
    private int frames;
    private int maxFrame;

    public VideoRecorder(File file, int width, int height, int fps) throws IOException {
        this.file = file;
        this.width = width & ~1;
        this.height = height & ~1;
        this.fps = fps;
        out = new RandomAccessFile(file, "rw");
        out.setLength(0);
        out.write(new byte[HEADER]);
    }

    public int getFrameCount() {
        return frames;
    }

    /** Appends one frame, scaled to the video size. */
    public void addFrame(Bitmap frame) throws IOException {
        Bitmap scaled = frame.getWidth() == width && frame.getHeight() == height ? frame : Bitmap.createScaledBitmap(frame, width, height, true);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        byte[] data = jpeg.toByteArray();
        long offset = out.getFilePointer() - (HEADER - 4);
        out.write(chunk("00dc", data.length).array());
        out.write(data);
        if ((data.length & 1) == 1) {
            out.write(0);
        }
        ByteBuffer entry = le(16);
        entry.put("00dc".getBytes()).putInt(0x10).putInt((int) offset).putInt(data.length);
        index.write(entry.array());
        maxFrame = Math.max(maxFrame, data.length);
        frames++;
    }

    /** Writes the index and headers and closes the file. Returns the duration in ms. */
    public long stop() throws IOException {
        long moviEnd = out.getFilePointer();
        byte[] idx = index.toByteArray();
        out.write(chunk("idx1", idx.length).array());
        out.write(idx);
        long end = out.getFilePointer();
        ByteBuffer h = le(HEADER);
        h.put("RIFF".getBytes()).putInt((int) (end - 8)).put("AVI ".getBytes());
        h.put("LIST".getBytes()).putInt(192).put("hdrl".getBytes());
        h.put("avih".getBytes()).putInt(56).putInt(1000000 / fps).putInt(maxFrame * fps).putInt(0).putInt(0x10)
                .putInt(frames).putInt(0).putInt(1).putInt(maxFrame).putInt(width).putInt(height)
                .putInt(0).putInt(0).putInt(0).putInt(0);
        h.put("LIST".getBytes()).putInt(116).put("strl".getBytes());
        h.put("strh".getBytes()).putInt(56).put("vids".getBytes()).put("MJPG".getBytes()).putInt(0).putInt(0).putInt(0)
                .putInt(1).putInt(fps).putInt(0).putInt(frames).putInt(maxFrame).putInt(-1).putInt(0)
                .putShort((short) 0).putShort((short) 0).putShort((short) width).putShort((short) height);
        h.put("strf".getBytes()).putInt(40).putInt(40).putInt(width).putInt(height).putShort((short) 1).putShort((short) 24)
                .put("MJPG".getBytes()).putInt(width * height * 3).putInt(0).putInt(0).putInt(0).putInt(0);
        h.put("LIST".getBytes()).putInt((int) (moviEnd - (HEADER - 4))).put("movi".getBytes());
        out.seek(0);
        out.write(h.array());
        out.close();
        return frames * 1000L / fps;
    }

    private static ByteBuffer chunk(String id, int size) {
        return le(8).put(id.getBytes()).putInt(size);
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }
}
